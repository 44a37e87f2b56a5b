/*
 * Keeps a WTP server's run state, publish state and status markers in line with a remote cloud
 * server that is reached through ConnectionManager and InletFactory. Two daemon threads work in
 * the background. A ping thread moves the server between started and stopped and tries to complete
 * the host's signature. A synchronization thread marks applications that have incoming server
 * changes or that were removed on the server. A publish first pauses the synchronization thread
 * and confirms any differences with the user. publishModules then sorts the modules into add,
 * update and remove groups, exports them, and runs publish, delta-publish, redeploy or unpublish
 * operations. Application and deployment IDs live in MetadataManager, keyed by server ID and
 * module ID, and are saved after changes.
 */
package com.ibm.etools.iwd.core.internal.server;

import com.ibm.etools.iwd.core.internal.common.IWDSyncResult;
import com.ibm.etools.iwd.core.internal.common.IWDVAPSyncResult;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.extensibility.IPublishConfirmationDialog;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.ApplicationArtifactMetadata;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelTimeStamp;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.IWDJSONObject;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractDeltaPublishOperation;
import com.ibm.etools.iwd.core.internal.operations.core.CloudAppExportOperation;
import com.ibm.etools.iwd.core.internal.operations.core.DeployOperation;
import com.ibm.etools.iwd.core.internal.operations.core.ListApplicationsByFiltersOperation;
import com.ibm.etools.iwd.core.internal.operations.core.ListArtifactsOperation;
import com.ibm.etools.iwd.core.internal.operations.core.UndeployOperation;
import com.ibm.etools.iwd.core.internal.operations.core.compositeops.DeltaPublishOperation;
import com.ibm.etools.iwd.core.internal.operations.core.compositeops.PublishOperation;
import com.ibm.etools.iwd.core.internal.operations.core.compositeops.UnpublishOperation;
import com.ibm.etools.iwd.core.internal.operations.core.factory.BaseOperationFactory;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;
import com.ibm.etools.iwd.core.internal.servercom.HTTPResponse;
import com.ibm.etools.iwd.core.internal.servercom.Inlet;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.FailedConnectionAttemptException;
import com.ibm.etools.iwd.core.internal.servercom.exceptions.UnexpectedException;
import com.ibm.etools.iwd.core.internal.signature.IWDPlugin;
import com.ibm.etools.iwd.core.internal.signature.IWDPluginProvider;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureUtil;
import com.ibm.etools.iwd.core.internal.util.IWDJSONPropertyHelper;
import com.ibm.etools.iwd.core.internal.util.IWDSyncCheckUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerListener;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerEvent;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.DeletedModule;
import org.eclipse.wst.server.core.internal.IModuleVisitor;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerPublishInfo;
import org.eclipse.wst.server.core.model.IModuleResource;
import org.eclipse.wst.server.core.model.IModuleResourceDelta;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

/**
 * Server behaviour whose module state depends on two ID sets: applications with incoming server
 * changes and applications removed from the server. Status markers and publish filtering both read
 * these sets.
 */
public class IWDServerBehaviour extends ServerBehaviourDelegate {
	
	/**
	 * Replaced by a fresh PingThread on every startHeartbeat, because a Java thread can be started
	 * only once.
	 */
	private transient PingThread ping = null;
	/**
	 * Also replaced on every start. publish stops it and starts a new one so that background
	 * checks do not run during a publish.
	 */
	private transient SynchronizationCheckThread sync = null;
	/**
	 * Holds the rule that the publish job had before publishModules swapped it for the server
	 * scheduling rule. publishStart resets it to null, so publishFinish swaps rules back only if
	 * publishModules ran in that round.
	 */
	private ISchedulingRule publishRule = null;
	
	private static final String PROPERTY_CLOUD_APP_ID = "cloudAppID"; //$NON-NLS-1$
	private static final String PROPERTY_CLOUD_DEPLOYMENT_ID = "cloudDeploymentID"; //$NON-NLS-1$
	/**
	 * The listener and setApplicationHasIncomingChangesFromServer compare these statuses by
	 * message text before setting them, so an equal status is not set twice.
	 */
	private static final IStatus REACQUIRE_STATUS = new Status(IStatus.WARNING, "com.ibm.etools.iwd.core", Messages.IWDServerBehaviour_REACQUIRE_STATUS); //$NON-NLS-1$
	private static final IStatus RESYNC_STATUS = new Status(IStatus.WARNING, "com.ibm.etools.iwd.core", Messages.IWDServerBehaviour_RESYNC_STATUS); //$NON-NLS-1$
	/**
	 * setRecursiveModuleStatus puts this on an application that was removed on the server and on
	 * every descendant of it.
	 */
	private static final IStatus REMOVED_STATUS = new Status(IStatus.WARNING, "com.ibm.etools.iwd.core", Messages.IWDServerBehaviour_REMOVED_STATUS); //$NON-NLS-1$
	
	/**
	 * Created in initialize and removed again in dispose; without that removal the server would
	 * keep calling into a disposed behaviour.
	 */
	private IServerListener publishStateChangeListener;
	/**
	 * Top-level module IDs whose server copy changed. An empty set is what clears the server-level
	 * status in both the listener and setApplicationHasIncomingChangesFromServer.
	 */
	private HashSet<String> applicationModelHasIncomingChangesFromServer = new HashSet<String>();
	/**
	 * Each path added by skipResourceChangeOnce is consumed by one later canSkipResourceChangeOnce
	 * call. Because this is a set, adding the same path twice still yields only one skip.
	 */
	private HashSet<IPath> skipResourceChangeList = new HashSet<IPath>();
	/**
	 * showConfirmationMessage takes the first configuration element contributed to this extension
	 * point.
	 */
	private static final String PUBLISH_CONFIRMATION_DIALOG_EXTENSION_POINT_ID = "com.ibm.etools.iwd.core.publishConfirmationDialog"; //$NON-NLS-1$

	/**
	 * Background loop that checks the server with checkAlive at a fixed interval and writes the
	 * server and module states that follow from the result.
	 */
	protected class PingThread extends Thread {
		/**
		 * Cleared by stopPinging from another thread. The loop tests it at the top of each round
		 * and again after each ping.
		 */
		boolean isContinuePinging = false;
		/**
		 * Starts as true, so the first successful ping also runs restoreModuleStates and
		 * recomputes the module states.
		 */
		boolean lostConnection = true;
		/**
		 * Once a completion job is scheduled, or the signature is found complete, this thread
		 * never tries again for as long as it lives.
		 */
		boolean spawnedJobToCompleteSignature = false;
		boolean signatureAlreadyComplete = false;
		
		public PingThread() {
			// A daemon thread does not keep the JVM alive on shutdown.
			setDaemon(true);
		}

		@Override
		public void run() {
			IServer server = getServer();
			IWDConnection connection = ConnectionManager.getInstance().getConnection(server);
			Inlet inlet = InletFactory.getInstance();
			// The connection is disconnected once before the loop. Every checkAlive call below
			// then uses this same connection object.
			connection.disconnect();
			// A value of -1 means the timeout could not be read, so 10 seconds is used. The value
			// is in seconds and is multiplied by 1000 for checkAlive, so 10 becomes 10000 ms.
			int pingTimeout = connection.getPingTimeout();
			if (pingTimeout == -1) {
				CoreTracer.getDefault().traceMessage(2, "IWD Server Ping timeout cannot be retrieved properly. Use 10 seconds instead."); //$NON-NLS-1$
				pingTimeout = 10;
			}
			// Same fallback for the interval: -1 becomes 15, and the sleep at the bottom of the
			// loop then waits 15 × 1000 = 15000 ms between pings.
			int pingInterval = connection.getPingInterval();
			if (pingInterval == -1) {
				CoreTracer.getDefault().traceMessage(2, "IWD Server ping interval cannot be retrieved properly. Use 15s instead."); //$NON-NLS-1$
				pingInterval = 15;
			}
			// Set to false only by a LICENSE_FAILED connection failure. That round still marks the
			// server stopped, sleeps once, and then the thread ends for good until the heartbeat
			// is started again.
			boolean hasLicense = true;
			while (isContinuePinging && hasLicense) {
				// send get ping
				boolean started = false;
				try {
					// The ping is wrapped in measurePerformance(false) and
					// measurePerformance(true). The finally block makes sure the second call runs
					// even when checkAlive throws.
					inlet.measurePerformance(false);
					// Only HTTP 200 counts as alive. Any other code, for example 503, takes the
					// same path as an exception.
					started = (inlet.checkAlive(connection, pingTimeout * 1000) == HttpURLConnection.HTTP_OK);
				} catch (FailedConnectionAttemptException fcae) {
					CoreTracer.getDefault().traceMessage(1, "Lost connection", fcae); //$NON-NLS-1$
					if (fcae.getKind() == FailedConnectionAttemptException.LICENSE_FAILED)
						hasLicense = false;
					started = false;
				} catch (Exception e) {
					CoreTracer.getDefault().traceMessage(1, "Lost connection", e); //$NON-NLS-1$
					started = false;
				} finally {
					inlet.measurePerformance(true);
				}
				// stopPinging may arrive while checkAlive is blocked. Breaking here means no
				// started or stopped state is written after a stop; stopHeartbeat sets those
				// states itself.
				if (!isContinuePinging) {
					break;
				}
				// On a failed ping, every module path, child paths included, goes to unknown, and
				// the next success has to restore them.
				if (!started) {
					lostConnection = true;
					setServerState(IServer.STATE_STOPPED);
					for (IModule[] modules : (List<IModule[]>) getAllModules()) {
						setModuleState(modules,IServer.STATE_UNKNOWN);
					}
									
				} else {
					setServerState(IServer.STATE_STARTED);
					// States are restored only on the first success after a loss, so publish
					// states are not recomputed on every interval.
					if (lostConnection) {
						lostConnection = false;
						// restore server and application modules state
						restoreModuleStates();
					}
					// try to complete the signature if it is the first successful connection after Eclipse starts
					if (!signatureAlreadyComplete && !spawnedJobToCompleteSignature) {
						String host = server.getHost();	
						IWDSignature signature = IWDSignatureRegistry.getInstance().getSignature(host);
						// A missing signature counts as incomplete. Only a signature stage equal
						// to 1 counts as complete.
						signatureAlreadyComplete = signature==null?false:signature.getSignatureStage() == 1;
										
						if (!signatureAlreadyComplete) {
							// Background job that registers the signature. Its job family is the
							// host string, as belongsTo below defines.
							Job completeSignatureJob = new Job(NLS.bind(Messages.IWDServerBehaviour_COMPLETE_SIGNATURE_JOB_NAME, server.getHost())) {
								@Override
								protected IStatus run(IProgressMonitor monitor) {
									try {
										// Signatures are persisted and connectionChanged is sent
										// only when the returned signature has reached stage 1.
										// Any other result ends the job with OK and changes
										// nothing.
										IWDSignature completeSignature = IWDSignatureRegistry.getInstance().registerIWDSignature(server, false, monitor);
										if (monitor.isCanceled()) return Status.CANCEL_STATUS;
										if (completeSignature != null && completeSignature.getSignatureStage() == 1) {
											IWDSignatureRegistry.getInstance().persistSignatures();	
											ConnectionManager.getInstance().connectionChanged(server);
										}
									} catch (Exception e) {
										// Cancellation is checked in the catch as well, so an
										// exception caused by a cancel is reported as CANCEL and
										// not as ERROR.
										if (monitor.isCanceled()) return Status.CANCEL_STATUS;
										if (CoreTracer.getDefault().ErrorTracingEnabled) {
											CoreTracer.getDefault().traceMessage(IStatus.ERROR, "Cannot complete the signature in first successful connection "+server.getHost() , e); //$NON-NLS-1$
										}
										return new Status(IStatus.ERROR, "com.ibm.etools.iwd.core",e.getMessage()); //$NON-NLS-1$
									} 
									return Status.OK_STATUS;
								}
								
								@Override
								public boolean belongsTo(Object family) {
									String theHost = server.getHost();
									if (theHost == null) {
										return false;
									} 
									
									return theHost.equals(family);
								}
							};
							completeSignatureJob.setUser(false);
							// The job is scheduled only when no job of this host's family exists.
							// If one is found, spawnedJobToCompleteSignature stays false, so the
							// next successful ping checks again.
							Job[] jobs = Job.getJobManager().find(host);
							if (jobs == null || jobs.length == 0) {
								completeSignatureJob.schedule();
								spawnedJobToCompleteSignature = true;
							}
						}
					}
				}
				// stopPinging interrupts this sleep. The exception is ignored and the loop
				// condition, now false, ends the thread.
				try {
					Thread.sleep(pingInterval * 1000);
				} catch (InterruptedException ie) {
				}
			}
		}
		/**
		 * Stop pinging the server.
		 */
		public void stopPinging() {
			// The flag is cleared before the interrupt, so a thread woken from sleep or blocked in
			// a ping sees the stop request.
			isContinuePinging = false;
			this.interrupt();
		}
		/**
		 * Start pinging the server.
		 */
		public void startPinging() {
			// Calls Thread.start, which throws if the thread was ever started. startHeartbeat
			// therefore always builds a new PingThread before calling this.
			isContinuePinging = true;
			this.start();
		}
	}

