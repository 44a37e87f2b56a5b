package com.ibm.etools.mft.builder.xsi.xsdwalker;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * An interface to be implemented by classes that are notified of the XSD
 * components encountered by a walker or visitor.
 * 
 */
public interface IXSDModelHandler {

	/**
	 * Walkers call these methods once per child component found; an implementation that wants
	 * deeper traversal calls back into a walker from inside the handler method.
	 */
	String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	/**
	 * Handles the instance of XSDAttributeUse.
	 * 
	 * @param use
	 *            The use.
	 */
	public void handleAttributeUse(final XSDAttributeUse use);

	/**
	 * Handles the instance of XSDAttributeGroupDefinition.
	 * 
	 * @param definition
	 *            The definition.
	 */
	public void handleAttributeGroupDefinition(
			final XSDAttributeGroupDefinition definition);

	/**
	 * Handles the instance of XSDAttributeDeclaration.
	 * 
	 * @param declaration
	 *            The declaration.
	 */
	public void handleAttributeDeclaration(
			final XSDAttributeDeclaration declaration);

	/**
	 * Handles the instance of XSDWildcard, when it is the content of an
	 * XSDAttributeGroupDefinition or an XSDComplexTypeDefinition
	 * 
	 * @param wildcard
	 *            The wildcard.
	 */
	public void handleAttributeWildcard(final XSDWildcard wildcard);

	/**
	 * Handles the instance of XSDModelGroupDefinition.
	 * 
	 * @param definition
	 *            The definition.
	 */
	public void handleModelGroupDefinition(
			final XSDModelGroupDefinition definition);

	/**
	 * Handles the instance of XSDModelGroup.
	 * 
	 * @param group
	 *            The group.
	 */
	public void handleModelGroup(final XSDModelGroup group);

	/**
	 * Handles the instance of XSDParticle.
	 * 
	 * @param particle
	 *            The particle.
	 */
	public void handleParticle(final XSDParticle particle);

	/**
	 * Handles the instance of XSDElementDeclaration.
	 * 
	 * @param declaration
	 *            The declaration.
	 */
	public void handleElementDeclaration(final XSDElementDeclaration declaration);

	/**
	 * Handles the instance of XSDWildcard, when it is the content of an
	 * XSDParticle.
	 * 
	 * @param wildcard
	 *            The wildcard.
	 */
	public void handleElementWildcard(final XSDWildcard wildcard);

	/**
	 * Handles the instance of XSDIdentityConstraintDefinition.
	 * 
	 * @param definition
	 *            The definition.
	 */
	public void handleIdentityConstraintDefinition(
			final XSDIdentityConstraintDefinition definition);

	/**
	 * Handles the instance of XSDSimpleTypeDefinition.
	 * 
	 * @param definition
	 *            The definition.
	 */
	public void handleSimpleTypeDefinition(
			final XSDSimpleTypeDefinition definition);

	/**
	 * Handles the instance of XSDComplexTypeDefinition.
	 * 
	 * @param definition
	 *            The definition.
	 */
	public void handleComplexTypeDefinition(
			final XSDComplexTypeDefinition definition);
}
