/*
 * Callback that receives the changed elements as an object array.
 */
package com.ibm.etools.references.ui.internal.search;

public interface IReferenceContentProvider {
	public void elementsChanged(Object[] elements);
}
