/*
 * Externalized message strings. The static initializer has NLS fill each public static String
 * field from the properties bundle named by BUNDLE_NAME, matching bundle keys to field names.
 * getString offers lookup by name at runtime through reflection. It returns the key wrapped in
 * exclamation marks when no such field exists or the field cannot be read.
 */
package com.ibm.etools.mapping.emf;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

public final class MaplangPluginMessages extends NLS {

    private static final String BUNDLE_NAME = "com.ibm.etools.mapping.emf.messages"; //$NON-NLS-1$

    private MaplangPluginMessages() {
        // Do not instantiate
    }

    static {
        // Must run before any field is read. NLS matches each bundle key to a field of the same
        // name, so a field and its key have to be renamed together.
        NLS.initializeMessages(BUNDLE_NAME, MaplangPluginMessages.class);
    }

    public static String MapFileReadOperation_loadMap;

    public static String MapFileReadOperation_loadCommands;

    public static String MappableReadOperation_readingMappables;

    public static String MappableReadOperation_readingMappable;

    public static String MapFileReadOperation_loadMappables;

    public static String MapFileReadOperation_EmptyContent;

    public static String MappableReadOperation_loadError;

    public static String MappableReadOperation_error;

    public static String MapEditFail_title;

    public static String MapEditFail_message;

    public static String MappingMarker_name;

    public static String StmtLabel_ConditionStatement;

    public static String StmtLabel_DefaultStatement;

    public static String StmtLabel_ForEachStatement;

    public static String StmtLabel_QualifyStatement;

    public static String StmtLabel_WildcardStatement;

    public static String StmtLabel_Select;

    public static String StmtLabel_ThrowStatement;

    public static String StmtLabel_MapOperationSignature;

    public static String StmtLabel_Wildcard_Attribute;

    public static String StmtLabel_Wildcard_Element;

    public static String StmtLabel_Wildcard_Message;

    public static String MapExParser_terror2;

    public static String MapExParser_terror6;

    public static String MapExVisitor_terror0;

    public static String MapExVisitor_terror1;

    public static String MapExVisitor_terror2;

    public static String MapExVisitor_terror3;

    public static String MapExVisitor_terror4;

    public static String MapExVisitor_terror5;

    public static String MapExVisitor_terror6;

    public static String MapExVisitor_terror7;

    public static String ReadOnlyDialogTitle;

    public static String ReadOnlyDialogMessage;

    /**
     * Looks up the message field with the given name at runtime
     * 
     * @param key name of the message field
     * @return the message, or the key wrapped in '!' if it cannot be found
     */
    public static String getString(String key) {
        // getDeclaredFields also returns the private BUNDLE_NAME, and reading it from inside this
        // class is allowed, so getString("BUNDLE_NAME") returns the bundle name rather than a
        // message.
        Field[] fields = MaplangPluginMessages.class.getDeclaredFields();
        for (int i = 0; i < fields.length; ++i) {
            if (fields[i].getName().equals(key)) {
                try {
                    return (String) fields[i].get(null);
                } catch (Exception e) {
                    // A failed read falls back to the same '!key!' marker as an unknown key, so
                    // callers see one form for both cases.
                    return new StringBuilder().append('!').append(key).append('!').toString();
                }
            }
        }
        // Example: getString("NoSuchKey") returns "!NoSuchKey!".
        return new StringBuilder().append('!').append(key).append('!').toString();
    }

}
