/*
 * Supplies ElementGroupDFA instances for complex type definitions and model group definitions.
 * Each one is built once from the edit domain's namespace, substitution and derived type providers
 * and cached under the definition it was built from. Both lookups share one map, so repeated
 * requests for the same definition return the same instance.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.xsd.ElementGroupDFA;

import java.util.HashMap;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDModelGroupDefinition;

public class DFAProvider implements IDFAProvider {

	private final INamespaceProvider nsProvider;
	private final IElementSubstitutionProvider elementProvider;
	private final IDerivedTypeProvider typeProvider;
	/**
	 * Keyed by the definition object; entries are never removed, so each DFA lives as long as this
	 * provider.
	 */
	private final HashMap particle2DFA;

	/**
	 * Constructor
	 */
	DFAProvider(EditDomain domain) {
		this.nsProvider = domain.getNamespaceProvider();
		this.elementProvider = domain.getSubstitutionProvider();
		this.typeProvider = domain.getDerivedTypeProvider();
		this.particle2DFA = new HashMap();
	}

	/*
	 * @see IDFAProvider#getElementGroupDFA(XSDComplexTypeDefinition)
	 */
	public ElementGroupDFA getElementGroupDFA(XSDComplexTypeDefinition complex) {
		if (this.particle2DFA.containsKey(complex)) {
			return (ElementGroupDFA) this.particle2DFA.get(complex);
		}

		// Uses the providers read from the domain in the constructor, not ones fetched again at
		// this point.
		ElementGroupDFA dfa = new ElementGroupDFA(this.nsProvider, this.elementProvider, this.typeProvider, complex);
		this.particle2DFA.put(complex, dfa);
		return dfa;
	}

	/*
	 * @see IDFAProvider#getElementGroupDFA(XSDModelGroupDefinition)
	 */
	public ElementGroupDFA getElementGroupDFA(XSDModelGroupDefinition xsdModelGroupDefinition) {
		if (this.particle2DFA.containsKey(xsdModelGroupDefinition)) {
			return (ElementGroupDFA) this.particle2DFA.get(xsdModelGroupDefinition);
		}

		ElementGroupDFA dfa = new ElementGroupDFA(this.nsProvider, this.elementProvider, this.typeProvider, xsdModelGroupDefinition);
		this.particle2DFA.put(xsdModelGroupDefinition, dfa);
		return dfa;
	}

}
