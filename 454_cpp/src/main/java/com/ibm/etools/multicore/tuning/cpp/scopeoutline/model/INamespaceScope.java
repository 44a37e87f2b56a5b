package com.ibm.etools.multicore.tuning.cpp.scopeoutline.model;

/** A namespace body; the name is empty for an anonymous namespace. */
public interface INamespaceScope extends IScopeElement {
	String getName();
}
