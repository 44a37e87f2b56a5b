package com.ibm.etools.mft.runtime.core.cmp;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.TopologyProxy;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;

import java.lang.reflect.InvocationTargetException;
import java.text.Collator;
import java.util.Enumeration;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Connects to a configuration manager and builds a map from broker name to the sorted names of its
 * execution groups; read the result with getBrokers after run.
 */
public class GetAvailableBrokersCMPOperation implements IRunnableWithProgress {

	/*
	 * parameters needed to connect to configuration manager
	 */
	private ConfigManagerConnectionParameters fParameters;

	/*
	 * proxy used to connect to config manager
	 */
	ConfigManagerProxy fConfigManagerProxy;

	/*
	 * topology retrieved from the config manager
	 */
	TopologyProxy fTopologyProxy;
	
	/*
	 * sorted map of available broker names and their execution groups
	 */
	private SortedMap fBrokers;

	Enumeration fBrokerProxies;

	private Enumeration fExecutionGroupProxies;
	
	/*
	 * creates a new runnable operation that will attempt to connect
	 * to a configuration manager based on the specified parameters
	 * and retrieve a list of available brokers and their execution
	 * groups.
	 */
	public GetAvailableBrokersCMPOperation(ConfigManagerConnectionParameters parameters) {
		this.fParameters = parameters;
	}

	/*
	 * (non-Javadoc) runs the operation that will connect to config mgr
	 * @see
	 * org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		monitor = ProgressUtil.getMonitorFor(monitor);
		monitor.beginTask(MBRuntimePlugin.getInstance().getString("BRKSERVER_WZD_CONFIGMGR_CONNECTION"), IProgressMonitor.UNKNOWN);

		// If CM runtime does not exist fill in with default
		if(MBRuntimePlugin.handleDefaultRuntime()) {
			// With the default runtime no connection is made and the map holds only BROKER with
			// group default; monitor.done is skipped on this return.
			fBrokers = new TreeMap(Collator.getInstance());
			SortedSet egSet = new TreeSet();
			egSet.add("default");
			fBrokers.put("BROKER", egSet);
			return;
		} else {
		
			try {
				// Cleared first so a failed or cancelled run leaves getBrokers returning null.
				fBrokers = null;
	
				/*
				 * start the connection parameters
				 */
				fConfigManagerProxy = ConfigManagerProxy.getInstance(fParameters);
				// The topology is fetched on its own thread so that this thread can poll for
				// cancel while the call blocks.
				new Thread() {
					public void run() {
						try {
							fTopologyProxy = (TopologyProxy) fConfigManagerProxy.getTopology();
						} catch (ConfigManagerProxyException e) {
							// topology stays null; the caller waits until cancelled
						}
					}
				}.start();
	
				/*
				 * wait for the connection attempt to time out or succeed.
				 */
				while (!monitor.isCanceled() && fTopologyProxy == null) {
					synchronized (this) {
						wait(500);
					}
				}
				/*
				 * attempt to cancel the operation
				 */
				if (monitor.isCanceled()) {
					handleAbort(monitor, fConfigManagerProxy);
				throw new InterruptedException();
				}
	
				/*
				 * get a map of execution groups for each broker
				 */
				fBrokers = new TreeMap(Collator.getInstance());
				// Same pattern for the broker list; a failure only prints the trace and the wait
				// again lasts until cancel.
				new Thread() {
					public void run() {
						try {
							fBrokerProxies = fTopologyProxy.getBrokers(null);
						} catch (ConfigManagerProxyException e) {
							e.printStackTrace();
						}
					}
				}.start();
	
				/*
				 * wait for the proxy to time out or succeed.
				 */
				while (!monitor.isCanceled() && fBrokerProxies == null) {
					synchronized (this) {
						wait(500);
					}
				}
				/*
				 * attempt to cancel the operation
				 */
				if (monitor.isCanceled()) {
					handleAbort(monitor, fConfigManagerProxy);
					throw new InterruptedException();
				}
	
				/*
				 * map each broker name to a sorted set of the names of
				 * its execution groups.
				 */
				while (fBrokerProxies.hasMoreElements()) {
					BrokerProxy brokerProxy = (BrokerProxy) fBrokerProxies.nextElement();
					// Execution group names sort with the default Collator, as do broker names in
					// the TreeMap.
					SortedSet egSet = new TreeSet(Collator.getInstance());
					fExecutionGroupProxies = brokerProxy.getExecutionGroups(null);
					while (fExecutionGroupProxies.hasMoreElements()) {
						ExecutionGroupProxy egp = (ExecutionGroupProxy) fExecutionGroupProxies.nextElement();
						egSet.add(egp.getName());
						// Cancel is checked after each group, leaving fBrokers partly filled when
						// it throws.
						if (monitor.isCanceled()) {
							handleAbort(monitor, fConfigManagerProxy);
							throw new InterruptedException();
						}
	
					}
					fBrokers.put(brokerProxy.getName(), egSet);
				}
				fConfigManagerProxy.disconnect();
			} catch (NullPointerException npe) {
				handleAbort(monitor, fConfigManagerProxy);
				throw new InvocationTargetException(npe);
			} catch (ConfigManagerProxyException cmpe) {
				handleAbort(monitor, fConfigManagerProxy);
				throw new InvocationTargetException(cmpe);
			}
		}
		monitor.done();
	}

	/**
	 * Ends progress and disconnects; proxy is null when getInstance failed.
	 */
	protected void handleAbort(IProgressMonitor monitor, ConfigManagerProxy proxy) {
		monitor.done();
		if (proxy != null) {
			proxy.disconnect();
		}
	}

	
	/**
	 * @return sorted map of available broker names to sorted sets of the
	 *         names of their execution groups.
	 */
	public SortedMap getBrokers() {
		return fBrokers;
	}

}
