/*
 * Answers structural questions about XSD complex type definitions in an Eclipse XSD model. It
 * walks base-type chains to find extension ancestors, a simple base type or a cycle, and reads
 * block and final values with fallback to the schema defaults. It also collects attribute
 * declarations, finds same-named duplicates through attribute group references, and builds display
 * names for types. Callers share one lazily created instance from getInstance, and that instance
 * keeps no other state. Methods build on each other: resolveXSDModelGroup uses the model-group and
 * group-reference lookups, getTypeDisplayName uses the anonymity and content tests, and the chain
 * walks keep HashSets of visited types so cyclic base chains end.
 */
package com.ibm.etools.msg.utilities.xsdhelpers;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ConcreteComponentHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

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
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDProhibitedSubstitutions;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

public class ComplexTypeDefinitionHelper extends ConcreteComponentHelper {
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Singleton instance
   */
  private static ComplexTypeDefinitionHelper fInstance = null;

  /**
   * Creates an instance
   */

  protected ComplexTypeDefinitionHelper() {
    super();
  }

  /**
   * Helper factory
   * 
   * @return The complextypedefinitionhelper instance
   */
  public static ComplexTypeDefinitionHelper getInstance() {
    // The instance is created on the first call and the same object is returned afterwards; the
    // protected constructor allows subclasses, but this method only ever builds this class.
    if (fInstance == null)
      fInstance = new ComplexTypeDefinitionHelper();
    return fInstance;
  }

  /**
   * Returns the direct base only when the type derives by extension from a complex base other than
   * anyType. It returns null for null input, for restriction, for a simple base, or for an anyType
   * base; for example, a type extending a global complex type "Address" yields Address, while one
   * restricting it yields null.
   */
  public XSDComplexTypeDefinition getBaseComplexTypeByExtension(XSDComplexTypeDefinition xsdComplexTypeDefinition) {

    XSDComplexTypeDefinition result = null;
    if (xsdComplexTypeDefinition != null && xsdComplexTypeDefinition.getBaseTypeDefinition() instanceof XSDComplexTypeDefinition) {

      if (XSDDerivationMethod.EXTENSION_LITERAL.equals(xsdComplexTypeDefinition.getDerivationMethod())) {
        XSDComplexTypeDefinition xsdBaseComplexTypeDefinition = (XSDComplexTypeDefinition) xsdComplexTypeDefinition.getBaseTypeDefinition();
        // An extension of anyType is treated as having no meaningful base, so callers walking the
        // chain stop here.
        if (!XSDHelper.getSchemaHelper().isAnyType(xsdBaseComplexTypeDefinition))
          result = xsdBaseComplexTypeDefinition;

      }
    }
    return result;
  }

  /**
   * Returns a value which indicates whether the specified complex type displays a circular relationship
   * 
   * @param xsdTypeDefinition
   *          The xsdTypeDefinition
   * 
   * @return <code>true</code> if the specified complex type displays a circular relationship, <code>false</code> otherwise
   */
  public boolean isCircular(XSDTypeDefinition xsdTypeDefinition) {

    // Loop through the base types until a duplicate is found

    HashSet baseTypes = new HashSet();

    // Each type is added to the set before stepping to its base, so a failed add means the chain
    // has come back to a type already seen, which is the only way to leave the loop by break.
    while (xsdTypeDefinition != null) {

      // Check if the base type is new

      if (!baseTypes.add(xsdTypeDefinition))
        break;

      // Check if the next type should be checked

      if (xsdTypeDefinition.getBaseType() == null || XSDHelper.getSchemaHelper().isAnyType(xsdTypeDefinition))
        return false;

      // Reset the type definition

      xsdTypeDefinition = xsdTypeDefinition.getBaseType();
    }

    // Reached by the break on a repeated type, and also when the argument is null, since the loop
    // is then never entered and null yields true.
    return true;
  }

  /**
   * Derives the effective final set from getStringLexicalFinal, so local types and types with no
   * final and no finalDefault give an empty set. Matching is by substring anywhere in the value,
   * e.g. "extension" gives {"extension"} and "#all" gives both "restriction" and "extension".
   */
  public HashSet getLexicalFinalSet(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
    String finalValue = getStringLexicalFinal(xsdComplexTypeDefinition);

    HashSet set = new HashSet();
    if (finalValue.length() == 0)
      return set;

    if (finalValue.indexOf("restriction") != -1) {
      set.add("restriction");
    }
    if (finalValue.indexOf("extension") != -1) {
      set.add("extension");
    }
    // "#all" also contains "all", so either spelling adds both derivation kinds.
    if (finalValue.indexOf("all") != -1 || finalValue.indexOf("#all") != -1) {
      set.add("restriction");
      set.add("extension");
    }
    return set;
  }

