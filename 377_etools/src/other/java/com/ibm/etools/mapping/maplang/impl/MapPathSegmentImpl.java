/*
 * Implements the shared part of a segment in a mapping path, where segments form a chain. Each
 * segment owns its next segment through a containment link and points back to its previous segment
 * through a plain reference. setNextSegment performs the two-sided containment update, whereas
 * setPreviousSegment only stores the field and notifies, so nothing here keeps the two directions
 * in step and callers have to set both. getLastSegment and getSegmentCount walk the chain forward
 * from the segment they are called on. Naming, path text, hashing, copying and the mapped object
 * come from subclasses.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.impl.SyntaxNodeImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class MapPathSegmentImpl extends SyntaxNodeImpl implements MapPathSegment {
	/**
	 * Every segment reports this same content type through getType, whatever its subclass.
	 */
	protected final String statementRegionType__ = "__content_type_MAPPATHCOMPONENT"; //$NON-NLS-1$
	
	public String getType() {
		return statementRegionType__;
	}

	/**
	 * The cached value of the '{@link #getNextSegment() <em>Next Segment</em>}' containment reference.
	 * @see #getNextSegment()
	 */
	protected MapPathSegment nextSegment = null;

	/**
	 * The cached value of the '{@link #getPreviousSegment() <em>Previous Segment</em>}' reference.
	 * @see #getPreviousSegment()
	 */
	protected MapPathSegment previousSegment = null;

	protected MapPathSegmentImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getMapPathSegment();
	}

	public MapPathSegment getNextSegment() {
		return nextSegment;
	}

	/**
	 * Swaps the field and queues a SET for feature 0; updating the old and new segments' container
	 * links is the caller's job.
	 */
	public NotificationChain basicSetNextSegment(MapPathSegment newNextSegment, NotificationChain msgs) {
		MapPathSegment oldNextSegment = nextSegment;
		nextSegment = newNextSegment;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldNextSegment, newNextSegment);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setNextSegment(MapPathSegment newNextSegment) {
		// A new next segment is taken from any earlier owner and attached here, the old one
		// releases this container, and notifications go out in one dispatch. Setting the same
		// segment again only sends a SET with equal old and new values.
		if (newNextSegment != nextSegment) {
			NotificationChain msgs = null;
			if (nextSegment != null)
				msgs = ((InternalEObject)nextSegment).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newNextSegment != null)
				msgs = ((InternalEObject)newNextSegment).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetNextSegment(newNextSegment, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newNextSegment, newNextSegment));
	}

	public MapPathSegment getPreviousSegment() {
		return previousSegment;
	}

	/**
	 * This is a plain reference, so there are no inverse calls and the earlier previous segment is
	 * not told anything.
	 */
	public void setPreviousSegment(MapPathSegment newPreviousSegment) {
		MapPathSegment oldPreviousSegment = previousSegment;
		previousSegment = newPreviousSegment;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPreviousSegment, previousSegment));
	}

	public abstract String getEntityName();

	public abstract String getPath();

	public abstract char getSeparator();

	/**
	 * Follows the chain of next segments to its end.
	 */
	public MapPathSegment getLastSegment() {
		// The walk starts at this segment, so a segment with no next segment returns itself; for A
		// -> B -> C, a call on A returns C.
		MapPathSegment lastSegmentSoFar = this;
		while( lastSegmentSoFar.getNextSegment() != null ) {
			lastSegmentSoFar = lastSegmentSoFar.getNextSegment();
		}
		return lastSegmentSoFar;
	}

	/**
	 * Counts the segments that follow this one.
	 */
	public int getSegmentCount() {
		// This segment is not counted: for A -> B -> C, a call on A runs the loop twice and
		// returns 2, and a call on C returns 0.
		int result = 0;
		MapPathSegment cursor = this;
		while( cursor.getNextSegment() != null ) {
			cursor = cursor.getNextSegment();
			result++;
		}
		return result;
	}

	public abstract String getHashString();

	public abstract MapPathSegment duplicate();

	public abstract EObject getMappable();

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0: // next segment
					// The next segment has detached itself, so only the field is cleared.
					return basicSetNextSegment(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // next segment
				return getNextSegment();
			case 1: // previous segment
				return getPreviousSegment();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // next segment
				setNextSegment((MapPathSegment)newValue);
				return;
			case 1: // previous segment
				setPreviousSegment((MapPathSegment)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // next segment
				setNextSegment((MapPathSegment)null);
				return;
			case 1: // previous segment
				setPreviousSegment((MapPathSegment)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // next segment
				return nextSegment != null;
			case 1: // previous segment
				return previousSegment != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //MapPathSegmentImpl
