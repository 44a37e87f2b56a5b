package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSOutlining;
import com.ibm.etools.mfs.MFSPackage;

/**
 * Model object holding four optional Boolean attributes (left, over, right, under). Each attribute
 * keeps a value field plus a set flag, so an explicit null can be told apart from never set.
 */
public class MFSOutliningImpl extends RefObjectImpl implements MFSOutlining, RefObject {

	protected MFSOutliningImpl() {
		super();
	}

	/**
	 * Binds this instance to its MFSOutlining metaclass before the delegates are initialised, so
	 * the feature lookups in the ref* methods find this class.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassMFSOutlining());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassMFSOutlining() {
		return ePackageMFS().getMFSOutlining();
	}

	public MFSPackage ePackageMFS() {
		// The package is looked up in the registry on every call rather than cached, so every
		// accessor depends on "MFS.xmi" being registered.
		return (MFSPackage) RefRegister.getPackage("MFS.xmi");
	}

	// LEFT begins
	protected boolean setLeft = false;
	/**
	 * Left field. The abstract state field for this object corresponding to the
	 * feature {@link MFSPackage#getMFSOutlining_Left left}.
	 */
	protected Boolean left = null;

	/**
	 * Gets the left field. The abstract state field for this object
	 * corresponding to the feature {@link MFSPackage#getMFSOutlining_Left
	 * left}. null initialValue indicates default value.
	 */
	public Boolean getLeft() {
		// The set flag decides, not the field. A left explicitly set to null returns null here
		// rather than the feature default.
		if (setLeft)
			return left;
		return (Boolean) ((RefStructuralFeature) ePackageMFS().getMFSOutlining_Left()).refGetDefaultValue();
	}

	public boolean isLeft() {
		Boolean aLeft = getLeft();
		// Null from either the field or the feature default reads as false.
		return aLeft != null ? aLeft.booleanValue() : false;
	}

	/**
	 * Sets the left field. The abstract state field for this object
	 * corresponding to the feature {@link MFSPackage#getMFSOutlining_Left
	 * left}. null initialValue indicates default value.
	 */
	public void setLeft(Boolean newLeft) {

		// The current field value is passed as the old value for the change notification. The
		// field itself is updated through refBasicSetValue, which also raises setLeft.
		refSetValueForSimpleSF(ePackageMFS().getMFSOutlining_Left(), this.left, newLeft);

	}

	// implements Attribute left's
	public void setLeft(boolean newLeft) {
		// Canonical Boolean constants are used so identical settings compare equal to the stored
		// value.
		Boolean aLeft = newLeft ? Boolean.TRUE : Boolean.FALSE;
		setLeft(aLeft);
	};

	/**
	 * To unset the left but just fire the oldSetting to the notify
	 */
	public void unsetLeft() {
		// Clears the field and flag, then fires the notification built by refBasicUnsetValue. The
		// new value it carries is the feature default.
		notify(refBasicUnsetValue(ePackageMFS().getMFSOutlining_Left()));
	}

	/** Return true if the left field has been set; false otherwise. */
	public boolean isSetLeft() {
		return this.setLeft;
	}

	// left ends

	// OVER begins
	protected boolean setOver = false;
	/**
	 * Over field. The abstract state field for this object corresponding to the
	 * feature {@link MFSPackage#getMFSOutlining_Over over}.
	 */
	protected Boolean over = null;

	/**
	 * Gets the over field. The abstract state field for this object
	 * corresponding to the feature {@link MFSPackage#getMFSOutlining_Over over}.
	 * null initialValue indicates default value.
	 */
	public Boolean getOver() {
		if (setOver)
			return over;
		return (Boolean) ((RefStructuralFeature) ePackageMFS().getMFSOutlining_Over()).refGetDefaultValue();
	}

	public boolean isOver() {
		Boolean aOver = getOver();
		return aOver != null ? aOver.booleanValue() : false;
	}

	/**
	 * Sets the over field. The abstract state field for this object
	 * corresponding to the feature {@link MFSPackage#getMFSOutlining_Over over}.
	 * null initialValue indicates default value.
	 */
	public void setOver(Boolean newOver) {

		refSetValueForSimpleSF(ePackageMFS().getMFSOutlining_Over(), this.over, newOver);
	}

