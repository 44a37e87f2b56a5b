/*
 * Holds a single reference from a field-mapping model object to a persistent field and exposes it
 * through typed accessors and the reflective ref-family methods. The reflective methods handle
 * feature id 0 of the FieldMapping meta-class locally and pass any other feature to the
 * superclass. The reference value is paired with a set flag. The getter resolves a proxy target in
 * place and clears the flag when resolution gives null. The basic set and unset methods update
 * value and flag together and return a notification instead of firing it.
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
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.FieldMappingGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class FieldMappingGenImpl extends RADBaseImpl
	implements FieldMappingGen, RADBase {

	public static final String copyright = 
	"(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$

	/**
	 * Null together with setPersistentField false means unset; null with the flag true means
	 * explicitly set to null.
	 */
	protected PersistentField persistentField = null;

	protected boolean setPersistentField = false;

	protected FieldMappingGenImpl() {
		super();
	}

	/**
	 * Binds the instance to the FieldMapping meta-class before the delegates are initialised, then
	 * returns this.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassFieldMapping());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassFieldMapping(){
		return ePackageModel().getFieldMapping();
	}
	public ModelPackage ePackageModel(){
		return (ModelPackage) RefRegister.getPackage("core.xmi"); //$NON-NLS-1$
	}

	public PersistentField getPersistentField(){
		try {
			if (persistentField == null) {
				return null;
			}
			// Resolution receives the owning object and the feature, and the result replaces the
			// stored proxy, so later calls skip resolving.
			persistentField = 
				(PersistentField)((InternalProxy)persistentField).resolve(
					this,ePackageModel().getFieldMapping_PersistentField());
			if (persistentField == null) {
				setPersistentField = false;
			}
		  return persistentField;
		}	catch (Exception e) {
			return null;
		}
	}

	/**
	 * Single-valued reference helpers from the superclass perform the assignment, with the current
	 * value passed as the old value.
	 */
	public void setPersistentField(PersistentField newPersistentField){
		refSetValueForSVReference(ePackageModel().getFieldMapping_PersistentField(), persistentField, newPersistentField);
	}

	public void unsetPersistentField(){
		refUnsetValueForSVReference(ePackageModel().getFieldMapping_PersistentField(), persistentField);
	}

	public boolean isSetPersistentField(){
		return setPersistentField;
	}

	public Object refValue(RefStructuralFeature eFeature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		} catch (ClassCastException e) {
			return super.refValue(eFeature);
		}
		Object value = null;
		switch (((InternalEClassifier)eClassFieldMapping()).getEFeatureId(sf)) {
			case 0:
				value = getPersistentField();
				break;
			default:
				value = super.refValue(eFeature);
				break;
		}
		return value;
	}

	/**
	 * Returns the stored reference without proxy resolution, or null when the feature is unset.
	 */
	public Object refBasicValue(RefStructuralFeature eFeature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		} catch (ClassCastException e) {
			return super.refBasicValue(eFeature);
		}
		Object value = null;
		switch (((InternalEClassifier)eClassFieldMapping()).getEFeatureId(sf)) {
			case 0:
				// A target found deleted is dropped here, so this call returns null and the
				// feature reads as unset afterwards.
				if (setPersistentField && persistentField != null) {
					// a deleted target clears the reference
					if(((InternalProxy)persistentField).refIsDeleted()) {
						persistentField = null;
						setPersistentField = false;
					}
					value = persistentField;
				}
				break;
			default:
				value = super.refBasicValue(eFeature);
				break;
		}
		return value;
	}

	public boolean refIsSet(RefStructuralFeature eFeature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		}	catch (ClassCastException e) {
			return super.refIsSet(eFeature);
		}
		boolean result = false;
		switch (((InternalEClassifier)eClassFieldMapping()).getEFeatureId(sf)) {
			case 0:
				result = isSetPersistentField();
				break;
			default:
				result = super.refIsSet(eFeature);
				break;
		}
		return result;
	}

	public void refSetValue(RefStructuralFeature eFeature, Object newValue) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		} catch (ClassCastException e) {
			// A feature that is not an EStructuralFeature is passed to the superclass first.
			super.refSetValue(eFeature,newValue);
		}
		switch (((InternalEClassifier)eClassFieldMapping()).getEFeatureId(sf)) {
			case 0:
				setPersistentField((PersistentField)newValue);
				break;
			default:
				super.refSetValue(eFeature,newValue);
				break;
		}
	}

	/**
	 * Assigns the field, marks it set and returns an event of type 1 carrying the old and new
	 * values, leaving delivery to the caller.
	 */
	public Notification refBasicSetValue(RefStructuralFeature eFeature, Object newValue) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(eFeature,newValue);
		}
		Notification n = null;
		switch (((InternalEClassifier)eClassFieldMapping()).getEFeatureId(sf)) {
			case 0:
				PersistentField oldPersistentField = persistentField;
				persistentField = (PersistentField)newValue;
				setPersistentField = true;
				n = new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getFieldMapping_PersistentField(), oldPersistentField, newValue);
				break;
			default:
				n = super.refBasicSetValue(eFeature, newValue);
				break;
		}
		return n;
	}

	public void refUnsetValue(RefStructuralFeature eFeature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		} catch (ClassCastException e) {
			super.refUnsetValue(eFeature);
		}
		switch (((InternalEClassifier)eClassFieldMapping()).getEFeatureId(sf)) {
			case 0:
				unsetPersistentField();
				break;
			default:
				super.refUnsetValue(eFeature);
				break;
		}
	}

	/**
	 * Clears value and flag together and returns an event of type 2 whose new value is null.
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature eFeature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature)eFeature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(eFeature);
		}
		Notification n = null;
		switch (((InternalEClassifier)eClassFieldMapping()).getEFeatureId(sf)) {
			case 0:
				PersistentField oldPersistentField = persistentField;
				persistentField = null;
				setPersistentField = false;
				n = new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getFieldMapping_PersistentField(), oldPersistentField, null);
				break;
			default:
				n = super.refBasicUnsetValue(eFeature);
				break;
		}
		return n;
	}

}
