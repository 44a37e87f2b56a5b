// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// a method of a class file: name, descriptor and attributes (its code with its line numbers).
package com.ibm.toad.cfparse;

import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.LineNumberNode;
import org.objectweb.asm.tree.MethodNode;

import com.ibm.toad.cfparse.attributes.CodeAttrInfo;
import com.ibm.toad.cfparse.attributes.LineNumberAttrInfo;

public class MethodInfo {
	private final ClassFile owner;
	private final MethodNode node;
	private final AttrInfoList attrs = new AttrInfoList();

	MethodInfo(ClassFile owner, MethodNode node) {
		this.owner = owner;
		this.node = node;
		if (node.instructions.size() > 0) {
			CodeAttrInfo code = new CodeAttrInfo();
			int n = 0;
			for (AbstractInsnNode i = node.instructions.getFirst(); i != null; i = i.getNext()) {
				if (i instanceof LineNumberNode) {
					n++;
				}
			}
			if (n > 0) {
				int[] starts = new int[n];
				int[] lines = new int[n];
				int k = 0;
				for (AbstractInsnNode i = node.instructions.getFirst(); i != null; i = i.getNext()) {
					if (i instanceof LineNumberNode) {
						starts[k] = node.instructions.indexOf(((LineNumberNode) i).start);
						lines[k++] = ((LineNumberNode) i).line;
					}
				}
				code.getAttrs().add(new LineNumberAttrInfo(starts, lines));
			}
			attrs.add(code);
		}
	}

	public String getName() {
		return node.name;
	}

	/** The descriptor, e.g. "(Ljava/lang/String;)V". */
	public String getDesc() {
		return node.desc;
	}

	/** The return type as written in Java source ("void", "boolean", "java.lang.String"). */
	public String getReturnType() {
		return org.objectweb.asm.Type.getReturnType(node.desc).getClassName();
	}

	/** The parameter types as written in Java source. */
	public String[] getParams() {
		org.objectweb.asm.Type[] args = org.objectweb.asm.Type.getArgumentTypes(node.desc);
		String[] names = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			names[i] = args[i].getClassName();
		}
		return names;
	}

	/** The access flags of the class file (ACC_PUBLIC = 1, ...). */
	public int getAccess() {
		return node.access & 0xFFFF;
	}

	public AttrInfoList getAttrs() {
		return attrs;
	}

	public ClassFile getClassFile() {
		return owner;
	}

	/** The parsed method (the code's positions are indices into its instruction list). */
	public MethodNode getNode() {
		return node;
	}
}
