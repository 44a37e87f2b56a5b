package com.ibm.etools.serverattach;

import com.ibm.debug.wsa.WSADebugPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

/**
 * Server behaviour.
 */
public class AttachServerBehaviour extends ServerBehaviourDelegate implements IDebugEventSetListener {

   /**
    * Debug target of the current attach.
    */
   protected IDebugTarget debugTarget = null;

   /**
    * Attaches the debugger to the server.
    * 
    * @param launch
    * @param mode
    * @param monitor
    * @throws CoreException
    */
   public void start(ILaunch launch, String mode, IProgressMonitor monitor) throws CoreException {
      // The caller's monitor is replaced, so the progress reported below is never shown to the
      // caller.
      monitor = new NullProgressMonitor();

      // 20 arbitrary ticks total.
      monitor.beginTask(ServerAttachMessages.bind(ServerAttachMessages.attachingTask, getServer().getName()), 20);

      // Attaching to a server is only supported for debugging purposes.
      if (!mode.equals(ILaunchManager.DEBUG_MODE)) {
         monitor.done();
         throw newError(ServerAttachMessages.errorDebugOnly);
      }
      monitor.worked(1);

      // Getting access to the server's information.
      IServer server = getServer();
      AttachServer attachServer = (AttachServer) server.loadAdapter(AttachServer.class, null);

      // Set the starting state of this server to 'attaching'.
      setMode(ILaunchManager.DEBUG_MODE);
      setServerRestartState(false);
      // The server is shown as starting while the attach is in progress; every failure path below
      // sets it back to stopped.
      setServerState(IServer.STATE_STARTING);
      monitor.worked(2);
      
      // Setup the connection information to be passed to the server.
      final String hostname = getServer().getHost();
      final String port = Integer.toString(attachServer.getJVMPort());
      final int WAS = 2;
      // Display name of the debug target, for example "MyServer  localhost:7777".
      final String serverName = getServer().getName() + "  " + hostname + ":" + port;
      
      String bsfPort = null;
      // Null means no BSF port is passed, so BSF debugging is used only when it is enabled in the
      // server settings.
      if (attachServer.getBSFEnabled())
    	  bsfPort = Integer.toString(attachServer.getBSFPort());
      
      monitor.worked(4);

      if (hostname != null && !hostname.equals("")) {
         // Make sure the port to connect to is greater than zero.
         if (attachServer.getJVMPort() > 0) {
            monitor.worked(5);

            // Create and attach to WSA with the information in the attachServer Object.
            String errorMessage = null;
            try {
               debugTarget = WSADebugPlugin.createWSADebugTarget(launch, null, hostname, port, bsfPort, 0, false, true, serverName, false, WAS);
            } catch (Exception e) {
            	errorMessage = e.getMessage();
            	// An empty exception message is treated like no message, so the attach then counts
            	// as failed only if no target came back or it has no threads.
            	if( errorMessage != null && errorMessage.equals("") )
            		errorMessage = null;
            }

            // At this point the attach has either passed or failed.
            if (errorMessage != null || debugTarget == null || debugTarget.getThreads().length < 1) {
               monitor.done();

               // Failed to attach, remove the created debugTarget.
               setServerState(IServer.STATE_STOPPED);
               if (debugTarget != null)
                  debugTarget.terminate();

               // Dialog information for the user.
               StringBuffer errDialog = new StringBuffer( (ServerAttachMessages.bind(ServerAttachMessages.errorCouldNotStart1, hostname, port)));
               errDialog.append("  " + ServerAttachMessages.errorCouldNotStart2);
               errDialog.append("\n\n" + ServerAttachMessages.errorCouldNotStart3);
               errDialog.append("\n\n" + ServerAttachMessages.bind(ServerAttachMessages.errorCouldNotStart4, hostname));
               errDialog.append("\n\n" + ServerAttachMessages.errorCouldNotStart5);
               errDialog.append("\n\n" + ServerAttachMessages.bind(ServerAttachMessages.errorCouldNotStart6, port, hostname));
               errDialog.append("  " + ServerAttachMessages.errorCouldNotStart7);
 
               // Throw an error that should notify the user of the attach failing.
               throw newError(errDialog.toString());
            }
            monitor.worked(18);

            //Attach passed, now displaying debug info.
            launch.addDebugTarget(debugTarget);
			attachServer.setDebugTarget(debugTarget);
			
			// Registered only after a successful attach, so handleDebugEvents can mark the server
			// stopped once this target terminates.
			DebugPlugin.getDefault().addDebugEventListener(this);
			
			setServerState(IServer.STATE_STARTED);
			monitor.done();
			
			// Now to switch perspectives, only if enabled in the server settings
			if( attachServer.getSwitchToDebugPerspective() )
			{
				final IWorkbench workbench = PlatformUI.getWorkbench();
				final IPerspectiveDescriptor desc = workbench.getPerspectiveRegistry().findPerspectiveWithId("org.eclipse.debug.ui.DebugPerspective");
		
				if (desc != null) {
					Display display = workbench.getDisplay();
					// The perspective change is posted to the UI thread, because start can run on
					// a thread other than the UI thread.
					display.asyncExec(new Runnable() {
						public void run() {
							// Only the first page of the first workbench window is switched.
							workbench.getWorkbenchWindows()[0].getPages()[0].setPerspective(desc);
						}
					});
				}
			}

         } else {
            setServerState(IServer.STATE_STOPPED);
            monitor.done();
            throw newError(ServerAttachMessages.errorMissingJVMPort);
         }
      } else {
         setServerState(IServer.STATE_STOPPED);
         monitor.done();
         throw newError(ServerAttachMessages.errorMissingHost);
      }
   }

   /**
    * Stops the server.
    * 
    * @param force
    */
   public void stop(boolean force) {
      if (debugTarget != null) {
         try {
            // The target is disconnected rather than terminated, so the server process is left
            // running; the server is marked stopped only if disconnect succeeds.
            debugTarget.disconnect();
            setServerState(IServer.STATE_STOPPED);
         } catch (DebugException e) {}
      }
   }

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.server.core.model.ServerBehaviourDelegate#handleServerStateChanged(int, java.lang.String)
	 */
	public void handleServerStateChanged(int status, String data) {		
	}

   /**
    * Create and return a core exception for this plugin and the
    * given message.
    * 
    * @param s java.lang.String
    * @return org.eclipse.core.runtime.CoreException
    */
   private CoreException newError(String s) {
      Status status = new Status(IStatus.ERROR, RemoteServerAttachPlugin.PLUGIN_ID, 0, s, null);
      return new CoreException(status);
   }

   /**
    * Evaluate the event. If it is a termination event, make sure
    * the debug target identifier identifies this target. If not,
    * ignore the event.
    * If matches, set state to stoppped and unregister for
    * events.
    */
   public void handleDebugEvents(DebugEvent[] events) {
      for (int i = 0; i < events.length; i++) {
         DebugEvent event = events[i];
         // Events from other debug targets are ignored; identity comparison with the stored target
         // is enough here.
         if (event.getSource() == this.debugTarget) {
            if (event.getKind() == DebugEvent.TERMINATE) {
               setServerState(IServer.STATE_STOPPED);
               // Unregistering stops any later events from changing the state of this server.
               DebugPlugin.getDefault().removeDebugEventListener(this);
            }
         }
      }
   }
}
