/*
 * Pairs one thread with one function as a plain holder; both fields are set in the constructor and
 * only read through the getters, and without equals or hashCode pairs compare by identity.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;

public class ThreadFunctionModelPair {
	IThreadModel threadModel;
	IFunctionModel functionModel;
	public ThreadFunctionModelPair(IThreadModel threadModel, IFunctionModel functionModel) {
		this.threadModel=threadModel;
		this.functionModel=functionModel;
	}
	public IThreadModel getThreadModel() {return threadModel;}
	public IFunctionModel getFunctionModel() {return functionModel;}

}
