/*
 * Builds the description of one task step fluently, with each setter returning the same object.
 * toArgVector flattens it into a Vector of monitor message, operation, failure message, optional
 * task number and any extra arguments.
 */
package com.ibm.etools.mft.eou.operations;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class EouGenericTask implements IEouTask {

	private String monitormsg;
	private IEouOperation op;
	private String failuremsg;
	private String taskNumber;
	private ArrayList remainingArgs;

	public EouGenericTask setMonitorMsg(String monitormsg) {
		this.monitormsg = monitormsg;
		return this;
	}

	public EouGenericTask setFailureMsg(String failuremsg) {
		this.failuremsg = failuremsg;
		return this;
	}

	public EouGenericTask setOperation(IEouOperation op) {
		this.op = op;
		return this;
	}

	public EouGenericTask setTaskNumber(String taskNumber) {
		this.taskNumber = taskNumber;
		return this;
	}

	public EouGenericTask setTaskNumber(int taskNumber) {
		this.taskNumber = Integer.toString(taskNumber);
		return this;
	}

	/**
	 * Stores a copy, so later changes to the caller's list do not reach the task; null gives an
	 * empty list.
	 */
	public EouGenericTask setRemainingArgs(List remainingArgs) {
		if (remainingArgs != null) {
			this.remainingArgs = new ArrayList(remainingArgs);
		}
		else {
			this.remainingArgs = new ArrayList();
		}
		return this;
	}

	/**
	 * Creates the list on first use, so arguments can be added without calling setRemainingArgs
	 * first.
	 */
	public EouGenericTask addArg(String remainingArg) {
		if (this.remainingArgs == null) {
			this.remainingArgs = new ArrayList();
		}
		this.remainingArgs.add(remainingArg);
		return this;
	}

	/**
	 * The first three slots are filled even when null, which keeps their positions fixed. The task
	 * number is added only when set, so without it the extra arguments start at index 3 instead of
	 * 4.
	 */
	public Vector toArgVector() {
		Vector retvec = new Vector();
		retvec.add(monitormsg);
		retvec.add(op);
		retvec.add(failuremsg);

		if (taskNumber != null) {
			retvec.add(taskNumber);
		}

		if (remainingArgs != null) {
			retvec.addAll(remainingArgs);
		}

		return retvec;
	}

	public final String getFailuremsg() {
		return failuremsg;
	}

	public final String getMonitormsg() {
		return monitormsg;
	}

	public final IEouOperation getOp() {
		return op;
	}

	/**
	 * Returns the internal list itself, or null if neither setRemainingArgs nor addArg was called.
	 */
	public final ArrayList getRemainingArgs() {
		return remainingArgs;
	}

	public final String getTaskNumber() {
		return this.taskNumber;
	}

}
