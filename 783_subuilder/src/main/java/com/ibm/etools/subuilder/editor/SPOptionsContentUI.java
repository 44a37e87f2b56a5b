/*
 * Builds the options panel of a stored-procedure editor tab and moves values between its widgets
 * and the routine being edited. The constructor lays out a two-column form whose widgets depend on
 * the connection's os code, the isUNOV8 flag and whether the editor holds Java or SQL, then fills
 * the form from the routine. copyOptionsDataToPanel reads routine attributes into the widgets and
 * snapshots them through setPreviousValues. copyOptionsPanelDataTo writes widget state back to the
 * routine and its extended options and clears the dirty flag. The object listens to its own
 * widgets, so any user change after loading marks the panel dirty and asks the editor to update
 * its dirty status.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.cm.util.SQLAttribute;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.util.Utility;
import com.ibm.etools.rlogic.RLExtOpt390;
import com.ibm.etools.rlogic.RLExtendedOptions;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * One instance serves as the ModifyListener for the text fields and the SelectionListener for the
 * buttons. Widgets not created for the current configuration stay null, which is why most
 * accessors check for null before use.
 */
public class SPOptionsContentUI implements ModifyListener, SelectionListener {

	/**
	 * Outer one-column composite placed in the tab's composite; setVisible and getContainter act
	 * on it.
	 */
	private Composite container;

	private RLRoutineOptionsTab tab;

	/**
	 * Set by either listener once bInitialDataSet is true, and cleared only at the end of
	 * copyOptionsPanelDataTo; isPanelDirty reports it.
	 */
	private boolean bPanelDirty = false;

	/**
	 * Gate for both listeners: it is false while the constructor loads the routine, so
	 * programmatic setText and setSelection calls made then do not mark the panel dirty.
	 */
	protected boolean bInitialDataSet = false;

	/**
	 * General tab page, set only through setTabPage(RLRoutineGeneralTab); handleEvent needs it to
	 * be set first.
	 */
	private RLRoutineGeneralTab fPage;

	/**
	 * Routine being edited, taken from the options tab in the constructor and replaced by
	 * setTabPage(RLRoutineGeneralTab); it is cast to RLStoredProcedure for loading and by getRlSP.
	 */
	private RLRoutine routine = null;

	protected Label tabDesc;

	protected Button fenced;

	protected Button stayResident;

	protected Button commitOnReturn;

	protected Button deterministic;

	protected Button federated;
	
	protected Button threadsafe;

	protected Button noSQL;

	protected Button containsSQL;

	protected Button readsSQL;

	protected Button modifiesSQL;

	protected Text resultSets;

	protected Text runtimeOpts;

	protected Text installJarName;

	protected Text specificName;

	protected Text language;

	protected Text parameterStyle;

	protected Text extName;

	protected Text db2Package;

	protected Text wlmEnvironment;

	protected Text asuTimeLimit;

	protected Text collectionID;

	protected Button db2;

	protected Button user;

	protected Button definer;

	protected Label specNameLbl;

	protected Label resultSetsLbl;

	protected Label installJarNameLbl;

	protected Label runtimeOptsLbl;

	protected Label SPLbl;

	protected Label db2PackageLbl;

	protected Label languageLbl;

	protected Label parameterStyleLbl;

	protected Label extNameLbl;

	protected Label externalSecLbl;

	protected Label asuTimeLimitLbl;

	protected Label collectionIDLbl;

	protected Label wlmEnvironmentLbl;

	Group SPGrp;

	Group externalSecGrp;

	String lang;

	int paramStyle = -1;

	/**
	 * Operating-system code from SUBuilderUtilityImpl.getOs for the routine's connection, -1 until
	 * the constructor sets it. Code 1 adds the collection ID, WLM, ASU time, stay-resident,
	 * commit-on-return, deterministic and external-security widgets; code 3 adds the fenced box
	 * for Java editors and the package field for SQL editors; code 2 skips the fenced and
	 * threadsafe reload in copyOptionsDataToPanel.
	 */
	int os = -1;

	boolean fencedValue;

	boolean stayResidentValue;

	boolean commitOnReturnValue;

	boolean deterministicValue;

	/**
	 * Snapshot code of the selected SQL access radio, assigned in setPreviousValues as 1 for
	 * contains, 3 for reads, 2 for modifies and 4 for no SQL; it keeps its old value when no radio
	 * is selected.
	 */
	int spValue;

	/**
	 * Snapshot of getExternalSecuritySelection (0, 1 or 2), taken only when os is 1.
	 */
	int externalsecValue;

	/**
	 * Trimmed specific name at load time. copyOptionsPanelDataTo writes the specific name back
	 * only when the current text differs from it. It stays null when no specific name field
	 * exists, and the write is then skipped.
	 */
	String prevSpecificName;

	/**
	 * Trimmed install jar text at load time. copyOptionsPanelDataTo compares the current text
	 * against it to decide whether to parse and store a new jar schema and name.
	 */
	String prevInstallJarName;

	String prevWLM;

	String prevASUTime;

	String prevCollid;

	boolean codeDirty = false;

	/**
	 * Set by setViewOnly and never cleared in this class; while true, toggling fenced no longer
	 * changes whether threadsafe is enabled.
	 */
	boolean viewOnly = false;
	
	/**
	 * From SUBuilderUtilityImpl.isUNOV8 on the routine's connection; together with a Java editor
	 * it adds the threadsafe check box.
	 */
	boolean isUNOV8 = false;

	RLRoutineEditWidgetFactory factory;

	/**
	 * Set lazily in copyOptionsPanelDataTo by casting targetOptions when os is 1; it receives the
	 * values of the os 1 widgets.
	 */
	protected RLExtOpt390 targetOptions390 = null;

	/**
	 * First entry of the routine's extended options, fetched on the first copyOptionsPanelDataTo
	 * call and then reused; it receives the Java compile classpath.
	 */
	protected RLExtendedOptions targetOptions = null;

