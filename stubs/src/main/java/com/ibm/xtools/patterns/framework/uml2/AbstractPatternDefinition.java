// Stand-in for the maker's pattern framework for UML2 models (com.ibm.xtools.patterns.framework.uml2), the
// maker's library: a pattern over UML elements and its parameters.
package com.ibm.xtools.patterns.framework.uml2;

import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternInstance;
import com.ibm.xtools.patterns.framework.PatternParameterValue;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPatternDefinition extends com.ibm.xtools.patterns.framework.AbstractPatternDefinition {
	private final List<AbstractPatternParameter> parameters = new ArrayList<AbstractPatternParameter>();

	protected AbstractPatternDefinition(PatternIdentity identity) {
		super(identity);
	}

	void addParameter(AbstractPatternParameter parameter) {
		parameters.add(parameter);
	}

	/**
	 * Binds the value to the parameter of that id in the instance and expands the pattern for it;
	 * false when the pattern has no such parameter or the expansion fails.
	 */
	public boolean bind(PatternInstance instance, String parameterId, Object value) {
		AbstractPatternParameter p = getParameter(parameterId);
		if (p == null)
			return false;
		instance.setValue(parameterId, value);
		return p.expand(new PatternParameterValue(instance, value));
	}

	/** Takes the parameter's value out of the instance and undoes its expansion. */
	public boolean unbind(PatternInstance instance, String parameterId) {
		AbstractPatternParameter p = getParameter(parameterId);
		if (p == null)
			return false;
		Object value = instance.getValue(parameterId);
		instance.setValue(parameterId, null);
		return p.expand(new PatternParameterValue.Removed(instance, value));
	}

	/** The parameter of that id, or null. */
	public AbstractPatternParameter getParameter(String id) {
		for (AbstractPatternParameter p : parameters)
			if (p.getIdentity().getId().equals(id))
				return p;
		return null;
	}
}
