package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexFinal;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDProhibitedSubstitutions;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

/**
 * Provides some useful behaviour for XSDComplexTypeDefinition.
 * 
 */
public class ComplexTypeDefinitionHelper extends ConcreteComponentHelper {
	/**
	 * Contains the internal copyright.
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static ComplexTypeDefinitionHelper fInstance = null;

	/**
	 * Protected to prevent instantiation of this class.
	 */
	protected ComplexTypeDefinitionHelper() {
		super();
	}

	/**
	 * Returns the singleton instance of this helper.
	 * 
	 * @return the singleton instance of this helper.
	 */
	public static ComplexTypeDefinitionHelper getInstance() {
		// The instance is created lazily on first call; the check and assignment are not
		// synchronized, so two threads calling at once can each build their own instance.
		if (fInstance == null)
			fInstance = new ComplexTypeDefinitionHelper();
		return fInstance;
	}

	/**
	 * Returns the base XSDComplexTypeDefinition of the extended type,
	 * otherwise, return null.
	 * 
	 * @param complexType
	 *            an XSDComplexTypeDefinition.
	 * @return a base XSDComplexTypeDefinition of the extended type.
	 */
	public XSDComplexTypeDefinition getBaseComplexTypeByExtension(XSDComplexTypeDefinition complexType) {
		if ((complexType != null) && (complexType.getBaseTypeDefinition() instanceof XSDComplexTypeDefinition)
				&& XSDDerivationMethod.EXTENSION_LITERAL.equals(complexType.getDerivationMethod())) {
			XSDComplexTypeDefinition baseType = (XSDComplexTypeDefinition) complexType.getBaseTypeDefinition();
			if (!XSDHelper.getSchemaHelper().isAnyType(baseType))
				return baseType;
		}
		return null;
	}

	/**
	 * Detects if the base type chain of the given type is circular.
	 * 
	 * @param type
	 *            an XSDTypeDefinition.
	 * @return a boolean to indicate if there is a circular base type
	 *         relationship.
	 */
	public boolean isCircular(XSDTypeDefinition type) {
		HashSet types = new HashSet();
		// The set stops the walk the first time a type repeats, so a chain that loops back on
		// itself ends the loop and falls through to return true.
		for (; ((type != null) && types.add(type)); type = type.getBaseType())
			if ((type.getBaseType() == null) || XSDHelper.getSchemaHelper().isAnyType(type))
				return false;
		return true;
	}

	/**
	 * Returns the final values defined on the given complex type as an HashSet.
	 * The HashSet will contain a subset of the following strings: {
	 * "restriction", "extension" }. "#all" and "all" will map to having all
	 * these items. If no final values are specified, or there are no valid
	 * values, the HashSet will be empty.
	 * 
	 * @param complexType
	 *            the XSDComplexTypeDefinition to be queried.
	 * @return the final values defined on the given complex type.
	 */
	public HashSet getLexicalFinalSet(XSDComplexTypeDefinition complexType) {
		String lexicalFinal = getStringLexicalFinal(complexType);
		HashSet finalSet = new HashSet();
		// An empty string, which is also what non-global types give, yields an empty set.
		if (lexicalFinal.length() == 0)
			return finalSet;
		// Matching is by substring, not by whole token, so the order of these checks does not
		// matter and duplicates collapse in the set.
		if (lexicalFinal.indexOf("restriction") != -1) //$NON-NLS-1$
			finalSet.add("restriction"); //$NON-NLS-1$
		if (lexicalFinal.indexOf("extension") != -1) //$NON-NLS-1$
			finalSet.add("extension"); //$NON-NLS-1$
		// Any token containing "all", including "#all", adds both values, so the set for "#all" is
		// {restriction, extension}.
		if ((lexicalFinal.indexOf("all") != -1) || (lexicalFinal.indexOf("#all") != -1)) { //$NON-NLS-1$ //$NON-NLS-2$
			finalSet.add("restriction"); //$NON-NLS-1$
			finalSet.add("extension"); //$NON-NLS-1$
		}
		return finalSet;
	}

