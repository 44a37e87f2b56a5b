/*
 * Resolves an XPath parameter name to a value for pattern expressions. It reads the
 * PatternUIInstance stored in the evaluator under POVXPathExpression.EXPRESSION_EVALUATOR_KEY and
 * scans that instance's adapters. It returns the string form of the value of the first adapter
 * whose name matches and whose value is non-null.
 */
package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.model.base.PatternUIInstance;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.xpath.PatternExpressionProvider;
import com.ibm.etools.patterns.xpath.PatternXPathEvaluator;

import java.util.Iterator;

import org.w3c.dom.Document;

public class ActionExpressionProvider implements PatternExpressionProvider {

	public String getParameterValue(final PatternXPathEvaluator evaluator,
			final String parameterName) {
		PatternUIInstance pui = (PatternUIInstance) evaluator
				.getInstanceData(POVXPathExpression.EXPRESSION_EVALUATOR_KEY);
		if (pui != null) {
			for (Iterator iterator = pui.getAdapters().iterator(); iterator
					.hasNext();) {
				IPOVEditorAdapter adapter = (IPOVEditorAdapter) iterator.next();
				// A matching adapter with a null value is skipped, so a later adapter with the
				// same name can still supply the value.
				if (adapter.getName().equals(parameterName)) {
					if (adapter.getValue() != null) {
						if (adapter.getValue() instanceof Document) {
							return adapter.getValue().toString();
						} else {
							return adapter.getValue().toString();
						}
					}
				}
			}
		}
		// Reached when no instance data is registered or no matching adapter has a value.
		return null;

	}

}
