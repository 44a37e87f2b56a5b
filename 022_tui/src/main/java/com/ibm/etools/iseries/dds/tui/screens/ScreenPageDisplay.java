package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.dom.dev.Coordinate;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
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
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Spinner;

/**
 * This class manages the tab folder page that contains the display size and cursor position properties
 */
public class ScreenPageDisplay extends ScreenPageAbstract implements SelectionListener {

public static final String copyright = "© Copyright IBM Corporation 2006."; //$NON-NLS-1$

protected boolean _bPreviewMode = false;
protected List _listDisplaySizes = null;
protected Button _button24x80 = null;
protected Button _button27x132 = null;
protected ScreenManager _screenManager = null;
protected Spinner _spinnerRow = null;
protected Spinner _spinnerColumn = null;

/**
 * Creates a new display tab folder page.
 * @param compositeParent The parent of this composite.
 * @param bPreviewMode Whether the page is shown in preview mode.
 */
public ScreenPageDisplay(Composite compositeParent, boolean bPreviewMode) {

    super(compositeParent);
    _bPreviewMode = bPreviewMode;
    // The preview flag is stored before content creation, so createContent can already read it.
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
    createDisplaySizeArea(composite);
    // Mnemonics are assigned after all widgets exist, so every labelled control is included.
    new Mnemonics().setMnemonics(this);
}

/**
 * Creates the content in the cursor position area of the screen preview
 * @param compositeParent The parent in which this composite will exist.
 */
protected void createCursorPositionArea(Composite compositeParent) {
    
    Group group = new Group(compositeParent, SWT.NONE);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    group.setLayoutData(gridData);
    group.setText("Cursor position");

    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 4;
    group.setLayout(gridLayout);
    
    // Row

    Label label = new Label(group, SWT.NONE);
    gridData = new GridData();
    label.setLayoutData(gridData);
    label.setText("Row:");

    _spinnerRow = new Spinner(group, SWT.BORDER);
    gridData = new GridData();
    _spinnerRow.setLayoutData(gridData);
    
    _spinnerRow.addSelectionListener(this);
    
    // Column
    
    label = new Label(group, SWT.NONE);
    gridData = new GridData();
    label.setLayoutData(gridData);
    label.setText("Column:");

    _spinnerColumn = new Spinner(group, SWT.BORDER);
    gridData = new GridData();
    _spinnerColumn.setLayoutData(gridData);
    
    _spinnerColumn.addSelectionListener(this);
}

/**
 * Creates the content in the size area of the screen preview.
 * @param compositeParent The parent in which this composite will exist.
 */
protected void createDisplaySizeArea(Composite compositeParent) {
    
    Group group = new Group(compositeParent, SWT.NONE);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    group.setLayoutData(gridData);
    group.setText("Size");

    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    group.setLayout(gridLayout);
    
    // 24x80 size button
    
    _button24x80 = new Button(group, SWT.RADIO);
    gridData = new GridData();
    _button24x80.setLayoutData(gridData);
    _button24x80.setText("24x80");
        
    // 27x132 size button
    
    _button27x132 = new Button(group, SWT.RADIO);
    gridData = new GridData();
    _button27x132.setLayoutData(gridData);
    _button27x132.setText("27x132");
    
    _button24x80.addSelectionListener(this);
    _button27x132.addSelectionListener(this);
}

/**
 * Update the content of this page from the screen manager.
 * @param screenManager The screen manager to use to update the interface.
 */
public void updateContent(ScreenManager screenManager) {
    
    _screenManager = screenManager;
    updateContentScreenSize(screenManager);
    updateContentCursorPosition(screenManager);
}

/**
 * Update the content of the cursor position area.
 * @param screenManager The screen manager to use to update the interface.
 */
public void updateContentCursorPosition(ScreenManager screenManager) {
    
    // The spinners exist only after createCursorPositionArea has run. Until then there is nothing
    // to update.
    if (_spinnerColumn == null || _spinnerRow == null) {
        return;
    }
    Screen screen = screenManager.getActiveScreen();
    if (screen != null) {
        // When the screen has no cursor coordinate, the spinners show row 1, column 1.
        int iColumn = 1;
        int iRow = 1;
        Coordinate coordinate = screen.getCursorCoordinate();
        if (coordinate != null) {
            iColumn = coordinate.getCol();
            iRow = coordinate.getRow();
        }
        _spinnerColumn.setSelection(iColumn);
        _spinnerRow.setSelection(iRow);
    }
}

/**
 * Update the content of the screen size area.
 * @param screenManager The screen manager to use to update the interface.
 */
public void updateContentScreenSize(ScreenManager screenManager) {

    DspfFileLevel fileLevel = screenManager.getFileLevel();
    if (fileLevel == null) {
        return;
    }
    boolean b24x80 = false;
    boolean b27x132 = false;
    
    // A size counts as used if it appears as either the primary or the secondary display size of
    // the file.
    if (fileLevel.getPrimaryDsz() == Device.DSZ_24X80_LITERAL || fileLevel.getSecondaryDsz() == Device.DSZ_24X80_LITERAL) {
        b24x80 = true;
    }
    if (fileLevel.getPrimaryDsz() == Device.DSZ_27X132_LITERAL || fileLevel.getSecondaryDsz() == Device.DSZ_27X132_LITERAL) {
        b27x132 = true;
    }
    Screen screen = screenManager.getActiveScreen();
	if (b24x80 && !b27x132) { // If only 24x80 is used for this file...
	    _button24x80.setSelection(true);
	    _button24x80.setEnabled(true);
	    _button27x132.setSelection(false);
	    _button27x132.setEnabled(false);
	    // The file supports only 24x80, so the screen's device is forced to match. This keeps the
	    // preview consistent with the only selectable size.
	    if (screen.getCurrentDevice() != Device.DSZ_24X80_LITERAL) {
	        screen.setCurrentDevice(Device.DSZ_24X80_LITERAL);
	    }
	} else if (!b24x80 && b27x132) { // If only 27x132 is used for this file...
	    _button24x80.setSelection(false);
	    _button24x80.setEnabled(false);
	    _button27x132.setSelection(true);
	    _button27x132.setEnabled(true);
	    if (screen.getCurrentDevice() != Device.DSZ_27X132_LITERAL) {
	        screen.setCurrentDevice(Device.DSZ_27X132_LITERAL);
	    }
	} else if (b24x80 && b27x132) { // But if both are used for this file...
	    // When the file supports both sizes, both buttons stay enabled and the screen's current
	    // device decides the selection. Any device other than 27x132 shows as 24x80. If the file
	    // supports neither size, none of the three branches runs and the buttons keep their
	    // previous state.
	    _button24x80.setEnabled(true);
	    _button27x132.setEnabled(true);
	    Device device = screen.getCurrentDevice();
	    if (device == Device.DSZ_27X132_LITERAL) {
	        _button24x80.setSelection(false);
		    _button27x132.setSelection(true);
	    } else { // default to 24x80
	        _button24x80.setSelection(true);
	        _button27x132.setSelection(false);
	    }
	}
}

/**
 * This implementation of widget default selected simply refers the event back to widgetSelected.
 * If a particular page wants to do more than just something different, then this method should be
 * overridden.
 * @param e The event about which the notification happened.
 */
public void widgetDefaultSelected(SelectionEvent e) {
    widgetSelected(e);
}

/**
 * This is called whenever the user selects something; it sets the display size or cursor position
 * of the active screen.
 * @param e The event about which the notification happened.
 */
public void widgetSelected(SelectionEvent e) {

    // _screenManager is assigned in updateContent, so selection events depend on that call having
    // happened first.
    Screen screen = _screenManager.getActiveScreen();

    if (screen == null) {
        return;
    }
    if (e.widget == _button24x80) {
        screen.setCurrentDevice(Device.DSZ_24X80_LITERAL);
    } else if (e.widget == _button27x132) {
        screen.setCurrentDevice(Device.DSZ_27X132_LITERAL);
    } else if (e.widget == _spinnerColumn) {
        int iColumn = _spinnerColumn.getSelection();
        // The coordinate object is changed in place and then set back on the screen, so the screen
        // registers the new column. The other axis keeps its current value.
        Coordinate coordinate = screen.getCursorCoordinate();
        coordinate.setCol(iColumn);
        screen.setCursorCoordinate(coordinate);
    } else if (e.widget == _spinnerRow) {
        int iRow = _spinnerRow.getSelection();
        Coordinate coordinate = screen.getCursorCoordinate();
        coordinate.setRow(iRow);
        screen.setCursorCoordinate(coordinate);
    }
}
}
