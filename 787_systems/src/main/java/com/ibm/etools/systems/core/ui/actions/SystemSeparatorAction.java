package com.ibm.etools.systems.core.ui.actions;

import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * An action separator
 */

public class SystemSeparatorAction extends SystemBaseAction
{
	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$
	
	/**
	 * Constructor
	 */
	public SystemSeparatorAction(Shell parent) { 
		// A placeholder label with no image; this action is used only to produce a separator.
		super("_separator_", (ImageDescriptor)null, parent); //$NON-NLS-1$
	}
	
	/**
	 * Override of parent to return a Separator instead.
	 */
	public Separator getSeparator() {
		// A new Separator is returned on each call, so contribution items are never shared between
		// menus.
		return new Separator();
	}
	
}
