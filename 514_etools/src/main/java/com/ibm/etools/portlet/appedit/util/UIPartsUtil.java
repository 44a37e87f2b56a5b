package com.ibm.etools.portlet.appedit.util;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.presentation.PortletInfoManager;
import com.ibm.etools.portlet.appedit.presentation.common.LangPart;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Thin wrappers over SWT widget creation. A null gridData or layout leaves the widget's layout
 * settings untouched.
 */
public class UIPartsUtil {
	/**
	 * Create Button based on the given parameters. If the given parent is null, return null.
	 * @param text If null is specified, then no text is set to button, otherwise set text 
	 * @param style
	 * @param gridData If null is specified, then no layoutData is set to button, otherwise set gridData
	 * @return
	 */
	public static Button createButton(final Composite parent, final String text, final int style, final GridData gridData) {
		// Only the button helper tolerates a null parent. createComposite passes its parent
		// straight to the constructor.
		if (parent == null)
			return null;
		final Button button = new Button(parent, style);
		if (text != null)
			button.setText(text);
		if (gridData != null)
			button.setLayoutData(gridData);
		return button;
	}
	public static Composite createComposite(final Composite parent, final int style, final GridLayout gridLayout, final GridData gridData) {
		final Composite composite = new Composite(parent, style);
		if (gridLayout != null)
			composite.setLayout(gridLayout);
		if (gridData != null)
			composite.setLayoutData(gridData);
		return composite;
	}
	/**
	 * The flat variant builds the part through the given widget factory and info manager. The
	 * plain one needs only the edit model.
	 */
	public static LangPart createLangFlatPart(final WidgetFactory fWf, final PortletArtifactEdit editModel, final PortletInfoManager manager) {
		return new LangPart(fWf, editModel, manager);
	}
	public static LangPart createLangPart(final PortletArtifactEdit editModel) {
		return new LangPart(editModel);
	}
}
