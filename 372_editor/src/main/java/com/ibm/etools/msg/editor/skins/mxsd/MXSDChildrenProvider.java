package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.elements.MXSDElementProxy;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

/**
 * The Content Provider for the MXSD Domain skin.
 */
public class MXSDChildrenProvider extends MXSDProvider implements IMXSDChildrenProvider {

	// State saying whether the current getChild(obj) call will expand references.
	private boolean fIncludeReferences = false;
	
	/**
	 * Constructor.
	 */
	public MXSDChildrenProvider() {
		super();
	}
	
	/**
	 * Constructor 
	 * 
	 * @param domainModel The domain model.
	 */
	public MXSDChildrenProvider(MXSDDomainModel  domainModel) {
		super(domainModel);
	}

	public List getChildren(Object object) {
		
		if (object instanceof XSDAttributeDeclaration) {
			return getAttributeDeclarationChildren((XSDAttributeDeclaration) object);
		} else if (object instanceof XSDAttributeGroupDefinition) {
			return getAttributeGroupDefinitionChildren((XSDAttributeGroupDefinition) object);
		} else if (object instanceof XSDComplexTypeDefinition) {
			return getComplexTypeDefinitionChildren((XSDComplexTypeDefinition) object);
		} else if (object instanceof XSDElementDeclaration) {
			return getElementDeclarationChildren((XSDElementDeclaration) object);
		} else if (object instanceof XSDModelGroup) {
			return getLocalGroupChildren((XSDModelGroup) object);
		} else if (object instanceof MRMessage) {
			return getMessageChildren((MRMessage) object);
		} else if (object instanceof XSDModelGroupDefinition) {
			return getModelGroupDefinitionChildren((XSDModelGroupDefinition) object);
		} else if (object instanceof XSDSchema) {
			return getSchemaChildren((XSDSchema) object);
		} else if (object instanceof XSDSimpleTypeDefinition) {
			return getSimpleTypeDefinitionChildren((XSDSimpleTypeDefinition) object);
		} else if (object instanceof XSDWildcard) {
			// A wildcard owned by a particle sits in element content; any other owner is taken to
			// be an attribute wildcard.
			if (((XSDWildcard) object).eContainer() instanceof XSDParticle) {
				return getWildCardElementChildren((XSDWildcard)object);
			} else {
				return getWildCardAttributeChildren((XSDWildcard)object);
			}
		} 

		// Unknown object kinds get a fresh empty list, never null.
		return new ArrayList();
	}
	
