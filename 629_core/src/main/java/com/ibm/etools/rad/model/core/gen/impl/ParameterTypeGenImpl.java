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
import com.ibm.etools.rad.model.core.ActionDescriptorPart;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.TypeDescriptor;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.ParameterTypeGen;
import com.ibm.etools.rad.model.core.impl.ActionDescriptorPartImpl;

/**
 * This class implements the 'ParameterType'.
 */
public abstract class ParameterTypeGenImpl extends ActionDescriptorPartImpl implements ParameterTypeGen, ActionDescriptorPart {

	public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$
/**
 * This creates an instance of the model class.  The instance has not yet been initialized.
 */

	protected ParameterTypeGenImpl() {
		// The set flags start false, so every feature reads as unset until a value is stored
		// through refBasicSetValue.
		isList = null;
		type = null;
		setIsList = false;
		setType = false;
	}
/**
 * This creates and initializes an instance of <code>ParameterType</code>
 */

	public RefObject initInstance() {
		// The meta object has to be set before the delegates are initialised, since the feature
		// ids used below are looked up on this class's meta object.
		refSetMetaObject(eClassParameterType());
		initInstanceDelegates();
		return this;
	}
/**
 * This returns the meta object for class '<em>Parameter Type</em>'.
 * @return  this model class's meta object
 */

	public EClass eClassParameterType() {
		// This looks the package up in the registry by name on every call, so the model package
		// must be registered before any accessor runs.
		return ((ModelPackage) RefRegister.getPackage("core.xmi")).getParameterType();
	}
/**
 * This returns the package in which this class is defined.
 * @return the containing package
 */

	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	protected Boolean isList;

	protected boolean setIsList;

	public Boolean getIsList() {
		// While the flag is false, the stored field is ignored and the feature's declared default
		// is returned, which may itself be null.
		if (setIsList)
			return isList;
		return ((Boolean) ((RefStructuralFeature) ((ModelPackageGen) ePackageModel()).getParameterType_IsList()).refGetDefaultValue());
	}

	public boolean isList() {
		Boolean o = getIsList();
		// A null from getIsList, whether it comes from the stored value or from the default, is
		// read as false.
		return o != null ? o.booleanValue() : false;
	}

	/**
	 * The current field value is passed as the old value. The store itself happens through
	 * refBasicSetValue, which also sets the flag.
	 */
	public void setIsList(Boolean newIsList) {
		((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getParameterType_IsList(), isList, newIsList);
	}

	public void setIsList(boolean newIsList) {
		setIsList(newIsList ? Boolean.TRUE : Boolean.FALSE);
	}

	public void unsetIsList() {
		// The notification is built only after the field has been cleared, so its new value is the
		// feature default and not null.
		notify(refBasicUnsetValue(((ModelPackageGen) ePackageModel()).getParameterType_IsList()));
	}

	public boolean isSetIsList() {
		return setIsList;
	}

	protected TypeDescriptor type;

	protected boolean setType;

	public TypeDescriptor getType() {
		try {
			// A reference that was never set stays null and is not resolved.
			if (type == null)
				return null;
			// A proxy is replaced in place by its resolved object. If resolution yields null, the
			// set flag is cleared so the feature then reads as unset.
			type = (TypeDescriptor) ((InternalProxy) type).resolve(this, ((ModelPackageGen) ePackageModel()).getParameterType_Type());
			if (type == null)
				setType = false;
			return type;
		} catch (Exception e) {
			// Any failure during resolution is returned as null and leaves the field unchanged.
			return null;
		}
	}

	public void setType(TypeDescriptor newType) {
		((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getParameterType_Type(), type, newType);
	}

	public void unsetType() {
		((RefObjectImpl) this).refUnsetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getParameterType_Type());
	}

	public boolean isSetType() {
		return setType;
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
		// Feature ids are local to this class: 0 is isList and 1 is type. Any other id, or a
		// feature that is not an EStructuralFeature, is passed to the superclass.
		switch (((InternalEClassifier) eClassParameterType()).getEFeatureId(eFeature)) {
			case 0 :
				return getIsList();
			case 1 :
				return getType();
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
		switch (((InternalEClassifier) eClassParameterType()).getEFeatureId(eFeature)) {
			case 0 :
				// This returns the raw field only when it has been set, without falling back to
				// the default.
				return setIsList ? (Object) isList : null;
			case 1 :
				if (setType && type != null) {
					// A referenced object that has been deleted is dropped here and the feature is
					// marked unset. The variable still holds null after the clear, so null is
					// returned.
					if (((InternalProxy) type).refIsDeleted()) {
						type = null;
						setType = false;
					}
					return type;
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
		switch (((InternalEClassifier) eClassParameterType()).getEFeatureId(eFeature)) {
			case 0 :
				return isSetIsList();
			case 1 :
				return isSetType();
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
		switch (((InternalEClassifier) eClassParameterType()).getEFeatureId(eFeature)) {
			case 0 :
				// A String value, as read from serialised form, is parsed with Boolean.valueOf, so
				// any text other than "true" in any case gives false. Any other value must already
				// be a Boolean.
				setIsList(value instanceof String?Boolean.valueOf((String)value):(Boolean) value);
				return;
			case 1 :
				setType((TypeDescriptor) value);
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
		switch (((InternalEClassifier) eClassParameterType()).getEFeatureId(eFeature)) {
			case 0 : {
				Boolean oldIsList = isList;
				// This stores the value without notifying and returns the notification for the
				// caller to send. Type 1 marks a set and type 2 marks an unset.
				isList = (Boolean) value;
				setIsList = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getParameterType_IsList(), oldIsList, value);
			}
			case 1 : {
				TypeDescriptor oldType = type;
				type = (TypeDescriptor) value;
				setType = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getParameterType_Type(), oldType, value);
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
		switch (((InternalEClassifier) eClassParameterType()).getEFeatureId(eFeature)) {
			case 0 :
				unsetIsList();
				return;
			case 1 :
				unsetType();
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
		switch (((InternalEClassifier) eClassParameterType()).getEFeatureId(eFeature)) {
			case 0 : {
				Boolean oldIsList = isList;
				isList = null;
				setIsList = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getParameterType_IsList(), oldIsList, getIsList());
			}
			case 1 : {
				TypeDescriptor oldType = type;
				type = null;
				setType = false;
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getParameterType_Type(), oldType, null);
			}
		}
		return super.refBasicUnsetValue(feature);
	}
/**
 * This returns the string value of the fields of the model object instance.
 */

	public String toString() {
		String value = "("; //$NON-NLS-1$
		int count = 0;
		boolean comma = true;
		// Only isList is listed, and only when it has been set. If nothing was listed, the
		// superclass string is returned alone.
		if (isSetIsList()) {
			if (comma == false)
				value += ", "; //$NON-NLS-1$
			value += "isList: " + isList;
			comma = false;
			count++;
		}
		value = value + ")"; //$NON-NLS-1$
		if (count == 0)
			return super.toString();
		return super.toString() + " " + value;
	}
}
