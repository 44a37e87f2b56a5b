package com.ibm.etools.terminal.beans.keyremap;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * One link of the key remap chain: it sees each key event and passes it on to the next link
 * (fireKeyEvent). Subclasses change, drop or replace events.
 */
public class KeyFilter implements KeyListener {
	private KeyListener next;

	void setNext(KeyListener next) {
		this.next = next;
	}

	public void keyTyped(KeyEvent evt) { fireKeyEvent(evt); }
	public void keyPressed(KeyEvent evt) { fireKeyEvent(evt); }
	public void keyReleased(KeyEvent evt) { fireKeyEvent(evt); }

	/** Passes the event to the next link, by its kind. */
	protected void fireKeyEvent(KeyEvent evt) {
		if (next == null) return;
		switch (evt.getID()) {
		case KeyEvent.KEY_TYPED: next.keyTyped(evt); break;
		case KeyEvent.KEY_PRESSED: next.keyPressed(evt); break;
		case KeyEvent.KEY_RELEASED: next.keyReleased(evt); break;
		default: break;
		}
	}
}
