package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.impl.NodeImpl;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.StickyNoteNode;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Keeps the note's values; it is a node of the flow (its location is the node's location). Each
 * change notifies the adapters with the changed feature (the note's edit part refreshes on it).
 * The feature ids follow the six of Node: title, text, size.
 */
public class StickyNoteNodeImpl extends NodeImpl implements StickyNoteNode {
	protected String title;
	protected String text;
	protected Point size;

	protected StickyNoteNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SeqFlowPackage.eINSTANCE.getStickyNoteNode();
	}

	public String getTitle() { return title; }
	public void setTitle(String value) { Object old = title; title = value; changed(SeqFlowPackage.STICKY_NOTE_NODE__TITLE, old, value); }
	public String getText() { return text; }
	public void setText(String value) { Object old = text; text = value; changed(SeqFlowPackage.STICKY_NOTE_NODE__TEXT, old, value); }
	public Point getSize() { return size; }
	public void setSize(Point value) { Object old = size; size = value; changed(SeqFlowPackage.STICKY_NOTE_NODE__SIZE, old, value); }

	private void changed(int featureID, Object oldValue, Object newValue) {
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, featureID, oldValue, newValue));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case SeqFlowPackage.STICKY_NOTE_NODE__TITLE: return getTitle();
		case SeqFlowPackage.STICKY_NOTE_NODE__TEXT: return getText();
		case SeqFlowPackage.STICKY_NOTE_NODE__SIZE: return getSize();
		}
		return super.eGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case SeqFlowPackage.STICKY_NOTE_NODE__TITLE: setTitle((String) newValue); return;
		case SeqFlowPackage.STICKY_NOTE_NODE__TEXT: setText((String) newValue); return;
		case SeqFlowPackage.STICKY_NOTE_NODE__SIZE: setSize((Point) newValue); return;
		}
		super.eSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case SeqFlowPackage.STICKY_NOTE_NODE__TITLE: setTitle(null); return;
		case SeqFlowPackage.STICKY_NOTE_NODE__TEXT: setText(null); return;
		case SeqFlowPackage.STICKY_NOTE_NODE__SIZE: setSize(null); return;
		}
		super.eUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case SeqFlowPackage.STICKY_NOTE_NODE__TITLE: return title != null;
		case SeqFlowPackage.STICKY_NOTE_NODE__TEXT: return text != null;
		case SeqFlowPackage.STICKY_NOTE_NODE__SIZE: return size != null;
		}
		return super.eIsSet(eFeature);
	}
}
