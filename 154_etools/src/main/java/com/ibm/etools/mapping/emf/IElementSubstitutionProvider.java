package com.ibm.etools.mapping.emf;

import java.util.List;
import java.util.Set;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Provides the elements that substitute other elements.
 */
public interface IElementSubstitutionProvider {
	
	/**
	 * Indicates if the given XSD element has substitutions.
	 * @param xsd - may not be <code>null</code>
	 * @return <code>true</code> if substitutions were found
	 */
	public boolean hasSubstitutingElement(XSDElementDeclaration xsd);

	/**
	 * Obtains the collection of substitutions for the given XSD element.
	 * @param xsd
	 * @return List of substituting elements
	 */
	public List getSubstitutingElements(XSDElementDeclaration xsd);
	
	/**
	 * Returns a Set, unlike getSubstitutingElements, which returns a List.
	 */
	public Set getSubstitutingElementHandles(XSDElementDeclaration xsd);
}
