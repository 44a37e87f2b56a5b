/*
 * Builds XML Schema components through the Eclipse XSD model factory and, for some of them,
 * attaches them to a parent: elements, model groups and group references, complex and simple
 * types, attributes, attribute groups and wildcards. Newly created declarations get generated
 * unique names from XSDSchemaNameHelper and, where typed, the built-in string type of the parent's
 * schema. Whether a component is named as global is decided by XSDSchemaNameHelper.isGlobal on the
 * parent. Lookups of built-in types, facets and first global components go through XSDHelper. Many
 * create methods delegate to createParticle, createAttributeUse and createModelGroup, which wrap
 * content in particles or attribute uses and make sequence groups.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDFractionDigitsFacet;
import org.eclipse.xsd.XSDLengthFacet;
import org.eclipse.xsd.XSDMaxExclusiveFacet;
import org.eclipse.xsd.XSDMaxInclusiveFacet;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDMinExclusiveFacet;
import org.eclipse.xsd.XSDMinInclusiveFacet;
import org.eclipse.xsd.XSDMinLengthFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

public class XSDSchemaCreateHelper {
  public static final String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 "
      + "(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

  /**
   * Created on the first getInstance call and reused by every later call.
   */
  private static XSDSchemaCreateHelper fInstance = null;

  /**
   * Factory through which every component in this class is constructed; fetched once, when the
   * single instance is built.
   */
  private final XSDFactory fXSDFactory = EMFUtilBase.getXSDFactory();
  private final XSDPackage fXSDPackage = EMFUtilBase.getXSDPackage();

  /**
   * Private constructor
   */
  private XSDSchemaCreateHelper() {
    super();
  }

  /**
   * Gets a unique, singleton instance.
   * 
   * @return XSDSchemaCreateHelper
   */
  public static XSDSchemaCreateHelper getInstance() {
    // Only the first call constructs the helper; later calls return the same object, so all
    // callers share its factory fields.
    if (fInstance == null) {
      fInstance = new XSDSchemaCreateHelper();
    }
    return fInstance;
  }

  /**
   * This method creates a new XSDSimpleTypeDefinition given
   * a complex XSDSimpleTypeDefinition and flattens it out to
   * include all constraining facets that are inherited from the
   * complex simple type such as pattern, enumeration, maxlength,
   * etc.  It then returns the flattened simple type definition
   * which has the primitive built in type as its base type.
   * 
   * @param simpleType
   */
  public XSDSimpleTypeDefinition createFlattenedSimpleTypeDefinition(XSDSimpleTypeDefinition simpleType) {
    // The new type has no name and no container; it restricts the primitive built-in ancestor
    // directly, so facets inherited through intermediate types have to be copied onto it.
    XSDSimpleTypeDefinition clone = fXSDFactory.createXSDSimpleTypeDefinition();
    XSDSimpleTypeDefinition simpleBaseType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
    // Collects at most one effective facet of each bounded kind, in the order fraction digits,
    // length, max and min length, exclusive bounds, inclusive bounds, followed by every
    // enumeration facet and then every pattern facet.
    List facets = new ArrayList();
    // effective facets for the simple type
    XSDFractionDigitsFacet effectiveFractionDigitsFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveFractionDigitsFacet(simpleType);
    // A null result means neither the type nor its ancestors constrain that facet, so nothing is
    // added; the same holds for each check below.
    if (effectiveFractionDigitsFacet != null) {
      facets.add(effectiveFractionDigitsFacet);
    }

    XSDLengthFacet effectiveLengthFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveLengthFacet(simpleType);
    if (effectiveLengthFacet != null) {
      facets.add(effectiveLengthFacet);
    }

    XSDMaxLengthFacet effectiveMaxLengthFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxLengthFacet(simpleType);
    if (effectiveMaxLengthFacet != null) {
      facets.add(effectiveMaxLengthFacet);
    }

    XSDMinLengthFacet effectiveMinLengthFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinLengthFacet(simpleType);
    if (effectiveMinLengthFacet != null) {
      facets.add(effectiveMinLengthFacet);
    }

    XSDMaxExclusiveFacet effectiveMaxExclusiveFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxExclusiveFacet(simpleType);
    if (effectiveMaxExclusiveFacet != null) {
      facets.add(effectiveMaxExclusiveFacet);
    }

    XSDMinExclusiveFacet effectiveMinExclusiveFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinExclusiveFacet(simpleType);
    if (effectiveMinExclusiveFacet != null) {
      facets.add(effectiveMinExclusiveFacet);
    }

    XSDMaxInclusiveFacet effectiveMaxInclusiveFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxInclusiveFacet(simpleType);
    if (effectiveMaxInclusiveFacet != null) {
      facets.add(effectiveMaxInclusiveFacet);
    }

    XSDMinInclusiveFacet effectiveMinInclusiveFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinInclusiveFacet(simpleType);
    if (effectiveMinInclusiveFacet != null) {
      facets.add(effectiveMinInclusiveFacet);
    }

    // include all enumeration facets of simple type
    facets.addAll(XSDHelper.getSimpleTypeDefinitionHelper().getAllEnumerationFacets(simpleType));

    // include all pattern facets of simple type
    facets.addAll(XSDHelper.getSimpleTypeDefinitionHelper().getAllPatternFacets(simpleType));

    // The facets are cloned rather than reused: they are contained by simpleType or its ancestors,
    // and adding a contained EMF object to another containment list would take it away from its
    // current owner.
    List cloneFacets = XSDHelper.getXSDCloneHelper().cloneXSDConstrainingFacet(facets);
    // For example, a type restricting a user type that restricts xsd:string with maxLength 10
    // becomes a direct restriction of xsd:string carrying a copied maxLength 10.
    clone.setBaseTypeDefinition(simpleBaseType);
    clone.getFacetContents().addAll(cloneFacets);

    return clone;
  }

  /**
   * This method creates a new xsdgroupdefinition which is a reference
   * to another globally defined xsdgroupdefinition (childGroup).  It then
   * adds that newly created xsdgroupdefinition (reference) as a child
   * to the content of the parent. 
   * 
   *
   * @param parent
   * @param childGroup
   * @return
   */
  public XSDModelGroupDefinition createAndAddGroupRef(XSDConcreteComponent parent, XSDModelGroupDefinition childGroup) {

    // The new definition holds no group of its own; resolving it to childGroup turns it into a ref
    // to that global group.
    XSDModelGroupDefinition groupRef = fXSDFactory.createXSDModelGroupDefinition();
    groupRef.setResolvedModelGroupDefinition(childGroup);
    XSDParticle particle = fXSDFactory.createXSDParticle();
    particle.setContent(groupRef);

    XSDModelGroup group = null;

    // Three parent shapes are handled. A complex type with no content gets the particle as its
    // whole content. A complex type with content, or a model group, gets the particle appended to
    // its group. Any other parent is cast to a model group definition.
    if (parent instanceof XSDComplexTypeDefinition) {
      // Existing content is assumed to be a particle wrapping a model group; content of any other
      // shape fails the cast.
      if (((XSDComplexTypeDefinition) parent).getContent() != null) {
        group = (XSDModelGroup) ((XSDParticle) ((XSDComplexTypeDefinition) parent).getContent()).getContent();
        List contentList = group.getContents();
        contentList.add(particle);
      }
      else {
        ((XSDComplexTypeDefinition) parent).setContent(particle);
      }
    }
    else if (parent instanceof XSDModelGroup) {
      group = (XSDModelGroup) parent;
      List contentList = group.getContents();
      contentList.add(particle);
    }
    else {
      // For a model group definition, the reference goes into the group it holds; a definition
      // without a model group makes getContents fail with a NullPointerException.
      group = ((XSDModelGroupDefinition) parent).getModelGroup();
      List contentList = group.getContents();
      contentList.add(particle);
    }
    // Returns the reference, not the particle; the particle is reachable as its container.
    return groupRef;
  }

  /**
   * This method creates and adds an xsdelementdeclaration which is a reference
   * to another xsdelementdeclaration
   * 
   * @param parent
   * @param childElement
   * @return
   */
  public XSDElementDeclaration createAndAddElementRef(XSDModelGroup parent, XSDElementDeclaration childElement) {
    // The declaration has no name of its own; resolving it to childElement makes it an element
    // ref, appended at the end of parent's contents.
    XSDElementDeclaration elementRef = fXSDFactory.createXSDElementDeclaration();
    elementRef.setResolvedElementDeclaration(childElement);
    XSDParticle p1 = fXSDFactory.createXSDParticle();
    p1.setContent(elementRef);
    parent.getContents().add(p1);
    return elementRef;

  }

  /**
   * Resolving the declaration to itself marks it as a real declaration rather than a reference.
   * parent must already belong to a schema so the string type can be found there.
   */
  public XSDElementDeclaration createAndAddLocalElement(XSDModelGroup parent, String name) {
    XSDElementDeclaration xsdElement = fXSDFactory.createXSDElementDeclaration();
    xsdElement.setName(name);
    xsdElement.setResolvedElementDeclaration(xsdElement);
    xsdElement.setTypeDefinition(getBuiltInStringSimpleType(parent));
    XSDParticle p1 = fXSDFactory.createXSDParticle();
    p1.setContent(xsdElement);
    parent.getContents().add(p1);
    return xsdElement;
  }

  /**
   * A top-level element is added to the schema contents directly, without a particle. The given
   * name is used as is, with no uniqueness check.
   */
  public XSDElementDeclaration createAndAddGlobalElement(XSDSchema parent, String name) {
    XSDElementDeclaration xsdElement = fXSDFactory.createXSDElementDeclaration();
    xsdElement.setName(name);
    xsdElement.setResolvedElementDeclaration(xsdElement);
    xsdElement.setTypeDefinition(getBuiltInStringSimpleType(parent));
    parent.getContents().add(xsdElement);
    return xsdElement;
  }

  /**
   * Follows the same rule as the complex-type branch of createAndAddGroupRef: the new sequence is
   * nested inside the existing top-level group, or it becomes the type's whole content. Returns
   * the group, not its particle.
   */
  public XSDModelGroup createAndAddLocalGroup(XSDComplexTypeDefinition parent) {
    XSDModelGroup xsdGroup = createModelGroup();
    XSDParticle particle = fXSDFactory.createXSDParticle();
    particle.setContent(xsdGroup);

    XSDModelGroup group = null;
    if (parent.getContent() != null) {
      group = (XSDModelGroup) ((XSDParticle) parent.getContent()).getContent();
      List contentList = group.getContents();
      contentList.add(particle);
    }
    else {
      parent.setContent(particle);
    }

    return xsdGroup;
  }

  public XSDModelGroupDefinition createAndAddGlobalGroup(XSDSchema parent, String name) {
    // With no existing definition of that name, the XSD model returns a new definition that is not
    // yet contained. It is given an empty sequence before being added to the schema.
    XSDModelGroupDefinition xsdGroup = parent.resolveModelGroupDefinition(name);
    xsdGroup.setModelGroup(createModelGroup());
    parent.getContents().add(xsdGroup);
    return xsdGroup;
  }

  public XSDComplexTypeDefinition createAndAddGlobalComplexType(XSDSchema parent, String name) {
    // The type is created with no content and appended to the end of the schema.
    XSDComplexTypeDefinition xsdComplexType = fXSDFactory.createXSDComplexTypeDefinition();
    xsdComplexType.setName(name);
    parent.getContents().add(xsdComplexType);
    return xsdComplexType;
  }

  /**
   * Creates an element declaration.  The element will be local or global depending
   * on the XSDParent type passed in.
   * @param parent
   * @return
   */
  public XSDElementDeclaration createElementDeclaration(XSDConcreteComponent parent) {
    // A global parent yields a uniquely named declaration that is not yet added to the schema. A
    // model group yields a uniquely named local element, taken out of the particle that
    // createLocalElement builds; that particle is not added to the group. Any other parent gets
    // the bare unnamed declaration.
    XSDElementDeclaration child = fXSDFactory.createXSDElementDeclaration();
    if (XSDSchemaNameHelper.getInstance().isGlobal(parent)) {
      child = createGlobalElementDeclaration((XSDSchema) parent);
    }
    else if (parent instanceof XSDModelGroup) {
      child = (XSDElementDeclaration) createLocalElement((XSDModelGroup) parent).getContent();
    }
    return child;
  }

  public XSDElementDeclaration createGlobalElementDeclaration(XSDSchema parent) {
    XSDElementDeclaration child = fXSDFactory.createXSDElementDeclaration();
    // The name is unique among global element declarations of parent. The resolved declaration is
    // typed as string but not added to the schema, so the caller must attach it.
    String name = XSDSchemaNameHelper.getInstance().getUniqueGlobalElementDeclarationName(parent);
    // With a null parent, the bare declaration created above is returned without a name or type.
    if (parent != null) {
      child = parent.resolveElementDeclaration(name);
      child.setTypeDefinition(getBuiltInStringSimpleType(parent));
    }
    return child;
  }

  private XSDSimpleTypeDefinition getBuiltInStringSimpleType(XSDConcreteComponent component) {
    // Looks up the built-in "string" type in the component's own schema, so the component must
    // already belong to one.
    return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(component.getSchema(), "string");
  }

  /**
   * Creates a complex type definition.  The type will be named if it is global,
   * depending on the XSDParent type passed in.
   * @param parent
   * @return
   */
  public XSDComplexTypeDefinition createComplexTypeDefinition(XSDConcreteComponent parent) {
    // Only a global parent gives the type a generated name; otherwise it stays anonymous.
    XSDComplexTypeDefinition child = fXSDFactory.createXSDComplexTypeDefinition();
    if (XSDSchemaNameHelper.getInstance().isGlobal(parent)) {
      String name = XSDSchemaNameHelper.getInstance().getUniqueComplexTypeDefinitionName(parent);
      child.setName(name);
    }
    // Every new complex type starts with an empty sequence particle, so createAndAddLocalGroup and
    // createAndAddGroupRef later append to that sequence.
    child.setContent(createModelGroupWithParticle());
    return child;
  }

  public XSDModelGroupDefinition createModelGroupDefinition(XSDConcreteComponent parent) {
    // Like createAndAddGlobalGroup, but with a generated unique name, and the definition is not
    // added to any contents.
    String name = XSDSchemaNameHelper.getInstance().getUniqueModelGroupDefinitionName(parent);
    XSDModelGroupDefinition child = parent.resolveModelGroupDefinition(name);
    child.setModelGroup(createModelGroup());
    return child;
  }

  /**
   * Each simple type factory below names the type only for a global parent, casting that parent to
   * a schema, and takes its string type from parent's schema.
   */
  public XSDSimpleTypeDefinition createUnionSimpleTypeDefinition(XSDConcreteComponent parent) {
    XSDSimpleTypeDefinition child = fXSDFactory.createXSDSimpleTypeDefinition();
    if (XSDSchemaNameHelper.getInstance().isGlobal(parent)) {
		String name = XSDSchemaNameHelper.getInstance().getUniqueSimpleTypeDefinitionName((XSDSchema)parent);
        child.setName(name);
    }
    if (child != null) {
      XSDSimpleTypeDefinition baseType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(parent.getSchema(), "string");
      // The union starts with xsd:string as its only member type.
      child.getMemberTypeDefinitions().add(baseType);
      child.setVariety(XSDVariety.UNION_LITERAL);
    }
    return child;
  }

  public XSDSimpleTypeDefinition createListSimpleTypeDefinition(XSDConcreteComponent parent) {
    XSDSimpleTypeDefinition child = fXSDFactory.createXSDSimpleTypeDefinition();
    if (XSDSchemaNameHelper.getInstance().isGlobal(parent)) {
	  String name = XSDSchemaNameHelper.getInstance().getUniqueSimpleTypeDefinitionName((XSDSchema)parent);
      child.setName(name);
    }
    if (child != null) {
      XSDSimpleTypeDefinition baseType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(parent.getSchema(), "string");
      // The list's item type is xsd:string, and the variety is set to list.
      child.setItemTypeDefinition(baseType);
      child.setVariety(XSDVariety.LIST_LITERAL);
    }
    return child;
  }

  public XSDSimpleTypeDefinition createAtomicSimpleTypeDefinition(XSDConcreteComponent parent) {
    XSDSimpleTypeDefinition child = fXSDFactory.createXSDSimpleTypeDefinition();
    if (XSDSchemaNameHelper.getInstance().isGlobal(parent)) {
	  String name = XSDSchemaNameHelper.getInstance().getUniqueSimpleTypeDefinitionName((XSDSchema)parent);
      child.setName(name);
    }
    if (child != null) {
      XSDSimpleTypeDefinition baseType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(parent.getSchema(), "string");
      // The result is an unconstrained restriction of xsd:string with no facets.
      child.setBaseTypeDefinition(baseType);
    }
    return child;
  }

  public XSDSimpleTypeDefinition createSimpleTypeDefinition(XSDConcreteComponent parent) {
    XSDSimpleTypeDefinition child = fXSDFactory.createXSDSimpleTypeDefinition();
    if (XSDSchemaNameHelper.getInstance().isGlobal(parent)) {
  	  String name = XSDSchemaNameHelper.getInstance().getUniqueSimpleTypeDefinitionName((XSDSchema)parent);
        child.setName(name);
    }
    if (child != null) {
      XSDSimpleTypeDefinition baseType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(parent.getSchema(), "string");
      // Builds the same shape as createAtomicSimpleTypeDefinition: a restriction of xsd:string.
      child.setBaseTypeDefinition(baseType);
    }
    return child;
  }
  
  public XSDSimpleTypeDefinition createXSDSimpleTypeDefinitionWithRestriction(XSDSimpleTypeDefinition simpleType) {
  	XSDSimpleTypeDefinition restriction = fXSDFactory.createXSDSimpleTypeDefinition();
  	// Unlike createFlattenedSimpleTypeDefinition, this copies no facets: the result is an empty
  	// restriction of the primitive built-in ancestor of simpleType.
  	XSDSimpleTypeDefinition builtInSimpleType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
	restriction.setBaseTypeDefinition(builtInSimpleType);
  	return restriction;
  }
    
  /**
   * Creates a XSDComplexTypeDefinition that extends the given type definition.
   * @param type
   * @return XSDComplexTypeDefinition
   */
  public XSDComplexTypeDefinition createXSDComplexTypeDefinitionWithExtension(XSDTypeDefinition type) {
    XSDComplexTypeDefinition cloneType = fXSDFactory.createXSDComplexTypeDefinition();
    // Every result is derived by extension.
    cloneType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
    // A complex base is simply set as the base type and no content is added.
    if (type instanceof XSDComplexTypeDefinition) {
      cloneType.setBaseTypeDefinition(type);
    }
    else {
    	// Any other type is cast to a simple type. An empty simple type is set as content, giving
    	// simple content; for example, extending xsd:string yields a complex type with string
    	// content that can take attributes.
    	XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) type;
    	XSDSimpleTypeDefinition clonedSimpleType = fXSDFactory.createXSDSimpleTypeDefinition();
    	cloneType.setContent(clonedSimpleType);
		cloneType.setBaseTypeDefinition(simpleType);
    }
    return cloneType;
  }  

  /**
   * Creates a XSDComplexTypeDefinition that extends the given type definition.
   * For a simple type, the facets of its base type are cleared.
   * @param type
   * @return XSDComplexTypeDefinition
   */
  public XSDComplexTypeDefinition createXSDComplexTypeDefinitionWithExtensionNoFacets(XSDTypeDefinition type) {
	XSDComplexTypeDefinition cloneType = fXSDFactory.createXSDComplexTypeDefinition();
	// Builds the same shape as createXSDComplexTypeDefinitionWithExtension, with one extra step
	// for simple types.
	cloneType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
	if (type instanceof XSDComplexTypeDefinition) {
	  cloneType.setBaseTypeDefinition(type);
	}
	else {
		XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) type;
		XSDSimpleTypeDefinition clonedSimpleType = fXSDFactory.createXSDSimpleTypeDefinition();
		cloneType.setContent(clonedSimpleType);
		cloneType.setBaseTypeDefinition(simpleType);
		// This changes the base of simpleType itself, not the new type, so every type that derives
		// from that base loses those facets too. The given simple type must have a base type.
		simpleType.getBaseTypeDefinition().getFacetContents().clear();
	}
	return cloneType;
  }      
  

  public XSDParticle createGroupRef(XSDConcreteComponent parent) {
    XSDParticle child = null;
    // Points at the first global group definition in parent's schema. The result is a particle
    // holding a ref, or null when the schema has none; nothing is attached.
    XSDModelGroupDefinition group = XSDHelper.getSchemaHelper().firstGlobalModelGroupDefinition(parent.getSchema());
    if (group != null) {
      child = createParticle(group, true);
    }
    return child;
  }

  public XSDAttributeUse createAttributeRef(XSDConcreteComponent parent) {
    XSDAttributeUse child = null;
    // Same pattern for attributes: a use wrapping a ref to the first global attribute, or null
    // when the schema declares none.
    XSDAttributeDeclaration attribute = XSDHelper.getSchemaHelper().firstGlobalAttribute(parent.getSchema());
    if (attribute != null) {
      child = createAttributeUse(attribute, true);
    }
    return child;
  }

  public XSDParticle createElementRef(XSDConcreteComponent parent) {
    XSDParticle child = null;
    // Same pattern for elements: a particle holding a ref to the first global element, or null
    // when none exists.
    XSDElementDeclaration element = XSDHelper.getSchemaHelper().firstGlobalElement(parent.getSchema());
    if (element != null) {
      child = createParticle(element, true);
    }
    return child;
  }

  public XSDParticle createAnyElement(XSDConcreteComponent parent) {
    // The wildcard becomes the particle's direct content; the particle is not added anywhere.
    XSDWildcard wildCard = fXSDFactory.createXSDWildcard();
    return createParticle(wildCard, false);
  }

  public XSDAttributeGroupDefinition createAttributeGroupRef(XSDConcreteComponent parent) {
    // Returns null when the schema has no global attribute group; otherwise it returns an
    // unattached ref to the first one.
    XSDAttributeGroupDefinition attributeGroup = XSDHelper.getSchemaHelper().firstGlobalAttributeGroup(parent.getSchema());
    XSDAttributeGroupDefinition attributeGroupRef = null;
    if (attributeGroup != null) {
      attributeGroupRef = fXSDFactory.createXSDAttributeGroupDefinition();
      attributeGroupRef.setResolvedAttributeGroupDefinition(attributeGroup);
    }
    return attributeGroupRef;
  }

  public XSDAttributeGroupDefinition createAttributeGroup(XSDConcreteComponent parent) {
    XSDAttributeGroupDefinition child = null;
    // A global parent gets a new named definition; any other parent gets a ref to the first global
    // attribute group, which may be null.
    if (XSDSchemaNameHelper.getInstance().isGlobal(parent)) {
      child = createGlobalAttributeGroup((XSDSchema) parent);
    }
    else {
      child = createAttributeGroupRef(parent);
    }

    return child;
  }

  public XSDAttributeGroupDefinition createGlobalAttributeGroup(XSDSchema parent) {
    XSDAttributeGroupDefinition child = null;
    if (parent != null) {
      // The definition gets a unique name but no attributes, and it is not added to the schema. A
      // null parent gives null.
      child = fXSDFactory.createXSDAttributeGroupDefinition();
      String name = XSDSchemaNameHelper.getInstance().getUniqueAttributeGroupDefinitionName(parent);
      child.setName(name);
    }
    return child;
  }

  public XSDAttributeDeclaration createGlobalAttribute(XSDSchema parent) {
    XSDAttributeDeclaration child = null;
    if (parent != null) {
      // The declaration gets a unique name and the string type, but it is not added to the schema.
      // A null parent gives null.
      child = fXSDFactory.createXSDAttributeDeclaration();
      String name = XSDSchemaNameHelper.getInstance().getUniqueGlobalAttributeDeclaratioinName(parent);
      child.setName(name);
      child.setTypeDefinition(getBuiltInStringSimpleType(parent));
    }
    return child;
  }

  public XSDAttributeUse createLocalAttribute(XSDConcreteComponent parent) {
    //create the attribute declaration
    XSDAttributeDeclaration child = fXSDFactory.createXSDAttributeDeclaration();
    String name = XSDSchemaNameHelper.getInstance().getUniqueLocalAttributeDeclaratioinName(parent);
    // Only complex type and attribute group parents get a named, typed declaration; any other
    // parent gets an empty unnamed declaration wrapped in a use.
    if (parent instanceof XSDComplexTypeDefinition || parent instanceof XSDAttributeGroupDefinition) {
      // Find the targetNamespace for the attribute
      XSDSchema schema = parent.getSchema();
      String namespace = null;
      // Qualification follows the schema's elementFormDefault: when it is qualified, the attribute
      // takes the schema's target namespace; otherwise no namespace is set.
      if (schema != null && "qualified".equals(schema.getElementFormDefault().getName())) {
        // get the current target namespace of the schema
        namespace = schema.getTargetNamespace();
      }

      child.setName(name);
      if (namespace != null) {
        // set the targetNamespace of the attribute
        child.setTargetNamespace(namespace);
      }
      // Self-resolution marks this as a real local declaration, not a reference.
      child.setResolvedAttributeDeclaration(child);

      child.setTypeDefinition(getBuiltInStringSimpleType(parent));
    }
    // The declaration goes in as the use's own content, not as a ref.
    return createAttributeUse(child, false);
  }

  public XSDWildcard createAnyAttribute() {
    // Returns a bare wildcard for use as anyAttribute; nothing is attached.
    return fXSDFactory.createXSDWildcard();
  }

  public XSDParticle createLocalElement(XSDModelGroup parent) {
    //create the element declaration
    XSDElementDeclaration child = fXSDFactory.createXSDElementDeclaration();
    // The name is unique among local element declarations of parent. The element follows the same
    // qualification rule as createLocalAttribute and is typed as string.
    String name = XSDSchemaNameHelper.getInstance().getUniqueLocalElementDeclarationName(parent);
    if (parent instanceof XSDModelGroup) {
      // Find the targetNamespace for the element
      XSDSchema schema = parent.getSchema();
      String namespace = null;
      if (schema != null && "qualified".equals(schema.getElementFormDefault().getName())) {
        // get the current target namespace of the schema
        namespace = schema.getTargetNamespace();
      }

      child.setName(name);
      if (namespace != null) {
        // set the targetNamespace of the element
        child.setTargetNamespace(namespace);
      }

      child.setResolvedElementDeclaration(child);

      child.setTypeDefinition(getBuiltInStringSimpleType(parent));
    }
    // Returns an unattached particle; callers add it to the group themselves.
    return createParticle(child, false);
  }

  /**
   * Takes a particleContent (XSDModelGroup, XSDElementDeclaration,
   * XSDWildCard or XSDModelGroupDefinition) and adds it to a particle
   * object.  A XSDModelGroupDefinition is always wrapped as a reference.
   * If XSDElementDeclaration is actually a reference (isReference=true),
   * it wraps the XSDElementDeclaration in a XSDElementDeclaration.
   * 
   * @param particleContent 
   * @param isReference
   * @return XSDParticle
   */
  public XSDParticle createParticle(XSDParticleContent particleContent, boolean isReference) {
    XSDParticle p = fXSDFactory.createXSDParticle();
    // A model group definition is always wrapped in a new ref, whatever isReference says. An
    // element is wrapped only when isReference is true. Model groups, wildcards and non-reference
    // elements go in unchanged.
    if (particleContent instanceof XSDModelGroupDefinition) {
      /**
       * add the XSDModelGroupDefinition to XSDParticle as reference
       */
      XSDModelGroupDefinition ref = fXSDFactory.createXSDModelGroupDefinition();
      ref.setResolvedModelGroupDefinition((XSDModelGroupDefinition) particleContent);
      p.setContent(ref);
    }
    else if (particleContent instanceof XSDElementDeclaration && isReference) {
      /**
       * add the XSDElementDeclaration to XSDParticle as reference
       */
      XSDElementDeclaration ref = fXSDFactory.createXSDElementDeclaration();
      // particleContent itself stays where it is; only the new empty declaration pointing at it is
      // placed in the particle.
      ref.setResolvedElementDeclaration((XSDElementDeclaration) particleContent);
      p.setContent(ref);
    }
    else {
      /**
       * add the particleContent to XSDParticle as actual content
       */
      p.setContent(particleContent);
    }
    return p;
  }

  /**
   * Takes a XSDAttributeDeclaration and adds it to a XSDAttributeUse
   * object.  If the isReference parameter is true, then the 
   * XSDAttributeDeclaration is wrapped in a XSDAttributeDeclaration 
   * object, making it a reference to a global attribute.  
   * 
   * @param attributeDeclaration
   * @param isReference
   * @return XSDAttributeUse
   */
  public XSDAttributeUse createAttributeUse(XSDAttributeDeclaration attributeDeclaration, boolean isReference) {
    XSDAttributeUse au = fXSDFactory.createXSDAttributeUse();
    // A reference is a new declaration resolved to the given one, so the given declaration keeps
    // its container. Otherwise the declaration itself becomes the use's content.
    if (isReference) {
      XSDAttributeDeclaration ref = fXSDFactory.createXSDAttributeDeclaration();
      ref.setResolvedAttributeDeclaration(attributeDeclaration);
      au.setContent(ref);
    }
    else {
      au.setContent(attributeDeclaration);
    }
    return au;
  }

  /**
   * @return XSDParticle
   */
  public XSDParticle createModelGroupWithParticle() {
    // An empty sequence wrapped in a particle; createComplexTypeDefinition uses it as the initial
    // content.
    return createParticle(createModelGroup(), false);
  }

  /**
   * @return XSDModelGroup
   */
  public XSDModelGroup createModelGroup() {
    XSDModelGroup modelGroup = fXSDFactory.createXSDModelGroup();
    // Every group this helper creates is a sequence; callers that need choice or all must change
    // the compositor afterwards.
    modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
    return modelGroup;
  }

  protected List getAttributeSiblings(XSDConcreteComponent parent) {
    List siblings = new ArrayList();
    if (parent instanceof XSDAttributeGroupDefinition) {
      // walk up to the outermost enclosing attribute group
      XSDAttributeGroupDefinition group = (XSDAttributeGroupDefinition) parent;
      // Climbs through nested attribute group definitions to the outermost one.
      while (group.eContainer() instanceof XSDAttributeGroupDefinition) {
        group = (XSDAttributeGroupDefinition) group.eContainer();
      }
      // When that outermost group sits in a complex type, the siblings are the type's attribute
      // uses; otherwise they are the group's own.
      if (group.eContainer() instanceof XSDComplexTypeDefinition) {
        parent = (XSDComplexTypeDefinition) group.eContainer();
      }
      else {
        siblings = group.getAttributeUses();
      }
    }
    if (parent instanceof XSDComplexTypeDefinition) {
      siblings = ((XSDComplexTypeDefinition) parent).getAttributeUses();
    }
    // Any parent that is neither an attribute group nor a complex type gives an empty list.
    return siblings;
  }

}
