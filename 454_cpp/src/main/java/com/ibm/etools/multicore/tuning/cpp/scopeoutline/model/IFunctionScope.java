package com.ibm.etools.multicore.tuning.cpp.scopeoutline.model;

import java.util.List;

/** A function defined in a C or C++ source file. */
public interface IFunctionScope {

	IScopePosition getPosition();

	/** The name with the namespaces and classes it is defined in, e.g. "ns::Cls::f". */
	String getQualifiedName();

	/** The declared parameters as written, e.g. "int a". */
	List<String> getParameters();

	boolean isConst();

	/** Whether the function is defined inside an extern "C" block. */
	boolean isExternC();
}
