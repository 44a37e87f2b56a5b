package com.ibm.etools.webtools.flatui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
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
}
