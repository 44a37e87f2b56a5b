package com.ibm.etools.systems.projects.core.util;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.ProjectsCoreResources;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ConnectUtil {

	/**
	 * Tracks connector services that have a connect prompt in progress, so that a second caller
	 * waits rather than prompting again.
	 */
	private static class WaitingConnectorServices {
		
		/**
		 * The list is static, but it is only reached through the single shared instance, so
		 * locking on that instance guards it.
		 */
		private static List<IConnectorService> _connectingServices = 
			new ArrayList<IConnectorService>();
		
		public synchronized boolean contains(IConnectorService cs) {
			return _connectingServices.contains(cs);
		}
		
		public synchronized void add(IConnectorService cs) {
			_connectingServices.add(cs);
		}
		
		public synchronized void remove(IConnectorService cs) {
			_connectingServices.remove(cs);
			// Wakes every thread blocked in waitUntilNotContained so each one checks its own
			// service again.
			notifyAll();
		}
		
		public synchronized void waitUntilNotContained(IConnectorService cs) {
			// The UI thread never waits here, because blocking it would stop the syncExec prompt
			// that the other caller needs. It goes on without waiting.
			while(contains(cs) && Display.getCurrent() == null) {
				try {
					wait();
				}
		         catch( InterruptedException e ) {
		        	 e.printStackTrace();
		         }
		         catch( Exception e ) {
		        	 e.printStackTrace();
		         }
			}
		}
		
	}
	
	private static WaitingConnectorServices _waitingConnectorServices = 
		new WaitingConnectorServices();
	
	/**
	 * Returns the host with the given connection name in any active profile;
	 * null if no such host can be found.
	 * 
	 * @param connectionName	the name of the connection
	 * @return the host for the connection name, if any.
	 */
	public static IHost getHostForConnectionName(String connectionName) {
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		
		ISystemProfile[] profiles = sr.getSystemProfileManager().getActiveSystemProfiles();
		for (int i = 0; i < profiles.length; i++) {
			IHost host = sr.getHost(profiles[i], connectionName);
			if (host != null) {
				return host;
			}
		}
		return null;
	}
	
	private static IConnectorService getUnixConnectorService(IHost host) {
		
		// If you hand this method a host that doesn't contain a UnixConnectorService,
		// you get the first connector service instead.
		IConnectorService[] connectorServices = host.getConnectorServices();
		for (int i = 0; i < connectorServices.length; i++) {
			IConnectorService connectorService = connectorServices[i];
			if (connectorService instanceof DStoreConnectorService) { // UnixConnectorService (855, left out there) is a DStoreConnectorService
				return connectorService;
			}
		}
		
		// Throws if the host has no connector services at all.
		return connectorServices[0];
	}
	
	public static boolean isConnected(IProject project) {
		IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
		if (mgr != null) {
			IRemoteContext location = mgr.getRemoteContext(project);
			if (location != null) {
				IHost host = ConnectUtil.getHostForConnectionName(location.getConnectionName());
				if (host != null) {
					IConnectorService conService = ConnectUtil.getUnixConnectorService(host);
					if (conService != null) {
						return conService.isConnected();
					}
				}
			}
		}
		
		return false;
	}
	
	
	/**
	 * Returns <code>true</code> if it is acceptable to carry on regardless because
	 * we can't connect without prompting.
	 * 
	 * @param project
	 * @param monitor
	 * @return
	 */
	public static boolean promptForConnect(IProject project, IProgressMonitor monitor) {
		// Prompt for connect to the remote system(s) on which the project resources reside.
		IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
		if (mgr != null) {
			IRemoteContext location = mgr.getRemoteContext(project);
			if (location != null) {
				IHost host = ConnectUtil.getHostForConnectionName(location.getConnectionName());
				if (host != null) {
					return promptForConnect(host, monitor);
				}
			}
		}
		
		return false;
	}
	
	
	/**
	 * Returns <code>true</code> if it is acceptable to carry on regardless because
	 * we can't connect without prompting.
	 * 
	 * @param host
	 * @param monitor
	 * @return
	 */
	public static boolean promptForConnect(IHost host, IProgressMonitor monitor) {
		
		// An offline host is never prompted or connected; the method returns false at once.
		if(host.isOffline()) { //assuming monitor already completed
			return false; 
		}
		
		IConnectorService connectorService = ConnectUtil.getUnixConnectorService(host);
		return promptForConnect(connectorService, monitor);
	}
	
	/**
	 * Returns <code>true</code> if it is acceptable to carry on regardless because
	 * we can't connect without prompting.
	 * 
	 * @param subSystem
	 * @param monitor
	 * @return
	 */
	public static boolean promptForConnect(ISubSystem subSystem, IProgressMonitor monitor) {
		
		if(subSystem.isOffline()) { //assuming monitor already completed
			return false; 
		}
		
		IConnectorService connectorService = subSystem.getConnectorService();
		return promptForConnect(connectorService, monitor);
	}
	
	/**
	 * Returns <code>true</code> if it is acceptable to carry on regardless because
	 * we can't connect without prompting.
	 * 
	 * @param connectorService
	 * @param monitor
	 * @return
	 */
	public static boolean promptForConnect(IConnectorService connectorService, IProgressMonitor monitor) {
		// The check and the add are separate synchronized calls, so two threads can both see false
		// and both go on to prompt.
		boolean isWaiting = _waitingConnectorServices.contains(connectorService);
		if(isWaiting) {
			_waitingConnectorServices.waitUntilNotContained(connectorService);
		}
		else {
			_waitingConnectorServices.add(connectorService);
		}
		
		if (connectorService.isConnected()) {
			_waitingConnectorServices.remove(connectorService);
			return true; // already connected
		}
		
		// A final copy is needed so the local runnable class can read it.
		final IConnectorService fConnectorService = connectorService;
		
		boolean doConnect = false;
		// Off the UI thread, the dialog has to run through syncExec; this thread blocks until the
		// user answers.
		if( Display.getCurrent() == null ) {
			class PromptUserForConnectRunnable implements Runnable {
				private boolean _doConnect;
				
				public PromptUserForConnectRunnable() {
					// Defaults to connect, so the result is true unless run() sets it otherwise.
					_doConnect = true;
				}
				
				public void run() {
					_doConnect = promptUserForConnect(fConnectorService.getHost());
				}
				
				public boolean doConnect() {
					return _doConnect;
				}
			}
			
			PromptUserForConnectRunnable runnable = new PromptUserForConnectRunnable();
			Display.getDefault().syncExec(runnable);
			doConnect = runnable.doConnect();
		}
		else {
			doConnect = promptUserForConnect(connectorService.getHost());
		}
		
		if (doConnect) {
			try {
				// The service is removed from the waiting list only after connect returns, so
				// waiting threads see the result of this attempt.
				connectorService.getPrimarySubSystem().connect(monitor, false);
				
				_waitingConnectorServices.remove(connectorService);
				return connectorService.isConnected();
			} catch (Exception e) {} // can't connect, so let this fall through to the return false
		}
		
		// Reached when the user declines or connect throws; the entry is always removed so waiting
		// threads are released.
		_waitingConnectorServices.remove(connectorService);
		return false;
	}
	
	private static boolean promptUserForConnect(IHost host) {
		String preference = "com.ibm.etools.systems.projects.core.prompt_for_connect"; //$NON-NLS-1$

		ProjectsCorePlugin plugin = ProjectsCorePlugin.getDefault();
		if (plugin != null) {
			Preferences prefs = plugin.getPluginPreferences();
			
			// When prompting is turned off, the connect goes ahead without asking.
			boolean doPrompt = prefs.getBoolean(preference);
			if (doPrompt) {
				Shell shell = RSEUIPlugin.getActiveWorkbenchShell();
				
				// Ask the user if they want to connect.
				String msgTxt = NLS.bind(ProjectsCoreResources.MSG_OPERATION_NEEDS_CONNECTION, host.getAliasName());
				SimpleSystemMessage msg = new SimpleSystemMessage(ProjectsCoreResources.MSG_NOT_CONNECTED, 81, msgTxt);
				ToggleableSystemMessageDialog dlg = new ToggleableSystemMessageDialog(shell, msg, true, ProjectsCoreResources.MSG_CONNECT_WITHOUT_PROMPTING);
				// openQuestion() returns true if the answer is yes, else false.
				boolean result = dlg.openQuestion();
				boolean noShowAgain = dlg.getNoShowAgainSelection();
				if (noShowAgain) {
					// This stores false, because noShowAgain is true here, so later calls connect
					// without asking.
					prefs.setValue(preference, !noShowAgain);
				}
				return result;
			} else {
				return true;
			}
		} else {
			// With no plugin instance there is no preference to read, so the connect is declined.
			return false;
		}
	}
}
