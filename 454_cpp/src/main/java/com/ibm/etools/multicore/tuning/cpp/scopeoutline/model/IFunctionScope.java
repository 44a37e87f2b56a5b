package com.ibm.etools.multicore.tuning.cpp.scopeoutline.model;

/** A function defined in a C or C++ source file. */
public interface IFunctionScope extends IScopeElement {

	/** The simple name, e.g. "f". */
	String getName();

	/** What is written before the name, e.g. "static int"; empty for constructors. */
	String getReturnType();

	/** The name with the namespaces and classes it is defined in, e.g. "ns::Cls::f". */
	String getQualifiedName();

	/** The declared parameters as written, e.g. "int a". */
	String[] getParameters();

	boolean isConst();

	/** Whether the function is defined inside an extern "C" block. */
	boolean isExternC();
}
