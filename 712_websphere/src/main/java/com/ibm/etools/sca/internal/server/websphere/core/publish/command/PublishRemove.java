/*
 * Removes a module's application from a WebSphere server in four ordered steps: stop the BLA,
 * delete its composition units, delete the BLA, then delete the asset and any shared-contribution
 * assets. publish builds one BLAInfo and one PublishExecutor and hands both to private helpers.
 * Each helper pairs a server command with a NullBLACommand rollback, runs it through the executor
 * and adds the result to the caller's MultiStatus. Every helper returns that same MultiStatus, so
 * each gate checks the combined severity of everything recorded so far, and the first non-OK
 * result ends the sequence.
 */
package com.ibm.etools.sca.internal.server.websphere.core.publish.command;

import com.ibm.etools.sca.internal.core.componentcore.reader.SCAReferenceReader;
import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Messages;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfo;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfoFactory;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.DeleteAssetCommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.DeleteBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.DeleteCUCommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.IBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.ListCUsCommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.NullBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.bla.command.StopBLACommand;
import com.ibm.etools.sca.internal.server.websphere.core.publish.ModuleWrapper;
import com.ibm.etools.sca.internal.server.websphere.util.WASUtil;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

/**
 * Removes the module in the server.
 * 
 *
 */

public class PublishRemove implements IPublish {

	/*\ ____________________________________________________________________
	|*| INSTANCE VARIABLES
	\**/

	/**
	 * An object to coordinate the command execution.
	 */
	private PublishExecutor executor;
	
	/*\ ____________________________________________________________________
	|*| DECLARED IPUBLISH INTERFACE
	\**/

	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.server.websphere.core.publish.command.IPublish#publish(IServer, ModuleWrapper, MultiStatus, IProgressMonitor)
	 */
	@Override
	public IStatus publish(IServer server, ModuleWrapper moduleWrapper, 
			MultiStatus status, IProgressMonitor monitor) {
		// initialization
		IStatus stopStatus = null;

		IModule module = moduleWrapper.getMainModule();
		// The helpers read this field, so it must be set before any of them runs. Because one
		// executor serves the whole call, a rollback in a later step also re-runs, newest first,
		// the rollback commands registered by earlier successful steps.
		executor = new PublishExecutor();

		if (monitor==null)
			monitor = new NullProgressMonitor();
		try {
			// Four units of work match the four worked(1) calls, and the finally block calls
			// done() even when a step fails and returns early.
			monitor.beginTask(NLS.bind(Messages.REMOVING_SCA_APPLICATION_MONITOR, 
					new String[] {module.getName(), server.getName()}), 4);
			// end: initialization

			String serverName = null;
			try {
				// If the JMX lookup fails, the error is only traced and serverName stays null, and
				// that null is what goes into the BLAInfo.
				serverName = WASUtil.getServerNameFromJMX(server, monitor);
			}
			catch (CoreException e) {
			  if (Trace.PUBLISH_KIND)
			    Activator.getTrace().trace(null,"Error while getting the server name using JMX",e); //$NON-NLS-1$
			}
			
			// This one BLAInfo serves all four steps, and helpers that need a different CU or
			// asset ID work on objects from BLAInfoFactory.copyBLAInfo instead of changing it.
			BLAInfo blaInfo = BLAInfoFactory.configureBLAInfo(module, serverName);

			// 1. first, stop the BLA
			stopStatus = stopBLA(server,module,blaInfo,status,monitor);
			monitor.worked(1);
			// stopStatus holds the caller's MultiStatus, not the stop command's own result, so a
			// non-OK child the caller added earlier also stops the removal here.
			if ( stopStatus.isOK() ) {		  
			// 2. Delete any Composition Units in the BLA
				stopStatus = deleteCU(server,module,blaInfo,status,monitor);
				monitor.worked(1);
				if ( stopStatus.isOK() ) {		  	
			// 3. Now delete the BLA itself
					stopStatus = deleteBLA(server,module,blaInfo,status,monitor);
					monitor.worked(1);
					if ( stopStatus.isOK() ) {		  	

			// 4. Now delete the asset from the repository
						stopStatus = deleteAsset(server,module,blaInfo,status,monitor);
						monitor.worked(1);
						if ( !stopStatus.isOK() )
							return stopStatus;
					} else return stopStatus;
				} else return stopStatus;
			} else return stopStatus;
			
			// Reached only when all four steps left the MultiStatus OK.
			return status;
		} finally {
			monitor.done();
		}
	}

