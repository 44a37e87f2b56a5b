package com.ibm.etools.mdl.egl.ui;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Composite;

/**
 * MdlComposite is a composite which will fire events.
 */
public abstract class MdlComposite extends Composite {
	public final static String copyright =
		"(c) Copyright Example Co. 2003.";

	/**
	 * List of <code>MdlListener</code>
	 */
	private ArrayList mdlLsteners = new ArrayList();

	/**
	 * Constructor.
	 *
	 * @param parent composite parent
	 * @param style	swt style
	 */
	public MdlComposite(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Add an MdlListener.
	 *
	 * @param listener MdlListener to add
	 */
	public void addMdlListener(MdlListener listener) {
		synchronized (mdlLsteners) {
			if (mdlLsteners.contains(listener) == false) {
				mdlLsteners.add(listener);
			}
		}
	}

	/**
	 * Remove an MdlListener
	 *
	 * @param listener MdlListener to remove
	 */
	public void removeMdlListener(MdlListener listener) {
		synchronized (mdlLsteners) {
			if (mdlLsteners.contains(listener) == true) {
				mdlLsteners.remove(listener);
			}
		}
	}

	/**
	 * Send a pre-defined message to the registered MdlListeners
	 *
	 * @param widget - widget the send the message
	 * @param message - pre-defined message from the MdlEvent class
	 */
	public void fireMdlEvent(Object widget, String message) {
		// The list is read here without the lock, so adding or removing a listener from another
		// thread during delivery can skip or repeat a listener.
		for (int i = 0; i < mdlLsteners.size(); i++) {
			MdlListener listener = (MdlListener) mdlLsteners.get(i);
			if (listener != null) {
				// Each listener gets its own MdlEvent instance, in registration order.
				listener.handleMdlEvent(new MdlEvent(widget, message));
			}
		}
	}

	/**
	 * Send a pre-defined message and parameter to the registered MdlListeners
	 *
	 * @param widget - widget the send the message
	 * @param message - pre-defined message from the MdlEvent class
	 * @param parameter	some data information
	 */
	public void fireMdlEvent(Object widget, String message, String parameter) {
		// Same unlocked delivery as the two-argument form, with the parameter carried on each
		// event.
		for (int i = 0; i < mdlLsteners.size(); i++) {
			MdlListener listener = (MdlListener) mdlLsteners.get(i);
			if (listener != null) {
				listener.handleMdlEvent(
					new MdlEvent(widget, message, parameter));
			}
		}
	}

	/**
	 * Reset the editor data.
	 * This method must be implemented by child classes.
	 */
	public abstract void resetEditorData(boolean deleteDatasets);

	/**
	 * Reset the editor's messages.  This method must be implemented by
	 * child classes.
	 */
	public abstract void resetMessages();
}
