package com.ibm.etools.webedit.common.page;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * The preparation for a new save as action.
 */
public interface SaveAsPreparation extends SavePreparation {

	/**
	 * Configure the new SaveConfiguration for the given model.
	 */
	public void configureDefaultSave(IStructuredModel model, SaveConfiguration config) throws SaveCanceledException;

}
