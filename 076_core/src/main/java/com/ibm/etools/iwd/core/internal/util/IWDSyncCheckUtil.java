/*
 * Checks whether applications published to a cloud server have changed there since they were last
 * recorded locally. Each check reads local records from MetadataManager and fetches server data
 * over the server's IWDConnection. It uses the JSON property paths registered for that
 * connection's version and compares timestamps through IWDServerUtil.after. The two
 * application-level checks list the applications once, cache their last-modified values by
 * application id, and classify each server module into a result array indexed like
 * server.getModules(). The artifact and deployment checks give a yes-or-no answer for one module.
 */
package com.ibm.etools.iwd.core.internal.util;

import com.ibm.etools.iwd.core.internal.common.IWDSyncResult;
import com.ibm.etools.iwd.core.internal.common.IWDVAPSyncResult;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.ApplicationArtifactMetadata;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.IWDJSONObject;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.core.ListApplicationsByFiltersOperation;
import com.ibm.etools.iwd.core.internal.operations.core.ListArtifactsOperation;
import com.ibm.etools.iwd.core.internal.operations.core.factory.BaseOperationFactory;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.core.internal.server.MetadataManager;
import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;
import com.ibm.etools.iwd.core.internal.servercom.HTTPResponse;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.performance.monitor.core.IDynamicPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

public class IWDSyncCheckUtil {
	
