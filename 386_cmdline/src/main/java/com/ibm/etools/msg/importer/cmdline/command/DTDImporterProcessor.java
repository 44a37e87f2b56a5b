/*
 * Imports a DTD file into a message set folder as a message definition file, after the folder is
 * checked for an XML layer. It derives a definition name from the source file and reports a rename
 * when that name differs. It skips the import with a warning when a definition already exists and
 * replacement is off. Import failures are reported as errors rather than thrown, so process()
 * returns normally after a failed DTD import.
 */
package com.ibm.etools.msg.importer.cmdline.command;

import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.dtd.pages.MSDFromDTDOperation;
import com.ibm.etools.msg.importer.xsd.pages.MSGValidateSchema;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * DTD Importer for MessageSet project.
 */
public class DTDImporterProcessor extends ImporterProcessor {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Passed unchanged to the DTD operation when process() creates it.
	 */
	private boolean global;
	private MSDFromDTDOperation dtdOp;

	
	public DTDImporterProcessor(IFile srcFile, IFolder msetProjFolder, boolean global, boolean replaceExistDef, IMSGReport report) {
		this.srcFile = srcFile;
		this.msetProjFolder = msetProjFolder;
		this.global = global;
		this.replaceExistDef = replaceExistDef;
		this.report = report;
	}
 	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.importer.cmdline.command.ImporterProcessor#process()
	 */
	public void process() {
		MSGMessageSetHelper mset = new MSGMessageSetHelper(msetProjFolder);
		// The layer check runs before any name or path work, so it happens even when the import
		// later stops on a naming problem or an existing definition.
		checkForXMLLayer(mset);
		String validFileName = getMessageDefinitionFileName();
		if(validFileName == null) {
			MSGUtilitiesPlugin.getPlugin().postError(238, null, new String[] { srcFile.getName() }, null, null, null);
			throw new ImporterException("Error: cannot rename file"); //$NON-NLS-1$
		}
		// As in the other importers, the extension is removed at the last dot before comparing, so
		// a name such as orders.dtd compares as orders.
		if(!validFileName.equals(srcFile.getName().substring(0, srcFile.getName().lastIndexOf('.')))) {
			report.addInfo("MSGImporter.Report.Info.RenameFile", new String[] { validFileName + '.' + CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()});			 //$NON-NLS-1$
		}
		IPath mdPath = msetProjFolder.getFullPath().append(validFileName).addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
		IPath schemaPath = msetProjFolder.getFullPath().append(validFileName).addFileExtension("dtd"); //$NON-NLS-1$
		// With replaceExistDef true an existing definition is left in place and the operation
		// below writes over it; with it false the method returns after warning 222.
		if(msetProjFolder.getWorkspace().getRoot().exists(mdPath)) { //The mxsd already exists
			if (replaceExistDef==false){
			report.addWarning(222, new String[] { mdPath.toOSString() });
			MSGUtilitiesPlugin.getPlugin().postError(222,  null, new String[] { mdPath.toOSString() }, null, null, null);
			return;
			}
		} else {
			IProject proj = msetProjFolder.getProject();
			IFile mdFile = proj.getFile(mdPath);
			try {
				mdFile.delete(true, true, null); //try to remove dtd generated mxsd
			} catch (CoreException e) {
				throw new ImporterException("Error: can't delete original mxsd file"); //$NON-NLS-1$					
			}
		}
		// A new operation is created on each call to process(), so nothing carries over from an
		// earlier import.
		dtdOp = new MSDFromDTDOperation(report, msetProjFolder, srcFile, global);
		try {
			dtdOp.importDTDFile();
		} catch (CoreException e) {
			// check whether this was an unsupported format error
			MSGValidateSchema schemaOp = dtdOp.getSchemaValidator();
			boolean genericError = true;
			if (schemaOp != null) {
				List messages = schemaOp.getUnsupportedErrorMessages();
				if ((messages != null) && (!messages.isEmpty())) {
					String msgText = ""; //$NON-NLS-1$
					genericError = false;
					for (int i = 0; i < messages.size(); i++) {
						MSGDiagnostic diagnostic = (MSGDiagnostic) messages.get(i);
						// Each unsupported-format message is followed by a line separator, so two
						// messages A and B become A, newline, B, newline in a single error 236.
						msgText = msgText + diagnostic.getMessage()
						+ System.getProperty("line.separator"); //$NON-NLS-1$ 
					}
					report.addError(236, new String[] {
							srcFile.getName(), msgText });
				}
			}
			// Error 232 is reported only when no unsupported-format messages were found, so each
			// failure yields exactly one of errors 236 or 232.
			if (genericError) {
				report.addError(232, new String[] { srcFile.getName() });
		
			}
		}
		
	}
}
