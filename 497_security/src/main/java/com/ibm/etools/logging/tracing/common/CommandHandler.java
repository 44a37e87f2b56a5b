// The Agent Controller client (com.ibm.etools.logging.tracing.common), written in the part that holds its package family:
// receives the commands the Agent Controller routes to an agent.
package com.ibm.etools.logging.tracing.common;

import java.net.InetAddress;

public interface CommandHandler {

	void incommingCommand(InetAddress addr, CommandElement cmd);
}
