/*
 * Stand-in for the maker's development-center message box interface (com.ibm.db2.tools.dev.dc.im.view), outside
 * code that is not fetched: a host's message box that shows a message with action buttons and tells which was
 * pressed. Only the members the project implements.
 */
package com.ibm.db2.tools.dev.dc.im.view;

public interface MsgBoxInterface
{
    void construct(String message, String title, int type, String[] actions);

    int getAction();
}
