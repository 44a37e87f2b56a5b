package com.ibm.etools.terminal.bms.model.utils;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFactory;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage;

public class EMFUtil  extends EMFUtilBase {

	public static final String copyright = 
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5724-E11 5724-E26 " + //$NON-NLS-1$
		"AIMCSFM00 5724T07 " +  //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2002, 2008 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(EMFUtil.class, "WBIMessageModel"); //$NON-NLS-1$

    /**
     * Traces the construction of the utility.
     */
    public EMFUtil() {
		tc.entry("EMFUtil"); //$NON-NLS-1$
		tc.exit("EMFUtil"); //$NON-NLS-1$
    }

    /**
     * Returns the factory of the BMS terminal model.
     * 
     * @return BMSTerminalFactory : the factory of the registered BMS terminal package
     */
    public static BMSTerminalFactory getTerminalModelFactory() {
        // The entry and exit trace calls bracket the lookup; the returned factory belongs to the
        // package singleton, so every call yields that package's factory.
        tc.entry( "getTerminalModelFactory",  new Object[] {} ); //$NON-NLS-1$
        BMSTerminalFactory fac = BMSTerminalPackage.eINSTANCE.getBMSTerminalFactory();
        tc.exit( "getTerminalModelFactory", fac ); //$NON-NLS-1$
        return fac;
    }

    /**
     * Returns the package of the BMS terminal model.
     * 
     * @return BMSTerminalPackage : the registered BMS terminal package instance
     */
    public static BMSTerminalPackage getTerminalModelPackage() {
        tc.entry( "getTerminalModelPackage",  new Object[] {} ); //$NON-NLS-1$
        BMSTerminalPackage pkg = BMSTerminalPackage.eINSTANCE;
        tc.exit( "getTerminalModelPackage", pkg ); //$NON-NLS-1$
        return pkg;
    }
    

}
