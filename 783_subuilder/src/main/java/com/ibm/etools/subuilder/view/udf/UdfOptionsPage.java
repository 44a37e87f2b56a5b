/*
 * Builds a workbench property page that shows the options of a user-defined function stored in a
 * file resource. createContents loads the first RLUDF it finds in the selected file and records
 * the function's language, type and parameter style. It registers the page with the
 * UdfPropertyViewMgr singleton and reads the os value and the isUNOV8 flag from it. It then lays
 * out the widgets for that language and os, and finally asks the manager's property-view assist to
 * fill them from the function. Functions whose language is not Java or COMPJAVA are switched to
 * read-only before the data is filled in.
 */
package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLFunction;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mgr.UdfPropertyViewMgr;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.help.WorkbenchHelp;

public class UdfOptionsPage extends PropertyPage implements IUdfOptionsPanel{
	protected Label tabDesc;
	protected Button
		stayResident,
		commitOnReturn,
		externalSec,
		containsSQL,
		deterministic,
		dtministic,
		extAction,
	    fenced,
	    nullCall,
	    finalCall,
	    scratchPad;
	protected Text tscratchPad;
	protected Button
	    allowParallel,
	    dataInfo,
	    staticDispatch,
	    federated,
	    threadsafe;	    

	/**
	 * Of these text fields, createContents builds only specificName and language, plus
	 * installJarName or db2Package depending on language and os; the text setters below check each
	 * field for null before writing to it.
	 */
	protected Text
		runtimeOpts,
		installJarName,
		specificName,
		language,
		parameterStyle,
		extName,
		db2Package,
		wlmEnvironment,
		asuTimeLimit,
		collectionID;
	protected Button
		db2,
		user,
		definer;
	
	protected Label
		specNameLbl,
		installJarNameLbl,
		runtimeOptsLbl,
		db2PackageLbl,
		languageLbl,
		parameterStyleLbl,
		extNameLbl,
		externalSecLbl,
		asuTimeLimitLbl,
		collectionIDLbl,
		wlmEnvironmentLbl;
	
	/**
	 * Group holding the three option checkboxes; it is created by createAdditionalSettingsGroup
	 * and spans both columns of the page grid.
	 */
	Group UdfGrp;
	Group externalSecGrp;
	
	//Set to the RLUDF object loaded from the file resource in createContents
	RLUDF udf;
	/**
	 * os value read from UdfPropertyViewMgr in createContents; it stays -1 until then, and the
	 * layout treats the value 3 differently from every other value.
	 */
	int os = -1;
	/**
	 * True when the language is Java or COMPJAVA in any letter case; it decides whether the page
	 * stays editable and which description text is shown.
	 */
	boolean isJAVAUDF = false;
	boolean fencedValue;
	boolean stayResidentValue;
	boolean commitOnReturnValue;
	boolean deterministicValue;
	int spValue;
	int externalsecValue;
	String prevSpecificName;
	String prevInstallJarName;
	String prevWLM;
	String prevASUTime;
	String prevCollid;

	boolean codeDirty = false;
	String udfType;
	String paramStyle;
	
	/**
	 * Set by viewOnly() and never reset in this class.
	 */
	boolean viewOnly = false;
	/**
	 * Language of the loaded routine; it is compared case-insensitively against Java, COMPJAVA,
	 * SQL and C.
	 */
	String lang;
	boolean isUNOV8 = false;

