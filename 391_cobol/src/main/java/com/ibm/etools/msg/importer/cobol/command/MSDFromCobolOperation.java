/*
 * Imports a COBOL source file into a message set. readCobolFile parses the language file with a
 * CobolTypeHelper, retrying with file-extension-specific compile options when the first parse
 * fails. The helper's top-level COBOLElements then become the types to import: either all of them,
 * or the ones named in selectedTypeName. importCobolDefinitions passes those types to
 * Cobol2XSD2MessageCommand, which writes the schema into messageFile;
 * createMessageDefinitionsForSelectedTypes reloads that file, adds one global element and one
 * message for each type/message-name pair, runs the enabled schema passes and saves. The helper,
 * target files and option flags are shared fields, so readCobolFile must run before any top-level
 * type lookup, and importCobolDefinitions must run before message creation.
 */
package com.ibm.etools.msg.importer.cobol.command;

import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.importer.CobolException;
import com.ibm.etools.cobol.importer.ErrorMessageInfo;
import com.ibm.etools.ctc.cobol2xsd.typesimport.CobolTypeHelper;
import com.ibm.etools.ctc.cobol2xsd.typesimport.GeneralUtil;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.resource.mxsd.TraceAdapterImpl;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.Messages;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.cobol.CobolPlugin;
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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This is a high level Mapper class which links in the lower level operations
 * including the creation a message definition (.xsd/.mxsd) from a selected Cobol (.cpy) file
 */
public class MSDFromCobolOperation extends BaseOperation {

  public static final String copyright =
    "Licensed Material - Property of Example Vendor "
      + "5724-E11, 5724-E26 "
      + "(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with Example Vendor Corp.";
  
