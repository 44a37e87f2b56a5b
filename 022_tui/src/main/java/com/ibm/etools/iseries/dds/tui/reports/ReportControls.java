/*
 * Builds and drives the report designer's tab pages on top of AssemblyControls. createPages makes
 * the four pages, and updateContent fills them from the manager given to setAssemblyManager.
 * Choosing a report in the list or with the radio button goes through performActionAssemblySelect
 * to the manager, while adapter selections are passed on to the pages. Each page reports an edit
 * through a propertyChangedFrom method, which saves the record sequences and lays out the active
 * report; pages that depend on the change are then refreshed. A testing tab is added or removed
 * depending on the document name.
 */
package com.ibm.etools.iseries.dds.tui.reports;

import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyControls;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * The report designer's controls: the list of reports and the Report, Records, Indicators and
 * Values pages of the selected one. A change made on a page is saved in the record sequences and
 * the report is laid out again.
 */
public class ReportControls extends AssemblyControls {

	/**
	 * createPages fills the page fields, and later methods use them without null checks.
	 * createPages must therefore run before updateContent, setReadOnly or adapterSelected.
	 */
	protected ReportPageReport _pageReport = null;
	protected ReportPageRecords _pageRecords = null;
	protected ReportPageIndicators _pageIndicators = null;
	protected ReportPageValues _pageValues = null;
	/**
	 * The testing page and its tab exist only while checkForTestMode keeps them; otherwise both
	 * are null.
	 */
	protected ReportPageTest _pageTest = null;
	protected TabItem _tabItemReport = null;
	protected TabItem _tabItemRecords = null;
	protected TabItem _tabItemIndicators = null;
	protected TabItem _tabItemValues = null;
	protected TabItem _tabItemTest = null;

	public ReportControls(Composite compositeParent, int iStyle) {
		super(compositeParent, iStyle);
	}

	public AssemblyManager getAssemblyManager() {
		return _assemblyManager;
	}

	/** The testing tab is shown only for the test document name, as for screens. */
	protected void checkForTestMode(String strDocumentName) {
		if ("TVT_TVT".equals(strDocumentName)) { //$NON-NLS-1$
			// The indexOf check also recreates the tab when the item exists but is no longer in
			// the folder.
			if (_tabItemTest == null || _tabFolder.indexOf(_tabItemTest) == -1) {
				_tabItemTest = new TabItem(_tabFolder, SWT.NULL);
				_tabItemTest.setText("Testing"); //$NON-NLS-1$
				_pageTest = new ReportPageTest(_tabFolder, SWT.NULL);
				_pageTest.updateContent((ReportManager) _assemblyManager);
				_tabItemTest.setControl(_pageTest);
			}
			_tabFolder.setSelection(_tabItemTest);
		} else if (_pageTest != null) {
			_tabItemTest.dispose();
			_tabItemTest = null;
			_pageTest.dispose();
			_pageTest = null;
			_tabFolder.setSelection(0);
		}
	}

	protected void createControlsStringsAndHelp(TabFolder tabFolder, Button buttonNew, List listAssemblies,
			Button buttonDelete, Button radioDesignAssemblies) {
		radioDesignAssemblies.setText(Messages.NL_Design_reports);
		radioDesignAssemblies.setToolTipText(Tooltips.NL_Combine_records_into_reports);
		// Sets the Report tab's help as the starting context; setTabFolderHelp switches it when
		// the user changes tabs.
		DesignerHelp.setHelp(_tabFolder, DesignerHelp.REPORT_CONTROLS_TAB_REPORT);
		buttonNew.setToolTipText(Tooltips.NL_Create_a_new_report);
		listAssemblies.setToolTipText(Tooltips.NL_Select_a_report_for_designing_or_for_deletion);
		buttonDelete.setToolTipText(Tooltips.NL_Delete_the_selected_report);
	}

	protected void createPages() {
		_tabItemReport = createTab(Messages.NL_Report, Tooltips.NL_Manage_report_properties);
		_pageReport = new ReportPageReport(_tabFolder, this);
		_tabItemReport.setControl(_pageReport);
		_tabItemRecords = createTab(Messages.NL_Records, Tooltips.NL_Manage_and_select_report_records);
		_pageRecords = new ReportPageRecords(_tabFolder, this);
		_tabItemRecords.setControl(_pageRecords);
		_tabItemIndicators = createTab(Messages.NL_Indicators, Tooltips.NL_Indicators);
		_pageIndicators = new ReportPageIndicators(_tabFolder, this);
		_tabItemIndicators.setControl(_pageIndicators);
		_tabItemValues = createTab(Messages.NL_Values, Tooltips.NL_Manage_report_field_values);
		_pageValues = new ReportPageValues(_tabFolder, this);
		_tabItemValues.setControl(_pageValues);
	}

	protected TabItem createTab(String strText, String strToolTip) {
		TabItem item = new TabItem(_tabFolder, SWT.NULL);
		item.setText(strText);
		item.setToolTipText(strToolTip);
		return item;
	}

