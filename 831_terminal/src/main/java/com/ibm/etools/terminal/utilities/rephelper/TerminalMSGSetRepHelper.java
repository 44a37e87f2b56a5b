package com.ibm.etools.terminal.utilities.rephelper;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.rephelpers.MRBaseMessageSetRepHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

import java.util.Calendar;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * Create and provide basic services for the TerminalMSGSetRep object.
 */
public class TerminalMSGSetRepHelper extends MRBaseMessageSetRepHelper {
	public static final String copyright =
	    "Licensed Materials - Property of IBM "//$NON-NLS-1$
	  + "5724-E115724-E26AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. "//$NON-NLS-1$
	  + "US Government Users Restricted Rights - Use, duplication or disclosure restricted " //$NON-NLS-1$
	  + "by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$      
 
	public static final String IBMTERMINAL = "IBMTerminal"; //$NON-NLS-1$
	public static final String SFMINTERFACE = "SFMInterface"; //$NON-NLS-1$
	public static final String SFMMESSAGE = "SFMMessage"; //$NON-NLS-1$
	
	protected TerminalMSGSetRep fMessageSetRep;

	protected IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl(); 
	/**
	 * Initializes the internal attributes for this helper class.
	 * 
	 * @param ms The MRMessageSet representation object for which this helper, and all
	 *           it's internal helpers, provide basic representation access services.
	 */
	public TerminalMSGSetRepHelper(MRMessageSet ms) {
		super(ms);
	}
	
	/**
	 * Creates a helper without a message set.
	 */
	public TerminalMSGSetRepHelper() {
		super(null);
	}
	/**
	 * Get the TerminalMSGSetRep that contains all the TerminalTextRep, MRMessageRep, 
	 * and MRMessageSetIndexRep owned by the TerminalMSGSetRep.
	 * 
	 * @return instance of TerminalMSGSetRep
	 */
	public TerminalMSGSetRep getTerminalMSGSetRep() {
		// fMessageSetRep is never assigned in this class, so this normally falls through to a
		// lookup by the "IBMTerminal" rep name.
		if (fMessageSetRep != null) {
			return fMessageSetRep;
		}

		return (TerminalMSGSetRep) super.getMRMessageSetRep(IBMTERMINAL);
	}

    /**
     * create a terminal msg set rep object in the given folder
     * @param msetFolder
     * @return the created rep, or null if saving the message set failed
     */
    public TerminalMSGSetRep createTerminalMSGSetRep(IFolder msetFolder){
    	IFile msetFile=msetFolder.getFile("messageSet.mset"); //$NON-NLS-1$
		String repName = "IBMTerminal"; //$NON-NLS-1$
		MRMessageSet mset=MSGResourceSetHelperFactory.getResourceSetHelper(msetFolder).createMessageSet(msetFolder);

		// setting level, messageSetID
	    MRMessageSetID msID =  MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();
		// The repository id is the current time in milliseconds truncated to an int, so only the
		// low 32 bits remain and the value may be negative.
		Long timeo = new Long(Calendar.getInstance().getTime().getTime());
		Integer repID = new Integer(timeo.intValue());
		// The level and the message set id are both 1 for a newly created set.
		short level = new Short("1");//$NON-NLS-1$
		msID.setLevel(level);
		msID.setMessageSetId(level);
		msID.setRepositoryId(repID);
		mset.getMRMessageSetID().add(msID);
		mset.setCurrentMessageSetId(msID);
		mset.setNamespacesEnabled(true);
		
		// The helper is constructed only for its constructor's effects on mset, and the instance
		// itself is discarded.
		new TerminalMSGSetRepHelper(mset);
		TerminalMSGSetRep tmsrep = fMSGModelFactory.createTerminalMSGSetRep();
		tmsrep.setName(repName);
			
		mset.getMRMessageSetRep().add(tmsrep);
		// The new rep becomes the default rep, so the saved set opens with it.
		mset.setDefaultRep(tmsrep);
					
		try {
	      // Any save failure is swallowed and reported only as a null return. The rep stays
	      // attached to mset in memory even when the save fails.
	      MSGResourceSetHelperFactory.getResourceSetHelper(mset.eResource().getResourceSet(),1).saveEMFFile(null,mset,msetFile,1000);
		}catch(Exception mse) {
			tmsrep = null;
		}
	    return tmsrep;                
    }
    /**
     * This is the same as the single-argument form except that the caller chooses the rep name
     * instead of "IBMTerminal".
     */
    public TerminalMSGSetRep createTerminalMSGSetRep(IFolder msetFolder,String repName){
    	IFile msetFile=msetFolder.getFile("messageSet.mset"); //$NON-NLS-1$
		MRMessageSet mset=MSGResourceSetHelperFactory.getResourceSetHelper(msetFolder).createMessageSet(msetFolder);

		// setting level, messageSetID
	    MRMessageSetID msID =  MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory().createMRMessageSetID();
		Long timeo = new Long(Calendar.getInstance().getTime().getTime());
		Integer repID = new Integer(timeo.intValue());
		short level = new Short("1"); //$NON-NLS-1$
		msID.setLevel(level);
		msID.setMessageSetId(level);
		msID.setRepositoryId(repID);
		mset.getMRMessageSetID().add(msID);
		mset.setCurrentMessageSetId(msID);
		mset.setNamespacesEnabled(true);
		
		new TerminalMSGSetRepHelper(mset);
		TerminalMSGSetRep tmsrep = fMSGModelFactory.createTerminalMSGSetRep();
		tmsrep.setName(repName);
			
		mset.getMRMessageSetRep().add(tmsrep);
		mset.setDefaultRep(tmsrep);

		try {
	      // The same error handling applies: a failed save returns null and leaves tmsrep added to
	      // mset.
	      MSGResourceSetHelperFactory.getResourceSetHelper(mset.eResource().getResourceSet(),1).saveEMFFile(null,mset,msetFile,1000);
		}catch(Exception mse) {
			tmsrep = null;
		}
	    return tmsrep;
    }
}
