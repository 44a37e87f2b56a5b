package com.ibm.etools.iseries.dds.tui.screens;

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

public class ScreenControls
extends
AssemblyControls
{
	public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$

	protected ScreenPageRecords _pageRecords = null;
	protected ScreenPageScreen _pageScreen = null;
	protected ScreenPageTest _pageTest = null;
	protected TabItem _tabItemRecords = null;
	protected TabItem _tabItemScreen = null;
	protected TabItem _tabItemTest = null;

	public ScreenControls(Composite compositeParent,
	                      int iStyle)
	{
		super(compositeParent, iStyle);

		DesignerHelp.setHelp(this, DesignerHelp.SCREEN_CONTROLS);
	}

	/**
	 * This is an override of the AssemblyControls method. When the document name is the
	 * test document name, the testing tab is shown; otherwise it is removed.
	 */
	protected void checkForTestMode(final String DOCUMENT_NAME)
	{
		// Only the exact, case-sensitive name "TVT_TVT" turns on the testing tab. A null name
		// throws here.
		if (DOCUMENT_NAME.equals("TVT_TVT")) //$NON-NLS-1$
		{
			// An index of -1 means the tab item is no longer in the folder, so a new tab and page
			// are built instead of selecting a stale item.
			if (_tabItemTest != null && _tabFolder.indexOf(_tabItemTest) != -1)
				_tabFolder.setSelection(_tabItemTest); // bring page into view
			else
			{
				_tabItemTest = new TabItem(_tabFolder, SWT.NULL);
				_tabItemTest.setText("Testing"); //$NON-NLS-1$
				_pageTest = new ScreenPageTest(_tabFolder, SWT.NULL);
				_pageTest.updateContent((ScreenManager)_assemblyManager);
				_tabItemTest.setControl(_pageTest);
				_tabFolder.setSelection(_tabItemTest);
			}

		}
		else // not test mode
			if (_pageTest != null)
			{
				// Both the tab item and the page are disposed and their fields cleared, so a later
				// call in test mode builds them again. Selection then moves to the first tab so
				// the folder is not left on a removed page.
				_tabItemTest.dispose();
				_tabItemTest = null;
				_pageTest.dispose();
				_pageTest = null;
				_tabFolder.setSelection(0);
			}
	}

	protected void createControlsStringsAndHelp(TabFolder tabFolder,
	                                            Button buttonNew,
	                                            List listAssemblies,
	                                            Button buttonDelete,
	                                            Button radioDesignAssemblies)
	{
		radioDesignAssemblies.setText(Messages.NL_Design_screens);
		radioDesignAssemblies
			.setToolTipText(Tooltips.NL_Combine_records_into_screens);

		DesignerHelp.setHelp(		_tabFolder,
		                     DesignerHelp.SCREEN_CONTROLS_TAB_RECORDS);
		buttonNew.setToolTipText(Tooltips.NL_Create_a_new_screen);
		listAssemblies
			.setToolTipText(Tooltips.NL_Select_a_screen_for_designing_or_for_deletion);
		buttonDelete.setToolTipText(Tooltips.NL_Delete_the_selected_screen);
	}

	/**
	 * This method creates the Records tabs to the tabfolder.
	 */
	protected void createPageRecords()
	{
		_tabItemRecords = null;
		_tabItemRecords = new TabItem(_tabFolder, SWT.NULL);
		_tabItemRecords.setText(Messages.NL_Records);
		_tabItemRecords
			.setToolTipText(Tooltips.NL_Manage_and_select_screen_records);
		_pageRecords = new ScreenPageRecords(_tabFolder, this);
		_tabItemRecords.setControl(_pageRecords);
	}

	/**
	 * This method creates the tabs for the controls.
	 */
	protected void createPages()
	{
		// The Screen page is created first, so it becomes the first tab and the one selected when
		// the testing tab is removed. Records follows it.
		createPageScreen();
		createPageRecords();
	}

	/**
	 * This method creates the TabItem for the Screen page.
	 */
	protected void createPageScreen()
	{
		_tabItemScreen = new TabItem(_tabFolder, SWT.NULL);
		_tabItemScreen.setText(Messages.NL_Screen);
		_tabItemScreen.setToolTipText(Tooltips.NL_Manage_screen_properties);
		_pageScreen = new ScreenPageScreen(_tabFolder, this);
		_tabItemScreen.setControl(_pageScreen);
	}

	/**
	 * This method selects the Screen tab and gives the focus to the screen
	 * name widget, so that the user can change the name of the screen.
	 */
	protected void focusOnScreenNameWidget()
	{
		// The Screen tab is selected first so that its name widget is visible when it receives the
		// focus.
		_tabFolder.setSelection(_tabItemScreen);
		_pageScreen.focusOnScreenNameWidget();
	}

	/**
	 * Override from AssemblyControls - add the behavior of saving the name of the screen
	 * from the text widget into the actual name property for the Assembly.
	 */
	protected void performActionAssemblyNew()
	{
		// The user might have typed in a new name for the screen. Force the
		// processing of this new name before creating the new screen.
		_pageScreen.selectNameText();

		super.performActionAssemblyNew();
	}

	/**
	 * Override of AssemblyControls method to handle the internal switching to an assembly.
	 */
	protected void performActionAssemblySelect()
	{
		// See if we are to select the designing style. If we are
		// not designing assemblies, then we always use the "All
		// records" assembly, which by definition, will be in position 0.
		int iAssemblyIndex = 0;
		// Index 0 is the "All records" assembly. In design mode the index stored in the list's
		// data wins; otherwise 1 is used if a user screen exists, and 0 if none does.
		if (_radioDesignAssemblies.getSelection())
		{
			// If the user selected a screen, use it. Else we default
			// to the first user defined assembly which is a position 1.
			if (_listAssemblies.getData() != null)
				iAssemblyIndex = ((Integer)_listAssemblies.getData())
					.intValue();
			else if (_assemblyManager.getAssemblies().length > 1)
				iAssemblyIndex = 1;
		}

		// Get the record selected for the new assembly. If it is not in
		// the assembly we'll default to the first element in the
		// assembly.
		DesignerAdapterRecord recordAdapter =
			_pageRecords.getSelectedRecordAdapter();
		Assembly assembly = _assemblyManager.getAssembly(iAssemblyIndex);
		// A selected record that is not in the target assembly is replaced by that assembly's
		// first record adapter, so the active record belongs to the active assembly. A null
		// selection stays null.
		if (recordAdapter != null && !assembly.hasRecordAdapter(recordAdapter))
			recordAdapter = assembly.getFirstRecordAdapter();
		// The active index is set before the selection change is fired, so listeners see the new
		// active assembly.
		_assemblyManager.setActiveAssemblyIndex(iAssemblyIndex,
		                                        recordAdapter);
		fireSelectionChange(assembly);
	}

	/**
	 * Passes the selected adapter on to the pages and refreshes the controls.
	 */
	public void adapterSelected(DesignerAdapter adapter)
	{
		_pageScreen.adapterSelected(adapter);
		_pageRecords.adapterSelected(adapter);
		updateAssemblyList();
		updateControls();
	}

	/**
	 * This method will set the assembly manager for the controls and add itself as a 
	 * listener to changes made to the assembly manager.
	 */
	public void setAssemblyManager(AssemblyManager assemblyManager)
	{
		_assemblyManager = assemblyManager;
		// The listener is registered before updateContent fills the pages, so changes made to the
		// manager after this point are reported.
		_assemblyManager.addAssemblyManagerAssemblyListener(this);
		updateContent();
	}

	/**
	 * Override AssemblyControls method. In addition to what is done by
	 * the super class, we need to set the read only state of the pages.
	 */
	public void setReadOnly(boolean bReadOnly)
	{
		super.setReadOnly(bReadOnly);
		_pageRecords.setReadOnly(bReadOnly);
		_pageScreen.setReadOnly(bReadOnly);
	}

	/**
	 * This method will set the context sensitive help for the currently 
	 * selected tab folder page.
	 */
	protected void setTabFolderHelp(TabFolder tabFolder)
	{
		TabItem[] itemsSelected = _tabFolder.getSelection();
		// An empty selection returns early instead of indexing into the array.
		if (itemsSelected.length < 1)
			return; // sanity check

		if (itemsSelected[0] == _tabItemRecords)
			DesignerHelp.setHelp(					_tabFolder,
			                     DesignerHelp.SCREEN_CONTROLS_TAB_RECORDS);
		else if (itemsSelected[0] == _tabItemScreen)
			DesignerHelp.setHelp(					_tabFolder,
			                     DesignerHelp.SCREEN_CONTROLS_TAB_SCREEN);
		// else there is no context sensitive help for the test tab
	}

	/**
	 * Override AssemblyControls method. Updates the pages and the
	 * assembly list from the assembly manager.
	 */
	public void updateContent()
	{
		// Only the records page is checked for disposal. Once it is disposed, neither the pages
		// nor the assembly list are updated.
		if (_pageRecords.isDisposed())
			return;
		_pageRecords.updateContent(_assemblyManager);
		_pageScreen.updateContent(_assemblyManager);
		updateAssemblyList();
	}

	/**
	 * Override of AssemblyControls method
	 */
	public void widgetSelected(SelectionEvent event)
	{
		// Tab changes only switch the context help. Events from any other widget go to the base
		// class.
		if (event.widget == _tabFolder)
		{
			TabItem[] itemsSelected = _tabFolder.getSelection();
			if (itemsSelected.length < 1)
				return; // sanity check

			if (itemsSelected[0] == _tabItemRecords)
				DesignerHelp.setHelp(						_tabFolder,
				                     DesignerHelp.SCREEN_CONTROLS_TAB_RECORDS);
			else if (itemsSelected[0] == _tabItemScreen)
				DesignerHelp.setHelp(						_tabFolder,
				                     DesignerHelp.SCREEN_CONTROLS_TAB_SCREEN);
			// else nothing special to do
		}
		else
			super.widgetSelected(event);
	}
}
