/*
 * Edits a list of jsp:setProperty elements as a two-column table of property and value. setList or
 * updateList hands in the elements, and initTable turns each into a row and keeps its data under
 * IE_DATA. getList builds fresh jsp:setProperty elements from the rows and carries that data back.
 * setDocumentUtil and setClassName must both be set for the property column to offer a drop-down
 * of the class's writable properties; otherwise the base class's editor is used.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.bean.BeanInformation;
import com.ibm.etools.webedit.bean.BeanProperty;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * Table editor of the jsp:setProperty elements of the Insert JSP Bean dialog: a row per property
 * (property, value); the property column offers the writable properties of the bean's class.
 */
public class SetPropertyListEditor extends AbstractTableEditor {
	private DocumentUtil docUtil;
	private String className;

	public SetPropertyListEditor(IPartContainer container) {
		super(container);
		opEditName = ResourceHandler.UI_INSDLG_SetPropertyListEditor_Edit__Name_1;
		opEditValue = ResourceHandler.UI_INSDLG_SetPropertyListEditor_Edit__Property_2;
		opMoveUp = ResourceHandler.UI_INSDLG_SetPropertyListEditor__Up_3;
		opMoveDown = ResourceHandler.UI_INSDLG_SetPropertyListEditor__Down_4;
		opDelete = ResourceHandler.UI_INSDLG_SetPropertyListEditor__Remove_5;
		opNew = ResourceHandler.UI_INSDLG_SetPropertyListEditor__Add_6;
		listTitle = ResourceHandler.UI_INSDLG_JSPBeanSetPropertyPage__Properties__2;
	}

	public void setDocumentUtil(DocumentUtil docUtil) {
		this.docUtil = docUtil;
	}

	/** The bean's class: its writable properties are offered for the property column. */
	public void setClassName(String className) {
		this.className = className;
		// Dropping the cached column-0 editor makes the next getCellEditor build a new drop-down
		// for the new class.
		if (editors != null && editors[0] != null) {
			editors[0].dispose();
			editors[0] = null;
		}
	}

	public void setList(Iterator iter) {
		initialData = iter;
	}

	/** Shows the given setProperty elements instead of the table's rows. */
	public void updateList(Iterator iter) {
		// Before the table exists, or after it is disposed, the elements are only stored.
		if (dataTable == null || dataTable.isDisposed()) {
			setList(iter);
			return;
		}
		dataTable.removeAll();
		// initTable consumes the iterator, so each iterator fills the table once.
		initialData = iter;
		initTable();
	}

	public Composite createArea(Composite parent) {
		columnWidths = new int[] { convertHorizontalDLUsToPixels(100), convertHorizontalDLUsToPixels(100) };
		columnTitles = new String[] { "property", "value" }; //$NON-NLS-1$ //$NON-NLS-2$
		return super.createArea(parent);
	}

	protected void initTable() {
		// Without elements the table stays as it is.
		if (initialData == null)
			return;
		while (initialData.hasNext()) {
			IInsertElement ie = (IInsertElement) initialData.next();
			TableItem ti = new TableItem(dataTable, SWT.NONE);
			ti.setText(new String[] { text(ie.getAttribute("property")), text(ie.getAttribute("value")) }); //$NON-NLS-1$ //$NON-NLS-2$
			// The element's data rides along with the row so getList can hand it back.
			ti.setData(IE_DATA, ie.getData());
		}
	}

	private static String text(String s) {
		return s == null ? "" : s; //$NON-NLS-1$
	}

	protected CellEditor getCellEditor(int column) {
		// A drop-down is built only for column 0 and only when none is cached; an empty or unknown
		// class, or one with no writable properties, falls back to the base editor.
		String[] properties = column == 0 && (editors == null || editors[0] == null) ? writableProperties() : null;
		if (properties == null || properties.length == 0)
			return super.getCellEditor(column);
		ComboBoxCellEditor editor = new ComboBoxCellEditor(dataTable, properties) {
			// Returning and taking the combo text, instead of the default item index, lets a
			// property name outside the list be typed and kept.
			protected Object doGetValue() {
				return ((CCombo) getControl()).getText();
			}

			protected void doSetValue(Object value) {
				((CCombo) getControl()).setText(String.valueOf(value));
			}
		};
		// writableProperties allocated editors before it could return a non-empty array, so this
		// slot exists.
		editors[0] = editor;
		return editor;
	}

	private String[] writableProperties() {
		if (className == null || className.length() == 0 || docUtil == null || docUtil.getBeanUtil() == null)
			return null;
		// Allocated with editorsNum slots so getCellEditor can cache its editor in slot 0.
		if (editors == null)
			editors = new CellEditor[editorsNum];
		BeanInformation info = docUtil.getBeanUtil().getBeanInfo(className);
		if (info == null)
			return null;
		List names = new ArrayList();
		for (int i = 0; i < info.getPropertySize(); i++) {
			BeanProperty property = info.getProperty(i);
			// Only properties with a write method are offered, since jsp:setProperty sets them.
			if (property.getWriteMethod() != null)
				names.add(property.getName());
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/** The rows as jsp:setProperty elements; empty cells are left out. */
	public Iterator getList() {
		// Reads the live table, so it must be called while the table exists.
		TableItem[] items = dataTable.getItems();
		List list = new ArrayList(items.length);
		for (int i = 0; i < items.length; i++) {
			InsertElementImpl ie = new InsertElementImpl("jsp:setProperty"); //$NON-NLS-1$
			// An empty cell adds no attribute, so a row with both cells empty yields a
			// jsp:setProperty without attributes.
			if (items[i].getText(0).length() > 0)
				ie.pushAttribute("property", items[i].getText(0)); //$NON-NLS-1$
			if (items[i].getText(1).length() > 0)
				ie.pushAttribute("value", items[i].getText(1)); //$NON-NLS-1$
			ie.setData(items[i].getData(IE_DATA));
			list.add(ie);
		}
		return list.iterator();
	}
}
