package com.ibm.etools.mft.unittest.core.transport.mq;

/**
 * An event object that is used to notify listeners about changes to
 * EnqueueMessageModel.
 */
public class EnqueueChangeEvent {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private EnqueueMessageModel fEnqueue;

	/**
	 * Constructor which requires a reference to the model that
	 * has been changed.
	 * @param enqueue The model which has changed.
	 */
	public EnqueueChangeEvent(EnqueueMessageModel enqueue) {
		fEnqueue = enqueue;
	}

	/**
	 * @return The model which has changed as part of this event.
	 */
	public EnqueueMessageModel getEnqueueModel() {
		return fEnqueue;
	}

}