	/**
	 * Builds the widgets for the given options tab, loads the routine's values into them and
	 * registers listeners. The order matters: widgets must exist before loading, and listeners are
	 * attached only after the load and snapshot.
	 */
	public SPOptionsContentUI(RLRoutineOptionsTab page) {

		tab = page;

		factory = SUBuilderPlugin.getWidgetFactory();

		container = factory.createComposite(page.getComposite(), SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);
		container.setLayoutData(GridUtil.createFill());

		routine = page.getRoutine();

		SUBuilderUtilityImpl.setDCFolder(routine);

		SUBuilderUtilityImpl util = (SUBuilderUtilityImpl) SUBuilderUtilityImpl
				.getInstance();

		// Both values come from the connection of the routine's schema's database, and they decide
		// which widgets are created below.
		os = util.getOs(routine.getSchema().getDatabase().getRlCon());
		isUNOV8 = util.isUNOV8(routine.getSchema().getDatabase().getRlCon());

		Composite subContainer;
		// Fields share one two-column grid: each label takes one column and its field the next,
		// while the description label, deterministic box and SQL access group span both columns.
		subContainer = factory.createComposite(container, SWT.NULL);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		layout2.verticalSpacing = 12;
		subContainer.setLayout(layout2);

		createDescLabel(subContainer);
		// The specific name field exists only when os is not 1. Otherwise specificName stays null
		// and getSpecificNameText returns null.
		if (os != 1) { // !z/OS
			createSpecificName(subContainer);
		}
		createResultsSets(subContainer);
		// The install jar field exists only for Java editors; setPreviousValues and
		// copyOptionsPanelDataTo read it under the same isJava test, without a null check.
		if (((RLEditor) page.getEditor()).isJava()) {
			createInstallJarName(subContainer);
		}
		createLanguage(subContainer);
		createParameterStyle(subContainer);
		// The package field is created only for os 3 with an SQL editor, the same condition under
		// which copyOptionsDataToPanel fills it.
		if (os == 3 && ((RLEditor) page.getEditor()).isSQL()) {
			createDb2Package(subContainer);
		}
		// The external name field is created for every editor that is not SQL; createExtName picks
		// its label by isJava.
		if (!((RLEditor) page.getEditor()).isSQL()) {
			createExtName(subContainer);
		}
		// The fenced box exists for Java editors only when os is 3; when it is absent,
		// isFencedSelected returns false.
		if (os == 3
				&& ((RLEditor) page.getEditor()).isJava()) {
			createFenced(subContainer);
		}
		// The threadsafe box depends on isUNOV8 rather than on os; widgetSelected toggles its
		// enabled state from fenced.
		if (isUNOV8
				&& ((RLEditor) page.getEditor()).isJava()) {
			createThreadsafe(subContainer);
		}
		// The os 1 widgets are created together here. setPreviousValues,
		// getExternalSecuritySelection and copyOptionsPanelDataTo dereference them without null
		// checks whenever os is 1.
		if (os == 1) { // z/OS
			createCollectionID(subContainer);
			createWlmEnvironment(subContainer);
			createAsuTimeLimit(subContainer);
			createStayResident(subContainer);
			createCommitOnReturn(subContainer);
			// Runtime options appear only for os 1 editors that are neither SQL nor Java.
			if (!((RLEditor) page.getEditor()).isSQL() && !((RLEditor) page.getEditor()).isJava())
				createRuntimeOpts(subContainer);
			createDeterministic(subContainer);
			createExternalSecurityGroup(subContainer);
		}
		// The SQL access group is created in every configuration, so its four radios are never
		// null, and their getters skip null checks.
		createStoredProcedureGroup(subContainer);

		factory.paintBordersFor(subContainer);

		bInitialDataSet = false;
		// Initialize the fields with the data from routine
		this.copyOptionsDataToPanel((RLStoredProcedure) routine);
		// now we can start tracking the dirty status of the fields
		bInitialDataSet = true;
		setPreviousValues();

		// Read-only editors and every non-Java editor get a view-only panel. Listeners are still
		// attached afterwards, so any widget left enabled can report changes.
		if ((((RLEditor) page.getEditor()).getReadOnly())
				|| (!((RLEditor) page.getEditor()).isJava())) {
			// disable the fields
			this.setViewOnly();
		}
		// Added last, after loading and the snapshot, so the initial load never reaches the
		// listeners.
		addListeners();
	}

	public void setVisible(boolean visible) {
		container.setVisible(visible);
	}

	/**
	 * validate
	 */
	private boolean validate() {

		((RLEditor) tab.getEditor()).setReloadFlag(false);

		// The editor's reload flag is cleared first so that a reload requested during
		// validateState can be seen afterwards. The result is false if validation reports ERROR
		// severity or the flag was set again, and true otherwise.
		int errorState = ((RLEditor) tab.getEditor()).getValidateEditListener()
				.validateState().getSeverity();

		return !(errorState == Status.ERROR || ((RLEditor) tab.getEditor())
				.getReloadFlag());
	}

	public void setTabPage(RLRoutineOptionsTab page) {
		tab = page;
	}

	public Composite getContainter() {
		return container;
	}

	/**
	 * Triggers the editor's validateState through the general tab page fPage and discards the
	 * returned status. fPage must first have been set by setTabPage(RLRoutineGeneralTab).
	 */
	public void handleEvent(Event e) {
		fPage.getEditor().getValidateEditListener().validateState();
		Widget widget;
		widget = e.widget;
	}

	/**
	 * Switches both fPage and routine to the general tab's routine, so later loads, saves through
	 * getRlSP and handleEvent use that routine.
	 */
	public void setTabPage(RLRoutineGeneralTab page) {
		fPage = page;
		routine = fPage.routine;
	}

	/**
	 * Reloads every widget from routine with listeners detached, so the reload does not mark the
	 * panel dirty; copyOptionsDataToPanel also resets the previous-value snapshot.
	 */
	public void refreshSection() {
		removeListeners();
		this.copyOptionsDataToPanel((RLStoredProcedure) routine);
		addListeners();
	}

	/**
	 * Resource string 644 is used when the editor is Java or SQL or its language equals C ignoring
	 * case, otherwise 645. The label spans both grid columns.
	 */
	protected void createDescLabel(Composite parent) {
		String labelValue;
		if (((RLEditor) tab.getEditor()).isJava()
				|| ((RLEditor) tab.getEditor()).isSQL()
				|| ((RLEditor) tab.getEditor()).getLanguage().equalsIgnoreCase(
						"C")) {
			labelValue = CMResources.getString(644);
		} else {
			labelValue = CMResources
					.getString(645);
		}
		tabDesc = factory.createLabel(parent, labelValue, SWT.LEFT);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		tabDesc.setLayoutData(gridData);
	}

	/**
	 * Read-only field; copyOptionsDataToPanel fills it from an Integer attribute converted to
	 * text.
	 */
	protected void createResultsSets(Composite parent) {
		resultSetsLbl = factory.createLabel(parent, CMResources
				.getString(646), SWT.LEFT);
		resultSets = factory.createText(parent, "", SWT.NULL);
		resultSets.setEditable(false);
		WorkbenchHelp.setHelp(resultSets,
				"com.ibm.etools.subuilder.sp_optionspanel_resultssets");
		// set the layout
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		resultSets.setLayoutData(gridData);
		resultSets.setEditable(false);
	}

