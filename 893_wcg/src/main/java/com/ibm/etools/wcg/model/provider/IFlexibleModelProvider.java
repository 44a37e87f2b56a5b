package com.ibm.etools.wcg.model.provider;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.model.IModelProvider;

/**
 * A model provider for xJCL files that can hold several model files per project, each found by its
 * project relative path.
 */
public interface IFlexibleModelProvider extends IModelProvider {

	/**
	 * Runs the runnable as an edit of the model at modelPath and saves the result. With forceSave the
	 * save is run in a workspace runnable and forced.
	 */
	void modify(Runnable runnable, IPath modelPath, boolean forceSave);
}
