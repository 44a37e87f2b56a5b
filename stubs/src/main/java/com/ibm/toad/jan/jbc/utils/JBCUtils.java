// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// bytecode helpers.
package com.ibm.toad.jan.jbc.utils;

import com.ibm.toad.cfparse.ConstantPool;
import com.ibm.toad.cfparse.MethodInfo;
import com.ibm.toad.jan.jbc.JBCVisitor;

public class JBCUtils {
	public static JBCVisitor.Iterator makeIterator(ConstantPool cp, final MethodInfo method) {
		return new JBCVisitor.Iterator() {
			public MethodInfo getMethod() {
				return method;
			}
		};
	}
}