  /**
   * Only global types get a value: their own block attribute if it is set, otherwise the
   * blockDefault of the original version of the owning schema; local types always get "".
   */
  public String getStringBlock(XSDComplexTypeDefinition xsdComplexTypeDefinition) {

    // The schema is read before the global check, so even a local type must be attached to a
    // schema when this is called.
    XSDSchema xsdSchema = ((XSDConcreteComponent) xsdComplexTypeDefinition).getSchema().getOriginalVersion();
    String result = "";
    if (isGlobalComplexType(xsdComplexTypeDefinition)) {
      if (!xsdComplexTypeDefinition.getBlock().isEmpty()) {
        result = xsdComplexTypeDefinition.getStringBlock();
      } else {
        result = xsdSchema.getStringBlockDefault();
      }

    }

    // A schema with no blockDefault can give null here, which is normalised to "" so callers can
    // use length() safely.
    if (result == null)
      result = "";

    return result;
  }

  /**
   * Same rule as getStringBlock but for final: the type's own final if set, else the schema's
   * finalDefault, and "" for local types or when neither is present.
   */
  public String getStringLexicalFinal(XSDComplexTypeDefinition xsdComplexTypeDefinition) {

    XSDSchema xsdSchema = ((XSDConcreteComponent) xsdComplexTypeDefinition).getSchema().getOriginalVersion();
    String result = "";
    if (isGlobalComplexType(xsdComplexTypeDefinition)) {
      if (!xsdComplexTypeDefinition.getFinal().isEmpty()) {
        result = xsdComplexTypeDefinition.getStringLexicalFinal();
      } else {
        result = xsdSchema.getStringFinalDefault();
      }

    }

    if (result == null)
      result = "";

    return result;
  }

  /**
   * Splits the lexical block value on whitespace and maps each token to its
   * XSDProhibitedSubstitutions literal. "#all" is rewritten to "all" before lookup, and unknown
   * tokens are dropped; for example "extension #all foo" gives [extension, all]. Null input gives
   * an empty list.
   */
  public List getBlockAsList(String lexicalBlock) {
    List result = new ArrayList();
    if (lexicalBlock != null) {
      java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(lexicalBlock);
      while (tokenizer.hasMoreTokens()) {
        String nextToken = tokenizer.nextToken();
        if (nextToken.equals("#all"))
          nextToken = "all";

        XSDProhibitedSubstitutions prohibitedSubstitutions = XSDProhibitedSubstitutions.get(nextToken);

        if (prohibitedSubstitutions != null)
          result.add(prohibitedSubstitutions);
      }
    } else {
      return result;
    }
    return result;
  }

  /**
   * Same tokenising as getBlockAsList but into XSDComplexFinal literals, e.g. "restriction #all"
   * gives [restriction, all]; tokens with no matching literal are dropped and null gives an empty
   * list.
   */
  public List getFinalAsList(String lexicalFinal) {
    List result = new ArrayList();
    if (lexicalFinal != null) {
      java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(lexicalFinal);
      while (tokenizer.hasMoreTokens()) {
        String nextToken = tokenizer.nextToken();
        if (nextToken.equals("#all"))
          nextToken = "all";

        XSDComplexFinal complexFinal = XSDComplexFinal.get(nextToken);

        if (complexFinal != null)
          result.add(complexFinal);
      }
    } else {
      return result;
    }
    return result;
  }

