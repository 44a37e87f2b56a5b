/*
 * Stand-in for the maker's development-center message texts (com.ibm.db2.tools.dev.dc.mri), outside code that is
 * not fetched. Texts are looked up by number like CMResources; arguments are filled in with MessageFormat.
 * Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.mri;

import java.text.MessageFormat;

public class MsgResources
{
    public static String getString(int id) { return CMResources.text(MsgResources.class.getName(), id); }

    public static String getString(int id, Object[] args) { return MessageFormat.format(getString(id), args); }

    public static String get(int id) { return getString(id); }

    public static String get(int id, Object[] args) { return getString(id, args); }

    public static String get(int id, String arg) { return getString(id, new Object[] { arg }); }
}
