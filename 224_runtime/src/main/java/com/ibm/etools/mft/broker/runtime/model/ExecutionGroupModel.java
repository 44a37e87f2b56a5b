package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.DeployResult;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.MessageFlowProxy;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.eclipse.osgi.util.NLS;

/**
 * Model of one execution group of a broker: wraps its administration proxy, keeps the deployed
 * content read on refresh, and runs the broker requests (deploy, debug port, flows) as LongOperations.
 * Ordered by name ignoring case.
 */
public class ExecutionGroupModel implements Comparable<ExecutionGroupModel> {

	/** Runtime property of the execution group's JVM that holds the debug port ("0" or empty: none). */
	public static final String JVM_DEBUG_PORT = "ComIbmJVMManager/jvmDebugPort"; //$NON-NLS-1$

	private final BrokerModel broker;
	private ExecutionGroupProxy proxy;
	private String name;
	private List<DeployedObjectModel> deployedContent = new ArrayList<DeployedObjectModel>();

	public ExecutionGroupModel(BrokerModel broker, ExecutionGroupProxy proxy) throws ConfigManagerProxyPropertyNotInitializedException {
		this.broker = broker;
		setProxy(proxy);
	}

	public BrokerModel getBroker() {
		return broker;
	}

	public ExecutionGroupProxy getProxy() {
		return proxy;
	}

	public synchronized void setProxy(ExecutionGroupProxy proxy) throws ConfigManagerProxyPropertyNotInitializedException {
		this.proxy = proxy;
		this.name = proxy.getName();
	}

	public String getName() {
		return name;
	}

	public boolean isRunning() {
		try {
			return proxy != null && proxy.isRunning();
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			return false;
		}
	}

	public boolean isRestricted() {
		return proxy != null && proxy.hasBeenRestrictedByConfigManager();
	}

	/** True when a debug session is attached to this group's JVM debug port. */
	public boolean isDebugRunning() {
		return BrokerRuntimeManager.getInstance().findEngine(EngineSignature.getEngineSignature(this)) != null;
	}

	public String getJVMDebugPort() {
		try {
			return proxy == null ? null : proxy.getRuntimeProperty(JVM_DEBUG_PORT);
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			return null;
		}
	}

	public LongOperation setJVMDebugPort(final String port, final boolean silent) {
		LongOperation op = new LongOperation(NLS.bind(BrokerRuntimeMessages.operationSetDebugPort, name, port)) {
			public void run() {
				try {
					proxy.setRuntimeProperty(JVM_DEBUG_PORT, port);
					refresh(true);
				} catch (Exception e) {
					if (!silent) BrokerRuntimeManager.getInstance().showError(e);
				}
			}
			public void onCompletion(LongOperation operation) {
				BrokerRuntimeManager.getInstance().notifyModelChange(ExecutionGroupModel.this);
			}
		};
		op.start();
		return op;
	}

	public synchronized List<DeployedObjectModel> getDeployedContent() {
		return deployedContent;
	}

	/** Re-reads the deployed message flows from the proxy. */
	public synchronized void refresh(boolean silent) {
		List<DeployedObjectModel> content = new ArrayList<DeployedObjectModel>();
		try {
			Enumeration flows = proxy.getMessageFlows(new Properties());
			while (flows != null && flows.hasMoreElements()) {
				content.add(new MessageFlowModel(this, (MessageFlowProxy) flows.nextElement(), this));
			}
			Collections.sort(content);
		} catch (Exception e) {
			if (!silent) BrokerRuntimeManager.getInstance().showError(e);
		}
		deployedContent = content;
	}

	public DeployedObjectModel getMessageFlowByName(String flowName) {
		for (DeployedObjectModel model : getDeployedContent()) {
			if (model instanceof MessageFlowModel && model.getName().equals(flowName)) {
				return model;
			}
		}
		return null;
	}

