package com.ibm.etools.mft.debug.internal.cmp;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;

/**
 * The model of the execution group selection: the brokers on this machine, their execution groups and each
 * group's JVM debug port, plus the viewer options (view -1 = never shown, 0 = table, 1 = tree; debug-enabled
 * groups only).
 */
public class MBExecGrpModelWrapper {
	/** The execution group's runtime property that holds its JVM debug port. */
	public static final String JVM_DEBUG_PORT = "ComIbmJVMManager/jvmDebugPort"; //$NON-NLS-1$

	private static MBExecGrpModelWrapper instance;
	private int viewOption = -1;
	private boolean debugEnabledOnly = true;

	public static synchronized MBExecGrpModelWrapper getDefault() {
		if (instance == null)
			instance = new MBExecGrpModelWrapper();
		return instance;
	}

	/** The local brokers that answer. */
	public Object[] getTreeElements() {
		List brokers = new ArrayList();
		String[] names = BrokerProxy.getLocalBrokerNames();
		for (int i = 0; names != null && i < names.length; i++) {
			try {
				brokers.add(BrokerProxy.getLocalInstance(names[i]));
			} catch (ConfigManagerProxyException e) {
				// a broker that does not answer is not listed
			}
		}
		return brokers.toArray();
	}

	/** The execution groups of the local brokers. */
	public Object[] getTableElements() {
		List groups = new ArrayList();
		Object[] brokers = getTreeElements();
		for (int i = 0; i < brokers.length; i++) {
			try {
				Enumeration e = ((BrokerProxy) brokers[i]).getExecutionGroups(null);
				while (e.hasMoreElements()) {
					ExecutionGroupProxy group = (ExecutionGroupProxy) e.nextElement();
					String port = getJvmPortByEG(group);
					if (!debugEnabledOnly || (port != null && port.trim().length() > 0 && !"0".equals(port.trim()))) //$NON-NLS-1$
						groups.add(group);
				}
			} catch (ConfigManagerProxyPropertyNotInitializedException e) {
				// the broker has not sent its groups yet
			}
		}
		return groups.toArray();
	}

	public String getJvmPortByEG(ExecutionGroupProxy group) throws ConfigManagerProxyPropertyNotInitializedException {
		return group == null ? null : group.getRuntimeProperty(JVM_DEBUG_PORT);
	}

	public int getViewOption() {
		return viewOption;
	}

	public void setViewOption(int viewOption) {
		this.viewOption = viewOption;
	}

	public boolean getDebugEnabledOnlyOption() {
		return debugEnabledOnly;
	}

	public void setDebugEnabledOnlyOption(boolean debugEnabledOnly) {
		this.debugEnabledOnly = debugEnabledOnly;
	}
}
