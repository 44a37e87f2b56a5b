/*
 * Abstract base for one segment of a map path, linked into a chain: each segment owns its next
 * segment through an EMF containment reference (feature ID 0) and keeps a plain back reference to
 * its previous segment (feature ID 1). The reflective eGet, eSet, eUnset and eIsSet switches route
 * those two IDs to the typed accessors, and every other ID falls through to SyntaxNodeImpl.
 * Subclasses supply the entity name, path text, separator, hash string, duplication and mappable
 * object.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.impl.SyntaxNodeImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Path Segment</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.MapPathSegmentImpl#getNextSegment <em>Next Segment</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.MapPathSegmentImpl#getPreviousSegment <em>Previous Segment</em>}</li>
 * </ul>
 * </p>
 */
public abstract class MapPathSegmentImpl extends SyntaxNodeImpl implements MapPathSegment {

	/**
	 * Fixed content type tag for every segment; getType returns it unchanged, and subclasses can
	 * override getType but cannot change this final field.
	 */
	protected final String statementRegionType__ = "__content_type_MAPPATHCOMPONENT";

	public String getType() {
		return statementRegionType__;
	}

	/**
	 * The cached value of the '{@link #getNextSegment() <em>Next Segment</em>}' containment reference.
	 * @see #getNextSegment()
	 */
	protected MapPathSegment nextSegment;

	/**
	 * The cached value of the '{@link #getPreviousSegment() <em>Previous Segment</em>}' reference.
	 * @see #getPreviousSegment()
	 */
	protected MapPathSegment previousSegment;

	protected MapPathSegmentImpl() {
		super();
	}

	/**
	 * Reflective calls resolve feature IDs against the MAP_PATH_SEGMENT metaclass returned here.
	 */
	protected EClass eStaticClass() {
		return MaplangPackage.Literals.MAP_PATH_SEGMENT;
	}

	public MapPathSegment getNextSegment() {
		return nextSegment;
	}

	/**
	 * Low-level setter: it swaps the field without touching the container link of the old or new
	 * child. Only when listeners exist, it adds a SET notification for feature 0 to msgs, or
	 * starts the chain with it when msgs is null. The caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetNextSegment(MapPathSegment newNextSegment, NotificationChain msgs) {
		MapPathSegment oldNextSegment = nextSegment;
		nextSegment = newNextSegment;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldNextSegment, newNextSegment);
			if (msgs == null) {
				msgs = notification;
			}
			else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	public void setNextSegment(MapPathSegment newNextSegment) {
		// Setting the same segment again skips the container bookkeeping but still emits a SET
		// notification whose old and new values are equal.
		if (newNextSegment != nextSegment) {
			NotificationChain msgs = null;
			// The old child is detached first so its container link no longer points here; all
			// notifications are collected in msgs and dispatched once at the end, after the field
			// holds the new value.
			if (nextSegment != null) {
				msgs = ((InternalEObject) nextSegment).eInverseRemove(this, InternalEObject.EOPPOSITE_FEATURE_BASE, null, msgs);
			}
			if (newNextSegment != null) {
				// EOPPOSITE_FEATURE_BASE with no offset names feature 0, so the new child records
				// this segment as its container through the next-segment slot; if the child was
				// contained elsewhere, EMF first removes it from that container.
				msgs = ((InternalEObject) newNextSegment).eInverseAdd(this, InternalEObject.EOPPOSITE_FEATURE_BASE, null, msgs);
			}
			msgs = basicSetNextSegment(newNextSegment, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		}
		else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newNextSegment, newNextSegment));
		}
	}

	public MapPathSegment getPreviousSegment() {
		return previousSegment;
	}

	public void setPreviousSegment(MapPathSegment newPreviousSegment) {
		MapPathSegment oldPreviousSegment = previousSegment;
		// Plain reference: only this field changes, so the other segment's next link is not
		// updated here; the notification uses feature ID 1.
		previousSegment = newPreviousSegment;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPreviousSegment, previousSegment));
		}
	}

	public abstract String getEntityName();

	public abstract String getPath();

	public abstract char getSeparator();

	/**
	 * Follows next links to the end of the chain, and returns this segment itself when it has no
	 * next segment.
	 */
	public MapPathSegment getLastSegment() {
		MapPathSegment result = this;
		while (result.getNextSegment() != null) {
			result = result.getNextSegment();
		}
		return result;
	}

	/**
	 * Counts the segments following this one.
	 */
	public int getSegmentCount() {
		// Example: for a chain A -> B -> C, calling on A steps to B and then C and returns 2;
		// calling on C returns 0, because this segment itself is never counted.
		int result = 0;
		MapPathSegment thisSegment = this;
		while (thisSegment.getNextSegment() != null) {
			thisSegment = thisSegment.getNextSegment();
			result++;
		}
		return result;
	}

	public abstract String getHashString();

	public abstract MapPathSegment duplicate();

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Reached when the contained next segment is detached from this one, for instance by
			// being added to another container. Clearing only the field avoids a second inverse
			// call back into the child.
			case 0:
				return basicSetNextSegment(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Feature 0 is the next segment and 1 the previous one; resolve and coreType are not used for
	 * either.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getNextSegment();
			case 1:
				return getPreviousSegment();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setNextSegment((MapPathSegment) newValue);
				return;
			case 1:
				setPreviousSegment((MapPathSegment) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting goes through the setter, so unsetting feature 0 also detaches the old
				// child and sends notifications.
				setNextSegment((MapPathSegment) null);
				return;
			case 1:
				setPreviousSegment((MapPathSegment) null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set exactly when its field is non-null.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return nextSegment != null;
			case 1:
				return previousSegment != null;
		}
		return super.eIsSet(featureID);
	}

	public abstract EObject getMappable();

}