	protected void createLanguage(Composite parent) {
		languageLbl = factory.createLabel(parent, CMResources
				.getString(648), SWT.LEFT);
		language = factory.createText(parent, "", SWT.NULL);
		// set the layout
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		language.setLayoutData(gridData);
		language.setEditable(false);
		WorkbenchHelp.setHelp(language,
				"com.ibm.etools.subuilder.sp_optionspanel_language");
	}

	/**
	 * Created with SWT.READ_ONLY and also set non-editable; it shows attribute 4 as loaded.
	 */
	protected void createParameterStyle(Composite parent) {
		parameterStyleLbl = factory.createLabel(parent, CMResources
				.getString(649), SWT.LEFT);
		parameterStyle = factory.createText(parent, "", SWT.READ_ONLY);
		// set the layout
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		parameterStyle.setLayoutData(gridData);
		parameterStyle.setEditable(false);
		WorkbenchHelp.setHelp(parameterStyle,
				"com.ibm.etools.subuilder.sp_optionspanel_parameterstyle");
	}

	/**
	 * Check box in one grid column. After loading, each selection event on it makes widgetSelected
	 * enable or disable threadsafe to match.
	 */
	protected void createFenced(Composite parent) {
		fenced = factory.createButton(parent, CMResources
				.getString(652), SWT.CHECK);
		GridData gridDataFenced = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataFenced.horizontalSpan = 1;
		fenced.setLayoutData(gridDataFenced);
		WorkbenchHelp.setHelp(fenced,
				"com.ibm.etools.subuilder.sp_optionspanel_fenced");
	}

	/**
	 * Starts unchecked. copyOptionsDataToPanel sets it from attribute 18 unless os is 2.
	 */
	protected void createThreadsafe(Composite parent) {
		threadsafe = factory.createButton(parent, SUBuilderPlugin.createMnemonic(663), SWT.CHECK);
		WorkbenchHelp.setHelp(threadsafe,"com.ibm.etools.subuilder.sp_optionspanel_threadsafe");
		GridData gridData = new GridData();
		gridData.horizontalSpan = 1;
		threadsafe.setLayoutData(gridData);
		threadsafe.setSelection(false);
	}

	/**
	 * Check box spanning both columns, starting unchecked. While it has not been created, the
	 * null-checked federated accessors return false or do nothing.
	 */
	protected void createFederated(Composite parent) {
		federated = factory.createButton(parent, SUBuilderPlugin
				.createMnemonic(662), SWT.CHECK);
		WorkbenchHelp.setHelp(federated,
				"com.ibm.etools.subuilder.sp_optionspanel_federated");
		// set the layout
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		federated.setLayoutData(gridData);
		federated.setSelection(false);
	}

	/**
	 * Editable field whose trimmed value is compared against prevInstallJarName when saving.
	 */
	protected void createInstallJarName(Composite parent) {
		installJarNameLbl = factory.createLabel(parent, SUBuilderPlugin
				.createMnemonic(647), SWT.LEFT);
		installJarName = factory.createText(parent, "", SWT.NULL);
		WorkbenchHelp.setHelp(installJarName,
				"com.ibm.etools.subuilder.sp_optionspanel_installjarname");
		// set the layout
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		installJarName.setLayoutData(gridData);
	}

	/**
	 * The label is not kept in a field. The text sits in its own one-column composite that fills
	 * horizontally, and paintBordersFor is called on that composite as well.
	 */
	protected void createDb2Package(Composite parent) {
		factory.createLabel(parent, CMResources.getString(653), SWT.LEFT);
		Composite sqlscrubGroupContainer = factory.createComposite(parent,
				SWT.NULL);
		sqlscrubGroupContainer.setLayout(new GridLayout());
		sqlscrubGroupContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		db2Package = factory.createText(sqlscrubGroupContainer, "", SWT.NULL);
		// set the layout
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		db2Package.setLayoutData(gridData);

		db2Package.setEditable(false);
		WorkbenchHelp.setHelp(db2Package,
				"com.ibm.etools.subuilder.sp_optionspanel_package");
		factory.paintBordersFor(sqlscrubGroupContainer);
	}

	/**
	 * Editable field; its trimmed text is written back as the specific name only when it differs
	 * from the loaded value.
	 */
	protected void createSpecificName(Composite parent) {
		specNameLbl = factory.createLabel(parent, CMResources
				.getString(435), SWT.LEFT);
		specificName = factory.createText(parent, "", SWT.NULL);
		WorkbenchHelp.setHelp(specificName,
				"com.ibm.etools.subuilder.sp_optionspanel_specificname");
		// set the layout
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		specificName.setLayoutData(gridData);
	}

	/**
	 * The label uses mnemonic string 650 for Java editors and 651 otherwise; the field is
	 * read-only.
	 */
	protected void createExtName(Composite parent) {
		if (((RLEditor) tab.getEditor()).isJava()) {
			extNameLbl = factory.createLabel(parent, SUBuilderPlugin
					.createMnemonic(650), SWT.LEFT);
		} else {
			extNameLbl = factory.createLabel(parent, SUBuilderPlugin
					.createMnemonic(651), SWT.LEFT);
		}
		extName = factory.createText(parent, "", SWT.NULL);
		extName.setEditable(false);
		WorkbenchHelp.setHelp(extName,
				"com.ibm.etools.subuilder.sp_optionspanel_extname");
		// set the layout
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		extName.setLayoutData(gridData);
	}

