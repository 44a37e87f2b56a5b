package com.ibm.etools.wcg.ui.wizards;

import java.util.Map;

import com.ibm.etools.wcg.core.datamodel.Pattern.Property;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels of the pattern property tables: rows are map entries (Property to value); the first
 * column shows the property's name, the second its value.
 */
class PropertiesLabelProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		Map.Entry<?, ?> entry = (Map.Entry<?, ?>) element;
		switch (columnIndex) {
		case 0:
			return ((Property) entry.getKey()).getName();
		case 1:
			return (String) entry.getValue();
		}
		return null;
	}
}
