package com.ibm.etools.msg.editor.viewers.elements;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Interface for different kinds of elements that have an Occurs table column
 * implemented using a text box
 */
public interface ITableColumnOccursProvider {
	
	/**
	 * Min and max occurs each have their own editor, value and modify method, which are used in
	 * pairs.
	 */
	static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * @return the appropriate controller which can be used in a table cell editor
	 */
	public CellEditor getMinOccursCellEditor(Composite parent);
	
	/**
	 * @return the appropriate type of value needed by the CellEditor of the 
	 * minOccurs column 
	 */
	public Object getCellEditorMinOccursValue();
	
	/**
	 * @return the appropriate controller which can be used in a table cell editor
	 */
	public CellEditor getMaxOccursCellEditor(Composite parent);
	
	/**
	 * @return the appropriate type of value needed by the CellEditor of the 
	 * maxOccurs column 
	 */
	public Object getCellEditorMaxOccursValue();
	
	/**
	 * @param value the integer or boolean value used to modify the minOccurs parameter of the particle. 
	 */ 
	public void modifyTableMinOccursValue(Object value);
	/**
	 * @param value the integer or boolean value used to modify the maxOccurs parameter of the particle. 
	 */
	public void modifyTableMaxOccursValue(Object value);	
}
