package com.ibm.etools.sca.internal.server.websphere.core.publish.command;

import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Messages;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.IBLACommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * <code>PublishExecutor</code> has the purpose of generalizing the execution of a
 * single <i>do</i> command and its (possible) rollback.
 *
 */

public class PublishExecutor {

	/*\ ____________________________________________________________________
	|*| INSTANCE VARIABLES
	\**/

	/**
	 * Represents the latest <i>do</i> command.
	 */
	private IBLACommand doCommand;
	
	/**
	 * Collection to keep the rollback commands of the previously executed
	 * <i>do</i> commands.
	 */
	private List<IBLACommand> rollbackCommands = new ArrayList<IBLACommand>();
	
	/**
	 * Represents the last rollback command.
	 */
	private IBLACommand rollbackCommand;

	
	/*\ ____________________________________________________________________
	|*| CONSTRUCTION
	\**/

	/**
	 * Creates an empty instance.
	 */
	public PublishExecutor() {
		super();
	}

	/*\ ____________________________________________________________________
	|*| INTERFACE METHODS
	\**/

	/**
	 * Set the current command and its corresponding rollback command to the
	 * objects that will be executed next.
	 * 
	 * @param doCommand The do command to be executed
	 * @param rollbackCommand The corresponding rollback command to be executed in case
	 * of failure.
	 */
	public void setCommands(IBLACommand doCommand, IBLACommand rollbackCommand) { 
		// check the pre-conditions
		if ( doCommand == null )
			throw new IllegalArgumentException(Messages.IBLACOMMAND_NOT_PROVIDED);
		// end: check the pre-conditions
		
		// keep the references for later
		this.doCommand = doCommand;
		// The previous do and rollback commands are replaced, not queued; only rollback commands
		// already added by execute() are kept.
		this.rollbackCommand = rollbackCommand;
	}

	/**
	 * Execute the do command and add the rollback command to the list of 
	 * rollback commands.
	 * 
	 * @return The status of the execution
	 */
	public IStatus execute() {
		// check the pre-conditions
		if ( doCommand == null )
			return new Status(IStatus.ERROR, 
					"com.ibm.etools.sca.server.websphere.core", Messages.IBLACOMMAND_NOT_PROVIDED); //$NON-NLS-1$
		// end: check the pre-conditions
		
		// execute the do command
		if ( Trace.PUBLISH_KIND )
			Activator.getTrace().trace(null, "Executing command: " 
					+ doCommand); //$NON-NLS-1$
		// Any exception thrown by the command passes straight to the caller, so nothing is
		// recorded for rollback and no status is returned.
		IStatus status = doCommand.execute();
		if ( Trace.PUBLISH_KIND )
			Activator.getTrace().trace(null, "Command execution status: " 
					+ status); //$NON-NLS-1$
		
		// if successful, add the command to the list of rollback commands
		if ( status.isOK() ) {
			// A null rollback command is allowed; the step is then simply not undoable and leaves
			// no entry in the list.
			if ( rollbackCommand != null ) {
				if ( Trace.PUBLISH_KIND )
					Activator.getTrace().trace(null, "Adding rollback command: " 
							+ rollbackCommand); //$NON-NLS-1$
				// The list only ever grows; it is never cleared, so a later rollback also undoes
				// every earlier successful step of this executor.
				rollbackCommands.add(rollbackCommand);
			}
		}
		
		// A non-OK status is returned without touching the rollback list, so the failed step
		// itself is never undone.
		return status;
	}

	/**
	 * Roll back the last commands.
	 * 
	 * @return The status of the rollback execution.
	 */
	public IStatus rollback() {
		if ( Trace.PUBLISH_KIND )
			Activator.getTrace().trace(null, "Rolling back commands: " 
					+ rollbackCommands); //$NON-NLS-1$
        MultiStatus multiStatus = new MultiStatus("com.ibm.etools.sca.server.websphere.core", 0,  //$NON-NLS-1$
        		Messages.PUBLISHING_ROLLBACK_FAILED, null);
        // Unwind through the previous commands, by executing each one of
        // them backwards.
		for ( int i=rollbackCommands.size()-1 ; i>-1 ; i-- ) {
			IBLACommand command = rollbackCommands.get(i);
			// Every rollback command runs even when an earlier one fails; each result goes into
			// the multi-status instead of stopping the loop.
			IStatus status = command.execute();
			multiStatus.add(status);
		}
		if ( Trace.PUBLISH_KIND )
			Activator.getTrace().trace(null, "Rollback status: " 
					+ multiStatus); //$NON-NLS-1$
		
		// With an empty list the multi-status has no children and stays OK.
		return multiStatus;
	}
	
}
