/*
 * Stand-in for IBM MQ classes for Java (com.ibm.mq), the maker's library, which is not fetched.
 * A queue manager on this machine (MQEnvironment.hostname empty, "localhost" or "127.0.0.1") is a
 * folder <dir>/<queue manager name>, each of its queues a folder in it with one file a message, so
 * programs in several processes share it; <dir> is the system property com.ibm.mq.standin.dir, by
 * default <java.io.tmpdir>/mq-standin. No other host is reachable: connecting to one fails with
 * reason 2059 (queue manager not available). Only the members the project calls are present.
 */
package com.ibm.mq;

import java.io.OutputStreamWriter;

/** A failed MQ call: its completion code and the reason for it. */
public class MQException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final int MQRC_CONNECTION_BROKEN = 2009;
	public static final int MQRC_NO_MSG_AVAILABLE = 2033;
	public static final int MQRC_NOT_OPEN_FOR_INPUT = 2037;
	public static final int MQRC_NOT_OPEN_FOR_OUTPUT = 2039;
	public static final int MQRC_Q_MGR_NAME_ERROR = 2058;
	public static final int MQRC_Q_MGR_NOT_AVAILABLE = 2059;
	public static final int MQRC_UNKNOWN_OBJECT_NAME = 2085;
	public static final int MQRC_HOBJ_ERROR = 2019;

	/** Where failures are logged; null logs nothing. This stand-in logs nothing either way. */
	public static OutputStreamWriter log;

	public int completionCode;

	public int reasonCode;

	public Object exceptionSource;

	public MQException(int completionCode, int reasonCode, Object source) {
		this(completionCode, reasonCode, source, null);
	}

	MQException(int completionCode, int reasonCode, Object source, String detail) {
		super("MQ call failed: completion code " + completionCode + ", reason " + reasonCode
				+ (detail == null ? "" : " (" + detail + ")"));
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
		this.exceptionSource = source;
	}
}
