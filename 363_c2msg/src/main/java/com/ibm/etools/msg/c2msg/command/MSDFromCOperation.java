package com.ibm.etools.msg.c2msg.command;

import com.ibm.etools.c.CClassifier;
import com.ibm.etools.c.CStructured;
import com.ibm.etools.c.importer.CException;
import com.ibm.etools.ctc.c2xsd.typesimport.CTypeHelper;
import com.ibm.etools.ctc.c2xsd.typesimport.GeneralUtil;
import com.ibm.etools.ctc.operations.ServiceImportTypesOperation;
import com.ibm.etools.ctc.plugin.ServicePlugin;
import com.ibm.etools.msg.c2msg.C2MsgPlugin;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.Messages;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Imports a C file into a message definition file and creates
 * messages for the selected C types.
 */
public class MSDFromCOperation extends BaseOperation {

    public class SelectedCTypeAndMessageName {

        public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        private String typeName; // Name of the selected C type.

        @SuppressWarnings("unused")
        private boolean selected; // True if the type is selected, not true otherwise.
        private String messageName; // Name of the message created for the C type.

        public SelectedCTypeAndMessageName(
            String typeName,
            String messageName) {
            super();
            this.typeName = typeName;
            selected = false;
            this.messageName = messageName;
        }
        /**
         * Returns the messageName. This is the name of the message
         * created for the C type.
         */
        public String getMessageName() {
            return messageName;
        }
        /**
         * Returns the typeName. This is the name of the selected C type.
         */
        public String getTypeName() {
            return typeName;
        }
        /**
         * Sets the messageName.
         * This is the name of the message created for the C type.
         */
        public void setMessageName(String messageName) {
            this.messageName = messageName;
        }

        /**
         * Sets the typeName.
         * This is the name of the selected C type.
         */
        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Trace */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
        MSDFromCOperation.class,
        "WBIMessageModel"); //$NON-NLS-1$

    private boolean fImportAllTypes = false;
    private boolean fGenMessagesForAllTypes = false;
    private boolean fPreserveCaseInVariableNames = false;
    /** Whether the padding character is set into the string elements
     * of the message collection. Defaults to false.
     */
    public boolean fPaddingCharacterSettingEnabled = false;
    /** The padding character that will be set into the string elements of the schema component.
     * Defaults to space.
     */
    public String fPaddingCharacterForString = " ";//$NON-NLS-1$
    // Compile options; each key is KEY_PREFIX followed by the option name.
    private HashMap compileOptions = null;
    private static final String KEY_PREFIX = "com.ibm.etools.c.C_"; //$NON-NLS-1$
    private ISelection fSelection = null;
    public Combo fOperationList;
    private XSDSchema fXSDSchema;
    private IFile languageFile = null;
    private IFile schemaFile = null;
    private IFile messageFile = null;
    @SuppressWarnings("unused")
    private IFile mxsdFile=null;
    private boolean clearXSD = true;
    private boolean overwriteTypes = true;
    private String schemaTargetNamespace = null;
    private String xSDTypePrefix = ""; //$NON-NLS-1$
    private List typesToImport = new ArrayList();
    private List selectedTypeAndMessageName = new ArrayList();
    private List errorMessages = new ArrayList();
    private List selectedTypeName = new ArrayList();
    
    private MSGMessageSetHelper msetHelper=null;

    /** To make EMF classes in the com.ibm.etools.msg.msgmodel.* packages. */
    private MSGModelFactory msgFactory = EMFUtil.getMSGModelFactory(); 
    /** To make EMF classes in the com.ibm.etools.msg.coremodel.* packages. */
    private MSGCoreModelFactory msgCoreFactory = EMFUtil.getMSGCoreModelFactory();
    /** To make EMF classes in the org.eclipse.xsd.* packages. */
    private XSDFactory xsdFactory = EMFUtil.getXSDFactory();
    private CTypeHelper fCTypeHelper = null;

