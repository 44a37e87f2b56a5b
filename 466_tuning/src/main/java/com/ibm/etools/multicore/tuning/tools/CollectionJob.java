/*
 * Runs a list of tool commands in order as an Eclipse job while watching the hosts' connections,
 * so that a disconnect stops the run. collect registers one communications listener on the
 * connector services of every host, runs each collection command, and on any non-OK outcome runs
 * the failure commands unless a connection was lost, then unregisters the listener. Progress,
 * completion and error messages go to the message listener; the returned IStatus is OK, CANCEL or
 * ERROR.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

public class CollectionJob extends Job {

  private final IToolCommandMessageListener _listener;
  private final List<IToolCommand> _collectionCommands;
private final List<IHost> _hosts;
/**
 * Run only after an unsuccessful collection; an exception from one is logged and does not stop the
 * rest.
 */
private final List<IToolCommand> _failureCommands;

	public CollectionJob(String jobName, List<IToolCommand> collectionCommands,
			List<IToolCommand> failureCommands, List<IHost> hosts, IToolCommandMessageListener listener) {
		super(jobName);
		_collectionCommands = collectionCommands;
		_failureCommands = failureCommands;
		_hosts = hosts;
		_listener = listener;
	}
	
	public CollectionJob(String jobName, List<IToolCommand> collectionCommands,
			List<IHost> hosts, IToolCommandMessageListener listener){
		// With this empty list, no failure commands run after an unsuccessful collection.
		this(jobName, collectionCommands, new LinkedList<IToolCommand>(), hosts, listener);
	}
  
  public IStatus collect(IProgressMonitor monitor) {
      SubMonitor progress = SubMonitor.convert(monitor, 100);
      Set<IConnectorService> connectorServices = new HashSet<IConnectorService>();
      CollectionCommunicationsListener ccListener = null;
      // Starts as ERROR so that any path never reaching OK or CANCEL, such as an exception or an
      // empty command list where commandsStatus stays null, ends in error and leads to the failure
      // commands.
      IStatus overallStatus = new Status(IStatus.ERROR, getName(), "Overall Status was null."); //$NON-NLS-1$
      ToolStatus commandsStatus = null;
      try {
          // Registration takes 5 of 100 ticks; setWorkRemaining then splits the other 95 into one
          // share per command, e.g. 5 commands get 19 ticks each.
          ccListener = registerConnectionListener(connectorServices, _hosts, progress.newChild(5));
          progress.setWorkRemaining(_collectionCommands.size());
          for (IToolCommand command : _collectionCommands) {
              commandsStatus = command.runCommand(_listener, progress.newChild(1));
              // The communications listener cancels the monitor it was handed, a child of this
              // progress, so a disconnect during a command shows up here as cancellation; a user
              // cancel looks the same, and cancel tells the two apart.
              if (progress.isCanceled()) {
                  cancel(ccListener, progress);
                  commandsStatus = new ToolStatus(false); //TODO: Add message here?
                  overallStatus = Status.CANCEL_STATUS;
                  break;
              }
              // The first null or unsuccessful status ends the loop; with three commands where the
              // second fails, the third never runs and the status stays ERROR.
              if (commandsStatus == null || !commandsStatus.getStatus()) {
                  _listener.addCollectionMessage(
                      CollectionMessage.error("NL_Error_Unable_to_collect_data")); //$NON-NLS-1$
                  overallStatus = new Status(IStatus.ERROR, command.getClass().getName(),
                      ToolCollectionMessages.NL_Error_Unable_to_collect_data);
                  break;
              }
          }
          // True only when the loop ran to its end without a break, which means every command
          // succeeded.
          if (commandsStatus != null && commandsStatus.getStatus() == true) {
              _listener.addCollectionMessage(
                  CollectionMessage.info("NL_Info_Data_collection_complete")); //$NON-NLS-1$
              overallStatus = Status.OK_STATUS;
          }
      } catch (CoreException e) {
          Activator.logError(
              ToolCollectionMessages.NL_Error_unknown_collect_exception, e);
          _listener.addCollectionMessage(
              CollectionMessage.error("NL_Error_unknown_collect_exception")); //$NON-NLS-1$
      } catch (ToolException e) {
          Activator.logError(
              ToolCollectionMessages.NL_Error_unknown_collect_exception, e);
          _listener.addCollectionMessage(
              CollectionMessage.error("NL_Error_unknown_collect_exception")); //$NON-NLS-1$
      } catch (Exception e) {
          Activator.logError(
              ToolCollectionMessages.NL_Error_unknown_collect_exception, e);
          _listener.addCollectionMessage(
              CollectionMessage.error("NL_Error_unknown_collect_exception")); //$NON-NLS-1$
      } finally {
          // Failure commands run only while the connection is still up: they are skipped after a
          // disconnect, and also when ccListener is null because no connector service was found.
          if (!overallStatus.isOK()) {
              if (ccListener != null && !ccListener.isDisconnected()) {
                  //Run failure commands
                  if (!_failureCommands.isEmpty()) {
                      // Hands whatever work the collection loop left to the failure commands, one
                      // share each.
                      progress.setWorkRemaining(_failureCommands.size());
                      for (IToolCommand command : _failureCommands) {
                          try {
                              command.runCommand(_listener, progress.newChild(1));
                          } catch (Exception e) {
                        	  Activator.logError(e.getLocalizedMessage(), e); // Errors during cleanup/failure are only logged
                          }
                      }
                  }
              }
          }
          // Unregistering in finally detaches the listener from every service on each path out,
          // including exceptions.
          if (ccListener != null) {
              for (IConnectorService service : connectorServices) {
                  service.removeCommunicationsListener(ccListener);
              }
          }
      }
      // Only a command status that exists and failed is logged here; exceptions were already
      // logged above.
      if (commandsStatus != null && !commandsStatus.getStatus()) {
    	  Activator.logError(commandsStatus.getMessage());
      }
      return overallStatus;
  }
  
  /* (non-Javadoc)
 * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
 */
