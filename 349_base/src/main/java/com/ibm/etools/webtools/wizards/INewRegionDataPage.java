package com.ibm.etools.webtools.wizards;

import org.eclipse.core.resources.IContainer;

/**
 * The page of a web region wizard that collects the region data and offers the code generation models
 * (by id, label and description, in the same order) to choose from.
 */
public interface INewRegionDataPage {

	String[] getModelIds();

	String[] getModelLabels();

	String[] getModelDescriptions();

	/** Makes the model of that id the current one (listeners hear of the change). */
	void selectModel(String modelId);

	/** The folder the region is generated into. */
	IContainer getCurrentContainer();

	void addCodeGenModelChangedListener(ICodeGenModelChangedListener listener);

	void removeCodeGenModelChangedListener(ICodeGenModelChangedListener listener);
}
