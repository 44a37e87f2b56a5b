package com.ibm.etools.msg.editor.viewers.elements;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Type column counterpart to the name and occurs providers; the editor, value and modify method
 * work as a set.
 */
public interface ITableColumnTypeProvider {
	
	static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * @return the appropriate controller which can be used in a table cell editor
	 */
	public CellEditor getTypeCellEditor(Composite parent);
	
	/**
	 * @return the appropriate type of value needed by the CellEditor of the 
	 * type column 
	 */
	public Object getCellEditorTypeValue();	
	/**
	 * @param value the value used to modify the type of the element. 
	 */
	public void modifyTableTypeValue(Object value);
}
