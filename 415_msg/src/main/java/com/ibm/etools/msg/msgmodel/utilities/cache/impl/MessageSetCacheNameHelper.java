package com.ibm.etools.msg.msgmodel.utilities.cache.impl;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Wrapper class for looking up the EMF model component by calling the cache to get a handle to the
 * mof component and then referencing the EMFObject property on the handle method.
 * 
 */
public class MessageSetCacheNameHelper {
	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 " + "(c)Copyright Northwind Ltd. " + //$NON-NLS-1$ //$NON-NLS-2$
			"2002, 2003" + " - All Rights Reserved. " + "US Government Users Restricted Rights - " + //$NON-NLS-1$ //$NON-NLS-2$
			"Use," + "duplication or disclosure restricted " + "by GSA ADP Schedule Contract " + //$NON-NLS-1$ //$NON-NLS-2$
			"with Northwind Ltd.";//$NON-NLS-1$

	private MessageSetCache fMessageSetCache;
	private ResourceSet fResourceSet;

	/**
	 * MessageSetCacheNameHelper
	 * 
	 * @param messageSetCache
	 * @param resourceSet
	 */
	protected MessageSetCacheNameHelper(MessageSetCache messageSetCache,
			ResourceSet resourceSet) {
		fMessageSetCache = messageSetCache;
		fResourceSet = resourceSet;
	}

	/**
	 * Return the XSDAttributeDeclaration with the input namespaceURI and XSDNCName. Return null if
	 * it does not exist.
	 * 
	 * @param namespaceURI
	 * @param attributeName
	 * @return XSDAttributeDeclaration
	 */
	public XSDAttributeDeclaration getGlobalAttributeDeclaration(String namespaceURI,
			String attributeName) {
		XSDAttributeDeclaration eAttributeDeclaration = null;

		// The cache returns a lightweight handle; the model object is only materialised by
		// getEMFObject against the helper's resource set.
		MSGNamedComponent namedComponent = fMessageSetCache.getGlobalAttributeDeclaration(
				namespaceURI, attributeName);

		if (namedComponent != null) {
			EObject eObject = namedComponent.getEMFObject(fResourceSet);
			// A handle whose object resolves to another type, or to null, yields null rather than
			// a ClassCastException.
			if (eObject instanceof XSDAttributeDeclaration) {
				eAttributeDeclaration = (XSDAttributeDeclaration) eObject;
			}
		}

		return eAttributeDeclaration;
	}

	/**
	 * Return the XSDAttributeGroupDefinition with the input namespaceURI and attributeGroupName.
	 * Return null if it does not exist.
	 * 
	 * @param namespaceURI
	 * @param attributeGroupName
	 * @return XSDAttributeGroupDefinition
	 */
	public XSDAttributeGroupDefinition getGlobalAttributeGroupDefinition(String namespaceURI,
			String attributeGroupName) {
		XSDAttributeGroupDefinition eAttributeGroupDefinition = null;

		MSGNamedComponent namedComponent = fMessageSetCache.getGlobalAttributeGroupDefinition(
				namespaceURI, attributeGroupName);

		if (namedComponent != null) {
			EObject eObject = namedComponent.getEMFObject(fResourceSet);
			if (eObject instanceof XSDAttributeGroupDefinition) {
				eAttributeGroupDefinition = (XSDAttributeGroupDefinition) eObject;
			}
		}

		return eAttributeGroupDefinition;
	}

	/**
	 * Return the XSDComplexTypeDefinition with the input namespaceURI and typeDefinitionName.
	 * Return null if it does not exist.
	 * 
	 * @param namespaceURI
	 * @param typeDefinitionName
	 * @return XSDComplexTypeDefinition
	 */
	public XSDComplexTypeDefinition getGlobalComplexTypeDefinition(String namespaceURI,
			String typeDefinitionName) {
		XSDComplexTypeDefinition eComplexTypeDefinition = null;

		MSGNamedComponent namedComponent = fMessageSetCache.getGlobalComplexTypeDefinition(
				namespaceURI, typeDefinitionName);

		if (namedComponent != null) {
			EObject eObject = namedComponent.getEMFObject(fResourceSet);
			if (eObject instanceof XSDComplexTypeDefinition) {
				eComplexTypeDefinition = (XSDComplexTypeDefinition) eObject;
			}
		}

		return eComplexTypeDefinition;
	}

	/**
	 * Return the XSDSimpleTypeDefinition with the input namespaceURI and typeDefinitionName. Return
	 * null if it does not exist.
	 * 
	 * @param namespaceURI
	 * @param typeDefinitionName
	 * @return XSDSimpleTypeDefinition
	 */
	public XSDSimpleTypeDefinition getGlobalSimpleTypeDefinition(String namespaceURI,
			String typeDefinitionName) {
		XSDSimpleTypeDefinition eSimpleTypeDefinition = null;

		MSGNamedComponent namedComponent = fMessageSetCache.getGlobalSimpleTypeDefinition(
				namespaceURI, typeDefinitionName);

		if (namedComponent != null) {
			EObject eObject = namedComponent.getEMFObject(fResourceSet);
			if (eObject instanceof XSDSimpleTypeDefinition) {
				eSimpleTypeDefinition = (XSDSimpleTypeDefinition) eObject;
			}
		}

		return eSimpleTypeDefinition;
	}