	protected Control createContents(Composite parent) {
		// getElement returns the object this property page was opened on, and only an IFile is
		// searched for a function.
		IAdaptable input = getElement();
			
		if (input instanceof IFile){
			// loadDoc parses the file, and its contents list is walked in order: the first RLUDF
			// found is kept and the remaining entries are not looked at.
			Iterator i = ((List)RSCCoreUIUtil.loadDoc((IResource)input).getContents()).iterator();
			while (i.hasNext()){
				Object o = i.next();
				if (o instanceof RLUDF){
					udf = (RLUDF)o;
					break;
				}
			}
		}
		// Example: a language of "java" or "compjava" matches ignoring case and marks the function
		// as Java, while "SQL" leaves isJAVAUDF false.
		lang = ((RLRoutine)udf).getLanguage();
		if (lang.equalsIgnoreCase("Java") || lang.equalsIgnoreCase("COMPJAVA")) {
			isJAVAUDF = true;
		}
		
		// These calls must run before any widget is built, because the os value read here selects
		// which fields createContents lays out below.
		SUBuilderUtilityImpl.setDCFolder(udf);
		UdfPropertyViewMgr.getInstance().setUDFOptionsPage(this);
		os = UdfPropertyViewMgr.getInstance().getOs();		
		isUNOV8 = UdfPropertyViewMgr.getInstance().isUNOV8();
		udfType = ((RLFunction)udf).getType();
		paramStyle = ((RLRoutine)udf).getParmStyle();
		
		// Two-column grid: each label sits in the left column and its text field in the right,
		// while the description label and the option group span both columns.
		Composite top = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns=2;
		layout.verticalSpacing=12; 
		top.setLayout(layout);
		
		createDescLabel(top);
		createSpecificName(top);	
		createLanguage(top);
		// With os 3, Java functions get an install-jar field and SQL functions a package field;
		// with any other os, only SQL functions get the package field, so a Java function there
		// shows neither.
		if (os == 3) {
			if(isJAVAUDF){
				createInstallJarName(top);		
			}
			else if (lang.equalsIgnoreCase("SQL")){
				createDb2Package(top);
			}
			
		}
		else{			
			if (lang.equalsIgnoreCase("SQL")){
				createDb2Package(top);
			}			
		}
		
		createAdditionalSettingsGroup(top); //UDF Options Group	
		
		// viewOnly writes to specificName and the three checkboxes, so it has to run after
		// createSpecificName and createAdditionalSettingsGroup.
		if(!isJAVAUDF){
			viewOnly();
		}									
		// The property-view assist fills the page from the function only after every widget for
		// this layout exists.
		UdfPropertyViewMgr.getInstance().getPropertyViewAssist().copyOptionsDataToPanel(udf);
		return top;
	}
	
	protected void createDescLabel(Composite parent){
			String desc = null;			
			// Java, SQL and C functions (in any case) get resource string 724 as their
			// description; every other language gets 725.
			if (isJAVAUDF||lang.equalsIgnoreCase("SQL")||lang.equalsIgnoreCase("C")){
				desc = CMResources.getString(724);
			} else {
				desc = CMResources.getString(725);
			}			
			tabDesc = new Label(parent, SWT.LEFT);			
			tabDesc.setText(desc);
			GridData gdata = new GridData();
			// Spans both columns of the top grid so the text runs across the whole page.
			gdata.horizontalSpan = 2;
			gdata.horizontalAlignment = GridData.FILL;
			gdata.grabExcessHorizontalSpace = true;
			tabDesc.setLayoutData(gdata);
	}
	
	
	//Retrieve the text dynamically from rb so that it is resource safe
	protected void createLanguage(Composite parent){	
		languageLbl = new Label(parent, SWT.LEFT);
		languageLbl.setText(SUBuilderPlugin.createMnemonic(648));
		// Read-only, because the language comes from the function and changes only through
		// setLanguageText.
		language = new Text(parent, SWT.BORDER| SWT.SINGLE);	
		language.setEditable(false);
		WorkbenchHelp.setHelp(language, "com.ibm.etools.subuilder.udf_optionspanel_language");
		GridData gdata = new GridData(GridData.HORIZONTAL_ALIGN_FILL);			
		language.setLayoutData(gdata);
	}
	

	/**
	 * Builds a read-only label and text pair for the parameter style; setParameterStyleText checks
	 * for null, so it works whether or not this pair was built.
	 */
	protected void createParameterStyle(Composite parent){
		parameterStyleLbl = new Label(parent, SWT.LEFT);
		parameterStyleLbl.setText(SUBuilderPlugin.createMnemonic(649));
		parameterStyle = new Text(parent, SWT.BORDER| SWT.SINGLE);	
		parameterStyle.setEditable(false);
		GridData gdata = new GridData(GridData.HORIZONTAL_ALIGN_FILL);			
		parameterStyle.setLayoutData(gdata);
	}
	