  /**
   * Gathers declarations in document order: each direct attribute use contributes its declaration
   * as written, which may be a reference, and each attribute group reference is expanded by the
   * attribute group helper. Duplicates are not removed.
   */
  public List getAllAttributeDeclarations(XSDComplexTypeDefinition xsdComplexTypeDefinition) {

    List result = new ArrayList();

    Iterator iterator = xsdComplexTypeDefinition.getAttributeContents().iterator();

    while (iterator.hasNext()) {
      XSDAttributeGroupContent attributeGroupContent = (XSDAttributeGroupContent) iterator.next();

      if (attributeGroupContent instanceof XSDAttributeUse) {

        XSDAttributeUse attributeUse = (XSDAttributeUse) attributeGroupContent;
        result.add(attributeUse.getContent());

      } else if (attributeGroupContent instanceof XSDAttributeGroupDefinition) {

        result.addAll(XSDHelper.getAttributeGroupDefinitionHelper().getAllAttributeDeclarations(
          (XSDAttributeGroupDefinition) attributeGroupContent));

      }

    }

    return result;
  }

  /**
   * Returns the duplicate attribute declaration in the specified complex type definition with the same name and target namespace as the specified attribute declaration
   * 
   * 
   * @param xsdComplexTypeDefinition
   *          The XSD complex type definition
   * @param xsdAttributeDeclaration
   *          The attribute declaration
   * 
   * @return The duplicate attribute declaration in the specified complex type definition with the same name and target namespace as the specified attribute declaration, <code>null</code> if it doesn't
   *         exist
   */
  public XSDAttributeDeclaration getDuplicateAttributeDeclaration(XSDComplexTypeDefinition xsdComplexTypeDefinition, XSDAttributeDeclaration xsdAttributeDeclaration) {

    // Get the attribute contents

    List attributeGroupContents = xsdComplexTypeDefinition.getAttributeContents();

    // Get the duplicate

    XSDAttributeDeclaration result = internalGetDuplicateAttributeDeclaration(xsdAttributeDeclaration, attributeGroupContents, null);

    return result;
  }

  /**
   * Returns the duplicate attribute declaration in the specified attribute contents with the same name and target namespace as the specified attribute declaration
   * 
   * 
   * @param xsdAttributeDeclaration
   *          The attribute declaration
   * @param attributeUseList
   *          The list of attribute group contents
   * @param traversedAttributeGroupDefinitions
   *          The set of {@link XSDAttributeGroupDefinition}s already visited
   * 
   * @return The duplicate attribute declaration in the specified attribute contents with the same name and target namespace as the specified attribute declaration, <code>null</code> if it doesn't exist
   */
  protected XSDAttributeDeclaration internalGetDuplicateAttributeDeclaration(XSDAttributeDeclaration xsdAttributeDeclaration, List attributeUseList, HashSet traversedAttributeGroupDefinitions) {

    // Works in two passes. First it scans the given contents, comparing each attribute use and
    // collecting attribute groups not yet in the traversed set. Only if nothing matched does it
    // scan the attribute uses of those collected groups, in the order they were met, stopping at
    // the first match.
    XSDAttributeDeclaration result = null;

    // Setup anciliary variables

    if (traversedAttributeGroupDefinitions == null)
      traversedAttributeGroupDefinitions = new HashSet();

    // Collected groups are kept in encounter order, so a match in an earlier group wins over one
    // in a later group.
    ArrayList unvisitedAttributeGroupDefinitions = new ArrayList();

    // Loop through the attribute contents

    Iterator attributeUses = attributeUseList.iterator();
    // Comparison uses the resolved declaration, so an attribute reference and a local declaration
    // match when the names and target namespaces they end up at are equal.
    XSDAttributeDeclaration xsdAttributeDeclarationReference = xsdAttributeDeclaration.getResolvedAttributeDeclaration();
    while (attributeUses.hasNext()) {

      // Get the next attribute content

      XSDAttributeGroupContent nextContent = (XSDAttributeGroupContent) attributeUses.next();
      if (nextContent instanceof XSDAttributeUse) {

        XSDAttributeUse nextUse = (XSDAttributeUse) nextContent;
        XSDAttributeDeclaration nextAttribute = nextUse.getContent();
        XSDNamedComponent nextNamedComponent = nextAttribute.getResolvedAttributeDeclaration();

        // Check if the attribute declaration is a duplicate

        if (xsdAttributeDeclaration != nextAttribute && nextNamedComponent.hasSameNameAndTargetNamespace(xsdAttributeDeclarationReference)) {

          // The identity test above excludes the very declaration being checked, so it is never
          // reported as its own duplicate.
          result = nextAttribute;
          break;

        }

      } else if (nextContent instanceof XSDAttributeGroupDefinition) {

        XSDAttributeGroupDefinition nextAttributeGroupDefinition = (XSDAttributeGroupDefinition) nextContent;
        XSDAttributeGroupDefinition nextResolvedAttributeGroupDefinition = nextAttributeGroupDefinition.getResolvedAttributeGroupDefinition();

        // Check if the attribute group definition has been visited

        if (traversedAttributeGroupDefinitions.add(nextResolvedAttributeGroupDefinition)) {
          unvisitedAttributeGroupDefinitions.add(nextResolvedAttributeGroupDefinition);
        }

      }
    }

    // Check if a result still needs to be checked

    if (result == null) {

      // Loop through the unvisited attribute group definitions

      Iterator unvisitedModelGroupDefinitions = unvisitedAttributeGroupDefinitions.iterator();
      // The break inside the inner loop leaves only that loop; this condition then ends the outer
      // loop once a match is found.
      while (result == null && unvisitedModelGroupDefinitions.hasNext()) {

        // Get the next attribute group definition

        XSDAttributeGroupDefinition nextResolvedAttributeGroupDefinition = (XSDAttributeGroupDefinition) unvisitedModelGroupDefinitions.next();
        List nextAttributeUses = nextResolvedAttributeGroupDefinition.getAttributeUses();

        // Loop through the attribute uses

        Iterator nextAttributeUsesIterator = nextAttributeUses.iterator();
        while (nextAttributeUsesIterator.hasNext()) {

          XSDAttributeUse nextUse = (XSDAttributeUse) nextAttributeUsesIterator.next();
          XSDAttributeDeclaration nextAttribute = nextUse.getContent();
          XSDNamedComponent nextNamedComponent = nextAttribute.getResolvedAttributeDeclaration();

          // Check if the attribute declaration is a duplicate

          if (xsdAttributeDeclaration != nextAttribute && nextNamedComponent.hasSameNameAndTargetNamespace(xsdAttributeDeclarationReference)) {
            result = nextAttribute;
            break;
          }
        }

      }

    }

    return result;
  }

