/*
 * Sets up a SidesPage for the border color: the shorthand group is a multi-field color group for
 * border-color, and createSide gives each side a single color field.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * The style properties dialog's page of border-color and its four sides.
 */
public class BorderColorPage extends SidesPage {

	public BorderColorPage(ICSS2Properties properties) {
		super(ResourceHandler.Category_BorderColor, properties, new ColorMultiFieldGroup(PropCMProperty.getInstanceOf("border-color")), "border", "color"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Called for each side's property; it returns a ColorFieldGroup bound to that side.
	 */
	CSSFieldGroup createSide(PropCMProperty side) {
		return new ColorFieldGroup(side);
	}
}