  /**
   * Trace component for info and error tracing; the user-visible outcome goes to fReport and
   * errorMessages instead.
   */
  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSDFromCobolOperation.class, "MsgModelCobolImporter");
  
  /**
   * When true, every top-level COBOL type is imported and selectedTypeName is not consulted.
   */
  private boolean fImportAllTypes = false;
  /**
   * When true, commandLineInvokeOperation replaces any caller-supplied selectedTypeAndMessageName
   * list with one entry per top-level type.
   */
  private boolean fGenMessagesForAllTypes = false;
  /**
   * Turns on the UpdateSchemaToRenderIntialValueAsDefault pass; it is also echoed in the compile
   * options report.
   */
  private boolean fRenderInitialValueAsDefault = false;
  private boolean fPreserveCaseInVariableNames = false;
  /**
   * Only schema-pass flag that starts out true, so level-88 facet generation runs unless a caller
   * turns it off.
   */
  private boolean fcreateEnumerationsForLevel88 = true;
  // default to minimum values   
  public boolean fCreateNullValuesForAllFields = false;  
  public String fNullEncodingCharacter = "";  // empty implies minimum value
  /**
   * fPaddingCharacterForString is applied only while this is true, although the character is
   * always listed in the options report.
   */
  public boolean fPaddingCharacterSettingEnabled =  false; //default to off
  public String fPaddingCharacterForString = " ";  // single space
  
  /**
   * Option values keyed by names that begin with KEY_PREFIX; preReadCobolFile copies it before
   * changing anything, so this map itself is not modified here.
   */
  private HashMap compileOptions = null;
  /**
   * Removed from the front of each option key when the options are written to the report.
   */
  private static final String KEY_PREFIX = "com.ibm.etools.cobol.COBOL_";

  private ISelection fSelection = null;
  public Combo                 fOperationList;
  
  
  private XSDSchema fXSDSchema;


  /**
   * COBOL source being imported; its name labels every diagnostic and every report error.
   */
  private IFile languageFile = null;
  /**
   * Set by the folder-based constructor or by a setter; otherwise importCobolDefinitions derives
   * it from the language file.
   */
  private IFile schemaFile = null;
  /**
   * Receives the generated schema and is the file that createMessageDefinitionsForSelectedTypes
   * loads, extends and saves.
   */
  private IFile messageFile = null;
  private boolean clearXSD = true;
  private boolean overwriteTypes = true;
  private String schemaTargetNamespace = null;
  private String xSDTypePrefix = "";
  /**
   * COBOLElements handed to the command; commandLineInvokeOperation replaces the whole list on
   * each run.
   */
  private List typesToImport = new ArrayList();
  /**
   * SelectedCobolTypeAndMessageName entries; each one produces one global element declaration and
   * one message.
   */
  private List selectedTypeAndMessageName = new ArrayList();
  
  /**
   * MSGDiagnostic entries built from parse failures in readCobolFile; replaced with an empty list
   * at the start of each commandLineInvokeOperation.
   */
  private List errorMessages = new ArrayList();
  
  // Type names to import when not all types are imported
  private List selectedTypeName = new ArrayList();
  
  
  /**
   * Holds the parsed COBOL model; readCobolFile and the pre-read retry each replace it, and every
   * top-level lookup reads it, so it must be set before those lookups.
   */
  CobolTypeHelper helper = null;
  /**
   * Created anew for messageFile on each message-creation run and shared with the null-value and
   * padding passes and the CWF representation lookup.
   */
  private MSGMessageSetHelper msetHelper = null;
  
  private MSGModelFactory msgFactory = EMFUtil.getMSGModelFactory();
  private MSGCoreModelFactory msgCoreFactory = EMFUtil.getMSGCoreModelFactory();
  
  

  private XSDFactory xsdFactory = EMFUtil.getXSDFactory();

  /**
   * Creates the operation with the target schema and message files placed in the given message set folder.
   */
  public MSDFromCobolOperation(
    IMSGReport aMsgReport,
    IFolder targetMessageSetDirectory,
    IFile aFile,
    boolean importAllTypes,
    boolean genMessagesForAllTypes) {
    // The delegated constructor stores the language file and report and leaves the compile options
    // null.
    this(aMsgReport, aFile, null);
    this.fImportAllTypes = importAllTypes;
    this.fGenMessagesForAllTypes = genMessagesForAllTypes;
    // Both targets take the source's base name inside the message set folder, e.g. ORDER.cpy gives
    // ORDER.xsd and ORDER plus the preferred message collection extension. Because they are
    // already set, importCobolDefinitions keeps them.
    this.schemaFile =
      targetMessageSetDirectory.getFile(
        new Path(aFile.getName()).removeFileExtension().addFileExtension("xsd"));
    this.messageFile =
      targetMessageSetDirectory.getFile(
        new Path(aFile.getName()).removeFileExtension().addFileExtension(
          CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()));

    this.fOperationBundle = CobolPlugin.getPlugin().getResourceBundle();
    this.fReport = aMsgReport;
  }

  /**
   * Creates the operation for the given COBOL file and compile options.
   */
  public MSDFromCobolOperation(IMSGReport aMsgReport, IFile aFile, HashMap compileOptions) {
    // The map is stored by reference, so changes the caller makes later are seen by the import and
    // by the options report.
    this.languageFile = aFile;
    this.compileOptions = compileOptions;

    this.fReport = aMsgReport;
    this.fOperationBundle = CobolPlugin.getPlugin().getResourceBundle();
  }
  
  /**
   * Builds the text for the compile options report entry: one tab-indented KEY=value line per
   * option, with KEY_PREFIX cut off, e.g. "com.ibm.etools.cobol.COBOL_EXTENSION_CPY" is shown as
   * "EXTENSION_CPY". Fixed lines for the namespace and the schema-pass settings follow. Each key
   * must be at least as long as KEY_PREFIX because substring drops that many characters, and
   * HashMap gives the option lines no fixed order.
   */
  private String compileOptionsToString() {
	StringBuffer buf = new StringBuffer();
	Iterator keysIt = compileOptions.keySet().iterator();
	String newLineStr = System.getProperty("line.separator");
	// Leading separator so the block starts on its own line after the report message text.
	buf.append(newLineStr);
	while (keysIt.hasNext()) {
		String key = (String)keysIt.next();
		String displayKey = key.substring(KEY_PREFIX.length());
		buf.append('\t');
		buf.append(displayKey);
		buf.append('=');
		buf.append(compileOptions.get(key).toString());
		buf.append(newLineStr);
	}
	buf.append('\t');
	buf.append("SCHEMA_TARGET_NAMESPACE_URI");
	buf.append('=');
	// StringBuffer writes an unset (null) namespace as the text "null".
	buf.append(schemaTargetNamespace);
	buf.append(newLineStr);
	
	buf.append('\t');
	buf.append("CREATE_DEFAULT_VALUES_FROM_INITIAL_VALUES");
	buf.append('=');
	buf.append(fRenderInitialValueAsDefault);
	buf.append(newLineStr);
	
	buf.append('\t');
	buf.append("CREATE_FACETS_FROM_LEVEL_88_VALUE_CLAUSES");
	buf.append('=');
	buf.append(fcreateEnumerationsForLevel88);
	buf.append(newLineStr);
	
	buf.append('\t');
	buf.append("CREATE_NULL_VALUES_FOR_FIELDS");
	buf.append('=');
	buf.append(fCreateNullValuesForAllFields);
	buf.append(newLineStr);
	
	buf.append('\t');
	buf.append("NULL_CHARACTER");
	buf.append('=');
	buf.append(fNullEncodingCharacter);
	buf.append(newLineStr);
	
	buf.append('\t');
	buf.append("STRING_PADDING_CHARACTER");
	buf.append('=');
	buf.append(fPaddingCharacterForString);
	buf.append(newLineStr);

	return buf.toString();
}

  /**
   * The message collection file is the single output that holds both the schema and the messages.
   */
  public IFile getTargetMessageDefinitionFile() {
	    return  messageFile ;
  }
	    
	
	public void initialize() {

      fXSDSchema = EMFUtil.getXSDFactory().createXSDSchema();
	}

  
  /**
   * Reads the COBOL file, imports the selected types and creates their message definitions.
   */
  public void commandLineInvokeOperation(IProgressMonitor monitor) {
	// Options are reported before parsing, so they appear in the report even when the source fails
	// to parse.
	fReport.addInfo("Cobol2Msg.Import.Report.Compile.Options", compileOptionsToString());	  
    // Starts a new list so diagnostics from an earlier run are not mixed with this one.
    clearErrorMessages();
    monitor.setTaskName(CobolPlugin.getMSGString("Cobol2Msg.MsgDefinition.Read.Source.File.Progress"));
    // Fills helper; the type selection below depends on it.
    readCobolFile(monitor);
    monitor.worked(5);
    monitor.setTaskName(CobolPlugin.getMSGString("Cobol2Msg.MsgDefinition.Create.Logical.Model"));
    getFirstTopLevelTypeName();
    if (!isImportAllTypes()) {
      // for each type obtain the cobol type element that corresponds to it
      // and add to a list
      List selectedTypes = new ArrayList();
      Iterator iter = getSelectedTypeName().iterator();
      while (iter.hasNext()) {
        String selectedTypeName = (String)iter.next();
        COBOLElement topLevelType = getTopLevelType(selectedTypeName);
        // A name with no matching top-level type is traced and left out, and the import goes on
        // with the remaining names.
        if (topLevelType == null) {
        	tc.error("commandLineInvokeOperation, top level type not found:" + selectedTypeName);
        	
        } else {        	
        	selectedTypes.add(topLevelType);
        }
      }
      setTypesToImport(selectedTypes);
    } else {
      setTypesToImport(getTopLevelTypes());
    }
    
    // Overwrites whatever selection the caller set, so explicit message names are lost in this
    // mode.
    if (isGenMessagesForAllTypes()) {
      List selTypeAndMessageList = new ArrayList();
      Iterator iter = getTopLevelTypes().iterator();
      while (iter.hasNext()) {
        COBOLElement cElem = (COBOLElement)iter.next();
        // Each message is named "msg_" plus the type name, e.g. type ORDER-REC gives
        // "msg_ORDER-REC", which is converted to a Java-style name later.
        SelectedCobolTypeAndMessageName selC = new SelectedCobolTypeAndMessageName(cElem.getName(), new String("msg_" + cElem.getName())); 
          selTypeAndMessageList.add(selC);
      }
      setSelectedTypeAndMessageName(selTypeAndMessageList); 
    }
      
    // Must come before message creation, which loads the schema this step writes into messageFile.
    importCobolDefinitions(monitor);
    monitor.worked(5);
    // create a message definition for each selected type and message name
    monitor.setTaskName(CobolPlugin.getMSGString("Cobol2Msg.MsgDefinition.Create.Message.Definitions"));
    createMessageDefinitionsForSelectedTypes();
    // Together with the ten units that readCobolFile reports, this method reports 5+5+5+5+5 = 25
    // units of work.
    monitor.worked(5);
  }

  /**
   * The ten-unit NullProgressMonitor task matches the two five-unit steps that
   * readCobolFile(monitor) always reports.
   */
  public void readCobolFile() {
    IProgressMonitor monitor = new NullProgressMonitor();
    monitor.beginTask("", 10);
    readCobolFile(monitor);
    monitor.done();
  }

  /**
   * Parses the language file into a new helper. Error details are gathered only when both pre-read
   * attempts fail.
   */
  public void readCobolFile(IProgressMonitor monitor) {
  	monitor.setTaskName(CobolPlugin.getMSGString("Cobol2Msg.MsgDefinition.Read.Source.File.Progress"));
    initializeServicePlugin();
    monitor.worked(5);
    // A new helper per read, so elements from an earlier file cannot remain.
    helper = new CobolTypeHelper();
    
    tc.info("Cobol2XSD2MessageAction::readCobolFile");
    tc.info("Compile Options : " + compileOptions);
    // Use the file with its extension converted to lowercase.
    {
      // Only the extension's case changes, e.g. /P/ORDER.CPY is read as /P/ORDER.cpy; the source
      // needs an extension for getFileExtension to return a value.
      String lowercaseExt = languageFile.getFullPath().getFileExtension().toLowerCase();
      IPath path = languageFile.getFullPath().removeFileExtension().addFileExtension(lowercaseExt);
      IFile tempFile = WorkbenchUtil.getFile(path);
      // true means neither the given options nor the extension-adjusted options could parse the
      // file; false leaves helper holding the parsed model.
      boolean errorsFound = preReadCobolFile(tempFile, monitor);
      if (!errorsFound) {
    	monitor.worked(5);
        return;
      }

      // Reached only after both pre-read attempts failed; the import is run again with the
      // unmodified options so that its exception can be turned into diagnostics and report errors.
      try {
      	helper.importCobol(tempFile, compileOptions);
      } catch (Exception ex) {
        // For a CobolException, two diagnostics are kept, one for the exception message and one
        // for its note, and the report gets the note followed by one line per parser error.
        if (ex instanceof CobolException) {
                CobolException cobolExcp = (CobolException) ex;	        	
	        	MSGDiagnostic error = new MSGDiagnostic(languageFile.getName(), ex.getMessage(), 2);
	        	errorMessages.add(error);		        	
	        	MSGDiagnostic errorDetails = new MSGDiagnostic(languageFile.getName(), cobolExcp.getMessageNote(), 0);
	        	errorMessages.add(errorDetails);
                String errorStr = "\n";
	        	Object[] errorMsgArray = cobolExcp.getErrorMessagesVector().toArray();	        	
	        	for (int i = 0; i < errorMsgArray.length; i++) {
                  ErrorMessageInfo errMsgInfo = (ErrorMessageInfo)errorMsgArray[i];
          		  String errorMsg = "Line No : " + errMsgInfo.getLineNumberint() +  "  " +  errMsgInfo.getMessageString();
          		  errorStr = errorStr + errorMsg + "\n";
   	        	  new MSGDiagnostic(languageFile.getName(), errorMsg, 1);	        	    
	        	}
        	
    	fReport.addError(234, languageFile.getName(), cobolExcp.getMessageNote() + errorStr);
        } else {
          // Any other exception gives two report errors plus a situation and reason diagnostic
          // pair taken from message 231 for this file.
          fReport.addError(240, languageFile.getName());
          fReport.addError(256, ex.getMessage());
          // Create a diagnostics object
          MSGDiagnostic error =
        	new MSGDiagnostic(languageFile.getName(), Messages.getInstance().getSituation(231,new String[]{languageFile.getName()}), 2);
          errorMessages.add(error);		        	
          MSGDiagnostic errorDetails =
            new MSGDiagnostic(languageFile.getName(), Messages.getInstance().getReason(231,new String[]{languageFile.getName()}), 0);
          errorMessages.add(errorDetails);

          tc.error("Cobol2XSD2MessageAction::readCobolFile" + ex.toString(), new Object[]{ex});
        }
      } finally {
    	  // Runs whether the import succeeds or fails, so this path also ends at ten units.
    	  monitor.worked(5);
      }

    }

  }
  
  /**
   * Tries to parse the file twice and reports whether both attempts failed. The second attempt
   * switches the extension option to the one suited to cpy, ccp, cbl or cob files; any other
   * extension is retried with the same options.
   */
  public boolean preReadCobolFile(IFile tempFile, IProgressMonitor monitor) {
    
    // Works on a copy so the extension switches never reach compileOptions or the options report.
    HashMap preReadCompileOptions = new HashMap();
    preReadCompileOptions.putAll(compileOptions);

    try {
      //Import attempt using the standard compile options
      helper.importCobol(tempFile, preReadCompileOptions);
      return false;
    } catch (Exception ex) {
      tc.info("Cobol2XSD2MessageAction::preReadCobolFile compile options" + preReadCompileOptions);
      tc.info("Cobol2XSD2MessageAction::preReadCobolFile" + ex.toString());
      // if unable to read, retry with the compile option for the file extension switched
      helper = new CobolTypeHelper();
      // Lower-casing makes the comparisons below match regardless of how the extension is written.
      String fileExtn = tempFile.getFullPath().getFileExtension().toLowerCase();
      if (fileExtn.equals("cpy")) {
        preReadCompileOptions.get("com.ibm.etools.cobol.COBOL_EXTENSION_CPY");
        // if the file extension is "cpy" it is considered a free form file (set contents of switch to FP)
        preReadCompileOptions.put("com.ibm.etools.cobol.COBOL_EXTENSION_CPY","FP");
      }
      if (fileExtn.equals("ccp")) {
          preReadCompileOptions.get("com.ibm.etools.cobol.COBOL_EXTENSION_CCP");
          // if the file extension is "ccp" it is considered a Data structure file (set switch to DS)
          preReadCompileOptions.put("com.ibm.etools.cobol.COBOL_EXTENSION_CCP","DS");
      }
        if (fileExtn.equals("cbl")) {
          preReadCompileOptions.get("com.ibm.etools.cobol.COBOL_EXTENSION_CBL");
          // if the file extension is "cbl" it is considered a DB2 structure file (set contents of switch to DS)
          preReadCompileOptions.put("com.ibm.etools.cobol.COBOL_EXTENSION_CBL","DS");
      }
      if (fileExtn.equals("cob")) {
          preReadCompileOptions.get("com.ibm.etools.cobol.COBOL_EXTENSION_COB");
          // if the file extension is "cob" it is considered a data structure file (set contents of switch to DS)
        preReadCompileOptions.put("com.ibm.etools.cobol.COBOL_EXTENSION_COB","DS");
      }
      tc.info("Cobol2XSD2MessageAction::preReadCobolFile " +
          "Try reading file again after switching the compile option for file extensions:  " + preReadCompileOptions);
      try {
        helper.importCobol(tempFile, preReadCompileOptions);
        return false;
      } catch (Exception ex1) {
        tc.info("Cobol2XSD2MessageAction::preReadCobolFile " +
            "Error still exists after switching compile options for file extension: " + preReadCompileOptions );
        tc.info("Cobol2XSD2MessageAction::preReadCobolFile" + ex1.toString());
        // Both attempts failed; the caller then repeats the import to collect error details.
        return true;

      }
    }
  }

  /**
   * Returns the first top-level element's name, or the plugin's default complex type name when
   * there are no elements or the first one is not a COBOLElement.
   */
  public String getTypeNameToImport() {
    List elements = helper.getCobolTopElements();
    // Set up default Values
    for (int i = 0; i < elements.size(); i++) {
      if (elements.get(i) instanceof COBOLElement)
        System.out.println("Top Element : " + ((COBOLElement) elements.get(i)).getName());
    }
    String typeName = CobolPlugin.getPlugin().getString("Cobol2Msg.ComplexTypeName");
    if (!elements.isEmpty()) {
      if (elements.get(0) instanceof COBOLElement)
        typeName = ((COBOLElement) elements.get(0)).getName();
    }
    return typeName;
  }

  /**
   * Keeps only the COBOLElement entries of the helper's top elements, in their original order, in
   * a new list on every call.
   */
  public List getTopLevelTypes() {
    List topLevelTypes = new ArrayList();
    List elements = helper.getCobolTopElements();
    CobolPlugin.getPlugin().getString("Cobol2Msg.ComplexTypeName");
    for (int i = 0; i < elements.size(); i++) {
      if (elements.get(i) instanceof COBOLElement)
    	topLevelTypes.add(elements.get(i));
    }
    return topLevelTypes;
  }
  
  
  /**
   * Linear search by exact, case-sensitive name; the first match wins and null means no match. The
   * list is rebuilt from helper on every call.
   */
  public COBOLElement getTopLevelType(String typeName) {
    List topLevelTypes = getTopLevelTypes();
    for (int i = 0; i < topLevelTypes.size(); i++) {
      COBOLElement topLevelType = (COBOLElement)topLevelTypes.get(i);
      if (topLevelType.getName().equals(typeName)) { 
        return topLevelType;
      }
    }
    return null;
  }
  
  /**
   * Gives null when the parsed file has no top-level COBOLElement.
   */
  public String getFirstTopLevelTypeName() {
    List topLevelTypes = getTopLevelTypes();
    // Set up default Values
    String typeName = null;
    if (!topLevelTypes.isEmpty()) {
      typeName = ( (COBOLElement) topLevelTypes.get(0)).getName();
    }
    return typeName;
  }

  public void printTypeNames(List types) {
    for (int i = 0; i < types.size(); i++) {
    }
  }

  /**
   * Configures the schema-generating command, then creates and saves its resource.
   */
  public void importCobolDefinitions(IProgressMonitor monitor) {
    CobolPlugin.getPlugin().getString("Cobol2Msg.NewBindingName");
    // The command receives the same list that getTypesToImport returns.
    Cobol2XSD2MessageCommand cmd = new Cobol2XSD2MessageCommand();
    cmd.setTypesFile(languageFile);
    cmd.setTypes(getTypesToImport());
    printTypeNames(getTypesToImport());
    languageFile.getName().substring(0, languageFile.getName().lastIndexOf('.'));
    languageFile.getParent();
    // Derived names only fill targets that are still null, e.g. /P/ORDER.cpy gives /P/ORDER.xsd in
    // the same folder.
    if (schemaFile == null) {
      schemaFile = getABCFileFromDEFFile(languageFile, "xsd");
    }
    if (messageFile == null) {
      messageFile =getABCFileFromDEFFile(languageFile, CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension());
    }
    // The command writes into messageFile, which is the file that
    // createMessageDefinitionsForSelectedTypes loads afterwards.
    cmd.setSchemaFile(messageFile);
    cmd.setClearXSD(isClearXSD());
    cmd.setOverwriteTypes(isOverwriteTypes());
    cmd.setSchemaTargetNS(getSchemaTargetNamespace());
    cmd.setXSDTypePrefix(getXSDTypePrefix());
    // Fixed choices: nested rather than flat output, with group references turned on.
    cmd.setGenerateFlat(false);
    cmd.setGenerateGroupRefs(true);
    cmd.setPreserveCase(fPreserveCaseInVariableNames);
    try {
      cmd.createResource(monitor);
      cmd.saveResource(monitor);
    } catch (org.eclipse.core.runtime.CoreException e) {
      TraceAdapterImpl.writeMsg(
        4,
        e.getMessage(),
        e);
    }
  }
  
  /**
   * Loads the collection written by the import and adds a global element and an MRMessage for each
   * selected pair. It then runs the enabled schema passes and the fix-up, checks CWF alignment and
   * saves. Any exception skips the save and is reported as error 231 together with the exception.
   */
  public void createMessageDefinitionsForSelectedTypes() {
    // Bound to messageFile, so it must be called after the target file is fixed.
    this.msetHelper = new MSGMessageSetHelper(messageFile);
    try {
      MRMsgCollection msgCol = msetHelper.getResourceSetHelper().loadMRMsgCollection(messageFile);
      XSDSchema xsdSchema = msgCol.getXSDSchema();
      // Incremental updating stays off while declarations are added and the passes run; it is
      // switched back on only after all of them have finished.
      if (xsdSchema.isIncrementalUpdate()) {
        xsdSchema.setIncrementalUpdate(false);
      }
      Iterator selTypeAndMsgName = getSelectedTypeAndMessageName().iterator();
      while (selTypeAndMsgName.hasNext()) {
        SelectedCobolTypeAndMessageName sel = (SelectedCobolTypeAndMessageName)selTypeAndMsgName.next();
        // add a global element declaration of references the selected type 
        XSDElementDeclaration elemDecl = xsdFactory.createXSDElementDeclaration();
        // The selected message name is converted, so the element name can differ from the text the
        // user chose.
        elemDecl.setName(GeneralUtil.getInstance().getJavaNameFromXMLName(sel.getMessageName()));
        
        //The prefix is appended for the type inorder to make the element use a type in current schema
        elemDecl.setTypeDefinition(getXSDComplexType(xsdSchema, getXSDTypePrefix() + GeneralUtil.getInstance().getJavaNameFromXMLName(sel.getTypeName())));
        // The logged names come from the declaration, so they show the converted and prefixed
        // forms.
        fReport.addInfoObject("Cobol2Msg.Import.Report.Create.Global.Element", elemDecl.getName(), elemDecl.getType().getName());
        // append the declaration to the current schema
        xsdSchema.getContents().add(elemDecl);
        // Create Message and save into the file 
        fReport.addInfoObject("Cobol2Msg.Import.Report.Create.Msg", elemDecl.getName(), elemDecl.getName());
        	    // The global element is found or created for the new declaration, and one new
        	    // MRMessage pointing at it is added to the collection.
        	    MRMapperHelper mrHelper = new MRMapperHelper(msgCol);
        	    MRGlobalElement mrElem = mrHelper.getOrCreateAndAddMRGlobalElement(elemDecl);
                MRMessage mrMsg = msgCoreFactory.createMRMessage();
                mrMsg.setMessageDefinition(mrElem);
                msgCol.getMRMessage().add(mrMsg);
      }
      
      // Apply the optional schema updates that were selected
      if (isRenderInitialValueAsDefault()) {
        // Optional passes run in a fixed order after every element exists: initial values,
        // level-88 facets, null values, then padding.
        UpdateSchemaToRenderIntialValueAsDefault updSchema = new UpdateSchemaToRenderIntialValueAsDefault(msgCol);
        updSchema.update();
      }
      
      if (isCreateEnumerationsForLevel88()) {
        GenerateFacetsForLevel88 updSchema = new GenerateFacetsForLevel88(msgCol, getReport());
        updSchema.update();
      }
      
	  if (isCreateNullValuesForAllFields()) {
		UpdatelEncodingNullValueAndSetElementsToNillable updSchema = new UpdatelEncodingNullValueAndSetElementsToNillable(msgCol, getNullEncodingCharacter(), msetHelper, getReport());
	    updSchema.update(); 
	  }
      
      if (isPaddingCharacterSettingEnabled()) {
      	SetPaddingCharacter updSchema = new SetPaddingCharacter(msgCol, msetHelper, getReport());
        updSchema.setPaddingCharacterForString(getPaddingCharacterForString());
        updSchema.update();
      }
      
      // Fix up the inconsistencies in the generated XSD
      FixUpInconsistenciesInGeneratedXSD fixInconsistencies = new FixUpInconsistenciesInGeneratedXSD(msgFactory, msgCol);
      // The fix-up runs on every call, after whichever optional passes were enabled.
      fixInconsistencies.update();
      
      // put back the schema to continuous updates. 
      if (!xsdSchema.isIncrementalUpdate())    
        xsdSchema.setIncrementalUpdate(true);
      // A single updateElement call after incremental updating is back on, instead of one update
      // for each change.
      xsdSchema.updateElement();
      
      // Alignment is checked only when the message set has a CWF representation, and only the
      // first one is used.
      List cwfRepList = this.msetHelper.getMRCWFMessageSetRep();
      if (!cwfRepList.isEmpty()) {
    	  MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep)cwfRepList.get(0);
          // Check the CWF alignment of each global complex type and warn where not all fields are numeric
    	  List globalTypesList = XSDHelper.getSchemaHelper().getGlobalComplexTypes(xsdSchema);
    	  Iterator globalTypesIter = globalTypesList.iterator();
    	  while (globalTypesIter.hasNext()) {
    	    // A new alignment helper and checker are built for each global complex type.
    	    MRUpdateCWFAlignmentHelper alignHelper = new MRUpdateCWFAlignmentHelper(this.msgFactory, msgCol, xsdSchema, cwfRep); 
    	    MRUpdateCWFAlignmentHelper.MRCWFAlignmentChecker alignChecker = alignHelper.new MRCWFAlignmentChecker(this.msgFactory, msgCol, xsdSchema, cwfRep);
    	    
    	    XSDComplexTypeDefinition type = (XSDComplexTypeDefinition)globalTypesIter.next();
    	    alignChecker.check(type);
    	    if (!alignChecker.areAllFieldsNumeric()) {
    	      this.fReport.addWarning(239, type.getName());	
    	    }
    	  } //End while
      } //End if cwfRepList
      
      // Reached only when every step above succeeded; the collection is saved back to the same
      // file it was loaded from.
      this.msetHelper.getResourceSetHelper().saveEMFFile(msgCol, this.messageFile);

    } catch (Exception e) {
      TraceAdapterImpl.writeMsg(4,e.getMessage(), e);
      fReport.addError(231,this.languageFile.getName());
      fReport.addException("MSDFromCobolOperation::createMessageDefinitionsForSelectedType", e);
    }    
  }
  
  /**
   * Exact, case-sensitive match over the global complex types, returning null when none matches;
   * e.g. prefix "X" with type "ORDER_REC" looks for "XORDER_REC".
   */
  public XSDTypeDefinition getXSDComplexType(XSDSchema xsdSchema, String typeName) {
    List globalTypesList = XSDHelper.getSchemaHelper().getGlobalComplexTypes(xsdSchema);
    Iterator typeDefinitions = globalTypesList.iterator();
    while (typeDefinitions.hasNext()) {
      XSDTypeDefinition xsdTypeDefinition = (XSDTypeDefinition)typeDefinitions.next();
      if (xsdTypeDefinition.getName().equals(typeName))
        return xsdTypeDefinition;
    }
    return null;
  }
  
  private void initializeServicePlugin() {

  }

	public IFile getLanguageFile() {
		return languageFile;
	}

	public void setLanguageFile(IFile languageFile) {
		this.languageFile = languageFile;
	}

	public IFile getSchemaFile() {
		return schemaFile;
	}

	public void setSchemaFile(IFile schemaFile) {
		this.schemaFile = schemaFile;
	}
	
	public void setMessageFile(IFile messageFile) {
		this.messageFile = messageFile;
	}
	
	/**
	 * Keeps the folder and base name and swaps the extension, e.g. /P/ORDER.cpy with "xsd" gives
	 * /P/ORDER.xsd. A NullPointerException while building the path gives null.
	 */
	public IFile getABCFileFromDEFFile(IFile source, String targetExtension) {
	    try {
      	IPath targetPath = source.getFullPath().removeFileExtension().addFileExtension(targetExtension);
        return WorkbenchUtil.getFile(targetPath);
	    } catch (java.lang.NullPointerException e) {
		    return null;
	    }	  
    }
	public boolean isClearXSD() {
		return clearXSD;
	}
	
    public boolean isOverwriteTypes() {
		return overwriteTypes;
	}
    public String getSchemaTargetNamespace() {
		return schemaTargetNamespace;
	}
    public String getXSDTypePrefix() {
		return xSDTypePrefix;
	}
    public void setClearXSD(boolean clearXSD) {
		this.clearXSD = clearXSD;
	}
    public void setOverwriteTypes(boolean overwriteTypes) {
		this.overwriteTypes = overwriteTypes;
	}
    public void setSchemaTargetNamespace(String schemaTargetNamespace) {
		this.schemaTargetNamespace = schemaTargetNamespace;
	}
    public void setXSDTypePrefix(String typePrefix) {
		this.xSDTypePrefix = typePrefix;
	}

	/**
	 * Returns the stored list itself, so changes made through it affect the import.
	 */
	public List getTypesToImport() {
		return this.typesToImport;
	}
	protected void setTypesToImport(List typesToImport) {
		this.typesToImport = typesToImport;
	}



	public List getSelectedTypeAndMessageName() {
		return selectedTypeAndMessageName;
	}
	public void setSelectedTypeAndMessageName(
		List selectedTypeAndMessageName) {
		this.selectedTypeAndMessageName = selectedTypeAndMessageName;
	}
	
	/**
	 * Pairs a COBOL top-level type name with the name of the message to create for it; both names
	 * are converted before they are used in the schema.
	 */
	public class SelectedCobolTypeAndMessageName {
        public static final String copyright =
          "Licensed Material - Property of Example Vendor "
            + "5724-E11, 5724-E26 "
            + "(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor Corp.";
		private String typeName;
		private boolean selected;
		private String messageName;
				
		/**
		 * Every new pair starts unselected.
		 */
		public SelectedCobolTypeAndMessageName(String typeName, String msgName) {
		  this.typeName = typeName;
		  this.selected = false;
		  this.messageName = msgName;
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
  
  /**
   * Runs the import and reports any failure.
   */
    protected void executeOperation(IProgressMonitor monitor) throws CoreException {
    
    try {
      // Begins a 25-unit task. Any exception becomes error 231 for the language file plus the
      // exception, and done() runs on every path.
      monitor.beginTask("", 25);
      
      commandLineInvoke(monitor);
      
    } catch (Exception exe) {
        fReport.addError(231,
		  this.languageFile.getName());
        fReport.addException("MSDFromCobolOperation::executeOperation", exe);
    
    } finally {
  	  monitor.done();
    }   
  } 

	/**
	 * The live list; clearErrorMessages swaps in a new one, so a reference taken earlier keeps the
	 * old entries.
	 */
	public List getErrorMessages() {
		return errorMessages;
	}
	
	public void setErrorMessages(List errorMessages) {
		this.errorMessages = errorMessages;
	}

	/**
	 * Replaces the list rather than emptying it, which leaves lists already handed out unchanged.
	 */
	public void clearErrorMessages() {
		this.errorMessages = new ArrayList();
	}

	public boolean isGenMessagesForAllTypes() {
		return fGenMessagesForAllTypes;
	}

	public boolean isImportAllTypes() {	  
	  return fImportAllTypes;
	}

	public void setGenMessagesForAllTypes(boolean genMessagesForAllTypes) {
		this.fGenMessagesForAllTypes = genMessagesForAllTypes;
	}

	public void setFImportAllTypes(boolean importAllTypes) {
	  this.fImportAllTypes = importAllTypes;
	}

	public void setRenderInitialValueAsDefault(boolean renderInitialValueAsDefault) {
	  this.fRenderInitialValueAsDefault = renderInitialValueAsDefault;
	}

	public boolean isRenderInitialValueAsDefault() {
	  return fRenderInitialValueAsDefault;
	}

	public List getSelectedTypeName() {
		return selectedTypeName;
	}
	
	public void setSelectedTypeName(List selectedTypeName) {
		this.selectedTypeName = selectedTypeName;
	}

	public boolean isPreserveCaseInVariableNames() {
		return fPreserveCaseInVariableNames;
	}
	
	public void setPreserveCaseInVariableNames(boolean preserveCaseInVariableNames) {
		this.fPreserveCaseInVariableNames = preserveCaseInVariableNames;
	}
	
	public boolean isCreateEnumerationsForLevel88() {
		return fcreateEnumerationsForLevel88;
	}
	
	public void setCreateEnumerationsForLevel88(boolean b) {
		this.fcreateEnumerationsForLevel88 = b;
	}

	public boolean isCreateNullValuesForAllFields() {
		return fCreateNullValuesForAllFields;
	}

	public void setCreateNullValuesForAllFields(boolean createNullValuesForAllFields) {
		this.fCreateNullValuesForAllFields = createNullValuesForAllFields;
	}

	public String getNullEncodingCharacter() {
		return fNullEncodingCharacter;
	}
	
	public void setNullEncodingCharacter(String nullEncodingCharacter) {
		this.fNullEncodingCharacter = nullEncodingCharacter;
	}
	
	public String getPaddingCharacterForString() {
		return fPaddingCharacterForString;
	}
	
	public void setPaddingCharacterForString(String paddingCharacterForString) {
		this.fPaddingCharacterForString = paddingCharacterForString;
	}
	
	
	public boolean isPaddingCharacterSettingEnabled() {
		return fPaddingCharacterSettingEnabled;
	}
	
	public void setPaddingCharacterSettingEnabled(boolean paddingCharacterSettingEnabled) {
		this.fPaddingCharacterSettingEnabled = paddingCharacterSettingEnabled;
	}
	

}