    /**
     * Constructor which derives the target schema and message files
     * from the source file name inside the target folder.
     */
    public MSDFromCOperation(IMSGReport aReport, IFolder targetFolder, IFile sourceFile, boolean genAllTypes,boolean genAllMessages) {
        this(aReport, sourceFile, null);
        fImportAllTypes = genAllTypes;
        fGenMessagesForAllTypes = genAllMessages;
        this.schemaFile = targetFolder.getFile(new Path(sourceFile.getName()).removeFileExtension().addFileExtension("xsd")); //$NON-NLS-1$
        this.messageFile = targetFolder.getFile(new Path(sourceFile.getName()).removeFileExtension().addFileExtension("msd")); //$NON-NLS-1$
        this.fOperationBundle = C2MsgPlugin.getPlugin().getResourceBundle();
        this.fReport = aReport;
    }

    /**
     * Constructor which sets only the language file into this operation.
     * The rest of the fields can then be optionally set by the caller
     * before invoking this operation.
     * @param languageFile2 The file that gives the location of the C file.
     * @param compileOpt The compile options.
     */
    public MSDFromCOperation(IMSGReport aReport, IFile languageFile2, HashMap compileOpt) {
        this.languageFile = languageFile2;
        this.compileOptions = compileOpt;
        this.fReport = aReport;
        this.fOperationBundle = C2MsgPlugin.getPlugin().getResourceBundle();
    }

    /**
     * Constructor which sets only the language file into this operation.
     * The rest of the fields can then be optionally set by the caller
     * before invoking this operation.
     * @param languageFile2 The file that gives the location of the C file.
     */
    public MSDFromCOperation(IMSGReport aReport, IFile languageFile2) {
        this(aReport, languageFile2, null);
    }

    public IFile getTargetMessageDefinitionFile() {
        return this.messageFile;
    }

    public void initialize() {
        this.fXSDSchema = EMFUtil.getXSDFactory().createXSDSchema();

        initializeServicePlugin();
    }

    private String compileOptionsToString() {
        StringBuffer buff = new StringBuffer();
        
        String newLine = System.getProperty("line.separator"); //$NON-NLS-1$
        
        buff.append(newLine);
        
        if (compileOptions != null) {
            Iterator iter = compileOptions.keySet().iterator();
            String key = null;
            while (iter.hasNext()) {
                key = (String) iter.next();
                // Keys are assumed to start with KEY_PREFIX; the prefix is cut off by length only,
                // so a shorter key throws and a key with another prefix loses its first
                // characters.
                String optionKey = key.substring(KEY_PREFIX.length());
                buff.append('\t');
                buff.append(optionKey);
                buff.append('='); 
                // A null option value throws a NullPointerException here, which the caller turns
                // into an MSGModelCoreException before any import is done.
                buff.append(compileOptions.get(key).toString());
                buff.append(newLine);
            }
        }
        
        // Also add the schema target namespace and padding character setting
        buff.append('\t');
        buff.append("SCHEMA_TARGET_NAMESPACE_URI"); //$NON-NLS-1$
        buff.append('=');
        // A namespace that was never set is written as the text "null".
        buff.append(schemaTargetNamespace);
        buff.append(newLine);
        
        buff.append('\t');
        buff.append("ENABLE_PADDING_CHARACTER_SETTINGS"); //$NON-NLS-1$
        buff.append('=');
        buff.append(fPaddingCharacterSettingEnabled);
        buff.append(newLine);
        
        buff.append('\t');
        buff.append("STRING_PADDING_CHARACTER"); //$NON-NLS-1$
        buff.append('=');
        buff.append(fPaddingCharacterForString);
        buff.append(newLine);
               
        return buff.toString();
    }
    
