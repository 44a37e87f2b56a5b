package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * The style properties dialog's page of the clipping (clip, overflow).
 */
public class ClippingPage extends PropertyListPage {

	public ClippingPage(ICSS2Properties properties) {
		super(ResourceHandler.Category_Clipping, properties, new String[] { "clip", "overflow" }); //$NON-NLS-1$
	}
}
