package com.ibm.etools.multicore.tuning.model;

import java.util.List;
import java.util.Map;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

/** The settings of a session that collection steps read: build context, programs, options, root command. */
public interface ISessionInfo {

	IRemoteContext getBuildContext();

	List<String> getExecutables();

	List<String> getSharedLibraries();

	/** The session's collection options (a copy). */
	Map<String, String> getSessionOptions();

	/** The command that runs collection commands as root, or null if none is set. */
	String getRootCommand();
}
