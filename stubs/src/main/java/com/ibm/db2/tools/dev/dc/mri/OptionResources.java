/*
 * Stand-in for the maker's development-center option texts (com.ibm.db2.tools.dev.dc.mri), outside code that is
 * not fetched. Texts are looked up by number in an optional resource bundle of the same name ("#number" when
 * absent). Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.mri;

public class OptionResources
{
    public static String get(int id) { return CMResources.text(OptionResources.class.getName(), id); }
}
