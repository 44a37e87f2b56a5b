/*
 * Stops the SSH daemon, reusing the start action's stored selection, shell and runCommand handling
 * and only swapping in the ENDTCPSVR command.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.rse.core.subsystems.ISubSystem;

public class QSYSSSHDaemonStopAction extends QSYSSSHDaemonStartAction 
{		
	public static final String copyright = "(c) Copyright Example Corporation 2002, 2017."; //$NON-NLS-1$
	
	public void run(IAction arg0) {			
			if (selection.getFirstElement() instanceof ISubSystem)
			{
			ISubSystem subsystem = (ISubSystem)selection.getFirstElement();
			runCommand(subsystem, "ENDTCPSVR SERVER(*SSHD)");
			
			}
		}
	
}
