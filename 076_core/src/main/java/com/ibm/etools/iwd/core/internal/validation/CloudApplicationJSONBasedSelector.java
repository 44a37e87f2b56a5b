package com.ibm.etools.iwd.core.internal.validation;

import java.util.List;
import java.util.Map;

/**
 * Picks the rules registered under the token of the JSON entity being validated; any other model
 * has no rules.
 */
public class CloudApplicationJSONBasedSelector implements ISelector {

	public List<IValidationRule> select(Map<String, List<IValidationRule>> mappings, Object model) {
		if (model instanceof JSONObjectWrapper) {
			String token = ((JSONObjectWrapper) model).getToken();
			return token == null ? null : mappings.get(token);
		}
		return null;
	}
}
