package com.ibm.etools.qev.view;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import com.ibm.etools.qev.registry.EventCategoryDefinition;
import com.ibm.etools.qev.registry.EventDefinition;

/** Labels of FilterDialog's tree: the display names of categories and events, with the event's icon. */
public class FilterLabelProvider extends LabelProvider {
	public String getText(Object element) {
		if (element instanceof EventCategoryDefinition)
			return ((EventCategoryDefinition) element).getDisplayName();
		if (element instanceof EventDefinition)
			return ((EventDefinition) element).getDisplayName();
		return super.getText(element);
	}

	public Image getImage(Object element) {
		return element instanceof EventDefinition ? ((EventDefinition) element).getSetIcon() : null;
	}
}