	/**
	 * Returns the string value of block, if it is valid to the contained type.
	 * This method will use the block of the contained type. If it is not
	 * specified, this method will check the corresponding schema block default.
	 * <p>
	 * NOTE: If the complex type is not global, or no block value is found, this
	 * method will return an empty String ("").
	 * </p>
	 * 
	 * @param complexType
	 *            an XSD complex type.
	 * @return a string indicating the block value.
	 */
	public String getStringBlock(XSDComplexTypeDefinition complexType) {
		// The schema lookup happens before the global check, so a type with no schema fails here
		// even though a non-global type would otherwise just get "".
		XSDSchema schema = ((XSDSchema) complexType.getSchema()).getOriginalVersion();
		String block = ""; //$NON-NLS-1$
		if (isGlobalComplexType(complexType)) {
			// An explicit block on the type wins; only when it is empty does the schema's
			// blockDefault apply.
			if (!complexType.getBlock().isEmpty())
				block = complexType.getStringBlock();
			else
				block = schema.getStringBlockDefault();
		}
		return block != null ? block : ""; //$NON-NLS-1$
	}

	/**
	 * Returns the string value of the final value for this complex type
	 * definition. If lexical final is not set, it uses the final value for the
	 * schema. Retrieves the value of this complex type definition's final
	 * values as a string. The returned string contains a complex-prohibition
	 * code specifier, or a list of them.
	 * 
	 * @param complexType
	 *            an XSD complex type.
	 * @return a string indicating the lexical final value.
	 */
	public String getStringLexicalFinal(XSDComplexTypeDefinition complexType) {
		XSDSchema schema = ((XSDSchema) complexType.getSchema()).getOriginalVersion();
		String finalAttribute = ""; //$NON-NLS-1$
		if (isGlobalComplexType(complexType)) {
			// An explicit final on the type wins; only when it is empty does the schema's
			// finalDefault apply.
			if (!complexType.getFinal().isEmpty())
				finalAttribute = complexType.getStringLexicalFinal();
			else
				finalAttribute = schema.getStringFinalDefault();
		}
		return finalAttribute != null ? finalAttribute : ""; //$NON-NLS-1$
	}

	/**
	 * Returns the given block value as a List. "#all" is treated as "all";
	 * tokens that are not valid block values are skipped.
	 * 
	 * @param block
	 *            an assigned block value from a complex type.
	 * @return a list of <code>XSDProhibitedSubstitutions</code> enumerators.
	 */
	public List getBlockAsList(String block) {
		List newBlock = new ArrayList();
		if (block != null) {
			StringTokenizer stringTokenizer = new StringTokenizer(block);
			for (; stringTokenizer.hasMoreTokens();) {
				String token = stringTokenizer.nextToken();
				// "#all" is rewritten to "all" before the enumerator lookup; tokens the enumerator
				// does not know are skipped.
				if (token.equals("#all")) //$NON-NLS-1$
					token = "all"; //$NON-NLS-1$
				XSDProhibitedSubstitutions prohibitedSub = (XSDProhibitedSubstitutions) XSDProhibitedSubstitutions.get(token);
				if (prohibitedSub != null)
					newBlock.add(prohibitedSub);
			}

			return newBlock;
		}
		return newBlock;
	}

	/**
	 * Returns the given final value as a List. "#all" is treated as "all";
	 * tokens that are not valid final values are skipped.
	 * 
	 * @param finalString
	 *            an assigned final value from a complex type.
	 * @return a list of <code>XSDComplexFinal</code> enumerators.
	 */
	public List getFinalAsList(String finalString) {
		List newFinal = new ArrayList();
		if (finalString != null) {
			StringTokenizer stringTokenizer = new StringTokenizer(finalString);
			for (; stringTokenizer.hasMoreTokens();) {
				String token = stringTokenizer.nextToken();
				// "#all" is rewritten to "all" before the enumerator lookup; tokens the enumerator
				// does not know are skipped.
				if (token.equals("#all")) //$NON-NLS-1$
					token = "all"; //$NON-NLS-1$
				XSDComplexFinal complexFinal = (XSDComplexFinal) XSDComplexFinal.get(token);
				if (complexFinal != null)
					newFinal.add(complexFinal);
			}

			return newFinal;
		}
		return newFinal;
	}

