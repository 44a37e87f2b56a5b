package com.ibm.etools.mft.unittest.core.transport.mq;

import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQMonitor;
import com.ibm.etools.mft.unittest.core.CoreMessages;
import com.ibm.etools.mft.unittest.core.utils.CoreScopeUtils;
import com.ibm.etools.mft.unittest.core.utils.PropertyUtils;
import com.ibm.mq.runtime.classloader.MQInstallUtil;
import com.ibm.mq.runtime.classloader.MQInvocationException;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.eclipse.osgi.util.NLS;

/**
 * Used to encapsulate all WMQJC interaction for displaying properties from a message in a queue
 * A model to remove message and its headers from a WMQ queue.
 */
public class DequeueMessageOperation implements IMQConstants{

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
			
	// Queue properties.
	private String fQueueManagerName = ""; //$NON-NLS-1$
	private String fHost = ""; //$NON-NLS-1$
	private String fPort = ""; //$NON-NLS-1$
	private String fQueueName = ""; //$NON-NLS-1$
	private String channel = "SYSTEM.BKR.CONFIG";//$NON-NLS-1$
	
	private String fCCSid = ""; //$NON-NLS-1$
	private byte[] fMessage;
	private boolean fBrowseQueue = false;
	private Object qMgr = null;
	private Object queue = null;
	// The data from what we get last out.
	private Object msgRecBuf = null;
	private Object msgRecBufOpts = null;
	
	public static DequeueMessageOperation createOperation(String host, String port, String qMgr, String queue, String channel){
		DequeueMessageOperation operation = new DequeueMessageOperation();
		operation.setHost(host);
		operation.setPort(port);
		operation.setQueueManager(qMgr);
		operation.setQueue(queue);
		operation.setChannel(channel);
		return operation;
	}	
	
	/**
	 * A null monitor yields an operation with empty host, port, queue manager and queue, which
	 * connects as local bindings with an empty queue manager name.
	 */
	public static DequeueMessageOperation createOperation(FlowTestScope scope, MQMonitor mqMonitor){
		if(mqMonitor != null){
			DequeueMessageOperation operation = createOperation(mqMonitor.getHost(), mqMonitor.getPort(), mqMonitor.getQueueManager(), mqMonitor.getQueue(), PropertyUtils.getServerChannel(mqMonitor));
			// Purging turned off means browse mode, so messages are read without being removed.
			operation.setBrowseQueue(!CoreScopeUtils.getMQSettings(scope).isPurgeMQMessage());
			operation.setCCSid(CoreScopeUtils.getQueueConnectionCCSid(scope));
			return operation;
		}
		return new DequeueMessageOperation();
	}

	// Accessors and mutators for the MQ parameters.
	public String getQueueManager() {
		return fQueueManagerName;
	}

	public String getHost() {
		// Only a null host falls back to localhost; an empty host is returned as is and takes the
		// client path.
		return fHost != null ? fHost : "localhost"; //$NON-NLS-1$
	}

	public String getPort() {
		return fPort != null ? fPort : ""; //$NON-NLS-1$
	}

	public String getQueue() {
		return fQueueName;
	}

	public void setQueueManager(String manager) {
		fQueueManagerName = manager;
	}

	public void setHost(String host) {
		fHost = host;
	}

	public void setPort(String port) {
		fPort = port;
	}

	public void setQueue(String queue) {
		fQueueName = queue;
	}
	
	public void clearMessage(){
		fMessage = null;
	}
	
	/**
	 * Returns the last read body without touching the queue, or null if nothing is cached or the
	 * cache was cleared.
	 */
	public String getCachedMessage(){
		if(fMessage != null){
			try {
				return new String(fMessage, "UTF-8");  //$NON-NLS-1$
			} catch (UnsupportedEncodingException e) {
				return new String(fMessage); //do a default this is unexpected
			}
		}
		return null;
	}

