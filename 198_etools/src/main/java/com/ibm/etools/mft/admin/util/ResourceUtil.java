package com.ibm.etools.mft.admin.util;

import java.lang.reflect.Field;
import java.util.MissingResourceException;

/**
 * Description: A Class that contains utility methods to read string values of
 * static fields by name, using java.lang.reflect.
 */

public class ResourceUtil {

    /**
     * Gets a field value of the specified class
     */
    public static String getField(String fieldName, Class clazz) {
        // Only fields declared by clazz itself are searched, and each is read with a null
        // instance. Instance fields, unreadable fields and non-String values therefore give
        // "!name!".
        Field[] fields = clazz.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().equals(fieldName)) {
                try {
                    return (String) fields[i].get(null);
                } catch (Exception e) {
                    // this means cannot get the value
                    return getErrorField(fieldName);
                }
            }
        }
        // this means the specified fieldName cannot be found
        return getErrorField(fieldName);
    }

    /**
     * Returns an error field string
     */
    private static String getErrorField(String fieldName) {
        return "!" + fieldName + "!"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Returns the specified field value, or if it cannot be read then returns
     * an empty string
     */
    public static String getStringOrEmpty(String fieldName, Class clazz) {
        String ret = ""; //$NON-NLS-1$
        try {
            ret = getField(fieldName, clazz);
            // A field whose real value equals "!name!" also becomes "".
            if(ret.equals(getErrorField(fieldName)))
            	ret = ""; //$NON-NLS-1$
        } catch (MissingResourceException e) {
        }
        return ret;
    }    
}
