/*
 * Heading model fixed to the name h5, with a NullH5Model placeholder.
 */
package com.ibm.etools.siteedit.style.model;

public class H5Model extends HModel{
	public H5Model() {
		super();
		
		setName("h5");
	}
	public boolean isNull() { return false; }
	static H5Model newNull() { return new NullH5Model(); }
}
