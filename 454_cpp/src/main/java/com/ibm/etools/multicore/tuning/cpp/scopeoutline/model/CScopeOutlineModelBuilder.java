package com.ibm.etools.multicore.tuning.cpp.scopeoutline.model;

/** Builds the scope outline's tree (namespaces, classes, functions and their blocks) of a source buffer. */
public class CScopeOutlineModelBuilder extends CScopeModelBuilder {

	public CScopeOutlineModelBuilder(char[] buffer, CLanguage language) {
		super(buffer, language);
	}
}