	/**
	 * Read the next message from the queue as a String.
	 * @return String message from queue.
	 */
	public String getStringMessage() throws MQWrapperException, MQInvocationException {
		byte[] binMsg = getBytesMessage();
		String msg = null;

		// An empty or zero-length message also comes back as an empty string, because
		// getBytesMessage returns null for it.
		if (binMsg == null) {
			msg = ""; //$NON-NLS-1$
		} else {
			try {
				msg = new String(binMsg, "UTF-8");  //$NON-NLS-1$
			} catch (java.io.UnsupportedEncodingException e) {
				msg = new String(binMsg);
			}
		}

		return msg;
	}

	/**
	 * Read the next message from the queue and return the MQMsg's message
	 * return byte[] message from queue.  NULL if queue empty
	 */
	public byte[] getBytesMessage() throws MQWrapperException, MQInvocationException {
		// The queue is read only when nothing is cached; callers must call clearMessage() to move
		// on to the next message.
		if(fMessage == null){
			fMessage = getInternalBytesMessage(isBrowseQueue());
			//strip of the MQRFH2 header if necessary
			Object formatName = MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQFMT_RF_HEADER_2"); //$NON-NLS-1$ //$NON-NLS-2$
			// The header is the MQMessage from the last get, so this check must follow
			// getInternalBytesMessage. If that call returned null, fMessage is null and the length
			// below throws.
			if(formatName.equals(MQInstallUtil.getFieldValue(getCachedHeader(),"format"))){  //$NON-NLS-1$
				Object header = getCachedHeader();
				// The RFH2 layout is read from the start: a 4-character struct id, then a version
				// int, then the total header length. For example, a header length of 36 on a
				// 100-byte body leaves a 64-byte payload.
				MQInstallUtil.invokeMethod("seek", header, new Object[]{new Integer(0)});  //$NON-NLS-1$
				MQInstallUtil.invokeMethod("readString", header, new Object[]{new Integer(4)});  //$NON-NLS-1$
				MQInstallUtil.invokeMethod("readInt", header, new Object[]{}); //$NON-NLS-1$
				int headerSize = ((Integer)MQInstallUtil.invokeReturningMethod("readInt", header, new Object[]{})).intValue(); //$NON-NLS-1$
				// If the header length is larger than the body, the array size is negative and
				// this throws.
				byte[] messagePart = new byte[fMessage.length - headerSize];
				System.arraycopy(fMessage, headerSize, messagePart, 0, messagePart.length);
				fMessage = messagePart;
			}
		}
		return fMessage;
	}
	
