/*
 * First-time deployment of an SCA project's module to a WebSphere server as a business-level
 * application (BLA), run as a fixed sequence: export the project and import its archive assets,
 * create an empty BLA, add one composition unit per deployable composite, then start the BLA. Each
 * step hands the shared PublishExecutor a command together with its counterpart (import/delete
 * asset, create/delete BLA, add/delete CU, start/null). When execution is not OK, the step calls
 * rollback and adds that status too. Every result is accumulated in the caller's MultiStatus, and
 * publish stops at the first step whose returned status is not OK. Only when the whole run leaves
 * the MultiStatus OK are the temporary archives deleted and the collected BLA, asset and CU IDs
 * serialized for the project and server.
 */
package com.ibm.etools.sca.internal.server.websphere.core.publish.command;

import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.packaging.ISCAAsset;
import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Messages;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAAsset;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfo;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfoFactory;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLASerializer;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.AddCUCommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.CreateEmptyBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.DeleteAssetCommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.DeleteBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.DeleteCUCommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.IBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.ImportAssetCommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.NullBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.StartBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.publish.GenericDeploymentConfigurator;
import com.ibm.etools.sca.internal.server.websphere.core.publish.ModuleWrapper;
import com.ibm.etools.sca.internal.server.websphere.util.WASUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

public class PublishAdd implements IPublish {

	/**
	 * Executor shared by all steps of one publish call; it is recreated at the start of publish,
	 * and each step replaces its command pair with setCommands before execute or rollback.
	 */
	private PublishExecutor executor;
	/**
	 * ID of the BLA, set only after createEmptyBLA succeeds and written out by serialize.
	 */
	private String bla;
	/**
	 * Asset IDs recorded during this publish call, in import order, for the serializer.
	 */
	private List<String> assets;
	/**
	 * Composition-unit IDs collected by addCU, also handed to the serializer.
	 */
	private List<String> cus;

	public PublishAdd() {

	}

	/**
	 * Resets the per-call state, then runs the steps in order; every return path yields the
	 * caller's MultiStatus, so the caller sees each step's status, including rollback results.
	 */
	public IStatus publish(IServer server, ModuleWrapper wrapper,
			MultiStatus multiStatus, IProgressMonitor monitor) {

		IStatus status = null;
		IModule module = wrapper.getMainModule();
		executor = new PublishExecutor();
		assets = new ArrayList<String>();
		cus = new ArrayList<String>();

		// A null monitor is replaced so the later calls need no null checks.
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		// build the progress message from the module and server names
		String monitorMsg = NLS.bind(
				Messages.PUBLISHING_SCA_APPLICATION_MONITOR,
				new String[] { module.getName(), server.getName() });
		monitor.beginTask(monitorMsg, 4);

		try {
			// Step 1: Get server name using JMX
			String serverName = null;
			try {
				serverName = WASUtil.getServerNameFromJMX(server, monitor);
			} catch (CoreException e) {
				// A JMX failure is only traced: serverName stays null and is still passed to
				// BLAInfoFactory.
				if (Trace.PUBLISH_KIND)
					Activator.getTrace().trace(
							null,
							"Error while getting the server name using JMX", e); //$NON-NLS-1$
			}

			// configure BLAInfo object
			IPath archivePath = Activator.getServerTempDirectory(server);

			// configure the BLA
			BLAInfo blaInfo = BLAInfoFactory.configureBLAInfo(module,
					serverName, archivePath);

			// Steps 2 and 3: import asset (export sca project and import it)
			status = importAsset(server, module, blaInfo, multiStatus,
					archivePath, monitor);
			// On success importAsset returns the MultiStatus itself, so any error already in it,
			// including one from a single asset whose command threw, stops the publish here before
			// any BLA is created.
			if (!status.isOK())
				return multiStatus;

			// Step 4: create empty BLA
			status = createEmptyBLA(server, module, blaInfo, monitor,
					multiStatus);
			if (!status.isOK())
				return multiStatus;

			// Steps 5 and 6: create CU and add it to the App Server
			status = addCU(server, module, blaInfo, multiStatus, monitor);
			if (!status.isOK())
				return multiStatus;

			// Step 7: start BLA
			status = startBLA(server, module, blaInfo, multiStatus, monitor);
			if (!status.isOK())
				return multiStatus;

		} finally {
			monitor.done();
		}

		// The early returns inside the try skip this block, so temporary archives are kept and
		// nothing is serialized after a failed step.
		if (multiStatus.isOK()) {
			deleteTemporaryExportedArchives(server, monitor);
			String projectName = module.getProject().getName();
			// The serialized record is keyed by the server's ID, not by the JMX server name used
			// for the BLA.
			String serverName = server.getId();
			serialize(projectName, serverName);
		}
		return multiStatus;

	}

