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
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class MSDFromCOperation extends BaseOperation {
	public static final String copyright = "Licensed Material - Property of Acme "
		+ "5724-E11, 5724-E26 "
		+ "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract " + "with Acme Corp.";



	static final private MsgModelTraceComponent tc;
	static {
		tc = MsgModelTraceComponentFactory.register(MSDFromCOperation.class, "WBIMessageModel");
	}

	

	private boolean fImportAllTypes = false;

	private boolean fGenMessagesForAllTypes = false;

	private boolean fPreserveCaseInVariableNames = false;

	public boolean fPaddingCharacterSettingEnabled = false;

	public String fPaddingCharacterForString = " ";


	private HashMap compileOptions = null;

	private static final String KEY_PREFIX = "com.ibm.etools.c.C_";
	
	private ISelection fSelection = null;

	
	public Combo fOperationList;

	private XSDSchema fXSDSchema;

	/**
	 * The source C file.
	 */
	private IFile languageFile = null;

	/**
	 * The target XSD file.
	 */
	private IFile schemaFile = null;

	/**
	 * The target message definition file.
	 */
	private IFile messageFile = null;
	
	private IFile mxsdFile = null;

	/**
	 * The selected option for removing the orphaned XSD types not being
	 * imported.
	 */
	private boolean clearXSD = true;

	/**
	 * The selected option for overwriting XSD types being imported and that
	 * already exist in the schema file.
	 */
	private boolean overwriteTypes = true;

	/**
	 * The schema target namespace.
	 */
	private String schemaTargetNamespace = null;

	/**
	 * The schema type prefix used when importing C definitions.
	 */
	private String xSDTypePrefix = "";

	/**
	 * The list of top level C types to import to the schema file.
	 */
	private List typesToImport = new ArrayList();

	/**
	 * The list of top level messages to be constructed.
	 */
	private List selectedTypeAndMessageName = new ArrayList();

	private List errorMessages = new ArrayList();

	/**
	 * The list of selected top level type names.
	 */
	private List selectedTypeName = new ArrayList();

	private MSGMessageSetHelper msetHelper = null;

	/**
	 * The EMF model factory for creating the MXSD model.
	 */
	private MSGModelFactory msgFactory = EMFUtil.getMSGModelFactory();

	/**
	 * The EMF model factory for creating the MSD model.
	 */
	private MSGCoreModelFactory msgCoreFactory = EMFUtil.getMSGCoreModelFactory();

	/**
	 * The EMF factory for creating the XSD model.
	 */
	private XSDFactory xsdFactory = EMFUtil.getXSDFactory();

	

	private CTypeHelper fCTypeHelper = null;

	/**
	 * Creates the operation with the target XSD and MSD files placed in the
	 * given folder.
	 */
	public MSDFromCOperation(IMSGReport report, IFolder parent, IFile languageFile, boolean importAllTypes,
			boolean genMessagesForAllTypes) {
		// compileOptions stays null on this path. Only the three-argument constructor supplies it.
		this(report, languageFile, null);
		this.fImportAllTypes = importAllTypes;
		this.fGenMessagesForAllTypes = genMessagesForAllTypes;
		// Both targets sit in the given folder and take the source's base name. For example,
		// "types.h" becomes "types.xsd" and "types.msd". Because these are set here,
		// importCDefinitions keeps them instead of deriving its defaults.
		this.schemaFile = parent.getFile(new Path(languageFile.getName())
				.removeFileExtension().addFileExtension("xsd"));
		this.messageFile = parent.getFile(new Path(languageFile.getName())
				.removeFileExtension().addFileExtension("msd"));
		fOperationBundle = C2MsgPlugin.getPlugin().getResourceBundle();
		this.fReport = report;
	}
	

	/**
	 * @param compileOptions
	 * @param languageFile
	 */
	public MSDFromCOperation(IMSGReport report, IFile languageFile, HashMap compileOptions) {
		this.languageFile = languageFile;
		this.compileOptions = compileOptions;
		this.fReport = report;
		fOperationBundle = C2MsgPlugin.getPlugin().getResourceBundle();
	}

	public MSDFromCOperation(IMSGReport report, IFile languageFile) {
		this(report, languageFile, null);
	}

	
	
	
	public IFile getTargetMessageDefinitionFile() {
		return this.messageFile;
	}

	public void initialize() {

		// Each read starts from a fresh, empty schema.
		this.fXSDSchema = EMFUtil.getXSDFactory().createXSDSchema();

		// Ensure that the Service Plugin is initialized prior to calling
		// ServiceImportTypesOperation.
		initializeServicePlugin();
	}
	
	
	private String compileOptionsToString(){
		StringBuffer sb = new StringBuffer();
		Iterator iter = compileOptions.keySet().iterator();
		String lsp = System.getProperty("line.separator");
		sb.append(lsp);
		while(iter.hasNext()){
			String key = (String)iter.next();
			// Every key in compileOptions must start with KEY_PREFIX, because the prefix is cut by
			// length alone. For example, "com.ibm.etools.c.C_FOO" is logged as "FOO". A shorter
			// key throws StringIndexOutOfBoundsException, and a null compileOptions fails at
			// keySet().
			String noPrefixKey = key.substring(KEY_PREFIX.length());
			sb.append('\t').append(noPrefixKey).append('=').append(compileOptions.get(key).toString()).append(lsp);
		}
		// These three settings are always appended after the compile options, even when the
		// options map is empty, so the report lists every input to the import in one block.
		sb.append('\t').append("SCHEMA_TARGET_NAMESPACE_URI").append('=').append(this.schemaTargetNamespace).append(lsp);
		sb.append('\t').append("ENABLE_PADDING_CHARACTER_SETTINGS").append('=').append(fPaddingCharacterSettingEnabled).append(lsp);
		sb.append('\t').append("STRING_PADDING_CHARACTER").append('=').append(fPaddingCharacterForString).append(lsp);
		return sb.toString();
	}
	
	/**
	 * Runs the whole import in order: parse the C file, choose the types, import them to XSD and
	 * message definitions, then add the messages. Later steps read state that earlier steps set,
	 * so the order cannot change. Any exception is rethrown wrapped in MSGModelCoreException.
	 */
	public void commandLineInvokeOperation(IProgressMonitor pm)
	throws CoreException {
		try{
			//log the compile options into import report
			fReport.addInfo("C2Msg.Import.Report.CompileOptions", compileOptionsToString());
			// This replaces the list rather than clearing it, so a caller still holding the old
			// list keeps the earlier diagnostics.
			clearErrorMessages();
			
			// Step 1 - Read source C
			pm.setTaskName(C2MsgPlugin.getMSGString("C2Msg.MsgDefinition.Read.Source.File.Progress")); //$NON-NLS-1$
			readCFile(pm);
			// readCFile(pm) reports 10 units, and the three worked(5) calls here add 15, for 25 in
			// all. That matches beginTask("", 25) in executeOperation.
			pm.worked(5);
			
			pm.setTaskName(C2MsgPlugin.getMSGString("C2Msg.MsgDefinition.Create.Logical.Model"));//$NON-NLS-1$
			if(!isImportAllTypes())
			{
				List topLevelTypesToImport = new ArrayList();
				Iterator i = getSelectedTypeName().iterator();
				while(i.hasNext())
				{
					String typeName = (String)i.next();
					// A selected name that is not a named top-level struct is traced and skipped
					// rather than failing the run, so the import can go ahead with fewer types
					// than were asked for.
					CClassifier classifier = getTopLevelType(typeName);
					if (classifier == null) {
						tc.error("commandLineInvokeOperation, top level type not found"+typeName);
					}
					else {
						topLevelTypesToImport.add(classifier);
					}
				}
				// Step 2 - Populate the operation object
				setTypesToImport(topLevelTypesToImport);
			}
			else{
				setTypesToImport(getTopLevelTypes());
			}
			
			// This always covers every top-level type, not just the selected ones. It replaces any
			// list set earlier with setSelectedTypeAndMessageName.
			if(isGenMessagesForAllTypes()){
				List msgList = new ArrayList();
				Iterator j = getTopLevelTypes().iterator();
				while(j.hasNext()){
					CClassifier typeToImport = (CClassifier) j.next();
					SelectedCTypeAndMessageName msgStruct = new SelectedCTypeAndMessageName(typeToImport.getName(),
							new String("msg_"+ typeToImport.getName()));
					msgList.add(msgStruct);
				}				
				setSelectedTypeAndMessageName(msgList);
			}
			
			// Step 3 - Import C definitions.
			importCDefinitions(pm);
			pm.worked(5);

			// Step 4 - Create message definitions for the selected types
			pm.setTaskName(C2MsgPlugin.getMSGString("C2Msg.MsgDefinition.Create.Message.Definitions"));//$NON-NLS-1$
			this.createMessageDefinitionsForSelectedTypes();
			pm.worked(5);
		}
		catch (Exception e) {
			throw new MSGModelCoreException(e);
		}
	}
	
	/**
	 * Reads and parses the source C file.
	 */
	public void readCFile() {
		IProgressMonitor pm = new NullProgressMonitor();
		pm.beginTask("", 10);
		readCFile(pm);
		pm.done();
	}

	/**
	 * Reads and parses the source C file.
	 */
	public void readCFile(IProgressMonitor pm) {
		pm.setTaskName(C2MsgPlugin.getMSGString("C2Msg.MsgDefinition.Read.Source.File.Progress")); //$NON-NLS-1$
		initialize();
		pm.worked(5);

		// The result is discarded, but the call still requires the file name to contain a '.'.
		// Without one, lastIndexOf returns -1 and substring throws outside the try below.
		languageFile.getName().substring(
				0,
				languageFile.getName().lastIndexOf('.'));
		
		
		fCTypeHelper = new CTypeHelper();

		tc.info("C2XSD2MessageAction::importc");
		try {
			// Only the extension is lower-cased, so "A.H" is looked up as "A.h". A name with no
			// extension gives a null here; the resulting exception is caught and reported as an
			// import failure.
			String ex = languageFile.getFullPath().getFileExtension().toLowerCase();
			IPath phsicalCPath = languageFile.getFullPath().removeFileExtension().addFileExtension(ex);
			IFile phsicalCFile = WorkbenchUtil.getFile(phsicalCPath);
			
			fCTypeHelper.importC(phsicalCFile, compileOptions);

		} catch (Exception e) {
			// A parse error (CException) adds one diagnostic holding the parser's message. Any
			// other failure adds two diagnostics, built from the situation and reason texts of
			// report entry 231, and is also traced.
			if (e instanceof CException) {
				fReport.addError(
						234,
						languageFile.getName(),
						e.getMessage());
				MSGDiagnostic diag = new MSGDiagnostic(
						languageFile.getName(),
						e.getMessage(),
						2);
				errorMessages.add(diag);
			} else {
				fReport.addError(
						241,
						languageFile.getName());
				fReport.addError(
						256,
						e.getMessage());

				MSGDiagnostic diag = new MSGDiagnostic(
						languageFile.getName(),
						Messages.getInstance().getSituation(
								231,
								new String[] { languageFile.getName()}),
						2);
				errorMessages.add(diag);
				MSGDiagnostic diag2 = new MSGDiagnostic(
						languageFile.getName(),
						Messages.getInstance().getReason(
								231,
								new String[] { languageFile.getName()}),
						0);
				errorMessages.add(diag2);

				tc.error(
						"C2XSD2MessageAction::importc"
								+ e.toString(),
						new Object[] { e });

			}
		} finally {

			// Step 2 - Done
			pm.worked(5);
		}
	}

	/**
	 * Gets only the named structured types from the Language model.
	 *  
	 */
	public List getTopLevelTypes() {
		List topLevels = new ArrayList();
		List topElements = fCTypeHelper.getCTopElements();
		C2MsgPlugin.getPlugin().getString("C2Msg.ComplexTypeName");

		for (int i = 0; i < topElements.size(); i++) {
			if (topElements.get(i) instanceof CStructured) {
				CClassifier cType = (CClassifier) topElements.get(i);
				// Unnamed structs are skipped, so every entry returned has a non-null, non-empty
				// name. getTopLevelType relies on this when it calls equals.
				if (cType.getName() == null || cType.getName().equals("")) {
					continue;
				} else {
					topLevels.add(topElements.get(i));
				}
			}
		}
		return topLevels;
	}

	public CClassifier getTopLevelType(String name) {
		List topLevels = getTopLevelTypes();
		for (int i = 0; i < topLevels.size(); i++) {
			CClassifier cType = (CClassifier) topLevels.get(i);
			// The first match wins when names repeat. Null is returned when no named struct has
			// the given name.
			if(cType.getName().equals(name)){
				return cType;
			}
		}
		return null;
	}
	
	/**
	 * Gets only the names of the named structured types from the Language model.
	 *  
	 */
	public List getTopLevelTypeNames() {
		List topLevelNames = new ArrayList();
		List topLevels = getTopLevelTypes();
		for (int i = 0; i < topLevels.size(); i++) {
			CClassifier cType = (CClassifier) topLevels.get(i);
			topLevelNames.add(cType.getName());
		}
		return topLevelNames;
	}

	public void printTypeNames(List typeNames) {
		for (int i = 0; i < typeNames.size(); i++) {
		}
	}

	public String getFirstTopLevelTypeName() {
		List topLevels = getTopLevelTypes();
		String firstName = null;
		if (!topLevels.isEmpty()) {
			CClassifier cType = (CClassifier) topLevels.get(0);
			firstName = cType.getName();
		}
		return firstName;
	}

	
	/**
	 * Return the name of the first top level C element if it is a structured
	 * type, otherwise the name of the default place holder type.
	 *  
	 */
	public String getTypeNameToImport() {
		// This looks only at the first top element, and unnamed structs are not filtered here. It
		// can therefore return a null name, unlike getTopLevelTypes. The placeholder name is used
		// when the list is empty or the first element is not a struct.
		List topElements = fCTypeHelper.getCTopElements();
		String typeName = C2MsgPlugin.getPlugin().getString("C2Msg.ComplexTypeName");
		if (!topElements.isEmpty()) {
			// get the first top element
			if (topElements.get(0) instanceof CStructured) {
				CClassifier cType = (CClassifier) topElements.get(0);
				typeName = cType.getName();
			}
		}
		return typeName;
	}

	public void importCDefinitions(IProgressMonitor pm) {

		String methodName = C2MsgPlugin.getPlugin().getString("C2Msg.NewBindingName"); //$NON-NLS-1$
		ServiceImportTypesOperation operation = new ServiceImportTypesOperation();
		operation
				.setTypesExtensionID("com.ibm.etools.ctc.types.c2xsdAndMessages");
		operation.setBindingName(methodName);
		operation.setLanguageFile(this.languageFile);

		operation.setLanguageTypes(this.getTypesToImport());

		this.languageFile.getName().substring(
				0,
				this.languageFile.getName().lastIndexOf('.'));

		this.languageFile.getParent();
		// Defaults are derived from the source file only when no target was set earlier, either by
		// the folder constructor or by a setter.
		if (this.schemaFile == null)
			this.schemaFile = MSGResourceHelper.getABCFileFromXYZFile(this.languageFile, "xsd");

		if (this.messageFile == null) {
			this.messageFile = MSGResourceHelper.getABCFileFromXYZFile(this.languageFile,CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
			
		}

		operation.setSchemaFile(this.schemaFile);
		operation.setBindingFile(this.messageFile);

		operation.setClearXSD(this.isClearXSD());
		operation.setOverwriteTypes(this.isOverwriteTypes());

		operation.setSchemaTargetNamespace(this.getSchemaTargetNamespace());
		operation.setXSDTypePrefix(this.getXSDTypePrefix());
		// exclude save of model resources; the message definition file is
		// loaded and saved again afterwards
		operation.setSaveModelResources(false);
		operation.setGenerateFlat(false);
		operation.setPreserveCase(this.fPreserveCaseInVariableNames);
		
		try {
			// A failure is logged and reported but not rethrown. The caller goes on to
			// createMessageDefinitionsForSelectedTypes, which will load whatever message file
			// exists.
			operation.run(pm);
			
		} catch (InvocationTargetException e) {
			tc.error(
					"Import C Definitions: " + e.getMessage(),
					new Object[] { e });

			fReport.addError(
					231,
					this.languageFile.getName());
			fReport.addException(
					"MSDFromCOperation::importCDefinitions",
					e);

		} catch (InterruptedException e) {
			tc.error(
					"Import C Definitions: " + e.getMessage(),
					new Object[] { e });

			fReport.addError(
					231,
					this.languageFile.getName());
			fReport.addException(
					"MSDFromCOperation::importCDefinitions",
					e);
		}
	}

	/**
	 * Adds one global element and one message to the message definition file for each selected
	 * type and message pair, then saves the file once. Any exception stops the loop, skips the
	 * save and is only reported, so either all the additions are written or none are.
	 */
	public void createMessageDefinitionsForSelectedTypes() {

		msetHelper = new MSGMessageSetHelper(messageFile);

		try {
			MRMsgCollection mrmc = msetHelper.getResourceSetHelper()
					.loadMRMsgCollection(messageFile);

			XSDSchema schema = mrmc.getXSDSchema();

			Iterator i = this.getSelectedTypeAndMessageName().iterator();
			while (i.hasNext()) {
				SelectedCTypeAndMessageName msgStruct = (SelectedCTypeAndMessageName) i.next();

				XSDElementDeclaration globalElement = this.xsdFactory.createXSDElementDeclaration();
				// Both names go through the same XML-to-Java conversion as the imported types, and
				// the type name also gets the XSD prefix, so the lookup can find the complex type
				// the import created.
				globalElement.setName(GeneralUtil.getInstance().getJavaNameFromXMLName(msgStruct.getMessageName()));
				globalElement.setTypeDefinition(this.getXSDComplexType(schema, this.getXSDTypePrefix()
						+ GeneralUtil.getInstance().getJavaNameFromXMLName(msgStruct.getTypeName())));

				// If no complex type matched, getType() is null here, and the exception that
				// follows skips every remaining pair and the save.
				fReport.addInfoObject("C2Msg.Import.Report.Create.Global.Element", globalElement.getName(),
						globalElement.getType().getName());
				schema.getContents().add(globalElement);
				// Create a definition in MTDL for the newly created global
				// element
				fReport.addInfoObject("C2Msg.Import.Report.Create.Msg", globalElement.getName(), globalElement
						.getName());
				// The helper reuses an existing global element for this declaration if there is
				// one, and creates and adds it otherwise.
				MRMapperHelper mapperHelper = new MRMapperHelper(mrmc);
				MRGlobalElement mrElement = mapperHelper.getOrCreateAndAddMRGlobalElement(globalElement);

				MRMessage mrMessage = msgCoreFactory.createMRMessage();
				mrMessage.setMessageDefinition(mrElement);
				mrmc.getMRMessage().add(mrMessage);

			}
			// set the padding character for strings when padding character
			// settings are enabled
			if(this.isPaddingCharacterSettingEnabled()){
				SetPaddingCharacter pcs = new SetPaddingCharacter(mrmc,msetHelper,this.getReport());
				pcs.setPaddingCharacterForString(this.getPaddingCharacterForString());
				pcs.update();
			}
			msetHelper.getResourceSetHelper().saveEMFFile(mrmc, this.messageFile);

		}

		catch (Exception e) {
			this.fReport.addError(231, languageFile.getName());
			this.fReport.addException("MSDFromCOperation::createMessageDefinitionForSelectedTypes", e);
		}
	}


	/**
	 * Searches only the schema's global complex types by exact name. Returns null when none
	 * matches.
	 */
	public XSDTypeDefinition getXSDComplexType(XSDSchema schema, String name) {
		List types = XSDHelper.getSchemaHelper().getGlobalComplexTypes(schema);
		Iterator i = types.iterator();
		while (i.hasNext()) {
			XSDTypeDefinition def = (XSDTypeDefinition) i.next();
			if (def.getName().equals(name))
				return def;
		}
		return null;
	}

	/**
	 * Failure is logged and reported but not rethrown, so the import goes on.
	 */
	private void initializeServicePlugin() {
		try {
			ServicePlugin.getPlugin().initialize();
		} catch (CoreException e) {
			tc.error(
					"#Error: C2XSD2MessageAction::initializeServicePlugin() exception"
							+ e.toString(),
					new Object[] { e });
			fReport.addError(
					231,
					this.languageFile.getName());
			fReport.addException(
					"MSDFromCOperation::initializeServicePlugin",
					e);
		}
	}

	/**
	 * @return Returns the languageFile.
	 */
	public IFile getLanguageFile() {
		return languageFile;
	}

	/**
	 * @param languageFile
	 *            The languageFile to set.
	 */
	public void setLanguageFile(IFile languageFile) {
		this.languageFile = languageFile;
	}

	/**
	 * @return Returns the schemaFile.
	 */
	public IFile getSchemaFile() {
		return schemaFile;
	}

	/**
	 * @param schemaFile
	 *            The schemaFile to set.
	 */
	public void setSchemaFile(IFile schemaFile) {
		this.schemaFile = schemaFile;
	}

	/**
	 * @return Returns the messageFile.
	 */
	public IFile getMessageFile() {
		return this.messageFile;
	}

	/**
	 * @param messageFile
	 *            The messageFile to set.
	 */
	public void setMessageFile(IFile messageFile) {
		this.messageFile = messageFile;
	}

	/**
	 * @return Returns the clearXSD.
	 */
	public boolean isClearXSD() {
		return this.clearXSD;
	}

	/**
	 * @return Returns the overwriteTypes.
	 */
	public boolean isOverwriteTypes() {
		return this.overwriteTypes;
	}

	/**
	 * @return Returns the schemaTargetNamespace.
	 */
	public String getSchemaTargetNamespace() {
		return this.schemaTargetNamespace;
	}

	/**
	 * @return Returns the xSDTypePrefix.
	 */
	public String getXSDTypePrefix() {
		return this.xSDTypePrefix;
	}

	/**
	 * @param clearXSD
	 *            The clearXSD to set.
	 */
	public void setClearXSD(boolean clearXSD) {
		this.clearXSD = clearXSD;
	}

	/**
	 * @param overwriteTypes
	 *            The overwriteTypes to set.
	 */
	public void setOverwriteTypes(boolean overwriteTypes) {
		this.overwriteTypes = overwriteTypes;
	}

	/**
	 * @param schemaTargetNamespace
	 *            The schemaTargetNamespace to set.
	 */
	public void setSchemaTargetNamespace(String schemaTargetNamespace) {
		this.schemaTargetNamespace = schemaTargetNamespace;
	}

	/**
	 * @param prefix
	 *            The xSDTypePrefix to set.
	 */
	public void setXSDTypePrefix(String prefix) {
		this.xSDTypePrefix = prefix;
	}

	/**
	 * Get the typesToImport.
	 * 
	 * @return List
	 */
	public List getTypesToImport() {
		return this.typesToImport;
	}

	/**
	 * Set the typesToImport.
	 * 
	 * @param typesToImport
	 *            The typesToImport to set
	 */
	protected void setTypesToImport(List typesToImport) {
		this.typesToImport = typesToImport;
	}

	/**
	 * Get the selectedTypeAndMessageName.
	 * 
	 * @return List
	 */
	public List getSelectedTypeAndMessageName() {
		return this.selectedTypeAndMessageName;
	}

	/**
	 * Set the selectedTypeAndMessageName.
	 * 
	 * @param selectedTypeAndMessageName
	 *            The selectedTypeAndMessageName to set
	 */
	public void setSelectedTypeAndMessageName(List selectedTypeAndMessageName) {
		this.selectedTypeAndMessageName = selectedTypeAndMessageName;
	}

	protected void executeOperation(IProgressMonitor monitor)
			throws CoreException {
		try {
			// 25 is the sum of the units reported by the import steps.
			monitor.beginTask("", 25);
			commandLineInvoke(monitor);
		} catch (Exception e) {
			this.fReport.addException(
					"MSDFromCOperation::executeOperation",
					e);
			// The exception is reported first and then rethrown, so the report records it even if
			// the caller handles the wrapper.
			throw new MSGModelCoreException(e);
		} finally {
			monitor.done();
		}

	}

	/**
	 * @return Returns the errorMessages.
	 */
	public List getErrorMessages() {
		return errorMessages;
	}

	/**
	 * @param errorMessages
	 *            The errorMessages to set.
	 */
	public void setErrorMessages(List errorMessages) {
		this.errorMessages = errorMessages;
	}

	public void clearErrorMessages() {
		this.errorMessages = new ArrayList();
	}

	/**
	 * @return Returns the fGenMessagesForAllTypes.
	 */
	public boolean isGenMessagesForAllTypes() {
		return this.fGenMessagesForAllTypes;
	}

	/**
	 * @return Returns the fImportAllTypes.
	 */
	public boolean isImportAllTypes() {
		return this.fImportAllTypes;
	}

	/**
	 * @param fGenMessagesForAllTypes
	 *            The fGenMessagesForAllTypes to set.
	 */
	public void setGenMessagesForAllTypes(boolean fGenMessagesForAllTypes) {
		this.fGenMessagesForAllTypes = fGenMessagesForAllTypes;
	}

	/**
	 * @param importAllTypes
	 *            The fImportAllTypes to set.
	 */
	public void setFImportAllTypes(boolean importAllTypes) {
		this.fImportAllTypes = importAllTypes;
	}

	/**
	 * @return Returns the selectedTypeName.
	 */
	public List getSelectedTypeName() {
		return this.selectedTypeName;
	}

	/**
	 * @param selectedTypeName
	 *            The selectedTypeName to set.
	 */
	public void setSelectedTypeName(List selectedTypeName) {
		this.selectedTypeName = selectedTypeName;
	}

	/**
	 * @return Returns the preserveCaseInVariableNames.
	 */
	public boolean isPreserveCaseInVariableNames() {
		return fPreserveCaseInVariableNames;
	}

	/**
	 * @param preserveCaseInVariableNames
	 *            The preserveCaseInVariableNames to set.
	 */
	public void setPreserveCaseInVariableNames(boolean preserveCaseInVariableNames) {
		this.fPreserveCaseInVariableNames = preserveCaseInVariableNames;
	}
	/**
	 * @return Returns the fPaddingCharacterForString.
	 */
	public String getPaddingCharacterForString() {
		return this.fPaddingCharacterForString;
	}

	/**
	 * @param fPaddingCharacterForString The fPaddingCharacterForString to set.
	 */
	public void setPaddingCharacterForString(String fPaddingCharacterForString) {
		this.fPaddingCharacterForString = fPaddingCharacterForString;
	}


	/**
	 * @return Returns the fPaddingCharacterSettingEnabled.
	 */
	public boolean isPaddingCharacterSettingEnabled() {
		return fPaddingCharacterSettingEnabled;
	}

	/**
	 * @param paddingCharacterSettingsEnabled The fPaddingCharacterSettingEnabled to set.
	 */
	public void setPaddingCharacterSettingEnabled(	boolean paddingCharacterSettingsEnabled) {
		fPaddingCharacterSettingEnabled = paddingCharacterSettingsEnabled;
	}
	/**
	 * A C type name paired with the name of the message to create for it.
	 */
	public class SelectedCTypeAndMessageName {
		public static final String copyright = "Licensed Material - Property of Acme "
				+ "5724-E11, 5724-E26 "
				+ "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. "
				+ "US Government Users Restricted Rights - Use,duplication or "
				+ "disclosure restricted by GSA ADP Schedule Contract "
				+ "with Acme Corp.";

		private String typeName; //C type name
		private boolean selected; //set to false
		private String messageName; //The name of the message to create.

		public SelectedCTypeAndMessageName(String typeName, String messageName) {
			this.typeName = typeName;
			this.selected = false;
			this.messageName = messageName;
		}

		public String getMessageName() {
			return messageName;
		}

		public String getTypeName() {
			return typeName;
		}

		public void setMessageName(String messageName) {
			this.messageName = messageName;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}
	}





}
