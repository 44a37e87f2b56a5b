/*
 * Finds the type definitions derived from a given type. It asks the message set helper for derived
 * type handles and resolves each handle to a model object through the edit domain. Only a type
 * whose resource set is an MRMappableResourceSet has a message set name, and without one the
 * result is empty. getDerivedTypes caches a resolved, name-sorted list per base type and hands out
 * copies. getQualifiedDerivedType searches that list by qualified name, while hasDerivedType and
 * getDerivedTypeHandles query the helper each time.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.emf.MRMappableResourceSet;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;
import com.ibm.etools.mapping.xsd.XSDTypeDefinitionNameComparator;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 *
 * This class provides access to the list of complex types which are derived from a given complex type.
 */
public class DerivedTypeProvider implements IDerivedTypeProvider{

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private final EditDomain editDomain;
	/**
	 * Maps each base type to its resolved, sorted derived types; entries, empty ones included, are
	 * kept for the life of the provider and never refreshed.
	 */
	private Hashtable baseType2derivedTypeList;

	/**
	 * Constructor
	 */
	DerivedTypeProvider(EditDomain editDomain) {
		this.editDomain = editDomain;
		this.baseType2derivedTypeList = new Hashtable();
	}

	/*
	 * @see IDerivedTypeProvider#getDerivedTypeHandles(XSDTypeDefinition)
	 */
	public Set getDerivedTypeHandles(XSDTypeDefinition type) {
		if (type != null) {
			String messageSetName = getMessageSetName(type);
			if (messageSetName != null) {
				String targetNs = type.getTargetNamespace();
				// An absent target namespace is passed to the helper as an empty string rather
				// than null.
				if (targetNs == null) {
					targetNs = ""; //$NON-NLS-1$
				}
				String typeName = type.getName();

				// The search is given the edit domain's input file as its context resource.
				ISearchPath context = new MessagingSearchPath();
				context.setContextResource(this.editDomain.getInputFile());
				
				MessageSetXsiHelper xsiHelper = MessageSetXsiHelper.getInstance();
				return xsiHelper.getDerivedTypesFromType(messageSetName, targetNs, typeName, context);
			}
		}

		return Collections.EMPTY_SET;
	}

	/*
	 * @see IDerivedTypeProvider#getDerivedTypes(XSDTypeDefinition)
	 */
	public List getDerivedTypes(XSDTypeDefinition type) {
		List derivedTypes;
		if (this.baseType2derivedTypeList.containsKey(type)) {
			derivedTypes = (List) this.baseType2derivedTypeList.get(type);
			// A copy is returned so callers can change it without altering the cached list.
			List result = new ArrayList(derivedTypes.size());
			result.addAll(derivedTypes);
			return result;
		}

		// An empty result is cached as well, so a type with no derived types is not looked up
		// again.
		derivedTypes = Collections.EMPTY_LIST;
		Set derivedTypeHandles = getDerivedTypeHandles(type);
		if (!derivedTypeHandles.isEmpty()) {
			derivedTypes = new ArrayList(derivedTypeHandles.size());
			for (Iterator itr = derivedTypeHandles.iterator(); itr.hasNext();) {
				MessageHandle curHandle = (MessageHandle) itr.next();
				EObject mappable = this.editDomain.getMappable(curHandle);
				// Handles that do not resolve to an XSDTypeDefinition are dropped, so the list can
				// be shorter than the handle set.
				if (mappable instanceof XSDTypeDefinition) {
					derivedTypes.add(mappable);
				}
			}
			Collections.sort(derivedTypes, new XSDTypeDefinitionNameComparator(this.editDomain));
		}
		this.baseType2derivedTypeList.put(type, derivedTypes);

		List result = new ArrayList(derivedTypes.size());
		result.addAll(derivedTypes);
		return result;
	}

	private String getMessageSetName(XSDComponent xsdComponent) {

		String messageSetName = null;
		// The component must belong to a resource; its resource set decides whether a message set
		// name exists.
		ResourceSet resourceSet = xsdComponent.eResource().getResourceSet();

		if (resourceSet instanceof MRMappableResourceSet) {
			MRMappableResourceSet mrSet = (MRMappableResourceSet) resourceSet;
			messageSetName = mrSet.getMessageSetName();
		}

		return messageSetName;
	}

	/*
	 * @see IDerivedTypeProvider#getQualifiedDerivedType(XSDTypeDefinition, String)
	 */
	public XSDTypeDefinition getQualifiedDerivedType(XSDTypeDefinition type, String qualifiedDerivedType) {
		// A null name returns null without computing derived types; otherwise the first match in
		// sorted order is returned.
		if (qualifiedDerivedType != null) {
			XSDTypeDefinition derivedType = null;
			List derivedTypes = getDerivedTypes(type);
			Iterator itr = derivedTypes.iterator();
			while (itr.hasNext()) {
				XSDTypeDefinition curType = (XSDTypeDefinition) itr.next();
				// Types for which the namespace provider gives no qualified name are passed over.
				String curTypeQName = this.editDomain.getNamespaceProvider().getQName(curType);
				if ((curTypeQName != null) && curTypeQName.equals(qualifiedDerivedType)) {
					derivedType = curType;
					break;
				}
			}

			return derivedType;
		}
		return null;
	}

	/*
	 * @see IDerivedTypeProvider#hasDerivedType(XSDTypeDefinition)
	 */
	public boolean hasDerivedType(XSDTypeDefinition type) {
		// Bypasses the cache and counts raw handles, including ones that getDerivedTypes would
		// drop for not resolving to a type.
		Set derivedTypeHandles = getDerivedTypeHandles(type);
		return (!derivedTypeHandles.isEmpty());
	}

}
