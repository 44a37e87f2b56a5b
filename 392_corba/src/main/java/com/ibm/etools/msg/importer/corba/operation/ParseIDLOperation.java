/*
 * Parses the root IDL file chosen in the import options and adds a non-root IDL entry to the
 * schema list for each file that the root includes. Later operations then see those files as part
 * of the import. A parse failure, whether reported by the resource or by the helper, is kept in
 * fExc and thrown as an InvocationTargetException.
 */
package com.ibm.etools.msg.importer.corba.operation;

import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.importer.corba.CORBAPluginMessages;
import com.ibm.etools.msg.importer.corba.pages.IDLImportOptions;
import com.ibm.etools.msg.importer.corba.pages.XGenIDLFile;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.GenericIDLParseException;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceImpl;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * This operation parses the root IDL file and adds the IDL files it includes to the schema list.
 * 
 */

public class ParseIDLOperation extends BaseOperation {
	protected IDLImportOptions fImportOptions = null;
	/**
	 * Set only when parsing fails, just before the exception is thrown; it stays null after a
	 * successful run.
	 */
	protected GenericIDLParseException fExc = null;

	/**
	 * Constructor.
	 * @param importOptions Options for importing the corba schema
	 * 
	 */
	public ParseIDLOperation(IDLImportOptions importOptions) {
		fImportOptions = importOptions;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.coremodel.utilities.BaseOperation#executeOperation(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void executeOperation(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException  {

		// Without a root IDL or a schema list there is nothing to parse.
		if (fImportOptions.getRootGenIDLFile() == null || fImportOptions.getSchemaList() == null) {
			return; //Nothing to do
		}

		String message = CORBAPluginMessages.GenMsgDefinition_IDL_Operation_parsing;
		// Two units of work: one for loading the root IDL and one for registering its includes.
		monitor.beginTask(message, 2);

		
		IDLResourceImpl idlResource = CORBAResourceHelper.getInstance().loadIDLFile(fImportOptions.getResourceSet(), fImportOptions.getRootGenIDLFile().getOriginalIDLFilePath());
		monitor.worked(1);
		
		// A parse error can come from the helper, as the cause of its stored exception, or from
		// the resource itself; the resource's own exception is used when both exist.
		if ((CORBAResourceHelper.getInstance().getException() != null && CORBAResourceHelper.getInstance().getException().getCause() instanceof GenericIDLParseException) || idlResource.getException() != null) {
			fExc = idlResource.getException() != null ? idlResource.getException() : (GenericIDLParseException)CORBAResourceHelper.getInstance().getException().getCause();
			throw new InvocationTargetException(fExc);
		}

		if(idlResource != null && idlResource.getIncludedFiles() != null) {
			for(String pathString : (List<String>) idlResource.getIncludedFiles()){
				Path actualPath = new Path(pathString);
				XGenIDLFile idlFile = null;
				// Broker projects place the included entry by folder and project; other projects
				// place it in the selected message set.
				if(fImportOptions.isMessageBrokerProject()){
					idlFile = new XGenIDLFile(actualPath , fImportOptions.getNamespaceURI(), fImportOptions.getSelectedFolder(),fImportOptions.getSelectedProject());
				}else{
					idlFile = new XGenIDLFile(actualPath, fImportOptions.getNamespaceURI(), fImportOptions.getSelectedMessageSet());
				}
				//Add the included file to the schema list
				fImportOptions.getSchemaList().add(idlFile);
				// Marked non-root, so the copy step logs it as an included IDL rather than the
				// saved root.
				idlFile.setIsRootIDL(false);
			}
		}

		monitor.worked(1);
		return;
	}
	
	public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException   {
		try {
			execute(monitor);
		} catch (Exception e) {
			if (e instanceof CoreException) {
				throw (CoreException)e;
			} else {
				throw new MSGModelCoreException(e);
			}
		}
	}
}
