/*
 * Base query column with no data: isColumn is false, and getColumn and getValue return null.
 * Subclasses override all three.
 */
package com.ibm.etools.webtools.wdotags.vct.data;

public class SingleQueryColumn implements ISingleQueryColumn{

	public boolean isColumn() {
		return false;
	}
	public String getColumn() {
		return null;
	}
	public String getValue(){
		return null;
	}

}
