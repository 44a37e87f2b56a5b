/*
 * Turns a readable name into a string that is a valid Java identifier, for use as a portlet
 * identifier.
 */
package com.ibm.etools.portlet.wizard.internal.util;

public class PortletNameUtil {

    public static String getValidPortletIdentifier(String readableString) {
        if (readableString != null && readableString.length() > 0) {
            char[] array = readableString.toCharArray();

            StringBuffer ret = new StringBuffer();

            // An underscore is prepended when the first character cannot start an identifier, so
            // "9lives" becomes "_9lives".
            if (!Character.isJavaIdentifierStart(array[0])) {
                char[] temp = array;
                array = new char[temp.length + 1];
                array[0] = '_';
                System.arraycopy(temp, 0, array, 1, temp.length);
            }

            ret.append(array[0]);

            // Later characters that cannot be part of an identifier are dropped, so "my portlet!"
            // becomes "myportlet".
            for (int i = 1; i < array.length; i++) {
                if (Character.isJavaIdentifierPart(array[i])) {
                    ret.append(array[i]);
                }
            }

            return ret.toString();
        }

        // Null or empty input is returned unchanged.
        return readableString;
    }
}