	/** Deploys the BAR file; the operation's result is the DeployResult, which is also logged under resourceName. */
	public LongOperation deploy(final String resourceName, final String barFilePath, final boolean incremental, final int timeToWaitMs) {
		LongOperation op = new LongOperation(NLS.bind(BrokerRuntimeMessages.operationDeploy, resourceName, name)) {
			public void run() {
				try {
					DeployResult deployResult = proxy.deploy(barFilePath, incremental, timeToWaitMs);
					result = deployResult;
					BrokerRuntimeManager.getInstance().addLog(resourceName, ExecutionGroupModel.this, deployResult, new Date());
					refresh(true);
				} catch (Exception e) {
					BrokerRuntimeManager.getInstance().showError(e);
				}
			}
			public void onCompletion(LongOperation operation) {
				BrokerRuntimeManager.getInstance().notifyModelChange(ExecutionGroupModel.this);
			}
		};
		op.start();
		return op;
	}

	/** Starts every deployed application of this group (each start runs as its own operation). */
	public void startApplications() {
		for (DeployedObjectModel model : new ArrayList<DeployedObjectModel>(getDeployedContent()))
			if (model instanceof ApplicationModel) ((ApplicationModel) model).start();
	}

	/** Stops every deployed application of this group. */
	public void stopApplications() {
		for (DeployedObjectModel model : new ArrayList<DeployedObjectModel>(getDeployedContent()))
			if (model instanceof ApplicationModel) ((ApplicationModel) model).stop();
	}

	/** Starts the execution group. */
	public LongOperation start() {
		return brokerRequest(BrokerRuntimeMessages.operationStartEG, new Request() {
			public void send() throws Exception { proxy.start(); }
		});
	}

	/** Stops the execution group. */
	public LongOperation stop() {
		return brokerRequest(BrokerRuntimeMessages.operationStopEG, new Request() {
			public void send() throws Exception { proxy.stop(); }
		});
	}

	/** Starts all message flows of the group. */
	public LongOperation startAllFlows() {
		return brokerRequest(BrokerRuntimeMessages.operationStartAllFlows, new Request() {
			public void send() throws Exception { proxy.startMessageFlows(); }
		});
	}

	/** Stops all message flows of the group (not immediately). */
	public LongOperation stopAllFlows() {
		return brokerRequest(BrokerRuntimeMessages.operationStopAllFlows, new Request() {
			public void send() throws Exception { proxy.stopMessageFlows(false); }
		});
	}

	/** Deletes everything deployed to the group. */
	public LongOperation deleteAll() {
		return deleteDeployedObjects(new ArrayList<DeployedObjectModel>(getDeployedContent()), -1L);
	}

	/** Deletes the given deployed objects by name (name.extension); the deploy result is logged. */
	public LongOperation deleteDeployedObjects(List<DeployedObjectModel> models, final long timeToWaitMs) {
		final List<String> names = new ArrayList<String>();
		for (DeployedObjectModel model : models) {
			String ext = model.getProxy() != null ? model.getProxy().getFileExtension() : model instanceof MessageFlowModel ? "cmf" : null; //$NON-NLS-1$
			names.add(ext == null || ext.length() == 0 ? model.getName() : model.getName() + "." + ext); //$NON-NLS-1$
		}
		return brokerRequest(BrokerRuntimeMessages.operationDeleteDeployedObjects, new Request() {
			public void send() throws Exception {
				DeployResult deployResult = proxy.deleteDeployedObjectsByName(names.toArray(new String[names.size()]), timeToWaitMs);
				BrokerRuntimeManager.getInstance().addLog(String.valueOf(names), ExecutionGroupModel.this, deployResult, new Date());
			}
		});
	}

	private interface Request {
		void send() throws Exception;
	}

	/** Runs one request to the broker as an operation, then re-reads the content and notifies listeners. */
	private LongOperation brokerRequest(String operationName, final Request request) {
		LongOperation op = new LongOperation(operationName) {
			public void run() {
				try {
					request.send();
					refresh(true);
				} catch (Exception e) {
					BrokerRuntimeManager.getInstance().showError(e);
				}
			}
			public void onCompletion(LongOperation operation) {
				BrokerRuntimeManager.getInstance().notifyModelChange(ExecutionGroupModel.this);
			}
		};
		op.start();
		return op;
	}

	public synchronized void dispose() {
		if (proxy != null) proxy.deregisterListener(BrokerRuntimeManager.getInstance());
		deployedContent = new ArrayList<DeployedObjectModel>();
	}

	public int compareTo(ExecutionGroupModel other) {
		return String.valueOf(name).toLowerCase().compareTo(String.valueOf(other.name).toLowerCase());
	}

	public String toString() {
		return name;
	}
}
