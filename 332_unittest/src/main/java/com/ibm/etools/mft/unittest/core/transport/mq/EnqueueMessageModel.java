package com.ibm.etools.mft.unittest.core.transport.mq;

import com.ibm.etools.mft.unittest.common.flow.flowunittest.model2.mq.MQHeader;
import com.ibm.mq.runtime.classloader.MQInvocationException;

import java.util.List;

/**
 * A model to areas to type in a message's body and headers which can be enqueued onto a MQ queue.
 */
public class EnqueueMessageModel implements IMQConstants {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// List to store listeners of this model.
	private List listeners;
	// Queue properties.
	private String fQueueManagerName;
	private String fHost;
	private String fPort;
	private String fQueueName;
	private String fCCSid;
	private byte[] fMessage;
	// Put Message and Object Descriptor Options
	private MQMessageHeader fMQMsgHeader;
	private MQHeader mqHeader;
	private String channel;

	/**
	 * Constructor.
	 */
	public EnqueueMessageModel(String queueManagerName, String queueName, String host, String port, MQHeader header, String connChannel)
			throws MQInvocationException {
		fQueueManagerName = queueManagerName;
		fQueueName = queueName;
		fHost = host;
		fPort = port;
		channel = connChannel;
		mqHeader = header;
		// Without a header, an empty MQMessageHeader is created now so updateProperty has a
		// target. With a header, it stays null until getMQHeader builds it.
		if (header == null)
			fMQMsgHeader = new MQMessageHeader();
	}

	/**
	 * Removes a listener from this model.
	 */
	public synchronized void removeEnqueueChangeListener(EnqueueChangeListener l) {
		if (listeners == null)
			return;
		listeners.remove(l);
	}

	/**
	 * @return The message to be put onto the queue.
	 */
	public byte[] getMessage() {
		return fMessage;
	}

	/**
	 * Method to update properties.
	 */
	public boolean updateProperty(String key, String type, Object value) throws MQInvocationException {
		return fMQMsgHeader.setProperty(key, type, value);
	}

	/**
	 * @return The queue manager name.
	 */
	public String getQueueManager() {
		return fQueueManagerName;
	}

	/**
	 * @return The host name.
	 */
	public String getHost() {
		return fHost;
	}

	/**
	 * @return The channel port.
	 */
	public String getPort() {
		return fPort;
	}

	/**
	 * @return The queue name.
	 */
	public String getQueue() {
		return fQueueName;
	}

	/**
	 * Set the message.
	 * @param message.
	 */
	public void setMessage(byte[] message) {
		fMessage = message;
	}

	/**
	 * Set the queue manager name.
	 * @param manager
	 */
	public void setQueueManager(String manager) {
		fQueueManagerName = manager;
	}

	/**
	 * Set the host.
	 * @param host
	 */
	public void setHost(String host) {
		setHost(host, true);
	}

	/**
	 * Set the host name.
	 * @param host
	 * @param notify not used.
	 */
	public void setHost(String host, boolean notify) {
		fHost = host;
	}

	/**
	 * Set the port number.
	 * @param port
	 * @param notify not used.
	 */
	public void setPort(String port, boolean notify) {
		fPort = port;
	}

	/**
	 * Set the port.
	 * @param port
	 */
	public void setPort(String port) {
		setPort(port, true);
	}

	/**
	 * Set the queue
	 * @param queue
	 */
	public void setQueue(String queue) {
		fQueueName = queue;
	}

	/**
	 * 
	 * @return MQMessageHeader with all necessary fields in a write state.
	 * @throws MQWrapperException
	 * @throws MQInvocationException
	 */
	public MQMessageHeader getMQHeader() throws MQWrapperException, MQInvocationException {
		if(fMQMsgHeader == null){
			MQHeaderHelper helper = new MQHeaderHelper(mqHeader);
			fMQMsgHeader = helper.toMQHeader();		
		}				
		return fMQMsgHeader;
	}
	
	public void setMQMDHeader(MQMessageHeader mdObject){
		fMQMsgHeader = mdObject;
	}
	
	public String getCCSid() {
		return fCCSid;
	}

	public void setCCSid(String charset) {
		fCCSid = charset;
	}
	
	/**
	 * @return the channel
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * This modifies the name of the connection channel to an MQ server 
	 * @param channel
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}

}
