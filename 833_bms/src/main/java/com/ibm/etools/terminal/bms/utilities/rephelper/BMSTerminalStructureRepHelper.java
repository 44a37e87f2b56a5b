/*
 * Wraps a BMS terminal structure rep, adopting the one supplied or creating a default one through
 * its own factory field, and stores the message set rep it was given. It extends the shared base
 * helper, so construction also sets up the base factory, package and generic helper.
 */
package com.ibm.etools.terminal.bms.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFactory;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalFactoryImpl;

public class BMSTerminalStructureRepHelper extends BMSTerminalBaseRepHelper {

    public static final String copyright = 
        "Licensed Materials - Property of IBM " + //$NON-NLS-1$
        "5724-E11 5724-E26 " + //$NON-NLS-1$
        "AIMCSFM00 5724T07 " +  //$NON-NLS-1$
        "(C) Copyright IBM Corp. 2002, 2008 " +
        "All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    protected BMSTerminalStructureRep fStructureRep;
    protected MRMessageSetRep			fMessageSetRep;
    protected BMSTerminalFactory 		fMSGModelFactory = new BMSTerminalFactoryImpl();


    public BMSTerminalStructureRepHelper(Class mrClass, BMSTerminalStructureRep inclRep, MRMessageSetRep msgSetRep) {
        super();
        
        fStructureRep = inclRep;
        // A null rep means a new structure rep is created; message set defaults are copied into it
        // only when msgSetRep is non-null, never into a supplied rep.
        if (fStructureRep == null) {
            // Create the default MR rep
            fStructureRep = fMSGModelFactory.createBMSTerminalStructureRep();
            if (msgSetRep != null)
            	// Set up the default fields from the default message set file
                fStructureRep.setMessageSetDefaults(msgSetRep);
        }
		
        fMessageSetRep = msgSetRep;
    }

    public BMSTerminalStructureRep getStructureRep() {
        return fStructureRep;
    }

}
