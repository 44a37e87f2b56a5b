/*
 * Builds components of the Eclipse XSD model: simple and complex types, element and attribute
 * declarations, model groups, particles, attribute uses and references to global components. Every
 * new object comes from the XSD factory held by the lazily created singleton. Some methods attach
 * what they build to a container they are given: a schema's contents, a model group's contents or
 * a complex type's content. Others return a detached component for the caller to place. Defaults
 * are filled in along the way: the built-in string type for names and values, a sequence
 * compositor for groups, and unique names from XSDSchemaNameHelper for global components.
 * createParticle and createAttributeUse are the shared step that turns a declaration into either
 * direct content or a reference that points at it.
 */
package com.ibm.etools.msg.utilities.xsdhelpers;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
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

  /**
   * The copyright
   */
  public static final String copyright =
      "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Taken from EMFUtil once, in the constructor, and used by every create method of the single
   * shared instance.
   */
  private final XSDFactory fXSDFactory;
  private final XSDPackage fXSDPackage;

  private static XSDSchemaCreateHelper fInstance = null;

  /**
   * Singleton - Use getInstance()
   */
  private XSDSchemaCreateHelper() {
    super();
    fXSDFactory = EMFUtil.getXSDFactory();
    fXSDPackage = EMFUtil.getXSDPackage();
  }
	/**
	 * The first call constructs the instance, and every later call returns that same object.
	 */
	public static XSDSchemaCreateHelper getInstance() {
		if (fInstance == null) {
			fInstance = new XSDSchemaCreateHelper();
		}
		return fInstance;
	}

	/**
	 * Gathers every facet that is in effect for definition along its derivation and places clones
	 * of them on a new anonymous type. That new type restricts the built-in base chosen by
	 * getValidBaseBuiltInSimpleType. For example, if the effective maxLength is 10 and there are
	 * two enumeration facets, the list holds maxLength and then the two enumerations, and three
	 * clones are added. Facets of kinds other than those gathered below are not carried over.
	 */
	public XSDSimpleTypeDefinition createFlattenedSimpleTypeDefinition(
		XSDSimpleTypeDefinition definition) {

		XSDSimpleTypeDefinition result = fXSDFactory.createXSDSimpleTypeDefinition();
		XSDSimpleTypeDefinition baseType =
			XSDHelper.getSimpleTypeDefinitionHelper().getValidBaseBuiltInSimpleType(definition);
		XSDFractionDigitsFacet fractionDigits = null;
		XSDLengthFacet length = null;
		XSDMaxLengthFacet maxLength = null;
		XSDMinLengthFacet minLength = null;
		XSDMaxExclusiveFacet maxExclusive = null;
		XSDMinExclusiveFacet minExclusive = null;
		XSDMaxInclusiveFacet maxInclusive = null;
		XSDMinInclusiveFacet minInclusive = null;
		List enumerations = null;
		List patterns = null;
		List facets = new ArrayList();

		// FractionDigits
		fractionDigits =
			XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveFractionDigitsFacet(definition);
		if (fractionDigits != null) {
			facets.add(fractionDigits);
		}

		// Length
		length = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveLengthFacet(definition);
		if (length != null) {
			facets.add(length);
		}

		// MaxLength
		maxLength = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxLengthFacet(definition);
		if (maxLength != null) {
			facets.add(maxLength);
		}

		// MinLength
		minLength = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinLengthFacet(definition);
		if (minLength != null) {
			facets.add(minLength);
		}

		// MaxExclusive
		maxExclusive =
			XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxExclusiveFacet(definition);
		if (maxExclusive != null) {
			facets.add(maxExclusive);
		}

		// MinExclusive
		minExclusive =
			XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinExclusiveFacet(definition);
		if (minExclusive != null) {
			facets.add(minExclusive);
		}

		// MaxInclusive
		maxInclusive =
			XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxInclusiveFacet(definition);
		if (maxInclusive != null) {
			facets.add(maxInclusive);
		}

		// MinInclusive
		minInclusive =
			XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinInclusiveFacet(definition);
		if (minInclusive != null) {
			facets.add(minInclusive);
		}

		// enumerations
		enumerations =
			XSDHelper.getSimpleTypeDefinitionHelper().getAllEnumerationFacets(definition);
		facets.addAll(enumerations);

		// patterns
		patterns = XSDHelper.getSimpleTypeDefinitionHelper().getAllPatternFacets(definition);
		facets.addAll(patterns);

		// clone the constraining facets
		facets = XSDHelper.getXSDCloneHelper().cloneXSDConstrainingFacet(facets);
		result.setBaseTypeDefinition(baseType);
		result.getFacetContents().addAll(facets);

		return result;
	}

  /**
   * Wraps a new reference to modelGroupDefinition in a particle and attaches that particle to
   * component. The reference is returned, not the particle.
   */
  public XSDModelGroupDefinition createAndAddGroupRef(XSDConcreteComponent component, XSDModelGroupDefinition modelGroupDefinition) {
  	XSDModelGroupDefinition groupRef = fXSDFactory.createXSDModelGroupDefinition();
    groupRef.setResolvedModelGroupDefinition(modelGroupDefinition);
    XSDParticle particle = fXSDFactory.createXSDParticle();
    particle.setContent(groupRef);
    XSDModelGroup group = null;
    // A complex type that already has content must hold a particle whose content is a model group,
    // because the casts on the next line require it. The new particle is appended inside that
    // group. A complex type with no content takes the particle itself as its content.
    if (component instanceof XSDComplexTypeDefinition) {
    	if (((XSDComplexTypeDefinition)component).getContent() != null) {
	    	group = (XSDModelGroup)(((XSDParticle)((XSDComplexTypeDefinition)component).getContent()).getContent());
	    	group.getContents().add(particle);
    	}
    	else {
    		((XSDComplexTypeDefinition)component).setContent(particle);
    	}
    } else if (component instanceof XSDModelGroup) {
    	group = (XSDModelGroup)component;
    	group.getContents().add(particle);
    } else {
    	// Any component that is neither a complex type nor a model group is cast to a model group
    	// definition, and the particle goes into its model group.
    	group = (XSDModelGroup)(((XSDModelGroupDefinition)component).getModelGroup());
    	group.getContents().add(particle);
    }
    return groupRef;
  }

  /**
   * Appends to group a particle holding a new reference to elementDeclaaration. The referenced
   * declaration stays where it is contained.
   */
  public XSDElementDeclaration createAndAddElementRef(XSDModelGroup group, XSDElementDeclaration elementDeclaaration) {
  	XSDElementDeclaration elementRef = fXSDFactory.createXSDElementDeclaration();
    elementRef.setResolvedElementDeclaration(elementDeclaaration);
    XSDParticle particle = fXSDFactory.createXSDParticle();
    particle.setContent(elementRef);
    group.getContents().add(particle);
    return elementRef;
  } 

  /**
   * Resolving the declaration to itself makes it a declaration in its own right rather than a
   * reference. Its string type is looked up through the schema that group belongs to.
   */
  public XSDElementDeclaration createAndAddLocalElement(XSDModelGroup group, String elementDeclarationName) {
  	XSDElementDeclaration declaration = fXSDFactory.createXSDElementDeclaration();
    declaration.setName(elementDeclarationName);
    declaration.setResolvedElementDeclaration(declaration);
    declaration.setTypeDefinition(getBuiltInStringSimpleType(group));
    XSDParticle particle = fXSDFactory.createXSDParticle();
    particle.setContent(declaration);
    group.getContents().add(particle);
    return declaration;
  } 

  /**
   * Builds a named declaration of the built-in string type and appends it straight to the schema's
   * top-level contents.
   */
  public XSDElementDeclaration createAndAddGlobalElement(XSDSchema schema, String elementDeclarationName) {
  	XSDElementDeclaration declaration = fXSDFactory.createXSDElementDeclaration();
    declaration.setName(elementDeclarationName);
    declaration.setResolvedElementDeclaration(declaration);
    declaration.setTypeDefinition(getBuiltInStringSimpleType(schema));
    schema.getContents().add(declaration);
    return declaration;
  } 

  /**
   * Creates a new sequence group. If the complex type already has content, the group is nested
   * inside the existing top group. If it has none, the group's particle becomes the content. The
   * cast expects existing content to be a particle that holds a model group.
   */
  public XSDModelGroup createAndAddLocalGroup(XSDComplexTypeDefinition complexTypeDefinition) {
    XSDModelGroup group = createModelGroup();
    XSDParticle particle = fXSDFactory.createXSDParticle();
    particle.setContent(group);
    XSDModelGroup embeddedGroup = null;
    if (complexTypeDefinition.getContent() != null) {
	    embeddedGroup = (XSDModelGroup)(((XSDParticle)complexTypeDefinition.getContent()).getContent());
  	  embeddedGroup.getContents().add(particle);
    }
    else {
    	complexTypeDefinition.setContent(particle);
    }
    return group; 	
  } 

	/**
	 * Create the model group definition, the model group and add it to the given
	 * schema.
	 */
	public XSDModelGroupDefinition createAndAddGlobalGroup(
		XSDSchema schema,
		String modelGroupDefinitionName) {
		// The definition comes from the schema's name resolution rather than from the factory. Its
		// model group is then set to a fresh empty sequence before it is appended to the schema.
		XSDModelGroupDefinition modelGroupDefinition =
			schema.resolveModelGroupDefinition(modelGroupDefinitionName);
		XSDModelGroup group = createModelGroup();
		modelGroupDefinition.setModelGroup(group);
		schema.getContents().add(modelGroupDefinition);
		return modelGroupDefinition;
	}

	/**
	 * The new type has a name but no content and no base type set.
	 */
	public XSDComplexTypeDefinition createAndAddGlobalComplexType(XSDSchema schema , String complexTypeDefinitionName) {
		XSDComplexTypeDefinition complexTypeDefinition = fXSDFactory.createXSDComplexTypeDefinition();
		complexTypeDefinition.setName(complexTypeDefinitionName);
		schema.getContents().add(complexTypeDefinition);
		return complexTypeDefinition;
	}

	/**
	 * Create a global or local element declaration in the given component
	 * 
	 * @param component
	 */
	public XSDElementDeclaration createElementDeclaration(XSDConcreteComponent component) {
		// Falls back to the unnamed declaration from the factory when component is neither global
		// nor a model group. A global component is cast to XSDSchema, so isGlobal must only hold
		// for a schema here.
		XSDElementDeclaration elementDeclaration = fXSDFactory.createXSDElementDeclaration();
		if (XSDSchemaNameHelper.getInstance().isGlobal(component)) {
			elementDeclaration =
				createGlobalElementDeclaration(((XSDSchema) (component)));
		}
		else if (component instanceof XSDModelGroup) {
			elementDeclaration =
				(XSDElementDeclaration) (createLocalElement((XSDModelGroup) component)
					.getContent());
		}
		return elementDeclaration;
	}

	/**
	 * Create a global element declaration within the specified schema.
	 * 
	 * @param schema
	 */
	public XSDElementDeclaration createGlobalElementDeclaration(XSDSchema schema) {
		XSDElementDeclaration elementDeclaration = fXSDFactory.createXSDElementDeclaration();
		// The unique name is computed before the null check. For a null schema the unnamed factory
		// declaration is returned. The resolved declaration is typed as string but is not added to
		// the schema's contents here.
		String uniqueElementDeclarationName =
			XSDSchemaNameHelper.getInstance().getUniqueGlobalElementDeclarationName(schema);
		if (schema != null) {
			elementDeclaration = schema.resolveElementDeclaration(uniqueElementDeclarationName);
			elementDeclaration.setTypeDefinition(getBuiltInStringSimpleType(schema));
		}
		return elementDeclaration;
	}

	/**
	 * Return the XSD string built-in simple type from the schema to which the component belongs.
	 */
	private XSDSimpleTypeDefinition getBuiltInStringSimpleType(XSDConcreteComponent component) {
    XSDSimpleTypeDefinition typeDefinition = null;
    // component.getSchema() is the schema that contains component, so the lookup depends on
    // component already being attached to one.
    typeDefinition = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(component.getSchema(), "string");
    return typeDefinition;
  } 

	/**
	 * A name is given only to a global type. The content is always a particle holding an empty
	 * sequence, and the type is not attached anywhere.
	 */
	public XSDComplexTypeDefinition createComplexTypeDefinition(XSDConcreteComponent component) {

		XSDComplexTypeDefinition complexTypeDefinition = fXSDFactory.createXSDComplexTypeDefinition();
		if (XSDSchemaNameHelper.getInstance().isGlobal(component)) {
			complexTypeDefinition.setName(
				XSDSchemaNameHelper.getInstance().getUniqueComplexTypeDefinitionName(component));
		}
		complexTypeDefinition.setContent(createModelGroupWithParticle());
		return complexTypeDefinition;
	}

	/**
	 * Create a uniquely named model group definition holding a new model group.
	 */
	public XSDModelGroupDefinition createModelGroupDefinition(XSDConcreteComponent component) {
		// The unique name is resolved through component, and the definition receives a new empty
		// sequence group; it is not added to any schema here.
		XSDModelGroupDefinition modelGroupDefinition =
			component.resolveModelGroupDefinition(
				XSDSchemaNameHelper.getInstance().getUniqueModelGroupDefinitionName(component));
		modelGroupDefinition.setModelGroup(createModelGroup());
		return modelGroupDefinition;
	}

	/**
	 * Only a global component gets a unique name, and that component is cast to XSDSchema for the
	 * name lookup.
	 */
	public XSDSimpleTypeDefinition createUnionSimpleTypeDefinition(XSDConcreteComponent component) {
		XSDSimpleTypeDefinition simpleTypeDefinition =
			fXSDFactory.createXSDSimpleTypeDefinition();
		if (XSDSchemaNameHelper.getInstance().isGlobal(component)) {
			simpleTypeDefinition.setName(
				XSDSchemaNameHelper.getInstance().getUniqueSimpleTypeDefinitionName(
					((XSDSchema) (component))));
		}
		if (simpleTypeDefinition != null) {
			// An xsd:union has at least 1 member type
			XSDSimpleTypeDefinition memberTypeDef =
				XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(
					component.getSchema(),
					"string");
			simpleTypeDefinition.getMemberTypeDefinitions().add(memberTypeDef);
			simpleTypeDefinition.setVariety(XSDVariety.UNION_LITERAL);
		}
		return simpleTypeDefinition;

	}

	public XSDSimpleTypeDefinition createListSimpleTypeDefinition(XSDConcreteComponent component) {
		XSDSimpleTypeDefinition simpleTypeDefinition =
			fXSDFactory.createXSDSimpleTypeDefinition();
		if (XSDSchemaNameHelper.getInstance().isGlobal(component)) {
			simpleTypeDefinition.setName(
				XSDSchemaNameHelper.getInstance().getUniqueSimpleTypeDefinitionName(
					((XSDSchema) (component))));
		}
		if (simpleTypeDefinition != null) {
			// An xsd:list has only one item type
			XSDSimpleTypeDefinition itemTypeDef =
				XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(
					component.getSchema(),
					"string");
			simpleTypeDefinition.setItemTypeDefinition(itemTypeDef);
			simpleTypeDefinition.setVariety(XSDVariety.LIST_LITERAL);
		}
		return simpleTypeDefinition;
	}

	/**
	 * Builds a type that restricts the built-in string type, named only when component is global.
	 */
	public XSDSimpleTypeDefinition createAtomicSimpleTypeDefinition(XSDConcreteComponent component) {
		XSDSimpleTypeDefinition simpleTypeDefinition =
			fXSDFactory.createXSDSimpleTypeDefinition();
		if (XSDSchemaNameHelper.getInstance().isGlobal(component)) {
			simpleTypeDefinition.setName(
				XSDSchemaNameHelper.getInstance().getUniqueSimpleTypeDefinitionName(
					((XSDSchema) (component))));
		}
		if (simpleTypeDefinition != null) {
			// Default base type is string
			XSDSimpleTypeDefinition baseTypeDef =
				XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(
					component.getSchema(),
					"string");
			simpleTypeDefinition.setBaseTypeDefinition(baseTypeDef);
		}
		return simpleTypeDefinition;
	}

	/**
	 * Same result as createAtomicSimpleTypeDefinition: a string restriction, named only when
	 * component is global.
	 */
	public XSDSimpleTypeDefinition createSimpleTypeDefinition(XSDConcreteComponent component) {
		XSDSimpleTypeDefinition simpleTypeDefinition = fXSDFactory.createXSDSimpleTypeDefinition();
  	if (XSDSchemaNameHelper.getInstance().isGlobal(component)) {
      simpleTypeDefinition.setName(
        XSDSchemaNameHelper.getInstance().getUniqueSimpleTypeDefinitionName(
            (XSDSchema)component));
    }
    if (simpleTypeDefinition != null) {
       // Default base type is string
      XSDSimpleTypeDefinition baseTypeDef =
        XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(
            component.getSchema(),
            "string");
      simpleTypeDefinition.setBaseTypeDefinition(baseTypeDef);
    }
    return simpleTypeDefinition;
  } 

	/**
	 * Unlike createFlattenedSimpleTypeDefinition, only the built-in base is taken; none of the
	 * given type's facets are copied.
	 */
	public XSDSimpleTypeDefinition createXSDSimpleTypeDefinitionWithRestriction(XSDSimpleTypeDefinition theSimpleTypeDefinition) {
		XSDSimpleTypeDefinition newTheSimpleTypeDefinition =
			fXSDFactory.createXSDSimpleTypeDefinition();
		newTheSimpleTypeDefinition.setBaseTypeDefinition(
			XSDHelper.getSimpleTypeDefinitionHelper().getValidBaseBuiltInSimpleType(
				theSimpleTypeDefinition));
		return newTheSimpleTypeDefinition;
	}
 
  /**
   * A complex base is extended directly. Any other argument is cast to a simple type and gets
   * simple content: a new empty simple type as content, with the given type as base.
   */
  public XSDComplexTypeDefinition createXSDComplexTypeDefinitionWithExtension(XSDTypeDefinition theTypeDefinition) {
  	XSDComplexTypeDefinition newTheComplexTypeDefinition =
      fXSDFactory.createXSDComplexTypeDefinition();    
    newTheComplexTypeDefinition.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
    if (theTypeDefinition instanceof XSDComplexTypeDefinition) {
      newTheComplexTypeDefinition.setBaseTypeDefinition(theTypeDefinition);
    } else {
      XSDSimpleTypeDefinition theSimpleTypeDefinition = (XSDSimpleTypeDefinition)(theTypeDefinition);
      newTheComplexTypeDefinition.setContent(fXSDFactory.createXSDSimpleTypeDefinition());
      newTheComplexTypeDefinition.setBaseTypeDefinition(theSimpleTypeDefinition);
    }  
    return newTheComplexTypeDefinition;
  } 

  /**
   * Builds the same structure as createXSDComplexTypeDefinitionWithExtension for both kinds of
   * base.
   */
  public XSDComplexTypeDefinition createXSDComplexTypeDefinitionWithExtensionNoFacets(XSDTypeDefinition theTypeDefinition) {
  	XSDComplexTypeDefinition newTheComplexTypeDefinition =
      fXSDFactory.createXSDComplexTypeDefinition();    
    newTheComplexTypeDefinition.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
    if (theTypeDefinition instanceof XSDComplexTypeDefinition) {
      newTheComplexTypeDefinition.setBaseTypeDefinition(theTypeDefinition);
    } else {
      XSDSimpleTypeDefinition theSimpleTypeDefinition = (XSDSimpleTypeDefinition)(theTypeDefinition);
      newTheComplexTypeDefinition.setContent(fXSDFactory.createXSDSimpleTypeDefinition());
      newTheComplexTypeDefinition.setBaseTypeDefinition(theSimpleTypeDefinition);
      // This clears the facet contents of the argument's existing base type, not of the new
      // complex type, so it changes a type outside the one being built.
      theSimpleTypeDefinition.getBaseTypeDefinition().getFacetContents().clear();
    }  
    return newTheComplexTypeDefinition;
  } 

	/**
	 * References the first global model group definition of component's schema, or returns null
	 * when the schema has none. createParticle always wraps a model group definition in a
	 * reference.
	 */
	public XSDParticle createGroupRef(XSDConcreteComponent component) {
		XSDParticle particle = null;
		XSDModelGroupDefinition modelGroupDefinition =
			XSDHelper.getSchemaHelper().firstGlobalModelGroupDefinition(component.getSchema());
		if (modelGroupDefinition != null) {
			particle = createParticle(modelGroupDefinition, true);
		}
		return particle;
	}

	/**
	 * Returns null when the schema has no global attribute; otherwise a use holding a reference to
	 * the first one.
	 */
	public XSDAttributeUse createAttributeRef(XSDConcreteComponent component) {
		XSDAttributeUse content = null;
		XSDAttributeDeclaration attribute =
			XSDHelper.getSchemaHelper().firstGlobalAttribute(component.getSchema());
		if (attribute != null) {
			content = createAttributeUse(attribute, true);
		}
		return content;
	}

	/**
	 * Returns null when the schema has no global element; otherwise a particle holding a reference
	 * to the first one.
	 */
	public XSDParticle createElementRef(XSDConcreteComponent component) {
		XSDParticle particle = null;
		XSDElementDeclaration elementDeclaration =
			XSDHelper.getSchemaHelper().firstGlobalElement(component.getSchema());
		if (elementDeclaration != null) {
			particle = createParticle(elementDeclaration, true);
		}
		return particle;
	}

	public XSDParticle createAnyElement(XSDConcreteComponent component) {
		XSDWildcard wildcard = fXSDFactory.createXSDWildcard();
		// A wildcard is never a reference, so it becomes the particle's content directly.
		XSDParticle particle = createParticle(wildcard, false);
		return particle;
	}

	public XSDAttributeGroupDefinition createAttributeGroupRef(
		XSDConcreteComponent component) {
		// The new reference points at the first global attribute group of component's schema. With
		// no such group, no reference is created and null is returned.
		XSDAttributeGroupDefinition attributeGroupRef = null;
		XSDAttributeGroupDefinition attributeGroupDefinition =
			XSDHelper.getSchemaHelper().firstGlobalAttributeGroup(component.getSchema());
		if (attributeGroupDefinition != null) {
			attributeGroupRef = fXSDFactory.createXSDAttributeGroupDefinition();
			attributeGroupRef.setResolvedAttributeGroupDefinition(attributeGroupDefinition);
		}
		return attributeGroupRef;
	}

	public XSDAttributeGroupDefinition createAttributeGroup(XSDConcreteComponent component) {
		XSDAttributeGroupDefinition attributeGroupDefinition = null;
		// A global component, cast to XSDSchema, gets a new named definition. Any other component
		// gets a reference to the schema's first global attribute group, which may be null.
		if (XSDSchemaNameHelper.getInstance().isGlobal(component)) {
			attributeGroupDefinition =
				createGlobalAttributeGroup(((XSDSchema) (component)));
		}
		else {
			attributeGroupDefinition = createAttributeGroupRef(component);
		}
		return attributeGroupDefinition;
	}

	public XSDAttributeGroupDefinition createGlobalAttributeGroup(XSDSchema schema) {
		XSDAttributeGroupDefinition attributeGroupDefinition = null;
		// Returns null for a null schema. The new definition is named but not added to the
		// schema's contents here.
		if (schema != null) {
			attributeGroupDefinition = fXSDFactory.createXSDAttributeGroupDefinition();
			attributeGroupDefinition.setName(
				XSDSchemaNameHelper.getInstance().getUniqueAttributeGroupDefinitionName(schema));
		}
		return attributeGroupDefinition;
	}

	/**
	 * A global attribute declaration within the specified schema.
	 * 
	 * @param schema
	 */
	public XSDAttributeDeclaration createGlobalAttribute(XSDSchema schema) {
		XSDAttributeDeclaration attributeDeclaration = null;
		// Returns null for a null schema. Otherwise the declaration is named and typed as string,
		// but not added to the schema here.
		if (schema != null) {
			attributeDeclaration = fXSDFactory.createXSDAttributeDeclaration();
			attributeDeclaration.setName(
				XSDSchemaNameHelper.getInstance().getUniqueGlobalAttributeDeclaratioinName(
					schema));
			attributeDeclaration.setTypeDefinition(getBuiltInStringSimpleType(schema));
		}
		return attributeDeclaration;
	}

	public XSDAttributeUse createLocalAttribute(XSDConcreteComponent component) {
		XSDAttributeDeclaration attributeDeclaration = fXSDFactory.createXSDAttributeDeclaration();
		String localAttributeDeclaratioinName =
			XSDSchemaNameHelper.getInstance().getUniqueLocalAttributeDeclaratioinName(component);
		// Only inside a complex type or an attribute group is the declaration named, typed and
		// resolved to itself. For any other component the use wraps an unnamed, untyped
		// declaration.
		if ((component instanceof XSDComplexTypeDefinition)
			|| (component instanceof XSDAttributeGroupDefinition)) {
			String namespaceString = null;
			XSDSchema schema = component.getSchema();
			// The target namespace is set only when the schema's elementFormDefault is qualified;
			// otherwise the declaration keeps no namespace.
			if ((schema != null) && ("qualified".equals(schema.getElementFormDefault().getName()))) {
				namespaceString = schema.getTargetNamespace();
			}
			attributeDeclaration.setName(localAttributeDeclaratioinName);
			if (namespaceString != null) {
				attributeDeclaration.setTargetNamespace(namespaceString);
			}

			attributeDeclaration.setResolvedAttributeDeclaration(attributeDeclaration);
			attributeDeclaration.setTypeDefinition(getBuiltInStringSimpleType(component));
		}

		// The declaration is local, so the use contains it directly rather than through a
		// reference.
		return createAttributeUse(attributeDeclaration, false);
	}

	public XSDWildcard createAnyAttribute() {
		XSDWildcard anyAttribute = fXSDFactory.createXSDWildcard();
		return anyAttribute;
	}

	/**
	 * Create an XSDParticle holding a new local element declaration of the built-in
	 * string type for the given model group.
	 * 
	 * @param modelGroup
	 */
	public XSDParticle createLocalElement(XSDModelGroup modelGroup) {
		// The name is fetched for the group and the string type is looked up from the group's
		// schema. When the schema's elementFormDefault is qualified, the declaration also takes
		// the schema's target namespace.
		XSDElementDeclaration elementDeclaration = fXSDFactory.createXSDElementDeclaration();
		String elementName =
			XSDSchemaNameHelper.getInstance().getUniqueLocalElementDeclarationName(modelGroup);
		if ((modelGroup instanceof XSDModelGroup)) {
			String namespaceString = null;
			XSDSchema schema = ((XSDConcreteComponent) (modelGroup)).getSchema();
			if ((schema != null) && ("qualified".equals(schema.getElementFormDefault().getName()))) {
				namespaceString = schema.getTargetNamespace();
			}
			elementDeclaration.setName(elementName);
			if (namespaceString != null) {
				elementDeclaration.setTargetNamespace(namespaceString);
			}
			elementDeclaration.setResolvedElementDeclaration(elementDeclaration);
			XSDSimpleTypeDefinition typeDefinition = getBuiltInStringSimpleType(modelGroup);
			elementDeclaration.setTypeDefinition(typeDefinition);
		}
		// A local declaration is placed in the particle directly rather than through a reference.
		return createParticle(elementDeclaration, false);
	}

	/**
	 * A particle's content is contained by the particle, so placing a global component there would
	 * move it out of its schema. References avoid that. A model group definition is always wrapped
	 * in a new reference, whatever isReference says. An element declaration is wrapped only when
	 * isReference is true. Everything else, such as a model group, a wildcard or a local element,
	 * becomes the content itself. For example, createParticle(globalElem, true) yields a particle
	 * holding a new declaration that resolves to globalElem, and globalElem stays in the schema.
	 */
	public XSDParticle createParticle(XSDParticleContent content, boolean isReference) {
		XSDParticle particle = fXSDFactory.createXSDParticle();
		if (content instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition modelGroupDefinitionRef =
				fXSDFactory.createXSDModelGroupDefinition();
			modelGroupDefinitionRef.setResolvedModelGroupDefinition(
				(XSDModelGroupDefinition) (content));
			particle.setContent(modelGroupDefinitionRef);
		}
		else if (content instanceof XSDElementDeclaration && isReference) {
			XSDElementDeclaration elementDeclarationRef =
				fXSDFactory.createXSDElementDeclaration();
			elementDeclarationRef.setResolvedElementDeclaration(
				(XSDElementDeclaration) (content));
			particle.setContent(elementDeclarationRef);
		}
		else {
			particle.setContent(content);
		}
		return particle;
	}

	public XSDAttributeUse createAttributeUse(
		XSDAttributeDeclaration attributeDeclaration,
		boolean bIsRef) {
		XSDAttributeUse attributeUse = fXSDFactory.createXSDAttributeUse();
		// With bIsRef, the use contains a new declaration that resolves to attributeDeclaration,
		// which leaves the original declaration in its own container; otherwise the declaration
		// itself becomes the use's content.
		if (bIsRef) {
			XSDAttributeDeclaration attributeDeclarationRef =
				fXSDFactory.createXSDAttributeDeclaration();
			attributeDeclarationRef.setResolvedAttributeDeclaration(attributeDeclaration);
			attributeUse.setContent(attributeDeclarationRef);
		}
		else {
			attributeUse.setContent(attributeDeclaration);
		}
		return attributeUse;
	}

	public XSDParticle createModelGroupWithParticle() {
		// The group is not a model group definition, so the particle contains the new group
		// directly.
		XSDParticle result = createParticle(createModelGroup(), false);
		return result;
	}

	public XSDModelGroup createModelGroup() {
		XSDModelGroup modelGroup = fXSDFactory.createXSDModelGroup();
		// Every group built by this class starts as an empty sequence.
		modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		return modelGroup;
	}

	/**
	 * Get the sibling attributes for this component.
	 */
	protected List getAttributeSiblings(XSDConcreteComponent component) {
		// Any component that is neither an attribute group definition nor a complex type gets this
		// new empty list.
		List attributeUses = new ArrayList();
		if (component instanceof XSDAttributeGroupDefinition) {
			// Find top most container for attribute group
			XSDAttributeGroupDefinition attributeGroupDefinition =
				(XSDAttributeGroupDefinition) component;
			// Climbs to the outermost of any nested attribute group definitions, so siblings are
			// taken from the top level rather than from the inner group.
			while ((((EObject) (attributeGroupDefinition)).eContainer()
				instanceof XSDAttributeGroupDefinition)) {
				attributeGroupDefinition =
					(XSDAttributeGroupDefinition) ((EObject) (attributeGroupDefinition))
						.eContainer();
			}
			// When the outermost group sits in a complex type, the type's attribute uses are the
			// siblings. Otherwise the outermost group's own uses are.
			if ((((EObject) (attributeGroupDefinition)).eContainer()
				instanceof XSDComplexTypeDefinition)) {
				component =
					(XSDComplexTypeDefinition) ((EObject) (attributeGroupDefinition))
						.eContainer();
			}
			else {
				attributeUses = attributeGroupDefinition.getAttributeUses();
			}
		}
		if (component instanceof XSDComplexTypeDefinition) {
			attributeUses = ((XSDComplexTypeDefinition) component).getAttributeUses();
		}
		return attributeUses;
	}

}
