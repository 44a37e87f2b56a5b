package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

/**
 * Set IWD HTTP operation time out value
 *
 */
public class SetOperationTimeoutCommand extends ServerCommand
{
	protected int operationTimeout_;
	protected int oldOperationTimeout_;
	protected IServerWorkingCopy  curServer_;
	
	/**
	 * Set the pending HTTP operation time out value.
	 * @param curServer IServerWorkingCopy Server working copy
	 * @param newTimeout the pending time out value.
	 */
	public SetOperationTimeoutCommand(
		IServerWorkingCopy curServer, int newTimeout)
	{
		super(curServer,"");
		
		curServer_                 = curServer;
		operationTimeout_      = newTimeout;
	}
	
	public void execute()
	{
		// The earlier timeout is read at execute time so undo restores the value just replaced; an
		// unset attribute reads as 0.
		oldOperationTimeout_ =
			((Server) curServer_).getAttribute("httpOperationTimeout", 0);
		((ServerWorkingCopy) curServer_).setAttribute("httpOperationTimeout",
			operationTimeout_);
	}
	
	public void undo() {
		((ServerWorkingCopy) curServer_).setAttribute("httpOperationTimeout",
				oldOperationTimeout_);
	}

}