	/**
	 * Background loop that asks the server whether the deployed applications differ from their
	 * local copies, and sets the incoming-change or removed markers from the answer.
	 */
	protected class SynchronizationCheckThread extends Thread {
		boolean isContinuePinging = false;
		/**
		 * Exists only while run is active. stopSynchronizationCheck cancels it so that a check in
		 * progress can stop early.
		 */
		IProgressMonitor pm_ = null;

		public SynchronizationCheckThread() {
			setDaemon(true);
		}

		@Override
		public void run() {
			IServer server = getServer();
			IWDConnection connection = ConnectionManager.getInstance().getConnection(server);
			int synchronizationCheckInterval = connection.getSynchronizationCheckInterval();
			// An interval of zero or less turns the check off: the thread ends at once and pm_ is
			// never created.
			if (synchronizationCheckInterval <= 0) return;
			pm_ = new NullProgressMonitor();
			while (isContinuePinging) {
				IModule[] modules = server.getModules();
				// Checks run only while the server is started and has at least one module.
				// Otherwise the thread just sleeps another interval.
				if (server.getServerState() == IServer.STATE_STARTED && modules != null && modules.length > 0) {
					try {
						IWDVAPSyncResult[] syncResults = null;	
						
						if (!pm_.isCanceled()) {
							InletFactory.getInstance().measurePerformance(false);
							// The returned array runs parallel to modules: syncResults[i] belongs
							// to modules[i], and the loop below relies on that order.
							syncResults = IWDSyncCheckUtil.checkServerApplicationsSynchronization(server, false, pm_);
						}
						if (!pm_.isCanceled()) {
							if (syncResults != null) {
								for (int i = 0; i < modules.length; i++)  {
									// Null and unknown results are skipped, so a module whose
									// state cannot be read keeps whatever marker it had before.
									if (syncResults[i] != null && 
										syncResults[i].getStatus() != IWDSyncResult.SYNC_STATUS_UNKNOWN) {
										
										int syncStatus = syncResults[i].getStatus();
										// A changed result sets the incoming marker and an
										// unchanged result clears it. A removed result goes to
										// setApplicationRemovedFromServer, which acts only the
										// first time for a given module.
										if (syncStatus != IWDSyncResult.SYNC_STATUS_IS_REMOVED) {
											setApplicationHasIncomingChangesFromServer(new IModule[]{modules[i]}, syncStatus == IWDSyncResult.SYNC_STATUS_IS_CHANGED);
										} else {
											// This application has been removed from server side
											setApplicationRemovedFromServer(new IModule[]{modules[i]});
										}
									}
								}
							}
						}
					} catch (Exception e) {
						CoreLogger.getDefault().logException(IStatus.ERROR, "Failed to check the synchronization.", e); //$NON-NLS-1$
					} finally {
						InletFactory.getInstance().measurePerformance(true);
					}
				}
				try {
					// Seconds become milliseconds, so an interval of 30 sleeps 30000 ms. An
					// interrupt from stop ends the sleep early.
					Thread.sleep(synchronizationCheckInterval * 1000);
				} catch (InterruptedException ie) {
				}
			}
			pm_ = null;
		}

		public void stopSynchronizationCheck() {
			isContinuePinging = false;
			// pm_ is null before run has created it or after it has finished; in those cases only
			// the flag and the interrupt act.
			if (pm_ != null)
				pm_.setCanceled(true);
			this.interrupt();
		}

		public void startSynchronizationCheck() {
			isContinuePinging = true;
			this.start();
		}

	}

	/**
	 * Sets only the server state. The ping and synchronization threads keep running, so the next
	 * successful ping sets the server back to started.
	 */
	public void stop(boolean force) {
		setServerState(IServer.STATE_STOPPED);
	}


	@Override
	protected void initialize(IProgressMonitor monitor) {
		super.initialize(monitor);
		MetadataManager.getInstance().loadMetadata();
		// load the persisted signatures
		if (!IWDSignatureRegistry.getInstance().arePersistedSignaturesLoaded()) {
			// Signatures are loaded only once per registry, even when several servers initialize.
			IWDSignatureRegistry.getInstance().loadPersistedSignatures();
		}
		// initialize the state of this server
		IServer server = getServer();
		if (server != null) {
			
			// There are two types of properties to move from server attribute to metadata.
			// Application ID and deployment ID. They are in the format of name value pairs.
			// Retrieve those values.
			Map<String, String> appIDs = ((Server) server).getAttribute(PROPERTY_CLOUD_APP_ID, (Map<String, String>) null);
			Map<String, String> deploymentIDs = ((Server) server).getAttribute(PROPERTY_CLOUD_DEPLOYMENT_ID, (Map<String, String>) null);
			if (appIDs != null || deploymentIDs != null) {
				for (IModule module: server.getModules()) {
					String key = getKey(module);
					if (appIDs != null) {
						String oldAppID = appIDs.get(key);
						String newAppID = getApplicationID(module.getId());
						if (newAppID == null && oldAppID != null) {
							MetadataManager.getInstance().setApplicationID(server.getId(), module.getId(), oldAppID,null);
						}
					}
					if (deploymentIDs != null) {
						String oldDeploymentID = deploymentIDs.get(key);
						String newDeploymentID = getDeploymentID(module.getId());
						if (newDeploymentID == null && oldDeploymentID != null) {
							MetadataManager.getInstance().setDeploymentID(server.getId(), module.getId(), oldDeploymentID);
						}
					}
				}
				// Metadata is saved once, after every module has been checked, and only when at
				// least one of the two attribute maps exists.
				MetadataManager.getInstance().saveMetadata();
			}
			 
			
			// Automatic connection is on unless the attribute has been set to false. When it is
			// off, stopHeartbeat marks the server stopped and all modules unknown.
			boolean autoConnect = ((Server) server).getAttribute("serverAutoConnect", true); //$NON-NLS-1$
			if (autoConnect) {
				startHeartbeat();
			} else {
				stopHeartbeat();
			}
			// need to listen to the publish state change of IWD server module
			publishStateChangeListener = new IServerListener() {
				@Override
				public void serverChanged(ServerEvent event) {
					// module publish state change
					if (event.getKind() == 34) {
						IModule[] module = event.getModule();
						if (module == null || module.length == 0) {
							return;
						}
						// Only module[0], the top-level application, gets a status. REACQUIRE is
						// used when the event's publish state is none and RESYNC otherwise.
						if (getApplicationHasIncomingChangesFromServer(module)) {
							// IWD server application module only has one input/child
							if (event.getPublishState() == IServer.PUBLISH_STATE_NONE) {
								setModuleStatus(new IModule[] { module[0] }, REACQUIRE_STATUS);
							} else {
								setModuleStatus(new IModule[] { module[0] }, RESYNC_STATUS);
							}
						} else {
							// Applications with no incoming change get their status cleared for
							// the whole module path that the event carries.
							setModuleStatus(module, null);
						}
						// deal with the server status change
						if (applicationModelHasIncomingChangesFromServer.isEmpty()) {
							setServerStatus(null);
						} else {
							if (event.getServer() != null) {
								if (event.getServer().shouldPublish()) {
									setServerStatus(RESYNC_STATUS);
								} else {
									setServerStatus(REACQUIRE_STATUS);
								}
							}
						}
					}
					// module state change
					else if (event.getKind() == 18) {
						IServer theServer = event.getServer();
						if (theServer == null) {
							return;
						}
						// For this kind of event, the server-level choice between REACQUIRE and
						// RESYNC uses the event's publish state instead of shouldPublish.
						if (applicationModelHasIncomingChangesFromServer.isEmpty()) {
							setServerStatus(null);
						} else {
							if (event.getPublishState() == IServer.PUBLISH_STATE_NONE) {
								setServerStatus(REACQUIRE_STATUS);
							} else {
								setServerStatus(RESYNC_STATUS);
							}
						}
					} 
				}
			};
			
			// listen to module, state and publish state changes
			server.addServerListener(publishStateChangeListener, 50);
			
		}
	}
	/**
	 * Connect to the IWD server and start the heartbeat if it responds.
	 */
	public void connectToServer() throws Exception {
		// indicate server is starting
		setServerState(IServer.STATE_STARTING);
		// Any failure in this block, whether a thrown exception or a code other than 200, stops
		// the heartbeat and rethrows, which leaves the server stopped and all modules unknown.
		try {
			IWDConnection connection = ConnectionManager.getInstance().getConnection(getServer());
			// Uses a fixed 10000 ms timeout here, not the connection's ping timeout. For example,
			// a 404 reply becomes an UnexpectedException that carries code 404.
			int returnCode = InletFactory.getInstance().checkAlive(connection, 10000);
			if (returnCode != HttpURLConnection.HTTP_OK) {
				throw new UnexpectedException(NLS.bind(Messages.FAILED_CONNECTION_EXCEPTION,connection.getHostname()), null,  returnCode);
			}
		} catch (Exception e) {
			stopHeartbeat();
			throw e;
		}
		// indicate that heartbeat is starting
		startHeartbeat();
	}

	/**
	 * Stops a live ping thread first, so two threads never ping the same server. The state stays
	 * STARTING until the new thread's first ping sets started or stopped. The synchronization
	 * check is restarted along with it.
	 */
	public void startHeartbeat() {
		if (ping != null && ping.isAlive())
			stopHeartbeat();
		ping = new PingThread();
		ping.startPinging();
		setServerState(IServer.STATE_STARTING);
		startSynchronizationCheck();
	}
	
	/**
	 * Same replace-then-start pattern as the heartbeat. It is also called after every publish.
	 */
	public void startSynchronizationCheck() {
		if (sync != null && sync.isAlive())
			stopSynchronizationCheck();
		sync = new SynchronizationCheckThread();
		sync.startSynchronizationCheck();
	}
	
