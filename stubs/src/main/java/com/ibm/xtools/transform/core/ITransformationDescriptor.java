// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: how a transformation is registered (its id).
package com.ibm.xtools.transform.core;

public interface ITransformationDescriptor {
	String getId();

	/** The property of that id the transformation is registered with; none unless it declares it. */
	default ITransformationProperty getProperty(String propertyId) {
		return null;
	}
}