	/**
	 * Returns one result per server module, in module order. Entries stay null if the monitor is
	 * cancelled early or partway, or if the application listing fails. This variant also compares
	 * artifact timestamps when the application timestamp alone shows no change, and can log a
	 * performance run.
	 */
	public static IWDVAPSyncResult[] checkServerApplicationsSynchronization(IServer server, boolean measurePerformance, IProgressMonitor monitor) throws Exception {
		IModule[] modules = server.getModules();
		IWDVAPSyncResult[] retStatus = new IWDVAPSyncResult[modules.length];
		String serverID = server.getId();
		
		if( monitor != null ) {
			if( monitor.isCanceled() ) {
				return retStatus;
			}
			// Work units are 2 for the application listing plus 1 per module, matching the
			// worked(2) and worked(1) calls below.
			monitor.beginTask("", modules.length+2); //$NON-NLS-1$
		}

		//  Log Java Processor usage
	    IDynamicPerformanceMonitor pm = null;
	    if( measurePerformance ) {
			// The performance run is only started here when requested, and endRun near the end is
			// guarded by the same non-null check.
			pm = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor("com.ibm.etools.iwd.core/perf/cputest", IWDSyncCheckUtil.class); //$NON-NLS-1$
			pm.startRun("Start to check synchronization for the applications: " + modules.length); //$NON-NLS-1$
	    }
	    
		// Read cloud apps timestamp. 
		IWDConnection connection = ConnectionManager.getInstance().getConnection(server);
		JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
		BaseOperationFactory opFactory = IWDTypeRegistry.getInstance().getOperationFactoryProvider(connection.getVersion());
		// The filter restricts the listing to the application type configured for this
		// connection's version.
		ListApplicationsByFiltersOperation listApps = opFactory.getListApplicationsByFiltersOperation(connection, IWDJSONPropertyHelper.getApplicationTypeFilterString(connection.getVersion()));
		IStatus status = listApps.execute(monitor, null);		
		if( monitor != null ) {
			if( monitor.isCanceled() ) {
				return retStatus;
			}
			monitor.worked(2);
		}
		
		HTTPResponse response = listApps.getResponse();
		// Any failure here skips classification entirely, leaving every entry of the result array
		// null.
		if( status.isOK() && response != null && response.getContent() != null ) {
			IWDJSONModelHelper modelHelper = new IWDJSONModelHelper(response.getContent(), "JSONArray"); //$NON-NLS-1$
			IWDJSONObject[] objs = modelHelper.getIWDJSONObjects();
			
			String id;
			String lm;
			
			// Maps application id to its server last-modified string. Objects missing either value
			// are dropped, and for a duplicate id the later object wins.
			Map<String,String> timestampCache = new HashMap<String,String>(objs.length);

			// Only the last path segment is used as the JSON key, because the listed objects are
			// read by property name.
			String idProperty = (new Path(jProperties.getProperty("paths/applicationID"))).lastSegment(); //$NON-NLS-1$
			String lModifiedProperty = (new Path(jProperties.getProperty("paths/applicationLastModified"))).lastSegment(); //$NON-NLS-1$

			for( IWDJSONObject obj : objs ) {
				id = obj.getPropertyStringValue(idProperty);
				lm = obj.getPropertyStringValue(lModifiedProperty);
				
				if( (id != null) &&  (lm != null) ) {
					timestampCache.put(id, lm);
				}
			}
			
			// For each modules, check the timestamps of cloud apps and local apps
			String moduleID;
			String appID;
			
			// For example, with modules A and B, where A has a recorded app id whose server
			// timestamp is newer and B has no app id, the result is CHANGED for A and UNKNOWN with
			// null ids for B.
			for( int i=0; i<modules.length; i++){
				if( monitor != null ) {
					if( monitor.isCanceled() ) {
						break;
					}
				
					monitor.subTask(NLS.bind(Messages.CheckApplicationsSynchronizationAction_CHECKING_CLOUD_APP, modules[i].getName()));
				}
			
				moduleID = modules[i].getId();
				// A null app id means the module was never created on the server; that case is
				// handled in the final else branch.
				appID = MetadataManager.getInstance().getApplicationID(serverID, moduleID);
				String localTimestamp = MetadataManager.getInstance().getApplicationLastModified(serverID, moduleID);

				//determine whether local app has a counter part in Cloud env?
				if( appID != null ) {
					String serverTimestamp = timestampCache.get(appID);
					retStatus[i] = new IWDVAPSyncResult(appID, serverTimestamp);
					
					if( serverTimestamp != null ) {
						boolean hasIncomingChanges = false;
						// Timestamps are compared only when both are non-empty. Otherwise the
						// result keeps the status it was constructed with, and no change is
						// reported.
						if( localTimestamp != null && !localTimestamp.isEmpty() && !serverTimestamp.isEmpty() ) {
							// Compare timestamp of application 
							hasIncomingChanges = IWDServerUtil.after(serverTimestamp, localTimestamp);
							
							// compare timestamp of artifacts if needed
							if( !hasIncomingChanges ) {
								ApplicationArtifactMetadata[] localData = MetadataManager.getInstance().getApplicationArtifactsMetadata(serverID, moduleID);
								// The artifact check runs only when artifact records exist locally
								// and the save.artifacts.info preference is on.
								boolean storeInfo = (boolean)IWDPreferenceStore.getValues().get("save.artifacts.info"); //$NON-NLS-1$
								
								if( (localData != null) && (localData.length > 0) && storeInfo ) {
									//List the last modified artifacts from server.
									ListArtifactsOperation listOp = new ListArtifactsOperation(connection, appID);
									// Runs with a null monitor, so the artifact listing is neither
									// cancellable nor counted in progress; the response, not the
									// returned status, decides whether it is used.
									listOp.execute(null, null);
									HTTPResponse resp = listOp.getResponse();
									if( resp.isGood() ) {
										IWDJSONModelHelper mHelper = new IWDJSONModelHelper(resp.getContent(), "JSONArray"); //$NON-NLS-1$
										IWDJSONObject[] jObjs = mHelper.getIWDJSONObjects();
											
										String name;
										String nameProperty = (new Path(jProperties.getProperty("paths/name"))).lastSegment(); //$NON-NLS-1$
										String lastModifiedProperty = (new Path(jProperties.getProperty("paths/last_modified"))).lastSegment(); //$NON-NLS-1$

										for( IWDJSONObject jObj : jObjs ) {
											name = jObj.getPropertyStringValue(nameProperty);
											lm = jObj.getPropertyStringValue(lastModifiedProperty);
												
											for( ApplicationArtifactMetadata lData : localData ) {
												// An artifact is compared only against the local
												// record with the same name. Server artifacts with
												// no local counterpart cannot flag a change.
												if( name.equals(lData.getArtifactName()) ) {
													hasIncomingChanges = IWDServerUtil.after(lm, lData.getLastModified());
												}
													
												// The inner and outer breaks together stop at the
												// first artifact found newer on the server.
												if( hasIncomingChanges ) {
													break;
												}
											}
												
											if( hasIncomingChanges ) {
												break;
											}
										}
									}
								}
							}
							
							if( hasIncomingChanges ) {
								retStatus[i].setStatus(IWDSyncResult.SYNC_STATUS_IS_CHANGED);
							}
						}
					}
					else {
						// An app id that is known locally but missing from the server listing
						// counts as removed, but only if a local timestamp shows it was once
						// synchronized.
						if( localTimestamp != null && !localTimestamp.isEmpty() ) {
							retStatus[i].setStatus(IWDSyncResult.SYNC_STATUS_IS_REMOVED);
						}
						else {
							retStatus[i].setStatus(IWDSyncResult.SYNC_STATUS_UNKNOWN);
						}
					}
				}
				else {
					//not created in Cloud.
					retStatus[i] = new IWDVAPSyncResult(null, null);
					retStatus[i].setStatus(IWDSyncResult.SYNC_STATUS_UNKNOWN);
				}
				
				if( monitor != null ) {
					monitor.worked(1);
				}
			}
		}
		else {
			// On failure only a trace is written when error tracing is on, and the result array is
			// still returned.
			if( CoreTracer.getDefault().ErrorTracingEnabled ) {
				CoreTracer.getDefault().traceMethod(4, "IWDCoreUtil", //$NON-NLS-1$ 
						"checkApplicationsSynchronization1()", //$NON-NLS-1$
						"ListApplicationsByFiltersOperation failed."); //$NON-NLS-1$
			}
		}
		
		//  Log Java Processor usage
	    if( pm != null ) {
			pm.endRun();
	    }

	    if( monitor != null ) {
	    	monitor.done();
	    }
		
		return retStatus;
	}
		

