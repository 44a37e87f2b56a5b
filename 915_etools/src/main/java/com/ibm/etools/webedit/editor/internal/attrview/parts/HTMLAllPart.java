/*
 * Shows every attribute of the selected nodes as a two-column name/value table in which only the
 * value can be changed. The add-entry and button hooks are empty, and the add and delete context
 * menus are turned off, so the part offers no way to add or remove rows. When a row is edited,
 * getCellEditors picks an editor for the value cell from the row's AllAttributesItem. editEntry
 * then turns a changed value into an AllAttributesCommand that runs through the HTMLPage.
 * getDocument and getDocumentUtil derive the document helper that the dialog editors need from the
 * current node selection.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.AllAttributesItem;
import com.ibm.etools.webedit.editor.internal.attrview.ColorCellEditor;
import com.ibm.etools.webedit.editor.internal.attrview.FileTypeInfo;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.commands.AllAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

public class HTMLAllPart extends com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart {

	private static final String TABLE_TITLE = ResourceHandler._UI_HAP_0;
	private static final String NAME = ResourceHandler._UI_HAP_1;
	private static final String VALUE = ResourceHandler._UI_HAP_2;
	private static final String MENU_VALUE = ResourceHandler._UI_HAP_3;

	private static final String[] COLUMNS = { NAME, VALUE };

	private static final String[] MENU_COLUMNS = { MENU_VALUE };


	public HTMLAllPart(AVData data, Composite composite) {
		super(data, composite, TABLE_TITLE, false, true, false);
	}

	protected void addEntry(String[] values) {
		return;
	}

	protected void createButtons() {
	}

	protected void enableButtons() {
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}

	protected int[] getColumnSizes() {
		// Every column gets 100 except the second one, the value column, which gets 150; with two
		// columns this yields {100, 150}.
		int[] sizes = new int[getColumnCountDef()];
		for (int i = 0; i < sizes.length; i++) {
			sizes[i] = 100;
			if (i == 1) {
				sizes[i] = 150;
			}
		}
		return sizes;
	}

	protected String[] getMenuColumnNames() {
		return MENU_COLUMNS;
	}

	protected int getRowsSize() {
		return -1;
	}

	protected boolean needAddContextMenu() {
		return false;
	}

	protected boolean needDeleteContextMenu() {
		return false;
	}

	/**
	 * <p>
	 * ドキュメントを返します。
	 * </p>
	 * 
	 * @return ドキュメント
	 */
	protected Document getDocument() {
		// The result is null when there is no data component or when its selection is not a
		// NodeSelection.
		AVData data = getDataComponent();
		if (data != null) {
			AVSelection selection = data.getSelection();
			if (selection != null && selection instanceof NodeSelection) {
				return ((NodeSelection) selection).getDocument();
			}
		}
		return null;
	}

	/**
	 * <p>
	 * ドキュメントユーティリティを返します。
	 * </p>
	 * 
	 * @return ドキュメントユーティリティ
	 */
	protected DocumentUtil getDocumentUtil() {
		Document document = getDocument();
		// Only an IDOMDocument carries the model the factory needs; otherwise null is returned,
		// and the dialog editors below are constructed with that null.
		if (document != null && document instanceof IDOMDocument) {
			return DocumentUtilFactory.create(((IDOMDocument) document).getModel(), SubModelContextUtil
					.getSubModelContext(getDataComponent()));
		}
		return null;
	}

	public void doEdit(int row) {
		// The row index is shifted by one before it reaches the inherited edit, so row 0 here is
		// handed on as row 1.
		super.doEdit(row + 1);
	}

	/**
	 * 選択行の属性に応じたCellEditorを値カラム用に作成して返します。
	 */
	protected CellEditor[] getCellEditors() {
 
		// Without a selected row there is nothing to edit, so null is returned and no editors are
		// built.
		int[] rowSelection = getRowSelectionIndex();
		if (rowSelection == null || rowSelection.length < 1 || rowSelection[0] < 0)
			return null;

		// Editors are rebuilt for each selection, so the previous set is disposed first to free
		// its controls.
		if (cellEditors != null)
			disposeCellEditors();

		cellEditors = new CellEditor[2];
		// The name column gets no editor, which keeps attribute names read-only here, as editEntry
		// also does.
		cellEditors[0] = null;

	
		// Index 1 is the value column; items[1] holds the AllAttributesItem that describes how its
		// value may be chosen.
		int i = 1;
		AVValueItem[] items = getRowItems(rowSelection[0]);

		if (items != null && i < items.length && items[i] instanceof AllAttributesItem) {
			AllAttributesItem allItems = (AllAttributesItem) items[i];
			// The checks run in this order and the first match wins: an enumerated list of values,
			// a file reference, a color, a bean class, a tag library, a class, and last a style
			// attribute recognised by the name in items[0].
			if (allItems.getItems() != null) {
				
			
				AVValueItem[] selectionItems = allItems.getItems();
			
				cellEditors[i] = new ComboBoxCellEditor(table, AVValueItemUtil.getDisplayStrings(selectionItems)) {
					protected Object doGetValue() {
						CCombo comboBox = (CCombo) getControl();
						// An index of -1 means the user typed free text rather than picking an
						// entry, so the typed text is returned as it is.
						int index = comboBox.getSelectionIndex();
						if (index == -1)
							return comboBox.getText();
						return comboBox.getItem(index);
					}

					protected void doSetValue(Object value) {
						if (value instanceof String) {
							int index = -1;
							// The first item that matches the string supplies the index; if none
							// matches, the method returns early and the combo keeps its current
							// selection.
							for (int i = 0; i < selectionItems.length; i++) {
								if (selectionItems[i].matches((String) value)) {
									index = i;
									break;
								}
							}
							if (index != -1)
								super.doSetValue(new Integer(index));
							return;
						}
						// Non-string values go to the inherited handling, which expects an Integer
						// index.
						super.doSetValue(value);
					}
				};
			} else if (allItems.getFileTypeInfo() != null) {

				FileTypeInfo fileTypeInfo = allItems.getFileTypeInfo();
				cellEditors[i] = new FileSelectionDialogCellEditor(table, getDocumentUtil(), fileTypeInfo.getTagName(), fileTypeInfo.getAttributeName(), fileTypeInfo.getFileType());
			} else if (allItems.isColorAttribute()) {
				cellEditors[i] = new ColorCellEditor(table, new HTMLColorProvider(), getDocumentUtil());
			} else if (allItems.isBeanClassAttribute()) {
				cellEditors[i] = new SelectBeanClassDialogCellEditor(table, getDocumentUtil());
			} else if (allItems.isTagLibraryAttribute()) {
				cellEditors[i] = new SelectTagLibraryDialogCellEditor(table, getDocumentUtil());
			} else if (allItems.isClassAttribute()) {
				cellEditors[i] = new ClassDialogCellEditor(table, SubModelContextUtil.getHTMLEditDomain(getDataComponent()));
			} else if (((AllAttributesItem) items[0]).getValue() != null
					&& ((AllAttributesItem) items[0]).getValue().equals("style")) {
				cellEditors[i] = new StyleDialogCellEditor(table, getDocumentUtil(),
					allItems.getNodeList(), getDataComponent().getSelection().getEditorContextProvider());
			}
		}
		// Any attribute without a special editor falls back to plain text editing; color and
		// text-button editors get the value column title as their accessible name.
		if (cellEditors[i] == null) {
			cellEditors[i] = new TextCellEditor(table);
		} else if (cellEditors[i] instanceof ColorCellEditor) {
			((ColorCellEditor) cellEditors[1]).setAccessibleName(VALUE);
		} else if (cellEditors[i] instanceof TextButtonCellEditor) {
			((TextButtonCellEditor) cellEditors[i]).setAccessibleName(VALUE);
		}
		 
		return cellEditors;
 
	}
	

	/**
	 * 2カラム目（値）への変更のみをサポートします。
	 */
	protected void editEntry(int row, int column, String value) {

		// values holds the row's current display strings, so an unchanged value or an edit to the
		// name column ends without running a command.
		String[] values = extractDisplayStrings(row);
		if (values == null)
			return;

		// 同じ値か
		if (StringUtil.compare(values[column], value))
			return;
		if (column == 0)
			return; // 属性名の変更は不可
		if (column == 1) {
			AVValueItem[] items = getRowItems(row);
			// items[0] supplies both the node list and the attribute name; the command applies the
			// new value to those nodes and runs through the page.
			if (items != null && items.length > 0 && items[0] != null)
				((HTMLPage) getPage()).launchCommand(new AllAttributesCommand(getDataComponent(),
						((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), ((AllAttributesItem) items[0]).getNodeList(), items[0].getValue(), value));

		}
	}

}
