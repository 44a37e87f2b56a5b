/*
 * Sets up a SidesPage for the border width: the shorthand group is a multi-field number group for
 * border-width, and createSide gives each side a single number field.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * The style properties dialog's page of border-width and its four sides.
 */
public class BorderWidthPage extends SidesPage {

	public BorderWidthPage(ICSS2Properties properties) {
		super(ResourceHandler.Category_BorderWidth, properties, new NumberMultiFieldGroup(PropCMProperty.getInstanceOf("border-width")), "border", "width"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Called for each side's property; it returns a NumberFieldGroup bound to that side.
	 */
	CSSFieldGroup createSide(PropCMProperty side) {
		return new NumberFieldGroup(side);
	}
}
