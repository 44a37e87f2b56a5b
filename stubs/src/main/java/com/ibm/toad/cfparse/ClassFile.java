// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// a parsed class file.
package com.ibm.toad.cfparse;

import java.io.IOException;
import java.io.InputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public class ClassFile {
	private final ClassNode node = new ClassNode();
	private final MethodInfoList methods = new MethodInfoList();
	private final ConstantPool cp = new ConstantPool(this);

	public ClassFile(InputStream in) throws IOException {
		new ClassReader(in).accept(node, 0);
		for (MethodNode m : node.methods) {
			methods.add(new MethodInfo(this, m));
		}
	}

	/** The class name with dots, e.g. "org.example.LogonForm". */
	public String getName() {
		return node.name.replace('/', '.');
	}

	public String getSuperName() {
		return node.superName == null ? null : node.superName.replace('/', '.');
	}

	/** The source file recorded in the class ("LogonForm.java"), or null. */
	public String getSourceFilename() {
		return node.sourceFile;
	}

	public ConstantPool getCP() {
		return cp;
	}

	public MethodInfoList getMethods() {
		return methods;
	}
}
