/*
 * Removes XSD schema components and message-set messages from the EMF models that hold them by
 * detaching each object from its owner. genericDelete picks a specific delete method from the
 * object's runtime type. Each method either treats the component as global, removing it from the
 * schema's top-level contents through deleteGlobalContents, or as local or a reference, removing
 * the owning particle, attribute use or list entry, or clearing an anonymous-type or wildcard
 * slot. Callers reach the shared instance through getInstance; apart from that instance the helper
 * keeps no state and only edits the model reached from the object passed in.
 */
package com.ibm.etools.msg.utilities.xsdhelpers;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.XSDToMRMapper;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class XSDSchemaDeleteHelper
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Created on the first call to getInstance and reused by every later call.
	 */
	private static XSDSchemaDeleteHelper fInstance = null;

	/**
	 * Constructor for XSDSchemaDeleteHelper.
	 */
	protected XSDSchemaDeleteHelper()
	{
		super();
	}

	public static XSDSchemaDeleteHelper getInstance()
	{
		if (fInstance == null)
			fInstance = new XSDSchemaDeleteHelper();

		return fInstance;
	}

	/**
	 * An object matching none of these types, null included, is ignored without error. Model
	 * groups, particles and wildcards are not dispatched here, so callers must use
	 * deleteModelGroup, deleteParticle, deleteAnyElement or deleteAnyAttribute for them.
	 */
	public void genericDelete(Object object)
	{
		if (object instanceof XSDElementDeclaration)
			deleteElement((XSDElementDeclaration) object);
		else if (object instanceof XSDComplexTypeDefinition)
			deleteComplexType((XSDComplexTypeDefinition) object);
		else if (object instanceof XSDSimpleTypeDefinition)
			deleteSimpleType((XSDSimpleTypeDefinition) object);
		else if (object instanceof XSDModelGroupDefinition)
			deleteModelGroupDefinition((XSDModelGroupDefinition) object);
		else if (object instanceof XSDAttributeGroupDefinition)
			deleteAttributeGroup((XSDAttributeGroupDefinition) object);
		else if (object instanceof XSDAttributeDeclaration)
			deleteAttribute((XSDAttributeDeclaration) object);
		else if (object instanceof MRMessage)
			deleteMRMessage((MRMessage) object);
	}

	public void deleteMRMessage(MRMessage mrMessage)
	{
		// Assumes the message sits directly in an MRMsgCollection; a detached message has a null
		// container, and the next line then throws NullPointerException.
		MRMsgCollection mrMsgCollection = (MRMsgCollection) ((EObject) mrMessage).eContainer();
		((List) mrMsgCollection.getMRMessage()).remove(mrMessage);
		// The definition's container is taken to be the XSDToMRMapper for this message, so that
		// mapper is removed from the same collection along with the message.
		EObject xxModel = mrMessage.getMessageDefinition();
		if (xxModel != null)
		{
			if (xxModel.eContainer() != null)
			{
				XSDToMRMapper xsdToMRMapper = (XSDToMRMapper) xxModel.eContainer();
				((List) mrMsgCollection.getXSDToMRMapper()).remove(xsdToMRMapper);
			}
		}
	}

	public void deleteModelGroup(XSDModelGroup modelGroup)
	{
		// A model group inside a particle is deleted by removing the wrapping particle from its
		// parent group, not the group itself; a particle owned by anything other than a model
		// group is left untouched.
		if (((EObject) modelGroup).eContainer() instanceof XSDParticle)
		{
			EObject eContainer = (XSDParticle) ((EObject) modelGroup).eContainer();
			if (eContainer.eContainer() instanceof XSDModelGroup)
			{
				((List) ((XSDModelGroup) eContainer.eContainer()).getContents()).remove(eContainer);
			}
		}
		else if (((EObject) modelGroup).eContainer() instanceof XSDModelGroupDefinition)
		{
			((XSDModelGroupDefinition) ((EObject) modelGroup).eContainer()).setModelGroup(null);
		}
	}

	public void deleteTypeDefinition(XSDTypeDefinition typeDefinition)
	{
		if (typeDefinition instanceof XSDComplexTypeDefinition)
		{
			deleteComplexType((XSDComplexTypeDefinition) typeDefinition);
		}
		else if (typeDefinition instanceof XSDSimpleTypeDefinition)
		{
			deleteSimpleType((XSDSimpleTypeDefinition) typeDefinition);
		}
	}

	/**
	 * Global types are removed from the schema; an anonymous type is removed by clearing the
	 * anonymous-type slot of the element that holds it, and anonymous complex types under any
	 * other container are left as they are.
	 */
	public void deleteComplexType(XSDComplexTypeDefinition xsdComplexTypeDefinition)
	{
		if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(xsdComplexTypeDefinition))
		{
			deleteGlobalContents(((XSDConcreteComponent) xsdComplexTypeDefinition).getSchema(), xsdComplexTypeDefinition);
		}
		else
		{
			EObject eContainer = ((EObject) xsdComplexTypeDefinition).eContainer();
			if (eContainer instanceof XSDElementDeclaration)
			{
				XSDElementDeclaration elementDecl = (XSDElementDeclaration) eContainer;
				// Clears the slot only when it really holds this type, so the element's anonymous
				// type is never cleared for some other type.
				if (elementDecl.getAnonymousTypeDefinition() == xsdComplexTypeDefinition)
				{
					elementDecl.setAnonymousTypeDefinition(null);
				}
			}
		}
	}

	/**
	 * Same pattern as deleteComplexType, except that an anonymous simple type may belong to an
	 * attribute as well as an element.
	 */
	public void deleteSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition)
	{
		if (XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(xsdSimpleTypeDefinition))
		{
			deleteGlobalContents(((XSDConcreteComponent) xsdSimpleTypeDefinition).getSchema(), xsdSimpleTypeDefinition);
		}
		else
		{
			EObject eContainer = ((EObject) xsdSimpleTypeDefinition).eContainer();
			if (eContainer instanceof XSDAttributeDeclaration)
			{
				XSDAttributeDeclaration attDecl = (XSDAttributeDeclaration) eContainer;
				if (attDecl.getAnonymousTypeDefinition() == xsdSimpleTypeDefinition)
				{
					attDecl.setAnonymousTypeDefinition(null);
				}
			}
			else if (eContainer instanceof XSDElementDeclaration)
			{
				XSDElementDeclaration elementDecl = (XSDElementDeclaration) eContainer;
				if (elementDecl.getAnonymousTypeDefinition() == xsdSimpleTypeDefinition)
				{
					elementDecl.setAnonymousTypeDefinition(null);
				}
			}
		}
	}

	public void deleteModelGroupDefinition(XSDModelGroupDefinition modelGroupDefinition)
	{
		// A group reference lives inside a particle, and removing that particle deletes the
		// reference while the referenced global definition stays; anything that is not a reference
		// is treated as a global definition.
		if (modelGroupDefinition.isModelGroupDefinitionReference())
		{
			// Assumes a reference is always wrapped in a particle; any other container fails this
			// cast.
			XSDParticle particle = (XSDParticle) ((EObject) modelGroupDefinition).eContainer();
			if (particle.eContainer() instanceof XSDModelGroup)
			{
				((List) ((XSDModelGroup) particle.eContainer()).getContents()).remove(particle);
			}
			else if (particle.eContainer() instanceof XSDComplexTypeDefinition)
			{
				((XSDComplexTypeDefinition) particle.eContainer()).setContent(null);
			}
		}
		else
		{
			deleteGlobalContents(((XSDConcreteComponent) modelGroupDefinition).getSchema(), (EObject) modelGroupDefinition);
		}
	}

	public void deleteElement(XSDElementDeclaration xsdElementDeclaration)
	{
		// Element references and local elements are each wrapped in a particle; only a particle
		// inside a model group is removed, so any other container leaves the element in place.
		if (XSDHelper.getElementDeclarationHelper().isElementRef(xsdElementDeclaration) ||
			XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElementDeclaration))
		{
			XSDParticle particle = (XSDParticle) ((EObject) xsdElementDeclaration).eContainer();
			if (particle.eContainer() instanceof XSDModelGroup)
			{
				((List) ((XSDModelGroup) particle.eContainer()).getContents()).remove(particle);
			}
		}
		else
		{
			deleteGlobalContents(((XSDConcreteComponent) xsdElementDeclaration).getSchema(), (EObject) xsdElementDeclaration);
		}
	}

	/**
	 * A wildcard is removed through its particle, and only when that particle sits in a model
	 * group; a wildcard with any other container is left alone.
	 */
	public void deleteAnyElement(XSDWildcard wildcard)
	{

		EObject eContainer = ((EObject) wildcard).eContainer();
		if (eContainer instanceof XSDParticle)
		{
			XSDParticle particle = (XSDParticle) eContainer;
			if (particle.eContainer() instanceof XSDModelGroup)
			{
				((List) ((XSDModelGroup) particle.eContainer()).getContents()).remove(particle);
			}
		}

	}

	/**
	 * A particle in a model group is removed from the group's contents; a particle that is a
	 * complex type's content is removed by nulling that content.
	 */
	public void deleteParticle(XSDParticle particle)
	{
		EObject eContainer = ((EObject) particle).eContainer();
		if (eContainer instanceof XSDModelGroup)
		{
			((List) ((XSDModelGroup) eContainer).getContents()).remove(particle);
		}
		if (eContainer instanceof XSDComplexTypeDefinition)
		{
			((XSDComplexTypeDefinition) eContainer).setContent(null);
		}
	}

	/**
	 * An attribute wildcard occupies a single slot rather than a list entry, so it is removed by
	 * nulling that slot on the complex type or attribute group that holds it.
	 */
	public void deleteAnyAttribute(XSDWildcard wildcard)
	{
		if (((EObject) wildcard).eContainer() instanceof XSDComplexTypeDefinition)
			((XSDComplexTypeDefinition) ((EObject) wildcard).eContainer()).setAttributeWildcardContent(null);
		else if (((EObject) wildcard).eContainer() instanceof XSDAttributeGroupDefinition)
			((XSDAttributeGroupDefinition) ((EObject) wildcard).eContainer()).setAttributeWildcardContent(null);
	}

	public void deleteAttribute(XSDAttributeDeclaration attributeDeclaration)
	{
		// Local attributes and attribute references sit inside an XSDAttributeUse, so the use, not
		// the declaration, is removed from the owner's attribute list.
		if (XSDHelper.getAttributeDeclarationHelper().isLocalOrAttributeRef(attributeDeclaration))
		{

			XSDAttributeUse attributeUse = (XSDAttributeUse) ((EObject) attributeDeclaration).eContainer();

			if (attributeUse.eContainer() instanceof XSDComplexTypeDefinition)
				((List) ((XSDComplexTypeDefinition) attributeUse.eContainer()).getAttributeContents()).remove(attributeUse);
			else if (attributeUse.eContainer() instanceof XSDAttributeGroupDefinition)
				((List) ((XSDAttributeGroupDefinition) attributeUse.eContainer()).getContents()).remove(attributeUse);
		}
		else
		{
			deleteGlobalContents(((XSDConcreteComponent) attributeDeclaration).getSchema(), (EObject) attributeDeclaration);
		}
	}

	public void deleteAttributeGroup(XSDAttributeGroupDefinition xsdAttributeGroupDefinition)
	{
		// An attribute group reference sits directly in a complex type's attribute contents or
		// another group's contents, so the reference itself is removed; a definition is removed
		// from the schema.
		if (XSDHelper.getAttributeGroupDefinitionHelper().isAttributeGroupRef(xsdAttributeGroupDefinition))
		{
			if (((EObject) xsdAttributeGroupDefinition).eContainer() instanceof XSDComplexTypeDefinition)
				((List) ((XSDComplexTypeDefinition) ((EObject) xsdAttributeGroupDefinition).eContainer()).getAttributeContents()).remove(xsdAttributeGroupDefinition);
			else if (((EObject) xsdAttributeGroupDefinition).eContainer() instanceof XSDAttributeGroupDefinition)
				((List) ((XSDAttributeGroupDefinition) ((EObject) xsdAttributeGroupDefinition).eContainer()).getContents()).remove(xsdAttributeGroupDefinition);
		}
		else
		{
			deleteGlobalContents(((XSDConcreteComponent) xsdAttributeGroupDefinition).getSchema(), (EObject) xsdAttributeGroupDefinition);
		}
	}

	/**
	 * Removes the object only when the schema is its direct container; a component whose container
	 * is anything else stays where it is.
	 */
	private void deleteGlobalContents(XSDSchema xsdSchema, EObject object)
	{
		if (object.eContainer() instanceof XSDSchema)
		{
			((List) xsdSchema.getContents()).remove(object);
		}
	}

}
