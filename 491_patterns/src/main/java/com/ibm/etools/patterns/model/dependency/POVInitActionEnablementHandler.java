/*
 * Sets an adapter's initial enabled state and acts only on POVEditorInitEvent. With no conditions,
 * it applies the default value when that is "true" or "false" in any case. Otherwise it evaluates
 * each stored value expression as an XPath boolean and enables the adapter from the result.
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

public class POVInitActionEnablementHandler extends POVAbstractActionHandler {

	private static final String TRUE = "true";
	private static final String FALSE = "false";

	public POVInitActionEnablementHandler() {
		super();
	}

	@Override
	public void handleEvent(final IPOVEditorAdapter adapter,
			final IPOVEditorEvent event) {
		if (!(event instanceof POVEditorInitEvent)) {
			return;
		}
		if ((this.conditionsMap == null)
				|| (this.conditionsMap.size() == 0)) {
			// no conditions to handle
			// use the default value if it is a valid boolean value
			if (this.defaultValue != null) {
				// Any other default, such as "yes" or null, leaves the enabled state untouched,
				// whereas new Boolean alone would read it as false.
				if (this.defaultValue.equalsIgnoreCase(TRUE)
						|| this.defaultValue.equalsIgnoreCase(FALSE)) {
					adapter.enable(new Boolean(this.defaultValue)
							.booleanValue());
				}
			}
			return;
		}
		// The map's values, not its keys, are evaluated, so the second argument given to
		// addValueExp is the expression that counts and the first is not tested.
		Collection<String> keySet = this.conditionsMap.values();
		for (String condition : keySet) {
			PatternXPathEvaluator evaluator = PatternXPathManager
					.getPatternXPathManager().createPatternXPathEvaluator();
			evaluator.setPatternExpressionProvider(this.provider);
			evaluator.setInstanceData(
					POVXPathExpression.EXPRESSION_EVALUATOR_KEY,
					this.providerArgument);
			try {
				boolean evaluateBoolean = evaluator.evaluateBoolean(condition);
				adapter.enable(new Boolean(evaluateBoolean).booleanValue());

			} catch (XPathExpressionException e) {
				// Failures are logged and the next expression still runs; with several
				// expressions, the last in HashMap order decides.
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE,
						e.getMessage());
			} catch (ParserConfigurationException e) {
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE,
						e.getMessage());
			}

		}
	}
}
