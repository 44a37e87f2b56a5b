package com.ibm.etools.terminal.beans.keyremap;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import com.ibm.eNetwork.beans.HOD.HODPanelBean;

/**
 * Keyboard remapping: key events run through a chain of filters (the key map first, then any national
 * layer and final filter); what leaves the chain goes to the key listeners, mapped keys go as actions
 * to the action listeners. Subclasses edit the filters vector between unlinkFilters and linkFilters.
 */
public class KeyboardRemap implements KeyListener {
	protected Data data;
	protected Vector filters = new Vector();
	protected KeyMap keyMap;
	private final Vector keyListeners = new Vector();
	private final KeyFilter sink = new KeyFilter() {
		protected void fireKeyEvent(KeyEvent evt) {
			for (int i = 0; i < keyListeners.size(); i++) {
				KeyListener l = (KeyListener) keyListeners.elementAt(i);
				if (evt.getID() == KeyEvent.KEY_TYPED) l.keyTyped(evt);
				else if (evt.getID() == KeyEvent.KEY_PRESSED) l.keyPressed(evt);
				else l.keyReleased(evt);
			}
		}
	};

	protected KeyboardRemap(Data data, HODPanelBean bean) {
		this.data = data;
		keyMap = new KeyMap(data);
		filters.addElement(keyMap);
		linkFilters();
	}

	/** Chains the filters in vector order, the last one into the key listeners. */
	protected void linkFilters() {
		for (int i = 0; i < filters.size(); i++)
			((KeyFilter) filters.elementAt(i)).setNext(i + 1 < filters.size() ? (KeyListener) filters.elementAt(i + 1) : sink);
	}

	protected void unlinkFilters() {
		for (int i = 0; i < filters.size(); i++) ((KeyFilter) filters.elementAt(i)).setNext(null);
	}

	public void addKeyListener(KeyListener l) { keyListeners.addElement(l); }

	public void addActionListener(String category, ActionListener l) { keyMap.addActionListener(category, l); }

	public void addActionListener(ActionListener l) { keyMap.addActionListener(null, l); }

	public void removeActionListener(ActionListener l) { keyMap.removeActionListener(l); }

	private KeyListener head() {
		return filters.isEmpty() ? (KeyListener) sink : (KeyListener) filters.elementAt(0);
	}

	public void keyTyped(KeyEvent evt) { head().keyTyped(evt); }
	public void keyPressed(KeyEvent evt) { head().keyPressed(evt); }
	public void keyReleased(KeyEvent evt) { head().keyReleased(evt); }
}
