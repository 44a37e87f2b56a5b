/*
 * Builds and drives the tab where printer records are listed, picked for design, and added to,
 * removed from, reordered in or deleted from the active report. A stack layout shows one of two
 * panels: a single list of every record when ordinary assemblies are designed, or an
 * available/included pair of lists when user assemblies are designed. The assembly side pushes
 * state in through updateContent and adapterSelected, while user clicks come through
 * widgetSelected, change the model through the ReportManager, then refresh the lists. Record
 * selections are forwarded to ReportControls while _bBusy is set, so a nested updateContent
 * returns early instead of rebuilding the lists mid-change.
 */
package com.ibm.etools.iseries.dds.tui.reports;

import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterNull;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.assembly.IAssemblyPage;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.util.ListboxUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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

/**
 * Edit page for selecting and designing Printer records.
 * 
 */
public class ReportPageRecords extends Composite implements IAssemblyPage, SelectionListener
{
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	/**
	 * True while this page is changing the model or firing a selection, so updateContent returns
	 * without rebuilding the lists until the change is over.
	 */
	protected boolean _bBusy = false;
	/**
	 * Set from outside; when true, updateUserInterfaceControls disables every button and returns
	 * before any panel switch.
	 */
	protected boolean _bReadOnly = false;
	/**
	 * Last record chosen here or pushed in by adapterSelected; updateContent uses its name to keep
	 * the same row selected after the lists are rebuilt.
	 */
	protected DesignerAdapterRecord _recordSelected = null;

	//UI CONTROLS
	protected Button _buttonAllDeleteRecord = null;
	protected Button _buttonSomeAdd = null;
	protected Button _buttonSomeAddAll = null;
	protected Button _buttonSomeMoveDown = null;
	protected Button _buttonSomeMoveUp = null;
	protected Button _buttonSomeRemove = null;
	protected Button _buttonSomeRemoveAll = null;
	protected Composite _compositeAll = null;
	protected Composite _compositeRecords = null;
	protected Composite _compositeSome = null;
	/**
	 * Copy of every record from getAllRecords, filled by updateContent in the same order as the
	 * available listbox, so a listbox index can be used directly as an index into this list.
	 */
	protected List _listAvailable = new ArrayList();
	/**
	 * Single-selection list of all records, shown when the page is not designing user assemblies;
	 * its order matches getAllRecords.
	 */
	protected org.eclipse.swt.widgets.List _listboxRecordsAll = null;
	/**
	 * Multi-selection list whose row indexes map one to one onto _listAvailable.
	 */
	protected org.eclipse.swt.widgets.List _listboxRecordsAvailable = null;
	/**
	 * Single-selection list of the active report's records, in the order of the report's children.
	 */
	protected org.eclipse.swt.widgets.List _listboxRecordsIncluded = null;
	protected ReportControls _reportControls = null;
	protected ReportManager _reportManager = null;
	/**
	 * Decides which of _compositeAll or _compositeSome is visible; getSelectedRecordAdapter also
	 * reads its top control to know which list the selection comes from.
	 */
	protected StackLayout _stackLayoutRecords = null;

	/**
	 * Constructor
	 */
	public ReportPageRecords(Composite compositeParent, ReportControls reportControls)
	{
		super(compositeParent, SWT.NONE);

		_reportControls = reportControls;

		DesignerHelp.setHelp(this, DesignerHelp.REPORT_CONTROLS_TAB_RECORDS);
		// Widgets are built here, before any updateContent call, because every later method uses
		// the controls without null checks.
		createContent(this);
	}

