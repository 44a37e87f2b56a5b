/*
 * Sets up a SidesPage for the border style: the shorthand group is a multi-field select group for
 * border-style, and createSide gives each side a single select field.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * The style properties dialog's page of border-style and its four sides.
 */
public class BorderStylePage extends SidesPage {

	public BorderStylePage(ICSS2Properties properties) {
		super(ResourceHandler.Category_BorderStyle, properties, new SelectMultiFieldGroup(PropCMProperty.getInstanceOf("border-style")), "border", "style"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Called for each side's property; it returns a SelectFieldGroup bound to that side.
	 */
	CSSFieldGroup createSide(PropCMProperty side) {
		return new SelectFieldGroup(side);
	}
}
