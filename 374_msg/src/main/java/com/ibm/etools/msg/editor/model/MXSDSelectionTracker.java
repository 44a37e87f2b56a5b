/*
 * Records each element selected in an outline page as a browser-like history and lets the caller
 * step backward and forward through it. The tracker registers itself as a selection listener in
 * its constructor, and each user selection of a message element is appended to the list held in
 * fPath. goBackward and goForward move fCurrentIndex and reselect the stored element under a flag,
 * so that reselection is not recorded a second time. Every selection event, whether recorded or
 * not, is reported to the registered tracker listeners.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.editor.ui.AbstractMSGOutlinePage;
import com.ibm.etools.msg.editor.ui.MXSDOutlinePage;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Keeps a history of the selections in the outline page so that the user
 * can move backward and forward through it.
 */
public class MXSDSelectionTracker implements ISelectionChangedListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private MXSDOutlinePage fMXSDOutlinePage;
	private List fPath;
	/**
	 * Position of the current entry in fPath. It starts at 0 while the list is still empty; after
	 * the first recorded selection it points at an entry in the list.
	 */
	private int fCurrentIndex;
	/**
	 * Set only while goBackward or goForward runs setSelection, so the resulting selection event
	 * moves along the history instead of appending to it.
	 */
	private boolean isGoingBackward;
	private boolean isGoingForward;
	private ListenerList fMXSDSelectionTrackerChangedListeners = new ListenerList();

	/**
	 * @param mxsdOutlinePage
	 */
	public MXSDSelectionTracker(MXSDOutlinePage mxsdOutlinePage) {
		fPath = new ArrayList();
		fMXSDOutlinePage = mxsdOutlinePage;

		AbstractMSGOutlinePage outline = (AbstractMSGOutlinePage) fMXSDOutlinePage;
		outline.addSelectionChangedListener(this);
	}

	/**
	 * Select the previous selection on the elementPath
	 */
	public void goBackward() {
		if (isBackEnabled()) {
			fCurrentIndex--;
			MSGElementImpl obj = (MSGElementImpl) getSelectionPath().get(fCurrentIndex);
			StructuredSelection s = new StructuredSelection(obj);
			try {
				// The flag is set before setSelection and cleared in finally. Only events
				// delivered during that call are skipped, and the flag is reset even if
				// setSelection throws.
				isGoingBackward = true;
				AbstractMSGOutlinePage outlinePage = (AbstractMSGOutlinePage) fMXSDOutlinePage;
				outlinePage.setSelection(s, true);

			} finally {
				isGoingBackward = false;
			}
		}
	}

	/**
	 * Select the next element on the selection path.
	 */
	public void goForward() {
		if (isForwardEnabled()) {
			fCurrentIndex++;
			MSGElementImpl obj = (MSGElementImpl) getSelectionPath().get(fCurrentIndex);
			StructuredSelection s = new StructuredSelection(obj);
			try {
				isGoingForward = true;
				AbstractMSGOutlinePage outlinePage = (AbstractMSGOutlinePage) fMXSDOutlinePage;
				outlinePage.setSelection(s, true);

			} finally {
				isGoingForward = false;
			}
		}
	}

	public boolean isBackEnabled() {
		return fCurrentIndex > 0;
	}

	public boolean isForwardEnabled() {
		// True when an entry lies after the current one. With [A, B, C] at index 1 forward is
		// enabled; at index 2 it is not.
		return ((fCurrentIndex >= 0) && ((fCurrentIndex + 1) < fPath.size()));
	}

	public List getSelectionPath() {
		// Returns the live list, not a copy, so any change a caller makes alters the history.
		return fPath;
	}

	/**
	 * Tracks the current selection on elementPath
	 */
	public void selectionChanged(SelectionChangedEvent arg0) {
		Object o = WorkbenchUtil.getSelection(arg0.getSelection());

		// Selections that are not message elements are not recorded, but listeners are still
		// notified below.
		if (o instanceof MSGElementImpl) {
			int candidate = fCurrentIndex;

			if ((!isGoingForward) && (!isGoingBackward)) {

				// Entries after the current index are discarded before the new one is added. With
				// [A, B, C] at index 1, selecting D removes C and gives [A, B, D] at index 2.
				if (candidate != -1) {
					for (int i = getSelectionPath().size() - 1; i > candidate; i--) {
						getSelectionPath().remove(i);
					}

				}
				getSelectionPath().add(o);

				fCurrentIndex = getSelectionPath().size() - 1;
			}
		}
		fireMXSDSelectionTrackerChangedListener();
	}

	public MSGElementImpl getCurrentSelection() {
		// Needs at least one recorded selection; on an empty history, get throws
		// IndexOutOfBoundsException.
		return (MSGElementImpl) getSelectionPath().get(fCurrentIndex);
	}

	public void addMXSDSelectionTrackerChangedListener(IMXSDSelectionTrackerChangedListener listener) {
		fMXSDSelectionTrackerChangedListeners.add(listener);
	}

	public void removeMXSDSelectionTrackerChangedListener(IMXSDSelectionTrackerChangedListener listener) {
		fMXSDSelectionTrackerChangedListeners.remove(listener);
	}

	protected void fireMXSDSelectionTrackerChangedListener() {

		// Listeners are read from a snapshot array, so one can be added or removed during
		// notification without disturbing this loop.
		Object[] listeners = fMXSDSelectionTrackerChangedListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((IMXSDSelectionTrackerChangedListener) listeners[i]).trackerChanged();
		}
	}

}
