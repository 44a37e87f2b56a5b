// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.ui.help, not available): what a
// help request in the mapping editor is about (the selected model object and its role).
package com.ibm.ccl.mapping.ui.help;

public interface IMappingContext {
	Object getModelObject();

	boolean isSource();

	boolean isTarget();

	boolean isTransform();

	boolean isSourceDesignator();

	boolean isTargetDesignator();
}
