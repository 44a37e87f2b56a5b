/* Stand-in for the the application server business-level application (BLA) management API (com.ibm.ws.bla.management.core), the maker's: no application server server here. */
package com.ibm.ws.bla.management.core;

/** Runs BLA commands against a server's admin client; here there is no admin client, so every command fails. */
public class CommandExecutor {
	private static final CommandExecutor INSTANCE = new CommandExecutor();

	public static CommandExecutor getInstance() { return INSTANCE; }

	/** Runs a command: tells the handler of its end and returns its result. */
	public BLACommandResult execute(Object server, String command, boolean localCommandManager, CommandEventHandler handler) throws CommandException {
		String name = server == null ? null : String.valueOf(server);
		CommandException e = new CommandException("No WebSphere Application Server admin client is available to run " + command + " on " + name + ".");
		BLACommandResult result = new BLACommandResult(false, java.util.Collections.singletonList(e.getMessage()), e, command, -1);
		if (handler != null) {
			handler.handleNotification(new BLACommandNotification(result));
		}
		return result;
	}
}
