package com.ibm.etools.mfseditor.ui.properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertyConstants;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Own gap: a property section of one labelled combo box; subclasses give the label, the choices and the
 * element's value, which the combo shows when the section is refreshed.
 */
public abstract class AbstractComboBoxSection extends AbstractSection {

	protected CCombo combo;

	public void createControls(Composite parent, TabbedPropertySheetPage page) {
		super.createControls(parent, page);
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		combo = getWidgetFactory().createCCombo(composite, SWT.NONE);
		getWidgetFactory().createCLabel(composite, getLabelString());
		FormData data = new FormData();
		data.left = new FormAttachment(0, STANDARD_LABEL_WIDTH);
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, ITabbedPropertyConstants.VSPACE);
		combo.setLayoutData(data);
	}

	public void refresh() {
		if (combo == null || combo.isDisposed())
			return;
		String[] values = getComboValues();
		combo.setItems(values == null ? new String[0] : values);
		String value = getValue();
		combo.setText(value == null ? "" : value); //$NON-NLS-1$
	}

	/** The choices of the combo. */
	protected abstract String[] getComboValues();

	/** The label before the combo. */
	protected abstract String getLabelString();

	/** The element's value. */
	protected abstract String getValue();
}
