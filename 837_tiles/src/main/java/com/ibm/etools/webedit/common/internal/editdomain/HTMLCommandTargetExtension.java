package com.ibm.etools.webedit.common.internal.editdomain;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * A command target (the web page editor) that decides itself whether a model may be changed now
 * (validate-edit of read-only files, a model being reloaded...), instead of the commands' plain
 * validate-edit check.
 */
public interface HTMLCommandTargetExtension {
	boolean validateModelState(IStructuredModel model);
}
