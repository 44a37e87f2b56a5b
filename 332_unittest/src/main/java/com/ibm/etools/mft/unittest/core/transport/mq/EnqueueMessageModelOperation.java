/*
 * Puts one byte message onto an MQ queue, reading connection settings, names and header from an
 * EnqueueMessageModel and reaching the MQ classes only through MQInstallUtil reflection calls.
 * execute connects to the queue manager, opens the queue, writes the bytes into the header's
 * wrapped message and puts it, then closes the queue and disconnects. Each execute makes and drops
 * its own connection, so nothing but the model is kept between calls.
 */
package com.ibm.etools.mft.unittest.core.transport.mq;

import com.ibm.etools.mft.unittest.core.CoreMessages;
import com.ibm.mq.runtime.classloader.MQInstallUtil;
import com.ibm.mq.runtime.classloader.MQInvocationException;

import java.util.Hashtable;

import org.eclipse.osgi.util.NLS;

/**
 * Puts a message onto the queue described by an EnqueueMessageModel.
 */
public class EnqueueMessageModelOperation implements IMQConstants {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Read afresh on every execute, so changes to the model's host, port, channel or CCSID apply
	 * to the next call.
	 */
	private EnqueueMessageModel fModel;

	/**
	 * Constructor
	 */
	public EnqueueMessageModelOperation(EnqueueMessageModel model) {
		fModel = model;
	}


	/**
	 * Executes this operation, managing resources and enqueueing a message onto the queue specified in the model
	 * inside a MQMessage.
	 */
	public void execute(byte[] message) throws MQWrapperException, MQInvocationException {
		Object manager = getQueueManager();

		if (manager != null) {
			// Both constants are looked up reflectively in com.ibm.mq.MQC and combined with
			// bitwise OR into a single options value for accessQueue.
			int openOptions = (((Integer) MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQOO_OUTPUT")).intValue() | ((Integer) MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQPMO_SET_ALL_CONTEXT")).intValue()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			Object queue = getQueue(manager, openOptions);

			if (queue != null) {
				// getMQHeader builds the header from the model's MQHeader on first use and returns
				// the cached one afterwards.
				putMessage(manager, queue, fModel.getMQHeader(), message);
			}

			closeQueue(queue);
			disconnectQueueManager(manager);
		}
	}

