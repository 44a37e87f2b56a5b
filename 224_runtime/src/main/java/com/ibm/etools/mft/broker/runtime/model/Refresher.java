package com.ibm.etools.mft.broker.runtime.model;

/**
 * Background thread that re-reads the local brokers every interval; checkOnce() asks for a
 * check now (after a broker was started, stopped or made a service).
 */
public class Refresher extends Thread {

	private static final long INTERVAL = 30000;

	private final BrokerRuntimeManager manager;
	private boolean checkNow;

	public Refresher(BrokerRuntimeManager manager) {
		super("Broker runtime refresher"); //$NON-NLS-1$
		this.manager = manager;
		setDaemon(true);
	}

	public synchronized void checkOnce() {
		checkNow = true;
		notifyAll();
	}

	public void run() {
		while (!isInterrupted()) {
			synchronized (this) {
				try {
					if (!checkNow) wait(INTERVAL);
				} catch (InterruptedException e) {
					return;
				}
				checkNow = false;
			}
			manager.refreshBrokers(true, true);
		}
	}
}
