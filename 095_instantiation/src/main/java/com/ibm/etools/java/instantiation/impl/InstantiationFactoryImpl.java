package com.ibm.etools.java.instantiation.impl;

import com.ibm.etools.java.instantiation.EJavaDataTypeInstance;
import com.ibm.etools.java.instantiation.EJavaInstance;
import com.ibm.etools.java.instantiation.EJavaObjectInstance;
import com.ibm.etools.java.instantiation.InstantiationFactory;
import com.ibm.etools.java.instantiation.InstantiationPackage;

/**
 * Factory for the three instantiation types. Each create method builds, initialises and adapts a
 * new object.
 */
public class InstantiationFactoryImpl extends com.ibm.etools.emf.ecore.impl.EFactoryImpl implements InstantiationFactory, com.ibm.etools.emf.ecore.EFactory {
public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

	public InstantiationFactoryImpl() {
		super();
	}
	/**
	 * Looks up the meta object id of the named type, then creates it through the superclass.
	 */
	public Object create(java.lang.String refTypeName) {
		((com.ibm.etools.emf.ecore.InternalEPackage)getInstantiationPackage()).getEMetaObjectId(refTypeName);
		// The type name is resolved to a meta object id through the package before the superclass
		// creates the object.
		return super.create(refTypeName);
	}

	/**
	* Creates a new instance of value.
	* @return EJavaInstance
	*/
	public EJavaInstance createEJavaInstance()
	{
	// initInstance must run before adapt, so the object already has its identity, meta object and
	// instance class when it is adapted.
	EJavaInstanceImpl instance = new EJavaInstanceImpl();
	((com.ibm.etools.emf.ref.RefObject)instance).initInstance();

	adapt(instance);
	return instance;
	}

	/**
	* Creates a new instance of value.
	* @return EJavaDataTypeInstance
	*/
	public EJavaDataTypeInstance createEJavaDataTypeInstance()
	{
	// The same order applies here: initialise first, then adapt.
	EJavaDataTypeInstanceImpl instance = new EJavaDataTypeInstanceImpl();
	((com.ibm.etools.emf.ref.RefObject)instance).initInstance();

	adapt(instance);
	return instance;
	}

	/**
	* Creates a new instance of value.
	* @return EJavaObjectInstance
	*/
	public EJavaObjectInstance createEJavaObjectInstance()
	{
	// The same order applies here. For this type, initInstance also creates the meta object
	// delegate.
	EJavaObjectInstanceImpl instance = new EJavaObjectInstanceImpl();
	((com.ibm.etools.emf.ref.RefObject)instance).initInstance();

	adapt(instance);
	return instance;
	}

	/**
	* Gets the instantiationPackage.
	*/
	public InstantiationPackage getInstantiationPackage() {
		// This cast assumes the factory's package is an InstantiationPackage.
		return (InstantiationPackage)refPackage();
	}

	/**
	 * Returns null only when the register yields no package. A lookup exception from the register
	 * is not caught here.
	 */
	public static InstantiationFactory getActiveFactory() {
		InstantiationPackage pkg = getPackage();
		if (pkg != null) {
			return (InstantiationFactory) pkg.getInstantiationFactory();
		}
		return null;
	}

	/**
	 * Plain register lookup under "instantiation.xmi". It does not trigger init().
	 */
	public static InstantiationPackage getPackage() {
		InstantiationPackage pkg = null;
		pkg = (InstantiationPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("instantiation.xmi"); //$NON-NLS-1$
		return pkg;
	}



}
