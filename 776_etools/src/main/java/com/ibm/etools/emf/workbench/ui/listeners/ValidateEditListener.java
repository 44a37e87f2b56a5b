package com.ibm.etools.emf.workbench.ui.listeners;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidator;

/**
 * The validate-edit check of an editor: it lets the editor's resource state validator check out read-only
 * files and ask about files changed on disk, prompting in the editor part's shell (the presenter of
 * org.eclipse.jst.j2ee's ValidateEditListener), and answers the editor's sections through
 * {@link IValidateEditListener#validateState()}.
 */
public class ValidateEditListener extends org.eclipse.jst.j2ee.internal.listeners.ValidateEditListener implements
		IValidateEditListener {

	public ValidateEditListener(IWorkbenchPart part, ResourceStateValidator validator) {
		super(part, validator);
	}
}
