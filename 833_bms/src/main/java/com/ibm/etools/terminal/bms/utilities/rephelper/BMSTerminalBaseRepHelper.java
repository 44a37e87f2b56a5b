/*
 * Holds the factory, package and generic base helper shared by BMS terminal rep helpers. The
 * no-argument constructor chains to the factory constructor, which installs the factory and
 * creates the base helper, and then fills in the package; subclasses reach these through protected
 * fields and the two getters.
 */
package com.ibm.etools.terminal.bms.utilities.rephelper;

import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFactory;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage;
import com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalFactoryImpl;
import com.ibm.etools.terminal.bms.model.utils.EMFUtil;

public abstract class BMSTerminalBaseRepHelper {

	public static final String copyright = 
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5724-E11 5724-E26 " + //$NON-NLS-1$
		"AIMCSFM00 5724T07 " +  //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2002, 2008 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected BMSTerminalFactory fMSGModelFactory = new BMSTerminalFactoryImpl();

	/**
	 * Set only by the no-argument constructor; it stays null when the factory constructor is
	 * called directly.
	 */
	protected BMSTerminalPackage fMSGModelPackage;

	protected MRBaseHelper	fMRBaseHelper = null;		// Generic helper
	
	public BMSTerminalBaseRepHelper() {
		
		// instantiate default factory
		//
		this(EMFUtil.getTerminalModelFactory());

		// set the MSGModelPackage
		//
		fMSGModelPackage = EMFUtil.getTerminalModelPackage();
	}

    public BMSTerminalBaseRepHelper(BMSTerminalFactory msgFactory) {
    	super();
    	
    	// Replaces the factory created by the field initializer, so the passed factory is the one
    	// kept, even if it is null.
    	fMSGModelFactory = msgFactory;
    	fMRBaseHelper = new MRBaseHelper(); 
    }
    
    
	/**
	 * Get the message model factory
	 */
	protected BMSTerminalFactory getTerminalModelFactory() {
		return fMSGModelFactory;
	}

	public MRBaseHelper getMRBaseHelper(){
		return fMRBaseHelper;
	}
}
