package com.ibm.etools.subuilder.editor;

import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The widget factory of the routine editor's form pages: the form toolkit's widgets plus the combos and groups
 * the pages use, all in the form's colours.
 */
public class RLRoutineEditWidgetFactory extends FormToolkit {

	public RLRoutineEditWidgetFactory() {
		super(Display.getDefault());
	}

	public CCombo createCombo(Composite parent, int style) {
		CCombo combo = new CCombo(parent, style | getBorderStyle());
		adapt(combo);
		return combo;
	}

	public Group createGroup(Composite parent, String text, int style) {
		Group group = new Group(parent, style);
		group.setText(text);
		adapt(group);
		return group;
	}

	/** Sets the form colours back to the system's list colours. */
	public void resetColor() {
		Display display = getColors().getDisplay();
		getColors().setBackground(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		getColors().setForeground(display.getSystemColor(SWT.COLOR_LIST_FOREGROUND));
	}

	/** Takes the hyperlink colours from the current JFace preferences. */
	public void updateHyperlinkColors() {
		Display display = getColors().getDisplay();
		getHyperlinkGroup().setForeground(JFaceColors.getHyperlinkText(display));
		getHyperlinkGroup().setActiveForeground(JFaceColors.getActiveHyperlinkText(display));
	}
}
