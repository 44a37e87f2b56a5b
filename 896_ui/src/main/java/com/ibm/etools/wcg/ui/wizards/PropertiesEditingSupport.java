/*
 * Provides cell editing for one column of a table viewer. Only column 2 gets a text cell editor,
 * and only column 2 reports its cells as editable. Columns 0, 1, 3 and any other index get
 * neither.
 */
package com.ibm.etools.wcg.ui.wizards;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

public class PropertiesEditingSupport extends EditingSupport{

	private CellEditor editor;
	private int column;
	
	public PropertiesEditingSupport(ColumnViewer viewer, int column) {
		super(viewer);
		switch(column){
			case 0:
				
				break;
			case 1:
				break;
			case 2:
				// For column 2 the viewer must be a TableViewer, or this cast throws
				// ClassCastException. The editor is built on that viewer's table.
				editor = new TextCellEditor(((TableViewer)viewer).getTable());
				
				break;
			case 3:
				break;
		}
		
		
		// The column is kept so canEdit can decide per instance. For example, column 2 returns
		// true and column 0 returns false.
		this.column = column;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.EditingSupport#getCellEditor(java.lang.Object)
	 */
	protected CellEditor getCellEditor(Object element) {
		
		return editor;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.EditingSupport#canEdit(java.lang.Object)
	 */
	protected boolean canEdit(Object element) {
		if(column == 2)
			return true;
		else
			return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
	 */
	protected Object getValue(Object element) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.EditingSupport#setValue(java.lang.Object, java.lang.Object)
	 */
	protected void setValue(Object element, Object value) {
		
	}
}
