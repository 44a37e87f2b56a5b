package com.ibm.etools.mft.vfd.esql.model;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.debug.core.IStreamListener;
import org.eclipse.debug.core.model.IStreamMonitor;

/**
 * Stream monitor for a ESQL process.
 *
 */
public class ESQLProcessStreamsMonitor implements IStreamMonitor {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * List of IStreamListeners listening.
	 */
	private Vector fListeners = new Vector();

	/**
	 * Stream contents
	 */
	private String fText = null;

	/**
	 * Creates a process monitor for a stream.
	 */
	public ESQLProcessStreamsMonitor() {
	}

	/**
	 * Adds the given listener to the list of listeners listening
	 * to this monitor.
	 */
	public void addListener(IStreamListener listener) {
		// Adding the same listener twice has no effect, so each listener is notified only once per
		// write.
		if (fListeners.contains(listener)) {
			return;
		}
		fListeners.add(listener);
	}

	/**
	 * Returns the contents of this monitor.
	 */
	public String getContents() {
		// Reading the contents clears them, so a second call returns an empty string until more
		// text is written.
		String text = fText;
		fText = null;
		if (text == null) {
			return "";
		}
		return text;
	}

	/**
	 * Removes the given listener to the list of listeners listening
	 * to this monitor.
	 */
	public void removeListener(IStreamListener listener) {
		fListeners.remove(listener);
	}

	/**
	 * Writes the given text to this monitor and notifies
	 * all listeners.
	 */
	protected void writeText(String text) {
		// Each write replaces the stored text. Listeners are notified while writeText runs, so
		// they see the text before anyone calls getContents.
		fText = text;
		Enumeration elements = fListeners.elements();
		while (elements.hasMoreElements()) {
			((IStreamListener) elements.nextElement()).streamAppended(fText, this);
		}
	}
}
