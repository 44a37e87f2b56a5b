/* Stand-in for the the application server business-level application (BLA) management API (com.ibm.ws.bla.management.core), the maker's: no application server server here. */
package com.ibm.ws.bla.management.core;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IServer;

/** The BLA commands as methods, run through the executor. */
public class CommandsDelegate {
	private final CommandExecutor executor;

	public CommandsDelegate(CommandExecutor executor) {
		this.executor = executor;
	}

	private BLACommandResult run(IServer server, String command, boolean local, CommandEventHandler handler) throws CommandException {
		return executor.execute(server == null ? null : server.getName(), command, local, handler);
	}

	public BLACommandResult importAsset(IServer server, String assetPath, String storageType, Map<String, String> options, boolean local, CommandEventHandler handler, IProgressMonitor monitor) throws CommandException {
		return run(server, "importAsset", local, handler);
	}

	public BLACommandResult updateAsset(IServer server, String assetID, String operation, String contents, String contentURI, boolean local, CommandEventHandler handler, IProgressMonitor monitor) throws CommandException {
		return run(server, "updateAsset", local, handler);
	}

	public BLACommandResult deleteAsset(IServer server, String assetID, boolean force, boolean local, CommandEventHandler handler, IProgressMonitor monitor) throws CommandException {
		return run(server, "deleteAsset", local, handler);
	}

	public BLACommandResult createEmptyBLA(IServer server, String name, String description, boolean local, CommandEventHandler handler, IProgressMonitor monitor) throws CommandException {
		return run(server, "createEmptyBLA", local, handler);
	}

	public BLACommandResult deleteBLA(IServer server, String blaID, boolean local, CommandEventHandler handler, IProgressMonitor monitor) throws CommandException {
		return run(server, "deleteBLA", local, handler);
	}

	public BLACommandResult startBLA(IServer server, String blaID, boolean local, CommandEventHandler handler, IProgressMonitor monitor) throws CommandException {
		return run(server, "startBLA", local, handler);
	}

	public BLACommandResult stopBLA(IServer server, String blaID, boolean local, CommandEventHandler handler, IProgressMonitor monitor) throws CommandException {
		return run(server, "stopBLA", local, handler);
	}

	public BLACommandResult getBLAStatus(IServer server, String blaID, String cuID, String target, boolean local, CommandEventHandler handler, IProgressMonitor monitor) throws CommandException {
		return run(server, "getBLAStatus", local, handler);
	}

	public BLACommandResult addCompositionUnit(IServer server, String blaID, String cuSourceID, String deployableUnits, String cuID, Map<String, String> cuOptions, Map<String, String> deploymentOptions, String mapTargets, boolean local, CommandEventHandler handler, IProgressMonitor monitor) throws CommandException {
		return run(server, "addCompositionUnit", local, handler);
	}

	public BLACommandResult deleteCompositionUnit(IServer server, String blaID, String cuID, boolean force, boolean local, CommandEventHandler handler, IProgressMonitor monitor) throws CommandException {
		return run(server, "deleteCompositionUnit", local, handler);
	}

	public BLACommandResult listCompositionUnits(IServer server, String blaID, String includeDescription, String includeType, boolean local, CommandEventHandler handler, IProgressMonitor monitor) throws CommandException {
		return run(server, "listCompositionUnits", local, handler);
	}
}
