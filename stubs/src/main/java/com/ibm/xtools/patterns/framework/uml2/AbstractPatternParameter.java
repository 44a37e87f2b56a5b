// Stand-in for the maker's pattern framework for UML2 models (com.ibm.xtools.patterns.framework.uml2), the
// maker's library: a parameter of a pattern, which expands the pattern when a value is bound to it
// and undoes that when the value is removed.
package com.ibm.xtools.patterns.framework.uml2;

import com.ibm.xtools.patterns.framework.PatternInstance;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;

public abstract class AbstractPatternParameter {
	private final PatternParameterIdentity identity;

	protected AbstractPatternParameter(AbstractPatternDefinition owner, PatternParameterIdentity identity) {
		this.identity = identity;
		owner.addParameter(this);
	}

	public PatternParameterIdentity getIdentity() {
		return identity;
	}

	/** The value bound to this parameter in the pattern instance, or null. */
	public Object getValue(Object owningInstance) {
		return owningInstance instanceof PatternInstance ? ((PatternInstance) owningInstance).getValue(identity.getId()) : null;
	}

	public abstract boolean expand(PatternParameterValue value);

	public abstract boolean expand(PatternParameterValue.Removed value);
}
