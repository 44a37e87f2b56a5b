package com.ibm.etools.webedit.common.internal.editdomain;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * An editor that decides itself whether one of its models may be changed now (e.g. after a
 * validate-edit of its file); the CSS action manager asks it before editing.
 */
public interface IStructuredModelStateValidator {
	boolean validateModelState(IStructuredModel model);
}
