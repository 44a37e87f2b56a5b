/*
 * Backs a model object with two optional attributes: an enumerated control function and a string
 * literal. Each attribute keeps a stored value plus a separate set flag, and getters fall back to
 * the default declared on the feature's metadata while the flag is false. The typed setters turn
 * an int, Integer or name into an enum literal through the feature's enum type before storing it.
 * The generic refValue, refSetValue and unset methods route by feature id, with 0 for control
 * function and 1 for literal, and send any other feature to the superclass. Within this class,
 * only refBasicSetValue and refBasicUnsetValue write the fields and flags, and each returns a
 * notification describing the change.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSFunctionKey;
import com.ibm.etools.mfs.MFSPackage;

public class MFSFunctionKeyImpl extends RefObjectImpl implements MFSFunctionKey, RefObject {

    public static final String copyright = "(c) Copyright Example Vendor 2003.";//$NON-NLS-1$

    /**
     * Stays null until refBasicSetValue stores a literal, and readers check setControlFunction
     * first, so a null here with the flag true means the value was explicitly set to null.
     */
    protected EEnumLiteral controlFunction = null;
    protected String literal = null;

    /**
     * Each flag becomes true in refBasicSetValue and false in refBasicUnsetValue; getters,
     * refBasicValue and refIsSet test these flags instead of testing the fields for null.
     */
    protected boolean setControlFunction = false;
    protected boolean setLiteral = false;

protected MFSFunctionKeyImpl() {
   super();
}
/**
 * Binds this object to the function-key class of the package registered under "MFS.xmi" before
 * setting up delegates, and returns this so creation can be chained.
 */
public RefObject initInstance() {
   refSetMetaObject(eClassMFSFunctionKey());
   initInstanceDelegates();
   return this;
}
public EClass eClassMFSFunctionKey() {
   // Looks the package up in the registry on every call, so each feature accessor below pays for a
   // registry lookup.
   return ((MFSPackage)RefRegister.getPackage("MFS.xmi")).getMFSFunctionKey();
}
public MFSPackage ePackageMFS() {
   return (MFSPackage) RefRegister.getPackage("MFS.xmi");
}

public EEnumLiteral getLiteralControlFunction() {
	if (setControlFunction) {
		return controlFunction;
	}
	else {
		// An unset attribute reports the default declared on the feature, which can itself be
		// null.
		return (EEnumLiteral) ((RefStructuralFeature)ePackageMFS().getMFSFunctionKey_ControlFunction()).refGetDefaultValue();
	}
}
/**
 * Boxes the literal's int value and returns null when there is no literal, either stored or
 * default.
 */
public Integer getControlFunction() {
   RefEnumLiteral lit = getLiteralControlFunction();
   if (null != lit)
      return new Integer(lit.intValue());
   else
      return null;
}
/**
 * Returns 0 when there is no literal, so callers cannot tell that case apart from a literal whose
 * value is 0.
 */
public int getValueControlFunction() {
   RefEnumLiteral lit = getLiteralControlFunction();
   if (null != lit)
      return lit.intValue();
   else
      return 0;
}
public String getStringControlFunction() {
   RefEnumLiteral lit = getLiteralControlFunction();
   if (null != lit)
      return lit.toString();
   else
      return null;
}

