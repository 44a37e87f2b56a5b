/*
 * Updates an application that already exists on the server, using the output of an export
 * operation. Each exported archive goes to the plug-in provider that handles its component type.
 * The application JSON is sent again when the inherited change flag is set. An existing deployment
 * is replaced by deploying afresh and then undeploying the old deployment ID. execute assumes the
 * export has already run, while redo runs the export itself first and then always uploads every
 * archive and the JSON through the version-specific operation factory.
 */
package com.ibm.etools.iwd.core.internal.operations.core.compositeops;

import com.ibm.etools.iwd.core.internal.common.IWDComponentUpdateContext;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractDeltaPublishOperation;
import com.ibm.etools.iwd.core.internal.operations.core.CloudAppExportOperation;
import com.ibm.etools.iwd.core.internal.operations.core.DeployOperation;
import com.ibm.etools.iwd.core.internal.operations.core.UndeployOperation;
import com.ibm.etools.iwd.core.internal.operations.core.UpdateApplicationJSONOperation;
import com.ibm.etools.iwd.core.internal.operations.core.factory.BaseOperationFactory;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.ServerComConstants;
import com.ibm.etools.iwd.core.internal.signature.IWDPlugin;
import com.ibm.etools.iwd.core.internal.signature.IWDPluginProvider;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureUtil;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;
import com.ibm.etools.performance.monitor.core.IDynamicPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.osgi.util.NLS;

public class DeltaPublishOperation extends AbstractDeltaPublishOperation
{