	/**
	 * Get the children of the specified attribute group definition.
	 * 
	 * @param attributeGroup The XSD attribute group definition.
	 * @return The children.
	 */
	public List getAttributeGroupDefinitionChildren(XSDAttributeGroupDefinition attributeGroup) {
		
		List result = new ArrayList();
		
		// Global groups always list their members. A reference lists the resolved group's members
		// only while references are included.
		if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(attributeGroup)) {
			result.addAll(getModelChildren(attributeGroup));
		} else if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(attributeGroup)) {
			
			// if we are supposed to, expand the reference in the tree
			if (isIncludeReferences()) {
				result.addAll(getModelChildren(attributeGroup));
			}
			
		}		

		return result;
		
	}
	
	/**
	 * Get the children of the specified XSD attribute declaration.
	 * 
	 * @param attribute The XSD attribute.
	 * @return The children.
	 */
	public List getAttributeDeclarationChildren(XSDAttributeDeclaration attribute) {
		
		List result = new ArrayList();	
		
		if (attribute.getAnonymousTypeDefinition() != null) {
			result.add(attribute.getAnonymousTypeDefinition());
		}
				
		return result;
	}
	
	/**
	 * Get the children of the specified XSD model group definition.
	 * 
	 * @param modelGroupDefinition The XSD model group definition.
	 * @return The children.
	 */
	public List getModelGroupDefinitionChildren(XSDModelGroupDefinition modelGroupDefinition) {
		
		List result = new ArrayList();
		
		// A global group lists its own model group. A reference lists the resolved group's members
		// only while references are included.
		if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(modelGroupDefinition)) {
			result.addAll(getModelChildren(modelGroupDefinition.getModelGroup()));
		} else if (XSDHelper.getModelGroupDefinitionHelper().isGroupRef(modelGroupDefinition)) {
			if (isIncludeReferences()) {
				result.addAll(getModelChildren(modelGroupDefinition.getResolvedModelGroupDefinition().getModelGroup()));
			}
		}
		
		return result;
		
	}
	
	/**
	 * Get the children of the specified XSD element declaration.
	 * 
	 * @param element The XSD element.
	 * @return The children.
	 */
	public List getElementDeclarationChildren(XSDElementDeclaration element) {
		
		if (XSDHelper.getElementDeclarationHelper().isGlobalElement(element)) {
	
			return getModelChildren(element);
			
		} else if (XSDHelper.getElementDeclarationHelper().isLocalElement(element)) {
			
			// Local elements fall into three cases: an embedded simple type has no children, an
			// element without a base type shows its own inline children, and an element with a
			// base type shows the group it references only while references are included.
			if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType((XSDElementDeclaration) element)) {
				return new ArrayList();
			} else if (!WMQI21Helper.getInstance().hasMRMMBaseType((XSDElementDeclaration) element)) {
				return getModelChildren(element);
			} else {
				
				if (isIncludeReferences()) {
				
					XSDModelGroupDefinition group = WMQI21Helper.getInstance()
							.getGroupRefUnderElementWithMRMBaseType((XSDElementDeclaration) element);
					// A null group means the base-typed element has nothing to expand, so the
					// method falls through to the empty list.
					if (group != null) {
						XSDModelGroupDefinition resolvedGroupDef = group.getResolvedModelGroupDefinition();
						return getModelChildren(resolvedGroupDef.getModelGroup());
					}
				}
			}
			
		} else {
			
			// What is left is an element reference; its target's children appear only while
			// references are included.
			if (isIncludeReferences()) {
				return getModelChildren(element.getResolvedElementDeclaration());
			}
			
		}
		
		return new ArrayList();
		
	}
	
	/**
	 * Get the children of the specified XSD simple type definition.
	 * 
	 * @param simpleType The XSD simple type definition.
	 * @return The children.
	 */
	public List getSimpleTypeDefinitionChildren(XSDSimpleTypeDefinition simpleType) {

		List result = new ArrayList();
		List contents = simpleType.getContents();

		// For a union, each member type not declared inline becomes a proxy of kind 36, and the
		// inline contents follow. For example, members A, B and inline C give proxy A, proxy B,
		// then C, without C being listed twice.
		if (XSDVariety.UNION_LITERAL.equals(simpleType.getVariety())) {
			for (Iterator iter = simpleType.getMemberTypeDefinitions().iterator(); iter
					.hasNext();) {
				XSDTypeDefinition type = (XSDTypeDefinition) iter.next();

				// Member types found in the contents are skipped here because they are added with
				// the contents below.
				if (!contents.contains(type)) {
					result.add(new MXSDElementProxy(getDomainModel(), type,
							36));
				}
			}
		}

		result.addAll(simpleType.getContents());
		return result;
		
	}
	
	/**
	 * Get the children of the specified XSD complex type definition.
	 * 
	 * @param complexType The XSD complex type definition.
	 * @return The children.
	 */
	public List getComplexTypeDefinitionChildren(XSDComplexTypeDefinition complexType) {
		return getModelChildren(complexType);
	}
	
	/**
	 * Get the children of the specified local XSD model group
	 * 
	 * @param localGroup The local XSD model group.
	 * @return The children.
	 */
	public List getLocalGroupChildren(XSDModelGroup localGroup) {
		return getModelChildren(localGroup);
	}
	
	/**
	 * Get the children of the specified message.
	 * 
	 * @param message The message.
	 * @return The children.
	 */
	public List getMessageChildren(MRMessage message) {
		List result = new ArrayList();
		
		// A message shows the children of its element declaration; when no declaration is found
		// the message has no children.
		XSDElementDeclaration element = MRMessageHelper.getInstance().getXSDElementDeclaration((MRMessage) message);
		if (element != null) {
			result.addAll(getModelChildren(element));
		}
		return result;
	}
	
	/**
	 * Get the top level children of the specified XSD schema.
	 * 
	 * @param schema The XSD schema.
	 * @return The children.
	 */
	public List getSchemaChildren(XSDSchema schema) {
		
		List result = new ArrayList();
		
		// The order of these calls sets the tree order: complex types, simple types, elements,
		// attributes, groups, attribute groups, then annotations.
		result.addAll(XSDHelper.getSchemaHelper().getGlobalComplexTypes(schema));
		result.addAll(XSDHelper.getSchemaHelper().getGlobalSimpleTypes(schema));
		result.addAll(XSDHelper.getSchemaHelper().getGlobalElements(schema));
		result.addAll(XSDHelper.getSchemaHelper().getGlobalAttributes(schema));
		result.addAll(XSDHelper.getSchemaHelper().getGlobalGroups(schema));
		result.addAll(XSDHelper.getSchemaHelper().getGlobalAttributeGroups(schema));
		result.addAll(XSDHelper.getSchemaHelper().getGlobalAnnotations(schema));

		return result;
	}
	
	/**
	 * Get the children of the specified wild card attribute.
	 * 
	 * @param wildCardAttribute The wild card attribute.
	 * @return The children.
	 */
	public List getWildCardAttributeChildren(XSDWildcard wildCardAttribute) {
		return new ArrayList();
	}
	
	/**
	 * Get the children of the specified wild card element.
	 * 
	 * @param wildCardElement The wild card element.
	 * @return The children.
	 */
	public List getWildCardElementChildren(XSDWildcard wildCardElement) {
		return new ArrayList();
	}


	/**
	 * Get the "inline" children of the specified XSD Attribute Group.
	 * 
	 * @param attributeGroup The source XSD Attribute Group.
	 * @return The inline children of the specified Attribute Group.
	 */
	protected List getModelChildren(XSDAttributeGroupDefinition attributeGroup) {

		List result = new ArrayList();

		if (attributeGroup == null) {
			return result;
		}

		// Global groups and references both go through the resolved definition, so a reference
		// shows the target group's contents.
		XSDAttributeGroupDefinition resolvedAttributeGroup = attributeGroup
				.getResolvedAttributeGroupDefinition();
		for (Iterator iter = resolvedAttributeGroup.getContents().iterator(); iter
				.hasNext();) {
			Object obj = iter.next();

			// Attribute uses are replaced by their declarations so the tree shows attributes, not
			// use wrappers; other entries, such as group references, are kept as they are.
			if (obj instanceof XSDAttributeUse) {
				result.add(((XSDAttributeUse) obj).getContent());
			} else {
				result.add(obj);
			}
		}

		XSDWildcard wildCard = resolvedAttributeGroup
				.getAttributeWildcardContent();
		
		// The attribute wildcard is always last, after the attributes.
		if (wildCard != null) {
			result.add(wildCard);
		}

		return result;
	}

	/**
	 * Get the "inline" children of the specified XSD Complex Type.
	 * 
	 * @param complexType The source XSD Complex Type.
	 * @return The inline children of the specified Complex Type.
	 */
	protected List getModelChildren(XSDComplexTypeDefinition complexType) {

		List result = new ArrayList();

		if (complexType == null) {
			return result;
		}

		// Include the complex type this one extends
		XSDComplexTypeDefinition baseComplexTypeByExtension = XSDHelper.getComplexTypeDefinitionHelper().getBaseComplexTypeByExtension(complexType);
		if (baseComplexTypeByExtension != null) {
			result.add(new MXSDElementProxy(getDomainModel(), baseComplexTypeByExtension, 18));
		}
		
		for (Iterator iter = complexType.getAttributeContents().iterator(); iter
				.hasNext();) {
			Object obj = iter.next();
			if (obj instanceof XSDAttributeUse) {
				result.add(((XSDAttributeUse) obj).getContent());
			} else {
				result.add(obj);
			}
		}

		XSDWildcard wildCard = complexType.getAttributeWildcardContent();
		if (wildCard != null) {
			result.add(wildCard);
		}

		XSDComplexTypeContent content = complexType.getContent();
		if (content != null && !(content instanceof XSDSimpleTypeDefinition)) {
			// Non-simple complex type content is treated as an XSDParticle; a content kind that is
			// neither a simple type nor a particle would fail this cast.
			XSDParticleContent particleContent = ((XSDParticle) content).getContent();
			if (particleContent instanceof XSDModelGroup) {
				result.addAll(getModelChildren((XSDModelGroup) particleContent));
			} else if (particleContent instanceof XSDModelGroupDefinition) {
				// Group references are expanded only while references are included; otherwise a
				// group-ref content contributes no children at all.
				if (isIncludeReferences()) {
					XSDModelGroup modelGroup = ((XSDModelGroupDefinition) particleContent).getResolvedModelGroupDefinition().getModelGroup();
					result.addAll(getModelChildren(modelGroup));
				}
			} else {
				
				// A particle holding neither a model group nor a group definition, such as an
				// element or wildcard, is shown as the particle itself rather than its content.
				result.add(content);
				
		
			}
			
		}

		return result;
	}

	/**
	 * Get the "inline" children of the specified XSD Element Declaration.
	 * 
	 * @param element The source XSD Element Declaration.
	 * @return The inline children of the specified Element Declaration.
	 */
	protected List getModelChildren(XSDElementDeclaration element) {

		List result = new ArrayList();

		if (element == null) {
			return result;
		}

		// An anonymous type is shown as one child node. A named type is never shown itself; its
		// children are inlined, and only while references are included.
		XSDTypeDefinition type = element.getAnonymousTypeDefinition();
		if (type != null) {
			result.add(type);
		} else if (type == null) {
		
				if (isIncludeReferences()) {
					
					type = element.getTypeDefinition();
					
					if (type instanceof XSDComplexTypeDefinition) {
						result.addAll(getModelChildren((XSDComplexTypeDefinition) type));
					} else if (type instanceof XSDSimpleTypeDefinition) {
						// Built-in simple types add nothing, so primitive-typed elements stay
						// leaves.
						if (!XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(type)) {
							XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) type;
							if (XSDVariety.UNION_LITERAL.equals(simpleType.getVariety())) {
								for (Iterator iter = simpleType.getMemberTypeDefinitions().iterator();	iter.hasNext();) {
									XSDTypeDefinition typeDef = (XSDTypeDefinition) iter.next();

									if (!((XSDSimpleTypeDefinition) type).getContents().contains(typeDef)) {
										result.add(new MXSDElementProxy(getDomainModel(), typeDef, 36));
									}
								}
							}
							result.addAll(((XSDSimpleTypeDefinition) type).getContents());
						}
					}
				}
		}

		// Identity constraints are appended after the type children whether or not references are
		// included.
		for (Iterator iter = element.getIdentityConstraintDefinitions()
				.iterator(); iter.hasNext();) {
			result.add(iter.next());
		}

		return result;
	}

	/**
	 * Get the "inline" children of the specified XSD Model Group.
	 * 
	 * @param modelGroup The source XSD Model Group.
	 * @return The inline children of the specified Model Group.
	 */	
	protected List getModelChildren(XSDModelGroup modelGroup) {

		List result = new ArrayList();

		if (modelGroup == null) {
			return result;
		}
		for (Iterator contents = modelGroup.getContents().iterator(); contents
				.hasNext();) {
			Object obj = contents.next();
			// Every entry in a model group's contents is cast to XSDParticle. Particles with no
			// content are skipped, so the result can be shorter than the contents list.
			if (((XSDParticle) obj).getContent() != null) {
				result.add(((XSDParticle) obj).getContent());				
			}
		}

		return result;
	}

	/**
	 * Get a list containing only the children that are <code>EObject</code>s.
	 * 
	 * @param children The full list of children.
	 * @return The list of EObjects.
	 */
	public List getEObjects(List children) {
		List eObjects = new ArrayList();
		
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			
			// Non-EObject children, such as MXSDElementProxy wrappers, are dropped unless they are
			// EObjects themselves.
			if (obj instanceof EObject) {
				eObjects.add(obj);
			}
		}
		
		return eObjects;
	}

    /**
     * Return a attribute that indicates if this Provider should include references when returning children for an object.
     * @return true if include references
     */
    public boolean isIncludeReferences() {
        return fIncludeReferences;
    }

    /**
     * @param includeReferences The fIncludeReferences to set.
     */
    public void setIncludeReferences(boolean includeReferences) {
        fIncludeReferences = includeReferences;
    }
    
}
