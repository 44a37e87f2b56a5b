/*
 * Holds one ThreadFunctionModelPair, set in the constructor and returned unchanged by its getter;
 * a null pair is kept as given.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

public class ThreadFunctionModelPairProvider {
	ThreadFunctionModelPair threadFunctionModelPair;
	
	public ThreadFunctionModelPairProvider(ThreadFunctionModelPair threadFunctionModelPair) {
		this.threadFunctionModelPair=threadFunctionModelPair;
	}
	public ThreadFunctionModelPair getThreadFunctionModelPair() { return this.threadFunctionModelPair;}

}
