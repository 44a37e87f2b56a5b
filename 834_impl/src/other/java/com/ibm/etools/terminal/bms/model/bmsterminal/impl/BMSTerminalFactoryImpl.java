/*
 * Builds empty model objects for the BMS terminal package. create takes an EClass, switches on its
 * classifier ID and hands off to one of five typed methods. Each of those returns a new instance
 * of the matching Impl class, with every attribute at its default. The implementation constructors
 * are protected, so code outside this package reaches them through this factory.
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

public class BMSTerminalFactoryImpl extends EFactoryImpl implements BMSTerminalFactory {
	/**
	 * A Copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor 2005, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public EObject create(EClass eClass) {
		// Classifier IDs 0 to 4 must match the order in which the package lists its classes; if
		// that order changes, these cases must change with it.
		switch (eClass.getClassifierID()) {
			case 0: return createBMSTerminalFieldDesc();
			case 1: return createBMSTerminalStructureRep();
			case 2: return createBMSTerminalDSAttributes();
			case 3: return createBMSTerminalMSGSetRep();
			case 4: return createBMSTerminalMSGRep();
			default:
				// Any other ID, such as one from a class of another package, fails here instead of
				// returning null, and the message carries the class name.
				throw new IllegalArgumentException(new StringBuilder("The class '").append(eClass.getName()).append("' is not a valid classifier").toString()); //$NON-NLS-1$ //$NON-NLS-2$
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
	 * Casts whatever package this factory is attached to, whereas the static getPackage below
	 * always returns the package singleton.
	 */
	public BMSTerminalPackage getBMSTerminalPackage() {
		return (BMSTerminalPackage)getEPackage();
	}

	public static BMSTerminalPackage getPackage() {
		return BMSTerminalPackage.eINSTANCE;
	}

} //BMSTerminalFactoryImpl
