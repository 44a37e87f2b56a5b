package com.ibm.etools.mft.eou.operations;

/**
 * A task and the task that undoes it, added to a wizard's main and removal lists together so that
 * position n of both lists belongs to the same pair. A task without an undo gets a placeholder
 * (EouNullTask) on the removal side. Written from its callers.
 */
public class EouTaskPair {

	public final IEouTask mainTask;

	public final IEouTask removalTask;

	public EouTaskPair(IEouTask mainTask, IEouTask removalTask) {
		this.mainTask = mainTask;
		this.removalTask = removalTask == null ? new EouNullTask() : removalTask;
	}

	public EouTaskPair(IEouTask mainTask) {
		this(mainTask, null);
	}
}
