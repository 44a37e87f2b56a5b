/*
 * Heading model fixed to the name h2, with a NullH2Model placeholder.
 */
package com.ibm.etools.siteedit.style.model;

public class H2Model extends HModel{
	public H2Model() {
		super();
		
		setName("h2");
	}
	public boolean isNull() { return false; }
	static H2Model newNull() { return new NullH2Model(); }
}