public void setControlFunction(EEnumLiteral newControlFunction) throws EnumerationException {
	// Passes the current field as the old value so the superclass can compare it with the new
	// literal.
	refSetValueForEnumAttribute(ePackageMFS().getMFSFunctionKey_ControlFunction(), controlFunction, newControlFunction);
}
public void setControlFunction(Integer newControlFunction) throws EnumerationException {
  // Unboxing a null Integer throws NullPointerException before the lookup runs.
  EEnumLiteral lit =
     (EEnumLiteral) ((RefEnum)((RefStructuralFeature) ePackageMFS().getMFSFunctionKey_ControlFunction()).refType()).refLiteralFor(newControlFunction.intValue());
  if (null == lit)
     throw new EnumerationException();
  setControlFunction(lit);
}
public void setControlFunction(int newControlFunction) throws EnumerationException {
  EEnumLiteral lit =
     (EEnumLiteral) ((RefEnum)((RefStructuralFeature) ePackageMFS().getMFSFunctionKey_ControlFunction()).refType()).refLiteralFor(newControlFunction);
  // A number with no matching literal throws EnumerationException and leaves the stored value and
  // flag unchanged.
  if (null == lit)
     throw new EnumerationException();
  setControlFunction(lit);
}
public void setControlFunction(String newControlFunction) throws EnumerationException {
  EEnumLiteral lit =
     (EEnumLiteral) ((RefEnum)((RefStructuralFeature) ePackageMFS().getMFSFunctionKey_ControlFunction()).refType()).refLiteralFor(newControlFunction);
  if (null == lit)
     throw new EnumerationException();
  setControlFunction(lit);
}
public void unsetControlFunction() {
	// refBasicUnsetValue clears the field and flag and builds the change event, and notify then
	// delivers it to listeners.
	notify(refBasicUnsetValue(ePackageMFS().getMFSFunctionKey_ControlFunction()));
}
public boolean isSetControlFunction() {
	return setControlFunction;
}

public String getLiteral() {
	if (setLiteral) {
		return literal;
	}
	else {
		// With the flag false, the literal falls back to the feature's declared default.
		return (String) ((RefStructuralFeature)ePackageMFS().getMFSFunctionKey_Literal()).refGetDefaultValue();
	}
}
public void setLiteral(String newLiteral) {
	refSetValueForSimpleSF(ePackageMFS().getMFSFunctionKey_Literal(), literal, newLiteral);
}
public void unsetLiteral() {
	notify(refBasicUnsetValue(ePackageMFS().getMFSFunctionKey_Literal()));
}
public boolean isSetLiteral() {
	return setLiteral;
}

/* (non-Javadoc)
 * @see com.ibm.etools.emf.ref.RefObject#refValue(RefStructuralFeature)
 */
public Object refValue(RefStructuralFeature eFeature) {
	Object retValue = null;
	EStructuralFeature feature;
	try {
		// A feature that is not an EStructuralFeature cannot have an id in this class, so it goes
		// straight to the superclass.
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		return super.refValue(eFeature);
	}
	switch (((InternalEClassifier)eClassMFSFunctionKey()).getEFeatureId(feature)) {
		case 0 : 
			// Returns the effective value, so an unset control function yields its default.
			return getLiteralControlFunction();
		case 1 : 
			return getLiteral();
	}
	return super.refValue(eFeature);
}

/**
 * @see com.ibm.etools.emf.ref.RefBaseObject#refBasicValue(RefStructuralFeature)
 */
public Object refBasicValue(RefStructuralFeature eFeature) {
	Object retValue = null;
	EStructuralFeature feature;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		return super.refBasicValue(eFeature);
	}
	switch (((InternalEClassifier)eClassMFSFunctionKey()).getEFeatureId(feature)) {
		case 0 : 
			// Gives the raw stored value: null while unset, unlike refValue, which substitutes the
			// default.
			return (setControlFunction ? controlFunction : null);
		case 1 : 
			return (setLiteral ? literal : null);
	}
	return super.refBasicValue(eFeature);
}

/* (non-Javadoc)
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature)
 */
public boolean refIsSet(RefStructuralFeature eFeature) {
	Object retValue = null;
	EStructuralFeature feature;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		return super.refIsSet(eFeature);
	}
	switch (((InternalEClassifier)eClassMFSFunctionKey()).getEFeatureId(feature)) {
		case 0 : 
			return isSetControlFunction();
		case 1 : 
			return isSetLiteral();
	}
	return super.refIsSet(eFeature);
}

/* (non-Javadoc)
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature, java.lang.Object)
 */
