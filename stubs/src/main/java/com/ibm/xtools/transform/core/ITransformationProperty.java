// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: a property of a registered transformation (its id and value).
package com.ibm.xtools.transform.core;

public interface ITransformationProperty {
	String getId();

	Object getValue();
}
