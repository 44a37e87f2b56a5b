// Stand-in: the mapping engine's validation options com.ibm.msl.mapping.validators.ValidationOptions (not in any registry).
package com.ibm.msl.mapping.validators;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EValidator;

/**
 * How a map is validated: the provider that words the problems found and whether the validation goes deep (into the
 * objects the map's inputs and outputs designate).
 */
public class ValidationOptions {

	private final EValidator.SubstitutionLabelProvider messageProvider;
	private boolean performDeepValidation = true;

	public ValidationOptions(EValidator.SubstitutionLabelProvider messageProvider) {
		this.messageProvider = messageProvider;
	}

	public void setIsPerformDeepValidation(boolean deep) {
		this.performDeepValidation = deep;
	}

	public boolean isPerformDeepValidation() {
		return performDeepValidation;
	}

	/** The context handed to the validators: the message provider under its EMF key. */
	public Map<Object, Object> getContext() {
		Map<Object, Object> context = new HashMap<Object, Object>();
		if (messageProvider != null) {
			context.put(EValidator.SubstitutionLabelProvider.class, messageProvider);
		}
		return context;
	}
}
