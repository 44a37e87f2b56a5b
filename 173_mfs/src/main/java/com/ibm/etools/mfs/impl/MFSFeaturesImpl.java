/*
 * Stores seven optional attributes of an MFS features model object. Five are Boolean flags (card,
 * dataEntryKeyboard, functionKeys, ignore, pen) and two are Integers (group, lineLength). Each
 * attribute pairs a wrapper-typed value field with a boolean set flag. Getters return the field
 * only while its flag is true; otherwise they return the default declared on the feature in the
 * package registered under "MFS.xmi". The reflective ref* methods map metaclass feature ids 0
 * through 6, in that attribute order, onto the typed accessors or straight onto the fields, and
 * pass every other feature to the superclass. Unsetting always builds a notification whose new
 * value is the restored default.
 */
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
import com.ibm.etools.mfs.MFSFeatures;
import com.ibm.etools.mfs.MFSPackage;

/**
 * Implementation of the MFSFeatures model object.
 */
public class MFSFeaturesImpl extends RefObjectImpl implements MFSFeatures, RefObject  {

	/**
	 * Attribute values. Null here means either never set, unset, or explicitly set to null; only
	 * the matching set flag below tells these apart.
	 */
	protected Boolean card = null;
	protected Boolean dataEntryKeyboard = null;
	protected Boolean functionKeys = null;
	protected Integer group = null;
	protected Boolean ignore = null;
	protected Integer lineLength = null;
	protected Boolean pen = null;
	/**
	 * Each flag becomes true in refBasicSetValue, even when the stored value is null, and false in
	 * refBasicUnsetValue. Getters, isSet methods, refBasicValue and toString all read these flags
	 * rather than testing the fields for null.
	 */
	protected boolean setCard = false;
	protected boolean setDataEntryKeyboard = false;
	protected boolean setFunctionKeys = false;
	protected boolean setGroup = false;
	protected boolean setIgnore = false;
	protected boolean setLineLength = false;
	protected boolean setPen = false;

	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

/**
 * Protected, so instances are not built directly with new from other packages; initInstance binds
 * the metaclass and delegates after construction.
 */
protected MFSFeaturesImpl() {
	super();
}

/**
 * @see com.ibm.etools.emf.ref.impl.InternalRefBaseObject#initInstance()
 */
public RefObject initInstance() {
	// The metaclass is set before initInstanceDelegates runs, and the method returns this.
	refSetMetaObject(eClassMFSFeatures());
	initInstanceDelegates();
	return this;
}

/**
 * @see com.ibm.etools.mfs.MFSFeatures#eClassMFSFeatures()
 */
public EClass eClassMFSFeatures() {
    // Looks the package up in RefRegister on every call; the cast throws ClassCastException if the
    // "MFS.xmi" entry is not an MFSPackage.
    return ((MFSPackage) RefRegister.getPackage("MFS.xmi")).getMFSFeatures();
}

public MFSPackage ePackageMFS() {
    // Shared by every accessor below to reach the feature objects, so each get, set and unset
    // repeats the registry lookup.
    return (MFSPackage) RefRegister.getPackage("MFS.xmi");
}

/**
 * @see com.ibm.etools.mfs.MFSFeatures#getCard()

 */
public java.lang.Boolean getCard(){
	// With setCard false, the declared default is returned instead of the field, so a never-set
	// and an unset card read the same; that default may itself be null.
	if (setCard) {
		return card;
	} else {
		return (java.lang.Boolean)ePackageMFS().getMFSFeatures_Card().refGetDefaultValue();
	}
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#isCard()

 */
public boolean isCard(){
	java.lang.Boolean refObject = getCard();
	// A null result, whether stored or default, reads as false.
	return ((refObject != null) ? refObject.booleanValue() : false);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setCard(java.lang.Boolean)
 */
public void setCard(java.lang.Boolean object) {
	// Hands the feature, the current field as the old value and the new wrapper, null included, to
	// the superclass helper; the field and flag are not touched here.
	refSetValueForSimpleSF(ePackageMFS().getMFSFeatures_Card(), card, object);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setCard(boolean)
 */
public void setCard(boolean b) {
	// Maps the primitive onto the shared Boolean constants, so no wrapper is allocated.
	setCard(b ? Boolean.TRUE : Boolean.FALSE);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#unsetCard()
 */
public void unsetCard() {
	// refBasicUnsetValue clears the field and flag and builds the unset notification, which notify
	// then dispatches.
	notify(refBasicUnsetValue(ePackageMFS().getMFSFeatures_Card()));
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#isSetCard()
 */
public boolean isSetCard() {
	// Reports the flag, not nullness: after setCard(null) via refBasicSetValue this is true while
	// getCard returns null.
	return setCard;
}

/**
 * @see com.ibm.etools.mfs.MFSFeatures#getDataEntryKeyboard()

 */
public java.lang.Boolean getDataEntryKeyboard(){
	if (setDataEntryKeyboard) {
		return dataEntryKeyboard;
	} else {
		// Same fallback as getCard: an unset value reads as the metamodel default for this
		// feature.
		return (java.lang.Boolean)ePackageMFS().getMFSFeatures_DataEntryKeyboard().refGetDefaultValue();
	}
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#isDataEntryKeyboard()

 */
public boolean isDataEntryKeyboard(){
	java.lang.Boolean refObject = getDataEntryKeyboard();
	// Null, stored or default, reads as false.
	return ((refObject != null) ? refObject.booleanValue() : false);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setDataEntryKeyboard(java.lang.Boolean)
 */
public void setDataEntryKeyboard(java.lang.Boolean object) {
	refSetValueForSimpleSF(ePackageMFS().getMFSFeatures_DataEntryKeyboard(), dataEntryKeyboard, object);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setDataEntryKeyboard(boolean)
 */
public void setDataEntryKeyboard(boolean b) {
	setDataEntryKeyboard(b ? Boolean.TRUE : Boolean.FALSE);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#unsetDataEntryKeyboard()
 */
public void unsetDataEntryKeyboard() {
	// Unset goes through refBasicUnsetValue, so listeners receive the default as the new value.
	notify(refBasicUnsetValue(ePackageMFS().getMFSFeatures_DataEntryKeyboard()));
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#isSetDataEntryKeyboard()
 */
public boolean isSetDataEntryKeyboard() {
	return setDataEntryKeyboard;
}

/**
 * @see com.ibm.etools.mfs.MFSFeatures#getFunctionKeys()

 */
public java.lang.Boolean getFunctionKeys(){
	if (setFunctionKeys) {
		return functionKeys;
	} else {
		// Returns the declared default whenever setFunctionKeys is false.
		return (java.lang.Boolean)ePackageMFS().getMFSFeatures_FunctionKeys().refGetDefaultValue();
	}
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#isFunctionKeys()

 */
public boolean isFunctionKeys(){
	java.lang.Boolean refObject = getFunctionKeys();
	// Null reads as false.
	return ((refObject != null) ? refObject.booleanValue() : false);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setFunctionKeys(java.lang.Boolean)
 */
public void setFunctionKeys(java.lang.Boolean object) {
	refSetValueForSimpleSF(ePackageMFS().getMFSFeatures_FunctionKeys(), functionKeys, object);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setFunctionKeys(boolean)
 */
public void setFunctionKeys(boolean b) {
	setFunctionKeys(b ? Boolean.TRUE : Boolean.FALSE);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#unsetFunctionKeys()
 */
public void unsetFunctionKeys() {
	// Clears field and flag, then dispatches the unset notification.
	notify(refBasicUnsetValue(ePackageMFS().getMFSFeatures_FunctionKeys()));
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#isSetFunctionKeys()
 */
public boolean isSetFunctionKeys() {
	return setFunctionKeys;
}

/**
 * @see com.ibm.etools.mfs.MFSFeatures#getGroup()

 */
public java.lang.Integer getGroup(){
	if (setGroup) {
		return group;
	} else {
		// The default is cast to Integer; a non-Integer default would throw ClassCastException
		// here.
		return (java.lang.Integer)ePackageMFS().getMFSFeatures_Group().refGetDefaultValue();
	}
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#getValueGroup()

 */
public int getValueGroup(){
	java.lang.Integer refObject = getGroup();
	// Null, stored or default, becomes 0, so a result of 0 cannot tell a stored zero from an
	// absent value.
	return ((refObject != null) ? refObject.intValue() : 0);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setGroup(java.lang.Integer)
 */
public void setGroup(java.lang.Integer object) {
	refSetValueForSimpleSF(ePackageMFS().getMFSFeatures_Group(), group, object);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setGroup(int)
 */
public void setGroup(int i) {
	// new Integer allocates a fresh wrapper on every call, unlike the Boolean setters that reuse
	// constants.
	setGroup(new Integer(i));
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#unsetGroup()
 */
public void unsetGroup() {
	// Afterwards getGroup falls back to the declared default.
	notify(refBasicUnsetValue(ePackageMFS().getMFSFeatures_Group()));
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#isSetGroup()
 */
public boolean isSetGroup() {
	return setGroup;
}

/**
 * @see com.ibm.etools.mfs.MFSFeatures#getIgnore()

 */
public java.lang.Boolean getIgnore(){
	if (setIgnore) {
		return ignore;
	} else {
		// Falls back to the declared default when setIgnore is false.
		return (java.lang.Boolean)ePackageMFS().getMFSFeatures_Ignore().refGetDefaultValue();
	}
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#isIgnore()

 */
public boolean isIgnore(){
	java.lang.Boolean refObject = getIgnore();
	// Null reads as false.
	return ((refObject != null) ? refObject.booleanValue() : false);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setIgnore(java.lang.Boolean)
 */
public void setIgnore(java.lang.Boolean object) {
	refSetValueForSimpleSF(ePackageMFS().getMFSFeatures_Ignore(), ignore, object);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setIgnore(boolean)
 */
public void setIgnore(boolean b) {
	setIgnore(b ? Boolean.TRUE : Boolean.FALSE);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#unsetIgnore()
 */
public void unsetIgnore() {
	// Clears field and flag, then dispatches the unset notification.
	notify(refBasicUnsetValue(ePackageMFS().getMFSFeatures_Ignore()));
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#isSetIgnore()
 */
public boolean isSetIgnore() {
	return setIgnore;
}

/**
 * @see com.ibm.etools.mfs.MFSFeatures#getLineLength()

 */
public java.lang.Integer getLineLength(){
	if (setLineLength) {
		return lineLength;
	} else {
		// As with group, the default must be an Integer or the cast throws.
		return (java.lang.Integer)ePackageMFS().getMFSFeatures_LineLength().refGetDefaultValue();
	}
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#getValueLineLength()

 */
public int getValueLineLength(){
	java.lang.Integer refObject = getLineLength();
	// Null becomes 0; for example, an unset lineLength with no declared default yields 0.
	return ((refObject != null) ? refObject.intValue() : 0);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setLineLength(java.lang.Integer)
 */
public void setLineLength(java.lang.Integer object) {
	refSetValueForSimpleSF(ePackageMFS().getMFSFeatures_LineLength(), lineLength, object);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setLineLength(int)
 */
public void setLineLength(int i) {
	// Wraps the primitive in a new Integer before delegating to the wrapper setter.
	setLineLength(new Integer(i));
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#unsetLineLength()
 */
public void unsetLineLength() {
	notify(refBasicUnsetValue(ePackageMFS().getMFSFeatures_LineLength()));
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#isSetLineLength()
 */
public boolean isSetLineLength() {
	return setLineLength;
}

/**
 * @see com.ibm.etools.mfs.MFSFeatures#getPen()

 */
public java.lang.Boolean getPen(){
	if (setPen) {
		return pen;
	} else {
		// Falls back to the declared default when setPen is false.
		return (java.lang.Boolean)ePackageMFS().getMFSFeatures_Pen().refGetDefaultValue();
	}
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#isPen()

 */
public boolean isPen(){
	java.lang.Boolean refObject = getPen();
	// Null reads as false.
	return ((refObject != null) ? refObject.booleanValue() : false);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setPen(java.lang.Boolean)
 */
public void setPen(java.lang.Boolean object) {
	refSetValueForSimpleSF(ePackageMFS().getMFSFeatures_Pen(), pen, object);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#setPen(boolean)
 */
public void setPen(boolean b) {
	setPen(b ? Boolean.TRUE : Boolean.FALSE);
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#unsetPen()
 */
public void unsetPen() {
	// Clears field and flag, then dispatches the unset notification.
	notify(refBasicUnsetValue(ePackageMFS().getMFSFeatures_Pen()));
}
/**
 * @see com.ibm.etools.mfs.MFSFeatures#isSetPen()
 */
public boolean isSetPen() {
	return setPen;
}

/* Interface methods */
/**
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refValue(RefStructuralFeature)
 */
public Object refValue(RefStructuralFeature feature) {
	EStructuralFeature eFeature = null;
	// A feature that is not an EStructuralFeature cannot have an id in this metaclass, so it goes
	// to the superclass.
	try {eFeature = (EStructuralFeature) feature;
	} catch (ClassCastException e) {return super.refValue(feature);}
	// Ids come from the MFSFeatures metaclass. 0 to 6 follow card, dataEntryKeyboard,
	// functionKeys, group, ignore, lineLength, pen, and this order must match every switch below.
	switch (((InternalEClassifier) eClassMFSFeatures()).getEFeatureId(eFeature)) {
		case 0:
			// Goes through the getter, so an unset feature yields its declared default.
			return getCard();
		case 1:
			return getDataEntryKeyboard();
		case 2:
			return getFunctionKeys();
		case 3:
			return getGroup();
		case 4:
			return getIgnore();
		case 5:
			return getLineLength();
		case 6:
			return getPen();
	default:
		return super.refValue(feature);
	}
}
/**
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refBasicValue(RefStructuralFeature)
 */
public Object refBasicValue(RefStructuralFeature feature) {
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;
	} catch (ClassCastException e) {return super.refBasicValue(feature);}
	// Same id mapping as refValue.
	switch (((InternalEClassifier) eClassMFSFeatures()).getEFeatureId(eFeature)) {
		case 0:
			// Unlike refValue, an unset feature yields null here rather than the default.
			return setCard ? card : null;
		case 1:
			return setDataEntryKeyboard ? dataEntryKeyboard : null;
		case 2:
			return setFunctionKeys ? functionKeys : null;
		case 3:
			return setGroup ? group : null;
		case 4:
			return setIgnore ? ignore : null;
		case 5:
			return setLineLength ? lineLength : null;
		case 6:
			return setPen ? pen : null;
	default:
		return super.refBasicValue(feature);
	}
}
/**
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refIsSet(RefStructuralFeature)
 */
public boolean refIsSet(RefStructuralFeature feature) {
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;
	} catch (ClassCastException e) {return super.refIsSet(feature);}
	// Each id maps to its isSet method, which reports the flag, not the value.
	switch (((InternalEClassifier) eClassMFSFeatures()).getEFeatureId(eFeature)) {
		case 0:
			return isSetCard();
		case 1:
			return isSetDataEntryKeyboard();
		case 2:
			return isSetFunctionKeys();
		case 3:
			return isSetGroup();
		case 4:
			return isSetIgnore();
		case 5:
			return isSetLineLength();
		case 6:
			return isSetPen();
	default:
		return super.refIsSet(feature);
	}
}
/**
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refSetValue(RefStructuralFeature, Object)
 */
public void refSetValue(RefStructuralFeature feature, Object newValue) {
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;
	} catch (ClassCastException e) {super.refSetValue(feature, newValue);}
	// Same id mapping; each case converts String input before calling the typed setter.
	switch (((InternalEClassifier) eClassMFSFeatures()).getEFeatureId(eFeature)) {
		case 0:
			if (newValue instanceof String) {
				// Boolean.valueOf yields TRUE only for "true" in any letter case, so "yes" or "1"
				// becomes FALSE.
				newValue = java.lang.Boolean.valueOf((String)newValue);
			}
			// Any other non-Boolean value makes this cast throw ClassCastException.
			setCard((java.lang.Boolean) newValue);
			return;
		case 1:
			if (newValue instanceof String) {
				newValue = java.lang.Boolean.valueOf((String)newValue);
			}
			setDataEntryKeyboard((java.lang.Boolean) newValue);
			return;
		case 2:
			if (newValue instanceof String) {
				newValue = java.lang.Boolean.valueOf((String)newValue);
			}
			setFunctionKeys((java.lang.Boolean) newValue);
			return;
		case 3:
			if (newValue instanceof String) {
				// Integer.valueOf parses decimal text: "80" becomes 80, while "8a" or an empty
				// string throws NumberFormatException.
				newValue = java.lang.Integer.valueOf((String)newValue);
			}
			setGroup((java.lang.Integer) newValue);
			return;
		case 4:
			if (newValue instanceof String) {
				newValue = java.lang.Boolean.valueOf((String)newValue);
			}
			setIgnore((java.lang.Boolean) newValue);
			return;
		case 5:
			if (newValue instanceof String) {
				newValue = java.lang.Integer.valueOf((String)newValue);
			}
			setLineLength((java.lang.Integer) newValue);
			return;
		case 6:
			if (newValue instanceof String) {
				newValue = java.lang.Boolean.valueOf((String)newValue);
			}
			setPen((java.lang.Boolean) newValue);
			return;
		default:
			super.refSetValue(feature, newValue);
			return;
	}
}
/**
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refBasicSetValue(RefStructuralFeature, Object)
 */
public Notification refBasicSetValue(RefStructuralFeature feature, Object newValue) {
	// Writes the field directly and marks the feature set without calling the typed setters. It
	// returns the notification instead of dispatching it, so the caller decides whether to notify.
	Object oldValue = null;
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;
	} catch (ClassCastException e) {return super.refBasicSetValue(feature, newValue);}
	// Event type 1 signals a changed value
	switch (((InternalEClassifier) eClassMFSFeatures()).getEFeatureId(eFeature)) {
		case 0:
			oldValue = card;
			// A non-Boolean value throws ClassCastException before the flag changes; null is
			// stored and still sets setCard to true.
			card = (java.lang.Boolean) newValue;
			setCard = true;
			// The notification carries the delegate owner as notifier and the raw old and new
			// field values.
			return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSFeatures_Card(), oldValue, newValue);
		case 1:
			oldValue = dataEntryKeyboard;
			dataEntryKeyboard = (java.lang.Boolean) newValue;
			setDataEntryKeyboard = true;
			return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSFeatures_DataEntryKeyboard(), oldValue, newValue);
		case 2:
			oldValue = functionKeys;
			functionKeys = (java.lang.Boolean) newValue;
			setFunctionKeys = true;
			return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSFeatures_FunctionKeys(), oldValue, newValue);
		case 3:
			oldValue = group;
			// An Integer is required; a String here throws, since only refSetValue parses text.
			group = (java.lang.Integer) newValue;
			setGroup = true;
			return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSFeatures_Group(), oldValue, newValue);
		case 4:
			oldValue = ignore;
			ignore = (java.lang.Boolean) newValue;
			setIgnore = true;
			return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSFeatures_Ignore(), oldValue, newValue);
		case 5:
			oldValue = lineLength;
			lineLength = (java.lang.Integer) newValue;
			setLineLength = true;
			return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSFeatures_LineLength(), oldValue, newValue);
		case 6:
			oldValue = pen;
			pen = (java.lang.Boolean) newValue;
			setPen = true;
			// The old value is the raw field, so it is null if pen had never been set, not the
			// default.
			return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSFeatures_Pen(), oldValue, newValue);
		default:
			return super.refBasicSetValue(feature, newValue);
	}
}
/**
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refUnsetValue(RefStructuralFeature)
 */
public void refUnsetValue(RefStructuralFeature feature) {
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;
	} catch (ClassCastException e) {super.refUnsetValue(feature);}
	// Each id maps to its unset method, which also dispatches the notification, unlike
	// refBasicUnsetValue.
	switch (((InternalEClassifier) eClassMFSFeatures()).getEFeatureId(eFeature)) {
		case 0:
			unsetCard();
			return;
		case 1:
			unsetDataEntryKeyboard();
			return;
		case 2:
			unsetFunctionKeys();
			return;
		case 3:
			unsetGroup();
			return;
		case 4:
			unsetIgnore();
			return;
		case 5:
			unsetLineLength();
			return;
		case 6:
			unsetPen();
			return;
		default:
			super.refUnsetValue(feature);
			return;
	}
}
/**
 * @see com.ibm.etools.emf.ref.impl.RefObjectImpl#refBasicUnsetValue(RefStructuralFeature)
 */
public Notification refBasicUnsetValue(RefStructuralFeature feature) {
	Object oldValue = null;
	EStructuralFeature eFeature = null;
	try {eFeature = (EStructuralFeature) feature;
	} catch (ClassCastException e) {return super.refBasicUnsetValue(feature);}
	// Event type 2 signals an unset value
	switch (((InternalEClassifier) eClassMFSFeatures()).getEFeatureId(eFeature)) {
		// Same id mapping; each case captures the old field, clears field and flag, and reports
		// the restored default.
		case 0:
			oldValue = card;
			card = null;
			// The flag is cleared before the notification is built, so getCard() in it returns the
			// default; doing it after would report the old value as the new one.
			setCard = false;
			return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSFeatures_Card(), oldValue, getCard());
		case 1:
			oldValue = dataEntryKeyboard;
			dataEntryKeyboard = null;
			setDataEntryKeyboard = false;
			return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSFeatures_DataEntryKeyboard(), oldValue, getDataEntryKeyboard());
		case 2:
			oldValue = functionKeys;
			functionKeys = null;
			setFunctionKeys = false;
			return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSFeatures_FunctionKeys(), oldValue, getFunctionKeys());
		case 3:
			oldValue = group;
			group = null;
			setGroup = false;
			// For example, group 5 with a declared default of 1 produces old value 5 and new value
			// 1.
			return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSFeatures_Group(), oldValue, getGroup());
		case 4:
			oldValue = ignore;
			ignore = null;
			setIgnore = false;
			return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSFeatures_Ignore(), oldValue, getIgnore());
		case 5:
			oldValue = lineLength;
			lineLength = null;
			setLineLength = false;
			return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSFeatures_LineLength(), oldValue, getLineLength());
		case 6:
			oldValue = pen;
			pen = null;
			setPen = false;
			return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSFeatures_Pen(), oldValue, getPen());
		default:
			return super.refBasicUnsetValue(feature);
	}
}
/**
 * Appends only the set features, in id order, after the superclass text. For example, card TRUE
 * and group 3 give super.toString() + " (card: true, group: 3)".
 */
public String toString() {
	boolean isEmpty = true;
	// Becomes true after the first entry, so every later entry is preceded by ", ".
	boolean needComa = false;
	String result = "(";
	if (isSetCard()) {
		if (needComa) {
			result += ", ";
		}
		// Prints the raw field, so a feature set to null appears as "card: null".
		result += "card: " + card;
		isEmpty = false;
		needComa = true;
	}
	if (isSetDataEntryKeyboard()) {
		if (needComa) {
			result += ", ";
		}
		result += "dataEntryKeyboard: " + dataEntryKeyboard;
		isEmpty = false;
		needComa = true;
	}
	if (isSetFunctionKeys()) {
		if (needComa) {
			result += ", ";
		}
		result += "functionKeys: " + functionKeys;
		isEmpty = false;
		needComa = true;
	}
	if (isSetGroup()) {
		if (needComa) {
			result += ", ";
		}
		result += "group: " + group;
		isEmpty = false;
		needComa = true;
	}
	if (isSetIgnore()) {
		if (needComa) {
			result += ", ";
		}
		result += "ignore: " + ignore;
		isEmpty = false;
		needComa = true;
	}
	if (isSetLineLength()) {
		if (needComa) {
			result += ", ";
		}
		result += "lineLength: " + lineLength;
		isEmpty = false;
		needComa = true;
	}
	if (isSetPen()) {
		if (needComa) {
			result += ", ";
		}
		result += "pen: " + pen;
		isEmpty = false;
		needComa = true;
	}
	result += ")";
	// With no set feature, the superclass text is returned alone, without empty parentheses.
	if (!isEmpty) {
		result = " " + result;
	} else {
		return super.toString();
	}
	return super.toString() + result;
}
}
