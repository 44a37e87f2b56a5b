package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

/**
 * Set flag for Application start on publish
 * 
 * 
 */
public class SetStartApplicationInPublishCommand extends ServerCommand {

	protected boolean startApp_;
	protected boolean oldStartApp_;
	protected IServerWorkingCopy curServer_;

	/**
	 * Set the pending start application on publish.
	 * 
	 * @param curServer
	 *            IServerWorkingCopy Server working copy
	 * @param startApp
	 *            boolean Flag to start application on publish
	 */
	public SetStartApplicationInPublishCommand(IServerWorkingCopy curServer,
			boolean startApp) {
		super(curServer, "");

		curServer_ = curServer;
		startApp_ = startApp;
	}

	/**
	 * The old flag is read just before the write; an unset flag reads as false, which undo then
	 * stores explicitly.
	 */
	public void execute() {
		oldStartApp_ = ((Server) curServer_).getAttribute(
				"startAppInPublish", false);
		((ServerWorkingCopy) curServer_).setAttribute("startAppInPublish",
				startApp_);
	}

	public void undo() {
		((ServerWorkingCopy) curServer_).setAttribute("startAppInPublish",
				oldStartApp_);
	}

}
