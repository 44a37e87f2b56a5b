package com.ibm.etools.mft.broker.repository.model;

/**
 * Background thread that re-reads the repository brokers every interval; checkOnce() asks for a
 * check now (after a broker was started or stopped).
 */
public class Refresher extends Thread {

	private static final long INTERVAL = 30000;

	private final RepositoryRuntimeManager manager;
	private boolean checkNow;

	public Refresher(RepositoryRuntimeManager manager) {
		super("Repository runtime refresher"); //$NON-NLS-1$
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
