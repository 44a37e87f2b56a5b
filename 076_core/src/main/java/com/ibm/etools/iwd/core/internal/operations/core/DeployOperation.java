package com.ibm.etools.iwd.core.internal.operations.core;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.servercom.Inlet;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * AbstractIWDOperation that deploys the IWD application and then waits
 * until the deployment has started.  Unlike most other operations, this
 * one is long running, since it polls the deployment status.
 */
public class DeployOperation extends AbstractIWDOperation {

	
	private String appID;
	
	/**
	 * Set from the deploy response in execute or redo; it stays null until one of them succeeds,
	 * and the status polling uses it.
	 */
	private String deployID = null;

	/** The deployment's last-modified stamp from the deploy response. */
	private String deployLastModified = null;
	
	public DeployOperation(String appid, IWDConnection conn) {
		super(Messages.DEPLOY_APP_TASK);
		appID = appid;
		connection = conn;
	}
	
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		
		if( CoreTracer.getDefault().PerformanceTracingEnabled ){
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for " + appID);
		}
		
		if( monitor != null ){ 
			
			if( monitor.isCanceled() ) {
				return Status.CANCEL_STATUS;
			}
			
			// The total of 2500 units is never fully reported: only 500 are marked worked, so the
			// progress bar shows partial progress while the deployment is polled.
			monitor.beginTask(Messages.DEPLOY_APP_TASK, 2500);

			monitor.subTask(Messages.DEPLOY_APP_TASK);
			monitor.worked(500);
		}
		
