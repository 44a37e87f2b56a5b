package com.ibm.etools.msg.editor.viewers.elements;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Interface for different kinds of elements that have a Name table column
 * implemented using a text box
 */
public interface ITableColumnNameProvider {
	
	/**
	 * Implementors decide through canModifyTreeItemName whether the tree's in-place editor is
	 * allowed.
	 */
	static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * @return the appropriate controller which can be used in a table cell editor
	 */
	public CellEditor getNameCellEditor(Composite parent);		
	
	/** 
	 * @return the appropriate type of value needed by the CellEditor of the 
	 * type column 
	 */
	public Object getCellEditorNameValue();
	
	/**
	 * Modify the IMSGElements Name / Type  
	 * @param the value can be of type String / EObject  
	 */
	public void modifyTableNameValue(Object value);
	
	/**
	 * @return true if the class can modify the Name / Type value from the 
	 * treecell editor
	 */
	public boolean canModifyTreeItemName();	
}