    /*
     * Reads the C file, imports the selected types and creates
     * the message definitions.
     */
    public void commandLineInvokeOperation(IProgressMonitor pm) throws CoreException {
        try {
        	     	
            // log compile options received
            fReport.addInfo("C2Msg.Import.Report.CompileOptions", compileOptionsToString()); //$NON-NLS-1$
            
            // A new list replaces the old one, so a list got earlier from getErrorMessages keeps
            // the errors of the previous run.
            clearErrorMessages();
            pm.setTaskName(C2MsgPlugin.getMSGString("C2Msg.MsgDefinition.Read.Source.File.Progress")); //$NON-NLS-1$
            // Parse failures are recorded in the report and the error list rather than thrown, so
            // the steps after this still run.
            readCFile(pm);
            pm.worked(5);
            pm.setTaskName(C2MsgPlugin.getMSGString("C2Msg.MsgDefinition.Create.Logical.Model")); //$NON-NLS-1$

            if (isImportAllTypes()) {
                // With import-all on, any selected type names are ignored.
                setTypesToImport(getTopLevelTypes());
            } else {
                // Import only the top level types whose names were selected.
                List<CClassifier> types = new ArrayList<CClassifier>();
                for (Iterator<String> iter = getSelectedTypeName().iterator(); iter.hasNext();) {
                    String selectedName = iter.next();
                    CClassifier selectVal = getTopLevelType(selectedName);
                    // A selected name that matches no named top-level struct is only traced and
                    // skipped; it is not added to the report.
                    if (selectVal == null) {
                    	tc.error("commandLineInvokeOperation, top level type not found" + selectedName); //$NON-NLS-1$
                        continue;
                    }
                    types.add(selectVal);
                }
                setTypesToImport(types);
            }
            if (isGenMessagesForAllTypes()) {
                // This list replaces any pairs set by the caller. Each message is named "msg_"
                // plus the type name, so a struct "Order" gives the message "msg_Order".
                List<SelectedCTypeAndMessageName> msgTypelst = new ArrayList<SelectedCTypeAndMessageName>();
                for (Iterator<CClassifier> itCls = getTopLevelTypes().iterator(); itCls.hasNext();) {
                    CClassifier cCls = itCls.next();
                    // Pairs are made for every named top-level struct, even when only some types
                    // are imported; a type left out of the schema later gets a null type
                    // definition.
                    SelectedCTypeAndMessageName selectedAndMsgTypePair = new SelectedCTypeAndMessageName(cCls.getName(), new String("msg_" + cCls.getName())); //$NON-NLS-1$
                    msgTypelst.add(selectedAndMsgTypePair);
                }
                setSelectedTypeAndMessageName(msgTypelst);
            }

            // Must run before createMessageDefinitionsForSelectedTypes, which loads the message
            // file this step fills with the generated complex types.
            importCDefinitions(pm);
            pm.worked(5);
            pm.setTaskName(C2MsgPlugin.getMSGString("C2Msg.MsgDefinition.Create.Message.Definitions")); //$NON-NLS-1$
            createMessageDefinitionsForSelectedTypes();
            pm.worked(5);
        } catch (Exception e) {
            // Every failure, checked or not, reaches the caller as a CoreException.
            throw new MSGModelCoreException(e);
        }
    }

    /**
     * Step 1 of generating a MSD from a C language structure.
     * <p>Parse the C file into CModel.
     */
    public void readCFile() {
        // The monitor exists only to satisfy readCFile(IProgressMonitor); progress is discarded.
        IProgressMonitor pm = new NullProgressMonitor();
        pm.beginTask("", 10); //$NON-NLS-1$
        readCFile(pm);
        pm.done();
    }

