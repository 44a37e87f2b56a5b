// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// the code of a method, with its own attributes (the line number table).
package com.ibm.toad.cfparse.attributes;

import com.ibm.toad.cfparse.AttrInfoList;

public class CodeAttrInfo extends AttrInfo {
	private final AttrInfoList attrs = new AttrInfoList();

	public String getName() {
		return "Code";
	}

	public AttrInfoList getAttrs() {
		return attrs;
	}
}
