/*
 * Imports a COBOL source file into a message set folder, producing a message definition file and
 * an XSD schema path named after the source file. The constructor builds the COBOL operation and
 * stores the import options, and process() applies them. process() validates the file name,
 * resolves the target paths (under a namespace-derived subfolder when a target namespace is kept),
 * checks for an existing definition, and then configures the operation. It then reads the COBOL
 * file and invokes the operation. Failures are reported and raised as ImporterException.
 */
package com.ibm.etools.msg.importer.cmdline.command;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.cmdline.MSGImporterCommandLinePlugin;
import com.ibm.etools.msg.importer.cobol.command.MSDFromCobolOperation;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Cobol Importer for MessageSet project.
 */
public class CobolImporterProcessor extends ImporterProcessor {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Created in the constructor with the report, source file and COBOL options; process() sets
	 * its remaining options before reading the file.
	 */
	private MSDFromCobolOperation cobolOp;
	private boolean genMsgForAllTypes;
	private boolean renderDefaultsFromInitValues;
	private boolean preserveCaseInVariableNames;
	private boolean createFacetsFromLevel88ValueClauses;
	public boolean createNullValuesForAllFields = false;
	/**
	 * Default of a single space, but the constructor always overwrites it, as it does the padding
	 * character below.
	 */
	public String nullEncodingCharacter = " ";
	public String paddingCharacterForString = " ";
	
	/**
	 * Null means no target namespace, so files go directly under the message set folder; process()
	 * resets it to null when the folder does not support namespaces.
	 */
	public String schemaTargetNameSpaceURI = null;  // Use default (none)
	
