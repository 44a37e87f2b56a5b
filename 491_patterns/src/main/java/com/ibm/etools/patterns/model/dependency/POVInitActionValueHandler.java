/*
 * Fills in an adapter's initial value and reacts only to POVEditorInitEvent. With no conditions,
 * it sets the default value when one exists. Otherwise each stored value expression is evaluated
 * by a fresh evaluator bound to the provider and its argument, and the string result becomes the
 * value.
 */
package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.model.edit.event.POVEditorInitEvent;
import com.ibm.etools.patterns.xpath.PatternXPathEvaluator;
import com.ibm.etools.patterns.xpath.PatternXPathManager;

import java.util.Collection;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

public class POVInitActionValueHandler extends POVAbstractActionHandler {

	public POVInitActionValueHandler() {
		super();
	}

	@Override
	public void handleEvent(final IPOVEditorAdapter adapter,
			final IPOVEditorEvent event) {
		if (!(event instanceof POVEditorInitEvent)) {
			return;
		}
		// A null default with no conditions leaves the current value untouched rather than
		// clearing it.
		if ((this.conditionsMap == null)
				|| (this.conditionsMap.size() == 0)) {
			// no conditions to handle
			// use the default value if there is one
			if (this.defaultValue != null) {
				adapter.setValue(this.defaultValue);
			}
			return;
		}
		// Only the map's values are evaluated; the condition keys given to addValueExp are never
		// tested. With several entries, the last in HashMap order sets the value.
		Collection<String> keySet = this.conditionsMap.values();
		for (String condition : keySet) {
			PatternXPathEvaluator evaluator = PatternXPathManager
					.getPatternXPathManager().createPatternXPathEvaluator();
			evaluator.setPatternExpressionProvider(this.provider);
			evaluator.setInstanceData(
					POVXPathExpression.EXPRESSION_EVALUATOR_KEY,
					this.providerArgument);
			try {
				adapter.setValue(evaluator.evaluate(condition));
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
