package com.ibm.iwt.crawler.common;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Runs a crawl: workers take the connections of the factory until it has none left or the progress
 * monitor is cancelled. With one worker the crawl runs in the calling thread (so workspace changes
 * made by the listeners keep the caller's workspace lock); more workers run in threads of their own.
 */
public class ConnectionManager {

	private final ConnectionFactory connectionFactory;

	private final int numberOfWorkers;

	private IProgressMonitor monitor;

	public ConnectionManager(ConnectionFactory connectionFactory, int numberOfWorkers) {
		this.connectionFactory = connectionFactory;
		this.numberOfWorkers = Math.max(1, numberOfWorkers);
	}

	public void setProgressMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	public IProgressMonitor getProgressMonitor() {
		return monitor;
	}

	/**
	 * Crawls until done; returns when every worker has finished.
	 */
	public void run() {
		if (numberOfWorkers == 1) {
			new Worker(this).run();
			return;
		}
		Thread[] threads = new Thread[numberOfWorkers];
		for (int i = 0; i < numberOfWorkers; i++) {
			threads[i] = new Thread(new Worker(this), "Crawler worker " + i); //$NON-NLS-1$
			threads[i].start();
		}
		for (int i = 0; i < numberOfWorkers; i++) {
			try {
				threads[i].join();
			}
			catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/**
	 * @return the next connection to run, <code>null</code> when the crawl is over or cancelled
	 */
	Connection nextConnection() {
		if (monitor != null && monitor.isCanceled()) {
			return null;
		}
		synchronized (connectionFactory) {
			return connectionFactory.getNewConnection();
		}
	}

	/**
	 * Called after the worker has performed each of its connections; does nothing here.
	 */
	public void finishWorkerJobs(Worker worker) {
	}
}
