package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.tui.adapters.AbstractRecordAdapter;
import com.ibm.etools.systems.core.ui.Mnemonics;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * This class manages the tab folder page that contains the records and field values of the screen.
 */
public class ScreenPageFieldValues extends Composite implements SelectionListener {

public static final String copyright = "© Copyright IBM Corporation 2006."; //$NON-NLS-1$

protected List _listboxRecords = null;
protected ScreenPreviewComposite _preview = null;
protected AbstractRecordAdapter _recordSelected = null;
protected ScreenManager _screenManager = null;
protected Table _tableFields = null;

/**
 * The constructor for the tab folder page.
 * @param compositeParent The parent of this composite page.
 */
public ScreenPageFieldValues(Composite compositeParent, ScreenPreviewComposite preview) {

    super(compositeParent, SWT.NONE);
    _preview = preview;
    // _preview is assigned before the content is built. The page itself is passed as the parent,
    // so the layout set on this composite governs the widgets.
    createContent(this);
}

/**
 * Applies the values in the User Interface back to the Data Model.
 * @param screenManager This parameter is required by the imlementing methods.
 */
public void applyContentToModel(ScreenManager screenManager) {
}

/**
 * Creates the contents of this composite page.
 * @param composite The parent of the content of this composite page.
 */
public void createContent(Composite composite) {

    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    gridLayout.marginWidth = 0;
    gridLayout.marginHeight = 0;
    gridLayout.horizontalSpacing = 8;
    setLayout(gridLayout);
    
    Label label = new Label(composite, SWT.NONE);
    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.CENTER;
    label.setLayoutData(gridData);
    label.setText("Records");

    _tableFields = new Table(composite, SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL);
    gridData = new GridData(GridData.FILL_BOTH);
    // The table spans two grid rows of the two-column layout. The "Records" label sits in row one,
    // column one, and the record list fills row two, column one, beside the table.
    gridData.verticalSpan = 2;
    _tableFields.setLayoutData(gridData);
    _tableFields.setLinesVisible(true);
    _tableFields.setHeaderVisible(true);
    
    String[] columnTitles = { "Field",
                              "Value" };
    // Equal weights give Field and Value half of the table width each, and both columns remain
    // resizable.
    int[] iColumnWeight = { 50, 50 };

    TableLayout layoutTable = new TableLayout();
    for (int i = 0; i < columnTitles.length; i++) {
        TableColumn tableColumn = new TableColumn(_tableFields, SWT.NONE);
        tableColumn.setText(columnTitles[i]);
        ColumnLayoutData cLayout = new ColumnWeightData(iColumnWeight[i], true);
        layoutTable.addColumnData(cLayout);
    }
    _tableFields.setLayout(layoutTable);

    _listboxRecords = new List(composite, SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL);
    gridData = new GridData(GridData.FILL_VERTICAL);
    gridData.widthHint = 120;
    _listboxRecords.setLayoutData(gridData);

    new Mnemonics().setMnemonics(this);
}

/**
 * Update the content of this page from the screen manager.
 * @param screenManager The screen manager to use to update the interface.
 */
public void updateContent(ScreenManager screenManager) {
    
    _screenManager = screenManager;
    Screen screen = screenManager.getActiveScreen();
    if (screen == null) {
        return;
    }
    java.util.List listIncluded = screen.getChildren();
    updateListbox(listIncluded, _listboxRecords);
}

/**
 * Update the specified listbox with the contents specified in the list of abstract
 * record adapters. If a record selected exist, the record will be selected.
 * @param listItems The list of abstract record adapters to be loaded into the list.
 * @param listbox The listbox to be updated with the list items.
 */
protected void updateListbox(java.util.List listItems, List listbox) {

    int iListbox = listbox.getItemCount();
    int iRecords = listItems.size();

    // The list is first resized to match the record count. New entries start as a single space,
    // and surplus entries are removed from the top. For example, 5 entries and 3 records removes 2
    // entries. Position does not matter because every remaining entry is overwritten with a record
    // name below.
    if (iListbox < iRecords) {
        for (int i = iListbox; i < iRecords; i++) {
            listbox.add(" ");
        }
    } else if (iListbox > iRecords) {
        for (int i = iRecords; i < iListbox; i++) {
            listbox.remove(0);
        }
    }
    if (iRecords > 0) {
        String[] straListboxItems = listbox.getItems();
        for (int i = 0; i < straListboxItems.length; i++) {
            // Every element of the list must be an AbstractRecordAdapter; any other type fails
            // this cast.
            AbstractRecordAdapter recordAdapter = (AbstractRecordAdapter) listItems.get(i);
            String strName = recordAdapter.getName();
            // An entry is rewritten only when its text differs from the record name, so unchanged
            // entries are left as they are.
            if (!strName.equals(straListboxItems[i])) {
                listbox.setItem(i, strName);
            }
            // Selection is matched by identity, not by name, so only the same adapter instance is
            // reselected.
            if (_recordSelected == recordAdapter) {
                listbox.setSelection(i);
            }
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
 * This is called whenever the user selects something; this page does not react to it.
 * @param e The event about which the notification happened.
 */
public void widgetSelected(SelectionEvent e) {
}
}
