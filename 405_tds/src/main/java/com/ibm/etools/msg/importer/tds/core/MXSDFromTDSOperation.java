package com.ibm.etools.msg.importer.tds.core;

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
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAnnotationHelper;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDElementAdvisoryAppInfoHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaCreateHelper;
import com.ibm.etools.msg.importer.cmdline.command.ImporterException;
import com.ibm.etools.msg.importer.tds.ITDSPluginConstants;
import com.ibm.etools.msg.importer.tds.model.TDSComplexType;
import com.ibm.etools.msg.importer.tds.model.TDSConstraint;
import com.ibm.etools.msg.importer.tds.model.TDSConstraintGroup;
import com.ibm.etools.msg.importer.tds.model.TDSElement;
import com.ibm.etools.msg.importer.tds.model.TDSMessage;
import com.ibm.etools.msg.importer.tds.model.TDSModel;
import com.ibm.etools.msg.importer.tds.model.TDSProperty;
import com.ibm.etools.msg.importer.tds.model.TDSReference;
import com.ibm.etools.msg.importer.tds.model.TDSTypeMember;
import com.ibm.etools.msg.importer.tds.sax.TDSSAXHandler;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.helpers.MSGLogicalModelExtensionHelper;
import com.ibm.etools.msg.msgmodel.impl.MSGModelFactoryImpl;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetProjectAndMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class MXSDFromTDSOperation extends WorkspaceModifyOperation {

    public static final String copyright = "Licensed Material - Property of Example Corp IA7D (c)Copyright Example Corp. 2006, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private boolean fGenMsgForGlobalElement = false;
    private boolean fConsoleTrace = false;
    private TDSModel fTDSModel = null;
    private XSDFactory fXSDFactory = null;
    private MSGModelFactory fMSGFactory = null;
    private MSGCoreModelFactory fMSGCoreFactory = null;
    private XSDSchema fXSDSchema = null;
    private MRMsgCollection fMRMsgCollection = null;
    private IProject fProject = null;
    private IFolder fProjectFolder = null;
    private IFolder fMsgSetFolder = null;
    private MRMsgCollectionAdapter fMRAdapter = null;
    /**
     * Both local and global complex types are stored here under their TDS identifier, which is why
     * later lookups by identifier work for either kind.
     */
    private HashMap fxsdComplexTypes = new HashMap();  // key = ComplexType name, value = XSD ComplexType definition
    private MXSDFromTDSPhysical fPhysical = null;
    private XSDSchemaCreateHelper fXSDCreateHelper = null;
    private MRMapperHelper fMRMapperHelper = null;
    private MXSDAnnotationHelper fMXSDAnnotationHelper = null;
    private XSDElementAdvisoryAppInfoHelper fXSDAppInfoHelper = null;
    private NewMessageSetProjectAndMessageSetHelper fProjectHelper = null;
    private MSGMessageSetHelper fMsgSetHelper = null;
    private IFile fTDSFile = null;
    private IFile fMessageFile = null;
    private IMSGReport fTDSReport = null;
    private IRunnableContext runContext;
    /**
     * This is the occurrence value used for message references.
     */
    private Integer one = new Integer(1);
    private Integer zero = new Integer(0);

    public MXSDFromTDSOperation(IMSGReport report, IFolder msetFolder, IFile file, boolean genMsg, boolean consoleTrace) {
        this(report, msetFolder, file, genMsg, consoleTrace, null);
    }

    public MXSDFromTDSOperation(IMSGReport report, IFolder msetFolder, IFile file, boolean genMsg, boolean consoleTrace, IRunnableContext runContext) {
        fTDSFile = file;
        fTDSReport = report;
        fGenMsgForGlobalElement = genMsg;
        fConsoleTrace = consoleTrace;
        fMsgSetFolder = msetFolder;
        this.runContext = runContext;
    }

    protected void execute(IProgressMonitor monitor) throws CoreException {
        try {
            importTDSFile(monitor);
        } catch (Exception exe) {
            exe.printStackTrace();
        } finally {
            monitor.done();
        }
    }

    /**
     * Imports the TDS file without a progress monitor.
     * 
     * @throws ImporterException if reading or importing the TDS file fails
     */
    public void importTDSFile() throws ImporterException {
        importTDSFile(null);
    }

    /**
     * Reads the TDS file, imports its definitions into a new message model and tidies up.
     * 
     * @throws ImporterException if reading or importing the TDS file fails
     */
    public void importTDSFile(IProgressMonitor monitor) throws ImporterException {

        // With no monitor supplied, a NullProgressMonitor is used so that later steps can call it
        // without null checks.
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }
        try {
            readTDSFile(monitor);
            importTDSDefinitions(monitor);
            tidyUpSuccess(monitor);
        } catch (ImporterException e) {
            tidyUpFailure(monitor, e);
            throw e;
        } catch (Exception e) {
            fTDSReport.addException("MXSDFromTDSOperation::importTDSFile", e); //$NON-NLS-1$
            throw new ImporterException(e);
        }
    }

    /**
     * Method to unmarshall the TDS file using SAX and then to create the TDSModel.
     */
    private void readTDSFile(IProgressMonitor monitor) throws ImporterException {

        XMLReader parser = null;
        TDSSAXHandler handler = null;

        fTDSModel = new TDSModel(fTDSReport);

        try {

            // The Xerces parser is requested by class name, since its features and properties are
            // set below.
            parser = XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser");
            handler = new TDSSAXHandler(parser, fTDSModel, fTDSReport, fConsoleTrace);
            parser.setDTDHandler(handler);
            parser.setErrorHandler(handler);
            parser.setContentHandler(handler);

            // Validation is against the XML schema with full checking. Problems go to the handler,
            // which is also the error handler.
            parser.setFeature("http://xml.org/sax/features/validation", true);
            parser.setFeature("http://apache.org/xml/features/validation/schema", true);
            parser.setFeature("http://apache.org/xml/features/validation/schema-full-checking", true);
            parser.setFeature("http://apache.org/xml/features/validation/warn-on-duplicate-attdef", true);
            // External general entities, external parameter entities and external DTDs are not
            // loaded, so parsing reads only the TDS file itself.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // The TDS schema is taken from the plugin as the no-namespace schema location, so
            // files are validated against it even without declaring it.
            parser.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation", "platform:/plugin/com.ibm.etools.msg.importer.tds/schema/tdsmodel.xsd");

        } catch (Exception e) {
            fTDSReport.addException("MXSDFromTDSOperation::readTDSFile", e); //$NON-NLS-1$
            throw new ImporterException(e);
        }

        try {
            if (fConsoleTrace) {
                System.out.println("");
                System.out.println("Processing TDS file " + fTDSFile.getLocation().toOSString());
            }

            parser.parse(fTDSFile.getLocation().toOSString());

        } catch (SAXException s) {
            // A SAX failure is reported under this fixed error number with empty detail and then
            // rethrown as an ImporterException.
            fTDSReport.addError(1981, ""); //$NON-NLS-1$
            throw new ImporterException(s);
        } catch (Exception e) {
            fTDSReport.addException("MXSDFromTDSOperation::readTDSFile", e); //$NON-NLS-1$
            throw new ImporterException(e);
        }


        // Check the integrity of the TDS model before proceeding.

        try {
            // validate throws an ImporterException if the model lacks integrity, and that stops
            // the import before any model file is created.
            fTDSModel.validate();
        } catch (ImporterException e) {
            throw e;
        }
    }

    /**
     * Method to perform housekeeping required when the import of a TDS file has ended
     * successfully.
     */
    private void tidyUpSuccess(IProgressMonitor monitor) throws ImporterException {

    }

    /**
     * Method to perform housekeeping required when the import of a TDS file fails.
     */
    private void tidyUpFailure(IProgressMonitor monitor, ImporterException exc) throws ImporterException {

        try {
            if (fMessageFile != null) {
                // Delete the message model file.

                fMessageFile.delete(true, true, new NullProgressMonitor());
            }
        } catch (Exception e) {
            fTDSReport.addException("MXSDFromTDSOperation::tidyUpFailure", e); //$NON-NLS-1$ 
        }
    }

    /**
     * Top level method to import all the TDS elements, messages and complex type definitions,
     * and to save the model once everything has been imported.
     */
    private void importTDSDefinitions(IProgressMonitor monitor) throws ImporterException {

        try {
            fMsgSetHelper = new MSGMessageSetHelper(fMsgSetFolder);

            fPhysical = new MXSDFromTDSPhysical(this, fTDSReport, fTDSModel, fMsgSetHelper, fConsoleTrace);

            createNewModelFile();
            createNewMessageModel();
            // Incremental updating is switched off while the schema is built in bulk. It is
            // switched back on, followed by a full updateElement, only once every component exists
            // and the model is free of errors.
            fXSDSchema.setIncrementalUpdate(false);

            // The order of these four steps matters. Complex types come first because element
            // typing reads them from fxsdComplexTypes. Global elements must exist before messages
            // and type members resolve them by name. Type members come last because they refer to
            // global elements, global groups and the model groups created here.
            importTDSComplexTypes();

            importTDSElements();

            importTDSMessages();

            importTDSTypeMembers();

            // If any step recorded an error in the model, nothing is saved, and the thrown
            // ImporterException leads importTDSFile to tidyUpFailure.
            if (fTDSModel.isModelInError()) {
                throw new ImporterException();
            } else {
                fXSDSchema.setIncrementalUpdate(true);
                fXSDSchema.updateElement(true);

                fTDSReport.addInfo(ITDSPluginConstants.REPORT_INFO_MXSD_FILE, new String[] { fMessageFile.getFullPath().toOSString() });
                // The message file is written only here, at the end of a successful import.
                fMsgSetHelper.getResourceSetHelper().saveEMFFile(fMRMsgCollection, fMessageFile);
            }

        } catch (ImporterException e) {
            throw e;
        } catch (Exception e) {
            fTDSReport.addException("MXSDFromTDSOperation::importTDSDefinitions", e); //$NON-NLS-1$ 
            throw new ImporterException(e);
        }
    }

    /**
     * Loop over all the complex types in the TDSModel and create either local or global
     * XSDComplexTypeDefinition nodes in the MXSD file.
     */
    private void importTDSComplexTypes() {

        TDSComplexType tdsComplex = null;

        for (Iterator tdsComplexTypes = fTDSModel.getComplexTypeList(); tdsComplexTypes.hasNext();) {

            tdsComplex = (TDSComplexType) tdsComplexTypes.next();

            if (typeMustBeLocal(tdsComplex)) {
                createAndAddLocalComplexType(tdsComplex);
            } else {
                createAndAddGlobalComplexType(tdsComplex);
            }
        }
    }

    /**
     * Loop over all the elements in the TDSModel and create a global XSDElementDeclaration node
     * in the MXSD file for each one that need not be local.
     */
    private void importTDSElements() {

        TDSElement tdsElement = null;

        for (Iterator tdsElements = fTDSModel.getElementList(); tdsElements.hasNext();) {
            tdsElement = (TDSElement) tdsElements.next();

            if (!elementMustBeLocal(tdsElement)) {
                createAndAddGlobalElement(tdsElement);
            }
        }
    }

    /**
     * Loop over all the messages in the TDSModel and create a MRMessage node which references
     * an existing XSDElementDeclaration node in the MXSD file.
     */
    private void importTDSMessages() {

        TDSMessage tdsMessage = null;

        for (Iterator tdsMessages = fTDSModel.getMessageList(); tdsMessages.hasNext();) {
            tdsMessage = (TDSMessage) tdsMessages.next();

            createAndAddMessage(tdsMessage);
        }
    }

    /**
     * Loop over all the TDS ComplexTypes and create new type members within a ModelGroup.
     */
    private void importTDSTypeMembers() {

        TDSComplexType tdsComplex = null;
        TDSTypeMember tdsTypeMember = null;
        TDSElement tdsElement = null;
        XSDComplexTypeDefinition xsdComplex = null;
        XSDModelGroup xsdParentGroup = null;

        for (Iterator tdsComplexTypes = fTDSModel.getComplexTypeList(); tdsComplexTypes.hasNext();) {

            tdsComplex = (TDSComplexType) tdsComplexTypes.next();

            // Find the XSD container for the type members: either the model group of the
            // global group definition, or the model group contained by the complex type.

            if (tdsComplex.hasGlobalGroup()) {
                // A type with a global group holds its members in the model group of the group
                // definition. That definition was created under the same identifier as the complex
                // type, so it can be resolved by that identifier.
                xsdParentGroup = fXSDSchema.resolveModelGroupDefinition(tdsComplex.getIdentifier()).getModelGroup();
            } else {
                // Otherwise the complex type is expected in fxsdComplexTypes, with a particle as
                // its content and a model group inside that particle, as createAndAddLocalGroup
                // builds it.
                xsdComplex = (XSDComplexTypeDefinition) fxsdComplexTypes.get(tdsComplex.getIdentifier());
                xsdParentGroup = (XSDModelGroup) ((XSDParticle) xsdComplex.getContent()).getContent();

            }

            // Loop through the set of type members in the complex type and create a new node
            // in the MXSD file for each one.

            for (Iterator tdsTypeMembers = tdsComplex.getTypeMemberList(); tdsTypeMembers.hasNext();) {

                tdsTypeMember = (TDSTypeMember) tdsTypeMembers.next();

                String memberKind = tdsTypeMember.getMemberRef().getObjectKind();

                // Member kinds are matched by exact string. A member of any other kind creates
                // nothing.
                if (memberKind.equals("Element")) {
                    tdsElement = fTDSModel.getElement(tdsTypeMember.getMemberRef());
                    // The same local/global rule used in importTDSElements decides here. An
                    // element with exactly one use that is not global gets its declaration inline.
                    // Every other element was already created globally and is only referenced.
                    if (elementMustBeLocal(tdsElement)) {
                        createAndAddLocalElement(xsdParentGroup, tdsTypeMember, tdsElement);
                    } else {
                        createAndAddElementReference(xsdParentGroup, tdsTypeMember, tdsElement);
                    }
                } else
                    if (memberKind.equals("ComplexType")) {
                        createAndAddGroupReference(xsdParentGroup, tdsTypeMember);
                    } else
                        if (memberKind.equals("Message")) {
                            createAndAddElementReferenceForMessage(xsdParentGroup, tdsTypeMember);
                        }
            }
        }
    }

    /**
     * Create the new message model and the helpers that work on it.
     */
    private void createNewMessageModel() {

        fMSGCoreFactory = EMFUtil.getMSGCoreModelFactory();
        fMSGFactory = EMFUtil.getMSGModelFactory();
        fXSDFactory = EMFUtil.getXSDFactory();
        // The message collection is bound to fMessageFile, so createNewModelFile must run first.
        fMRMsgCollection = fMsgSetHelper.getResourceSetHelper().createMRMsgCollection(fMessageFile);
        fXSDSchema = fMRMsgCollection.getXSDSchema();

        fXSDCreateHelper = XSDHelper.getSchemaCreateHelper();
        fMRAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fMRMsgCollection);
        fMRMapperHelper = fMRAdapter.getMRMapperHelper();
        fMXSDAnnotationHelper = new MXSDAnnotationHelper(fMRMsgCollection);
        fXSDAppInfoHelper = new XSDElementAdvisoryAppInfoHelper(fXSDSchema);
    }

    private void createNewModelFile() {

        String ext = CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension();
        // The model file takes the TDS file's name with the extension set in preferences. For
        // example, "orders.tds" with extension "mxsd" gives "orders.mxsd".
        IPath filePath = new Path(fTDSFile.getName()).removeFileExtension().addFileExtension(ext);
        // This only computes a handle in the message set folder. The file itself is written when
        // the model is saved.
        fMessageFile = fMsgSetFolder.getFile(filePath);
    }

    /**
     * Create a new global XML Schema complex type definition for a User Defined Type.
     * 
     * @param tdsComplex	reference to a TDSComplexType
     * @return xsdComplex	reference to a XSDComplexTypeDefinition
     */
    private XSDComplexTypeDefinition createAndAddGlobalComplexType(TDSComplexType tdsComplex) {
        XSDComplexTypeDefinition xsdComplex = null;
        MRComplexType mrComplex = null;

        fTDSReport.addInfoObject(ITDSPluginConstants.REPORT_INFO_GLOBAL_COMPLEX_TYPE, tdsComplex.getIdentifier(), tdsComplex.getIdentifier());

        xsdComplex = fXSDCreateHelper.createAndAddGlobalComplexType(fXSDSchema, tdsComplex.getIdentifier());
        // Complex types are created as not mixed.
        xsdComplex.setMixed(false);

        mrComplex = fMRMapperHelper.createAndAddMRComplexType(xsdComplex);
        fMXSDAnnotationHelper.setDocumentation(mrComplex, tdsComplex.getDescription());

        createAndAddGroupForComplexType(xsdComplex, mrComplex, tdsComplex);

        // Add the XSDComplexTypeDefinition to the complex types hash table for future reference

        fxsdComplexTypes.put(tdsComplex.getIdentifier(), xsdComplex);

        return xsdComplex;
    }

    /**
     * Create a new local XML Schema complex type definition for a User Defined Type.
     * 
     * @param tdsComplex	reference to a TDSComplexType
     * @return xsdComplex	reference to a XSDComplexTypeDefinition
     */
    private XSDComplexTypeDefinition createAndAddLocalComplexType(TDSComplexType tdsComplex) {
        XSDComplexTypeDefinition xsdComplex = null;
        MRComplexType mrComplex = null;

        fTDSReport.addInfoObject(ITDSPluginConstants.REPORT_INFO_LOCAL_COMPLEX_TYPE, tdsComplex.getIdentifier(), ""); //$NON-NLS-1$

        xsdComplex = fXSDFactory.createXSDComplexTypeDefinition();
        // The local type is temporarily added to the schema contents until
        // setXSDComplexTypeForElement moves it under its one element.
        fXSDSchema.getContents().add(xsdComplex);
        xsdComplex.setMixed(false);

        mrComplex = fMRMapperHelper.createAndAddMRComplexType(xsdComplex);
        fMXSDAnnotationHelper.setDocumentation(mrComplex, tdsComplex.getDescription());

        createAndAddGroupForComplexType(xsdComplex, mrComplex, tdsComplex);

        // Add the XSDComplexTypeDefinition to the complex types hash table for future reference

        fxsdComplexTypes.put(tdsComplex.getIdentifier(), xsdComplex);

        return xsdComplex;
    }

    /**
     * Create a model group for a complex type
     */
    private void createAndAddGroupForComplexType(XSDComplexTypeDefinition xsdComplex, MRComplexType mrComplex, TDSComplexType tdsComplex) {
        // Decide whether the complex type has a ModelGroupDefinition
        // (global groups) or a ModelGroup (inline groups).

        if (tdsComplex.hasGlobalGroup()) {
            XSDModelGroupDefinition xsdGlobalGroup = createAndAddGlobalGroup(tdsComplex);
            // With a global group, the complex type holds only a group reference. Content kind,
            // composition and wire formats are set on the group definition in
            // createAndAddGlobalGroup instead of on the type.
            XSDModelGroupDefinition xsdGroupRef = fXSDCreateHelper.createAndAddGroupRef(xsdComplex, xsdGlobalGroup);
            fMRMapperHelper.createAndAddMRGroupRef(xsdGroupRef);
        } else {
            XSDModelGroup xsdLocalGroup = createAndAddLocalGroup(xsdComplex, tdsComplex);
            setTypeComposition(xsdLocalGroup, mrComplex, tdsComplex);
            mrComplex.setContent(MRContentKind.get(tdsComplex.getTypeContent()));
            fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrComplex, tdsComplex, false);
        }
    }

    /**
     * Create a new global XML Schema model group definition for a User Defined Type.
     * 
     * @param tdsComplex	reference to a TDSComplexType
     * @return xsdComplex	reference to a XSDModelGroupDefinition
     */
    private XSDModelGroupDefinition createAndAddGlobalGroup(TDSComplexType tdsComplex) {
        XSDModelGroupDefinition xsdGroup = null;
        MRGlobalGroup mrGroup = null;

        fTDSReport.addInfoObject(ITDSPluginConstants.REPORT_INFO_GLOBAL_GROUP, tdsComplex.getIdentifier(), tdsComplex.getIdentifier());

        xsdGroup = fXSDCreateHelper.createAndAddGlobalGroup(fXSDSchema, tdsComplex.getIdentifier());

        mrGroup = fMRMapperHelper.createAndAddMRGlobalGroup(xsdGroup);
        fMXSDAnnotationHelper.setDocumentation(mrGroup, tdsComplex.getDescription());

        mrGroup.setContent(MRContentKind.get(tdsComplex.getTypeContent()));
        setTypeComposition(xsdGroup.getModelGroup(), mrGroup, tdsComplex);

        fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrGroup, tdsComplex, false);

        return xsdGroup;
    }

    /**
     * Create a new local XML Schema model group for a User Defined Type.
     * 
     * @param tdsComplex	reference to a TDSComplexType
     * @return xsdComplex	reference to a XSDModelGroup
     */
    private XSDModelGroup createAndAddLocalGroup(XSDComplexTypeDefinition xsdComplex, TDSComplexType tdsComplex) {
        XSDModelGroup xsdLocalGroup = null;

        fTDSReport.addInfoObject(ITDSPluginConstants.REPORT_INFO_LOCAL_GROUP, tdsComplex.getIdentifier(), ""); //$NON-NLS-1$

        xsdLocalGroup = fXSDCreateHelper.createAndAddLocalGroup(xsdComplex);

        return xsdLocalGroup;
    }

    /**
     * Create a global XML Schema element declaration for a TDS element.
     * 
     * @param tdsElement	reference to a TDSElement
     * @return xsdElement	reference to a XSDElementDeclaration
     */
    private XSDElementDeclaration createAndAddGlobalElement(TDSElement tdsElement) {
        XSDElementDeclaration xsdElement = null;

        fTDSReport.addInfoObject(ITDSPluginConstants.REPORT_INFO_GLOBAL_ELEMENT, tdsElement.getIdentifier(), tdsElement.getIdentifier());

        xsdElement = fXSDCreateHelper.createAndAddGlobalElement(fXSDSchema, tdsElement.getIdentifier());

        MRGlobalElement mrElement = fMRMapperHelper.createAndAddMRGlobalElement(xsdElement);
        fMXSDAnnotationHelper.setDocumentation(mrElement, tdsElement.getDescription());

        // Set the XML Schema type for the element.

        setXSDTypeForElement(tdsElement, xsdElement);

        // Apply the TDS element properties.

        setElementProperties(tdsElement, xsdElement);
        fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrElement, tdsElement, false);

        return xsdElement;
    }

    /**
     * Create a local XML Schema element declaration for a TDS element.
     * 
     * @param tdsElement	reference to a TDSElement
     * @return xsdElement	reference to a XSDElementDeclaration
     */
    private XSDElementDeclaration createAndAddLocalElement(XSDModelGroup xsdParentGroup, TDSTypeMember tdsTypeMember, TDSElement tdsElement) {
        XSDElementDeclaration xsdElement = null;
        String memberName = tdsElement.getIdentifier();

        fTDSReport.addInfoMember(ITDSPluginConstants.REPORT_INFO_LOCAL_ELEMENT, tdsElement.getIdentifier(), memberName, tdsTypeMember.getParent().getIdentifier());

        xsdElement = fXSDCreateHelper.createAndAddLocalElement(xsdParentGroup, memberName);
        // Occurrence bounds come from the member, not from the element.
        XSDHelper.getElementDeclarationHelper().setMaxOccurs(xsdElement, tdsTypeMember.getMaxOccurs());
        XSDHelper.getElementDeclarationHelper().setMinOccurs(xsdElement, tdsTypeMember.getMinOccurs());

        MRLocalElement mrElement = fMRMapperHelper.createAndAddMRLocalElement(xsdElement);
        // The local element's documentation is the element description followed directly by the
        // member description, with no separator. Both must be non-null, or concat fails.
        fMXSDAnnotationHelper.setDocumentation(mrElement, tdsElement.getDescription().concat(tdsTypeMember.getDescription()));

        // Set the XML Schema type for the element.

        setXSDTypeForElement(tdsElement, xsdElement);

        // Apply the TDS element properties.

        setElementProperties(tdsElement, xsdElement);
        fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrElement, tdsElement, false);
        // Wire formats are applied twice: first from the element's own properties, then from the
        // member's properties. The flag marks the second set as member-level.
        fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrElement, tdsTypeMember, true);

        return xsdElement;
    }

    /**
     * Create a XML Schema element reference to the global element for a TDS element.
     * 
     * @param tdsElement	reference to a TDSElement
     * @return xsdElementRef	reference to a XSDElementDeclaration
     */
    private XSDElementDeclaration createAndAddElementReference(XSDModelGroup xsdParentGroup, TDSTypeMember tdsTypeMember, TDSElement tdsElement) {
        XSDElementDeclaration xsdElement = null;
        String memberName = tdsElement.getIdentifier();

        fTDSReport.addInfoMember(ITDSPluginConstants.REPORT_INFO_ELEMENT_REF, tdsElement.getIdentifier(), memberName, tdsTypeMember.getParent().getIdentifier());

        // The name resolves to the global declaration made in importTDSElements, because an
        // element that is referenced rather than declared locally is always created globally.
        xsdElement = fXSDSchema.resolveElementDeclaration(memberName);

        XSDElementDeclaration xsdElementRef = fXSDCreateHelper.createAndAddElementRef(xsdParentGroup, xsdElement);
        XSDHelper.getElementDeclarationHelper().setMaxOccurs(xsdElementRef, tdsTypeMember.getMaxOccurs());
        XSDHelper.getElementDeclarationHelper().setMinOccurs(xsdElementRef, tdsTypeMember.getMinOccurs());

        MRElementRef mrElementRef = fMRMapperHelper.createAndAddMRElementRef(xsdElementRef);
        fMXSDAnnotationHelper.setDocumentation(mrElementRef, tdsTypeMember.getDescription());

        fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrElementRef, tdsTypeMember, true);

        return xsdElementRef;
    }

    private XSDElementDeclaration createAndAddElementReferenceForMessage(XSDModelGroup xsdParentGroup, TDSTypeMember tdsTypeMember) {
        XSDElementDeclaration xsdElement = null;
        String memberName = tdsTypeMember.getMemberRef().getIdentifier();

        fTDSReport.addInfoMember(ITDSPluginConstants.REPORT_INFO_MESSAGE_REF, memberName, memberName, tdsTypeMember.getParent().getIdentifier());

        xsdElement = fXSDSchema.resolveElementDeclaration(memberName);

        XSDElementDeclaration xsdElementRef = fXSDCreateHelper.createAndAddElementRef(xsdParentGroup, xsdElement);

        // Messages are assumed to have minOccurs = 1 and maxOccurs = 1.

        XSDHelper.getElementDeclarationHelper().setMaxOccurs(xsdElementRef, one);
        XSDHelper.getElementDeclarationHelper().setMinOccurs(xsdElementRef, one);

        MRElementRef mrElementRef = fMRMapperHelper.createAndAddMRElementRef(xsdElementRef);
        fMXSDAnnotationHelper.setDocumentation(mrElementRef, tdsTypeMember.getDescription());

        fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrElementRef, tdsTypeMember, true);

        return xsdElementRef;
    }

    private XSDModelGroupDefinition createAndAddGroupReference(XSDModelGroup xsdParentGroup, TDSTypeMember tdsTypeMember) {
        XSDModelGroupDefinition xsdGroupRef = null;
        XSDModelGroupDefinition xsdGroup = null;
        String memberName = tdsTypeMember.getMemberRef().getIdentifier();

        fTDSReport.addInfoMember(ITDSPluginConstants.REPORT_INFO_GROUP_REF, memberName, memberName, tdsTypeMember.getParent().getIdentifier());

        xsdGroup = fXSDSchema.resolveModelGroupDefinition(memberName);
        xsdGroupRef = fXSDCreateHelper.createAndAddGroupRef(xsdParentGroup, xsdGroup);
        // Occurrence bounds are set on the group reference from the member.
        XSDHelper.getModelGroupDefinitionHelper().setMaxOccurs(xsdGroupRef, tdsTypeMember.getMaxOccurs());
        XSDHelper.getModelGroupDefinitionHelper().setMinOccurs(xsdGroupRef, tdsTypeMember.getMinOccurs());

        MRGroupRef mrGroupRef = fMRMapperHelper.createAndAddMRGroupRef(xsdGroupRef);
        fMXSDAnnotationHelper.setDocumentation(mrGroupRef, tdsTypeMember.getDescription());

        fPhysical.createAndPopulateWireFormats(fMRMsgCollection, mrGroupRef, tdsTypeMember, true);

        return xsdGroupRef;
    }

    private MRMessage createAndAddMessage(TDSMessage tdsMessage) {
        XSDElementDeclaration xsdElement = null;
        MRMessage mrMessage = null;
        String messageName = tdsMessage.getIdentifier();

        fTDSReport.addInfoObject(ITDSPluginConstants.REPORT_INFO_MESSAGE, messageName, messageName);

        xsdElement = fXSDSchema.resolveElementDeclaration(messageName);

        // The global element normally already has an MR element from createAndAddGlobalElement, so
        // the existing one is fetched rather than a duplicate added.
        MRGlobalElement mrElement = fMRMapperHelper.getOrCreateAndAddMRGlobalElement(xsdElement);

        mrMessage = fMSGCoreFactory.createMRMessage();
        mrMessage.setMessageDefinition(mrElement);
        fMRMsgCollection.getMRMessage().add(mrMessage);

        // A separate extension object is created for the message to hold its alias.
        MRMSGLogicalModelExtension extension = new MSGModelFactoryImpl().createMRMSGLogicalModelExtension();
        extension.setMessageAlias(tdsMessage.getMessageAlias());
        MSGLogicalModelExtensionHelper.getInstance().setMRMSGLogicalModelExtension(mrMessage, extension);


        return mrMessage;
    }

    /**
     * Set the type for an element to be a reference to a complex type or a simple type.
     * 
     * @param tdsElement	reference to TDS element
     * @param xsdElement	reference to XML Schema element
     */
    private void setXSDTypeForElement(TDSElement tdsElement, XSDElementDeclaration xsdElement) {

        if (tdsElement.getTypeRef().getObjectKind().equals("ComplexType")) {
            setXSDComplexTypeForElement(tdsElement.getTypeRef(), xsdElement);
        } else {
            setXSDSimpleTypeForElement(tdsElement, xsdElement);
        }
    }

    /**
     * Set the type for an element to be a complex type, anonymous if the type must be local.
     * 
     * @param typeRef	reference to the TDS complex type
     * @param xsdElement	reference to XML Schema element declaration
     */
    private void setXSDComplexTypeForElement(TDSReference typeRef, XSDElementDeclaration xsdElement) {

        XSDTypeDefinition xsdComplex = null;
        TDSComplexType tdsComplex = fTDSModel.getComplexType(typeRef);

        if (typeMustBeLocal(tdsComplex)) {
            // A type that must be local was first added to the schema contents as a named
            // definition. Here it is detached, stripped of its name and moved under the element as
            // its anonymous type. This relies on createAndAddLocalComplexType having already
            // stored it in fxsdComplexTypes.
            xsdComplex = (XSDComplexTypeDefinition) fxsdComplexTypes.get(typeRef.getIdentifier());
            fXSDSchema.getContents().remove(xsdComplex);
            xsdComplex.setName(null);
            xsdElement.setAnonymousTypeDefinition(xsdComplex);
        } else {
            // A global type is resolved by name from the schema, where
            // createAndAddGlobalComplexType added it.
            xsdComplex = fXSDSchema.resolveComplexTypeDefinition(typeRef.getIdentifier());
            xsdElement.setTypeDefinition(xsdComplex);
        }
    }

    /**
     * Set the type for an element to a built-in simple type and apply its value constraints.
     * 
     * @param tdsElement	reference to TDS element
     * @param xsdElement	reference to XML Schema element declaration
     */
    private void setXSDSimpleTypeForElement(TDSElement tdsElement, XSDElementDeclaration xsdElement) {

        XSDSimpleTypeDefinition baseType = null;

        // The built-in simple type is looked up by the label of the element's type reference.
        baseType = MXSDSchemaHelper.getInstance().getBuiltInSimpleType(fXSDSchema, tdsElement.getTypeRef().getLabel());
        xsdElement.setTypeDefinition(baseType);

        applyValueConstraints(tdsElement, xsdElement);
    }

    /**
     * Set the nillable, default value and interpret-value-as properties of an element.
     * 
     * @param tdsElement	reference to TDS element
     * @param xsdElement	reference to XML Schema element declaration
     */
    private void setElementProperties(TDSElement tdsElement, XSDElementDeclaration xsdElement) {

        xsdElement.setNillable(tdsElement.isNillable());

        String val = tdsElement.getDefaultValue();

        if (val != null) {
            // A BOOLEAN default is normalised through TDSModel.toBoolean, so the stored lexical
            // value is the string form of a Boolean.
            if (tdsElement.getTypeRef().getLabel().equals("BOOLEAN")) {
                xsdElement.setLexicalValue(TDSModel.toBoolean(val).toString());
            } else {
                xsdElement.setLexicalValue(val);
            }
            // The constraint is marked as a default only when a default value exists. Without one,
            // neither the value nor the constraint is set.
            xsdElement.setConstraint(XSDConstraint.DEFAULT_LITERAL);
        }

        // A new logical-model extension is attached on every call to carry the interpret-value-as
        // setting.
        MRMSGLogicalModelExtension extension = new MSGModelFactoryImpl().createMRMSGLogicalModelExtension();
        extension.setInterpretValueAs(tdsElement.getInterpretValueAs());
        MSGLogicalModelExtensionHelper.getInstance().setMRMSGLogicalModelExtension(xsdElement, extension);

    }

    /**
     * Create the set of XML Schema facets for a TDS element.
     * 
     * @param tdsElement	reference to TDS element
     * @param xsdElement	reference to XML Schema element
     */
    private void applyValueConstraints(TDSElement tdsElement, XSDElementDeclaration xsdElement) {

        XSDSimpleTypeDefinition simpleType = null;
        TDSConstraintGroup tdsConstraintGroup = null;
        String facet;
        TDSConstraint tdsConstraint;
        XSDFacet facetObject = null;

        // Loop through all the constraints, creating a simple type definition to contain them.

        for (Iterator tdsConstraintGroups = tdsElement.getConstraintGroupList(); tdsConstraintGroups.hasNext();) {

            tdsConstraintGroup = (TDSConstraintGroup) tdsConstraintGroups.next();

            for (Iterator tdsConstraints = tdsConstraintGroup.getConstraintList(); tdsConstraints.hasNext();) {

                tdsConstraint = (TDSConstraint) tdsConstraints.next();
                facet = tdsConstraint.getLabel();

                // Translate the TDS constraint into an XML Schema facet.

                facetObject = null;

                // Labels must match exactly, including the capital in "Enum". Any other label
                // yields no facet and is silently skipped.
                if (facet.equals("length")) {
                    facetObject = fXSDFactory.createXSDLengthFacet();
                } else
                    if (facet.equals("maxLength")) {
                        facetObject = fXSDFactory.createXSDMaxLengthFacet();
                    } else
                        if (facet.equals("minLength")) {
                            facetObject = fXSDFactory.createXSDMinLengthFacet();
                        } else
                            if (facet.equals("maxInclusive")) {
                                facetObject = fXSDFactory.createXSDMaxInclusiveFacet();
                            } else
                                if (facet.equals("minInclusive")) {
                                    facetObject = fXSDFactory.createXSDMinInclusiveFacet();
                                } else
                                    if (facet.equals("Enum")) {
                                        facetObject = fXSDFactory.createXSDEnumerationFacet();
                                    } else
                                        if (facet.equals("pattern")) {
                                            facetObject = fXSDFactory.createXSDPatternFacet();
                                        } else
                                            if (facet.equals("fractionDigits")) {
                                                facetObject = fXSDFactory.createXSDFractionDigitsFacet();
                                            } else
                                                if (facet.equals("totalDigits")) {
                                                    facetObject = fXSDFactory.createXSDTotalDigitsFacet();
                                                }

                // If we have a facet, add it to the XSDFacet set.

                if (facetObject != null) {
                    // The anonymous simple type is created only when the first recognised facet
                    // turns up. An element whose constraints all have unrecognised labels keeps
                    // its plain built-in type.
                    if (simpleType == null) {
                        simpleType = fXSDFactory.createXSDSimpleTypeDefinition();
                        // The base type is read from the element's current built-in type before
                        // that type is cleared. Swapping these lines would give the new simple
                        // type no base.
                        simpleType.setBaseTypeDefinition((XSDSimpleTypeDefinition) xsdElement.getType());
                        xsdElement.setTypeDefinition(null);
                        xsdElement.setAnonymousTypeDefinition(simpleType);
                        fTDSReport.addInfoObject(ITDSPluginConstants.REPORT_INFO_LOCAL_SIMPLE_TYPE, tdsElement.getIdentifier(), ""); //$NON-NLS-1$
                    }

                    facetObject.setLexicalValue(tdsConstraint.getValue());
                    simpleType.getFacetContents().add((org.eclipse.xsd.XSDConstrainingFacet) facetObject);
                }
            }
        }
    }

    /**
     * Set the XML Schema group compositor and the MRGroup composition properties
     * 
     * @param xsdModelGroup		reference to XML Schema model group
     * @param mrGroupOrType		reference to MR group or complex type
     * @param tdsComplex		reference to TDS complex type
     */
    public void setTypeComposition(XSDModelGroup xsdModelGroup, MRBaseStructure mrGroupOrType, TDSComplexType tdsComplex) {

        // Each composition code sets a compositor, and some also set an MR composition kind. A
        // code not listed leaves both the compositor and the composition untouched.
        switch (tdsComplex.getTypeComposition()) {
        case 6:
            xsdModelGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);
            break;
        case 4:
            xsdModelGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);
            mrGroupOrType.setComposition(MRCompositionKind.MESSAGE_LITERAL);
            break;
        case 7:
            xsdModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
            break;
        case 2:
            xsdModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
            mrGroupOrType.setComposition(MRCompositionKind.UNORDERED_SET_LITERAL);
            break;
        case 8:
            xsdModelGroup.setCompositor(XSDCompositor.ALL_LITERAL);
            break;
        case 3:
            xsdModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
            mrGroupOrType.setComposition(MRCompositionKind.ORDERED_SET_LITERAL);
            break;
        }
    }

    /**
     * Find an integer element above or in the same scope as an MR object whose name
     * matches the value of a property.
     * 
     * @param mrObject		reference to an MR model element
     * @param property		reference to a TDSProperty
     * @return countElement	reference to a XSDElementDeclaration, or null if none matches
     */
    public XSDElementDeclaration findElementReference(MRBaseModelElement mrObject, TDSProperty property) {
        XSDElementDeclaration countElement;
        XSDElementDeclaration resolvedElement;

        XSDConcreteComponent xsdObject = fMRMapperHelper.getSchemaObject(mrObject);

        List countList = XSDHelper.getXSDGeneralUtil().getAllIntegerElementsAboveAndInTheSameScope(xsdObject);
        for (Iterator counts = countList.iterator(); counts.hasNext();) {

            countElement = (XSDElementDeclaration) counts.next();
            resolvedElement = countElement.getResolvedElementDeclaration();

            // The resolved declaration's name is compared, so both local elements and element
            // references match by name. The first match is returned as it appears in the list,
            // which can be the reference rather than its target.
            if (resolvedElement.getName().equals(property.getValue())) return countElement;
        }
        return null;
    }

    /**
     * Returns a <i>boolean</i> indicating if a user element must be declared as a local element.
     * 
     * @param tdsElement	reference to a TDS element
     * @return <i>true</i> if element has one and only one reference and is not global
     */
    private boolean elementMustBeLocal(TDSElement tdsElement) {

        // An element that is not used by a complex type or message definition, or that is
        // used more than once, is declared as a global element.

        if (tdsElement.getUseCount() == 0) return false;

        if (tdsElement.getUseCount() > 1) return false;

        if (tdsElement.isGlobal()) return false;

        return true;
    }

    /**
     * Returns a <i>boolean</i> indicating if the user complex type must be declared as a local type.
     * 
     * @param tdsComplex	reference to a TDS complex type
     * @return <i>true</i> if complex type has one and only one reference and is not global
     */
    private boolean typeMustBeLocal(TDSComplexType tdsComplex) {

        // This is the same rule as for elements: exactly one use and not global makes the complex
        // type local (anonymous). Every other case makes it a named global type.
        if (tdsComplex.getUseCount() == 0) return false;

        if (tdsComplex.getUseCount() > 1) return false;

        if (tdsComplex.isGlobal()) return false;

        return true;
    }
}
