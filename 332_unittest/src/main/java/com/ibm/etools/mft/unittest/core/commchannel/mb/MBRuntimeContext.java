package com.ibm.etools.mft.unittest.core.commchannel.mb;

/**
 * What a running message broker test invocation is known by: its client, the event its events hang
 * under, and the command (input event) that started it.
 */
public class MBRuntimeContext {

	private String fClientID;

	private String fEventParentID;

	private String fInvocationCommandID;

	public String getClientID() {
		return fClientID;
	}

	public void setClientID(String clientID) {
		fClientID = clientID;
	}

	public String getEventParentID() {
		return fEventParentID;
	}

	public void setEventParentID(String eventParentID) {
		fEventParentID = eventParentID;
	}

	public String getInvocationCommandID() {
		return fInvocationCommandID;
	}

	public void setInvocationCommandID(String invocationCommandID) {
		fInvocationCommandID = invocationCommandID;
	}
}
