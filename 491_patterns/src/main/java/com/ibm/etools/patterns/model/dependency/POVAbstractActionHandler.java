/*
 * Holds the configuration shared by the action handlers: a type, a map from condition expression
 * to value expression, a default value, and the expression provider plus the argument handed to
 * each evaluator as instance data. Both handleEvent methods do nothing here, so a subclass
 * overrides only the event kinds it reacts to.
 */
package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.IPOVSection;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.model.edit.event.POVSectionChangeEvent;
import com.ibm.etools.patterns.xpath.PatternExpressionProvider;

import java.util.HashMap;

public abstract class POVAbstractActionHandler implements IPOVActionHandler {

	protected String actionType;

	/**
	 * Created lazily by addValueExp, so it stays null until the first expression is added; the
	 * Enabler, ValueSetter and Visibility handlers read it without a null check and need that call
	 * first.
	 */
	protected HashMap<String, String> conditionsMap;

	protected PatternExpressionProvider provider;

	protected String defaultValue;

	protected Object providerArgument;

	public String getDefaultValue() {
		return defaultValue;
	}

	public void addValueExp(String condition, String valueXPathExpression) {
		if (conditionsMap == null) {
			conditionsMap = new HashMap<String, String>();
		}
		// Adding a condition that is already present replaces its earlier value expression,
		// because HashMap keys are unique.
		conditionsMap.put(condition, valueXPathExpression);
	}

	public String getType() {
		return actionType;
	}

	public void setType(String type) {
		this.actionType = type;
	}

	public void setDefaultValue(String arg) {
		this.defaultValue = arg;
	}

	public void setPatternExpressionProvider(PatternExpressionProvider provider) {
		this.provider = provider;
	}

	public PatternExpressionProvider getPatternExpressionProvider() {
		return provider;
	}

	public void setExpressionProviderArgument(Object providerArgument) {
		this.providerArgument = providerArgument;
	}

	public void handleEvent(IPOVEditorAdapter adapter, IPOVEditorEvent event) {
	};

	public void handleEvent(IPOVSection section, POVSectionChangeEvent secEvent) {
	};

}