@Override
protected IStatus run(IProgressMonitor monitor) {	
	// Job entry point; collect can also be called directly to run the same sequence on the
	// caller's thread.
	return collect(monitor);
}
  
  private void cancel(CollectionCommunicationsListener ccListener, IProgressMonitor monitor) throws CoreException {
      SubMonitor progress = SubMonitor.convert(monitor, 100);
      // The message follows what the communications listener recorded: a connection error, a
      // disconnect without error, or otherwise a cancel requested by the user; a null listener
      // counts as a user request.
      if (ccListener != null && ccListener.isDisconnected()) {
          if (ccListener.isConnectionError()) {
        	  _listener.addCollectionMessage(CollectionMessage.error("NL_Error_Canceled_connection_error")); //$NON-NLS-1$
          } else {
        	  _listener.addCollectionMessage(CollectionMessage.error("NL_Error_Canceled_user_disconnect")); //$NON-NLS-1$
          }
      } else {
    	  _listener.addCollectionMessage(CollectionMessage
              .error("NL_Error_User_requested_cancellation")); //$NON-NLS-1$
      }
      progress.worked(100);
  }
  
  /**
   * Creates and adds communications listeners to each connection service for each host. The listener is
   * then returned to the caller. If no connection services were found, null is returned.
   * @param cs the set that receives the connection services
   * 
   * @return the communications listener or <code>null</code> if there were no connection services.
   * @throws ToolException if a connection to a host could not be created
   */
  private CollectionCommunicationsListener registerConnectionListener(Set<IConnectorService> cs, List<IHost> hosts, IProgressMonitor monitor) throws ToolException {
      SubMonitor progress = SubMonitor.convert(monitor, 100);
      CollectionCommunicationsListener listener = null;
      addServices(cs, hosts, progress.newChild(50));
      // With no services, no listener is created and null is returned, so collect cannot detect a
      // disconnect during this run.
      if (!cs.isEmpty()) {
          listener = new CollectionCommunicationsListener(progress.newChild(50));
          for (IConnectorService service : cs) {
              service.addCommunicationsListener(listener);
          }
      }
      return listener;
  }
  
  private void addServices(Set<IConnectorService> cs, List<IHost> hosts, IProgressMonitor monitor) throws ToolException {
      IToolConnection toolConnection = null;
      SubMonitor progress = SubMonitor.convert(monitor, 100);
      progress.setWorkRemaining(hosts.size());
      // The first host whose connection check fails adds an error naming that host and ends all
      // registration with a ToolException, which collect catches.
      for (IHost host : hosts) {
          if (host != null) {
              try {
                  toolConnection = new ToolConnection(host);
                  toolConnection.checkIsConnected(progress.newChild(1));
              } catch (ToolException e) {
                  this._listener.addCollectionMessage(CollectionMessage.error(
                      "NL_Error_unable_to_create_connection_to_host", //$NON-NLS-1$
                      new String[] { host.getAliasName() }));
                  throw new ToolException(Messages.NL_Unable_to_create_context, e);
              } catch (SystemMessageException e) {
                  this._listener.addCollectionMessage(CollectionMessage.error(
                      "NL_Error_unable_to_create_connection_to_host", //$NON-NLS-1$
                      new String[] { host.getAliasName() }));
                  throw new ToolException(Messages.NL_Unable_to_create_context, e);
              }
          }
          // A null host is skipped, but toolConnection still holds the previous host's connection,
          // whose services are added again; the set keeps each one once.
          if (toolConnection != null) {
              addServices(cs, toolConnection);
          }
      }
  }
  
  /**
   * Adds each of the connection services from the toolConnection to the set.
   * @param tc
   */
  private void addServices(Set<IConnectorService> cs, IToolConnection tc) {
      // If these subsystems return the same connector service, the set holds it once, so the
      // listener is added to it only once.
      if (tc != null) {
          addServices(cs, tc.getCmdSubSystem());
          addServices(cs, tc.getFileServiceSubSystem());
          addServices(cs, (ISubSystem) tc.getFileSubSystem());
          addServices(cs, tc.getProcessSubSystem());
      }
  }

  /**
   * Adds the connection service from the subSystem to the set.
   * @param subSystem
   */
  private void addServices(Set<IConnectorService> cs, ISubSystem subSystem) {
      if (subSystem != null) {
          IConnectorService service = subSystem.getConnectorService();
          if (service != null) {
              cs.add(service);
          }
      }
  }
}