	protected void focusOnScreenNameWidget() {
		// The Report tab is selected first so the name field is visible when it takes focus.
		_tabFolder.setSelection(_tabItemReport);
		_pageReport.selectNameText();
		_pageReport._textName.setFocus();
	}

	protected void performActionAssemblyNew() {
		// A name typed for the current report is taken before the new report is made.
		_pageReport.selectNameText();
		super.performActionAssemblyNew();
	}

	/** Makes the chosen report (or, when not designing reports, "all records") active. */
	protected void performActionAssemblySelect() {
		// Index 0 is used whenever the design-reports radio button is off. When it is on, the
		// index stored as the list's data is used. If there is none, index 1 is used when the
		// manager has more than one assembly, else 0.
		int iAssemblyIndex = 0;
		if (_radioDesignAssemblies.getSelection()) {
			if (_listAssemblies.getData() != null)
				iAssemblyIndex = ((Integer) _listAssemblies.getData()).intValue();
			else if (_assemblyManager.getAssemblies().length > 1)
				iAssemblyIndex = 1;
		}
		Assembly assembly = _assemblyManager.getAssembly(iAssemblyIndex);
		DesignerAdapterRecord recordAdapter = assembly.getFirstRecordAdapter();
		_assemblyManager.setActiveAssemblyIndex(iAssemblyIndex, recordAdapter);
		// Listeners are told only after the manager has switched the active assembly, so they see
		// the new one.
		fireSelectionChange(assembly);
	}

	public void adapterSelected(DesignerAdapter adapter) {
		_pageReport.adapterSelected(adapter);
		_pageRecords.adapterSelected(adapter);
		_pageValues.adapterSelected(adapter);
		updateAssemblyList();
		updateControls();
	}

	public void setAssemblyManager(AssemblyManager assemblyManager) {
		_assemblyManager = assemblyManager;
		// updateContent reads _assemblyManager, so the manager is assigned and registered before
		// the pages are filled.
		_assemblyManager.addAssemblyManagerAssemblyListener(this);
		updateContent();
	}

	public void setReadOnly(boolean bReadOnly) {
		super.setReadOnly(bReadOnly);
		_pageReport.setReadOnly(bReadOnly);
		_pageRecords.setReadOnly(bReadOnly);
		_pageIndicators.setReadOnly(bReadOnly);
		_pageValues.setReadOnly(bReadOnly);
	}

	protected void setTabFolderHelp(TabFolder tabFolder) {
		// When no tab is selected, the help is left as it was. The testing tab matches no branch,
		// so it also keeps the previous help.
		TabItem[] items = _tabFolder.getSelection();
		if (items.length < 1)
			return;
		if (items[0] == _tabItemReport)
			DesignerHelp.setHelp(_tabFolder, DesignerHelp.REPORT_CONTROLS_TAB_REPORT);
		else if (items[0] == _tabItemRecords)
			DesignerHelp.setHelp(_tabFolder, DesignerHelp.REPORT_CONTROLS_TAB_RECORDS);
		else if (items[0] == _tabItemIndicators)
			DesignerHelp.setHelp(_tabFolder, DesignerHelp.REPORT_CONTROLS_TAB_INDICATORS);
		else if (items[0] == _tabItemValues)
			DesignerHelp.setHelp(_tabFolder, DesignerHelp.REPORT_CONTROLS_TAB_VALUES);
	}

	public void updateContent() {
		// A disposed records page means the controls are gone. Returning early keeps the other
		// pages from being updated after they have been disposed.
		if (_pageRecords.isDisposed())
			return;
		_pageReport.updateContent(_assemblyManager);
		_pageRecords.updateContent(_assemblyManager);
		_pageIndicators.updateContent(_assemblyManager);
		_pageValues.updateContent(_assemblyManager);
		updateAssemblyList();
	}

	public void widgetSelected(SelectionEvent event) {
		// A tab change on the folder only switches the help context; events from all other widgets
		// go to the base class.
		if (event.widget == _tabFolder)
			setTabFolderHelp(_tabFolder);
		else
			super.widgetSelected(event);
	}

	/** Saves the sequences and lays the active report out again. */
	protected void handlePropertyChanged() {
		// Saving comes before layout and is skipped when the manager has no record sequences.
		// Layout runs only when the active assembly is a Report.
		if (_assemblyManager.getRecordSequences() != null)
			_assemblyManager.getRecordSequences().save();
		Assembly assembly = _assemblyManager.getActiveAssembly();
		if (assembly instanceof Report)
			((Report) assembly).getLayout().layout();
	}

	/** Indicators decide which fields print, so the values page is refreshed too. */
	public void propertyChangedFromIndicatorPage() {
		handlePropertyChanged();
		// The values page is refreshed after the save and layout, so it reads the updated
		// sequences.
		_pageValues.updateContent(_assemblyManager);
	}

	public void propertyChangedFromRecordsPage() {
		handlePropertyChanged();
		// As with the indicators page, the values page is refreshed after saving and layout.
		_pageValues.updateContent(_assemblyManager);
	}

	public void propertyChangedFromValuesPage() {
		// An edit made on the values page only needs to be saved and laid out; that page is not
		// refreshed from the model.
		handlePropertyChanged();
	}
}
