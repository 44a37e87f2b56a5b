// The property sheet's sourced element (com.ibm.etools.propertysheet, held by no other part; written here for
// its only callers): a cell editor or validator that is told which model objects it is editing.
package com.ibm.etools.propertysheet;

public interface ISourced {
	/** Sets the objects whose property is being edited. */
	void setSources(Object[] sources);
}
