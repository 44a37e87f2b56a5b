/*
 * Holds the two string attributes of a date field descriptor, a date format and an initial value,
 * each paired with a flag that records whether it was explicitly set; when a flag is false the
 * getter returns the feature's default from the package registered as "core.xmi". Typed setters
 * pass the feature, the old value and the new value to the inherited refSetValueForSimpleSF, and
 * unset methods deliver the notification built by refBasicUnsetValue. The reflective ref* methods
 * map a feature to its id within this metaclass and dispatch to the typed accessors, so 0 means
 * dateFormat and 1 means initialValue. Any other id, and any feature that is not an
 * EStructuralFeature, goes to the superclass.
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
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.DateFieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.FieldDescriptorImpl;

public abstract class DateFieldDescriptorGenImpl
	extends FieldDescriptorImpl
	implements DateFieldDescriptorGen, FieldDescriptor {
	public static final String copyright =
		"(c) Copyright IBM Corporation 2003.";


	/**
	 * Raw stored values, read by the getters and by toString only while the matching set flag is
	 * true.
	 */
	protected String dateFormat = null;
	protected String initialValue = null;

	/**
	 * Set flags separate an explicit value, even an explicit null, from an unset attribute;
	 * refBasicSetValue sets them to true and refBasicUnsetValue sets them to false.
	 */
	protected boolean setDateFormat = false;
	protected boolean setInitialValue = false;

	protected DateFieldDescriptorGenImpl() {
		super();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.emf.ref.RefObject#initInstance()
	 */
	public RefObject initInstance() {
		// Records the metaclass on the object before the delegates are initialized and returns
		// this, so the new instance can be used straight from initInstance.
		refSetMetaObject(eClassDateFieldDescriptor());
		initInstanceDelegates();
		return this;
	}
	/**
	 * Returns the meta class of this object.
	 */
	public EClass eClassDateFieldDescriptor() {
		return ePackageModel().getDateFieldDescriptor();
	}

	/**
	 * Returns the registered core model package.
	 */
	public ModelPackage ePackageModel() {
		// Looks the package up in the registry by key on every call; the cast requires that the
		// registered package implements ModelPackage.
		return (ModelPackage)RefRegister.getPackage("core.xmi");
	}

	/**
	 * Returns the value of '<em><b>dateFormat</b></em>' attribute.
	 * <br>The '<em><b>dateFormat</b></em>' attribute.
	 * @return the value of dateFormat.
	 */
	public String getDateFormat() {
		// For example, after refBasicSetValue with null the flag is true and null is returned,
		// while after an unset the metamodel default is returned instead of the stored field.
		if (setDateFormat)
			return dateFormat;
		else {
			return (String) ((RefStructuralFeature) ((ModelPackageGen)ePackageModel()).getDateFieldDescriptor_DateFormat()).refGetDefaultValue();
		}
	}
	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.DateFieldDescriptor#getDateFormat <em>dateFormat</em>}' attribute.
	 * @param newDateFormat the new value of the '<em>dateFormat</em>' attribute.
	 * @see #getDateFormat
	 */
	public void setDateFormat(String newDateFormat) {
		((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getDateFieldDescriptor_DateFormat(), dateFormat, newDateFormat);
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.rad.model.core.DateFieldDescriptor#getDateFormat <em>dateFormat</em>}' attribute.
	 * @see #setDateFormat
	 * @see #getDateFormat
	 */
	public void unsetDateFormat() {
		((RefObjectImpl) this).notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getDateFieldDescriptor_DateFormat()));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.DateFieldDescriptor#getDateFormat <em>dateFormat</em>}' attribute is set.
	 * @see #setDateFormat
	 * @see #getDateFormat
	 */
	public boolean isSetDateFormat() {
		// Reflects only the flag, so a stored null still counts as set.
		return setDateFormat;
	}

	/**
	 * Returns the value of '<em><b>initialValue</b></em>' attribute.
	 * <br>The '<em><b>initialValue</b></em>' attribute.
	 * @return the value of initialValue.
	 */
	public String getInitialValue() {
		if (setInitialValue)
			return initialValue;
		else {
			return (String) ((RefStructuralFeature) ((ModelPackageGen)ePackageModel()).getDateFieldDescriptor_InitialValue()).refGetDefaultValue();
		}
	}
	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.DateFieldDescriptor#getInitialValue <em>initialValue</em>}' attribute.
	 * @param newInitialValue the new value of the '<em>initialValue</em>' attribute.
	 * @see #getInitialValue
	 */
	public void setInitialValue(String newInitialValue) {
		((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getDateFieldDescriptor_InitialValue(), initialValue, newInitialValue);
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.rad.model.core.DateFieldDescriptor#getInitialValue <em>initialValue</em>}' attribute.
	 * @see #setInitialValue
	 * @see #getInitialValue
	 */
	public void unsetInitialValue() {
		((RefObjectImpl) this).notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getDateFieldDescriptor_InitialValue()));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.DateFieldDescriptor#getInitialValue <em>initialValue</em>}' attribute is set.
	 * @see #setInitialValue
	 * @see #getInitialValue
	 */
	public boolean isSetInitialValue() {
		return setInitialValue;
	}

	/**
	 * @see RefObject#refValue(RefStructuralFeature)
	 */
	public Object refValue(RefStructuralFeature feature) {
		Object tmp = null;
		EStructuralFeature eFeature = null;
		try {
			// A feature that is not an EStructuralFeature fails this cast and is answered by the
			// superclass.
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){return super.refValue(feature);}
		// Going through the typed getters means refValue reports the metamodel default for an
		// unset attribute.
		switch (((InternalEClassifier) eClassDateFieldDescriptor()).getEFeatureId(eFeature)) {
			case 0 :
				return getDateFormat();
			case 1 :
				return getInitialValue();
			default :
				return super.refValue(feature);
		}
	}

	/**
	 * @see RefObject#refBasicValue(RefStructuralFeature)
	 */
	public Object refBasicValue(RefStructuralFeature feature) {
		Object tmp = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){return super.refBasicValue(feature);}
		switch (((InternalEClassifier) eClassDateFieldDescriptor()).getEFeatureId(eFeature)) {
			case 0 :
				// Unlike refValue, this returns null for an unset attribute rather than the
				// default, exposing only what was explicitly stored.
				return (setDateFormat ? dateFormat : null);
			case 1 :
				return (setInitialValue ? initialValue : null);
			default :
				return super.refBasicValue(feature);
		}
	}

	/**
	 * @see RefObject#refIsSet(RefStructuralFeature)
	 */
	public boolean refIsSet(RefStructuralFeature feature) {
		Object tmp = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){return super.refIsSet(feature);}
		switch (((InternalEClassifier) eClassDateFieldDescriptor()).getEFeatureId(eFeature)) {
			case 0 :
				return isSetDateFormat();
			case 1 :
				return isSetInitialValue();
			default :
				return super.refIsSet(feature);
		}
	}

	/**
	 * @see RefObject#refSetValue(RefStructuralFeature, Object)
	 */
	public void refSetValue(RefStructuralFeature feature, Object newVal) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){super.refSetValue(feature, newVal);}
		switch (((InternalEClassifier) eClassDateFieldDescriptor()).getEFeatureId(eFeature)) {
			case 0 :
				// The value must be a String or null; any other type throws ClassCastException
				// from this cast.
				setDateFormat((String) newVal);
				return;
			case 1 :
				setInitialValue((String) newVal);
				return;
			default :
				super.refSetValue(feature, newVal);
		};
	}

	/**
	 * @see RefObject#refBasicSetValue(RefStructuralFeature, Object)
	 */
	public Notification refBasicSetValue(RefStructuralFeature feature, Object newVal) {
		Object tmp = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){return super.refBasicSetValue(feature, newVal);}
		switch (((InternalEClassifier) eClassDateFieldDescriptor()).getEFeatureId(eFeature)) {
			case 0 :
				// The previous value is captured first so that the notification can report both
				// the old and the new value.
				tmp = dateFormat;
				dateFormat = (String) newVal;
				setDateFormat = true;
				// The notification has the delegate owner as its notifier, kind 1 for a set, the
				// feature, the old value and the new value; it is only returned, so the caller
				// decides whether to deliver it.
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getDateFieldDescriptor_DateFormat(), tmp, newVal);
			case 1 :
				tmp = initialValue;
				initialValue = (String) newVal;
				setInitialValue = true;
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getDateFieldDescriptor_InitialValue(), tmp, newVal);
			default :
				return super.refBasicSetValue(feature, newVal);
		}
	}

	/**
	 * @see RefObject#refUnsetValue(RefStructuralFeature)
	 */
	public void refUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){super.refUnsetValue(feature);}
		switch (((InternalEClassifier) eClassDateFieldDescriptor()).getEFeatureId(eFeature)) {
			case 0 :
				unsetDateFormat();
				return;
			case 1 :
				unsetInitialValue();
				return;
			default :
				super.refUnsetValue(feature);
		};
	}

	/**
	 * @see RefObject#refBasicUnsetValue(RefStructuralFeature)
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature feature) {
		Object tmp = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){return super.refBasicUnsetValue(feature);}
		switch (((InternalEClassifier) eClassDateFieldDescriptor()).getEFeatureId(eFeature)) {
			case 0 :
				tmp = dateFormat;
				dateFormat = null;
				setDateFormat = false;
				// Kind 2 marks an unset, and the reported new value is read through getDateFormat
				// after the flag is cleared, so it is the metamodel default rather than null; for
				// example, an old value "yyyy-MM-dd" with no default yields old "yyyy-MM-dd" and
				// new null.
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getDateFieldDescriptor_DateFormat(), tmp, getDateFormat());
			case 1 :
				tmp = initialValue;
				initialValue = null;
				setInitialValue = false;
				// As for dateFormat, the new value reported here is the default for initialValue
				// returned by the getter once the flag is false.
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getDateFieldDescriptor_InitialValue(), tmp, getInitialValue());
			default :
				return super.refBasicUnsetValue(feature);
		}
	}

	/**
	 * Returns a string representation of this object; useful for debugging.
	 */
	public String toString() {
		// Only attributes whose flags are set are listed, and isFirst decides whether a comma
		// separator is needed before each later entry.
		StringBuffer result = new StringBuffer("(");
		boolean isFirst = true;
		if (isSetDateFormat()) {
			isFirst = false;
			result.append("dateFormat: ").append(dateFormat);
		}
		if (isSetInitialValue()) {
			if (isFirst)
				isFirst = false;
			else
				result.append(", ");
			// For example, with only initialValue set to "x" the buffer becomes "(initialValue:
			// x)", and with both set it becomes "(dateFormat: f, initialValue: x)".
			result.append("initialValue: ").append(initialValue);
		}
		result.append(")");
		String typeAndOID = super.toString();
		// When no attribute is set, isFirst is still true and the empty parentheses are dropped,
		// leaving just the superclass string.
		if (isFirst)
			return typeAndOID;
		return typeAndOID + " " + result.toString();
	}
}
