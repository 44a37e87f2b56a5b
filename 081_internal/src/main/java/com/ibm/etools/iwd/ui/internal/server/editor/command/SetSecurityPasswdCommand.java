/*
 * Sets the connection password on a server working copy as an undoable command. The value is
 * stored encoded through IWDServerUtil, and the securityPasswdChangeCount attribute tracks how
 * many changes are pending. execute and undo each keep the count in step with the password write:
 * for example, a stored count of 2 becomes 3 after execute, and undo reads 3 and writes 2.
 */
package com.ibm.etools.iwd.ui.internal.server.editor.command;

import com.ibm.etools.iwd.core.internal.server.IWDServer;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

/**
 * Set the security password for the server connection
 *
 */
public class SetSecurityPasswdCommand extends ServerCommand
{
	
	protected String securityPasswd;
	protected String oldSecurityPasswd;
	protected IWDServer curServer_;
	
	private IServerWorkingCopy swc_;
	private int count = 0;

	public SetSecurityPasswdCommand(IServerWorkingCopy swc, IWDServer curServer, String securityPasswd1)
	{
		super(swc,"");
		securityPasswd = securityPasswd1;
		curServer_ = curServer;
		swc_= swc;
	}
	
	public void execute()
	{
		// With no IWDServer, execute returns before anything is read or written, and
		// oldSecurityPasswd stays null.
		if(curServer_ == null)
		{
			return;
		}
		// The stored password is encoded; the previous one is kept decoded for undo
		oldSecurityPasswd = ((Server) swc_).getAttribute("securityPasswd" ,"");
		// An empty stored password is kept as an empty string and is not decoded.
		if (!oldSecurityPasswd.isEmpty()) {
			oldSecurityPasswd = IWDServerUtil.getDecodedPassword(oldSecurityPasswd);
		}
		// A null or empty new password skips encoding and is written unchanged.
		if ((securityPasswd != null) && !securityPasswd.isEmpty()) {
			securityPasswd = IWDServerUtil.getEncodedPassword(securityPasswd); 
		}
		((ServerWorkingCopy) swc_).setAttribute("securityPasswd" ,securityPasswd);			
		// The count is read back from the attribute rather than taken from the field, so it
		// reflects changes made by other commands.
		count = ((Server) swc_).getAttribute("securityPasswdChangeCount", 0);
		((ServerWorkingCopy) swc_).setAttribute("securityPasswdChangeCount", ++count);		
	}
	
	public void undo()
	{
		// The saved previous value is encoded again so the attribute goes back to the encoded form
		// execute found.
		if ((oldSecurityPasswd != null) && !oldSecurityPasswd.isEmpty()) {
			oldSecurityPasswd = IWDServerUtil.getEncodedPassword(oldSecurityPasswd); 
		}
		((ServerWorkingCopy) swc_).setAttribute("securityPasswd" ,oldSecurityPasswd);	
		count = ((Server) swc_).getAttribute("securityPasswdChangeCount", 0);
		((ServerWorkingCopy) swc_).setAttribute("securityPasswdChangeCount", --count);
	}
	
}
