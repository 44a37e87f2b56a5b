package com.ibm.etools.terminal.bms.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.rephelpers.MRBaseMessageSetRepHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFactory;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalFactoryImpl;

import java.util.Calendar;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * This helper finds the BMS terminal message set rep by name and creates it.
 */
public class BMSTerminalMSGSetRepHelper extends MRBaseMessageSetRepHelper {

    public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "5724-E11 5724-E26 " + //$NON-NLS-1$
            "AIMCSFM00 5724T07 " + //$NON-NLS-1$
            "(C) Copyright IBM Corp. 2002, 2008 " + "All Rights Reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted " + "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    public static final String BMSTERMINAL = "BMSTerminal"; //$NON-NLS-1$

    protected BMSTerminalMSGSetRep fMessageSetRep;

    protected BMSTerminalFactory fMSGModelFactory = new BMSTerminalFactoryImpl();

    /**
     * Constructor for <code>BMSTerminalMSGSetRepHelper</code>
     */
    public BMSTerminalMSGSetRepHelper( MRMessageSet messageSet ) {
        super(messageSet);
    }
    
    /**
     * Constructor for <code>BMSTerminalMSGSetRepHelper</code>
     */
    public BMSTerminalMSGSetRepHelper() {
        super(null);
    }

    /**
     * A rep held in the field takes precedence; otherwise the rep named BMSTerminal is looked up
     * through the base helper.
     */
    public BMSTerminalMSGSetRep getTerminalMSGSetRep() {
        // Check for working copy in here
        if (fMessageSetRep != null) {
            return fMessageSetRep;
        }
        return (BMSTerminalMSGSetRep) super.getMRMessageSetRep( BMSTERMINAL );
    }

    /**
     * Create the MessageSet Reps and save the message set file in the folder.
	 * 
     * @param folder the message set folder
     * @return the new rep, or null if saving the message set failed
     */
    public BMSTerminalMSGSetRep createTerminalMSGSetRep( IFolder folder ) {

        IFile            fMSetFile  = folder.getFile( "messageSet.sfmset" ); //$NON-NLS-1$
        ResourceSetHelper 	resourceSet = MSGResourceSetHelperFactory.getResourceSetHelper(folder);
        MRMessageSet  		mrMessageSet = null;
        BMSTerminalMSGSetRep rep = null;
                

        // Any load failure is treated the same as there being no message set, so a new one is
        // created below.
        try {
	        // First try to load an existing message set from the folder
	        mrMessageSet = resourceSet.loadMessageSet( folder);
        } catch(Exception ex){
            // a new message set is created below
        }
        if (mrMessageSet==null) {
	    	mrMessageSet = resourceSet.createMessageSet( folder); 
            
            MRMessageSetID messageSetID = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();
			// The current time in milliseconds is narrowed to an int, so only its low 32 bits are
			// kept as the repository id; for example, 4294967297 ms becomes 1.
			Long longTime = new Long(Calendar.getInstance().getTime().getTime());
			Integer time = new Integer ( longTime.intValue() );
			short shortOne = new Short ( "1" ).shortValue(); //$NON-NLS-1$
			messageSetID.setLevel(shortOne);
			messageSetID.setMessageSetId(shortOne);
			messageSetID.setRepositoryId(time);
            
			mrMessageSet.getMRMessageSetID().add(messageSetID);
            mrMessageSet.setCurrentMessageSetId(messageSetID);
        }
        // Namespaces are switched on for both loaded and newly created message sets.
        mrMessageSet.setNamespacesEnabled(true);
        
		new BMSTerminalMSGSetRepHelper(mrMessageSet);
        rep = fMSGModelFactory.createBMSTerminalMSGSetRep();
		rep.setName( BMSTERMINAL );
        
        mrMessageSet.getMRMessageSetRep().add(rep);
        // A failed save drops the rep and returns null, even though it was already added to the
        // in-memory message set.
        try {
            ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(mrMessageSet.eResource().getResourceSet(), 1);
            resourceSetHelper.saveEMFFile( null, mrMessageSet, fMSetFile, 1000);
        } catch (Exception ex ) {
            rep = null;
        }
        return rep;
    }    
}
