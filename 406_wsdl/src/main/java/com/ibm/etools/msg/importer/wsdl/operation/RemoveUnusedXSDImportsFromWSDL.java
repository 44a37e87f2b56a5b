/*
 * Strips unused XSD imports from WSDL files written by the import and saves each changed file back
 * in place. The shared options supply the list of workspace paths to process and the message set
 * whose resource-set helper does the saving. For each path, the WSDL is loaded from the file's
 * local location and passed to the imports helper, and the file is rewritten only if the helper
 * reports a change. The command-line entry point calls the inherited execute and surfaces every
 * failure as a CoreException.
 */
package com.ibm.etools.msg.importer.wsdl.operation;

import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.wsdl.WsdlPluginMessages;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLImportsHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;

public class RemoveUnusedXSDImportsFromWSDL extends BaseOperation {

	/**
	 * Holds the paths of written WSDL definitions and the selected message set; the constructor
	 * sets it, and executeOperation reads it.
	 */
	WSDLImportOptions fOptions = null;

	public RemoveUnusedXSDImportsFromWSDL(IMSGReport aMSGReport, WSDLImportOptions fMSDLImportOptions) {
		super(aMSGReport);
		fOptions = fMSDLImportOptions;
	}

	/**
	 * Command line invoke operation.
	 * 
	 * @param aProgressMonitor
	 *            the a progress monitor
	 * 
	 * @throws CoreException
	 *             the core exception
	 */
	public void commandLineInvokeOperation(IProgressMonitor aProgressMonitor) throws CoreException {
		try {
			execute(aProgressMonitor);
		} catch (Exception e) {
			// CoreExceptions pass through unchanged, and any other exception is wrapped in
			// MSGModelCoreException, so callers only need to handle CoreException.
			if (e instanceof CoreException)
				throw (CoreException) e;
			throw new MSGModelCoreException(e);
		}
	}

	protected void executeOperation(IProgressMonitor aProgressMonitor) throws CoreException, InvocationTargetException,
			InterruptedException {

		aProgressMonitor.setTaskName(WsdlPluginMessages.GenMsgDefinition_MsgDefinition_Progress_REmoveUnusedImports);
		for (Iterator portsIterator = this.fOptions.getWSDLDefinitionsWrittenToDisk().iterator(); portsIterator.hasNext();) {
			IPath wsdlPath = (IPath) portsIterator.next();
			Definition wsdlDefinition = DeployableWSDLHelper.loadWSDL(ResourcesPlugin.getWorkspace().getRoot().getFile(wsdlPath)
					.getLocation().toString());
			
			// A false result leaves the file on disk untouched, so unchanged WSDLs are never
			// rewritten.
			if (DeployableWSDLImportsHelper.removeUnusedXSDImports(wsdlDefinition, wsdlPath)) {
				
				MSGMessageSetHelper modelHelper = new MSGMessageSetHelper(this.fOptions.getSelectedMessageSet());
				IFile xsdFileResource = ResourcesPlugin.getWorkspace().getRoot().getFile(wsdlPath);
				try {
					// The root object of the loaded resource is saved over the same workspace file
					// it was read from. A failing save is swallowed, so the loop still processes
					// the remaining paths.
					modelHelper.getResourceSetHelper().saveEMFFile(aProgressMonitor, (EObject)wsdlDefinition.eResource().getContents().get(0), xsdFileResource, 1);
				}
				catch (Exception e) {
					//ignore
				}
			}
		}
		// Progress advances by a fixed 2 units after the loop, however many paths were processed.
		aProgressMonitor.worked(2);
	}
}
