// Stand-in for Host On-Demand's screen key event (com.ibm.eNetwork.beans.HOD.event.ScreenKeyEvent): an
// AWT key event that a key filter marks processed once it has handled it.
package com.ibm.eNetwork.beans.HOD.event;

public class ScreenKeyEvent extends java.awt.event.KeyEvent {
	private static final long serialVersionUID = 1L;
	public boolean processed;

	public ScreenKeyEvent(java.awt.Component source, int id, long when, int modifiers, int keyCode, char keyChar) {
		super(source, id, when, modifiers, keyCode, keyChar);
	}
}
