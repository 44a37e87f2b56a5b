/*
 * Pushes an already exported cloud application's changes to the server in increments rather than
 * republishing it whole. execute turns the export operation's archive paths into absolute paths
 * and uploads the exported JSON model only when the constructor flag says the model or association
 * changed. It then groups components by the plugin that serves them and hands each group's
 * archives to that plugin's provider through one shared update context. When a deploy ID is
 * present, each provider also updates the deployment, and execute blocks until every configuration
 * operation it reported reaches COMPLETED. redo re-runs the export and repeats the model upload
 * and application-side update without touching the deployment, while undo is refused.
 */
package com.ibm.etools.iwd.core.internal.v3001.operations.compositeops;

import com.ibm.etools.iwd.core.internal.common.IWDComponentUpdateContext;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractDeltaPublishOperation;
import com.ibm.etools.iwd.core.internal.operations.core.CloudAppExportOperation;
import com.ibm.etools.iwd.core.internal.operations.core.UpdateApplicationJSONOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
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
import java.util.Iterator;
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

/**
 * Relies on state it does not declare: exportOperation, connection, appID, deployID,
 * deployLastModified, appModelOrAssociationChanged, updateJSONOperation and response, plus
 * parseConfigurationStatus, all reached through the superclass.
 */
public class EnhancedDeltaPublishOperation extends AbstractDeltaPublishOperation {

    public EnhancedDeltaPublishOperation(CloudAppExportOperation exportOp,
            IWDConnection conn, String existingAppID, String existingDeployID,
            String existingDeployLastModified,
            boolean jsonModelOrAssociationChanged) {
        // The existing IDs and last-modified value go straight to the superclass; the getters
        // below return the inherited fields, and nothing in this class reassigns them.
        super(exportOp, conn, existingAppID, existingDeployID,
                existingDeployLastModified, jsonModelOrAssociationChanged);
    }

