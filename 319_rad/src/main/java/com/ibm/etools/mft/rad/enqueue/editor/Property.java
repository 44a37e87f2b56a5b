/*
 * Plain holder for one preference property: its key name, display name, the editor name and plugin
 * id it belongs to, and an initial value. The constructor sets all five fields, and setters can
 * replace each of them without any checks.
 */
package com.ibm.etools.mft.rad.enqueue.editor;

/**
 * This is an internal structure for preference properties
 */
public class Property {
    public static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

    private String fPropertyName;

    private String fPropertyDisplayName;

    private String fEditorName;

    private String fPluginId;

    /**
     * Holds the value passed as originalValue. getDefaultValue returns it, and setOriginalValue
     * replaces it but accepts only a String.
     */
    private Object fOriginaltValue;

    public Property(String name, String displayName, String editorName, String pluginId, Object originalValue) {
        super();
        fPropertyName = name;
        fPropertyDisplayName = displayName;
        fEditorName = editorName;
        fPluginId = pluginId;
        fOriginaltValue = originalValue;
    }

    public Object getDefaultValue() {
        return fOriginaltValue;
    }

    public String getEditorName() {
        return fEditorName;
    }

    public String getPluginId() {
        return fPluginId;
    }

    public String getPropertyName() {
        return fPropertyName;
    }

    public void setOriginalValue(String object) {
        fOriginaltValue = object;
    }

    public void setEditorName(String string) {
        fEditorName = string;
    }

    public void setPluginId(String string) {
        fPluginId = string;
    }

    public void setPropertyName(String string) {
        fPropertyName = string;
    }

    public String getPropertyDisplayName() {
        return fPropertyDisplayName;
    }

    public void setPropertyDisplayName(String string) {
        fPropertyDisplayName = string;
    }

}
