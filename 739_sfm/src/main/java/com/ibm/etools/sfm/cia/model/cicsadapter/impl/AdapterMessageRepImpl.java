/* Own gap (see AdapterMessageSetRepImpl): the message representation of the CICS adapter wire format, with its COBOL name. */
package com.ibm.etools.sfm.cia.model.cicsadapter.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterPackage;

/**
 * Adds one String feature, the COBOL name, to the core message representation and routes the
 * reflective eGet, eSet, eUnset and eIsSet calls for its feature ID to it; other IDs go to the
 * superclass.
 */
public class AdapterMessageRepImpl extends MRMessageRepImpl implements AdapterMessageRep {
	protected String cobolName;

	protected AdapterMessageRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return CICSAdapterPackage.eINSTANCE.getAdapterMessageRep();
	}

	public String getCobolName() {
		return cobolName;
	}

	/**
	 * The notification goes out only when adapters are listening, and it carries the old and new
	 * values under the COBOL name feature ID.
	 */
	public void setCobolName(String newCobolName) {
		String old = cobolName;
		cobolName = newCobolName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CICSAdapterPackage.ADAPTER_MESSAGE_REP__COBOL_NAME, old, cobolName));
	}

	/**
	 * resolve and coreType make no difference for a plain string value.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		if (featureID == CICSAdapterPackage.ADAPTER_MESSAGE_REP__COBOL_NAME)
			return getCobolName();
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		if (featureID == CICSAdapterPackage.ADAPTER_MESSAGE_REP__COBOL_NAME)
			setCobolName((String) newValue);
		else
			super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting writes null, which still fires a SET notification, and eIsSet then reports false
	 * because it tests for null.
	 */
	public void eUnset(int featureID) {
		if (featureID == CICSAdapterPackage.ADAPTER_MESSAGE_REP__COBOL_NAME)
			setCobolName(null);
		else
			super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		if (featureID == CICSAdapterPackage.ADAPTER_MESSAGE_REP__COBOL_NAME)
			return cobolName != null;
		return super.eIsSet(featureID);
	}
}
