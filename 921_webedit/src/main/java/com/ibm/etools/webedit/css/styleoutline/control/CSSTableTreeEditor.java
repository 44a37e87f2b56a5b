package com.ibm.etools.webedit.css.styleoutline.control;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableItem;

/**
 * Places an SWT TableEditor on the table inside a CSSTableTree, so callers work with
 * CSSTableTreeItem rather than TableItem.
 */
public class CSSTableTreeEditor {

	/**
	 * Specifies how the editor should be aligned relative to the cell.  Valid
	 * values are:
	 *
	 * <ul>
	 * 	<li>SWT.LEFT: Aligns the left edge of the editor's control with the left edge of the cell.</li>
	 * 	<li>SWT.RIGHT: Aligns the right edge of the editor's control with the right edge of the cell.</li>
	 * 	<li>SWT.CENTER: Aligns the editor's control to be centered within the cell horizontally (default).</li>
	 * </ul>
	 */
	public int horizontalAlignment = SWT.CENTER;

	/**
	 * Specifies whether the editor should be sized to use the entire width of the cell (default false).
	 */
	public boolean grabHorizontal = false;

	/**
	 * Specifies the minimum width for the editor's control, in pixels (default 0).
	 */
	public int minimumWidth = 0;

	CSSTableTreeItem item;
	TableEditor editor;

	public CSSTableTreeEditor(CSSTableTree tableTree) {
		editor = new TableEditor(tableTree.getTable());
	}

	/***
	 * Disposes the editor.  The Editor will no longer be usable
	 * after this method has been invoked.
	 */
	public void dispose() {
		editor.dispose();
	}

	/***
	 * Returns the zero based index of the column of the cell being edited
	 * 
	 * @return column the zero based index of the column of the cell being edited
	 */
	public int getColumn() {
		return editor.getColumn();
	}

	/***
	 * Returns the Control that is used to display the editor
	 * 
	 * @return the Control that is used to display the editor
	 */
	public Control getEditor() {
		return editor.getEditor();
	}

	/***
	 * Returns the item that is currently being edited
	 * 
	 * @return the item that is currently being edited
	 */
	public CSSTableTreeItem getItem() {
		return item;
	}

	/***
	 * Sets the Control that is displayed and active for the entry.  Typically,
	 * this is a Text control into which the user types the new value.
	 * 
	 * @param control the Control that is displayed and active for the entry
	 * @param item the item being edited
	 * @param column the column number of the cell being edited
	 */
	public void setEditor(Control control, CSSTableTreeItem item, int column) {
		// A null control clears the underlying editor but leaves item as it was, so getItem()
		// still returns the last edited item.
		if (control == null) {
			editor.setEditor(null, null, -1);
			return;
		}
		this.item = item;
		// item must not be null when control is not null. Its tableItem is the row the control is
		// placed on.
		TableItem tableItem = item.tableItem;
		// The public layout fields are copied only here. Changing them later has no effect until
		// the next setEditor call.
		editor.horizontalAlignment = horizontalAlignment;
		editor.grabHorizontal = grabHorizontal;
		editor.minimumWidth = minimumWidth;
		editor.setEditor(control, tableItem, column);
	}

	/***
	 * Sets the Control that is displayed and active for the entry.  Typically,
	 * this is a Text control into which the user types the new value.
	 * 
	 * This method is a convenience method. It is equivalent to setting the
	 * horizontalAlignment field to a particular value
	 * 
	 * @param control the Control that is displayed and active for the entry
	 * @param item the item being edited
	 * @param column the column number of the cell being edited
	 * @param alignment Specifies how the editor should be aligned relative
	 * 	to the cell for the item.  Valid values are SWT.LEFT, SWT.RIGHT,
	 * SWT.CENTER.
	 */
	public void setEditor(Control control, CSSTableTreeItem item, int column, int alignment) {
		// The alignment is stored in the field, so it also applies to later calls of the
		// three-argument overload.
		horizontalAlignment = alignment;
		setEditor(control, item, column);
	}
}