	/**
	 * Get all the {@link XSDAttributeDeclaration} that belong to the
	 * {@link XSDComplexTypeDefinition} including those declared in the
	 * referenced {@link XSDAttributeGroupDefinition}s.
	 * 
	 * @param complexType
	 *            the complex type.
	 * @return a list of XSDAttributeDeclaration instances.
	 */
	public List getAllAttributeDeclarations(XSDComplexTypeDefinition complexType) {
		List siblings = new ArrayList();
		for (Iterator iter = complexType.getAttributeContents().iterator(); iter.hasNext();) {
			XSDAttributeGroupContent content = (XSDAttributeGroupContent) iter.next();
			if (content instanceof XSDAttributeUse) {
				siblings.add(((XSDAttributeUse) content).getContent());
			} else if (content instanceof XSDAttributeGroupDefinition) {
				// Attribute group references are expanded through the group helper, so their
				// declarations appear in place of the reference, in content order.
				siblings.addAll(XSDHelper.getAttributeGroupDefinitionHelper().getAllAttributeDeclarations((XSDAttributeGroupDefinition) content));
			}
		}
		return siblings;
	}

	/**
	 * Get any other attribute declaration of the complex type that has the
	 * same name and namespace as the specified attribute declaration.
	 * 
	 * @param complexType
	 *            the complex type to search within.
	 * @param attribute
	 *            the attribute to return a duplication for.
	 * @return an XSDAttributeDeclaration that has the same name and namespace
	 *         as the specified attribute declaration.
	 */
	public XSDAttributeDeclaration getDuplicateAttributeDeclaration(XSDComplexTypeDefinition complexType, XSDAttributeDeclaration attribute) {
		return internalGetDuplicateAttributeDeclaration(attribute, complexType.getAttributeContents(), null);
	}

	/**
	 * Get any other attribute declaration of the specified attribute group
	 * contents that has the same name and namespace as the specified
	 * attribute declaration.
	 * 
	 * @param attribute
	 *            the attribute to return a duplication for.
	 * @param attributeGroupContents
	 *            the attribute group (complex type) contents to search into.
	 * @param visited
	 *            the attribute groups already visited, may be null.
	 * @return an XSDAttributeDeclaration that has the same name and namespace
	 *         as the specified attribute declaration.
	 */
	protected XSDAttributeDeclaration internalGetDuplicateAttributeDeclaration(XSDAttributeDeclaration attribute, List attributeGroupContents,
			HashSet visited) {
		// Groups already added here are recorded so a group referenced twice, or referenced from
		// itself, is searched only once.
		if (visited == null)
			visited = new HashSet();
		List childAttributeGroups = new ArrayList();
		XSDAttributeDeclaration resolvedAttribute = attribute.getResolvedAttributeDeclaration();
		for (Iterator contents = attributeGroupContents.iterator(); contents.hasNext();) {
			XSDAttributeGroupContent content = (XSDAttributeGroupContent) contents.next();
			if (content instanceof XSDAttributeUse) {
				XSDAttributeDeclaration childAtt = ((XSDAttributeUse) content).getContent();
				XSDAttributeDeclaration resolvedChildAtt = childAtt.getResolvedAttributeDeclaration();
				// Comparison is by identity against the given declaration, so the declaration
				// itself is never reported as its own duplicate; names are compared on the
				// resolved declarations so references match their targets.
				if (attribute != childAtt && resolvedChildAtt.hasSameNameAndTargetNamespace(resolvedAttribute))
					return childAtt;
			} else if (content instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition resolvedGroup = ((XSDAttributeGroupDefinition) content).getResolvedAttributeGroupDefinition();
				if (visited.add(resolvedGroup))
					childAttributeGroups.add(resolvedGroup);
			}
		}

		// Direct attribute uses are checked first; nested groups are searched afterwards, one
		// level only, through their attribute uses.
		for (Iterator iter = childAttributeGroups.iterator(); iter.hasNext();) {
			XSDAttributeGroupDefinition childAttributeGroup = (XSDAttributeGroupDefinition) iter.next();
			for (Iterator uses = childAttributeGroup.getAttributeUses().iterator(); uses.hasNext();) {
				XSDAttributeUse childAttUse = (XSDAttributeUse) uses.next();
				XSDAttributeDeclaration childAtt = childAttUse.getContent();
				XSDAttributeDeclaration resolvedChildAtt = childAtt.getResolvedAttributeDeclaration();
				if (attribute != childAtt && resolvedChildAtt.hasSameNameAndTargetNamespace(resolvedAttribute))
					return childAtt;
			}
		}
		return null;
	}