	protected void createFenced(Composite parent){
		// The checkbox takes its natural size in the next free grid cell of parent.
		fenced = new Button(parent, SWT.CHECK);
		fenced.setText(SUBuilderPlugin.createMnemonic(652));		
		GridData gdata = new GridData();
		fenced.setLayoutData(gdata);
	}

	 //Threadsafe is turned off by default
	 protected void createThreadsafe(Composite parent){
		threadsafe = new Button(parent, SWT.CHECK);
		threadsafe.setText(SUBuilderPlugin.createMnemonic(663));
		GridData gdata = new GridData();
		threadsafe.setLayoutData(gdata);
		threadsafe.setSelection(false);
	 }
	 	 
	 /**
	  * federated starts unselected; setFederatedSelected and viewOnly check it for null because it
	  * exists only after this method is called.
	  */
	 protected void createFederated(Composite parent){
		federated = new Button(parent, SWT.CHECK);
		federated.setText(SUBuilderPlugin.createMnemonic(662));
		WorkbenchHelp.setHelp(federated, "com.ibm.etools.subuilder.udf_optionspanel_federated");
		GridData gdata = new GridData();
		federated.setLayoutData(gdata);
		federated.setSelection(false);													
	 }
	  
	/**
	 * Unlike most text fields here, this one stays editable; createContents builds it only for
	 * Java functions when os is 3.
	 */
	protected void createInstallJarName(Composite parent){		
		installJarNameLbl = new Label(parent, SWT.LEFT);
		installJarNameLbl.setText(SUBuilderPlugin.createMnemonic(647));
		installJarName = new Text(parent, SWT.BORDER| SWT.SINGLE);			
		GridData gdata = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		installJarName.setLayoutData(gdata);		
	}
	
	/**
	 * Read-only package field; createContents builds it for SQL functions.
	 */
	protected void createDb2Package(Composite parent){		
		db2PackageLbl = new Label(parent, SWT.LEFT);
		db2PackageLbl.setText(SUBuilderPlugin.createMnemonic(653));
		db2Package = new Text(parent, SWT.BORDER| SWT.SINGLE);	
		db2Package.setEditable(false);
		GridData gdata = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		db2Package.setLayoutData(gdata);		
	}
	
	/**
	 * Editable until viewOnly makes it read-only; getSpecificNameText reads it back trimmed.
	 */
	protected void createSpecificName(Composite parent){
		specNameLbl = new Label(parent, SWT.LEFT);
		specNameLbl.setText(SUBuilderPlugin.createMnemonic(435));
		specificName = new Text(parent, SWT.BORDER| SWT.SINGLE);	
		WorkbenchHelp.setHelp(specificName, "com.ibm.etools.subuilder.udf_optionspanel_specificname");
		GridData gdata = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		specificName.setLayoutData(gdata);			
	}

	/**
	 * Read-only external-name pair; setExtNameText checks for null, so it works whether or not
	 * this pair was built.
	 */
	protected void createExtName(Composite parent){
		extNameLbl = new Label(parent, SWT.LEFT);
		extNameLbl.setText(SUBuilderPlugin.createMnemonic(730));
		extName = new Text(parent, SWT.BORDER| SWT.SINGLE);	
		extName.setEditable(false);
		GridData gdata = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		extName.setLayoutData(gdata);			
	}
		
