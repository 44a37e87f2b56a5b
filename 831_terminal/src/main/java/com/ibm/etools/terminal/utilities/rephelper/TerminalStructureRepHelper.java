/*
 * Holds one terminal structure rep together with the message set rep it belongs to, and creates
 * and defaults the structure rep when none is supplied. The constructor picks the concrete rep by
 * comparing the requested class with lazily loaded TerminalTypeRep and TerminalGroupRep classes.
 * getStructureRep hands back the result.
 */
package com.ibm.etools.terminal.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.TerminalStructureRep;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

public class TerminalStructureRepHelper extends TerminalBaseRepHelper {

	public static final String copyright = "Licensed Materials - Property of Northwind 5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Ltd. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

	protected TerminalStructureRep fStructureRep;
	protected MRMessageSetRep fMessageSetRep;
	/**
	 * Each helper instance builds its own factory for new reps.
	 */
	protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();

	public TerminalStructureRepHelper(Class repClass, TerminalStructureRep structureRep, MRMessageSetRep msgSetHelper) {
		fStructureRep = structureRep;
		// A supplied rep is kept unchanged; message set defaults are applied only to a rep created
		// here.
		if (fStructureRep == null) {
			// This is an identity comparison with the cached Class objects. Any other class,
			// including null, falls through to a plain TerminalStructureRep.
			if (repClass == (terminalTypeRepClass != null  ? terminalTypeRepClass : (terminalTypeRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep")))) {
				fStructureRep = fMSGModelFactory.createTerminalTypeRep();
			} else if (repClass == (terminalGroupRepClass != null  ? terminalGroupRepClass : (terminalGroupRepClass = loadClass("com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep")))) {
				fStructureRep = fMSGModelFactory.createTerminalGroupRep();
			}
			else fStructureRep = fMSGModelFactory.createTerminalStructureRep();
			
			if (msgSetHelper != null) this.fStructureRep.setMessageSetDefaults(msgSetHelper);
		} 
		// Stored whether or not the rep was created here, and may be null.
		fMessageSetRep = msgSetHelper;
	}

	public TerminalStructureRep getStructureRep() {
		return fStructureRep;
	}
	/**
	 * These static caches are separate from those in TerminalPhysicalRepCreateHelper and are
	 * filled on first use through loadClass.
	 */
	static Class terminalTypeRepClass;
	static Class terminalGroupRepClass;
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
