/*
 * Subclass of the same-named topic connection factory dialog in the websphere tools editor jms
 * package; it adds no behavior of its own.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASTopicConnectionFactory;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

import org.eclipse.swt.widgets.Shell;

public class WASTopicConnectionFactoryDialog extends
		com.ibm.etools.websphere.tools.v51.internal.editor.jms.WASTopicConnectionFactoryDialog
{

	/**
	 * Passes the shell, factory and configuration model unchanged to the inherited dialog.
	 */
	public WASTopicConnectionFactoryDialog(Shell parentShell, WASTopicConnectionFactory newFactory,WASConfigurationModel configModel)
	{
		super(parentShell, newFactory, configModel);
		
	}

}
