package com.ibm.msl.mapping.xml.ui.properties;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Stand-in for the mapping engine's "Namespace" property section (com.ibm.msl.mapping, not available):
 * one namespace text field, enabled or not as the model allows.
 */
public class NamespaceSection extends AbstractPropertySection {

	protected Text fNamespace;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage page) {
		super.createControls(parent, page);
		Composite c = getWidgetFactory().createFlatFormComposite(parent);
		c.setLayout(new GridLayout(2, false));
		getWidgetFactory().createLabel(c, "Namespace:"); //$NON-NLS-1$
		fNamespace = getWidgetFactory().createText(c, ""); //$NON-NLS-1$
		fNamespace.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		enableControls(true);
	}

	/** Turns the namespace field on or off. */
	public void enableControls(boolean enablement) {
		if (fNamespace != null) {
			fNamespace.setEditable(enablement);
			fNamespace.setEnabled(enablement);
		}
	}
}
