package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.EntryPoint;
import com.ibm.etools.rad.model.core.FlowEntryReference;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.gen.ComponentEntryPointGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.EntryPointImpl;

/**
 * Generated model class for a component entry point; it adds two features, the owning RAD
 * component (feature id 0) and the first entity reference (feature id 1), and passes every other
 * feature to EntryPointImpl.
 */
public abstract class ComponentEntryPointGenImpl extends EntryPointImpl implements ComponentEntryPointGen, EntryPoint {

public static final String copyright = "(c) Copyright IBM Corporation 2003.";

protected FlowEntryReference firstEntityReference = null;
/**
 * Records whether firstEntityReference was explicitly set, so a null value can still count as set;
 * refBasicSetValue and refBasicUnsetValue keep this flag in step with the field.
 */
protected boolean setFirstEntityReference = false;

/**
 * Accessible constructor.
 */
protected ComponentEntryPointGenImpl() {
	super();
}

/**
 *
 * This method sets up this RefObject.
 */
public RefObject initInstance() {
	// set meta object
	this.refSetMetaObject(eClassComponentEntryPoint());
	initInstanceDelegates();
	return this;
}

/**
 *
 * Returns the metaobject for component entry point.
 */
public EClass eClassComponentEntryPoint() {
	return ((ModelPackage)RefRegister.getPackage("core.xmi")).getComponentEntryPoint();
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
		// The RAD component is not held in a field; it is the container of the delegate owner,
		// read through the containment relationship.
		RefBaseObject rc = ((RefBaseObject) refDelegateOwner()).refContainer();
		if (rc == null)
			return null;
		// The container counts as the RAD component only when this object sits in its entry points
		// feature; any other container gives null.
		if (((RefBaseObject) refDelegateOwner()).refContainerSF() != ((ModelPackageGen)ePackageModel()).getRADComponent_EntryPoints())
			return null;
		// The container may be a proxy, so it is resolved and stored back so that later reads see
		// the resolved object.
		rc = ((InternalProxy) rc).resolve(this);
		((Internals) refDelegateOwner()).refBasicSetContainer(rc);
		return (RADComponent) rc;
	}
	catch(Exception ignore) {
		// Any failure while resolving is swallowed and reads as having no RAD component.
		return null;
	}
}

public void setRADComponent(RADComponent newRADComponent) {
	// Setting the component goes through the multi-valued containment path, because this object is
	// held in the component's entry points list.
	refSetValueForContainMVReference(((ModelPackageGen)ePackageModel()).getComponentEntryPoint_RADComponent(),newRADComponent);
}

public void unsetRADComponent() {
	refUnsetValueForContainReference(((ModelPackageGen)ePackageModel()).getComponentEntryPoint_RADComponent());
}

public boolean isSetRADComponent() {
	EReference ref = ((ModelPackageGen)ePackageModel()).getRADComponent_EntryPoints();
	// Set means contained by a RAD component through its entry points feature, the same test that
	// getRADComponent applies.
	return ((RefBaseObject) refDelegateOwner()).refContainer() != null &&
		   ((RefBaseObject) refDelegateOwner()).refContainerSF()==ref; 
}

public FlowEntryReference getFirstEntityReference() {
	try {
		if (firstEntityReference == null)
			return null;
		// The stored reference may be a proxy; the resolved result replaces it, and a null result
		// also clears the set flag.
		firstEntityReference = (FlowEntryReference)((InternalProxy)firstEntityReference).resolve(this);
		if (firstEntityReference == null)
         setFirstEntityReference = false;
		return firstEntityReference;
	}
	catch (Exception ignore) {
		// Resolution errors return null but leave the field and the set flag as they were.
		return null;
	}
}

public void setFirstEntityReference(FlowEntryReference newFirstEntityReference) {
   refSetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getComponentEntryPoint_FirstEntityReference(),firstEntityReference, newFirstEntityReference);
}

public void unsetFirstEntityReference() {
	refUnsetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getComponentEntryPoint_FirstEntityReference(),firstEntityReference);
}

public boolean isSetFirstEntityReference() {
   return this.setFirstEntityReference;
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
	
	// Feature ids are positions in the ComponentEntryPoint metaclass: 0 is the RAD component and 1
	// is the first entity reference.
	switch (((InternalEClassifier)eClassComponentEntryPoint()).getEFeatureId(feature)) {
		case 0: // RAD component
			return getRADComponent();
		case 1: // first entity reference
			return getFirstEntityReference();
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
	
	Object rc = null;
	InternalProxy proxy = null;
	switch (((InternalEClassifier)eClassComponentEntryPoint()).getEFeatureId(feature)) {
		case 0: // RAD component
			RefBaseObject rob = ((RefBaseObject) refDelegateOwner()).refContainer();
			if (rob == null)
				return null;
			if (((RefBaseObject) refDelegateOwner()).refContainerSF() != ((ModelPackageGen)ePackageModel()).getRADComponent_EntryPoints())
				return null;
			proxy = (InternalProxy)rob;
			// Unlike getRADComponent, this path calls resolveDelete rather than resolve, so the
			// container is not fully resolved here.
			rc = proxy.resolveDelete();
			((Internals) refDelegateOwner()).refBasicSetContainer((RefBaseObject) rc);
			return (RADComponent) rc;
		case 1: // first entity reference
			// A stored value whose flag is false is ignored, and the read returns null.
			if (this.setFirstEntityReference == true && firstEntityReference != null) {
			   proxy = (InternalProxy)firstEntityReference;
			   // A deleted target clears both the field and the flag, so the returned value is
			   // null and the feature reads as unset from then on.
			   if (proxy.refIsDeleted()) { // reset flags
			       this.firstEntityReference = null;
				   this.setFirstEntityReference = false;
				}
			   return firstEntityReference;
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
	
	switch (((InternalEClassifier)eClassComponentEntryPoint()).getEFeatureId(feature)) {
		case 0: // RAD component
			return isSetRADComponent();
		case 1: // first entity reference
			return isSetFirstEntityReference();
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
	
	switch (((InternalEClassifier)eClassComponentEntryPoint()).getEFeatureId(feature)) {
		case 0: // RAD component
			setRADComponent((RADComponent) value);
			return;
		case 1: // first entity reference
			setFirstEntityReference((FlowEntryReference) value);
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
	switch (((InternalEClassifier)eClassComponentEntryPoint()).getEFeatureId(feature)) {
		// Only the first entity reference is handled here; the RAD component is stored through its
		// container, so id 0 falls through to the superclass.
		case 1: // first entity reference
			oldValue = firstEntityReference;
			firstEntityReference = (FlowEntryReference) value;
			// The flag is set even when value is null, so an explicit null still counts as set.
			setFirstEntityReference = true;
			// notification type 1: set
			return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getComponentEntryPoint_FirstEntityReference(), oldValue, value);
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
	
	switch (((InternalEClassifier)eClassComponentEntryPoint()).getEFeatureId(feature)) {
		case 0: // RAD component
			unsetRADComponent();
			return;
		case 1: // first entity reference
			unsetFirstEntityReference();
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
	switch (((InternalEClassifier)eClassComponentEntryPoint()).getEFeatureId(feature)) {
		case 1: // first entity reference
			oldValue = firstEntityReference;
			firstEntityReference = null;
			// Clearing both the field and the flag is the only way for isSetFirstEntityReference
			// to return false again.
			setFirstEntityReference = false;
			// notification type 2: unset
			return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getComponentEntryPoint_FirstEntityReference(), oldValue, null);
	}
	
	return super.refBasicUnsetValue(refFeature);
}

}
