package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterNull;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.assembly.IAssemblyPage;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.util.ListboxUtil;
import com.ibm.etools.iseries.dds.tui.util.SubfileUtil;

import java.util.ArrayList;

import org.eclipse.core.runtime.Assert;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

/**
 * This class is the UI part of the 'Records' section of the Screen Manager's UI
 * assembly.
 */
public class ScreenPageRecords extends Composite implements IAssemblyPage, SelectionListener
{
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	// Keep track of whether controls are editable or read only.
	protected boolean _bReadOnly = false;
	
	// Standard UI controls.
	protected Button _buttonAllDeleteRecord = null;
	protected Button _buttonSomeAdd = null;
	protected Button _buttonSomeAddAll = null;
	protected Button _buttonSomeRemove = null;
	protected Button _buttonSomeRemoveAll = null;
	protected Composite _compositeAll = null;
	protected Composite _compositeRecords = null;
	protected Composite _compositeSome = null;
	protected List      _listboxRecordsAll = null;
	protected List      _listboxRecordsExcluded = null;
	protected List      _listboxRecordsIncluded = null;
	
	// Special UI controls.
	protected ScreenControls _screenControls = null;
	protected ScreenManager _screenManager = null;
	protected StackLayout _stackLayoutRecords = null;

	// The records of the DDS file that are excluded from the current screen.
	protected java.util.List _listExcluded = new ArrayList();	

    // The selected record.
	protected DesignerAdapterRecord _recordSelected = null;

	// Flag indicating whether this view is busy processing a change, used to prevent reentrancy.
	protected boolean _bBusy = false;

	/**
	 * Construct this tab in the given parent composite. We will interface with the GUI designer
     * tree viewer to track record selection.
	 */
	public ScreenPageRecords(
		Composite        compositeParent,
		ScreenControls   screenControls)
	{
		super(compositeParent, SWT.NONE);
		
		// Hold a handle to the parent control responsible for creating the pages.
		_screenControls = screenControls;

        // Set up context help for this widget and all other widgets will reference it for their help.
        DesignerHelp.setHelp(this, DesignerHelp.SCREEN_CONTROLS_TAB_RECORDS);
        
        // Create the UI objects.
		createContent(this);
	}
	
