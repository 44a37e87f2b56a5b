/*
 * Heading model fixed to the name h1, with a NullH1Model placeholder.
 */
package com.ibm.etools.siteedit.style.model;

public class H1Model extends HModel{
	public H1Model() {
		super();
		
		setName("h1");
	}
	public boolean isNull() { return false; }
	static H1Model newNull() { return new NullH1Model(); }
}