		try {
			
			// The deploy response goes into the shared response field, and the deploy ID is read
			// from that field, so these two lines must stay together and in this order.
			response = InletFactory.getInstance().deployApplication(connection, appID );
			deployID = getDeployIDFromResponse();
			deployLastModified = getDeployLastModifiedFromResponse();

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.DEPLOY_APP_FAILED, e), e);
		}
		
		if( monitor != null ){
			if( monitor.isCanceled() ) {
				return Status.CANCEL_STATUS;
			}
		}

		// Wait until the deployment has started
		try {			

			// A cancel inside the wait returns normally, so the check below is what turns it into
			// CANCEL_STATUS rather than OK.
			waitForDeploymentToStart(monitor);
			
			if( monitor != null ){
				if( monitor.isCanceled() ) {
					return Status.CANCEL_STATUS;
				}
			}

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			// An ExecutionException from the wait is rethrown as is, so its message is not wrapped
			// a second time.
			if( e instanceof ExecutionException ) {
				throw (ExecutionException) e;
			} else {
				throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.DEPLOY_APP_FAILED, e), e);
			}
		}

		if( CoreTracer.getDefault().PerformanceTracingEnabled ){
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for " + appID);
		}
		
		return Status.OK_STATUS;
	}

	/**
	 * Redoes the operation by deploying the application again.
	 * 	 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		if( CoreTracer.getDefault().PerformanceTracingEnabled ){
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for " + appID);
		}

		if( monitor != null ){ 
			monitor.beginTask(Messages.DEPLOY_APP_TASK, 2500);

			monitor.subTask(Messages.DEPLOY_APP_TASK);
		}
		
		if( monitor != null ){ 
			monitor.worked(500);
		}
		
		try {
			
			response = InletFactory.getInstance().deployApplication(connection, appID );
			deployID = getDeployIDFromResponse();
			deployLastModified = getDeployLastModifiedFromResponse();

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.DEPLOY_APP_FAILED, e), e);
		}
		
		if( monitor != null ){
			if( monitor.isCanceled() ) {
				return Status.CANCEL_STATUS;
			}
		}

		// Wait until the deployment has started
		try {			
			
			waitForDeploymentToStart(monitor);
			
			if( monitor != null ){
				if( monitor.isCanceled() ) {
					return Status.CANCEL_STATUS;
				}
			}

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			if( e instanceof ExecutionException ) {
				throw (ExecutionException) e;
			} else {
				throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.DEPLOY_APP_FAILED, e), e);
			}
		}
		
		if( CoreTracer.getDefault().PerformanceTracingEnabled ){
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for " + appID);
		}
		
		
		return Status.OK_STATUS;
	}
	
	/**
	 * Undoes the operation.  Nothing is undone; OK status is returned.
	 * 	 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#undo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return Status.OK_STATUS;
	}
	
	/**
	 * Null until a deploy request has succeeded.
	 */
	public String getDeployID() {
		return deployID;
	}

	public String getDeployLastModified() {
		return deployLastModified;
	}
	
	/**
	 * Polls the instance status once a second until the deployment is
	 * running, the monitor is canceled or the thread is interrupted.
	 */
	private void waitForDeploymentToStart( IProgressMonitor monitor ) throws ExecutionException {

		boolean isFinished = false;
		Inlet inlet = InletFactory.getInstance();
		String newDeploymentSystemStatus;
		String oldDeploymentSystemStatus = null;
		
		while( !isFinished ) {
			
			if( monitor != null ){
				if( monitor.isCanceled() ) {
					return;
				}
			}
			
			// Fetch the current instance status
			try {
				// Runs once with a null deployID if the deploy response held no ID.
				response = inlet.getApplicationInstanceStatus(connection, deployID);
				
				newDeploymentSystemStatus = parseDeploymentVirtualSystemStatus();
				
				if( newDeploymentSystemStatus == null ) {
					if( CoreTracer.getDefault().ErrorTracingEnabled ) {
						CoreTracer.getDefault().traceMessage(4 , "Deployment status received from appliance was NULL");
					}
					
					// This ExecutionException is caught by the handler below and wrapped again, so
					// callers see a wrapped message.
					throw new ExecutionException(Messages.DEPLOY_APP_FAILED);
				} else {
					isFinished = isDeploymentStarted( newDeploymentSystemStatus );
					
					// The old status only moves forward while a listener is set, so the listener
					// is told about each change against the previous polled value.
					if( moduleStateChangeListener != null ){
						updateModuleStateListener( oldDeploymentSystemStatus, newDeploymentSystemStatus );
						
						oldDeploymentSystemStatus = newDeploymentSystemStatus;
					}
				}
				
			} catch (Exception e) {
				CoreLogger.getDefault().logException(e);
				
				throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.DEPLOY_APP_FAILED, e), e);
			}
			
			try {
				// The poll runs once a second with no upper limit, so it waits until the system is
				// running, a failure state is seen, or the user cancels.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	/**
	 * Fails if any instance is stopped, terminated or in error; otherwise
	 * reports whether the virtual system is running.
	 */
	private boolean isDeploymentStarted( String deploymentStatus ) throws ExecutionException {

		// Both values are read again from the current response, so the deploymentStatus argument
		// is not used.
		String[] deploymentInstanceStatus = parseDeploymentInstanceStatus();
		String deploymentVirtualSystemStatus = parseDeploymentVirtualSystemStatus();
		
		if( deploymentVirtualSystemStatus != null && deploymentInstanceStatus != null ) {
			
			for( String status : deploymentInstanceStatus ) {
				
				// Any single instance in one of these states fails the whole deployment, even if
				// the virtual system reports running.
				if( status != null && 
						("STOPPED".equalsIgnoreCase(status) || 
							"TERMINATED".equalsIgnoreCase(status) ||
							"ERROR".equalsIgnoreCase(status)) ) {
					throw new ExecutionException(Messages.DEPLOY_APP_FAILED);
				}
			}

			return "RUNNING".equalsIgnoreCase(deploymentVirtualSystemStatus);
		} else {
			if( CoreTracer.getDefault().ErrorTracingEnabled ) {
				CoreTracer.getDefault().traceMessage(4 , "Deployment Virtual System Status or Deployment Instance Status is NULL");
			}
			
			// Missing status data means "not started yet", so the polling goes on instead of
			// failing.
			return false;
		}
	}
	
}
