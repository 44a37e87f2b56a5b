/*
 * Holds the drag-and-drop error texts as static String fields that NLS fills from the messages
 * bundle when the class loads. getField reads one of those texts by name through reflection, and
 * the validator reads the fields directly for its dialog title and error text.
 */
package com.ibm.etools.mft.flow.dnd.php;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized Strings for the Message Flow Php Nodes plugin
 */
public class PhpDragAndDropOntoMessageFlowPluginMessages extends NLS {

    private static final String BUNDLE_NAME = "com.ibm.etools.mft.flow.dnd.php.messages"; //$NON-NLS-1$

    public static String Error_Drop_PHP_File_Title;
    public static String Error_Loading_PHP_File;
    public static String Error_Drop_PHP_File_Not_From_PHP_Project;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, PhpDragAndDropOntoMessageFlowPluginMessages.class);
    }

    private PhpDragAndDropOntoMessageFlowPluginMessages() {
    }

    /**
     * Scans the declared fields for an exact name match and returns that field's loaded text; an
     * unknown name or a failed read returns the name wrapped in exclamation marks, so "Foo" gives
     * "!Foo!".
     */
    public static String getField(String fieldName) {
        Field[] fields = PhpDragAndDropOntoMessageFlowPluginMessages.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().equals(fieldName)) {
                try {
                    return (String) fields[i].get(null);
                } catch (Exception e) {
                    return "!" + fieldName + "!"; //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        return "!" + fieldName + "!"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
