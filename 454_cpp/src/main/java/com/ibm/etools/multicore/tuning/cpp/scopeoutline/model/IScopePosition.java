package com.ibm.etools.multicore.tuning.cpp.scopeoutline.model;

/** The lines (1-based, inclusive) a scope spans in its file. */
public interface IScopePosition {

	int getStartLine();

	int getEndLine();
}