	/**
	 * Its own two-column grid with a 75-pixel gap between columns; the checkboxes fill cells left
	 * to right, so containsSQL and dtministic share the first row and extAction starts the second.
	 */
	protected void createAdditionalSettingsGroup(Composite panel){
		GridLayout layout = new GridLayout();
		layout.numColumns=2;		
		layout.horizontalSpacing=75; 
		GridData gdata = new GridData();
		gdata.horizontalAlignment = GridData.FILL;
		gdata.grabExcessHorizontalSpace = true;
		gdata.horizontalSpan = 2;
		UdfGrp = new Group(panel, SWT.NONE);
		UdfGrp.setText(CMResources.getString(733));		
		UdfGrp.setLayoutData(gdata);		
		UdfGrp.setLayout(layout);
		
		containsSQL = new Button(UdfGrp, SWT.CHECK);
		containsSQL.setText(SUBuilderPlugin.createMnemonic(735));
		WorkbenchHelp.setHelp(containsSQL, "com.ibm.etools.subuilder.udf_optionspanel_containssql");
		
		dtministic = new Button(UdfGrp, SWT.CHECK);
		dtministic.setText(SUBuilderPlugin.createMnemonic(736));
		WorkbenchHelp.setHelp(dtministic, "com.ibm.etools.subuilder.udf_optionspanel_deterministic");
										
		extAction = new Button(UdfGrp, SWT.CHECK);
		extAction.setText(SUBuilderPlugin.createMnemonic(737));
		WorkbenchHelp.setHelp(extAction, "com.ibm.etools.subuilder.udf_optionspanel_externalaction");
	}

	/**
	 * Ignores a null value, and does nothing while the scratch-pad field does not exist.
	 */
	public void setTScratchPadText(String value){
		if ((value != null) && (tscratchPad != null)){
			tscratchPad.setText(value);
		}
	}
	
	/**
	 * Unlike the guarded text setters, these checkbox setters expect createAdditionalSettingsGroup
	 * to have run already.
	 */
	public void setContainsSQLSelected(boolean sel){
		containsSQL.setSelection(sel);
	}
	
	public void setDtministicSelected(boolean sel){
		dtministic.setSelection(sel);
	}
	
	public void setExtActionSelected(boolean sel){
		extAction.setSelection(sel);
	}
		
