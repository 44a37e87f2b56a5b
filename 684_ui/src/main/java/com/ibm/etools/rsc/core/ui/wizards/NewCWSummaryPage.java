package com.ibm.etools.rsc.core.ui.wizards;

import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page that shows a summary of the settings entered in the new connection wizard.
 * Extends RDBWizardPage.
 */

public class NewCWSummaryPage extends RDBWizardPage {

	// Options controlling which groups of settings are shown
	protected int contentOptions;

	protected Label summaryLabel;

	// Table listing the settings and their values
	protected Table summaryTable;

/**
 * Construct the page with a title and no content options.
 */
public NewCWSummaryPage(String pageName) {
	// No content options, so the naming-context rows are never listed.
	this(pageName, 0);
}
/**
 * Construct the page with a title and the given content options.
 */
public NewCWSummaryPage(String pageName, int contentOptions) {

	super(pageName);

	setTitle(getString("CUI_NEWCW_SUMMARY_TITLE_UI_"));
	setDescription(getString("CUI_NEWCW_SUMMARY_DESC_UI_"));

	this.contentOptions = contentOptions;

	// Subclass hooks run from the constructor, before any subclass field initializers have run.
	initialize();
	dialogSettingInit();
}
/**
 * Client hook to initialize this page's private instance data.  Invoked from the
 * constructor before createControl is called.
 */
protected void initialize() {
}
public void dialogSettingInit() {
}
/**
 * Creates the GUI for this page inside a content composite of the given parent, then
 * adds help, listeners and defaults and sets the page's completion state.
 */
public void createControl(Composite parent) {

	RSCCoreUIWidgetFactory uiFactory = NewConnectionWizard.getUIFactory();

	Composite contentComposite = uiFactory.createComposite(parent, SWT.NULL);

	GridLayout layout = new GridLayout();
	layout.numColumns = 1;
	layout.verticalSpacing = 5;
	contentComposite.setLayout(layout);
	contentComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH));

	initializeDialogUnits(contentComposite);

	// Create the GUI
	createGUI(contentComposite, uiFactory);

	// The following methods are invoked last.
	addWorkbenchHelp(parent);
	addListeners();
	setPageDefaults();
	// Completion is computed after the defaults are set, so validatePage sees the initial widget
	// state.
	setPageComplete(determinePageCompletion());

	// Must be performed last.
	setControl(contentComposite);
}
/**
 * Creates the summary table for this page with two columns: the setting name and its value.
 */
