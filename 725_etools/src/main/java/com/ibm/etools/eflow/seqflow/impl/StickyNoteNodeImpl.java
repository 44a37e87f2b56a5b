package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.StickyNoteNode;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Keeps the note's values; each change notifies the adapters (the note's edit part refreshes on it). */
public class StickyNoteNodeImpl extends EObjectImpl implements StickyNoteNode {
	protected String title;
	protected String text;
	protected Point location;
	protected Point size;

	protected StickyNoteNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getStickyNoteNode();
	}

	public String getTitle() { return title; }
	public void setTitle(String value) { Object old = title; title = value; changed(old, value); }
	public String getText() { return text; }
	public void setText(String value) { Object old = text; text = value; changed(old, value); }
	public Point getLocation() { return location; }
	public void setLocation(Point value) { Object old = location; location = value; changed(old, value); }
	public Point getSize() { return size; }
	public void setSize(Point value) { Object old = size; size = value; changed(old, value); }

	private void changed(Object oldValue, Object newValue) {
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Notification.NO_FEATURE_ID, oldValue, newValue));
	}
}
