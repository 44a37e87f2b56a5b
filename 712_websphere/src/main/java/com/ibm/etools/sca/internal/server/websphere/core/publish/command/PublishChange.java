/*
 * Republishes an already deployed module: it stops the business-level application, re-exports the
 * project, runs an update for each created asset whose project is among the wrapper's changed
 * modules, then starts the application again. The three steps share one PublishExecutor; each sets
 * a command with a NullBLACommand counterpart before execute and, when execution is not OK, calls
 * rollback. Results accumulate in the caller's MultiStatus, which publish returns as soon as a
 * step's status is not OK. No temporary files are removed and nothing is serialized here.
 */
package com.ibm.etools.sca.internal.server.websphere.core.publish.command;

import com.ibm.etools.sca.internal.core.packaging.ISCAAsset;
import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Messages;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAAsset;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfo;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfoFactory;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.IBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.NullBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.StartBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.StopBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.UpdateAssetCommand;
import com.ibm.etools.sca.internal.server.websphere.core.publish.GenericDeploymentConfigurator;
import com.ibm.etools.sca.internal.server.websphere.core.publish.ModuleWrapper;
import com.ibm.etools.sca.internal.server.websphere.util.WASUtil;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

public class PublishChange implements IPublish {

	/**
	 * Created anew for each publish call and reused by all three steps.
	 */
	private PublishExecutor executor;

	public PublishChange() {
	}

	/**
	 * The steps run stop, update, start in that order, so assets are updated while the application
	 * is stopped; after a failed stop or update, the start step is not attempted.
	 */
	public IStatus publish(IServer server, ModuleWrapper wrapper,
			MultiStatus multiStatus, IProgressMonitor monitor) {

		IStatus status = null;
		IModule module = wrapper.getMainModule();
		executor = new PublishExecutor();

		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		try {
			monitor.beginTask(NLS.bind(
					Messages.UPDATING_SCA_APPLICATION_MONITOR, new String[] {
							module.getName(), server.getName() }), 4);
			// Get server name using JMX
			String serverName = null;
			try {
				serverName = WASUtil.getServerNameFromJMX(server, monitor);
			} catch (CoreException e) {
				// A JMX failure is only traced, and BLAInfo is configured with a null server name.
				if (Trace.PUBLISH_KIND)
					Activator.getTrace().trace(
							null,
							"Error while getting the server name using JMX", e); //$NON-NLS-1$
			}

			// configure BLAInfo object
			IPath archivePath = Activator.getServerTempDirectory(server);
			archivePath.append(module.getName());

			// configure the BLA
			BLAInfo blaInfo = BLAInfoFactory.configureBLAInfo(module,
					serverName, archivePath);

			// Step 1: stop the BLA
			status = stopBLA(server, module, blaInfo, multiStatus, monitor);
			// Progress advances one unit after each step, before its status is checked.
			monitor.worked(1);
			if (!status.isOK()) {
				return multiStatus;
			}

			// Step 2 : update the asset
			status = updateAsset(server, module, blaInfo, wrapper, multiStatus,
					monitor);
			monitor.worked(1);
			if (!status.isOK()) {
				return multiStatus;
			}

			// Step 3: start the BLA
			status = startBLA(server, module, blaInfo, multiStatus, monitor);
			monitor.worked(1);
			if (!status.isOK()) {
				return multiStatus;
			}

		} finally {
			monitor.done();
		}
		return multiStatus;
	}

	private IStatus stopBLA(IServer server, IModule module, BLAInfo blaInfo,
			MultiStatus multiStatus, IProgressMonitor monitor) {
		try {
			IBLACommand stopBLACommand = new StopBLACommand(server, blaInfo,
					monitor);
			IBLACommand nullCommand = new NullBLACommand();

			if (Trace.PUBLISH_KIND)
				Activator.getTrace().trace(
						null,
						"Commands created: " + stopBLACommand + " - " //$NON-NLS-1$ //$NON-NLS-2$
								+ nullCommand);

			executor.setCommands(stopBLACommand, nullCommand);
			IStatus status = executor.execute();
			multiStatus.add(status);
			if (status.isOK())
				return multiStatus;
			IStatus rollbackStatus = executor.rollback();
			multiStatus.add(rollbackStatus);
			// On failure the rollback status is returned instead of the command's own; both are
			// already in the MultiStatus.
			return rollbackStatus;
		} catch (CoreException e) {
			if (Trace.PUBLISH_KIND)
				Activator.getTrace().trace(
						null,
						"Error while stopping BLA: " + blaInfo.getBlaName(), e);
		}
		return multiStatus;
	}

