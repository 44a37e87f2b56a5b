// Stand-in for Host On-Demand's GUI request event (com.ibm.eNetwork.beans.HOD.event.GUIEvent): a
// bracketed function name such as "[copy]" that the session asks the screen to perform.
package com.ibm.eNetwork.beans.HOD.event;

public class GUIEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final String type;

	public GUIEvent(Object source, String type) { super(source); this.type = type; }

	public String getType() { return type; }
}