	/**
	 * Removes the files that exportToArchive left in the server's temporary directory; the monitor
	 * is not used.
	 */
	private void deleteTemporaryExportedArchives(IServer server,
			IProgressMonitor monitor) {

		IPath serverTempDirectory = Activator.getServerTempDirectory(server);
		Activator.deleteFilesFromDirectory(serverTempDirectory
				.toPortableString());
	}

	/**
	 * Create empty BLA. If it fails, rollback.
	 * 
	 * @param server
	 * @param module
	 * @param blaInfo
	 * @param monitor
	 * @return
	 */
	private IStatus createEmptyBLA(IServer server, IModule module,
			BLAInfo blaInfo, IProgressMonitor monitor, MultiStatus multiStatus) {

		try {
			IBLACommand createEmptyBLACommand = new CreateEmptyBLACommand(
					server, blaInfo, monitor);
			IBLACommand deleteBLACommand = new DeleteBLACommand(server,
					blaInfo, monitor);

			if (Trace.PUBLISH_KIND)
				Activator.getTrace().trace(null,
						"Commands created: " + createEmptyBLACommand + " - " //$NON-NLS-1$ //$NON-NLS-2$
								+ deleteBLACommand);

			// DeleteBLACommand is the counterpart given to the executor for rollback if creation
			// fails.
			executor.setCommands(createEmptyBLACommand, deleteBLACommand);
			IStatus status = executor.execute();
			multiStatus.add(status);
			if (!status.isOK()) {
				IStatus rollbackStatus = executor.rollback();
				multiStatus.add(rollbackStatus);
				// Returns the failing command status itself rather than the MultiStatus, so
				// publish stops on it.
				return status;
			}
			// The BLA ID is recorded only after a successful create, for use by serialize.
			bla = blaInfo.getBlaID();
		} catch (CoreException e) {
			if (Trace.PUBLISH_KIND)
				Activator.getTrace().trace(
						null,
						"Error while creating empty BLA: "
								+ blaInfo.getBlaName(), e);
			// The exception status goes into the MultiStatus returned below, which is then no
			// longer OK, so publish stops.
			multiStatus.add(e.getStatus());
		}
		return multiStatus;
	}

