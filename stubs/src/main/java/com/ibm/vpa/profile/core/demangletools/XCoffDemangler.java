/*
 * Stand-in for the maker's profile library's XCoffDemangler (not served): the XCOFF (AIX XL C++) name
 * demangler. No tool for that mangling is at hand, so names come back unchanged (callers then treat them as
 * not mangled).
 */
package com.ibm.vpa.profile.core.demangletools;

public class XCoffDemangler {
	public CharSequence demangleFunctionName(String name, boolean withParameters) {
		return name;
	}
}
