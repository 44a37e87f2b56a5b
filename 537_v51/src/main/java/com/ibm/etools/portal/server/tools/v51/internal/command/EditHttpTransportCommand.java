/*
 * Replaces the HTTP transport settings at a position. It keeps what editHttpTransport returns so
 * undo can reapply it at that same position.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.util.HttpTransportInfo;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for editing an existing HTTP transport.
 */
public class EditHttpTransportCommand extends ConfigurationCommand {
	protected int index;
	/**
	 * Holds the settings returned by the edit in execute; null before execute runs.
	 */
	protected HttpTransportInfo oldHttpTransportInfo;
	protected HttpTransportInfo httpTransportInfo;

	public EditHttpTransportCommand(WASServerConfiguration configuration,
			int index, HttpTransportInfo curHttpTransportInfo) {
		super(configuration, WebSphereCorePlugin
				.getResourceStr("L-EditHttpTransportCommandLabel"));
		this.index = index;
		this.httpTransportInfo = curHttpTransportInfo;
	}

	public void execute() {
		oldHttpTransportInfo = config.editHttpTransport(index,
				httpTransportInfo);
	}

	public void undo() {
		// Undo goes by index, so it restores the right transport only if the list has not been
		// reordered since execute.
		config.editHttpTransport(index, oldHttpTransportInfo);
	}
}