	/**
	 * The group spans both outer columns and has a two-column inner grid, so the four radios fall
	 * into two rows: contains and reads, then modifies and no SQL. Because they share one parent,
	 * SWT leaves only one selected when the user clicks one.
	 */
	protected void createStoredProcedureGroup(Composite parent) {

		// SQL access group layout
		GridLayout clsGroupLayout = new GridLayout();
		clsGroupLayout.numColumns = 2;
		clsGroupLayout.horizontalSpacing = 75;
		GridData gridDataClsGroup = new GridData();
		gridDataClsGroup.horizontalAlignment = GridData.FILL;
		gridDataClsGroup.grabExcessHorizontalSpace = true;
		gridDataClsGroup.horizontalSpan = 2;
		SPGrp = factory.createGroup(parent, CMResources
				.getString(654), SWT.NULL);
		SPGrp.setLayoutData(gridDataClsGroup);
		SPGrp.setLayout(clsGroupLayout);

		containsSQL = factory.createButton(SPGrp, CMResources
				.getString(655), SWT.RADIO);
		WorkbenchHelp.setHelp(containsSQL,
				"com.ibm.etools.subuilder.sp_optionspanel_containssql");
		readsSQL = factory.createButton(SPGrp, CMResources
				.getString(656), SWT.RADIO);
		WorkbenchHelp.setHelp(readsSQL,
				"com.ibm.etools.subuilder.sp_optionspanel_readssql");
		modifiesSQL = factory.createButton(SPGrp, CMResources
				.getString(657), SWT.RADIO);
		WorkbenchHelp.setHelp(modifiesSQL,
				"com.ibm.etools.subuilder.sp_optionspanel_modifiessql");
		noSQL = factory.createButton(SPGrp, CMResources
				.getString(658), SWT.RADIO);
		WorkbenchHelp.setHelp(noSQL,
				"com.ibm.etools.subuilder.sp_optionspanel_nosql");

		factory.paintBordersFor(SPGrp);
	}

	/**
	 * Check box created only for os 1; its state goes to targetOptions390.setStayResident when
	 * saving.
	 */
	protected void createStayResident(Composite parent) {
		stayResident = factory.createButton(parent, SUBuilderPlugin
				.createMnemonic(490),
				SWT.CHECK);
		GridData gridDataStayRes = new GridData();
		stayResident.setLayoutData(gridDataStayRes);
		WorkbenchHelp.setHelp(stayResident,
				"com.ibm.etools.subuilder.sp_optionspanel_stayresident");
	}

	/**
	 * Check box created only for os 1; its state goes to targetOptions390.setCommitOnReturn when
	 * saving.
	 */
	protected void createCommitOnReturn(Composite parent) {
		commitOnReturn = factory.createButton(parent, SUBuilderPlugin
				.createMnemonic(659),
				SWT.CHECK);
		GridData gridDataCommitRet = new GridData();
		commitOnReturn.setLayoutData(gridDataCommitRet);
		WorkbenchHelp.setHelp(commitOnReturn,
				"com.ibm.etools.subuilder.sp_optionspanel_commitonreturn");
	}

	/**
	 * Editable os 1 field; its raw, untrimmed text is stored with setColid when saving.
	 */
	protected void createCollectionID(Composite parent) {
		collectionIDLbl = factory.createLabel(parent, SUBuilderPlugin
				.createMnemonic(444),
				SWT.LEFT);
		collectionID = factory.createText(parent, "", SWT.NULL);
		WorkbenchHelp.setHelp(collectionID,
				"com.ibm.etools.subuilder.sp_optionspanel_collectionid");
		// set the layout
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		collectionID.setLayoutData(gridData);
	}

	protected void createWlmEnvironment(Composite parent) {
		wlmEnvironmentLbl = factory.createLabel(parent, SUBuilderPlugin
				.createMnemonic(499),
				SWT.LEFT);
		wlmEnvironment = factory.createText(parent, "", SWT.NULL);
		WorkbenchHelp.setHelp(wlmEnvironment,
				"com.ibm.etools.subuilder.sp_optionspanel_wlmenvironment");
		// set the layout
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		wlmEnvironment.setLayoutData(gridData);
	}

	/**
	 * Editable os 1 field; when saving, its text is parsed with new Integer, so it must then hold
	 * a decimal integer.
	 */
	protected void createAsuTimeLimit(Composite parent) {
		asuTimeLimitLbl = factory.createLabel(parent, SUBuilderPlugin
				.createMnemonic(660),
				SWT.LEFT);
		asuTimeLimit = factory.createText(parent, "", SWT.NULL);
		WorkbenchHelp.setHelp(asuTimeLimit,
				"com.ibm.etools.subuilder.sp_optionspanel_asutimelimit");
		// set the layout
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		asuTimeLimit.setLayoutData(gridData);
	}

	/**
	 * Editable field, present only for os 1 editors that are neither SQL nor Java.
	 */
	protected void createRuntimeOpts(Composite parent) {
		runtimeOptsLbl = factory.createLabel(parent, SUBuilderPlugin
				.createMnemonic(501),
				SWT.LEFT);
		runtimeOpts = factory.createText(parent, "", SWT.NULL);
		WorkbenchHelp.setHelp(runtimeOpts,
				"com.ibm.etools.subuilder.sp_optionspanel_runtimeopts");
		// set the layout
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		runtimeOpts.setLayoutData(gridData);
	}

	/**
	 * Check box spanning both columns. Its state is saved on the routine itself through
	 * setDeterministic, not on the extended options.
	 */
	protected void createDeterministic(Composite parent) {
		deterministic = factory.createButton(parent, SUBuilderPlugin
				.createMnemonic(661),
				SWT.CHECK);
		WorkbenchHelp.setHelp(deterministic,
				"com.ibm.etools.subuilder.sp_optionspanel_deterministic");
		// set the layout
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		deterministic.setLayoutData(gridData);
	}

	/**
	 * Creates the external security group resources for the page
	 */
	protected void createExternalSecurityGroup(Composite parent) {

		// ExternalSecurity Group layout
		GridLayout externalSecurityGroupLayout = new GridLayout();
		// Unlike the SQL access group, this group sets no horizontalSpan, so it occupies one outer
		// grid column; its three radios are laid out two per row.
		externalSecurityGroupLayout.numColumns = 2;
		externalSecurityGroupLayout.horizontalSpacing = 75;
		GridData gridDataExternalSecurityGroup = new GridData();
		gridDataExternalSecurityGroup.horizontalAlignment = GridData.FILL;
		gridDataExternalSecurityGroup.grabExcessHorizontalSpace = true;
		externalSecGrp = factory.createGroup(parent, CMResources
				.getString(489), SWT.NULL);
		externalSecGrp.setLayoutData(gridDataExternalSecurityGroup);
		externalSecGrp.setLayout(externalSecurityGroupLayout);

		// Radio order matches getExternalSecuritySelection and the load switch: db2 is 0, user is
		// 1 and definer is 2.
		db2 = factory.createButton(externalSecGrp, SUBuilderPlugin
				.createMnemonic(505), SWT.RADIO);
		WorkbenchHelp.setHelp(db2,
				"com.ibm.etools.subuilder.sp_optionspanel_db2");
		user = factory.createButton(externalSecGrp, SUBuilderPlugin
				.createMnemonic(506), SWT.RADIO);
		WorkbenchHelp.setHelp(user,
				"com.ibm.etools.subuilder.sp_optionspanel_user");
		definer = factory.createButton(externalSecGrp, SUBuilderPlugin
				.createMnemonic(507), SWT.RADIO);
		WorkbenchHelp.setHelp(definer,
				"com.ibm.etools.subuilder.sp_optionspanel_definer");

		factory.paintBordersFor(externalSecGrp);
	}

