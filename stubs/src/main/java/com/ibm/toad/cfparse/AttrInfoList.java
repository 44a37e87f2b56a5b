// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// the attributes of a class file member, by name.
package com.ibm.toad.cfparse;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.toad.cfparse.attributes.AttrInfo;

public class AttrInfoList {
	private final Map<String, AttrInfo> attrs = new LinkedHashMap<String, AttrInfo>();

	public void add(AttrInfo attr) {
		attrs.put(attr.getName(), attr);
	}

	/** The attribute with the given name ("Code", "LineNumberTable", ...), or null. */
	public AttrInfo get(String name) {
		return attrs.get(name);
	}

	public int length() {
		return attrs.size();
	}
}
