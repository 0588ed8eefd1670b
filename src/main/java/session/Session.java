/*
 * Process-wide holder of the current SessionData, built once by create and read through
 * getInstance, which returns null until create has run. CMS content sits in a static field of its
 * own, so it can be set before any session exists. The read helpers return null lists, and an
 * empty display name, when no data is set.
 */
package session;

import java.io.Serializable;
import java.util.List;

import cms.CmsContent;

import model.session.SessionData;
import model.session.SessionEntry;

/**
 * Java serialization writes only data, because instance and cms are static and so are not part of
 * the serialized form.
 */
public class Session implements Serializable {

    private static Session instance;

    /**
     * Can be replaced after creation through setData, so each read helper checks it for null.
     */
    private SessionData data;

    /**
     * Static, so CMS content restored into a new process is kept even before the session exists.
     */
    private static CmsContent cms;

    private Session(SessionData data) {
        this.setData(data);
    }

    public static Session getInstance() {
        return instance;
    }

    public static void create(SessionData data) {
        // Later calls are ignored and the first data is kept; setData is the way to replace it.
        if (instance == null) {
            instance = new Session(data);
        }
    }

    public List<SessionEntry> getEntries() {

        if (data == null) {
            return null;
        }

        return data.getEntries();
    }

    public SessionData getData(){
        return data;
    }

    public String getDisplayName() {
        // Falls back to an empty string when data or its display name is null, so callers can show
        // it without checks.
        return data != null && data.getDisplayName() != null ? data.getDisplayName() : "";
    }

    public List<String> getTags() {

        if (data == null) {
            return null;
        }

        return data.getTags();
    }

    public void setData(SessionData data) {
        this.data = data;
    }

    public CmsContent getCms() {
        // An instance getter for static state: every instance returns the same value.
        return cms;
    }

    public static void setCms(CmsContent content) {
        cms = content;
    }
}
