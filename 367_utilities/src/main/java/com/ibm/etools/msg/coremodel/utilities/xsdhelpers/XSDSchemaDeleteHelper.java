/*
 * Removes XSD schema components and message-set messages from whatever holds them in the EMF
 * model. Each delete method walks up the component's container chain. A global component whose
 * container is the schema is removed from the schema's contents through deleteGlobalContents. A
 * local component or a reference is detached from its wrapping particle, attribute use, model
 * group or complex type. genericDelete picks the matching method by runtime type, and the helper
 * keeps no state beyond one lazily created shared instance.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Deletes the given XSDConcreteComponent from its parent.
 * 
 */
public class XSDSchemaDeleteHelper {

	public final static String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static XSDSchemaDeleteHelper fInstance;

	/**
	 * Restricts instantiation to the singleton and subclasses.
	 */
	protected XSDSchemaDeleteHelper() {

	}

	/**
	 * Get the singleton instance.
	 * 
	 * @return the singleton instance.
	 */
	public static XSDSchemaDeleteHelper getInstance() {
		if (null == fInstance) {
			fInstance = new XSDSchemaDeleteHelper();
		}
		return fInstance;
	}

	/**
	 * Picks the delete method by runtime type. Null and any type not tested here, such as a model
	 * group, wildcard or particle, are ignored without effect; those have their own public
	 * methods.
	 */
	public void genericDelete(Object object) {
		if (object instanceof XSDElementDeclaration) {
			deleteElement((XSDElementDeclaration) object);
		} else if (object instanceof XSDComplexTypeDefinition) {
			deleteComplexType((XSDComplexTypeDefinition) object);
		} else if (object instanceof XSDSimpleTypeDefinition) {
			deleteSimpleType((XSDSimpleTypeDefinition) object);
		} else if (object instanceof XSDModelGroupDefinition) {
			deleteModelGroupDefinition((XSDModelGroupDefinition) object);
		} else if (object instanceof XSDAttributeGroupDefinition) {
			deleteAttributeGroup((XSDAttributeGroupDefinition) object);
		} else if (object instanceof XSDAttributeDeclaration) {
			deleteAttribute((XSDAttributeDeclaration) object);
		} else if (object instanceof MRMessage){
			deleteMRMessage((MRMessage)object);
		}

	}

	/**
	 * Removes the message and its contained message definition from the
	 * owning message collection.
	 * 
	 * @param message
	 */
	public void deleteMRMessage(MRMessage message) {
		// The message's container must be an MRMsgCollection, or this cast throws. A message with
		// no container yields null here and fails on the next line.
		MRMsgCollection msgCollection = (MRMsgCollection) message.eContainer();
		msgCollection.getMRMessage().remove(message);
		// The definition is removed from this collection's object list only while it is still
		// contained somewhere; the code does not check that its container is this collection.
		MRGlobalElement gElement = message.getMessageDefinition();
		if(gElement !=null){
			if(gElement.eContainer() !=null){
				msgCollection.getMrObject().remove(gElement);
			}
		}
	}

	/**
	 * Removes the given modelGroup from its parent.
	 * 
	 * @param modelGroup
	 */
	public void deleteModelGroup(XSDModelGroup modelGroup) {
		// A model group is held either by a particle, as a nested group, or directly by a named
		// group definition. In the particle case the whole particle is removed so no empty wrapper
		// remains. A particle held by anything other than a model group is left untouched.
		if (modelGroup.eContainer() instanceof XSDParticle) {
			XSDParticle particle = (XSDParticle) modelGroup.eContainer();
			if (particle.eContainer() instanceof XSDModelGroup) {
				XSDModelGroup parent = (XSDModelGroup) particle.eContainer();
				parent.getContents().remove(particle);
			}
		} else if (modelGroup.eContainer() instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition parent = (XSDModelGroupDefinition) modelGroup.eContainer();
			// Clearing the group leaves the named definition itself in the schema.
			parent.setModelGroup((XSDModelGroup) null);
		}
	}