	/**
	 * Create this tab's content, that is, the list of records in the screen and an add and remove button
	 * for adding and removing records, respectively.
	 */
	public void createContent(Composite composite)
	{
		// Create top-level composite with grid layout.
		setLayout(new GridLayout());

		// Create a composite for holding the list and buttons.
		_compositeRecords = new Composite(composite, SWT.NONE);
		GridData gridDataRecords = new GridData(GridData.FILL_BOTH);
		_compositeRecords.setLayoutData(gridDataRecords);

		// Stack the components.
		_stackLayoutRecords = new StackLayout();
		_compositeRecords.setLayout(_stackLayoutRecords);

		// Create a composite for displaying a left and right listbox.
		_compositeSome = new Composite(_compositeRecords, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 4;
		_compositeSome.setLayout(gridLayout);
		
		// The first label describes the list of available records to be added to the screen.
		Label label = new Label(_compositeSome, SWT.NONE);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setText(Messages.NL_Excluded);
		label.setToolTipText(Tooltips.NL_Records_that_do_not_exist_in_the_selected_screen);

		// This second label describes the list of records that already exist in the screen.
		label = new Label(_compositeSome, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setText(Messages.NL_Included);
		label.setToolTipText(Tooltips.NL_Records_that_exist_in_the_selected_screen);

		// The third label simply displays a horizontal line to serve as a visual separator for the first label.
		label = new Label(_compositeSome, SWT.SEPARATOR | SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setToolTipText(Tooltips.NL_Records_that_do_not_exist_in_the_selected_screen);

		// The fourth label simply displays a horizontal line to serve as a visual separator for the second label.
		label = new Label(_compositeSome, SWT.SEPARATOR | SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setToolTipText(Tooltips.NL_Records_that_exist_in_the_selected_screen);

		// List control for displaying records, left-justified, and using the full available horizontal
		// and vertical space.
		_listboxRecordsExcluded = new List(_compositeSome, SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = 70;
		_listboxRecordsExcluded.setLayoutData(gridData);
		_listboxRecordsExcluded.setToolTipText(Tooltips.NL_Select_a_record_for_adding_to_the_screen);

		// Create a composite to hold these buttons.
		Composite compositeButtons = new Composite(_compositeSome, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		compositeButtons.setLayout(gridLayout);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		compositeButtons.setLayoutData(gridData);

		// A button next to the list of records excluded from the screen allows the user to add a new
		// record to the current screen.
		_buttonSomeAdd = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		_buttonSomeAdd.setLayoutData(gridData);
		_buttonSomeAdd.setText(Messages.NL_Add);
		_buttonSomeAdd.setToolTipText(Tooltips.NL_Add_the_selected_record_to_the_screen);

		// A button next to the list of records excluded from the screen allows the user to add all records
		// to the current screen.
		_buttonSomeAddAll = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		_buttonSomeAddAll.setLayoutData(gridData);
		_buttonSomeAddAll.setText(Messages.NL_Add_all);
		_buttonSomeAddAll.setToolTipText(Tooltips.NL_Add_all_records_to_the_screen);

		// List control for displaying records, left-justified, and using the full available horizontal
		// and vertical space.
		_listboxRecordsIncluded = new List(_compositeSome, SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL);
		gridData = new GridData(GridData.FILL_BOTH);
		_listboxRecordsIncluded.setLayoutData(gridData);
		_listboxRecordsIncluded.setToolTipText(Tooltips.NL_Select_a_record_for_designing_or_for_removal_from_the_screen);
		
		// Create a composite to hold these next two buttons.
		compositeButtons = new Composite(_compositeSome, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		compositeButtons.setLayout(gridLayout);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		compositeButtons.setLayoutData(gridData);

		// A button next to the list of records included in the screen allows the user to remove a record from the current
		// screen.
		_buttonSomeRemove = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		_buttonSomeRemove.setLayoutData(gridData);
		_buttonSomeRemove.setText(Messages.NL_Remove);
		_buttonSomeRemove.setToolTipText(Tooltips.NL_Remove_the_selected_record_from_the_screen);

		// A button next to the list of records included in the screen allows the user to remove all records from the current
		// screen.
		_buttonSomeRemoveAll = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		_buttonSomeRemoveAll.setLayoutData(gridData);
		_buttonSomeRemoveAll.setText(Messages.NL_Remove_all);
		_buttonSomeRemoveAll.setToolTipText(Tooltips.NL_Remove_all_records_from_the_screen);

		// Create a composite for displaying the layout for all records that have been defined for the
		// DDS file.
		_compositeAll = new Composite(_compositeRecords, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		_compositeAll.setLayout(gridLayout);

		// List of records, left-justified and, using the full available horizontal and vertical space.
		_listboxRecordsAll = new List(_compositeAll, SWT.BORDER|SWT.V_SCROLL);
		gridData = new GridData(GridData.FILL_BOTH);
		_listboxRecordsAll.setLayoutData(gridData);
		_listboxRecordsAll.setToolTipText(Tooltips.NL_Select_a_record_for_designing);

		// This button is responsible for removing a record from the DDS source.
		_buttonAllDeleteRecord = new Button(_compositeAll, SWT.PUSH);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		_buttonAllDeleteRecord.setText(Messages.NL_Delete);
		_buttonAllDeleteRecord.setLayoutData(gridData);
		_buttonAllDeleteRecord.setToolTipText(Tooltips.NL_Delete_the_selected_record);

		// The all-records page is shown first; updateUserInterfaceControls switches to the
		// included/excluded page when assemblies are being designed.
		_stackLayoutRecords.topControl = _compositeAll;
		_compositeRecords.layout();

		// handle list boxes and button pushes.
		_listboxRecordsAll.addSelectionListener(this);
		_listboxRecordsIncluded.addSelectionListener(this);
		_listboxRecordsExcluded.addSelectionListener(this);
		_buttonSomeAdd.addSelectionListener(this);
		_buttonSomeAddAll.addSelectionListener(this);
		_buttonSomeRemove.addSelectionListener(this);
		_buttonSomeRemoveAll.addSelectionListener(this);
		_buttonAllDeleteRecord.addSelectionListener(this);
		// Mnemonics are assigned only after every labelled button exists, so each label is
		// included.
		new Mnemonics().setMnemonics(this);
	}
		
	/**
	 * Notify the observers that the underlying SdAdapterRecord has been selected by the user.
	 */
	protected void fireRecordSelectionChange(SdAdapterRecord recordAdapter)
	{		
		// The selection is stored before listeners run, so adapterSelected called back during
		// firing sees this record and returns early.
		_recordSelected = recordAdapter;

		// Set busy flag to true to avoid reentrancy while the selection change is processed.
		_bBusy = true;
		_screenControls.fireSelectionChange(recordAdapter);
		_bBusy = false;
	}

	/**
	 * Method to retrieve the SdAdapterRecord for the currently-selected record.  Either the right-hand list or
	 * the left-hand list.
	 */
	protected SdAdapterRecord getSelectedRecordAdapter()
	{
		// Figure out which list is being selected from to provide the adapter for.
		if (_stackLayoutRecords.topControl == _compositeAll)
		{
			return getSelectedRecordAdapterFromAllList();
		}
		else
		{
			return getSelectedRecordAdapterFromSomeList();
		}
	}
	
	/**
	 * Method to retrieve the SdAdapterRecord for the currently-selected record in the left-hand list.
	 */	
	protected SdAdapterRecord getSelectedRecordAdapterFromAllList()
	{
		// Sanity check that the selected record is a real record.
		int iSelected = _listboxRecordsAll.getSelectionIndex();
		// A negative index means no row is selected.
		if (iSelected < 0)
		{
			return null;
		}		

		// Locate the record adapter and return it.
		java.util.List listAll = _screenManager.getAllRecords();
		// The listbox rows are built from getAllRecords in the same order, so the row index maps
		// directly to the record.
		Record record = (Record)listAll.get(iSelected);
		return (SdAdapterRecord)_screenManager.createAllRecordsRecordAdapter(record, true);
	}

	/**
	 * Method to retrieve the SdAdapterRecord for the currently-selected record in the right-hand list.
	 */	
	protected SdAdapterRecord getSelectedRecordAdapterFromSomeList()
	{
		// Nothing can be selected if the list is empty.
		if (_listboxRecordsIncluded.getItemCount() == 0)
		{
			return null;
		}

		// See if selection is invalid.
        int iSelection = _listboxRecordsIncluded.getSelectionIndex();
        if (iSelection == -1)
        {
        	return null;
        }

        // Get adapter of our screen at the selection index.
        Screen screenActive = _screenManager.getActiveScreen();
		java.util.List listRecordAdapters = screenActive.getChildren();
		// The bound check guards against the listbox and the screen's children getting out of
		// step.
		if (iSelection < listRecordAdapters.size())
    	{
        	return (SdAdapterRecord)listRecordAdapters.get(iSelection);
    	}
    	    	
        // Return null if something's gone wrong.
        return null;
	}
	
	/**
     * Method to notify this view that the designer viewer has changed it's selection.
     */
	public void adapterSelected(DesignerAdapter adapter)
	{
		if (adapter == null)
		{
			return;
		}

		// If designer adapter is actually an assembly, this means that our screen manager has just
		// been selected.
		if (adapter instanceof Assembly)
		{
			updateContent(_screenManager);
			return;
		}

		// If the designer adapter is a null item (nothing selected) then simply unselect the list.
		if (adapter instanceof DesignerAdapterNull)
		{
			// Deselect the selections.
			_recordSelected = null;
			// Listeners are detached while clearing, so a deselect made from code is not handled
			// as a user selection and sent back to the designer.
			_listboxRecordsAll.removeSelectionListener(this);
			_listboxRecordsAll.deselectAll();
			_listboxRecordsAll.addSelectionListener(this);
			
			_listboxRecordsIncluded.removeSelectionListener(this);
			_listboxRecordsIncluded.deselectAll();
			_listboxRecordsIncluded.addSelectionListener(this);
			return;
		}

		// If designer adapter is a record, check whether current record has changed.
		// If so then simply select the row that was selected in the designer viewer.
		DesignerAdapterRecord adapterRecord = null;
		
		// If it's a field, convert it to a record first
		if (adapter instanceof DesignerAdapterField)
		{
			// A field's parent is cast to a record adapter, so fields are expected to sit directly
			// under a record.
			adapterRecord = (DesignerAdapterRecord)adapter.getParent();
		}
		else
		// Otherwise, if it's a record set it directly.
		if (adapter instanceof DesignerAdapterRecord)
		{
			adapterRecord = (DesignerAdapterRecord)adapter;
		}

		// No record specified.
		if (adapterRecord == null)
		{
			return;
		}

		// Check whether we are already selecting this record.
		if (_recordSelected == adapterRecord)
		{
			return;
		}	
		
		// Remove listeners.
		_listboxRecordsAll.removeSelectionListener(this);
		_listboxRecordsIncluded.removeSelectionListener(this);
		
		// Find the item in all list and highlight it.
		String strRecordName = adapterRecord.getName();
		for (int i=0; i<_listboxRecordsAll.getItemCount(); i++)
		{
			String strItem = _listboxRecordsAll.getItem(i);
			// Rows are matched by name; only the first matching row is selected.
			if (strItem.equals(strRecordName))
			{
				// Select the corresponding row.
				_listboxRecordsAll.setSelection(i);
				break;
			}
		}
		_listboxRecordsAll.showSelection();

		// Select the same record in the 'included' list.
		for (int i=0; i<_listboxRecordsIncluded.getItemCount(); i++)
		{
			String strItem = _listboxRecordsIncluded.getItem(i);	
			if (strItem.equals(strRecordName))
			{
				// Select the corresponding row.
				_listboxRecordsIncluded.setSelection(i);
				break;
			}
		}
		_listboxRecordsIncluded.showSelection();

		// Set the selected record adapter.
		_recordSelected = adapterRecord;

		// Refresh.
		updateUserInterfaceControls();					

		// Restore the listeners.
		_listboxRecordsAll.addSelectionListener(this);
		_listboxRecordsIncluded.addSelectionListener(this);		
	}

	/**
	 * Method to set flag indicating whether we are to support modifications to the UI.
	 */
	public void setReadOnly(boolean bReadOnly)
	{
		_bReadOnly = bReadOnly;
	}
	
	/**
	 * Populate the whole list and buttons.
	 */	
	public synchronized void updateContent(AssemblyManager assemblyManager)
	{
		if (assemblyManager == null)
		{
			return;
		}

		// Only ScreenManager is accepted; other managers fail the assertion.
		Assert.isTrue(assemblyManager instanceof ScreenManager);		
		// Returns early if the widgets have already been disposed, since there is nothing left to
		// update.
		if (_compositeAll.isDisposed())
		{
			return;
		}

		_screenManager = (ScreenManager)assemblyManager;

		// Assigning the manager before this check matters: while a change is being processed the
		// lists are not rebuilt, but later calls still see the latest manager.
		if (_bBusy)
		{
			return;
		}

		// Get the name of the currently-selected record so that we may round-trip the selection between lists.
		String strSelectedRecordName = _recordSelected != null ? _recordSelected.getName() : null;

		// Populate the "all" records list.
		java.util.List listAll = assemblyManager.getAllRecords();
		updateListbox(listAll, _listboxRecordsAll, strSelectedRecordName);
		
		if (_screenControls.isDesignAssemblies())
		{
			// Make sure this is a user screen and not one of our system screens before populating the lists.
			int iAssembly = _screenControls.getSelectedAssemblyIndex() + 1; // +1 to skip resident assembly.
			// Lists are emptied when no user screen is selected, so no records from an earlier
			// screen stay visible.
			if (iAssembly <= 0 || iAssembly >= assemblyManager.getAssemblies().length)
			{
				_listboxRecordsExcluded.removeAll();
				_listboxRecordsIncluded.removeAll();
			}
			else
			{
				// Get the assembly.
				Assembly assembly = assemblyManager.getAssembly(iAssembly);

				// Get the list of records in the selected screen.
				java.util.List listIncluded = assembly.getChildren();
							
				// Collect the names of the records in the current screen.
				ArrayList listIncludedRecordNames = new ArrayList();
				for (int i=0; i<listIncluded.size(); i++)
				{
					DesignerAdapterRecord adapterRecord = (DesignerAdapterRecord)listIncluded.get(i);
					listIncludedRecordNames.add(adapterRecord.getName());
				}
				
				// Populate the excluded list with the records of the full list that are not in the current screen.
				_listExcluded.clear();
				for (int i=0; i<listAll.size(); i++)
				{
					DspfRecord record = (DspfRecord)listAll.get(i);
					// Matching is by record name, so two records with the same name would both be
					// treated as included once one of them is in the screen.
					if (!listIncludedRecordNames.contains(record.getName()))
					{
						_listExcluded.add(record);	
					}
				}

				// Update the lists
				updateListbox(_listExcluded, _listboxRecordsExcluded, strSelectedRecordName);
				updateListbox(listIncluded, _listboxRecordsIncluded, strSelectedRecordName);
			}
		}
		
		updateUserInterfaceControls();
	}

	/**
	 * Method to update the specified listbox.
	 */
	protected void updateListbox(java.util.List listItems, List listbox, String strSelected)
	{
		// Items that are neither DesignerAdapterRecord nor DspfRecord leave a null entry in the
		// name array at their index, so the array length always equals the list size.
		String[] straRecordNames = new String[listItems.size()];
		for (int i=0; i<listItems.size(); i++)
		{
			Object objItem = (Object) listItems.get(i);
			if (objItem instanceof DesignerAdapterRecord)
			{
				straRecordNames[i] = ((DesignerAdapterRecord) objItem).getName();
			}
			else if (objItem instanceof DspfRecord)
			{
				straRecordNames[i] = ((DspfRecord) objItem).getName();
			}
		}
		ListboxUtil.update(listbox, straRecordNames, strSelected);
	}
	
	/**
	 * Method to highlight the specified row in the specified list and fire an event of the record that
	 * has been selected.
	 */
	protected void updateListSelection(List list, int iSelectionRequested)
	{
		// If there are items in the list...
		if (list.getItemCount() > 0)
		{
			// If only a single item remains, select it.
			if (list.getItemCount() == 1)
			{
				iSelectionRequested = 0;
			}
			// Otherwise, if the selection goes past the last item, select the last one.
			if (iSelectionRequested >= list.getItemCount())
			{
				iSelectionRequested = list.getItemCount()-1;
			}

			// Make sure it is actually highlighted.
	 		if (list.getSelectionIndex() != iSelectionRequested)
	 		{
	 			list.setSelection(iSelectionRequested);
	 		}
		}
		
 		//	 	Fire a selection on the record so that the designer editor jumps to this record.
		SdAdapterRecord recordAdapter = getSelectedRecordAdapter();
		fireRecordSelectionChange(recordAdapter);
	}
	
	/**
	 * Method to change the state of the user interface controls.
	 */
	protected void updateUserInterfaceControls()
	{
		if (!_screenControls.isDesignAssemblies())
		{
			// If not designing assemblies, then show the list of all records.
			if (_stackLayoutRecords.topControl != _compositeAll)
			{
				_stackLayoutRecords.topControl = _compositeAll;
			}
		}
		else if (_stackLayoutRecords.topControl != _compositeSome)
		{
			_stackLayoutRecords.topControl = _compositeSome;
		}

		// If readonly then simply disable all editing controls.
		if (_bReadOnly)
		{
			_buttonSomeAdd.setEnabled(false);
			_buttonSomeAddAll.setEnabled(false);
			_buttonSomeRemove.setEnabled(false);
			_buttonSomeRemoveAll.setEnabled(false);
			_buttonAllDeleteRecord.setEnabled(false);
			_compositeRecords.layout();
			_compositeRecords.redraw();
			return;
		}
		
		if (!_screenControls.isDesignAssemblies())
		{
			// All the records.	
			_buttonAllDeleteRecord.setEnabled(_listboxRecordsAll.getSelectionIndex() >= 0);
		}
		else
		{	
			// Those excluded from the screen.
			_buttonSomeAdd.setEnabled(_listboxRecordsExcluded.getSelectionIndex() >= 0);
			// Add all and Remove all need only a non-empty list; Add and Remove need a selected
			// row.
			_buttonSomeAddAll.setEnabled(_listboxRecordsExcluded.getItemCount() > 0);
		
			// Those included in the screen.
			_buttonSomeRemove.setEnabled(_listboxRecordsIncluded.getSelectionIndex() >= 0);
			_buttonSomeRemoveAll.setEnabled(_listboxRecordsIncluded.getItemCount() > 0);
		}

		// Now set the new layout.
		_compositeRecords.layout();
		_compositeRecords.redraw();		
	}
	
	/**
	 * Handle default selection in a list.
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		// A double-click or Enter on a list is handled the same way as a single selection.
		widgetSelected(e);
	}
	
	/**
	 * Handle selection in the lists and button pushes. Reentrancy is prevented while records are being changed.
	 */
	public void widgetSelected(SelectionEvent e)
	{
		if (e.widget == _buttonSomeAdd)
		{
			// Add button next to "Some" list was pressed.

			// Get the selected record.
			int iSelection = _listboxRecordsExcluded.getSelectionIndex();
			// The selection index is not checked here; the Add button is only enabled while the
			// excluded list has a selection, so the index should be at least 0.
			DspfRecord record = (DspfRecord)_listExcluded.get(iSelection);
			if (record != null)
			{
				try
				{				
					// Disable reentrancy.
					_bBusy = true;

					DesignerAdapterRecord adapterRecord = null;
					int iAssembly = _screenControls.getSelectedAssemblyIndex();
					// The +1 skips the resident assembly, as in updateContent, so assembly index 0
					// from the controls maps to the first user assembly.
					Assembly assembly = _screenManager.getAssembly(iAssembly + 1);
					
					// If a subfile, add its subfile control too.
					if (record.isSFL())
					{
						DspfRecord subfileControl = record.getRelatedSFLCTL();
						if (subfileControl != null)
						{
							// Insert the record.
							adapterRecord = _screenManager.addRecordToUserAssembly(record, assembly, true);

							// Insert the subfile control record.
							_screenManager.addRecordToUserAssembly(subfileControl, assembly, true);
						}
						// Otherwise simply add the single record.
						else
						{
							adapterRecord = _screenManager.addRecordToUserAssembly(record, assembly, true);
						}
					}
					else if (record.isSFLCTL())
					{
						DspfRecord subfile = record.getRelatedSFL();
						if (subfile != null)
						{
							// Insert the subfile record.
							_screenManager.addRecordToUserAssembly(subfile, assembly, true);
							
							// Insert the control record.
							adapterRecord = _screenManager.addRecordToUserAssembly(record, assembly, true);
						}
						// Otherwise simply add the single record.
						else
						{
							adapterRecord = _screenManager.addRecordToUserAssembly(record, assembly, true);
						}
					}					
					// Otherwise for non-subfiles simply add the record.
					else
					{
						adapterRecord = _screenManager.addRecordToUserAssembly(record, assembly, true);
					}

					// Update the filter set.
					_screenManager.updateFilterSet();

					// Now fire an event to highlight the selected item.
					fireRecordSelectionChange((SdAdapterRecord)adapterRecord);
					// Reassigned after the event because fireRecordSelectionChange already set it;
					// this keeps the field pointing at the added record even if listeners change
					// the selection meanwhile.
					_recordSelected = adapterRecord;							
				}
				finally
				{
					// Reenable list change listener.
					_bBusy = false;

					// Update our listboxes and seek.
					updateContent(_screenManager);
	
					// Select the item at the previous position.
					updateListSelection(_listboxRecordsExcluded, iSelection);

					// Enable or disable the buttons, depending on the state of the list.			
					updateUserInterfaceControls();			
				}						
			}
		}
		else if (e.widget == _buttonSomeAddAll)
		{	
			// Add all button next to "Some" list was pressed.
				
			try
			{ 
					_bBusy = true;
								
					// Select currently highlighted record.
					SdAdapterRecord recordAdapter = getSelectedRecordAdapterFromSomeList();

					// Now add all unselected records to the current screen.
					Screen screenActive = _screenManager.getActiveScreen();
					_screenManager.addAllRecordsToUserAssembly(screenActive);

					if (recordAdapter != null)
					{
						// Now fire an event to highlight the selected item.
						fireRecordSelectionChange(recordAdapter);
					}
			}
			finally
			{
				// Reenable list change listener.
				_bBusy = false;
			
				// Update our listboxes and seek.
				updateContent(_screenManager);
			}

		}
		else if (e.widget == _buttonSomeRemove)
		{
			// Remove button next to "Some" list was pressed.

			// Get the selected record.
			int iSelection = _listboxRecordsIncluded.getSelectionIndex();
			Screen screen = _screenManager.getActiveScreen();
			SdAdapterRecord recordAdapter = getSelectedRecordAdapterFromSomeList();

			//	Remove the record, or the subfile control and subfile from the active screen's user assembly.
			if (recordAdapter != null)
			{
				try
				{		
					_bBusy = true;
					// A subfile and its control record are removed as a pair; the subfile is
					// always removed first, whichever of the two was selected.
					if (recordAdapter.isSubfile())
					{
						SdAdapterRecord subfileControl = SubfileUtil.getSubfileControlForSubfile(recordAdapter);
						if (subfileControl != null)
						{
							_screenManager.removeRecordFromScreen(recordAdapter, screen);
							_screenManager.removeRecordFromScreen(subfileControl, screen);							
						}
						else
						{
							_screenManager.removeRecordFromScreen(recordAdapter, screen);							
						}							
					}
					else if (recordAdapter.isSubfileControl())
					{
						SdAdapterRecord subfile = SubfileUtil.getSubfileForSubfileControl(recordAdapter);
						if (subfile != null)
						{
							_screenManager.removeRecordFromScreen(subfile, screen);	
							_screenManager.removeRecordFromScreen(recordAdapter, screen);								
						}
						else
						{
							_screenManager.removeRecordFromScreen(recordAdapter, screen);							
						}						
					}
					// Otherwise simply remove the record.
					else
					{
						_screenManager.removeRecordFromScreen(recordAdapter, screen);
					}	
					
					// Now fire an event to highlight the selected item.				
					recordAdapter = getSelectedRecordAdapterFromSomeList();
					if (recordAdapter != null)
					{
						fireRecordSelectionChange(recordAdapter);
					}										
				}
				finally
				{
					// Reenable list change listener.
					_bBusy = false;

					// Update our listboxes and seek.
					updateContent(_screenManager);
	
					// After removing row N, selecting index N highlights the record that moved up
					// into that row; removing the last row selects the new last row.
					updateListSelection(_listboxRecordsIncluded, iSelection);	
					
					// Enable or disable the buttons, depending on the state of the list.
					updateUserInterfaceControls();
				}
			}
		}
		else if (e.widget == _buttonSomeRemoveAll)
		{			
			// Remove all button next to "Some" list was pressed.
			try
			{
					_bBusy = true;

					// Remove all records from the current screen.
					_screenManager.removeAllRecordsFromScreen(_screenManager.getActiveScreen());
			}
			finally
			{
				// Reenable list change listener.
				_bBusy = false;
	
				// Update our listboxes and seek.
				updateContent(_screenManager);
			}			
		}
		else if (e.widget == _listboxRecordsAll)
		{
			// Fire a selection of the record selected in the "All" list.
			SdAdapterRecord recordAdapter = getSelectedRecordAdapterFromAllList();
			if (recordAdapter != null)
			{
				fireRecordSelectionChange(recordAdapter);
				updateUserInterfaceControls();
			}
		}
		else if (e.widget == _listboxRecordsExcluded)
		{	
			// Enable/disable buttons as appropriate.
			updateUserInterfaceControls();
		}
		else if (e.widget == _listboxRecordsIncluded)
		{
			SdAdapterRecord recordAdapter = getSelectedRecordAdapterFromSomeList();	
			if (recordAdapter != null)
			{
				fireRecordSelectionChange(recordAdapter);
				updateUserInterfaceControls();
			}
		}
		else if (e.widget == _buttonAllDeleteRecord)
		{
			// Delete record button next to "All" list was pressed. Delete the selected record from the DDS file.
	 		// Save the selected position so that a nearby record can be selected afterwards.
			int iSelection = _listboxRecordsAll.getSelectionIndex();
	 		try
			{
				// Get the adapter associated with the selected record.
				SdAdapterRecord recordAdapter = getSelectedRecordAdapterFromAllList();
				if (recordAdapter == null)
				{
					// Returning here still runs the finally block, so the lists are refreshed even
					// when nothing was selected.
					return;
				}
				
				// If the record is a subfile, find the subfile control adapter so that we may delete that too.
				SdAdapterRecord subfilePartner = null;
				if (recordAdapter.isSubfile())
				{
					subfilePartner = SubfileUtil.getSubfileControlForSubfile(recordAdapter);
				}
				else if (recordAdapter.isSubfileControl())
				{
					subfilePartner = SubfileUtil.getSubfileForSubfileControl(recordAdapter);
				}
				
				// If a partner was found, delete it first.
				if (subfilePartner != null)
				{
					_screenManager.deleteRecord(subfilePartner);
				}
				
				// Now delete the the other adapter.
				_screenManager.deleteRecord(recordAdapter);
			}
			finally
			{		
				// Refresh all list boxes.
				updateContent(_screenManager);

				// If not empty then select the next record.
				updateListSelection(_listboxRecordsAll, iSelection);
					
				updateUserInterfaceControls();
				
				// The selection event is fired a second time after the button states are updated,
				// so listeners see the final selection.
				SdAdapterRecord recordAdapter = getSelectedRecordAdapter();
				fireRecordSelectionChange(recordAdapter);
			}
		}
	}
}
