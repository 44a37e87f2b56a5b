// Stand-in for the component test framework's event model (com.ibm.wbit.comptest.common.models.event.impl,
// the maker's library): the values every plain stand-in event holds.
package com.ibm.wbit.comptest.common.models.event.impl;

import com.ibm.wbit.comptest.common.models.event.EventElement;

public abstract class EventElementImpl implements EventElement {

	private static final long serialVersionUID = 1L;

	private String clientID;

	private boolean readOnly;

	private String parentID;

	private long timestamp;

	private String name;

	private String invokeCommandId;

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setInvokeCommandId(String invokeCommandId) {
		this.invokeCommandId = invokeCommandId;
	}
}
