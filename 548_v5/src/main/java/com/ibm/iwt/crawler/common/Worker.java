package com.ibm.iwt.crawler.common;

/**
 * Runs crawler jobs: it takes connections from its {@link ConnectionManager} one at a time, performs
 * each and lets the manager finish the job, until the manager has none left.
 */
public class Worker implements Runnable {

	private final ConnectionManager manager;

	private Connection connection;

	public Worker(ConnectionManager manager) {
		this.manager = manager;
	}

	/**
	 * @return the connection the worker runs or ran last, <code>null</code> before the first
	 */
	public Connection getConnection() {
		return connection;
	}

	public void run() {
		Connection next;
		while ((next = manager.nextConnection()) != null) {
			connection = next;
			next.perform();
			manager.finishWorkerJobs(this);
		}
	}
}