	/**
	 * Returns the name to be displayed on the diagram.
	 * 
	 * @param relativeToComponent
	 *            the context component
	 * @param type
	 *            the contained type.
	 * @param qName
	 *            whether we want the resolved name (prefix:localPart)
	 * @return the name to be displayed on the diagram.
	 */
	public String getTypeDisplayName(XSDConcreteComponent relativeToComponent, XSDTypeDefinition type, boolean qName) {
		String derivedMethod = " -"; //$NON-NLS-1$

		if (type == null)
			return ""; //$NON-NLS-1$

		/**
		 * Indicates extension derivation method
		 */
		if ((type instanceof XSDComplexTypeDefinition && ((XSDComplexTypeDefinition) type).getDerivationMethod().getName().equals("extension"))) //$NON-NLS-1$
			derivedMethod = " +"; //$NON-NLS-1$

		if (isAnonymousType(type)) {
			XSDTypeDefinition displayType = null;
			if (type instanceof XSDSimpleTypeDefinition && XSDVariety.LIST_LITERAL.equals(((XSDSimpleTypeDefinition) type).getVariety()))
				displayType = ((XSDSimpleTypeDefinition) type).getItemTypeDefinition();

			/**
			 * If there is no item type, or it is not contained, default to
			 * base type.
			 */
			if (displayType == null || displayType.eContainer() == null)
				displayType = type.getBaseType();

			/**
			 * Display base type for complex or simple content
			 */
			if ((displayType != null) && (hasComplexContent(type) || hasSimpleContent(type))) {
				if (qName)
					return displayType.getQName(relativeToComponent) + derivedMethod;
				return displayType.getName() + derivedMethod;
			}

			/**
			 * Return the name of the base type and the special anonymous cases
			 */
			if ((displayType != null) && !XSDHelper.getSchemaHelper().isAnySimpleType(displayType) && !XSDHelper.getSchemaHelper().isAnyType(displayType)) {
				if (qName)
					return displayType.getQName(relativeToComponent) + derivedMethod;
				return displayType.getName() + derivedMethod;
			}

			/**
			 * Special cases.
			 */
			if (type instanceof XSDComplexTypeDefinition)
				return CoreModelUtilitiesPlugin.getMSGString("MSGModel.Name.LocalComplexType"); //$NON-NLS-1$ 
			return CoreModelUtilitiesPlugin.getMSGString("MSGModel.Name.LocalSimpleType"); //$NON-NLS-1$
		}

		/**
		 * Fully qualified name.
		 */
		if (relativeToComponent != null && qName)
			return type.getQName(relativeToComponent);
		if (relativeToComponent != null && qName)
			return type.getQName();

		/**
		 * If not qualified, use local name.
		 */
		return type.getName();
	}

	/**
	 * Returns a boolean() value to determine whether the given type is
	 * anonymous.
	 * 
	 * @param xsdType
	 *            the contained type.
	 * @return true if the contained type is anonymous.
	 */
	public boolean isAnonymousType(XSDTypeDefinition xsdType) {
		// A type is anonymous when its container is anything other than the schema; a null type
		// counts as not anonymous.
		if ((xsdType != null) && !(xsdType.getContainer() instanceof XSDSchema))
			return true;
		return false;
	}

