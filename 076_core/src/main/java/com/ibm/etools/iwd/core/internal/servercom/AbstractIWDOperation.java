/*
 * Base for undoable server operations: subclasses implement execute, undo and redo and store the
 * HTTP reply in response. The parse helpers read JSON fields such as the application id,
 * deployment id and statuses from that reply. Each helper builds a fresh JSON helper from the
 * stored content, so execute must set response first. An optional listener hears of state changes.
 */
package com.ibm.etools.iwd.core.internal.servercom;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.operations.compositeops.IModuleStateChangeListener;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

public abstract class AbstractIWDOperation extends AbstractOperation {

	protected HTTPResponse response = null;
	private IWDJSONModelHelper jsonParser;
	protected CoreTracer tracer = CoreTracer.getDefault();
	protected IModuleStateChangeListener moduleStateChangeListener = null;

	public AbstractIWDOperation(String label) {
		super(label);
	}
	
	public abstract IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;
	public abstract IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;
	public abstract IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;
	
	public HTTPResponse getResponse() {
		if (response != null) {
			return response;
		}
		// With no stored reply, a placeholder built from -1 is returned, so this getter never
		// returns null.
		return new HTTPResponse(-1);
	}

	public static final String APP_ID_NODE = "app_id";
	public static final String DEPLOY_ID_NODE = "deployment_id";
	public static final String VIRTUAL_SYSTEM_STATUS_NODE = "status";
	/**
	 * The slashes make this a path through nested nodes, unlike the single-name keys above.
	 */
	public static final String INSTANCE_STATUS_NODE = "/instances/status";
	
	/**
	 * Reads the response field directly rather than through getResponse, so a response must
	 * already be stored.
	 */
	public String getAppIDFromResponse() {
		jsonParser = 
			new IWDJSONModelHelper(response.getContent());
	    
		return jsonParser.getStringValue(new Path(APP_ID_NODE));
	}
	
	public String getDeployIDFromResponse() {
		jsonParser = 
			new IWDJSONModelHelper(response.getContent());

		return jsonParser.getStringValue(new Path(DEPLOY_ID_NODE));
	}
	
	public String parseDeploymentVirtualSystemStatus() {
		jsonParser = 
			new IWDJSONModelHelper(response.getContent());

		return jsonParser.getStringValue(new Path(VIRTUAL_SYSTEM_STATUS_NODE));
	}
	
	public String[] parseDeploymentInstanceStatus() {
		jsonParser = 
			new IWDJSONModelHelper(response.getContent());

		return jsonParser.getArrayStringValue(new Path(INSTANCE_STATUS_NODE));
	}
	
	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void registerModuleStateChangeListener(IModuleStateChangeListener moduleStateChangeListener) {
		this.moduleStateChangeListener = moduleStateChangeListener;
	}
	
	/**
	 * Fires only when both states are non-null and differ, passing just the new one: "running"
	 * then "stopped" fires "stopped", while equal states do nothing.
	 */
	protected void updateModuleStateListener(String oldState, String state) {
  	    if(moduleStateChangeListener != null && oldState != null 
  	    		&& state != null && !oldState.equals(state)) {
  	    	moduleStateChangeListener.fireModuleStateChange(state);
  	    }
	}
}