	// implements Attribute over's
	public void setOver(boolean newOver) {
		Boolean aOver = newOver ? Boolean.TRUE : Boolean.FALSE;
		setOver(aOver);
	};

	/**
	 * To unset the over but just fire the oldSetting to the notify
	 */
	public void unsetOver() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSOutlining_Over()));
	}

	/** Return true if the over field has been set; false otherwise. */
	public boolean isSetOver() {
		return this.setOver;
	}

	// over ends

	// RIGHT begins
	protected boolean setRight = false;
	/**
	 * Right field. The abstract state field for this object corresponding to the
	 * feature {@link MFSPackage#getMFSOutlining_Right right}.
	 */
	protected Boolean right = null;

	/**
	 * Gets the right field. The abstract state field for this object
	 * corresponding to the feature {@link MFSPackage#getMFSOutlining_Right
	 * right}. null initialValue indicates default value.
	 */
	public Boolean getRight() {
		if (setRight)
			return right;
		return (Boolean) ((RefStructuralFeature) ePackageMFS().getMFSOutlining_Right()).refGetDefaultValue();
	}

	public boolean isRight() {
		Boolean aRight = getRight();
		return aRight != null ? aRight.booleanValue() : false;
	}

	/**
	 * Sets the right field. The abstract state field for this object
	 * corresponding to the feature {@link MFSPackage#getMFSOutlining_Right
	 * right}. null initialValue indicates default value.
	 */
	public void setRight(Boolean newRight) {

		refSetValueForSimpleSF(ePackageMFS().getMFSOutlining_Right(), this.right, newRight);
	}

	// implements Attribute Right's
	public void setRight(boolean newRight) {
		Boolean aRight = newRight ? Boolean.TRUE : Boolean.FALSE;
		setRight(aRight);
	};

	/**
	 * To unset the right but just fire the oldSetting to the notify
	 */
	public void unsetRight() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSOutlining_Right()));
	}

	/** Return true if the right field has been set; false otherwise. */
	public boolean isSetRight() {
		return this.setRight;
	}

	// right ends

	// UNDER begins
	protected boolean setUnder = false;
	/**
	 * Under field. The abstract state field for this object corresponding to the
	 * feature {@link MFSPackage#getMFSOutlining_Under Under}.
	 */
	protected Boolean under = null;

	/**
	 * Gets the Under field. The abstract state field for this object
	 * corresponding to the feature {@link MFSPackage#getMFSOutlining_Under
	 * Under}. null initialValue indicates default value.
	 */
	public Boolean getUnder() {
		if (setUnder)
			return under;
		return (Boolean) ((RefStructuralFeature) ePackageMFS().getMFSOutlining_Under()).refGetDefaultValue();
	}

	public boolean isUnder() {
		Boolean aUnder = getUnder();
		return aUnder != null ? aUnder.booleanValue() : false;
	}

	/**
	 * Sets the Under field. The abstract state field for this object
	 * corresponding to the feature {@link MFSPackage#getMFSOutlining_Under
	 * Under}. null initialValue indicates default value.
	 */
	public void setUnder(Boolean newUnder) {

		refSetValueForSimpleSF(ePackageMFS().getMFSOutlining_Under(), this.under, newUnder);
	}

	// implements Attribute Under's
	public void setUnder(boolean newUnder) {
		Boolean aUnder = newUnder ? Boolean.TRUE : Boolean.FALSE;
		setUnder(aUnder);
	};

	/**
	 * To unset the Under but just fire the oldSetting to the notify
	 */
	public void unsetUnder() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSOutlining_Under()));
	}

	/** Return true if the under field has been set; false otherwise. */
	public boolean isSetUnder() {
		return this.setUnder;
	}

	// Under ends

	/**
	 * Get the attribute's value
	 */

	public Object refValue(RefStructuralFeature refSF) {

		Object oldValue = null;
		EStructuralFeature sf;

		try {
			// A feature that is not an EStructuralFeature cannot be resolved to an id here, so the
			// superclass handles it.
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			return super.refValue(refSF);
		}

		// The feature ids 0 to 3 follow the order of the features in the MFSOutlining metaclass.
		// Reordering the model features silently remaps these cases.
		switch (((InternalEClassifier) eClassMFSOutlining()).getEFeatureId(sf)) {

		case 0:
			return getLeft();
		case 1:
			return getOver();
		case 2:
			return getRight();
		case 3:
			return getUnder();
		default:
			return super.refValue(refSF);
		}
	}

	/**
	 * Get the attribute's value without notification
	 */

	public Object refBasicValue(RefStructuralFeature refSF) {

		Object oldValue = null;
		EStructuralFeature sf;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			return super.refBasicValue(refSF);
		}

		switch (((InternalEClassifier) eClassMFSOutlining()).getEFeatureId(sf)) {

		case 0:
			// The raw stored state, without the default. Unset reads as null, unlike getLeft,
			// which falls back to the feature default.
			return setLeft ? left : null;
		case 1:
			return setOver ? over : null;
		case 2:
			return setRight ? right : null;
		case 3:
			return setUnder ? under : null;
		default:
			return super.refBasicValue(refSF);
		}
	}

	/**
	 * Get the attribute's value isSet or not
	 */

	public boolean refIsSet(RefStructuralFeature refSF) {

		Object oldValue = null;
		EStructuralFeature sf;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			return super.refIsSet(refSF);
		}

		switch (((InternalEClassifier) eClassMFSOutlining()).getEFeatureId(sf)) {

		case 0:
			return isSetLeft();
		case 1:
			return isSetOver();
		case 2:
			return isSetRight();
		case 3:
			return isSetUnder();
		default:
			return super.refIsSet(refSF);
		}
	}

	/**
	 * Set the attribute's value
	 */

	public void refSetValue(RefStructuralFeature refSF, Object value) {

		EStructuralFeature sf = null;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			super.refSetValue(refSF, value);
			return;
		}

		switch (((InternalEClassifier) eClassMFSOutlining()).getEFeatureId(sf)) {

		case 0:
			// String input, as read from a serialised model, is parsed with Boolean.valueOf, so
			// any text other than "true" (ignoring case) becomes FALSE. Any other non-Boolean
			// value throws ClassCastException.
			Boolean leftBASet = (value instanceof String) ? Boolean.valueOf((String) value) : (Boolean) value;
			setLeft(leftBASet);
			return;
		case 1:
			Boolean overBASet = (value instanceof String) ? Boolean.valueOf((String) value) : (Boolean) value;
			setOver(overBASet);
			return;
		case 2:
			Boolean rightBASet = (value instanceof String) ? Boolean.valueOf((String) value) : (Boolean) value;
			setRight(rightBASet);
			return;
		case 3:
			Boolean underBASet = (value instanceof String) ? Boolean.valueOf((String) value) : (Boolean) value;
			setUnder(underBASet);
			return;
		default:
			super.refSetValue(refSF, value);
			return;
		}
	}

	/**
	 * Set the attribute's value basically
	 */

	public Notification refBasicSetValue(RefStructuralFeature refSF, Object value) {

		Object oldValue = null;
		EStructuralFeature sf;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			return super.refBasicSetValue(refSF, value);
		}

		switch (((InternalEClassifier) eClassMFSOutlining()).getEFeatureId(sf)) {

		case 0:
			// Assigns the value and marks the feature set without notifying anyone. The caller
			// receives the SET notification (type 1) and decides whether to fire it.
			Notification leftNotification = null;
			Boolean leftOld = left;
			left = (Boolean) value;
			setLeft = true;
			leftNotification = new NotificationImpl(refDelegateOwner(), 1,
					ePackageMFS().getMFSOutlining_Left(), leftOld, value);
			return leftNotification;

		case 1:
			Notification overNotification = null;
			Boolean overOld = this.over;
			this.over = (Boolean) value;
			setOver = true;
			overNotification = new NotificationImpl(refDelegateOwner(), 1,
					ePackageMFS().getMFSOutlining_Over(), overOld, value);
			return overNotification;

		case 2:
			Notification rightNotification = null;
			Boolean rightOld = this.right;
			this.right = (Boolean) value;
			setRight = true;
			rightNotification = new NotificationImpl(refDelegateOwner(), 1,
					ePackageMFS().getMFSOutlining_Right(), rightOld, value);
			return rightNotification;

		case 3:
			Notification underNotification = null;
			Boolean underOld = this.under;
			this.under = (Boolean) value;
			setUnder = true;
			underNotification = new NotificationImpl(refDelegateOwner(), 1,
					ePackageMFS().getMFSOutlining_Under(), underOld, value);
			return underNotification;

		default:
			return super.refBasicSetValue(refSF, value);
		}
	}

	/**
	 * Attribute unset
	 */

	public void refUnsetValue(RefStructuralFeature refSF) {

		EStructuralFeature sf = null;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			super.refUnsetValue(refSF);
			return;
		}
		switch (((InternalEClassifier) eClassMFSOutlining()).getEFeatureId(sf)) {

		case 0:
			unsetLeft();
			return;
		case 1:
			unsetOver();
			return;
		case 2:
			unsetRight();
			return;
		case 3:
			unsetUnder();
			return;
		default:
			super.refUnsetValue(refSF);
			return;
		}
	}

	/**
	 * Attribute unset, but without notification
	 */

	public Notification refBasicUnsetValue(RefStructuralFeature refSF) {

		Object oldValue = null;
		EStructuralFeature sf;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			return super.refBasicUnsetValue(refSF);
		}

		switch (((InternalEClassifier) eClassMFSOutlining()).getEFeatureId(sf)) {

		case 0:
			Notification leftNotification = null;
			Boolean leftOld = left;
			// Unset restores the never-set state. The notification (type 2) is built after the
			// flag is cleared, so its new value is the feature default returned by getLeft.
			left = null;
			setLeft = false;
			leftNotification = new NotificationImpl(refDelegateOwner(), 2,
					ePackageMFS().getMFSOutlining_Left(), leftOld, getLeft());
			return leftNotification;

		case 1:
			Notification overNotification = null;
			Boolean overOld = this.over;
			this.over = null;
			setOver = false;
			overNotification = new NotificationImpl(refDelegateOwner(), 2,
					ePackageMFS().getMFSOutlining_Over(), overOld, getOver());
			return overNotification;

		case 2:
			Notification rightNotification = null;
			Boolean rightOld = this.right;
			this.right = null;
			setRight = false;
			rightNotification = new NotificationImpl(refDelegateOwner(), 2,
					ePackageMFS().getMFSOutlining_Right(), rightOld, getRight());
			return rightNotification;

		case 3:
			Notification underNotification = null;
			Boolean underOld = this.under;
			this.under = null;
			setUnder = false;
			underNotification = new NotificationImpl(refDelegateOwner(), 2,
					ePackageMFS().getMFSOutlining_Under(), underOld, getUnder());
			return underNotification;

		default:
			return super.refBasicUnsetValue(refSF);
		}
	}

	/**
	 * Lists only attributes that are set, in the fixed order left, over, right, under. For
	 * example, with only over=true and under=false set, this yields "<super> (over: true, under:
	 * false)".
	 */
	public String toString() {

		StringBuffer result = new StringBuffer("(");
		boolean isEmpty = true;
		boolean isFirst = true;

		if (isSetLeft()) {
			if (isFirst) {
				isFirst = false;
			} else {
				result.append(", ");
			}
			result.append("left: ");
			result.append(this.left);
			isEmpty = false;
		}

		if (isSetOver()) {
			if (isFirst) {
				isFirst = false;
			} else {
				result.append(", ");
			}
			result.append("over: ");
			result.append(this.over);
			isEmpty = false;
		}

		if (isSetRight()) {
			if (isFirst) {
				isFirst = false;
			} else {
				result.append(", ");
			}
			result.append("right: ");
			result.append(this.right);
			isEmpty = false;
		}

		if (isSetUnder()) {
			if (isFirst) {
				isFirst = false;
			} else {
				result.append(", ");
			}
			result.append("under: ");
			result.append(this.under);
			isEmpty = false;
		}

		result.append(")");
		// With nothing set, the bare superclass text is returned without empty parentheses.
		return isEmpty ? super.toString() : super.toString() + " " + result;
	}

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

}
