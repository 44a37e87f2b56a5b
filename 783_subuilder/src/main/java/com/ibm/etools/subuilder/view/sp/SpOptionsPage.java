/*
 * Shows the options of a stored procedure as a read-only Eclipse property page. createContents
 * loads the selected file, takes the first RLStoredProcedure in it, works out whether it is a Java
 * procedure, and registers the page with the shared SpPropertyViewMgr, from which it reads an OS
 * code and a V8 flag. It builds only the widgets that suit that language and OS, so many widget
 * fields stay null. It then asks the manager's property view assistant to copy the procedure into
 * the panel and calls viewOnly. The public setters and getters move values in and out of the
 * widgets. setPreviousValues takes a snapshot that isPanelDirty later compares against, so it must
 * run first.
 */
package com.ibm.etools.subuilder.view.sp;

import com.ibm.db2.tools.dev.dc.cm.view.sp.ISpOptionsPanel;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mgr.SpPropertyViewMgr;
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

/**
 * OptionsPanel for Stored Procedures
 */
public class SpOptionsPage extends PropertyPage implements ISpOptionsPanel {
	/**
	 * Widgets are created only when createContents needs them for this language and OS. Methods
	 * that may run for any procedure test the optional ones for null, while the rest assume the
	 * matching case.
	 */
	protected Label 			tabDesc;
	protected Button 			fenced;
	protected Button 			stayResident;
	protected Button 			commitOnReturn;
	protected Button			externalSec;
	protected Button 			deterministic;
	protected Button 			federated;
	protected Button 			threadsafe;
	protected Button 			noSQL;
	protected Button 			containsSQL;
	protected Button 			readsSQL;
	protected Button 			modifiesSQL;
	protected Text				resultSets;
	protected Text				runtimeOpts;
	protected Text				installJarName;
	protected Text				specificName;
	protected Text				language;
	protected Text				parameterStyle;
	protected Text				extName;
	protected Text				db2Package;
	protected Text				wlmEnvironment;
	protected Text				asuTimeLimit;
	protected Text				collectionID;
	protected Button			db2;
	protected Button			user;
	protected Button			definer;
	protected Label				specNameLbl, resultSetsLbl, installJarNameLbl;
	protected Label				runtimeOptsLbl, SPLbl, db2PackageLbl, languageLbl;
	protected Label				parameterStyleLbl, extNameLbl, externalSecLbl;
	protected Label				asuTimeLimitLbl, collectionIDLbl, wlmEnvironmentLbl;
	/**
	 * Both groups exist only after their create methods run; the external security group is built
	 * only when os is 1.
	 */
	Group 						SPGrp;
	Group 						externalSecGrp;

	/**
	 * Set by createContents to the first stored procedure found in the loaded document; getRlSP
	 * hands it out.
	 */
	RLStoredProcedure 			sp;
	String						lang;
	int							paramStyle = -1;
	/**
	 * Stays -1 until createContents copies it from the manager. Value 1 adds the stay-resident,
	 * collection, WLM, ASU and security controls and drops the specific name; value 3 with SQL
	 * adds the package field.
	 */
	int							os = -1;
	/**
	 * True when the language is Java or COMPJAVA in any letter case. It decides whether the jar
	 * name, fenced and threadsafe controls exist and which external-name label is shown.
	 */
	boolean						isJAVASP = false;