	/**
	 * Adds the listeners
	 */
	public void addListeners() {
		// Text fields get this object as ModifyListener and buttons as SelectionListener; the null
		// checks skip widgets not created for this configuration. Calls should be paired with
		// removeListeners, as refreshSection does.
		if (resultSets != null) {
			resultSets.addModifyListener(this);
		}
		if (language != null) {
			language.addModifyListener(this);
		}
		if (parameterStyle != null) {
			parameterStyle.addModifyListener(this);
		}
		if (fenced != null) {
			fenced.addSelectionListener(this);
		}
		if (threadsafe != null) {
			threadsafe.addSelectionListener(this);
		}
		if (installJarName != null) {
			installJarName.addModifyListener(this);
		}
		if (db2Package != null) {
			db2Package.addModifyListener(this);
		}
		if (specificName != null) {
			specificName.addModifyListener(this);
		}
		if (extName != null) {
			extName.addSelectionListener(this);
		}
		if (containsSQL != null) {
			containsSQL.addSelectionListener(this);
		}
		if (readsSQL != null) {
			readsSQL.addSelectionListener(this);
		}
		if (modifiesSQL != null) {
			modifiesSQL.addSelectionListener(this);
		}
		if (noSQL != null) {
			noSQL.addSelectionListener(this);
		}
		if (stayResident != null) {
			stayResident.addSelectionListener(this);
		}
		if (commitOnReturn != null) {
			commitOnReturn.addSelectionListener(this);
		}
		if (collectionID != null) {
			collectionID.addModifyListener(this);
		}
		if (wlmEnvironment != null) {
			wlmEnvironment.addModifyListener(this);
		}
		if (asuTimeLimit != null) {
			asuTimeLimit.addModifyListener(this);
		}
		if (runtimeOpts != null) {
			runtimeOpts.addModifyListener(this);
		}
		if (deterministic != null) {
			deterministic.addSelectionListener(this);
		}
		if (db2 != null) {
			db2.addSelectionListener(this);
		}
		if (user != null) {
			user.addSelectionListener(this);
		}
		if (definer != null) {
			definer.addSelectionListener(this);
		}

	}

	/**
	 * Removes the listeners from the fields
	 */
	public void removeListeners() {

		// Mirrors addListeners widget for widget, so any widget registered there must also be
		// removed here.
		if (resultSets != null) {
			resultSets.removeModifyListener(this);
		}
		if (language != null) {
			language.removeModifyListener(this);
		}
		if (parameterStyle != null) {
			parameterStyle.removeModifyListener(this);
		}
		if (fenced != null) {
			fenced.removeSelectionListener(this);
		}
		if (threadsafe != null) {
			threadsafe.removeSelectionListener(this);
		}
		if (installJarName != null) {
			installJarName.removeModifyListener(this);
		}
		if (db2Package != null) {
			db2Package.removeModifyListener(this);
		}
		if (specificName != null) {
			specificName.removeModifyListener(this);
		}
		if (extName != null) {
			extName.removeSelectionListener(this);
		}
		if (containsSQL != null) {
			containsSQL.removeSelectionListener(this);
		}
		if (readsSQL != null) {
			readsSQL.removeSelectionListener(this);
		}
		if (modifiesSQL != null) {
			modifiesSQL.removeSelectionListener(this);
		}
		if (noSQL != null) {
			noSQL.removeSelectionListener(this);
		}
		if (stayResident != null) {
			stayResident.removeSelectionListener(this);
		}
		if (commitOnReturn != null) {
			commitOnReturn.removeSelectionListener(this);
		}
		if (collectionID != null) {
			collectionID.removeModifyListener(this);
		}
		if (wlmEnvironment != null) {
			wlmEnvironment.removeModifyListener(this);
		}
		if (asuTimeLimit != null) {
			asuTimeLimit.removeModifyListener(this);
		}
		if (runtimeOpts != null) {
			runtimeOpts.removeModifyListener(this);
		}
		if (deterministic != null) {
			deterministic.removeSelectionListener(this);
		}
		if (db2 != null) {
			db2.removeSelectionListener(this);
		}
		if (user != null) {
			user.removeSelectionListener(this);
		}
		if (definer != null) {
			definer.removeSelectionListener(this);
		}
	}

