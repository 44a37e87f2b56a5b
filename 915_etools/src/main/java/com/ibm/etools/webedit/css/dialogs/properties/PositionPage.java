package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * The style properties dialog's page of the positioning (position, offsets, stacking order).
 */
public class PositionPage extends PropertyListPage {

	public PositionPage(ICSS2Properties properties) {
		super(ResourceHandler.Category_Position, properties, new String[] { "position", "top", "right", "bottom", "left", "z-index" }); //$NON-NLS-1$
	}
}