	/**
	 * Everything execute and redo rely on (appID, deployID, connection, exportOperation and the
	 * change flag) is inherited from the superclass; this constructor only forwards its arguments
	 * there.
	 */
	public DeltaPublishOperation(CloudAppExportOperation exportOp, IWDConnection conn, String existingAppID,String existingDeployID, 
									String existingDeployLastModified, boolean jsonModelOrAssociationChanged)
	{

		super(exportOp, conn, existingAppID, existingDeployID, existingDeployLastModified,jsonModelOrAssociationChanged);
		
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		
		if(CoreTracer.getDefault().PerformanceTracingEnabled)
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for appID: " + appID + " and deploy ID: " + deployID);
		
		try
		{
			// Returning here still runs the finally block, so the export's cleanUp and
			// monitor.done happen even when cancelled before any work.
			if( monitor != null && monitor.isCanceled() )
			{
				return Status.CANCEL_STATUS;
			}
		
			IDynamicPerformanceMonitor dpm = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor("com.ibm.etools.iwd.core/perf/cputest", this);
			dpm.startRun("Start to update the cloud application.");
		
		
			// Each archive path is replaced in place by the content root joined with it, e.g. root
			// /tmp/exp and entry app.war become /tmp/exp/app.war.
			List<IPath> artifacts = exportOperation.getArchivePaths();
						
			for(int i = 0; i < artifacts.size(); i++)
			{
				artifacts.set(i, exportOperation.getContentRootPath().append(artifacts.get(i)));		
			}
			
			
			// The component types are taken in the map's iteration order;
			// calculateComponentArtifacts pairs index i of this list with index i of artifacts, so
			// both must follow the same order.
			List<String> componentTypes = new ArrayList<String>(exportOperation.getComponentInfo().values());
			
			IProgressMonitor pm = monitor == null ? new NullProgressMonitor() : monitor;
			// One progress unit per archive, one for the JSON update and two for the redeploy;
			// e.g. 3 archives, a changed model and an existing deployment give 3 + 1 + 2 = 6.
			int tickets = artifacts.size();
			
			if(appModelOrAssociationChanged)
				tickets += 1;
			
			if(deployID != null) //one ticket each for the deploy and undeploy steps
				tickets += 2;
						
			pm.beginTask("", tickets);
			pm.subTask(Messages.UPDATE_APP_TASK);
			IDynamicPerformanceMonitor componentMonitor = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor("com.ibm.etools.iwd.core/perf/cputest", this);
			
			if(!artifacts.isEmpty())
			{
				IWDComponentUpdateContext context = new IWDComponentUpdateContext();
				context.setAppID(appID);
				context.setDeployID(deployID);
				context.setConnection(connection);
				context.setComponentInfo(exportOperation.getComponentInfo());
				
				// Groups the component types by the plug-in that serves them, using the server
				// host name and the application model's pattern type and version.
				Map<IWDPlugin, List<String>> pluginInfo = IWDSignatureUtil.getPlugins4Components(connection.getHostname(),
								exportOperation.getApplicationModel().getCloudAppModelPatterntype(), 
								exportOperation.getApplicationModel().getCloudAppModelVersion(), 
								exportOperation.getComponentInfo().values() );
				
				componentMonitor.startRun("Start to update the components: " + artifacts.size());
				
				// Archives exist but no plug-in is known for any of them, so nothing could be
				// updated.
				if(pluginInfo.isEmpty())
					throw new ExecutionException(Messages.UPDATE_APP_FAILED);
				
				Set<IWDPlugin> plugins = pluginInfo.keySet();
				for( IWDPlugin plugin : plugins)
				{
					List<String> comps = pluginInfo.get(plugin);
					// A plug-in without a short name or without a registered provider aborts the
					// whole update; the message names only the first component type.
					if(plugin.getShortName() != null)
					{
						// The same context is reused for every plug-in; its artifacts are
						// overwritten on each pass so each provider sees only the archives of its
						// own components.
						context.setArtifacts(calculateComponentArtifacts(artifacts, componentTypes, comps));
						IWDPluginProvider provider = IWDSignatureRegistry.getInstance().getSupportedPluginProviders(plugin.getFullName());
						
						if(provider != null)
						{
							try
							{
								// The provider receives a sub-monitor worth as many units of pm as
								// it has components.
								IStatus status = provider.performUpdateVAPComponents(context, new SubProgressMonitor(pm, comps.size()));

								// ERROR aborts the update, CANCEL is handed back as is and skips
								// the JSON and redeploy steps, and any other severity lets the
								// loop continue.
								if(status.getSeverity() == IStatus.ERROR)
								{
									// Update component artifacts for provider failed - throw exception to cancel update.
									throw new ExecutionException(Messages.UPDATE_APP_FAILED);
								}
								if(status.getSeverity() == IStatus.CANCEL)
								{
									// Operation was cancelled
									return status;
								}

							}
							catch(ExecutionException ee)
							{
								// An ExecutionException is logged and rethrown unchanged; any
								// other exception is logged and wrapped below with the
								// deploy-failure message.
								CoreLogger.getDefault().logException(ee);
								throw ee;
							}
							catch(Exception e)
							{
								CoreLogger.getDefault().logException(e);
								throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.DEPLOY_APP_FAILED, e),e);
							}
						
						}
						else //no provider for corresponding plugin type found.
							throw new ExecutionException(NLS.bind(Messages.UPDATE_APP_FAILED_NO_PLUGIN_FOR_COMPONENTS, componentTypes.isEmpty() ? "" : componentTypes.get(0)));
					}
					else
						throw new ExecutionException(NLS.bind(Messages.UPDATE_APP_FAILED_NO_PLUGIN_FOR_COMPONENTS, componentTypes.isEmpty() ? "" : componentTypes.get(0)));
				}
				
				componentMonitor.endRun();
			}		
			if(appModelOrAssociationChanged)
			{
				componentMonitor.startRun("Start to update the cloud application.");

				IPath updatedJSON = exportOperation.getExportedJSONPath();
				File sendFile = updatedJSON.toFile();
				// The exported JSON must exist and be readable before its content is read into a
				// string for upload.
				if(sendFile == null || !sendFile.exists() || !sendFile.canRead())
				{
					throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
				}
				// Built with the constructor directly; redo gets the same kind of operation from
				// the version-specific factory instead.
				updateJSONOperation = new UpdateApplicationJSONOperation(connection, ServerComConstants.CONTENT_TYPE.JSON, IWDCoreUtil.readFileAsString(sendFile), appID);
				updateJSONOperation.execute(pm, null);
				pm.worked(1);
				componentMonitor.endRun();

			}
			