	public void setPreviousValues() {
		// Guarded by isJava rather than by a null check. This relies on the constructor creating
		// installJarName for every Java editor.
		if (((RLEditor) tab.getEditor()).isJava())
			prevInstallJarName = installJarName.getText().trim();
		if (specificName != null)
			prevSpecificName = specificName.getText().trim();
		if (fenced != null)
			fencedValue = fenced.getSelection();
		// Takes the first selected radio in the order contains, reads, modifies, no SQL. If none
		// is selected, spValue keeps its previous value.
		if (containsSQL != null && containsSQL.getSelection())
			spValue = 1;
		else if (readsSQL != null && readsSQL.getSelection())
			spValue = 3;
		else if (modifiesSQL != null && modifiesSQL.getSelection())
			spValue = 2;
		else if (noSQL != null && noSQL.getSelection())
			spValue = 4;
		// Reads widgets that exist only when os is 1, matching the constructor's creation
		// condition.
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

	/**
	 * Returns 0 when db2 is selected or when nothing is, 1 for user and 2 for definer. The three
	 * radios are dereferenced without checks, so this needs the os 1 widgets.
	 */
	public int getExternalSecuritySelection() {
		int returnvalue = 0;
		if (db2.getSelection())
			returnvalue = 0;
		else if (user.getSelection())
			returnvalue = 1;
		else if (definer.getSelection())
			returnvalue = 2;
		return returnvalue;
	}

	/**
	 * Returns an empty string when no fenced box exists, otherwise FENCED or NOT FENCED from its
	 * state. The local variable shadows the fencedValue field.
	 */
	public String getFenced() {
		String fencedValue = "";
		if (fenced == null)
			return fencedValue;
		fencedValue = fenced.getSelection() ? "FENCED" : "NOT FENCED";
		return fencedValue;
	}

	public boolean isViewOnly() {
		return viewOnly;
	}

	/**
	 * Hides the description label, makes the editable texts non-editable and disables the buttons.
	 * Fields such as language and result sets were already non-editable.
	 */
	public void setViewOnly() {
		viewOnly = true;
		if (viewOnly)
			tabDesc.setVisible(false);
		if (specificName != null)
			specificName.setEditable(false);
		if (installJarName != null)
			installJarName.setEditable(false);
		if (fenced != null)
			fenced.setEnabled(false);
		if (federated != null)
			federated.setEnabled(false);
		if (threadsafe != null)
			threadsafe.setEnabled(false);
		if (containsSQL != null)
			containsSQL.setEnabled(false);
		if (readsSQL != null)
			readsSQL.setEnabled(false);
		if (modifiesSQL != null)
			modifiesSQL.setEnabled(false);
		if (noSQL != null)
			noSQL.setEnabled(false);
		if (collectionID != null)
			collectionID.setEditable(false);
		if (wlmEnvironment != null)
			wlmEnvironment.setEditable(false);
		if (asuTimeLimit != null)
			asuTimeLimit.setEditable(false);
		if (runtimeOpts != null)
			runtimeOpts.setEditable(false);
		if (stayResident != null)
			stayResident.setEnabled(false);
		if (commitOnReturn != null)
			commitOnReturn.setEnabled(false);
		if (deterministic != null)
			deterministic.setEnabled(false);
		if (db2 != null)
			db2.setEnabled(false);
		if (user != null)
			user.setEnabled(false);
		if (definer != null)
			definer.setEnabled(false);
	}

	/**
	 * Cast of routine, which after setTabPage(RLRoutineGeneralTab) is the general tab's routine.
	 */
	public RLStoredProcedure getRlSP() {
		return (RLStoredProcedure) routine;
	}

	/**
	 * Unlike the fenced, threadsafe and federated getters, these dereference the widget directly.
	 * The SQL access radios always exist, but commitOnReturn, deterministic and stayResident exist
	 * only when os is 1.
	 */
	public boolean isContainsSQLSelected() {
		return containsSQL.getSelection();
	}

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
		if (fenced != null) {
			return fenced.getSelection();
		}
		return false;
	}

	public boolean isFencedThreadsafeSelected() {
		if (threadsafe != null) {
			return threadsafe.getSelection();
		}
		return false;
	}

	public boolean isFederatedSelected() {
		if (federated != null) {
			return federated.getSelection();
		}
		return false;
	}

	public boolean isStayResidentSelected() {
		return stayResident.getSelection();
	}

	public String getCollectionIDText() {
		return collectionID.getText();
	}

	public String getWlmEnvironmentText() {
		return wlmEnvironment.getText();
	}

	public String getAsuTimeLimitText() {
		return asuTimeLimit.getText();
	}

	/**
	 * Returns null when the field was not created (os 1), otherwise the trimmed text;
	 * copyOptionsPanelDataTo then skips the write because prevSpecificName is also null.
	 */
	public String getSpecificNameText() {
		if (specificName != null)
			return specificName.getText().trim();
		return null;
	}

	/**
	 * Valid only for Java editors, the only case in which installJarName exists.
	 */
	public String getInstallJarNameText() {
		return installJarName.getText().trim();
	}

	public String getPrevInstallJarName() {
		return prevInstallJarName;
	}

	public String getPrevSpecificName() {
		return prevSpecificName;
	}

	public void setSpecificNameText(String val) {
		if (specificName != null)
			specificName.setText(val);
	}

	/**
	 * From here on, setters ignore a missing widget, and the text setters also ignore a null
	 * value, leaving the previous text in place.
	 */
	public void setLanguageText(String val) {
		if (language != null && val != null)
			language.setText(val);
	}

	public void setResultSetsText(String val) {
		if (resultSets != null && val != null)
			resultSets.setText(val);
	}

	public void setInstallJarNameText(String val) {
		if (installJarName != null && val != null)
			installJarName.setText(val);
	}

	public void setParameterStyleText(String val) {
		if (parameterStyle != null && val != null)
			parameterStyle.setText(val);
	}

	public void setExtNameText(String val) {
		if (extName != null && val != null)
			extName.setText(val);
	}

	public void setDb2PackageText(String val) {
		if (db2Package != null && val != null)
			db2Package.setText(val);
	}

	public void setAsuTimeLimitText(String val) {
		if (asuTimeLimit != null && val != null)
			asuTimeLimit.setText(val);
	}

	public void setCollectionIDText(String val) {
		if (collectionID != null && val != null)
			collectionID.setText(val);
	}

	public void setWlmEnvironmentText(String val) {
		if (wlmEnvironment != null && val != null)
			wlmEnvironment.setText(val);
	}

	public void setFencedSelected(boolean val) {
		if (fenced != null)
			fenced.setSelection(val);
	}

	public void setFencedThreadsafeSelected(boolean val) {
		if (threadsafe != null)
			threadsafe.setSelection(val);
	}

	public void setFederatedSelected(boolean val) {
		if (federated != null)
			federated.setSelection(val);
	}

	public void setStayResidentSelected(boolean val) {
		if (stayResident != null)
			stayResident.setSelection(val);
	}

	public void setCommitOnReturnSelected(boolean val) {
		if (commitOnReturn != null)
			commitOnReturn.setSelection(val);
	}

	public void setDeterministicSelected(boolean val) {
		if (deterministic != null)
			deterministic.setSelection(val);
	}

	public void setDb2Selected(boolean val) {
		if (db2 != null)
			db2.setSelection(val);
	}

	public void setDefinerSelected(boolean val) {
		if (definer != null)
			definer.setSelection(val);
	}

	public void setUserSelected(boolean val) {
		if (user != null)
			user.setSelection(val);
	}

	public void setContainsSQLSelected(boolean val) {
		if (containsSQL != null)
			containsSQL.setSelection(val);
	}

	public void setModifiesSQLSelected(boolean val) {
		if (modifiesSQL != null)
			modifiesSQL.setSelection(val);
	}

	public void setReadsSQLSelected(boolean val) {
		if (readsSQL != null)
			readsSQL.setSelection(val);
	}

	public void setNoSQLSelected(boolean val) {
		if (noSQL != null)
			noSQL.setSelection(val);
	}

	public boolean isPanelDirty() {
		return bPanelDirty;
	}

