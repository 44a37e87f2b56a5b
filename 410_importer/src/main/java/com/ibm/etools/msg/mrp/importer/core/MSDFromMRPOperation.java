/*
 * Imports a parsed message repository export into a workspace message set project, producing
 * message definition files and category files. The export is read by a SAX handler into an
 * MRPModel, which then drives every later step. The steps run in a fixed order: parse and
 * validate, create the project and message set, build one schema-based message collection per
 * resolved dependency set, report unused values, and finally write categories. Each message
 * collection is filled in a fixed order. Compounds come first as complex types, then global
 * elements, then messages, then type members. Type members resolve the earlier objects by name in
 * the current schema. State shared across steps lives in fields: the current schema and
 * collection, the helpers bound to them, and two maps from identifiers to created complex types
 * and messages.
 */
package com.ibm.etools.msg.mrp.importer.core;

import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRCompositionKind;
import com.ibm.etools.msg.coremodel.MRContentKind;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAnnotationHelper;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDElementAdvisoryAppInfoHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDElementAppInfoHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaCreateHelper;
import com.ibm.etools.msg.mrp.importer.IMRP2MsgConstants;
import com.ibm.etools.msg.mrp.importer.sax.MRPEmptyEntityResolver;
import com.ibm.etools.msg.mrp.importer.sax.MRPSAXHandler;
import com.ibm.etools.msg.mrp.importer.utils.MRPDependencySetMembers;
import com.ibm.etools.msg.mrp.importer.utils.MRPException;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetProjectAndMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDMaxInclusiveFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Runs as a workspace-modifying operation whose execute delegates to importMRPFile, or can be
 * invoked directly through the public importMRPFile methods; progress, informational lines,
 * warnings and errors all go to the MRPReport passed to the constructor.
 */
public class MSDFromMRPOperation extends WorkspaceModifyOperation{

  public static final String copyright =
          "Licensed Material - Property of Acme Works 5724-E11, 5724-E26 (c)Copyright Acme Works 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works."; //$NON-NLS-1$

  /**
   * When true, elementMustBeLocal and typeMustBeLocal stop making singly used, unprefixed,
   * non-base-type objects local, so they become global schema objects.
   */
  private boolean fGlobalObjects = false;
  /**
   * Copied onto the MRPModel before parsing, in readMRPFile.
   */
  private boolean fReplaceProject = false;
  private boolean fAttributes = false;
  /**
   * Copied onto the MRPModel before parsing, and in createNewModelFile selects numbered file names
   * so each resolved set gets its own .mxsd file.
   */
  private boolean fMultipleMXSD = false;
  /**
   * Passed to the SAX handler when it is constructed.
   */
  private boolean fSAXTrace = false;
  /**
   * When true, any element whose identifier is prefixed is made local regardless of how often it
   * is used; see elementMustBeLocal.
   */
  private boolean fPrefixedElementsAlwaysLocal = false;

  /**
   * Built fresh by readMRPFile and filled by the SAX parse; every later step reads identifiers,
   * use counts and references from it.
   */
  private MRPModel fMRPModel = null;

  /**
   * The three factories and the schema/collection pair below are reassigned by
   * createNewMessageModel for each resolved set, so they always refer to the model file currently
   * being built.
   */
  private XSDFactory fXSDFactory = null;
  private MSGModelFactory fMSGFactory = null;
  private MSGCoreModelFactory fMSGCoreFactory = null;
  private XSDSchema fXSDSchema = null;
  private MRMsgCollection fMRMsgCollection = null;

  /**
   * Set in importMRPProject; closed on success, deleted on failure, and still null if the failure
   * happened during parsing.
   */
  private IProject fProject = null;
  private String fProjectName = null;
  private MRMsgCollectionAdapter fMRAdapter = null;
  /**
   * Maps an MRP message identifier to the MRMessage built for it. It is filled across all model
   * files and read by createAndAddMessageCategoryMember, so categories can reach messages from any
   * file.
   */
  private HashMap fmrMessages = new HashMap();
  /**
   * Maps a compound identifier to the complex type made for it, global or local.
   * importMRPTypeMembers finds owning groups through it, and setXSDComplexTypeForElement takes
   * local types out of it; nothing clears it between files.
   */
  private HashMap fxsdComplexTypes = new HashMap();

  /**
   * Builds the physical wire format data for the message set and for each logical object; created
   * in importMRPProject because it needs the message set helper.
   */
  private MSDFromMRPPhysical fPhysical = null;

  private XSDSchemaCreateHelper fXSDCreateHelper = null;
  private WMQI21Helper fWMQI21Helper = null;
  private MRMapperHelper fMRMapperHelper = null;
  private MXSDAnnotationHelper fMXSDAnnotationHelper = null;
  private XSDElementAdvisoryAppInfoHelper fXSDAppInfoHelper = null;
  private NewMessageSetProjectAndMessageSetHelper fProjectHelper = null;
  private MSGMessageSetHelper fMsgSetHelper = null;

  private File mrpFile = null;
  private IFile messageFile = null;
  private MRPReport fMRPReport = null;
  /**
   * Counts model files when several are produced; pre-incremented, so the first suffix is _1.
   */
  private int fMXSDFileCount = 0;
  private IRunnableContext runContext;

  /**
   * Shared boxed occurrence values: one is compared by equals against member occurrences and
   * written as fixed occurrences for message references, zero is written onto generated simple and
   * base elements.
   */
  private Integer one = new Integer(1);
  private Integer zero = new Integer(0);

  /**
   * Same as the full constructor with no runnable context.
   */
  public MSDFromMRPOperation(
    File mrpFile,
    MRPReport mrpReport,
    boolean globalObjects,
    boolean replaceProject,
    boolean attributes,
    boolean multipleMXSD,
    boolean saxTrace,
    boolean prefixPartLocal) {
    this(mrpFile, mrpReport, globalObjects, replaceProject, attributes, multipleMXSD, saxTrace, prefixPartLocal, null);
  }

    /**
     * Only stores its arguments; nothing is read or created until importMRPFile runs.
     */
    public MSDFromMRPOperation(
    File mrpFile,
    MRPReport mrpReport,
    boolean globalObjects,
    boolean replaceProject,
    boolean attributes,
    boolean multipleMXSD,
    boolean saxTrace,
    boolean prefixPartLocal,
    IRunnableContext runContext) {
    super();
    
    this.mrpFile = mrpFile;
    fMRPReport = mrpReport;

    fGlobalObjects = globalObjects;
    fReplaceProject = replaceProject;
    fAttributes = attributes;
    fMultipleMXSD = multipleMXSD;
    fSAXTrace = saxTrace;
    fPrefixedElementsAlwaysLocal = prefixPartLocal;
    this.runContext = runContext;
  }

  /**
   * Entry point used when the operation is run as a workspace modification; any exception escaping
   * the import is printed, and the monitor is marked done in every case.
   */
  protected void execute(IProgressMonitor monitor) throws CoreException {

    try {
      importMRPFile(monitor);

    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      monitor.done();
    }
  }

  /**
   * Convenience form for callers without a progress monitor.
   */
  public void importMRPFile() {
    importMRPFile(null);
  }
 
  /**
   * Runs the import steps in order; each step depends on fields set by the previous one, so they
   * cannot be reordered.
   */
  public void importMRPFile(IProgressMonitor monitor) {
    
    // Replaced by a NullProgressMonitor so every step below receives a usable monitor.
    if(monitor == null)
      monitor = new NullProgressMonitor();
    
    try {
      readMRPFile(monitor);
      importMRPProject(monitor);
      importMRPDefinitions(monitor);
      importMRPCategories(monitor);
      tidyUpSuccess(monitor);

    } catch (MRPException mrpe) {
      // An MRPException from any step means the import failed; tidyUpFailure reports it and
      // removes the partly built project.
      tidyUpFailure(monitor, mrpe);

    } catch (Exception ex) {
      // Any other exception is only recorded in the report; the project is neither closed nor
      // deleted on this path.
      fMRPReport.addException("MSDFromMRPOperation::importMRPFile", ex); //$NON-NLS-1$
    }
  }

