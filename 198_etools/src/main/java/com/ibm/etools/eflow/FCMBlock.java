/*
 * Node kind that adds two lists of dynamic terminals and an operation that refreshes the
 * terminals.
 */
package com.ibm.etools.eflow;

public interface FCMBlock extends FCMNode {

	public abstract void refreshTerminals();

	public abstract org.eclipse.emf.common.util.EList getDynamicInputTerminals();

	public abstract org.eclipse.emf.common.util.EList getDynamicOutputTerminals();

}
