/*
 * Stand-in for the maker's z/OS property group UI (com.ibm.ftt.ui.properties), which no registry
 * serves. Only the members the project calls are present.
 */
package com.ibm.ftt.ui.properties.manager;

import com.ibm.ftt.properties.IPropertyGroup;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/** Columns of a property group table: name, then description. */
public class PropertiesManagerLabelProvider extends LabelProvider implements ITableLabelProvider {
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (!(element instanceof IPropertyGroup))
			return getText(element);
		IPropertyGroup group = (IPropertyGroup) element;
		String text = columnIndex == 0 ? group.getName() : group.getDescription();
		return text == null ? "" : text; //$NON-NLS-1$
	}
}
