/*
 * A "Records" tab page that lists, in write order, the record formats of the screen chosen in the
 * preview controls and lets the user reorder them. updateContent takes the screen manager, reads
 * the selected screen's RecordSequencesSequence from the preview controls and fills the listbox
 * with every non-subfile record. The Move up and Move down buttons call doMoveRecordUpDown, which
 * edits that sequence's record-write list in place, rebuilds the listbox and notifies the preview
 * controls. Moves need a prior updateContent, because _screenManager stays null until then.
 */
package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.assembly.IAssemblyPage;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.iseries.dds.tui.util.ListboxUtil;

import java.util.ArrayList;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

public class ScreenPagePreviewRecords extends Composite implements IAssemblyPage, SelectionListener {

	// Title:		Screen preview, records tab
	// Description:	This is the "Records" tab page for the screen preview composite.
	
	public static final String copyright =
	   "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$
	
	/**
	 * When true, updateUserInterfaceControls disables the listbox and both buttons, whatever
	 * screen is selected.
	 */
	protected boolean _bReadOnly = false;			// "Read-Only" state
	             
	protected Button				_buttonMoveDown = null;		// <v> "Move down" button
	protected Button				_buttonMoveUp = null;		// <v> "Move up" button
	protected ScreenPreviewControls	_previewControls = null;	// <v> Screen preview controls parent
	protected List					_listboxRecords = null;		// <v> Records
	/**
	 * Set only by updateContent; doMoveRecordUpDown and updateUserInterfaceControls read screens
	 * through it.
	 */
	protected ScreenManager			_screenManager = null;		// <v> Screen manager
	                               
	
	/**
	 * The preview controls are stored before createContent, and later calls read the selected
	 * screen and the record sequences from them.
	 */
	public ScreenPagePreviewRecords(Composite compositeParent, ScreenPreviewControls previewControls) {
		// Constructor
		super(compositeParent, SWT.NONE);
		DesignerHelp.setHelp(this, DesignerHelp.PREVIEW_CONTROLS_TAB_RECORDS);
		_previewControls = previewControls;
		createContent(this);
	}

