package com.ibm.etools.multicore.tuning.tools;

/**
 * An interface to support the execution of a Tuning
 * Features profiling execution on Java.
 * 
 * The IJavaProfiling interface accepts in a partial Java launch string
 * that the Tuning Features Java profiling will complete.
 * 
 *
 */
public interface IJavaProfiling {
	
	/**
	 * Holds the partial Java launch string that the profiling step completes.
	 */
	String getJavaLaunchString();
	void setJavaLaunchString(String javaString);
	
}