	/**
	 * Return the XSDElementDeclaration with the input namespaceURI and elementDeclarationName.
	 * Return null if it does not exist.
	 * 
	 * @param namespaceURI
	 * @param elementDeclarationName
	 * @return XSDElementDeclaration
	 */
	public XSDElementDeclaration getGlobalElementDeclaration(String namespaceURI,
			String elementDeclarationName) {
		XSDElementDeclaration eElementDeclaration = null;

		MSGNamedComponent namedComponent = fMessageSetCache.getGlobalElementDeclaration(
				namespaceURI, elementDeclarationName);

		if (namedComponent != null) {
			EObject eObject = namedComponent.getEMFObject(fResourceSet);
			if (eObject instanceof XSDElementDeclaration) {
				eElementDeclaration = (XSDElementDeclaration) eObject;
			}
		}

		return eElementDeclaration;
	}

	/**
	 * Return the XSDModelGroupDefinition with the input namespaceURI and modelGroupDefinitionName.
	 * Return null if it does not exist.
	 * 
	 * @param namespaceURI
	 * @param modelGroupDefinitionName
	 * @return XSDModelGroupDefinition
	 */
	public XSDModelGroupDefinition getGlobalModelGroupDefinition(String namespaceURI,
			String modelGroupDefinitionName) {
		XSDModelGroupDefinition eModelGroupDefinition = null;

		MSGNamedComponent namedComponent = fMessageSetCache.getGlobalModelGroupDefinition(
				namespaceURI, modelGroupDefinitionName);

		if (namedComponent != null) {
			EObject eObject = namedComponent.getEMFObject(fResourceSet);
			if (eObject instanceof XSDModelGroupDefinition) {
				eModelGroupDefinition = (XSDModelGroupDefinition) eObject;
			}
		}

		return eModelGroupDefinition;
	}

	/**
	 * Return the MRMessage with the input messageName. Return null if it does not exist.
	 * 
	 * @param messageName
	 * @return MRMessage
	 */
	public MRMessage getMRMessage(String messageName) {
		MRMessage mrMessage = null;

		MSGNamedComponent namedComponent = fMessageSetCache.getMRMessage(messageName);

		if (namedComponent != null) {
			EObject eObject = namedComponent.getEMFObject(fResourceSet);
			if (eObject instanceof MRMessage) {
				mrMessage = (MRMessage) eObject;
			}
		}

		return mrMessage;
	}

	/**
	 * Return a List of MRMessageCache entries whose messages reference the type definition referred
	 * to by typeDefinitionNamespaceURI and typeDefinitionName. Return an empty List if there are none.
	 * 
	 * @param typeDefinitionNamespaceURI
	 * @param typeDefinitionName
	 * @return List
	 */
	public List getMRMessagesFromTypeName(String typeDefinitionNamespaceURI, String typeDefinitionName) {
		List mrMessages = new ArrayList();

		MSGNamedComponent complexTypeComponent = fMessageSetCache.getGlobalComplexTypeDefinition(
				typeDefinitionNamespaceURI, typeDefinitionName);

		if (complexTypeComponent != null) {
			// Candidate messages are only scanned once the named complex type is known to the
			// cache; otherwise the result stays empty.
			List messageCaches = fMessageSetCache.getMRMessages("*"); //$NON-NLS-1$

			Iterator iterator = messageCaches.iterator();
			while (iterator.hasNext()) {
				// Entries are MRMessageCache handles, not MRMessage objects; callers must resolve
				// them through the resource set themselves.
				MRMessageCache messageCache = (MRMessageCache) iterator.next();

				ElementDeclarationCache elementDeclarationCache = messageCache
						.getElementDeclaration();
				// Messages without an element declaration, or whose element has no type, are
				// skipped silently.
				if (elementDeclarationCache != null) {
					TypeDefinitionCache typeDefinitionCache = elementDeclarationCache
							.getTypeDefinition();
					if (typeDefinitionCache != null) {
						// With a namespace of "*" only the type name is compared, so same-named
						// types from every namespace match; a null name never matches on this
						// branch.
						if ("*".equals(typeDefinitionNamespaceURI) && //$NON-NLS-1$
								typeDefinitionName != null &&
								typeDefinitionName.equals(typeDefinitionCache.getName())) {
							// If namespaceURI is * check only the
							// name of the typeDefinition
							mrMessages.add(messageCache);
						} else if (typeDefinitionCache.hasNameAndTargetNamespace(
								typeDefinitionNamespaceURI, typeDefinitionName)) {
							// Check both the targetNamespace and the name
							mrMessages.add(messageCache);
						}
					}
				}
			}
		}

		return mrMessages;
	}

	/**
	 * Return the IMessageSetCache associated with this IMessageSetCacheNameHelper.
	 * 
	 * @return IMessageSetCache
	 */
	public IMessageSetCache getMessageSetCache() {
		// Returns the concrete cache through its interface type.
		return fMessageSetCache;
	}
}
