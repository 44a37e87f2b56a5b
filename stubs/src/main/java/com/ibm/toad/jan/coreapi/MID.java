// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// method identifiers of the form "pkg.Class.name(descriptor)".
package com.ibm.toad.jan.coreapi;

import com.ibm.toad.cfparse.ClassFile;
import com.ibm.toad.cfparse.MethodInfo;

public class MID {
	public static String getMID(ClassFile classFile, MethodInfo method) {
		return classFile.getName() + "." + method.getName() + method.getDesc();
	}
}