	/**
	 * Creates both panels under one stack-layout composite, wires every list and button to this
	 * page's single selection handler, and shows the all-records panel first.
	 */
	@Override
	public void createContent(Composite compositeParent)
	{
		GridData gridData;
		GridLayout gridLayout = new GridLayout();

		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		setLayout(gridLayout);

		// The records composite fills the page and holds both panels; only the stack's top control
		// is visible at a time.
		_compositeRecords = new Composite(compositeParent, SWT.NONE);
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		_compositeRecords.setLayoutData(gridData);
		_stackLayoutRecords = new StackLayout();
		_compositeRecords.setLayout(_stackLayoutRecords);

		_compositeSome = new Composite(_compositeRecords, SWT.NONE);
		gridLayout = new GridLayout();
		// Four columns: available list, add buttons, included list, then the remove and move
		// buttons; each header label and separator spans two of them.
		gridLayout.numColumns = 4;
		_compositeSome.setLayout(gridLayout);

		Label label = new Label(_compositeSome, SWT.NONE); // Row 1
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setText(Messages.NL_Available);
		label.setToolTipText(Tooltips.NL_Records_that_do_not_exist_in_the_selected_report);

		label = new Label(_compositeSome, SWT.NONE);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setText(Messages.NL_Included);
		label.setToolTipText(Tooltips.NL_Records_that_exist_in_the_selected_report);

		label = new Label(_compositeSome, SWT.HORIZONTAL | SWT.SEPARATOR);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setToolTipText(Tooltips.NL_Records_that_do_not_exist_in_the_selected_report);

		label = new Label(_compositeSome, SWT.HORIZONTAL | SWT.SEPARATOR);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setToolTipText(Tooltips.NL_Records_that_exist_in_the_selected_report);

		// Multi-select lets Add copy several available records at once; the width hint keeps this
		// column from collapsing when its names are short.
		_listboxRecordsAvailable = new org.eclipse.swt.widgets.List(_compositeSome, SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI | SWT.BORDER);
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		gridData.widthHint = 70;
		_listboxRecordsAvailable.setLayoutData(gridData);
		_listboxRecordsAvailable.setToolTipText(Tooltips.NL_Select_a_record_for_adding_to_the_report);

		Composite compositeButtons = new Composite(_compositeSome, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		compositeButtons.setLayout(gridLayout);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		compositeButtons.setLayoutData(gridData);

		_buttonSomeAdd = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		_buttonSomeAdd.setLayoutData(gridData);
		_buttonSomeAdd.setText(Messages.NL_Add);
		_buttonSomeAdd.setToolTipText(Tooltips.NL_Add_the_selected_record_to_the_report);

		_buttonSomeAddAll = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		_buttonSomeAddAll.setLayoutData(gridData);
		_buttonSomeAddAll.setText(Messages.NL_Add_all);
		_buttonSomeAddAll.setToolTipText(Tooltips.NL_Add_all_records_to_the_report);
		_buttonSomeAddAll.setVisible(true);

		// No SWT.MULTI here, so the included list has at most one selection, which the move and
		// remove actions rely on.
		_listboxRecordsIncluded = new org.eclipse.swt.widgets.List(_compositeSome, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		_listboxRecordsIncluded.setLayoutData(gridData);
		_listboxRecordsIncluded.setToolTipText(Tooltips.NL_Select_a_record_for_designing_or_for_removal_from_the_report);

		compositeButtons = new Composite(_compositeSome, SWT.NONE);
		gridLayout = new GridLayout();
		// Two columns place Remove beside Move up and Remove all beside Move down.
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 0;
		compositeButtons.setLayout(gridLayout);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		compositeButtons.setLayoutData(gridData);

		_buttonSomeRemove = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		_buttonSomeRemove.setLayoutData(gridData);
		_buttonSomeRemove.setText(Messages.NL_Remove);
		_buttonSomeRemove.setToolTipText(Tooltips.NL_Remove_the_selected_record_from_the_report);

		_buttonSomeMoveUp = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		_buttonSomeMoveUp.setLayoutData(gridData);
		_buttonSomeMoveUp.setText(Messages.NL_Move_up);
		_buttonSomeMoveUp.setToolTipText(Tooltips.NL_Write_the_selected_record_sooner);

		_buttonSomeRemoveAll = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		_buttonSomeRemoveAll.setLayoutData(gridData);
		_buttonSomeRemoveAll.setText(Messages.NL_Remove_all);
		_buttonSomeRemoveAll.setToolTipText(Tooltips.NL_Remove_all_records_from_the_report);

		_buttonSomeMoveDown = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		_buttonSomeMoveDown.setLayoutData(gridData);
		_buttonSomeMoveDown.setText(Messages.NL_Move_down);
		_buttonSomeMoveDown.setToolTipText(Tooltips.NL_Write_the_selected_record_later);

		_compositeAll = new Composite(_compositeRecords, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		_compositeAll.setLayout(gridLayout);

		_listboxRecordsAll = new org.eclipse.swt.widgets.List(_compositeAll, SWT.BORDER | SWT.V_SCROLL);
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		_listboxRecordsAll.setLayoutData(gridData);
		_listboxRecordsAll.setToolTipText(Tooltips.NL_Select_a_record_for_designing);

		compositeButtons = new Composite(_compositeAll, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		compositeButtons.setLayout(gridLayout);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		compositeButtons.setLayoutData(gridData);

		_buttonAllDeleteRecord = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		_buttonAllDeleteRecord.setText(Messages.NL_Delete);
		_buttonAllDeleteRecord.setLayoutData(gridData);
		_buttonAllDeleteRecord.setToolTipText(Tooltips.NL_Delete_the_selected_record);

		// The all-records panel is shown at first; updateUserInterfaceControls swaps to the other
		// panel when user assemblies are being designed.
		_stackLayoutRecords.topControl = _compositeAll;
		_compositeRecords.layout();

		// CHOKE POINTS
		_listboxRecordsAll.addSelectionListener(this);
		// Every list and button sends its events to widgetSelected, which tells them apart by
		// comparing the event's widget.
		_listboxRecordsIncluded.addSelectionListener(this);
		_listboxRecordsAvailable.addSelectionListener(this);
		_buttonAllDeleteRecord.addSelectionListener(this);
		_buttonSomeMoveDown.addSelectionListener(this);
		_buttonSomeMoveUp.addSelectionListener(this);
		_buttonSomeAdd.addSelectionListener(this);
		_buttonSomeAddAll.addSelectionListener(this);
		_buttonSomeRemove.addSelectionListener(this);
		_buttonSomeRemoveAll.addSelectionListener(this);
		(new Mnemonics()).setMnemonics(this);
	}

	/**
	 * Records the new selection and tells ReportControls; _bBusy is held during the notification
	 * so any updateContent reached from it returns early instead of rebuilding lists under the
	 * event.
	 */
	protected void fireRecordSelectionChange(DesignerAdapterRecord recordAdapter)
	{
		_recordSelected = recordAdapter;
		_bBusy = true;
		_reportControls.fireSelectionChange(recordAdapter);
		_bBusy = false;
	}

	/**
	 * Reads the selection from whichever panel is showing, so callers need not know which mode is
	 * active.
	 */
	protected DesignerAdapterRecord getSelectedRecordAdapter()
	{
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
	 * Returns null when nothing is selected; otherwise looks the record up by the same index in
	 * getAllRecords and wraps it in a new adapter from the ReportManager.
	 */
	protected DesignerAdapterRecord getSelectedRecordAdapterFromAllList()
	{
		int iSelected = _listboxRecordsAll.getSelectionIndex();
		if (iSelected < 0)
		{
			return null;
		}
		// The index is valid in this list only while the listbox was last filled from
		// getAllRecords in the same order, which updateContent does.
		List listAll = _reportManager.getAllRecords();
		Record record = (Record)listAll.get(iSelected);
		DesignerAdapterRecord recordAdapter = _reportManager.createAllRecordsRecordAdapter(record, true);
		return recordAdapter;
	}

	/**
	 * Maps the included list's single selection onto the active report's child adapters by
	 * position; returns null for an empty list, no selection, or an index past the children.
	 */
	protected DesignerAdapterRecord getSelectedRecordAdapterFromSomeList()
	{
		DesignerAdapterRecord recordAdapter;

		// If list is empty, then no record is selected
		if (_listboxRecordsIncluded.getItemCount() == 0)
		{
			return null;
		}

		// Get selected record's index in the list
		int iSelection = _listboxRecordsIncluded.getSelectionIndex();
		if (iSelection == -1)
		{
			return null;
		}

		// Get the actual record
		Report reportActive = _reportManager.getActiveReport();
		List listRecordAdapters = reportActive.getChildren();
		// Guards against a listbox that holds more rows than the report has children, which would
		// otherwise throw from get.
		if (iSelection < listRecordAdapters.size())
		{
			recordAdapter = (DesignerAdapterRecord)listRecordAdapters.get(iSelection);
		}
		else
		{
			recordAdapter = null;
		}
		return recordAdapter;
	}

	/**
	 * Reflects a selection made elsewhere (assembly, field or record) in both lists without
	 * treating it as a user click; a field selects its parent record.
	 */
	public void adapterSelected(DesignerAdapter adapter)
	{
		if (adapter == null)
		{
			return;
		}

		// Selection from assembly means no record specifically selected, so we can stay as we we.
		if (adapter instanceof Assembly)
		{
			// An assembly selection keeps the current record and only refreshes the lists from the
			// manager.
			updateContent(_reportManager);
			return;
		}

		// Null designer adapter means no record selectd
		if (adapter instanceof DesignerAdapterNull)
		{
			// Clears both lists' selections with listeners detached, so the deselection is not
			// handled here as a user action.
			_recordSelected = null;
			_listboxRecordsAll.removeSelectionListener(this);
			_listboxRecordsAll.deselectAll();
			_listboxRecordsAll.addSelectionListener(this);
			_listboxRecordsIncluded.removeSelectionListener(this);
			_listboxRecordsIncluded.deselectAll();
			_listboxRecordsIncluded.addSelectionListener(this);
			return;
		}

		// Select record in its respective list. If selection from Design view, it will
		// be in other list too.
		DesignerAdapterRecord adapterRecord = null;
		// A field selection is shown as a selection of the record that owns it.
		if (adapter instanceof DesignerAdapterField)
		{
			adapterRecord = (DesignerAdapterRecord)adapter.getParent();
		}
		else
		if (adapter instanceof DesignerAdapterRecord)
		{
			adapterRecord = (DesignerAdapterRecord)adapter;
		}
		// Listeners stay detached until the end so the selections set below are not taken as user
		// clicks and sent back out again.
		_listboxRecordsAll.removeSelectionListener(this);
		_listboxRecordsIncluded.removeSelectionListener(this);
		String strRecordName = adapterRecord.getName();
		for (int i = 0; i < _listboxRecordsAll.getItemCount(); i++)
		{
			if (_listboxRecordsAll.getItem(i).equals(strRecordName))
			{
				_listboxRecordsAll.setSelection(i);
				break;
			}
		}
		_listboxRecordsAll.showSelection();
		// The included list is selected by the record's position in its own report, while the all
		// list above is matched by name; e.g. record at report index 2 selects row 2.
		if (adapterRecord != null)
		{
			Report report = (Report)adapterRecord.getParentAdapter();
			int iIndex = report.getRecordAdapterIndex(adapterRecord);
			_listboxRecordsIncluded.setSelection(iIndex);
		}
		_listboxRecordsIncluded.showSelection();
		_recordSelected = adapterRecord;
		updateUserInterfaceControls();
		_listboxRecordsAll.addSelectionListener(this);
		_listboxRecordsIncluded.addSelectionListener(this);
	}

	/**
	 * Takes effect at the next updateUserInterfaceControls call.
	 */
	public void setReadOnly(boolean bReadOnly)
	{
		_bReadOnly = bReadOnly;
	}

	/**
	 * Rebuilds all three lists from the manager, keeps the previous selection where its name still
	 * exists, then refreshes the buttons and panel; a non-ReportManager argument fails the
	 * assertion.
	 */
	@Override
	public void updateContent(AssemblyManager assemblyManager)
	{
		Assert.isTrue(assemblyManager instanceof ReportManager);
		// The manager is stored before the busy check, so later clicks use the newest manager even
		// when this refresh is skipped.
		_reportManager = (ReportManager)assemblyManager;

		// If we are in the process of making a change then get outta here
		if (_bBusy)
		{
			return;
		}

		// If no currently selected file, then do not do
		// any processing, you'll get a NullPointerException, of course.
		Assembly assembly = assemblyManager.getActiveAssembly();
		if (assembly == null)
		{
			return;
		}

		// If the current file does not align with this composite page, then
		// this processing should not be happening. Back up method chain to
		// see if the file has been corrected.
		if (assemblyManager.isUserAssembly(assembly) != _reportControls.isDesignAssemblies())
		{
			return;
		}
		// Reached only when the active assembly's kind (user or not) matches the mode
		// ReportControls is designing; otherwise the method returned without changing anything.
		List listAll = assemblyManager.getAllRecords();
		List listIncluded = assembly.getChildren();

		// Update lists
		String strSelectedRecordName = _recordSelected != null ? _recordSelected.getName() : null;
		// The selected record's name, or null, lets ListboxUtil reselect the same row after the
		// items are replaced.
		updateListbox(listAll, _listboxRecordsAll, strSelectedRecordName);

		Iterator iterAll = listAll.iterator();
		// Cleared and refilled so indexes from the available listbox keep lining up with this list
		// after every refresh.
		_listAvailable.clear();
		while (iterAll.hasNext())
		{
			_listAvailable.add(iterAll.next());
		}
		updateListbox(_listAvailable, _listboxRecordsAvailable, null);
		updateListbox(listIncluded, _listboxRecordsIncluded, strSelectedRecordName);
		// The included list is selected again by the record's index in its report, since the name
		// match alone may not fix the row after a reorder.
		if (_recordSelected != null)
		{
			Report report = (Report)_recordSelected.getParentAdapter();
			int iIndex = report.getRecordAdapterIndex(_recordSelected);
			_listboxRecordsIncluded.setSelection(iIndex);
		}
		updateUserInterfaceControls();
	}

	/**
	 * Turns adapters or printer records into their names, in list order, and hands them to
	 * ListboxUtil with the name to keep selected; an item of any other type leaves a null entry.
	 */
	protected void updateListbox(List listItems, org.eclipse.swt.widgets.List listbox, String strSelected)
	{
		String[] straRecordNames = new String[listItems.size()];
		for (int i = 0; i < listItems.size(); i++)
		{
			Object objItem = listItems.get(i);
			if (objItem instanceof DesignerAdapterRecord)
			{
				straRecordNames[i] = ((DesignerAdapterRecord)objItem).getName();
			}
			else if (objItem instanceof PrtfRecord)
			{
				straRecordNames[i] = ((PrtfRecord)objItem).getName();
			}
		}
		ListboxUtil.update(listbox, straRecordNames, strSelected);
	}

	/**
	 * Keeps a selection in a non-empty list after items were removed, then announces whatever is
	 * now selected; e.g. with 3 rows and a request for 3, row 2 is chosen, and with 1 row, row 0
	 * is chosen.
	 */
	protected void updateListSelection(org.eclipse.swt.widgets.List list, int iSelectionRequested)
	{
		// If items exist, then need to make sure there is selection
		if (list.getItemCount() > 0)
		{
			// A single row is always selected, whatever index was requested.
			if (list.getItemCount() == 1)
			{
				iSelectionRequested = 0;
			}
			else
			if (iSelectionRequested >= list.getItemCount())
			{
				iSelectionRequested = list.getItemCount() - 1;
			}
			if (list.getSelectionIndex() != iSelectionRequested)
			{
				list.setSelection(iSelectionRequested);
			}
		}
		// On an empty list nothing is selected, so the record sent out here is null.
		DesignerAdapterRecord recordAdapter = getSelectedRecordAdapter();
		fireRecordSelectionChange(recordAdapter);
	}

	/**
	 * Enables buttons from the current list state and switches the visible panel to match the
	 * design mode, laying out again only when the panel actually changed.
	 */
	protected void updateUserInterfaceControls()
	{
		// Read-only mode
		if (_bReadOnly)
		{
			// In read-only mode all buttons are disabled and the panel is not switched.
			_buttonAllDeleteRecord.setEnabled(false);
			_buttonSomeAdd.setEnabled(false);
			_buttonSomeAddAll.setEnabled(false);
			_buttonSomeMoveDown.setEnabled(false);
			_buttonSomeMoveUp.setEnabled(false);
			_buttonSomeRemove.setEnabled(false);
			_buttonSomeRemoveAll.setEnabled(false);
			return;
		}

		// Switch between SomeRecords and AllRecords views (stack layout)
		boolean bLayoutChanged = false;
		// Not designing user assemblies means the all-records panel, where only Delete applies and
		// needs a selected row.
		if (!_reportControls.isDesignAssemblies())
		{
			if (_stackLayoutRecords.topControl != _compositeAll)
			{
				_stackLayoutRecords.topControl = _compositeAll;
				bLayoutChanged = true;
			}
			_buttonAllDeleteRecord.setEnabled(_listboxRecordsAll.getSelectionIndex() >= 0);
		}
		else
		{
			if (_stackLayoutRecords.topControl != _compositeSome)
			{
				_stackLayoutRecords.topControl = _compositeSome;
				bLayoutChanged = true;
			}
			// Move up needs a row above the selection and Move down a row below; e.g. selection 0
			// of 3 enables only Move down, selection 2 of 3 only Move up.
			if (_listboxRecordsIncluded.getSelectionCount() == 0)
			{
				_buttonSomeMoveUp.setEnabled(false);
				_buttonSomeMoveDown.setEnabled(false);
			}
			else
			{
				int iItems = _listboxRecordsIncluded.getItemCount();
				int iSelection = _listboxRecordsIncluded.getSelectionIndex();
				_buttonSomeMoveUp.setEnabled(iSelection > 0);
				_buttonSomeMoveDown.setEnabled(iSelection < iItems - 1);
			}
			// Add needs an available row selected; Add all is offered only while the included list
			// is still empty.
			_buttonSomeAdd.setEnabled(_listboxRecordsAvailable.getItemCount() > 0 && _listboxRecordsAvailable.getSelectionIndex() >= 0);
			_buttonSomeAddAll.setEnabled(_listboxRecordsAvailable.getItemCount() > 0 && _listboxRecordsIncluded.getItemCount() == 0);
			_buttonSomeRemove.setEnabled(_listboxRecordsIncluded.getSelectionIndex() >= 0);
			_buttonSomeRemoveAll.setEnabled(_listboxRecordsIncluded.getItemCount() > 0);
		}
		// layout and redraw are needed because changing topControl alone does not show the other
		// panel.
		if (bLayoutChanged)
		{
			_compositeRecords.layout();
			_compositeRecords.redraw();
		}
	}

	/**
	 * A default selection (such as a double click) does the same as a plain selection.
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
		widgetSelected(e);
	}

	/**
	 * Single dispatcher for every list and button on the page; model changes go through the
	 * ReportManager and are followed by a refresh of the lists.
	 */
	public void widgetSelected(SelectionEvent e)
	{
		if (e.widget == _buttonSomeAdd)
		{
			// The first selected available row gives the record checked for null before the whole
			// multi-selection is added.
			int iSelection = _listboxRecordsAvailable.getSelectionIndex();
			PrtfRecord record = (PrtfRecord)_listAvailable.get(iSelection);
			if (record != null)
			{
				try
				{
					_bBusy = true;
					// Every selected row is collected by index from _listAvailable, which mirrors
					// the available listbox.
					int[] iaSelected = _listboxRecordsAvailable.getSelectionIndices();
					ArrayList listSelectedRecords = new ArrayList(iaSelected.length);
					for (int i = 0; i < iaSelected.length; i++)
					{
						listSelectedRecords.add(_listAvailable.get(iaSelected[i]));
					}
					Report reportActive = _reportManager.getActiveReport();
					_reportManager.addRecordsToUserAssembly(listSelectedRecords, reportActive);
				}
				finally
				{
					// The finally block clears the busy flag before asking ReportControls to
					// refresh, so the refresh is not skipped by updateContent's busy check.
					_bBusy = false;
					_reportControls.updateContent();
				}
			}
		}
		else
		if (e.widget == _buttonSomeAddAll)
		{
			// Add all to include list.
			try
			{
				// Adds the whole available list to the active report in one call.
				_bBusy = true;
				Report reportActive = _reportManager.getActiveReport();
				_reportManager.addRecordsToUserAssembly(_listAvailable, reportActive);
			}
			finally
			{
				_bBusy = false;
				_reportControls.updateContent();
			}
		}
		else
		if (e.widget == _buttonSomeRemove)
		{
			// Update the UI controls after deletion
			int iSelection = _listboxRecordsIncluded.getSelectionIndex();
			// The old selection index is kept so that, after removal, the row now in that place
			// (or the last row) is selected.
			DesignerAdapterRecord recordAdapter = getSelectedRecordAdapterFromSomeList();
			if (recordAdapter != null)
			{
				try
				{
					_bBusy = true;
					Report report = _reportManager.getActiveReport();
					_reportManager.removeRecordFromReport((RdAdapterRecord)recordAdapter, report);
					// After removal the same index points at the next record, if any, which
					// becomes the selection; e.g. removing row 1 of 3 selects the former row 2.
					recordAdapter = getSelectedRecordAdapterFromSomeList();
					if (recordAdapter != null)
					{
						fireRecordSelectionChange(recordAdapter);
					}
				}
				finally
				{
					_bBusy = false;
					// The busy flag is cleared first so this rebuild runs; updateListSelection
					// then clamps the saved index to the shorter list and announces the result.
					updateContent(_reportManager);
					updateListSelection(_listboxRecordsIncluded, iSelection);
					updateUserInterfaceControls();
				}
			}
		}
		else
		if (e.widget == _buttonSomeRemoveAll)
		{
			// Remove all records, then update UI controls
			try
			{
				_bBusy = true;
				// Empties the active report, then rebuilds the lists once the busy flag is
				// cleared.
				_reportManager.removeAllRecordsFromReport(_reportManager.getActiveReport());
			}
			finally
			{
				_bBusy = false;
				updateContent(_reportManager);
			}
		}
		else
		if (e.widget == _buttonSomeMoveDown)
		{
			DesignerAdapterRecord recordAdapter = getSelectedRecordAdapter();
			if (recordAdapter != null)
			{
				// The button is enabled only when a lower row exists, so index + 1 is in range;
				// e.g. row 1 of 3 moves to row 2.
				int iIndex = _listboxRecordsIncluded.getSelectionIndex();
				String strRecordName = _listboxRecordsIncluded.getItem(iIndex);
				_listboxRecordsIncluded.setRedraw(false);
				_listboxRecordsIncluded.remove(iIndex);
				// The listbox row is moved locally with redraw off so it does not flicker, instead
				// of rebuilding the list from the model.
				_listboxRecordsIncluded.add(strRecordName, iIndex + 1);
				_listboxRecordsIncluded.setSelection(iIndex + 1);
				_listboxRecordsIncluded.setRedraw(true);
				updateUserInterfaceControls();
				Report report = _reportManager.getActiveReport();
				// The model is reordered after the listbox so both orders agree, then the
				// selection is announced again and ReportControls is told a property changed.
				_reportManager.writeRecordLaterInReport((RdAdapterRecord)recordAdapter, report);
				fireRecordSelectionChange(recordAdapter);
				_reportControls.propertyChangedFromRecordsPage();
			}
		}
		else
		if (e.widget == _buttonSomeMoveUp)
		{
			DesignerAdapterRecord recordAdapter = getSelectedRecordAdapter();
			if (recordAdapter != null)
			{
				// Enabled only when iIndex is above 0, so index - 1 is in range; e.g. row 2 moves
				// to row 1.
				int iIndex = _listboxRecordsIncluded.getSelectionIndex();
				String strRecordName = _listboxRecordsIncluded.getItem(iIndex);
				_listboxRecordsIncluded.setRedraw(false);
				_listboxRecordsIncluded.remove(iIndex);
				// Same local reorder as Move down, one row earlier.
				_listboxRecordsIncluded.add(strRecordName, iIndex - 1);
				_listboxRecordsIncluded.setSelection(iIndex - 1);
				_listboxRecordsIncluded.setRedraw(true);
				updateUserInterfaceControls();
				Report report = _reportManager.getActiveReport();
				_reportManager.writeRecordSoonerInReport((RdAdapterRecord)recordAdapter, report);
				fireRecordSelectionChange(recordAdapter);
				_reportControls.propertyChangedFromRecordsPage();
			}
		}
		else
		if (e.widget == _listboxRecordsAll)
		{
			// A click on the all list sends its record out only when a row is selected.
			DesignerAdapterRecord adapterRecord = getSelectedRecordAdapterFromAllList();
			if (adapterRecord != null)
			{
				fireRecordSelectionChange(adapterRecord);
				updateUserInterfaceControls();
			}
		}
		else
		if (e.widget == _listboxRecordsAvailable)
		{
			// Selecting available rows changes nothing else; it only enables or disables Add.
			updateUserInterfaceControls();
		}
		else
		if (e.widget == _listboxRecordsIncluded)
		{
			DesignerAdapterRecord recordAdapter = getSelectedRecordAdapterFromSomeList();
			if (recordAdapter != null)
			{
				fireRecordSelectionChange(recordAdapter);
				updateUserInterfaceControls();
			}
		}
		else
		if (e.widget == _buttonAllDeleteRecord)
		{
			// Saved before deletion so a neighbouring row can be selected afterwards.
			int iSelection = _listboxRecordsAll.getSelectionIndex();
			try
			{
				DesignerAdapterRecord recordAdapter = getSelectedRecordAdapterFromAllList();
				if (recordAdapter == null)
				{
					// The finally block still runs on this early return, so the lists are
					// refreshed and a selection is announced even when nothing was deleted.
					return;
				}
				_reportManager.deleteRecord(recordAdapter);
			}
			finally
			{
				// Rebuilds the lists, clamps the saved index to the shorter list, and sends out
				// the record now selected, or null if the list became empty.
				updateContent(_reportManager);
				updateListSelection(_listboxRecordsAll, iSelection);
				updateUserInterfaceControls();
				DesignerAdapterRecord recordAdapter = getSelectedRecordAdapter();
				fireRecordSelectionChange(recordAdapter);
			}
		}
	}
}