  /**
   * Parses the export file into a new MRPModel and validates it; every failure leaves this method
   * as an MRPException so importMRPFile treats it as an import failure.
   */
  private void readMRPFile(IProgressMonitor monitor) throws MRPException {

    fMRPReport.addInfoExportFile(mrpFile);

    XMLReader mrpReader = null;
    MRPEmptyEntityResolver mrpResolver = null;
    MRPSAXHandler mrpHandler = null;

    // The model receives its options before parsing starts, so the handler sees them while it
    // fills the model.
    fMRPModel = new MRPModel(fMRPReport);
    fMRPModel.setReplaceProject(fReplaceProject);
    fMRPModel.setMultipleMXSD(fMultipleMXSD);

    try {
      // Asks SAX for the Xerces parser class by name; if it cannot be created, the error is
      // reported and wrapped.
      mrpReader = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser"); //$NON-NLS-1$
      mrpHandler = new MRPSAXHandler(mrpReader, fMRPModel, fMRPReport, fSAXTrace);
      mrpResolver = new MRPEmptyEntityResolver();

      // One handler object receives DTD, error and content callbacks, and the empty entity
      // resolver is installed in place of external entity resolution.
      mrpReader.setDTDHandler(mrpHandler);
      mrpReader.setErrorHandler(mrpHandler);
      mrpReader.setContentHandler(mrpHandler);
      mrpReader.setEntityResolver(mrpResolver);

    } catch (Exception ex) {
      fMRPReport.addException("MSDFromMRPOperation::readMRPFile", ex); //$NON-NLS-1$
      throw new MRPException(ex);
    }

    try {
      // The absolute file path is passed as the system identifier to parse.
      mrpReader.parse(mrpFile.getAbsolutePath());

    } catch (SAXException se) {

      // The handler can abort parsing by wrapping an MRPException in a SAXException; unwrapping it
      // here lets that exception propagate unchanged instead of being reported as error 141.
      if (se.getException() instanceof MRPException)
        throw (MRPException) se.getException();

      fMRPReport.addError(141, new String[] { se.toString()});
      throw new MRPException(se);

    } catch (Exception ex) {
      fMRPReport.addException("MSDFromMRPOperation::readMRPFile", ex); //$NON-NLS-1$
      throw new MRPException(ex);
    }

    try {
      // Model-level checks run only after the whole file has been read, and any failure propagates
      // as is.
      fMRPModel.validate();

    } catch (MRPException mrpe) {
      throw mrpe;
    }
  }

  /**
   * Closes the finished project and adds the model summary to the report; a failure here becomes
   * an MRPException.
   */
  private void tidyUpSuccess(IProgressMonitor monitor) throws MRPException {

    try {
      fProject.close(new NullProgressMonitor());

      fMRPReport.addSummary(fMRPModel);

    } catch (Exception ex) {
      fMRPReport.addException("MSDFromMRPOperation::tidyUpSuccess", ex); //$NON-NLS-1$
      throw new MRPException(ex);
    }
  }

  /**
   * Posts error 139 with the file name unless the exception asks for suppression, deletes the
   * project and its contents, and adds the summary. Exceptions raised while tidying are only
   * reported.
   */
  private void tidyUpFailure(IProgressMonitor monitor, MRPException mrpe) throws MRPException {

    try {
      if (!mrpe.isSuppress()) {
        MSGUtilitiesPlugin.getPlugin().postError(
          139,
          null,
          new String[] { mrpFile.getName()},
          null,
          null);
      }

      // fProject is still null when the failure came from parsing, before importMRPProject ran.
      if (fProject != null)
        fProject.delete(true, true, new NullProgressMonitor());

      fMRPReport.addSummary(fMRPModel);

    } catch (Exception ex) {
      fMRPReport.addException("MSDFromMRPOperation::tidyUpFailure", ex); //$NON-NLS-1$
    }
  }

  /**
   * Creates the message set project from the model's project record and sets the message set's ID,
   * description, type prefix, name and parser domain, then its wire formats, and saves it.
   */
  private void importMRPProject(IProgressMonitor monitor) throws MRPException {

    try {
      MRPProject mrpProject = fMRPModel.getProject();

      fProjectName = mrpProject.getName();
      fMRPReport.addInfoObject(
        IMRP2MsgConstants.REPORT_INFO_MESSAGE_SET,
        mrpProject.getLabel(),
        fProjectName);

      // The helper built from the project name supplies the project and the message set helper;
      // both are needed by every later step.
      fProjectHelper = new NewMessageSetProjectAndMessageSetHelper(fProjectName);
      fProject = fProjectHelper.getMessageSetProject();
      fMsgSetHelper = fProjectHelper.getMessageSetHelper();

      MRMessageSet messageSet = fMsgSetHelper.getMessageSet();

      fMsgSetHelper.createAndSetMessageSetIDFromString(mrpProject.getIdentifier());
      messageSet.setDescription(mrpProject.getDescription());
      messageSet.setMessageTypePrefix(mrpProject.getMessageTypePrefix());
      messageSet.setName(fProjectName);
      messageSet.setParserDomain(mrpProject.getParser());
      // Namespaces are switched off on the message set; the schema objects created below are
      // looked up by unqualified names such as compound and message identifiers.
      messageSet.setNamespacesEnabled(false);

      // The physical helper is created here because its wire-format calls in later steps need the
      // message set helper and the populated message set.
      fPhysical = new MSDFromMRPPhysical(this, fMRPReport, fMRPModel, fMsgSetHelper);
      fPhysical.createAndPopulateWireFormatsForMessageSet();
      
      fMRPReport.addInfoModelFile(fMsgSetHelper.getMessageSetFile());
      
      fMsgSetHelper.saveMessageSet();
      
    } catch (MRPException mrpe) {
      throw mrpe;
    } catch (Exception ex) {
      fMRPReport.addException("MSDFromMRPOperation::importMRPProject", ex); //$NON-NLS-1$
      throw new MRPException(ex);
    }
  }

  /**
   * For each resolved dependency set, creates one message definition file, fills it and saves it;
   * value warnings are issued only after all sets are done.
   */
  private void importMRPDefinitions(IProgressMonitor monitor) throws MRPException {

    try {
      Iterator mrpResolvedSetIterator = fMRPModel.getResolvedSets();
      MRPDependencySetMembers mrpDepSetMembers;

      while (mrpResolvedSetIterator.hasNext()) {
        mrpDepSetMembers = (MRPDependencySetMembers) mrpResolvedSetIterator.next();

        // createNewModelFile must run first because createNewMessageModel builds the collection on
        // the messageFile it chooses.
        createNewModelFile();
        createNewMessageModel();
        // Incremental updating is switched off while many components are added, then switched back
        // on and a full updateElement pass is run once the set is complete.
        fXSDSchema.setIncrementalUpdate(false);

        importMRPCompounds(mrpDepSetMembers);
        importMRPElements(mrpDepSetMembers);
        importMRPMessages(mrpDepSetMembers);
        // Type members come last because they resolve global elements, message elements and global
        // groups by name, and those are created by the three calls above.
        importMRPTypeMembers(mrpDepSetMembers);

        fXSDSchema.setIncrementalUpdate(true);
        fXSDSchema.updateElement(true);

        fMRPReport.addInfoModelFile(messageFile);
        // Saves the collection to the file chosen for this set before the next iteration replaces
        // the collection and schema fields.
        fMsgSetHelper.getResourceSetHelper().saveEMFFile(fMRMsgCollection, messageFile);
      }

      // Use counts are final once all sets are processed, so values that no element refers to can
      // now be reported.
      importMRPValues();

    } catch (MRPException mrpe) {
      throw mrpe;
    } catch (Exception ex) {
      fMRPReport.addException("MSDFromMRPOperation::importMRPDefinitions", ex); //$NON-NLS-1$
      throw new MRPException(ex);
    }
  }