	/**
	 * Same classification as checkServerApplicationsSynchronization, but it decides on the
	 * application timestamp alone. It never lists artifacts and never starts a performance run.
	 */
	public static IWDVAPSyncResult[] checkServerApplicationsOnlySynchronization(IServer server, IProgressMonitor monitor) throws Exception {
		IModule[] modules = server.getModules();
		String serverID = server.getId();
		IWDVAPSyncResult[] retStatus = new IWDVAPSyncResult[modules.length];

		if( monitor != null ) {
			if( monitor.isCanceled() ) {
				return retStatus;
			}
			monitor.beginTask("", modules.length+2); //$NON-NLS-1$
		}

		// Read cloud apps timestamp. 
		IWDConnection connection = ConnectionManager.getInstance().getConnection(server);
		JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
		BaseOperationFactory opFactory = IWDTypeRegistry.getInstance().getOperationFactoryProvider(connection.getVersion());
		ListApplicationsByFiltersOperation listApps = opFactory.getListApplicationsByFiltersOperation(connection, IWDJSONPropertyHelper.getApplicationTypeFilterString(connection.getVersion()));
		IStatus status = listApps.execute(monitor, null);		
		if( monitor != null ) {
			if( monitor.isCanceled() ) {
				return retStatus;
			}
			monitor.worked(2);
		}
		
		HTTPResponse response = listApps.getResponse();
		if( status.isOK() && response != null && response.getContent() != null ) {
			IWDJSONModelHelper modelHelper = new IWDJSONModelHelper(response.getContent(), "JSONArray"); //$NON-NLS-1$
			IWDJSONObject[] objs = modelHelper.getIWDJSONObjects();
			
			String id;
			String lm;
			
			Map<String,String> timestampCache = new HashMap<String,String>(objs.length);

			String idProperty = (new Path(jProperties.getProperty("paths/applicationID"))).lastSegment(); //$NON-NLS-1$
			String lModifiedProperty = (new Path(jProperties.getProperty("paths/applicationLastModified"))).lastSegment(); //$NON-NLS-1$

			for( IWDJSONObject obj : objs ) {
				id = obj.getPropertyStringValue(idProperty);
				lm = obj.getPropertyStringValue(lModifiedProperty);
				
				if( (id != null) &&  (lm != null) ) {
					timestampCache.put(id, lm);
				}
			}
			
			// For each modules, check the timestamps of cloud apps and local apps
			String moduleID;
			String appID;
			
			for( int i=0; i<modules.length; i++){
				if( monitor != null ) {
					if( monitor.isCanceled() ) {
						break;
					}
				
					monitor.subTask(NLS.bind(Messages.CheckApplicationsSynchronizationAction_CHECKING_CLOUD_APP, modules[i].getName()));
				}
			
				moduleID = modules[i].getId();
				appID = MetadataManager.getInstance().getApplicationID(serverID, moduleID);
				String localTimestamp = MetadataManager.getInstance().getApplicationLastModified(serverID, moduleID);

				//determine whether local app has a counter part in Cloud env?
				if( appID != null ) {
					String serverTimestamp = timestampCache.get(appID);
					retStatus[i] = new IWDVAPSyncResult(appID, serverTimestamp);
					
					if( serverTimestamp != null ) {
						// If either timestamp is empty, or the server one is not later, the entry
						// keeps its constructed status.
						if( localTimestamp != null && !localTimestamp.isEmpty() && !serverTimestamp.isEmpty() ) {
							// Compare timestamp of application 
							if( IWDServerUtil.after(serverTimestamp, localTimestamp) ) {
							
								retStatus[i].setStatus(IWDSyncResult.SYNC_STATUS_IS_CHANGED);
							}
						}
					}
					else {
						// Removed versus unknown hinges only on whether a non-empty local
						// timestamp was recorded.
						if( localTimestamp != null && !localTimestamp.isEmpty() ) {
							retStatus[i].setStatus(IWDSyncResult.SYNC_STATUS_IS_REMOVED);
						}
						else {
							retStatus[i].setStatus(IWDSyncResult.SYNC_STATUS_UNKNOWN);
						}
					}
				}
				else {
					//not created in Cloud.
					retStatus[i] = new IWDVAPSyncResult(null, null);
					retStatus[i].setStatus(IWDSyncResult.SYNC_STATUS_UNKNOWN);
				}
				
				if( monitor != null ) {
					monitor.worked(1);
				}
			}
		}
		else {
			if( CoreTracer.getDefault().ErrorTracingEnabled ) {
				CoreTracer.getDefault().traceMethod(4, "IWDCoreUtil", //$NON-NLS-1$ 
						"checkApplicationsSynchronization1()", //$NON-NLS-1$
						"ListApplicationsByFiltersOperation failed."); //$NON-NLS-1$
			}
		}
		
	    // done() is reached on every path except the two early returns on cancellation.
	    if( monitor != null ) {
	    	monitor.done();
	    }
		
		return retStatus;
	}
	

	
	/**
	 * Returns true as soon as any server artifact has the same name as a locally recorded artifact
	 * and IWDServerUtil.after finds it newer. It returns false when there are no local artifact
	 * records, when the listing response is not good, or when no match is newer.
	 */
	public static boolean checkServerApplicationArtifactsSynchronization(IServer server, IModule module, IProgressMonitor monitor) throws Exception {
		String serverID = server.getId();
		ApplicationArtifactMetadata[] localData = MetadataManager.getInstance().getApplicationArtifactsMetadata(serverID, module.getId());

		if( (localData != null) && (localData.length > 0) ) {
			String appID = MetadataManager.getInstance().getApplicationID(serverID, module.getId());

			//List the last modified artifacts from server.
			IWDConnection connection = ConnectionManager.getInstance().getConnection(server);
			// The app id comes from local metadata and is passed as is to the artifact listing.
			ListArtifactsOperation listOp = new ListArtifactsOperation(connection, appID);
			// Runs without progress reporting; only the response's isGood state is checked below.
			listOp.execute(null, null);
			HTTPResponse resp = listOp.getResponse();
			if( resp.isGood() ) {
				IWDJSONModelHelper mHelper = new IWDJSONModelHelper(resp.getContent(), "JSONArray"); //$NON-NLS-1$
				IWDJSONObject[] jObjs = mHelper.getIWDJSONObjects();
					
				String name;
				String lm;
				boolean hasIncomingChanges;

				JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
				// The JSON keys are the last segments of the configured name and last_modified
				// paths.
				String nameProperty = (new Path(jProperties.getProperty("paths/name"))).lastSegment(); //$NON-NLS-1$
				String lastModifiedProperty = (new Path(jProperties.getProperty("paths/last_modified"))).lastSegment(); //$NON-NLS-1$

				for( IWDJSONObject jObj : jObjs ) {
					name = jObj.getPropertyStringValue(nameProperty);
					lm = jObj.getPropertyStringValue(lastModifiedProperty);
						
					for( ApplicationArtifactMetadata lData : localData ) {
						if( name.equals(lData.getArtifactName()) ) {
							hasIncomingChanges = IWDServerUtil.after(lm, lData.getLastModified());
							if( hasIncomingChanges ) {
								return true;
							}
						}
					}
				}
				
				return false;
			}
			else {
				// A bad response is reported the same as "no changes", so callers cannot tell the
				// two apart.
				return false;	//Cloud service problem. Ignoring it for now.
			}
		}
		
		return false;
	}
	
	
	/**
	 * Returns true only when the server's deployment instance was updated after the locally
	 * recorded deployment timestamp. A missing or empty deployment id or local timestamp returns
	 * false without contacting the server.
	 */
	public static boolean checkServerApplicationDeploymentSynchronization(IServer server, String moduleID, IProgressMonitor monitor) throws Exception {
		String serverID = server.getId();
		String deployID = MetadataManager.getInstance().getDeploymentID(serverID, moduleID);
		if( deployID != null && !deployID.isEmpty() ) {
			String localTimestamp = MetadataManager.getInstance().getDeploymentLastModified(serverID, moduleID);
			if( localTimestamp != null && !localTimestamp.isEmpty() ) {
				IWDConnection connection = ConnectionManager.getInstance().getConnection(server);
				
				// Check the deployment info of this app.
				HTTPResponse response = InletFactory.getInstance().getApplicationInstanceStatus(connection, deployID);
				// A response that is not good returns false, the same as "no change".
				if( response.isGood() ) {
					JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
					IWDJSONModelHelper jsonHelper = new IWDJSONModelHelper(response.getContent());
					// Instances are read from the paths/instances location of the response, using
					// the full path rather than its last segment.
					IWDJSONObject[] objs = jsonHelper.getIWDJSONObjects(new Path(jProperties.getProperty("paths/instances"))); //$NON-NLS-1$
					if( (objs != null) && (objs.length > 0) ) {
						// Only the first instance is compared, and its last_update value is read
						// through the full configured path.
						String serverTimestamp = objs[0].getPropertyStringValue(new Path(jProperties.getProperty("paths/instances/last_update"))); //$NON-NLS-1$
						if( (serverTimestamp != null) && !serverTimestamp.isEmpty() ) {
							return IWDServerUtil.after(serverTimestamp, localTimestamp);
						}
					}
				}
			}
		}
		
		// Reached whenever any step is missing data, so false means either unchanged or unknown.
		return false;
	}	
}