  /**
   * Builds a label for a type. The connector is " +" for a complex type derived by extension and "
   * -" otherwise, including for all simple types. An anonymous type is labelled as its base name
   * plus connector, e.g. "Address +" unqualified, or by the localized local complex or local
   * simple type text when it has no useful base. A global type is labelled by its own name or
   * QName.
   */
  public String getTypeDisplayName(XSDConcreteComponent concreteComponent, XSDTypeDefinition typeDefinition, boolean fullyQualified) {

    String connector = " -";
    if (typeDefinition == null)
      return "";

    if (typeDefinition instanceof XSDComplexTypeDefinition) {
      XSDComplexTypeDefinition td = (XSDComplexTypeDefinition) typeDefinition;
      if ("extension".equals(td.getDerivationMethod().getName())) {
        connector = " +";
      }
    }

    if (isAnonymousType(typeDefinition)) {
      XSDTypeDefinition baseType = null;

      // If it's a list type, then get the item type, overriding baseType with it
      if (typeDefinition instanceof XSDSimpleTypeDefinition && XSDVariety.LIST_LITERAL.equals(((XSDSimpleTypeDefinition) typeDefinition).getVariety())) {
        // For an anonymous list type the item type is shown instead of the base type.
        baseType = ((XSDSimpleTypeDefinition) typeDefinition).getItemTypeDefinition();
      }
      // An item type with no container is treated as unusable, and the base type is used instead.
      if (baseType == null || baseType.eContainer() == null) {
        // Fall back to the base type if there is no usable item type
        baseType = typeDefinition.getBaseType();
      }

      // When the anonymous type has simple content, or complex content over a real complex base,
      // the base is shown even if it is anyType or anySimpleType.
      if (baseType != null && (hasComplexContent(typeDefinition) || hasSimpleContent(typeDefinition))) {
        if (fullyQualified)
          return ((XSDNamedComponent) baseType).getQName(concreteComponent) + connector;
        else
          return ((XSDNamedComponent) baseType).getName() + connector;
      } else if (baseType != null && !XSDHelper.getSchemaHelper().isAnySimpleType(baseType) && !XSDHelper.getSchemaHelper().isAnyType(baseType)) {
        if (fullyQualified)
          return ((XSDNamedComponent) baseType).getQName(concreteComponent) + connector;
        else
          return ((XSDNamedComponent) baseType).getName() + connector;
      } else {
        if (typeDefinition instanceof XSDComplexTypeDefinition)
          return MSGUtilitiesPlugin.getMSGString("MSGModel.Name.LocalComplexType");
        else
          return MSGUtilitiesPlugin.getMSGString("MSGModel.Name.LocalSimpleType");
      }
    } else {
      // The QName is made relative to the given component when there is one; without a component
      // the type's own QName is used.
      if (concreteComponent != null && fullyQualified)
        return ((XSDNamedComponent) typeDefinition).getQName(concreteComponent);
      else if (concreteComponent == null && fullyQualified)
        return ((XSDNamedComponent) typeDefinition).getQName();
      else
        return ((XSDNamedComponent) typeDefinition).getName();
    }
  }

