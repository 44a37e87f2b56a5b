package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.systems.core.ui.Mnemonics;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class manages the tab folder page that contains the indicator settings of the screen preview.
 */
public class ScreenPageIndicators extends ScreenPageAbstract implements SelectionListener {

public static final String copyright = "© Copyright IBM Corporation 2006."; //$NON-NLS-1$

/**
 * The grid holds indicators 01 to 99 as [tens][units]. Element [0][0] is never created and stays
 * null.
 */
protected Button[][] _chkIndicators = new Button[10][10];
protected Button _chkIndicatorsAreEnabled = null;
protected Button _chkIndicatorsAreOff = null;
protected ScreenPreviewComposite _preview = null;
protected Text _textName = null;

/**
 * The constructor.
 * @param compositeParent The parent of this composite page.
 * @param preview The screen preview notified when indicators change.
 */
public ScreenPageIndicators(Composite compositeParent, ScreenPreviewComposite preview) {

    super(compositeParent);
    _preview = preview;
    super.doContentCreation(2);
}

/**
 * Applies the values in the User Interface back to the Data Model.
 * @param screenManager This parameter is required by the imlementing methods.
 */
public void applyContentToModel(ScreenManager screenManager) {
}

/**
 * This method is the implementation of the abstract method in the base class. It creates the contents of
 * this composite page.
 * @param composite The parent of the content of this composite page.
 */
public void createContent(Composite composite) {
    
    Group groupOptions = new Group(composite, SWT.NONE);
    GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL);
    groupOptions.setLayoutData(gridData);
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 1;
    groupOptions.setLayout(gridLayout);
    groupOptions.setText("Options");

    _chkIndicatorsAreEnabled = new Button(groupOptions, SWT.CHECK);
    gridData = new GridData();
    _chkIndicatorsAreEnabled.setLayoutData(gridData);
    _chkIndicatorsAreEnabled.setText("Indicators are enabled");
    _chkIndicatorsAreEnabled.setSelection(true);
    _chkIndicatorsAreEnabled.addSelectionListener(this);

    _chkIndicatorsAreOff = new Button(groupOptions, SWT.CHECK);
    gridData = new GridData();
    _chkIndicatorsAreOff.setLayoutData(gridData);
    _chkIndicatorsAreOff.setText(
        "Checked indicators are off");
    _chkIndicatorsAreOff.setSelection(false);
    _chkIndicatorsAreOff.addSelectionListener(this);

    Composite compositeIndicators = new Composite(composite, SWT.NONE);
    gridData = new GridData(GridData.FILL_HORIZONTAL|GridData.GRAB_VERTICAL);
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
                // Each checkbox carries its indicator number. For example, row 4, column 7 stores
                // 47, and its label reads "47".
                _chkIndicators[iRow][iCol].setData(new Integer(iRow * 10 + iCol));
                String strNumber= new StringBuilder(String.valueOf(Integer.toString(iRow))).
                                      append(Integer.toString(iCol)).toString();
                _chkIndicators[iRow][iCol].setText(strNumber);
                _chkIndicators[iRow][iCol].addSelectionListener(this);
            }
        }
    }
    // Mnemonics are applied only to the options group, so the numbered indicator checkboxes
    // receive none.
    new Mnemonics().setMnemonics(groupOptions);
}

/**
 * Return true or false, depending on whether the indicator condition is met by the
 * indicators selected in this page.
 * @param strIndicators The indicator condition, in three character entries.
 * @return True if the condition is active.
 */
public boolean isConditionActive(String strIndicators) {

    final int UNDETERMINED = -1;
    final int FALSE = 0;
    final int TRUE = 1;
    
    // Part A. If no indicators specified, return true
    if (strIndicators == null) {
        return true;
    }
    // Part B. If indicators are not enabled, every condition is active
    if (!_chkIndicatorsAreEnabled.getSelection()) {
        return true;
    }
    // Part C. Based on other selections in the dialog, determine whether the selected 
    // indicator is on (true) or off (false).
    
    // Set the net result as undetermined
    int iAnd = UNDETERMINED;
    // The condition is read in three-character entries. The first character is 'N' for a negated
    // indicator, and the next two are the indicator's digits. For example, "N03" is true when
    // indicator 03 is off.
    for (int i = 0; i < strIndicators.length(); i += 3) {
        String strIndicator = strIndicators.substring(i, i + 3);
        // A 'O' in the second position starts a new alternative, so the alternatives are OR-ed
        // together. The decrement means this marker advances the scan by only two characters
        // instead of three.
        if (strIndicator.charAt(1) == 'O') {
            // Start of another alternative: if the previous one is true, the condition is active
            if (iAnd == TRUE) {
                return true;
            }
            iAnd = UNDETERMINED;
            // Together with the loop step of 3, this moves the scan forward by 2.
            i--;
        } else {
            int iRow = -1;
            int iCol = -1;
            try {
                // Get row/col from the two digits of the indicator
                iRow = Character.digit(strIndicator.charAt(1), 10);
                iCol = Character.digit(strIndicator.charAt(2), 10);
            } catch (NumberFormatException e) {
                return false;
            }
            // Indicator is not on, if its negative
            boolean bNot = strIndicator.charAt(0) == 'N';
            // Initial value reflects whether the preview displays the indicator content or not
            Button button = _chkIndicators[iRow][iCol];
            boolean bIndicatorIsEnabled = button.getSelection();
            // Reverse value if specified indicator is negative
            if (bNot) {
                bIndicatorIsEnabled = !bIndicatorIsEnabled;
            }
            // Reverse value if the option to reverse indicator on or off
            if (_chkIndicatorsAreOff.getSelection()) {
                bIndicatorIsEnabled = !bIndicatorIsEnabled;
            }
            // Once the net result is false, it stays false; otherwise this indicator determines the value.
            if (iAnd == UNDETERMINED || iAnd == TRUE) {
                iAnd = bIndicatorIsEnabled ? TRUE : FALSE;
            }
        }
    }
    // A condition string with no indicator entries leaves the result undetermined and counts as
    // active.
    if (iAnd == UNDETERMINED) {
        return true;
    }
    return iAnd == TRUE;
}

/**
 * Update the content of this page.
 * @param screenManager The screen manager to use to update the interface.
 */
public void updateContent(ScreenManager screenManager) {
    updateUserInterface();
}

/**
 * Enable or disable the indicator checkboxes depending on whether indicators are enabled.
 */
protected void updateUserInterface() {

    boolean bEnabled = _chkIndicatorsAreEnabled.getSelection();
    for (int iRow = 0; iRow < 10; iRow++) {
        for (int iCol = 0; iCol < 10; iCol++) {
            // [0][0] is skipped because no checkbox exists at that position.
            if (iCol != 0 || iRow != 0) {
	            _chkIndicators[iRow][iCol].setEnabled(bEnabled);
            }
        }
    }
}

public void widgetDefaultSelected(SelectionEvent e) {
}

/**
 * This is whenever the user selects something and it could set various indicators.
 * @param e The event about which the notification happened.
 */
public void widgetSelected(SelectionEvent e) {
    
    if (e.widget == _chkIndicatorsAreEnabled) {
        // Enabling or disabling indicators changes the checkbox states first, then the preview is
        // refreshed.
        updateUserInterface();
        _preview.indicatorPropertyChanged();
    } else if (e.widget == _chkIndicatorsAreOff) {
        _preview.indicatorPropertyChanged();
    } else {
        // Toggling any individual indicator notifies the preview so it can re-evaluate conditions.
        _preview.indicatorPropertyChanged();
    }
}
}