	/**
	 * Recomputes states after the connection comes back. A top-level "iwd.app" module is shown
	 * started when metadata holds a deployment ID and stopped when it does not. Every module path
	 * gets publish state none when it has no published resource delta and full when it has one.
	 * The server becomes full if any module path has a delta.
	 */
	private void restoreModuleStates() {
		boolean hasOutgoingChanges = false;
		for (IModule[] modules : (List<IModule[]>) getAllModules()) {
			if (modules.length == 1
					&& modules[0].getModuleType().getId().equals("iwd.app")) { //$NON-NLS-1$
				// display the correct deployment state
				String deploymentID = getDeploymentID(modules[0].getId());
				if (deploymentID == null)
					setModuleState(modules,IServer.STATE_STOPPED);
				else
					setModuleState(modules,IServer.STATE_STARTED);
			}
			// display the correct publishing state
			if (getPublishedResourceDelta(modules).length == 0) {
				setModulePublishState(modules,IServer.PUBLISH_STATE_NONE);
			} else {
				setModulePublishState(modules, IServer.PUBLISH_STATE_FULL);
				hasOutgoingChanges = true;
			}
		}
		if (hasOutgoingChanges)
			setServerPublishState(IServer.PUBLISH_STATE_FULL);
		else
			setServerPublishState(IServer.PUBLISH_STATE_NONE);
		
	}
	
	/**
	 * Resets one module path to stopped, with no publish needed and no status. modifyPublishInfo
	 * uses it when resetModules is true.
	 */
	private void restoreModuleStates(IModule []modules) {
		 setModuleState(modules, IServer.STATE_STOPPED);
		 setModulePublishState(modules, IServer.PUBLISH_STATE_NONE);
		 setModuleStatus(modules, null);
		 
	}
	
	/**
	 * Publish-state half of restoreModuleStates, without touching run states. For example, if one
	 * of three module paths has a delta, that path and the server become full and the other two
	 * become none.
	 */
	public void retoreServerPublishState() {
		boolean hasOutgoingChanges = false;
		for (IModule[] modules : (List<IModule[]>) getAllModules()) {
			// display the correct publishing state
			if (getPublishedResourceDelta(modules).length == 0) {
				setModulePublishState(modules,IServer.PUBLISH_STATE_NONE);
			} else {
				setModulePublishState(modules, IServer.PUBLISH_STATE_FULL);
				hasOutgoingChanges = true;
			}
		}
		if (hasOutgoingChanges)
			setServerPublishState(IServer.PUBLISH_STATE_FULL);
		else
			setServerPublishState(IServer.PUBLISH_STATE_NONE);
	}	
	
	

	/**
	 * Even when no ping thread exists, the server is still set stopped and every module path
	 * unknown. The synchronization check is stopped last.
	 */
	public void stopHeartbeat() {
		if (ping != null)
			ping.stopPinging();

		setServerState(IServer.STATE_STOPPED);
		for (IModule[] modules : (List<IModule[]>) getAllModules()) {
			setModuleState(modules, IServer.STATE_UNKNOWN);
		}
		stopSynchronizationCheck();
	}


	public void stopSynchronizationCheck() {
		if (sync != null)
			sync.stopSynchronizationCheck();
	}


	/**
	 * Stopping first leaves the old thread's flag cleared before startHeartbeat creates the new
	 * thread.
	 */
	public void restartHeartbeat() {
		stopHeartbeat();
		startHeartbeat();
	}
	
	public void restartSynchronizationCheck() {
		stopSynchronizationCheck();
		startSynchronizationCheck();
	}

	@Override
	public void dispose() {
		// Threads are stopped before metadata is saved, so a late ping or sync result cannot
		// change state during teardown.
		stopHeartbeat();
		MetadataManager.getInstance().saveMetadata();
		getServer().removeServerListener(publishStateChangeListener);
		super.dispose();
	}
	

	/**
	 * Only the stopped state blocks publishing. Starting, unknown and started all return OK. The
	 * warning has code -1 and no message.
	 */
	public IStatus canPublish() {
		//disable if server is stopped
		if (getServer().getServerState() == IServer.STATE_STOPPED)
			return new Status(IStatus.WARNING, "com.ibm.etools.iwd.core", -1, null, null); //$NON-NLS-1$
		else
			return Status.OK_STATUS;
	}

	/**
	 * Return true if the given module can be published.
	 * @param module a module
	 * @return <tt>true</tt> if the module can be published, and <tt>false</tt> otherwise
	 */
	public boolean canPublishModule(IModule[] module) {
		// A top-level application that was removed on the server cannot be published until
		// publishFinish clears the removed set. Paths longer than one element are not checked
		// against that set.
		if (module == null) {
			return false;
		}
		if ((module.length == 1) && (applicationModelRemovedFromServer_.contains(module[0].getId()))) {
			return false;
		}
		return true;
	}

	/**
	 * Return true if the given module can be restart.
	 * @param module a module
	 * @return <tt>true</tt> if the module can be restarted, and <tt>false</tt> otherwise
	 */
	public boolean canRestartModule(IModule[] module) {
		// A module that is starting or stopping can never be restarted. Otherwise the answer is
		// true only for a published, single-element "iwd.app" module that has nothing left to
		// publish and was not removed on the server.
		if (module == null) {
			return false;
		}
		int state = getServer().getModuleState(module);
		if (state == IServer.STATE_STARTING || state == IServer.STATE_STOPPING) {
			return false;
		}
		if ((module.length == 1) && (module[0].getModuleType().getId().equals("iwd.app")) &&  //$NON-NLS-1$
				hasBeenPublished(module) && 
				getServer().getModulePublishState(module) == IServer.PUBLISH_STATE_NONE && 
				(!applicationModelRemovedFromServer_.contains(module[0].getId()))) {
			return true;
		}
		
		return false;
	}

	/**
	 * Reads the same removed set that canPublishModule and filterPublishModules use.
	 */
	public boolean isApplicationModuleRemovedFromServer(IModule module) {
		return applicationModelRemovedFromServer_.contains(module.getId());
	}

