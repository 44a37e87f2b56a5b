package com.ibm.etools.iwd.ui.internal.server.editor.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

/**
 * Set security user name for the server connection
 *
 */
public class SetSecurityUsernameCommand extends ServerCommand
{
	/**
	 * Although the constructor parameter is named securityPasswd, its value is stored as the user
	 * ID.
	 */
	protected String securityUsername;
	protected String oldSecurityUsername;
	protected IServerWorkingCopy curServer_;
	
	/**
	 * Set the pending security user ID.
	 * @param curServer IServerWorkingCopy Server working copy
	 * @param securityPasswd String Security user ID
	 */
	public SetSecurityUsernameCommand(IServerWorkingCopy curServer, String securityPasswd)
	{
		super(curServer,"");
		
		curServer_ = curServer;
		securityUsername = securityPasswd;
	}
	
	public void execute()
	{
		// An unset user ID reads as an empty string, so undo then writes an empty string back.
		oldSecurityUsername = ((Server) curServer_).getAttribute(
				"securityUserId","");			
		((ServerWorkingCopy) curServer_).setAttribute("securityUserId",
				securityUsername);
	}
	
	public void undo() {
		((ServerWorkingCopy) curServer_).setAttribute("securityUserId",
				oldSecurityUsername);
	}

}
