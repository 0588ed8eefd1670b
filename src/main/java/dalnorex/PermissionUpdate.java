/*
 * Gson model for one permission change sent to the server: a permission id, a service id and the
 * new value, all strings. It can be filled by the three-argument constructor or by the empty
 * constructor and setters, and Gson writes each field under its annotated key.
 */
package dalnorex;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class PermissionUpdate extends BaseModel {

        @SerializedName("permissionId")
        private String permissionId;

        @SerializedName("serviceId")
        private String serviceId;

        /**
         * Held as text, not as a boolean, so any string set here is sent unchanged.
         */
        @SerializedName("newPermissionValue")
        private String newPermissionValue;

    public PermissionUpdate() {

    }

    /**
     * No check is made; null arguments stay null and are passed on to serialization as they are.
     */
    public PermissionUpdate(String permissionId, String serviceId, String newPermissionValue) {
        this.permissionId = permissionId;
        this.serviceId = serviceId;
        this.newPermissionValue = newPermissionValue;
    }

    public String getPermissionId() {
        return permissionId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getNewPermissionValue() {
        return newPermissionValue;
    }

    public void setNewPermissionValue(String newPermissionValue) {
        this.newPermissionValue = newPermissionValue;
    }

    public void setPermissionId(String permissionId) {
        this.permissionId = permissionId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
