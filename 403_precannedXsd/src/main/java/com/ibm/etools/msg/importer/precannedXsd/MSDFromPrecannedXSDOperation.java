package com.ibm.etools.msg.importer.precannedXsd;
import com.ibm.etools.msg.importer.precannedXsd.pages.PrecannedXSDImportOptions;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.exceptions.UnsupportedXSDFeatureException;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.framework.ExternalFileImporter;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.operations.MSGValidateSchema;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MRUpdateModelFromSchemaHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;

/**
 * This class is in charge of creating a message definition file
 * from a precanned XML schema file. 
 */
public class MSDFromPrecannedXSDOperation
  extends BaseOperation {
  /** Standard copyright header */
  public static final String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - "
      + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  
  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
	        MSDFromPrecannedXSDOperation.class, "WBIMessageModel");

  protected IFile fMSDFile;
  protected IPath fExternalPath = null;

  private List selectedElements = new ArrayList();
  private boolean fGenMessagesForAllTypes = false;
  private IFolder msetFolder = null;

  // Progress monitor
  private IProgressMonitor fMonitor = null;
  
  private MSGValidateSchema fMSGValidateSchema;
  
  /**
   * Constructor that is called by the command line.
   * 
   * @param fReport - The report used to report results and errors.
   * @param msetFolder - The message set folder to perform the import into.
   * @param fExternalPath - Path to XML schema to import.
   * @param fGenMessagesForAllTypes - Whether to create message defs for all global elements.
   */
  public MSDFromPrecannedXSDOperation(IMSGReport fReport, IFolder msetFolder, IPath fExternalPath, boolean fGenMessagesForAllTypes) {
    this.fExternalPath = fExternalPath;
    this.fReport = fReport;
    this.fGenMessagesForAllTypes = fGenMessagesForAllTypes;
    this.msetFolder = msetFolder;
  }

  /**
   * The constructor.
   * 
   * @param fReport - The report used to report results and errors.
   * @param fExternalPath - Path to XML schema to import.
   * @param fMSDFile - The target message definition file.
   * @param selectedElements - The list of global elements to create message defs for.
   */
  public MSDFromPrecannedXSDOperation(IMSGReport fReport, IPath fExternalPath, IFile fMSDFile, List selectedElements) {
    this.fExternalPath = fExternalPath;
    this.fMSDFile = fMSDFile;
    this.fReport = fReport;
    this.msetFolder = MSGMessageSetUtils.getMessageSetFolder(fMSDFile);
    this.selectedElements = selectedElements;
  }
  
  /**
   * Returns the target command line message definition file.
   * 
   * @return File - The target messagedefinition file.
   */
  public IFile getTargetMessageDefinitionFile() {
    return fMSDFile;
  }

  /**
   * A method to be invoked by the command line.
   * It calls the execute method in order to create the message definition.
   * 
   * @param monitor - The progress monitor to update.
   * @throws CoreException - A core exception might occur.
   */
  public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException {

    try {

      // For command line support
      XSDSchema schema = ExternalFileImporter.loadXSDSchemaFromExternalPath(fExternalPath);
        
      // The target name space URI of the message set
      String targetNameSpaceURI = MSDFromPrecannedXSDOperation.getTargetNameSpaceURI(schema);
        
      // The mrmessagecollection file extension
      String mrMsgCollectionExtension = CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension();
      // The definition file name is taken from the external schema's name with the message
      // collection extension, and it is placed under the folder that matches the target namespace,
      // so schemas with different namespaces do not collide.
      fMSDFile = MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(
        msetFolder,
        targetNameSpaceURI,
        ResourcesPlugin.getWorkspace().getRoot().getFile(fExternalPath.removeFileExtension().addFileExtension(mrMsgCollectionExtension)).getName());
        
      // Validate the schema and check for unsupported features
      fMSGValidateSchema = new MSGValidateSchema(schema);
      fMSGValidateSchema.validate();
        
      // The import stops before any file is created when unsupported features are found; the
      // validator is still kept, so getSchemaValidator can report what was wrong.
      if (fMSGValidateSchema.hasUnsupportedFeatures()) {
        List unsupportedErrorMessages = fMSGValidateSchema.getUnsupportedErrorMessages();
          
        // Issue a throw
        throw new UnsupportedXSDFeatureException(unsupportedErrorMessages);
      }
        
      // Every global element is added as a selection, including ones whose type is not a
      // user-defined complex type; those are skipped later in
      // createMessageDefinitionsForSelectedGlobalElements. The add calls are made on the list
      // passed in or on the default empty list.
      if (this.fGenMessagesForAllTypes) {
        Iterator iterator = XSDHelper.getSchemaHelper().getGlobalElements(schema).iterator();
          
        while (iterator.hasNext()) {
          XSDElementDeclaration elementDefn = (XSDElementDeclaration) iterator.next();
          PrecannedXSDImportOptions.PrecannedXSDImportDefinitionAndMessageName defAndName =
            new PrecannedXSDImportOptions().createTypeAndMessageName(elementDefn);
            
          this.selectedElements.add(defAndName);
        }
      }
        
      this.execute(monitor);
    } catch (Exception e) {
      // CoreExceptions pass through unchanged; everything else is wrapped so the command line only
      // ever sees a CoreException.
      if (e instanceof CoreException)
        throw ((CoreException) e);

      // Package the exception in a core exception and let other classes handle
      // it.
      throw new MSGModelCoreException(e);
    }
  }

  public MSGValidateSchema getSchemaValidator() {
    return this.fMSGValidateSchema;
  }
  
  /**
   * Constructs a message definition file.
   * 
   * @param monitor - The progress monitor to update.
   * @throws CoreException - Occurs because of a problem in the framework.
   */
  protected void executeOperation(IProgressMonitor monitor) throws CoreException {
    MSGModelFactory msgModelFactory = EMFUtil.getMSGModelFactory();
    MSGCoreModelFactory msgCoreModelFactory = EMFUtil.getMSGCoreModelFactory();
    
    try {
      // error if the external file location is null
      if ((fExternalPath == null) && (fMSDFile == null)) {
        String errorTitle = NLS.bind(ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE, null);
        Object[] errorArgs = new Object[] { this.getClass().toString() + "execute()" };

        MSGUtilitiesPlugin.getPlugin().postError(
          114,
          errorTitle,
          null,
          errorArgs,
          null);
        return;
      }

      XSDSchema schema = ExternalFileImporter.loadXSDSchemaFromExternalPath(fExternalPath);

      // The 15 work units are split into 5 for the helper, 5 for the schema update and 5 at the
      // end; saveEMFFile also receives 5.
      monitor.beginTask("", 15);

      String message = NLS.bind(IGenMsgDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS, null);
      monitor.setTaskName(message);
      monitor.subTask(fMSDFile.getFullPath().toString());

      MSGMessageSetHelper msgHelper = new MSGMessageSetHelper(fMSDFile);
      monitor.worked(5);

      MRMsgCollection mrMsgCol = msgHelper.getResourceSetHelper().createMRMsgCollection(fMSDFile);

      // The collection is only filled from the schema when both exist, so a null schema skips this
      // update.
      if ((mrMsgCol != null) && (schema != null)) {
        mrMsgCol.setXSDSchema(schema);

        MRUpdateModelFromSchemaHelper updateModelFromSchemaHelper =
          new MRUpdateModelFromSchemaHelper(msgModelFactory, mrMsgCol, schema);
        updateModelFromSchemaHelper.update();
        monitor.worked(5);
      }

      // For an .mxsd target the collection is rebuilt from the schema and the schema is replaced
      // by the collection's own copy; message definitions and location rewrites after this point
      // must act on that copy, or the saved file would not contain them.
      if (fMSDFile.getFileExtension().equals("mxsd")) {
        mrMsgCol = ((MXSDResourceSetHelper) msgHelper.getResourceSetHelper()).createMRMsgCollectionFromXSDSchema(
          schema,
          fMSDFile);
        schema = mrMsgCol.getXSDSchema();
      }

      // Create the message definitions for the global elements the user chose.
      createMessageDefinitionsForSelectedGlobalElements(msgCoreModelFactory, mrMsgCol, schema);

      // We now need to process the includes in the schema and update the
      // locations based on the new locations on disk.
      List includes = XSDHelper.getSchemaHelper().getIncludes(schema);
      List imports = XSDHelper.getSchemaHelper().getImports(schema);

      for (Iterator iter = includes.iterator(); iter.hasNext();) {
        XSDInclude xsdInclude = (XSDInclude) iter.next();
        String schemaLocation = xsdInclude.getSchemaLocation();
        // Remote schema locations are kept as they are; local ones are reduced to the file name,
        // since included schemas share the target namespace and so sit in the same folder as the
        // new definition file.
        if (modifySchemaLocation(schemaLocation)) {
          try {
            IPath newPath = new Path(schemaLocation);
            if (fMSDFile.getFileExtension().equals("mxsd")) {
              // The extension is swapped so the include points at the .mxsd file rather than the
              // original .xsd, for example "common/types.xsd" becomes "types.mxsd".
              newPath = newPath.removeFileExtension().addFileExtension("mxsd");

            }
            xsdInclude.setSchemaLocation(newPath.lastSegment());
            fReport.addInfo(
              IGenMsgDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_MODIFIED_INCLUDE,
              new String[] { xsdInclude.getSchemaLocation() });

          } catch (Exception e) {
            tc.info("Unable to update schema location in the imported schema : " + schemaLocation);

            // post an error in case of failures
            String errorTitle = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
            Object[] errorArgs = new Object[] { fMSDFile.getFullPath().toOSString() };

            CoreModelUtilitiesPlugin.getPlugin().postError(
              116,
              errorTitle,
              null,
              errorArgs,
              e);
          }

        }
      }

      // Now do the same for the imports in the schema.
      for (Iterator iter = imports.iterator(); iter.hasNext();) {
        XSDImport xsdImport = (XSDImport) iter.next();
        String schemaLocation = xsdImport.getSchemaLocation();

        if (modifySchemaLocation(schemaLocation)) {
          try {
            // An imported schema has its own namespace, so its relative folder is worked out from
            // the two namespaces and the original file name is appended to it. A failure here is
            // posted and the loop goes on, so one bad import does not stop the whole file from
            // being saved.
            String schemaLoc =
              MSGURIToPackageGeneratorHelper.getSchemaLocation(
                msgHelper.getMessageSetFolder(),
                schema.getTargetNamespace(),
                xsdImport.getNamespace());

            IPath newPath = new Path(schemaLocation);

            if (fMSDFile.getFileExtension().equals("mxsd")) {
              newPath = newPath.removeFileExtension().addFileExtension("mxsd");

            }
            xsdImport.setSchemaLocation(new Path(schemaLoc).append(newPath.lastSegment()).toString());

            fReport.addInfo(
              IGenMsgDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_MODIFIED_IMPORT,
              new String[] { xsdImport.getSchemaLocation() });

          } catch (Exception e) {
            tc.error("execute(), Unable to update schema location in the imported schema : " + schemaLocation);

            // post an error in case of failures
            String errorTitle = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
            Object[] errorArgs = new Object[] { fMSDFile.getFullPath().toOSString() };

            CoreModelUtilitiesPlugin.getPlugin().postError(
              116,
              errorTitle,
              null,
              errorArgs,
              e);
          }

        }
      }

      msgHelper.getResourceSetHelper().saveEMFFile(monitor, mrMsgCol, fMSDFile, 5);

    } catch (Exception e) {
      // delete the partially generated message file in case of exceptions
      if (fMSDFile.exists()) {
        fMSDFile.delete(false, monitor);
      }

      if (e instanceof CoreException)
        throw ((CoreException) e);
      else {
        // Report the error instead of rethrowing it
        String errorTitle = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
        Object[] errorArgs = new Object[] { fMSDFile.getFullPath().toOSString() };

        CoreModelUtilitiesPlugin.getPlugin().postError(
          116,
          errorTitle,
          null,
          errorArgs,
          e);
      }
    } finally {

      //Delete the temporary folder created under import folder
      IFolder importFolder = msetFolder.getProject().getFolder("ImportedFromPluginSpace"); //$NON-NLS-1$

      // The temporary "ImportedFromPluginSpace" folder under the message set's project is deleted
      // on every exit path, including the early return and any rethrown CoreException, so no
      // staged copies are left behind after success or failure.
      ResourcesPlugin.getWorkspace().delete(new IResource[] { importFolder }, true, new NullProgressMonitor());

      ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());

      monitor.worked(5);
      monitor.done();

    }
  }
  
  // Remote (http/ftp) schema locations are left unchanged
  private boolean modifySchemaLocation(String schemaLocation) {
    boolean rc = true;
    if ((schemaLocation != null)
      && (schemaLocation.startsWith("http") || schemaLocation
        .startsWith("ftp"))) {
      rc = false;
    }
    return rc;
  }

  /**
   * Create all the message definitions for the selected global elements.
   * 
   * @param modelFactory
   * @param mrMsgCol
   * @param schema
   */
  public void createMessageDefinitionsForSelectedGlobalElements(
    MSGCoreModelFactory modelFactory,
    MRMsgCollection mrMsgCol,
    XSDSchema schema) {

    MRGlobalElement mrGlobalElement;
    MRMessage mrMessage;
    for (Iterator iter = getSelectedElements().iterator(); iter.hasNext();) {
      PrecannedXSDImportOptions.PrecannedXSDImportDefinitionAndMessageName defAndName =
        (PrecannedXSDImportOptions.PrecannedXSDImportDefinitionAndMessageName) iter.next();
      XSDElementDeclaration selectedElement = (XSDElementDeclaration) defAndName.getDefinition();

      // The element is looked up again by name in the schema being written, which after the .mxsd
      // rebuild is a different object from the declaration that was selected. If no element has
      // that name, null comes back and the next line fails.
      XSDElementDeclaration globalElement = getGlobalElement(schema, selectedElement.getName());

      // Message definitions are made only for elements typed by a user-defined complex type; any
      // other selection is silently skipped.
      if (XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(globalElement.getTypeDefinition())) {
        mrGlobalElement = new MRMapperHelper(mrMsgCol).getOrCreateAndAddMRGlobalElement(globalElement);
        mrMessage = modelFactory.createMRMessage();
        mrMessage.setMessageDefinition(mrGlobalElement);
        mrMsgCol.getMRMessage().add(mrMessage);
        fReport.addInfoObject(
          IGenMsgDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_GENERATED_MESSAGE,
          selectedElement.getQName(),
          selectedElement.getQName());
      }
    }
  }

  public XSDElementDeclaration getGlobalElement(XSDSchema schema, String elementName) {
    Iterator iterator = XSDHelper.getSchemaHelper().getGlobalElements(schema).iterator();
    while (iterator.hasNext()) {
      XSDElementDeclaration elementDefn = (XSDElementDeclaration) iterator.next();

      // The first global element with a matching local name wins; namespaces are not compared.
      if (elementDefn.getName().equals(elementName)) {
        return elementDefn;
      }
    }
    return null;
  }

  /**
   * Returns the target name space URI of the schema, or null if there is
   * no schema.
   * 
   * @param schema The schema
   * @return String The target name space URI of the schema
   */
  public static String getTargetNameSpaceURI(XSDSchema schema) {
    if (schema == null)
      return null;
    return schema.getTargetNamespace();
  }

  /**
   * This returns the live list, so changes made by the caller affect the import.
   */
  public List getSelectedElements() {
    return selectedElements;
  }

  public void setSelectedElements(List selectedElements) {
    this.selectedElements = selectedElements;
  }

}
