package com.ibm.etools.multicore.tuning.cpp.functionname;

import com.ibm.etools.multicore.tuning.model.languageextensions.IFunctionNameBuilder;

/**
 * Builds C and C++ function names from source declarators and from the names profilers report
 * (demangled C++ names, or C names carrying compiler decorations).
 */
public class CFunctionNameBuilder implements IFunctionNameBuilder {

	/** The language a name belongs to. */
	public static enum FunctionType {
		C, CPP
	}

	private static CFunctionNameBuilder instance = null;

	private CFunctionNameBuilder() {
	}

	public static synchronized CFunctionNameBuilder getInstance() {
		if (instance == null) {
			instance = new CFunctionNameBuilder();
		}
		return instance;
	}

	/**
	 * The name of a function declared in source, e.g. "ns::Cls::f(int a, char b) const"; null
	 * when the declarator is not a function name.
	 */
	public CFunctionName fromSourceDeclarator(String declarator, FunctionType type, boolean isExternC) {
		try {
			return new CFunctionName(declarator, type, isExternC);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * The name of a function as a profiler reports it: a demangled C++ name with its parameter
	 * list, or a bare C name, whose decorations are trimmed first.
	 */
	public CFunctionName getFunctionName(String functionName) {
		if (functionName == null || functionName.trim().length() == 0) {
			return null;
		}
		if (functionName.indexOf('(') < 0) {
			return fromSourceDeclarator(FunctionNameDecorationHandler.trimDecoration(functionName.trim()), FunctionType.C, true);
		}
		return fromSourceDeclarator(functionName, FunctionType.CPP, false);
	}
}