	/**
	 * Returns the group reference defined on a complex type if there is one,
	 * otherwise returns null.
	 * 
	 * @param complexType
	 *            an XSDComplexTypeDefinition.
	 * @return the group reference defined on a complex type if there is one,
	 *         otherwise returns null.
	 */
	public XSDModelGroupDefinition getGroupRef(XSDComplexTypeDefinition complexType) {
		XSDComplexTypeContent content = complexType.getContent();
		if ((content != null) && (content instanceof XSDParticle)) {
			XSDParticle particle = (XSDParticle) content;
			particle = (XSDParticle) content;
			XSDParticleContent pContent = particle.getContent();
			if (pContent instanceof XSDModelGroupDefinition)
				return (XSDModelGroupDefinition) pContent;
		}
		return null;
	}

	/**
	 * Returns the very first simple base type from the prefix chain of type
	 * descriminator, even if it is a list, a union, and could be Any Simple
	 * Type.
	 * 
	 * @param type
	 *            XSDComplexTypeDefinition
	 * @return the very first simple base type from the prefix chain of type
	 *         descriminator, even if it is a list, a union, and could be Any
	 *         Simple Type.
	 */
	public XSDSimpleTypeDefinition getSimpleBaseType(XSDComplexTypeDefinition type) {
		return internalGetSimpleBaseType(type, new HashSet());
	}

	private XSDSimpleTypeDefinition internalGetSimpleBaseType(XSDComplexTypeDefinition type, HashSet types) {
		if (types == null)
			types = new HashSet();
		XSDTypeDefinition base;
		// The set ends the walk if the chain repeats, so a circular chain returns null rather than
		// looping.
		for (; (type != null) && types.add(type); type = (XSDComplexTypeDefinition) base) {
			XSDComplexTypeContent content = type.getContent();
			// Simple content on the type itself takes priority over any simple base type further
			// up the chain.
			if (content instanceof XSDSimpleTypeDefinition)
				return (XSDSimpleTypeDefinition) content;
			if (type.getBaseTypeDefinition() == null || XSDHelper.getSchemaHelper().isAnyType(type))
				return null;
			// The next step casts the base to a complex type; this holds because a simple base has
			// already returned above.
			base = type.getBaseTypeDefinition();
			if (base instanceof XSDSimpleTypeDefinition)
				return (XSDSimpleTypeDefinition) base;
		}

		return null;
	}

	/**
	 * Returns a list of base complex types of the extended type, otherwise,
	 * returns an empty list.
	 * 
	 * @param complexType
	 *            an XSDComplexTypeDefinition.
	 * @return a list of base complex types of the extended type.
	 */

	public List getBaseComplexTypesByExtension(XSDComplexTypeDefinition complexType) {
		List result = new ArrayList();
		HashSet types = new HashSet();
		XSDComplexTypeDefinition baseType;
		// The set stops the walk if the extension chain repeats, so a circular chain gives a
		// finite list.
		while (complexType != null && types.add(complexType)) {
			complexType.getContent();
			baseType = getBaseComplexTypeByExtension(complexType);
			if (baseType == null)
				break;
			// The list runs from the nearest base outward and never includes the type itself or
			// anyType.
			result.add(baseType);
			complexType = baseType;
		}
		return result;
	}

	/**
	 * Returns a model group defined on a complex type if there is one,
	 * otherwise returns null.
	 * 
	 * @param complexType
	 *            an XSDComplexTypeDefinition.
	 * @return a model group defined on a complex type, null otherwise.
	 */
	public XSDModelGroup getXSDModelGroup(XSDComplexTypeDefinition complexType) {
		XSDComplexTypeContent content = complexType.getContent();
		if ((content != null) && (content instanceof XSDParticle)) {
			XSDParticle particle = (XSDParticle) content;
			XSDParticleContent pContent = particle.getContent();
			if (pContent instanceof XSDModelGroup)
				return (XSDModelGroup) pContent;
		}
		return null;
	}

