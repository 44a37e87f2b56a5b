/*
 * Stand-in for IBM MQ classes for Java (com.ibm.mq), the maker's library, which is not fetched.
 * A queue manager on this machine (MQEnvironment.hostname empty, "localhost" or "127.0.0.1") is a
 * folder <dir>/<queue manager name>, each of its queues a folder in it with one file a message, so
 * programs in several processes share it; <dir> is the system property com.ibm.mq.standin.dir, by
 * default <java.io.tmpdir>/mq-standin. No other host is reachable: connecting to one fails with
 * reason 2059 (queue manager not available). Only the members the project calls are present.
 */
package com.ibm.mq;

/** The MQ constants the project uses. */
public interface MQC {

	int MQOO_INPUT_AS_Q_DEF = 1;
	int MQOO_INPUT_SHARED = 2;
	int MQOO_INPUT_EXCLUSIVE = 4;
	int MQOO_BROWSE = 8;
	int MQOO_OUTPUT = 16;

	int MQGMO_WAIT = 1;
	int MQGMO_FAIL_IF_QUIESCING = 0x2000;

	int MQMO_MATCH_MSG_ID = 1;
	int MQMO_MATCH_CORREL_ID = 2;

	String MQFMT_NONE = "        ";
	String MQFMT_STRING = "MQSTR   ";

	byte[] MQMI_NONE = new byte[24];
	byte[] MQCI_NONE = new byte[24];
	byte[] MQGI_NONE = new byte[24];
	byte[] MQACT_NONE = new byte[32];

	int MQCC_OK = 0;
	int MQCC_WARNING = 1;
	int MQCC_FAILED = 2;
}
