/*
 * Wraps a BMS terminal message rep, adopting the one given or creating a default, and keeps the
 * message set rep it was built with. Unlike the inclusion and structure helpers it has no base
 * class here, and every constructor ends in the two-argument one.
 */
package com.ibm.etools.terminal.bms.utilities.rephelper;

import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFactory;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalFactoryImpl;

public class BMSTerminalMSGRepHelper {

    public static final String copyright = 
        "Licensed Materials - Property of IBM " + //$NON-NLS-1$
        "5724-E11 5724-E26 " + //$NON-NLS-1$
        "AIMCSFM00 5724T07 " +  //$NON-NLS-1$
        "(C) Copyright IBM Corp. 2002, 2008 " +
        "All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    protected BMSTerminalMSGRep fMessageRep;

    protected BMSTerminalMSGSetRep fMessageSetRep;

    /**
     * Initialized before the constructor body runs, so it is ready when a default message rep is
     * created.
     */
    protected BMSTerminalFactory fMSGModelFactory = new BMSTerminalFactoryImpl();

    public BMSTerminalMSGRepHelper(BMSTerminalMSGRep msgRep, BMSTerminalMSGSetRep messageSetRep) {
        super();

        fMessageRep = msgRep;
        if (fMessageRep == null) {
            // Create the default MR rep
            fMessageRep = fMSGModelFactory.createBMSTerminalMSGRep();
            // With no message set rep, the new rep is returned without message set defaults
            // applied.
            if (messageSetRep != null)
                fMessageRep.setMessageSetDefaults( messageSetRep );

        }

        fMessageSetRep = messageSetRep;
    }

    public BMSTerminalMSGRepHelper(BMSTerminalMSGRep msgRep) {
        this( msgRep, null );
    }
    
    public BMSTerminalMSGRepHelper(BMSTerminalMSGSetRep messageSetRep) {
        this( null, messageSetRep );
    }
   

    public BMSTerminalMSGRep getMessageRep() {
        return fMessageRep;
    }

}