	private IStatus stopBLA(IServer server, IModule module, BLAInfo blaInfo,
			MultiStatus status, IProgressMonitor monitor) {
		try {
			IBLACommand stopBLACommand = new StopBLACommand(server, blaInfo, monitor);
			IBLACommand nullCommand = new NullBLACommand();
			if ( Trace.PUBLISH_KIND )
				Activator.getTrace().trace(null, "Commands created: " 
						+ stopBLACommand + " - " + nullCommand); //$NON-NLS-1$ //$NON-NLS-2$
			// The stop is registered with a NullBLACommand rollback. On failure, rollback() runs
			// the executor's rollback list, and its MultiStatus is discarded here, unlike in
			// deleteCU.
			executor.setCommands(stopBLACommand, nullCommand);
			IStatus stopStatus = executor.execute();
			status.add(stopStatus);
			if ( !stopStatus.isOK() )
				executor.rollback();
		} catch ( CoreException ce ) {
			if ( Trace.PUBLISH_KIND )
				Activator.getTrace().trace(null, "Error while stopping BLA: " 
						+ blaInfo.getBlaName(), ce); //$NON-NLS-1$
			// A CoreException from building or running the command is recorded rather than thrown,
			// so the caller sees it only through the returned MultiStatus.
			status.add(ce.getStatus());
		}
		return status;
	}

	private IStatus deleteBLA(IServer server, IModule module, BLAInfo blaInfo,
			MultiStatus status, IProgressMonitor monitor) {
		try {
			IBLACommand deleteBLACommand = new DeleteBLACommand(server, blaInfo, monitor);
			IBLACommand nullCommand = new NullBLACommand();
			if ( Trace.PUBLISH_KIND )
				Activator.getTrace().trace(null, "Commands created: " 
						+ deleteBLACommand + " - " + nullCommand); //$NON-NLS-1$ //$NON-NLS-2$
			executor.setCommands(deleteBLACommand, nullCommand);
			IStatus deleteStatus = executor.execute();
			status.add(deleteStatus);
			if ( !deleteStatus.isOK() )
				executor.rollback();
		} catch ( CoreException ce ) {
			if ( Trace.PUBLISH_KIND )
				Activator.getTrace().trace(null, "Error while deleting BLA: " 
						+ blaInfo.getBlaName(), ce); //$NON-NLS-1$
			status.add(ce.getStatus());
		}
		return status;
	}

	private IStatus deleteAsset(IServer server, IModule module, BLAInfo blaInfo,
			MultiStatus status, IProgressMonitor monitor) {
		try {
			IBLACommand deleteAssetCommand = new DeleteAssetCommand(server, blaInfo, monitor);
			IBLACommand nullCommand = new NullBLACommand();
			if ( Trace.PUBLISH_KIND )
				Activator.getTrace().trace(null, "Commands created: " 
						+ deleteAssetCommand + " - " + nullCommand); //$NON-NLS-1$ //$NON-NLS-2$
			executor.setCommands(deleteAssetCommand, nullCommand);
			IStatus deleteAssetStatus = executor.execute();
			status.add(deleteAssetStatus);
			if ( !deleteAssetStatus.isOK() )
				executor.rollback();
			// This runs after the module's own asset delete whether or not that delete succeeded.
			// A CoreException thrown from it lands in the catch below and is recorded in the
			// MultiStatus.
			removeSharedContributions(server,module,blaInfo,monitor);
		} catch ( CoreException ce ) {
			if ( Trace.PUBLISH_KIND )
				Activator.getTrace().trace(null, "Error while deleting asset: " 
						+ blaInfo.getAssetName(), ce); //$NON-NLS-1$
			status.add(ce.getStatus());
		}
		return status;
	}

