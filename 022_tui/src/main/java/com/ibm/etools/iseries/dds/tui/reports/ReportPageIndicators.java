package com.ibm.etools.iseries.dds.tui.reports;

import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesIndicatorData;
import com.ibm.etools.iseries.dds.tui.screens.ScreenPagePreviewAbstract;
import com.ibm.etools.iseries.dds.tui.util.ListboxUtil;

import java.util.ArrayList;
import java.util.BitSet;

import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * The indicator sets page of the report controls.
 */
public class ReportPageIndicators
  extends ScreenPagePreviewAbstract
  implements FocusListener, SelectionListener {

  public static final String copyright = "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$
  
  protected boolean _bBusy = false;
  protected boolean _bReadOnly = false;
  protected Button _btnDelete = null;
  protected Button _btnNew = null;
  /**
   * Cell [0][0] is never created, because indicator 00 does not exist; every loop over this grid
   * skips it.
   */
  protected Button[][] _chkIndicators = new Button[10][10];
  protected List _listIndicatorSets = null;
  protected ReportControls _reportControls = null;
  protected Text _textSetName = null;
  protected Text _textIndicators = null;

  public ReportPageIndicators(Composite compositeParent, ReportControls reportControls) {

    // Create the composite super here to set help at top level.
    super(compositeParent);
    DesignerHelp.setHelp(this, DesignerHelp.REPORT_CONTROLS_TAB_INDICATORS);
    _reportControls = reportControls;
    // Content is built only after _reportControls is set, because building the content can call
    // back into this page.
    super.doContentCreation(2);
    
  }
  
  /**
  * Creates the UI elements for this page.
  */
  @Override
  public void createContent(Composite compositeParent) {
      

    /////////////////////////////////////////////////////
    // Build the Indicator Sets group UI.
    /////////////////////////////////////////////////////
    Group groupIndicatorSets = new Group(compositeParent, SWT.NONE);
    GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL);
    groupIndicatorSets.setLayoutData(gridData);
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    groupIndicatorSets.setLayout(gridLayout);
    groupIndicatorSets.setText(Messages.NL_Indicator_sets);
    groupIndicatorSets.setToolTipText(Tooltips.NL_CreateXcommaX_delete_or_select_an_indicator_set);

    _listIndicatorSets = new List(groupIndicatorSets, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
    gridData = new GridData(SWT.NONE, SWT.FILL, false, true);
    gridData.verticalSpan = 2; // two rows
    gridData.widthHint = 100;
    _listIndicatorSets.setLayoutData(gridData);
    _listIndicatorSets.addSelectionListener(this);
    _listIndicatorSets.setToolTipText(Tooltips.NL_Select_an_indicator_set_to_work_on);
    
    // new button
    _btnNew = new Button(groupIndicatorSets, SWT.PUSH);
    gridData = new GridData(SWT.FILL, SWT.NONE, false, false);
    _btnNew.setLayoutData(gridData);
    _btnNew.setText(Messages.NL_New);
    _btnNew.setToolTipText(Tooltips.NL_Create_a_new_indicator_set); 
    _btnNew.addSelectionListener(this);

    // delete button
    _btnDelete = new Button(groupIndicatorSets, SWT.PUSH);
    gridData = new GridData(SWT.FILL, SWT.NONE, false, false);
    _btnDelete.setLayoutData(gridData);
    _btnDelete.setText(Messages.NL_Delete);
    _btnDelete.setToolTipText(Tooltips.NL_Delete_the_selected_indicator_set); 
    _btnDelete.addSelectionListener(this);
 
    ////////////////////////////////////////////////////////////////////////
    // Build the group for displaying the name and indicators of the set.
    ////////////////////////////////////////////////////////////////////////
    Group groupNameAndIndicators = new Group(compositeParent, SWT.NONE);
    gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
    groupNameAndIndicators.setLayoutData(gridData);
    gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    gridLayout.verticalSpacing = 2;
    groupNameAndIndicators.setLayout(gridLayout);
    groupNameAndIndicators.setText(Messages.NL_Selected_set);
    groupNameAndIndicators.setToolTipText(Tooltips.NL_Modify_the_name_and_indicator_conditions_of_the_selected_indicator_set);
    
    // set name label
    Label labelName = new Label(groupNameAndIndicators, SWT.NONE);
    gridData = new GridData();
    labelName.setLayoutData(gridData);
    labelName.setText(Messages.NL_NameXcolonX);

    _textSetName = new Text(groupNameAndIndicators, SWT.BORDER);
    _textSetName.setToolTipText(Tooltips.NL_Modify_the_name_of_the_selected_indicator_set);
    gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
    _textSetName.setLayoutData(gridData);
    _textSetName.addFocusListener(this);
    _textSetName.addSelectionListener(this);
    
    // Horizontal Separator
    Label labelSeparator = new Label(groupNameAndIndicators, SWT.SEPARATOR | SWT.HORIZONTAL);
    gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
    // The span of 3 is wider than this group's 2 columns.
    gridData.horizontalSpan = 3;
    labelSeparator.setLayoutData(gridData);

    // selected indicators label
    _textIndicators = new Text(groupNameAndIndicators, SWT.READ_ONLY);
    gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
    gridData.horizontalSpan = 3;
    _textIndicators.setLayoutData(gridData);
    
    // Horizontal Separator
    labelSeparator = new Label(groupNameAndIndicators, SWT.SEPARATOR | SWT.HORIZONTAL);
    gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
    gridData.horizontalSpan = 3;
    labelSeparator.setLayoutData(gridData);

    Composite compositeIndicators = new Composite(groupNameAndIndicators, SWT.NONE);
    gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL);
    gridData.horizontalSpan = 3;
    compositeIndicators.setLayoutData(gridData);
    gridLayout = new GridLayout();
    gridLayout.numColumns = 10;
    compositeIndicators.setLayout(gridLayout);
    for (int iRow = 0; iRow < 10; iRow++) {
      for (int iCol = 0; iCol < 10; iCol++) {
        if (iRow == 0 && iCol == 0) {
          Label label = new Label(compositeIndicators, SWT.NONE);
          label.setLayoutData(new GridData());
        } else {
          _chkIndicators[iRow][iCol] = new Button(compositeIndicators, SWT.CHECK);
          gridData = new GridData();
          _chkIndicators[iRow][iCol].setLayoutData(gridData);
          // The data holds the indicator number, row times 10 plus column, so row 4 column 7
          // stores 47.
          _chkIndicators[iRow][iCol].setData(new Integer(iRow * 10 + iCol));
          String strNumber = Integer.toString(iRow) + Integer.toString(iCol);
          _chkIndicators[iRow][iCol].setText(strNumber);
          _chkIndicators[iRow][iCol].setToolTipText(Tooltips.NL_Enable_or_disable_the_indicator_condition);
          _chkIndicators[iRow][iCol].addSelectionListener(this);
        }
      }
    }
    // Add mnemonics to the indicator set buttons.
    Mnemonics mnemonics = new Mnemonics();
    mnemonics.setMnemonics(groupIndicatorSets);
  }
  
  /**
   * Applies the set name from the UI to the model if the name is valid.
   */
  protected void doActionApplyName(TypedEvent e) {
    
    if (e.widget != _textSetName) {
      return;
    }
    
    // Save the new name with the indicator set.
    String strNewName = _textSetName.getText().trim();
    String[] straSelection = _listIndicatorSets.getSelection();
    
    // A selection array is compared with a String here, so that part of the test is always false;
    // an empty selection leads to a return.
    if (!verifyName() || strNewName.equals(straSelection) ||
      straSelection.length == 0) {
      return;
    }
    RecordSequences recordSequences = _reportControls.getRecordSequences();
    // The model is renamed before the list item, because the model is looked up by the old name in
    // the selection.
    recordSequences.setNamedIndicatorName(straSelection[0], strNewName);
    _listIndicatorSets.setItem(_listIndicatorSets.getSelectionIndex(), strNewName);
    setSelectionIndicatorData(strNewName);
    _reportControls.propertyChangedFromIndicatorPage();
    return;
    
  }

  /**
   * Handles the action synonymous with generating a selection event for the Delete button.
   */
  protected void doActionDeleteIndicatorSet() {
    
    // Acquire the active record sequences.
    RecordSequences recordSequences = _reportControls.getRecordSequences();
    
    // Delete the selected indicator set from the model.
    String[] straSelected = _listIndicatorSets.getSelection();
    if (straSelected.length == 0) {
      return;
    }
    recordSequences.deleteNamedIndicatorData(straSelected[0]);
    
    // Update this page's user interface.
    updateContent(_reportControls.getAssemblyManager());
    
    // Select the next indicator set if possible.
    if (_listIndicatorSets.getItemCount() > 0) {
      // Clamped to the last item, so deleting the final set selects the new last set.
      int iSelectionIndex = Math.min(_listIndicatorSets.getSelectionIndex() + 1, 
        _listIndicatorSets.getItemCount() - 1);
      String strSelectedIndicatorDataID = _listIndicatorSets.getItem(iSelectionIndex);
      setSelectionIndicatorData(strSelectedIndicatorDataID);
    } else {
      setSelectionIndicatorData(null);
    }
    
    // Notify the controls while ignoring the resulting content update.
    try {
      // _bBusy makes updateContent return early while the controls react to the change, so the
      // list is not rebuilt in between.
      _bBusy = true;
      _reportControls.propertyChangedFromIndicatorPage();
    } finally {
      _bBusy = false;
    }
    
  }
  
  /**
   * Handles the action synonymous with generating a selection event for the New button.
   */
  protected void doActionNewIndicatorSet() {
    
    // Acquire the active record sequences.
    RecordSequences recordSequences = _reportControls.getRecordSequences();
    
    // Add the new indicator set to the model.
    RecordSequencesIndicatorData indicatorData = 
      recordSequences.createNamedIndicatorData(Messages.NL_Untitled);
    
    // Update this page's user interface.
    updateContent(_reportControls.getAssemblyManager());
    
    // Select the new item in the list and enable the buttons as needed.
    String strID = indicatorData.getID();
    String[] straItems = _listIndicatorSets.getItems();
    // The model may give the new set an ID other than the untitled text, so the name box shows the
    // returned ID.
    _textSetName.setText(strID);
    for (int i = 0; i < straItems.length; i++) {
      if (straItems[i].equals(strID)) {
        _listIndicatorSets.setSelection(i); 
        break;
      }
    }
    
    // Reset the flags for the indicator set.
    fillIndicatorCheckboxes();
    
    // Enable the user interface and set the focus on the name control.
    enableUserInterface(true);
    _textSetName.setFocus();
    _textSetName.selectAll();
    
    // Notify the controls while ignoring the resulting content update.
    try {
      _bBusy = true;
      _reportControls.propertyChangedFromIndicatorPage();
    } finally {
      _bBusy = false;
    }
    
  }
  
  /**
   * Handles the action synonymous with generating a selection event for one of the indicator
   * checkboxes.
   */
  protected void doActionSetIndicatorState(Button checkbox) {
    
    // The stored number is passed unchanged, yet fillIndicatorCheckboxes reads bit number minus 1;
    // indicator 47 is set as bit 47 but read from bit 46.
    int iIndicator = ((Integer) checkbox.getData()).intValue();
    RecordSequences recordSequences = _reportControls.getRecordSequences();
    String[] straSelection = _listIndicatorSets.getSelection();
    // Assumes a set is selected; the checkboxes are disabled when none is, otherwise
    // straSelection[0] would throw.
    RecordSequencesIndicatorData indicatorData = 
      recordSequences.getNamedIndicatorData(straSelection[0]);
    indicatorData.setIndicator(iIndicator, checkbox.getSelection());
    _textIndicators.setText(indicatorData.getIndicatorsAsString());
    
    // Notify the controls while ignoring the resulting content update.
    try {
      _bBusy = true;
      _reportControls.propertyChangedFromIndicatorPage();
    } finally {
      _bBusy = false;
    }
    
  }
  
  /**
   * Enables (or disables) the user interface of this page.
   * @param bEnable true to enable the user inteface controls, false to disable them
   */
  protected void enableUserInterface(boolean bEnable) {
    
    // Read-only mode overrides any request to enable.
    bEnable &= !_bReadOnly;
    if (!bEnable) {
      _btnDelete.setEnabled(false);
      _btnNew.setEnabled(false);
      _textSetName.setEnabled(false);
      // The list stays enabled even when disabled or read-only, so sets can still be browsed.
      _listIndicatorSets.setEnabled(true);
      for (int iRow = 0; iRow < 10; iRow++) {
        for (int iCol = 0; iCol < 10; iCol++) {
          if (iCol != 0 || iRow != 0) {
            _chkIndicators[iRow][iCol].setEnabled(false);
          }
        }
      }
    } else {
      // Enable the list and the New button.
      _listIndicatorSets.setEnabled(true);
      _btnNew.setEnabled(true);
      // Enable the Delete button and the name control if appropriate.
      boolean bIndicatorDataSelected = (_listIndicatorSets.getItemCount() > 0);
      _btnDelete.setEnabled(bIndicatorDataSelected);
      _textSetName.setEnabled(bIndicatorDataSelected);
      // Enable the indicator buttons if appropriate.
      for (int iRow = 0; iRow < 10; iRow++) {
        for (int iCol = 0; iCol < 10; iCol++) {
          if (iCol != 0 || iRow != 0) {
            _chkIndicators[iRow][iCol].setEnabled(bIndicatorDataSelected);
          }
        }
      }
    }
        
  }
  
  /**
   * Fill the indicator checkboxes based on the active indicator.
   */
  protected void fillIndicatorCheckboxes() {
    
    // No indicator set is selected.
    int iSelected = _listIndicatorSets.getSelectionIndex();
    if (iSelected < 0) {
      for (int iRow = 0; iRow < 10; iRow++) {
        for (int iCol = 0; iCol < 10; iCol++) {
          if (iCol != 0 || iRow != 0) {
            _chkIndicators[iRow][iCol].setEnabled(false);
          }
        }
      }
      _textIndicators.setText("");
      return;
    }
    
    // Acquire the data for the indicator set.
    String strIndicatorDataID = _listIndicatorSets.getItem(iSelected);
    RecordSequences recordSequences = _reportControls.getRecordSequences();
    RecordSequencesIndicatorData indicatorData = 
      recordSequences.getNamedIndicatorData(strIndicatorDataID);
    BitSet setIndicators = indicatorData.getIndicators();
    
    // Set the flags and acquire the indicator string.
    StringBuffer strbIndicators = new StringBuffer();
    for (int iRow = 0; iRow < 10; iRow++) {
      for (int iCol = 0; iCol < 10; iCol++) {
        if (!(iCol == 0 && iRow == 0)) {
          // Bit index is the indicator number minus 1, so indicator 01 is bit 0 and 99 is bit 98.
          boolean bIndicator = setIndicators.get((iRow * 10) + iCol - 1);
          _chkIndicators[iRow][iCol].setSelection(bIndicator);
          if (bIndicator) {
            // Appending row then column gives two digits, so indicator 05 shows as "05 ".
            strbIndicators.append(iRow); 
            strbIndicators.append(iCol);
            strbIndicators.append(' ');
          }
        }
      }
    }
    _textIndicators.setText(strbIndicators.toString());
    
  }
  
  public void focusGained(FocusEvent e) {
    
  }
  
  public void focusLost(FocusEvent e) {
    
    // A name is also applied when the box loses focus, not only on Enter.
    doActionApplyName(e);
    
  }
  
  public void setReadOnly(boolean bReadOnly) {
    
    // Set the flag and enable the user interface.
    _bReadOnly = bReadOnly;
    enableUserInterface(!bReadOnly);
    
  }
  
  /**
   * Sets the active indicator data by ID and updates the user interface as needed.
   * @param strIndicatorDataID the new active indicator data ID (can be null)
   */
  protected void setSelectionIndicatorData(String strIndicatorDataID) {
    
    // Set the active indicator data and flag the name control valid.
    if (strIndicatorDataID != null) {
      // A list select by string picks the first matching item, so set IDs must be unique.
      _listIndicatorSets.setSelection(new String[] {strIndicatorDataID}); 
      _textSetName.setText(strIndicatorDataID);
    } else {
      _textSetName.setText("");
    }
    // A programmatic selection clears any red error flag left by verifyName.
    _textSetName.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
    
    // Toggle the indicator check boxes.
    fillIndicatorCheckboxes();
    
    // Enable the user interface.
    enableUserInterface(true);
    
  }
  
  @Override
  public void updateContent(AssemblyManager assemblyManager) {
    
    // Skips rebuilds caused by this page's own notifications.
    if (_bBusy) {
      return;
    }
    
    // See if an indicator set is presently selected.
    String strSelected = null;
    int iSelection = _listIndicatorSets.getSelectionIndex();
    if (iSelection >= 0) {
      strSelected = _listIndicatorSets.getItem(iSelection);
    }
    
    // Compile a list of the indicator set names.
    ArrayList listIndicatorSetNames = new ArrayList();
    RecordSequences recordSequences = _reportControls.getRecordSequences();
    if (recordSequences != null) {
      java.util.List listIndicatorData = recordSequences.getNamedIndicators();
      for (int i = 0; i < listIndicatorData.size(); i++) {
        RecordSequencesIndicatorData indicatorData = 
          (RecordSequencesIndicatorData) listIndicatorData.get(i);
        listIndicatorSetNames.add(indicatorData.getID());
      }
    }
    String[] straIndicatorSetNames = new String[listIndicatorSetNames.size()];
    listIndicatorSetNames.toArray(straIndicatorSetNames);
    
    // Update the indicator set list.
    _listIndicatorSets.setRedraw(false);
    // The earlier selection is passed by name, so it survives the rebuild when that set still
    // exists.
    ListboxUtil.update(_listIndicatorSets, straIndicatorSetNames, strSelected);
    _listIndicatorSets.setRedraw(true);
    
    // Fill the indicator checkboxes.
    fillIndicatorCheckboxes();
    
    // Enable the user interface.
    enableUserInterface(true);
    
  }
  
  /**
   * Verifies the name of the active indicator data.
   */
  protected boolean verifyName() {
    
    // Verify that the name is valid.
    boolean bValid = true;
    String strName = _textSetName.getText();
    // Spaces alone count as empty; the untrimmed text is used for the uniqueness check below.
    if (strName.trim().length() == 0) {
      bValid = false;
    }
    // Verify that the specified name is unique.
    if (bValid) {
      int iSelectedIndex = _listIndicatorSets.getSelectionIndex();
      String[] straIndicatorSets = _listIndicatorSets.getItems();
      for (int i = 0; i < straIndicatorSets.length; i++) {
        // The selected item is skipped, so keeping the current name counts as valid.
        if ((i != iSelectedIndex) && (straIndicatorSets[i].equals(strName))) {
          bValid = false;
          break;
        }
      }
    }
    // Flag the name text box as in error if necessary.
    if (!bValid) {
      _textSetName.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
    } else {
      _textSetName.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
    }
    return bValid;
  }

  public void widgetDefaultSelected(SelectionEvent e) {
    
    if (e.widget == _textSetName && !_bReadOnly) {
      doActionApplyName(e);
    }
    
  }

  public void widgetSelected(SelectionEvent e) {
    
    // Handle buttons a little differently.
    if (e.widget == _btnNew) {
      doActionNewIndicatorSet();
    } else if (e.widget == _btnDelete) {
      doActionDeleteIndicatorSet();
    } else if (e.widget == _listIndicatorSets) {
      int iIndex = _listIndicatorSets.getSelectionIndex();
      // Assumes a selection exists; an index of -1 here would make getItem throw.
      String strIndicatorDataID = _listIndicatorSets.getItem(iIndex);
      setSelectionIndicatorData(strIndicatorDataID);
    } else {
      // Toggle the indicator flag for one of the checkboxes.
      doActionSetIndicatorState((Button) e.widget);
    }
    
  }

}
