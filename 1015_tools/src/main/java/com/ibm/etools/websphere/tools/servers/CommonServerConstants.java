package com.ibm.etools.websphere.tools.servers;

/**
 * Interface that defines constants used by different classes that need to know
 * for example what are the message strings that can arrive from server.
 */
public interface CommonServerConstants {
	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

/*
 * Server state messages. Sent back after a request.
 */
	public static final String serverStartedMessage = "SERVER STARTED";
	/**
	 * Some state strings use spaces and others underscores, so receivers must compare them exactly
	 * as written.
	 */
	public static final String serverStartingMessage = "SERVER STARTING";
	public static final String serverStoppedMessage = "SERVER STOPPED";
	public static final String serverStoppingMessage = "SERVER STOPPING";
	public static final String cannotStartServerMessage = "CANNOT START SERVER";
	public static final String cannotStopServerMessage = "CANNOT STOP SERVER";

/*
 * Model messages. Are used serverside to send server control message requests
 * that onitors pick up and act on accordingly.
 */
	public static final String startMessage = "START";
	public static final String restartMessage = "RESTART";
	public static final String stopMessage = "STOP";
	public static final String killMessage = "KILL";
	public static final String pingMessage = "PING";
	public static final String pingResponseMessage = "PINGRESPONSE";
	public static final String responseToUnknownMessage = "UNKNOWNRESPONSE";

/*
 * Application state messages. Sent back after a request.
 */
	public static final String applicationStartedMessage = "APPLICATION_STARTED";
	public static final String applicationStartingMessage = "APPLICATION STARTING";
	public static final String applicationStoppedMessage = "APPLICATION_STOPPED";
	public static final String applicationStoppingMessage = "APPLICATION STOPPING";
	public static final String applicationCannotStartMessage = "APPLICATION_CANNOT_START";
	public static final String applicationCannotStopMessage = "APPLICATION_CANNOT_STOP";
	public static final String applicationCannotRestartMessage = "APPLICATION_CANNOT_RESTART";

/*
 * Application messages. Messages relating to applications.
 */
	public static final String applicationStartMessage = "APPLICATION_START";
	public static final String applicationRestartMessage = "APPLICATION_RESTART";
	public static final String applicationStopMessage = "APPLICATION_STOP";

/*
 * Module state messages. Sent back after a request.
 */
	public static final String moduleStartedMessage = "MODULE_STARTED";
	public static final String moduleStartingMessage = "MODULE STARTING";
	public static final String moduleStoppedMessage = "MODULE_STOPPED";
	public static final String moduleStoppingMessage = "MODULE STOPPING";
	public static final String moduleCannotStartMessage = "MODULE_CANNOT_START";
	public static final String moduleCannotStopMessage = "MODULE_CANNOT_STOP";
	public static final String moduleCannotRestartMessage = "MODULE_CANNOT_RESTART";

/*
 * Module messages. Messages relating to modules.
 * These messages do not apply to all servers.
 */
	public static final String moduleStartMessage = "MODULE_START";
	public static final String moduleRestartMessage = "MODULE_RESTART";
	public static final String moduleStopMessage = "MODULE_STOP";

/*
 * Model connection properties. These parameters have influence on how the
 * model (ServerLauncher) communicates with the runner (WebServer).
 */
	public static final int modelPingInterval = 5000; //time to wait between each ping (in ms)
	public static final int modelStopDelay = 5000; //time to wait before killing runner (in ms)
	public static final int runnerPingTimeout = 10000; //time to wait before for server not responding. (in ms)
	public static final int runnerSocketAcceptRetry = 5; //number of retries of waiting for messages (connection is checked if more)
	public static final int runnerSocketReadRetry = 3; //number of retries of reading values from socket (connection is checked if more)
	/**
	 * Values are in milliseconds, like the ping settings.
	 */
	public static final int modelAcceptTimeout = 30000; //time to wait for accept to complete before server deemed faulty.
	public static final int modelServerStartedTimeout = 10000; //time to wait for response from server.
	public static final int modelPingResponseTimeout = 10000; //time to wait for ping response. (in ms)
	public static final int modelSocketAcceptRetry = 3; //number of retries of waiting for messages (connection is checked if more)
	public static final int modelSocketReadRetry = 5; //number of retries of reading values from socket (connection is checked if more)

/*
 * Constant used to separate message from parameters. Parameters are separated with msgSeparatorToken.
 */
	public static final String msgSeparatorToken = "&";
}
