package com.ibm.etools.msg.importer.dtd.pages;

import com.ibm.etools.dtd.codegen.xsd.DTDToXSD;
import com.ibm.etools.dtd.util.DTDUtil;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.importer.dtd.DtdPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Operation for generating an XSD file from a DTD file.
 */
public class XSDFromDTDOperation extends WorkspaceModifyOperation {

    public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2005 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    protected IFile fDTDFile;

    protected IFile fXSDFile;

    protected IFile fMSDFile;

    protected IFile fMXSDFile;

    /**
     * Constructor
     * 
     */
    public XSDFromDTDOperation(IFile msdFile, IFile xsdFile, IFile dtdFile) {
        fMSDFile = msdFile;
        fXSDFile = xsdFile;
        fDTDFile = dtdFile;
    }

    /**
     * Runs the operation with a null progress monitor.
     * 
     */
    public void generate() {
        try {
            // Any exception, including CoreException, is swallowed here, so callers of generate()
            // cannot learn whether it failed.
            execute(new NullProgressMonitor());

        } catch (Exception e) {
            // Exceptions are ignored here.
        }

    }

    /*
     * Generates the xsd file from the dtd file. On failure, the created files are deleted.
     */
    protected void execute(IProgressMonitor monitor) throws CoreException {
        try {

            // Any missing file only posts an error and skips generation, so nothing is created or
            // deleted in that case.
            if (fMSDFile == null || fXSDFile == null || fDTDFile == null) {
                String msgId = CoreModelUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"); //$NON-NLS-1$
                Object[] params = { this.getClass().toString() + "execute()" }; //$NON-NLS-1$

                CoreModelUtilitiesPlugin.getPlugin().postError(114, msgId, null, params,
                        null);
            } else {

                // The task is sized at 20 units but only 5 are reported as worked before done().
                monitor.beginTask("", 20);
                monitor.setTaskName(DtdPlugin.getMSGString("GenMsgDefinition.MsgDefinition.Progress.GenXSDFromDTD")); //$NON-NLS-1$

                // generate xsd file from dtd model.
                monitor.subTask(fXSDFile.getFullPath().toString());
                // The DTD is parsed into the resource set of the message definition's message set.
                generateXSDFromDTD(
                        (new MSGMessageSetHelper(fMSDFile)).getResourceSetHelper().getResourceSet(),
                        monitor);
                monitor.worked(5);

            }
        } catch (Exception e) {
            // Delete any work that was created and was underway.
            if (fXSDFile.exists()) {
                fXSDFile.delete(false, monitor);
            }
            if (fMSDFile.exists()) {
                fMSDFile.delete(false, monitor);
            }
            // fMXSDFile is never assigned in this class, so it needs its own null check.
            if (fMXSDFile != null && fMXSDFile.exists()) {
                fMXSDFile.delete(false, monitor);
            }

            // CoreExceptions reach the caller after the cleanup; every other exception is only
            // logged.
            if (e instanceof CoreException) {
                throw (CoreException) e;
            } else {
                // Don't rethrow the exception, just log it
                String msgId = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
                Object[] params = { fMSDFile.getFullPath().toOSString() };
                CoreModelUtilitiesPlugin.getPlugin().postError(116, msgId, null,
                        params, e);

            }
        } finally {
            // Ends the monitor on every path, including the parameter error and a rethrown
            // exception.
            monitor.done();
        }

    }

    /*
     * Generates XSD model from DTD model.
     */
    private void generateXSDFromDTD(ResourceSet rs, IProgressMonitor monitor) throws Exception {

        // Get the DTD model by parsing the dtd file.
        DTDUtil dtdUtil = new DTDUtil();
        String dtdFilePath = fDTDFile.getLocation().toOSString();
        String xsdFilePath = fXSDFile.getLocation().toOSString();
        // Entity references are expanded while the DTD is parsed.
        dtdUtil.setexpandEntityReferences(true);
        dtdUtil.parse(rs, dtdFilePath);

        // use empty encoding settings
        String encName = ""; //$NON-NLS-1$
        String usrString = ""; //$NON-NLS-1$

        DTDToXSD codegen = new DTDToXSD();
        codegen.setEncoding(encName, usrString);
        // Generation works on file system paths, so the workspace does not see the new XSD until
        // the refresh below.
        codegen.generate(dtdFilePath, xsdFilePath, true, false);

        // Depth one refreshes the generated file so the workspace picks up the content written
        // outside it.
        fXSDFile.refreshLocal(IResource.DEPTH_ONE, monitor);

    }

}
