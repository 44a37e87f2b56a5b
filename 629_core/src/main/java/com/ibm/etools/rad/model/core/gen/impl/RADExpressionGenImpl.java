/*
 * Holds one expression string plus a flag marking it as explicitly set, and maps generic
 * reflective feature calls onto it. Each reflective method casts the feature and gets its id from
 * the RADExpression class. It handles id 0 as the expression and hands any other id to the base
 * implementation. getExpression falls back to the default declared on the feature while the flag
 * is false, whereas refBasicValue returns null in that case. The basic set and unset methods
 * change field and flag together and return a notification that unsetExpression passes to notify.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.RADExpressionGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class RADExpressionGenImpl extends RADBaseImpl implements RADExpressionGen, RADBase {
public static final String copyright = "(c) Copyright Example Vendor 2003.";
/**
 * Stored expression, significant only while setExpression is true; an explicit null counts as set.
 */
protected String expression = null;
protected boolean setExpression = false;

protected RADExpressionGenImpl() {
	super();
}

/**
 * Sets the RADExpression metaclass before running the inherited delegate setup, then returns this
 * instance.
 */
public RefObject initInstance() {
	refSetMetaObject(this.eClassRADExpression());
	initInstanceDelegates();
	return this;
}

public EClass eClassRADExpression() {
	return ((ModelPackage) RefRegister.getPackage("core.xmi")).getRADExpression();
}

public ModelPackage ePackageModel() {
	return (ModelPackage) RefRegister.getPackage("core.xmi");
}

/**
 * Example: with nothing stored, this returns the feature's declared default. Once refBasicSetValue
 * has stored "x" for id 0, it returns "x" until an unset clears the flag.
 */
public String getExpression() {
	if (setExpression)
		return expression;
	else
		return (String) ((RefStructuralFeature) ePackageModel().getRADExpression_Expression()).refGetDefaultValue();
}
/**
 * A set accessor method for setting the expression feature.
 */
public void setExpression(String newExpression) {
	refSetValueForSimpleSF(ePackageModel().getRADExpression_Expression(), expression, newExpression);
}

/**
 * Fires the notification that refBasicUnsetValue returns, so the field and flag are already
 * cleared when notify receives it.
 */
public void unsetExpression() {
	notify(refBasicUnsetValue(ePackageModel().getRADExpression_Expression()));
}

public boolean isSetExpression() {
	return setExpression;
}

public Object refValue(RefStructuralFeature refFeature) {
	EStructuralFeature sf = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		return super.refValue(refFeature);
	}
	// Feature ids are positions within the RADExpression class; id 0 is the expression, and any
	// other id is resolved by the base class.
	switch (((InternalEClassifier) eClassRADExpression()).getEFeatureId(sf)) {
		case 0 :
			return getExpression();
		default :
			return super.refValue(refFeature);
	}
}

public Object refBasicValue(RefStructuralFeature refFeature) {
	EStructuralFeature sf = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		return super.refBasicValue(refFeature);
	}
	switch (((InternalEClassifier) eClassRADExpression()).getEFeatureId(sf)) {
		case 0 :
			return setExpression ? expression : null;
		default :
			return super.refBasicValue(refFeature);
	}
}

public boolean refIsSet(RefStructuralFeature refFeature) {
	EStructuralFeature sf = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		return super.refIsSet(refFeature);
	}
	switch (((InternalEClassifier) eClassRADExpression()).getEFeatureId(sf)) {
		case 0 :
			return isSetExpression();
		default :
			return super.refIsSet(refFeature);
	}
}

public void refSetValue(RefStructuralFeature refFeature, Object value) {
	EStructuralFeature sf = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		super.refSetValue(refFeature, value);
	}
	switch (((InternalEClassifier) eClassRADExpression()).getEFeatureId(sf)) {
		case 0 :
			setExpression((String) value);
			return;
		default :
			super.refSetValue(refFeature, value);
			return;
	}
}

public Notification refBasicSetValue(RefStructuralFeature refFeature, Object value) {
	EStructuralFeature sf = null;
	Object oldValue = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		return super.refBasicSetValue(refFeature, value);
	}
	switch (((InternalEClassifier) eClassRADExpression()).getEFeatureId(sf)) {
		case 0 :
				// Keeps the previous raw field content, null when never set, as the old value, and
				// marks the feature set even for a null value; the notification is returned
				// without being sent.
				oldValue = expression;
				expression = (String) value;
				setExpression = true;
			return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getRADExpression_Expression(), oldValue, value);
		default :
			return super.refBasicSetValue(refFeature, value);
	}
}

public void refUnsetValue(RefStructuralFeature refFeature) {
	EStructuralFeature sf = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		super.refUnsetValue(refFeature);
	}
	switch (((InternalEClassifier) eClassRADExpression()).getEFeatureId(sf)) {
		case 0 :
			unsetExpression();
			return;
		default :
			super.refUnsetValue(refFeature);
			return;
	}
}

public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
	EStructuralFeature sf = null;
	Object oldValue = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		return super.refBasicUnsetValue(refFeature);
	}
	switch (((InternalEClassifier) eClassRADExpression()).getEFeatureId(sf)) {
		case 0 :
				// Clearing the flag before getExpression is called makes the reported new value
				// the feature default rather than null.
				oldValue = expression;
				expression = null;
				setExpression = false;
			return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getRADExpression_Expression(), oldValue, getExpression());
		default :
			return super.refBasicUnsetValue(refFeature);
	}
}

/**
 * Example: with expression "a+b" set, this returns super.toString() followed by " (expression:
 * a+b)"; when unset it returns only super.toString().
 */
public String toString() {
	StringBuffer result = new StringBuffer("(");
	boolean empty = true;
	boolean comma = false;
	if (isSetExpression()) {
		if (comma)
			result.append(", ");
		empty = false;
		comma = true;
		result.append("expression: ");
		result.append(expression);
	}
	result.append(")");
	return empty ? super.toString() : super.toString() + " " + result.toString();
}
}
