package com.ibm.etools.sfm.mapping.ui.bidi;

import com.ibm.editors.swt.VisualText;

import org.eclipse.swt.widgets.Composite;

/**
 * The text field the mapping property sections use for a value when Bidi support is enabled: a text
 * that shows Bidi text in visual order.
 */
public class VisualTextExtension extends VisualText {

	public VisualTextExtension(Composite parent, int style) {
		super(parent, style);
	}
}
