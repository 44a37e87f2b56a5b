/*
 * Imports an XSD source file into a message set folder as a message definition file, choosing
 * between two import operations by whether the message set has namespace support enabled. The
 * constructor fills both this class's fields and fields inherited from ImporterProcessor (srcFile,
 * msetProjFolder, replaceExistDef, report), which process and checkMXSDExistence then read.
 * process derives the target name and path, calls checkMXSDExistence to stop, delete an existing
 * target or go on, then runs the operation. Operation failures become report errors followed by an
 * ImporterException.
 */
package com.ibm.etools.msg.importer.cmdline.command;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.SchemaLoadErrorException;
import com.ibm.etools.msg.coremodel.utilities.exceptions.UnsupportedXSDFeatureException;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.cmdline.MSGImporterCommandLinePlugin;
import com.ibm.etools.msg.importer.xsd.pages.MSDFromXSDOperation;
import com.ibm.etools.msg.importer.xsd.pages21.MSDFromXSD21Operation;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class XSDImporterProcessor extends ImporterProcessor {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, "
			+ "5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US "
			+ "Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private boolean global; // whether to do global import or not
	/**
	 * Only the namespace-off operation receives importOptions, prefixURIMap and xsiPrefix; global
	 * goes to both operations.
	 */
	private Map importOptions; // options for XSD 2.1 import
	private Map prefixURIMap;
	private String xsiPrefix;

	/**
	 * Constructs a XSDImporterProcessor.
	 * 
	 * @param srcFile
	 *            the source file
	 * @param msetProjFolder
	 *            the target message set folder
	 * @param importOptions
	 *            the import options for xsd 2.1
	 * @param prefixURIMap
	 *            the prefix to namespace URI map for xsd 2.1 import
	 * @param xsiPrefix
	 *            the xsi prefix for xsd 2.1 import
	 * @param global
	 *            whether it's for globalElement import
	 * @param replaceExistDef
	 *            whether to replace exist definition
	 * @param report
	 *            the report interface
	 */
	public XSDImporterProcessor(IFile srcFile, IFolder msetProjFolder, Map importOptions, Map prefixURIMap, String xsiPrefix, boolean global,
			boolean replaceExistDef, IMSGReport report) {
		super();
		this.srcFile = srcFile;
		this.msetProjFolder = msetProjFolder;
		this.importOptions = importOptions;
		this.prefixURIMap = prefixURIMap;
		this.global = global;
		this.replaceExistDef = replaceExistDef;
		this.report = report;
		this.xsiPrefix = xsiPrefix;
	}

	/**
	 * @see com.ibm.etools.msg.importer.cmdline.command.ImporterProcessor#checkMXSDExistence(String,
	 *      IPath, IPath)
	 */
	public boolean checkMXSDExistence(String mxsdName, IPath mxsdLoc, IPath mxsdPath) throws ImporterException {
		// mxsdLoc is a full workspace path, so it is checked against the workspace root rather
		// than the project.
		if (msetProjFolder.getWorkspace().getRoot().exists(mxsdLoc)) {
			if (!replaceExistDef) {
				report.addWarning(222, new String[] { mxsdLoc.toOSString() });
				MSGUtilitiesPlugin.getPlugin().postError(222, null, new String[] { mxsdLoc.toOSString() }, null, null, null);
				// Returning false makes process return quietly without importing; the warning 222
				// is both added to the report and posted.
				return false;
			} else {
				// replace the existing file: delete it first
				IFile oldMXSDFile = null;
				IPath oldMXSDLoc = null;
				if (mxsdPath != null) {
					// The file to delete is located by a project-relative path built from mxsdPath
					// and mxsdName plus the message collection extension, not from mxsdLoc.
					oldMXSDLoc = mxsdPath.append(mxsdName)
							.addFileExtension(
									CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
				} else {
					oldMXSDLoc = new Path(mxsdName).addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
				}
				oldMXSDFile = msetProjFolder.getProject().getFile(oldMXSDLoc);

				try {
					// Force-deletes while keeping local history, with no progress monitor; a
					// CoreException is replaced by an ImporterException without its cause.
					oldMXSDFile.delete(true, true, null);
				} catch (CoreException e1) {
					throw new ImporterException("Error: can't delete original mxsd file");
				}
			}
		}

		// Reached both when no target exists and after the old target was deleted.
		return true;
	}

	public void process() {
		String rootMsgDefFileName = getMessageDefinitionFileName();

		// A null name from the superclass stops the import with error 238 before any file is
		// touched.
		if (rootMsgDefFileName == null) {
			MSGUtilitiesPlugin.getPlugin().postError(238, null, new String[] { srcFile.getName() }, null, null, null);
			throw new ImporterException("Error: cannot rename file");
		}

		// check rename operation
		if (!rootMsgDefFileName.equals(srcFile.getName().substring(0, srcFile.getName().lastIndexOf('.')))) {
			report.addInfo("MSGImporter.Report.Info.RenameFile", new String[] { rootMsgDefFileName + '.'
					+ CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension() });
		}

		MSGMessageSetHelper helper = new MSGMessageSetHelper(msetProjFolder);

		IFile mxsdFile = null;

		String msgString = "";
		List unsupportedFeatureList = null;
		List schemaLoadErrorMessages = null;
		List createdExemplars = null;

		checkForXMLLayer(helper);
		checkForNamespaceSupport(helper);
		// The namespace setting is read only after the two checks above have run on the same
		// helper.
		if (helper.isNamespaceEnabled()) { // namespace on
			String targetNameSpace= MSDFromXSDOperation.getTargetNameSpaceURI(srcFile);
			// The target namespace picks a subfolder; if it maps to "a/b", the target becomes the
			// message set folder's full path plus "a/b/orders" with the extension added.
			IPath folderPath= URIToPackageGeneratorHelper.getPathFromNamespaceURI(targetNameSpace);
		
			//Check whether we could replace mxsd file.
			IPath checkPath=msetProjFolder.getFullPath().append(folderPath).append(rootMsgDefFileName).addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
			if(!checkMXSDExistence(rootMsgDefFileName, checkPath,folderPath)){
				return;
			}
			
			// run operation
			msgString = "MSDFromXSDOperation::importXSDFile";
			MSDFromXSDOperation operation = new MSDFromXSDOperation(report, msetProjFolder, srcFile, global);

			
			try {
				operation.commandLineInvoke();
				// On success the method returns at once; the two specific catches only store their
				// lists and fall through to the checks below.
				return;
			} catch (UnsupportedXSDFeatureException ex) {
				unsupportedFeatureList = ex.getUnsupportedFeatures();
			} catch (SchemaLoadErrorException ex) {
				schemaLoadErrorMessages = ex.getSchemaLoadErrorMessages();
			} catch (Exception e) {
				// Any other failure is reported as error 232 and rethrown as an ImporterException
				// carrying the import-failed message.
				report.addError(232, new String[] { srcFile.getName() });
				throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail"));
			}

		} else { // namespace off
			// Without namespaces the target sits directly in the message set folder, so null is
			// passed as mxsdPath.
			IPath checkPath =msetProjFolder.getFullPath().append(rootMsgDefFileName).addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
			if(!checkMXSDExistence(rootMsgDefFileName, checkPath,null)){
				return;
			}
			
			IFile mxsdFile22=WorkbenchUtil.getFile(checkPath);
			// run operation
			msgString = "MSDFromXSD21Operation::importXSDFile";
			MSDFromXSD21Operation operation = new MSDFromXSD21Operation(mxsdFile22, srcFile, global, prefixURIMap, xsiPrefix, importOptions,
					this.report);
			try {
				operation.commandLineInvoke();
				return;
			} catch (UnsupportedXSDFeatureException ex) {
				unsupportedFeatureList = ex.getUnsupportedFeatures();
			} catch (SchemaLoadErrorException ex) {
				schemaLoadErrorMessages = ex.getSchemaLoadErrorMessages();
			} catch (Exception e) {
				report.addError(232, new String[] { srcFile.getName() });
				throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail"));
			}
		}

		// A null or empty list means no error is raised and process returns normally. Each message
		// is followed by a line separator, so messages "A" and "B" give "A\nB\n".
		if (unsupportedFeatureList != null && !unsupportedFeatureList.isEmpty()) {
			String temp = "";
			for (int index = 0; index < unsupportedFeatureList.size(); index++) {
				MSGDiagnostic diag = (MSGDiagnostic) unsupportedFeatureList.get(index);
				temp = temp + diag.getMessage() + System.getProperty("line.separator");
			}
			report.addError(236, new String[] { srcFile.getName(), temp });
			throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail"));
		}

		if (schemaLoadErrorMessages != null && !schemaLoadErrorMessages.isEmpty()) {
			// Unlike the list above, this text starts with a separator: "A" and "B" give
			// "\nA\nB\n", passed to error 234 as two separate arguments.
			String temp = System.getProperty("line.separator");
			for (int index = 0; index < schemaLoadErrorMessages.size(); index++) {
				MSGDiagnostic load = (MSGDiagnostic) schemaLoadErrorMessages.get(index);
				temp = temp + load.getMessage() + System.getProperty("line.separator");
			}
			report.addError(234, srcFile.getName(), temp);
			throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail"));
		}

	}

}
