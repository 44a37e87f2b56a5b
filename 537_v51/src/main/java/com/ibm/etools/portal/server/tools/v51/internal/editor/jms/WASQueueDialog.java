/*
 * Subclass of the same-named queue dialog in the websphere tools editor jms package, adding no
 * behavior.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueue;

import org.eclipse.swt.widgets.Shell;

public class WASQueueDialog extends
		com.ibm.etools.websphere.tools.v51.internal.editor.jms.WASQueueDialog
{

	/**
	 * Forwards the shell, queue and virtual node names unchanged to the parent.
	 */
	public WASQueueDialog(Shell parentShell, WASQueue newDestination,String[] virtualNodes)
	{
		super(parentShell, newDestination,virtualNodes);
	}

}
