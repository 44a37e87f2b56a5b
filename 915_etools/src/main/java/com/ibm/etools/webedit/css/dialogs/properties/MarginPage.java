package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * The style properties dialog's page of margin and its four sides.
 */
public class MarginPage extends SidesPage {

	public MarginPage(ICSS2Properties properties) {
		super(ResourceHandler.Category_Margin, properties, new NumberMultiFieldGroup(PropCMProperty.getInstanceOf("margin")), "margin", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	CSSFieldGroup createSide(PropCMProperty side) {
		return new NumberFieldGroup(side);
	}
}
