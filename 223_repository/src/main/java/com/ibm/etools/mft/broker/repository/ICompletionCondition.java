/*
 * Single-method contract that lets callers poll whether a condition is met.
 */
package com.ibm.etools.mft.broker.repository;

public interface ICompletionCondition {
	public boolean isCompleted();
}
