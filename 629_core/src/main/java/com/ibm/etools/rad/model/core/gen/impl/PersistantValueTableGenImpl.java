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
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.DomainActionDescriptor;
import com.ibm.etools.rad.model.core.DynamicValueTable;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.PersistantValueTableGen;
import com.ibm.etools.rad.model.core.impl.DynamicValueTableImpl;

/**
 * This class implements the 'PersistantValueTable'.
 */
public abstract class PersistantValueTableGenImpl extends DynamicValueTableImpl implements PersistantValueTableGen, DynamicValueTable {

	public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$
/**
 * This creates an instance of the model class.  The instance has not yet been initialized.
 */

	protected PersistantValueTableGenImpl() {
		// The set flags start false, so both references read as unset until refBasicSetValue
		// stores a value.
		domainActionDescriptor = null;
		values = null;
		setDomainActionDescriptor = false;
		setValues = false;
	}
/**
 * This creates and initializes an instance of <code>PersistantValueTable</code>
 */

	public RefObject initInstance() {
		// The meta object is set before the delegates are initialised, because feature id lookups
		// use this class's meta object.
		refSetMetaObject(eClassPersistantValueTable());
		initInstanceDelegates();
		return this;
	}
/**
 * This returns the meta object for class '<em>Persistant Value Table</em>'.
 * @return  this model class's meta object
 */

	public EClass eClassPersistantValueTable() {
		// The package is looked up by name in the registry on every call, so it must be registered
		// before any accessor is used.
		return ((ModelPackage) RefRegister.getPackage("core.xmi")).getPersistantValueTable();
	}
/**
 * This returns the package in which this class is defined.
 * @return the containing package
 */

	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	protected DomainActionDescriptor domainActionDescriptor;

	protected boolean setDomainActionDescriptor;

	public DomainActionDescriptor getDomainActionDescriptor() {
		try {
			if (domainActionDescriptor == null)
				return null;
			// Unlike values, this resolves without passing the feature. A null result clears the
			// set flag, and any exception is returned as null with the field left as it was.
			domainActionDescriptor = (DomainActionDescriptor) ((InternalProxy) domainActionDescriptor).resolve(this);
			if (domainActionDescriptor == null)
				setDomainActionDescriptor = false;
			return domainActionDescriptor;
		} catch (Exception e) {
			return null;
		}
	}

	public void setDomainActionDescriptor(DomainActionDescriptor newDomainActionDescriptor) {
		((RefObjectImpl) this).refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getPersistantValueTable_DomainActionDescriptor(), domainActionDescriptor, newDomainActionDescriptor);
	}

	public void unsetDomainActionDescriptor() {
		((RefObjectImpl) this).refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getPersistantValueTable_DomainActionDescriptor(), domainActionDescriptor);
	}

	public boolean isSetDomainActionDescriptor() {
		return setDomainActionDescriptor;
	}

	protected PersistentField values;

	protected boolean setValues;

	public PersistentField getValues() {
		try {
			if (values == null)
				return null;
			// A proxy is replaced in place by the resolved field. If that result is null, the flag
			// is cleared so the feature then reads as unset.
			values = (PersistentField) ((InternalProxy) values).resolve(this, ((ModelPackageGen) ePackageModel()).getPersistantValueTable_Values());
			if (values == null)
				setValues = false;
			return values;
		} catch (Exception e) {
			return null;
		}
	}

	public void setValues(PersistentField newValues) {
		((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getPersistantValueTable_Values(), values, newValues);
	}

	public void unsetValues() {
		((RefObjectImpl) this).refUnsetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getPersistantValueTable_Values());
	}

	public boolean isSetValues() {
		return setValues;
	}
/**
 * This returns the value of the feature with the id given by the parameter.
 */

	public Object refValue(RefStructuralFeature feature) {
		Object value = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException cce) {
			return super.refValue(feature);
		}
		// Feature ids are local to this class: 0 is domainActionDescriptor and 1 is values. Other
		// ids, and features that are not EStructuralFeature, go to the superclass.
		switch (((InternalEClassifier) eClassPersistantValueTable()).getEFeatureId(eFeature)) {
			case 0 :
				return getDomainActionDescriptor();
			case 1 :
				return getValues();
		}
		return super.refValue(feature);
	}
