/*
 * Undoable command that sets the integer transaction timeout of a server configuration, saving the
 * previous timeout in execute for undo.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for changing the transaction timeout
 *
 */
public class SetTransactionTimeoutCommand
	extends ConfigurationCommand
{
	protected int transactionTimeout;
	protected int oldTransactionTimeout;

	public SetTransactionTimeoutCommand(WASServerConfiguration config, int curTransactionTimeout) {
		super(
			config,
			WebSphereCorePlugin.getResourceStr(
				"L-SetTransactionTimeoutCommandLabel",
				new StringBuffer().append(curTransactionTimeout).toString() )); //$NON-NLS-1$
		transactionTimeout = curTransactionTimeout;
	}

	public void execute() {
		oldTransactionTimeout = config.getTransactionTimeout();
		config.setTransactionTimeout(transactionTimeout);
	}

	public void undo() {
		config.setTransactionTimeout(oldTransactionTimeout);
	}

}
