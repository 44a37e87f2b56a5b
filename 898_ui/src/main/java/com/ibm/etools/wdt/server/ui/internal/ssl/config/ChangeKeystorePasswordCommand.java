/*
 * Server editor command that sets the keystore password through the working copy's WDTServer
 * adapter and can undo the change. The execute method stores the current password before writing
 * the new one, and undo writes the stored value back. Both methods do nothing when no adapter is
 * found.
 */
package com.ibm.etools.wdt.server.ui.internal.ssl.config;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

import com.ibm.etools.wdt.server.core.WDTServer;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

/**
 * Sets the password of the keystore the server trusts (a server attribute); undo puts the
 * previous password back.
 */
public class ChangeKeystorePasswordCommand extends ServerCommand {

	private final String password;
	/**
	 * Set only by execute and null until then, so calling undo before execute changes nothing.
	 */
	private String oldPassword;

	public ChangeKeystorePasswordCommand(IServerWorkingCopy server, String password) {
		super(server, Messages.WDTServerSSLEditorSection_5);
		this.password = password;
	}

	private WDTServer getWDTServer() {
		// A null working copy or a missing adapter gives null, which both execute and undo check.
		return server == null ? null : (WDTServer) server.loadAdapter(WDTServer.class, null);
	}

	public void execute() {
		WDTServer wdtServer = getWDTServer();
		if (wdtServer == null)
			return;
		oldPassword = wdtServer.getWDTServerKeystorePassword();
		wdtServer.setWDTServerKeystorePassword(password);
	}

	public void undo() {
		WDTServer wdtServer = getWDTServer();
		// A null previous password is not restored, so the new password remains after undo in that
		// case.
		if (wdtServer != null && oldPassword != null)
			wdtServer.setWDTServerKeystorePassword(oldPassword);
	}
}
