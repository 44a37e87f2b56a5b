/*
 * Callback interface with one method that receives an IStructuredModel to invalidate.
 */
package com.ibm.etools.webedit.common.preview;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public interface ValidTempFileChangeListener {

	public void notifyInvalidate(IStructuredModel structuredModel);
}
