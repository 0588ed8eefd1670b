package com.elretec.Valencia.updatesubscriberinfo.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps a list of SubscriberProperty under the JSON key "propertyList", storing the given list as
 * is.
 */
public class SubscriberPropertyList
{

    @SerializedName("propertyList")
    List<SubscriberProperty> propertyList;

    public SubscriberPropertyList(List<SubscriberProperty> propertyList)
    {
        this.propertyList = propertyList;
    }


}
