package com.ibm.etools.jbcf.emf.vce.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.jbcf.emf.vce.BeanBooleanConstant;
import com.ibm.etools.jbcf.emf.vce.BeanIntConstant;
import com.ibm.etools.jbcf.emf.vce.BeanJavaConstant;
import com.ibm.etools.jbcf.emf.vce.BeanSubclassComposition;
import com.ibm.etools.jbcf.emf.vce.BooleanConstant;
import com.ibm.etools.jbcf.emf.vce.Event;
import com.ibm.etools.jbcf.emf.vce.EventToMethodConnection;
import com.ibm.etools.jbcf.emf.vce.Method;
import com.ibm.etools.jbcf.emf.vce.ParameterConnection;
import com.ibm.etools.jbcf.emf.vce.VceFactory;
import com.ibm.etools.jbcf.emf.vce.VcePackage;

/**
 * Factory for the vce model classes; each create method builds the object, initializes its meta
 * object and adapts it before handing it out.
 */
public class VceFactoryImpl extends EFactoryImpl implements VceFactory, EFactory {
	public static final   String	copyright = "(c) Copyright Example Vendor 2002.";
	
/**
 * Default constructor
 */ 
public VceFactoryImpl() {}

/**
 * Creates an instance of the named meta object.
 * @param ObjectName name of the meta object
 * @return the new instance
 */ 
public Object create(String ObjectName) {
	// Ids follow the meta object order of the package; id 2 has no case here, so it and any
	// unknown name go to the superclass.
	switch (((InternalEPackage) getVcePackage()).getEMetaObjectId (ObjectName)) {
	case 0: 
		return createBeanSubclassComposition();
	case 1: 
		return createBeanJavaConstant();
	case 3: 
		return createBeanIntConstant();
	case 4: 
		return createBeanBooleanConstant();
	case 5: 
		return createMethod();
	case 6: 
		return createEvent();
	case 7: 
		return createBooleanConstant();
	case 8: 
		return createEventToMethodConnection();
	case 9: 
		return createParameterConnection();
	default: 
		return super.create(ObjectName); }
}


	/** Creates a new instance of BeanSubclassComposition */
public BeanSubclassComposition createBeanSubclassComposition() {
	BeanSubclassComposition o = new BeanSubclassCompositionImpl();
	((RefObject)o).initInstance();
	this.adapt(o);
	return o;}


	/** Creates a new instance of Method */
public Method createMethod() {
	Method o = new MethodImpl();
	((RefObject)o).initInstance();
	this.adapt(o);
	return o;}


	/** Creates a new instance of BeanJavaConstant */
public BeanJavaConstant createBeanJavaConstant() {
	BeanJavaConstant o = new BeanJavaConstantImpl();
	((RefObject)o).initInstance();
	this.adapt(o);
	return o;}


	/** Creates a new instance of BeanIntConstant */
public BeanIntConstant createBeanIntConstant() {
	BeanIntConstant o = new BeanIntConstantImpl();
	((RefObject)o).initInstance();
	this.adapt(o);
	return o;}


	/** Creates a new instance of BeanBooleanConstant */
public BeanBooleanConstant createBeanBooleanConstant() {
	BeanBooleanConstant o = new BeanBooleanConstantImpl();
	((RefObject)o).initInstance();
	this.adapt(o);
	return o;}


	/** Creates a new instance of Event */
public Event createEvent() {
	Event o = new EventImpl();
	((RefObject)o).initInstance();
	this.adapt(o);
	return o;}


	/** Creates a new instance of BooleanConstant */
public BooleanConstant createBooleanConstant() {
	BooleanConstant o = new BooleanConstantImpl();
	((RefObject)o).initInstance();
	this.adapt(o);
	return o;}


	/** Creates a new instance of EventToMethodConnection */
public EventToMethodConnection createEventToMethodConnection() {
	EventToMethodConnection o = new EventToMethodConnectionImpl();
	((RefObject)o).initInstance();
	this.adapt(o);
	return o;}


	/** Creates a new instance of ParameterConnection */
public ParameterConnection createParameterConnection() {
	ParameterConnection o = new ParameterConnectionImpl();
	((RefObject)o).initInstance();
	this.adapt(o);
	return o;}

public VcePackage getVcePackage() {
	// The package is whatever this factory is registered under, which may differ from the registry
	// lookup in getPackage.
	return (VcePackage) this.refPackage();
}

/**
 * Returns null when no package is registered under "vce.xmi".
 */
public static VceFactory getActiveFactory() {
    VcePackage pkg = (VcePackage) getPackage ();
    if (pkg != null)
        return pkg.getVceFactory();
    return null;
  }

public static VcePackage getPackage() {
	VcePackage pkg = (VcePackage)RefRegister.getPackage("vce.xmi");
	return pkg;
	}
}// VceFactoryImpl
