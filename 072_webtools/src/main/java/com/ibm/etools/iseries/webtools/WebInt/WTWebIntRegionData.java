/*
 * Holds and reconciles the wizard state for a web-interaction region backed by a PCML program, a
 * JavaBean or no program. Each mode owns its own parm and mapping sets, and the setToUse methods
 * point the active references at one of them, so generic getters and UpdateParms act on the
 * current mode. Parms are rebuilt from the PCML tree or the bean's visual page fields, reusing
 * existing parms and mappings where they still match. Output parms also carry per-page copies that
 * follow generated page renames and additions. DOM, parser and template models are tracked so
 * their references can be released.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.pcmlmodel.PcmlElement;
import com.ibm.etools.iseries.pcmlmodel.PcmlProgram;
import com.ibm.etools.iseries.pcmlmodel.PgmCallConfigurator;
import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.iseries.webtools.javabean.JBViewBeanDataUtil;
import com.ibm.etools.iseries.webtools.javabean.WTFormVisualPageData;
import com.ibm.etools.iseries.webtools.javabean.WTJBInputFormVisualPageData;
import com.ibm.etools.iseries.webtools.javabean.WTJBRegionData;
import com.ibm.etools.iseries.webtools.javabean.WTJBResultsFormVisualPageData;
import com.ibm.etools.iseries.webtools.template.commands.PageTemplateCommandInfoWrapper;
import com.ibm.etools.webpage.template.wizards.model.StaticApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethodParameter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethodParameter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethodResult;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBProperty;
import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTFieldData;
import com.ibm.etools.webtools.wizards.util.RGB;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;


public class WTWebIntRegionData extends WTJBRegionData {

	public static final String Copyright = "(C) Copyright Example Software 2002, 2006  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Display strings for the two form-bean scope choices, request first and session second; the
	 * chosen scope itself is kept as the boolean formBeanRequestScope, not as an index into this
	 * array.
	 */
	public static final String[] formScopes = { WebIntResources.Form_Scope_Request, WebIntResources.Form_Scope_Session };
	public static final String FORMBEAN_PACKAGE_SUFFIX = "forms"; //$NON-NLS-1$
	public static final String ACTION_PACKAGE_SUFFIX = "actions"; //$NON-NLS-1$
	public static final String BEAN_PACKAGE_SUFFIX = "beans"; //$NON-NLS-1$
	/**
	 * Internal state tracking
	 */
	protected boolean wtFromWIT = false;
	/**
	 * Created on first use by getJBViewBean, which the constructor calls first; every visual page
	 * data and error-page accessor in this class goes through it.
	 */
	protected JBViewBeanDataUtil currBeanDataUtil = null;
	/**
	 * Active input and output sets, null until a getter creates an empty one or a setToUse method
	 * points them at a mode's own set; after that, edits through these references change that
	 * mode's data.
	 */
	protected WTPagesData wtInputPagesData = null;
	protected WTPagesData wtOutputPagesData = null;
	protected WTParmsData wtInputParmsData = null;
	protected WTParmsData wtOutputParmsData = null;
	protected WTMappingsData wtInputMappingsData = null;
	protected WTMappingsData wtOutputMappingsData = null;
	/**
	 * One shared parser returned by getVCTParser(); the table keeps a separate parser per page
	 * name, created by getVCTParser(String) and dropped by releaseVCTParser, savePageModels or
	 * releasePageModels.
	 */
	protected WebUIParser _vctparser = null;
	protected Hashtable _htvctparsers = new Hashtable();
	
	/**
	 * Bean input parms built by the setupJBInputParms methods and reconciled in
	 * updateJBInputParms, which finally resets it to match the bean input parm set.
	 */
	protected Vector iParms = new Vector();
	protected Vector oParms = new Vector();
	/**
	 * Collected method fields; setupJBResultParms may also add selected plain form fields, which
	 * is why the method-typed findSimlar checks each entry's type before comparing ids.
	 */
	protected Vector methods = new Vector();
	/**
	 * Returned as an array by getFiles; setFiles replaces the whole Vector, so later addFile calls
	 * go into the caller's Vector.
	 */
	protected Vector files = new Vector();
	
	protected Vector beanFiles = new Vector();
	protected Vector actionFiles = new Vector();
	protected Vector formFiles = new Vector();
	protected String wtErrorNoErr = ""; //$NON-NLS-1$
	protected String wtErrorLib = ""; //$NON-NLS-1$
	protected String wtErrorMsgFile = ""; //$NON-NLS-1$
	protected String wtErrorPropFile = ""; //$NON-NLS-1$
	protected boolean wtInvalidateSession = false;
	protected boolean wtTerminateConnection = false;
	protected boolean _bGenWebSvcBean = false;
	protected boolean ResultFormToBeMade = false;
	protected boolean InputFormToBeMade = false;
	protected boolean HaveErrorPage = false;
	protected String ErrorPage = ""; //$NON-NLS-1$
	protected boolean bMigrate;
	
	/**
	* Static program data
	*/

	protected WTParmsData wtBeanInputParmsData = new WTParmsData();

	protected WTParmsData wtBeanOutputParmsData = new WTParmsData();

	protected WTMappingsData wtBeanInputMappingsData = new WTMappingsData();

	protected WTMappingsData wtBeanOutputMappingsData = new WTMappingsData();

	protected WTParmsData wtNoProgramInputParmsData = new WTParmsData();
	
	/**
	 * Same object as the input set, so in no-program mode input and output parms are one shared
	 * collection; the no-program mappings below are aliased the same way.
	 */
	protected WTParmsData wtNoProgramOutputParmsData = this.wtNoProgramInputParmsData;

	protected WTMappingsData wtNoProgramInputMappingsData = new WTMappingsData();

	protected WTMappingsData wtNoProgramOutputMappingsData = this.wtNoProgramInputMappingsData;

	/**
	 * Null until setPCMLConfigurator runs; generatePCMLFiles creates it on demand, while
	 * setupPCMLParms, getPCMLProgramName and setPCMLCurrentProgram return early or empty while it
	 * is null.
	 */
	protected PgmCallConfigurator pgCfg = null;

	protected WTParmsData wtPCMLInputParmsData = new WTParmsData();

	protected WTParmsData wtPCMLOutputParmsData = new WTParmsData();

	protected WTMappingsData wtPCMLInputMappingsData = new WTMappingsData();

	protected WTMappingsData wtPCMLOutputMappingsData = new WTMappingsData();
	
	protected String witPrefix = ""; //$NON-NLS-1$
	
	protected WebInteraction wint = null;
	
	/**
	 * Program-type codes stored in type; type starts as PCML and is changed only by the three
	 * setToUse methods.
	 */
	static final int NOPGM = 0;
	static final int BEAN = 1;
	static final int PCML = 2;
	public static final String INPUTKEY = "Input_Form_UI_"; //$NON-NLS-1$
	public static final String OUTPUTKEY = "Result_Form_UI_"; //$NON-NLS-1$
	protected int type = PCML;
	protected String WTURLTemplate = ""; //$NON-NLS-1$
	
	// for struts project
	protected ArrayList _arrlStrutsOutputPages = null;
	protected ArrayList _arrlStrutsInputPages = null;
	protected ArrayList _arrlStrutsGenInputPages = null;
	protected ArrayList _arrlStrutsGenOutputPages = null;
	
	// for struts RA project
	protected String _strRaJndiName = ""; //$NON-NLS-1$
	
	/**
	 * Form bean class and variable names derived by setWitPrefix; they stay null until a non-empty
	 * prefix is set.
	 */
	protected String _strWitInputFormName = null;
	protected String _strWitInputFormVarName = null;
	protected String _strWitOutputFormName = null;
	protected String _strWitOutputFormVarName = null;
	
	protected ArrayList _allUniqueLinkedInputFieldNames = null;
	protected ArrayList _allUniqueLinkedOutputFieldNames = null;
	
	protected ArrayList _allInputPageNames = null;
	protected ArrayList _allOutputPageNames = null;
	protected ArrayList _allOutputPagePair = new ArrayList();
	protected String _strutsInputPage = ""; //$NON-NLS-1$
	protected ArrayList _strutsOutputPages = new ArrayList();
	/**
	 * Created once, bound to this object, on the first call to getPropertyResourceHandler.
	 */
	protected PropertyResourceHandler _prh = null;
	
	// store the request/session binding option selected on the WIT input spec page
	protected boolean formBeanRequestScope = true;
	
	// store the java package prefix for generated beans/forms/actions
	protected String javaPackagePrefix = ""; //$NON-NLS-1$
	
	protected String beanPathStr = ""; //$NON-NLS-1$
	protected String actionPathStr = ""; //$NON-NLS-1$
	protected String formPathStr = ""; // java path strings for bean, action, form respectively //$NON-NLS-1$
	
	// template flag
	protected boolean useTemplate = false;
	
	protected Hashtable JSPModelTable = new Hashtable();
	protected Hashtable JSPTemplateInfoTable = new Hashtable();
	
	// store the model of selected Web regions source file
	protected IDOMModel selectedSourceFileModel = null;
	
	// instance of StaticApplyTemplateDataModel. Used when loading template and applying template.
	protected StaticApplyTemplateDataModel templateDataModel = null;
	/**
	 * Keys are page model objects and values the caller's decision whether to apply the template
	 * to that page; setDoApplyTemplateFrag overwrites an existing key.
	 */
	protected HashMap doApplyTemplateFrag = new HashMap(); // Map<pageModelObject, shouldApplyTemplateBln>
	protected List applyErrorFiles;
	
	protected boolean isTemplateRefreshed = false;
	protected boolean isJSPModelChanged = false;
	
	//maintain generated jsp page names for outgen project
	protected ArrayList allGenPageNames = null;
	
	protected NewInputSpecPage inputSpecPage = null;
	protected NewOutputSpecPage outputSpecPage = null;
	
	// dyna forward suggested page name handling
	protected ArrayList _genInputPageNames = new ArrayList(); // generated page names for form beans i.e. Forms (file name only with extension)
	protected ArrayList _genOutputPageNames = new ArrayList(); // generated page names for form beans i.e. Forms (file name only with extension)
	protected ArrayList _genOutputPagePair = new ArrayList(); // generated output page pair for form beans i.e. Forms (file name only with extension)
	
	protected WTParmsData wtOtherOutputParmsData = null;
	protected boolean MultipleResultFormToBeMade = false;
	protected boolean GenOutPagesChanged = false;
	/**
	 * Rename entries are WTPair objects whose first value is the old page name and second the new
	 * one; the add list holds plain names of newly added result pages. Both steer the multi-page
	 * resync in createPCMLParm and setupJBResultParms.
	 */
	protected ArrayList _genOutRenamePages = new ArrayList();
	protected ArrayList _genOutAddPages = new ArrayList();
	protected String wtVersion = ""; //$NON-NLS-1$
	protected String _projectContextRoot = ""; //$NON-NLS-1$
	protected boolean inputPageMsgCtrl = false;
	protected boolean isInputMsgCtrl = false;
	
	protected String strSubfolder = null;
	
	/**
	 * Constructor
	 * 
	 */
	public WTWebIntRegionData() {
		// The superclass must be built before getJBViewBean runs, because the helper is created
		// with a reference to this object; both visual pages then get a white background of (255,
		// 255, 255).
		super();
		
		WTFormVisualPageData temp = (WTFormVisualPageData)getJBViewBean().getInputFormVisualPageData();
		temp.setBackgroundColor(new RGB(255,255,255));
		
		temp = (WTFormVisualPageData)getJBViewBean().getResultsFormVisualPageData();
		temp.setBackgroundColor(new RGB(255,255,255));
		
		_vctparser = new WebUIParser();
	}
	
	public String getWitPrefix(){
		return witPrefix;
	}
	
	/**
	 * Stores the prefix and, when it is non-empty, derives the four form names by upper-casing
	 * only its first character. Example: order gives OrderInputForm, fOrderInputForm,
	 * OrderOutputForm and fOrderOutputForm; a one-character prefix x gives XInputForm and
	 * fXInputForm. A null or empty prefix is stored but leaves previously derived names unchanged.
	 */
	public void setWitPrefix(String prefix){
		witPrefix = prefix;
		if (witPrefix != null && witPrefix.length() > 0) {
			String strTemp = ""; //$NON-NLS-1$
			if (witPrefix.length() == 1) {
				strTemp = prefix.toUpperCase();
			} else {
				strTemp = prefix.toUpperCase().charAt(0) + prefix.substring(1);
			}
			_strWitInputFormName = strTemp + "InputForm"; //$NON-NLS-1$
			_strWitInputFormVarName = "f" + _strWitInputFormName; //$NON-NLS-1$
			_strWitOutputFormName = strTemp + "OutputForm"; //$NON-NLS-1$
			_strWitOutputFormVarName = "f" + _strWitOutputFormName; //$NON-NLS-1$
		}
	}
	
	
	public NewInputSpecPage getInputSpecPage() {
		return inputSpecPage;
	}
	
	public void setInputSpecPage(NewInputSpecPage page) {
		inputSpecPage = page;
	}
	
	public NewOutputSpecPage getOutputSpecPage() {
		return outputSpecPage;
	}
	
	public void setOutputSpecPage(NewOutputSpecPage page) {
		outputSpecPage = page;
	}

	/**
	 * @return Returns the _vctparser.  For _vctparser, we are using one parser from TaskList.  No apply template for JavaBean Region.
	 */
	public WebUIParser getVCTParser() {
		return _vctparser;
	}

	/**
	 * @return Returns the _vctparser. For _htvctparsers, we are using one parser for each page.  
	 * It is needed in applyTemplateToSources().
	 */
	public WebUIParser getVCTParser(String pagename) {
		WebUIParser vctparser = null;
		vctparser = (WebUIParser)_htvctparsers.get(pagename);
		if (vctparser == null) {
			vctparser = new WebUIParser();
			_htvctparsers.put(pagename, vctparser);
		}
		return vctparser;
	}
	
	/**
	 * release the parser of specified page.
	 * @param pagename: the page name
	 */
	public void releaseVCTParser(String pagename) {
		WebUIParser vctparser = null;
		vctparser = (WebUIParser)_htvctparsers.get(pagename);
		if (vctparser != null) {
			vctparser.releaseModelFromEdit();
			_htvctparsers.remove(pagename);
			vctparser = null;
		}
	}
	
	/**
	 * save model of each page.
	 * @throws IOException
	 * @throws CoreException
	 */
	protected void savePageModels() throws IOException, CoreException {
		WebUIParser vctparser = null;
		for (Iterator i = _htvctparsers.values().iterator(); i.hasNext();) {
			vctparser = (WebUIParser) i.next();
			vctparser.saveModel(getProjectContextRoot());
		}
		_htvctparsers.clear();  // if models for page are saved, get new models later
	}
	
	
	/**
	 * release model of each page.
	 */
	protected void releasePageModels() {
		WebUIParser vctparser = null;
		for (Iterator i = _htvctparsers.values().iterator(); i.hasNext();) {
			vctparser = (WebUIParser) i.next();	
			vctparser.releaseModelFromEdit();
		}
		_htvctparsers.clear();  // if model for page is released, get new model later
	}

	
	/**
	 * @return Returns the wtFromWIT.
	 */
	public boolean isFromWIT() {
		return wtFromWIT;
	}
	
	
	
	/**
	 * @param _wint The WebInteraction to set.
	 */
	public void setWInt(WebInteraction _wint) {
		this.wint = _wint;
	}
	/**
	 * @return Returns the WebInteraction.
	 */
	public WebInteraction getWInt() {	
		return wint;
		
	}
		
	/**
	 * @param _isFromWIT The wtFromWIT to set.
	 */
	public void setFromWIT(boolean _isFromWIT) {
		
		wtFromWIT = _isFromWIT;
		
	}
	
	public String getWitVersion(){
		return wtVersion;
	}
	
	public void setWitVersion(String version){
		wtVersion = version;
	}
	/**
	 * @param flag The wtInvalidateSession to set.
	 */
	public void setInvalidateSession(boolean flag) {
		wtInvalidateSession = flag;
	}

	/**
	 * @param folder The strSubfolder to set.
	 */
	public void setSubfolder(String folder) {
		strSubfolder = folder;
	}
	
	/**
	 * @return Returns the strSubfolder.
	 */
	public String getSubfolder() {
		return strSubfolder;
	}
	
	/**
	 * @param flag The wtTerminateConnection to set.
	 */
	public void setTerminateConnection(boolean flag) {
		wtTerminateConnection = flag;
	}

	/**
	 * @param flag The _bGenWebSvcBean to set.
	 */
	public void setGenWebserviceBean(boolean flag) {
		_bGenWebSvcBean = flag;
	}

	/**
	 * @return Returns the wtInvalidateSession.
	 */
	public boolean isInvalidateSession() {
		return wtInvalidateSession;
	}
	
	/**
	 * @return Returns the wtTerminateConnection.
	 */
	public boolean isTerminateConnection() {
		return wtTerminateConnection;
	}
	
	/**
	 * @return Returns the WTURLTemplate.
	 */
	public String getURLTemplate() {
		return WTURLTemplate;
	}
	
	/**
	 * @param url The WTURLTemplate to set.
	 */
	public void setURLTemplate(String url) {
		WTURLTemplate = url;
	}
	
	/**
	 * @return Returns the type.
	 */
	public int getProgramType() {
		return type;
	}
	/**
	 * @return String representation of the project name
	 */
	public String getProjectName(){
		String ret = ""; //$NON-NLS-1$
		if (getDestinationFolder() != null)
			ret = getDestinationFolder().getProject().getName();
		return ret;
	}

	/**
	 * @return IProject representation of the project
	 */
	public IProject getProject(){
		IProject ip = null;
		if (getDestinationFolder() != null)
			ip = getDestinationFolder().getProject();
		return ip;
	}
	
	
	/**
	 * Sets up the pgmCallConfigirator. 
	 */
	public void setPCMLConfigurator(){
		if (pgCfg == null)
			pgCfg = new PgmCallConfigurator(WebIntPlugin.getDefault().getStateLocation().toOSString(), getProjectName());
		else {
			String projName = pgCfg.getProjectName();
			String newProjName = getProjectName();
			if ( (newProjName != null) && (projName != null) && (projName.trim().compareTo(newProjName.trim()) != 0) ) {
				pgCfg.openProject(newProjName);
			}
		}
		pgCfg.setWebIntProject(true);
	}
	
	/**
	 * Returns the name of the current PCML program.
	 */
	public String getPCMLProgramName(){
		String ret = ""; //$NON-NLS-1$
		if (pgCfg != null)
			ret = pgCfg.getCurrentProgram().getName();
		return ret;
	}

	
	/**
	 * Gets the pgmCallConfigurator.
	 * Note: setPCMLConfigurator must be called before getPCMLConfiguator.
	 */
	public PgmCallConfigurator getPCMLConfigurator(){
		return pgCfg;
	}
	
	/**
	 * Saves the PCML programs in the pgmCallConfiguator.
	 */
	public void generatePCMLFiles(String pcmlProgramName) {
		if (pgCfg == null)
			setPCMLConfigurator();
		
		getPCMLConfigurator().saveProject(getDestinationFolder().getProject().getName(), getJavaPackageName(), true, this._bGenWebSvcBean, pcmlProgramName);

	}
	
	/**
	 * Resets the PCML parms.
	 */
	public void resetParms(){
		if (type == PCML){
			setupPCMLParms();
			this.setToUsePCML();
		}
	}

	/**
	 * Sets the current PCML program in the pgmCallConfiguator.
	 * For this to work, the pgmCallConfigurator must already have a valid PCML project loaded.
	 * Note: setPCMLConfigurator must be called before setPCMLCurrentProgram.
	 */
	public void setPCMLCurrentProgram(String program){
		if (this.getPCMLConfigurator() != null)
			this.getPCMLConfigurator().setCurrentProgram(program);
	}
	
	
	/**
	 * @return Returns the wtErrorNoErr.
	 */
	public String getErrorCodeWithNoErr() {
		return wtErrorNoErr;
	}
	/**
	 * @param newErrCode The wtErrorNoErr to set.
	 */
	public void setErrorCodeWithNoErr(String newErrCode) {
		wtErrorNoErr = newErrCode;
	}
	

	/**
	 * @return Returns the wtErrorLib.
	 */
	public String getErrorLib() {
		return wtErrorLib;
	}
	/**
	 * @param lib The wtErrorLib to set.
	 */
	public void setErrorLib(String lib) {
		wtErrorLib = lib;
	}

	/**
	 * @return Returns the wtErrorMsgFile.
	 */
	public String getErrorMsgFile() {
		return wtErrorMsgFile;
	}
	
	/**
	 * @param msgfile The wtErrorMsgFile to set.
	 */
	public void setErrorMsgFile(String msgfile) {
		wtErrorMsgFile = msgfile;
	}
	

	/**
	 * @return Returns the wtErrorPropFile.
	 */
	public String getErrorPropFile() {
		return wtErrorPropFile;
	}
	/**
	 * @param propfile The wtErrorPropFile to set.
	 */
	public void setErrorPropFile(String propfile) {
		wtErrorPropFile = propfile;
	}
	
	/**
	 * Returns the inputPagesData knows about input pages data.
	 * 
	 */
	public WTPagesData getInputPagesData() {
		// Creates an empty set on first call when none has been assigned, so these lazy getters
		// never return null.
		if (wtInputPagesData == null)
			wtInputPagesData = new WTPagesData();
		return wtInputPagesData;
	}
	
	public WTPagesData getOutputPagesData() {
		if (wtOutputPagesData == null)
			wtOutputPagesData = new WTPagesData();
		return wtOutputPagesData;
	}
	
	/**
	 * Sets the input page data model.
	 * @param newInputPagesData the input pages model information. 
	 */	
	public void setInputPagesData(WTPagesData newInputPagesData) {
		this.wtInputPagesData = newInputPagesData;
	}
	
	public void setOutputPagesData(WTPagesData newOutputPagesData) {
		this.wtOutputPagesData = newOutputPagesData;
	}

	/**
	 * @return WTParmsData  the parameter data model.
	 * 
	 */
	public WTParmsData getInputParmsData() {
		if (wtInputParmsData == null)
			wtInputParmsData = new WTParmsData();
		return wtInputParmsData;
	}
	
	public WTParmsData getOutputParmsData() {
		if (wtOutputParmsData == null)
			wtOutputParmsData = new WTParmsData();
		return wtOutputParmsData;
	}

	/**
	 * Builds a fresh set holding, for each active output parm, its other parm at position index -
	 * 1, so index is 1-based over the extra pages. With generated pages [a, b, c], index 1 gives
	 * the parms for b and index 2 those for c. Each output parm must have at least index other
	 * parms. The result also replaces wtOtherOutputParmsData and is empty when multiple result
	 * forms are off.
	 */
	public WTParmsData getOtherOutputParmsData(int index) {
		wtOtherOutputParmsData = new WTParmsData();
		if (isMultipleResultFormToBeMade()) {
			ArrayList tOtherParms = new ArrayList();
			WTParmsData tOutputParmsData = getOutputParmsData();
			Iterator it = tOutputParmsData.getParms();
			while(it.hasNext()) {
				WTParm tParm = (WTParm)it.next();
				wtOtherOutputParmsData.addParm((WTParm)tParm.getOtherParms().get(index - 1));
			}
		}
		return wtOtherOutputParmsData;
	}
	 
	/**
	 * Sets the input parameter data model.
	 * @param newInputParmsData  the input parameter model information.
	 *  
	 */	
	public void setInputParmsData(WTParmsData newInputParmsData) {
		this.wtInputParmsData = newInputParmsData;
	}

	public void setOutputParmsData(WTParmsData newOutputParmsData) {
		this.wtOutputParmsData = newOutputParmsData;
	}
		
	/**
	 * @return WTMappingsData  the mapping data model.
	 * 
	 */
	public WTMappingsData getInputMappingsData() {
		
		if (wtInputMappingsData == null)
			wtInputMappingsData = new WTMappingsData();
		return wtInputMappingsData;
	}
	
	public WTMappingsData getOutputMappingsData() {		
		if (wtOutputMappingsData == null)
			wtOutputMappingsData = new WTMappingsData();
		return wtOutputMappingsData;
	}
	
	/**
	 * Sets the mapping data model.
	 * @param newInputMappingsData  the input mapping model information.
	 * 
	 */		
	public void setInputMappingsData(WTMappingsData newInputMappingsData) {
		this.wtInputMappingsData = newInputMappingsData;
	}
	
	public void setOutputMappingsData(WTMappingsData newOutputMappingsData) {
		this.wtOutputMappingsData = newOutputMappingsData;
	}
	
	
	/**
	 * The bean and PCML sets start non-null, but these getters still recreate an empty one if the
	 * field has been set to null.
	 */
	public WTParmsData getBeanInputParmsData(){
		if (this.wtBeanInputParmsData == null)
			this.wtBeanInputParmsData = new WTParmsData();
		return this.wtBeanInputParmsData;
	}
	
	public WTParmsData getBeanOutputParmsData(){
		if (this.wtBeanOutputParmsData == null)
			this.wtBeanOutputParmsData = new WTParmsData();
		return this.wtBeanOutputParmsData;
	}
	
	public WTMappingsData getBeanInputMappingsData(){
		if (this.wtBeanInputMappingsData == null)
			this.wtBeanInputMappingsData = new WTMappingsData();
		return this.wtBeanInputMappingsData;
	}
	
	public WTMappingsData getBeanOutputMappingsData(){
		if (this.wtBeanOutputMappingsData == null)
			this.wtBeanOutputMappingsData = new WTMappingsData();
		return this.wtBeanOutputMappingsData;
	}
	
	public WTParmsData getPCMLInputParmsData(){
		if (this.wtPCMLInputParmsData == null)
			this.wtPCMLInputParmsData = new WTParmsData();
		return this.wtPCMLInputParmsData;
	}
	
	public WTParmsData getPCMLOutputParmsData(){
		if (this.wtPCMLOutputParmsData == null)
			this.wtPCMLOutputParmsData = new WTParmsData();
		return this.wtPCMLOutputParmsData;
	}
	
	public WTMappingsData getPCMLInputMappingsData(){
		if (this.wtPCMLInputMappingsData == null)
			this.wtPCMLInputMappingsData = new WTMappingsData();
		return this.wtPCMLInputMappingsData;
	}
	
	public WTMappingsData getPCMLOutputMappingsData(){
		if (this.wtPCMLOutputMappingsData == null)
			this.wtPCMLOutputMappingsData = new WTMappingsData();
		return this.wtPCMLOutputMappingsData;
	}

	// element type 2 is a struct; type 3 is an element whose type is a struct
	private boolean isStruct(PcmlElement elem){
		if (elem.getElementType() != 2 && (elem.getElementType() != 3 || elem.getType().compareTo("struct") != 0)) //$NON-NLS-1$
			return false;
		
		return true;
	}
	
	
	
	/**
	 * Create parms for struct pcml parms
	 * 
	 */
	
	public void createStructPcmlParm(PcmlElement root, String paramUsage, Vector inParms, Vector outParms){
		Vector dataItems = new Vector(); // list of non-initial DataItems
	    Vector dataItemAncestors = new Vector();
		Vector curAncestors = new Vector();

		PcmlElement cur = root;

	    do {

			if (cur.getElementType() == 2){
				curAncestors.add(cur);
				cur = cur.getChildren(-1)[0];
				continue;
			} else if ((cur.getElementType() == 3) && (cur.getType().compareTo("struct") == 0)){ //$NON-NLS-1$
				curAncestors.add(cur);
				PcmlElement st = cur.findElement(null, cur.getElementAttribute("struct"), 2); //$NON-NLS-1$
				cur = st.getChildren(-1)[0];
				continue;
			} else
				dataItems.add(cur);
			

		    	// A copy is stored because curAncestors keeps changing as the walk continues.
		    	dataItemAncestors.add(new Vector(curAncestors));

		    	boolean foundSibling = false;
		    	// Climbs one level per pass: the sibling list of a type 2 parent is its own
		    	// children, and that of a type 3 parent is the children of the struct it names.
		    	while (curAncestors.size() > 0)
				{
			    // Walk back up the structure until we find an ancestor that has a next sibling
			    PcmlElement parent = (PcmlElement)curAncestors.get(curAncestors.size() - 1);
			    PcmlElement[] list = null;
				if (parent.getElementType() == 2)
				    list = parent.getChildren(-1);
				else {
					PcmlElement st = parent.findElement(null, parent.getElementAttribute("struct"), 2 ); //$NON-NLS-1$
					list = st.getChildren(-1);
				}
				
			    
			    for (int i=0; i<list.length; i++)
				{
				    if (list[i] == cur)
					// We have found the index of cur.  If this is not the last item in the
					// structure, then get the next item.
					    if (i < list.length - 1)
						{
						    cur = list[i+1];
						    foundSibling = true;
						    curAncestors = new Vector(curAncestors);
						    break;
						}
				}
			    if (foundSibling)
				break;
			    // No later sibling at this level, so the parent is popped and becomes cur; the
			    // next pass then looks for the parent's own next sibling one level higher.
			    cur = (PcmlElement)curAncestors.remove(curAncestors.size() - 1);
			}
		} while (cur != root);

		// Example: root S holds leaf a and a type 3 node b naming struct T, whose only child is c.
		// The walk records a with [S], descends through b and records c with [S, b], climbs past b
		// and S and stops at root. These calls then create ids S_a and S_b_c.
		for (int i=0; i<dataItems.size(); i++)
			createPCMLParm((PcmlElement)dataItems.get(i), paramUsage, (Vector)dataItemAncestors.get(i), inParms, outParms);
	}
	
	
	
	
	/*
	 * Set Up parms for PCML
	 * 
	 */
	public void setupPCMLParms(){
		if (this.getPCMLConfigurator() == null)
			return;
		Vector ipParms = new Vector();
        Vector opParms = new Vector();
		PcmlProgram pcmlProgram = getPCMLConfigurator().getCurrentProgram();
		if (pcmlProgram != null){
			PcmlElement[] list = pcmlProgram.getChildren(-1);
			for (int i=0; i<list.length; i++){
				if (isStruct(list[i])){
					createStructPcmlParm(list[i], list[i].getUsageString(), ipParms, opParms);
				}
				else
					createPCMLParm(list[i], list[i].getUsageString(), new Vector(), ipParms, opParms);
			}
			// A return value becomes an extra output parm only when the program type and the
			// return type both equal 1.
			if ((pcmlProgram.getProgramType() == 1) &&
				(pcmlProgram.getReturnType() == 1)){
				
				PcmlElement returnValue = pcmlProgram.getReturnValue();
				createPCMLReturnValue(returnValue, new Vector(), opParms);
			}
			
			this.cleanPCMLParms(getPCMLInputParmsData(), ipParms);
			this.cleanPCMLParms(getPCMLOutputParmsData(), opParms);
		} else {
			return;
		}
    
	}
	
	/**
	 * Removes through the parms iterator every parm that has no PCML param or whose param is not
	 * in ref; contains compares with the param's equals method.
	 */
	public void cleanPCMLParms(WTParmsData parms, Vector ref){
		Iterator it = parms.getParms();
		while(it.hasNext()) {
			WTParm p = (WTParm) it.next();
			if ((p.getWebIntPCMLParam() == null) || (!ref.contains(p.getWebIntPCMLParam())))
				it.remove();
		}
	}
	
	/**
	 * True only when the page is among the current generated output names and is either in the add
	 * list or is the new name of a rename pair. Example: with the pair (page1.jsp, page2.jsp) and
	 * page2.jsp generated, page2.jsp counts as removed while page1.jsp does not, because it is no
	 * longer generated. List membership is exact; rename matching ignores case.
	 */
	public boolean isPageRemoved(String pageName) {
		boolean isPageRemoved = false;
		if (_genOutputPageNames.indexOf(pageName) != -1){
			// if a page is explicitly added by user, we can safely treat it as removed
			if ((_genOutAddPages.size() > 0) && (_genOutAddPages.indexOf(pageName)!=-1))
				isPageRemoved = true;
			// if any page has been renamed in genOutputPages page, we should treat it
			// as removed. eg. if page1.jsp has been renamed to page2.jsp in genOutputPages
			// page, we should treat page1.jsp as removed, since the parm associate with page1.jsp
			// will be associated with page2.jsp then.
			else if ((_genOutRenamePages != null) && (_genOutRenamePages.size() > 0)){
				for (int i=0; i<_genOutRenamePages.size(); i++){
					WTPair p = (WTPair)_genOutRenamePages.get(i);
					String oldPageName = p.getP1();
					String newPageName = p.getP2();
					if (pageName.equalsIgnoreCase(newPageName))
						isPageRemoved = true;
				}
			}
		}
		return isPageRemoved;
	}
	/* 
	 * creates a parm or set of parms for a PcmlElement.
	 *
	 */

	public void createPCMLParm(PcmlElement param, String usage, Vector ancestors, Vector inParms, Vector outParms) {		
		WebIntPCMLParam wp = new WebIntPCMLParam(param, ancestors);
		if ((usage.compareTo("input") == 0) || (usage.compareTo("inputoutput") == 0)) { //$NON-NLS-1$ //$NON-NLS-2$
			WTParm parm = this.getPCMLInputParmsData().isPCMLParamInList(wp);
			if (parm == null){
				String ancestorsId = ""; //$NON-NLS-1$
				for (int i=0; (ancestors != null) && i<ancestors.size(); i++){
					PcmlElement cur = (PcmlElement)ancestors.get(i);
					ancestorsId += cur.getName() + "_"; //$NON-NLS-1$
				}
				String id = ancestorsId + param.getName();
				// Across this class, input parms are built with 1 as the second constructor
				// argument and output parms with 2.
				WTParm p = new WTParm(id, 1);
				p.setWebIntPCMLParam(wp);
				this.getPCMLInputParmsData().addParm(p);
				inParms.add(wp);
			}
			else{
				inParms.add(parm.getWebIntPCMLParam());
			}
		}
		if ((usage.compareTo("output") == 0) || (usage.compareTo("inputoutput") == 0)) { //$NON-NLS-1$ //$NON-NLS-2$
			WTParm parm = this.getPCMLOutputParmsData().isPCMLParamInList(wp);
			if (parm == null){
				String ancestorsId = ""; //$NON-NLS-1$
				for (int i=0; (ancestors != null) && i<ancestors.size(); i++){
					PcmlElement cur = (PcmlElement)ancestors.get(i);
					ancestorsId += cur.getName() + "_"; //$NON-NLS-1$
				}
				String id = ancestorsId + param.getName();
				WTParm p = new WTParm(id, 2);
				// need to set GenOutPageName
				if ((_genOutputPageNames != null) && (_genOutputPageNames.size() > 0)) {
					p.setGenOutPageName((String) _genOutputPageNames.get(0));
				}
				// With multiple result forms, one extra parm is made for each generated page after
				// the first: for pages [r1, r2, r3], p gets r1 and its other parms get r2 and r3.
				// The extra parms use the plain element name as id, not the ancestor-prefixed one,
				// and copy data type, input type and size from p.
				if (isMultipleResultFormToBeMade() && (_genOutputPageNames != null) && (_genOutputPageNames.size() > 1)) {
					ArrayList parms = new ArrayList();
					for (int idx =0; idx < (_genOutputPageNames.size() - 1); idx++) {
						WTParm tParm = new WTParm(param.getName(), 2);
						tParm.setWebIntPCMLParam(wp);
						tParm.setGenOutPageName((String) _genOutputPageNames.get(idx + 1));
						// copy values from parent parm
						tParm.setDataType(p.getDataType());
						tParm.setInputType(p.getInputType());
						tParm.setSize(p.getSize());
						
						parms.add(tParm);
					}
					p.setOtherParms(parms);
				}
				p.setWebIntPCMLParam(wp);
				this.getPCMLOutputParmsData().addParm(p);
				outParms.add(wp);
			}
			else{
				// An existing output parm is resynced only when multiple result forms are on, the
				// generated pages have changed and more than one page is generated. The main
				// parm's page is renamed or replaced first, then the other parms are renamed or
				// dropped, then one new other parm is appended per added page.
				if ((isMultipleResultFormToBeMade()) && (GenOutPagesChanged) && (_genOutputPageNames != null) && (_genOutputPageNames.size() > 1)) {
					// sync up the first parm with parent parm
					String pageName = parm.getGenOutPageName();
					boolean isPageRemoved = isPageRemoved(pageName);
					boolean isPageRenamed = false;
					// A page that has left the generated names but appears as an old name in a
					// rename pair follows the rename; matching ignores case.
					if ((_genOutputPageNames.indexOf(parm.getGenOutPageName()) == -1) && (_genOutRenamePages != null) && (_genOutRenamePages.size() > 0)) {
						for (int i=0; i <_genOutRenamePages.size(); i++) {
							WTPair p = (WTPair)_genOutRenamePages.get(i);
							String oldPageName = p.getP1();
							String newPageName = p.getP2();
							if (pageName.equalsIgnoreCase(oldPageName)) {
								parm.setGenOutPageName(newPageName);
								isPageRenamed = true;
							}
						}
					}
					// pageName still holds the name from before any rename, so a renamed page
					// fails the first test only because isPageRenamed is set. The main parm is
					// replaced by its first other parm when its page vanished without a rename or
					// is treated as removed; that parm's settings are copied in and it is taken
					// off the list.
					if (((_genOutputPageNames.indexOf(pageName) == -1) && (!isPageRenamed)) || ((_genOutputPageNames.indexOf(pageName) != -1) && (isPageRemoved))){
						// remove the old parm update with other parm parameters
						ArrayList parms = parm.getOtherParms();
						if ((parms != null) && (parms.size() > 0)) {
							WTParm tParm = (WTParm)parms.get(0);
							parm.setDisplayId(tParm.getDisplayId());
							parm.setComponentName(tParm.getComponentName());
							parm.setSize(tParm.getSize());
							parm.setLabel(tParm.getLabel());
							parm.setInputType(tParm.getInputType());
							parm.setGenOutPageName(tParm.getGenOutPageName());
							parm.setLinkedState(tParm.isLinked());
							parm.setInputable(tParm.inputable());
							parm.setOutputable(tParm.outputable());
							parm.setValueSet(tParm.getValueSet());
							parm.setSelected(tParm.isSelected());
							parms.remove(0);
						}
					}
					ArrayList parms = parm.getOtherParms();
					if ((parms != null) && (parms.size() > 0)) {
						for (int idx=0; idx < parms.size(); idx++) {
							WTParm tParm = (WTParm)parms.get(idx);
							pageName = tParm.getGenOutPageName();
							isPageRemoved = isPageRemoved(pageName);
							isPageRenamed = false;
							if ((_genOutputPageNames.indexOf(pageName) == -1) && (_genOutRenamePages != null) && (_genOutRenamePages.size() > 0)) {
								for (int i=0; i <_genOutRenamePages.size(); i++) {
									WTPair p = (WTPair)_genOutRenamePages.get(i);
									String oldPageName = p.getP1();
									String newPageName = p.getP2();
									if (pageName.equalsIgnoreCase(oldPageName)) {
										tParm.setGenOutPageName(newPageName);
										isPageRenamed = true;
									}
								}
							}
							// Same test for each other parm; decrementing idx after a removal
							// keeps the element that shifts into this slot from being skipped.
							if (((_genOutputPageNames.indexOf(pageName) == -1) && (!isPageRenamed)) ||((_genOutputPageNames.indexOf(pageName) != -1) && (isPageRemoved))){
								parms.remove(idx);
								idx--;
							} 
						}
					}
					// handling added result pages, look for pages in the ADD List
					for (int idx =0; idx < _genOutAddPages.size(); idx++) {
						WTParm tParm = new WTParm(param.getName(), 2);
						tParm.setWebIntPCMLParam(wp);
						//copy parameter values
						tParm.setFlowCtrl(parm.flowCtrl());
						tParm.setFlowCtrlSpec(parm.getFlowCtrlSpec());
						tParm.setMsgCtrl(parm.msgCtrl());
						tParm.setMsgCtrlSpec(parm.getMsgCtrlSpec());
						tParm.setNameInSession(parm.nameInSession());
						tParm.setSaveToSession(parm.saveToSession());
						
						tParm.setGenOutPageName((String)_genOutAddPages.get(idx));
						parms.add(tParm);
					}
				}

				// The reused parm's own PCML param is reported rather than the fresh wp, so ref
				// holds exactly the object the set holds.
				outParms.add(parm.getWebIntPCMLParam());
			}
		}
	}
	
	
	/**
	 * Same reuse rule as createPCMLParm, for a return value: only an output parm, keyed by the
	 * element's plain name, with no generated page name and no extra page parms.
	 */
	public void createPCMLReturnValue(PcmlElement param, Vector ancestors, Vector outParms) {		
		WebIntPCMLParam wp = new WebIntPCMLParam(param, ancestors);
		WTParm parm = this.getPCMLOutputParmsData().isPCMLParamInList(wp);
		if (parm == null){
			WTParm p = new WTParm(param.getName(), 2);
			p.setWebIntPCMLParam(wp);
			this.getPCMLOutputParmsData().addParm(p);
			outParms.add(wp);
		}
		else{
			outParms.add(parm.getWebIntPCMLParam());
		}
	}

	
  
    
    
	/**
	 * Initialize the parms.  Call this when changing beans to wipe out any old parms.
	 */
	public void setupJBInputParms(String methodName){
	    iParms.removeAllElements();
	    methods.removeAllElements();
	    
	    this.getBeanInputParmsData().removeParms();
	    WTJBMethod method = new WTJBMethod(methodName);
		method.setMethodName(methodName);
		method.setDisplayId(methodName);
		method.setMethodParameters(null);
		
		
		WTFieldData inField = method;
		inField.setSelected(true);
		if (inField instanceof WTJBMethod) {
			methods.add(inField);
			if (((WTJBMethod)inField).getMethodParameters() != null) {
			    for(int i = 0; i < ((WTJBMethod)inField).getMethodParameters().length; i++) {
			        IWTJBMethodParameter pa = ((WTJBMethod)inField).getMethodParameters()[i];					
			        WTParm p = new WTParm(pa.getId(), 1);
			        p.setDisplayId(pa.getDisplayId() + " - " + pa.getParent().getDisplayId()); //$NON-NLS-1$
					p.setDataType(((WTJBFormFieldData) pa).getTypeSignature()); 
						
					p.setMethod((WTJBMethod)inField);
					p.setJBMethodParm((WTJBMethodParameter) pa);
					iParms.add(p);
					this.getBeanInputParmsData().addParm(p);
		        }
			}
		}
		

	}
	
	/**
	 * Rebuilds bean input parms from every field of the input visual page. A method field adds
	 * itself to methods and contributes one parm per parameter, linked to both the method and the
	 * parameter; any other field becomes one parm with its type signature, and a property field
	 * also gets its display id and property link.
	 */
	public void setupJBInputParms(){
	    iParms.removeAllElements();
	    methods.removeAllElements();
	    
	    this.getBeanInputParmsData().removeParms();

	    IWTFieldData fielddata[] = getJBInputData().getFields();

	    // populate ins & outs
	    for(int j = 0; j < fielddata.length; j++) {
		WTFieldData inField = (WTFieldData)fielddata[j];
		if (inField instanceof WTJBMethod) {
			methods.add(inField);
			if (((WTJBMethod)inField).getMethodParameters() != null) {
			    for(int i = 0; i < ((WTJBMethod)inField).getMethodParameters().length; i++) {
			        IWTJBMethodParameter pa = ((WTJBMethod)inField).getMethodParameters()[i];
					
			        WTParm p = new WTParm(pa.getId(), 1);
			        p.setDisplayId(pa.getDisplayId() + " - " + pa.getParent().getDisplayId()); //$NON-NLS-1$
					p.setDataType(((WTJBFormFieldData) pa).getTypeSignature()); 
						
					p.setMethod((WTJBMethod)inField);
					p.setJBMethodParm((WTJBMethodParameter) pa);
					iParms.add(p);
					this.getBeanInputParmsData().addParm(p);
		        }
			}
		} else {
			WTParm p = new WTParm(inField.getId(), 1);
			p.setDataType(((WTJBFormFieldData) (Object) inField).getTypeSignature()); 
			if ((Object) inField instanceof WTJBProperty){
				p.setDisplayId(inField.getDisplayId());
				p.setJBProperty((WTJBProperty) (Object) inField);
			}
			
			iParms.add(p);
			this.getBeanInputParmsData().addParm(p);
		}	
	    }
	}

	/**
	 * Builds an output parm for one results field, copying its display id, type signature and
	 * input type, and adds one other parm per generated page after the first. A selected property
	 * with a getter is switched to its getter method. For a method, an entry in methods with the
	 * same id but a different object is linked instead, so two fields for one method share one
	 * method; otherwise the method itself is added. Either way the linked method's return result
	 * takes that method's id.
	 */
	public WTParm newJBResultParm(WTFieldData  inField) {
		WTParm p = new WTParm(inField.getId(), 2);
		// need to set GenOutPageName
		if ((_genOutputPageNames != null) && (_genOutputPageNames.size() > 0)) {
			p.setGenOutPageName((String) _genOutputPageNames.get(0));
		}
		
		String displayId = inField.getDisplayId();  
		String typeSignature = ((WTJBFormFieldData) (Object) inField).getTypeSignature();
		String inputType = ((WTJBFormFieldData) (Object) inField).getInputType();
		String id = inField.getId();
		
		if ((isMultipleResultFormToBeMade()) && (_genOutputPageNames != null) && (_genOutputPageNames.size() > 1)) {
			ArrayList parms = new ArrayList();
			for (int idx =0; idx < (_genOutputPageNames.size() - 1); idx++) {
				WTParm tParm = new WTParm(id, 2);
				tParm.setLabel(displayId);
				tParm.setDataType(typeSignature);
				tParm.setInputType(inputType);
				tParm.setDisplayId(displayId);
				tParm.setGenOutPageName((String) _genOutputPageNames.get(idx + 1));
				parms.add(tParm);
			}
			p.setOtherParms(parms);
		}

		p.setLabel(displayId );
		p.setDataType(typeSignature);
		p.setInputType(inputType);
		p.setDisplayId(displayId);
		
		if ((Object) inField instanceof WTJBMethodResult)
			p.setJBMethodRes((WTJBMethodResult) (Object) inField);
		else if (((Object) inField instanceof WTJBProperty) && ((WTJBProperty) (Object) inField).getGetterMethod() != null && ((WTJBProperty) (Object) inField).isSelected()){
			inField = (WTFieldData)((WTJBProperty) (Object) inField).getGetterMethod();
			inField.setSelected(true);
			p.setSelected(true);
		}
		
		
		if (inField instanceof WTJBMethod) {
			WTJBMethod Sim = findSimlar((WTJBMethod)inField, methods.iterator() );
			if (Sim != null){
				p.setMethod(Sim);
				Sim.getReturnResult().setId(Sim.getId());
			}
			else {
				methods.add((WTJBMethod)inField);
				p.setMethod((WTJBMethod)inField);
				((WTJBMethod)inField).getReturnResult().setId(((WTJBMethod)inField).getId());
			}
		}
		return p;
	}  
	/**
	 * Ids of the bean output parms in set order; empty when the set is null or holds no parms.
	 */
	public ArrayList getBeanOutputParmIds() {
		ArrayList beanOutputParmIds = new ArrayList();
		
		if ((wtBeanOutputParmsData == null) || (wtBeanOutputParmsData.getParmCount() <= 0))
			return beanOutputParmIds;
		
		Iterator it = wtBeanOutputParmsData.getParms();
		
		while(it.hasNext()) {
			WTParm tParm = (WTParm)it.next();
			beanOutputParmIds.add(tParm.getId());
		}
		
		
		return beanOutputParmIds;
	}
	
	/**
	 * Ids of every field on the results visual page, used to spot bean output parms whose field
	 * has gone.
	 */
	public ArrayList getFieldIds() {
		ArrayList fieldIds = new ArrayList();
		
		IWTFieldData fielddata[] = getJBResultsData().getFields();
		
		for(int j = 0; j < fielddata.length; j++) {
			WTFieldData inField = (WTFieldData)fielddata[j];
			
			fieldIds.add(inField.getId());
		}

		return fieldIds;
	}
	
	
	/**
	 * Set up the out parms and mappings
	 */
	public void setupJBResultParms(){

		Vector newoParms = new Vector();
		IWTFieldData fielddata[] = getJBResultsData().getFields();
		
		for(int j = 0; j < fielddata.length; j++) {
			WTFieldData inField = (WTFieldData)fielddata[j];
			
			if ((wtBeanOutputParmsData != null) && (wtBeanOutputParmsData.getParmCount() != 0)) {
				// check if the fields still exist as a field
				// remove the field completely if it no longer exists
				ArrayList beanOutputIds = getBeanOutputParmIds();
				ArrayList fieldIds = getFieldIds();
				
				ArrayList removeIds = new ArrayList();
				
				// Nothing is pruned when either id list is empty.
				if ((beanOutputIds.size() > 0) && (fieldIds.size() > 0) ){
					for (int i=0; i<beanOutputIds.size(); i++) {
						if (fieldIds.indexOf(beanOutputIds.get(i)) == -1)
							removeIds.add(beanOutputIds.get(i));
					}
					
					if (removeIds.size() > 0) {
						ArrayList removeParms = new ArrayList();

						Iterator it = getBeanOutputParmsData().getParms();
						while (it.hasNext()) {
							WTParm rParm = (WTParm)it.next();
							if (removeIds.indexOf(rParm.getId()) != -1)
								removeParms.add(rParm);
						}

						// Removes the head of removeParms once per entry, so every collected parm
						// leaves the set.
						for (int i=removeParms.size(); i>0; i--) {
							this.getBeanOutputParmsData().removeParm((WTParm)((WTParm)removeParms.get(0)));
							removeParms.remove(0);
						}
					}
				}
			}

			String displayId = inField.getDisplayId();  
			String typeSignature = ((WTJBFormFieldData) (Object) inField).getTypeSignature();
			String inputType = ((WTJBFormFieldData) (Object) inField).getInputType();
			String id = inField.getId();
			WTParm tParm = null;
			
			Iterator it = getBeanOutputParmsData().getParms();
			
			boolean isParmExist = false;
			while (it.hasNext()) {
				tParm = (WTParm)it.next();
				// Parm and field ids are matched ignoring case here, while the pruning above
				// compares them exactly.
				if (tParm.getId().equalsIgnoreCase(inField.getId())) {
					isParmExist = true;
					break;
				}
			}
			
			if (isParmExist) {
				// Same multi-page resync as in createPCMLParm: rename the main parm's page,
				// promote the first other parm when that page is gone or removed, filter the other
				// parms, then add one per added page; new other parms take label, type and display
				// id from the current field.
				if ((isMultipleResultFormToBeMade()) && (GenOutPagesChanged) && (_genOutputPageNames != null) && (_genOutputPageNames.size() > 1)) {
					// sync up the first parm with parent parm
					
					String pageName = tParm.getGenOutPageName();
					boolean isPageRemoved = isPageRemoved(pageName);
					boolean isPageRenamed = false;
					if ((_genOutputPageNames.indexOf(pageName) == -1) && (_genOutRenamePages != null) && (_genOutRenamePages.size() > 0)) {
						for (int i=0; i <_genOutRenamePages.size(); i++) {
							WTPair p = (WTPair)_genOutRenamePages.get(i);
							String oldPageName = p.getP1();
							String newPageName = p.getP2();
							if (pageName.equalsIgnoreCase(oldPageName)) {
								tParm.setGenOutPageName(newPageName);
								isPageRenamed = true;
							}
						}
					}
					
					if (((_genOutputPageNames.indexOf(pageName) == -1) && (!isPageRenamed)) || ((_genOutputPageNames.indexOf(pageName) != -1) && (isPageRemoved))){
						// remove the old parm update with other parm parameters
						ArrayList parms = tParm.getOtherParms();
						if ((parms != null) && (parms.size() > 0)) {
							WTParm tOtherParm = (WTParm)parms.get(0);
							tParm.setDisplayId(tOtherParm.getDisplayId());
							tParm.setComponentName(tOtherParm.getComponentName());
							tParm.setSize(tOtherParm.getSize());
							tParm.setLabel(tOtherParm.getLabel());
							tOtherParm.setDataType(typeSignature);
							tParm.setInputType(tOtherParm.getInputType());
							tParm.setGenOutPageName(tOtherParm.getGenOutPageName());
							tParm.setLinkedState(tOtherParm.isLinked());
							tParm.setInputable(tOtherParm.inputable());
							tParm.setOutputable(tOtherParm.outputable());
							tParm.setValueSet(tOtherParm.getValueSet());
							tParm.setSelected(tOtherParm.isSelected());
							parms.remove(0);
						}
					}
					ArrayList parms = tParm.getOtherParms();
					if ((parms != null) && (parms.size() > 0)) {
						for (int idx=0; idx < parms.size(); idx++) {
							WTParm tOtherParm = (WTParm)parms.get(idx);
							pageName = tOtherParm.getGenOutPageName();
							isPageRemoved = isPageRemoved(pageName);
							isPageRenamed = false;
							if ((_genOutputPageNames.indexOf(pageName) == -1) && (_genOutRenamePages != null) && (_genOutRenamePages.size() > 0)) {
								for (int i=0; i <_genOutRenamePages.size(); i++) {
									WTPair p = (WTPair)_genOutRenamePages.get(i);
									String oldPageName = p.getP1();
									String newPageName = p.getP2();
									if (pageName.equalsIgnoreCase(oldPageName)) {
										tOtherParm.setGenOutPageName(newPageName);
										isPageRenamed = true;
									}
								}
							}
							if (((_genOutputPageNames.indexOf(pageName) == -1) && ( !isPageRenamed)) || ((_genOutputPageNames.indexOf(pageName) != -1) && (isPageRemoved))){
								parms.remove(idx);
								idx--;
							} 
						}
					}
					// handling added result pages, look for pages in the ADD List
					for (int idx =0; idx < _genOutAddPages.size(); idx++) {
						WTParm tOtherParm = new WTParm(tParm.getId(), 2);
						tOtherParm.setLabel(displayId);
						tOtherParm.setDataType(typeSignature);
						tOtherParm.setInputType(inputType);
						tOtherParm.setDisplayId(displayId);
						//copy parameter values
						tOtherParm.setFlowCtrl(tParm.flowCtrl());
						tOtherParm.setFlowCtrlSpec(tParm.getFlowCtrlSpec());
						tOtherParm.setMsgCtrl(tParm.msgCtrl());
						tOtherParm.setMsgCtrlSpec(tParm.getMsgCtrlSpec());
						tOtherParm.setNameInSession(tParm.nameInSession());
						tOtherParm.setSaveToSession(tParm.saveToSession());
						tOtherParm.setGenOutPageName((String)_genOutAddPages.get(idx));
						parms.add(tOtherParm);
					}
				}
			} else {
				((WTJBFormFieldData) (Object) inField).setInputType(WTPageFieldData.LABEL);
				WTParm p = newJBResultParm(inField);   
				newoParms.add(p);
				this.getBeanOutputParmsData().addParm(p);
			}

			// A selected property contributes its getter method to methods rather than itself; any
			// other selected form field is added directly, each only if not already present.
			if ((Object) inField instanceof WTJBProperty){
				if (((WTJBProperty) (Object) inField).getGetterMethod() != null && ((WTJBProperty) (Object) inField).isSelected()){
					inField = (WTFieldData)((WTJBProperty) (Object) inField).getGetterMethod();
					inField.setSelected(true);
					if (methods.indexOf(inField) == -1 )
						methods.add(inField);
				}
			}
			else if ((Object) inField instanceof WTJBFormFieldData) {
				if (((WTJBFormFieldData) (Object) inField) != null && ((WTJBFormFieldData) (Object) inField).isSelected()){
					inField.setSelected(true);
					if (methods.indexOf(inField) == -1 )
						methods.add(inField);
				}
			}
		}	
		
		Iterator it = oParms.iterator();
		it = getBeanOutputMappingsData().getMappings();
		
		// Collected first and removed afterwards so the mappings are not changed while their
		// iterator is in use.
		ArrayList removalList = new ArrayList();
		
		while (it.hasNext()) {
			WTMapping wtMapping = (WTMapping) it.next();
			if ( !getBeanOutputParmsData().isParmInList(wtMapping.getParm()) ) {
				removalList.add(wtMapping);
			}
		}
		for (int i=0; i<removalList.size(); i++) {
			WTMapping mapping = (WTMapping)removalList.get(i);
			getBeanOutputMappingsData().removeMapping(mapping);
		}
		 
		// Removes a later entry whenever its toString equals that of an earlier entry.
		if (methods.size() > 1){
			for (int i = 0; i < methods.size(); i++){
				for ( int j = i + 1; j < methods.size(); j++)
					if ( (methods.elementAt(i).toString()).equals((methods.elementAt(j).toString()) ))
						methods.remove(j);
			}
		}
	}
	
	/**
	 * Reconciles bean input parms with the selected input fields while keeping old parm objects
	 * and their mappings where possible. A selected property with a setter is swapped for its
	 * setter method in the input page data. Each selected method's parameters are matched against
	 * the old set with findParm; matches are kept, unmatched new ones are appended at the end, and
	 * old parms nothing matched are removed. Mappings then move to same-id parms, mappings to
	 * missing parms are dropped, and iParms is reset to the final set.
	 */
	public void updateJBInputParms(){
		methods.removeAllElements();
		
		WTParmsData oldInputParms = this.getBeanInputParmsData();
		
		IWTFieldData fielddata[] = getJBInputData().getFields();

		ArrayList newInputParms = new ArrayList();
		
		ArrayList inputParms = new ArrayList();
		
		// populate ins & outs
	    for(int i = 0; i < fielddata.length; i++) {
			WTFieldData inField = (WTFieldData)fielddata[i];
				if (inField.isSelected()){
					if ((Object) inField instanceof WTJBProperty && ((WTJBProperty) (Object) inField).getSetterMethod() != null){
						    this.getJBInputData().removeField(inField);
							inField = (WTJBMethod)((WTJBProperty) (Object) inField).getSetterMethod();
							this.getJBInputData().addField(inField);
					}
					if (inField instanceof WTJBMethod){
						// methods was cleared at the start of this call, so this branch handles a
						// method already met earlier in this pass and matches its parms from
						// iParms.
						if (isInMethods((WTJBMethod)inField)) {
							for (Iterator it2 = iParms.iterator(); it2.hasNext();){
								WTParm p = (WTParm)it2.next();
								if (p.getMethod() != null && p.getMethod() == (WTJBMethod)inField) {
									WTParm tempParm = oldInputParms.findParm(p);
									if ( tempParm != null) {
										inputParms.add(tempParm);
										tempParm.clone(p);
									} else 
										newInputParms.add(p);
								}
							}
						} else {
							methods.add((WTJBMethod)inField);
			
							if (((WTJBMethod)inField).getMethodParameters() != null) {
								for(int j = 0; j < ((WTJBMethod)inField).getMethodParameters().length; j++) {
									IWTJBMethodParameter pa = ((WTJBMethod)inField).getMethodParameters()[j];
									WTParm p = new WTParm(pa.getId(), 1);
									p.setDisplayId(pa.getDisplayId() + " - " + pa.getParent().getDisplayId());					//$NON-NLS-1$
									p.setDataType(((WTJBFormFieldData)pa).getTypeSignature());
									
									p.setMethod((WTJBMethod)inField);
									p.setJBMethodParm((WTJBMethodParameter) pa);
									
								    WTParm tempParm = oldInputParms.findParm(p);
								    if (tempParm != null) {
								    	inputParms.add(tempParm);
								    	tempParm.clone(p);
								    } else
								    	newInputParms.add(p);
								    // iParms keeps the parms from the previous build plus these
								    // new ones until it is reset at the end; the remapping loop
								    // below walks that combined list.
								    iParms.add(p);
								}
							}
						}
					}
				} 
			}

	    Iterator it = oldInputParms.getParms();
	    Vector parmsToRemove = new Vector();
	    while (it.hasNext()) {
	    	WTParm p = (WTParm)it.next();
	    	if (inputParms.indexOf(p) == -1)  
	    		parmsToRemove.add(p);
	    }
	    
	    for (int i=0; i<parmsToRemove.size(); i++) 
	    	oldInputParms.removeParm((WTParm)parmsToRemove.get(i));
	    
	    // add any new input parms in the end
	    for (int k=0; k<newInputParms.size(); k++) {
	    	WTParm p = (WTParm)newInputParms.get(k);
	    	oldInputParms.addParm(p);
	    }
	    
		it = iParms.iterator();
		while (it.hasNext()) {
			WTParm p = (WTParm) it.next();
			
			// For a parm left out of the set that was mapped or deselected, the same-id parm in
			// the set takes over its selection state and, if it had a mapping, a replacement
			// mapping to the same field; the new mapping is added before the old one is removed by
			// identity.
			if ((!isInIterator(p, this.getBeanInputParmsData().getParms())) && ((this.getBeanInputMappingsData().isParmMapped(p)) || (!p.isSelected()))){
				WTParm sim = findSimlar(p, this.getBeanInputParmsData().getParms()); 
				if (sim != null){
					sim.setSelected(p.isSelected());
					WTMapping map = findMapping(p,this.getBeanInputMappingsData().getMappings());
					if (map != null){
						sim.setLinked();
						WTMapping replacement = new WTMapping(map.getField(), sim);
						this.getBeanInputMappingsData().addMapping(replacement);
						removeMapping(map,this.getBeanInputMappingsData());
					}
					else
						sim.setUnlinked();
				}
			} 
		}
		
		it = this.getBeanInputMappingsData().getMappings();
		ArrayList removalList = new ArrayList();
		while (it.hasNext()) {
			WTMapping wtMapping = (WTMapping) it.next();
			if ( !this.getBeanInputParmsData().isParmInList(wtMapping.getParm()) ) {
				removalList.add(wtMapping);
			}
		}
		for (int i=0; i<removalList.size(); i++) {
			WTMapping mapping = (WTMapping)removalList.get(i);
			this.getBeanInputMappingsData().removeMapping(mapping);
		}
		// Reset last so iParms holds exactly the bean input parms again.
		iParms.clear();
		it = this.getBeanInputParmsData().getParms();
		while (it.hasNext())
			iParms.add(it.next());
	}
	
	/**
	 * Identity search that consumes the iterator passed in.
	 */
	private boolean isInIterator(Object toFind, Iterator toFindIn) {
		while(toFindIn.hasNext()) {
			if (toFind == toFindIn.next())
				return true;
		}
			
		return false;
	}

	
	/**
	 * Returns the first mapping whose parm is the same object as tofind, or null.
	 */
	private WTMapping findMapping(WTParm tofind, Iterator toFindIn) {
		while(toFindIn.hasNext()) {
			WTMapping temp = (WTMapping)toFindIn.next();
			if (temp.getParm() == tofind)
				return temp;
		}
			
		return null;
	}
	
	
	/**
	 * Removes only the first mapping identical to toRemove, through the mapping iterator.
	 */
	private void removeMapping(WTMapping toRemove, WTMappingsData removeFrom) {
		Iterator it = removeFrom.getMappings();
		
		while (it.hasNext()) {
			if (it.next() == toRemove) {
				it.remove();
				break;
			}
		}
	}

	/**
	 * Finds a similar parm.
	 */
	private WTParm findSimlar(WTParm m, Iterator toFindIn) {
		while (toFindIn.hasNext()){
			WTParm temp = (WTParm)toFindIn.next();
			if ( (temp != m) && temp.getId().equals( m.getId() ) )
				return temp;
		}
		
		return null;
	}
	

	/**
	 * Finds a similar method.
	 */
	private WTJBMethod findSimlar(WTJBMethod m, Iterator toFindIn) {
		while (toFindIn.hasNext()){
			Object o = toFindIn.next();
			WTJBMethod temp = null;
			if (o instanceof WTJBMethod){
				temp = (WTJBMethod)o;
				if ( (temp != m) && temp.getId().equals( m.getId() ) )
					return temp;
			}
		}
		
		return null;
	}

	
	/**
	 * Finds a similar parm.
	 */
	private WTParm findSimlar(IWTJBMethodParameter m, Iterator toFindIn) {
		while (toFindIn.hasNext()){
			WTParm temp = (WTParm)toFindIn.next();
			if ( (temp != m) && temp.getId().equals( m.getId() ) )
				return temp;
		}
		
		return null;
	}


	/**
	 * Returns true if the method is in the data.
	 */
	private boolean inJBInputData (WTJBMethod m){
		boolean ret = false;
		
	    IWTFieldData fielddata[] = getJBInputData().getFields();
	    for(int i = 0; i < fielddata.length; i++) {
		    WTFieldData inField = (WTFieldData)fielddata[i];
		    if (inField instanceof WTJBMethod && inField == m)
				return true;
	    }
	    
	    return ret;
	}
	
	/**
	 * Returns true if the method is in methods.
	 */
	private boolean isInMethods (WTJBMethod m){
		boolean ret = false;
		Iterator it = methods.iterator();
		while (it.hasNext()){
			if ((WTJBMethod)it.next() == m)
				return true;
		}
	    
	    return ret;
	}
	
	/**
	 * Drops mappings for the page from both the bean and the PCML input sets whatever the current
	 * mode; no-program mappings are not touched.
	 */
	public void deletePageFromInputMappings(String pageName) {
		deletePageFromMappings(pageName, wtBeanInputMappingsData);
		deletePageFromMappings(pageName, wtPCMLInputMappingsData);
	}
	
	/**
	 * A mapping goes when its field's page name equals pageName as given or with the leading slash
	 * stripped, so /in/page.jsp also clears fields stored as in/page.jsp. Removal goes through the
	 * mapping iterator.
	 */
	public void deletePageFromMappings(String pageName, WTMappingsData iMappings) {
		
		Iterator it = iMappings.getMappings();
		while ( it.hasNext()) {
			WTMapping m = (WTMapping)it.next();
			if (m.getField().getPageName().equals(pageName) || m.getField().getPageName().equals(WebIntUtils.stripLeadingSlash(pageName)))
				it.remove();
		}
	}
	
	public void deletePageFromOutputMappings(String pageName) {
		deletePageFromMappings(pageName, wtBeanOutputMappingsData);
		deletePageFromMappings(pageName, wtPCMLOutputMappingsData);
	}
	
	/**
	 * Switching mode only repoints the active references, so each mode's parms and mappings
	 * survive a switch and come back when that mode is chosen again.
	 */
	public void setToUseBean(){
		type = BEAN;
		this.setInputMappingsData(this.wtBeanInputMappingsData);
		this.setOutputMappingsData(this.wtBeanOutputMappingsData);
		this.setInputParmsData(this.wtBeanInputParmsData);
		this.setOutputParmsData(this.wtBeanOutputParmsData);
	}
	
	public void setToUsePCML(){
		type = PCML;
		this.setInputMappingsData(this.wtPCMLInputMappingsData);
		this.setOutputMappingsData(this.wtPCMLOutputMappingsData);
		this.setInputParmsData(this.wtPCMLInputParmsData);
		this.setOutputParmsData(this.wtPCMLOutputParmsData);

	}
	
	public void setToUseNoProgram(){
		type = NOPGM;
		this.setInputMappingsData(this.wtNoProgramInputMappingsData);
		this.setOutputMappingsData(this.wtNoProgramOutputMappingsData);
		this.setInputParmsData(this.wtNoProgramInputParmsData);
		this.setOutputParmsData(this.wtNoProgramOutputParmsData);
		
	}
	
	/**
	 * Finds the corresponding parm in the parm data.
	 */
	public WTParm getCorrespondingParm(WTJBMethodParameter m){
		WTParm ret = null;
	    Iterator elements = getInputParmsData().getParms();
		while( elements.hasNext()) {
			WTParm field = (WTParm)elements.next();
			if (field.getJBMethodParm() == m) {
				return field;
			}
		}
	    
		return ret;
	}
	
	
	/**
	 * Finds the corresponding parm in the parm data.
	 */
	public WTParm getCorrespondingParm(WTJBMethodResult m){
		WTParm ret = null;
	    Iterator elements = getOutputParmsData().getParms();
		while( elements.hasNext()) {
			WTParm field = (WTParm)elements.next();
			if (field.getJBMethodRes() == m) {
				return field;
			}
		}
	    
		return ret;
	}

	
	
	/**
	 * Matches methods by toString; every output parm checked before a match must have a method,
	 * since its toString is called.
	 */
	public WTParm getCorrespondingOutParm(IWTJBMethod m){
	    Iterator elements = getOutputParmsData().getParms();
		while( elements.hasNext()) {
			WTParm field = (WTParm)elements.next();
			if (field.getMethod().toString().equals(m.toString())){
				return field;
			}
		}
	    
		return null;
	}
	
	/**
	 * First active output parm flagged for flow control, or null; getMessageCtrlParm does the same
	 * for message control.
	 */
	public WTParm getFlowCtrlParm() {
		WTParm p = null;
		
		Iterator parms = this.getOutputParmsData().getParms();
		
		while (parms.hasNext()) {
			WTParm parm = (WTParm)parms.next();
			if (parm.flowCtrl())
				return parm;
		}
		
		return p;
	}
	
	public WTParm getMessageCtrlParm() {
		WTParm p = null;
		
		Iterator parms = this.getOutputParmsData().getParms();
		
		while (parms.hasNext()) {
			WTParm parm = (WTParm)parms.next();
			if (parm.msgCtrl())
				return parm;
		}
		
		return p;
	}
	
	
	/**
	 * Copies settings from the loaded WebInteraction, which must be set, onto the matching parms
	 * and fields of the active sets; entries with no match are skipped. Mappings are recreated
	 * between the matched field and parm objects and both ends are marked linked. Message-control
	 * flags on page fields and the error settings are refreshed afterwards.
	 */
	public void updateParmsAndFieldsFromWInt(){
		WTField f = null;
		WTParm p = null;
		WTParm tem = null;
		WTField ftem = null;
		WTMapping mtem = null;
		for (int i=0; i<this.getWInt().inputParms.size(); i++){
			tem =(WTParm) this.getWInt().inputParms.elementAt(i);
			p = getInputParmsData().findParm(tem);
			if (p != null){
				p.setNameInSession(tem.nameInSession());
				p.setRestoreFromSession(tem.restoreFromSession());
				p.setSaveToSession(tem.saveToSession());
				p.setBrowserInfo(tem.browserInfo());
			}
		}
		
		for (int i=0; i<this.getWInt().outputParms.size(); i++){
			tem =(WTParm) this.getWInt().outputParms.elementAt(i);
			p = getOutputParmsData().findParm(tem);
			if (p != null){
				p.setNameInSession(tem.nameInSession());
				p.setRestoreFromSession(tem.restoreFromSession());
				p.setSaveToSession(tem.saveToSession());
				p.setFlowCtrl(tem.flowCtrl());			
				p.setFlowCtrlSpec(tem.getFlowCtrlSpec());
				p.setMsgCtrl(tem.msgCtrl());
				p.setMsgCtrlSpec(tem.getMsgCtrlSpec());
			}
		}
		for (int i=0; i<this.getWInt().inputFields.size(); i++){
			ftem =(WTField) this.getWInt().inputFields.elementAt(i);
			f = getInputPagesData().findField(ftem, true);
			if (f != null) {
				f.setNameInSession(ftem.nameInSession());
				f.setRestoreFromSession(ftem.restoreFromSession());
				f.setSaveToSession(ftem.saveToSession());
			}
		}
		
		for (int i=0; i<this.getWInt().outputFields.size(); i++){
			ftem =(WTField) this.getWInt().outputFields.elementAt(i);
			f = getOutputPagesData().findField(ftem, false);
			if (f != null) {
				f.setNameInSession(ftem.nameInSession());
				f.setRestoreFromSession(ftem.restoreFromSession());
				f.setSaveToSession(ftem.saveToSession());
			}
		}
		
		// Both active mapping sets take the WebInteraction's program name before its mappings are
		// recreated.
		this.getInputMappingsData().setProgramName(this.getWInt().PCMLProgram);
		this.getOutputMappingsData().setProgramName(this.getWInt().PCMLProgram);
		
		for (int i = 0; i <this.getWInt().inputMappings.size(); i++){
			mtem = (WTMapping)this.getWInt().inputMappings.elementAt(i);
			f = this.getInputPagesData().findField(mtem.getField(), true);
			p = this.getInputParmsData().findParm(mtem.getParm());
			if (f != null && p != null){
				this.getInputMappingsData().addMapping(new WTMapping(f, p));
				f.setLinked();
				p.setLinked();
			}
			
		}
		
		for (int i = 0; i <this.getWInt().outputMappings.size(); i++){
			mtem = (WTMapping)this.getWInt().outputMappings.elementAt(i);
			// The stored output field's display id is overwritten with its id before the lookup,
			// which changes the WebInteraction's own field object.
			mtem.getField().setDisplayId(mtem.getField().getId());
			f = this.getOutputPagesData().findField(mtem.getField(), false);
			p = this.getOutputParmsData().findParm(mtem.getParm()); 
			if (f != null  && p != null){
				this.getOutputMappingsData().addMapping(new WTMapping(f,p));
				f.setLinked();
				p.setLinked();
			}
		}
		// Marks each form field that the current message-control parm names; fields are never
		// unmarked here.
		Iterator it = this.getInputPagesData().getPageFields() ;
		while (it.hasNext()) {
			WTPage curPage = (WTPage)it.next() ;
			WTForm [] forms = curPage.getForms() ;
			for(int i = 0; i < forms.length; i++) {
				WTField[] fields = forms[i].getMsgCtrlFields();
				for(int j = 0; j < fields.length; j++) {
					if (this.isMsgCtrlField(fields[j]))
						fields[j].setIsMsgCtrl(true);
				}
			}
		}
		it = this.getOutputPagesData().getPageFields() ;
		while (it.hasNext()) {
			WTPage curPage = (WTPage)it.next() ;
			WTForm [] forms = curPage.getForms() ;
			for(int i = 0; i < forms.length; i++) {
				WTField[] fields = forms[i].getMsgCtrlFields();
				for(int j = 0; j < fields.length; j++) {
					if (this.isMsgCtrlField(fields[j]))
						fields[j].setIsMsgCtrl(true);
				}
			}
		}
		this.setErrorCodeWithNoErr(this.getWInt().errorNoerr);
		this.setErrorLib(this.getWInt().errorMsgLib);
		this.setErrorMsgFile(this.getWInt().errorMsgfile);
		this.setErrorPropFile(this.getWInt().errorPropFile);
	}
	
	/**
	 * @param newVal The newVal to set.
	 */
	public void setResultFormToBeMade(boolean newVal) {
		ResultFormToBeMade = newVal;
	}
	
	public void setMultipleResultFormToBeMade(boolean newVal) {
		MultipleResultFormToBeMade = newVal;
	}
	
	public void setGenOutPagesChanged(boolean newVal) {
		GenOutPagesChanged = newVal;
	}

	/**
	 * @param newVal The newVal to set.
	 */
	public void setInputFormToBeMade(boolean newVal) {
		InputFormToBeMade = newVal;
	}
	
	/**
	* key method
	*/
	public boolean isResultFormToBeMade() {
		return ResultFormToBeMade;
	}

	public boolean isMultipleResultFormToBeMade() {
		return MultipleResultFormToBeMade;
	}
	
	public boolean isGenOutPagesChanged() {
		return GenOutPagesChanged;
	}
	
	/**
	* key method
	*/
	public boolean isInputFormToBeMade() {
		return InputFormToBeMade;
	}

	/**
	 * @param newPage the input page data to pass to the view bean
	 */
	public void setJBInputData(WTFormVisualPageData newPage) {
		getJBViewBean().setInputFormVisualPageData(newPage);
	}
	
	public void setJBResultData(WTFormVisualPageData newPage) {
		getJBViewBean().setResultsFormVisualPageData(newPage);
	}

	/**
	 * Gives the input page a default title when its title is null or blank and stores it on the
	 * page; getJBResultsData does the same for the results page.
	 */
	public WTFormVisualPageData getJBInputData() {
		WTFormVisualPageData temp = (WTFormVisualPageData) getJBViewBean().getInputFormVisualPageData();
		
		String pageTitle = temp.getPageTitle();
		
		if (pageTitle == null || pageTitle.trim().equals("")) { //$NON-NLS-1$
			pageTitle = WebIntResources.Input_Form_UI_;
			temp.setPageTitle(pageTitle);
		}
		
		return temp;
	}
	
	public WTFormVisualPageData getJBResultsData() {
		WTFormVisualPageData temp = (WTFormVisualPageData) getJBViewBean().getResultsFormVisualPageData();
		
			String pageTitle = temp.getPageTitle();
		
		if (pageTitle == null || pageTitle.trim().equals("")) { //$NON-NLS-1$
			pageTitle = WebIntResources.Result_Form_UI_;
			temp.setPageTitle(pageTitle);
		}
		return temp;
	}
	
	
	/**
	 * @return data from getJBViewBeanData
	 */
	protected JBViewBeanDataUtil getJBViewBean() {
		
		if (currBeanDataUtil == null) {
			currBeanDataUtil = new JBViewBeanDataUtil(this);
		}
		
		return currBeanDataUtil;
	}

	
	public WTJBMethod[] getMethods() {
		return (WTJBMethod[])methods.toArray(new WTJBMethod[methods.size()]);
	}	

	//////////////////////////////////////////////////////////////////////
	// Included template support
	public void createModelFromJavaClass(JavaClass x) {
		// copy the model
		super.setDataModel((JavaClass)x);
		}

	public boolean usesDefaultJavaPackage() {
		return getJavaPackageFragment().isDefaultPackage();
	}
	
	public  String getJavaClassName() {
		return getModelJavaClassName();
	}
	
	public  String getErrorPage() {
		return getJBViewBean().getErrorPage();
	}
	
	public  void setErrorPage(String newErrorPage) {
		getJBViewBean().setErrorPage(newErrorPage);
	}
	
	public boolean  isHaveErrorPage() {
		return getJBViewBean().isHaveErrorPage();
	}
	
	public void setHaveErrorPage(boolean Page) {
		getJBViewBean().setHaveErrorPage( Page);
	}
	
	public  IWTFileData[] getFiles() {
		return (IWTFileData[])files.toArray(new IWTFileData[files.size()]);
		
	}

	public void addFile(IWTFileData toAdd) {
		files.add(toAdd);
	}
	
	public void addBeanFile(IWTFileData toAdd) {
		beanFiles.add(toAdd);
	}
	
	public void addActionFile(IWTFileData toAdd) {
		actionFiles.add(toAdd);
	}
	
	public void addFormFile(IWTFileData toAdd) {
		formFiles.add(toAdd);
	}
	
	public void setFiles(Vector files){
		this.files = files;
	}
	
	/**
	 * Marks as selected every input and results visual field, every field inside a form on the
	 * input and output pages, and the bean input parms whatever the current mode. The input and
	 * results page data must be the JavaBean subclasses, because they are cast to them.
	 */
	public void setAllSelected(){
		WTJBInputFormVisualPageData curr = (WTJBInputFormVisualPageData) this.getJBInputData();
			IWTFieldData[] fields = curr.getFields();
			for(int i=0; i < fields.length; i++)
			{
				fields[i].setSelected(true);
			}
			
			WTJBResultsFormVisualPageData curr1 = (WTJBResultsFormVisualPageData) this.getJBResultsData();
			fields = curr1.getFields();
			for(int i=0; i < fields.length; i++)
			{
				fields[i].setSelected(true);
			}
			
			Iterator iElements = getInputPagesData().getPageFields();
			this.getInputMappingsData();
			while (iElements.hasNext()) {
			  
				WTPage page = (WTPage) iElements.next();
				for(int i = 0; i < page.getFieldsInsideForm().length; i++)
				{
					WTField field =  page.getFieldsInsideForm()[i];
					field.setSelected(true);
				}
			}
			Iterator it = this.getBeanInputParmsData().getParms();
			while (it.hasNext()) {
				WTParm parm = (WTParm)it.next();
				parm.setSelected(true);
			}
			iElements = getOutputPagesData().getPageFields();
			this.getOutputMappingsData();
			while (iElements.hasNext()) {
			  
				WTPage page = (WTPage) iElements.next();
				for(int i = 0; i < page.getFieldsInsideForm().length; i++ )
				{
					WTField field =  page.getFieldsInsideForm()[i];
					field.setSelected(true);
				}
			}
	}
	
	/**
	 * Refreshes the active mode's parms and the linked state of parms and fields from the current
	 * mappings; no-program mode does nothing. In bean mode each visual page is synced before its
	 * parms are rebuilt, because updateJBInputParms and setupJBResultParms read those fields. An
	 * unmapped field that the message-control parm names is also flagged as message control.
	 */
	public void UpdateParms(){
		if (this.getProgramType() == BEAN){
			WTJBInputFormVisualPageData curr = (WTJBInputFormVisualPageData) this.getJBInputData();
				curr.synchFields(this);
				this.updateJBInputParms();
				
				WTJBResultsFormVisualPageData curr1 = (WTJBResultsFormVisualPageData) this.getJBResultsData();
				
				curr1.synchFields(this);
		
				
				this.setupJBResultParms();

				Iterator iElements = getInputPagesData().getPageFields();
				WTMappingsData mappings = this.getInputMappingsData();
				while (iElements.hasNext()) {
				  
					WTPage page = (WTPage) iElements.next();
					for(int i = 0; i < page.getFieldsInsideForm().length; i++ )
					{
						WTField field =  page.getFieldsInsideForm()[i];
						if (!mappings.isFieldMapped(field)){
							field.setLinkedState(false);
							if (this.isMsgCtrlField(field))
								field.setIsMsgCtrl(true);
						} else
							field.setLinkedState(true);
					}
				}
				Iterator it = this.getBeanInputParmsData().getParms();
				while (it.hasNext()) {
					WTParm parm = (WTParm)it.next();
					if (!mappings.isParmMapped(parm))
						parm.setLinkedState(false);
					else
						parm.setLinkedState(true);
				}
				iElements = getOutputPagesData().getPageFields();
				mappings = this.getOutputMappingsData();
				while (iElements.hasNext()) {
				  
					WTPage page = (WTPage) iElements.next();
					for(int i = 0; i < page.getFieldsInsideForm().length; i++ )
					{
						WTField field =  page.getFieldsInsideForm()[i];
						if (!mappings.isFieldMapped(field)) {
							field.setLinkedState(false);
							if (this.isMsgCtrlField(field))
								field.setIsMsgCtrl(true);
						} else
							field.setLinkedState(true);
					}
				}
			} else if (this.getProgramType() == PCML){
			// In PCML mode only parm link states are refreshed; page fields keep their current
			// state.
			this.setupPCMLParms();
			
			Iterator it;
			WTMappingsData mappings = this.getInputMappingsData();
			
			it = this.getInputParmsData().getParms();
			while (it.hasNext()) {
				WTParm wtParm = (WTParm)it.next();
				if (!mappings.isParmMapped(wtParm))
					wtParm.setLinkedState(false);
				else
					wtParm.setLinkedState(true);
			}
			
			mappings = this.getOutputMappingsData();
			it = this.getOutputParmsData().getParms();
			while (it.hasNext()) {
				WTParm wtParm = (WTParm)it.next();
				if (!mappings.isParmMapped(wtParm))
					wtParm.setLinkedState(false);
				else
					wtParm.setLinkedState(true);
			}
		}
			
		
	}
	
	public void setRaJndiName(String name) {
		_strRaJndiName = name;
	}
	
	public String getRaJndiName() {
		return _strRaJndiName;
	}
	
	public void setStrutsInputPages(ArrayList pages) {
		_arrlStrutsInputPages = pages;
	}
	
	public void setStrutsOutputPages(ArrayList pages) {
		_arrlStrutsOutputPages = pages;
	}

	public void setStrutsGenInputPages(ArrayList pages) {
		_arrlStrutsGenInputPages = pages;
	}
	
	public void setStrutsGenOutputPages(ArrayList pages) {
		_arrlStrutsGenOutputPages = pages;
	}
	public ArrayList getStrutsInputPages() {
		return _arrlStrutsInputPages;
	}
	
	public ArrayList getStrutsOutputPages() {
		return _arrlStrutsOutputPages;
	}
	
	public ArrayList getStrutsGenInputPages() {
		return _arrlStrutsGenInputPages;
	}
	
	public ArrayList getStrutsGenOutputPages() {
		return _arrlStrutsGenOutputPages;
	}
	
	protected String getInputPageFormBeanName() {
		return _strWitInputFormName;
	}
	
	protected String getInputPageFormBeanVarName() {
		return _strWitInputFormVarName;
	}
	
	protected String getOutputPageFormBeanName() {
		return _strWitOutputFormName;
	}
	
	protected String getOutInputPageFormBeanVarName() {
		return _strWitOutputFormVarName;
	}
	
	protected void setAllUniqueLinkedInputFields(ArrayList list) {
		_allUniqueLinkedInputFieldNames = list;
	}
	
	/**
	 * Removes every occurrence of the simple-table marker from the stored list itself before
	 * returning it; remove drops one occurrence per call, hence the loop.
	 */
	protected ArrayList getAllUniqueLinkedInputFields() {
		if (_allUniqueLinkedInputFieldNames != null) {
			while (_allUniqueLinkedInputFieldNames.contains(com.ibm.etools.iseries.webtools.iwcl.HTMLConstants.UI_SIMPLETABLE))
				_allUniqueLinkedInputFieldNames.remove(com.ibm.etools.iseries.webtools.iwcl.HTMLConstants.UI_SIMPLETABLE);
		}
		return _allUniqueLinkedInputFieldNames;
	}
	
	protected void setAllUniqueLinkedOutputFields(ArrayList list) {
		_allUniqueLinkedOutputFieldNames = list;
	}
	
	protected ArrayList getAllUniqueLinkedOutputFields() {
		if (_allUniqueLinkedOutputFieldNames != null) {
			while (_allUniqueLinkedOutputFieldNames.contains(com.ibm.etools.iseries.webtools.iwcl.HTMLConstants.UI_SIMPLETABLE))
				_allUniqueLinkedOutputFieldNames.remove(com.ibm.etools.iseries.webtools.iwcl.HTMLConstants.UI_SIMPLETABLE);
		}
		return _allUniqueLinkedOutputFieldNames;
	}
	
	protected void setAllInputPageNames(ArrayList list) {
		_allInputPageNames = list;
	}
	
	protected ArrayList getAllInputPageNames() {
		return _allInputPageNames;
	}
	
	protected void setAllOutputPageNames(ArrayList list) {
		_allOutputPageNames = list;
	}
	
	protected ArrayList getAllOutputPageNames() {
		return _allOutputPageNames;
	}
	
	/**
	 * Clears and refills the existing list instead of replacing it, so callers holding the list
	 * see the new names; null or empty input just clears it.
	 */
	protected void setGenInputPageNames(ArrayList list) {
		if (_genInputPageNames != null && _genInputPageNames.size() > 0)
			_genInputPageNames.clear();
		if ( list != null && list.size() > 0){
			Iterator it = list.iterator();
			while (it.hasNext()){
				String strPage = (String) it.next();
				_genInputPageNames.add(strPage) ;
			}
		}
	}
	
	protected ArrayList getGenInputPageNames() {
		return _genInputPageNames;
	}
	
	protected void setGenOutputPageNames(ArrayList list) {
		if (_genOutputPageNames != null && _genOutputPageNames.size() > 0)
			_genOutputPageNames.clear();
		if ( list != null && list.size() > 0){
			Iterator it = list.iterator();
			while (it.hasNext()){
				String strPage = (String) it.next();
				_genOutputPageNames.add(strPage) ;
			}
		}
	}
	
	/**
	 * Each generated output page becomes a pair of its stripLeadingSlashAndExt form and its name
	 * without the leading slash; the first value is what getForwardName returns while a result
	 * form is being made.
	 */
	protected void setGenOutputPagePair(ArrayList list) {
		if (_genOutputPagePair != null && _genOutputPagePair.size() > 0)
			_genOutputPagePair.clear();
		int count = 0;
		if (list != null && list.size() > 0){
			Iterator it = list.iterator();
			while (it.hasNext()){
				count++;
				String strPage = (String) it.next();
				strPage = WebIntUtils.stripLeadingSlash(strPage);
				WTPair pair = new WTPair(WebIntUtils.stripLeadingSlashAndExt(strPage), strPage);
				_genOutputPagePair.add(pair);
			}
		}
	}
	
	
	/**
	 * Builds pairs for all output pages, preferring the forward name stored in the
	 * WebInteraction's pairs when one matches the page ignoring case and the leading slash, and
	 * otherwise deriving it as setGenOutputPagePair does.
	 */
	protected void setAllOutputPagePair(ArrayList list) {
		if (_allOutputPagePair != null && _allOutputPagePair.size() > 0)
			_allOutputPagePair.clear();
		boolean found = false;
		if ((list != null) && (list.size() > 0)){
			Iterator it = list.iterator();
			while (it.hasNext()){
				String strPage = (String) it.next();
				strPage = WebIntUtils.stripLeadingSlash(strPage);
				
				found = false;
				if (this.getWInt() != null) {
					for(int i=0; i<this.getWInt().outputPagePair.size();i++) {
						WTPair p = (WTPair)this.getWInt().outputPagePair.elementAt(i);
						String page = WebIntUtils.stripLeadingSlash(p.getP2());
						if (page.equalsIgnoreCase(strPage)) {
							WTPair pair = new WTPair(p.getP1(), strPage);
							_allOutputPagePair.add(pair);
							found = true;
							break;
						}
					}
				}
				
				if (!found) {
					WTPair pair = new WTPair(WebIntUtils.stripLeadingSlashAndExt(strPage), strPage);
					_allOutputPagePair.add(pair);
				}
			}
		}
	}
	
	
	
	protected ArrayList getGenOutputPageNames() {
		return _genOutputPageNames;
	}
	
	protected ArrayList getGenOutputPair() {
		return _genOutputPagePair;
	}
	
	protected ArrayList getAllOutputPair() {
		return _allOutputPagePair;
	}
	
	protected ArrayList getGenOutRenamePages() {
		return _genOutRenamePages;
	}
	
	/**
	 * Rename pairs are copied into the existing list; null or empty input clears it, and
	 * setGenOutAddPages does the same for added page names.
	 */
	protected void setGenOutRenamePages(ArrayList list) {
		if (_genOutRenamePages != null && _genOutRenamePages.size() > 0)
			_genOutRenamePages.clear();
		
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				WTPair p = (WTPair)it.next();
				_genOutRenamePages.add(p);
			}
		}
	}
	
	protected ArrayList getGenOutAddPages() {
		return _genOutAddPages;
	}
	
	protected void setGenOutAddPages(ArrayList list) {
		if (_genOutAddPages != null && _genOutAddPages.size() > 0)
			_genOutAddPages.clear();
		
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				String strPage = (String)it.next();
				_genOutAddPages.add(strPage);
			}
		}
	}
	
	protected PropertyResourceHandler getPropertyResourceHandler() {
		if (_prh == null)
			_prh = new PropertyResourceHandler(this);
		return _prh;
	}
	
	public boolean isMsgCtrlField(WTField field) {
		return isMsgCtrlField(field.getPageName(), field.getFieldName());
	}
	
	/**
	 * Each message-control item's T3 value is read as page-field split at the first hyphen, so
	 * in.jsp-name names field name on page in.jsp, and both parts must match exactly. False when
	 * no message-control parm exists; every T3 must contain a hyphen, as the split index is used
	 * unchecked.
	 */
	public boolean isMsgCtrlField(String inPageName, String inFieldName) {
		WTParm p = this.getMessageCtrlParm();
		if (p == null)
			return false;
		
		Vector v = p.getMsgCtrlSpec();
		
		MessageControlItem item = null;
		
		for (int i=0; i<v.size(); i++) {
			item = (MessageControlItem)v.elementAt(i);
			
			int index = item.getT3().indexOf('-');
			
			String pageName = item.getT3().substring(0, index);
			String fieldName = item.getT3().substring(index + 1);
			if ((pageName.compareTo(inPageName) == 0) && (fieldName.compareTo(inFieldName) == 0))
				return true;
		}
		return false;
	}
	
	// field type 11 is a table whose subfields are searched recursively
	private boolean isOutputFieldInTableRestoredFromSession(WTField table, String fieldName) {
		// Recurses into nested tables and returns true at the first subfield with that name that
		// is restored from session.
		WTField[] subfields = table.getSubfields();
		int count = subfields.length;
		boolean isRestoredFromSession = false;
		for (int i=0; i<count; i++) {
			if (subfields[i].getFieldType() == 11) {
				isRestoredFromSession = isOutputFieldInTableRestoredFromSession(subfields[i], fieldName);
				if (isRestoredFromSession)
					return true;
			}
			else if ((subfields[i].restoreFromSession()) && (subfields[i].getFieldName().equals(fieldName)))
				return true;
		}
		return isRestoredFromSession;
	}
	
	/**
	 * Searches every form field of every output page, descending into tables, for a field with
	 * that name restored from session; the first hit returns true.
	 */
	public boolean isOutputFieldRestoredFromSession(String pageName, String fieldName) {
		
		String nextPage = null;
		Iterator oElements = this.getOutputPagesData().getPageFields();
		while (oElements.hasNext()) {
			WTPage page = (WTPage)oElements.next();
			if (nextPage == null)
				nextPage = page.getPageName();
			WTField[] f = page.getFieldsInsideForm();
			for (int i=0; i<f.length; i++) {
				if (f[i].getFieldType() == 11) {
					if (isOutputFieldInTableRestoredFromSession(f[i], fieldName))
						return true;
				} else if ((f[i].restoreFromSession()) && (f[i].getFieldName().equals(fieldName)))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * @return Returns the bMigrate.
	 */
	public boolean isBMigrate() {
		return bMigrate;
	}
	/**
	 * @param migrate The bMigrate to set.
	 */
	public void setBMigrate(boolean migrate) {
		bMigrate = migrate;
	}
	
	public boolean isFormBeanRequestScope() {
		return formBeanRequestScope;
	}
	
	public void setFormBeanRequestScope(boolean requestScope) {
		formBeanRequestScope = requestScope;
	}
	
	/**
	 * Request scope is chosen only when the first stored scope reads request; any other first
	 * value means session, and a null or empty list leaves the setting alone.
	 */
	public void updateFormBeanScopeFromWInt() {
		
		Vector vformBeansScopes = this.getWInt().formBeansScopes;
		if(vformBeansScopes==null || vformBeansScopes != null && vformBeansScopes.size() < 1) return;
		setFormBeanRequestScope(vformBeansScopes.elementAt(0).toString().equals("request")); //$NON-NLS-1$
	}

	public void setJavaPackagePrefix(String prefix) {
		javaPackagePrefix = prefix;
	}
	public String getJavaPackagePrefix() {
		return javaPackagePrefix;
	}
	
	public boolean isUseTemplate() {
		return this.useTemplate;
	}
	
	public void setUseTemplate(boolean b) {
		this.useTemplate = b;
	}
	/**
	 * Replaces any model under the page id, then gives up at most one read and one edit reference
	 * on it, so the table holds the model without keeping those references.
	 */
	public void addModel(String pageID,IDOMModel newModel){
		
		if (this.JSPModelTable.containsKey(pageID)){
			this.JSPModelTable.remove(pageID);
		}
		JSPModelTable.put(pageID,newModel);
		if (newModel.getReferenceCountForRead()>0)
			newModel.releaseFromRead();
		if (newModel.getReferenceCountForEdit()>0)
			newModel.releaseFromEdit();
		
	}
		
	/**
	 * This is to do garbage collection.
	 *
	 */
	public void disposeJSPModels(){
		
		for (Enumeration enumKeys=JSPModelTable.keys();enumKeys.hasMoreElements();){
			
			Object key = enumKeys.nextElement();
			Object value = JSPModelTable.get(key);
			
			if (value!=null && value instanceof IDOMModel){
				IDOMModel model = (IDOMModel)value;
				
				if(model.getReferenceCountForRead() > 0) 
					model.releaseFromRead();
				
				JSPModelTable.remove(key); 
				
			}
			
		}
		
		
	}
	/**
	 * Releases every model of the template data model, forgets it, and releases the selected
	 * source file model.
	 */
	public void performCancelApplyTemplate() {
		if(this.templateDataModel!=null) {
			this.templateDataModel.releaseAllModel();
			this.templateDataModel = null;
		}
		
		resetSourceFileModel();
	}

	/**
	 * Snapshot list of the stored DOM models; the table itself is not changed.
	 */
	public ArrayList getPageModels() {
		Enumeration enumtn = JSPModelTable.elements();
		ArrayList generatedPageModels = new ArrayList(0);
		while(enumtn.hasMoreElements()) {
			Object obj = enumtn.nextElement();
			if(obj instanceof IDOMModel) {
				// maybe this model is already in edit status
				IDOMModel model = (IDOMModel)obj;
				generatedPageModels.add(model);
			}
		}
		
		return generatedPageModels;
	}
	
	public IDOMModel getSourceFileModel() {
		return selectedSourceFileModel;
	}
	
	/**
	 * A null file is ignored and keeps the current model; otherwise the old model's read reference
	 * is released before a new model is obtained for read.
	 */
	public void setSourceFileModel(IFile sourceFile) {
		if(sourceFile==null) {
			return;
		}
		
		// Clean up first
		resetSourceFileModel();
		
		selectedSourceFileModel = SelectRegionsUtil.getModelForRead(sourceFile);
	}
	
	/**
	 * This is to do garbage collection.
	 *
	 */
	public void resetSourceFileModel() {
		if(this.selectedSourceFileModel!=null) {
			// Released only while a read reference is still held; the field is cleared either way.
			if(selectedSourceFileModel.getReferenceCountForRead() > 0)  {
				selectedSourceFileModel.releaseFromRead();
			}
		}
		
		selectedSourceFileModel = null;
	}
	
	/**
	 * The previous template data model always has its models released, even when the same instance
	 * is passed in again.
	 */
	public void setTemplateDataModel(StaticApplyTemplateDataModel tplDataModel) {
		if(this.templateDataModel!=null) {
			this.templateDataModel.releaseAllModel();
			this.templateDataModel = null;
		}
		this.templateDataModel = tplDataModel;
	}
	
	public StaticApplyTemplateDataModel getTemplateDataModel() {
		return this.templateDataModel;
	}
	
	/**
	 * Returns a instance of hashTable that stores the information of each jsp page is associated with a page template or not.
	 * @return a hashTable 
	 */
	public Hashtable getJSPTemplateInfoTable() {
		return this.JSPTemplateInfoTable;
	}
    
    /**
     * Keyed by the last segment of the instance model path, so pages with the same file name in
     * different folders replace each other.
     */
    public void addJSPTemplateInfo(PageTemplateCommandInfoWrapper cmdInfo){
    	
        String pageID = cmdInfo.getInstanceModelPath().lastSegment();
		if (this.JSPTemplateInfoTable.containsKey(pageID)){
			this.JSPTemplateInfoTable.remove(pageID);
		}
		JSPTemplateInfoTable.put(pageID,cmdInfo);
		
    }
    
   /**
    * Returns the hashMap that stores the mapping of pageModel and boolean value which indicates the page should apply template or not.
    * @return hashMap that stores the mapping of pageModel and boolean value
    */
	public Map getDoApplyTemplateFrag() {
		return this.doApplyTemplateFrag;
	}
	
	/**
	 * Puts(or replaces) the boolean value which indicates the page should apply template or not to the map according to the pageModel object
	 * @param pageModel Object
	 * @param doApplyBln
	 */
	public void setDoApplyTemplateFrag(Object pageModel,Object doApplyBln) {
		this.doApplyTemplateFrag.put(pageModel,doApplyBln);
	}
	/**
     * @return ArrayList includes all jsp pages which will be generated by out gen
     */
    public ArrayList getAllGenPageNames(){
      int numGenPages = 0;
      if(_genInputPageNames!=null)
          numGenPages = _genInputPageNames.size();
      if(_genOutputPageNames!=null)
          numGenPages = numGenPages + _genOutputPageNames.size();
      allGenPageNames = new ArrayList(numGenPages);
      for(int i=0; _genInputPageNames!=null && i<_genInputPageNames.size(); i++)
          allGenPageNames.add(_genInputPageNames.get(i));
      for(int i=0; _genOutputPageNames!=null && i<_genOutputPageNames.size(); i++)
          allGenPageNames.add(_genOutputPageNames.get(i));
      return allGenPageNames;
    }
	/**
	 * @return Returns the applyErrorFiles.
	 */
	public List getApplyErrorFiles() {
		return this.applyErrorFiles;
	}
	/**
	 * @param errorFiles The applyErrorFiles to set.
	 */
	public void setApplyErrorFiles(List errorFiles) {
		this.applyErrorFiles = errorFiles;
	}
	/**
	 * @return Returns the isTemplateRefreshed.
	 */
	public boolean isTemplateRefreshed() {
		return this.isTemplateRefreshed;
	}
	/**
	 * @param b The isTemplateRefreshed to set.
	 */
	public void setTemplateRefreshed(boolean b) {
		this.isTemplateRefreshed = b;
	}
	/**
	 * @return Returns the isJSPModelChanged.
	 */
	public boolean isJSPModelChanged() {
		return this.isJSPModelChanged;
	}
	/**
	 * @param changed The isJSPModelChanged to set.
	 */
	public void setJSPModelChanged(boolean changed) {
		this.isJSPModelChanged = changed;
	}
	
	/**
	 * True only with multiple result forms on and the page equal, ignoring case, to the first
	 * generated output name.
	 */
	public boolean isFirstMultipleOutputPage(String pageName){
		boolean FirstMultipleOutputPage = false;
		if (isMultipleResultFormToBeMade()){
			ArrayList genOutputPages = this.getGenOutputPageNames();
			if ((genOutputPages != null) && genOutputPages.size()>0){
				String lstPageName = (String)genOutputPages.get(0); 
				if (lstPageName.equalsIgnoreCase(pageName))
					FirstMultipleOutputPage = true;
			}
		}
		return FirstMultipleOutputPage;
	}

	public void setProjectContextRoot(String contextRoot) {
		_projectContextRoot = contextRoot;
	}
	
	/**
	 * An empty root triggers a lookup from the project and caches the answer; an empty answer
	 * means the lookup runs again on the next call.
	 */
	public String getProjectContextRoot() {
		if("".equals(_projectContextRoot)) //$NON-NLS-1$
			_projectContextRoot = PluginUtil.getWebProjectContextRootName(getProject()); //this can be slow 
		return _projectContextRoot;
	}

	public boolean useInputPageMsgCtrl(){
		return inputPageMsgCtrl;
	}
	
	public void setInputPageMsgCtrl(boolean b) {
		inputPageMsgCtrl = b;
	}
	
	public boolean isInputMsgCtrl() {
		return isInputMsgCtrl;
	}
	
	public void setInputMsgCtrl(boolean b){
		isInputMsgCtrl = b;
	}
	
	/**
	 * Looks the page up, ignoring case and the leading slash, in the generated pairs when a result
	 * form is being made and otherwise in the all-pages pairs, returning the pair's first value.
	 * When nothing matches, the name is derived with stripLeadingSlashAndExt; a null page gives
	 * null.
	 */
	public String getForwardName(String pageName){
		String forwardName = null;
		if (pageName != null){
			String strPage = WebIntUtils.stripLeadingSlash(pageName);
			boolean found = false;
			if (this.isResultFormToBeMade()){
				ArrayList genOutputPagePair = this.getGenOutputPair();
				if (genOutputPagePair.size() > 0) {
					for (int i = 0; i < genOutputPagePair.size() ; i++){
						WTPair p = (WTPair)genOutputPagePair.get(i);
						String page = WebIntUtils.stripLeadingSlash(p.getP2());
						if (page.equalsIgnoreCase(strPage)){
							forwardName = p.getP1();
							found = true;
							break;
						}
							
					}
				}
				
			} else {
				ArrayList allOutputPagePair = this.getAllOutputPair();
				if (allOutputPagePair.size() > 0){
					for (int i = 0; i < allOutputPagePair.size() ; i++){
						WTPair p = (WTPair)allOutputPagePair.get(i);
						String page = WebIntUtils.stripLeadingSlash(p.getP2());
						if (page.equalsIgnoreCase(strPage)){
							forwardName = p.getP1();
							found = true;
							break;
						}
							
					}
				}
			}
			if (!found)
				forwardName = WebIntUtils.stripLeadingSlashAndExt(strPage);
		}
		return forwardName;
	}
}