	/**
	 * Snapshot taken by setPreviousValues; only fencedValue is read back, by isPanelDirty.
	 */
	boolean         			fencedValue, stayResidentValue, commitOnReturnValue, deterministicValue;
	/**
	 * Codes for the SQL access radio: 1 contains, 3 reads, 2 modifies, 4 no SQL. The numbers do
	 * not follow the order of the buttons.
	 */
	int 						spValue;
	/**
	 * Code returned by getExternalSecuritySelection: 0 for DB2 or for no choice, 1 for user, 2 for
	 * definer.
	 */
	int							externalsecValue;
	/**
	 * Trimmed text values saved by setPreviousValues; prevInstallJarName is set only for Java
	 * procedures.
	 */
	String 						prevSpecificName, prevInstallJarName, prevWLM, prevASUTime, prevCollid;
	/**
	 * Set to true by isPanelDirty when the jar name changed; nothing in this class sets it back to
	 * false.
	 */
	boolean						codeDirty = false;
	boolean						viewOnly = false;
	boolean				    	isUNOV8 = false;
	
	
protected Control createContents(Composite parent) {

	// Only an IFile element is loaded; for any other element no document is read and sp keeps its
	// current value.
	IAdaptable el = getElement();
	if (el instanceof IFile) {
		IResource resource = (IResource)el;
		List modelContent = (List) RSCCoreUIUtil.loadDoc(resource).getContents();

		Iterator itor = modelContent.iterator();
				
		while (itor.hasNext()) {
			Object obj = itor.next();
				
			// The loop stops at the first match, so later procedures in the same document are
			// ignored.
			if (obj instanceof RLStoredProcedure) {
				sp = (RLStoredProcedure) obj;
				break;
			}
		}
	}

	// The language read here drives every later choice of widgets; for example, "java" in lower
	// case still counts as Java.
	lang = ((RLRoutine)sp).getLanguage() ;
	if (lang.equalsIgnoreCase("Java") ||
		    lang.equalsIgnoreCase("COMPJAVA"))
			isJAVASP = true;

	SUBuilderUtilityImpl.setDCFolder(sp);
	
	// Registers this page with the shared manager before the OS code and V8 flag are read from the
	// same instance.
	SpPropertyViewMgr.getInstance().setSPOptionsPage(this);

	os = SpPropertyViewMgr.getInstance().getOs();
	isUNOV8 = SpPropertyViewMgr.getInstance().isUNOV8();
	
	// Two-column grid: each label sits in the left cell and its field in the right cell, while
	// lone checkboxes and groups set their own span.
	Composite mainComposite = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.numColumns = 2;
	layout.verticalSpacing = 12;
	mainComposite.setLayout(layout);

	// Example: an SQL procedure with os 3 gets description 644, specific name, result sets,
	// language, parameter style and package, then the SQL access group, with no external name or
	// fenced box.
	createDescLabel(mainComposite);
	if (os != 1)
		createSpecificName(mainComposite);
	createResultsSets(mainComposite);
	if (isJAVASP)
		createInstallJarName(mainComposite);
	createLanguage(mainComposite);
	createParameterStyle(mainComposite);
	if (os == 3) {
		if (lang.equalsIgnoreCase("SQL")) {
			createDb2Package(mainComposite);
		} 
	}
	if (!lang.equalsIgnoreCase("SQL")) 
		createExtName(mainComposite);
	if (isJAVASP) {
		createFenced(mainComposite);
	}	
	// Threadsafe needs both the V8 flag and a Java procedure, so a V8 procedure in SQL gets no
	// threadsafe box.
	if (isUNOV8 && isJAVASP) 
	{
		// only allow the threadsafe
		// checkbox to be made available on V8.
		createThreadsafe(mainComposite);
	}
	// The SQL access group is built for every procedure, so later methods use its radio buttons
	// without null checks.
	createStoredProcedureGroup(mainComposite);
	if (os == 1) {
		createStayResident(mainComposite);
		createCommitOnReturn(mainComposite);
		createCollectionID(mainComposite);
		createWlmEnvironment(mainComposite);
		createAsuTimeLimit(mainComposite);
		// Runtime options appear only for os 1 procedures that are neither SQL nor Java; viewOnly
		// repeats this test before it touches the field.
		if (!lang.equalsIgnoreCase("SQL") && !isJAVASP)
			createRuntimeOpts(mainComposite);
		createDeterministic(mainComposite);
		createExternalSecurityGroup(mainComposite);
	}
	
	// Runs after every widget for this procedure has been built. viewOnly runs last so the filled
	// controls end up locked.
	SpPropertyViewMgr.getInstance().getPropertyViewAssist().copyOptionsDataToPanel(sp);
	viewOnly();
	return mainComposite;

}


protected void createDescLabel(Composite parentComposite) {

	String desc;
	
	// Java, SQL and C procedures get description text 644; any other language gets 645.
	if (isJAVASP || lang.equalsIgnoreCase("SQL") || lang.equalsIgnoreCase("C"))
		desc = CMResources.getString(644);
	else
		desc = CMResources.getString(645);
	
	tabDesc = new Label(parentComposite, SWT.LEFT);
	tabDesc.setText(desc);

	GridData descGD = new GridData();
	// Spanning both columns keeps the description on a row of its own above the label and field
	// pairs.
	descGD.horizontalSpan = 2;
	descGD.horizontalAlignment = GridData.FILL;
	descGD.grabExcessHorizontalSpace = true;
	tabDesc.setLayoutData(descGD);

}



protected void createResultsSets(Composite parent) {

	resultSetsLbl = new Label(parent, SWT.LEFT);
	resultSetsLbl.setText(CMResources.getString(646));
	// Made read-only both by style and by setEditable, so viewOnly never needs to touch it.
	resultSets = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
	resultSets.setEditable(false);
	WorkbenchHelp.setHelp(resultSets,"com.ibm.etools.subuilder.sp_optionspanel_resultssets");
	GridData resSetsGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	resultSets.setLayoutData(resSetsGD);
	
	
}

protected void createLanguage(Composite parent) {

	languageLbl = new Label(parent, SWT.LEFT);
	languageLbl.setText(CMResources.getString(648));
	language = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
	language.setEditable(false);
	WorkbenchHelp.setHelp(language,"com.ibm.etools.subuilder.sp_optionspanel_language");
	GridData languageGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	language.setLayoutData(languageGD);

}

protected void createParameterStyle(Composite parent) {
	
	parameterStyleLbl = new Label(parent, SWT.LEFT);
	parameterStyleLbl.setText(CMResources.getString(649));
	parameterStyle = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
	parameterStyle.setEditable(false);
	WorkbenchHelp.setHelp(parameterStyle, "com.ibm.etools.subuilder.sp_optionspanel_parameterstyle");
	GridData parameterStyleGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	parameterStyle.setLayoutData(parameterStyleGD);
	
} 

protected void createFenced(Composite parent) {

	// fence check box
	
	fenced = new Button(parent, SWT.CHECK);
	fenced.setText(SUBuilderPlugin.createMnemonic(652));
	WorkbenchHelp.setHelp(fenced, "com.ibm.etools.subuilder.sp_optionspanel_fenced");
	GridData fencedGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	// Spanning both columns gives the checkbox a full row, so the label and field pairs after it
	// stay aligned.
	fencedGD.horizontalSpan = 2;
	fenced.setLayoutData(fencedGD);
	
}

protected void createThreadsafe(Composite parent) {

	// threadsafe check box
	
	threadsafe = new Button(parent, SWT.CHECK);
	threadsafe.setText(SUBuilderPlugin.createMnemonic(663));
	WorkbenchHelp.setHelp(threadsafe, "com.ibm.etools.subuilder.sp_optionspanel_threadsafe");
	GridData threadsafeGD = new GridData();
	threadsafeGD.horizontalSpan = 2;
	threadsafe.setLayoutData(threadsafeGD);
	// Starts unchecked until setFencedThreadsafeSelected or the assistant sets it.
	threadsafe.setSelection(false);

	
}

/**
 * createContents never calls this, so on this page federated stays null and every access to it is
 * guarded.
 */
protected void createFederated(Composite parent) {

	// federated check box
	
	federated = new Button(parent, SWT.CHECK);
	federated.setText(SUBuilderPlugin.createMnemonic(662));
	WorkbenchHelp.setHelp(federated, "com.ibm.etools.subuilder.sp_optionspanel_federated");
	GridData federatedGD = new GridData();
	federatedGD.horizontalSpan = 2;
	federated.setLayoutData(federatedGD);
	federated.setSelection(false);

	
}


protected void createInstallJarName(Composite parent) {

	installJarNameLbl = new Label(parent, SWT.LEFT);
	installJarNameLbl.setText(SUBuilderPlugin.createMnemonic(647));
	// Unlike the language field, no setEditable call is made here; viewOnly sets it non-editable
	// later.
	installJarName = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
	WorkbenchHelp.setHelp(installJarName, "com.ibm.etools.subuilder.sp_optionspanel_installjarname");
	GridData installJarNameGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	installJarName.setLayoutData(installJarNameGD);

}

protected void createDb2Package(Composite parent) {
	
	db2PackageLbl = new Label(parent, SWT.LEFT);
	db2PackageLbl.setText(CMResources.getString(653));
	db2Package = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
	db2Package.setEditable(false);
	WorkbenchHelp.setHelp(db2Package,"com.ibm.etools.subuilder.sp_optionspanel_package");
	GridData pkgGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	db2Package.setLayoutData(pkgGD);

}

protected void createSpecificName (Composite parent) {
	
	specNameLbl = new Label(parent, SWT.LEFT);
	specNameLbl.setText(SUBuilderPlugin.createMnemonic(435));
	specificName = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
	WorkbenchHelp.setHelp(specificName,"com.ibm.etools.subuilder.sp_optionspanel_specificname");
	GridData specNameGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	specificName.setLayoutData(specNameGD);

}

protected void createExtName (Composite parent) {
	extNameLbl = new Label(parent, SWT.LEFT);
	// Java procedures get label 650 and other non-SQL languages get 651; SQL procedures never
	// reach this method.
	if (isJAVASP)
		extNameLbl.setText(SUBuilderPlugin.createMnemonic(650));
	else
		extNameLbl.setText(SUBuilderPlugin.createMnemonic(651));
	extName = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
	extName.setEditable(false);
	WorkbenchHelp.setHelp(extName,"com.ibm.etools.subuilder.sp_optionspanel_extname");
	GridData extGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	extName.setLayoutData(extGD);

}

protected void createStoredProcedureGroup(Composite parent) {
	
	GridLayout spGrpGL = new GridLayout();
	spGrpGL.numColumns = 2;
	// Wide spacing between the two columns keeps the four radio buttons in two clearly separated
	// rows: contains and reads, then modifies and no SQL.
	spGrpGL.horizontalSpacing = 75;
	GridData spGrpGD = new GridData();
	spGrpGD.horizontalAlignment = GridData.FILL;
	spGrpGD.grabExcessHorizontalSpace = true;
	spGrpGD.horizontalSpan = 2;
	SPGrp = new Group(parent , SWT.NONE);
	SPGrp.setText(CMResources.getString(654));
	SPGrp.setLayoutData(spGrpGD);
	SPGrp.setLayout(spGrpGL);
	// SQL data access radio buttons
	
	containsSQL = new Button (SPGrp, SWT.RADIO);
	containsSQL.setText(SUBuilderPlugin.createMnemonic(655));
	WorkbenchHelp.setHelp(containsSQL,"com.ibm.etools.subuilder.sp_optionspanel_containssql");
	
	readsSQL = new Button (SPGrp, SWT.RADIO);
	readsSQL.setText(SUBuilderPlugin.createMnemonic(656));
	WorkbenchHelp.setHelp(readsSQL,"com.ibm.etools.subuilder.sp_optionspanel_readssql");
	
	modifiesSQL = new Button (SPGrp, SWT.RADIO);
	modifiesSQL.setText(SUBuilderPlugin.createMnemonic(657));
	WorkbenchHelp.setHelp(modifiesSQL,"com.ibm.etools.subuilder.sp_optionspanel_modifiessql");
	
	noSQL = new Button (SPGrp, SWT.RADIO);
	noSQL.setText(SUBuilderPlugin.createMnemonic(658));
	WorkbenchHelp.setHelp(noSQL,"com.ibm.etools.subuilder.sp_optionspanel_nosql");

}



protected void createStayResident(Composite parent) {

	// stayResident check box
	
	stayResident = new Button(parent, SWT.CHECK);
	stayResident.setText(SUBuilderPlugin.createMnemonic(490));
	WorkbenchHelp.setHelp(stayResident,"com.ibm.etools.subuilder.sp_optionspanel_stayresident");
	// No span here, so stayResident and commitOnReturn share a single two-cell row.
	GridData stayResidentGD = new GridData();
	stayResident.setLayoutData(stayResidentGD);
	
}

protected void createCommitOnReturn(Composite parent) {

	// commitOnReturn check box
	
	commitOnReturn = new Button(parent, SWT.CHECK);
	commitOnReturn.setText(SUBuilderPlugin.createMnemonic(659));
	WorkbenchHelp.setHelp(commitOnReturn,"com.ibm.etools.subuilder.sp_optionspanel_commitonreturn");
	GridData commitOnReturnGD = new GridData();
	commitOnReturn.setLayoutData(commitOnReturnGD);
	
}

protected void createCollectionID(Composite parent) {
	
	collectionIDLbl = new Label(parent, SWT.LEFT);
	collectionIDLbl.setText(SUBuilderPlugin.createMnemonic(444));
	collectionID = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
	WorkbenchHelp.setHelp(collectionID, "com.ibm.etools.subuilder.sp_optionspanel_collectionid");
	GridData collectionIDGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	collectionID.setLayoutData(collectionIDGD);

}

protected void createWlmEnvironment(Composite parent) {

	wlmEnvironmentLbl = new Label(parent, SWT.LEFT);
	wlmEnvironmentLbl.setText(SUBuilderPlugin.createMnemonic(499));
	wlmEnvironment = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
	WorkbenchHelp.setHelp(wlmEnvironment,"com.ibm.etools.subuilder.sp_optionspanel_wlmenvironment");
	GridData wlmEnvironmentGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	wlmEnvironment.setLayoutData(wlmEnvironmentGD);

}

protected void createAsuTimeLimit(Composite parent) {

	asuTimeLimitLbl = new Label(parent, SWT.LEFT);
	asuTimeLimitLbl.setText(SUBuilderPlugin.createMnemonic(660));
	asuTimeLimit = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
	WorkbenchHelp.setHelp(asuTimeLimit,"com.ibm.etools.subuilder.sp_optionspanel_asutimelimit");
	GridData asuTimeLimitGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	asuTimeLimit.setLayoutData(asuTimeLimitGD);

}

protected void createRuntimeOpts(Composite parent) {
	
	runtimeOptsLbl = new Label(parent, SWT.LEFT);
	runtimeOptsLbl.setText(SUBuilderPlugin.createMnemonic(501));
	runtimeOpts = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
	WorkbenchHelp.setHelp(runtimeOpts,"com.ibm.etools.subuilder.sp_optionspanel_runtimeopts");
	GridData runtimeOptsGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	runtimeOpts.setLayoutData(runtimeOptsGD);

}

protected void createDeterministic(Composite parent) {

	// deterministic check box
	deterministic = new Button(parent, SWT.CHECK);
	deterministic.setText(SUBuilderPlugin.createMnemonic(661));
	WorkbenchHelp.setHelp(deterministic,"com.ibm.etools.subuilder.sp_optionspanel_deterministic");
	// With no span, deterministic takes one cell and the external security group, which also has
	// no span, fills the other cell of the same row.
	GridData deterministicGD = new GridData();
	deterministic.setLayoutData(deterministicGD);

}

protected void createExternalSecurityGroup(Composite parent) {
	
	GridLayout externalSecGrpGL = new GridLayout();
	externalSecGrpGL.numColumns = 2;
	externalSecGrpGL.horizontalSpacing = 75;
	GridData externalSecGrpGD = new GridData();
	externalSecGrpGD.horizontalAlignment = GridData.FILL;
	externalSecGrpGD.grabExcessHorizontalSpace = true;
	externalSecGrp = new Group(parent , SWT.NONE);
	externalSecGrp.setText(CMResources.getString(489));
	externalSecGrp.setLayoutData(externalSecGrpGD);
	externalSecGrp.setLayout(externalSecGrpGL);
	// external security radio buttons
	
	db2 = new Button (externalSecGrp, SWT.RADIO);
	db2.setText(SUBuilderPlugin.createMnemonic(505));
	WorkbenchHelp.setHelp(db2, "com.ibm.etools.subuilder.sp_optionspanel_db2");
	
	user = new Button (externalSecGrp, SWT.RADIO);
	user.setText(SUBuilderPlugin.createMnemonic(506));
	WorkbenchHelp.setHelp(user, "com.ibm.etools.subuilder.sp_optionspanel_user");
	
	definer = new Button (externalSecGrp, SWT.RADIO);
	definer.setText(SUBuilderPlugin.createMnemonic(507));
	WorkbenchHelp.setHelp(definer, "com.ibm.etools.subuilder.sp_optionspanel_definer");
	
}

public void setPreviousValues() {

	// installJarName exists exactly when isJAVASP is true, so this test is enough to guard it.
	if (isJAVASP)
		prevInstallJarName = installJarName.getText().trim();
	if (specificName != null)
		prevSpecificName = specificName.getText().trim();
	
	if (fenced != null)
		fencedValue = fenced.getSelection();

	// Example: if readsSQL is selected, spValue becomes 3. If no radio is selected, spValue keeps
	// its earlier value, which is 0 at first.
	if (containsSQL.getSelection())
		spValue = 1;
	else if (readsSQL.getSelection())
		spValue = 3;
	else if (modifiesSQL.getSelection())
		spValue = 2;
	else if (noSQL.getSelection())
		spValue = 4;

	// These widgets exist only when os is 1, so the snapshot of them is taken only then.
	if (os == 1) {
		prevWLM = wlmEnvironment.getText().trim();
		prevASUTime = asuTimeLimit.getText().trim();
		prevCollid = collectionID.getText().trim();
		stayResidentValue = stayResident.getSelection();
		commitOnReturnValue = commitOnReturn.getSelection();
		externalsecValue = getExternalSecuritySelection();
		deterministicValue = deterministic.getSelection();
	}
	   
}

public int getExternalSecuritySelection() {

	// Precondition: os is 1, since the three radios exist only then. No selection yields 0, the
	// same as DB2.
	int secValue = 0;
	
	if (db2.getSelection())
		secValue = 0;
	else if (user.getSelection())
		secValue = 1;
	else if (definer.getSelection())
		secValue = 2;
	
	return secValue;

}

public String getFenced() {
	// Returns an empty string when there is no fenced box, which happens for any procedure that is
	// not Java; otherwise it returns one of the two clause words.
	String fencedStr = "";
	
	if (fenced != null) {
		if (fenced.getSelection())
			fencedStr = "FENCED";
		else
			fencedStr = "NOT FENCED";
	}
	return fencedStr;
}


public void viewOnly() {
	// Sets the flag first, then locks only the controls this procedure has, with the same null,
	// language and OS tests used when they were built.
	viewOnly = true;
	if (specificName != null)
		specificName.setEditable(false);
	if (isJAVASP)
		installJarName.setEditable(false);
	if (fenced != null)
		fenced.setEnabled(false);
	if (federated != null)
		federated.setEnabled(false);
	if (threadsafe != null)
		threadsafe.setEnabled(false);
	// The SQL access radios always exist, so they are disabled without checks.
	containsSQL.setEnabled(false);
	readsSQL.setEnabled(false);
	modifiesSQL.setEnabled(false);
	noSQL.setEnabled(false);
	// These controls exist only when os is 1.
	if (os == 1) {
		collectionID.setEditable(false);
		wlmEnvironment.setEditable(false);
		asuTimeLimit.setEditable(false);
		if (!lang.equalsIgnoreCase("SQL") && !isJAVASP)
			runtimeOpts.setEditable(false);
		stayResident.setEnabled(false);
		commitOnReturn.setEnabled(false);
		deterministic.setEnabled(false);
		db2.setEnabled(false);
		user.setEnabled(false);
		definer.setEnabled(false);
	}
}

/**
 * Returns the stored procedure shown on this page.
 * @return RLStoredProcedure
 */
public RLStoredProcedure getRlSP() {
	return sp;
}

public boolean isContainsSQLSelected() {
	return containsSQL.getSelection();
}

/**
 * Precondition: os is 1, since only then does the commitOnReturn box exist; the same holds for
 * deterministic, stay-resident, collection, WLM and ASU access below.
 */
public boolean isCommitOnReturnSelected() {
	return commitOnReturn.getSelection();
}

public boolean isDeterministicSelected() {
	return deterministic.getSelection();
}

public boolean isModifiesSQLSelected() {
	return modifiesSQL.getSelection();
}

public boolean isReadsSQLSelected() {
	return readsSQL.getSelection();
}

public boolean isNoSQLSelected() {
	return noSQL.getSelection();
}

public boolean isFencedSelected() {
	// Reports false when the box was never built, the same as an unchecked box.
	if (fenced != null)
		return fenced.getSelection();
	else
		return false;
}

public boolean isFencedThreadsafeSelected() {
	if (threadsafe != null)
		return threadsafe.getSelection();
	else
		return false;
}

public boolean isFederatedSelected() {
	if (federated != null)
		return federated.getSelection();
	else
		return false;
}


public boolean isStayResidentSelected(){
	return stayResident.getSelection();
}

public String getCollectionIDText() {
	return collectionID.getText();
}

public String getWlmEnvironmentText(){
	return wlmEnvironment.getText();
}

public String getAsuTimeLimitText(){
	return asuTimeLimit.getText();
}

public String getSpecificNameText() {
	// Returns null when the field was not built, which is when os is 1; otherwise it returns the
	// trimmed text.
	if (specificName != null)
		return specificName.getText().trim();
	else
		return null;
}

public String getInstallJarNameText(){
	// Only valid for Java procedures.
	return installJarName.getText().trim();
}

public String getPrevInstallJarName(){
	return prevInstallJarName;
}

public String getPrevSpecificName(){
	return prevSpecificName;
}


public void setSpecificNameText(String text){
	if (specificName != null)
		specificName.setText(text);
}

public void setLanguageText(String text){
	// A null value is ignored and the current text is kept; the same rule holds for the setters
	// that follow.
	if (text != null)
		language.setText(text);
}

public void setResultSetsText(String text){
	if (text != null)
		resultSets.setText(text);
}

public void setInstallJarNameText(String text){
	if (text != null)
		installJarName.setText(text);
}

public void setParameterStyleText(String text){
	if (text != null)
		parameterStyle.setText(text);
}

public void setExtNameText(String text){
	if (text != null)
		extName.setText(text);
}


/**
 * db2Package exists only for SQL procedures with os 3.
 */
public void setDb2PackageText(String text){
	if (text != null)
		db2Package.setText(text);
}


public void setAsuTimeLimitText(String text){
	if (text != null)
		asuTimeLimit.setText(text);
}

public void setCollectionIDText(String text){
	if (text != null)
		collectionID.setText(text);
}


public void setWlmEnvironmentText(String text){
	if (text != null)
		wlmEnvironment.setText(text);
}


public void setFencedSelected(boolean selected){
	if (fenced != null)
		fenced.setSelection(selected);
}

public void setFencedThreadsafeSelected(boolean selected){
	if (threadsafe != null)
		threadsafe.setSelection(selected);
}

public void setFederatedSelected(boolean selected){
	if (federated != null)
		federated.setSelection(selected);
}

/**
 * Precondition: os is 1; the same holds for the commit, deterministic and security radio setters
 * below.
 */
public void setStayResidentSelected(boolean selected){
	stayResident.setSelection(selected);
}

public void setCommitOnReturnSelected(boolean selected){
	commitOnReturn.setSelection(selected);
}

public void setDeterministicSelected(boolean selected){
	deterministic.setSelection(selected);
}

public void setDb2Selected(boolean selected){
	db2.setSelection(selected);
}


public void setDefinerSelected(boolean selected){
	definer.setSelection(selected);
}


public void setUserSelected(boolean selected){
	user.setSelection(selected);
}


/**
 * Selecting a radio button through the API does not clear its siblings, so the caller must clear
 * the other buttons itself.
 */
public void setContainsSQLSelected(boolean selected){
	containsSQL.setSelection(selected);
}


public void setModifiesSQLSelected(boolean selected){
	modifiesSQL.setSelection(selected);
}


public void setReadsSQLSelected(boolean selected){
	readsSQL.setSelection(selected);
}


public void setNoSQLSelected(boolean selected){
	noSQL.setSelection(selected);
}


/**
 * Must be called after setPreviousValues, which sets prevInstallJarName for Java procedures. A
 * procedure that is not Java always reports clean.
 */
public boolean isPanelDirty() {

	if (isJAVASP) {
		// Example: snapshot "a.jar" against field text " b.jar " (trimmed to "b.jar") differs, so
		// codeDirty is set and true is returned before fenced is compared.
		if (!prevInstallJarName.equals(installJarName.getText().trim())){
			codeDirty = true;
			return true;
		}
	
		if (os == 1) {
		}

		if (fenced != null) {

			// A fenced change alone returns true without setting codeDirty, so callers can tell a
			// jar change from an option change.
			if (fencedValue != fenced.getSelection())
				return true;
		}
	}
	// The saved SQL access, WLM, ASU, collection and security values are not compared here.
	return false;
}


}