    /**
     * @see org.eclipse.core.commands.operations.IUndoableOperation#execute(org.eclipse.core.runtime.IProgressMonitor,
     *      org.eclipse.core.runtime.IAdaptable)
     */
    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable uiInfo) throws ExecutionException {
        if (CoreTracer.getDefault().PerformanceTracingEnabled) { 
            CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for appID: " + appID + " and deploy ID: "+ deployID); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // The finally below cleans up the export operation and closes a non-null monitor, so even
        // the immediate cancel return and every thrown ExecutionException pass through it.
        try {
            if (monitor != null && monitor.isCanceled())
                return Status.CANCEL_STATUS;

            //========================================PERFORMANCE MONITOR========================================
            IDynamicPerformanceMonitor perfMonitor = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor("com.ibm.etools.iwd.core/perf/cputest", this); //$NON-NLS-1$
            perfMonitor.startRun("Start to update the cloud application."); 
            //========================================PERFORMANCE MONITOR========================================
            
            List<IPath> artifacts = exportOperation.getArchivePaths();
            // Each relative entry is prefixed with the content root, e.g. root /ws/proj and entry
            // build/a.zip becomes /ws/proj/build/a.zip; the list is changed in place with set.
            for (int i = 0; i < artifacts.size(); ++i) {
                // the archive paths from the export operation are relative to the project base directory
                artifacts.set(i, exportOperation.getContentRootPath().append(artifacts.get(i)));
            }
            // calculateComponentArtifacts reads these types by index alongside artifacts, so the
            // map's value order must line up with the archive order; error messages use only the
            // first entry.
            List<String> componentTypes = new ArrayList<String>(exportOperation.getComponentInfo().values());

            // the monitor may be null
            IProgressMonitor progressMonitor = (monitor == null ? new NullProgressMonitor() : monitor);

            // Worked example: 2 archives, changed model and a deploy ID give 2 + 1 + (1 + 2 * 3 +
            // 1) = 11 ticks; without a deploy ID and with an unchanged model it is just 2.
            int tickets = 0;
            // Ticket total diagram:
            //
            // One ticket per application artifact we're going to update in the cloud application.
            // One ticket for uploading the updated JSON model to the cloud application - but only if it has changed.
            //
            // If there is a deploy ID, additionally:
            // One ticket for updating the deployment.
            // Three tickets per artifact for detach, update, and publish.
            // One ticket for waiting for updates to complete on the server.
            tickets = artifacts.size();
            
            if (appModelOrAssociationChanged) {
                ++tickets;
            }

            if (deployID != null) {
                tickets += 1 + artifacts.size() * 3 + 1;
            }
            // The task name is empty; the visible text comes from the subTask calls.
            progressMonitor.beginTask("", tickets); //$NON-NLS-1$

            progressMonitor.subTask(Messages.UPDATE_APP_TASK);
            
            
            
            // A second monitor from the same factory times the JSON upload and the component
            // update as separate startRun/endRun pairs inside the overall run.
            IDynamicPerformanceMonitor updateMonitor = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor("com.ibm.etools.iwd.core/perf/cputest", this); //$NON-NLS-1$
            
            //if application model or the association has changed, update the JSON file
            if (appModelOrAssociationChanged) {
                updateMonitor.startRun("Start to update the cloud application."); 
              
	            IPath updatedJSON = exportOperation.getExportedJSONPath();
	            File sendFile = updatedJSON.toFile();
	            // Fails before any server call when the exported JSON is missing or unreadable, so
	            // a partial update never starts.
	            if (sendFile == null || !sendFile.exists() || !sendFile.canRead()) {
	                throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
	            }
	            // create and execute the update JSON model operation
	            updateJSONOperation = new UpdateApplicationJSONOperation(connection,
	                                          ServerComConstants.CONTENT_TYPE.JSON, IWDCoreUtil.readFileAsString(sendFile), appID);
	
	            // Receives the caller's monitor as given, which may be null, not the substituted
	            // progressMonitor; the tick for the upload is recorded on progressMonitor
	            // afterward.
	            updateJSONOperation.execute(monitor, null);
	            progressMonitor.worked(1);
                updateMonitor.endRun();  
                
            }
            
            // With no archives only the JSON upload, if any, happens and the deployment is not
            // touched.
            if (!artifacts.isEmpty()) {
                
                IWDComponentUpdateContext context = null;
                Map<IWDPlugin, List<String>> pluginInfo = null;
                    
                // One context is shared by every plugin in the loop; only its artifact list is
                // replaced per plugin, while IDs, connection and component info stay fixed.
                context = new IWDComponentUpdateContext();
                context.setAppID(appID);
                context.setDeployID(deployID);
                context.setConnection(connection);
                context.setComponentInfo(exportOperation.getComponentInfo());
                
                // Keys are plugins and values the component types each one handles; those types
                // are matched against componentTypes to pick archives.
                pluginInfo = IWDSignatureUtil.getPlugins4Components(connection.getHostname(),
                                    exportOperation.getApplicationModel().getCloudAppModelPatterntype(),
                                    exportOperation.getApplicationModel().getCloudAppModelVersion(),
                                    exportOperation.getComponentInfo().values());
                
                updateMonitor.startRun("Start to update the components: " + artifacts.size());  
                
                // An empty map means no plugin matched any component, which is treated as failure
                // rather than a silent no-op.
                if ( pluginInfo.isEmpty() ) {
                    throw new ExecutionException(Messages.UPDATE_APP_FAILED);
                }
                
                Set<IWDPlugin> plugins = pluginInfo.keySet();
                for (Iterator<IWDPlugin> it = plugins.iterator(); it.hasNext();) {
                    IWDPlugin plugin = it.next();
                    
                    // A plugin with no short name, or with no registered provider, stops the whole
                    // update; the message names only the first component type, or an empty string
                    // when there are none.
                    if (plugin.getShortName() == null) {
                        throw new ExecutionException(NLS.bind(Messages.UPDATE_APP_FAILED_NO_PLUGIN_FOR_COMPONENTS,
                                componentTypes.isEmpty() ? "" : componentTypes.get(0))); //$NON-NLS-1$
                    }
                    
                    List<String> comps = pluginInfo.get(plugin);
                    context.setArtifacts(calculateComponentArtifacts(artifacts, componentTypes, comps));
                    
                    IWDPluginProvider provider = ( IWDPluginProvider ) 
                    IWDSignatureRegistry.getInstance().getSupportedPluginProviders(plugin.getFullName());
    
                    if (provider == null) {
                        throw new ExecutionException(NLS.bind(Messages.UPDATE_APP_FAILED_NO_PLUGIN_FOR_COMPONENTS,
                                componentTypes.isEmpty() ? "" : componentTypes.get(0))); //$NON-NLS-1$
                    }
    
                    try {
                        
                        // This plugin's share of the per-archive ticks: one per component type it
                        // handles.
                        IStatus status = provider.performUpdateVAPComponents(context, new SubProgressMonitor(
                                progressMonitor, comps.size()));
                        // ERROR becomes an ExecutionException that the catch below logs and
                        // rethrows unchanged; CANCEL is returned as is, skipping the remaining
                        // plugins and both endRun calls while the finally still runs. OK, INFO and
                        // WARNING continue.
                        if (status.getSeverity() == IStatus.ERROR) {
                            throw new ExecutionException(Messages.UPDATE_APP_FAILED_DETACH_AND_PUBLISH);
                        } else if (status.getSeverity() == IStatus.CANCEL) {
                            return status;
                        }
                        
                        
                        // The deployment-side update and the wait for configuration work happen
                        // only when the application is deployed.
                        if (deployID != null) {
                            // We need to now work through any configuration Operations that were started when updating/adding the artifact
                            // We need to ensure that the publish actually complete prior to declaring as a success.
                            ArrayList<String> configurationsList = new ArrayList<String>();
                            // Budgeted 1 + 3 ticks per component type, matching the deploy portion
                            // of the total for this plugin's archives.
                            status = provider.performUpdateVAIComponents(context, new SubProgressMonitor(progressMonitor, 1+comps.size() * 3));
                            if (status.getSeverity() == IStatus.ERROR) {
                                throw new ExecutionException(Messages.DELTA_UPDATE_FAILED);
                            } else if (status.getSeverity() == IStatus.CANCEL) {
                                return status;
                            }
                                
                            // add all of the config ID's to our list.
                            if (null != context.getConfigIDs()) configurationsList.addAll(context.getConfigIDs());
                            
                        
                            // configurationsList is rebuilt for each plugin from the context after
                            // that plugin's deployment update, so the wait covers only the IDs
                            // present at that point.
                            progressMonitor.subTask(Messages.WAITING_FOR_UPDATES_TO_COMPLETE);  
                        
                            // Gets the caller's raw monitor, so cancellation can only be noticed
                            // there when a real monitor was passed.
                            waitForConfigurationOperationsToComplete(monitor, configurationsList);
                        
                            progressMonitor.worked(1);
                        
                            // A cancel during the wait makes
                            // waitForConfigurationOperationsToComplete return normally, so this
                            // check is what reports CANCEL instead of success.
                            if (progressMonitor.isCanceled()) {
                                return Status.CANCEL_STATUS;
                            }
                        }                        

                    } catch (ExecutionException ee) {
                        // ExecutionExceptions raised in this try, including the ones thrown for
                        // ERROR statuses, are logged here and rethrown unchanged.
                        CoreLogger.getDefault().logException(ee);
                        throw ee;
                    } catch (Exception e) {
                        // Any other exception from a provider or from polling is logged and
                        // wrapped with the detach-and-publish message.
                        CoreLogger.getDefault().logException(e);
                        throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.UPDATE_APP_FAILED_DETACH_AND_PUBLISH, e));
                    }
                }
                
                updateMonitor.endRun();
            }
              
            //========================================PERFORMANCE MONITOR========================================
            perfMonitor.endRun(); 
            //========================================PERFORMANCE MONITOR========================================
        } finally {            
            // Runs on success, cancel and failure alike; done is called only on a caller's
            // monitor, as the substituted NullProgressMonitor needs none.
            exportOperation.cleanUp();
            if (monitor != null) {
                monitor.done();
            }
        }
        // The finished trace is written only on normal completion; cancel returns and exceptions
        // skip it.
        if (CoreTracer.getDefault().PerformanceTracingEnabled) { 
            CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for appID: " + appID + " and deploy ID: "+ deployID); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return Status.OK_STATUS;
    }

    /**
     * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor,
     *      org.eclipse.core.runtime.IAdaptable)
     */
    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable uiInfo) throws ExecutionException {
        if (CoreTracer.getDefault().PerformanceTracingEnabled) { 
            CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for appID: " + appID + " and deploy ID: "+ deployID); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try {
            if (monitor != null && monitor.isCanceled())
                return Status.CANCEL_STATUS;

            // The export is run again first, since execute's finally has already called cleanUp on
            // the export operation.
            exportOperation.execute(monitor, null);

            if (monitor != null && monitor.isCanceled())
                return Status.CANCEL_STATUS;

            List<IPath> artifacts = exportOperation.getArchivePaths();
            for (int i = 0; i < artifacts.size(); ++i) {
                // the archive paths from the export operation are relative to the project base directory
                artifacts.set(i, exportOperation.getContentRootPath().append(artifacts.get(i)));
            }
            List<String> componentTypes = new ArrayList<String>(exportOperation.getComponentInfo().values());

            // Unlike execute, the JSON model is uploaded whatever appModelOrAssociationChanged
            // holds, and no progress task is begun.
            IPath updatedJSON = exportOperation.getExportedJSONPath();
            File sendFile = updatedJSON.toFile();
            if (sendFile == null || !sendFile.exists() || !sendFile.canRead()) {
                throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
            }
            // create and execute the update JSON model operation
            updateJSONOperation = new UpdateApplicationJSONOperation(connection,
                                          ServerComConstants.CONTENT_TYPE.JSON, IWDCoreUtil.readFileAsString(sendFile), appID);

            updateJSONOperation.execute(monitor, null);

            // Only the application-side update runs here; even with a deploy ID there is no
            // deployment update and no wait for configuration operations.
            if (!artifacts.isEmpty()) {
                IWDComponentUpdateContext context = null;
                Map<IWDPlugin, List<String>> pluginInfo = null;
    
                context = new IWDComponentUpdateContext();
                context.setAppID(appID);
                context.setDeployID(deployID);
                context.setConnection(connection);
                context.setComponentInfo(exportOperation.getComponentInfo());
    
                pluginInfo = IWDSignatureUtil.getPlugins4Components(connection.getHostname(),
                                    exportOperation.getApplicationModel().getCloudAppModelPatterntype(),
                                    exportOperation.getApplicationModel().getCloudAppModelVersion(),
                                    exportOperation.getComponentInfo().values());
                if ( pluginInfo.isEmpty() ) {
                    throw new ExecutionException(Messages.UPDATE_APP_FAILED);
                }
                
                Set<IWDPlugin> plugins = pluginInfo.keySet();
                for (Iterator<IWDPlugin> it = plugins.iterator(); it.hasNext();) {
                    IWDPlugin plugin = it.next();
                    
                    if (plugin.getShortName() == null) {
                        throw new ExecutionException(NLS.bind(Messages.UPDATE_APP_FAILED_NO_PLUGIN_FOR_COMPONENTS,
                                componentTypes.isEmpty() ? "" : componentTypes.get(0))); //$NON-NLS-1$
                    }
                    
                    List<String> comps = pluginInfo.get(plugin);
                    context.setArtifacts(calculateComponentArtifacts(artifacts, componentTypes, comps));
                    
                    IWDPluginProvider provider = ( IWDPluginProvider ) 
                    IWDSignatureRegistry.getInstance().getSupportedPluginProviders(plugin.getFullName());
    
                    if (provider == null) {
                        throw new ExecutionException(NLS.bind(Messages.UPDATE_APP_FAILED_NO_PLUGIN_FOR_COMPONENTS,
                                componentTypes.isEmpty() ? "" : componentTypes.get(0))); //$NON-NLS-1$
                    }
    
                    try {
                        
                        // The caller's monitor may be null, so a NullProgressMonitor is
                        // substituted just for this sub-monitor.
                        IStatus status = provider.performUpdateVAPComponents(context, new SubProgressMonitor(
                                monitor == null ? new NullProgressMonitor() : monitor, comps.size()));
                        if (status.getSeverity() == IStatus.ERROR) {
                            throw new ExecutionException(Messages.UPDATE_APP_FAILED_DETACH_AND_PUBLISH);
                        } else if (status.getSeverity() == IStatus.CANCEL) {
                            return status;
                        }
                    } catch (ExecutionException ee) {
                        CoreLogger.getDefault().logException(ee);
                        throw ee;
                    } catch (Exception e) {
                        CoreLogger.getDefault().logException(e);
                        throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.UPDATE_APP_FAILED_DETACH_AND_PUBLISH, e));
                    }
                }
            }
        } 
        finally {
            // Unlike execute, monitor.done is not called here.
            exportOperation.cleanUp();
        }
        if (CoreTracer.getDefault().PerformanceTracingEnabled) { 
            CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for appID: " + appID + " and deploy ID: "+ deployID); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return Status.OK_STATUS;
    }

    /**
     * @see org.eclipse.core.commands.operations.IUndoableOperation#undo(org.eclipse.core.runtime.IProgressMonitor,
     *      org.eclipse.core.runtime.IAdaptable)
     */
    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable uiInfo) throws ExecutionException {
        // Always fails, so the operation history cannot roll this update back.
        throw new ExecutionException(Messages.UNDO_OPERATION_NOT_ALLOWED);
    }

    /**
     * 
     * @return The deploy ID of the cloud application.
     */
    @Override
    public String getNewDeployID() {
        // Returns the inherited deploy ID as is; this class never assigns it.
        return deployID;
    }

    /**
     * 
     * @return The deploy lastModified Id of the cloud application.
     */
    @Override
    public String getNewDeployLastModified() {
        // Likewise returned as inherited, with no refresh from the server.
        return deployLastModified;
    }
    
    /**
     * Picks the archives for one plugin: allComps is the full type list, parallel by index to
     * artifacts, and comps the types this plugin handles.
     */
    private List<IPath> calculateComponentArtifacts(List<IPath> artifacts, List<String> allComps, List<String> comps) {
        List<IPath> ret = new ArrayList<IPath>(comps.size());
        // Shortcut by count only: if the plugin handles as many types as there are archives, it
        // gets every archive without checking names.
        if (artifacts.size() == comps.size()) {
            ret.addAll(artifacts);
        } else {
            // Example: artifacts [a.zip, b.zip, c.zip], allComps [X, Y, X], comps [X] gives
            // [a.zip, c.zip]. allComps must be no longer than artifacts, or artifacts.get(i)
            // throws IndexOutOfBoundsException.
            for (int i = 0; i < allComps.size(); ++i) {
                if (comps.contains(allComps.get(i))) ret.add(artifacts.get(i));
            }
        }
        return ret;
    }
    
    /**
     * Polls the server for each configuration operation in turn until it reports COMPLETED,
     * sleeping one second between polls.
     */
    private void waitForConfigurationOperationsToComplete(IProgressMonitor monitor, ArrayList<String> configurationsList) throws ExecutionException {
        
        // We will just wait one by one through.
        String configStatus = null;
        boolean isFinished = false;
        // IDs are waited on strictly one after another; an empty list returns at once.
        for (String operationId:configurationsList) {
            isFinished = false;
        
            while (!isFinished) {
            
                // Returns without error, so the caller must check cancellation itself, as execute
                // does.
                if (monitor != null && monitor.isCanceled()) {
                    return; // just get out quickly if the user is bailing
                }
            
                try {
                    // The reply is kept in the inherited response field and then reduced to a
                    // status string by parseConfigurationStatus.
                    response = InletFactory.getInstance().getOperationDetails(connection, deployID, operationId);                
                    configStatus = parseConfigurationStatus(response);
                    isFinished = isConfigCompleted(configStatus);
                
                } catch (Throwable t) {
                    // Any Throwable here, including a NullPointerException from a null status
                    // reaching isConfigCompleted, is logged and rethrown as an ExecutionException
                    // with the cause kept.
                    CoreLogger.getDefault().logException(t);
                    throw new ExecutionException(IWDCoreUtil.getErrorInformation(
                                    Messages.UPDATE_APP_FAILED, t), t);
                }
            
                // The sleep follows every poll, even the one that saw COMPLETED, so each operation
                // costs at least one second; polling has no limit other than completion, cancel or
                // interrupt.
                try {
                    // put the delay in here on detecting that the configuration update isn't complete yet.
                    java.lang.Thread.sleep(1000); // TODO need to put a timeout in here.
                } catch (InterruptedException e) {
                    // An interrupt ends the wait on the current operation only; the for loop moves
                    // on to the next ID as though it had finished.
                    break;
                }
            } // end loop to check the cloud config is complete
        } // end For through all Config ID's
    }
    
    
    /**
     * We keep waiting until the configuration operation reaches the COMPLETED state.
     * @param aConfigStatus The state of the configuration operation for the deployment
     * @return true if the configuration operation has completed
     */
    private boolean isConfigCompleted(String aConfigStatus) {
        
        // Exact, case-sensitive match, so any other value, including a lowercase completed, keeps
        // the caller polling.
        if (aConfigStatus.equals("COMPLETED")) { //$NON-NLS-1$
            return true; // nothing to do now.
        }        
        return false;
    }
}
