/*
 * Describes Java data-type instances as an Ecore data type. On initInstance it gives itself a
 * fixed UUID and ID, takes Ecore meta object 7 as its meta object, and binds the interface
 * IJavaDataTypeInstance as its instance class. The interface is resolved by name once and then
 * kept in a static field shared by every object of this class.
 */
package com.ibm.etools.java.instantiation.impl;

import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.java.instantiation.EJavaDataTypeInstance;
import com.ibm.etools.java.instantiation.InstantiationPackage;

public class EJavaDataTypeInstanceImpl extends com.ibm.etools.emf.ecore.impl.EDataTypeImpl implements EJavaDataTypeInstance, com.ibm.etools.emf.ecore.EDataType, com.ibm.etools.emf.ref.InternalXMI11 {
public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

	protected EJavaDataTypeInstanceImpl() {
		super();
	}
	private InstantiationPackage eJavaDataTypeInstancePackage = null;
	// Cached instance class, loaded on first use
	static Class ijavaDataTypeInstanceClass;

	/**
	 * Queries RefRegister only while the field is null, then keeps returning that same package
	 * object.
	 */
	public InstantiationPackage ePackageInstantiation() {
		if (eJavaDataTypeInstancePackage == null)
			eJavaDataTypeInstancePackage = (InstantiationPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("instantiation.xmi"); //$NON-NLS-1$
		return eJavaDataTypeInstancePackage;
	}

	/**
	 * This inits the specific instance objects of this type, and any sub-objects it is responsible for.
	 */
	public com.ibm.etools.emf.ref.RefObject initInstance() {
		refSetUUID("com.ibm.etools.java.instantiation.EJavaDataTypeInstance"); //$NON-NLS-1$

		refSetID("EJavaDataTypeInstance"); //$NON-NLS-1$

		EcorePackage ecorePkg = (EcorePackage) com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi"); //$NON-NLS-1$
		refSetMetaObject(((com.ibm.etools.emf.ecore.InternalEPackage)ecorePkg).getEMetaObject(7));

		// The static cache is read first, so Class.forName runs only until one lookup has
		// succeeded.
		Class instanceClass = ijavaDataTypeInstanceClass;
		if (instanceClass == null) {
			try {
				instanceClass = Class.forName("com.ibm.etools.java.instantiation.base.IJavaDataTypeInstance"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// initInstance declares no checked exceptions, so a missing interface is rethrown
				// as an unchecked error that keeps the original message.
				throw new NoClassDefFoundError(e.getMessage());
			}
			ijavaDataTypeInstanceClass = instanceClass;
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
		// Matches the ID given in initInstance.
		return "EJavaDataTypeInstance"; //$NON-NLS-1$
	}

}
