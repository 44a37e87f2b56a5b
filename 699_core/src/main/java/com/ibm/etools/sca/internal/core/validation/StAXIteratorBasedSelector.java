package com.ibm.etools.sca.internal.core.validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;

/**
 * Selects rules for the StAX events of a document: a start element's rules are those registered
 * under its local name, followed by those under the head of an extension element's name (the part
 * before the first dot: "binding" for "binding.ws"); an end element's are those under the name
 * preceded by "/". Other models are selected by their class name.
 */
public class StAXIteratorBasedSelector implements ISelector {

	public List<IValidationRule> select(Map<String, List<IValidationRule>> mappings, Object model) {
		String token;
		if (model instanceof StartElement)
			token = ((StartElement) model).getName().getLocalPart();
		else if (model instanceof EndElement)
			token = "/" + ((EndElement) model).getName().getLocalPart(); //$NON-NLS-1$
		else
			token = model == null ? null : model.getClass().getName();
		if (token == null)
			return null;
		List<IValidationRule> rules = mappings.get(token);
		int dot = token.indexOf('.');
		if (dot <= 0)
			return rules;
		List<IValidationRule> headRules = mappings.get(token.substring(0, dot));
		if (headRules == null)
			return rules;
		if (rules == null)
			return headRules;
		List<IValidationRule> all = new ArrayList<IValidationRule>(rules);
		all.addAll(headRules);
		return all;
	}
}
