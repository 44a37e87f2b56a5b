package com.ibm.etools.multicore.tuning.data.provider.api;

/** The command line arguments of a process. */
public interface IProcessCmdLineArgsProvider {
	String getCmdLineArgs();
}
