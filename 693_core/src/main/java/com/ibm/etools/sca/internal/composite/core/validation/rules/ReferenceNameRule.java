/*
 * Checks reference names against the references reflected from the component's implementation. It
 * supplies the name map and the message to AbstractComponentContractRule. MultiplicityRule and
 * TargetWiredRule fetch this rule by its ID and read the matched ComponentReference from
 * getReflectedObject.
 */
package com.ibm.etools.sca.internal.composite.core.validation.rules;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.IValidationRule;
import com.ibm.etools.sca.internal.core.validation.rules.AbstractComponentContractRule;
import com.ibm.etools.sca.internal.core.validation.rules.ValidationUtils;

import java.util.Map;

public class ReferenceNameRule extends AbstractComponentContractRule<ComponentReference> {

	public ReferenceNameRule() {
		super("com.ibm.etools.sca.core.ReferenceNameRule"); //$NON-NLS-1$
	}

	public String getDescription() {
		return Messages.DESC_REFERENCE_NAME_RULE;
	}

	/**
	 * Reflected references keyed by name, as supplied by ValidationUtils.
	 */
	protected Map<String, ComponentReference> getMap(IValidationContext context) {
		return ValidationUtils.getReflectedComponentReferences(context);
	}

	/**
	 * Binds the unmatched reference name into the reference-name message.
	 */
	protected String getMessage(String name) {
		return Messages.bind(Messages.MSG_REFERENCE_NAME_RULE, name);
	}

	public IValidationRule newInstance() {
		return new ReferenceNameRule();
	}
}