	private byte[] getInternalBytesMessage(boolean browseQueue) throws MQWrapperException, MQInvocationException {
		byte[] msg = null;

		// Connect properties for MQQueueManager constructor.
		String qmgr = getQueueManager();
		String host = getHost();
		String port = getPort();

		// The first call connects; later calls reuse qMgr, even if host, port or CCSID have
		// changed since.
		if (qMgr == null) {
			try {
				// Localhost with no port, or port 0, means a bindings-mode connection to a local
				// queue manager, so no host, channel or user is sent.
				if ((host.equals("localhost") && (port.equals("") || port.equals("0")))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					Hashtable connProperties = new Hashtable();
					String charset = getCCSid();
					if(charset != null && charset.trim().length() > 0){
						// Here the CCSID is passed as a String, unlike the client branch, which
						// converts it to an Integer.
						connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC","CCSID_PROPERTY"), charset);  //$NON-NLS-1$ //$NON-NLS-2$
					}
					connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC","TRANSPORT_PROPERTY"), MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC","TRANSPORT_MQSERIES_BINDINGS")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					qMgr = MQInstallUtil.getInstance("com.ibm.mq.MQQueueManager", qmgr, connProperties); //$NON-NLS-1$
				} else {
					Hashtable connProperties = new Hashtable();
					connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC","HOST_NAME_PROPERTY"), host); //$NON-NLS-1$ //$NON-NLS-2$
					// A non-numeric port makes new Integer throw, and the error is reported as a
					// wrapped exception.
					connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC","PORT_PROPERTY"), new Integer(port)); //$NON-NLS-1$ //$NON-NLS-2$
					connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC","CHANNEL_PROPERTY"), getChannel()); //$NON-NLS-1$ //$NON-NLS-2$
					String userid = System.getProperty("user.name");  //$NON-NLS-1$
					if(userid != null){
						connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC","USER_ID_PROPERTY"), userid);   //$NON-NLS-1$ //$NON-NLS-2$
					}						
					String charset = getCCSid();
					if(charset != null && charset.trim().length() > 0){
						connProperties.put(MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC","CCSID_PROPERTY"), new Integer(charset));   //$NON-NLS-1$ //$NON-NLS-2$
					}						
					qMgr = MQInstallUtil.getInstance("com.ibm.mq.MQQueueManager", qmgr, connProperties); //$NON-NLS-1$
				}
			} catch (Exception e) {
				if(e.getClass().getName().equals("com.ibm.mq.MQException")){ //$NON-NLS-1$
					String errMsg = NLS.bind(CoreMessages.DequeueMessageModelOperation_QueueManagerError, new Object[] { getQueueManager()});
					throw new MQWrapperException(errMsg, e);
				}
				throw new MQWrapperException(e);
			}
		}

		// Access the Queue.
		if (queue == null) {
			try {
				String queue_name = getQueue();
				int openOptions = ((Integer) MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQOO_INPUT_SHARED")).intValue(); //$NON-NLS-1$ //$NON-NLS-2$

				if (browseQueue) {
					openOptions = ((Integer) MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC","MQOO_BROWSE")).intValue(); //$NON-NLS-1$ //$NON-NLS-2$
				}

				// accessQueue takes five arguments; the trailing ones are left null.
				queue = MQInstallUtil.invokeReturningMethod("accessQueue", qMgr, new Object[]{queue_name, new Integer(openOptions), null, null, null}); //$NON-NLS-1$
			} catch (Exception e) {
				if(e.getClass().getName().equals("com.ibm.mq.MQException")){ //$NON-NLS-1$
					String errMsg = NLS.bind(CoreMessages.DequeueMessageModelOperation_propError, new Object[] { getQueue()});
					throw new MQWrapperException(errMsg, e);
				}
				throw new MQWrapperException(e);
			}
		}

		try{
			// Build the message and get options, then get the message from the queue.
			msgRecBuf = MQInstallUtil.getInstance("com.ibm.mq.MQMessage"); //$NON-NLS-1$
			msgRecBufOpts = MQInstallUtil.getInstance("com.ibm.mq.MQGetMessageOptions"); //$NON-NLS-1$
			if(browseQueue){
				Integer opts = (Integer) MQInstallUtil.getFieldValue(msgRecBufOpts, "options");			 //$NON-NLS-1$
				Integer newOpts = (Integer) MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC","MQGMO_BROWSE_NEXT");	 //$NON-NLS-1$ //$NON-NLS-2$
				// Browse-next moves a cursor forward, so each call sees the next message without
				// removing it.
				MQInstallUtil.setFieldValue(msgRecBufOpts, "options", new Integer(opts.intValue() | newOpts.intValue())); //$NON-NLS-1$ 
			}else{
				Integer mqgmoQuiescing = ((Integer) MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQGMO_FAIL_IF_QUIESCING")); //$NON-NLS-1$ //$NON-NLS-2$
				Integer mqgmoWait = ((Integer) MQInstallUtil.getStaticFieldValue("com.ibm.mq.MQC", "MQGMO_WAIT")); //$NON-NLS-1$ //$NON-NLS-2$
				// This waits with the default wait interval of the options object; no explicit
				// timeout is set here.
				MQInstallUtil.setFieldValue(msgRecBufOpts, "options", new Integer(mqgmoQuiescing.intValue() | mqgmoWait.intValue()));		 //$NON-NLS-1$
			}

			MQInstallUtil.invokeMethod("get", queue, new Object[]{msgRecBuf, msgRecBufOpts});	 //$NON-NLS-1$
		} catch (Exception e) {
			if(e.getClass().getName().equals("com.ibm.mq.MQException")){ //$NON-NLS-1$
				String errMsg = NLS.bind(CoreMessages.DequeueMessageModelOperation_CloseError, new Object[] { getQueue(), getQueueManager()});
				throw new MQWrapperException(errMsg, e);
			}
			throw new MQWrapperException(e);
		}

		try{
			// Copy the message data out.
			int length = ((Integer)MQInstallUtil.invokeReturningMethod("getDataLength", msgRecBuf, new Object[]{})).intValue(); //$NON-NLS-1$
			// A zero-length body gives null, which callers treat the same as no message.
			if(length > 0){
				msg = new byte[length];
				MQInstallUtil.invokeMethod("readFully", msgRecBuf, new Object[]{msg});   //$NON-NLS-1$
			}
		}catch(Exception e){
			throw new MQWrapperException(e);
		}
		return msg;
	}
	
	/**
	 * Destructively gets messages until a get fails, for example when no message is available.
	 * Every error, including connection failures, ends the loop silently.
	 */
	public void clearQueue(){
		// Keep getting messages until none is returned.
    	byte[] msg = new byte[0];
    	while(msg != null){
    		//Get this message.
    		try {
				// Reuses the queue if it is already open; if it was opened for browse, these gets
				// browse rather than remove, and the loop may not end until an error.
				msg = getInternalBytesMessage(false);
			} catch (MQInvocationException e) {
				msg = null;//must be emptied
			} catch (Exception e) {
				msg = null;//must be emptied
			}
    	}
    	
		// Errors on disconnect are ignored so that clearing never throws.
		try {
			disconnect();
		} catch (MQWrapperException e) {
		} catch (MQInvocationException e) {
		}
	}
	
	/**
	 * Checks whether the connection properties given are equal to the monitor given. 
	 * @param monitor
	 * @return boolean true if connection settings have NOT changed, false otherwise. 
	 */
	public boolean isMonitorEqual(MQMonitor monitor){
		if(monitor== null){
			return false;
		}
		String host = monitor.getHost();
		String port = monitor.getPort();
		String qMgr = monitor.getQueueManager();
		String queue = monitor.getQueue();
		String channel = PropertyUtils.getServerChannel(monitor);
		boolean equals = isEqual(host, getHost());
		equals &= isEqual(port, getPort());
		equals &= isEqual(qMgr, getQueueManager());
		equals &= isEqual(queue, getQueue());
		equals &= isEqual(channel, getChannel());
		return equals;
	}
	
	private boolean isEqual(String s1, String s2){
		return s1 == null ? s2 == null : s1.equals(s2);
	}
	
	public boolean isBrowseQueue(){
		return fBrowseQueue;
	}
	
	public void setBrowseQueue(boolean browseQueue){
		fBrowseQueue = browseQueue;
	}
	
	public void disconnect()throws MQWrapperException, MQInvocationException{
		try{
			// Handles are nulled even if close fails part way only when no exception occurs; on an
			// exception, later fields keep their old values.
			if(queue != null){
				MQInstallUtil.invokeMethod("close", queue, new Object[0]);  //$NON-NLS-1$
			}
			queue = null;
			if(qMgr != null){
				MQInstallUtil.invokeMethod("disconnect", qMgr, new Object[0]);	 //$NON-NLS-1$
			}
			qMgr = null;
			msgRecBuf = null;
		}catch(Exception e){
			throw new MQWrapperException(e);
		}
	}
	
	/**
	 * This is the raw MQMessage from the last get, or null before any read or after disconnect.
	 */
	public Object getCachedHeader() {
		return msgRecBuf;
	}
	
	public String getCCSid() {
		return fCCSid;
	}
	public void setCCSid(String charset) {
		fCCSid = charset;
	}
	
	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	public String getChannel() {
		return this.channel;
	}

}
