// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// the methods of a class file, in declaration order.
package com.ibm.toad.cfparse;

import java.util.ArrayList;
import java.util.List;

public class MethodInfoList {
	private final List<MethodInfo> methods = new ArrayList<MethodInfo>();

	void add(MethodInfo m) {
		methods.add(m);
	}

	public int length() {
		return methods.size();
	}

	public MethodInfo get(int i) {
		return methods.get(i);
	}
}
