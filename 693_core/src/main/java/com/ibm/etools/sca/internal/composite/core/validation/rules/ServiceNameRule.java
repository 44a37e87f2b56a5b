/*
 * Checks service names against the services reflected from the component's implementation. It
 * provides the name-keyed map and the message text to AbstractComponentContractRule.
 */
package com.ibm.etools.sca.internal.composite.core.validation.rules;

import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.IValidationRule;
import com.ibm.etools.sca.internal.core.validation.rules.AbstractComponentContractRule;
import com.ibm.etools.sca.internal.core.validation.rules.ValidationUtils;

import java.util.Map;

public class ServiceNameRule extends
		AbstractComponentContractRule<ComponentService> {
	public ServiceNameRule() {
		super("com.ibm.etools.sca.core.ServiceNameRule"); //$NON-NLS-1$
	}

	public String getDescription() {
		return Messages.DESC_SERVICE_NAME_RULE;
	}

	/**
	 * Reflected services keyed by name, as supplied by ValidationUtils.
	 */
	protected Map<String, ComponentService> getMap(IValidationContext context) {
		return ValidationUtils.getReflectedComponentServices(context);
	}

	/**
	 * Binds the unmatched service name into the service-name message.
	 */
	protected String getMessage(String name) {
		return Messages.bind(Messages.MSG_SERVICE_NAME_RULE, name);
	}

	public IValidationRule newInstance() {
		return new ServiceNameRule();
	}

}
