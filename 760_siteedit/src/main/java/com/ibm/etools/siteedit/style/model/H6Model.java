/*
 * Heading model fixed to the name h6, with a NullH6Model placeholder.
 */
package com.ibm.etools.siteedit.style.model;

public class H6Model extends HModel{
	public H6Model() {
		super();
		
		setName("h6");
	}
	public boolean isNull() { return false; }
	static H6Model newNull() { return new NullH6Model(); }
}
