/*
 * Shows or hides a widget adapter or a whole section from XPath conditions, using the same scheme
 * in both handleEvent overloads. Each stored condition gets a fresh evaluator bound to the
 * provider and its argument. A true condition lets the paired expression's string result decide
 * visibility, and a false one falls back to the default value.
 */
package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.IPOVSection;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.model.edit.event.POVSectionChangeEvent;
import com.ibm.etools.patterns.xpath.PatternXPathEvaluator;
import com.ibm.etools.patterns.xpath.PatternXPathManager;

import java.util.Set;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

/**
 * This handler is used to hide and show widgets based on the event that
 * this action handler is subscribed.
 */
public class POVActionHandlerVisibility extends POVAbstractActionHandler {

	/**
	 * The result string means visible only when it equals "true" ignoring case. For example,
	 * "TRUE" shows the widget, while "yes", "1" or a null default hides it.
	 */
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
					// With several conditions each call overwrites the previous one, so the final
					// visibility comes from the last condition in HashMap iteration order.
					adapter.setVisible(new Boolean(evaluate).booleanValue());
				} else {
					adapter.setVisible(new Boolean(this.defaultValue)
							.booleanValue());
				}
			} catch (XPathExpressionException e) {
				// On an XPath or parser error the message is logged and the remaining conditions
				// are still evaluated.
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE,
						e.getMessage());
			} catch (ParserConfigurationException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE,
						e.getMessage());
			}
		}
	}

	/**
	 * Section events are handled exactly like adapter events, but the result is applied to the
	 * section's visibility; the contents of secEvent are never read.
	 */
	@Override
	public void handleEvent(final IPOVSection section,
			final POVSectionChangeEvent secEvent) {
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
					section.setVisible(new Boolean(evaluate).booleanValue());
				} else {
					section.setVisible(new Boolean(this.defaultValue)
							.booleanValue());
				}
			} catch (XPathExpressionException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE,
						e.getMessage());
			} catch (ParserConfigurationException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE,
						e.getMessage());
			}
		}

	}

}