	private IStatus updateAsset(IServer server, IModule module, BLAInfo blaInfo,
			ModuleWrapper wrapper, MultiStatus multiStatus, IProgressMonitor monitor) {

		GenericDeploymentConfigurator configurator = new GenericDeploymentConfigurator();
		// Exports to the asset path held by blaInfo, as set by BLAInfoFactory.
		IPath archivePath = new Path(blaInfo.getAssetPath());
		if (Trace.PUBLISH_KIND)
			Activator.getTrace().trace(null,
					"Archive path: " + archivePath); //$NON-NLS-1$
		IStatus status = null;
		
		IProject currentProject = module.getProject();
		status = configurator.exportToArchive(archivePath, currentProject,
				monitor);
		if (!status.isOK()) {
			if (Trace.PUBLISH_KIND)
				Activator.getTrace().trace(null,
						"Could not export archive: " + archivePath); //$NON-NLS-1$
			multiStatus.add(status);
			return multiStatus;
		}
		
		List<ISCAAsset> assetsCreated = configurator.getAssetsCreated();
		// Assets of unchanged projects are skipped and get no update command.
		for (ISCAAsset asset : assetsCreated) {
			
			// check if asset is republishable
			if(!isRepublishCandidate(wrapper, asset))
				continue;
			
			BLAAsset blaAsset = new BLAAsset(asset);

			String assetName = blaAsset.getAssetName();
			String assetLocation = blaAsset.getAssetFileLocation();
			IPath assetPath = new Path(assetLocation);

			// configure the BLA
			BLAInfo assetBLAInfo = BLAInfoFactory.copyBLAInfo(blaInfo);

			// fill in some missing values
			assetBLAInfo.setAssetPath(assetPath.toPortableString());
			assetBLAInfo.setAssetName(assetName);
			assetBLAInfo.setAssetID("WebSphere:assetname=" + assetName); //$NON-NLS-1$

			try {
				IBLACommand updateAssetCommand = new UpdateAssetCommand(server,
						assetBLAInfo, monitor);
				IBLACommand nullCommand = new NullBLACommand();

				if (Trace.PUBLISH_KIND)
					Activator.getTrace().trace(
							null,
							"Commands created: " + updateAssetCommand + " - " //$NON-NLS-1$ //$NON-NLS-2$
									+ nullCommand);

				executor.setCommands(updateAssetCommand, nullCommand);
				status = executor.execute();
				multiStatus.add(status);
				// Success moves on to the next asset; the first failure returns the rollback
				// status, and later assets are not updated.
				if (status.isOK())
					continue;
				IStatus rollbackStatus = executor.rollback();
				multiStatus.add(rollbackStatus);
				return rollbackStatus;
			} catch (CoreException e) {
				if (Trace.PUBLISH_KIND)
					Activator.getTrace().trace(
							null,
							"Error while updating asset: " + assetName, e); //$NON-NLS-1$
				// A thrown exception is recorded and the loop continues; the error stays in the
				// returned MultiStatus, so publish stops before the start step.
				multiStatus.add(e.getStatus());
			}
		}
		return multiStatus;
	}
	
	/**
	 * Matches an asset to the changed modules by name: orders.jar is cut to orders and compared
	 * with the project of the last element of each module array; true on the first match, false if
	 * none match.
	 */
	private boolean isRepublishCandidate(ModuleWrapper wrapper, ISCAAsset asset) {
		
		// modules whose delta kind is 2 (changed)
		List<IModule[]> modules = wrapper.getModulesForDelta(2);
		
		String assetName = asset.getAssetName();
		assetName = assetName.substring(0, assetName.indexOf(".jar"));
		
		for(IModule[] moduleArray : modules) {
			IModule lastModule = moduleArray[moduleArray.length-1];
			String projectName = lastModule.getProject().getName();
			if(projectName.equals(assetName))
				return true;
		}
		return false;
	}

	private IStatus startBLA(IServer server, IModule module, BLAInfo blaInfo,
			MultiStatus multiStatus, IProgressMonitor monitor) {
		try {
			IBLACommand startBLACommand = new StartBLACommand(server, blaInfo,
					monitor);
			// Starting has no counterpart, so NullBLACommand takes the rollback slot.
			IBLACommand nullCommand = new NullBLACommand();

			if (Trace.PUBLISH_KIND)
				Activator.getTrace().trace(
						null,
						"Commands created: " + startBLACommand + " - " //$NON-NLS-1$ //$NON-NLS-2$
								+ nullCommand);

			executor.setCommands(startBLACommand, nullCommand);
			IStatus status = executor.execute();
			multiStatus.add(status);
			if (status.isOK())
				return multiStatus;

			IStatus rollbackStatus = executor.rollback();
			multiStatus.add(rollbackStatus);
			// As in stopBLA, a failure returns the rollback status, and both statuses are already
			// in the MultiStatus.
			return rollbackStatus;
		} catch (CoreException e) {
			if (Trace.PUBLISH_KIND)
				Activator.getTrace().trace(
						null,
						"Error while starting BLA: " + blaInfo.getBlaName(), e);
			multiStatus.add(e.getStatus());
		}
		return multiStatus;
	}

}
