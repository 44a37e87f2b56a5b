package com.ibm.etools.webtools.flatui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The flat UI widget factory the portlet editor's parts and dialogs create their controls with: the forms toolkit
 * (flat, bordered painting) plus the flat combo box.
 */
public class WidgetFactory extends FormToolkit {

	public WidgetFactory(Display display) {
		super(display);
	}

	public CCombo createCCombo(Composite parent) {
		return createCCombo(parent, SWT.FLAT | SWT.READ_ONLY);
	}

	public CCombo createCCombo(Composite parent, int style) {
		CCombo combo = new CCombo(parent, style);
		adapt(combo, true, false);
		combo.setData(KEY_DRAW_BORDER, TEXT_BORDER);
		return combo;
	}

	/**
	 * Creates the flat header row of a flat table in parent (a grid-layout composite): a container without layout holding
	 * one box per label, the header texts alternating with separators and ending with a filler, so 2n+1 labels for n
	 * headers. MultiColumnResizer places the boxes and sizes the labels; the row is its 15-pixel label height high.
	 */
	public Label[] createFlatHeaderComposite(Composite parent, String[] headers) {
		Composite container = createComposite(parent);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 15;
		container.setLayoutData(gd);
		Label[] labels = new Label[headers.length * 2 + 1];
		for (int i = 0; i < labels.length; i++)
			labels[i] = createLabel(createComposite(container), i % 2 == 0 && i / 2 < headers.length ? headers[i / 2] : ""); //$NON-NLS-1$
		return labels;
	}
}
