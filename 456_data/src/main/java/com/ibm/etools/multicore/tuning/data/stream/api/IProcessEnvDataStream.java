package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of process environments (one element a process). */
public interface IProcessEnvDataStream extends IDataStream {
	/** A collected environment file of one process. */
	public interface IProcessStreamable extends IInputStreamReadable {
		Integer getProcessID();
	}
}
