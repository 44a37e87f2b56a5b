/*
 * Wraps a BMS terminal field description: the helper either adopts the one it is given or builds a
 * fresh one. The two single-argument constructors fill in null for the missing side, so every path
 * runs the two-argument constructor.
 */
package com.ibm.etools.terminal.bms.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFactory;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalFactoryImpl;

public class BMSTerminalInclusionRepHelper extends BMSTerminalBaseRepHelper {

    public static final String copyright = 
        "Licensed Materials - Property of IBM " + //$NON-NLS-1$
        "5724-E11 5724-E26 " + //$NON-NLS-1$
        "AIMCSFM00 5724T07 " +  //$NON-NLS-1$
        "(C) Copyright IBM Corp. 2002, 2008 " +
        "All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    protected BMSTerminalFieldDesc		fInclusionRep;
    protected MRMessageSetRep			fMessageSetRep;
    protected BMSTerminalFactory 		fMSGModelFactory = new BMSTerminalFactoryImpl();
    
    public BMSTerminalInclusionRepHelper ( BMSTerminalFieldDesc inclRep, MRMessageSetRep msgSetRep ) {
        // Runs the base setup first, which installs the model factory, package and generic base
        // helper.
        super();
        BMSTerminalFactory fMSGModelFactory = new BMSTerminalFactoryImpl();
        
        fInclusionRep = inclRep;
        if (fInclusionRep == null) {
            // Create the default MR rep
            fInclusionRep = fMSGModelFactory.createBMSTerminalFieldDesc();
            // Defaults are copied only into a rep created here; a rep passed in is kept unchanged
            // even when a message set rep is supplied.
            if (msgSetRep != null)
            	// Set up the default fields from the default message set file
                fInclusionRep.setMessageSetDefaults(msgSetRep);
        }

        // Stored even when null, so a helper built from a field description alone has no message
        // set rep.
        fMessageSetRep = msgSetRep;
    }

    public BMSTerminalInclusionRepHelper(BMSTerminalFieldDesc inclRep) {
		this(inclRep, null);
	}
    public BMSTerminalInclusionRepHelper(MRMessageSetRep msgSetRep) {
		this(null, msgSetRep);
	}

    public BMSTerminalFieldDesc getInclusionRep() {
        return fInclusionRep;
    }

}
