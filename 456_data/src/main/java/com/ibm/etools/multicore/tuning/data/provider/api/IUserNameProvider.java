package com.ibm.etools.multicore.tuning.data.provider.api;

/** The user a process runs as. */
public interface IUserNameProvider {
	String getUserName();
}
