/*
 * Implements a model element that points to one PositionReference, on top of the invert-match and
 * optional flags it inherits from TerminalRecoDescImpl. The reference is bidirectional.
 * setPositionReference detaches this object from the old target's inverse side and attaches it to
 * the new target. It then stores the field, collecting every notification in one chain that is
 * dispatched at the end. eInverseRemove is the callback the other end uses to clear the field
 * without calling back. The reflective eGet, eSet, eUnset and eIsSet map feature IDs 0 and 1 to
 * the inherited flags and 2 to the reference, and equals and hashCode extend the superclass
 * versions with the reference.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TerminalCurPosImpl extends TerminalRecoDescImpl implements TerminalCurPos
{
    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The cached value of the '{@link #getPositionReference() <em>Position Reference</em>}' reference.
     * @see #getPositionReference()
     * @ordered
     */
	protected PositionReference positionReference = null;

    /**
     * Constructor (for internal use only).
     */
	protected TerminalCurPosImpl() {
		super();
	}

    /**
     * Returns the static EClass instance.
     */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getTerminalCurPos();
	}


    /**
     * Returns the Position Reference.
     */
	public PositionReference getPositionReference() {
		return positionReference;
	}

    /**
     * Sets the new value of the '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos#getPositionReference <em>Position Reference</em>}' reference.
     */
	public NotificationChain basicSetPositionReference(PositionReference newPositionReference, NotificationChain msgs) {
		// Changes only this side and leaves the other end alone, so a caller that keeps both ends
		// in step must make the inverse call itself. The notification is appended to msgs, or
		// becomes the chain when msgs is null, and the caller must dispatch the returned chain.
		PositionReference oldPositionReference = positionReference;
		positionReference = newPositionReference;
		// A notification is built only when something is listening; feature ID 2 is the same ID
		// the reflective switches use for this reference.
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldPositionReference, newPositionReference);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

    /**
     * Sets the new value of the '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos#getPositionReference <em>Position Reference</em>}' reference.
     */
	public void setPositionReference(PositionReference newPositionReference) {
		// The comparison is by identity, so a distinct but equal reference still goes through the
		// full detach-and-attach path. Passing the current object again relinks nothing, but a SET
		// notification with equal old and new values is still sent.
		if (newPositionReference != positionReference) {
			NotificationChain msgs = null;
			// -3 addresses the positionReference feature from the other end
			if (positionReference != null)
				msgs = ((InternalEObject)positionReference).eInverseRemove(this, -3, null, msgs);
			if (newPositionReference != null)
				msgs = ((InternalEObject)newPositionReference).eInverseAdd(this, -3, null, msgs);
			// Runs after both inverse calls so the local field changes last; all three steps share
			// one chain, so listeners see the changes only when dispatch runs.
			msgs = basicSetPositionReference(newPositionReference, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newPositionReference, newPositionReference));
	}


	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own features, and case 2 clears the
		// reference without calling back to the other end, which is already removing its side. A
		// negative ID concerns the container link, which is cleared instead.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetPositionReference(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}


	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs 0 and 1 are the inherited flags and 2 is the reference; any other ID falls through
		// to the dynamic lookup, the only place the resolve flag is used.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getInvertMatch();
			case 1:
				return getOptional();
			case 2:
				return getPositionReference();
		}
		return eDynamicGet(eFeature, resolve);
	}


	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The cast throws ClassCastException when newValue is not a Boolean, while null
				// passes the cast.
				setInvertMatch((Boolean)newValue);
				return;
			case 1:
				setOptional((Boolean)newValue);
				return;
			case 2:
				setPositionReference((PositionReference)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}


	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInvertMatch(INVERT_MATCH_EDEFAULT);
				return;
			case 1:
				setOptional(OPTIONAL_EDEFAULT);
				return;
			case 2:
				// Going through setPositionReference rather than the field also removes this
				// object from the old target's inverse side.
				setPositionReference((PositionReference)null);
				return;
		}
		eDynamicUnset(eFeature);
	}


	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Written to work whether the inherited default is null or not: the feature counts
				// as set when the field differs from that default.
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1:
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2:
				return positionReference != null;
		}
		return eDynamicIsSet(eFeature);
	}

    /**
     * Returns equality.
     */
     public boolean equals(Object object) {
         if (object == this)
            return true;

         boolean result = false;
         // Equality needs the inherited parts to match and the references to be equal by equals,
         // with two null references counted as equal.
         if (super.equals(object) && object instanceof TerminalCurPos) {
             TerminalCurPos tcp = (TerminalCurPos) object;
             result = (tcp.getPositionReference() == null ?
                       getPositionReference() == null :
                       tcp.getPositionReference().equals(getPositionReference()));
       
         }
         return result;
     }
     
     /**
      * Returns the hash code.
      */
      private int getHC(Object obj) {
          // A null value contributes 0, so an unset reference does not throw.
          return (obj == null) ? 0 : obj.hashCode();
      }  
      
      /**
       * Returns the hash code, cached after the first computation.
       */
      public int hashCode() {
          // A stored 0 is treated as not yet computed, so a hash that really sums to 0 is
          // recomputed on each call. Example: a super hash of 10 and a reference hash of 5 give
          // 15, which is cached and returned afterwards.
          if (hashCode == 0) {
              int result = super.hashCode() + getHC(positionReference);
              hashCode = result;
          }
          return hashCode;
      }


} //TerminalCurPosImpl