    /**
     * Step 1 of generating a MSD from a C language structure.
     * <p>Parse the C file into CModel.
     * @param pm Progress monitor
     */
    public void readCFile(IProgressMonitor pm) {
        pm.setTaskName(C2MsgPlugin.getMSGString("C2Msg.MsgDefinition.Read.Source.File.Progress")); //$NON-NLS-1$
        // A fresh empty schema is made on every parse, so results from an earlier run are not
        // kept.
        initialize();

        pm.worked(5);

        // The result is discarded. A file name without a '.' makes lastIndexOf return -1 and
        // substring throw, so the file must have an extension.
        languageFile.getName().substring(0, languageFile.getName().lastIndexOf('.'));

        fCTypeHelper = new CTypeHelper();

        tc.info("C2XSD2MessageAction::importc"); //$NON-NLS-1$

        IFile cFile = null;

        try {
            // The extension is lowercased and the file looked up again, so "DATA.H" is read from
            // "DATA.h"; a missing extension throws inside the try and is reported as a general
            // failure.
            String languageFileExtension = languageFile.getFullPath().getFileExtension().toLowerCase();
            cFile = WorkbenchUtil.getFile(languageFile.getFullPath().removeFileExtension().addFileExtension(languageFileExtension));
            fCTypeHelper.importC(cFile, this.compileOptions);
        } catch (Exception e) {
            // Convert the known C exception into single error message to give the root cause.
            // Other exceptions are reported as a general import failure.
            if (e instanceof CException) {
                // A CException gives one report error and a severity-2 diagnostic, then returns
                // early; the finally block still counts the progress.
                fReport.addError(234, languageFile.getName(), e.getMessage());
                MSGDiagnostic problem = new MSGDiagnostic(languageFile.getName(), e.getMessage(), 2);
                errorMessages.add(problem);
                return;
            }
            
            fReport.addError(241, languageFile.getName());
            fReport.addError(256, e.getMessage());
            // Other exceptions give a severity-2 diagnostic with the situation text and a
            // severity-0 one with the reason text, both from message 231.
            MSGDiagnostic problem = new MSGDiagnostic(languageFile.getName(), Messages.getInstance().getSituation(231, new String[] { languageFile.getName() }), 2);
            errorMessages.add(problem);
            MSGDiagnostic problem2 = new MSGDiagnostic(languageFile.getName(), Messages.getInstance().getReason(231, new String[] { languageFile.getName() }), 0);
            errorMessages.add(problem2);
            
            tc.error("C2XSD2MessageAction::importc" + e.toString(), new Object[] { e }); //$NON-NLS-1$

        } finally {
            // Counts whether or not the parse succeeds, so readCFile always reports 10 units
            // including the 5 above.
            pm.worked(5);
        }
    }

    /** This method must only be called after fCTypeHelper is instantiated
     * and fCTypeHelper.importC(...) is called,
     * or there will be trouble!
     * @return A List of the named top level struct types contained 
     * in that file, or an empty list if none.
     */
    public List getTopLevelTypes() {
        List retval = new ArrayList();
        // fCTypeHelper is null until readCFile has run, so calling this sooner throws a
        // NullPointerException.
        List topElements = fCTypeHelper.getCTopElements();
        // The result is discarded; the lookup has no effect on the returned list.
        C2MsgPlugin.getPlugin().getString("C2Msg.ComplexTypeName");		//$NON-NLS-1$

        for (int i = 0; i < topElements.size(); i++) {
            // Only struct-like classifiers are kept; enums, typedefs and other top-level items are
            // left out.
            if (topElements.get(i) instanceof CStructured) {
            	CClassifier tmpType = (CClassifier)topElements.get(i);
            	// Structs without a name are left out.
            	if (tmpType.getName() != null && !tmpType.getName().equals("")) { //$NON-NLS-1$
            		retval.add(topElements.get(i));
            	}
            }
        }

        return retval;
    }

    /**
     * Returns a CClassifier object corresponding to the
     * top level type with the name aTypeName, or returns null
     * if none.
     */
    public CClassifier getTopLevelType(String aTypeName) {
        CClassifier retval = null;

        // The top-level list is rebuilt on every call, so looking up n names costs n full scans.
        List topLevelTypes = getTopLevelTypes();

        for (int i = 0; i < topLevelTypes.size(); i++) {
            CClassifier classifier = (CClassifier) topLevelTypes.get(i);
            // Names here are never null or empty because getTopLevelTypes filters them, so equals
            // is safe. On duplicate names the first wins.
            if (classifier.getName().equals(aTypeName)) {
                retval = classifier;
                break;
            }
        }

        return retval;
    }

