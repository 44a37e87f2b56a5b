package com.ibm.etools.msg.importer.cmdline.command;

import com.ibm.etools.msg.c2msg.command.MSDFromCOperation;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.cmdline.IMSGImporterConstants;
import com.ibm.etools.msg.importer.cmdline.MSGImporterCommandLinePlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Imports one C source file into a message set and creates the .mxsd message definition and the
 * .xsd schema.
 */
public class CImporterProcessor extends ImporterProcessor {

  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11,"
      + // $NON-NLS-1$
      " 5724-E26"
      + // $NON-NLS-1$
      " (c)Copyright Sample Vendor 2002," + " 2005 - All Rights Reserved." + // $NON-NLS-1$
      // $NON-NLS-2$
      " US Government Users Restricted Rights - Use," + // $NON-NLS-1$
      "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; // $NON-NLS-1$

  /**
   * C File operation
   */
  private MSDFromCOperation cOp;
  /**
   * Generate MSG definition for all types indicator
   */
  private boolean genMsgForAllTypes;
  /**
   * Preserve case in variable names indicator
   */
  private boolean preserveCaseInVariableNames;
  // Padding character for strings; padding is enabled when the C string encoding is SPACE
  public String paddingCharacterForString = " ";
  public String schemaTargetNameSpaceURI = null;
  /**
   * Compile options keyed by option name; process reads the C string encoding entry from this map.
   */
  HashMap compileOptions = null;

  /**
   * Constructor
   * 
   * @param srcFile the source file.
   * @param msetProjFolder the message set project folder.
   * @param compileOptions the C compile options.
   * @param genMsgForAllTypes Generate MSG definition for all types indicator.
   * @param preserveCaseInVariableNames Preserve case in variable names indicator.
   * @param replaceExistDef Replace existing definition indicator.
   * @param paddingCharacterForString the padding character for strings.
   * @param schemaTargetNameSpaceURI the target namespace URI, or null.
   * @param report The report
   */
  public CImporterProcessor(IFile srcFile, IFolder msetProjFolder, HashMap compileOptions,
      boolean genMsgForAllTypes, boolean preserveCaseInVariableNames,
      boolean replaceExistDef, String paddingCharacterForString,
      String schemaTargetNameSpaceURI, IMSGReport report) {

    super();
    cOp = new MSDFromCOperation(report, srcFile, compileOptions);
    this.srcFile = srcFile;
    this.genMsgForAllTypes = genMsgForAllTypes;
    this.preserveCaseInVariableNames = preserveCaseInVariableNames;
    this.replaceExistDef = replaceExistDef;
    this.paddingCharacterForString = paddingCharacterForString;
    this.report = report;
    this.msetProjFolder = msetProjFolder;
    this.compileOptions = compileOptions;
    this.schemaTargetNameSpaceURI = schemaTargetNameSpaceURI;
  }