	/**
	 * Only the COBOL options map goes to the operation here; every boolean and character option is
	 * kept in a field and applied in process(), and replaceExistDef, report, srcFile and
	 * msetProjFolder fill fields declared outside this class.
	 */
	public CobolImporterProcessor(IFile srcFile, IFolder msetProjFolder, HashMap cblOptions, boolean isGenMsgForAllTypes, boolean renderDefaultsFromInitValues, boolean createFacetsFromLevel88ValueClauses, boolean preserveCaseInVariableNames, boolean replaceExistDef, boolean createNullValuesForAllFields, String nullEncodingCharacter, String paddingCharacterForString, String schemaTargetNameSpaceURI, IMSGReport report) {
		this.cobolOp = new MSDFromCobolOperation(report, srcFile, cblOptions);
		this.genMsgForAllTypes = isGenMsgForAllTypes;
		this.replaceExistDef = replaceExistDef;
		this.report = report;
		this.srcFile = srcFile;
		this.msetProjFolder = msetProjFolder;
		this.renderDefaultsFromInitValues=renderDefaultsFromInitValues;
		this.createFacetsFromLevel88ValueClauses=createFacetsFromLevel88ValueClauses;
		this.preserveCaseInVariableNames = preserveCaseInVariableNames;

    this.createNullValuesForAllFields = createNullValuesForAllFields;
    this.nullEncodingCharacter = nullEncodingCharacter;
    this.paddingCharacterForString = paddingCharacterForString;

		this.schemaTargetNameSpaceURI = schemaTargetNameSpaceURI;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.importer.cmdline.command.ImporterProcessor#process()
	 */
	public void process() {
		String validFileName = getMessageDefinitionFileName();
		// A non-null result means the source name was rejected, reported as error 243 and raised,
		// before any path is built.
		Object diagnostic = MSGFilenameValidator.validateImportFile(this.srcFile);
		if (diagnostic!=null){
			report.addError(243, srcFile.getName());
			throw new ImporterException("Error: invalid cobol filename");
		}
		
		
		// Null means no usable definition name could be derived from the source file, so the
		// import stops with error 238.
		if(validFileName == null) {
			MSGUtilitiesPlugin.getPlugin().postError(238, null, new String[] { srcFile.getName() }, null, null, null);
			throw new ImporterException("Error: cannot rename file"); //$NON-NLS-1$
		}
		// The source name is expected to have an extension; for example PAYROLL.cbl compares as
		// PAYROLL, and a different derived name is only reported as a rename, not treated as an
		// error.
		if(!validFileName.equals(srcFile.getName().substring(0, srcFile.getName().lastIndexOf('.')))) {
			report.addInfo("MSGImporter.Report.Info.RenameFile", new String[] { validFileName + '.' + CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()}); //$NON-NLS-1$			
		}

		// Give a message and ignore the option if the target message set folder does
		// not support namespaces
		MRMessageSetHelper helper = new MRMessageSetHelper(this.msetProjFolder);
		if ((this.schemaTargetNameSpaceURI != null) && (!helper.isNamespaceEnabled())) {
			report.addInfo("MSGImporter.Report.Info.Namespace.URI.Ignored", new String[] { this.msetProjFolder.getFullPath().toString(), this.schemaTargetNameSpaceURI }); //$NON-NLS-1$			
			// Clearing the field here also makes the path choice below and the operation's target
			// namespace use no namespace.
			this.schemaTargetNameSpaceURI = null;
		}
		IPath mdPath = null;
		IPath schemaPath = null;
		// Path relative to full path
		if (this.schemaTargetNameSpaceURI == null) {
			mdPath = msetProjFolder.getFullPath().append(validFileName).addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
			schemaPath = msetProjFolder.getFullPath().append(validFileName).addFileExtension("xsd");
			} else {
				// Path based on namespace uri.
				// Path relative to full path
			IPath nsPath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(this.schemaTargetNameSpaceURI);
			// Both files share the derived name and differ only in extension, so the definition
			// and schema stay side by side in the same namespace folder.
			mdPath = msetProjFolder.getFullPath().append(nsPath).append(validFileName).addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
			schemaPath = msetProjFolder.getFullPath().append(nsPath).append(validFileName).addFileExtension("xsd");
			}

		this.checkForCWFLayer(null);
				
		// An existing definition with replaceExistDef false ends the import quietly with warning
		// 222 rather than an exception; with replaceExistDef true execution continues and the
		// operation writes over it.
		if(msetProjFolder.getWorkspace().getRoot().exists(mdPath)) { //The mxsd already exists
			if (replaceExistDef==false) {
				report.addWarning(222, new String[] { mdPath.toOSString() });
				MSGUtilitiesPlugin.getPlugin().postError(222,  null, new String[] { mdPath.toOSString() }, null, null, null);
				return;
			}
		} else {
			IProject proj = msetProjFolder.getProject();
			IFile mdFile = proj.getFile(mdPath);
			try {
				mdFile.delete(true, true, null); //try to remove cobol generated mxsd
			} catch (CoreException e) {
				throw new ImporterException("Error: can't delete original mxsd file"); //$NON-NLS-1$					
			}
		}
		

		// Every option must be set before readCobolFile and commandLineInvoke, which run with the
		// settings in place at that point.
		cobolOp.setGenMessagesForAllTypes(genMsgForAllTypes);
		cobolOp.setMessageFile(WorkbenchUtil.getFile(mdPath));
		cobolOp.setSchemaFile(WorkbenchUtil.getFile(schemaPath));
		cobolOp.setSchemaTargetNamespace(this.schemaTargetNameSpaceURI);
		cobolOp.setFImportAllTypes(true);
		cobolOp.setRenderInitialValueAsDefault(renderDefaultsFromInitValues);
	    cobolOp.setCreateEnumerationsForLevel88(createFacetsFromLevel88ValueClauses);
	    cobolOp.setPreserveCaseInVariableNames(preserveCaseInVariableNames);
	    cobolOp.setCreateNullValuesForAllFields(createNullValuesForAllFields);
	    cobolOp.setNullEncodingCharacter(nullEncodingCharacter);
	    cobolOp.setPaddingCharacterSettingEnabled(true);
	    cobolOp.setPaddingCharacterForString(paddingCharacterForString);		

		cobolOp.readCobolFile();
		List msgErrors = cobolOp.getErrorMessages();
		// Only the first read error is raised, and its text becomes the exception message.
		if(!msgErrors.isEmpty()) {
			MSGDiagnostic msg = (MSGDiagnostic) msgErrors.get(0);
			String display = msg.getMessage();
			throw new ImporterException(display);
		}
		try {
			cobolOp.commandLineInvoke();
		} catch (CoreException e) {
		}
		// Success is decided only by whether the operation's target definition file exists after
		// the invocation.
		IFile targetFile = cobolOp.getTargetMessageDefinitionFile();
		if(targetFile != null && targetFile.exists()) {
			//good
		} else {
			throw new ImporterException(MSGImporterCommandLinePlugin.getMSGString("MSGImporter.Report.Info.ImportFail"));
		}
	}
}
