/*
 * Style attribute part that reuses the web editor's StylePart but creates its browse button as an
 * image button through JsfWidgetUtil.
 */
package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class StylePart extends com.ibm.etools.webedit.editor.attrview.parts.StylePart {

	public StylePart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}

	protected Button createBrowseButton() {
		// Update the button with a forced image
		return JsfWidgetUtil.createImageButton(getWidgetFactory(), getContainer(), "style");
	}
}
