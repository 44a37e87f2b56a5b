package com.ibm.etools.iwd.core.internal.validation;

import java.util.List;
import java.util.Map;

/**
 * Picks, from the rules mapped by token, those that apply to a model.
 */
public interface ISelector {

	/** The rules for the model's token; null when none is mapped. */
	List<IValidationRule> select(Map<String, List<IValidationRule>> mappings, Object model);
}
