package com.ibm.etools.mft.broker.repository;

import com.ibm.etools.mft.broker.repository.model.RepositoryModel;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;

import java.util.Collection;
import java.util.logging.Logger;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class RepositoryPlugin extends AbstractUIPlugin {	
	static final public String PLUGIN_ID = "com.ibm.etools.mft.broker.repository";
	
	public static boolean isTesting = false;
	
	public static String DEPLOYMENT_LOG_VIEW_ID = "com.ibm.etools.mft.broker.repository.views.DeploymentLogView";
	
	//The shared instance.
	private static RepositoryPlugin plugin;
	private ConnectorEditorPlugin connectorEditor;
	
    /**
     * Log accessor.
     */
    private static Logger logInstance;

    /**
     * Created lazily on first call; unsynchronized, but Logger.getLogger returns the same named
     * logger anyway.
     */
    public static final Logger getLogger() {
        if (logInstance == null) {
            logInstance = Logger.getLogger(PLUGIN_ID);
        }
        return logInstance;
    }

	/**
	 * The constructor.
	 */
	public RepositoryPlugin() {
	}

	/**
	 * This method is called upon plug-in activation.
	 */
	public void start(BundleContext context) throws Exception {
		// plugin is set only after super.start, so getDefault() returns null until then.
		super.start(context);		
		plugin = this;
		// The connector editor plug-in (com.ibm.etools.mft.connector.ui.editor) is built into this bundle: start it too.
		connectorEditor = new ConnectorEditorPlugin();
		connectorEditor.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped.
	 */
	public void stop(BundleContext context) throws Exception {
		// Runs while plugin is still set, so anything the disconnects call can still reach
		// getDefault().
		disconnectRemoteBrokers();
		if (connectorEditor != null) {
			connectorEditor.stop(context);
			connectorEditor = null;
		}
		// Cleared before super.stop, so getDefault() returns null from here on.
		plugin = null;
		super.stop(context);
	}
	
	/**
	 * Disconnect all remote brokers
	 */
	private void disconnectRemoteBrokers() {
		// Only connected remote brokers are disconnected; others are skipped.
		Collection<RepositoryModel> remoteBrokers = RepositoryRuntimeManager.getInstance().getRemoteBrokers().values();
		for (RepositoryModel remoteBroker : remoteBrokers) {
			if (remoteBroker.isConnected()) remoteBroker.disconnect();
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static RepositoryPlugin getDefault() {
		// Null before start and after stop.
		return plugin;
	}
}
