/*
 * Describes plain Java instances as an Ecore data type. initInstance stamps a fixed UUID and ID,
 * uses Ecore meta object 7 as the meta object and sets IJavaInstance as the instance class,
 * returning itself so a factory can register it. The interface is looked up once and held in a
 * static field for every object of this class.
 */
package com.ibm.etools.java.instantiation.impl;

import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.java.instantiation.EJavaInstance;
import com.ibm.etools.java.instantiation.InstantiationPackage;

public class EJavaInstanceImpl extends com.ibm.etools.emf.ecore.impl.EDataTypeImpl implements EJavaInstance, com.ibm.etools.emf.ecore.EDataType, com.ibm.etools.emf.ref.InternalXMI11 {
public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

	protected EJavaInstanceImpl() {
		super();
	}
	private InstantiationPackage eJavaInstancePackage = null;
	// Cached instance class, loaded on first use
	static Class ijavaInstanceClass;

	public InstantiationPackage ePackageInstantiation() {
		// Fetches the registered instantiation package on first use; later calls reuse the cached
		// one.
		if (eJavaInstancePackage == null)
			eJavaInstancePackage = (InstantiationPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("instantiation.xmi"); //$NON-NLS-1$
		return eJavaInstancePackage;
	}

	/**
	 * This inits the specific instance objects of this type, and any sub-objects it is responsible for.
	 */
	public com.ibm.etools.emf.ref.RefObject initInstance() {
		refSetUUID("com.ibm.etools.java.instantiation.EJavaInstance"); //$NON-NLS-1$

		refSetID("EJavaInstance"); //$NON-NLS-1$

		EcorePackage ecorePkg = (EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
		refSetMetaObject(((com.ibm.etools.emf.ecore.InternalEPackage)ecorePkg).getEMetaObject(7));

		// Checks the static cache so the class name is resolved only once.
		Class instanceClass = ijavaInstanceClass;
		if (instanceClass == null) {
			try {
				instanceClass = Class.forName("com.ibm.etools.java.instantiation.base.IJavaInstance"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// ClassNotFoundException is checked and this method declares none, so it is
				// wrapped in an unchecked error.
				throw new NoClassDefFoundError(e.getMessage());
			}
			ijavaInstanceClass = instanceClass;
		}
		setInstanceClass(instanceClass);
		initInstanceDelegates();

		InstantiationPackage pkg = (InstantiationPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("instantiation.xmi"); //$NON-NLS-1$

		return this;
	}

	/**
	 * Gets the xMI11Name.
	 */
	public String getXMI11Name()
	{
		// Same string as the ID set in initInstance.
		return "EJavaInstance"; //$NON-NLS-1$
	}

}
