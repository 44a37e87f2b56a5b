// Stand-in for the Agent Controller client (com.ibm.etools.logging.tracing.common, no part holds it):
// receives the commands the Agent Controller routes to an agent.
package com.ibm.etools.logging.tracing.common;

import java.net.InetAddress;

public interface CommandHandler {

	void incommingCommand(InetAddress addr, CommandElement cmd);
}
