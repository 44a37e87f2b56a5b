/*
 * Implements a recognition element that holds an Integer checksum next to the invert-match and
 * optional flags inherited from TerminalRecoDescImpl. The checksum is a plain attribute with
 * default 0. setChecksum stores it and notifies listeners under feature ID 2, the same ID the
 * reflective eGet, eSet, eUnset and eIsSet use, while IDs 0 and 1 go to the inherited flags.
 * toString, equals and hashCode extend the superclass versions with the checksum.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TerminalFieldsChecksumImpl extends TerminalRecoDescImpl implements TerminalFieldsChecksum
{
    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The default value of the '{@link #getChecksum() <em>Checksum</em>}' attribute.
     * @see #getChecksum()
     * @ordered
     */
	protected static final Integer CHECKSUM_EDEFAULT = new Integer(0);

    /**
     * The cached value of the '{@link #getChecksum() <em>Checksum</em>}' attribute.
     * @see #getChecksum()
     * @ordered
     */
	protected Integer checksum = CHECKSUM_EDEFAULT;

    /**
     * Constructor (for internal use only).
     */
	protected TerminalFieldsChecksumImpl() {
		super();
	}

    /**
     * Returns the static EClass instance.
     */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getTerminalFieldsChecksum();
	}


    /**
     * Returns the Checksum.
     */
	public Integer getChecksum() {
		return checksum;
	}

    /**
     * Sets the new value of the '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalFieldsChecksum#getChecksum <em>Checksum</em>}' attribute.
     */
	public void setChecksum(Integer newChecksum) {
		// The old value is captured before the assignment so the notification carries both values.
		// It is sent on every call when listeners exist, even if the value did not change.
		Integer oldChecksum = checksum;
		checksum = newChecksum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldChecksum, checksum));
	}


    /**
     * Returns the Fields Checksum.
     */
	public int getFieldsChecksum() {
	   throw new UnsupportedOperationException();
	}

    /**
     * Sets Fields Checksum.
     */
	public void setFieldsChecksum() {
	   throw new UnsupportedOperationException();
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs not handled here fall through to the dynamic feature lookup, which is the only place
		// the resolve flag matters.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getInvertMatch();
			case 1:
				return getOptional();
			case 2:
				return getChecksum();
		}
		return eDynamicGet(eFeature, resolve);
	}


	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInvertMatch((Boolean)newValue);
				return;
			case 1:
				setOptional((Boolean)newValue);
				return;
			case 2:
				// The cast throws ClassCastException for a non-Integer value; null is accepted and
				// stored.
				setChecksum((Integer)newValue);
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
				// Resets to 0 through setChecksum, so listeners are notified of the reset.
				setChecksum(CHECKSUM_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}


	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1:
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2:
				// Example: a checksum of 0 gives false, 7 gives true, and null gives true because
				// 0.equals(null) is false.
				return CHECKSUM_EDEFAULT == null ? checksum != null : !CHECKSUM_EDEFAULT.equals(checksum);
		}
		return eDynamicIsSet(eFeature);
	}



	public String toString() {
		// A proxy gets only the superclass text; otherwise the result is that text followed by a
		// suffix such as " (checksum: 5)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (checksum: ");
		result.append(checksum);
		result.append(')');
		return result.toString();
	}


    /**
     * Returns equality.
     */
    public boolean equals(Object object) {
        if (object == this)
            return true;

        boolean result = false;
        // Requires the inherited parts to be equal and the checksums to be equal by value, with
        // two null checksums counted as equal.
        if (super.equals(object) && object instanceof TerminalFieldsChecksum) {
            TerminalFieldsChecksum tfc = (TerminalFieldsChecksum) object;
            result = (tfc.getChecksum() == null ?
                      getChecksum() == null :
                      tfc.getChecksum().equals(getChecksum()));
      
        }
        return result;
    }
     
    /**
     * Returns the hash code.
     */
     private int getHC(Object obj) {
         // A null value contributes 0, so a null checksum does not throw.
         return (obj == null) ? 0 : obj.hashCode();
     }  
    
    
     
     /**
      * Returns the hash code, cached after the first computation.
      */
      public int hashCode() {
          // Caches the sum of the superclass hash and the checksum hash; 0 marks an uncomputed
          // value, so a sum of exactly 0 is recomputed each time.
          if (hashCode == 0) {
              int result = super.hashCode() + getHC(checksum);
              hashCode = result;
          }
          return hashCode;
      }

} //TerminalFieldsChecksumImpl
