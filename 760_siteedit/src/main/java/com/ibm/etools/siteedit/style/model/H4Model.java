/*
 * Heading model fixed to the name h4, with a NullH4Model placeholder.
 */
package com.ibm.etools.siteedit.style.model;

public class H4Model extends HModel{
	public H4Model() {
		super();
		
		setName("h4");
	}
	public boolean isNull() { return false; }
	static H4Model newNull() { return new NullH4Model(); }
}
