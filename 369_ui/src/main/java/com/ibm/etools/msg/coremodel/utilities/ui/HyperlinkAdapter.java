/*
 * Implements IHyperlinkListener with methods that do nothing, so a subclass can override only the
 * link events it handles and inherit empty handling for the rest.
 */
package com.ibm.etools.msg.coremodel.utilities.ui;

import org.eclipse.swt.widgets.Control;

public class HyperlinkAdapter implements IHyperlinkListener {
	
	public static final String copyright = 
		"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use,duplication or" //$NON-NLS-1$
		+ " disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Constructs a new adapter
	 * 
	 */
	public HyperlinkAdapter() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.utilities.ui.IHyperlinkListener#linkActivated(org.eclipse.swt.widgets.Control)
	 */
	public void linkActivated(Control linkLabel) {
		// Activation has no effect here, and the linkLabel argument is ignored.
		return ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.utilities.ui.IHyperlinkListener#linkEntered(org.eclipse.swt.widgets.Control)
	 */
	public void linkEntered(Control linkLabel) {
		// Entering the link is ignored as well.
		return ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.utilities.ui.IHyperlinkListener#linkExited(org.eclipse.swt.widgets.Control)
	 */
	public void linkExited(Control linkLabel) {
		// Leaving the link does nothing either, which completes the three empty callbacks.
		return ;
	}

}
