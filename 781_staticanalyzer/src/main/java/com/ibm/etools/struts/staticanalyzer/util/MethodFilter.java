/*
 * Accepts a code point only if it is a method invocation whose invoked method ID is registered,
 * either exactly or, in prefix mode, as a prefix. registerAll accepts every code point without
 * checking the opcode.
 */
package com.ibm.etools.struts.staticanalyzer.util;

import com.ibm.toad.analyses.usedvalues.utils.CodePoint;
import com.ibm.toad.analyses.usedvalues.utils.InstructionFilter;
import com.ibm.toad.cfparse.MethodInfo;

import java.util.Vector;

public class MethodFilter implements InstructionFilter {
	Vector methods;
	boolean all;
	boolean prefix;
	public MethodFilter(boolean prefix) {
		// clearAll also creates the methods vector, so it must run before registerMethod can be
		// used.
		this.clearAll();
		this.prefix = prefix;
	}
	public MethodFilter() {
		this(false);
	}
	public void setMethod(MethodInfo mi) {}
	public boolean isRegistered(CodePoint codePoint) {
		if (all) return true;
		int opcode = codePoint.getOpcode();
		// only invokevirtual, invokeinterface, invokestatic and invokespecial
		if (opcode != 182 && opcode != 185 && opcode != 184 && opcode != 183) return false;
		String methodID = CodePoint.ContextParser.getInvokedMethodId(codePoint);
		// Exact mode uses Vector.contains, which compares with equals.
		if (!prefix) return methods.contains(methodID);
		int num = methods.size();
		for(int i = 0; i < num; i++) {
			String prefixPattern = methods.get(i).toString();
			if (methodID.startsWith(prefixPattern)) return true;
		}
		return false;
	}
	public void registerAll() {
		all = true;
	}
	
	public void clearAll() {
		all = false;
		methods = new Vector();
	}
	
	public void registerMethod(String methodId) {
		methods.add(methodId);
	}
	
	public void unregisterMethod(String methodId) {
		methods.remove(methodId);
	}
}