  /**
   * Only a type held directly by a schema counts as named; types nested in elements, attributes or
   * other types count as anonymous. Null is reported as not anonymous.
   */
  public boolean isAnonymousType(XSDTypeDefinition typeDefinition) {

    // ----------------------------------------------------
    // A type is anonymous if it's container is not an xsd
    // schema
    // ----------------------------------------------------

    if (typeDefinition == null)
      return false;

    if (((XSDConcreteComponent) typeDefinition).getContainer() instanceof XSDSchema)
      return false;

    return true;
  }

  /**
   * Recognises content written as a group reference: the content particle's term is a model group
   * definition, which is returned without resolving the reference. Inline groups, simple content
   * and empty content give null.
   */
  public XSDModelGroupDefinition getGroupRef(XSDComplexTypeDefinition xsdComplexTypeDefinition) {

    XSDComplexTypeContent contentType = xsdComplexTypeDefinition.getContent();

    if (contentType != null && contentType instanceof XSDParticle) {
      XSDParticle particle = (XSDParticle) contentType;
      XSDParticleContent particleContent = ((XSDParticle) contentType).getContent();

      if (particleContent instanceof XSDModelGroupDefinition)
        return (XSDModelGroupDefinition) particleContent;
    }

    return null;
  }

  /**
   * Starts a cycle-guarded walk with a fresh visited set.
   */
  public XSDSimpleTypeDefinition getSimpleBaseType(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
    return internalGetSimpleBaseType(xsdComplexTypeDefinition, new HashSet());
  }

  /**
   * Walks up the base chain. It returns the simple content of the first type that has it, or the
   * first base that is itself simple. It returns null at anyType, at a type with no base, or when
   * a type repeats. For example, a type restricting one that extends xs:string returns its own
   * simple content type at once.
   */
  private XSDSimpleTypeDefinition internalGetSimpleBaseType(XSDComplexTypeDefinition xsdComplexTypeDefinition, HashSet visitedTypes) {
    if (visitedTypes == null)
      visitedTypes = new HashSet();

    XSDComplexTypeContent contentType = null;

    while (xsdComplexTypeDefinition != null && visitedTypes.add(xsdComplexTypeDefinition)) {
      contentType = xsdComplexTypeDefinition.getContent();

      if (contentType instanceof XSDSimpleTypeDefinition)
        return (XSDSimpleTypeDefinition) contentType;
      if (xsdComplexTypeDefinition.getBaseTypeDefinition() == null || XSDHelper.getSchemaHelper().isAnyType(xsdComplexTypeDefinition))
        return null;
      if (xsdComplexTypeDefinition.getBaseTypeDefinition() instanceof XSDSimpleTypeDefinition)
        return (XSDSimpleTypeDefinition) xsdComplexTypeDefinition.getBaseTypeDefinition();

      // Simple bases have already returned above, so the base is by this point complex.
      xsdComplexTypeDefinition = (XSDComplexTypeDefinition) xsdComplexTypeDefinition.getBaseTypeDefinition();
    }
    return null;
  }

  /**
   * Collects extension ancestors nearest first. For C extends B extends A, where A restricts
   * anyType, the result is [B, A]: A's restriction makes getBaseComplexTypeByExtension return null
   * and ends the walk. The visited set stops the walk on a cyclic chain.
   */
  public List getBaseComplexTypesByExtension(XSDComplexTypeDefinition xsdComplexTypeDefinition) {

    List result = new ArrayList();

    XSDComplexTypeContent contentType = null;

    HashSet visitedTypes = new HashSet();
    while (xsdComplexTypeDefinition != null && visitedTypes.add(xsdComplexTypeDefinition)) {

      contentType = xsdComplexTypeDefinition.getContent();
      xsdComplexTypeDefinition = getBaseComplexTypeByExtension(xsdComplexTypeDefinition);

      if (xsdComplexTypeDefinition == null)
        break;

      result.add(xsdComplexTypeDefinition);

    }

    return result;
  }

