/*
 * Internal-package StylePart that passes data, parent and title straight to its public superclass
 * and adds nothing.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

public class StylePart extends com.ibm.etools.webedit.editor.attrview.parts.StylePart {

	public StylePart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}
}
