/*
 * Implements the Method model object, which keeps a single reference to an EBehavioralFeature
 * together with a flag saying whether that reference was explicitly set. Typed accessors
 * (getMethod, setMethod, unsetMethod, isSetMethod) and the reflective ref* methods share the two
 * fields. The ref* methods look up the feature's id in the Method class. Id 0 maps to the method
 * reference and every other feature goes to RefObjectImpl. The basic set and unset calls change
 * the fields and return a change notification.
 */
package com.ibm.etools.jbcf.emf.vce.impl;

import com.ibm.etools.emf.ecore.EBehavioralFeature;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.jbcf.emf.vce.Method;
import com.ibm.etools.jbcf.emf.vce.VcePackage;

public class MethodImpl extends RefObjectImpl implements Method, RefObject {	
	public static final   String	copyright = "(c) Copyright Example Vendor 2002.";
	
/**
 * May hold a proxy, and it is cast to InternalProxy before resolving or checking deletion, so any
 * non-null value stored here must implement that interface.
 */
protected EBehavioralFeature 	method = null;
/**
 * Tracks explicit setting separately from the value, so a reference set to null still counts as
 * set.
 */
protected boolean 	setMethod = false;

protected  MethodImpl() {}

/**
 * The factory calls this right after the constructor and before adapting the object, which binds
 * the instance to its metaclass.
 */
public RefObject  initInstance() {
	refSetMetaObject(eClassMethod());
	initInstanceDelegates();
	return this;
}

public EClass eClassMethod() {
	return ((VcePackage) RefRegister.getPackage("vce.xmi")).getMethod();
}

/**
 * Prefers the package that contains the Method class and falls back to the registry entry for
 * "vce.xmi" when the class has no container.
 */
public VcePackage ePackageVce(){
	VcePackage pk = null ;
	if (eClassMethod() != null)
		pk = (VcePackage)((RefBaseObject) eClassMethod()).refContainer();
	return (pk != null) ? pk : (VcePackage)RefRegister.getPackage("vce.xmi");
}

/**
 * Resolves the stored reference on every call and writes the result back, so a proxy is replaced
 * by its target after the first successful resolve. A null result also clears the set flag, and
 * any exception during resolving yields null without changing the fields.
 */
public EBehavioralFeature getMethod() {
try {
	if (method == null)
		return null;
	method  = (EBehavioralFeature)((InternalProxy)method).resolve(this,
											ePackageVce().getMethod_Method());
	if (method == null)
		setMethod = false;
	return method;	}
catch (Exception e) {
	return null;} 
}

public void setMethod(EBehavioralFeature newValue)  {
	// The current field value is passed as the old value for the change the base class records.
	refSetValueForSimpleSF( ePackageVce().getMethod_Method(),
								method, newValue);
} 

public void unsetMethod() {
	refUnsetValueForSimpleSF(ePackageVce().getMethod_Method()); 
}

public boolean isSetMethod() { 
	return setMethod; }

public Object refValue(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try { 
		eFeature = (EStructuralFeature) sf; }
	catch (ClassCastException e) {
			return super.refValue(sf); }
	// Id 0 is the only feature this class handles itself, and any other id goes to the superclass.
	switch (((InternalEClassifier) eClassMethod()).getEFeatureId (eFeature)) {
	case 0: 
		return getMethod();
	default: 
		return super.refValue(sf); }
}

public Object refBasicValue(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try { 
		eFeature = (EStructuralFeature) sf; }
	catch (ClassCastException e) {
			return super.refBasicValue(sf); }
	switch (((InternalEClassifier) eClassMethod()).getEFeatureId (eFeature)) {
	case 0: 
		// Returns the raw reference without resolving it. If the target has been deleted, the
		// field and flag are cleared first, so later calls report the reference as unset.
		if ((setMethod) && (method != null ) ) {
				if (((InternalProxy) method).refIsDeleted()) {
					method = null;
					setMethod = false;}
				return method; }
		else return null;
	default: 
		return super.refBasicValue(sf); }
} 

public boolean refIsSet(RefStructuralFeature sf) {	
	EStructuralFeature eFeature = null;
	try { 
		eFeature = (EStructuralFeature) sf; }
	catch (ClassCastException e) {
			return super.refIsSet(sf); }
	switch (((InternalEClassifier) eClassMethod()).getEFeatureId (eFeature)) {
	case 0: 
		return isSetMethod();
	default: 
		return super.refIsSet(sf); }
}

public void refSetValue(RefStructuralFeature sf, Object newValue) {
	EStructuralFeature eFeature = null;
	try {	
		eFeature = (EStructuralFeature) sf; }
	catch (ClassCastException e) {
		super.refSetValue(sf, newValue); }
	switch (((InternalEClassifier) eClassMethod()).getEFeatureId (eFeature)) { 
	case 0:
		setMethod((EBehavioralFeature) newValue);
		return ;
	default:
		super.refSetValue(sf, newValue);
		return ; }

}

public Notification refBasicSetValue (RefStructuralFeature sf, Object newValue) {
	EStructuralFeature eFeature = null;
	try {	
		eFeature = (EStructuralFeature) sf; }
	catch (ClassCastException e) {
		return super.refBasicSetValue(sf, newValue); }
	switch (((InternalEClassifier) eClassMethod()).getEFeatureId (eFeature)) { 
	case 0:
		{ EBehavioralFeature oldValue = method;
		method = (EBehavioralFeature) newValue;
		// The flag becomes true even when newValue is null, so setting null still makes
		// isSetMethod return true.
		setMethod = true;
		return new NotificationImpl(refDelegateOwner(), 1,  
			ePackageVce().getMethod_Method() ,
			oldValue, newValue) ; }
	default:
		return super.refBasicSetValue(sf, newValue); }
}

public void refUnsetValue(RefStructuralFeature sf) { 
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) sf; }
	catch (ClassCastException e) {
		super.refUnsetValue(sf); }
	switch (((InternalEClassifier) eClassMethod()).getEFeatureId (eFeature)) {
	case 0:
		unsetMethod();
		return ;
	default:
		super.refUnsetValue(sf);
		return ; }
}

public Notification refBasicUnsetValue(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try {
		eFeature = (EStructuralFeature) sf; }
	catch (ClassCastException e) {
		return super.refBasicUnsetValue(sf); }
	switch (((InternalEClassifier) eClassMethod()).getEFeatureId (eFeature)) {
	case 0:
		{ EBehavioralFeature oldValue = method;
		method = null;
		setMethod = false;
		return new NotificationImpl(refDelegateOwner(), 2, 
				ePackageVce().getMethod_Method(), oldValue, null) ;}
	default:
		return super.refBasicUnsetValue(sf); }
}	

} // MethodImpl