	/**
	 * The listbox fills and takes the spare space, and the buttons sit stacked in a column beside
	 * it; each of the three widgets sends selection events to this page.
	 */
	public void createContent(Composite composite) {
		
		GridData gridData = null;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		setLayout(gridLayout);
		
		_listboxRecords = new List(composite, SWT.BORDER|SWT.V_SCROLL);
		gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
		_listboxRecords.setLayoutData(gridData);
		_listboxRecords.addSelectionListener(this);
		_listboxRecords.setToolTipText(Tooltips.NL_Select_a_record_for_reordering);
		
		Composite compositeButtons = new Composite(composite, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		compositeButtons.setLayout(gridLayout);
		gridData = new GridData(GridData.FILL_VERTICAL);
		compositeButtons.setLayoutData(gridData);
		
		_buttonMoveUp = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_buttonMoveUp.setLayoutData(gridData);
		_buttonMoveUp.setText(Messages.NL_Move_up);
		_buttonMoveUp.setToolTipText(Tooltips.NL_Write_the_selected_record_sooner);
		_buttonMoveUp.addSelectionListener(this);
		
		_buttonMoveDown = new Button(compositeButtons, SWT.PUSH);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		_buttonMoveDown.setLayoutData(gridData);
		_buttonMoveDown.setText(Messages.NL_Move_down);
		_buttonMoveDown.setToolTipText(Tooltips.NL_Write_the_selected_record_later);
		_buttonMoveDown.addSelectionListener(this);
		
	}
	
	/**
	 * Moves the selected record one place in the active screen's write order, keeping each subfile
	 * control (SFLCTL) right after its subfile (SFL) record and stepping over such pairs as one
	 * unit.
	 */
	protected void doMoveRecordUpDown(boolean bDown) {

		// The screen array is indexed one past the combo selection, the same offset
		// updateUserInterfaceControls uses.
		int iScreenIndex = _previewControls.getSelectedScreenIndex() + 1;
		Screen screenActive = _screenManager.getScreens()[iScreenIndex];
		
		RecordSequences recordSequences = _previewControls.getRecordSequences();
		if (recordSequences == null) return;
		
		RecordSequencesSequence sequence = recordSequences.getSequence(screenActive.getName());
		if (sequence == null) return;
		
		int iSelectionIndex = _listboxRecords.getSelectionIndex();
		// The listbox holds record format names, so the record write is looked up by that name.
		String strRecordName = _listboxRecords.getItem(iSelectionIndex);
		RecordSequencesRecordWrite recordWrite = sequence.getRecordWrite(strRecordName);
		DspfRecord record = (DspfRecord) recordWrite.getRecord();

		// A subfile control moves with its subfile. For example, [A, S1, C1, B] moving C1 down:
		// both are removed, leaving [A, B] with the control's index at 1; the new index 2 is not a
		// control, so S1 goes in at 2 and C1 at 3, giving [A, B, S1, C1].
		if (record.isSFLCTL()) {
			
			DspfRecord recordSubfile = record.getRelatedSFL();
			RecordSequencesRecordWrite rwSubfile = null;
			
			// The subfile write is found by comparing record identity, not by name.
			java.util.List<RecordSequencesRecordWrite> listRecordWrites = sequence.getRecordWrites();
			for (RecordSequencesRecordWrite rw : listRecordWrites) {
				if (rw.getRecord() == recordSubfile) {
					rwSubfile = rw;
					break;
				}
			}
			if (rwSubfile != null)
				listRecordWrites.remove(rwSubfile);
			
			// Taken after the subfile write is removed, so the index is where the pair used to
			// start.
			int iSubfileControlIndex = listRecordWrites.indexOf(recordWrite);
			listRecordWrites.remove(iSubfileControlIndex);
			
			// Adjust index for subfile record write (even when moving SFLCTL up)
			//   ...because adding back record writes down to the subfile control as a group
			
			int iNewIndex = 0;
			
			if (bDown) {
				iNewIndex = iSubfileControlIndex + 1;
				if (iNewIndex < listRecordWrites.size()) {
					RecordSequencesRecordWrite rw = listRecordWrites.get(iNewIndex);
					record = (DspfRecord) rw.getRecord();
					// Stepping past a control also steps past the subfile just before it: [A, S2,
					// C2, B] with C1 leaving index 1 gives index 2, which is C2, so the pair lands
					// at 3 and 4, after C2.
					if (record.isSFLCTL()) iNewIndex += 1;
				}
			}
			else {
				iNewIndex = iSubfileControlIndex - 1;
				if (iNewIndex > 0) {
					RecordSequencesRecordWrite rw = listRecordWrites.get(iNewIndex);
					record = (DspfRecord) rw.getRecord();
					// Going up, landing on a control moves one more place back to before its
					// subfile: [A, S2, C2] with index 3 gives 2, which is C2, so 1, and the result
					// is [A, S1, C1, S2, C2].
					if (record.isSFLCTL()) iNewIndex -= 1;
				}
			}
			
			if (rwSubfile != null)
				listRecordWrites.add(iNewIndex, rwSubfile);
			
			listRecordWrites.add(iNewIndex + 1, recordWrite);
			
		}
		else {
			
			// A plain record also steps over a whole subfile pair, so it never lands between a
			// subfile and its control.
			if (bDown) {
				
				// Remove
				java.util.List<RecordSequencesRecordWrite> listRecordWrites = sequence.getRecordWrites();
				int iIndex = listRecordWrites.indexOf(recordWrite);
				listRecordWrites.remove(recordWrite);

				// Adjust index for subfile record write
				int iNewIndex = iIndex + 1;
				if (iNewIndex < listRecordWrites.size()) {
					RecordSequencesRecordWrite rw = listRecordWrites.get(iNewIndex);
					record = (DspfRecord) rw.getRecord();
					// Example: [A, B, S2, C2, D] moving B down becomes [A, S2, C2, D] with index
					// 2, which is C2, so B goes in at 3, giving [A, S2, C2, B, D].
					if (record.isSFLCTL()) iNewIndex += 1;
				}

				// Add
				listRecordWrites.add(iNewIndex, recordWrite);
				
			}
			else {
				
				// Remove
				java.util.List<RecordSequencesRecordWrite> listRecordWrites = sequence.getRecordWrites();
				int iIndex = listRecordWrites.indexOf(recordWrite);
				listRecordWrites.remove(recordWrite);
				
				// Adjust index for subfile record write
				int iNewIndex = iIndex - 1;
				if (iNewIndex > 0) {
					RecordSequencesRecordWrite rw = listRecordWrites.get(iNewIndex);
					record = (DspfRecord) rw.getRecord();
					// Example: [A, S2, C2, B] moving B up becomes [A, S2, C2] with index 2, which
					// is C2, so B goes in at 1, giving [A, B, S2, C2].
					if (record.isSFLCTL()) iNewIndex -= 1;
				}
				
				// Add
				listRecordWrites.add(iNewIndex, recordWrite);
				
			}
		}

		
		//
		// Update user interface
		//

		updateContent(_screenManager);
		
		// Rebuilding the list can change item positions, so the moved record is reselected by name
		// before the buttons are re-enabled from its new position.
		int iIndex = _listboxRecords.indexOf(strRecordName);
		_listboxRecords.setSelection(iIndex);
		
		updateUserInterfaceControls();
		
		//
		// Indicate records modified
		//

		_previewControls.propertyChangedFromRecordsPage();

	}
	
	public void setReadOnly(boolean bReadOnly) {
		_bReadOnly = bReadOnly;
		updateUserInterfaceControls();
	}
	
	/**
	 * Shows the selected screen's record writes, leaving out subfile records; their controls stand
	 * for them and moves carry them along.
	 */
	public void updateContent(AssemblyManager assemblyManager) {
		// Update record list
		
		Assert.isTrue(assemblyManager instanceof ScreenManager);
		
		if (_listboxRecords == null)
			return;
		
		// Stored here because the move and enablement logic read screens through this field.
		_screenManager = (ScreenManager) assemblyManager;
		
		RecordSequences recordSequences = _previewControls.getRecordSequences();
		if (recordSequences == null) return;
		
		String strScreen = _previewControls.getSelectedScreenName();
		
		// Return if no screen is selected in the combo box
		if (strScreen == null) {
			// Without a selected screen the list is cleared, but the buttons are still updated
			// below.
			_listboxRecords.removeAll();
			return;
		}
		
		RecordSequencesSequence sequence = recordSequences.getSequence(strScreen);
		if (sequence != null) {
			
			// Build record list box
			
			java.util.List<RecordSequencesRecordWrite> listRecordWrites = sequence.getRecordWrites();
			ArrayList<String> listRecordNames = new ArrayList<String>();
			for (RecordSequencesRecordWrite recordWrite : listRecordWrites) {
				DspfRecord record = (DspfRecord) recordWrite.getRecord();
				if (record.isSFL())
					continue;
				listRecordNames.add(recordWrite.getRecordFormatName());
			}
			String[] straRecordNames = new String[listRecordNames.size()];
			straRecordNames = listRecordNames.toArray(straRecordNames);

			// The current selection is kept by name so ListboxUtil.update can reselect the same
			// record after the items change.
			String strSelected = new String();
			int iSelected = _listboxRecords.getSelectionIndex();
			if (iSelected >= 0)
				strSelected = _listboxRecords.getItem(iSelected);
			ListboxUtil.update(_listboxRecords, straRecordNames, strSelected);

		}
		
		updateUserInterfaceControls();
	}
	
	/**
	 * Read-only and the "All Records" screen disable everything; otherwise the buttons follow the
	 * selected item's position in the list.
	 */
	protected void updateUserInterfaceControls() {
		// Enable/disable user interface controls appropriately
		
		if (_listboxRecords == null) {
			return;
		}
		
		if (_bReadOnly) {
			_listboxRecords.setEnabled(false);
			_buttonMoveDown.setEnabled(false);
			_buttonMoveUp.setEnabled(false);
			return;
		}
		
		// Before the first updateContent there are no screens, so enablement is left unchanged.
		if (_screenManager == null) {
			return;
		}
		
		// Determine if "All Records" screen is active
		
		Screen screenAllRecords = _screenManager.getScreenAllRecords();
		int iScreenIndex = _previewControls.getSelectedScreenIndex();
		Screen screen = _screenManager.getScreens()[iScreenIndex + 1];
		
		// The "All Records" screen is recognized by identity against the screen manager's own
		// instance.
		if (screen == screenAllRecords) {
			_listboxRecords.setEnabled(false);
			_buttonMoveDown.setEnabled(false);
			_buttonMoveUp.setEnabled(false);
			return;
		}
		
		// Records listbox is enabled if a screen is selected

		_listboxRecords.setEnabled(true);
		
		// Up/Down buttons are enabled if a record is selected
		
		if (_listboxRecords.getSelectionCount() == 0) {
			_buttonMoveUp.setEnabled(false);
			_buttonMoveDown.setEnabled(false);
		}
		else {
			
			// Enable "Move Up" button if the selected item is not the first one in the list,
			// "Move Down" button if it is not the last one
			
			int iItems = _listboxRecords.getItemCount();
			// With 3 items, selection 0 enables only Move down, selection 2 only Move up, and
			// selection 1 both.
			int iSelection = _listboxRecords.getSelectionIndex();			
			_buttonMoveUp.setEnabled(iSelection > 0);			
			_buttonMoveDown.setEnabled(iSelection < (iItems - 1));
		}
	}

	// Interface to Listener:  SelectionListener
		
	public void widgetDefaultSelected(SelectionEvent e) {}
	
	/**
	 * Dispatches on the source widget: up passes false and down passes true as the direction flag,
	 * and a listbox click only refreshes the button states.
	 */
	public void widgetSelected(SelectionEvent e) {
		
		if (e.widget == _buttonMoveUp) {
			doMoveRecordUpDown(false);
		}
		else if (e.widget == _buttonMoveDown) {
			doMoveRecordUpDown(true);
		}
		else if (e.widget == _listboxRecords) {
			updateUserInterfaceControls();
		}
	}
	
}