    /** This method must only be called after fCTypeHelper is instantiated
    * and fCTypeHelper.importC(...) is called,
    * or there will be trouble!
    * @return A List of top level struct type names contained 
    * in that file, or an empty list if none.
    */
    public List getTopLevelTypeNames() {
        List<String> retval = new ArrayList<String>();
        List<CClassifier> topElements = getTopLevelTypes();

        for (int i = 0; i < topElements.size(); i++) {
            retval.add(((CClassifier) topElements.get(i)).getName());
        }

        return retval;
    }

    /**
     * Iterates over the given type names without doing anything.
     * @param typeNames A list of type names.
     */
    public void printTypeNames(List typeNames) {
        // The loop body is empty; nothing is printed or changed.
        for (int i = 0; i < typeNames.size(); i++) {
        }
    }

    /** This returns the name of the first top level C struct type from the
     * compilation unit obtained by parsing the C file.
     * @return The name of the first top level C struct type,
     * or null if none could be found.
     */
    public String getFirstTopLevelTypeName() {
        // Must only be called after fCTypeHelper is instantiated
        // and fCTypeHelper.importC(...) is called,
        // or there will be trouble!
        List<CClassifier> topElements = getTopLevelTypes();
        String e = null;
        // Unnamed structs are already filtered out, so this is the first named struct, not always
        // the first top-level element.
        if (!topElements.isEmpty())
            e = ((CClassifier) topElements.get(0)).getName();

        return e;
    }

    
    /** This attempts to return the type name to import,
     * or if the first top level element is not a struct, then it returns 
     * the default complex type name from the plugin resources.
     * @return a String, which is a C top level struct type name
     * if one can be found in the C file, otherwise the default complex type name.
     */
    public String getTypeNameToImport() {
        // Must only be called after fCTypeHelper is instantiated
        // and fCTypeHelper.importC(...) is called,
        // or there will be trouble!
        List topElements = fCTypeHelper.getCTopElements();

        String e = C2MsgPlugin.getPlugin().getString("C2Msg.ComplexTypeName");		//$NON-NLS-1$
        // Unlike getFirstTopLevelTypeName this looks at the raw first element, so an unnamed
        // struct there yields a null name instead of the default.
        if (!topElements.isEmpty() && topElements.get(0) instanceof CStructured)
            e = ((CClassifier) topElements.get(0)).getName();

        return e;
    }

