package com.ibm.etools.mapping.emf;

import java.util.List;
import java.util.Set;

import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Provides the derived types of XSD types.
 */
public interface IDerivedTypeProvider {
	
	/**
	 * Indicates if the given XSD type has derived types.
	 * @param xsd - may not be <code>null</code>
	 * @return <code>true</code> if derived types were found
	 */
	public boolean hasDerivedType(XSDTypeDefinition xsd);

	/**
	 * Obtains the collection of derived types for the given XSD type.
	 * @param xsd
	 * @return List of derived types
	 */
	public List getDerivedTypes(XSDTypeDefinition xsd);
	
	/**
	 * Returns a Set, unlike getDerivedTypes, which returns a List.
	 */
	public Set getDerivedTypeHandles(XSDTypeDefinition xsd);
	
	/**
	 * @param xsd
	 * @param typeName
	 * @return <code>XSDTypeDefinition</code>
	 */
	public XSDTypeDefinition getQualifiedDerivedType(XSDTypeDefinition xsd, String typeName);
}
