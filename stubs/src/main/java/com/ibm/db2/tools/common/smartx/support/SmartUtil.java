/*
 * Stand-in for the maker's input-assist utilities (com.ibm.db2.tools.common.smartx.support), outside code that is
 * not fetched: texts by number, looked up like SmartResources. Only the members the project calls are present.
 */
package com.ibm.db2.tools.common.smartx.support;

public class SmartUtil
{
    public static String getString(int id) { return SmartResources.text(SmartUtil.class.getName(), id); }
}
