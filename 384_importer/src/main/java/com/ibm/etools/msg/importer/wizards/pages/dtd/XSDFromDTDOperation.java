/*
 * Converts a DTD file into an XSD file as a workspace operation. generate runs execute with a
 * NullProgressMonitor and swallows any exception. execute checks that all three files were given,
 * builds a resource set from the message-definition file's message set and calls
 * generateXSDFromDTD. That method parses the DTD, reads its encoding, writes the XSD and refreshes
 * the workspace. On failure, execute deletes whichever of the XSD and message-definition files
 * exist, then rethrows or posts the error.
 */
package com.ibm.etools.msg.importer.wizards.pages.dtd;

import com.ibm.etools.dtd.util.DTDUtil;
import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.xml.encoding.EncodingHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class XSDFromDTDOperation extends WorkspaceModifyOperation {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; 

    protected IFile fDTDFile = null;
    protected IFile fXSDFile = null;
    protected IFile fMSDFile = null;
    protected IFile fMXSDFile = null;
    
    /**
     * Constructs a <code> XSDFromDTDOperation </code>.
     */
    public XSDFromDTDOperation(IFile msdFile, IFile xsdFile, IFile dtdFile) {
        super();
        this.fMSDFile = msdFile;
        this.fXSDFile = xsdFile;
        this.fDTDFile = dtdFile;
    }

    /**
     * Runs the operation with a null progress monitor, ignoring any failure.
     */
    public void generate() {

        try {
            // Every exception is dropped here, CoreException included, so callers such as
            // MSDFromDTDOperation never see a failure thrown from generate.
            this.execute(new NullProgressMonitor());
        } catch (Exception e) {
            // Do nothing
        }
    }
    /**
     * Generates the XSD file from the DTD file. On failure the generated
     * files are deleted and the error is rethrown or reported.
     *
     * @param progressMonitor
     * @exception CoreException
     */
    protected void execute(IProgressMonitor progressMonitor) throws CoreException {
        try {

            // With any of the three files missing, error 114 is posted and nothing is generated.
            if ((fMSDFile == null) || (fXSDFile == null) || (fDTDFile == null)) {
                String mainMessageKey = "MSGModel.IncorrectParamsError.Title"; //$NON-NLS-1$;
                Object[] paramsArray = { this.getClass().toString() + "execute()" }; //$NON-NLS-1$

                MSGUtilitiesPlugin.getPlugin().postError(
                    114,
                    MSGUtilitiesPlugin.getMSGString(mainMessageKey),
                    null,
                    paramsArray,
                    null);

            } else {
                // Twenty units are declared but only five are reported; done() in the finally
                // block completes the monitor either way.
                progressMonitor.beginTask("", 20); //$NON-NLS-1$
                progressMonitor.setTaskName(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.MsgDefinition.Progress.GenXSDFromDTD")); //$NON-NLS-1$
                
                progressMonitor.subTask(fXSDFile.getFullPath().toString());
           	    ResourceSet rset = new MessageSetHelper(fMSDFile).getMSGResourceSetHelper().getResourceSet();
				
           	    generateXSDFromDTD(rset, progressMonitor);

           	    
                progressMonitor.worked(5);
                
               
            }
        } catch (Exception ex) {

            // Deletion uses force false, so a resource out of sync with the file system makes
            // delete throw from inside this catch.
            if (fXSDFile.exists())
                fXSDFile.delete(false, progressMonitor);
            if (fMSDFile.exists())
                fMSDFile.delete(false, progressMonitor);
            if (fMXSDFile != null && fMXSDFile.exists())
                fMXSDFile.delete(false, progressMonitor);
            // Any other exception is posted as error 116 with the message-definition path, and
            // execute then returns normally.
            if (ex instanceof CoreException)
                throw (CoreException) ex;
            else
                MSGUtilitiesPlugin.getPlugin().postError(116, MSGUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"), null, new Object[] { fMSDFile.getFullPath().toOSString()}, ex); //$NON-NLS-1$

        } finally {
            progressMonitor.done();
        }
    }

    private void generateXSDFromDTD(ResourceSet rset, IProgressMonitor monitor) throws Exception 
    {
	   	DTDUtil dtdUtil = new DTDUtil();
		
        String dtdFileName = fDTDFile.getLocation().toOSString();
		String xsdFileName = fXSDFile.getLocation().toOSString();

		dtdUtil.setexpandEntityReferences(true);
		dtdUtil.parse(rset, dtdFileName);
		
   		// Empty strings stay in place when reading the contents or detecting the encoding fails,
   		// because that exception is swallowed.
   		String encoding = ""; //$NON-NLS-1$
   		String encodingTag = ""; //$NON-NLS-1$
		
        java.io.InputStream is = null;
   	   	
        try {
        	is = fDTDFile.getContents(true);
       	    EncodingHelper eh = new EncodingHelper(is); 
        	encoding = eh.getEncoding();
			encodingTag = eh.getEncodingTag();
			is.close();	
        }
        catch (Exception ex) {
        	// do nothing
       	}
	   	
	   	com.ibm.etools.dtd.codegen.xsd.DTDToXSD dtd2xsd = new com.ibm.etools.dtd.codegen.xsd.DTDToXSD();
		dtd2xsd.setEncoding(encoding, encodingTag);
	   	
		dtd2xsd.generate(dtdFileName, xsdFileName, true, false);
	   	
		// The XSD was written through an OS path rather than the workspace API, so this depth-one
		// refresh makes it visible to the later import.
		fXSDFile.refreshLocal(IResource.DEPTH_ONE, monitor);

   	}
}
