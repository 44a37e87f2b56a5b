package com.ibm.etools.terminal.beans.keyremap;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

/**
 * The chain link that turns a pressed key bound in the mapping into an action (category and function
 * sent to the action listeners of that category) and consumes it; other keys pass on.
 */
public class KeyMap extends KeyFilter {
	private final Data data;
	private final Vector listeners = new Vector(); // {category or null for all, listener}

	KeyMap(Data data) {
		this.data = data;
	}

	void addActionListener(String category, ActionListener l) {
		listeners.addElement(new Object[] { category, l });
	}

	void removeActionListener(ActionListener l) {
		for (int i = listeners.size() - 1; i >= 0; i--)
			if (((Object[]) listeners.elementAt(i))[1] == l) listeners.removeElementAt(i);
	}

	/** key name of a pressed key: modifiers then the key text, e.g. "ctrl F13" */
	static String keyName(KeyEvent evt) {
		String m = (evt.isControlDown() ? "ctrl " : "") + (evt.isShiftDown() ? "shift " : "") + (evt.isAltDown() ? "alt " : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		return m + KeyEvent.getKeyText(evt.getKeyCode());
	}

	public void keyPressed(KeyEvent evt) {
		String[] action = data.get(keyName(evt));
		if (action == null) {
			fireKeyEvent(evt);
			return;
		}
		evt.consume();
		ActionEvent a = new ActionEvent(evt.getSource(), ActionEvent.ACTION_PERFORMED, action[1]);
		for (int i = 0; i < listeners.size(); i++) {
			Object[] entry = (Object[]) listeners.elementAt(i);
			if (entry[0] == null || entry[0].equals(action[0])) ((ActionListener) entry[1]).actionPerformed(a);
		}
	}
}