	/**
	 * Get the queue manager.
	 */
	private Object getQueueManager() throws MQWrapperException, MQInvocationException {
		Object qMgr = null;
		try {
			// Bindings transport is used only when the host is exactly "localhost" and the port is
			// "" or "0"; for example "localhost" with port "1414" takes the client branch with
			// host, port and channel. A null host or port throws here and is reported by the catch
			// below.
			if (fModel.getHost().equals("localhost") && (fModel.getPort().equals("") || fModel.getPort().equals("0"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Hashtable connProperties = new Hashtable();
				String charset = fModel.getCCSid();
				if (charset != null && charset.trim().length() > 0) {
					// Here the CCSID goes in as the raw string, while the client branch converts
					// it to an Integer; a blank or whitespace-only CCSID is left out.
					connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "CCSID_PROPERTY").toString(), charset); //$NON-NLS-1$ //$NON-NLS-2$
				}
				connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "TRANSPORT_PROPERTY").toString(), MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "TRANSPORT_MQSERIES_BINDINGS").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				qMgr = MQInstallUtil.getInstance("com.ibm.mq.MQQueueManager", fModel.getQueueManager(), connProperties); //$NON-NLS-1$
			} else {
				Hashtable connProperties = new Hashtable();
				connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "HOST_NAME_PROPERTY").toString(), fModel.getHost()); //$NON-NLS-1$ //$NON-NLS-2$
				// A non-numeric port such as "abc" makes new Integer throw NumberFormatException,
				// which the catch reports as a queue manager error.
				connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "PORT_PROPERTY").toString(), new Integer(fModel.getPort())); //$NON-NLS-1$ //$NON-NLS-2$
				connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "CHANNEL_PROPERTY").toString(), fModel.getChannel()); //$NON-NLS-1$ //$NON-NLS-2$
				// The JVM's user.name property is sent as the user id when it is set.
				String userid = System.getProperty("user.name");  //$NON-NLS-1$
				if (userid != null) {
					connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "USER_ID_PROPERTY").toString(), userid); //$NON-NLS-1$ //$NON-NLS-2$
				}
				String charset = fModel.getCCSid();
				if (charset != null && charset.trim().length() > 0) {
					connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "CCSID_PROPERTY").toString(), new Integer(charset)); //$NON-NLS-1$ //$NON-NLS-2$
				}
				qMgr = MQInstallUtil.getInstance("com.ibm.mq.MQQueueManager", fModel.getQueueManager(), connProperties); //$NON-NLS-1$
			}
			return qMgr;
		} catch (Exception e) {
			// Any exception while building properties or connecting, not only MQ errors, is
			// wrapped with the queue manager name.
			String errorMsg = NLS.bind(CoreMessages.EnqueueMessageModelOperation_QueueManagerError, new Object[] { fModel.getQueueManager()});
			throw new MQWrapperException(errorMsg, e);
		}
	}

	/**
	 * Get the queue to put a message onto.
	 */
	private Object getQueue(Object queueManager, int openOptions) throws MQWrapperException, MQInvocationException {
		Object queue = null;
		// With a null manager the queue stays null, and execute then skips the put.
		if (queueManager != null) {
			try {
				// The two-argument accessQueue form is called with the queue name and the combined
				// open options.
				queue = MQInstallUtil.invokeReturningMethod("accessQueue", queueManager, new Object[]{fModel.getQueue(), new Integer(openOptions)});  //$NON-NLS-1$
			} catch (Exception e) {
				Object[] args = new Object[] { fModel.getQueue()};
				String errorMsg = NLS.bind(CoreMessages.EnqueueMessageModelOperation_propError, args);
				throw new MQWrapperException(errorMsg, e);
			}
		}
		return queue;
	}

	/**
	 * Close down the connection to the queue manager.
	 */
	private void disconnectQueueManager(Object queueManager) throws MQWrapperException, MQInvocationException {
		// A null manager is ignored, so this can follow a failed or skipped connection.
		if (queueManager != null) {
			try {
				MQInstallUtil.invokeMethod("disconnect", queueManager, new Object[0]);			 //$NON-NLS-1$
			} catch (Exception e) {
				Object[] args = new Object[] { fModel.getQueue(), fModel.getQueueManager()};
				String errorMsg = NLS.bind(CoreMessages.EnqueueMessageModelOperation_CloseError, args);
				throw new MQWrapperException(errorMsg, e);
			}
		}
	}

	/**
	 * Close the queue.
	 */
	private void closeQueue(Object queue) throws MQWrapperException, MQInvocationException {
		// A null queue is ignored, so execute can call this even when accessQueue returned
		// nothing.
		if (queue != null) {
			try {
				MQInstallUtil.invokeMethod("close", queue, new Object[0]);		 //$NON-NLS-1$
			} catch (Exception e) {
				Object[] args = new Object[] { fModel.getQueue(), fModel.getQueueManager()};
				String errorMsg = NLS.bind(CoreMessages.EnqueueMessageModelOperation_CloseError, args);
				throw new MQWrapperException(errorMsg, e);
			}
		}
	}
	
	private void putMessage(Object queueManager, Object queue, MQMessageHeader header, byte[] bytesMsg) throws MQWrapperException, MQInvocationException {
		Object pmo = MQInstallUtil.getInstance("com.ibm.mq.MQPutMessageOptions"); //$NON-NLS-1$
		int newPmoBits = ((Integer)MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQPMO_SET_ALL_CONTEXT")).intValue();  //$NON-NLS-1$ //$NON-NLS-2$
		// Existing default option bits on the new put options are kept and SET_ALL_CONTEXT is ORed
		// onto them.
		int oldPmoBits = ((Integer)MQInstallUtil.getFieldValue(pmo, "options")).intValue();  //$NON-NLS-1$
		MQInstallUtil.setFieldValue(pmo, "options", new Integer(oldPmoBits | newPmoBits));		 //$NON-NLS-1$

		try {
			// A null message puts nothing and raises no error.
			if(bytesMsg != null){
				// The bytes go into the MQMessage wrapped by the header, and that same wrapped
				// object is what put sends.
				header.invokeMethod("write", new Object[]{bytesMsg});  //$NON-NLS-1$
				MQInstallUtil.invokeMethod("put", queue, new Object[]{header.getWrappedMQMessageObject(),pmo}); //$NON-NLS-1$
			}
		} catch (Exception e) {
			Object[] args = new Object[] { fModel.getQueue(), fModel.getQueueManager()};
			// Write and put failures are reported with the queue and queue manager names.
			String errorMsg = NLS.bind(CoreMessages.EnqueueMessageModelOperation_CloseError, args);
			throw new MQWrapperException(errorMsg, e);
		}	
	}
}