public void refSetValue(RefStructuralFeature eFeature, Object newValue) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		super.refSetValue(eFeature, newValue);
	}
	switch (((InternalEClassifier)eClassMFSFunctionKey()).getEFeatureId(feature)) {
		case 0 : 
			// For id 0 the caller must pass an EEnumLiteral; an Integer or String here would fail
			// the cast instead of being converted the way the typed setters convert it.
			setControlFunction((EEnumLiteral) newValue);
			return;
		case 1 : 
			setLiteral((String) newValue);
			return;
	}
	super.refSetValue(eFeature, newValue);
}

/* (non-Javadoc)
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature, java.lang.Object)
 */
public Notification refBasicSetValue(RefStructuralFeature eFeature, Object newValue) {
	Object retValue = null;
	EStructuralFeature feature;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		return super.refBasicSetValue(eFeature, newValue);
	}
	Object oldValue;
	switch (((InternalEClassifier)eClassMFSFunctionKey()).getEFeatureId(feature)) {
		case 0 : 
			// The old value is captured before the field is overwritten so the notification can
			// carry both old and new values.
			oldValue = controlFunction;
			controlFunction = (EEnumLiteral) newValue;
			setControlFunction = true;
			// event type 1: set
			return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSFunctionKey_ControlFunction(), oldValue, newValue);
		case 1 : 
			oldValue = literal;
			literal = (String) newValue;
			setLiteral = true;
			return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSFunctionKey_Literal(), oldValue, newValue);
	}
	return super.refBasicSetValue(eFeature, newValue);
}

/* (non-Javadoc)
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature)
 */
public void refUnsetValue(RefStructuralFeature eFeature) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		super.refUnsetValue(eFeature);
	}
	switch (((InternalEClassifier)eClassMFSFunctionKey()).getEFeatureId(feature)) {
		case 0 : 
			unsetControlFunction();
			return;
		case 1 : 
			unsetLiteral();
			return;
	}
	super.refUnsetValue(eFeature);
}

/* (non-Javadoc)
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature)
 */
public Notification refBasicUnsetValue(RefStructuralFeature eFeature) {
	Object retValue = null;
	EStructuralFeature feature;
	try {
		feature = (EStructuralFeature) eFeature;
	} catch (ClassCastException e) {
		return super.refBasicUnsetValue(eFeature);
	}
	Object oldValue;
	switch (((InternalEClassifier)eClassMFSFunctionKey()).getEFeatureId(feature)) {
		case 0 : 
			oldValue = controlFunction;
			// The field and flag are cleared before the notification is built, so
			// getLiteralControlFunction then reports the default as the new value.
			controlFunction = null;
			setControlFunction = false;
			// event type 2: unset
			return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSFunctionKey_ControlFunction(), oldValue, getLiteralControlFunction());
		case 1 : 
			oldValue = literal;
			literal = null;
			setLiteral = false;
			// As with control function, the new value reported is the declared default, because
			// getLiteral runs after the flag is cleared.
			return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSFunctionKey_Literal(), oldValue, getLiteral());
	}
	return super.refBasicUnsetValue(eFeature);
}

/**
 * Lists only attributes whose flags are set. For example, with only literal set to "X" the result
 * is the superclass text plus " (literal: X)"; with neither set it is the superclass text alone;
 * firstTime decides whether a comma separator is needed.
 */
public String toString() {
	String s = "(";//$NON-NLS-1$
	boolean firstTime = true;
	boolean noAttribute = true;
	if (isSetControlFunction()) {
		if (! firstTime)
			s = s + ", ";//$NON-NLS-1$
		s = s + "controlFunction: " + controlFunction;//$NON-NLS-1$
		noAttribute = false;
		firstTime = false;
	}
	if (isSetLiteral()) {
		if (! firstTime)
			s = s + ", ";//$NON-NLS-1$
		s = s + "literal: " + literal;//$NON-NLS-1$
		noAttribute = false;
		firstTime = false;
	}
	s = s + ")";//$NON-NLS-1$
	if ((noAttribute))
		return super.toString();
	else
		return super.toString() + " " + s;//$NON-NLS-1$
}

}