/**
 * This returns the value of the feature with the id given by the parameter, provided its value has been explicitly set.
 * It does not resolve proxies.
 */

	public Object refBasicValue(RefStructuralFeature feature) {
		Object value = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException cce) {
			return super.refBasicValue(feature);
		}
		switch (((InternalEClassifier) eClassPersistantValueTable()).getEFeatureId(eFeature)) {
			case 0 :
				if (setDomainActionDescriptor && domainActionDescriptor != null) {
					// A deleted referent is cleared and marked unset on read, so null is returned.
					// No notification is sent for this clear.
					if (((InternalProxy) domainActionDescriptor).refIsDeleted()) {
						domainActionDescriptor = null;
						setDomainActionDescriptor = false;
					}
					return domainActionDescriptor;
				} else {
					return null;
				}
			case 1 :
				if (setValues && values != null) {
					// The same deleted-object check applies to values: the field and its flag are
					// cleared and null is returned.
					if (((InternalProxy) values).refIsDeleted()) {
						values = null;
						setValues = false;
					}
					return values;
				} else {
					return null;
				}
		}
		return super.refBasicValue(feature);
	}
/**
 * This returns true if the feature has been explicitly set.
 */

	public boolean refIsSet(RefStructuralFeature feature) {
		Object value = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException cce) {
			return super.refIsSet(feature);
		}
		switch (((InternalEClassifier) eClassPersistantValueTable()).getEFeatureId(eFeature)) {
			case 0 :
				return isSetDomainActionDescriptor();
			case 1 :
				return isSetValues();
		}
		return super.refIsSet(feature);
	}
/**
 * This sets the value of the feature with the id given by the parameter.
 */

	public void refSetValue(RefStructuralFeature feature, Object value) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException cce) {
			super.refSetValue(feature, value);
			return;
		}
		switch (((InternalEClassifier) eClassPersistantValueTable()).getEFeatureId(eFeature)) {
			case 0 :
				// The cast throws ClassCastException when the value has the wrong type. Values are
				// not converted here.
				setDomainActionDescriptor((DomainActionDescriptor) value);
				return;
			case 1 :
				setValues((PersistentField) value);
				return;
		}
		super.refSetValue(feature, value);
	}
/**
 * This sets the value of the feature with the id given by the parameter and returns a notification of the change.
 */

	public Notification refBasicSetValue(RefStructuralFeature feature, Object value) {
		Object result = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException cce) {
			return super.refBasicSetValue(feature, value);
		}
		switch (((InternalEClassifier) eClassPersistantValueTable()).getEFeatureId(eFeature)) {
			case 0 : {
				DomainActionDescriptor oldDomainActionDescriptor = domainActionDescriptor;
				// This stores the value and sets the flag without notifying. The caller is
				// responsible for sending the returned set notification, which has type 1.
				domainActionDescriptor = (DomainActionDescriptor) value;
				setDomainActionDescriptor = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getPersistantValueTable_DomainActionDescriptor(), oldDomainActionDescriptor, value);
			}
			case 1 : {
				PersistentField oldValues = values;
				values = (PersistentField) value;
				setValues = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getPersistantValueTable_Values(), oldValues, value);
			}
		}
		return super.refBasicSetValue(feature, value);
	}
/**
 * This unsets the feature with the id given by the parameter.
 */

	public void refUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException cce) {
			super.refUnsetValue(feature);
			return;
		}
		switch (((InternalEClassifier) eClassPersistantValueTable()).getEFeatureId(eFeature)) {
			case 0 :
				unsetDomainActionDescriptor();
				return;
			case 1 :
				unsetValues();
				return;
		}
		super.refUnsetValue(feature);
	}
/**
 * This unsets the value of the feature with the id given by the parameter and returns a notification of the change.
 */

	public Notification refBasicUnsetValue(RefStructuralFeature feature) {
		Object result = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException cce) {
			return super.refBasicUnsetValue(feature);
		}
		switch (((InternalEClassifier) eClassPersistantValueTable()).getEFeatureId(eFeature)) {
			case 0 : {
				DomainActionDescriptor oldDomainActionDescriptor = domainActionDescriptor;
				// This clears the field and the flag. The returned unset notification has type 2
				// and reports null as the new value, because these references have no default.
				domainActionDescriptor = null;
				setDomainActionDescriptor = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getPersistantValueTable_DomainActionDescriptor(), oldDomainActionDescriptor, null);
			}
			case 1 : {
				PersistentField oldValues = values;
				values = null;
				setValues = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getPersistantValueTable_Values(), oldValues, null);
			}
		}
		return super.refBasicUnsetValue(feature);
	}
}
