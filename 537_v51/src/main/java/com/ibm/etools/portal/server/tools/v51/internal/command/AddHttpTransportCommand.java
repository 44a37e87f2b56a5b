/*
 * Undoable command that adds an HTTP transport to the server configuration and, on undo, removes
 * it by the index that addHttpTransport returned.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.HttpTransportInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

public class AddHttpTransportCommand extends ConfigurationCommand {
	protected HttpTransportInfo httpTransportInfo;
	/**
	 * Filled in by execute and read by undo, so undo acts on the added transport only after
	 * execute has run.
	 */
	protected int httpTransportIndex = -1;
	protected int hostAliasIndex = -1;

	public AddHttpTransportCommand(WASServerConfiguration config, HttpTransportInfo curHttpTransportInfo) {
		super(config, WebSphereCorePlugin.getResourceStr("L-AddHttpTransportCommandLabel")); //$NON-NLS-1$
		httpTransportInfo = curHttpTransportInfo;
	}

	public void execute() {
		httpTransportIndex = config.addHttpTransport(httpTransportInfo);
	}

	public void undo() {
		config.removeHttpTransport(httpTransportIndex);
	}
}
