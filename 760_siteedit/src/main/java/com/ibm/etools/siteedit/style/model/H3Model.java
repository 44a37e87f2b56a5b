/*
 * Heading model fixed to the name h3, with a NullH3Model placeholder.
 */
package com.ibm.etools.siteedit.style.model;

public class H3Model extends HModel{
	public H3Model() {
		super();
		
		setName("h3");
	}
	public boolean isNull() { return false; }
	static H3Model newNull() { return new NullH3Model(); }
}
