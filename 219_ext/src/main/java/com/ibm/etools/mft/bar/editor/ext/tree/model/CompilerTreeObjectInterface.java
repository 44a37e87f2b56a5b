/*
 * Shared queries that both top-level and nested compiler nodes answer: the delegate, its id,
 * display name and listed child entries.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;

import java.util.List;

public interface CompilerTreeObjectInterface {

	IBarGeneratorDelegate getCompiler();
	String getCompilerId();
	int getChildResourcesCount();
	boolean hasChildResources();
	@SuppressWarnings("rawtypes")
	List getChildResources();
	String getName();
}
