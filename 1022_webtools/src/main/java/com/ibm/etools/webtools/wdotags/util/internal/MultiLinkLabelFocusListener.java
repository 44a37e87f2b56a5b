/*
 * Keeps a group of link labels highlighting together. When one label gains focus or the mouse
 * enters it, every other label in the list gets a synthetic MouseEnter, and losing focus or the
 * mouse leaving sends MouseExit. The constructor registers this listener on every control in the
 * list, and the two sets record which labels were already notified.
 */
package com.ibm.etools.webtools.wdotags.util.internal;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Widget;

/**
 * MultiLinkLabelFocusListener
 * 
 * Propagates enter/exit of focus or mouse on one link label to the other
 * link labels in the list.
 */
public class MultiLinkLabelFocusListener implements FocusListener,
		MouseTrackListener {
	List linkLabels = null;
 
	HashSet enteredSet = new HashSet();
	HashSet exitedSet = new HashSet();
 
	public MultiLinkLabelFocusListener(List list) {
		linkLabels = list;
		Iterator ite = linkLabels.iterator();
		while (ite.hasNext()) {
			Control c = (Control) ite.next();
			c.addFocusListener(this);
			c.addMouseTrackListener(this);
		}
	}

	/**
	 * Focus is mapped onto mouse enter, so keyboard navigation highlights the labels the same way
	 * hovering does.
	 */
	public void focusGained(FocusEvent arg0) {
		Event ev = new Event();		
		ev.widget = arg0.widget;
		ev.type = SWT.MouseEnter;
		handleControl(ev);
	}

	/**
	 * @param ev
	 */
	private void handleControl(Event ev) {
		// Events from widgets outside the list are ignored.
		if(!linkLabels.contains(ev.widget)) {
			return;
		}
		Iterator ite = linkLabels.iterator();
		while (ite.hasNext()) {
			Widget c = (Widget) ite.next();
			if (ev.widget == c) {
				continue;
			}
			// An enter clears the exited set and notifies only labels not yet entered; exit works
			// the same way with the sets swapped. Forwarded events reach this listener again
			// through each label's mouse-track registration: with labels A and B, entering A
			// notifies B, B's handler notifies A, and A's second pass finds B already entered and
			// stops.
			if(ev.type == SWT.MouseEnter) {
				exitedSet.clear();
				if(!enteredSet.contains(c)) {
					enteredSet.add(c);
					Event newEv = new Event();
					newEv.widget = c;
					c.notifyListeners(ev.type,newEv);
				}
			} else if(ev.type == SWT.MouseExit) {
				enteredSet.clear();
				if(!exitedSet.contains(c)) {
					exitedSet.add(c);
					Event newEv = new Event();
					newEv.widget = c;
					c.notifyListeners(ev.type,newEv);
				}
			}
		}

	}

	public void focusLost(FocusEvent arg0) {
		Event ev = new Event();
		ev.widget = arg0.widget;
		ev.type = SWT.MouseExit;
		handleControl(ev);

	}

	public void mouseEnter(MouseEvent arg0) {
		Event ev = new Event();
		ev.widget = arg0.widget;
		ev.type = SWT.MouseEnter;
		handleControl(ev);
	}

	public void mouseExit(MouseEvent arg0) {
		Event ev = new Event();
		ev.widget = arg0.widget;
		ev.type = SWT.MouseExit;
		handleControl(ev);
	}

	public void mouseHover(MouseEvent arg0) {

	}
}
