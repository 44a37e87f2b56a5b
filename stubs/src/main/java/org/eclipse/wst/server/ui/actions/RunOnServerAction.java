/*
 * Stand-in for Eclipse Web Tools server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui.actions;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.IClient;
import org.eclipse.wst.server.core.internal.ILaunchableAdapter;
import org.eclipse.wst.server.core.internal.ServerPlugin;
import org.eclipse.wst.server.ui.internal.actions.RunOnServerActionDelegate;

/**
 * Runs a selection on a server: the selection's module artifact, the first started server that
 * holds (or can take) its module, the preset launchable adapter and client; the outcome goes to
 * the log. No server chooser here: without a started server the run ends with a logged warning.
 */
public class RunOnServerAction extends Action {
	private final Object selection;
	private final Map<String, Object> preset;
	private final String launchMode;
	private IStatus result;

	public RunOnServerAction(Object selection) {
		this(selection, (Map<String, Object>) null);
	}

	public RunOnServerAction(Object selection, Map<String, Object> preset) {
		this(selection, preset, null);
	}

	/** @param launchMode the launch mode ("run", "debug", "profile"); null: the server's mode */
	public RunOnServerAction(Object selection, String launchMode) {
		this(selection, null, launchMode);
	}

	private RunOnServerAction(Object selection, Map<String, Object> preset, String launchMode) {
		super("Run on Server"); //$NON-NLS-1$
		this.selection = selection;
		this.preset = preset;
		this.launchMode = launchMode;
	}

	/** What the last run came to. */
	public IStatus getResult() {
		return result;
	}

	public void run() {
		result = doRun();
		if (!result.isOK()) {
			ServerPlugin.getInstance().getLog().log(result);
		}
	}

	private IStatus doRun() {
		IModuleArtifact[] artifacts = ServerPlugin.getModuleArtifacts(selection);
		if (artifacts == null || artifacts.length == 0 || artifacts[0] == null) {
			return new Status(IStatus.WARNING, ServerPlugin.PLUGIN_ID, "Nothing to run on a server: " + selection); //$NON-NLS-1$
		}
		IModuleArtifact artifact = artifacts[0];
		IModule module = artifact.getModule();
		IServer server = null;
		IServer[] servers = ServerCore.getServers();
		for (int i = 0; i < servers.length && server == null; i++) {
			if (servers[i].getServerState() == IServer.STATE_STARTED && contains(servers[i], module)) {
				server = servers[i];
			}
		}
		if (server == null) {
			return new Status(IStatus.WARNING, ServerPlugin.PLUGIN_ID, "No started server runs " + module.getName()); //$NON-NLS-1$
		}
		ILaunchableAdapter adapter = preset == null ? null : (ILaunchableAdapter) preset.get(RunOnServerActionDelegate.ROS_LAUNCHABLE);
		IClient client = preset == null ? null : (IClient) preset.get(RunOnServerActionDelegate.ROS_CLIENT);
		if (adapter == null || client == null) {
			return new Status(IStatus.WARNING, ServerPlugin.PLUGIN_ID, "No launchable adapter or client given"); //$NON-NLS-1$
		}
		try {
			Object launchable = adapter.getLaunchable(server, artifact);
			if (launchable == null) {
				return new Status(IStatus.WARNING, ServerPlugin.PLUGIN_ID, "The adapter has nothing to launch for " + selection); //$NON-NLS-1$
			}
			return client.launch(server, launchable, launchMode != null ? launchMode : server.getMode(), null);
		} catch (CoreException e) {
			return e.getStatus();
		}
	}

	private static boolean contains(IServer server, IModule module) {
		IModule[] modules = server.getModules();
		for (int i = 0; i < modules.length; i++) {
			if (modules[i].equals(module)) {
				return true;
			}
		}
		return false;
	}
}