  /**
   * Writes one .category file per model category, containing message references looked up in
   * fmrMessages, so it must run after importMRPDefinitions.
   */
  private void importMRPCategories(IProgressMonitor monitor) throws MRPException {

    try {
      Iterator mrpCategoryListIterator = fMRPModel.getCategoryList();
      MRPCategory mrpCategory;
      MRPCategoryMember mrpSetMember;
      MRPCategoryMember mrpTXNMember;
      IFile categoryFile;
      MRMessageCategory mrMessageCategory;

      while (mrpCategoryListIterator.hasNext()) {
        mrpCategory = (MRPCategory) mrpCategoryListIterator.next();

        fMRPReport.addInfoObject(
          IMRP2MsgConstants.REPORT_INFO_CATEGORY,
          mrpCategory.getIdentifier(),
          mrpCategory.getIdentifier());

        // The category file is named from the category identifier plus .category in the message
        // set folder.
        categoryFile = createNewCategoryFile(mrpCategory.getIdentifier());
        mrMessageCategory = fMsgSetHelper.getResourceSetHelper().createMRMessageCategory(categoryFile);
        Iterator mrpCategorySetMembersIterator = mrpCategory.getCategoryMemberList();
        Iterator mrpCategoryTXNMembersIterator;

        while (mrpCategorySetMembersIterator.hasNext()) {
          mrpSetMember = (MRPCategoryMember) mrpCategorySetMembersIterator.next();

          // A transaction member is expanded only one level: the members of the transaction's
          // category are added directly, and a transaction found among them would be treated as an
          // ordinary member.
          if (mrpSetMember.getMemberRef().getObjectKind().equals("MRTransaction")) { //$NON-NLS-1$
            // a transaction contributes the members of its own category
            mrpCategoryTXNMembersIterator = fMRPModel.getCategory(mrpSetMember.getMemberRef()).getCategoryMemberList();

            while (mrpCategoryTXNMembersIterator.hasNext()) {
              mrpTXNMember = (MRPCategoryMember) mrpCategoryTXNMembersIterator.next();
              createAndAddMessageCategoryMember(mrpTXNMember, mrMessageCategory);
            }
          } else {
            createAndAddMessageCategoryMember(mrpSetMember, mrMessageCategory);
          }
        }

        fMRPReport.addInfoModelFile(categoryFile);
        fMsgSetHelper.getResourceSetHelper().saveEMFFile(mrMessageCategory, categoryFile);
      }

    } catch (MRPException mrpe) {
      throw mrpe;
    } catch (Exception ex) {
      fMRPReport.addException("MSDFromMRPOperation::importMRPCategories", ex); //$NON-NLS-1$
      throw new MRPException(ex);
    }
  }

  /**
   * Creates the complex type, and with it the group, for every compound in the set; member
   * contents are added later by importMRPTypeMembers, once elements and messages exist.
   */
  private void importMRPCompounds(MRPDependencySetMembers mrpDepSetMembers) {

    Iterator mrpCompoundIterator = mrpDepSetMembers.getCompoundList();
    MRPCompound mrpCompound;

    while (mrpCompoundIterator.hasNext()) {
      mrpCompound = (MRPCompound) mrpCompoundIterator.next();

      if (typeMustBeLocal(mrpCompound)) {
        createAndAddLocalComplexType(mrpCompound);
      } else {
        createAndAddGlobalComplexType(mrpCompound);
      }
    }
  }

  /**
   * Only global elements are created here; local elements are created inside their owning groups
   * while type members are processed.
   */
  private void importMRPElements(MRPDependencySetMembers mrpDepSetMembers) {

    Iterator mrpElementIterator = mrpDepSetMembers.getElementList();

    MRPElement mrpElement;

    while (mrpElementIterator.hasNext()) {
      mrpElement = (MRPElement) mrpElementIterator.next();

      if (!elementMustBeLocal(mrpElement)) {
        createAndAddGlobalElement(mrpElement);
      }
    }
  }

  /**
   * Each message becomes a global element plus an MRMessage, and the MRMessage is remembered under
   * its identifier for categories.
   */
  private void importMRPMessages(MRPDependencySetMembers mrpDepSetMembers) {

    Iterator mrpMessageIterator = mrpDepSetMembers.getMessageList();
    MRPMessage mrpMessage;
    MRMessage mrMessage;

    while (mrpMessageIterator.hasNext()) {
      mrpMessage = (MRPMessage) mrpMessageIterator.next();

      mrMessage = createAndAddMessage(mrpMessage);
      fmrMessages.put(mrpMessage.getIdentifier(), mrMessage);
    }
  }

  /**
   * Fills each compound's model group with one particle per type member. Element members become
   * local elements or element references, message members become message references, compound
   * members become group references, and any other kind becomes a generated simple element.
   */
  private void importMRPTypeMembers(MRPDependencySetMembers mrpDepSetMembers) {

    Iterator mrpCompoundIterator = mrpDepSetMembers.getCompoundList();

    MRPCompound mrpCompound;
    MRPTypeMember mrpTypeMember;
    MRPElement mrpElement;
    Iterator typeMemberIterator;
    XSDModelGroup xsdOwningModelGroup;
    int anonymousSimpleTypeNumber;

    while (mrpCompoundIterator.hasNext()) {
      mrpCompound = (MRPCompound) mrpCompoundIterator.next();

      // A compound with a global group keeps its members in that group definition, found by the
      // compound identifier. Otherwise its members go into the local model group that
      // createAndAddLocalGroup placed as the content particle of its complex type.
      if (mrpCompound.hasGlobalGroup()) {
        xsdOwningModelGroup =
          fXSDSchema.resolveModelGroupDefinition(mrpCompound.getIdentifier()).getModelGroup();
      } else {
        xsdOwningModelGroup = (XSDModelGroup) ((XSDParticle) ((XSDComplexTypeDefinition) fxsdComplexTypes
          .get(mrpCompound.getIdentifier())).getContent()).getContent();
      }

      typeMemberIterator = mrpCompound.getTypeMemberList();
      // The counter restarts for every compound, so generated names are unique only within one
      // type; the third embedded simple type in a compound is numbered 3.
      anonymousSimpleTypeNumber = 0;

      while (typeMemberIterator.hasNext()) {
        mrpTypeMember = (MRPTypeMember) typeMemberIterator.next();

        String objectKind = mrpTypeMember.getMemberRef().getObjectKind();

        if (objectKind.equals("MRElement")) {
          mrpElement = fMRPModel.getElement(mrpTypeMember.getMemberRef());

          // The same local/global decision as importMRPElements, so an element that was not
          // created as a global is always built locally here.
          if (elementMustBeLocal(mrpElement)) {
            createAndAddLocalElement(xsdOwningModelGroup, mrpTypeMember, mrpElement);
          } else {
            createAndAddElementReference(xsdOwningModelGroup, mrpTypeMember, mrpElement);
          }
        } else if (objectKind.equals("MRMessage")) { //$NON-NLS-1$
          createAndAddElementReferenceForMessage(xsdOwningModelGroup, mrpTypeMember);

        } else if (objectKind.equals("MRCompound")) { //$NON-NLS-1$
          createAndAddGroupReference(xsdOwningModelGroup, mrpTypeMember);

        } else {
          anonymousSimpleTypeNumber += 1;
          createAndAddLocalElementForEmbeddedSimpleType(
            xsdOwningModelGroup,
            mrpTypeMember,
            anonymousSimpleTypeNumber);
        }
      }
    }
  }

  /**
   * Reports each value with a use count of zero, using warning 160 for MRValue, 159 for
   * MRValidValue and 158 for any other kind.
   */
  private void importMRPValues() {

    Iterator mrpValueListIterator = fMRPModel.getValueList();
    MRPValue mrpValue;

    while (mrpValueListIterator.hasNext()) {
      mrpValue = (MRPValue) mrpValueListIterator.next();

      if (mrpValue.getUseCount() == 0) {

        if (mrpValue.getMrpObjectKind().equals("MRValue")) { //$NON-NLS-1$
          fMRPReport.addWarning(160, new String[] { mrpValue.getIdentifier()});

        } else if (mrpValue.getMrpObjectKind().equals("MRValidValue")) { //$NON-NLS-1$
          fMRPReport.addWarning(
            159,
            new String[] { mrpValue.getIdentifier()});

        } else {
          fMRPReport.addWarning(
            158,
            new String[] { mrpValue.getIdentifier()});

        }
      }
    }
  }

  /**
   * Creates a fresh collection on messageFile and rebinds the schema, create helper, adapter,
   * mapper helper, annotation helper and advisory app info helper to it, so all later create calls
   * act on the current file.
   */
  private void createNewMessageModel() throws MRPException {

    fMSGCoreFactory = EMFUtil.getMSGCoreModelFactory(); 
    fMSGFactory = EMFUtil.getMSGModelFactory(); 
    fXSDFactory = EMFUtil.getXSDFactory(); 

    fMRMsgCollection = fMsgSetHelper.getResourceSetHelper().createMRMsgCollection(messageFile);

    fXSDSchema = fMRMsgCollection.getXSDSchema();
    fXSDCreateHelper = XSDHelper.getSchemaCreateHelper();

    fMRAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fMRMsgCollection);
    fMRMapperHelper = fMRAdapter.getMRMapperHelper();

    fMXSDAnnotationHelper = new MXSDAnnotationHelper(fMRMsgCollection);
    fXSDAppInfoHelper = new XSDElementAdvisoryAppInfoHelper(fXSDSchema);

