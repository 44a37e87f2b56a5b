/*
 * Resolves the button template variable by generating a command button from another template. A
 * variable typed submit or delete is emitted only when the code-gen model asks for that button,
 * and then its label flag and action are set on the shared BaseVariableResolver. The nested
 * template is resolved with that same BaseVariableResolver, so its own variables, such as the
 * action attribute, see these settings. A finally block resets every flag and the action, so no
 * setting leaks into later variables, even on an early return or an exception.
 */
package com.ibm.etools.jsf.internal.databind.templates.resolvers;

import com.ibm.etools.jsf.internal.databind.templates.DataTemplateResolver;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateVariable;

public class ButtonResolver extends CommonTemplateVariableResolver {

	private BaseVariableResolver baseResolver = null;

	public ButtonResolver(final BaseVariableResolver resolver) {
		super("button", Messages.Databind_Variable_ButtonDesc); //$NON-NLS-1$
		baseResolver = resolver;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.library.common.templates.
	 * CommonTemplateVariableResolver#resolve(com.ibm.etools.webtools.library
	 * .common.templates .eclipse.CommonTemplateVariable,
	 * com.ibm.etools.webtools
	 * .library.common.templates.eclipse.CommonTemplateContext)
	 */
	public void resolve(CommonTemplateVariable variable,
			CommonTemplateContext context) {
		// The finally block also runs on the early returns below, so a skipped button still leaves
		// the shared flags and action cleared.
		try {
			String buttonType = variable.getType();
	
			if (buttonType != null) {
				if (buttonType.equals("submit")) { //$NON-NLS-1$
					// A submit button that the model does not request resolves to an empty string
					// instead of leaving the variable unresolved.
					if (!baseResolver.getCodeGenModel().isCreateSubmitButton()) {
						generateEmptyString(variable);
						return;
					}
	
					baseResolver.setUseSubmitLabel(true);
					baseResolver.setAction(baseResolver.getCodeGenModel()
							.getSubmitButtonAction());
				} else if (buttonType.equals("delete")) { //$NON-NLS-1$
					if (!baseResolver.getCodeGenModel().isCreateDeleteButton()) {
						generateEmptyString(variable);
						return;
					}
	
					baseResolver.setUseDeleteLabel(true);
					baseResolver.setAction(baseResolver.getCodeGenModel()
							.getDeleteButtonAction());
				}
				// Any non-null type sets the default label flag, including types other than submit
				// and delete, which get no action or specific label.
				baseResolver.setUseDefaultButtonLabel(true);
			}
	
			// The control template depends on whether the project of the page in the current edit
			// domain uses the IBM tag set.
			boolean useHx = JsfTagModeUtil
					.isUsingIbmTags(JsfProjectUtil
							.getProjectForPage(EditDomainUtil
									.getEditDomain().getModel()
									.getDocument()));
	
			String controlId = null;
			if (useHx) {
				controlId = "jsf.method.commandExButton"; //$NON-NLS-1$
			} else {
				controlId = "jsf.base.method.commandButton"; //$NON-NLS-1$
			}
	
			// Passing the shared resolver through makes the flags and action set above visible to
			// the nested template's variables.
			DataTemplateResolver templateResolver = new DataTemplateResolver(baseResolver);
			String result = templateResolver.resolveTemplateById(controlId);
			// When the nested template yields null the variable is left unresolved.
			if (result != null) {
				variable.setValue(result);
				variable.setResolved(true);
			}
		} finally {
			// Unset button creation preferences
			baseResolver.setUseDeleteLabel(false);
			baseResolver.setUseSubmitLabel(false);
			baseResolver.setUseDefaultButtonLabel(false);
			baseResolver.setAction(null);
		}
	}

	private void generateEmptyString(CommonTemplateVariable variable) {
		variable.setValue(""); //$NON-NLS-1$
		variable.setResolved(true);
	}
}
