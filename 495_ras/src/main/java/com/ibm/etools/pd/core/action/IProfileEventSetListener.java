package com.ibm.etools.pd.core.action;

/**
 * Receives the profiling events of the problem determination core (registered with
 * {@link com.ibm.etools.pd.core.PDPlugin#addProfileEventListener}).
 */
public interface IProfileEventSetListener {

	void handleProfileEvent(ProfileEvent event);
}
