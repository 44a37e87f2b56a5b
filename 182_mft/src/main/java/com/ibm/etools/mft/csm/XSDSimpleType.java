/*
 * A named type that XSDExporter writes as a built-in xs: type.
 */
package com.ibm.etools.mft.csm;

public class XSDSimpleType extends XSDType{
	public XSDSimpleType(String name, String type) {
		super(name, type);
	}
}
