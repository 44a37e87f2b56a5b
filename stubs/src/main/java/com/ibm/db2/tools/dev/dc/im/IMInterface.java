/*
 * Stand-in for the maker's development-center integration interface (com.ibm.db2.tools.dev.dc.im), outside code
 * that is not fetched: what a host tool gives the component manager (its message queue, actions, views).
 * Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.im;

import com.ibm.db2.tools.dev.dc.cm.util.ViewCoords;
import com.ibm.db2.tools.dev.dc.util.MsgQueueInterface;

public interface IMInterface
{
    void processAction(String command, Object object);

    MsgQueueInterface getCMQueue();

    void openView(int viewType, ViewCoords viewCoords);
}
