/*
 * Stand-in for the maker's development-center message queue (com.ibm.db2.tools.dev.dc.util), outside code that is
 * not fetched: runs work on the host's UI thread. Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.util;

public interface MsgQueueInterface
{
    void putMsg(Runnable runnable);
}
