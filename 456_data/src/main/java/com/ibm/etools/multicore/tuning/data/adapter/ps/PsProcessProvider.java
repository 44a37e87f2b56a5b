/*
 * Holds one process's values as parsed and serves them through the provider interfaces. The
 * program name and its arguments are split from the command line on demand, at its first space.
 * Any value may be null when its column was missing.
 */
package com.ibm.etools.multicore.tuning.data.adapter.ps;

import com.ibm.etools.multicore.tuning.data.provider.api.IProcessCmdLineArgsProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IProcessParentIdProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IUserNameProvider;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;

/** One process of a collected process list: id, parent id, user and command line. */
public class PsProcessProvider implements IDataStreamElement, IProcessIdProvider, IProcessParentIdProvider,
		IUserNameProvider, IProcessCmdLineArgsProvider, IProcessNameProvider {
	private final Integer _pid;
	private final Integer _ppid;
	private final String _user;
	private final String _command;

	public PsProcessProvider(Integer pid, Integer ppid, String user, String command) {
		_pid = pid;
		_ppid = ppid;
		_user = user;
		_command = command;
	}

	public Object getDataProvider() { return this; }

	public Integer getProcessId() { return _pid; }

	public Integer getParentProcessId() { return _ppid; }

	public String getUserName() { return _user; }

	/** The arguments after the program. */
	public String getCmdLineArgs() {
		if (_command == null) return null;
		// For "/bin/sh -c ls" the arguments are "-c ls". A command with no space has "" as its
		// arguments, and a null command gives null.
		int sp = _command.indexOf(' ');
		return sp < 0 ? "" : _command.substring(sp + 1).trim(); //$NON-NLS-1$
	}

	/** The program: the first word of the command line. */
	public String getProcessName() {
		if (_command == null) return null;
		int sp = _command.indexOf(' ');
		// For "/bin/sh -c ls" the name is "/bin/sh", and the path is kept as written.
		return sp < 0 ? _command : _command.substring(0, sp);
	}
}
