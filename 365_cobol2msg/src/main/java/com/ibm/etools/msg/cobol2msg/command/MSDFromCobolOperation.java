package com.ibm.etools.msg.cobol2msg.command;

import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.importer.CobolException;
import com.ibm.etools.ctc.cobol2xsd.typesimport.CobolTypeHelper;
import com.ibm.etools.ctc.cobol2xsd.typesimport.GeneralUtil;
import com.ibm.etools.msg.cobol2msg.ICobol2MsgConstants;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.Messages;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRUpdateCWFAlignmentHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Imports a COBOL source file into a message set by generating an XSD schema from its top-level
 * types, then adding one global element and one MRMessage per selected type to the message
 * collection file. Problems are reported through fReport and, for the read step, also collected in
 * errorMessages, rather than thrown.
 */
public class MSDFromCobolOperation extends BaseOperation {

    public static final String copyright = "Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software."; //$NON-NLS-1$

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSDFromCobolOperation.class, "WBIMessageModel"); //$NON-NLS-1$

    // should not import all top level types, driven from commandline by optional
    // parameter - default is false
    private boolean fImportAllTypes = false;

    // if true create messages for all the generated top level types
    private boolean fGenMessagesForAllTypes = false;

    // should attempt to set the default value to the value of the initial clause
    // (cobol setting is quite restrictive
    private boolean fRenderInitialValueAsDefault = false;

    // should preserver case when creating XML names
    private boolean fPreserveCaseInVariableNames = false;

    // should a simple type be created based on level 88 value clauses
    private boolean fcreateEnumerationsForLevel88 = true;

    // should we allow element def and attribute def in the generated XSD to be
    // null ( nillable)? If not outgoing populated other than enclosing element
    // and attribute names other than nils will be ignored
    public boolean fCreateNullValuesForAllFields = false;

    // if fCreateNullValuesForAllFields this is the character that we use to
    // denode the null ( see help)
    public String fNullEncodingCharacter = ""; //$NON-NLS-1$

    private HashMap compileOptions = null;
    private static final String KEY_PREFIX = "com.ibm.etools.cobol.COBOL_"; //$NON-NLS-1$

    public Combo fOperationList;

    // the XSDSchema of the currently selected Cobol type
    private XSDSchema fXSDSchema;

    private IFile languageFile = null;
    private IFile schemaFile = null;
    private IFile messageFile = null;
    private boolean clearXSD = true;
    private boolean overwriteTypes = true;
    /**
     * Used as the target namespace of the generated schema unless it is changed with
     * setSchemaTargetNamespace.
     */
    private String schemaTargetNamespace = "www.mrmnames.net1"; //$NON-NLS-1$
    private String xSDTypePrefix = "";//$NON-NLS-1$

    /**
     * Holds the COBOLElement top-level types to convert. Replaced wholesale by setTypesToImport.
     */
    private List typesToImport = new ArrayList(); // COBOLElement
    // the first compenont of this is the type and the second is the message name
    private List selectedTypeAndMessageName = new ArrayList(); // selectedTypeAndMessage
    private List errorMessages = new ArrayList(); // MSGDiagnostic

    // class variables to support commandline
    private List selectedTypeName = new ArrayList(); // Strings

    CobolTypeHelper helper = null;
    private MSGMessageSetHelper msetHelper = null;
    private MSGModelFactory msgFactory = EMFUtil.getMSGModelFactory();
    private MSGCoreModelFactory msgCoreFactory = EMFUtil.getMSGCoreModelFactory();
    private XSDFactory xsdFactory = EMFUtil.getXSDFactory();

    private String messagePrefix = null;

    /**
     * Creates a new operation whose schema and message files are placed in the
     * given folder.
     */
    public MSDFromCobolOperation(IMSGReport report, IFolder folder, IFile file, boolean importAllTypes, boolean genMessagesForAllTypes) {
        this(report, file, null);
        this.fImportAllTypes = importAllTypes;
        this.fGenMessagesForAllTypes = genMessagesForAllTypes;
        this.schemaFile = folder.getFile(new Path(file.getName()).removeFileExtension().addFileExtension("xsd")); //$NON-NLS-1$
        this.messageFile = folder.getFile(new Path(file.getName()).removeFileExtension().addFileExtension(
            CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()));
        fReport = report;
    }

    /**
     * Leaves the schema and message files unset. importCobolDefinitions derives them from the
     * source file path.
     */
    public MSDFromCobolOperation(IMSGReport report, IFile file, HashMap compileOpts) {

        this.languageFile = file;
        this.compileOptions = compileOpts;
        fReport = report;
    }

    /**
     * Compute the cobol compile options that were set into the wizard
     * 
     * @return String
     */
    private String compileOptionsToString() {

        StringBuffer sb = new StringBuffer();

        // Every key is expected to start with KEY_PREFIX, which is stripped for the report, so
        // "com.ibm.etools.cobol.COBOL_QUOTE" is listed as "QUOTE". A shorter key makes substring
        // throw. The map must be non-null here, but the folder-based constructor passes null.
        Iterator theKeys = compileOptions.keySet().iterator();
        String key;
        String key2;
        String nl = System.getProperty("line.separator"); //$NON-NLS-1$
        sb.append(nl);
        while (theKeys.hasNext()) {

            key = (String) theKeys.next();
            key2 = key.substring(KEY_PREFIX.length());
            sb.append('\t');
            sb.append(key2);
            sb.append('=');
            sb.append((compileOptions.get(key)).toString());
            sb.append(nl);
        }

        // The four import settings below are not compile options but are listed with them, so the
        // report shows the full configuration of the run.
        sb.append('\t');
        sb.append("CREATE_DEFAULT_VALUES_FROM_INITIAL_VALUES"); //$NON-NLS-1$
        sb.append('=');
        sb.append(fRenderInitialValueAsDefault);
        sb.append(nl);

        sb.append('\t');
        sb.append("CREATE_FACETS_FROM_LEVEL_88_VALUE_CLAUSES"); //$NON-NLS-1$
        sb.append('=');
        sb.append(fcreateEnumerationsForLevel88);
        sb.append(nl);

        sb.append('\t');
        sb.append("CREATE_NULL_VALUES_FOR_FIELDS"); //$NON-NLS-1$
        sb.append('=');
        sb.append(fCreateNullValuesForAllFields);
        sb.append(nl);

        sb.append('\t');
        sb.append("NULL_CHARACTER"); //$NON-NLS-1$
        sb.append('=');
        sb.append(fNullEncodingCharacter);
        sb.append(nl);

        return sb.toString();
    }

    public IFile getTargetMessageDefinitionFile() {
        return this.messageFile;
    }

    public void initialize() {
        this.fXSDSchema = EMFUtil.getXSDFactory().createXSDSchema();
    }

    public void commandLineInvokeOperation(IProgressMonitor monitor) {

        fReport.addInfo(ICobol2MsgConstants.IMPORT_REPORT_COMPILE_OPTIONS_MSG, compileOptionsToString());

        clearErrorMessages();
        // readCobolFile records failures in errorMessages and returns without throwing, so the
        // later steps still run even when parsing failed.
        monitor.setTaskName(NLS.bind(ICobol2MsgConstants._UI_READ_SOURCE_FILE_PROGRESS, null));
        readCobolFile(monitor);
        monitor.worked(5);

        // need to create a logicalmodel
        monitor.setTaskName(NLS.bind(ICobol2MsgConstants._UI_CREATE_LOGICAL_MODEL_PROGRESS, null));
        // The top-level list comes from the helper created by readCobolFile, so this must come
        // after reading.
        getFirstTopLevelTypeName();
        // resolve the selected type names to their top level Cobol elements
        if (!isImportAllTypes()) {
            List namesToImport = new ArrayList();
            String aNameOfATopLevelType;
            COBOLElement element;
            for (final Iterator it = getSelectedTypeName().iterator(); it.hasNext();) {
                aNameOfATopLevelType = (String) it.next();
                element = getTopLevelType(aNameOfATopLevelType);
                // A name with no matching top-level type is logged and skipped. If no names match,
                // the import list is empty.
                if (element == null) {
                    tc.error("commandLineInvokeOperation, top level type not found" + aNameOfATopLevelType); //$NON-NLS-1$
                    continue;
                }

                namesToImport.add(element);
            }
            setTypesToImport(namesToImport);
        } else {
            setTypesToImport(getTopLevelTypes());

        }

        // remember to set the flag on the command if we want to generate message s
        // for all the top level types
        if (isGenMessagesForAllTypes()) {// now build the list of things to generate messeages for

            List listOfTypeAndMessageNames = new ArrayList();
            List topLevelTypes = getTopLevelTypes();
            // this has Cobol ELements
            COBOLElement element;
            for (final Iterator it = topLevelTypes.iterator(); it.hasNext();) {
                element = (COBOLElement) it.next();
                // The message name already starts with "msg_", and the element name gets the
                // prefix again. With the default prefix, type CUST becomes element "msg_" plus the
                // converted form of "msg_CUST".
                listOfTypeAndMessageNames.add(new SelectedCobolTypeAndMessageName(element.getName(), new String("msg_" //$NON-NLS-1$
                    + element.getName())));
            }

            setSelectedTypeAndMessageName(listOfTypeAndMessageNames);
        }

        importCobolDefinitions(monitor);
        monitor.worked(5);

        monitor.setTaskName(NLS.bind(ICobol2MsgConstants._UI_CREATE_MESSAGE_DEFINITIONS_PROGRESS, null));
        createMessageDefinitionsForSelectedTypes();
        monitor.worked(5);

    }

    public void readCobolFile() {

        // Gives the 10 units that readCobolFile(IProgressMonitor) reports.
        IProgressMonitor monitor = new NullProgressMonitor();
        monitor.beginTask("", 10); //$NON-NLS-1$
        readCobolFile(monitor);
        monitor.done();
    }

    /**
     * Spends exactly 10 units: 5 before parsing and 5 in the finally block, whether parsing
     * succeeds or fails.
     */
    public void readCobolFile(IProgressMonitor monitor) {
        monitor.setTaskName(NLS.bind(ICobol2MsgConstants._UI_READ_SOURCE_FILE_PROGRESS, null));
        monitor.worked(5);
        helper = new CobolTypeHelper();

        tc.info("Cobol2XSD2MessageAction::readCobolFile"); //$NON-NLS-1$
        tc.info("Compile Options : " + compileOptions); //$NON-NLS-1$
        try {

            // pass the helper the cobol file with its extension in lower case
            String ext = languageFile.getFullPath().getFileExtension().toLowerCase();
            IFile passFile = WorkbenchUtil.getFile(languageFile.getFullPath().removeFileExtension().addFileExtension(ext));
            helper.importCobol(passFile, this.compileOptions);

        } catch (Exception e) {
            // A parse error from the COBOL importer is reported with its own message as one
            // severity-2 diagnostic. Any other exception is reported as error 240, plus a
            // situation and a reason diagnostic taken from message 231.
            if (e instanceof CobolException) {
                // report a user error to explain better than LPEX or COBOL font
                fReport.addError(234, languageFile.getName(), e.getMessage());
                MSGDiagnostic theDiagnostic = new MSGDiagnostic(getLanguageFile().getName(), e.getMessage(), 2);
                errorMessages.add(theDiagnostic);
                return;
            }

            fReport.addError(240, languageFile.getName());

            MSGDiagnostic theDiagnostic = new MSGDiagnostic(getLanguageFile().getName(), Messages.getInstance().getSituation(
                231, new String[] {languageFile.getName() }), 2);
            errorMessages.add(theDiagnostic);

            MSGDiagnostic theReason = new MSGDiagnostic(getLanguageFile().getName(), Messages.getInstance().getReason(
                231, new String[] {languageFile.getName() }), 0);
            errorMessages.add(theReason);
            tc.error("Cobol2XSD2MessageAction::readCobolFile" + e.toString()); //$NON-NLS-1$
            return;
        } finally {
            monitor.worked(5);

        }
    }

    public String getTypeNameToImport() {

        List l = helper.getCobolTopElements();
        for (int i = 0; i < l.size(); i++) {
            if (l.get(i) instanceof COBOLElement) {
                System.out.println("Top Element : " + ((COBOLElement) l.get(i)).getName()); //$NON-NLS-1$
            }
        }

        String newClass = ICobol2MsgConstants.NEW_COMPLEX_TYPE_NAME;
        // If there are no top-level elements, or the first one is not a COBOLElement, the
        // placeholder type name is returned.
        if (!l.isEmpty()) {
            if (l.get(0) instanceof COBOLElement) {
                newClass = ((COBOLElement) l.get(0)).getName();
            }
        }

        return newClass;
    }

    public List getTopLevelTypes() {
        List lReturn = new ArrayList();

        List l = helper.getCobolTopElements();
        for (int i = 0; i < l.size(); i++) {
            if (l.get(i) instanceof COBOLElement) {
                lReturn.add(l.get(i)); // COBOL elements
            }
        }
        return lReturn;
    }

    public COBOLElement getTopLevelType(String aName) {
        List l = getTopLevelTypes();
        COBOLElement element;
        for (int i = 0; i < l.size(); i++) {
            element = (COBOLElement) l.get(i);
            if (element.getName().equals(aName)) {
                return element;
            }
        }
        return null;
    }

    public String getFirstTopLevelTypeName() {
        List topLevels = getTopLevelTypes();
        String firstElement = null;
        if (!topLevels.isEmpty()) {
            firstElement = ((COBOLElement) topLevels.get(0)).getName();
        }
        return firstElement;

    }

    public void printTypeNames(List types) {

        for (int i = 0; i < types.size(); i++) {

        }

    }

    public void importCobolDefinitions(IProgressMonitor monitor) {

        String bindingName = ICobol2MsgConstants.NEW_BINDING_NAME;
        monitor.beginTask("", 100); //$NON-NLS-1$
        try {
            Cobol2XSD2MessageCommand command = new Cobol2XSD2MessageCommand();
            command.setBindingName(bindingName);
            command.setTypesFile(this.languageFile);
            command.setTypes(getTypesToImport());
            printTypeNames(getTypesToImport());
            String fileName = (this.languageFile.getName()).substring(0, this.languageFile.getName().lastIndexOf('.'));
            IContainer oFC = this.languageFile.getParent();
            // Output file names are derived from the source file only when a constructor or setter
            // has not already chosen them, so Q.cbl gives Q.xsd beside it.
            if (this.schemaFile == null)
                this.schemaFile = getABCFileFromDEFFile(this.languageFile, "xsd"); //$NON-NLS-1$
            if (this.messageFile == null)
                this.messageFile = getABCFileFromDEFFile(this.languageFile,
                    CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
            command.setSchemaFile(this.schemaFile);
            command.setBindingFile(this.messageFile);

            command.setClearXSD(isClearXSD());
            command.setOverwriteTypes(isOverwriteTypes());
            command.setSchemaTargetNS(getSchemaTargetNamespace());
            command.setXSDTypePrefix(getXSDTypePrefix());
            command.setGenerateFlat(false);
            command.setPreserveCase(fPreserveCaseInVariableNames);
            // A fresh resource set makes the command load the files anew instead of sharing models
            // already in memory.
            command.setModelResourceSet(new ResourceSetImpl());
            command.setVAJGenerationStyle(0);
            // The command gets 60 of the 100 units. worked(100) then fills the rest.
            command.createResource(new SubProgressMonitor(monitor, 60));
            monitor.worked(100);

        } catch (CoreException e) {
            fReport.addError(231, languageFile.getName());
            fReport.addException("MSDFromCobolOperation::importCobolDefinitions", e); //$NON-NLS-1$
            tc.error("Import Cobol Definitions: " + e.getMessage(), new Object[] {e});
        } finally {
            monitor.done();
        }
    }

    public void createMessageDefinitionsForSelectedTypes() {

        // now we have the mset in memory
        // create a MS Mape helpler on it

        // create a new message definition, the name is
        // msg_<complex_type_name>
        // and attach it to the mset

        this.msetHelper = new MSGMessageSetHelper(this.messageFile);

        try {

            MRMsgCollection collection = msetHelper.getResourceSetHelper().loadMRMsgCollection(messageFile);
            XSDSchema xsdSchema = collection.getXSDSchema();
            // Incremental update stays off while the elements and fix-ups are added. It is
            // switched back on afterwards, so the schema is rebuilt once by updateElement instead
            // of after every change.
            if (xsdSchema.isIncrementalUpdate())
                xsdSchema.setIncrementalUpdate(false);

            for (final Iterator iterator = getSelectedTypeAndMessageName().iterator(); iterator.hasNext();) {

                SelectedCobolTypeAndMessageName targetType = (SelectedCobolTypeAndMessageName) iterator.next();

                XSDElementDeclaration element = xsdFactory.createXSDElementDeclaration();

                // Uses the prefix from setMessagePrefix if one is set, otherwise "msg_".
                element.setName((this.messagePrefix != null ? this.messagePrefix : "msg_") + //$NON-NLS-1$
                    GeneralUtil.getInstance().getJavaNameFromXMLName(targetType.getMessageName()));

                // The type prefix must match the one given to the command in
                // importCobolDefinitions, or the complex type is not found by name.
                String javaName = getXSDTypePrefix() + GeneralUtil.getInstance().getJavaNameFromXMLName(targetType.getTypeName());
                XSDTypeDefinition typeDef = getXSDComplexType(xsdSchema, javaName);

                element.setTypeDefinition(typeDef);

                fReport.addInfoObject(ICobol2MsgConstants.IMPORT_REPORT_CREATE_GLOBAL_ELEMENT, element.getName(), (element.getType())
                    .getName());
                xsdSchema.getContents().add(element);

                fReport.addInfoObject(ICobol2MsgConstants.IMPORT_REPORT_CREATE_MSG, element.getName(), element.getName());

                // The MRGlobalElement is fetched or created for the new XSD element, and the
                // MRMessage points at it, so the element must already be in the schema contents.
                MRMapperHelper helper = new MRMapperHelper(collection);
                MRGlobalElement globalElement = helper.getOrCreateAndAddMRGlobalElement(element);

                MRMessage message = this.msgCoreFactory.createMRMessage();
                message.setMessageDefinition(globalElement);
                collection.getMRMessage().add(message);
            }

            // fix up the schema to render the initial clause as default values
            if (isRenderInitialValueAsDefault()) {
                UpdateSchemaToRenderIntialValueAsDefault defaultRenderer = new UpdateSchemaToRenderIntialValueAsDefault(collection);
                defaultRenderer.update();
            }

            if (isCreateEnumerationsForLevel88()) {
                new GenerateFacetsForLevel88(collection, getReport()).update(); // both type and elements get decorated with simple type and inline types
            }

            if (isCreateNullValuesForAllFields()) {
                new UpdatelEncodingNullValueAndSetElementsToNillable(collection, getNullEncodingCharacter(), this.msetHelper, getReport()).update();

            }

            // reset default values on attributes ( calling
            // element.updateElement) clears all the default values, so
            // fix up for that problem

            FixUpInconsistenciesInGeneratedXSD alignXSD = new FixUpInconsistenciesInGeneratedXSD(this.msgFactory, collection);
            // This runs after the optional passes because rebuilding elements clears attribute
            // default values. It has to come before updateElement at 473.
            alignXSD.update();
            if (!xsdSchema.isIncrementalUpdate())
                xsdSchema.setIncrementalUpdate(true);
            xsdSchema.updateElement();

            // update the alignment of the corresponding MRCWF
            // only perform MRCWF alignment if there an existing MRCWF (
            // if the project contains the CWF)
            List mrcwf = msetHelper.getMRCWFMessageSetRep();

            // Alignment is checked only when the message set already has a CWF representation, and
            // only the first one is used.
            if (!mrcwf.isEmpty()) {
                MRCWFMessageSetRep cwf = (MRCWFMessageSetRep) mrcwf.get(0);

                Iterator types = XSDHelper.getSchemaHelper().getGlobalComplexTypes(xsdSchema).iterator();

                while (types.hasNext()) {
                    // A new helper and checker are built for each complex type, so no state is
                    // carried from one type to the next.
                    MRUpdateCWFAlignmentHelper updateAlignment = new MRUpdateCWFAlignmentHelper(this.msgFactory, collection, xsdSchema, cwf);
                    MRUpdateCWFAlignmentHelper.MRCWFAlignmentChecker targetHelper = updateAlignment.new MRCWFAlignmentChecker(this.msgFactory,
                        collection, xsdSchema, cwf);
                    XSDComplexTypeDefinition ctd = (XSDComplexTypeDefinition) types.next();

                    targetHelper.check(ctd);

                    // Types containing any non-numeric field produce warning 239 but are still
                    // saved.
                    if (!targetHelper.areAllFieldsNumeric()) {
                        fReport.addWarning(239, ctd.getName());
                    }
                }
            }

            // Saving is the last step, so an exception anywhere above leaves the collection file
            // unwritten and is reported only as error 231.
            this.msetHelper.getResourceSetHelper().saveEMFFile(collection, this.messageFile);
        } catch (Exception e) {
            this.fReport.addError(231, languageFile.getName());
            this.fReport.addException("MSDFromCobolOperation::createMessageDefinitionsForSelectedType", e); //$NON-NLS-1$
        }
    }

    /**
     * Finds global complex type by name.
     * 
     * @param theXSDSchema
     *        The XSD Schema in which we are trying to find a given
     *        XSDTypeDefinition.
     * @param typeName
     *        String The name of the XSDTypeDefinition to find.
     * @return XSDTypeDefinition The XSDTypeDefinition, or <code>null</code>if
     *         not found.
     */
    public XSDTypeDefinition getXSDComplexType(XSDSchema theXSDSchema, String typeName) {
        // Matches by exact name among global complex types only. Returns null if the name is not
        // found.
        Iterator iter = XSDHelper.getSchemaHelper().getGlobalComplexTypes(theXSDSchema).iterator();

        while (iter.hasNext()) {
            XSDTypeDefinition xsd = (XSDTypeDefinition) iter.next();
            if (xsd.getName().equals(typeName)) { // can not do resolve as its in
                // the same schema we are
                // creating
                // if found return
                return xsd;
            }
        }
        // not found so return null
        return null;
    }

    /**
     * @return the languageFile
     */
    public IFile getLanguageFile() {
        return this.languageFile;
    }

    /**
     * @param languageFile
     *        the languageFile to set
     */
    public void setLanguageFile(IFile languageFile) {
        this.languageFile = languageFile;
    }

    /**
     * @return the schemaFile
     */
    public IFile getSchemaFile() {
        return this.schemaFile;
    }

    /**
     * @param schemaFile
     *        the schemaFile to set
     */
    public void setSchemaFile(IFile schemaFile) {
        this.schemaFile = schemaFile;
    }

    /**
     * @param messageFile
     *        the messageFile to set
     */
    public void setMessageFile(IFile messageFile) {
        this.messageFile = messageFile;
    }

    /**
     * Returns the workbench file with the same path as f but the given extension. A
     * NullPointerException along the way gives null instead.
     */
    public IFile getABCFileFromDEFFile(IFile f, String extension) {
        try {
            return WorkbenchUtil.getFile(f.getFullPath().removeFileExtension().addFileExtension(extension));
        } catch (NullPointerException e) {
            return null;
        }

    }

    /**
     * @return the clearXSD
     */
    public boolean isClearXSD() {
        return this.clearXSD;
    }

    /**
     * @return the overwriteTypes
     */
    public boolean isOverwriteTypes() {
        return this.overwriteTypes;
    }

    /**
     * @return the schemaTargetNamespace
     */
    public String getSchemaTargetNamespace() {
        return this.schemaTargetNamespace;
    }

    /**
     * @return the XSDTypePrefix
     */
    public String getXSDTypePrefix() {
        return this.xSDTypePrefix;
    }

    /**
     * @param messagePrefix
     *        The messagePrefix to set.
     */
    public void setMessagePrefix(String messagePrefix) {
        this.messagePrefix = messagePrefix;
    }

    /**
     * @param clearXSD
     *        the clearXSD to set
     */
    public void setClearXSD(boolean clearXSD) {
        this.clearXSD = clearXSD;
    }

    /**
     * @param overwriteTypes
     *        the overwriteTypes to set
     */
    public void setOverwriteTypes(boolean overwriteTypes) {
        this.overwriteTypes = overwriteTypes;
    }

    /**
     * @param schemaTargetNamespace
     *        the schemaTargetNamespace to set
     */
    public void setSchemaTargetNamespace(String schemaTargetNamespace) {
        this.schemaTargetNamespace = schemaTargetNamespace;
    }

    /**
     * @param typePrefix
     *        the XSDTypePrefix to set
     */
    public void setXSDTypePrefix(String typePrefix) {
        this.xSDTypePrefix = typePrefix;
    }

    /**
     * @return the typesToImport
     */
    public List getTypesToImport() {
        return this.typesToImport;
    }

    /**
     * @param typesToImport
     *        the typesToImport to set
     */
    protected void setTypesToImport(List typesToImport) {
        // The list is stored as given, not copied.
        this.typesToImport = typesToImport;
    }

    public List getSelectedTypeAndMessageName() {
        return this.selectedTypeAndMessageName;
    }

    public void setSelectedTypeAndMessageName(List names) {
        this.selectedTypeAndMessageName = names;
    }

    public class SelectedCobolTypeAndMessageName {

        public static final String copyright = "Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software."; //$NON-NLS-1$

        private String typeName;
        private boolean selected;
        private String messageName;

        /**
         * @param xSDTypeName
         */
        public SelectedCobolTypeAndMessageName(String xSDTypeName, String messageName) {

            this.typeName = xSDTypeName;
            this.selected = false;
            this.messageName = messageName;
        }

        /**
         * @return the messageName
         */
        public String getMessageName() {
            return this.messageName;
        }

        /**
         * @return the xSDTypeName
         */
        public String getTypeName() {
            return this.typeName;
        }

        /**
         * @param name
         *        the messageName to set
         */

        public void setMessageName(String name) {
            this.messageName = name;
        }

        /**
         * @param name
         *        the xSDTypeName to set
         */

        public void setTypeName(String name) {
            this.typeName = name;
        }

    }

    /**
     * Executes the operation.
     */
    protected void executeOperation(IProgressMonitor monitor) throws CoreException {

        try {
            // prefer this over the one which does not take a monitor
            monitor.beginTask("", 25); //$NON-NLS-1$
            commandLineInvokeOperation(monitor);
        } catch (Exception e) {
            fReport.addError(231, languageFile.getName());
            fReport.addException("MSDFromCobolOperation::executeOperation", e); //$NON-NLS-1$
            // Any failure is recorded as error 231 and the method returns normally, so callers
            // never see the exception as a CoreException.
            return;
        } finally {
            monitor.done();
        }
    }

    /**
     * @return the errorMessages
     */
    public List getErrorMessages() {
        return this.errorMessages;
    }

    /**
     * @param errorMessages
     *        the errorMessages to set
     */
    public void setErrorMessages(List errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void clearErrorMessages() {
        // A new list is assigned rather than the old one cleared, so a list obtained earlier
        // through getErrorMessages keeps its entries.
        this.errorMessages = new ArrayList();
    }

    /**
     * @return the genMessagesForAllTypes
     */
    public boolean isGenMessagesForAllTypes() {
        return this.fGenMessagesForAllTypes;
    }

    /**
     * @return the importAllTypes
     */
    public boolean isImportAllTypes() {
        return this.fImportAllTypes;
    }

    /**
     * @param genMessagesForAllTypes
     *        the genMessagesForAllTypes to set
     */
    public void setGenMessagesForAllTypes(boolean genMessagesForAllTypes) {
        this.fGenMessagesForAllTypes = genMessagesForAllTypes;
    }

    /**
     * @param importAllTypes
     *        the importAllTypes to set
     */
    public void setFImportAllTypes(boolean importAllTypes) {
        this.fImportAllTypes = importAllTypes;
    }

    /**
     * @param renderInitialValueAsDefault
     *        indication on whether or not we perform initial clause rendering
     */

    public void setRenderInitialValueAsDefault(boolean renderInitialValueAsDefault) {
        this.fRenderInitialValueAsDefault = renderInitialValueAsDefault;
    }

    public boolean isRenderInitialValueAsDefault() {
        return this.fRenderInitialValueAsDefault;
    }

    /**
     * @return the selectedTypeName
     */
    public List getSelectedTypeName() {
        return this.selectedTypeName;
    }

    /**
     * @param selectedTypeName
     *        the selectedTypeName to set
     */
    public void setSelectedTypeName(List selectedTypeName) {
        this.selectedTypeName = selectedTypeName;
    }

    /**
     * @return the preserveCaseInVariableNames
     */
    public boolean isPreserveCaseInVariableNames() {
        return this.fPreserveCaseInVariableNames;
    }

    /**
     * @param preserveCaseInVariableNames
     *        the preserveCaseInVariableNames to set
     */
    public void setPreserveCaseInVariableNames(boolean preserveCaseInVariableNames) {
        this.fPreserveCaseInVariableNames = preserveCaseInVariableNames;
    }

    /**
     * @see #fcreateEnumerationsForLevel88
     */
    public boolean isCreateEnumerationsForLevel88() {
        return this.fcreateEnumerationsForLevel88;
    }

    /**
     * @see #fcreateEnumerationsForLevel88
     */
    public void setCreateEnumerationsForLevel88(boolean createEnumerationsForLevel88) {
        this.fcreateEnumerationsForLevel88 = createEnumerationsForLevel88;
    }

    /**
     * @see #fCreateNullValuesForAllFields
     */
    public boolean isCreateNullValuesForAllFields() {
        return this.fCreateNullValuesForAllFields;
    }

    /**
     * @see #fCreateNullValuesForAllFields
     */
    public void setCreateNullValuesForAllFields(boolean createNullValuesForAllFields) {
        this.fCreateNullValuesForAllFields = createNullValuesForAllFields;
    }

    /**
     * @see #fNullEncodingCharacter
     */
    public String getNullEncodingCharacter() {
        return this.fNullEncodingCharacter;
    }

    /**
     * @see #fNullEncodingCharacter
     */
    public void setNullEncodingCharacter(String nullEncodingCharacter) {
        this.fNullEncodingCharacter = nullEncodingCharacter;
    }

}
