/*
 * Holds the queue manager name, queue name and message document that DequeueDialog reads and
 * writes through plain getters and setters; all three start null until set.
 */
package com.ibm.etools.mft.rad.dequeue.dialog;

import org.eclipse.jface.text.Document;

public class DequeueModel {
    public static final String copyright =
            "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved." +
            " US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract " +
            "with IBM Corp.";
	private String fQueueManagerName;
	private String fQueueName;
	/**
	 * Set by DequeueDialog when its content area is built; null before that.
	 */
	private Document fMessage;

	public Document getMessage() {
		return fMessage;
	}

	public String getQueueManagerName() {
		return fQueueManagerName;
	}

	public String getQueueName() {
		return fQueueName;
	}

	public void setMessage(Document message) {
		fMessage = message;
	}

	public void setQueueManagerName(String queueManagerName) {
		fQueueManagerName = queueManagerName;
	}

	public void setQueueName(String queueName) {
		fQueueName = queueName;
	}

}
