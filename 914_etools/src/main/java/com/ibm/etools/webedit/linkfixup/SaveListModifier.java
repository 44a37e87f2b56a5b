package com.ibm.etools.webedit.linkfixup;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * This class implements a cell modifier to check a row item
 */
public class SaveListModifier implements ICellModifier {
	/**
	 * Returns whether the item can be modified
	 * @param element the item to be modified
	 * @param property the property to edit
	 */
	public boolean canModify(Object element, String property) {
		// Only the target name and target location columns are editable
		if ((element instanceof SaveListItem) &&
			(property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPYTONAME") || (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPYLOC"))))
			return true;
		// The copy flag, source name and source location columns stay read-only, so modify only
		// needs to handle the two editable properties.
		return false;
	}
	/**
	 * Returns the value for the property
	 * @param element the item to be modified
	 * @param property the property to edit
	 */
	public Object getValue(Object element, String property) {
		if (element instanceof SaveListItem) {
			SaveListItem saveItem = (SaveListItem)element;
			if(property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.FILENAME"))
				return saveItem.getFromFileName();
			else if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.CURLOC"))
				return saveItem.getFromFileLocName();
			else if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPY")) 
				return new Boolean(saveItem.doCopy());
			else if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPYTONAME")) 
				return saveItem.getToFileName();
			else if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPYLOC")) 
				return saveItem.getToFileLocName();
		}
		// Falls through to the text "unknown" for any non-SaveListItem element or unlisted
		// property, so callers never receive null.
		return "unknown"; //$NON-NLS-1$
	}
	/**
	 * Process modify request
	 * @param element the item to be modified
	 * @param property the property to edit
	 * @param value the value to set
	 */
	public void modify(Object element, String property, Object value) {
		// JFace passes the TableItem here, not the model, so the SaveListItem is read from its
		// data; canModify and getValue receive the SaveListItem itself.
		if (element instanceof TableItem) {
			TableItem item = (TableItem) element;
			Object data = item.getData();
			if (data != null && data instanceof SaveListItem) {
				SaveListItem saveItem = (SaveListItem) data;
				if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPYTONAME")) {
					// The cast assumes the cell editor for this column returns a String; any other
					// value type throws ClassCastException.
					saveItem.setToFileName((String)value);
				} else if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPYLOC")) {
					saveItem.setToFileLocName((String)value);
				}
			}
		}
	}
}
