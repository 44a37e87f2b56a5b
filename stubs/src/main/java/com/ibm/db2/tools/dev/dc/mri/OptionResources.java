/*
 * Stand-in for the maker's development-center option texts (com.ibm.db2.tools.dev.dc.mri), outside code that is
 * not fetched. Texts are looked up by number in an optional resource bundle of the same name ("#number" when
 * absent). Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.mri;

public class OptionResources
{
    private static String language;

    /** The language the host asks option texts in (kept for the host; texts come from the bundle of the default locale). */
    public static void setLanguage(String lang) { language = lang; }

    public static String getLanguage() { return language; }

    public static String get(int id) { return CMResources.text(OptionResources.class.getName(), id); }
}
