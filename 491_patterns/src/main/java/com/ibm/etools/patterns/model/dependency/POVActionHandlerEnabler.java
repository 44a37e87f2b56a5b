/*
 * Sets an adapter's enabled state from XPath conditions. Each stored condition gets a fresh
 * evaluator bound to the provider and its argument. When the condition holds, the paired
 * expression's result decides the state; otherwise the default value decides. A string enables
 * only if it equals "true" ignoring case, so "TRUE" enables while "1" or null disables.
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

/**
 * This action handler must be used on adapters that can be enabled or disabled.
 */
public class POVActionHandlerEnabler extends POVAbstractActionHandler {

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
					String evaluate = evaluator.evaluate(this.conditionsMap
							.get(condition));
					// Each condition overwrites the state set by the previous one, so with several
					// conditions the last in HashMap iteration order wins.
					adapter.enable(new Boolean(evaluate).booleanValue());
				} else {
					adapter.enable(new Boolean(this.defaultValue).booleanValue());
				}
			} catch (XPathExpressionException e) {
				// An XPath or parser failure is only logged; the loop continues and the adapter
				// keeps the state set by earlier conditions.
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE,
						e.getMessage());
			} catch (ParserConfigurationException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE,
						e.getMessage());
			}
		}
	}

}