    /*
     * Generate structure complex types of the C source into the schema and message files.
     */
    public void importCDefinitions(IProgressMonitor pm) {
        String bindingName = C2MsgPlugin.getPlugin().getString("C2Msg.NewBindingName");		//$NON-NLS-1$
        // Generate XML schema from the C language definition.
        ServiceImportTypesOperation importTypes = new ServiceImportTypesOperation();
        importTypes.setTypesExtensionID("com.ibm.etools.ctc.types.c2xsdAndMessages");		//$NON-NLS-1$
        importTypes.setBindingName(bindingName);
        importTypes.setLanguageFile(languageFile);
        importTypes.setLanguageTypes(getTypesToImport());
        // Both results are discarded; the substring still throws if the file name has no '.'.
        languageFile.getName().substring(0, languageFile.getName().lastIndexOf('.'));
        languageFile.getParent();

        if (this.schemaFile == null) {
            // Defaults apply only when no file was given, e.g. by the constructor that takes a
            // target folder.
            this.schemaFile = MSGResourceHelper.getABCFileFromXYZFile(languageFile,  "xsd"); //$NON-NLS-1$
        }
        if (this.messageFile == null) {
            this.messageFile = MSGResourceHelper.getABCFileFromXYZFile(languageFile, CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
        }

        importTypes.setSchemaFile(this.schemaFile);
        importTypes.setBindingFile(this.messageFile);
        importTypes.setClearXSD(isClearXSD());
        importTypes.setOverwriteTypes(isOverwriteTypes());
        importTypes.setSchemaTargetNamespace(getSchemaTargetNamespace());
        importTypes.setXSDTypePrefix(getXSDTypePrefix());
        // Resources are not saved here; createMessageDefinitionsForSelectedTypes loads the message
        // file and saves it after adding the messages.
        importTypes.setSaveModelResources(false);
        importTypes.setGenerateFlat(false);
        importTypes.setPreserveCase(fPreserveCaseInVariableNames);
        
        try {
            importTypes.run(pm);
        } catch (InvocationTargetException e1) {
        	tc.error("Import C Definitions: " + e1.getMessage(), new Object[] { e1 }); //$NON-NLS-1$
            fReport.addError(231, this.languageFile.getName());
            fReport.addException("MSDFromCOperation::importCDefinitions", e1); //$NON-NLS-1$
        } catch (InterruptedException e1) {
            tc.error("Import C Definitions: " + e1.getMessage(), new Object[] { e1 }); //$NON-NLS-1$
            fReport.addError(231, this.languageFile.getName());
            fReport.addException("MSDFromCOperation::importCDefinitions", e1); //$NON-NLS-1$
        } 
    }

    /*
     * Create message definitions for all selected structure complex types.
     */
    public void createMessageDefinitionsForSelectedTypes() {
        // messageFile must be set by now, by importCDefinitions or the caller; a null file ends in
        // the catch below.
        msetHelper = new MSGMessageSetHelper(messageFile);
        try {
            MRMsgCollection emode = msetHelper.getResourceSetHelper().loadMRMsgCollection(messageFile);
            XSDSchema xmlSchema = emode.getXSDSchema();
            XSDElementDeclaration globalElement;
            // Create a global element declaration and a message for every selected complex type.
            List<SelectedCTypeAndMessageName> types = getSelectedTypeAndMessageName();
            for (Iterator<SelectedCTypeAndMessageName> it = types.iterator(); it.hasNext();) {
                SelectedCTypeAndMessageName next = it.next();
                globalElement = xsdFactory.createXSDElementDeclaration();
                globalElement.setName(GeneralUtil.getInstance().getJavaNameFromXMLName(next.getMessageName()));
                // The prefix is put in front of the converted type name, because the generated
                // complex types carry getXSDTypePrefix() in their names. If no such type exists
                // the definition is null and getType() below throws, which drops every message for
                // this file.
                globalElement.setTypeDefinition(this.getXSDComplexType(xmlSchema, getXSDTypePrefix() + GeneralUtil.getInstance().getJavaNameFromXMLName(next.getTypeName())));
                fReport.addInfoObject("C2Msg.Import.Report.Create.Global.Element", globalElement.getName(), globalElement //$NON-NLS-1$
                    .getType().getName());
                // The element is added to the schema before the MR global element is made, because
                // getOrCreateAndAddMRGlobalElement works on an element already in the collection's
                // schema.
                xmlSchema.getContents().add(globalElement);
                fReport.addInfoObject("C2Msg.Import.Report.Create.Msg", globalElement.getName(), globalElement //$NON-NLS-1$
                    .getName());
                MRGlobalElement xtype = new MRMapperHelper(emode).getOrCreateAndAddMRGlobalElement(globalElement);
                MRMessage mrMessage = msgCoreFactory.createMRMessage();
                mrMessage.setMessageDefinition(xtype);
                emode.getMRMessage().add(mrMessage);
            }
            
            // If the padding character setting is enabled, set the user-selected padding character into the 
            // string elements' application specific information
            if (isPaddingCharacterSettingEnabled()) {
                // Runs after all messages are added, so their string elements also get the padding
                // character.
                SetPaddingCharacter paddingOperation = new SetPaddingCharacter(emode, this.msetHelper, getReport());
                paddingOperation.setPaddingCharacterForString(getPaddingCharacterForString());
                paddingOperation.update();
            }
            
            // This is the only save. Any exception above skips it, so no part of the messages is
            // written.
            msetHelper.getResourceSetHelper().saveEMFFile(emode, messageFile);
        }
        catch (Exception e) {
            // Errors are reported and swallowed, so commandLineInvokeOperation does not throw for
            // a failure in this step.
            fReport.addError(231, languageFile.getName());
            fReport.addException("MSDFromCOperation::createMessageDefinitionForSelectedTypes", e); //$NON-NLS-1$
        }
    }

    /** Return the XSD complex type in the passed schema that
     * has the name typeName, or null if none.
     * @param schema The schema to search.
     * @param typeName The name of the complex type.
     * @return XSDTypeDefinition found from within the given schema's global
     * complex types matching the name, or null if none.
     */
    public XSDTypeDefinition getXSDComplexType(XSDSchema schema, String typeName) {
        XSDTypeDefinition retval = null;
        List comps = XSDHelper.getSchemaHelper().getGlobalComplexTypes(schema);
        for (Iterator it = comps.iterator(); it.hasNext();) {
            XSDTypeDefinition next = (XSDTypeDefinition) it.next();
            // Global complex types are taken to be named; the first type whose name matches wins.
            if (next.getName().equals(typeName)) {
                retval = next;
                break;
            }
        }
        return retval;
    }

    /** 
     * Initializes the service plugin.
     */
    private void initializeServicePlugin() {
        try {
            ServicePlugin.getPlugin().initialize();
        } catch (CoreException ce) {
            tc.error("#Error: C2XSD2MessageAction::initializeServicePlugin() exception" + ce.toString(), new Object[] { ce }); //$NON-NLS-1$
            // The failure is reported but not thrown, so the parse is still tried; languageFile
            // must not be null here.
            fReport.addError(231, languageFile.getName());
            fReport.addException("MSDFromCOperation::initializeServicePlugin", ce); //$NON-NLS-1$
        }
    }
    /**
     * Returns the languageFile.
     * @return IFile The input C file.
     */
    public IFile getLanguageFile() {
        return languageFile;
    }

    /**
     * Sets the languageFile.
     */
    public void setLanguageFile(IFile languageFile) {
        this.languageFile = languageFile;
    }

    /**
     * Returns the schemaFile.
     * @return IFile The target schema file.
     */
    public IFile getSchemaFile() {
        return schemaFile;
    }

    /**
     * Sets the schemaFile.
     */
    public void setSchemaFile(IFile schemaFile) {
        this.schemaFile = schemaFile;
    }

    /**
     * Returns the messageFile.
     * @return IFile The target message collection file.
     */
    public IFile getMessageFile() {
        return messageFile;
    }

    /**
     * Sets the messageFile.
     */
    public void setMessageFile(IFile messageFile) {
        this.messageFile = messageFile;
    }

    /**
     * Returns the clearXSD.
     * @return boolean Whether to clear or not clear target schema file (clear by default).
     */
    public boolean isClearXSD() {
        return clearXSD;
    }

    /**
     * Returns the overwriteTypes.
     * @return boolean Whether to overwrite or not overwrite types in target schema file (overwrite by default).
     */
    public boolean isOverwriteTypes() {
        return overwriteTypes;
    }

    /**
     * Returns the schemaTargetNamespace.
     * @return String The target schema namespace.
     */
    public String getSchemaTargetNamespace() {
        return schemaTargetNamespace;
    }

    /**
     * Returns the xSDTypePrefix.
     * @return String The xsd type prefix.
     */
    public String getXSDTypePrefix() {
        return xSDTypePrefix;
    }

    /**
     * Sets the clearXSD.
     */
    public void setClearXSD(boolean clearXSD) {
        this.clearXSD = clearXSD;
    }
    /**
     * Sets the overwriteTypes.
     */
    public void setOverwriteTypes(boolean overwriteTypes) {
        this.overwriteTypes = overwriteTypes;
    }
    /**
     * Sets the schemaTargetNamespace.
     */
    public void setSchemaTargetNamespace(String schemaTargetNamespace) {
        this.schemaTargetNamespace = schemaTargetNamespace;
    }
    /**
     * Sets the xSDTypePrefix.
     */
    public void setXSDTypePrefix(String typePrefix) {
        this.xSDTypePrefix = typePrefix;
    }
    /**
     * Returns the typesToImport.
     * @return List of CClassifier
     */
    public List getTypesToImport() {
        return typesToImport;
    }

    /**
     * Sets the typesToImport.
     */
    protected void setTypesToImport(List typesToImport) {
        this.typesToImport = typesToImport;
    }
    /**
     * Returns the selectedTypeAndMessageName.
     * @return List
     */
    public List getSelectedTypeAndMessageName() {
        return selectedTypeAndMessageName;
    }

    /**
     * Sets the selectedTypeAndMessageName.
     * @param selectedTypeAndMessageName The selectedTypeAndMessageName to set
     */
    public void setSelectedTypeAndMessageName(List selectedTypeAndMessageName) {
        this.selectedTypeAndMessageName = selectedTypeAndMessageName;
    }
    
    protected void executeOperation(IProgressMonitor pm) throws CoreException {
        try {
            // 25 units: readCFile reports 10, and commandLineInvokeOperation adds 5 after the
            // parse, 5 after the import and 5 after the messages.
            pm.beginTask("", 25); //$NON-NLS-1$
            commandLineInvoke(pm);
        } catch (Exception ex) {
            fReport.addException("MSDFromCOperation::executeOperation", ex); //$NON-NLS-1$
            // The exception is logged to the report before being rethrown, so callers need not
            // report it again.
            throw new MSGModelCoreException(ex);
        } finally {
            pm.done();
        }

    }

    /**
     * Returns the errorMessages.
     * @return List
     */
    public List getErrorMessages() {
        return errorMessages;
    }

    /**
     * Sets the list of errors to a particular list.
     * 
     * @param messageList
     */
    public void setErrorMessages(List messageList) {
        errorMessages = messageList;
    }

    /**
     * Clears out the messages that are in the error list.
     */
    public void clearErrorMessages() {
        // A fresh list is made instead of clearing in place, so a list passed to setErrorMessages
        // is left unchanged.
        errorMessages = new ArrayList();
    }

    public boolean isGenMessagesForAllTypes() {
        return fGenMessagesForAllTypes;
    }

    public boolean isImportAllTypes() {
        return fImportAllTypes;
    }

    public void setGenMessagesForAllTypes(boolean b) {
        fGenMessagesForAllTypes = b;
    }

    public void setFImportAllTypes(boolean b) {
        fImportAllTypes = b;
    }

    /**
     * @return List of selected type names
     */
    public List getSelectedTypeName() {
        return selectedTypeName;
    }

    /**
     * @param list The selected type names
     */
    public void setSelectedTypeName(List list) {
        selectedTypeName = list;
    }
    /**
     * Indicate whether case is preserved in the variable names.
     */
    public boolean isPreserveCaseInVariableNames() {
        return fPreserveCaseInVariableNames;
    }
    /**
     * Indicate whether case is preserved in the variable names.
     * @param enabled
     */
    public void setPreserveCaseInVariableNames(boolean enabled) {
        fPreserveCaseInVariableNames = enabled;
    }

    /**
     * Returns the padding character for string elements.
     * @return String
     */
    public String getPaddingCharacterForString() {
        return fPaddingCharacterForString;
    }

    /**
     * Sets the padding character for string elements.
     * @param str The padding character
     */
    public void setPaddingCharacterForString(String str) {
        fPaddingCharacterForString = str;
    }

    /**
     * Indicate whether the string padding character setting is enabled, i.e., the operation sets the padding
     * character for string elements into the message collection.
     */
    public boolean isPaddingCharacterSettingEnabled() {
        return fPaddingCharacterSettingEnabled;
    }

    /**
     * Indicate the enablement of setting string padding character into string elements
     * @param enabled
     */
    public void setPaddingCharacterSettingEnabled(boolean enabled) {
        fPaddingCharacterSettingEnabled = enabled;
    }

}
