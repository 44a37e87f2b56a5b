/*
 * A message element whose type must be complex, or getComplexType throws ClassCastException.
 */
package com.ibm.etools.mft.csm;

public class XSDMessage extends XSDElement {
	public XSDType getType() {
		return super.getType();
	}	
	public XSDComplexType getComplexType() {
		if(super.getType() instanceof XSDComplexType)
			return (XSDComplexType)super.getType();
		else	
			throw new ClassCastException();
	}	
}
