package com.ibm.etools.portal.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVTableComponent;
import com.ibm.etools.attrview.sdk.AVTableEditorPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.j2ee.common.presentation.temp.ProportionalTableColumnResizer;
import com.ibm.etools.portal.internal.attrview.data.AVEMFTableValueItem;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Table of checkable user attributes with Select All and Deselect All buttons in place of add and
 * remove. Column 0 shows the display string and column 1 shows the value.
 */
public class UserAttributesTableEditorPart extends AVTableEditorPart {

	protected String[] columnNames;
	
	private static final String SELECT_ALL = Messages._UI_UserAttributesTablePart_0;

	private static final String DESELECT_ALL =  Messages._UI_UserAttributesTablePart_1;

	private Button selectAllButton, deselectAllButton;

	SelectionListener listener;

	/**
	 * Constructor.
	 * 
	 * @param dataComp
	 *            The data component to be bound to this part.
	 * 
	 * @param containerComposite
	 *            The container Composite for this part.
	 * 
	 * @param label
	 *            The text to display next to the part.
	 * 
	 * @param check
	 *            Passed on to {@link AVTableEditorPart}.
	 * 
	 * @param multiple
	 *            Passed on to {@link AVTableEditorPart}.
	 * 
	 * @param updown
	 *            This flag determines whether up down buttons will be provided.
	 * 
	 * @param columnNames
	 *            This array contains the names of the columns in the table.
	 */
	public UserAttributesTableEditorPart(AVData dataComp,
			Composite containerComposite, String label, boolean check,
			boolean multiple, boolean updown, String[] columnNames) {
		super(dataComp, containerComposite, label, check, multiple, updown);
		this.columnNames = columnNames;
		/*
		 * add column headers
		 */
		if (columnNames != null) {
			int headerSizes[] = getColumnSizes();
			int headerLen = getColumnCountDef();
			if (isHeaderVisible()) {
				table.setHeaderVisible(true);
			}
			// Creates getColumnCountDef columns even when fewer names or sizes are given. The
			// extra columns get no text or width.
			for (int i = 0; i < headerLen; i++) {
				TableColumn col = WidgetUtil.createTableColumn(
						getWidgetFactory(), table, SWT.NONE);
				if (i < columnNames.length) {
					col.setText(columnNames[i]);
				}
				if (i < headerSizes.length) {
					col.setWidth(headerSizes[i]);
				}
			}
			// The resizer is made only for its side effect on the table; the toString result is
			// unused.
			new ProportionalTableColumnResizer(table).toString();
		}
	}

	/**
	 * Overriding method from base class AVTableEditorPart. For this type of
	 * editor, we do not wanna display the Add and Remove buttons. We also want
	 * to display the Select All and Deselect All buttons.
	 */
	protected void createButtons() {
		Composite buttonContainerComp = null;

		buttonContainerComp = WidgetUtil.createAreaComposite(
				getWidgetFactory(), getContainer(), 1);
		buttonContainerComp.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		selectAllButton = WidgetUtil.createButton(getWidgetFactory(),
				buttonContainerComp, SELECT_ALL, SWT.PUSH, null);
		deselectAllButton = WidgetUtil.createButton(getWidgetFactory(),
				buttonContainerComp, DESELECT_ALL, SWT.PUSH, null);
		WidgetUtil.alignWidth(new Control[] { selectAllButton, deselectAllButton });
	}

