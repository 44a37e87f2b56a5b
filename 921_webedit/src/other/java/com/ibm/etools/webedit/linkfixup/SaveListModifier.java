/*
 * Lets the save-list table edit only the target name and target location of a SaveListItem,
 * selected by string property keys. The other properties can be read but not changed.
 */
package com.ibm.etools.webedit.linkfixup;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

public class SaveListModifier implements ICellModifier {
	public SaveListModifier()
	{
	}

	public boolean canModify(Object element, String property) {
		// Property strings must match character for character the literals used in getValue and
		// modify. A mismatch makes a column silently read-only.
		if (element instanceof SaveListItem && (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPYTONAME") || property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPYLOC")))
			return true;
		else
			return false;
	}

	/**
	 * Returns the cell's current value for an editor. The COPY property yields a Boolean and the
	 * other properties yield Strings.
	 */
	public Object getValue(Object element, String property) {
		if (element instanceof SaveListItem) {
			SaveListItem e = (SaveListItem)element;
			if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.FILENAME"))
				return e.getFromFileName();
			else if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.CURLOC"))
				return e.getFromFileLocName();
			else if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPY"))
				return new Boolean(e.doCopy());
			else if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPYTONAME"))
				return e.getToFileName();
			else if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPYLOC"))
				return e.getToFileLocName();
		}
		// Non-SaveListItem elements and unrecognised properties both fall through to this literal
		// string.
		return "unknown";
	}

	public void modify(Object element, String property, Object value) {
		// JFace passes the TableItem here rather than the row element that canModify and getValue
		// receive, so the SaveListItem is recovered through getData.
		if (element instanceof TableItem) {
			TableItem item = (TableItem)element;
			Object data = item.getData();
			if (data != null && data instanceof SaveListItem) {
				SaveListItem e = (SaveListItem)data;
				// Only the two properties that canModify allows are written back, and any other
				// property is ignored.
				if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPYTONAME"))
					e.setToFileName((String)value);
				else if (property.equals("com.ibm.iwt.edit.linkfixup.SaveListItem.COPYLOC"))
					e.setToFileLocName((String)value);
			}
		}
	}
}
