package com.ibm.etools.iwd.core.internal.operations.abstracts;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.operations.core.compositeops.IModuleStateChangeListener;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.HTTPResponse;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

/**
 * Base of the versioned appliance operations (operations.core and the version-specific ones): an
 * operation runs against one connection, keeps the last HTTP response and reads the fields it needs
 * from the response's JSON, with the JSON paths of the connection's appliance version where the
 * version defines them.
 */
public abstract class AbstractIWDOperation extends AbstractOperation {

	public static final String APP_ID_NODE = "app_id"; //$NON-NLS-1$
	public static final String DEPLOY_ID_NODE = "deployment_id"; //$NON-NLS-1$
	public static final String LAST_MODIFIED_NODE = "last_modified"; //$NON-NLS-1$
	public static final String VIRTUAL_SYSTEM_STATUS_NODE = "status"; //$NON-NLS-1$
	public static final String INSTANCE_STATUS_NODE = "/instances/status"; //$NON-NLS-1$

	protected IWDConnection connection = null;
	protected HTTPResponse response = null;
	protected CoreTracer tracer = CoreTracer.getDefault();
	protected IModuleStateChangeListener moduleStateChangeListener = null;

	public AbstractIWDOperation(String label) {
		super(label);
	}

	public abstract IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;

	public abstract IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;

	/**
	 * Running again is the same as the first run unless a subclass says otherwise.
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return execute(monitor, info);
	}

	/**
	 * The last response; before any request, a response with status -1.
	 */
	public HTTPResponse getResponse() {
		if (response != null) {
			return response;
		}
		return new HTTPResponse(-1);
	}

	public IWDConnection getConnection() {
		return connection;
	}

	public String getAppIDFromResponse() {
		return getAppIDFromResponse(response);
	}

	public String getAppIDFromResponse(HTTPResponse resp) {
		return readString(resp, APP_ID_NODE);
	}

	public String getAppLastModifiedFromResponse(HTTPResponse resp) {
		return readString(resp, LAST_MODIFIED_NODE);
	}

	public String getDeployIDFromResponse() {
		return readString(response, DEPLOY_ID_NODE);
	}

	public String getDeployLastModifiedFromResponse() {
		return readString(response, LAST_MODIFIED_NODE);
	}

	public String parseDeploymentVirtualSystemStatus() {
		return readString(response, VIRTUAL_SYSTEM_STATUS_NODE);
	}

	public String[] parseDeploymentInstanceStatus() {
		if (response == null || response.getContent() == null) {
			return null;
		}
		return new IWDJSONModelHelper(response.getContent()).getArrayStringValue(new Path(INSTANCE_STATUS_NODE));
	}

	/**
	 * The state of an appliance operation (for example a configuration update of a deployment)
	 * from its details: COMPLETED when done.
	 */
	protected String parseConfigurationStatus(HTTPResponse resp) {
		return readString(resp, VIRTUAL_SYSTEM_STATUS_NODE);
	}

	public void registerModuleStateChangeListener(IModuleStateChangeListener listener) {
		this.moduleStateChangeListener = listener;
	}

	/**
	 * Notifies the listener only when both states are known and they differ.
	 */
	protected void updateModuleStateListener(String oldState, String state) {
		if (moduleStateChangeListener != null && oldState != null && state != null && !oldState.equals(state)) {
			moduleStateChangeListener.fireModuleStateChange(state);
		}
	}

	/**
	 * Reads a top-level field of the response. The appliance version of the connection may name the
	 * field differently ("paths/&lt;field&gt;" in its JSON model properties); otherwise the default
	 * name is used.
	 */
	protected String readString(HTTPResponse resp, String defaultNode) {
		if (resp == null || resp.getContent() == null || resp.getContent().length() == 0) {
			return null;
		}
		String node = defaultNode;
		if (connection != null) {
			JSONModelProperties properties = IWDTypeRegistry.getInstance().getJSONProperties(connection.getVersion());
			if (properties != null && properties.getProperty("paths/" + defaultNode) != null) { //$NON-NLS-1$
				node = properties.getProperty("paths/" + defaultNode); //$NON-NLS-1$
			}
		}
		return new IWDJSONModelHelper(resp.getContent()).getStringValue(new Path(node));
	}
}