	/**
	 * Exports the project to an archive and imports every created asset,
	 * each with its own copy of the BLA configuration.
	 * 
	 * @param server
	 * @param module
	 * @param blaInfo
	 */
	private IStatus importAsset(IServer server, IModule module,
			BLAInfo blaInfo, MultiStatus multiStatus, IPath archivePath,
			IProgressMonitor monitor) {

		GenericDeploymentConfigurator configurator = new GenericDeploymentConfigurator();
		IStatus status = null;

		IProject currentProject = module.getProject();
		// Exports the project into the server's temporary directory; the configurator then lists
		// the assets it created, which may include shared assets besides the project's own jar.
		status = configurator.exportToArchive(archivePath, currentProject,
				monitor);
		if (!status.isOK()) {
			if (Trace.PUBLISH_KIND)
				Activator.getTrace().trace(
						null,
						"Could not export archive to location: "
								+ archivePath); //$NON-NLS-1$
			multiStatus.add(status);
			return multiStatus;
		}

		List<ISCAAsset> assetsCreated = configurator.getAssetsCreated();
		for (ISCAAsset asset : assetsCreated) {

			BLAAsset blaAsset = new BLAAsset(asset);

			String assetName = blaAsset.getAssetName();
			String assetLocation = blaAsset.getAssetFileLocation();
			IPath assetPath = new Path(assetLocation);

			// configure the BLA
			BLAInfo assetBLAInfo = BLAInfoFactory.copyBLAInfo(blaInfo);

			// fill in some missing values
			assetBLAInfo.setAssetPath(assetPath.toPortableString());
			assetBLAInfo.setAssetName(assetName);
			// For example, an asset named orders.jar gets the ID WebSphere:assetname=orders.jar.
			assetBLAInfo.setAssetID("WebSphere:assetname=" + assetName); //$NON-NLS-1$

			try {
				IBLACommand importAssetCommand = new ImportAssetCommand(server,
						assetBLAInfo, monitor);
				IBLACommand deleteAssetCommand = new DeleteAssetCommand(server,
						assetBLAInfo, monitor);

				if (Trace.PUBLISH_KIND)
					Activator.getTrace().trace(
							null,
							"Commands created: " + importAssetCommand + " - " //$NON-NLS-1$ //$NON-NLS-2$
									+ deleteAssetCommand);

				executor.setCommands(importAssetCommand, deleteAssetCommand);
				status = executor.execute();

				/*
				 * Check imported asset Name vs. Project name in order to
				 * distinguish between the main asset (this one) and shared
				 * assets
				 */
				String assetNameNoExt = assetName.substring(0, assetName
						.indexOf(".jar")); //$NON-NLS-1$
				// Only the main asset's status reaches the MultiStatus; for any other asset the
				// executor result is traced and replaced by an OK status, so a shared-asset import
				// never triggers rollback or stops the publish.
				if (assetNameNoExt.equals(currentProject.getName()))
					multiStatus.add(status);
				else {
					if (Trace.PUBLISH_KIND)
						Activator
								.getTrace()
								.trace(
										null,
										"Error while importing the asset: " + archivePath + ". Is this a shared asset?"); //$NON-NLS-1$ //$NON-NLS-2$
					status = new Status(
							IStatus.OK,
							"com.ibm.etools.sca.server.websphere.core", NLS.bind(Messages.IMPORT_ASSET_SUCCESS, assetName)); //$NON-NLS-1$
				}

				if (status.isOK()) {
					// The ID is recorded for every asset whose status ends up OK, shared assets
					// included, whatever their actual import result.
					assets.add(assetBLAInfo.getAssetID());
				} else {
					// Only a failed main-asset import reaches this point; its error is already in
					// the MultiStatus, and the failing status is returned.
					IStatus rollbackStatus = executor.rollback();
					multiStatus.add(rollbackStatus);
					return status;
				}
			} catch (CoreException e) {
				if (Trace.PUBLISH_KIND)
					Activator.getTrace().trace(
							null,
							"Error while importing the asset: " + archivePath,
							e);
				// A command that throws is recorded, but the loop goes on with the next asset; the
				// error left in the returned MultiStatus still stops publish afterwards.
				multiStatus.add(e.getStatus());
			}
		}
		// When no assets were created, the MultiStatus comes back unchanged and publish moves on.
		return multiStatus;
	}