	/**
	 * The call is dropped when federated was never built.
	 */
	public void setFederatedSelected(boolean sel){
		if (federated != null){
			federated.setSelection(sel);
		}
	}	
	
	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setPreviousValues()
	 */
	public void setPreviousValues() {
		
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#getExternalSecuritySelection()
	 */
	public int getExternalSecuritySelection() {
		int sec = 0;
		return sec;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#getFenced()
	 */
	public String getFenced() {
		String fen = "";
		return fen;
	}


	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#viewOnly()
	 */
	public void viewOnly() {
		// Makes the specific name uneditable and disables the option checkboxes; federated is
		// touched only if it was created.
		viewOnly = true;
		specificName.setEditable(false);	
		containsSQL.setEnabled(false);
		dtministic.setEnabled(false);
		extAction.setEnabled(false);								
		if (federated != null){
			federated.setEnabled(false);									
		}							
	
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#getRlUDF()
	 */
	public RLUDF getRlUDF() {
		return udf;
	}


	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#isAllowParallelSelected()
	 */
	public boolean isAllowParallelSelected() {
		return false;
	}


	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#isContainsSQLSelected()
	 */
	public boolean isContainsSQLSelected() {
		// Reads the live checkbox state, so createContents must have built the group first.
		return containsSQL.getSelection();
	}


	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#isDataInfoSelected()
	 */
	public boolean isDataInfoSelected() {
		return false;
	}


	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#isDtministicSelected()
	 */
	public boolean isDtministicSelected() {
		return dtministic.getSelection();
	}


	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#isExtActionSelected()
	 */
	public boolean isExtActionSelected() {
		return extAction.getSelection();
	}


	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#isFencedSelected()
	 */
	public boolean isFencedSelected() {
		return false;
	}


	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#isFinalCallSelected()
	 */
	public boolean isFinalCallSelected() {
		return false;
	}


	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#isNullCallSelected()
	 */
	public boolean isNullCallSelected() {
		return false;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#isScratchPadSelected()
	 */
	public boolean isScratchPadSelected() {
		return false;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setFencedSelected(boolean)
	 */
	public void setFencedSelected(boolean sel) {

	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setStayResidentSelected(boolean)
	 */
	public void setStayResidentSelected(boolean sel) {
	
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setCommitOnReturnSelected(boolean)
	 */
	public void setCommitOnReturnSelected(boolean sel) {

	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setAllowParallelSelected(boolean)
	 */
	public void setAllowParallelSelected(boolean sel) {

	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setDataInfoSelected(boolean)
	 */
	public void setDataInfoSelected(boolean sel) {

	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setDeterministicSelected(boolean)
	 */
	public void setDeterministicSelected(boolean sel) {

	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setFinalCallSelected(boolean)
	 */
	public void setFinalCallSelected(boolean sel) {

	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setNullCallSelected(boolean)
	 */
	public void setNullCallSelected(boolean sel) {

	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setScratchPadSelected(boolean)
	 */
	public void setScratchPadSelected(boolean sel) {

	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setUserSelected(boolean)
	 */
	public void setUserSelected(boolean sel) {

	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setDefinerSelected(boolean)
	 */
	public void setDefinerSelected(boolean sel) {

	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setDb2Selected(boolean)
	 */
	public void setDb2Selected(boolean sel) {

	}


	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#getDeterministic()
	 */
	public Object getDeterministic() {
		return deterministic;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#getDtministic()
	 */
	public Object getDtministic() {
		// Returns the checkbox widget itself, typed as Object, not its selection state.
		return dtministic;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#getExtAction()
	 */
	public Object getExtAction() {
		return extAction;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#getNullCall()
	 */
	public Object getNullCall() {
		return nullCall;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#getFinalCall()
	 */
	public Object getFinalCall() {
		return finalCall;
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#getAllowParallel()
	 */
	public Object getAllowParallel() {
		return allowParallel;
	}
	
	
	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#getDataInfo()
	 */
	public Object getDataInfo() {
		return dataInfo;
	}
	

	public String getSpecificNameText(){
		// Trims surrounding blanks, so "  F1 " comes back as "F1"; the field must exist before
		// this is called.
		return specificName.getText().trim();
	}
	
	
	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#getPrevSpecificName()
	 */
	public String getPrevSpecificName() {
		return this.prevSpecificName;
	}

	public String getInstallJarNameText(){
		// installJarName exists only for Java functions with os 3; its text is trimmed the same
		// way as the specific name.
		return installJarName.getText().trim();
	}
	
	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#getPrevInstallJarName()
	 */
	public String getPrevInstallJarName() {
		return this.prevInstallJarName;
	}

	
	public String getTScratchPadText(){
		return tscratchPad.getText().trim();
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setSpecificNameText(java.lang.String)
	 */
	public void setSpecificNameText(String value) {
		// A null value is ignored instead of clearing the field, so the previous text stays.
		if ((value != null) && (specificName != null)){
			specificName.setText(value);
		}
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setLanguageText(java.lang.String)
	 */
	public void setLanguageText(String value) {
		if ((value != null) && (language != null)){
			language.setText(value);
		}
		
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setExtNameText(java.lang.String)
	 */
	public void setExtNameText(String value) {
		if ((value != null) && (extName != null)){
			extName.setText(value);
		}
		
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setInstallJarNameText(java.lang.String)
	 */
	public void setInstallJarNameText(String value) {
		// Takes effect only when the install-jar field was laid out, that is for Java functions
		// with os 3.
		if ((value != null) && (installJarName != null)){
			installJarName.setText(value);
		}
		
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setParameterStyleText(java.lang.String)
	 */
	public void setParameterStyleText(String value) {
		if ((value != null) && (parameterStyle != null)){
			parameterStyle.setText(value);
		}
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setAsuTimeLimitText(java.lang.String)
	 */
	public void setAsuTimeLimitText(String value) {
		if ((value != null) && (asuTimeLimit != null)){
			asuTimeLimit.setText(value);
		}
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setCollectionIDText(java.lang.String)
	 */
	public void setCollectionIDText(String value) {
		if ((value != null) && (collectionID != null)){
			collectionID.setText(value);
		}
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#setWlmEnvironmentText(java.lang.String)
	 */
	public void setWlmEnvironmentText(String value) {
		if ((value != null) && (wlmEnvironment != null)){
			wlmEnvironment.setText(value);
		}
	}

	/**
	 * @see com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfOptionsPanel#isPanelDirty()
	 */
	public boolean isPanelDirty() {
		return false;
	}
}
