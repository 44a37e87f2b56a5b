// Stand-in for IBM's pattern framework for UML2 models (com.ibm.xtools.patterns.framework.uml2), the
// maker's library: a pattern over UML elements and its parameters.
package com.ibm.xtools.patterns.framework.uml2;

import com.ibm.xtools.patterns.framework.PatternIdentity;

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

	/** The parameter of that id, or null. */
	public AbstractPatternParameter getParameter(String id) {
		for (AbstractPatternParameter p : parameters)
			if (p.getIdentity().getId().equals(id))
				return p;
		return null;
	}
}