	protected void addListeners() {
		super.addListeners();
		listener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {

			}

			public void widgetSelected(SelectionEvent e) {
				Button button = (Button) e.getSource();
				boolean select = false;
				if (button == selectAllButton) {
					select = true;
				} else if (button == deselectAllButton) {
					select = false;
				}
				// Assumes the data component's items are AVEMFTableValueItem and line up
				// one-to-one by index with the table rows, as update keeps them.
				AVEMFTableValueItem[] values = (AVEMFTableValueItem[]) getAVValueItems();
				TableItem[] tableItems = table.getItems();
				boolean itemIsModified = false;
				boolean modelHasChanged = false;
				for(int i = 0; i < values.length; i++){
					itemIsModified = false;
					if(values[i].isSelected() != select){
						values[i].setSelected(select);
						tableItems[i].setChecked(select);
						itemIsModified = true;
						if(!modelHasChanged)
							modelHasChanged = true;
					}
					// Every item's dirty flag is rewritten, so only rows changed by this click
					// stay dirty.
					values[i].setDirty(itemIsModified);
				}
				// The change is reported only when at least one item actually flipped. For
				// example, Select All with every row already checked fires nothing.
				if(modelHasChanged){
					UserAttributesTableEditorPart.this.setModified(modelHasChanged);
					UserAttributesTableEditorPart.this.fireValueChange();
				}
			}
		};
		if (selectAllButton != null) {
			selectAllButton.addSelectionListener(listener);
		}
		if (deselectAllButton != null) {
			deselectAllButton.addSelectionListener(listener);
		}			
	}

	protected void removeListeners() {
		if (selectAllButton != null) {
			selectAllButton.removeSelectionListener(listener);
		}
		if (deselectAllButton != null) {
			deselectAllButton.removeSelectionListener(listener);
		}
		super.removeListeners();
	}

	protected void enableButtons() {

	}

	protected String[] getColumnNames() {
		return columnNames;
	}

	protected void update() {
		Object[] values = getAVValueItems();
		TableItem tableItem = null;
		// One array is reused for each row's two column texts.
		String[] text = new String[2];
		if (values != null && values.length > 0) {
			int cnt = 0;
			int prevItemLength = table.getItemCount();
			// Existing rows are reused up to the smaller count. Missing rows are then created, and
			// surplus rows are removed from the end. For example, with 5 old rows and 3 values, 3
			// rows are reused and rows 4 and 3 are removed.
			int reuseItemCount = prevItemLength > values.length ? values.length
					: prevItemLength;
			for (; cnt < reuseItemCount; cnt++) {
				tableItem = table.getItem(cnt);
				text[0] = ((AVValueItem) values[cnt]).getDisplayString();
				text[1] = ((AVValueItem) values[cnt]).getValue();
				tableItem.setText(text);
				tableItem.setChecked(((AVEMFTableValueItem) values[cnt]).isSelected());
			}
			for (; cnt < values.length; cnt++) {
				tableItem = WidgetUtil.createTableItem(getWidgetFactory(),
						table, SWT.NONE);
				text[0] = ((AVValueItem) values[cnt]).getDisplayString();
				text[1] = ((AVValueItem) values[cnt]).getValue();
				tableItem.setText(text);
				tableItem.setChecked(((AVEMFTableValueItem) values[cnt]).isSelected());
			}
			for (cnt = prevItemLength; cnt > values.length; cnt--) {
				table.remove(cnt - 1);
			}
			if (table.getSelectionCount() > 0) {
				table.deselectAll();
			}
			// Restores the data component's row selection after the rows are rebuilt.
			table.select(getDataRowSelectionIndex());
		} else {
			// Null or empty items clear the table completely.
			table.removeAll();
		}
	}

	protected Object[] getAVValueItems() {
		Object[] values = null;
		if (getDataComponent() instanceof AVTableComponent) {
			AVTableComponent dataComp = (AVTableComponent) getDataComponent();
			values = dataComp.getItems();
		}
		return values;
	}

	protected int[] getDataRowSelectionIndex() {
		int[] rowSelections = null;
		if (getDataComponent() instanceof AVTableComponent) {
			AVTableComponent dataComp = (AVTableComponent) getDataComponent();
			rowSelections = dataComp.getRowSelectionIndex();
		}
		return rowSelections;
	}
	
	protected void handleTableSelected(SelectionEvent e) {
		super.handleTableSelected(e);
		// If the change in selection was the result of the user pressing checking or unchecking
		// a box in the table, we need to update the value of the model.
		boolean modificationsFlag = false;
		if(e.item instanceof TableItem){
			// e.item is a Widget, however when there is a check or uncheck by the user, e.item
			// is always an instance of TableItem.
			TableItem tableItem = (TableItem)e.item;
			boolean itemIsModified = false;
			// we must change the value of the model to reflect the selection state of the check box
			AVEMFTableValueItem[] values = (AVEMFTableValueItem[]) getAVValueItems();
			boolean found = false;
			for(int i = 0; !found && i < values.length; i++){
				// Rows are matched to items by their text against the display string, so the first
				// item with the same display string is the one updated.
				if(values[i].getDisplayString().equals(tableItem.getText())){
					itemIsModified = false;
					if(values[i].isSelected() != tableItem.getChecked()){
						values[i].setSelected(tableItem.getChecked());
						itemIsModified = true;
						if(!modificationsFlag)
							modificationsFlag = true;
					}
					values[i].setDirty(itemIsModified);
					found = true;
				}
			}
		}		
		if(modificationsFlag){
			setModified(modificationsFlag);
			fireValueChange();
		}
	}

	public boolean isHeaderVisible() {
		boolean headerVisible = true;
		// Headers are shown only when at least two column names are given.
		if (columnNames == null || columnNames.length < 2) {
			headerVisible = false;
		}
		return headerVisible;
	}
}
