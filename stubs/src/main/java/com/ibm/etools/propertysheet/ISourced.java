// Stand-in for the maker's property sheet plug-in (com.ibm.etools.propertysheet): a cell editor or
// validator that is told which model objects (the property sheet's selection) it is editing.
package com.ibm.etools.propertysheet;

public interface ISourced {
	/** Sets the objects whose property is being edited. */
	void setSources(Object[] sources);
}
