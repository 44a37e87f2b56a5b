package com.ibm.etools.multicore.tuning.data.procstack;

import com.ibm.etools.multicore.tuning.data.model.impl.CallGraphNodeModel;

/** One edge of a call graph read from process stacks: caller, callee and how often the call was seen. */
public interface IInvocationProvider {
	CallGraphNodeModel getCaller();

	CallGraphNodeModel getCallee();

	int getCallCount();
}
