package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDisallowedSubstitutions;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDProhibitedSubstitutions;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class holds helper methods for element declarations. An XSD element declaration represents the
 * <code>&lt;xsd:element&gt;</code> XSD construct.
 */
public class ElementDeclarationHelper extends ParticleHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static ElementDeclarationHelper fInstance;

	/**
	 * Constructor. Clients should use {@link #getInstance()}.
	 */
	protected ElementDeclarationHelper() {
	}

	/**
	 * Get the single instance of this helper.
	 * 
	 * 
	 * @return {@link ElementDeclarationHelper}
	 */
	public static ElementDeclarationHelper getInstance() {
		// The instance is created lazily on first use and there is no synchronization, so two
		// threads calling this for the first time at the same moment may each build their own
		// helper.
		if (fInstance == null) {
			fInstance = new ElementDeclarationHelper();
		}

		return fInstance;
	}

	/**
	 * <p>
	 * In a sense, this duplicates the XSDElementDeclaration.getStringBlock() method. However, when "block" is not
	 * specified on the element, this method returns the block default schema value instead.
	 * </p>
	 * <p>
	 * Note: If the resulting "block" has ben decoded correctly, it will be one or a space delimited combination of the
	 * following: <b>"restriction", "extension", "substitution", "#all"</b>. If a value other than one of these is
	 * returned, then this indicates a decoding problem.
	 * </p>
	 * 
	 * 
	 * @param element
	 *            The element to check. If the element is a reference, then an empty string will be returned.
	 * @return The block string, never null.
	 */
	public String getStringBlock(XSDElementDeclaration element) {

		// The default comes from the original schema version, so a block default set only on a
		// redefined or copied schema is not the one used here.
		XSDSchema schema = element.getSchema().getOriginalVersion();
		String block = ""; //$NON-NLS-1$

		// An element reference is neither local nor global, so it keeps the empty block and the
		// method returns "".
		if (isLocalElement(element) || isGlobalElement(element)) {

			// An empty block list means the element has no block attribute of its own, which is
			// why the schema's blockDefault is used in that case.
			if (!element.getBlock().isEmpty()) {
				block = element.getStringBlock();
			} else {
				block = schema.getStringBlockDefault();
			}
		}

		// The schema default can be null when blockDefault is absent, so null is turned into "" to
		// keep the never-null promise.
		return block != null ? block : ""; //$NON-NLS-1$
	}

	/**
	 * <p>
	 * In a sense, this duplicates the XSDElementDeclaration.getStringLexicalFinal() method. However, when "final" is
	 * not specified on the element, this method returns the final default schema value instead.
	 * </p>
	 * <p>
	 * Note: If the resulting "final" has ben decoded correctly, it will be one or a space delimited combination of the
	 * following: <b>"restriction", "extension", "#all"</b>. If a value other than one of these is returned, then this
	 * indicates a decoding problem.
	 * </p>
	 * 
	 * 
	 * @param element
	 *            The element to check.
	 * @return The "final" string, never null. If the given element is not global, then an empty string is returned.
	 */
	public String getStringLexicalFinal(XSDElementDeclaration element) {

		XSDSchema schema = element.getSchema().getOriginalVersion();
		String lexicalFinal = ""; //$NON-NLS-1$

		// Only global elements can carry final, so local elements and references both get "".
		if (isGlobalElement(element)) {

			if (!element.getLexicalFinal().isEmpty()) {
				lexicalFinal = element.getStringLexicalFinal();
			}

			else {
				lexicalFinal = schema.getStringFinalDefault();
			}
		}

		// The schema default can be null when finalDefault is absent; it is mapped to "" here as
		// well.
		return lexicalFinal != null ? lexicalFinal : ""; //$NON-NLS-1$
	}

	/**
	 * This method returns a {@link java.util.HashSet HashSet} containing the lexical final possibilities that are in
	 * force for the domain element. The hashset will not contain null, but may contain zero valued (empty), one, or two
	 * elements. If the hashset is empty, then there is no lexical final limitation on extending or restricting the
	 * element. This also applies in the case of local element specifications, such that there are no lexical
	 * restrictions.
	 * 
	 * If there is one or two elements in the hashset, then there are extension and/or restriction lexical final
	 * restrictions. The elements in the set are the strings "restriction" and/or "extension".
	 * 
	 * 
	 * @param element
	 *            The element to check.
	 * @return The set containing in force restriction / extension final limitations, or an empty Set if nothing lexical
	 *         final is in force.
	 */
	public HashSet getLexicalFinalSet(XSDElementDeclaration element) {

		String lexicalFinal = this.getStringLexicalFinal(element);
		HashSet finalSet = new HashSet();

		// An empty string means no final limitation at all, so an empty set is returned straight
		// away.
		if (lexicalFinal.length() == 0) {
			return finalSet;
		}

		// The match is a substring test rather than a token test, so any token that contains
		// "restriction" also counts.
		if (lexicalFinal.indexOf("restriction") != -1) //$NON-NLS-1$
		{
			finalSet.add("restriction"); //$NON-NLS-1$
		}

		if (lexicalFinal.indexOf("extension") != -1) //$NON-NLS-1$
		{
			finalSet.add("extension"); //$NON-NLS-1$
		}

		// The "all" test also matches "#all", so the second condition adds nothing. For example,
		// "#all" gives the set {restriction, extension}.
		if (lexicalFinal.indexOf("all") != -1 || lexicalFinal.indexOf("#all") != -1) //$NON-NLS-2$ //$NON-NLS-1$
		{
			finalSet.add("restriction"); //$NON-NLS-1$
			finalSet.add("extension"); //$NON-NLS-1$
		}

		return finalSet;
	}

	/**
	 * This method returns a {@link java.util.HashSet HashSet} containing the blocks that are in force for the domain
	 * element. The hashset will not contain null, but may contain zero valued (empty), or non-empty values. If the
	 * hashset is empty, then there is no block limitations on extending or restricting the element.
	 * 
	 * If there is one or more elements in the hashset, then there are block limitations. The elements in the set are
	 * the strings "restriction", "extension" and/or "substitution".
	 * 
	 * 
	 * @param element
	 *            The element to check.
	 * @return The set containing in force block limitations, or an empty Set if nothing blocked is in force.
	 */
	public HashSet getBlockSet(XSDElementDeclaration element) {

		String block = this.getStringBlock(element);
		HashSet blockSet = new HashSet();

		// Element references and unset blocks both reach this point as "", so both give an empty
		// set.
		if (block.length() == 0) {
			return blockSet;
		}

		if (block.indexOf("restriction") != -1) //$NON-NLS-1$
		{
			blockSet.add("restriction"); //$NON-NLS-1$
		}

		if (block.indexOf("extension") != -1) //$NON-NLS-1$
		{
			blockSet.add("extension"); //$NON-NLS-1$
		}

		if (block.indexOf("substitution") != -1) //$NON-NLS-1$
		{
			blockSet.add("substitution"); //$NON-NLS-1$
		}

		// The "all" test also matches "#all". For example, "#all" gives {restriction, extension,
		// substitution}.
		if (block.indexOf("all") != -1 || block.indexOf("#all") != -1) //$NON-NLS-2$ //$NON-NLS-1$
		{
			blockSet.add("restriction"); //$NON-NLS-1$
			blockSet.add("extension"); //$NON-NLS-1$
			blockSet.add("substitution"); //$NON-NLS-1$
		}

		return blockSet;
	}

	/**
	 * This method converts a block string value to a List of XSDDisallowedSubstitutions constants.
	 * 
	 * 
	 * @param block
	 *            The block string value. Null is allowed.
	 * @return The list of XSDDisallowedSubstitutions constants. The list is empty if there are no tokens in the block.
	 *         The list does not contain nulls.
	 */
	public List getBlockAsList(String block) {

		List newBlock = new ArrayList();

		if (block != null) {

			StringTokenizer stringTokenizer = new StringTokenizer(block);

			while (stringTokenizer.hasMoreTokens()) {

				String token = stringTokenizer.nextToken();

				// The XSD literal is looked up by the name "all" and not by the lexical form
				// "#all", so the token is renamed before the lookup.
				if (token.equals("#all")) //$NON-NLS-1$
				{
					token = "all"; //$NON-NLS-1$
				}

				XSDDisallowedSubstitutions disallowedSub = XSDDisallowedSubstitutions.get(token);
				// A token with no matching literal is dropped silently. For example, "extension
				// bogus" gives a list that holds only EXTENSION.
				if (disallowedSub != null) {
					newBlock.add(disallowedSub);
				}
			}

			return newBlock;
		}

		else {
			return newBlock;
		}
	}

	/**
	 * This method converts a "final" string value to a List of XSDProhibitedSubstitutions constants.
	 * 
	 * 
	 * @param finalString
	 *            The final string value. Null is allowed.
	 * @return The list of XSDProhibitedSubstitutions constants. The list is empty if there are no tokens in the final
	 *         string The list does not contain nulls.
	 */
	public List getFinalAsList(String finalString) {

		List newFinal = new ArrayList();

		if (finalString != null) {

			StringTokenizer stringTokenizer = new StringTokenizer(finalString);

			while (stringTokenizer.hasMoreTokens()) {

				String token = stringTokenizer.nextToken();

				// "#all" is renamed to "all" so that the XSDProhibitedSubstitutions lookup can
				// find its literal.
				if (token.equals("#all")) //$NON-NLS-1$
				{
					token = "all"; //$NON-NLS-1$
				}

				XSDProhibitedSubstitutions prohibitedSub = XSDProhibitedSubstitutions.get(token);
				// An unknown token is skipped, so the list never contains null.
				if (prohibitedSub != null) {
					newFinal.add(prohibitedSub);
				}
			}

			return newFinal;
		}

		else {
			return newFinal;
		}
	}

	/**
	 * This method returns true if the given element is a repeating element in the model, false otherwise. The check
	 * tests is max occurs is greater than min occurs. Only local or element declaration refs
	 * (XSDElementDeclarationHelper.isLocalOrElementRef()) can be repeating. Global element declarations do not repeat.
	 * 
	 * 
	 * 
	 * @param element
	 *            The element must be elther local or a ref, otherwise the method returns false.
	 * 
	 * @return <i>true </i> if the element repeats, <i> false </i> otherwise.
	 */
	public boolean isRepeating(XSDElementDeclaration element) {

		// A global element always gives false, even if occurrence values were read for it.
		if (isLocalOrElementRef(element)) {

			// The test is min < max, so minOccurs=1 with maxOccurs=1 does not repeat, while 0..1
			// counts as repeating. Any special value that the max getter returns for unbounded
			// depends on ParticleHelper.
			if (this.getMinOccurs(element) < this.getMaxOccurs(element)) {
				return true;
			} else {
				return false;
			}
		}

		else {
			return false;
		}
	}

	/**
	 * This method returns one of the two elementFormDefault enumeration values, qualified or unqualified. The returned
	 * name is either:
	 * <ul>
	 * <li><i>qualified</i> for XSDForm.QUALIFIED_LITERAL</li>
	 * <li><i>unqualified</i> for XSDForm.UNQUALIFIED_LITERAL</li>
	 * </ul>
	 * If the given element declaration is global, then "qualified" is returned. If the schema has no targetNamespace,
	 * then "unqualified" is returned. Otherwise the element's own form is used if set, or else the schema's element
	 * form default.
	 * 
	 * 
	 * @param element
	 *            The element declaration.
	 * 
	 * @return The form specification "qualified" or "unqualified".
	 */
	public String getFormQualification(XSDElementDeclaration element) {

		// A global element is always qualified, so it returns before any form or namespace check.
		XSDSchema schema = element.getSchema(); // The Schema is always defined on an element.
		schema = schema.getOriginalVersion();
		String targetNamespace = schema.getTargetNamespace();

		// If the element is global, then return qualified.

		if (isGlobalElement(element)) {

			return "qualified"; //$NON-NLS-1$
		}

		// If the element is non-global, then form is needed to be checked to see if it is enabled or not.
		// Note that only non-global elements have form attributes.

		if (targetNamespace != null) {

			// An explicit form on the element takes precedence over the schema's
			// elementFormDefault.
			if (element.isSetForm()) {
				return element.getForm().getName();
			} else {
				return schema.getElementFormDefault().getName();
			}

		}

		return "unqualified"; //$NON-NLS-1$
	}

	/**
	 * Returns the model group that directly contains the particle of the given local element or element reference.
	 * 
	 * 
	 * @param element
	 *            The element declaration.
	 * 
	 * @return The parent model group, or null if the element is neither local nor a ref, or if its particle is not
	 *         contained in a model group.
	 */
	public XSDModelGroup getParentModelGroup(XSDElementDeclaration element) {

		if (isLocalOrElementRef(element)) {

			// isLocalOrElementRef has already checked that the container is an XSDParticle, so
			// this cast cannot fail.
			XSDParticle particle = (XSDParticle) element.getContainer();

			// A particle that is not inside a model group, such as the content particle of a
			// complex type, gives null.
			if (particle.getContainer() instanceof XSDModelGroup) {
				return (XSDModelGroup) particle.getContainer();
			}
		}

		return null;
	}

	/**
	 * Given an element declaration or reference, this method obtains the dependant (parent) complex type. If the
	 * element is neither local nor a reference, then null will be returned.
	 * 
	 * 
	 * @param element
	 *            The element declaration.
	 * 
	 * @return The parent complex type, or null if the element is neither local nor a reference.
	 * 
	 */
	public XSDComplexTypeDefinition getParentComplexType(XSDElementDeclaration element) {

		if (isLocalOrElementRef(element)) {

			return XSDHelper.getXSDGeneralUtil().getParentComplexType(element);
		}

		else {
			return null;
		}
	}

	/**
	 * Returns the <code>maxOccurs</code> value of the given element declaration.
	 * 
	 * 
	 * @param xsdElement
	 *            The element declaration.
	 * 
	 * @return The maximum number of times that the element should occur
	 */
	public int getMaxOccurs(XSDElementDeclaration xsdElement) {

		return internalGetMaxOccurs(xsdElement);
	}

	/**
	 * Returns the <code>minOccurs</code> value of the given element declaration.
	 * 
	 * 
	 * @param xsdElement
	 *            The element declaration.
	 * 
	 * @return The minimum number of times that the element should occur
	 */
	public int getMinOccurs(XSDElementDeclaration xsdElement) {

		return internalGetMinOccurs(xsdElement);
	}

	/**
	 * Returns the <code>maxOccurs</code> value of the given wild card.
	 * 
	 * 
	 * @param wildCardElement
	 *            The wild card element.
	 * 
	 * @return The maximum number of times that the element should occur
	 */
	public int getMaxOccurs(XSDWildcard wildCardElement) {

		return internalGetMaxOccurs(wildCardElement);
	}

	/**
	 * Returns the <code>minOccurs</code> value of the given wild card.
	 * 
	 * 
	 * @param wildCardElement
	 *            The wild card element.
	 * 
	 * @return The minimum number of times that the element should occur
	 */
	public int getMinOccurs(XSDWildcard wildCardElement) {

		return internalGetMinOccurs(wildCardElement);
	}

	/**
	 * 
	 * Determine if the element has an inline complex type specified anonymously on itself.
	 * 
	 * @param xsdElement
	 *            The element declaration.
	 * 
	 * @return <i>true </i> If the element has an anonymous complex type, <i> false </i> if it does not.
	 */
	public boolean hasAnonymousComplexType(XSDElementDeclaration xsdElement) {

		XSDTypeDefinition type = xsdElement.getAnonymousTypeDefinition();

		// The null check is redundant, since instanceof is already false for null.
		if (type != null && type instanceof XSDComplexTypeDefinition) {
			return true;
		}

		else {
			return false;
		}
	}

	/**
	 * 
	 * Determine if the element has an inline simple type specified anonymously on itself.
	 * 
	 * @param xsdElement
	 *            The element declaration.
	 * 
	 * @return <i>true </i> If the element has an anonymous simple type, <i> false </i> if it does not.
	 */
	public boolean hasAnonymousSimpleType(XSDElementDeclaration xsdElement) {

		XSDTypeDefinition type = xsdElement.getAnonymousTypeDefinition();

		if (type != null && type instanceof XSDSimpleTypeDefinition) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * Determine if the element has an inline type specified anonymously on itself.
	 * 
	 * @param xsdElement
	 *            The element declaration.
	 * 
	 * @return <i>true </i> If the element has an anonymous type, <i> false </i> if it does not.
	 */
	public boolean hasAnonymousType(XSDElementDeclaration xsdElement) {

		XSDTypeDefinition type = xsdElement.getAnonymousTypeDefinition();

		if (type != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * Determine if the type of the element, or of the element it references, is a built-in simple type.
	 * 
	 * @param xsdElement
	 *            The element declaration.
	 * 
	 * @return <i>true </i> If the resolved element has a built-in simple type, <i> false </i> if it does not.
	 */
	public boolean hasBuiltInSimpleType(XSDElementDeclaration xsdElement) {

		// A reference is resolved first, so the type that gets tested is the one on the referenced
		// global element.
		XSDElementDeclaration resolvedElement = xsdElement.getResolvedElementDeclaration();

		return XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(resolvedElement.getTypeDefinition());
	}

	/**
	 * This method returns weather or not the element declaration is an element reference. This is a legal thing only in
	 * local element declarations inside complex types or groups. Element declarations which are not reference are the
	 * so called "real" element declarations. If the element is globally declared, then this method will return false.
	 * 
	 * 
	 * @param xsdElement
	 *            The element declaration
	 * 
	 * @return Return true if it is and element reference, false otherwise.
	 */
	public boolean isElementRef(XSDElementDeclaration xsdElement) {

		return xsdElement.isElementDeclarationReference();
	}

	/**
	 * This method returns weather or not the element declaration is global. An element declaration is global if its
	 * container is a schema.
	 * 
	 * @param xsdElement
	 *            The element declaration. Null is allowed.
	 * 
	 * @return Return true if it is global, false otherwise.
	 */
	public boolean isGlobalElement(XSDElementDeclaration xsdElement) {

		if (xsdElement == null) {
			return false;
		}

		// This uses getContainer() rather than eContainer(); a global element is detected only
		// when that container is the schema itself.
		EObject ownerContainer = xsdElement.getContainer();

		return ownerContainer instanceof XSDSchema;
	}

	/**
	 * This method returns weather or not the element declaration is local. The check is that the container is a
	 * particle and that the element is not an element reference.
	 * 
	 * @param xsdElement
	 *            The element declaration. Null is allowed.
	 * 
	 * @return Return true if it is local, false otherwise.
	 */
	public boolean isLocalElement(XSDElementDeclaration xsdElement) {

		// A reference also sits in a particle, so it has to be excluded here to tell a local
		// element apart from a ref.
		if (xsdElement != null && xsdElement.getContainer() instanceof XSDParticle
				&& this.isElementRef(xsdElement) == false) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method returns weather or not the element declaration is either local or an element <i>ref </i>. is true if
	 * the container of the element is a XSDParticle, <i>false </i> otherwise. An element ref only occurs inside an
	 * XSDParticle. If the element is a globally defined element, then this method will return false.
	 * 
	 * @param element
	 *            The element declaration. Null is allowed.
	 * 
	 * @return <i>true </i> if the element is local or a ref, <i>false </i> otherwise.
	 */
	public boolean isLocalOrElementRef(XSDElementDeclaration element) {

		// This is true for both local elements and references, because both sit directly inside an
		// XSDParticle.
		if (element != null && element.getContainer() instanceof XSDParticle) {
			return true;
		}

		return false;
	}

	/**
	 * Sets the <code>maxOccurs</code> value of the given element declaration.
	 * 
	 * 
	 * @param xsdElement
	 *            The element declaration.
	 * @param occurs
	 *            The occurs value to set.
	 */
	public void setMaxOccurs(XSDElementDeclaration xsdElement, int occurs) {

		internalSetMaxOccurs(xsdElement, occurs);
	}

	/**
	 * Sets the <code>minOccurs</code> value of the given element declaration.
	 * 
	 * 
	 * @param xsdElement
	 *            The element declaration.
	 * @param occurs
	 *            The occurs value to set.
	 */
	public void setMinOccurs(XSDElementDeclaration xsdElement, int occurs) {

		internalSetMinOccurs(xsdElement, occurs);
	}

}