	/**
	 * @param server
	 * @param module
	 * @param blaInfo
	 */
	private IStatus addCU(IServer server, IModule module, BLAInfo blaInfo,
			MultiStatus multiStatus, IProgressMonitor monitor) {

		// configure the cuSourceID with the asset value
		blaInfo.setCuSourceID("WebSphere:assetname=" + blaInfo.getAssetName()); //$NON-NLS-1$

		// From the source code, get the deployable units!
		IProject project = module.getProject();
		ISCAProject scaProject = null;
		try {
			// If the SCA model cannot be built, this step ends before any CU command runs.
			scaProject = SCAModelManager.createProject(project);
		} catch (CoreException e) {
			if (Trace.PUBLISH_KIND)
				Activator.getTrace().trace(
						null,
						"Can't create ISCAProject from " + project, e); //$NON-NLS-1$
			multiStatus.add(e.getStatus());
			return multiStatus;
		}
		List<ISCAContribution> contributions = scaProject.getContributions();
		// Only the first contribution's deployable composites get CUs.
		ISCAContribution contribution = contributions.get(0);
		List<QName> deployables = contribution.getDeployableComposites();

		if (Trace.PUBLISH_KIND)
			Activator.getTrace().trace(null,
					"Deployble composites: " + deployables); //$NON-NLS-1$

		// add one CU for every deployable unit
		for (QName deployable : deployables) {
			String name = deployable.getLocalPart();
			String namespace = deployable.getNamespaceURI();
			// Builds the qualified name: namespace ns and local part Orders give {ns}Orders, which
			// is set as the deployable unit.
			String targetNamespace = "{" + namespace + "}" + name; //$NON-NLS-1$ //$NON-NLS-2$

			// configure the unique BLA
			BLAInfo bla = BLAInfoFactory.copyBLAInfo(blaInfo);

			// create the cuID
			bla.setCuID("WebSphere:cuname=" + name); //$NON-NLS-1$

			// some maps
			bla.getCuOptions().put("name", name); //$NON-NLS-1$
			bla.setDeployableUnits(targetNamespace);

			try {
				// Each CU's commands get a per-composite copy of blaInfo that carries the CU ID,
				// for example WebSphere:cuname=Orders, and a name option.
				IBLACommand addCUCommand = new AddCUCommand(server, bla,
						monitor);
				IBLACommand deleteCUCommand = new DeleteCUCommand(server, bla,
						monitor);

				executor.setCommands(addCUCommand, deleteCUCommand);
				IStatus status = executor.execute();
				multiStatus.add(status);
				if (!status.isOK()) {
					IStatus rollbackStatus = executor.rollback();
					multiStatus.add(rollbackStatus);
					// The first failing CU ends the loop and returns that status, so publish stops
					// before starting the BLA.
					return status;
				}
			} catch (CoreException e) {
				if (Trace.PUBLISH_KIND)
					Activator.getTrace().trace(
							null,
							"Error while creating CU: " + targetNamespace, e); //$NON-NLS-1$
				// A thrown exception is recorded and the loop continues with the next composite.
				multiStatus.add(e.getStatus());
			}
			cus.add(bla.getCuID());
		}
		return multiStatus;
	}

	private IStatus startBLA(IServer server, IModule module, BLAInfo blaInfo,
			MultiStatus multiStatus, IProgressMonitor monitor) {

		try {
			IBLACommand startBLACommand = new StartBLACommand(server, blaInfo,
					monitor);
			// Starting has no undo here, so a NullBLACommand fills the rollback slot.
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
			// On failure the command's own status is returned, which stops publish; on success the
			// MultiStatus is returned above.
			return status;

		} catch (CoreException e) {
			if (Trace.PUBLISH_KIND)
				Activator.getTrace().trace(
						null,
						"Error while starting BLA: " + blaInfo.getBlaName(), e);
			multiStatus.add(e.getStatus());
		}
		return multiStatus;
	}

	private void serialize(String projectName, String serverName) {
		// Writes the BLA ID together with the asset and CU IDs gathered in this call.
		BLASerializer serializer = new BLASerializer(bla, assets, cus);
		serializer.serializeBLA(projectName, serverName);
	}

}
