package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * The style properties dialog's page of the box layout (display, visibility, size).
 */
public class LayoutPage extends PropertyListPage {

	public LayoutPage(ICSS2Properties properties) {
		super(ResourceHandler.Category_Layout, properties, new String[] { "display", "visibility", "width", "height", "min-width", "min-height", "max-width", "max-height" }); //$NON-NLS-1$
	}
}
