/*
 * Wraps a deployed message flow proxy for the runtime tree. The name is read once at construction,
 * but the running state is asked of the proxy on every call. Start and stop each launch a
 * background LongOperation that calls the broker and then tells model change listeners about this
 * flow.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.MessageFlowProxy;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.osgi.util.NLS;

/** A message flow deployed to an execution group; start/stop go to the broker on a LongOperation. */
public class MessageFlowModel extends DeployedObjectModel {

	private final MessageFlowProxy flow;

	public MessageFlowModel(ExecutionGroupModel eg, MessageFlowProxy flow, Object container) throws ConfigManagerProxyPropertyNotInitializedException {
		// The superclass gets null rather than the flow, so this class keeps the flow proxy in its
		// own field.
		super(eg, null, container);
		this.flow = flow;
		this.name = flow.getName();
	}

	public MessageFlowProxy getFlowProxy() {
		return flow;
	}

	public boolean isRunning() {
		try {
			return flow.isRunning();
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			return false;
		}
	}

	public LongOperation start() {
		return change(true, BrokerRuntimeMessages.operationStartMessageFlow);
	}

	public LongOperation stop() {
		return change(false, BrokerRuntimeMessages.operationStopMessageFlow);
	}

	/**
	 * The operation name is the label bound with the flow and execution group names. The operation
	 * runs on its own daemon thread, so the LongOperation is returned for callers that need to
	 * join it.
	 */
	private LongOperation change(final boolean start, String label) {
		LongOperation op = new LongOperation(NLS.bind(label, name, getExecutionGroup().getName())) {
			public void run() {
				try {
					if (start) flow.start(); else flow.stop(false);
				} catch (Exception e) {
					BrokerRuntimeManager.getInstance().showError(e);
				}
			}
			// Runs from the thread's finally block, so listeners are notified even when the broker
			// call failed.
			public void onCompletion(LongOperation operation) {
				BrokerRuntimeManager.getInstance().notifyModelChange(MessageFlowModel.this);
			}
		};
		op.start();
		return op;
	}
}
