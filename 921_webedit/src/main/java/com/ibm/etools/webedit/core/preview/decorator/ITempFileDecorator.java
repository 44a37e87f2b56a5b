package com.ibm.etools.webedit.core.preview.decorator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Decorators for temp files
 * 
 *
 */

public interface ITempFileDecorator {
	/**
	 * Whether the Decorator can be applied to orgModel or not.
	 * @param orgModel
	 * @return
	 */
	public boolean canApply(IStructuredModel orgModel);

	/**
	 * Apply the decorator
	 * @param orgModel
	 * @param tempModel
	 * @param monitor
	 */
	public void apply(IStructuredModel orgModel,IStructuredModel tempModel,IProgressMonitor monitor);
}
