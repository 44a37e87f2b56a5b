/*
 * Stand-in for IBM MQ classes for Java (com.ibm.mq), the maker's library, which is not fetched.
 * A queue manager on this machine (MQEnvironment.hostname empty, "localhost" or "127.0.0.1") is a
 * folder <dir>/<queue manager name>, each of its queues a folder in it with one file a message, so
 * programs in several processes share it; <dir> is the system property com.ibm.mq.standin.dir, by
 * default <java.io.tmpdir>/mq-standin. No other host is reachable: connecting to one fails with
 * reason 2059 (queue manager not available). Only the members the project calls are present.
 */
package com.ibm.mq;

/** Where the next queue manager connection goes: host, port and channel of a client connection. */
public class MQEnvironment {

	public static String hostname = "";

	public static int port = 1414;

	public static String channel = "";

	/** The coded character set of the connection; 0: the queue manager's. */
	public static int CCSID = 0;

	private MQEnvironment() {
	}

	/** Client trace level set by enableTracing (0: off) and the stream the trace goes to. */
	static int traceLevel = 0;

	static java.io.OutputStream traceStream;

	/** Turns client tracing on at that level, writing to the stream (this stand-in records both). */
	public static synchronized void enableTracing(int level, java.io.OutputStream stream) {
		disableTracing();
		traceLevel = level;
		traceStream = stream;
	}

	/** Turns client tracing off; the stream given to enableTracing is flushed and closed. */
	public static synchronized void disableTracing() {
		if (traceStream != null) {
			try {
				traceStream.close();
			} catch (java.io.IOException e) {
				// the trace stream is dropped either way
			}
		}
		traceStream = null;
		traceLevel = 0;
	}
}