	/**
	 * Copies the data from Options to the panel
	 */
	public void copyOptionsDataToPanel(RLStoredProcedure rt) {
		// SQLAttribute wraps the routine, and each numbered key is read through getAttributeValue.
		// Every value is checked for null, and a null generally leaves its field as it was.
		SQLAttribute sqlAtt = new SQLAttribute(rt);
		RLSource DB2package = null;
		String packageVal = "";

		Object optVal = null;
		optVal = sqlAtt.getAttributeValue(1);
		if (optVal != null)
			setSpecificNameText((String) optVal);
		optVal = sqlAtt.getAttributeValue(3);
		if (optVal != null)
			setLanguageText((String) optVal);

		// Attribute 34 comes back as an Integer and is shown as its decimal string; for example, 2
		// becomes "2".
		optVal = sqlAtt.getAttributeValue(34);
		if (optVal != null)
			setResultSetsText(((Integer) optVal).toString());

		optVal = sqlAtt.getAttributeValue(4);
		if (optVal != null) {
			setParameterStyleText((String) optVal);
		}

		if (!((RLEditor) tab.getEditor()).isSQL()) {
			optVal = sqlAtt.getAttributeValue(2);
			if (optVal != null)
				setExtNameText((String) optVal);
		}

		// The jar field shows schema.name, or just the name when the schema is null or empty; for
		// example, schema S1 and name J1 give S1.J1. copyOptionsPanelDataTo later splits this form
		// at the dot.
		if (((RLEditor) tab.getEditor()).isJava()) {
			String jName = ((RLRoutine) rt).getJarName();
			String jSchema = ((RLRoutine) rt).getJarSchema();
			if (jSchema == null || jSchema.length() == 0) {
				setInstallJarNameText(jName);
			} else {
				setInstallJarNameText(jSchema + "." + jName);
			}
			// Fenced is checked only when attribute 6 equals FENCED exactly; any other value,
			// including null, clears it.
			optVal = sqlAtt.getAttributeValue(6);
			if (optVal != null && optVal.equals("FENCED")) {
				setFencedSelected(true);
			} else {
				setFencedSelected(false);
			}
		}
		if (os == 3 && ((RLEditor) tab.getEditor()).isSQL()) {
			// the first source entry holds the DB2 package
			if (!((List) ((RLRoutine) rt).getSource()).isEmpty()) {
				// Only the first element of the source list is read; an empty list leaves the
				// package field unchanged.
				DB2package = (RLSource) ((List) ((RLRoutine) rt).getSource()).iterator().next();
			}
			if (DB2package != null) {
				packageVal = DB2package.getDb2PackageName();
				if (packageVal != null )
					setDb2PackageText(packageVal);
			}
		}

		// Programmatic setSelection on SWT radios does not clear the others, so each branch sets
		// all four explicitly. A value matching none of the four strings leaves the radios
		// unchanged.
		optVal = sqlAtt.getAttributeValue(8);
		if (optVal != null) {
			if (((String) optVal).equals("CONTAINS SQL")) {
				setContainsSQLSelected(true);
				setModifiesSQLSelected(false);
				setReadsSQLSelected(false);
				setNoSQLSelected(false);
			} else if (optVal.equals("MODIFIES SQL DATA")) {
				setModifiesSQLSelected(true);
				setContainsSQLSelected(false);
				setReadsSQLSelected(false);
				setNoSQLSelected(false);
			} else if (optVal.equals("READS SQL DATA")) {
				setReadsSQLSelected(true);
				setContainsSQLSelected(false);
				setModifiesSQLSelected(false);
				setNoSQLSelected(false);
			} else if (optVal.equals("NO SQL")) {
				setNoSQLSelected(true);
				setContainsSQLSelected(false);
				setModifiesSQLSelected(false);
				setReadsSQLSelected(false);
			}
		}

		// In this block a missing WLM value clears the field to an empty string, while the other
		// missing values leave their fields unchanged.
		if (os == 1) {
			optVal = sqlAtt.getAttributeValue(20);
			if (optVal != null) {
				setCollectionIDText((String) optVal);
			}
			optVal = sqlAtt.getAttributeValue(21);
			if (optVal != null) {
				setWlmEnvironmentText((String) optVal);
			} else {
				setWlmEnvironmentText("");
			}
			optVal = sqlAtt.getAttributeValue(22);
			if (optVal != null) {
				// The ASU time limit comes back as an Integer and is shown as its decimal string,
				// which copyOptionsPanelDataTo parses back when saving.
				setAsuTimeLimitText(((Integer) optVal).toString());
			}
			optVal = sqlAtt.getAttributeValue(23);
			if (optVal != null) {
				// The Boolean auto-unboxes into the boolean parameter; the same holds for commit
				// on return and deterministic below.
				setStayResidentSelected((Boolean) optVal);
			}
			optVal = sqlAtt.getAttributeValue(27);
			if (optVal != null) {
				setCommitOnReturnSelected((Boolean) optVal);
			}
			optVal = sqlAtt.getAttributeValue(5);
			if (optVal != null) {
				setDeterministicSelected((Boolean) optVal);
			}
			// A missing attribute 25 counts as 0 and selects db2; values outside 0 to 2 select
			// none of the three radios.
			optVal = sqlAtt.getAttributeValue(25);
			int secValue = 0;
			if (optVal != null)
				secValue = ((Integer) optVal).intValue();
			switch (secValue) {
			case 0:
				setDb2Selected(true);
				break;
			case 1:
				setUserSelected(true);
				break;
			case 2:
				setDefinerSelected(true);
				break;
			default:
				break;
			}
		}
		// Outside os 2, Java editors take fenced from attribute 6 again. Threadsafe is checked
		// only when attribute 18 equals THREADSAFE, and the setter does nothing when no threadsafe
		// box exists.
		if (os != 2) {
			if (((RLEditor) tab.getEditor()).isJava()) {
				optVal = sqlAtt.getAttributeValue(6);
				if (optVal != null && optVal.equals("FENCED")) {
					setFencedSelected(true);
				} else {
					setFencedSelected(false);
				}
			}
			optVal = sqlAtt.getAttributeValue(18);
			if (optVal != null && optVal.equals("THREADSAFE")) {
				setFencedThreadsafeSelected(true);
			} else {
				setFencedThreadsafeSelected(false);
			}
		}
		// Ends by snapshotting the loaded state, so later saves compare the specific name and jar
		// name against these values.
		setPreviousValues();
	}