	/**
	 * Returns <tt>true</tt> if the complex type has a content model using a
	 * complex type definition for its content. Returns <tt>false</tt> if the
	 * content is a simple type definition of the complex type.
	 * 
	 * @param type
	 *            an XSDTypeDefinition.
	 * @return a boolean indicating the existence of complex content.
	 */
	public boolean hasComplexContent(XSDTypeDefinition type) {
		if (type != null && type instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
			XSDComplexTypeContent content = ((XSDComplexTypeDefinition) type).getContent();
			// Only complex types whose content is not simple and whose base is a complex type
			// other than anyType count as complex content.
			if (!(content instanceof XSDSimpleTypeDefinition) && complexType.getBaseType() instanceof XSDComplexTypeDefinition
					&& !XSDHelper.getSchemaHelper().isAnyType(complexType.getBaseType()))
				return true;
		}
		return false;
	}

	/**
	 * Returns <tt>true</tt> if the complex type has a content model using a
	 * group reference.
	 * 
	 * @param complexType
	 *            an XSDComplexTypeDefinition.
	 * @return a boolean indicating the existence of a group reference.
	 */
	public boolean hasGroupRef(XSDComplexTypeDefinition complexType) {
		if (getGroupRef(complexType) != null)
			return true;
		else
			return false;
	}

	/**
	 * Returns <tt>true</tt> if the complex type has a {simple content}
	 * 
	 * @param type
	 *            an XSDComplexTypeDefinition.
	 * @return a boolean indicating the existence of simple content.
	 */
	public boolean hasSimpleContent(XSDTypeDefinition type) {
		if ((type != null) && (type instanceof XSDComplexTypeDefinition) && (((XSDComplexTypeDefinition) type).getContent() instanceof XSDSimpleTypeDefinition))
			return true;
		else
			return false;
	}

	/**
	 * Returns whether the specified complex type has a model group.
	 * 
	 * @param complexType
	 *            XSDComplexTypeDefinition
	 * @return whether the specified complex type has a model group.
	 */
	public boolean hasXSDModelGroup(XSDComplexTypeDefinition complexType) {
		if (getXSDModelGroup(complexType) != null)
			return true;
		else
			return false;
	}

	/**
	 * Returns whether the given complex type is a global complex type.
	 * 
	 * @param complexType
	 *            XSDComplexTypeDefinition
	 * @return whether the given complex type is a global complex type.
	 */
	public boolean isGlobalComplexType(XSDComplexTypeDefinition complexType) {
		if (complexType == null)
			return false;
		if (complexType.eContainer() instanceof XSDSchema) {
			return true;
		}
		return false;
	}

	/**
	 * Indicates if this complex type is user defined
	 * 
	 * @param type
	 *            an XSDTypeDefinition.
	 * @return a boolean to indicate if the complex type is user defined.
	 */
	public boolean isUDComplexType(XSDTypeDefinition type) {
		if (type == null)
			return false;
		if ((type instanceof XSDComplexTypeDefinition) && !XSDHelper.getSchemaHelper().isAnyType(type))
			return true;
		return false;
	}

	/**
	 * Returns the xsd model group, if one is defined on the complex type
	 * definition. If not, attempts to resolve the group reference if one is
	 * found. Otherwise returns null.
	 * 
	 * @param complexType
	 *            XSDComplexTypeDefinition
	 * @return the xsd model group.
	 */
	public XSDModelGroup resolveXSDModelGroup(XSDComplexTypeDefinition complexType) {
		if (hasXSDModelGroup(complexType))
			return getXSDModelGroup(complexType);
		else if (hasGroupRef(complexType))
			return getGroupRef(complexType).getResolvedModelGroupDefinition().getModelGroup();
		else
			return null;
	}
	
	/**
	 * Creates a complex type with simple content, derived by extension from
	 * the given simple type.
	 * 
	 * @param stDef
	 *            the simple base type.
	 * @return the new complex type definition.
	 */
	public XSDComplexTypeDefinition createComplexTypeWithSimpleContent(XSDSimpleTypeDefinition stDef) {
		XSDComplexTypeDefinition ctDef = this.fXSDFactory.createXSDComplexTypeDefinition();
		// The content is set to a fresh simple type and the base to the given type; the base is
		// not copied.
		ctDef.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
		ctDef.setContent(this.fXSDFactory.createXSDSimpleTypeDefinition());
		ctDef.setBaseTypeDefinition(stDef);
		return ctDef;
	}
}
