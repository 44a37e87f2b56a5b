package com.ibm.etools.webedit.editor.actions;

import org.eclipse.wst.sse.ui.internal.actions.ActionContributor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Supplies the source-page action contributor the Page Designer uses for the models it accepts.
 */
@SuppressWarnings("restriction")
public interface IPageDesignerSourceActionContributor {
	/** A new action contributor for the source page. */
	ActionContributor getActionContributor();

	/** Whether this contributor serves the model. */
	boolean isValid(IDOMModel model);
}
