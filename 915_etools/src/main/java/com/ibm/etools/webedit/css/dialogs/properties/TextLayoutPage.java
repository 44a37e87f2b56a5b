package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * The style properties dialog's page of the text layout (alignment, indent, spacing, line height, white space).
 */
public class TextLayoutPage extends PropertyListPage {

	public TextLayoutPage(ICSS2Properties properties) {
		super(ResourceHandler.Category_TextLayout, properties, new String[] { "text-align", "vertical-align", "text-indent", "line-height", "letter-spacing", "word-spacing", "white-space", "direction" }); //$NON-NLS-1$
	}
}
