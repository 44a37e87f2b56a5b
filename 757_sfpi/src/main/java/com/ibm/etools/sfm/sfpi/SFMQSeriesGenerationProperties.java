package com.ibm.etools.sfm.sfpi;

import com.ibm.etools.sfm.sfpi.internal.GenerationPropertyValidator;

/**
 * A subclass of SFGenerationProperties that is used to represent 
 * MQ Series-specific properties of an operation.
 * 
 */
public class SFMQSeriesGenerationProperties extends SFGenerationProperties {

	/** Copyright statement. */
	public static final String copyright = "Licensed Materials - Property of Acme Software" //$NON-NLS-1$
			+ " AIMCSFM00" //$NON-NLS-1$
			+ " (C) Copyright Acme Software 2008 All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ " restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/** The name for the Get adapter. */
	public static final String MQGetAdapterName = "mqGetProgram"; //$NON-NLS-1$
	/** The name for the Get tran ID. */
	public static final String MQGetTranId = "mqGetTranid"; //$NON-NLS-1$
	/** The name for the Put adapter name.*/
	public static final String MQPutAdapterName = "mqPutProgram"; //$NON-NLS-1$
	/** The name for the Put transaction ID. */
	public static final String MQPutTranId = "mqPutTranid"; //$NON-NLS-1$
	/** The name for the max output message length value. */
	public static final String MQMaxOutMsgLen = "mqMaxOutMsgLen"; //$NON-NLS-1$
	/** The name for the message type value. */
	public static final String MQMessageType = "mqPutMsgType"; //$NON-NLS-1$
	/** The integer used to identify a request message type. */
	public static final int MQMessageType_Request = 1;
	/** The integer used to identify a reply message type. */
	public static final int MQMessageType_Reply = 2;
	/** The integer used to identify a datagram message type. */
	public static final int MQMessageType_Datagram = 8;
	/** The name for the message's put request queue. */
	public static final String MQPutRequestQueue = "mqPutReqQueue"; //$NON-NLS-1$
	/** The name for Put Reply queue-manager. */
	public static final String MQPutReplyQMgr = "mqPutReplyQMgr"; //$NON-NLS-1$
	/** The name for the message's reply queue name. */
	public static final String MQPutReplyQueue = "mqPutReplyQueue"; //$NON-NLS-1$
	/** The name for the Get wait interval. */
	public static final String MQWaitInterval = "mqGetWaitInterval"; //$NON-NLS-1$

	/**
	 * Constructs a new SFMQSeriesGenerationProperties object.
	 * 
	 * @param runtime A string identifying the target runtime.
	 * 
	 * @throws SFException if a null value is passed or if the value is not a supported
	 * runtime.
	 */
	protected SFMQSeriesGenerationProperties(String runtime)
			throws SFException {
		super(runtime);
	}

	@Override
	protected void initSupportedRuntimes() {
		// MQ Series is supported in both runtimes
		supportedRuntimes = new String[] { Runtime_CSFR31, Runtime_CSFR32 };
	}

	public String getMQGetAdapterName() {
		return getStringProperty(MQGetAdapterName);
	}

	public void setMQGetAdapterName(String adapterName) throws SFException {
		
		if (adapterName == null) {
			throw new SFException(1001);
		}
		
		String program = adapterName;

		// The runtime is read here, so it must be set before any adapter name; the constructor
		// ensures that.
		if (getRuntime().equals(SFGenerationProperties.Runtime_CSFR31)) {
		
			// Append "G" (for "Get" program)
			if (program.length() > 7) {
				program = program.substring(0, 7);
			}
			// An empty input yields "G" here but an empty string in the other runtime, which the
			// validator then judges.
			program += "G"; //$NON-NLS-1$
			program = program.toUpperCase();
		
		} else {
		
			// Other runtimes keep up to 8 characters with no suffix, for example "orderproc1"
			// becomes "ORDERPRO".
			if (program.length() > 8) {
				program = program.substring(0, 8);
			}
			program = program.toUpperCase();

		}

		// Ensure the program name is valid
		if (GenerationPropertyValidator.isValidProgramName(program)) {
			setStringProperty(MQGetAdapterName, program);
		} else {
			throw new SFException(1407);
		}
	}

	public String getMQGetTranId() {
		return getStringProperty(MQGetTranId);
	}

	public void setMQGetTranId(String tranId) throws SFException {
		if (tranId == null) {
			throw new SFException(1001);
		}

		String transactionId = tranId;
		
		if (getRuntime().equals(SFGenerationProperties.Runtime_CSFR31)) {

			// Append "G" (for "Get" transaction)
			if (transactionId.length() > 3) {
				transactionId = transactionId.substring(0, 3);
			}
			transactionId += "G"; //$NON-NLS-1$
			transactionId = transactionId.toUpperCase();
			
		} else {
			
			// Other runtimes keep up to 4 characters unchanged apart from upper-casing, for
			// example "abcde" becomes "ABCD".
			if (transactionId.length() > 4) {
				transactionId = transactionId.substring(0, 4);
			}
			transactionId = transactionId.toUpperCase();
		}
		
		// Ensure the transaction ID is valid
		if (GenerationPropertyValidator.isValidTransactionId(transactionId)) {
			setStringProperty(MQGetTranId, transactionId);
		} else {
			// Transaction ID failures reuse code 1407, the same code as program-name failures.
			throw new SFException(1407);
		}
	}

