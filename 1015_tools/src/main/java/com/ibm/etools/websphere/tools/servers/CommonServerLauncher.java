package com.ibm.etools.websphere.tools.servers;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.WebSpherePluginDynamicPathFactory;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;

/**
 * This class handles launching the server (WebServer) through its model.
 */
public abstract class CommonServerLauncher implements ModelActionEventListener {
	public final static String copyright = "(c) Copyright IBM Corporation 2001.";
	protected CommonServerModel model = null;
	protected boolean isNodeExiting = false;
	private Vector serverStateListenerLst = null;
	/**
	 * Constructs the ServerLauncher. 
	 */
	public CommonServerLauncher() {

		// Creates the model and registers this launcher as its listener before anything else uses
		// it.
		getModel();

		// make sure the plugin is initialized before its install location is read
		WebSpherePlugin.getInstance();
		WebSpherePluginDynamicPathFactory.setWebControlFullPath(WebSpherePlugin.getInstallLocation().toString());
	}
	/**
	 * Adds a listener to listen to changes maid to the server state. 
	 */
	public void addServerStateListener(IServerStateListener listener) {
		// Null listeners are ignored; the list is created only when the first listener is added.
		if (listener != null) {
			if (serverStateListenerLst == null) {
				serverStateListenerLst = new Vector();
			}
			serverStateListenerLst.addElement(listener);
		}
	}
	/**
	 * Restarts the given application.
	 */
	public abstract void applicationRestart(String applicationAlias);

	/**
	 * Starts the given application.
	 */
	public abstract void applicationStart(String applicationAlias);

	/**
	 * Stops the given application.
	 */
	public abstract void applicationStop(String applicationAlias);
	/**
	 * Create a new instance of the model 
	 */
	protected abstract CommonServerModel createModel();
	/**
	 * Broadcasts a change in the server state using the method handleServerStateChanged
	 * to all listeners that have subscribed with method addServerStateListener.
	 */
	public void fireServerStateChangeEvent(int clientRequestCode, String message) {
		if (serverStateListenerLst != null) {
			Enumeration listeners = serverStateListenerLst.elements();
			IServerStateListener tmpListener = null;
			while (listeners.hasMoreElements()) {
				tmpListener = (IServerStateListener) listeners.nextElement();
				// Entries are checked for null even though add skips nulls.
				if (tmpListener != null) {
					tmpListener.handleServerStateChanged(clientRequestCode, message);
				}

			}
		}
	}
	/**
	 * This methos returns the server debug target. 
	 * @return org.eclipse.debug.core.model.IDebugTarget
	 */
	public IDebugTarget getDebugTarget() {
		IDebugTarget target = null;
		if (getModel() != null) {
			target = getModel().getDebugTarget();
		}
		return target;
	}
	boolean getIsNodeExiting() {
		return isNodeExiting;
	}
	/**
	 * Returns the model. 
	 */
	protected CommonServerModel getModel() {
		// Creates the model lazily, once per launcher; not synchronized, so concurrent first calls
		// could create two models.
		if (model == null) {
			model = createModel();
			model.addEventListener(this);
		}
		return model;
	}
	/**
	 * Accessor method to the ServerProcess property.
	 * @return  the object that represents the process that the serve is running in.
	 */
	public IProcess getServerProcess() {
		IProcess process = null;
		CommonServerModel model = getModel();
		if (model != null) {
			process = model.getServerProcess();
		}
		return process;
	}
	/**
	 * If this class is expecting replies from the server
	 * (example START, STOP) this is one way to handle replies.
	 */
	public void handleModelActionEvent(ModelActionEvent event) {
	}
	/**
	 * Restarts the given module of an application.
	 */
	public abstract void moduleRestart(String applicationAlias, String moduleAlias);
	/**
	 * Starts the given module of an application.
	 */
	public abstract void moduleStart(String applicationAlias, String moduleAlias);

	public abstract void moduleStop(String applicationAlias, String moduleAlias);

	/**
	 * Called from the model and indicates that the server is exiting.
	 * Flags the exit and runs the model's exit action on a separate thread.
	 */
	public boolean nodeExiting() {
		// Set before the exit thread starts so getIsNodeExiting reports true as soon as this
		// returns.
		isNodeExiting = true; //need to flag we know server is exiting!
		// The exit action runs on its own thread so the model's calling thread is not blocked.
		new ApplicationExitThread(this).start();
		return true;
	}
	/**
	 * Hook for reporting an error on exit; does nothing by default.
	 */
	protected void notifyErrorOnExit(String message) {
	}
	/**
	 * Removes listener from the list of listeners maid to server state changes.
	 */
	public void removeServerStateListener(IServerStateListener listener) {
		if (serverStateListenerLst != null && listener != null) {
			serverStateListenerLst.removeElement(listener);
		}
	}
	/**
	 * Restarts the server.
	 */
	public abstract void restart();
	/**
	 * Instructs the model whether the server is in debug mode.
	 */
	public void setIsServerDebugModeOn(boolean isDebug) {

		getModel().setIsServerDebugModeOn(isDebug);

	}
	/**
	 * Starts the server.
	 */
	public abstract void start();
	/**
	 * Stops the server.
	 */
	public abstract void stop();
	protected static class ApplicationExitThread extends Thread {
		private final CommonServerLauncher launcher;

		protected ApplicationExitThread(CommonServerLauncher prLauncher) {
			super();
			launcher = prLauncher;
		}

		public void run() {

			try {
				CommonServerModel model = launcher.getModel();
				// Action id 1 with no params is the model's exit action; any ModelException is
				// ignored.
				model.actionPerformed(1, null);
			}
			catch (ModelException modelException) {
			}
		}
	}
}
