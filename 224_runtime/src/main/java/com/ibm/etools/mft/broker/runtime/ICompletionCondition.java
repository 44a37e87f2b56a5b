/*
 * Single-method test that implementations answer with true once their condition is met.
 */
package com.ibm.etools.mft.broker.runtime;

public interface ICompletionCondition {
	public boolean isCompleted();

}
