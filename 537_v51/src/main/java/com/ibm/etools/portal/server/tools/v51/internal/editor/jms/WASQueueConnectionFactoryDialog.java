/*
 * Subclass of the same-named queue connection factory dialog in the websphere tools editor jms
 * package; it adds no behavior of its own.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor.jms;

import com.ibm.ejs.models.base.resources.jms.internalmessaging.WASQueueConnectionFactory;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

import org.eclipse.swt.widgets.Shell;

public class WASQueueConnectionFactoryDialog extends
		com.ibm.etools.websphere.tools.v51.internal.editor.jms.WASQueueConnectionFactoryDialog
{

	/**
	 * Passes the shell, factory and configuration model unchanged to the inherited dialog.
	 */
	public WASQueueConnectionFactoryDialog(Shell parentShell, WASQueueConnectionFactory newFactory,WASConfigurationModel configModel)
	{
		super(parentShell, newFactory, configModel);
	}

}
