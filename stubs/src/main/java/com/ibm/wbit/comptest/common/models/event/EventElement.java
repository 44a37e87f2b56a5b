// Stand-in for the component test framework's event model (com.ibm.wbit.comptest.common.models.event,
// the maker's library): one event of a test run, sent from the controller to the client.
package com.ibm.wbit.comptest.common.models.event;

import java.io.Serializable;

public interface EventElement extends Serializable {

	String getClientID();

	void setClientID(String clientID);

	boolean isReadOnly();

	void setReadOnly(boolean readOnly);

	void setParentID(String parentID);

	void setTimestamp(long timestamp);

	void setName(String name);

	void setInvokeCommandId(String invokeCommandId);
}