	/**
	 * Removes the given type definition from the parent.
	 * 
	 * @param type
	 */
	public void deleteTypeDefinition(XSDTypeDefinition type) {
		if (type instanceof XSDComplexTypeDefinition) {
			deleteComplexType((XSDComplexTypeDefinition) type);
		} else if (type instanceof XSDSimpleTypeDefinition) {
			deleteSimpleType((XSDSimpleTypeDefinition) type);
		}
	}

	/**
	 * Remove the given complexType from its parent.
	 * 
	 * @param complexType
	 */
	public void deleteComplexType(XSDComplexTypeDefinition complexType) {
		// A global type is removed from the schema. An anonymous type is unset from its element
		// only when the element's anonymous type is this exact instance; under any other container
		// nothing changes.
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(complexType)) {
			deleteGlobalContents(complexType.getSchema(), complexType);
		} else {
			EObject parent = complexType.eContainer();
			if (parent instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration) parent;
				if (element.getAnonymousTypeDefinition() == complexType) {
					element.setAnonymousTypeDefinition(null);
				}

			}
		}
	}

	/**
	 * Deletes the given simple type definition from its parent.
	 * 
	 * @param simpleType
	 */
	public void deleteSimpleType(XSDSimpleTypeDefinition simpleType) {
		// The same as for complex types, except that an anonymous simple type may sit under an
		// attribute as well as an element. The attribute is tested first.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(simpleType)) {
			deleteGlobalContents(simpleType.getSchema(), simpleType);
		} else {
			EObject parent = simpleType.eContainer();
			if (parent instanceof XSDAttributeDeclaration) {
				XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) parent;
				if (attribute.getAnonymousTypeDefinition() == simpleType) {
					attribute.setAnonymousTypeDefinition(null);
				}
			} else if (parent instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration) parent;
				if (element.getAnonymousTypeDefinition() == simpleType) {
					element.setAnonymousTypeDefinition(null);
				}
			}
		}
	}

	/**
	 * Deletes the given modelGroupDefinition from its parent.
	 * 
	 * @param group
	 */
	public void deleteModelGroupDefinition(XSDModelGroupDefinition group) {
		// A group reference is always cast to being held by a particle. When the particle is the
		// complex type's whole content, the content is cleared instead of removing a list entry.
		if (group.isModelGroupDefinitionReference()) {
			XSDParticle particle = (XSDParticle) group.eContainer();
			if (particle.eContainer() instanceof XSDModelGroup) {
				XSDModelGroup modelGroup = (XSDModelGroup) particle.eContainer();
				modelGroup.getContents().remove(particle);
			} else if (particle.eContainer() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) particle.eContainer();
				complexType.setContent(null);
			}
		} else {
			// A non-reference definition falls to global removal, which does nothing unless its
			// direct container is a schema.
			deleteGlobalContents(group.getSchema(), group);
		}
	}

	/**
	 * Deletes the given element from its parent.
	 * 
	 * @param xsdElement
	 */
	public void deleteElement(XSDElementDeclaration xsdElement) {
		// Element references and local elements both sit inside a particle. Only a particle held
		// by a model group is removed; a particle used as a complex type's content is left as is.
		if (XSDHelper.getElementDeclarationHelper().isElementRef(xsdElement)
				|| XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElement)) {
			XSDParticle particle = (XSDParticle) xsdElement.eContainer();
			if (particle.eContainer() instanceof XSDModelGroup) {
				XSDModelGroup modelGroup = (XSDModelGroup) particle.eContainer();
				modelGroup.getContents().remove(particle);
			}
		} else {
			deleteGlobalContents(xsdElement.getSchema(), xsdElement);
		}
	}

	/**
	 * Deletes the given wildcard from its parent.
	 * 
	 * @param wildCard
	 */
	public void deleteAnyElement(XSDWildcard wildCard) {
		// Only a wildcard wrapped in a particle inside a model group is removed. Attribute
		// wildcards are handled by deleteAnyAttribute.
		EObject parent = wildCard.eContainer();
		if (parent instanceof XSDParticle) {
			XSDParticle particle = (XSDParticle) parent;
			if (particle.eContainer() instanceof XSDModelGroup) {
				XSDModelGroup modelGroup = (XSDModelGroup) particle.eContainer();
				modelGroup.getContents().remove(particle);
			}
		}
	}

	/**
	 * @param particle
	 *            The particle to remove
	 */
	public void deleteParticle(XSDParticle particle) {
		// A particle inside a model group is removed from its contents list.
		EObject parent = particle.eContainer();
		if (parent instanceof XSDModelGroup) {
			XSDModelGroup modelGroup = (XSDModelGroup) parent;
			modelGroup.getContents().remove(particle);
		}
		// A particle held by a complex type is that type's whole content, so clearing the content
		// detaches it.
		if (parent instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) parent;
			complexType.setContent(null);
		}
	}

	/**
	 * @param wildCard
	 *            The wild card to remove
	 */
	public void deleteAnyAttribute(XSDWildcard wildCard) {
		// An attribute wildcard is a single slot on a complex type or attribute group, so it is
		// cleared rather than removed from a list.
		if (wildCard.eContainer() instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition parent = (XSDComplexTypeDefinition) wildCard.eContainer();
			parent.setAttributeWildcardContent(null);
		} else if (wildCard.eContainer() instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition parent = (XSDAttributeGroupDefinition) wildCard.eContainer();
			parent.setAttributeWildcardContent(null);
		}
	}

	/**
	 * @param attribute
	 *            The attribute to be removed
	 */
	public void deleteAttribute(XSDAttributeDeclaration attribute) {
		// Local attributes and attribute references are wrapped in an XSDAttributeUse, which the
		// cast assumes. Removing the use from the parent's list drops the declaration with it.
		if (XSDHelper.getAttributeDeclarationHelper().isLocalOrAttributeRef(attribute)) {
			XSDAttributeUse attributeUse = (XSDAttributeUse) attribute.eContainer();
			if (attributeUse.eContainer() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition parent = (XSDComplexTypeDefinition) attributeUse.eContainer();
				parent.getAttributeContents().remove(attributeUse);
			} else if (attributeUse.eContainer() instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition parent = (XSDAttributeGroupDefinition) attributeUse.eContainer();
				parent.getContents().remove(attributeUse);
			}
		} else {
			deleteGlobalContents(attribute.getSchema(), attribute);
		}
	}

	/**
	 * @param attributeGroup
	 *            The attributeGroup to be removed
	 */
	public void deleteAttributeGroup(XSDAttributeGroupDefinition attributeGroup) {
		// Unlike attributes, an attribute group reference sits directly in the parent's list with
		// no attribute use wrapper, so the group itself is removed.
		if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(attributeGroup)) {
			if (attributeGroup.eContainer() instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition parent = (XSDComplexTypeDefinition) attributeGroup.eContainer();
				parent.getAttributeContents().remove(attributeGroup);
			} else if (attributeGroup.eContainer() instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition parent = (XSDAttributeGroupDefinition) attributeGroup.eContainer();
				parent.getContents().remove(attributeGroup);
			}
		} else {
			deleteGlobalContents(attributeGroup.getSchema(), attributeGroup);
		}
	}

	/**
	 * Remove global content object from the owning schema.
	 * 
	 * @param owner
	 * @param value
	 */
	private void deleteGlobalContents(XSDSchema owner, EObject value) {
		// The test is on the direct container, while owner comes from getSchema. A component held
		// by a redefine or any other component is therefore not removed.
		if (value.eContainer() instanceof XSDSchema) {
			owner.getContents().remove(value);
		}

	}
}
