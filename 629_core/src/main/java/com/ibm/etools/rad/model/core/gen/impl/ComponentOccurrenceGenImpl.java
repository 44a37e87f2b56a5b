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
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.gen.ComponentOccurrenceGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.FlowOccurrenceImpl;

/**
 * Generated model class for a component occurrence; it adds one non-containment reference to a RAD
 * component (feature id 0) and passes every other feature to FlowOccurrenceImpl.
 */
public abstract class ComponentOccurrenceGenImpl extends FlowOccurrenceImpl implements ComponentOccurrenceGen, FlowOccurrence {

public static final String copyright = "(c) Copyright IBM Corporation 2003.";

protected RADComponent radComponent = null;
/**
 * Tracks explicit setting apart from the value, so a RAD component set to null still counts as
 * set.
 */
protected boolean setRADComponent = false;

/**
 * Accessible constructor.
 */
protected ComponentOccurrenceGenImpl() {
	super();
}

/**
 *
 * This method sets up this RefObject.
 */
public RefObject initInstance() {
	// set meta object
	this.refSetMetaObject(eClassComponentOccurrence());
	initInstanceDelegates();
	return this;
}

/**
 *
 * Returns the metaobject for component occurrence.
 */
public EClass eClassComponentOccurrence() {
	return ((ModelPackage)RefRegister.getPackage("core.xmi")).getComponentOccurrence();
}

/**
 *
 * This method returns the package instance in which this class is defined.
 */
public ModelPackage ePackageModel() {
	return (ModelPackage)RefRegister.getPackage("core.xmi");
}

public RADComponent getRADComponent() {
	try {
		if (radComponent == null)
			return null;
		// This resolve call is given the feature as well as the owner, unlike the container lookup
		// in the entry point class; the resolved object replaces the stored proxy.
		radComponent = (RADComponent)((InternalProxy)radComponent).resolve(this, ((ModelPackageGen)ePackageModel()).getComponentOccurrence_RADComponent());
		if (radComponent == null)
		   setRADComponent = false;
		return radComponent;
	}
	catch (Exception ignore) {
		// Exceptions during resolution read as null, and both the field and the flag stay
		// unchanged.
		return null;
	}
}

public void setRADComponent(RADComponent newRADComponent) {
	// This is a simple, non-containment reference, so the old value is passed along for the
	// notification and no containment is updated.
	refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getComponentOccurrence_RADComponent(),radComponent, newRADComponent);
}

public void unsetRADComponent() {
	refUnsetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getComponentOccurrence_RADComponent());
}

public boolean isSetRADComponent() {
   return this.setRADComponent;
}

/**
 *
 * Returns the value of the given attribute or reference.
 *@param refFeature A structural feature of this RefObject.
 *@return the value of the given feature.
 */
public Object refValue(RefStructuralFeature refFeature) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)refFeature; 
	}
	catch(ClassCastException e){
		return super.refValue(refFeature);
	}
	
	switch (((InternalEClassifier)eClassComponentOccurrence()).getEFeatureId(feature)) {
		case 0: // RAD component
			return getRADComponent();
	}
	return super.refValue(refFeature);
}

/**
 *
 * Returns its attribute or reference value.This reference value is not resolved and this method returns proxy Object.
 */
public Object refBasicValue(RefStructuralFeature refFeature) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)refFeature; 
	}
	catch(ClassCastException e){
		return super.refBasicValue(refFeature);
	}
	
	switch (((InternalEClassifier)eClassComponentOccurrence()).getEFeatureId(feature)) {
		case 0: // RAD component
			// Returns the stored object without resolving it; null is returned unless the flag is
			// set and a value is present.
			if (this.setRADComponent == true && radComponent != null) {
			   InternalProxy proxy = (InternalProxy)radComponent;
			   // A deleted target clears both fields before the return, so the caller receives
			   // null.
			   if (proxy.refIsDeleted()) { // reset flags
			   		this.radComponent = null;
			   		this.setRADComponent = false;
			   }
			   return radComponent;
			}
			return null;
	}

	return super.refBasicValue(refFeature);
}

/**
 *
 * Returns whether a specific attribute or reference has been set.
 *@return true if the given attribute/reference has a value different from its default value(feature might have no value set, in that case the default value is returned).
 */
public boolean refIsSet(RefStructuralFeature refFeature) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)refFeature; 
	}
	catch(ClassCastException e){
		return super.refIsSet(refFeature);
	}
	
	switch (((InternalEClassifier)eClassComponentOccurrence()).getEFeatureId(feature)) {
		case 0: // RAD component
			return isSetRADComponent();
	}
	return super.refIsSet(refFeature);
}

/**
 *
 * Sets the specified value to a feature of this RefObject.
 *@param refFeature The changeable feature whose value has to be set.
 *@param value The new value of the feature.
 */
public void refSetValue(RefStructuralFeature refFeature, Object value) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)refFeature;
	}
	catch(ClassCastException e){
		// The superclass call does not return, so the switch below still runs with a null feature.
		super.refSetValue(refFeature, value);
	}
	
	switch (((InternalEClassifier)eClassComponentOccurrence()).getEFeatureId(feature)) {
		case 0: // RAD component
			setRADComponent((RADComponent) value);
			return;
	}
	super.refSetValue(refFeature, value);
}

public Notification refBasicSetValue(RefStructuralFeature refFeature, Object value) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)refFeature; 
	}
	catch(ClassCastException e){
		return super.refBasicSetValue(refFeature, value);
	}
	
	Object oldValue = null;
	switch (((InternalEClassifier)eClassComponentOccurrence()).getEFeatureId(feature)) {
		case 0: // RAD component
			oldValue = radComponent;
			radComponent = (RADComponent) value;
			// The flag is set even when value is null, so an explicit null still counts as set.
			setRADComponent = true;
			// notification type 1: set
			return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getComponentOccurrence_RADComponent(), oldValue, value);
	}
	return super.refBasicSetValue(refFeature, value);
}

/**
 *
 * Unsets the given attribute or reference.
 *@param refFeature The feature to unset.
 */
public void refUnsetValue(RefStructuralFeature refFeature) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)refFeature;
	}
	catch(ClassCastException e){
		// Execution continues past the superclass call, in the same way as in refSetValue.
		super.refUnsetValue(refFeature);
	}
	
	switch (((InternalEClassifier)eClassComponentOccurrence()).getEFeatureId(feature)) {
		case 0: // RAD component
			unsetRADComponent();
			return;
	}
	super.refUnsetValue(refFeature);
}

/**
 *
 * Unsets the given attribute or reference.
 *@param refFeature The feature to unset.
 */
public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)refFeature; 
	}
	catch(ClassCastException e){
		return super.refBasicUnsetValue(refFeature);
	}
	
	Object oldValue = null;
	switch (((InternalEClassifier)eClassComponentOccurrence()).getEFeatureId(feature)) {
		case 0: // RAD component
			oldValue = radComponent;
			radComponent = null;
			// This is the only place that turns the set flag back to false, apart from the null
			// and deleted-target checks in the getters.
			setRADComponent = false;
			// notification type 2: unset
			return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getComponentOccurrence_RADComponent(), oldValue, null);
	}
	
	return super.refBasicUnsetValue(refFeature);
}

}
