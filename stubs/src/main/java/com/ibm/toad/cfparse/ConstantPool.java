// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// the constant pool of a class file (the analyses read constants through the parsed instructions).
package com.ibm.toad.cfparse;

public class ConstantPool {
	private final ClassFile classFile;

	ConstantPool(ClassFile classFile) {
		this.classFile = classFile;
	}

	public ClassFile getClassFile() {
		return classFile;
	}
}