protected Table createTable(Composite contentComposite, RSCCoreUIWidgetFactory uiFactory) {

	// Create a table to hold setting names and their values.
	Table table = uiFactory.createTable(contentComposite, SWT.SINGLE | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
	table.setLinesVisible(true);
	table.setHeaderVisible(true);
	table.setLayoutData(GridUtil.createFill());

	// Fixed pixel column widths.
	TableLayout tableLayout = new TableLayout();
	table.setLayout(tableLayout);
	
	String[] columnHeaders = new String[] {getString("CUI_NEWCW_SUMMARY_SETTING_COL_UI_"), getString("CUI_NEWCW_SUMMARY_VALUE_COL_UI_")};
	// The widths are 190 and 400 pixels, and both columns can be resized; there must be one entry
	// for each header.
	ColumnLayoutData[] layoutData = new ColumnLayoutData[] {
		new ColumnPixelData(190, true), new ColumnPixelData(400, true)};
	TableColumn[] tableColumns = new TableColumn[columnHeaders.length];

	for (int i = 0; i < columnHeaders.length; i++) {
		
		tableLayout.addColumnData(layoutData[i]);
		TableColumn tableColumn = new TableColumn(table, SWT.NONE, i);
		tableColumn.setResizable(layoutData[i].resizable);
		tableColumn.setText(columnHeaders[i]);
		tableColumns[i] = tableColumn;
	}
	return table;
}
/**
 * Adds the GUI child widgets for this page: a label and the summary table.
 */
protected void createGUI(Composite parent, RSCCoreUIWidgetFactory uiFactory) {
	
	summaryLabel = uiFactory.createLabel(parent, SWT.NONE);
	summaryLabel.setText(getString("CUI_NEWCW_SUMMARY_SETTINGS_UI_"));
	GridData tempGrid = new GridData();
	tempGrid.verticalAlignment = GridData.BEGINNING;
	summaryLabel.setLayoutData(tempGrid);
	
	summaryTable = createTable(parent, uiFactory);
	GridData gd = GridUtil.createFill();
	summaryTable.setLayoutData(gd);
}
/**
 * Add workbench help topics to the components on this page.
 */
protected void addWorkbenchHelp(Composite parent) {
	// Help is attached to the table, so createGUI has to run first or summaryTable is still null.
	WorkbenchHelp.setHelp(summaryTable, "com.ibm.etools.rsc.newcwSummaryTable");
}
/**
 * Adds listeners to the components on this page.  By default, nothing is performed in
 * this method.
 */
protected void addListeners() {
}
/**
 * Specifies an initial set of defaults/settings for the components on this page.
 */
protected void setPageDefaults() {

	IWizard wizard = getWizard();

	Object wizardSettings = null;
	boolean isConnectionWizard = wizard instanceof NewConnectionWizard;

	// wizardSettings is always null here, so only the else branch runs; both branches load the
	// same widget values.
	if (wizardSettings != null) {
		internalLoadWidgetValues();
	}
	else {
		internalLoadWidgetValues();
	}
}
/**
 * Initialize the page widgets' state.  By default, nothing is performed in this method.
 */
protected void internalLoadWidgetValues() {
}
/**
 * Update the table containing the page's summary listing
 */
protected void updateSummaryTable() {
	ArrayList parmList = new ArrayList();
	NewConnectionWizard wizard = (NewConnectionWizard)getWizard();
	
	// Refreshes the wizard's settings before they are read, so the table reflects the other pages'
	// current values; removeAll then clears rows from any earlier visit to this page.
	wizard.setSummaryDetails();	
	summaryTable.removeAll();
	parmList.add(wizard.getSetting("new or existing"));
	// The value column is cast to String, so every setting listed here must hold a String or be
	// null; settings that are null are skipped and get no row.
	Object oValue = null;
	String sKey = getString("CUI_NEWCW_SUMMARY_SET_CONTYPE_UI_");
	// Throws a NullPointerException if the wizard has no connection-type setting. The chosen type
	// decides which settings are listed, and their labels double as the keys passed to getSetting.
	if(wizard.getSetting(sKey).equals(getString("CUI_NEWCW_SUMMARY_VAL_ALIAS_UI_"))) {
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DBMS_UI_"));
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DRIVER_UI_"));
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_ALIAS_UI_"));
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_REMARKS_UI_"));
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DRIVERCLASS_UI_"));
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DRIVERJARS_UI_"));
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_CONURL_UI_"));
	}
	else if(wizard.getSetting(sKey).equals(getString("CUI_NEWCW_SUMMARY_VAL_JDBC_UI_"))) {
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DBMS_UI_"));
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DRIVER_UI_"));
		String sDriver = (String)wizard.getSetting("driver type");
		// A missing driver type is treated as empty, so it falls through to the database, host and
		// port branch below.
		if(sDriver == null) sDriver = new String("");
		if(sDriver.equals("T1")) {
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DBLOCATION_UI_"));
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_CREATEIFNEEDED"));
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DRIVERCLASS_UI_"));
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DRIVERJARS_UI_"));
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_CONURL_UI_"));
		}
		else if(sDriver.equals("T2")) { 
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_ALIAS_UI_"));
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_REMARKS_UI_"));
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DRIVERCLASS_UI_"));
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DRIVERJARS_UI_"));
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_CONURL_UI_"));
		}
		else {
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DATABASE_UI_"));
			// Only a "T5" driver adds the server name, which goes between the database and the
			// host.
			if(sDriver.equals("T5"))parmList.add(getString("CUI_NEWCW_SUMMARY_SET_SERVERNAME_UI_"));			
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_HOST_UI_"));
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_PORT_UI_"));
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DRIVERCLASS_UI_"));
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DRIVERJARS_UI_"));
			parmList.add(getString("CUI_NEWCW_SUMMARY_SET_CONURL_UI_"));
		}
	}
	else if((contentOptions & 0x00000040) == 0x00000040) {
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_CONTEXTFACTORY_UI_"));
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_PROVIDERURL_UI_"));
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DATASOURCE_UI_"));
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_DATABASE_UI_"));
	}
	sKey = getString("CUI_NEWCW_SUMMARY_SET_CURRENTCHECK_UI_");
	// The label read back from the resources is used both as the row name and as the key for its
	// value, so renaming a resource string changes which setting is shown.
	parmList.add(sKey);
	// The user ID row is only listed when the setting's value equals the "false" resource string;
	// as with the connection type, a null value throws.
	if(wizard.getSetting(sKey).equals(getString("CUI_NEWCW_SUMMARY_VAL_FALSE_UI_"))) {
		parmList.add(getString("CUI_NEWCW_SUMMARY_SET_UID_UI_"));
	}
	parmList.add(getString("CUI_NEWCW_SUMMARY_SET_SCHEMA_FILTERS_UI_"));
	parmList.add(getString("CUI_NEWCW_SUMMARY_SET_TABLE_FILTERS_UI_"));	
	parmList.add(getString("CUI_NEWCW_SUMMARY_SET_ROUTINE_FILTERS_UI_"));	
	parmList.add(getString("CUI_NEWCW_SUMMARY_SET_ROUTINE_LANGUAGES_UI_"));
	parmList.add(getString("CUI_NEWCW_SUMMARY_SET_JAVAHOME_UI_"));	
	parmList.add(getString("CUI_NEWCW_SUMMARY_SET_SQLSCHEMA_UI_"));
	parmList.add(getString("CUI_NEWCW_SUMMARY_SET_PACKAGEOWNER_UI_"));
	parmList.add(getString("CUI_NEWCW_SUMMARY_SET_BUILDOWNER_UI_"));
	// Rows appear in list order; a setting added twice would appear twice.
	for(int ii=0; ii<parmList.size(); ii++) {
		String parm = (String)parmList.get(ii);
		oValue = wizard.getSetting(parm);
		if(oValue != null) {
			TableItem ti = new TableItem(summaryTable, SWT.NONE);
			ti.setText(0, parm);
			ti.setText(1, (String)oValue);
		}
	}
}
/**
 * Disable or enable the controls on this page based on the input boolean state
 */
protected void enableAll(boolean enabled) {
}
/**
 * Determine whether or not this page is complete or valid based on page contents.
 */
protected boolean determinePageCompletion() {
	boolean complete = validatePage();

	// Clear any error message when the page is valid
	if (complete) {
		// A valid page clears any old error message; an invalid page keeps whatever message is
		// already set.
		setErrorMessage(null);
	}
	return complete;
}
/**
 * Determine whether or not this page is valid based on input from the page.  This
 * routine can be overridden by the client.  By default, this routine does nothing and
 * always returns true.
 */
protected boolean validatePage() {
	return true;
}
/**
 * Save the widget values of this page.  By default, nothing is performed in this method.
 */
public void internalSaveWidgetValues() {
}
public void setVisible(boolean visible) {
	// The table is rebuilt each time the page is shown, before the superclass makes it visible,
	// because the earlier pages may have changed since the last visit.
	if(visible == true) updateSummaryTable();
	super.setVisible(visible);
}
}
