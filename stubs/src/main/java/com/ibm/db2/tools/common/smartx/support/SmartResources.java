/*
 * Stand-in for the maker's input-assist message catalogue (com.ibm.db2.tools.common.smartx.support), outside code
 * that is not fetched. Texts are looked up by number in an optional resource bundle of the same name; a number
 * with no text gives "#number". Only the members the project calls are present.
 */
package com.ibm.db2.tools.common.smartx.support;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SmartResources
{
    static String text(String bundle, int id)
    {
        try {
            return ResourceBundle.getBundle(bundle).getString(String.valueOf(id));
        } catch (MissingResourceException e) {
            return "#" + id;
        }
    }

    public static String get(int id) { return text(SmartResources.class.getName(), id); }

    public static String get(int id, Object[] args) { return MessageFormat.format(get(id), args); }
}
