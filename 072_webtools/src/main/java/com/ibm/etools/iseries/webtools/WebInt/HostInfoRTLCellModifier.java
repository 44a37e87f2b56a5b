package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Vector;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * methods to support modification of cells.
 * Binds the table rows to the elements of the input Vector.
 *
 */

class HostInfoRTLCellModifier implements ICellModifier {
	
	protected TableViewer _tvRTL = null; 
	/**
	 * Shared with the viewer's input, so setElementAt here changes the same list the table shows
	 * and the viewer edits.
	 */
	protected Vector _vLibList;
	
    /**
     * Modifier constructor. Maintain a reference to the viewer and the
     * input Vector.
     */
	public HostInfoRTLCellModifier(TableViewer tv, Vector v) {
		_tvRTL = tv;
		_vLibList = v;
	}
	
	public void setLibaryList(Vector v) {
		_vLibList = v;
	}
	
    /**
     * Every cell can be modified.
     */
	public boolean canModify( Object e, String property) {
		return true;
	}
	
	/**
	 * Returns the element itself when it is a String; any other element yields a fixed message
	 * instead of a value.
	 */
	public Object getValue(Object elem, String property) {
		
		if (elem instanceof String) {
			return ((String)elem);
		} else {
			return "ERROR: Input element is not a String object";
		}
	}
	
    /**
     * Modify the value of element. property will be one of the strings
     * maintained in the table viewer for column level property identification.
     * Value is the value to be used in the modification.
     */
	public void modify(Object _elem, String property, Object value) {
		// The element is treated as a TableItem and its row index in the table is used as the
		// Vector index, so rows and Vector entries must stay in the same order.
		if (_elem != null && value instanceof String) {
		
			TableItem 	trgt = (TableItem) _elem;
			Table t = _tvRTL.getTable();
			int i = t.indexOf(trgt);
			// indexOf gives -1 when the item is no longer in the table; the edit is then dropped.
			if(i > -1){
				_vLibList.setElementAt(value, i);
				_tvRTL.refresh();
			}
		}
	}
}