  /**
   * Returns the sequence, choice or all group written directly in the content particle; a group
   * reference gives null here and is handled by getGroupRef instead.
   */
  public XSDModelGroup getXSDModelGroup(XSDComplexTypeDefinition xsdComplexTypeDefinition) {

    XSDComplexTypeContent contentType = xsdComplexTypeDefinition.getContent();

    if (contentType != null && contentType instanceof XSDParticle) {

      XSDParticleContent particleContent = ((XSDParticle) contentType).getContent();

      if (particleContent instanceof XSDModelGroup)
        return (XSDModelGroup) particleContent;

    }

    return null;
  }

  /**
   * True only when the content is not simple and the base is a complex type other than anyType. A
   * plain complex type whose base is anyType therefore gives false, and a type extending a
   * user-defined complex type gives true.
   */
  public boolean hasComplexContent(XSDTypeDefinition xsdTypeDefinition) {

    if (xsdTypeDefinition != null && xsdTypeDefinition instanceof XSDComplexTypeDefinition) {
      XSDComplexTypeDefinition complexTypeDefinition = (XSDComplexTypeDefinition) xsdTypeDefinition;
      if (((XSDComplexTypeDefinition) xsdTypeDefinition).getContent() instanceof XSDSimpleTypeDefinition)
        return false;
      else if (complexTypeDefinition.getBaseType() instanceof XSDComplexTypeDefinition && !XSDHelper.getSchemaHelper().isAnyType(complexTypeDefinition.getBaseType()))
        return true;

    }
    return false;
  }

  public boolean hasGroupRef(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
    return getGroupRef(xsdComplexTypeDefinition) != null;
  }

  /**
   * True when a complex type's content is a simple type definition, as the model builds it for
   * simple content; simple types and null give false.
   */
  public boolean hasSimpleContent(XSDTypeDefinition xsdTypeDefinition) {

    if (xsdTypeDefinition != null && xsdTypeDefinition instanceof XSDComplexTypeDefinition) {

      if (((XSDComplexTypeDefinition) xsdTypeDefinition).getContent() instanceof XSDSimpleTypeDefinition)
        return true;
    }

    return false;
  }

  public boolean hasXSDModelGroup(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
    return getXSDModelGroup(xsdComplexTypeDefinition) != null;
  }

  /**
   * Uses the EMF containment parent: a type held directly by a schema is global, and everything
   * else, including null, is not.
   */
  public boolean isGlobalComplexType(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
    if (xsdComplexTypeDefinition == null)
      return false;

    if (xsdComplexTypeDefinition.eContainer() instanceof XSDSchema) {
      return true;
    }

    return false;
  }

  /**
   * True for any complex type except anyType itself, whether global or anonymous.
   */
  public boolean isUDComplexType(XSDTypeDefinition xsdTypeDefinition) {
    if (xsdTypeDefinition == null)
      return false;

    return ((xsdTypeDefinition instanceof XSDComplexTypeDefinition && !XSDHelper.getSchemaHelper().isAnyType(xsdTypeDefinition)));
  }

  /**
   * Resolves and returns the XSDModelGroup of the specified complex type
   * 
   * @param xsdComplexTypeDefinition
   *          the specified complex type
   * @return Returns XSDModelGroup
   */
  public XSDModelGroup resolveXSDModelGroup(XSDComplexTypeDefinition xsdComplexTypeDefinition) {
    // An inline model group is preferred. Failing that, a group reference is resolved to its
    // definition, and that definition's model group is returned; neither gives null.
    if (this.hasXSDModelGroup(xsdComplexTypeDefinition)) {
      return this.getXSDModelGroup(xsdComplexTypeDefinition);
    } else if (this.hasGroupRef(xsdComplexTypeDefinition)) {
      return this.getGroupRef(xsdComplexTypeDefinition).getResolvedModelGroupDefinition().getModelGroup();
    } else {
      return null;
    }
  }
}
