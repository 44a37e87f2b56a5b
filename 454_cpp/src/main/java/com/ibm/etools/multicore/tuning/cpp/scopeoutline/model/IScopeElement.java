package com.ibm.etools.multicore.tuning.cpp.scopeoutline.model;

import java.util.List;

/** A scope of a C or C++ source file (a function, class, namespace or block) in the scope outline's tree. */
public interface IScopeElement {
	/** The kinds of scope. */
	public static enum ScopeType {
		FILE, NAMESPACE, CLASS, FUNCTION, BLOCK
	}

	/** The lines the scope spans. */
	IScopePosition getPosition();

	ScopeType getType();

	/** The scope's heading as written in the source, without the opening brace. */
	String getText();

	/** The enclosing scope; null at the top. */
	IScopeElement getParent();

	/** The scopes directly inside this one, in source order. */
	List<IScopeElement> getChildren();

	/** The innermost scope at or below this one that holds the line; null when this scope does not. */
	IScopeElement getScopeAtLine(int line);
}
