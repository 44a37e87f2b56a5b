/*
 * Writes a value into an adapter from XPath conditions. For each stored condition, a new evaluator
 * is bound to the provider and its argument. If the condition is true, the paired expression's
 * string result is set; otherwise the default value is set, and that default may be null.
 */
package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.xpath.PatternXPathEvaluator;
import com.ibm.etools.patterns.xpath.PatternXPathManager;

import java.util.Set;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

public class POVActionHandlerValueSetter extends POVAbstractActionHandler {

	@Override
	public void handleEvent(final IPOVEditorAdapter adapter,
			final IPOVEditorEvent event) {
		Set<String> keySet = this.conditionsMap.keySet();
		for (String condition : keySet) {
			PatternXPathEvaluator evaluator = PatternXPathManager
					.getPatternXPathManager().createPatternXPathEvaluator();
			evaluator.setPatternExpressionProvider(this.provider);
			evaluator.setInstanceData(
					POVXPathExpression.EXPRESSION_EVALUATOR_KEY,
					this.providerArgument);
			try {
				boolean evaluateBoolean = evaluator.evaluateBoolean(condition);
				if (evaluateBoolean) {
					// Later conditions overwrite earlier ones, so the final value depends on
					// HashMap iteration order.
					adapter.setValue(evaluator.evaluate(this.conditionsMap
							.get(condition)));
				} else {
					adapter.setValue(this.defaultValue);
				}
			} catch (XPathExpressionException e) {
				// Evaluation failures are only logged; the adapter keeps whatever value an earlier
				// condition set.
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE,
						e.getMessage());
			} catch (ParserConfigurationException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE,
						e.getMessage());
			}
		}
	}

}
