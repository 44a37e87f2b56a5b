package com.ibm.etools.msg.importer.wizards.pages.dtd;

import com.ibm.etools.msg.importer.wizards.pages.xsd.MSDFromXSDOperation;
import com.ibm.etools.msg.importer.wizards.pages.xsd.MSGValidateSchema;
import com.ibm.etools.msg.utilities.preferences.MSGModelPreferenceHelper;
import com.ibm.etools.msg.utilities.report.IMSGReport;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Two-step import: DTD to an intermediate XSD in the message set folder, then XSD to a message
 * definition.
 */
public class MSDFromDTDOperation {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; 

    protected IFile fSourceFile = null;
    protected IFile fMSDFile = null;
    protected IFile fXSDFile = null;
    
    private boolean fGenMessagesForAllTypes = false;
    
    private IFolder msetFolder = null;
    
    private IProgressMonitor fMonitor = null;
    
    private IMSGReport fMSGReport=null;
    
    private MSDFromXSDOperation fMSDFromXSDOperation = null;

    /**
     * Constructs a <code> MSDFromDTDOperation </code>.
     */
    public MSDFromDTDOperation(
        IMSGReport msgReport,
        IFolder targetMsgSetFolder,
        IFile file,
        boolean genMessagesForAllTypes){
        super();
        fSourceFile = file;
        fGenMessagesForAllTypes = genMessagesForAllTypes;
        msetFolder = targetMsgSetFolder;
        fMSGReport = msgReport;

    }
        
    /**
     * @return the generated message definition file, or null if no import has run
     */
    public IFile getTargetMessageDefinitionFile() {
        // Null until importDTDFile has got as far as creating the XSD-based operation.
        if (fMSDFromXSDOperation != null)
            return fMSDFromXSDOperation.getTargetMessageDefinitionFile();
        return null;
    }

    /**
     * Converts the source DTD into an intermediate XSD file in the message set
     * folder and then builds the message definition from that XSD.
     */
    public void importDTDFile() throws CoreException {
        try {
    
            // Named after the source file with its extension swapped, e.g. "orders.dtd" becomes
            // "orders.<collection extension>" in the target folder.
            fMSDFile = msetFolder.getFile(new Path(fSourceFile.getName()).removeFileExtension().addFileExtension(MSGModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()));
            
            // intermediate XSD file
            fXSDFile = msetFolder.getFile(new Path(fSourceFile.getName()).removeFileExtension().addFileExtension("xsd")); //$NON-NLS-1$
            
            XSDFromDTDOperation xsdOperation = new XSDFromDTDOperation(fMSDFile, fXSDFile, fSourceFile);
            
            // generate() swallows all failures, so the XSD step continues even when conversion
            // failed and may then run against a missing or stale XSD.
            xsdOperation.generate();
            
            // Must come after generate() because it reads the XSD file produced there.
            fMSDFromXSDOperation = new MSDFromXSDOperation(fMSGReport, msetFolder, fXSDFile, fGenMessagesForAllTypes);
            
            fMSDFromXSDOperation.commandLineInvoke();   
                        
         }
         catch (CoreException ex) {
              // Rethrown unchanged; the operation field stays null if the failure came before it
              // was assigned.
              throw ex;
         }
    }
    
    /**
     * @return the schema validator of the XSD import, or null if no import has run
     */
    public MSGValidateSchema getSchemaValidator() {
    	// Null if no import has reached the XSD step.
    	return fMSDFromXSDOperation != null ? fMSDFromXSDOperation.getSchemaValidator() : null;
    }

}
