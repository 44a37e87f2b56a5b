/*
 * A workbench action that runs HTML validation on the model of the active HTML edit domain, and
 * does nothing when no domain or model is active; update enables it whenever a domain exists.
 */
package com.ibm.etools.webedit.editor.actions;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.validate.HTMLValidationProcessor;

import org.eclipse.jface.action.Action;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Validates the active model
 */
public class ValidateAction extends Action implements UpdateAction {
	/**
	 * The id argument is not used; only the name becomes the action text.
	 */
	public ValidateAction(String id, String name) {
		super(name);
	}
	public void run() {
		
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null) {
			return;
		}
		IDOMModel model = domain.getActiveModel();
		if (model == null)
			return;
		
		new HTMLValidationProcessor().validate(model);
	}
	public void update() {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		// Enablement checks only for a domain, so run must still guard against a null model.
		setEnabled(domain != null);
	}
}