	/**
	 * Tries to delete one asset per shared project referenced by the module's project, and does
	 * nothing when the module has no project or the project does not exist.
	 */
	private void removeSharedContributions(IServer server, IModule module,
			BLAInfo blaInfo, IProgressMonitor monitor) throws CoreException {
		IProject project = module.getProject();
		if ( project==null || !project.exists() )
			return;
		
		SCAReferenceReader referenceReader = new SCAReferenceReader(project);
		
		for (IProject sharedContribution : referenceReader.getAllSharedProjectReferences()) {
			// Each shared project gets its own BLAInfo from copyBLAInfo, and only that object
			// receives the derived asset ID.
			BLAInfo sharedContributionBLAInfo = BLAInfoFactory.copyBLAInfo(blaInfo);
			String projectName = sharedContribution.getName();
			// The asset ID is derived from the project name; for example, a shared project named
			// common gives WebSphere:assetname=common.jar.
			String assetID = "WebSphere:assetname=" + projectName + ".jar"; //$NON-NLS-1$ //$NON-NLS-2$
			sharedContributionBLAInfo.setAssetID(assetID);
			try {
				IBLACommand deleteAssetCommand = new DeleteAssetCommand(server, sharedContributionBLAInfo, monitor);
				IBLACommand nullCommand = new NullBLACommand();
				if ( Trace.PUBLISH_KIND )
					Activator.getTrace().trace(null, "Commands created: "  //$NON-NLS-1$
							+ deleteAssetCommand + " - " + nullCommand); //$NON-NLS-1$
				executor.setCommands(deleteAssetCommand, nullCommand);
				IStatus deleteAssetStatus = executor.execute();
				// A failed or throwing delete is only traced, never added to a status and never
				// rolled back, so shared contributions cannot make the removal fail.
				if ( !deleteAssetStatus.isOK() ) {
					if ( Trace.PUBLISH_KIND )
						Activator.getTrace().trace(null, "Error while deleting the asset: "  //$NON-NLS-1$
								+ assetID + ". Is this a shared asset?"); //$NON-NLS-1$
				}
			} catch ( CoreException ce ) {
				if ( Trace.PUBLISH_KIND )
					Activator.getTrace().trace(null, "Error while deleting the asset: "  //$NON-NLS-1$
							+ assetID + ". Is this a shared asset?"); //$NON-NLS-1$
			}
		}
	}
	
	private IStatus deleteCU(IServer server, IModule module, BLAInfo blaInfo,
			MultiStatus status, IProgressMonitor monitor) {

		List<String> cusList = null;
		try {
			ListCUsCommand listCUsCommand = new ListCUsCommand(server, blaInfo, monitor);
			IBLACommand nullCommand = new NullBLACommand();
			// The list command is paired with a NullBLACommand, so once the listing succeeds, its
			// rollback joins the executor's list like any other step.
			executor.setCommands(listCUsCommand, nullCommand);
			IStatus listStatus = executor.execute();
			listStatus = executor.execute();
			status.add(listStatus);
			
			// The CU IDs are read from the list command object after it has run, and the loop
			// below deletes each one.
			cusList = listCUsCommand.getCompositionUnitIds();
		}
		catch ( CoreException e ) {
			if ( Trace.PUBLISH_KIND )
				Activator.getTrace().trace(null, "Error while retrieving the list of CUs in BLA: " 
						+ blaInfo.getBlaID(), e); //$NON-NLS-1$
			status.add(e.getStatus());
			// If listing throws, no CU deletion is attempted, and the exception's status reaches
			// the gate in publish through the returned MultiStatus.
			return status;
		}
		
		for (String cu : cusList) {
			// Each CU is deleted through its own BLAInfo from copyBLAInfo, carrying that CU's ID.
			BLAInfo bla = BLAInfoFactory.copyBLAInfo(blaInfo);
			bla.setCuID(cu);
				try {
					IBLACommand deleteCUCommand = new DeleteCUCommand(server, bla, monitor);
					NullBLACommand nullCommand = new NullBLACommand();
					if ( Trace.PUBLISH_KIND )
						Activator.getTrace().trace(null, "Commands created: " 
								+ deleteCUCommand + " - " + nullCommand); //$NON-NLS-1$ //$NON-NLS-2$
					executor.setCommands(deleteCUCommand, nullCommand);
					IStatus deleteCUStatus = executor.execute();
					status.add(deleteCUStatus);
					// The first non-OK delete rolls back, adds the rollback MultiStatus as well,
					// and returns, so later CUs are not attempted. A CoreException, by contrast,
					// is recorded and the loop moves on to the next CU.
					if ( !deleteCUStatus.isOK() ) {
						IStatus rollbackStatus = executor.rollback();
						status.add(rollbackStatus);
						return status;
					}
				} catch ( CoreException ce ) {
					if ( Trace.PUBLISH_KIND )
						Activator.getTrace().trace(null, "Error while deleting CU: " 
								+ cu, ce); //$NON-NLS-1$
					status.add(ce.getStatus());
				}
		}
		return status;
	}

}