    try {

      IFolder messageSetFolder = fMsgSetHelper.getMessageSetFolder();

      // The singleton helper is given the message set folder and then addWMQI21 is applied to the
      // new schema; any failure is reported and wrapped so the import stops.
      fWMQI21Helper = WMQI21Helper.getInstance();
      fWMQI21Helper.getWMQI21File(messageSetFolder);
      fWMQI21Helper.addWMQI21(fXSDSchema);

 
    } catch (Exception ex) {
      fMRPReport.addException("MSDFromMRPOperation::createNewMessageModel", ex); //$NON-NLS-1$
      throw new MRPException(ex);
    }
  }

  /**
   * Picks the file for the next model. With several files, the counter suffix keeps names
   * distinct. For example, if the validator yields Orders, the second call gives Orders_2.mxsd,
   * while with a single file every call gives Orders.mxsd.
   */
  private void createNewModelFile() {

    IFolder messageSetFolder = fMsgSetHelper.getMessageSetFolder();
    String name;

    // remember that this method could be called multiple times
    // always prevent using the same file name and keep clashes to a minimum

    if (fMultipleMXSD) {
      name = new String("_".concat(Integer.toString(++fMXSDFileCount))); //$NON-NLS-1$
    } else {
      name = new String(""); //$NON-NLS-1$
    }

    String MSDprojectNameStrippedAndValid = MSGFilenameValidator.getValidMessageArtifactFileBaseName(fProjectName.concat(".").concat("mxsd"));
    // When the project name yields no usable base name, a fixed base name is used instead.
    if(MSDprojectNameStrippedAndValid == null)
      MSDprojectNameStrippedAndValid = "MessageDefinitions";

    messageFile = messageSetFolder.getFile(MSDprojectNameStrippedAndValid.concat(name).concat(".").concat("mxsd"));
  }

  /**
   * The identifier is used directly as the file base name, with .category appended.
   */
  private IFile createNewCategoryFile(String identifier) {

    IFolder messageSetFolder = fMsgSetHelper.getMessageSetFolder();

    return messageSetFolder.getFile(identifier.concat(".").concat("category"));
  }

  /**
   * Creates a named global complex type with its MR counterpart, documentation and group, and
   * registers it under the compound identifier so type members and element typing can find it.
   */
  private XSDComplexTypeDefinition createAndAddGlobalComplexType(MRPCompound mrpCompound) {

    fMRPReport.addInfoObject(
      IMRP2MsgConstants.REPORT_INFO_GLOBAL_COMPLEX_TYPE,
      mrpCompound.getIdentifier(),
      mrpCompound.getIdentifier());

    XSDComplexTypeDefinition xsdComplexType =
      fXSDCreateHelper.createAndAddGlobalComplexType(
        fXSDSchema,
        mrpCompound.getIdentifier());

    if (mrpCompound.hasMixedContent())
      xsdComplexType.setMixed(true);

    MRComplexType mrComplexType =
      fMRMapperHelper.createAndAddMRComplexType(xsdComplexType);

    fMXSDAnnotationHelper.setDocumentation(
      mrComplexType,
      mrpCompound.getDescription());

    createAndAddGroupForComplexType(
      xsdComplexType,
      mrComplexType,
      mrpCompound);

    fxsdComplexTypes.put(mrpCompound.getIdentifier(), xsdComplexType);

    return xsdComplexType;

  }

  /**
   * Builds an unnamed complex type that is later attached anonymously to the single element or
   * message that uses the compound.
   */
  private XSDComplexTypeDefinition createAndAddLocalComplexType(MRPCompound mrpCompound) {

    fMRPReport.addInfoObject(
      IMRP2MsgConstants.REPORT_INFO_LOCAL_COMPLEX_TYPE,
      mrpCompound.getIdentifier(),
      ""); //$NON-NLS-1$

    XSDComplexTypeDefinition xsdComplexType = fXSDFactory.createXSDComplexTypeDefinition();
    // Until setXSDComplexTypeForElement moves it into the using element, the type is held as a
    // top-level child of the schema; the report line carries an empty name for the same reason.
    fXSDSchema.getContents().add(xsdComplexType);

    if (mrpCompound.hasMixedContent())
      xsdComplexType.setMixed(true);

    MRComplexType mrComplexType =
      fMRMapperHelper.createAndAddMRComplexType(xsdComplexType);

    fMXSDAnnotationHelper.setDocumentation(
      mrComplexType,
      mrpCompound.getDescription());

    createAndAddGroupForComplexType(xsdComplexType, mrComplexType, mrpCompound);

    fxsdComplexTypes.put(mrpCompound.getIdentifier(), xsdComplexType);

    return xsdComplexType;
  }

  /**
   * Chooses where the compound's members will live. With a global group, the group definition gets
   * the composition, content kind and wire formats, and the complex type only holds a reference to
   * it. Otherwise a local group is created and those settings go on the complex type.
   */
  private void createAndAddGroupForComplexType(
    XSDComplexTypeDefinition xsdComplexType,
    MRComplexType mrComplexType,
    MRPCompound mrpCompound) {

    if (mrpCompound.hasGlobalGroup()) {
      XSDModelGroupDefinition xsdModelGroupDefinition = createAndAddGlobalGroup(mrpCompound);
      XSDModelGroupDefinition xsdModelGroupRef =
        fXSDCreateHelper.createAndAddGroupRef(xsdComplexType, xsdModelGroupDefinition);
      fMRMapperHelper.createAndAddMRGroupRef(xsdModelGroupRef);

    } else {
      XSDModelGroup xsdModelGroup = createAndAddLocalGroup(xsdComplexType, mrpCompound);

      setTypeComposition(xsdModelGroup, mrComplexType, mrpCompound);

      mrComplexType.setContent(MRContentKind.get(mrpCompound.getTypeContent()));

      fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrComplexType, mrpCompound, false);
    }
  }

  /**
   * Creates a named global model group for the compound, with its MR global group, documentation,
   * content kind, composition and wire formats; importMRPTypeMembers later fills it.
   */
  private XSDModelGroupDefinition createAndAddGlobalGroup(MRPCompound mrpCompound) {

    fMRPReport.addInfoObject(
      IMRP2MsgConstants.REPORT_INFO_GLOBAL_GROUP,
      mrpCompound.getIdentifier(),
      mrpCompound.getIdentifier());

    XSDModelGroupDefinition xsdModelGroupDefinition =
      fXSDCreateHelper.createAndAddGlobalGroup(fXSDSchema, mrpCompound.getIdentifier());

    MRGlobalGroup mrGlobalGroup =
      fMRMapperHelper.createAndAddMRGlobalGroup(xsdModelGroupDefinition);

    fMXSDAnnotationHelper.setDocumentation(
      mrGlobalGroup,
      mrpCompound.getDescription());

    mrGlobalGroup.setContent(MRContentKind.get(mrpCompound.getTypeContent()));

    setTypeComposition(
      xsdModelGroupDefinition.getModelGroup(),
      mrGlobalGroup,
      mrpCompound);

    fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrGlobalGroup, mrpCompound, false);

    return xsdModelGroupDefinition;

  }

  /**
   * Creates the model group inside the complex type whose content particle importMRPTypeMembers
   * later reads to find where members belong.
   */
  private XSDModelGroup createAndAddLocalGroup(
    XSDComplexTypeDefinition xsdComplexTypeDefinition,
    MRPCompound mrpCompound) {

    fMRPReport.addInfoObject(
      IMRP2MsgConstants.REPORT_INFO_LOCAL_GROUP,
      mrpCompound.getIdentifier(),
      ""); //$NON-NLS-1$

    return fXSDCreateHelper.createAndAddLocalGroup(xsdComplexTypeDefinition);
  }

  // Code Support Methods - Elements

  private XSDElementDeclaration createAndAddGlobalElement(MRPElement mrpElement) {

    // Creates a global element named by the unprefixed identifier, which is the same name
    // createAndAddElementReference later resolves, then sets its documentation, type and
    // element-level wire formats.
    fMRPReport.addInfoObject(
      IMRP2MsgConstants.REPORT_INFO_GLOBAL_ELEMENT,
      mrpElement.getIdentifier(),
      mrpElement.getIdentifierWithoutPrefix());

    XSDElementDeclaration xsdElement =
      fXSDCreateHelper.createAndAddGlobalElement(fXSDSchema, mrpElement.getIdentifierWithoutPrefix());

    MRGlobalElement mrGlobalElement =
      fMRMapperHelper.createAndAddMRGlobalElement(xsdElement);

    fMXSDAnnotationHelper.setDocumentation(
      mrGlobalElement,
      mrpElement.getDescription());

    // A prefixed element reaches this point only when its use count is zero, or when it is used
    // more than once and prefixed elements are not forced local; only the second case is warned
    // about, with warning 195.
    if (mrpElement.isIdentifierPrefixed()) {
      if (mrpElement.getUseCount() != 0)
        fMRPReport.addWarning(195,
                              new String[] { mrpElement.getIdentifier()});
    }

    setXSDTypeForElement(mrpElement, xsdElement);

    fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrGlobalElement, mrpElement, false);

    return xsdElement;
  }

  /**
   * Builds a local element in the owning group, takes its occurrences from the type member, and
   * joins the element and member descriptions directly with no separator.
   */
  private XSDElementDeclaration createAndAddLocalElement(
    XSDModelGroup xsdModelGroup,
    MRPTypeMember mrpTypeMember,
    MRPElement mrpElement) {

    String localName = mrpElement.getIdentifierWithoutPrefix();

    fMRPReport.addInfoMember(
      IMRP2MsgConstants.REPORT_INFO_LOCAL_ELEMENT,
      mrpElement.getIdentifier(),
      localName,
      mrpTypeMember.getParent().getIdentifier());

    XSDElementDeclaration xsdElement = fXSDCreateHelper.createAndAddLocalElement(xsdModelGroup, localName);

    XSDHelper.getElementDeclarationHelper().setMaxOccurs(xsdElement, mrpTypeMember.getMaxOccurs());
    XSDHelper.getElementDeclarationHelper().setMinOccurs(xsdElement, mrpTypeMember.getMinOccurs());

    MRLocalElement mrLocalElement =
      fMRMapperHelper.createAndAddMRLocalElement(xsdElement);

    fMXSDAnnotationHelper.setDocumentation(
      mrLocalElement,
      mrpElement.getDescription().concat(mrpTypeMember.getDescription()));

    // For a compound type with a base type, the element gets an anonymous wrapper type.
    // Element-level and member-level wire formats then go on the generated inner base element
    // rather than on the element itself.
    if (elementIsComplexWithBaseType(mrpElement)) {
      MRLocalElement subElement = setXSDComplexTypeForElementWithBaseType(mrpElement, xsdElement);
      fPhysical.createAndPopulateWireFormats(fMRMsgCollection, subElement, mrpElement, false);
      fPhysical.createAndPopulateWireFormats(fMRMsgCollection, subElement, mrpTypeMember, true);

    } else {
      setXSDTypeForElement(mrpElement, xsdElement);
      fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrLocalElement, mrpElement, false);
      fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrLocalElement, mrpTypeMember, true);

    }

    return xsdElement;
  }

  /**
   * Builds a generated local element for an embedded simple type. For example, the second such
   * member in a compound is named ComIbmMrm_21_simple_element_2. Its type comes from the member
   * reference's label.
   */
  private XSDElementDeclaration createAndAddLocalElementForEmbeddedSimpleType(
    XSDModelGroup xsdModelGroup,
    MRPTypeMember mrpTypeMember,
    int anonymousSimpleTypeNumber) {

    String name = "ComIbmMrm_21_simple_element_".concat(Integer.toString(anonymousSimpleTypeNumber)); //$NON-NLS-1$

    fMRPReport.addInfoMember(
      IMRP2MsgConstants.REPORT_INFO_SIMPLE_TYPE_ELEMENT,
      mrpTypeMember.getMemberRef().getLabel(),
      name,
      mrpTypeMember.getParent().getIdentifier());

    XSDElementDeclaration xsdElement =
      fXSDCreateHelper.createAndAddLocalElement(xsdModelGroup, name);

    setXSDSimpleTypeForEmbeddedSimpleType(mrpTypeMember.getMemberRef(), xsdElement);

    // The schema occurrences are set to the zero constant, while the member's real minimum and
    // maximum are written into the element's app info just below.
    XSDHelper.getElementDeclarationHelper().setMaxOccurs(xsdElement, zero);
    XSDHelper.getElementDeclarationHelper().setMinOccurs(xsdElement, zero);
    setNillable(xsdElement);
    XSDElementAppInfoHelper xsdEmbeddedAppInfoHelper = new XSDElementAppInfoHelper(fXSDSchema);
    xsdEmbeddedAppInfoHelper.setAppInfoForElement(
      xsdElement,
      mrpTypeMember.getMaxOccurs(),
      mrpTypeMember.getMinOccurs());

    MRLocalElement mrLocalElement =
      fMRMapperHelper.createAndAddMRLocalElement(xsdElement);

    fMXSDAnnotationHelper.setDocumentation(
      mrLocalElement,
      mrpTypeMember.getDescription());

    // Both wire-format calls take their data from the type member, first as element-level and then
    // as member-level data, because no separate element object exists for it.
    fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrLocalElement, mrpTypeMember, false);
    fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrLocalElement, mrpTypeMember, true);

    return xsdElement;

  }

  /**
   * Resolves the global element by the unprefixed identifier, adds a reference to it in the owning
   * group with the member's occurrences, and records member-level wire formats on the reference.
   */
  private XSDElementDeclaration createAndAddElementReference(
    XSDModelGroup xsdModelGroup,
    MRPTypeMember mrpTypeMember,
    MRPElement mrpElement) {

    String name = mrpElement.getIdentifierWithoutPrefix();

    fMRPReport.addInfoMember(
      IMRP2MsgConstants.REPORT_INFO_ELEMENT_REF,
      mrpElement.getIdentifier(),
      name,
      mrpTypeMember.getParent().getIdentifier());

    XSDElementDeclaration xsdGlobalElement = fXSDSchema.resolveElementDeclaration(name);

    XSDElementDeclaration xsdGlobalElementRef =
      fXSDCreateHelper.createAndAddElementRef(xsdModelGroup, xsdGlobalElement);

    XSDHelper.getElementDeclarationHelper().setMaxOccurs(xsdGlobalElementRef, mrpTypeMember.getMaxOccurs());
    XSDHelper.getElementDeclarationHelper().setMinOccurs(xsdGlobalElementRef, mrpTypeMember.getMinOccurs());

    MRElementRef mrElementRef =
      fMRMapperHelper.createAndAddMRElementRef(xsdGlobalElementRef);

    fMXSDAnnotationHelper.setDocumentation(
      mrElementRef,
      mrpTypeMember.getDescription());

    fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrElementRef, mrpTypeMember, true);

    return xsdGlobalElementRef;
  }

  /**
   * References the global element that createAndAddMessage created under the message identifier.
   */
  private XSDElementDeclaration createAndAddElementReferenceForMessage(
    XSDModelGroup xsdModelGroup,
    MRPTypeMember mrpTypeMember) {

    String name = mrpTypeMember.getMemberRef().getIdentifier();

    fMRPReport.addInfoMember(
      IMRP2MsgConstants.REPORT_INFO_MESSAGE_ELEMENT_REF,
      name,
      name,
      mrpTypeMember.getParent().getIdentifier());

    XSDElementDeclaration xsdGlobalElement = fXSDSchema.resolveElementDeclaration(name);

    XSDElementDeclaration xsdGlobalElementRef =
      fXSDCreateHelper.createAndAddElementRef(xsdModelGroup, xsdGlobalElement);

    // Message references are always written with occurrences of exactly one. Warning 162 records
    // that the member asked for something else; for example, a member maximum of 5 triggers it.
    XSDHelper.getElementDeclarationHelper().setMaxOccurs(xsdGlobalElementRef, one);
    XSDHelper.getElementDeclarationHelper().setMinOccurs(xsdGlobalElementRef, one);

    if ((!mrpTypeMember.getMaxOccurs().equals(one)
      || (!mrpTypeMember.getMinOccurs().equals(one)))) {

      fMRPReport.addWarning(
        162,
        new String[] { name });
    }

    MRElementRef mrElementRef =
      fMRMapperHelper.createAndAddMRElementRef(xsdGlobalElementRef);

    fMXSDAnnotationHelper.setDocumentation(
      mrElementRef,
      mrpTypeMember.getDescription());

    fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrElementRef, mrpTypeMember, true);

    return xsdGlobalElementRef;
  }

  /**
   * Adds to the owning group a reference to the global group named by the member's identifier,
   * with the member's occurrences and member-level wire formats.
   */
  private XSDModelGroupDefinition createAndAddGroupReference(
    XSDModelGroup xsdModelGroup,
    MRPTypeMember mrpTypeMember) {

    String name = mrpTypeMember.getMemberRef().getIdentifier();

    fMRPReport.addInfoMember(
      IMRP2MsgConstants.REPORT_INFO_GROUP_REF,
      name,
      name,
      mrpTypeMember.getParent().getIdentifier());

    XSDModelGroupDefinition xsdGlobalGroup = fXSDSchema.resolveModelGroupDefinition(name);

    XSDModelGroupDefinition xsdGlobalGroupRef =
      fXSDCreateHelper.createAndAddGroupRef(xsdModelGroup, xsdGlobalGroup);

    XSDHelper.getModelGroupDefinitionHelper().setMaxOccurs(xsdGlobalGroupRef, mrpTypeMember.getMaxOccurs());
    XSDHelper.getModelGroupDefinitionHelper().setMinOccurs(xsdGlobalGroupRef, mrpTypeMember.getMinOccurs());

    MRGroupRef mrGroupRef =
      fMRMapperHelper.createAndAddMRGroupRef(xsdGlobalGroupRef);

    fMXSDAnnotationHelper.setDocumentation(
      mrGroupRef,
      mrpTypeMember.getDescription());

    fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrGroupRef, mrpTypeMember, true);

    return xsdGlobalGroupRef;
  }

  /**
   * A message is represented by a global element named by the message identifier and typed by its
   * compound, plus an MRMessage in the collection that points at that element's MR counterpart.
   */
  private MRMessage createAndAddMessage(MRPMessage mrpMessage) {

    fMRPReport.addInfoObject(
      IMRP2MsgConstants.REPORT_INFO_MESSAGE_ELEMENT,
      mrpMessage.getIdentifier(),
      mrpMessage.getIdentifier());

    XSDElementDeclaration xsdMessageElement =
      fXSDCreateHelper.createAndAddGlobalElement(fXSDSchema, mrpMessage.getIdentifier());

    // When the compound is local, this moves its unnamed complex type out of the schema and into
    // the message element.
    setXSDComplexTypeForElement(mrpMessage.getTypeRef(), xsdMessageElement);

    MRGlobalElement mrGlobalElement =
      fMRMapperHelper.createAndAddMRGlobalElement(xsdMessageElement);

    fMXSDAnnotationHelper.setDocumentation(
      mrGlobalElement,
      "Global Element for message ".concat(mrpMessage.getIdentifier())); //$NON-NLS-1$

    fMRPReport.addInfoObject(
      IMRP2MsgConstants.REPORT_INFO_MESSAGE,
      mrpMessage.getIdentifier(),
      mrpMessage.getIdentifier());

    MRMessage mrMessage = fMSGCoreFactory.createMRMessage();
    mrMessage.setMessageDefinition(mrGlobalElement);
    fMRMsgCollection.getMRMessage().add(mrMessage);

    fMXSDAnnotationHelper.setDocumentation(
      mrMessage,
      mrpMessage.getDescription());

    fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrMessage, mrpMessage, false);

    return mrMessage;
  }

  /**
   * Adds a member named by the referenced message identifier. Its MRMessage comes from
   * fmrMessages, so it is null when no message with that identifier was imported.
   */
  private MRMessageCategoryMember createAndAddMessageCategoryMember(
    MRPCategoryMember mrpCategoryMember,
    MRMessageCategory mrMessageCategory) {

    String name = mrpCategoryMember.getMemberRef().getIdentifier();

    fMRPReport.addInfoMember(
      IMRP2MsgConstants.REPORT_INFO_MESSAGE_REF,
      name,
      name,
      mrpCategoryMember.getParent().getIdentifier());

    MRMessageCategoryMember mrMessageCategoryMember = fMSGCoreFactory.createMRMessageCategoryMember();

    mrMessageCategoryMember.setName(name);
    mrMessageCategoryMember.setMRMessage((MRMessage) fmrMessages.get(name));

    mrMessageCategory.getMRMessageCategoryMember().add(mrMessageCategoryMember);

    return mrMessageCategoryMember;
  }

  /**
   * Compound-typed elements get a complex type. Other elements get a simple type with value
   * constraints, and then the project's null default unless a nullPermitted value already set
   * nillable.
   */
  private void setXSDTypeForElement(MRPElement mrpElement, XSDElementDeclaration xsdElement) {

    if (mrpElement.getTypeRef().getObjectKind().equals("MRCompound")) { //$NON-NLS-1$
      setXSDComplexTypeForElement(mrpElement.getTypeRef(), xsdElement);

    } else {
      setXSDSimpleTypeForElement(mrpElement, xsdElement);
      setNillable(xsdElement);
    }
  }

  /**
   * A local compound's type is taken out of the map, removed from the schema's top-level contents,
   * stripped of its name and attached as the element's anonymous type. A global compound's type is
   * resolved by identifier instead.
   */
  private void setXSDComplexTypeForElement(
    MRPReference mrpTypeRef,
    XSDElementDeclaration xsdElement) {

    MRPCompound mrpCompound = fMRPModel.getCompound(mrpTypeRef);
    XSDTypeDefinition xsdTypeDefinition = null;

    if (typeMustBeLocal(mrpCompound)) {

      xsdTypeDefinition = (XSDComplexTypeDefinition) fxsdComplexTypes.get(mrpTypeRef.getIdentifier());

      fXSDSchema.getContents().remove(xsdTypeDefinition);
      xsdTypeDefinition.setName(null);

      xsdElement.setAnonymousTypeDefinition(xsdTypeDefinition);

    } else {

      xsdElement.setTypeDefinition(fXSDSchema.resolveComplexTypeDefinition(mrpTypeRef.getIdentifier()));

    }
  }

  /**
   * Gives the element an anonymous mixed complex type whose local group holds a generated base
   * element, typed from the compound's base type, followed by a reference to the compound's global
   * group. The base element's MR object is returned so the caller attaches wire formats to it.
   */
  private MRLocalElement setXSDComplexTypeForElementWithBaseType(
    MRPElement mrpElement,
    XSDElementDeclaration xsdElement) {

    MRPCompound mrpCompound = fMRPModel.getCompound(mrpElement.getTypeRef());
    XSDComplexTypeDefinition complexBaseType = null;
    XSDModelGroup xsdModelGroup = null;

    fMRPReport.addInfoObject(
      IMRP2MsgConstants.REPORT_INFO_BASE_TYPE_LOCAL_COMPLEX_TYPE,
      mrpCompound.getIdentifier(),
      ""); //$NON-NLS-1$

    complexBaseType = fXSDFactory.createXSDComplexTypeDefinition();
    xsdElement.setAnonymousTypeDefinition(complexBaseType);
    complexBaseType.setMixed(true);

    xsdModelGroup = fXSDCreateHelper.createAndAddLocalGroup(complexBaseType);
    String name = "ComIbmMrm_21_base_element"; //$NON-NLS-1$

    fMRPReport.addInfoObject(
      IMRP2MsgConstants.REPORT_INFO_BASE_TYPE_ELEMENT,
      mrpCompound.getIdentifier(),
      name);
    XSDElementDeclaration xsdSimpleBaseElement =
      fXSDCreateHelper.createAndAddLocalElement(xsdModelGroup, name);

    setXSDSimpleTypeForBaseType(mrpCompound.getBaseTypeRef(), mrpElement, xsdSimpleBaseElement);

    // As with embedded simple types, the base element's occurrences are set to the zero constant
    // and its nillable setting falls back to the project default.
    XSDHelper.getElementDeclarationHelper().setMaxOccurs(xsdSimpleBaseElement, zero);
    XSDHelper.getElementDeclarationHelper().setMinOccurs(xsdSimpleBaseElement, zero);
    setNillable(xsdSimpleBaseElement);

    MRLocalElement mrSimpleBaseElement =
      fMRMapperHelper.createAndAddMRLocalElement(xsdSimpleBaseElement);

    XSDModelGroupDefinition xsdGlobalGroup = fXSDSchema.resolveModelGroupDefinition(mrpCompound.getIdentifier());

    XSDModelGroupDefinition xsdGlobalGroupRef =
      fXSDCreateHelper.createAndAddGroupRef(xsdModelGroup, xsdGlobalGroup);

    fMRMapperHelper.createAndAddMRGroupRef(xsdGlobalGroupRef);

    return mrSimpleBaseElement;

  }

  /**
   * Starts from the built-in schema type mapped from the type label. For DATETIME, each
   * dateTemplate value replaces that type, so the last template found wins, and templates outside
   * the known list are warned about. Value constraints are applied last because they may wrap the
   * chosen type.
   */
  private void setXSDSimpleTypeForElement(
    MRPElement mrpElement,
    XSDElementDeclaration xsdElement) {

    XSDSimpleTypeDefinition xsdSimpleTypeDefinition = null;

    xsdSimpleTypeDefinition =
      MRSimpleTypeMapper.getInstance().getSchemaBuiltInTypeFromMRMType(
        mrpElement.getTypeRef().getLabel());

    if (mrpElement.getTypeRef().getLabel().equals("DATETIME")) { //$NON-NLS-1$
      Iterator mrpValueMemberIterator = mrpElement.getValueMemberList();
      MRPValueMember mrpValueMember;
      MRPValue mrpValue;

      while (mrpValueMemberIterator.hasNext()) {
        mrpValueMember = (MRPValueMember) mrpValueMemberIterator.next();
        mrpValue = fMRPModel.getValue(mrpValueMember.getMemberRef());

        if (mrpValueMember.getRole().equals("dateTemplate")) { //$NON-NLS-1$
          xsdSimpleTypeDefinition = fWMQI21Helper.getSchemaTypeFromMRMDateTimeTemplate(fXSDSchema, mrpValue.getValue());
          issueDatetimeTemplateWarning(mrpElement.getIdentifier(), mrpValue.getValue());
        }
      }
    }

    xsdElement.setTypeDefinition(xsdSimpleTypeDefinition);

    applyValueConstraints(mrpElement, mrpElement.getTypeRef(), xsdElement);
  }

  /**
   * The simple type is derived only from the reference label; embedded simple types get no value
   * constraints.
   */
  private void setXSDSimpleTypeForEmbeddedSimpleType(
    MRPReference mrpTypeRef,
    XSDElementDeclaration xsdElement) {

    XSDSimpleTypeDefinition xsdSimpleTypeDefinition = null;

    xsdSimpleTypeDefinition = fWMQI21Helper.getSchemaTypeFromMRMAnonType(fXSDSchema, mrpTypeRef.getLabel());
    xsdElement.setTypeDefinition(xsdSimpleTypeDefinition);
  }

  /**
   * Mirrors setXSDSimpleTypeForElement but uses the base-type mappings, and applies constraints
   * against the base type's label, so string and boolean checks follow the base type.
   */
  private void setXSDSimpleTypeForBaseType(
    MRPReference mrpReference,
    MRPElement mrpElement,
    XSDElementDeclaration xsdElement) {

    XSDSimpleTypeDefinition xsdSimpleTypeDefinition = null;

    xsdSimpleTypeDefinition = fWMQI21Helper.getSchemaTypeFromMRMBaseType(fXSDSchema, mrpReference.getLabel());

    if (mrpReference.getLabel().equals("DATETIME")) { //$NON-NLS-1$
      Iterator mrpValueMemberIterator = mrpElement.getValueMemberList();
      MRPValueMember mrpValueMember;
      MRPValue mrpValue;

      while (mrpValueMemberIterator.hasNext()) {
        mrpValueMember = (MRPValueMember) mrpValueMemberIterator.next();
        mrpValue = fMRPModel.getValue(mrpValueMember.getMemberRef());

        if (mrpValueMember.getRole().equals("dateTemplate")) { //$NON-NLS-1$
          xsdSimpleTypeDefinition = fWMQI21Helper.getSchemaTypeFromMRMBaseTypeDateTimeTemplate(fXSDSchema, mrpValue.getValue());
          issueDatetimeTemplateWarning(mrpElement.getIdentifier(), mrpValue.getValue());
        }
      }
    }

    xsdElement.setTypeDefinition(xsdSimpleTypeDefinition);

    applyValueConstraints(mrpElement, mrpReference, xsdElement);

  }

  /**
   * Walks the element's value members and maps each role to a facet. On string types, inclusive
   * bounds are stored as advisory app info with warning 165 instead of facets, and boolean
   * enumerations are dropped with the same warning. nullPermitted sets nillable directly, and any
   * member flagged as default also sets the element's default value.
   */
  private void applyValueConstraints(
    MRPElement mrpElement,
    MRPReference mrpTypeRef,
    XSDElementDeclaration xsdElement) {

    XSDSimpleTypeDefinition xsdInternalType = null;
    Iterator mrpValueMemberListIterator = mrpElement.getValueMemberList();
    boolean elementCreated = false;

    while (mrpValueMemberListIterator.hasNext()) {
      MRPValueMember mrpValueMember = (MRPValueMember) mrpValueMemberListIterator.next();
      String role = mrpValueMember.getRole();
      MRPValue mrpValue = fMRPModel.getValue(mrpValueMember.getMemberRef());

      XSDFacet xsdFacet = null;
      XSDMaxInclusiveFacet xsdMaxInclusiveFacet = null;

      if (role.equals("maxLength")) { //$NON-NLS-1$
        xsdFacet = fXSDFactory.createXSDMaxLengthFacet();

      } else if (role.equals("minLength")) { //$NON-NLS-1$
        xsdFacet = fXSDFactory.createXSDMinLengthFacet();

      } else if (role.equals("maxInclusive")) { //$NON-NLS-1$
        if(mrpTypeRef.getLabel().equals("STRING")) { //$NON-NLS-1$
          fXSDAppInfoHelper.getOrCreateAdvisoryAppInfoForElement(xsdElement);
          fXSDAppInfoHelper.setAttributeOnAppInfo(xsdElement, "maxInclusive", mrpValue.getValue()); //$NON-NLS-1$
          fMRPReport.addWarning(165,
                                new String[] { role, mrpElement.getIdentifier(), mrpTypeRef.getLabel()});
        } else {
          xsdFacet = fXSDFactory.createXSDMaxInclusiveFacet();
        }
      } else if (role.equals("minInclusive")) { //$NON-NLS-1$
        if(mrpTypeRef.getLabel().equals("STRING")) { //$NON-NLS-1$
          fXSDAppInfoHelper.getOrCreateAdvisoryAppInfoForElement(xsdElement);
          fXSDAppInfoHelper.setAttributeOnAppInfo(xsdElement, "minInclusive", mrpValue.getValue()); //$NON-NLS-1$
          fMRPReport.addWarning(165,
                                new String[] { role, mrpElement.getIdentifier(), mrpTypeRef.getLabel()});
        } else {
          xsdFacet = fXSDFactory.createXSDMinInclusiveFacet();
        }
      } else if (role.equals("minMaxInclusive")) { //$NON-NLS-1$
        if(mrpTypeRef.getLabel().equals("STRING")) { //$NON-NLS-1$
          fXSDAppInfoHelper.getOrCreateAdvisoryAppInfoForElement(xsdElement);
          fXSDAppInfoHelper.setAttributeOnAppInfo(xsdElement, "minInclusive", mrpValue.getValue()); //$NON-NLS-1$
          fXSDAppInfoHelper.setAttributeOnAppInfo(xsdElement, "maxInclusive", mrpValue.getValue2()); //$NON-NLS-1$
          fMRPReport.addWarning(165,
                                new String[] { "minInclusive", mrpElement.getIdentifier(), mrpTypeRef.getLabel()}); //$NON-NLS-1$
          fMRPReport.addWarning(165,
                                new String[] { "maxInclusive", mrpElement.getIdentifier(), mrpTypeRef.getLabel()}); //$NON-NLS-1$         
        } else {
          xsdFacet = fXSDFactory.createXSDMinInclusiveFacet();
          xsdMaxInclusiveFacet = fXSDFactory.createXSDMaxInclusiveFacet();
        }
      } else if (role.equals("enumeration")) { //$NON-NLS-1$
        if(mrpTypeRef.getLabel().equals("BOOLEAN")) { //$NON-NLS-1$
          fMRPReport.addWarning(165,
                                new String[] { role, mrpElement.getIdentifier(), mrpTypeRef.getLabel()});
        } else  {
          xsdFacet = fXSDFactory.createXSDEnumerationFacet();
        }
      } else if (role.equals("pattern")) { //$NON-NLS-1$
        xsdFacet = fXSDFactory.createXSDPatternFacet();

      } else if (role.equals("scale")) { //$NON-NLS-1$
        xsdFacet = fXSDFactory.createXSDFractionDigitsFacet();

      } else if (role.equals("nullPermitted")) { //$NON-NLS-1$
        // Setting nillable here marks it as set, so the later setNillable call leaves this value
        // alone.
        xsdElement.setNillable(MRPModel.toboolean(mrpValue.getValue()));

      }

      // The default flag is checked for every role. A boolean default is normalised through
      // toBoolean, so the lexical value becomes true or false.
      if (mrpValueMember.isDefaultInd()) {
        if (mrpElement.getTypeRef().getLabel().equals("BOOLEAN")) { //$NON-NLS-1$
          xsdElement.setLexicalValue(MRPModel.toBoolean(mrpValue.getValue()).toString());
        } else {
          xsdElement.setLexicalValue(mrpValue.getValue());
        }
        xsdElement.setConstraint(XSDConstraint.DEFAULT_LITERAL);
      }

      // The first constraining facet creates an anonymous restriction of the element's current
      // type and replaces that type. Later facets join the same restriction. For example,
      // maxLength 10 followed by a pattern gives one anonymous type with both facets.
      if (xsdFacet != null && xsdFacet instanceof XSDConstrainingFacet) {
        if (!elementCreated) {
          xsdInternalType = fXSDFactory.createXSDSimpleTypeDefinition();
          // The base is whatever type the element has at this moment, which is the built-in or
          // date-template type set just before this method was called.
          xsdInternalType.setBaseTypeDefinition((XSDSimpleTypeDefinition) xsdElement.getType());

          xsdElement.setTypeDefinition(null); // remove previous simple type if
                                              // constraining facets possible  
          xsdElement.setAnonymousTypeDefinition(xsdInternalType);
          fMRPReport.addInfoObject(
            IMRP2MsgConstants.REPORT_INFO_LOCAL_SIMPLE_TYPE,
            mrpElement.getIdentifier(),
            ""); //$NON-NLS-1$
          elementCreated = true;
        }

        XSDConstrainingFacet xsdConstrainingFacet = (XSDConstrainingFacet) xsdFacet;
        xsdConstrainingFacet.setLexicalValue(mrpValue.getValue());
        xsdInternalType.getFacetContents().add(xsdConstrainingFacet);

        // minMaxInclusive
        if (xsdMaxInclusiveFacet != null && ((Object) xsdMaxInclusiveFacet) instanceof XSDConstrainingFacet) {
          XSDConstrainingFacet xsdMaxFacet = (XSDConstrainingFacet) xsdMaxInclusiveFacet;
          xsdMaxFacet.setLexicalValue(mrpValue.getValue2());
          xsdInternalType.getFacetContents().add(xsdMaxFacet);
        }
      }
    }
  }

  /**
   * Maps the compound's composition code to a compositor on the model group and, for some codes,
   * an MR composition kind on the type or group. Codes with no case, such as 4, leave both
   * unchanged.
   */
  public void setTypeComposition(
    XSDModelGroup xsdModelGroup,
    MRBaseStructure baseStructure,
    MRPCompound mrpCompound) {

    int composition = mrpCompound.getTypeComposition();

    switch (composition) {

      // Code 0 is written as a sequence and reported with warning 193.
      case 0 : {
        xsdModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        fMRPReport.addWarning(193, new String[] { mrpCompound.getIdentifier()});
        break;
      }

      // Code 1 becomes an all group only when the type content code is 1, with warning 191. Any
      // other content gives a sequence marked as an unordered set, with warning 192.
      case 1 : {
        if (mrpCompound.getTypeContent() != 1) {
          xsdModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
          baseStructure.setComposition(MRCompositionKind.UNORDERED_SET_LITERAL);
          fMRPReport.addWarning(192, new String[] { mrpCompound.getIdentifier()});
        } else {
          xsdModelGroup.setCompositor(XSDCompositor.ALL_LITERAL);
          fMRPReport.addWarning(191, new String[] { mrpCompound.getIdentifier()});
        }

        break;
      }

      case 3 : {
        xsdModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        baseStructure.setComposition(MRCompositionKind.ORDERED_SET_LITERAL);
        break;
      }

      case 2 : {
        xsdModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        baseStructure.setComposition(MRCompositionKind.UNORDERED_SET_LITERAL);
        break;
      }

      case 5 : {
        xsdModelGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);
        baseStructure.setComposition(MRCompositionKind.MESSAGE_LITERAL);
        break;
      }

      case 6 : {
        xsdModelGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);
        break;
      }

      case 7 : {
        xsdModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        break;
      }
    }
  }

  /**
   * Only fills in nillable when nothing has set it yet, taking the value from the project's
   * default null setting.
   */
  private void setNillable(XSDElementDeclaration xsdElement) {
  
    if (!xsdElement.isSetNillable()) {
      if (fMRPModel.getProject().isDefaultNullPermitted()) {
        xsdElement.setNillable(true);
      } else {
        xsdElement.setNillable(false);
      }
    }
  }

  /**
   * Searches the integer elements that the schema utility finds above and in the same scope as the
   * given MR object's schema component. It returns the first one whose resolved declaration name
   * equals the property value, or null when none matches.
   */
  public XSDElementDeclaration findElementReference(MRBaseModelElement mrElement, MRPProperty checkSumProperty) {

    XSDConcreteComponent component = fMRMapperHelper.getSchemaObject(mrElement);

    Iterator integerElementsIterator =
      XSDHelper.getXSDGeneralUtil().getAllIntegerElementsAboveAndInTheSameScope(component).iterator();
    XSDElementDeclaration xsdElementDeclaration;

    while (integerElementsIterator.hasNext()) {
      xsdElementDeclaration = (XSDElementDeclaration) integerElementsIterator.next();

      if (xsdElementDeclaration.getResolvedElementDeclaration().getName().equals(checkSumProperty.getValue()))
        return xsdElementDeclaration;
    }

    return null;
  }

  private void issueDatetimeTemplateWarning(String identifier, String value) {

    // Only these ten template strings pass without comment; any other template is still used for
    // the type but raises warning 175.
    if (!(value.equals("CCYY-MM-DDThh:mm:ss.s") //$NON-NLS-1$
      || value.equals("CCYY-MM-DD") //$NON-NLS-1$
      || value.equals("CCYY-MM") //$NON-NLS-1$
      || value.equals("CCYY") //$NON-NLS-1$
      || value.equals("--MM-DD") //$NON-NLS-1$
      || value.equals("--MM") //$NON-NLS-1$
      || value.equals("--MM--") //$NON-NLS-1$
      || value.equals("---DD") //$NON-NLS-1$
      || value.equals("Thh:mm:ss.s") //$NON-NLS-1$
      || value.equals("hh:mm:ss.s"))) //$NON-NLS-1$
      fMRPReport.addWarning(175, new String[] { identifier });
  }

  /*
   * Predicates
   */
   
  private boolean elementIsComplexWithBaseType(MRPElement mrpElement) {

    // True only for a compound-typed element whose compound names a base type.
    if (!mrpElement.getTypeRef().getObjectKind().equals("MRCompound")) //$NON-NLS-1$
      return false;

    if (fMRPModel.getCompound(mrpElement.getTypeRef()).getBaseTypeRef() == null)
      return false;

    return true;
  }

  /**
   * The checks run in order, and the first match decides. Unused elements stay global. Prefixed
   * elements used once, or any prefixed element when the option is set, are local. Base-type
   * compounds are always local. Otherwise, an element used more than once, or any element when
   * global objects are requested, is global, and an element used exactly once is local.
   */
  private boolean elementMustBeLocal(MRPElement mrpElement) {

    if (mrpElement.getUseCount() == 0)
      return false;

    if (mrpElement.isIdentifierPrefixed() && mrpElement.getUseCount() == 1)
      return true;

    if (mrpElement.isIdentifierPrefixed() && fPrefixedElementsAlwaysLocal)
      return true;

    if (elementIsComplexWithBaseType(mrpElement))
      return true;

    if (mrpElement.getUseCount() > 1)
      return false;

    if (fGlobalObjects)
      return false;

    return true;
  }

  /**
   * A compound is local only when it is used exactly once, has no base type and global objects are
   * not requested. Unused and base-type compounds stay global, so
   * setXSDComplexTypeForElementWithBaseType can resolve their global group by name.
   */
  private boolean typeMustBeLocal(MRPCompound mrpCompound) {

    if (mrpCompound.getUseCount() == 0)
      return false;

    if (mrpCompound.getBaseTypeRef() != null)
      return false;

    if (mrpCompound.getUseCount() > 1)
      return false;

    if (fGlobalObjects)
      return false;

    return true;
  }

}
