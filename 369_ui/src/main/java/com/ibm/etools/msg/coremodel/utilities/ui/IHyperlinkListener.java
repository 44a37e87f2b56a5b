/*
 * Declares the callbacks a hyperlink control sends to its listeners; each passes the control
 * itself, so one listener can tell apart several links it is registered on.
 */
package com.ibm.etools.msg.coremodel.utilities.ui;

import org.eclipse.swt.widgets.Control;

/**
 * Listener for an Hyperlink.
 */
public interface IHyperlinkListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	void linkActivated(Control hyperlink);

	void linkEntered(Control hyperlink);

	void linkExited(Control hyperlink);

}
