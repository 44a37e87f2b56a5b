/*
 * Toggles the communications daemon on and off and keeps the toggle's label in step with the
 * daemon's state. The constructor registers the action as a daemon listener and picks the start or
 * stop label from the auto-start setting and the running state. Both label methods set the static
 * ISSTARTED flag and ask the workbench command service to refresh elements of the daemon handler
 * command. run starts or stops the daemon, and daemonStateChanged maps event states to labels.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.api.SystemCommunicationsDaemon;
import com.ibm.etools.iseries.subsystems.qsys.comm.ISystemCommunicationsDaemonListener;
import com.ibm.etools.iseries.subsystems.qsys.comm.SystemCommunicationsDaemonEvent;

import org.eclipse.jface.action.IAction;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.commands.ICommandService;

public class SystemStartCommunicationsDaemonAction extends SystemBaseAction implements
		IAction, ISystemCommunicationsDaemonListener {

	/**
	 * Static, so all instances share it; true means the toggle currently offers "stop".
	 */
	public static boolean ISSTARTED = true;
	
	public SystemStartCommunicationsDaemonAction(Shell shell) {
		
		// Starts with the stop label and tooltip; the check below corrects the label right away.
		super(QSYSResources.ACTION_DAEMON_STOP_LABEL, QSYSResources.ACTION_DAEMON_STOP_TOOLTIP,  shell);
		
		// Registering here means later daemon events reach daemonStateChanged and keep the label
		// current.
		SystemCommunicationsDaemon.getInstance().addDaemonListener(this);
		// Need to set the correct label depending on whether the auto start daemon property is set and
		// whether the daemon is started or not
		if (SystemCommunicationsDaemon.isAutoStart() &&
			SystemCommunicationsDaemon.getInstance().isRunning())
		{
			setActionLabelToStop();
		}
		else
		{
			setActionLabelToStart();
		}
		
		
	}
	
	/**
	 * Starts the daemon, or stops it if it is running and was not started at startup.
	 */
	public void run() {

		SystemCommunicationsDaemon daemon = SystemCommunicationsDaemon.getInstance();
		// A daemon flagged as started at startup takes the start branch, which clears the flag;
		// the next run then stops it.
		if (!daemon.isRunning() || daemon.isStartedByStartup())
		{
			daemon.startDaemon();
			daemon.setStartedByStartup(false);
			setActionLabelToStop();
		}
		else
		{
			daemon.stopDaemon();
			setActionLabelToStart();
		}
		
	}
	
	public void setActionLabelToStart() 
	{
		ISSTARTED = false;
		// refreshElements on the handler's command id makes UI elements bound to that command
		// update, which is how the changed ISSTARTED shows.
		ICommandService service = (ICommandService) RSEUIPlugin.getActiveWorkbenchWindow().getService(ICommandService.class);	
		service.refreshElements("com.ibm.etools.iseries.subsystems.qsys.comm.SystemStartCommunicationsDaemonHandler", null);
	}
	
	public void setActionLabelToStop()
	{
		ISSTARTED = true;
		ICommandService service = (ICommandService) RSEUIPlugin.getActiveWorkbenchWindow().getService(ICommandService.class);	
		service.refreshElements("com.ibm.etools.iseries.subsystems.qsys.comm.SystemStartCommunicationsDaemonHandler", null);
	}
	
	public void daemonStateChanged(SystemCommunicationsDaemonEvent event) {
		int state = event.getState();
		
		// State 1 gives the stop label, states 2 and 3 give the start label, and any other state
		// leaves the label as it is.
		if (state == 1)
		{
			setActionLabelToStop();
		}
		else if (state == 2 ||
				state == 3 )
		{
			setActionLabelToStart();
			
		}
		
	}
	
}
