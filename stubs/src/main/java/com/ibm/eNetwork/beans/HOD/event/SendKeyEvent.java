// Stand-in for Host On-Demand's send-keys event (com.ibm.eNetwork.beans.HOD.event.SendKeyEvent): the
// keystring to send to the host and the key event that produced it.
package com.ibm.eNetwork.beans.HOD.event;

public class SendKeyEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final String keys;
	private final java.awt.event.KeyEvent keyEvent;

	public SendKeyEvent(Object source, String keys, java.awt.event.KeyEvent keyEvent) {
		super(source);
		this.keys = keys;
		this.keyEvent = keyEvent;
	}

	public SendKeyEvent(Object source, String keys) { this(source, keys, null); }

	public String getKeys() { return keys; }
	public void setSource(Object source) { this.source = source; }
}
