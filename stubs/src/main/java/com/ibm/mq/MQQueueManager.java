/*
 * Stand-in for IBM MQ classes for Java (com.ibm.mq), the maker's library, which is not fetched.
 * A queue manager on this machine (MQEnvironment.hostname empty, "localhost" or "127.0.0.1") is a
 * folder <dir>/<queue manager name>, each of its queues a folder in it with one file a message, so
 * programs in several processes share it; <dir> is the system property com.ibm.mq.standin.dir, by
 * default <java.io.tmpdir>/mq-standin. No other host is reachable: connecting to one fails with
 * reason 2059 (queue manager not available). Only the members the project calls are present.
 */
package com.ibm.mq;

import java.io.File;

/** A connection to a queue manager. */
public class MQQueueManager {

	public String name;

	private final File directory;
	private boolean connected;

	/**
	 * Connects to the named queue manager: on this machine, its folder; MQEnvironment.hostname naming
	 * another host fails with 2059, a queue manager without a folder with 2058.
	 */
	public MQQueueManager(String queueManagerName) throws MQException {
		String host = MQEnvironment.hostname == null ? "" : MQEnvironment.hostname.trim();
		if (!(host.length() == 0 || host.equalsIgnoreCase("localhost") || host.equals("127.0.0.1"))) {
			throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_Q_MGR_NOT_AVAILABLE, this,
					"no queue manager is reachable on host " + host);
		}
		this.name = queueManagerName;
		this.directory = new File(baseDirectory(), queueManagerName == null ? "" : queueManagerName.trim());
		if (queueManagerName == null || queueManagerName.trim().length() == 0 || !directory.isDirectory()) {
			throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_Q_MGR_NAME_ERROR, this,
					"no queue manager " + queueManagerName + " in " + baseDirectory());
		}
		connected = true;
	}

	static File baseDirectory() {
		String dir = System.getProperty("com.ibm.mq.standin.dir");
		return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "mq-standin");
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() throws MQException {
		connected = false;
	}

	public MQQueue accessQueue(String queueName, int openOptions) throws MQException {
		return accessQueue(queueName, openOptions, null, null, null);
	}

	/**
	 * Opens a queue: a folder of the queue manager. A model queue (a folder holding a file named
	 * MODEL) opens a new temporary dynamic queue, named by dynamicQueueName ('*' replaced by a
	 * unique suffix, AMQ.* by default), which closing deletes.
	 */
	public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName, String dynamicQueueName,
			String alternateUserId) throws MQException {
		if (!connected) {
			throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_CONNECTION_BROKEN, this, "not connected");
		}
		File queue = new File(directory, queueName == null ? "" : queueName.trim());
		if (queueName == null || queueName.trim().length() == 0 || !queue.isDirectory()) {
			throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_UNKNOWN_OBJECT_NAME, this,
					"no queue " + queueName + " on queue manager " + name);
		}
		if (new File(queue, "MODEL").isFile()) {
			String pattern = dynamicQueueName == null || dynamicQueueName.length() == 0 ? "AMQ.*" : dynamicQueueName;
			String suffix = Long.toHexString(System.nanoTime()).toUpperCase();
			String dynamicName = pattern.endsWith("*") ? pattern.substring(0, pattern.length() - 1) + suffix : pattern;
			File dynamic = new File(directory, dynamicName);
			if (!dynamic.mkdir()) {
				throw new MQException(MQC.MQCC_FAILED, MQException.MQRC_UNKNOWN_OBJECT_NAME, this,
						"cannot create the dynamic queue " + dynamicName);
			}
			return new MQQueue(this, dynamicName, dynamic, openOptions, true);
		}
		return new MQQueue(this, queueName.trim(), queue, openOptions, false);
	}
}
