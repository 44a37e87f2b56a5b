/*
 * Subclass of the same-named topic dialog in the websphere tools editor jms package, with no added
 * behavior.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopic;

import org.eclipse.swt.widgets.Shell;

public class WASTopicDialog extends
		com.ibm.etools.websphere.tools.v51.internal.editor.jms.WASTopicDialog
{

	/**
	 * Forwards the shell and topic unchanged to the parent dialog.
	 */
	public WASTopicDialog(Shell parentShell, WASTopic newDestination)
	{
		super(parentShell, newDestination);		
	}

}