  /**
   * Process the source file
   * 
   * @throws ImporterException
   */
  public void process() throws ImporterException {
    // A null return means no legal definition name could be derived; this is checked below.
    String messageDefinitionFileName = getMessageDefinitionFileName();

    // Check source file name is valid
    if (MSGFilenameValidator.validateImportFile(srcFile) != null) {
      // Name validation runs first, so nothing is written for a badly named source file.
      report.addError(IMSGImporterConstants.INVALID_C_FILE_NAME, srcFile.getName());
      throw new ImporterException("Error: invalid c filename");
    }

    // Check messageDefinitionFileName is valid
    if (messageDefinitionFileName == null) {
      MSGUtilitiesPlugin.getPlugin().postError(IMSGImporterConstants.MSG_CMD_CANNOT_RENAME_FILE, null,
          new String[] { srcFile.getName() }, null, null, null);
      throw new ImporterException("Error: cannot rename file");
    }

    // Check if messageDefinitionFileName is changed (illegal filename)
    if (!messageDefinitionFileName.equals(srcFile.getName().substring(0,
        srcFile.getName().lastIndexOf('.')))) {
      // Report new message def name
      report.addInfo(IMSGImporterConstants.REPORT_INFO_RENAME_FILE, new String[] { messageDefinitionFileName + '.'
          + CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension() });
    }

    // Check Namespace is valid
    MRMessageSetHelper helper = new MRMessageSetHelper(msetProjFolder);

    // A namespace is used only when the message set has namespaces enabled; otherwise the URI is
    // reported and dropped, so the files go in the set root.
    if (schemaTargetNameSpaceURI != null && !helper.isNamespaceEnabled()) {
    	// report that the namespace is ignored because the message set is not namespace enabled
    	report.addInfo(IMSGImporterConstants.REPORT_INFO_NAMESPACE_URI_IGNORED, new String[] {msetProjFolder.getFullPath().toString(), schemaTargetNameSpaceURI } );
    	// ignore namespace setting
    	schemaTargetNameSpaceURI = null;
    }	

    IFile mxsdFile = null;
    IFile xsdFile = null;
    IPath mxsdPath = null;
    IPath xsdPath = null;

    if (schemaTargetNameSpaceURI == null) {
      mxsdPath = msetProjFolder
          .getFullPath().append(messageDefinitionFileName).addFileExtension(
              CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
      xsdPath = msetProjFolder.getFullPath().append(messageDefinitionFileName).addFileExtension(
          "xsd");
    }
    else {
      // With a namespace, both files go under a folder path built from the URI.
      IPath subPackage = URIToPackageGeneratorHelper.getPathFromNamespaceURI(schemaTargetNameSpaceURI);

      mxsdPath = msetProjFolder
          .getFullPath().append(subPackage).append(messageDefinitionFileName).addFileExtension(
              CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());

      xsdPath = msetProjFolder
          .getFullPath().append(subPackage).append(messageDefinitionFileName).addFileExtension(
              "xsd");
    }

    // Check for the CWF layer
    checkForCWFLayer(null);

    // check if mxsd already exists
    if (msetProjFolder.getWorkspace().getRoot().exists(mxsdPath)) {
      // An existing definition is kept and the method returns normally unless replacement was
      // asked for; that case is a warning, not a failure.
      if (!replaceExistDef) {
        report.addWarning(IMSGImporterConstants.MSG_CMD_MXSD_EXIST, new String[] { mxsdPath.toOSString() });
        MSGUtilitiesPlugin.getPlugin().postError(IMSGImporterConstants.MSG_CMD_MXSD_EXIST, null,
            new String[] { mxsdPath.toOSString() }, null, null, null);
        return;
      }
      else {
        //	need to delete messageDefinitionFileName.mxsd file
        IFile mxsdFileDel = msetProjFolder.getWorkspace().getRoot().getFile(mxsdPath);
        try {
          // The old .mxsd must be removed first, or the import below would meet an existing file.
          mxsdFileDel.delete(true, true, null);
        }
        catch (CoreException e) {
          throw new ImporterException("Error: can't delete original mxsd file");
        }
      }
    }

    cOp.setGenMessagesForAllTypes(genMsgForAllTypes);
    mxsdFile = WorkbenchUtil.getFile(mxsdPath);
    cOp.setMessageFile(mxsdFile);
    xsdFile = WorkbenchUtil.getFile(xsdPath);
    cOp.setSchemaFile(xsdFile);
    // The C import is always run for all types.
    cOp.setFImportAllTypes(true);
    cOp.setPreserveCaseInVariableNames(preserveCaseInVariableNames);
    cOp.setSchemaTargetNamespace(schemaTargetNameSpaceURI);

    // enable string padding when the string encoding is SPACE
    if (((String) compileOptions.get("com.ibm.etools.c.C_STRING_ENCODING")).equals("SPACE")) {
      cOp.setPaddingCharacterSettingEnabled(true);
    }
    // The padding character is always passed on; it only takes effect when padding was enabled
    // above.
    cOp.setPaddingCharacterForString(paddingCharacterForString);

    cOp.readCFile();
    List msgs = cOp.getErrorMessages();
    // Only the first parse diagnostic is raised; the others are not reported here.
    if (!msgs.isEmpty()) {
      MSGDiagnostic diag = (MSGDiagnostic) msgs.get(0);
      throw new ImporterException(diag.getMessage());
    }

    try {
      // A CoreException is swallowed here, because success is judged only by whether the target
      // definition file exists afterwards.
      cOp.commandLineInvoke();
    }
    catch (CoreException e) {
      // If it throws an exception will keep going
      // to test if we failed to import the file.
    }
    // check if file exists
    mxsdFile = cOp.getTargetMessageDefinitionFile();
    // An existing target file is the only success signal; anything else ends in the import-failed
    // exception below.
    if (mxsdFile != null && mxsdFile.exists()) {
      return;
    }

    throw new ImporterException(MSGImporterCommandLinePlugin
        .getMSGString(IMSGImporterConstants.REPORT_INFO_IMPORT_FAIL));

  }

}
