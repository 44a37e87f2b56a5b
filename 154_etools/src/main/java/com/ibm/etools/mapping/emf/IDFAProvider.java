package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.xsd.ElementGroupDFA;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDModelGroupDefinition;

/**
 * Gives the automaton (DFA) of the allowed element sequence of a complex type or model group, as
 * an edit domain sees the schemas (its namespaces, substitution groups and derived types).
 */
public interface IDFAProvider {
	ElementGroupDFA getElementGroupDFA(XSDComplexTypeDefinition complex);

	ElementGroupDFA getElementGroupDFA(XSDModelGroupDefinition modelGroup);
}
