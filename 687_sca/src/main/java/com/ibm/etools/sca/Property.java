/*
 * Property definition that adds an unsettable mustSupply flag to the shared property base.
 */
package com.ibm.etools.sca;

public interface Property extends SCAPropertyBase {

	boolean isMustSupply();
	void setMustSupply(boolean value);
	void unsetMustSupply();
	boolean isSetMustSupply();

}