	public String getMQPutAdapterName() {
		return getStringProperty(MQPutAdapterName);
	}

	public void setMQPutAdapterName(String adapterName) throws SFException {
		
		if (adapterName == null) {
			throw new SFException(1001);
		}
		
		String program = adapterName;
	
		if (getRuntime().equals(SFGenerationProperties.Runtime_CSFR31)) {
		
			// Append "P" (for "Put" program)
			if (program.length() > 7) {
				program = program.substring(0, 7);
			}
			program += "P"; //$NON-NLS-1$
			program = program.toUpperCase();
		
		} else {
		
			if (program.length() > 8) {
				program = program.substring(0, 8);
			}
			program = program.toUpperCase();
	
		}

		// Ensure the program name is valid
		if (GenerationPropertyValidator.isValidProgramName(program)) {
			setStringProperty(MQPutAdapterName, program);
		} else {
			throw new SFException(1407);
		}
	}

	public String getMQPutTranId() {
		return getStringProperty(MQPutTranId);
	}

	public void setMQPutTranId(String tranId) throws SFException {
		if (tranId == null) {
			throw new SFException(1001);
		}

		String transactionId = tranId;
		
		if (getRuntime().equals(SFGenerationProperties.Runtime_CSFR31)) {

			// Append "P" (for "Put" transaction)
			if (transactionId.length() > 3) {
				transactionId = transactionId.substring(0, 3);
			}
			transactionId += "P"; //$NON-NLS-1$
			transactionId = transactionId.toUpperCase();
			
		} else {
			
			if (transactionId.length() > 4) {
				transactionId = transactionId.substring(0, 4);
			}
			transactionId = transactionId.toUpperCase();
		}

		// Ensure the transaction ID is valid
		if (GenerationPropertyValidator.isValidTransactionId(transactionId)) {
			setStringProperty(MQPutTranId, transactionId);
		} else {
			throw new SFException(1407);
		}
	}

	public int getMQMaxOutMsgLen() {
		return getIntegerProperty(MQMaxOutMsgLen);
	}

	public void setMQMaxOutMsgLen(int maxOutMsgLen) throws SFException {
		// Zero is accepted; only negative lengths fail, with the generic code 1001.
		if (maxOutMsgLen < 0) {
			throw new SFException(1001);
		} else {
			setIntegerProperty(MQMaxOutMsgLen, maxOutMsgLen);
		}
	}

	public int getMQMessageType() {
		return getIntegerProperty(MQMessageType);
	}

	public void setMQMessageType(int msgType) throws SFException {
		// Only 1, 2 and 8 are accepted; any other value fails with 1001 and leaves the property
		// unchanged.
		if (msgType == MQMessageType_Request 
				|| msgType == MQMessageType_Reply
				|| msgType == MQMessageType_Datagram) {
			setIntegerProperty(MQMessageType, msgType);
		} else {
			throw new SFException(1001);
		}
	}

	public String getMQPutRequestQueue() {
		return getStringProperty(MQPutRequestQueue);
	}

	public void setMQPutRequestQueue(String requestQueue) throws SFException {
		if (requestQueue == null) {
			throw new SFException(1001);
		}

		String queue = requestQueue;
		
		// Truncate the value if > 48 characters
		if (queue.length() > 48) {
			queue = queue.substring(0, 48);
		}

		// Force to uppercase
		queue = queue.toUpperCase();

		// Ensure the queue name is valid
		if (GenerationPropertyValidator.isValidMQName(queue)) {
			setStringProperty(MQPutRequestQueue, queue);
		} else {
			throw new SFException(1407);
		}
	}

	public String getMQPutReplyQMgr() {
		return getStringProperty(MQPutReplyQMgr);
	}

	public void setMQPutReplyQMgr(String qMgr) throws SFException {
		if (qMgr == null) {
			throw new SFException(1001);
		}

		String qMgrName = qMgr;
		
		// Truncate the value if > 48 characters
		if (qMgrName.length() > 48) {
			qMgrName = qMgrName.substring(0, 48);
		}

		// Force to uppercase
		qMgrName = qMgrName.toUpperCase();
		

		// Ensure the qMgr name is valid
		if (GenerationPropertyValidator.isValidMQName(qMgrName)) {
			setStringProperty(MQPutReplyQMgr, qMgrName);
		} else {
			throw new SFException(1407);
		}
	}

	public String getMQPutReplyQueue() {
		return getStringProperty(MQPutReplyQueue);
	}

	public void setMQPutReplyQueue(String replyQueue) throws SFException {
		if (replyQueue == null) {
			throw new SFException(1001);
		}

		String queue = replyQueue;
		
		// Truncate the value if > 48 characters
		if (queue.length() > 48) {
			queue = queue.substring(0, 48);
		}

		// Force to uppercase
		queue = queue.toUpperCase();

		// Ensure the queue name is valid
		if (GenerationPropertyValidator.isValidMQName(queue)) {
			setStringProperty(MQPutReplyQueue, queue);
		} else {
			throw new SFException(1407);
		}
	}

	public int getMQWaitInterval() {
		return getIntegerProperty(MQWaitInterval);
	}

	public void setMQWaitInterval(int waitInterval) throws SFException {
		// Zero is accepted; only negative intervals fail.
		if (waitInterval < 0) {
			throw new SFException(1001);
		} else {
			setIntegerProperty(MQWaitInterval, waitInterval);
		}
	}
}
