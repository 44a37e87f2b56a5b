// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// an attribute of a class file member.
package com.ibm.toad.cfparse.attributes;

public abstract class AttrInfo {
	public abstract String getName();
}