	@Override
	protected void publishFinish(IProgressMonitor monitor) throws CoreException {
		// The superclass finish runs first. The removed applications are then taken off the
		// server, and only after that is the set cleared, because
		// removeDeletedApplicationModelFromServer reads the set.
		super.publishFinish(monitor);
		if (!applicationModelRemovedFromServer_.isEmpty()) {
			// remove the local references to the applications deleted on the server
			removeDeletedApplicationModelFromServer(monitor);
			applicationModelRemovedFromServer_.clear();
		}
		// The server publish state is forced to none after every publish, whether or not modules
		// failed.
		setServerPublishState(IServer.PUBLISH_STATE_NONE);
		MetadataManager.getInstance().saveMetadata();

		// give the scheduling rule taken in publishModules back
		if (publishRule != null) {
			// The job now holds the server rule that publishModules began. The server job family
			// is put to sleep, that rule is ended and the saved rule is begun again, so the job
			// finishes holding the rule it started with.
			ISchedulingRule currentRule = Job.getJobManager().currentRule();
			Job.getJobManager().sleep(ServerUtil.SERVER_JOB_FAMILY);
			Job.getJobManager().endRule(currentRule);
			Job.getJobManager().beginRule(publishRule, monitor);
			Job.getJobManager().wakeUp(ServerUtil.SERVER_JOB_FAMILY);
		}
		
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(22, "publishing finished"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns the project of each child module. It returns an empty array for a null module, so
	 * the export then has no resources.
	 */
	private IResource[] getChildModuleResources(CloudAppModule module) {
		if (module == null) {
			return new IResource[0];
		}
		ArrayList<IResource> resources = new ArrayList<IResource>();
		for (IModule child: module.getChildModules()) {
			resources.add(child.getProject());
		}
		IResource[] result = new IResource[resources.size()];
		resources.toArray(result);
		
		return result;
	}
	
	/**
	 * Collects the distinct projects of child paths (length two or more) that were added or
	 * changed under an application that has already been published. Top-level paths are ignored.
	 */
	private IResource[] getChangedChildModuleResources(List modules, List deltaKind) {
		ArrayList<IResource> resources = new ArrayList<IResource>();
		for (int i = 0; i < modules.size(); i++) {
			int delta = (Integer)deltaKind.get(i);
			if (delta != ServerBehaviourDelegate.NO_CHANGE) {
				IModule[] module = (IModule[])modules.get(i);
				if (module != null && module.length >= 2) {
					IModule cloudModule = module[0];
					if (hasBeenPublished(new IModule[] {cloudModule}) &&
					    (delta == ServerBehaviourDelegate.ADDED || delta == ServerBehaviourDelegate.CHANGED)) {
						IResource resource = module[1].getProject();
						if (!resources.contains(resource)) {
							resources.add(resource);
						}
					}
				}
			}
		}
		IResource[] result = new IResource[resources.size()];
		resources.toArray(result);
		
		return result;
	}

	/**
	 * Returns two flags. ret[0] is true when a published delta touches the file of the module's
	 * first member, and ret[1] when it touches the second member's file. Any failure, such as
	 * fewer than two members, is logged and leaves both flags false.
	 */
	private boolean[] getAppModuleResourceChangedInfo(IModule appModule) {
		boolean[] ret = new boolean[2];
		IModuleResourceDelta[] deltas = getPublishedResourceDelta(new IModule[] {appModule});
		if (deltas.length > 0) {
			CloudAppModule cloudModule = (CloudAppModule)appModule.loadAdapter(CloudAppModule.class, null);
			if (cloudModule != null) {
				try {
					IModuleResource[] resources = cloudModule.members();
					IPath appPath = ((IFile)resources[0].getAdapter(IFile.class)).getFullPath();
					IPath metaPath = ((IFile)resources[1].getAdapter(IFile.class)).getFullPath();
					for (IModuleResourceDelta delta:deltas) {
						IModuleResource res = delta.getModuleResource();
						IFile file = (IFile) res.getAdapter(IFile.class);
						if (file != null) {
							if (appPath.equals(file.getFullPath()))
								ret[0]=true;
							else if (metaPath.equals(file.getFullPath()))
								ret[1]=true;
						}
					}
				} catch (Exception e) {
					CoreLogger.getDefault().logException(Status.ERROR, "Failed to get members for the cloud application modle.", e); //$NON-NLS-1$
				} 
			}
		}
		return ret;
	}

	/**
	 * The server-level publish step does nothing; all work happens per module in publishModules.
	 */
	protected void publishServer(int kind, IProgressMonitor monitor) throws CoreException {
	}
	
	@Override
	protected void publishStart(IProgressMonitor monitor) throws CoreException {
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(22, "publishing started"); //$NON-NLS-1$
		}

		super.publishStart(monitor);
		// Reset so that publishFinish can tell whether publishModules swapped scheduling rules in
		// this publish.
		publishRule = null;
	}
	

	/**
	 * Checks the synchronization with the server before publishing, and pauses the
	 * background synchronization check while publishing.
	 */
	@Override
	public IStatus publish(int kind, IProgressMonitor monitor){
		// The background check is stopped before the foreground check so the two do not set
		// markers at the same time.
		stopSynchronizationCheck();
		// CANCEL (the user declined) or ERROR skips the real publish. Either status is returned as
		// it is.
		IStatus status = checkApplicationsSynchronization(monitor);
		if (status.isOK()) {
			status = super.publish(kind, monitor);
		}
		
		
		// Cleared and restarted after every publish, whether it succeeded or not, so the
		// server-changed list from one publish is never reused in the next.
		changedAppModuleIDs_.clear();

		// starts synchronization check 
		startSynchronizationCheck();
		return status;
	}

	/**
	 * IDs of applications whose model changed on the server, filled by
	 * checkApplicationsSynchronization. publishModules reads the list to export all child projects
	 * and to force a full redeploy.
	 */
	private ArrayList<String> changedAppModuleIDs_ = new ArrayList<String>(3);	

	/**
	 * Runs before a publish. First pass: marks applications removed on the server and asks the
	 * user to confirm. Second pass: finds model, artifact or deployment changes, sets the incoming
	 * markers and may ask again. OK means publishing can go ahead.
	 */
	protected IStatus checkApplicationsSynchronization(IProgressMonitor monitor) {

		
		IServer server = getServer();
		IModule[] modules = server.getModules();
		// contains warning message for synchronization check failure
		String message = null;
		//remove caching for deleted module
		cleanupCaches(modules);
		
		if (server.getServerState() == IServer.STATE_STARTED && modules != null && modules.length > 0) {
				
			try {
				// Dialogs are skipped when the boolean system property is true or when
				// suppress_pop_ups equals "1". In that case publishing goes ahead without asking.
				boolean shouldSuppressPopups = Boolean.getBoolean("wtp.autotest.noninteractive") || //$NON-NLS-1$
											   "1".equals(System.getProperty("suppress_pop_ups", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// Results run parallel to modules, so syncResults[i] describes modules[i] in both
				// passes below.
				IWDSyncResult[] syncResults = IWDSyncCheckUtil.checkServerApplicationsOnlySynchronization(server, monitor);
				// first check to see whether the application in server has been removed by 
				// other clients.
				for (int i = 0; i < modules.length && (monitor == null || !monitor.isCanceled()); i++) {
						
					if (syncResults[i] != null && syncResults[i].getStatus() == IWDSyncResult.SYNC_STATUS_IS_REMOVED) {
						if(message==null) {
							message = Messages.PUBLISH_CONFIRMATION_DIALOG_MESSAGE_APPLICATION_REMOVED;
						}
						setApplicationRemovedFromServer(new IModule[] { modules[i] });
					}				
								
				}
				// First, we need to display a confirmation dialog to ask user whether continue
				// or not
				if (message == null && !applicationModelRemovedFromServer_.isEmpty()) {
					message = Messages.PUBLISH_CONFIRMATION_DIALOG_MESSAGE_APPLICATION_REMOVED;
				}
				if (message != null && !shouldSuppressPopups) {
					// A declined dialog, or a dialog class that failed to load, returns CANCEL and
					// the publish does not run.
					if (!showConfirmationMessage(message)) {
						// user does not want to continue
						return Status.CANCEL_STATUS;
					}
				}
								
				// now we need to check the local application model timestamps
				// before showing any message dialog to user
				message = null;
				for (int i = 0; i < modules.length; i++) {
					if (monitor != null) {
						if (monitor.isCanceled()) {
							break;
						}
						monitor.subTask(NLS.bind(Messages.CheckApplicationsSynchronizationAction_CHECKING_CLOUD_APP, modules[i].getName()));
					}
					
					
					
					// Unknown and removed results are skipped here. Removed ones were handled in
					// the first pass.
					if (syncResults[i] != null 
							&& syncResults[i].getStatus() != IWDSyncResult.SYNC_STATUS_UNKNOWN 
							&& syncResults[i].getStatus() != IWDSyncResult.SYNC_STATUS_IS_REMOVED) {
						boolean changed = syncResults[i].getStatus() == IWDSyncResult.SYNC_STATUS_IS_CHANGED;
		
						if (changed)  {
							
							// Recording the ID makes publishModules export every child project and
							// do a full redeploy for this application.
							changedAppModuleIDs_.add(modules[i].getId());
						
							// A non-null message makes the second dialog appear. Setting it here
							// also keeps a later artifact or deployment message from replacing it.
							message = ""; //$NON-NLS-1$
					     } else {
							// Artifacts are checked only when the model itself did not change. A
							// deployment check follows only when the artifacts were also
							// unchanged, so at most one server call of each kind runs per module,
							// and the first message found is the one shown.
							changed = IWDSyncCheckUtil.checkServerApplicationArtifactsSynchronization(server, modules[i], monitor);
							if (changed && message == null ) {
								message = Messages.PUBLISH_CONFIRMATION_DIALOG_MESSAGE_ARTIFACT_CHANGE;
							}
					    }
						

						
						if (!changed) {
							changed = IWDSyncCheckUtil.checkServerApplicationDeploymentSynchronization(server, modules[i].getId(), monitor);
							if (changed && message == null) {
								message = Messages.PUBLISH_CONFIRMATION_DIALOG_MESSAGE_DEPLOYMENT_CHANGE;
							}
						}
												
						// The marker is set from the combined result. For example, if the model
						// and artifacts match but the deployment differs, the application is still
						// marked as having incoming changes.
						setApplicationHasIncomingChangesFromServer(new IModule[] { modules[i] }, changed);
					}
				}
				if (message != null && !shouldSuppressPopups) {
					if (!showConfirmationMessage(message)) {
						// user does not want to continue
						return Status.CANCEL_STATUS;
					}
				}
			} catch (Exception e) {
				// Any failure during the check returns ERROR with the exception message, which
				// makes publish skip the real publish.
				if (CoreTracer.getDefault().ErrorTracingEnabled) { 
					CoreTracer.getDefault().traceMethod(IStatus.ERROR, "IWDServerBehaviour", "checkApplicationsSynchronization()", "Failed to run IWDCoreUtil.checkServerApplicationsSynchronization(...)", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				return new Status(IStatus.ERROR, "com.ibm.etools.iwd.core",e.getMessage()); //$NON-NLS-1$
			}
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Module IDs that are in the removed set but no longer on the server lose their application
	 * and deployment IDs (not saved here) and leave the set. Incoming-change IDs of vanished
	 * modules are dropped as well.
	 */
	protected void cleanupCaches(IModule[] modules) {
		ArrayList<String> moduleIDs = new ArrayList<String>(modules.length);
		for (IModule module:modules) {
			moduleIDs.add(module.getId());
		}
		// IDs are collected first and removed after each loop, because removing from a HashSet
		// while iterating it would throw ConcurrentModificationException.
		ArrayList<String> removing = new ArrayList<String>();
		//clean up local caches
		for (String id: applicationModelRemovedFromServer_) {
			if (!moduleIDs.contains(id)) {
				setDeploymentID(id, null);
				setApplicationID(id, null, null);
				removing.add(id);
			}
		}
		if (!removing.isEmpty()) {
			applicationModelRemovedFromServer_.removeAll(removing);
			removing.clear();
		}

		for (String id: applicationModelHasIncomingChangesFromServer) {
			if (!moduleIDs.contains(id)) {
				removing.add(id);
			}
		}
		if (!removing.isEmpty())
			applicationModelHasIncomingChangesFromServer.removeAll(removing);

	}
	
	
	/**
	 * Builds the dialog class from the extension and returns the user's answer. A CoreException
	 * while creating the class is logged and returns false, which the caller treats as the user
	 * declining.
	 */
	private boolean showConfirmationMessage(String message) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// load the registered extension points
		IConfigurationElement extension = registry.getConfigurationElementsFor(PUBLISH_CONFIRMATION_DIALOG_EXTENSION_POINT_ID)[0];
		try {
			IPublishConfirmationDialog pcDialog = (IPublishConfirmationDialog) extension.createExecutableExtension("class"); //$NON-NLS-1$
			pcDialog.setMessage(message);
			return pcDialog.displayPublishConfirmationDialog(ConnectionManager.getInstance().getConnection(getServer()));
		} catch (CoreException e) {
			CoreLogger.getDefault().logException(IStatus.ERROR, Messages.PUBLISH_CONFIRMATION_DIALOG_FAILED_TO_LOAD, e);
		}
		return false;
	}
	
	public void startModule(final IModule[] module, IProgressMonitor monitor) throws CoreException {
		// Does nothing for an empty path or one already started or starting, so repeated start
		// requests do not deploy twice.
		if (module == null || module.length == 0)
			return;
		// the module is not started if it is already started or in the starting process
		if (getServer().getModuleState(module) == IServer.STATE_STARTED || 
			getServer().getModuleState(module) == IServer.STATE_STARTING)
			return;

		setModuleState(module, IServer.STATE_STARTING);
		IWDConnection connection = ConnectionManager.getInstance().getConnection(getServer());
		// Only the first element of the path, the top-level application, is used to look up the
		// application ID.
		String moduleID = module[0].getId();
		try {
			String appID = getApplicationID(moduleID);
			// The operation factory is chosen by the connection's version, so different server
			// versions can supply different deploy operations.
			BaseOperationFactory opFactory = IWDTypeRegistry.getInstance().getOperationFactoryProvider(connection.getVersion());
			DeployOperation deployOperation = opFactory.getDeployOperation(appID, connection);
			// The task has 2500 units, and 500 of them are reported before the deploy runs. The
			// deploy operation gets the same monitor.
			monitor.beginTask(Messages.DEPLOY_APP_TASK, 2500);
			monitor.subTask(Messages.DEPLOY_APP_TASK);
			monitor.worked(500);
			IStatus status = deployOperation.execute(monitor, null);
			if (status.isOK()) {
				// save the generated ID to persisted metadata
				setDeploymentID(moduleID, deployOperation.getDeployID(), deployOperation.getDeployLastModified());
				MetadataManager.getInstance().saveMetadata();
				setModuleState(module, IServer.STATE_STARTED);
				setServerPublishState(IServer.PUBLISH_STATE_NONE);
			} else {
				// A failed deploy sets the module unknown without throwing. Only a cancelled
				// deploy is turned into a CoreException that carries the cancel message.
				setModuleState(module, IServer.STATE_UNKNOWN);
				if (status.getSeverity() == IStatus.CANCEL) {
					status = new Status(IStatus.CANCEL, "com.ibm.etools.iwd.core", Messages.OPERATION_CANCELED_MESSAGE); //$NON-NLS-1$
					throw new CoreException(status);
				}
			}
		} catch (ExecutionException e) {
			setModuleState(module, IServer.STATE_UNKNOWN);
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.iwd.core", e.getMessage());  //$NON-NLS-1$
			throw new CoreException(status);
		} finally {
			// Covers exits that leave the module in starting, such as a runtime exception, so the
			// module never stays in starting forever.
			if (getServer().getModuleState(module) == IServer.STATE_STARTING) {
				setModuleState(module, IServer.STATE_UNKNOWN);
			}
		}
	}

	public void stopModule(final IModule[] module, IProgressMonitor monitor) throws CoreException {

		// No check for a module that is already stopped. An undeploy is attempted whenever the
		// path is non-empty.
		if (module == null || module.length == 0)
			return;

		IWDConnection connection = ConnectionManager.getInstance().getConnection(getServer());
		String moduleID = module[0].getId();
		try {
			String deploymentID = getDeploymentID(moduleID);
			BaseOperationFactory factory = IWDTypeRegistry.getInstance().getOperationFactoryProvider(connection.getVersion());
			UndeployOperation undeployOperation = factory.getUndeployOperation(connection, deploymentID);
			// Stopping is set only after the operation has been built, so a failure while looking
			// up the factory leaves the state unchanged.
			setModuleState(module, IServer.STATE_STOPPING);
			IStatus status = undeployOperation.execute(monitor, null);
			if (status.isOK()) {
				// clear the deployment ID in the persisted metadata
				setDeploymentID(moduleID, null);
				MetadataManager.getInstance().saveMetadata();
				setModuleState(module, IServer.STATE_STOPPED);
				setServerPublishState(IServer.PUBLISH_STATE_NONE);
			} else {
				// As in startModule, only a cancelled result throws; any other failed status just
				// leaves the module unknown.
				setModuleState(module, IServer.STATE_UNKNOWN);
				if (status.getSeverity() == IStatus.CANCEL) {
					status = new Status(IStatus.CANCEL, "com.ibm.etools.iwd.core", Messages.OPERATION_CANCELED_MESSAGE); //$NON-NLS-1$
					throw new CoreException(status);
				}
			}
		} catch (ExecutionException e) {
			setModuleState(module, IServer.STATE_UNKNOWN);
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.iwd.core", e.getMessage(), e);  //$NON-NLS-1$
			throw new CoreException(status);
		}
	}
	
	/**
	 * Detach the module from the server
	 * @param module
	 */
	public void detachModule(IModule module, IProgressMonitor monitor) {
		
		// Clears both IDs and saves, then drops the incoming marker. The module is not removed
		// from the server's module list here.
		setDeploymentID(module.getId(), null);
		setApplicationID(module.getId(), null, null);		
		MetadataManager.getInstance().saveMetadata();
		// remove the reference status
		setApplicationHasIncomingChangesFromServer(new IModule[] {module}, false);
	}
	
	public void addAcquiredModule(IModule module, String appID, String lastModified,final ApplicationArtifactMetadata[] aaData, int serverState, IProgressMonitor theMonitor) throws CoreException {
		// add the newly acquired application to the server
		final IServerWorkingCopy serverWc = getServer().createWorkingCopy();
		final IModule[] modules = new IModule[] { module };
		// Runs as a system job that holds the server scheduling rule while it changes the module
		// list and the publish info.
		class addAcquiredModuleJob extends Job {

			public addAcquiredModuleJob() {
				super(NLS.bind(Messages.MSG_UPDATING_IWD_SERVER_STATE, serverWc.getName()));
				setSystem(true);
			}
			@Override
			public IStatus run(IProgressMonitor monitor) {
				try {
					Job.getJobManager().beginRule(ServerUtil.getServerSchedulingRule(serverWc.getOriginal()), monitor);
					ServerUtil.modifyModules(serverWc, modules, null, monitor);
					serverWc.save(false, monitor);
					// after modify/save, need to set the module state correctly
					setModuleState(modules, IServer.STATE_STOPPED);
					setRecursiveModulePublishState(modules, serverState, monitor);
					// Only a publish state of none fills the publish info. This records the
					// server's copy as the baseline, so later local edits show up as deltas.
					if (serverState == IServer.PUBLISH_STATE_NONE) {
						// if there is no outgoing change, then it means the acquired application is ready to use
						setServerPublishState(IServer.PUBLISH_STATE_NONE);
						// fill up the server publish info so that we can publish the change comes from other clients
						fillPublishInfo(modules, monitor);
					}
					// The application ID, its last-modified value and the artifact data are stored
					// last and saved at once.
					MetadataManager.getInstance().setApplicationID(serverWc.getId(), module.getId(), appID,lastModified, aaData);					
					MetadataManager.getInstance().saveMetadata();
				} catch (Exception e) {
					CoreLogger.getDefault().logException(Status.ERROR, "Failed to add acquired module to server.", e); //$NON-NLS-1$
				} finally {
					// Ends the job's current rule in all cases, so the server rule taken at the
					// start is always given back.
					Job.getJobManager().endRule(Job.getJobManager().currentRule());
				}
				return Status.OK_STATUS;
			}
			
		}
		
		addAcquiredModuleJob job = new addAcquiredModuleJob();
		try {
			job.schedule();
			// join blocks the caller until the job has finished. Failures inside the job are only
			// logged, and the job always returns OK.
			job.join();
		} catch (Exception e) {
			CoreLogger.getDefault().logException(Status.ERROR, "Failed to add acquired module to server.", e); //$NON-NLS-1$
		}
	}

	public void modifyPublishInfo(final List<IModule[]> addList, final 
			List<IModule[]> removeList, final boolean resetModules, IProgressMonitor theMonitor) {
		// Returns at once when both lists are null. Empty lists are allowed and lead to a job that
		// does nothing.
		if (addList == null && removeList == null)
			return;
		final IServer server = getServer();
		class updatePublishInfoJob extends Job {

			public updatePublishInfoJob() {
				super(NLS.bind(Messages.MSG_UPDATING_IWD_SERVER_STATE, server.getName()));
				setSystem(true);
			}
			@Override
			public IStatus run(IProgressMonitor monitor) {
				try {
					Job.getJobManager().beginRule(ServerUtil.getServerSchedulingRule(server), monitor);
					// Added paths are filled into the publish info and, when resetModules is true,
					// reset to stopped with no publish state and no status.
					if (addList != null && !addList.isEmpty()) {
						addModulesToPublishInfo(addList, monitor);
						if (resetModules) {
							for (IModule[] modules : addList) {
								restoreModuleStates(modules);
							}
						}
					}

					if (removeList != null && !removeList.isEmpty()) {
						// The removal step is given the server's current module list, not
						// removeList, so removeList is used only to choose which paths get their
						// states reset.
						removeDeletedModulesFromPublishInfo(null, monitor);
						if (resetModules) {
							for (IModule[] modules : removeList) {
								restoreModuleStates(modules);
							}
						}
					}
				} catch (Exception e) {
					CoreLogger.getDefault().logException(Status.ERROR, "Failed to update application module.", e); //$NON-NLS-1$
				} finally {
					Job.getJobManager().endRule(Job.getJobManager().currentRule());
				}
				return Status.OK_STATUS;
			}			
		}
		
		updatePublishInfoJob job = new updatePublishInfoJob();
		try {
			job.schedule();
			job.join();
		} catch (Exception e) {
			CoreLogger.getDefault().logException(Status.ERROR, "Failed to update application module.", e); //$NON-NLS-1$
		}
	}

	/**
	 * Fills publish info for the given path and every descendant, then saves once at the end.
	 */
	private void fillPublishInfo(IModule[] modules, final IProgressMonitor monitor) {
		final ServerPublishInfo spInfo = getServerPublishInfo();
		visitModule(modules, new IModuleVisitor() {
			public boolean visit(IModule[] module) {
				spInfo.fill(module);
				return true;
			}
		}, monitor);
		spInfo.save();
	}
	
	/**
	 * Depth-first walk that extends the path one child at a time, for example [app], then [app,
	 * child], then [app, child, grandchild]. A visitor that returns false prunes that subtree.
	 */
	private void visitModule(IModule[] modules, IModuleVisitor visitor, IProgressMonitor monitor) {
		if (modules == null || !visitor.visit(modules))
			return;
		IModule[] children = getServer().getChildModules(modules, monitor);
		if (children == null || children.length <= 0)
			return;
		for (IModule child : children) {
			IModule[] childModules = Arrays.copyOf(modules, modules.length + 1);
			childModules[modules.length] = child;
			visitModule(childModules, visitor, monitor);
		}
	}

	/**
	 * Fills publish info for each listed path as it stands, without visiting children, and saves
	 * once.
	 */
	private void addModulesToPublishInfo(List<IModule[]> moduleList, IProgressMonitor monitor) {
		final ServerPublishInfo spInfo = getServerPublishInfo();
		for (IModule[] modules : moduleList) {
			spInfo.fill(modules);
		}
		spInfo.save();
	}

	/**
	 * Takes every path rooted at a removed application out of the full module list, then gives the
	 * shorter list to the publish-info cleanup, so the entries for those paths are dropped.
	 */
	private void removeApplicationModulesFromPublishInfo(IModule[] removingModules) {
		List<IModule[]> allModules = getAllModules();
		removeApplicationModelFromServer(removingModules, allModules, null);	
		removeDeletedModulesFromPublishInfo(allModules, null);
	}

	/**
	 * Filters the existing list in place, matching each path by its first element. For example,
	 * with app A being removed, [A] and [A, child] are both dropped, while [B] stays.
	 */
	private void removeApplicationModelFromServer(
			IModule[] removingModules, List<IModule[]> existingModules,IProgressMonitor monitor) {
		List<IModule> removingList = new ArrayList<IModule>(Arrays.asList(removingModules));
		List<IModule[]> removeModules = new ArrayList<IModule[]>();
		for (IModule[] modules : existingModules) {
			if (modules == null || modules.length == 0)
				continue;
			if (removingList.contains(modules[0])) {
				removeModules.add(modules);
			}
		}
		// Matches are collected first and then removed in one call, which avoids changing the list
		// while iterating it.
		existingModules.removeAll(removeModules);
	}
	
	/**
	 * Removes from the server every module whose ID is in the removed set: clears its IDs and
	 * incoming marker, takes it out of publish info, saves metadata, and removes it through a
	 * saved working copy.
	 */
	private void removeDeletedApplicationModelFromServer(IProgressMonitor monitor) {
		int k = 0;
		// The array is sized to the removed set. The loop fills it from index zero for each server
		// module whose ID is in that set.
		IModule[] removedModules = new IModule[applicationModelRemovedFromServer_.size()];
		IModule[] existingModules = getServer().getModules();
		for (IModule module: existingModules) {
			if (applicationModelRemovedFromServer_.contains(module.getId())) {
				removedModules[k++] = module;
				setDeploymentID(module.getId(), null);
				setApplicationID(module.getId(), null, null);
				setApplicationHasIncomingChangesFromServer(new IModule[] { module }, false);
			}
		}
		// Tests the array's size, which equals the size of the removed set; publishFinish calls
		// this only when that set is non-empty.
		if (removedModules.length > 0) {
			removeApplicationModulesFromPublishInfo(removedModules);
			MetadataManager.getInstance().saveMetadata();
			// remove the application modules
			IServerWorkingCopy serverWc = getServer().createWorkingCopy();	
			try {
				// A failure while changing or saving the module list is logged only. The metadata
				// and publish-info changes above remain.
				ServerUtil.modifyModules(serverWc, null, removedModules, monitor);
				serverWc.save(false, monitor);
			} catch (Exception e) {
				CoreLogger.getDefault().logException(Status.ERROR, "Failed to remove the application modules from the server.", e); //$NON-NLS-1$
			}
		}
	}


	/**
	 * A null list means the server's current modules are used. The publish info then drops the
	 * entries that do not match that list, and it is saved.
	 */
	private void removeDeletedModulesFromPublishInfo(List<IModule[]> existingModules, IProgressMonitor monitor) {
		List<IModule[]> allModules = existingModules;
		if (allModules == null)
			allModules = getAllModules();
		ServerPublishInfo spInfo = getServerPublishInfo();
		spInfo.removeDeletedModulePublishInfo(null, allModules);
		spInfo.save();
	}
	
	/**
	 * Every metadata write in this class is keyed by this server's ID plus the module ID, so the
	 * same module on two servers keeps separate IDs.
	 */
	private void setApplicationID(String moduleID, String applicationID, String lastModified) {
		MetadataManager.getInstance().setApplicationID(getServer().getId(), moduleID, applicationID, lastModified);
	}
	
	/**
	 * This overload also stores the artifact metadata. publishModules passes null here when saving
	 * artifact info is turned off.
	 */
	private void setApplicationID(String moduleID, String applicationID, String lastModified,ApplicationArtifactMetadata[] aaData) {
			MetadataManager.getInstance().setApplicationID(getServer().getId(), moduleID, applicationID, lastModified, aaData);
	}
	
	private void setDeploymentID(String moduleID, String deploymentID) {
		MetadataManager.getInstance().setDeploymentID(getServer().getId(), moduleID, deploymentID);
	}
	
	/**
	 * This overload also stores the deployment's last-modified value, which startModule and
	 * publishModules take from the operations.
	 */
	private void setDeploymentID(String moduleID, String deploymentID, String lastModified) {
		MetadataManager.getInstance().setDeploymentID(getServer().getId(), moduleID, deploymentID, lastModified);
	}

	public String getApplicationID(String moduleID) {
		return MetadataManager.getInstance().getApplicationID(getServer().getId(), moduleID);
	}
	
	public String getApplicationLastModified(String moduleID) {
		return MetadataManager.getInstance().getApplicationLastModified(getServer().getId(), moduleID);
	}

	public String getDeploymentID(String moduleID) {
		return MetadataManager.getInstance().getDeploymentID(getServer().getId(), moduleID);	
	}

	public String getDeploymentLastModified(String moduleID) {
		return MetadataManager.getInstance().getDeploymentLastModified(getServer().getId(), moduleID);	
	}
	

	/**
	 * With no adapter, the path is taken from the module ID after its first colon, for example
	 * "type:/p/app" becomes "/p/app". A colon at index 0 is not treated as a separator, so ":x"
	 * stays ":x".
	 */
	private IPath getPath(CloudAppModule cloudModule, String moduleID) {
		IPath modulePath = null;

		if (cloudModule == null) {
		    // locate the path from moduleID
			String internalID = moduleID;
			if (internalID.indexOf(':') > 0) {
				internalID = internalID.substring(internalID.indexOf(':') + 1);
			}
			modulePath = new Path(internalID);
		} else {
			modulePath = cloudModule.getPath();
		}
		return modulePath;
	}

	/**
	 * Publish a set of modules to the server.
	 *
	 * <p>Added modules are exported and published, changed modules are exported and either
	 * fully redeployed or delta published, and removed modules are unpublished.</p>
	 *
	 * @param kind a publish kind: one of IServer.PUBLISH_INCREMENTAL, IServer.PUBLISH_FULL, 
	 *   IServer.PUBLISH_AUTO, or IServer.PUBLISH_CLEAN
	 * @param modules a list of modules
	 * @param deltaKind a list of delta kinds ({@link #ADDED}, {@link #CHANGED}, {@link #NO_CHANGE}, 
	 *    or {@link #REMOVED})
	 * @param multi the status collecting the failures
	 * @param monitor a progress monitor
	 */

	protected void publishModules(int kind, List modules, List deltaKind, 
			MultiStatus multi, IProgressMonitor monitor) {
		// One connection is used for every operation in this publish. Its version picks the
		// factory for each step.
		IWDConnection connection = ConnectionManager.getInstance().getConnection(getServer());
		List<IModule> modulesToAdd = new ArrayList<IModule>();
		Map<IModule, List<IModule>> modulesToUpdate = new HashMap<IModule, List<IModule>>();
		List<IModule> modulesToRemove = new ArrayList<IModule>();
		// Splits the changed entries into apps to add, apps to update (each mapped to its changed
		// children, or to null for the whole app) and apps to remove. No entry goes into both the
		// add and remove lists.
		filterPublishModules(modules, deltaKind, modulesToAdd, modulesToUpdate, modulesToRemove, monitor);
		// calculate the total ticks should in the monitor.

		int tickets =  (modulesToAdd.size() + modulesToUpdate.size()) * 2 + modulesToRemove.size();
		// Each add or update counts twice (export and publish) and each remove once. For example,
		// 2 adds, 1 update and 1 remove give (2+1)*2+1 = 7 tickets, or 700 units at 100 per step.
		IProgressMonitor pm = getSubMonitorFor(monitor, 3500*modules.size());
		int interval = 100;
		pm.beginTask("", tickets * interval); //$NON-NLS-1$

		Map<IModule, CloudAppExportOperation> exportOperations = new HashMap<IModule, CloudAppExportOperation>();
		
		// The preference decides whether the export includes source files for both added and
		// updated applications.
		boolean exportSource = (Boolean)IWDPreferenceStore.getValues().get("publishing.includes.source.files"); //$NON-NLS-1$
		// process add modules, export first
		for (IModule module: modulesToAdd) {
			if (pm.isCanceled())
				break;
			// Without the adapter the module cannot be exported. An error is added, this step's
			// units are reported, and the publish phase later skips the module because it has no
			// export.
			CloudAppModule cloudModule = (CloudAppModule)module.loadAdapter(CloudAppModule.class, pm);
			if (cloudModule == null) {
				multi.add(new Status(IStatus.ERROR, "com.ibm.etools.iwd.core", NLS.bind(Messages.CLOUD_APP_EXPORT_FAILED_WITH_MODULE_NAME, module.getName()))); //$NON-NLS-1$
				pm.worked(interval);
				continue;
			}
			IProgressMonitor subPM = new SubProgressMonitor(pm, interval, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
			IPath modulePath = getPath(cloudModule, module.getId());
			// New applications always export every child project.
			IResource [] resources = getChildModuleResources(cloudModule);
			
			BaseOperationFactory factory = IWDTypeRegistry.getInstance().getOperationFactoryProvider(connection.getVersion());
			CloudAppExportOperation exportOperation = factory.getCloudAppExportOperation(modulePath, resources);
			exportOperation.setExportSource(exportSource);
			IStatus exportStatus = null;
			try {
				exportStatus = exportOperation.execute(subPM, null);
				if (exportStatus.isOK()) {
					exportOperations.put(module, exportOperation);	
				} else {
					multi.add(exportStatus);
				}
			} catch (ExecutionException e) {
				multi.add(new Status(IStatus.ERROR, "com.ibm.etools.iwd.core",  //$NON-NLS-1$
						NLS.bind(Messages.CLOUD_APP_EXPORT_FAILED_WITH_MODULE_NAME, module.getName()), e));
				if (CoreTracer.getDefault().ErrorTracingEnabled) {
					CoreTracer.getDefault().traceMessage(IStatus.ERROR, 
							NLS.bind(Messages.CLOUD_APP_EXPORT_FAILED_WITH_MODULE_NAME, module.getName()), e);
				} 
			} finally {
				// Failed or thrown exports are cleaned up at once. Successful ones stay in
				// exportOperations and feed the publish phase.
				if (exportStatus == null || !exportStatus.isOK()) {
					exportOperation.cleanUp();
				}
			}
		}

		// process update modules, export second
		for (IModule module: modulesToUpdate.keySet()) {
			if (pm.isCanceled())
				break;
			CloudAppModule cloudModule = (CloudAppModule)module.loadAdapter(CloudAppModule.class, pm);
			if (cloudModule == null) {
				multi.add(new Status(IStatus.ERROR, "com.ibm.etools.iwd.core", NLS.bind(Messages.CLOUD_APP_EXPORT_FAILED_WITH_MODULE_NAME, module.getName()))); //$NON-NLS-1$
				// The update loop reports 10 units for a missing adapter, where the add loop above
				// reports the full 100-unit step.
				pm.worked(10);
				continue;
			}
			IProgressMonitor subPM = new SubProgressMonitor(pm, interval, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
			String moduleID = module.getId();
			IPath modulePath = getPath(cloudModule, moduleID);

			IResource[] resources = null;
			
			// Unless the server changed the model, only the projects of the changed children are
			// exported. A null child list means the top-level application itself changed, so all
			// children are exported.
			if (!changedAppModuleIDs_.contains(moduleID)) {
				List<IModule> affectedChildren = modulesToUpdate.get(module);
				if (affectedChildren != null) {
					resources = new IResource[affectedChildren.size()];
					for (int i = 0; i < affectedChildren.size(); i ++) {
						resources[i] = affectedChildren.get(i).getProject();
					}
				} else {
					resources = getChildModuleResources(cloudModule);
				}
			} else {
		         	resources = getChildModuleResources(cloudModule);
			}
			BaseOperationFactory factory = IWDTypeRegistry.getInstance().getOperationFactoryProvider(connection.getVersion());
			CloudAppExportOperation exportOperation = factory.getCloudAppExportOperation(modulePath, resources);
			exportOperation.setExportSource(exportSource);
			IStatus exportStatus = null;
			try {
				exportStatus = exportOperation.execute(subPM, null);
				if (exportStatus.isOK())
					exportOperations.put(module, exportOperation);	
				else {
					multi.add(exportStatus);
				}
			} catch (ExecutionException e) {
				multi.add(new Status(IStatus.ERROR, "com.ibm.etools.iwd.core",  //$NON-NLS-1$
						NLS.bind(Messages.CLOUD_APP_EXPORT_FAILED_WITH_MODULE_NAME, module.getName()), e));
				if (CoreTracer.getDefault().ErrorTracingEnabled) {
					CoreTracer.getDefault().traceMessage(IStatus.ERROR, 
							NLS.bind(Messages.CLOUD_APP_EXPORT_FAILED_WITH_MODULE_NAME, module.getName()), e);
				} 
			} finally {
				if (exportStatus == null || !exportStatus.isOK()) {
					exportOperation.cleanUp();
				}
			}

		}
		
		// get a rule to prevent the workspace update when updating the publish info
		IServer server = getServer();
		// The scheduling rule comes from the original server, not from a working copy.
		if (server.isWorkingCopy())
			server = ((IServerWorkingCopy) server).getOriginal();
		// The rule the job held is saved in publishRule and ended, and the server scheduling rule
		// is begun while the server job family sleeps. publishFinish does the reverse swap, so
		// both methods must stay paired.
		publishRule = Job.getJobManager().currentRule();
		Job.getJobManager().sleep(ServerUtil.SERVER_JOB_FAMILY);
		Job.getJobManager().endRule(publishRule);
		Job.getJobManager().beginRule(ServerUtil.getServerSchedulingRule(server), monitor);
		Job.getJobManager().wakeUp(ServerUtil.SERVER_JOB_FAMILY);
		
		// publish the exported added modules, third
		for (IModule module: modulesToAdd) {
			if (pm.isCanceled())
				break;
			// Applications whose export failed get no publish. Only their units are reported.
			CloudAppExportOperation exportOperation = exportOperations.get(module);
			if (exportOperation == null) {
				pm.worked(interval);
				continue;
			}
			IProgressMonitor subPM = new SubProgressMonitor(pm, interval, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
			CloudAppModule cloudModule = (CloudAppModule)module.loadAdapter(CloudAppModule.class, subPM);
			String moduleID = module.getId();
			IPath modulePath = getPath(cloudModule, moduleID);
			BaseOperationFactory factory = IWDTypeRegistry.getInstance().getOperationFactoryProvider(connection.getVersion());
			PublishOperation publishOperation = factory.getPublishOperation(modulePath, exportOperation, connection);
			try {
				IStatus status = publishOperation.execute(subPM, null);
				if (status.isOK()) {
					String appID = publishOperation.getAppID();
					String lastModified = publishOperation.getLastModified();
					// The application ID, its last-modified value and the artifact list (null when
					// the preference is off) are stored before any state change.
					setApplicationID(moduleID, appID, lastModified, getArtifactsInfo(connection, appID));
					setRecursiveModulePublishState(new IModule[]{module}, IServer.PUBLISH_STATE_NONE, subPM);
					// propagate the deploy preference to the module state.
					boolean startApp = ((Server) getServer()).getAttribute("startAppInPublish", false); //$NON-NLS-1$
					if (startApp) {
						getServer().startModule(new IModule[]{module},null);
					} else {
						setModuleState(new IModule[]{module},IServer.STATE_STOPPED);
					}
					setRecursiveModulePublishState(new IModule[]{module}, IServer.PUBLISH_STATE_NONE, subPM);
				} else {
					multi.add(status);
				}
			} catch (ExecutionException e) {
				Status status = new Status(IStatus.ERROR, "com.ibm.etools.iwd.core", e.getMessage());  //$NON-NLS-1$
				multi.add(status);
			} 
		}			
		for (IModule module: modulesToUpdate.keySet()) {
			if (pm.isCanceled())
				break;
			CloudAppExportOperation exportOperation = exportOperations.get(module);
			if (exportOperation == null) {
				pm.worked(interval);
				continue;
			}
			IProgressMonitor subPM = new SubProgressMonitor(pm, interval, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
			String moduleID = module.getId();
			String appID = getApplicationID(moduleID);
			String deploymentID = getDeploymentID(moduleID);
			String deploymentLastModified = getDeploymentLastModified(moduleID);

			List<IModule> affectedChildren = modulesToUpdate.get(module);
			// A null child list means the top-level application changed. That counts as a model
			// change only if the export reports the application JSON as modified.
			boolean jsonModelOrAssociationChanged = (affectedChildren == null);
			if (jsonModelOrAssociationChanged) {
				if (!exportOperation.isAppJSONModified()) {
					jsonModelOrAssociationChanged = false;
				}
			}
			// A model change found on the server always forces the model-changed path, whatever
			// changed locally.
			if (changedAppModuleIDs_.contains(moduleID)) {
				jsonModelOrAssociationChanged = true;
			}
			if (!jsonModelOrAssociationChanged) {
				// With no model change so far, a delta on the module's first member file still
				// counts as one. For example, if only one child project changed and that file is
				// untouched, the flag stays false.
				boolean[] changes = getAppModuleResourceChangedInfo(module);
				if (changes[0]) {
					jsonModelOrAssociationChanged = true;
				}
			}
			
			// Without a model change, a full redeploy is still needed when supportComponentsUpdate
			// cannot confirm that every plugin behind the exported components supports updates.
			// Note that the hostname is passed as the signature ID.
			boolean needFullRedeploy = jsonModelOrAssociationChanged;
			if (!needFullRedeploy) {
				needFullRedeploy = 
						!supportComponentsUpdate(
								connection.getVersion(),
								connection.getHostname(),
								exportOperation.getApplicationModel().getCloudAppModelPatterntype(),
								exportOperation.getApplicationModel().getCloudAppModelVersion(),
								exportOperation.getComponentInfo().values());
								
			}
			
			// The redeploy path builds DeltaPublishOperation directly and clears the incoming
			// marker on success. The delta path uses the version's factory and leaves the marker
			// as it is.
			if (needFullRedeploy) {
				// redeploy, should do service component filter
				DeltaPublishOperation redeployDeltaPublishOperation = 
					new DeltaPublishOperation(exportOperation, connection, appID, deploymentID, deploymentLastModified, 
											jsonModelOrAssociationChanged);
				try {
					IStatus status = redeployDeltaPublishOperation.execute(subPM, null);
					if (status.isOK()) {
						appID = redeployDeltaPublishOperation.getAppID();
						String appLastModified = redeployDeltaPublishOperation.getAppLastModified();
						setApplicationID(moduleID, appID, appLastModified, getArtifactsInfo(connection, appID));
						setDeploymentID(moduleID, redeployDeltaPublishOperation.getNewDeployID(),redeployDeltaPublishOperation.getNewDeployLastModified());
						setRecursiveModulePublishState(new IModule[]{module}, IServer.PUBLISH_STATE_NONE, subPM);
						setApplicationHasIncomingChangesFromServer(new IModule[]{module}, false);
					} else {
						multi.add(status);
					}
				} catch (ExecutionException e) {
					Status status = new Status(IStatus.ERROR, "com.ibm.etools.iwd.core", e.getMessage()); //$NON-NLS-1$
					multi.add(status);
				}				
			} else {				
				BaseOperationFactory factory = IWDTypeRegistry.getInstance().getOperationFactoryProvider(connection.getVersion());
				AbstractDeltaPublishOperation deltaPublishOperation = factory.getDeltaPublishOperation(exportOperation, connection, appID, deploymentID, deploymentLastModified, jsonModelOrAssociationChanged);
				try {
					IStatus status = deltaPublishOperation.execute(subPM, null);
					if (status.isOK()) {
						appID = deltaPublishOperation.getAppID();
						String appLastModified = deltaPublishOperation.getAppLastModified();
						setApplicationID(moduleID, appID, appLastModified, getArtifactsInfo(connection, appID));
						setDeploymentID(moduleID, deltaPublishOperation.getNewDeployID(),deltaPublishOperation.getNewDeployLastModified());
						setRecursiveModulePublishState(new IModule[]{module}, IServer.PUBLISH_STATE_NONE, subPM);
					} else {
						multi.add(status);
					}
				} catch (ExecutionException e) {
					Status status = new Status(IStatus.ERROR, "com.ibm.etools.iwd.core", e.getMessage()); //$NON-NLS-1$
					multi.add(status);
				}	
			}
		}
		
		// processing modules to remove
		for (IModule module: modulesToRemove) {
			if (pm.isCanceled())
				break;
			IProgressMonitor subPM = new SubProgressMonitor(pm, interval, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
			String moduleID = module.getId();
			String appID = getApplicationID(moduleID);
			String deploymentID = getDeploymentID(moduleID);
			// remove the application references from metadata
			setDeploymentID(moduleID, null);
			setApplicationID(moduleID, null, null);
			setRecursiveModulePublishState(new IModule[]{module}, IServer.PUBLISH_STATE_NONE, subPM);
			setApplicationHasIncomingChangesFromServer(new IModule[] { module }, false);
			// An unpublish is attempted only when an application ID was known and
			// checkApplicationExistence does not report the application as gone. Without an ID,
			// only this step's units are reported.
			if(appID != null){

				if(checkApplicationExistence(appID, subPM)){
					// now, try to remove the deployed app on server when unpublishing
					UnpublishOperation unpublishOperation = new UnpublishOperation(appID, deploymentID, connection);
				
					try {
						IStatus status = unpublishOperation.execute(subPM, null);
						if (!status.isOK()) {
							multi.add(status);
						} 
					} catch (ExecutionException e) {
						Status status = new Status(IStatus.ERROR, "com.ibm.etools.iwd.core", e.getMessage()); //$NON-NLS-1$
						multi.add(status);
					} 
				}
			}else{
				pm.worked(interval);
			}

		}
		// now, we need to check whether there is any outgoing changes, if not, need to set the correct publish state
		for (IModule[] module : (List<IModule[]>) getAllModules()) {
			if (module != null && module.length > 0) {
				// only update the applications that has no mapping update operations
				if(!modulesToUpdate.containsKey(module[0])){
					if (getServer().getModulePublishState(module) == IServer.PUBLISH_STATE_UNKNOWN) {
						setModulePublishState(module, IServer.PUBLISH_STATE_NONE);						
					}
				}
			}
		}
	}

	/**
	 * Returns true only when at least one plugin backs the components, every plugin has a short
	 * name and a registered provider, and each provider accepts its component list. Any single
	 * failure returns false.
	 */
	private boolean supportComponentsUpdate(String apiVersion,
			String sigID,
			String patternName, 
			String patternVersion,			
			Collection<String> comps) {
		Map<IWDPlugin, List<String>> pluginInfo = 
			IWDSignatureUtil.getPlugins4Components(sigID, patternName, patternVersion,  comps);
		if (pluginInfo.isEmpty())
			return false;
		Set<IWDPlugin> plugins = pluginInfo.keySet();
		for (IWDPlugin plugin : plugins) {
			if (plugin.getShortName() == null) {
				return false;
			}
			IWDPluginProvider provider = IWDSignatureRegistry.getInstance().getSupportedPluginProviders(plugin.getFullName());
			if (provider != null) {
				if (!provider.supportComponentsUpdate(apiVersion, pluginInfo.get(plugin)))
					return false;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns false only when the filtered list query succeeds and returns no applications. A null
	 * filter or any query failure returns true, so the unpublish is still tried.
	 */
	private boolean checkApplicationExistence(String appID, IProgressMonitor monitor){
		IWDConnection connection = ConnectionManager.getInstance().getConnection(getServer());
		String filter = 
				IWDJSONPropertyHelper.getAppIDFilterString(connection.getVersion(), appID); 
		if(filter!=null){
		    
    		ListApplicationsByFiltersOperation operation= 
    				new ListApplicationsByFiltersOperation(connection, filter);
    		try {
    			operation.execute(null, null);
    			//get response's content and convert to json object
    			HTTPResponse resp = operation.getResponse();
    			
    			IWDJSONModelHelper modelHelper = new IWDJSONModelHelper(resp.getContent(),"JSONArray"); //$NON-NLS-1$
    			IWDJSONObject[] objs = modelHelper.getIWDJSONObjects();
    			//if no objs found, the application should be removed on the server
    			// therefore this is not a valid application
    			if(objs.length>=1){
    				return true;
    			}else{
    				return false;
    			}
    			
    		} catch(Exception e) {
    			CoreTracer.getDefault().traceMessage(1, "Failed to list application by a filter", e);  //$NON-NLS-1$
    			return true;
    		}
		}
		return true;
	}
	
	/**
	 * Returns null when the preference is off, the response is not good, the list is empty or an
	 * error happens. Otherwise it returns one entry per artifact with its name and last-modified
	 * value.
	 */
	private ApplicationArtifactMetadata[] getArtifactsInfo(IWDConnection connection, String appID){

		boolean storeInfo = ((Boolean)IWDPreferenceStore.getValues()
				.get("save.artifacts.info")).booleanValue(); //$NON-NLS-1$
		if(storeInfo){
			try {
				ListArtifactsOperation listOp = new ListArtifactsOperation(connection,appID);
				listOp.execute(null,null);
				HTTPResponse response = listOp.getResponse();
				if(response.isGood()){
					JSONModelProperties jProperties = IWDTypeRegistry
							.getInstance().getJSONProperties(
									connection.getVersion());
					IWDJSONModelHelper modelHelper = new IWDJSONModelHelper(response.getContent(),"JSONArray"); //$NON-NLS-1$
					IWDJSONObject[] objs = modelHelper.getIWDJSONObjects();
					if(objs.length>0){
						// Only the last path segment of each configured property is used as the
						// JSON key, for example a property value "a/b/c" reads key "c".
						String nameProperty=new Path(jProperties.getProperty("paths/name")).lastSegment(); //$NON-NLS-1$
						String lastModifiedProperty= new Path(jProperties.getProperty("paths/last_modified")).lastSegment();     //$NON-NLS-1$
						ApplicationArtifactMetadata[] aaData = 
								new ApplicationArtifactMetadata[objs.length];
						for(int i=0;i<objs.length;i++){
							aaData[i] = new ApplicationArtifactMetadata(null,
									objs[i].getPropertyStringValue(nameProperty),
									objs[i].getPropertyStringValue(lastModifiedProperty));
						}
						return aaData;
					}
				}
				
			} catch (Exception e) {
				CoreLogger.getDefault().logException(Status.ERROR, "Failed to run getArtifactsInfo.", e); //$NON-NLS-1$
			}
		}
		return null;
	}
	
	
	/**
	 * Works on top-level paths (length 1) and child paths (length 2 or more) of the same
	 * application. The order of entries matters, because a REMOVED top-level entry both removes
	 * the app from updates and blocks later child changes.
	 */
	private void filterPublishModules(List modules, List deltaKind, List<IModule> modulesToAdd,
			Map<IModule, List<IModule>> modulesToUpdate, List<IModule> modulesToRemove, 
			IProgressMonitor monitor) {
		for (int i = 0; i < modules.size(); i++) {
			int delta = (Integer)deltaKind.get(i);
			if (delta != ServerBehaviourDelegate.NO_CHANGE) {
				IModule[] module = (IModule[])modules.get(i);
				if (module == null || module.length == 0) {
					continue;
				}
				IModule cloudModule = module[0];
				// filter delete application modules
				if (applicationModelRemovedFromServer_.contains(cloudModule.getId())) {
					continue;
				}
				// record the modules required acquiring from the server
				if (hasBeenPublished(new IModule[] {cloudModule}))  {
					if (delta == ServerBehaviourDelegate.ADDED) {
						// An ADDED delta on an already published application, for example a newly
						// added child, is not acted on here.
						switch (module.length) {
							default:
								// added modules and children of published applications are not handled here
								break;
						}
					} else if (delta == ServerBehaviourDelegate.CHANGED) {
						switch (module.length) {
							// A top-level change marks the whole application for update with a
							// null child list, unless the module is a DeletedModule.
							case 1:
								if (cloudModule instanceof DeletedModule) {
									//If the changed module is deleted, do not update it
									break;
								}
								modulesToUpdate.put(cloudModule, null);
								break;
							default:
								// adding module internal change will be ignored if this module exists in create 
								// and delete list
								if (modulesToRemove.contains(cloudModule)) {
									// this module has already been there in the list for remove, 
									break;
								}
								
								// Children accumulate without duplicates. If the application is
								// already mapped to null (the whole app changed), it stays null,
								// because a full export already covers every child.
								if (modulesToUpdate.containsKey(cloudModule)) {
									List<IModule> affectedChildren = modulesToUpdate.get(cloudModule);
									if (affectedChildren != null) {
										if (!affectedChildren.contains(module[1])) {
											affectedChildren.add(module[1]);
										}
									}
								} else {
									// record a new child change
									List<IModule> affectedChildren = new ArrayList<IModule>();
									affectedChildren.add(module[1]);
									modulesToUpdate.put(cloudModule, affectedChildren);
								}						
								break;
						}
					} else if (delta == ServerBehaviourDelegate.REMOVED) {
						switch (module.length) {
							// A removed top-level application goes into the remove list once and
							// is taken out of updates, so it is unpublished and not updated.
							case 1:
								// if a module is removed from server, remove the reference from the update list. 
								if (!modulesToRemove.contains(cloudModule)) {
									modulesToRemove.add( cloudModule);
									if (modulesToUpdate.containsKey(cloudModule))
										modulesToUpdate.remove(cloudModule);
								}							
								break;
							default:
								// do absolutely nothing for this child module
								break;
						}
					}
				} else {
					// it has not been published --- add module case
					if (delta == ServerBehaviourDelegate.ADDED) {
						// An unpublished module that already has an application ID in metadata,
						// such as one added by addAcquiredModule, is updated instead of added.
						// Deltas other than ADDED on unpublished modules are ignored.
						if (getApplicationID(cloudModule.getId()) != null) {
							// the application already exists on the server, so update it
							modulesToUpdate.put(cloudModule, null);
							continue;
						} else {
							if (!modulesToAdd.contains(cloudModule))
								modulesToAdd.add(cloudModule);
						}					
					} 
				}
			}
		}		
	}

	/**
	 * A null monitor gets a NullProgressMonitor, and a NullProgressMonitor is returned as it is.
	 * Any other monitor is wrapped to take the given number of its units.
	 */
	private IProgressMonitor getSubMonitorFor(IProgressMonitor monitor, int ticks) {
		if (monitor == null)
			return new NullProgressMonitor();
		
		if (monitor instanceof NullProgressMonitor)
			return monitor;
		
		return new SubProgressMonitor(monitor, ticks);
	}
	
	/**
	 * Sets the publish state on the path and then on each descendant path, extended one child at a
	 * time the same way visitModule does.
	 */
	private void setRecursiveModulePublishState(IModule[] module, int state, IProgressMonitor monitor) {
		if (module == null || module.length == 0)
			return;
		setModulePublishState(module, state);
		IModule[] children = getServer().getChildModules(module,monitor);
		if (children == null || children.length == 0)
			return;
		for (IModule child : children) {
			IModule[] childModules = Arrays.copyOf(module, module.length + 1);
			childModules[module.length] = child;
			setRecursiveModulePublishState(childModules, state, monitor);
		}

	}

	/**
	 * Same recursion as setRecursiveModulePublishState, applied to module statuses.
	 */
	private void setRecursiveModuleStatus(IModule[] module, IStatus status,  IProgressMonitor monitor) {
		if (module == null || module.length == 0) {
			return;
		}
		setModuleStatus(module, status);
		IModule[] children = getServer().getChildModules(module,monitor);
		if (children == null || children.length == 0) {
			return;
		}
		for (IModule child : children) {
			IModule[] childModules = Arrays.copyOf(module, module.length + 1);
			childModules[module.length] = child;
			setRecursiveModuleStatus(childModules, status, monitor);
		}
	}
	
	/**
	 * Builds the key used by the old server attributes: the module path with slashes replaced, for
	 * example "/proj/app" becomes "_proj_app". With no adapter the path comes from the module ID,
	 * as in getPath.
	 */
	private String getKey(IModule module) {
		CloudAppModule cloudModule = (CloudAppModule)module.loadAdapter(CloudAppModule.class, null);
		IPath modulePath = null;
		if (cloudModule == null) {
			String internalID = module.getId();
			if (internalID.indexOf(':') > 0) {
				internalID = internalID.substring(internalID.indexOf(':') + 1);
			}
			modulePath = new Path(internalID);
		} else {
			modulePath = cloudModule.getPath();
		}

		// A null path gives a null key, and the migration in initialize then looks up null in the
		// attribute maps.
		if (modulePath == null)
			return null;
		return modulePath.toString().replace('/', '_');
	}

	public void setApplicationHasIncomingChangesFromServer(IModule[] module, boolean hasIncomingChanges) {
		if (module == null || module.length == 0)
			return;
		String msg = null;
		Server server = (Server)getServer();
		// Marking adds the top-level ID to the set. The module gets REACQUIRE when it has nothing
		// to publish and RESYNC otherwise, and the server gets RESYNC or REACQUIRE depending on
		// shouldPublish.
		if (hasIncomingChanges) {
			boolean shouldPublishServer = getServer().shouldPublish();
			applicationModelHasIncomingChangesFromServer.add(module[0].getId());
			// deal with module level status
			IStatus status = server.getModuleStatus(module);
			if (status != null)
				msg = status.getMessage();
			if (getServer().getModulePublishState(module) == IServer.PUBLISH_STATE_NONE) {
				// Statuses are compared by message, so a status whose message matches is not set
				// again.
				if (!REACQUIRE_STATUS.getMessage().equals(msg))
					setModuleStatus(module, REACQUIRE_STATUS);
			} else {
				if (!RESYNC_STATUS.getMessage().equals(msg))
					setModuleStatus(module, RESYNC_STATUS);
			}
			// deal with server level status
			status = server.getServerStatus();
			if (status != null)
				msg = status.getMessage();
			if (shouldPublishServer) {
				if (!RESYNC_STATUS.getMessage().equals(msg))
					setServerStatus(RESYNC_STATUS);
			} else {
				if (!REACQUIRE_STATUS.getMessage().equals(msg))
					setServerStatus(REACQUIRE_STATUS);
			}
		} else {
			// Clearing always removes any module status. The server status is cleared only when
			// this call removed the last ID from the set.
			boolean contained =  applicationModelHasIncomingChangesFromServer.contains(module[0].getId());
			if (contained) {
				applicationModelHasIncomingChangesFromServer.remove(module[0].getId());
			}
			// normally, we just reset the module status to null when hasIncoming == false
			// -- no matter the module status originally has something or not
			// update module status
			if (server.getModuleStatus(module) != null)
				setModuleStatus(module, null);
			// update server status
			if (contained && applicationModelHasIncomingChangesFromServer.isEmpty()) {
				setServerStatus(null);
			}
		}
	}
	
	/**
	 * Top-level module IDs whose application is gone from the server. The set blocks publishing
	 * and filters publish entries until publishFinish removes these modules and clears it.
	 */
	private HashSet<String> applicationModelRemovedFromServer_ = new HashSet<String>(3);
	
	public void setApplicationRemovedFromServer(IModule[] module) {
		// Only single-element (top-level) paths are accepted. A module already in the set is
		// ignored, so repeated reports do no further work.
		if (module == null || module.length != 1) {
			return;
		}
		String moduleID = module[0].getId();
		if (!applicationModelRemovedFromServer_.contains(moduleID)) {
			applicationModelRemovedFromServer_.add(moduleID);
			// reset the remote reference status
			setApplicationHasIncomingChangesFromServer(module, false);
			// reset the module states 
			setModuleState(module, IServer.STATE_UNKNOWN);
			setRecursiveModulePublishState(module, IServer.PUBLISH_STATE_UNKNOWN, null);
			setRecursiveModuleStatus(module, REMOVED_STATUS, null);
			// reset the meta data
			setDeploymentID(moduleID, getDeploymentID(moduleID), ""); //$NON-NLS-1$
			setApplicationID(moduleID, getApplicationID(moduleID), ""); //$NON-NLS-1$
			MetadataManager.getInstance().saveMetadata();
		}
	}
	
	public void setApplicationModuleLastUpdatedTime(IModule[] module, String lastUpdatedTime,ApplicationArtifactMetadata[] aaData) {
		// Returns without change for an empty path or an empty timestamp, and updates only modules
		// that already have a non-empty application ID.
		if (module == null ||module.length == 0 || lastUpdatedTime == null || lastUpdatedTime.isEmpty())
			return;
		String appID = getApplicationID(module[0].getId());
		if (appID != null && !appID.isEmpty()) {
			setApplicationID(module[0].getId(), appID, lastUpdatedTime, aaData);
			MetadataManager.getInstance().saveMetadata();
		}
	}
	

	public void updateApplicationSynchronizationStatus(ApplicationModelTimeStamp[] timestamps) {
		IModule[] cloudModules = getServer().getModules();
		if (cloudModules == null || cloudModules.length == 0 || timestamps == null || timestamps.length == 0)
			return;
		// Maps application ID to server timestamp. If one ID appears twice in the array, the later
		// entry wins.
		HashMap<String, String> timestampCache = new HashMap<String, String>();
		for (ApplicationModelTimeStamp ts: timestamps) {
			timestampCache.put(ts.getAppID(), ts.getLastUpdatedTimeStamp());
		}
		
		for (IModule module:cloudModules) {
			String appID = getApplicationID(module.getId());
			String localTimestamp = getApplicationLastModified(module.getId());
			String serverTimestamp = timestampCache.get(appID);
			// A module is compared only when both timestamps are present and non-empty. Otherwise
			// its marker stays as it was.
			if (localTimestamp != null && !localTimestamp.isEmpty() && 
					serverTimestamp != null && ! serverTimestamp.isEmpty()) {
				// The marker is set when IWDServerUtil.after reports the server timestamp as later
				// than the local one, and cleared otherwise.
				boolean hasIncomingChanges = IWDServerUtil.after(serverTimestamp, localTimestamp);
				setApplicationHasIncomingChangesFromServer(new IModule[] {module}, hasIncomingChanges);
			}
		}
	}

	private boolean getApplicationHasIncomingChangesFromServer(IModule[] module) {
		if (module == null ||module.length == 0)
			return false;
		// Looks at the top-level ID only, so every path under an application gives the same
		// answer.
		return applicationModelHasIncomingChangesFromServer.contains(module[0].getId());
	}
	
	public void skipResourceChangeOnce(IPath path) {
		skipResourceChangeList.add(path);
	}
	
	public boolean canSkipResourceChangeOnce(IPath path) {
		// HashSet.remove returns true only when the path was present, so each registration allows
		// exactly one skip.
		return skipResourceChangeList.remove(path);
	}
	
	public ServerPublishInfo getServerPublishInfo() {
		Server server = (Server)getServer();
		// Goes through the internal Server class to reach the publish info that the fill and
		// removal helpers change and save.
		ServerPublishInfo publishInfo = server.getServerPublishInfo();
		return publishInfo;
	}

}
