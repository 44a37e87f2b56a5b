/*
 * Stores the three references of a condition statement: an expression, the sequence for the if
 * branch and the sequence for the else branch, each with its own set flag. Getters resolve stored
 * proxies lazily and cache the result in the field; setters and unsetters pass the feature and the
 * current value to inherited reference-object helpers. The reflective methods turn a feature into
 * its id in the Condition class and send 0, 1 and 2 to the expression, if and else accessors,
 * leaving other ids to the superclass. The refBasic methods read and write fields and flags
 * directly and return change notifications.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.Sequence;
import com.ibm.etools.rad.model.core.Statement;
import com.ibm.etools.rad.model.core.gen.ConditionGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.StatementImpl;

public abstract class ConditionGenImpl extends StatementImpl implements ConditionGen, Statement {

	public static final String copyright = "(c) Copyright Example Vendor 2003.";
	protected RADExpression radExpression = null;
	/**
	 * The two branch fields are independent: either may be set while the other is unset, and an
	 * unset branch reads as null through refBasicValue.
	 */
	protected Sequence if_ = null;
	protected Sequence else_ = null;
	/**
	 * Flags record set state apart from the values; refBasicSetValue sets them to true even for
	 * null, so a condition can report an else branch as set while it holds null.
	 */
	protected boolean setRADExpression = false;
	protected boolean setIf = false;
	protected boolean setElse = false;

	protected ConditionGenImpl() {
		super();
	}

	/**
	 * Binds the instance to the Condition class of the registered package, runs the inherited
	 * delegate setup, and returns this for chaining.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassCondition());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassCondition() {
		// The registry is queried on every call; the returned class supplies the feature ids used
		// by all reflective methods below.
		return ((ModelPackage) RefRegister.getPackage("core.xmi")).getCondition();
	}

	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	public RADExpression getRADExpression() {
		try {
			// Any exception from resolution is caught and turned into null without changing the
			// field or the flag.
			if (radExpression == null)
				return null;
			// The resolved object replaces the stored proxy; a null result also clears
			// setRADExpression, so isSetRADExpression() turns false.
			radExpression = (RADExpression) ((InternalProxy) radExpression).resolve(this);
			if (radExpression == null)
				setRADExpression = false;
			return radExpression;
		} catch (Exception _ex) {
			return null;
		}
	}

	public void setRADExpression(RADExpression newRADExpression) {
		// Hands the feature, the current value and the new value to the inherited helper rather
		// than assigning radExpression here.
		refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getCondition_RADExpression(), radExpression, newRADExpression);
	}

	public void unsetRADExpression() {
		refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getCondition_RADExpression(), radExpression);
	}

	public boolean isSetRADExpression() {
		return setRADExpression;
	}

	public Sequence getIf() {
		try {
			if (if_ == null)
				return null;
			if_ = (Sequence) ((InternalProxy) if_).resolve(this);
			if (if_ == null)
				setIf = false;
			return if_;
		} catch (Exception _ex) {
			return null;
		}
	}

	public void setIf(Sequence newIf) {
		refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getCondition_If(), if_, newIf);
	}

	public void unsetIf() {
		refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getCondition_If(), if_);
	}

	public boolean isSetIf() {
		return setIf;
	}

	public Sequence getElse() {
		try {
			if (else_ == null)
				return null;
			// Resolution goes through the proxy interface, so a stored value that does not
			// implement InternalProxy fails the cast, and the catch then returns null.
			else_ = (Sequence) ((InternalProxy) else_).resolve(this);
			if (else_ == null)
				setElse = false;
			return else_;
		} catch (Exception _ex) {
			return null;
		}
	}

	public void setElse(Sequence newElse) {
		refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getCondition_Else(), else_, newElse);
	}

	public void unsetElse() {
		refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getCondition_Else(), else_);
	}

	public boolean isSetElse() {
		return setElse;
	}

	public Object refValue(RefStructuralFeature _feature) {
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			// A feature that is not an EStructuralFeature has no id in this class, so it falls
			// back to the superclass.
			return super.refValue(_feature);
		}
		// 0 is the expression, 1 the if sequence, 2 the else sequence; any other id is an
		// inherited feature.
		switch (((InternalEClassifier) eClassCondition()).getEFeatureId(_sF)) {
			case 0 :
				return getRADExpression();
			case 1 :
				return getIf();
			case 2 :
				return getElse();
			default :
				return super.refValue(_feature);
		}
	}

	public Object refBasicValue(RefStructuralFeature _feature) {
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			return super.refBasicValue(_feature);
		}
		switch (((InternalEClassifier) eClassCondition()).getEFeatureId(_sF)) {
			case 0 :
				// No proxy resolution here, unlike refValue; a cleared flag gives null regardless
				// of what the field holds.
				if (!setRADExpression || radExpression == null)
					return null;
				if (((InternalProxy) radExpression).refIsDeleted()) {
					radExpression = null;
					setRADExpression = false;
				}
				return radExpression;
			case 1 :
				if (!setIf || if_ == null)
					return null;
				// A deleted if sequence is dropped: with setIf true and the sequence deleted, if_
				// and setIf are cleared and null is returned.
				if (((InternalProxy) if_).refIsDeleted()) {
					if_ = null;
					setIf = false;
				}
				return if_;
			case 2 :
				if (!setElse || else_ == null)
					return null;
				if (((InternalProxy) else_).refIsDeleted()) {
					else_ = null;
					setElse = false;
				}
				return else_;
			default :
				return super.refBasicValue(_feature);
		}
	}

	public boolean refIsSet(RefStructuralFeature _feature) {
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			return super.refIsSet(_feature);
		}
		switch (((InternalEClassifier) eClassCondition()).getEFeatureId(_sF)) {
			case 0 :
				return isSetRADExpression();
			case 1 :
				return isSetIf();
			case 2 :
				return isSetElse();
			default :
				return super.refIsSet(_feature);
		}
	}

	public void refSetValue(RefStructuralFeature _feature, Object _value) {
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			super.refSetValue(_feature, _value);
			return;
		}
		switch (((InternalEClassifier) eClassCondition()).getEFeatureId(_sF)) {
			case 0 :
				setRADExpression((RADExpression) _value);
				break;
			case 1 :
				setIf((Sequence) _value);
				break;
			case 2 :
				setElse((Sequence) _value);
				break;
			default :
				super.refSetValue(_feature, _value);
				break;
		}
	}

	public Notification refBasicSetValue(RefStructuralFeature _feature, Object _value) {
		RADExpression oldValue;
		Sequence oldValue1;
		Sequence oldValue2;
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			return super.refBasicSetValue(_feature, _value);
		}
		switch (((InternalEClassifier) eClassCondition()).getEFeatureId(_sF)) {
			case 0 :
				// Assigns without checking, so setting the expression to null leaves
				// isSetRADExpression() true; the notification pairs the old and new values with
				// kind code 1.
				oldValue = radExpression;
				radExpression = (RADExpression) _value;
				setRADExpression = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getCondition_RADExpression(), oldValue, _value);
			case 1 :
				oldValue1 = if_;
				if_ = (Sequence) _value;
				setIf = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getCondition_If(), oldValue1, _value);
			case 2 :
				oldValue2 = else_;
				else_ = (Sequence) _value;
				setElse = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getCondition_Else(), oldValue2, _value);
			default :
				return super.refBasicSetValue(_feature, _value);
		}
	}

	public void refUnsetValue(RefStructuralFeature _feature) {
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			super.refUnsetValue(_feature);
			return;
		}
		switch (((InternalEClassifier) eClassCondition()).getEFeatureId(_sF)) {
			case 0 :
				// Delegates to the typed unset methods instead of clearing fields, so the same
				// inherited helper path is used as for direct calls.
				unsetRADExpression();
				break;
			case 1 :
				unsetIf();
				break;
			case 2 :
				unsetElse();
				break;
			default :
				super.refUnsetValue(_feature);
				break;
		}
	}

	public Notification refBasicUnsetValue(RefStructuralFeature _feature) {
		RADExpression oldValue = null;
		Sequence oldValue1 = null;
		Sequence oldValue2 = null;
		EStructuralFeature _sF = null;
		try {
			_sF = (EStructuralFeature) _feature;
		} catch (ClassCastException _ex) {
			return super.refBasicUnsetValue(_feature);
		}
		switch (((InternalEClassifier) eClassCondition()).getEFeatureId(_sF)) {
			case 0 :
				// Clears value and flag together and reports the old value against null with kind
				// code 2.
				oldValue = radExpression;
				radExpression = null;
				setRADExpression = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getCondition_RADExpression(), oldValue, null);
			case 1 :
				oldValue1 = if_;
				if_ = null;
				setIf = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getCondition_If(), oldValue1, null);
			case 2 :
				oldValue2 = else_;
				else_ = null;
				setElse = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getCondition_Else(), oldValue2, null);
			default :
				return super.refBasicUnsetValue(_feature);
		}
	}
}
