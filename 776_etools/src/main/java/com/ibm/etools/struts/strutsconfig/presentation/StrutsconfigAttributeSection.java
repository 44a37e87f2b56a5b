package com.ibm.etools.struts.strutsconfig.presentation;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Base of the sections that edit the attributes of the element selected in a page's table, one
 * labelled field per attribute in a two-column grid.
 */
public abstract class StrutsconfigAttributeSection extends StrutsconfigSection {

	public StrutsconfigAttributeSection(IStrutsconfigEditorData data) {
		super(data);
	}

	/** A label and, beside it, a text field of the given SWT style. */
	protected Text createText(int style, Composite parent, String label) {
		fWf.createLabel(parent, label);
		return fWf.createText(parent, "", style); //$NON-NLS-1$
	}

	/**
	 * A single-line text field without a label of its own (the caller labels it elsewhere), spanning the given
	 * number of grid columns.
	 */
	protected Text createText(Composite parent, int span) {
		Text text = fWf.createText(parent, "", SWT.SINGLE); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = span;
		text.setLayoutData(data);
		return text;
	}

	/** A label and, beside it, a read-only drop-down. */
	protected CCombo createCombo(Composite parent, String label) {
		fWf.createLabel(parent, label);
		return fWf.createCCombo(parent);
	}

	/** Enables or disables one of the section's fields on its own. */
	protected void setEnabled(Control control, boolean enabled) {
		if (control != null && !control.isDisposed())
			control.setEnabled(enabled);
	}
}
