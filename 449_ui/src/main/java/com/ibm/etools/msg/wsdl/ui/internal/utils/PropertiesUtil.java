package com.ibm.etools.msg.wsdl.ui.internal.utils;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Helpers for the property sections of the interface editor.
 */
public class PropertiesUtil {

	/**
	 * Creates the top composite of a section in the section's parent, filling the parent; the
	 * section sets its own layout on it.
	 */
	public static Composite getFirstSectionComposit(Composite parent, TabbedPropertySheetWidgetFactory factory) {
		Composite composite = factory.createComposite(parent);
		if (parent.getLayout() instanceof GridLayout)
			composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		return composite;
	}
}
