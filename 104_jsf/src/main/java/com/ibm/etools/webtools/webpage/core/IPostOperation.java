package com.ibm.etools.webtools.webpage.core;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * A step the web page wizard runs after the page is created (only the
 * members its implementors have).
 */
public interface IPostOperation {
	/** Whether this step applies to the page described by the wizard's model. */
	boolean shouldRun(IDataModel model);

	/** Runs the step; returns whether it succeeded. */
	boolean execute(IDataModel model);
}
