package com.ibm.etools.rft.internal.editor;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The form widget factory the first version of the plug-in's editor pages build their controls
 * with: one form toolkit on the workbench display, shared by the pages.
 */
public class FormWidgetFactory extends FormToolkit {

	private static FormWidgetFactory instance;

	protected FormWidgetFactory(Display display) {
		super(display);
	}

	public static synchronized FormWidgetFactory getInstance() {
		if (instance == null) {
			instance = new FormWidgetFactory(Display.getDefault());
		}
		return instance;
	}
}
