/*
 * Builds instances of the BMS terminal model classes. create maps an EClass's classifier ID to one
 * of five typed create methods, and any other ID is rejected with an exception. Each typed method
 * returns a newly constructed implementation object and can also be called directly.
 */
package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFactory;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class BMSTerminalFactoryImpl extends EFactoryImpl implements BMSTerminalFactory {
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Creates an instance of the factory.
	 */
	public BMSTerminalFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// IDs 0 to 4 must match the classifier IDs that the package assigns. For example, an
		// EClass with ID 2 yields a new BMSTerminalDSAttributesImpl, while ID 5 reaches the
		// default branch and throws.
		switch (eClass.getClassifierID()) {
			case 0: return createBMSTerminalFieldDesc();
			case 1: return createBMSTerminalStructureRep();
			case 2: return createBMSTerminalDSAttributes();
			case 3: return createBMSTerminalMSGSetRep();
			case 4: return createBMSTerminalMSGRep();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public BMSTerminalFieldDesc createBMSTerminalFieldDesc() {
		BMSTerminalFieldDescImpl bmsTerminalFieldDesc = new BMSTerminalFieldDescImpl();
		return bmsTerminalFieldDesc;
	}

	public BMSTerminalStructureRep createBMSTerminalStructureRep() {
		BMSTerminalStructureRepImpl bmsTerminalStructureRep = new BMSTerminalStructureRepImpl();
		return bmsTerminalStructureRep;
	}

	public BMSTerminalDSAttributes createBMSTerminalDSAttributes() {
		BMSTerminalDSAttributesImpl bmsTerminalDSAttributes = new BMSTerminalDSAttributesImpl();
		return bmsTerminalDSAttributes;
	}

	public BMSTerminalMSGSetRep createBMSTerminalMSGSetRep() {
		BMSTerminalMSGSetRepImpl bmsTerminalMSGSetRep = new BMSTerminalMSGSetRepImpl();
		return bmsTerminalMSGSetRep;
	}

	public BMSTerminalMSGRep createBMSTerminalMSGRep() {
		BMSTerminalMSGRepImpl bmsTerminalMSGRep = new BMSTerminalMSGRepImpl();
		return bmsTerminalMSGRep;
	}

	/**
	 * Casts the package this factory is attached to, so a package that is not a BMSTerminalPackage
	 * raises ClassCastException here.
	 */
	public BMSTerminalPackage getBMSTerminalPackage() {
		return (BMSTerminalPackage)getEPackage();
	}

	/**
	 * Gives static access to the package singleton, without needing a factory instance.
	 */
	public static BMSTerminalPackage getPackage() {
		return BMSTerminalPackage.eINSTANCE;
	}

} //BMSTerminalFactoryImpl
