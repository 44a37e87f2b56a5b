/*
 * Shows a three-column table with one row per entry of the fixed label list (label, normal image,
 * selected image) and keeps two image-list attributes in sync with it. Each attribute holds one
 * image per row, joined with "|". A cell edit rewrites the whole list for its column into the
 * matching AVData, launches a SimpleAttributeAVCommand on the page and then calls update, which
 * refills the rows and validates the selected cell. The attribute names and target tag read in the
 * constructor are held in static fields, so every instance shares the values set by the most
 * recently constructed one.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.sitetags.attrview.command.SimpleAttributeAVCommand;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagImgTableAVData;
import com.ibm.etools.siteedit.sitetags.attrview.pages.AbstractNavTagAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.parts.table.editors.FileSelectionDialogCellEditor;
import com.ibm.etools.siteedit.sitetags.attrview.util.NavTagPropPartsUtil;
import com.ibm.etools.siteedit.sitetags.attrview.validator.TabImageValidator;
import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.webedit.utils.DocumentUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class NavTagImgTableAVPart extends NavDirectTableEditorPart implements
		SiteTagStrings {
	/**
	 * Attribute name for the selected-image list, passed to the file dialog editor of the third
	 * column.
	 */
	private static String selAttrName;

	private static String normalAttrName;

	private static String targetTag;

	/**
	 * Rebuilt on every getCellEditors call; the previous array is disposed first.
	 */
	protected CellEditor[] cellEditors;

	private TabImageValidator imgValidator;

	public static final String[] columnName = PropertyPageStrings.TAB_COL_ALL;

	private static final int TITLE_COL = 0;

	private static final int NORMAL_COL = 1;

	private static final int HIGH_COL = 2;

	public static final String[] partsName = PropertyPageStrings.TAB_LABELS;

	/**
	 * The last three false flags go to NavDirectTableEditorPart, and the data must be a
	 * NavTagImgTableAVData or the cast below throws.
	 */
	public NavTagImgTableAVPart(AVData data, Composite parent, String title) {
		super(data, parent, title, false, false, false);

		NavTagImgTableAVData tabData = (NavTagImgTableAVData) data;
		normalAttrName = tabData.getNormalImgData().getAttributeName();
		selAttrName = tabData.getSelImgData().getAttributeName();
		// Only the first tag name is kept; the cell editors receive it as their target tag.
		targetTag = ((NavTagImgTableAVData) data).getTagNames()[0];
		imgValidator = new TabImageValidator();
	}

	protected void createContents() {
		super.createContents();
		NavTagPropPartsUtil.setWidthHint(table);
		// Rows start with empty image cells; real values arrive later through update.
		for (int i = 0; i < partsName.length; i++) {
			String normalImgStr = "";
			String selImgStr = "";
			
			String[] contents = { partsName[i], normalImgStr, selImgStr };
			TableItem tableItem = WidgetUtil.createTableItem(
					getWidgetFactory(), table, SWT.NONE);
			tableItem.setText(contents);
		}	
	}
	
	private String createAttrValue(Object[] imgs){
		return NavTagPropPartsUtil.createAttrValue(imgs, "|");
	}

	/**
	 * Pads with "" where a list is shorter than the table, e.g. row 3 with a two-entry normal list
	 * gives an empty normal cell.
	 */
	protected String[] extractDisplayStrings(int row) {
		String[] normalImgs = ((NavTagImgTableAVData)getDataComponent()).getNormalImgAttrValueList();
		String[] selImgs = ((NavTagImgTableAVData)getDataComponent()).getSelImgAttrValueList();
		String normalImg = "";
		String selImg = "";
		if(normalImgs.length >row) normalImg = normalImgs[row];
		if(selImgs.length >row) selImg = selImgs[row];
		return new String[] {partsName[row], normalImg, selImg};
	}

	public void dispose() {
		super.dispose();
		disposeCellEditors();
	}

	private void disposeCellEditors() {
		if (cellEditors != null) {
			for (int i = 0; i < cellEditors.length; i++) {
				if (cellEditors[i] != null) {
					cellEditors[i].dispose();
					cellEditors[i] = null;
				}
			}
			cellEditors = null;
		}
	}

	/**
	 * Rows are refilled only when both image lists have exactly one entry per label; otherwise the
	 * old cell text stays, but columns are still repacked and the selection validated.
	 */
	protected void update() {
		TableItem[] items = table.getItems();
		String[] normalImgs = ((NavTagImgTableAVData)getDataComponent()).getNormalImgAttrValueList();
		String[] selImgs = ((NavTagImgTableAVData)getDataComponent()).getSelImgAttrValueList();
		if(partsName.length == normalImgs.length && partsName.length == selImgs.length){
			for (int i = 0; i < partsName.length; i++) {
				String[] contents = { partsName[i], normalImgs[i], selImgs[i] };
				if(items.length >= i){
					items[i].setText(contents);
				}else{
					TableItem tableItem = WidgetUtil.createTableItem(getWidgetFactory(), table, SWT.NONE);
					tableItem.setText(contents);
				}
			}
		}
		TableColumn[] columns = table.getColumns();
		for (int i = 0; i < columns.length; i++) {
			columns[i].pack();
		}
		validate();
	}

	/**
	 * Does nothing when the new text equals the current cell text, so no command is launched for a
	 * no-op edit.
	 */
	protected void editEntry(int row, int column, String value) {
		String[] values = extractDisplayStrings(row);
		if (values == null) {
			return;
		}
		if (!StringUtil.compare(values[column], value)) {
			AVData data = null;
			if(column == NORMAL_COL){
				String[] normalImgs = ((NavTagImgTableAVData)getDataComponent()).getNormalImgAttrValueList();
				// The list returned by the data object is modified in place and then joined back
				// with "|".
				normalImgs[row] = value;
				// Column to data index: column 1 (normal) uses getDatas()[0] and column 2
				// (selected) uses getDatas()[1].
				data = ((NavTagImgTableAVData)getDataComponent()).getDatas()[column -1];
				data.setValue(createAttrValue(normalImgs));
				data.setValueSpecified(true);
			} else if(column == HIGH_COL){
				String[] selImgs = ((NavTagImgTableAVData)getDataComponent()).getSelImgAttrValueList();
				selImgs[row] = value;
				data = ((NavTagImgTableAVData)getDataComponent()).getDatas()[column -1];
				data.setValue(createAttrValue(selImgs));
				data.setValueSpecified(true);
			}			
			
			// A title-column edit leaves data null, so no command runs and the table is not
			// refreshed.
			if (data != null) {
				((AbstractNavTagAVPage)getPage()).launchCommand(new SimpleAttributeAVCommand(data,
					((AbstractNavTagAVPage) getPage()).getNodeListPicker(getDataComponent())));
				update();
			}
		}
	}

	/**
	 * Validates only the first selected row and column; without a selection nothing is reported.
	 */
	private void validate(){
		int[] rowSelection = getRowSelectionIndex();
		if(rowSelection == null || rowSelection.length <=0){return;}
		int[] colSelection = getColumnSelectionIndex();
		if(colSelection == null || colSelection.length <=0){return;}
		
		int row = rowSelection[0];
		int col = colSelection[0];
		TableItem item = table.getItem(row);
		validateItem(item, col);		
	}
	
	private void validateItem(TableItem item, int col){
		if(item == null) return;
		AVData data = getDataComponent();	
		
		// For the title column the validator is disposed instead of given a value, and its status
		// is still reported below.
		if(col <= TITLE_COL){
			imgValidator.dispose();
		}else{
			String value = item.getText(col);
			imgValidator.setDocUtil(NavTagPropPartsUtil.getSiteDocumentUtil(data));
			imgValidator.setValue(value);			
		}		
		NavTagPropPartsUtil.reportStatus(data, imgValidator);
	}
	
	/**
	 * Builds the commands but does not launch them; the caller must run the returned list. A null
	 * list leaves that attribute untouched, so the result holds zero, one or two commands.
	 */
	public List createChangeImgCommand(List normalImg, List highImg) {
		List cmdList = new ArrayList();
		if(normalImg != null){
			AVData imgData = ((NavTagImgTableAVData) getDataComponent()).getDatas()[NORMAL_COL - 1];
			// The AVData value is set immediately, before any returned command executes.
			imgData.setValue(createAttrValue(normalImg.toArray()));
			imgData.setValueSpecified(true);
			Command cmd = new SimpleAttributeAVCommand(imgData, ((AbstractNavTagAVPage) getPage()).getNodeListPicker(getDataComponent()));
			cmdList.add(cmd);			
		}
		if(highImg != null){
			AVData imgData = ((NavTagImgTableAVData) getDataComponent()).getDatas()[HIGH_COL - 1];
			imgData.setValue(createAttrValue(highImg.toArray()));
			imgData.setValueSpecified(true);
			Command cmd = new SimpleAttributeAVCommand(imgData, ((AbstractNavTagAVPage) getPage()).getNodeListPicker(getDataComponent()));
			cmdList.add(cmd);			
		}
		update();
		return cmdList;
	}
	
	protected void handleTableSelected(SelectionEvent e) {
		super.handleTableSelected(e);
		validate();
	}

	/**
	 * Needs a selected row; without one it returns null. Slot 0 stays null, so the title column
	 * gets no editor.
	 */
	protected CellEditor[] getCellEditors() {
		int[] rowSelection = getRowSelectionIndex();
		if (rowSelection != null && rowSelection.length >= 1) {
			int row = rowSelection[0];
			if (row >= 0) {
				if (cellEditors != null) {
					disposeCellEditors();
				}
				DocumentUtil docUtil = NavTagPropPartsUtil
						.getDocumentUtil(getDataComponent());
				cellEditors = new CellEditor[3];
				cellEditors[0] = null;
				cellEditors[1] = new FileSelectionDialogCellEditor(table,
						docUtil, targetTag, normalAttrName, 2);
				cellEditors[2] = new FileSelectionDialogCellEditor(table,
						docUtil, targetTag, selAttrName, 2);
				return cellEditors;
			}
		}
		return null;
	}

	protected String[] getColumnNames() {
		return columnName;
	}

	/**
	 * @return table カラム名を返す。
	 */
	public String getNormalValue() {
		// Reads column header text, not a cell value.
		return table.getColumn(NORMAL_COL).getText();
	}

	/**
	 * @return table カラム名を返す。
	 */
	public String getSelValue() {
		return table.getColumn(HIGH_COL).getText();
	}


	protected boolean isLinesVisible() {
		return true;
	}

	protected int getRowsSize() {
		return -1;
	}
}