			// The new deployment is created, and its ID and last-modified value captured, before
			// the old deployID is undeployed; if deploying throws, the old deployment is never
			// touched.
			if(deployID != null)
			{
				IWDTypeRegistry typeRegistry = IWDTypeRegistry.getInstance();
				BaseOperationFactory factory = typeRegistry.getOperationFactoryProvider(connection.getVersion());
				DeployOperation deployOp = factory.getDeployOperation(appID, connection);
				deployOp.execute(pm, null);
				newDeployID = deployOp.getDeployID();
				newDeployLastModified = deployOp.getDeployLastModified();
				pm.worked(1);
				UndeployOperation undeployOp = new UndeployOperation(connection, deployID);
				undeployOp.execute(new SubProgressMonitor(pm, 1), null);
				pm.worked(1);
			}
			dpm.endRun();
		}
		finally
		{
			
			//cleanup
			exportOperation.cleanUp();
			
			if(monitor != null)
				monitor.done();
		}
		// Reached only on normal completion; cancelled returns and thrown exceptions skip this
		// trace.
		if(CoreTracer.getDefault().PerformanceTracingEnabled)
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for appID: " + appID + " and deploy ID: " + deployID);
		
		return Status.OK_STATUS;

	}

	/**
	 * Reruns the export before updating, so the total is archives + 1 for the JSON + 1 for the
	 * export, plus 2 with a deployment, e.g. 2 archives and a deployment give 2 + 1 + 1 + 2 = 6
	 * units.
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		
		if(CoreTracer.getDefault().PerformanceTracingEnabled)
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for appID: " + appID + " and deploy ID: " + deployID);
		
		try
		{
			if( monitor != null && monitor.isCanceled() )
			{
				return Status.CANCEL_STATUS;
			}

			IWDTypeRegistry typeRegistry = IWDTypeRegistry.getInstance();
			BaseOperationFactory factory = typeRegistry.getOperationFactoryProvider(connection.getVersion());

			// The archive paths are read and made absolute before the export below is run again.
			List<IPath> artifacts = exportOperation.getArchivePaths();

			for(int i = 0; i < artifacts.size(); i++)
			{
				artifacts.set(i, exportOperation.getContentRootPath().append(artifacts.get(i)));		
			}

			List<String> componentTypes = new ArrayList<String>(exportOperation.getComponentInfo().values());

			IProgressMonitor pm = monitor == null ? new NullProgressMonitor() : monitor;

			int tickets = artifacts.size() + 1;
			tickets += 1;
			
			if(deployID != null) //one ticket each for the deploy and undeploy steps
				tickets += 2;

			pm.beginTask("", tickets);
			pm.subTask(Messages.UPDATE_APP_TASK);
			exportOperation.execute(new SubProgressMonitor(pm, 1), null);

			// Checked again after the export so that a cancelled export does not start any server
			// update.
			if( monitor != null && monitor.isCanceled() )
			{
				return Status.CANCEL_STATUS;
			}
			
			if(!artifacts.isEmpty())
			{
				IWDComponentUpdateContext context = new IWDComponentUpdateContext();
				context.setAppID(appID);
				context.setDeployID(deployID);
				context.setConnection(connection);
				context.setComponentInfo(exportOperation.getComponentInfo());
				
				Map<IWDPlugin, List<String>> pluginInfo = IWDSignatureUtil.getPlugins4Components(connection.getHostname(),
								exportOperation.getApplicationModel().getCloudAppModelPatterntype(), 
								exportOperation.getApplicationModel().getCloudAppModelVersion(), 
								exportOperation.getComponentInfo().values() );
				
				if(pluginInfo.isEmpty())
					throw new ExecutionException(Messages.UPDATE_APP_FAILED);
				
				Set<IWDPlugin> plugins = pluginInfo.keySet();
				for( IWDPlugin plugin : plugins)
				{
					List<String> comps = pluginInfo.get(plugin);
					if(plugin.getShortName() != null)
					{
						context.setArtifacts(calculateComponentArtifacts(artifacts, componentTypes, comps));
						IWDPluginProvider provider = IWDSignatureRegistry.getInstance().getSupportedPluginProviders(plugin.getFullName());
						
						if(provider != null)
						{
							try
							{
								IStatus status = provider.performUpdateVAPComponents(context, new SubProgressMonitor(pm, comps.size()));

								if(status.getSeverity() == IStatus.ERROR)
								{
									// Update component artifacts for provider failed - throw exception to cancel update.
									throw new ExecutionException(Messages.UPDATE_APP_FAILED);
								}
								if(status.getSeverity() == IStatus.CANCEL)
								{
									// Operation was cancelled
									return status;
								}

							}
							catch(ExecutionException ee)
							{
								CoreLogger.getDefault().logException(ee);
								throw ee;
							}
							catch(Exception e)
							{
								CoreLogger.getDefault().logException(e);
								throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.DEPLOY_APP_FAILED, e),e);
							}
						
						}
						else //no provider for corresponding plugin type found.
							throw new ExecutionException(NLS.bind(Messages.UPDATE_APP_FAILED_NO_PLUGIN_FOR_COMPONENTS, componentTypes.isEmpty() ? "" : componentTypes.get(0)));
					}
					else
						throw new ExecutionException(NLS.bind(Messages.UPDATE_APP_FAILED_NO_PLUGIN_FOR_COMPONENTS, componentTypes.isEmpty() ? "" : componentTypes.get(0)));
				}
			}		

			// After the providers have run, every archive is also uploaded as multipart form data,
			// one progress unit each.
			for(IPath artifact : artifacts)
			{
				File sendFile = exportOperation.getContentRootPath().append(artifact).toFile();

				// A missing or unreadable archive aborts the remaining uploads and the JSON and
				// redeploy steps.
				if (sendFile == null || !sendFile.exists() || !sendFile.canRead())
				{
					throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
				}

				updateArtifactOperation = factory.getUpdateArtifactOperation(connection, ServerComConstants.CONTENT_TYPE.MULTIPART_FORMDATA, sendFile, appID);
				updateArtifactOperation.execute(pm, null);
				pm.worked(1);
			}

			IPath updatedJSON = exportOperation.getExportedJSONPath();
			File sendFile = updatedJSON.toFile();
			if(sendFile == null || !sendFile.exists() || !sendFile.canRead())
			{
				throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
			}
			// Unlike execute, the JSON is uploaded here whether or not the change flag is set.
			updateJSONOperation = factory.getUpdateApplicationJSONOperation(connection, ServerComConstants.CONTENT_TYPE.JSON, IWDCoreUtil.readFileAsString(sendFile), appID);
			updateJSONOperation.execute(pm, null);
			pm.worked(1);
			
			// Same deploy-then-undeploy order as execute, with both obtained from the factory and
			// no progress units reported for them.
			if(deployID != null)
			{
				DeployOperation deployOp = factory.getDeployOperation(appID, connection);
				deployOp.execute(pm, null);
				newDeployID = deployOp.getDeployID();
				newDeployLastModified = deployOp.getDeployLastModified();
				UndeployOperation undeployOp = factory.getUndeployOperation(connection, deployID);
				undeployOp.execute(pm, null);
			}
		}
		finally
		{
			//cleanup
			exportOperation.cleanUp();

			if(monitor != null)
				monitor.done();
		}
		
		if(CoreTracer.getDefault().PerformanceTracingEnabled)
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for appID: " + appID + " and deploy ID: " + deployID);
		
		return Status.OK_STATUS;		
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		// Neither kind of update can be reversed, so undo always fails.
		throw new ExecutionException(Messages.UNDO_OPERATION_NOT_ALLOWED);
	}

	/**
	 * Assigned only by the redeploy step of execute or redo, which runs only when an existing
	 * deployment ID was given.
	 */
	public String getNewDeployID()
	{
		return this.newDeployID;
	}
	
	public String getNewDeployLastModified()
	{
		return this.newDeployLastModified;
	}

	/**
	 * Picks the archives that belong to one plug-in's components. When the counts match, every
	 * archive is returned. Otherwise artifacts[i] is kept whenever allComps[i] is in comps; e.g.
	 * artifacts [a.war, b.zip], allComps [web, db] and comps [db] give [b.zip]. Two archives of
	 * the same type are both kept. allComps must be no longer than artifacts, because its indices
	 * are used on artifacts.
	 */
	private List<IPath> calculateComponentArtifacts(List<IPath> artifacts, List<String> allComps, List<String> comps)
	{
		List<IPath> ret = new ArrayList<IPath>(comps.size());
		if(artifacts.size() != comps.size())
		{
			for(int i = 0; i < allComps.size(); i++)
			{
				if(comps.contains(allComps.get(i)))
					ret.add(artifacts.get(i));
			}
		}
		else
			ret.addAll(artifacts);
		
		
		return ret;
	}

}
