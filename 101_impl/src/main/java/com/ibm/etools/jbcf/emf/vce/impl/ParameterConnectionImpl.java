/*
 * Implements the ParameterConnection model object, which stores one optional String attribute,
 * parameterName, together with a flag recording whether it was explicitly set. The typed accessors
 * and the reflective ref* methods share these two fields. The ref* methods use the feature id from
 * the ParameterConnection class, handle id 0 here and pass every other id to RefObjectImpl. When
 * the flag is false, reads through getParameterName fall back to the feature's default value, and
 * toString shows the attribute only when it is set.
 */
package com.ibm.etools.jbcf.emf.vce.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.jbcf.emf.vce.ParameterConnection;
import com.ibm.etools.jbcf.emf.vce.VcePackage;

public class ParameterConnectionImpl extends RefObjectImpl implements ParameterConnection, RefObject {	
	public static final   String	copyright = "(c) Copyright Example Vendor 2002.";
	
/**
 * Only meaningful while setParameterName is true; otherwise getParameterName ignores it.
 */
protected String 	parameterName = null;
protected boolean 	setParameterName = false;

protected  ParameterConnectionImpl() {}

public RefObject  initInstance() {
	refSetMetaObject(eClassParameterConnection());
	initInstanceDelegates();
	return this;
}

public EClass eClassParameterConnection() {
	return ((VcePackage) RefRegister.getPackage("vce.xmi")).getParameterConnection();
}

public VcePackage ePackageVce(){
	VcePackage pk = null ;
	if (eClassParameterConnection() != null)
		pk = (VcePackage)((RefBaseObject) eClassParameterConnection()).refContainer();
	return (pk != null) ? pk : (VcePackage)RefRegister.getPackage("vce.xmi");
}

/**
 * Example: after unset, the flag is false, so the caller gets the feature's default value rather
 * than the stored null.
 */
public String getParameterName() {
	if (setParameterName)
		return  parameterName; 
	else 
		return (String) ((RefStructuralFeature)
			ePackageVce().getParameterConnection_ParameterName()).refGetDefaultValue();
}

public void setParameterName(String newValue)  {
	refSetValueForSimpleSF( ePackageVce().getParameterConnection_ParameterName(),
								parameterName, newValue);
} 

/**
 * Unlike the setter, this calls refBasicUnsetValue directly and passes the resulting notification
 * to notify.
 */
public void unsetParameterName() {
	notify(refBasicUnsetValue(ePackageVce().getParameterConnection_ParameterName()));
}

public boolean isSetParameterName() { 
	return setParameterName; }

public Object refValue(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try { 
		eFeature = (EStructuralFeature) sf; }
	catch (ClassCastException e) {
			return super.refValue(sf); }
	switch (((InternalEClassifier) eClassParameterConnection()).getEFeatureId (eFeature)) {
	case 0: 
		return getParameterName();
	default: 
		return super.refValue(sf); }
}

public Object refBasicValue(RefStructuralFeature sf) {
	EStructuralFeature eFeature = null;
	try { 
		eFeature = (EStructuralFeature) sf; }
	catch (ClassCastException e) {
			return super.refBasicValue(sf); }
	switch (((InternalEClassifier) eClassParameterConnection()).getEFeatureId (eFeature)) {
	case 0: 
		// Unlike refValue, this raw read returns null when unset instead of the feature's default.
		return setParameterName ? parameterName : null;
	default: 
		return super.refBasicValue(sf); }
} 

public boolean refIsSet(RefStructuralFeature sf) {	
	EStructuralFeature eFeature = null;
	try { 
		eFeature = (EStructuralFeature) sf; }
	catch (ClassCastException e) {
			return super.refIsSet(sf); }
	switch (((InternalEClassifier) eClassParameterConnection()).getEFeatureId (eFeature)) {
	case 0: 
		return isSetParameterName();
	default: 
		return super.refIsSet(sf); }
}

public void refSetValue(RefStructuralFeature sf, Object newValue) {
	EStructuralFeature eFeature = null;
	try {	
		eFeature = (EStructuralFeature) sf; }
	catch (ClassCastException e) {
		super.refSetValue(sf, newValue); }
	switch (((InternalEClassifier) eClassParameterConnection()).getEFeatureId (eFeature)) { 
	case 0:
		setParameterName((String) newValue);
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
	switch (((InternalEClassifier) eClassParameterConnection()).getEFeatureId (eFeature)) { 
	case 0:
		{ String oldValue = parameterName;
		parameterName = (String) newValue;
		// Setting null still marks the attribute as set, so getParameterName then returns null
		// rather than the default.
		setParameterName = true;
		return new NotificationImpl(refDelegateOwner(), 1,  
			ePackageVce().getParameterConnection_ParameterName() ,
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
	switch (((InternalEClassifier) eClassParameterConnection()).getEFeatureId (eFeature)) {
	case 0:
		unsetParameterName();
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
	switch (((InternalEClassifier) eClassParameterConnection()).getEFeatureId (eFeature)) {
	case 0:
		{ String oldValue = parameterName;
		// The field and flag are cleared before getParameterName is called below, so the
		// notification's new value is the feature default rather than null.
		parameterName = null;
		setParameterName = false;
		return new NotificationImpl(refDelegateOwner(), 2, 
				ePackageVce().getParameterConnection_ParameterName(), oldValue, getParameterName()) ;}
	default:
		return super.refBasicUnsetValue(sf); }
}	

/**
 * Example: with parameterName set to "p", the result is super.toString() + " (parameterName: p)".
 * When the attribute is unset, first stays true and only super.toString() is returned.
 */
public String toString() {
	 String out  = "("; //$NON-NLS-1$
	 boolean first = true;
	 boolean emptyList = true ;
	 
	if (isSetParameterName()) {
		// emptyList is still true at this point, so no separator is added before the single field.
		if (!emptyList)
			out =out + ", "; //$NON-NLS-1$
		out = out + "parameterName: " + parameterName; //$NON-NLS-1$
		first = false;
		emptyList = false; }
		
	 out = out + ")"; //$NON-NLS-1$
	if (!first)	 
	return  super.toString() + " " + out;  //$NON-NLS-1$
	else 
		return super.toString(); 
}

}// ParameterConnectionImpl
