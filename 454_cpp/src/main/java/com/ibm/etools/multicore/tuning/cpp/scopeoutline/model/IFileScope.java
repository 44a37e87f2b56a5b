package com.ibm.etools.multicore.tuning.cpp.scopeoutline.model;

/** The root scope of a source file. */
public interface IFileScope extends IScopeElement {
	/**
	 * Moves the scopes after an edit: lines were added (or removed) at startLine, so scope lines
	 * after it move down (or up) by lines.
	 */
	void shift(int startLine, int lines, boolean added);
}
