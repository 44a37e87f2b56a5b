/*
 * Holds the two number-encoding features shared by its subclasses: encodingNull, an unsettable
 * enum, and encodingNullValue, a plain string. Each setter stores the value and, when listeners
 * are attached, sends an EMF notification with feature ID 0 or 1.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation of MRCWFBaseNumberRep (written for the build: MRCWFNumberRepImpl extends it and reads
 * its fields; features 0 encodingNull, 1 encodingNullValue as the package creates them).
 */
public abstract class MRCWFBaseNumberRepImpl extends MRCWFSimpleTDImpl implements MRCWFBaseNumberRep {

	protected static final MREncodingNullKind ENCODING_NULL_EDEFAULT = MREncodingNullKind.NULL_LOGICAL_VALUE_LITERAL;

	protected MREncodingNullKind encodingNull = ENCODING_NULL_EDEFAULT;

	/**
	 * Records whether encodingNull was set explicitly, apart from its value, and stays true even
	 * when the set value equals the default.
	 */
	protected boolean encodingNullESet = false;

	protected static final String ENCODING_NULL_VALUE_EDEFAULT = "0"; //$NON-NLS-1$

	protected String encodingNullValue = ENCODING_NULL_VALUE_EDEFAULT;

	protected MRCWFBaseNumberRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCWFBaseNumberRep();
	}

	public MREncodingNullKind getEncodingNull() {
		return encodingNull;
	}

	public void setEncodingNull(MREncodingNullKind newEncodingNull) {
		MREncodingNullKind oldEncodingNull = encodingNull;
		// A null argument is stored as the default, yet the feature still counts as set. For
		// example, setEncodingNull(null) leaves getEncodingNull() at NULL_LOGICAL_VALUE_LITERAL
		// and isSetEncodingNull() true.
		encodingNull = newEncodingNull == null ? ENCODING_NULL_EDEFAULT : newEncodingNull;
		boolean oldSet = encodingNullESet;
		encodingNullESet = true;
		// The final argument tells listeners whether the set state changed: it is true on the
		// first set after construction or after unset, and false on later sets.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEncodingNull, encodingNull, !oldSet));
	}

	public void unsetEncodingNull() {
		MREncodingNullKind oldEncodingNull = encodingNull;
		boolean oldSet = encodingNullESet;
		encodingNull = ENCODING_NULL_EDEFAULT;
		encodingNullESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldEncodingNull, ENCODING_NULL_EDEFAULT, oldSet));
	}

	public boolean isSetEncodingNull() {
		return encodingNullESet;
	}

	public String getEncodingNullValue() {
		return encodingNullValue;
	}

	public void setEncodingNullValue(String newEncodingNullValue) {
		String oldValue = encodingNullValue;
		encodingNullValue = newEncodingNullValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldValue, encodingNullValue));
	}

	public boolean isSetEncodingNullValue() {
		// There is no flag for this feature; its set state is inferred from the value. Setting "0"
		// makes it read as not set, and setting null makes it read as set, since "0".equals(null)
		// is false.
		return !ENCODING_NULL_VALUE_EDEFAULT.equals(encodingNullValue);
	}

} //MRCWFBaseNumberRepImpl