	/**
	 * Copies the data from the panel to the RLSP
	 */
	public void copyOptionsPanelDataTo(RLStoredProcedure sp) {

		// These locals shadow the fields of the same names, so the widgets are reached only
		// through the getter methods below.
		String installJarName = null;
		String specificName = null;
		String jarName = null;
		String jarSchema = null;
		boolean packageChanged = false;
		// Taken from the first extended option of sp and cached. Later calls keep writing to this
		// same object even when a different sp is passed.
		if (targetOptions == null) {
			targetOptions = (RLExtendedOptions) ((List) ((RLRoutine) sp)
					.getExtOptions()).iterator().next();
		}
		if (targetOptions390 == null) {
			// When os is 1, the same object is also used as RLExtOpt390, so it must be of that
			// type then.
			if (os == 1 && targetOptions != null)
				targetOptions390 = (RLExtOpt390) targetOptions;
		}
		if (((RLEditor) tab.getEditor()).isJava()) {
			installJarName = getInstallJarNameText();
			// The jar text is parsed only when its trimmed value differs from the loaded snapshot;
			// packageChanged then tells the later block to store the new schema and name.
			if (!getPrevInstallJarName().equals(installJarName)) {
				jarName = null;
				jarSchema = null;
				// Utility.getDot gives the split position used below. For -1 or 0 there is no
				// schema part, and for 0 the first character is dropped. For any other position,
				// the text before it is the schema and the text after it is the name.
				int pos = Utility.getDot(installJarName);
				packageChanged = true;
				if (pos == -1 || pos == 0) {
					if (pos == 0) {
						jarName = installJarName.substring(1);
					} else {
						jarName = installJarName;
					}
					// With no schema typed, the schema is built by Utility.fileEquivalent from the
					// upper-cased connection userid and the connection name.
					String dbName = ((RLEditor) tab.getEditor())
							.getRLDBConnection().getName();
					String userName = ((RLEditor) tab.getEditor())
							.getRLDBConnection().getUserid();
					// An empty or null userid falls back to the JVM's user.name system property.
					if ((userName == null) || (userName.length() == 0)) {
						userName = System.getProperties().getProperty(
								"user.name");
					}
					StringBuffer sb = new StringBuffer();
					sb.append(Utility.fileEquivalent(Utility
							.toUpperCase(userName), dbName));
					jarSchema = sb.toString();
					// A name containing a double quote keeps its case; any other name goes through
					// Utility.toUpperCase.
					if (jarName.indexOf("\"") < 0) {
						jarName = Utility.toUpperCase(jarName);
					}
				} else {
					// For example, S1.JAR1 with the dot at position 2 gives schema S1 and name
					// JAR1. The schema part is stored as typed, and only the name is
					// case-adjusted.
					jarSchema = installJarName.substring(0, pos);
					jarName = installJarName.substring(pos + 1);
					if (jarName.indexOf("\"") < 0) {
						jarName = Utility.toUpperCase(jarName);
					}
				}
			}
			// The compile classpath comes from the files tab's content UI on every save of a Java
			// editor, whether or not the jar changed.
			String classpath = "";
			classpath = tab.getEditor().getFilesTabPage().getContentUI()
					.getJarClasspath();
			targetOptions.setClasspathCompileJars(classpath);
		}
		specificName = getSpecificNameText();

		if (((RLEditor) tab.getEditor()).isJava()) {
			if (packageChanged) {
				((RLRoutine) sp).setJarSchema(jarSchema);
				((RLRoutine) sp).setJarName(jarName);
			}
		}
		if (isContainsSQLSelected())
			((RLRoutine) sp).setSqlDataAccess("CONTAINS SQL");
		else if (isReadsSQLSelected())
			((RLRoutine) sp).setSqlDataAccess("READS SQL DATA");
		else if (isModifiesSQLSelected())
			((RLRoutine) sp).setSqlDataAccess("MODIFIES SQL DATA");
		else if (isNoSQLSelected())
			((RLRoutine) sp).setSqlDataAccess("NO SQL");
		// The specific name is written only when a snapshot exists and the trimmed text differs
		// from it. For example, loading ABC and saving ABC leaves the routine untouched.
		if (getPrevSpecificName() != null
				&& !getPrevSpecificName().equals(specificName))
			((RLRoutine) sp).setSpecificName(specificName);
		// Fenced and threadsafe are always written. With no check box the getters return false, so
		// the routine gets NOT FENCED and NOT THREADSAFE.
		if (isFencedSelected())
			((RLRoutine) sp).setFenced("FENCED");
		else
			((RLRoutine) sp).setFenced("NOT FENCED");
		if (isFencedThreadsafeSelected())
			((RLRoutine) sp).setThreadsafe("THREADSAFE");
		else
			((RLRoutine) sp).setThreadsafe("NOT THREADSAFE");
		// The os 1 values go to targetOptions390, except deterministic, which is set on the
		// routine itself.
		if (os == 1) {
			targetOptions390.setColid(this.getCollectionIDText());
			targetOptions390.setWlm(this.getWlmEnvironmentText());
			// new Integer parses the text as a decimal number; empty or non-numeric text throws
			// NumberFormatException before bPanelDirty is cleared.
			targetOptions390.setAsuTimeLimit(new Integer(this
					.getAsuTimeLimitText()));
			targetOptions390.setStayResident(this.isStayResidentSelected());
			targetOptions390.setCommitOnReturn(this.isCommitOnReturnSelected());
			((RLRoutine) sp).setDeterministic(this.isDeterministicSelected());
			targetOptions390.setExternalSecurity(getExternalSecuritySelection());
		}
		// Only a save that reaches this point clears the dirty flag.
		bPanelDirty = false;
	}

	/**
	 * Ignored until bInitialDataSet is true. After that, any button selection marks the panel
	 * dirty and notifies the editor, and a fenced change enables threadsafe when fenced is checked
	 * and disables it otherwise, unless the panel is view-only.
	 */
	public void widgetSelected(SelectionEvent e) {

		if (!bInitialDataSet) {
			return;
		}

		bPanelDirty = true;
		((RLEditor) tab.getEditor()).updateDirtyStatus();
		if (e.getSource() == fenced) {
			if (!viewOnly && threadsafe != null) {
				if (fenced.getSelection())
					threadsafe.setEnabled(true);
				else
					threadsafe.setEnabled(false);
			}
		}
	}

	/**
	 * Default-selection events neither mark the panel dirty nor notify the editor.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {

	}

	/**
	 * Uses the same gate as widgetSelected. After loading, a text change in any field marks the
	 * panel dirty and asks the editor to update its dirty status.
	 */
	public void modifyText(ModifyEvent e) {

		if (!bInitialDataSet) {
			return;
		}
		Object src = e.getSource();
		bPanelDirty = true;
		((RLEditor) tab.getEditor()).updateDirtyStatus();
	}

}
