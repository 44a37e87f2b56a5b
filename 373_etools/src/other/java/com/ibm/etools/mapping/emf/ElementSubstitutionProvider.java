package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.emf.MRMappableResourceSet;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;
import com.ibm.etools.mapping.xsd.XSDElementDeclarationNameComparator;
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
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Caches the sorted substitution list per head element; the cache lives as long as this provider
 * and is never cleared here.
 */
public class ElementSubstitutionProvider implements IElementSubstitutionProvider {

	private final EditDomain editDomain;
	private Hashtable head2substitutionList;

	ElementSubstitutionProvider(EditDomain editDomain) {
		this.editDomain = editDomain;
		head2substitutionList = new Hashtable();
	}

	/**
	 * Returns null when the head's resource set is not a message-set resource set, which makes the
	 * caller return the empty set.
	 */
	private String getMessageSetName(XSDComponent node) {
		ResourceSet resourceSet = node.eResource().getResourceSet();
		if (resourceSet instanceof MRMappableResourceSet)
			return ((MRMappableResourceSet) resourceSet).getMessageSetName();
		return null;
	}

	/**
	 * Returns the handles of the elements that can substitute for the given
	 * head element, looked up in the message set of the head element.
	 * 
	 * If the head is null or has no message set name, the method will return
	 * the empty set.
	 */
	public Set getSubstitutingElementHandles(XSDElementDeclaration head) {
		String messageSetName;
		if (head != null && ((messageSetName = getMessageSetName(head)) != null)) {
			String namespace = head.getResolvedElementDeclaration()
					.getTargetNamespace();
			// A schema with no targetNamespace is looked up under the empty namespace.
			if (namespace == null) // mapping a schema without targetNamespace
				namespace = "";
			String headEleName = head.getResolvedElementDeclaration()
					.getName();
			// Lookup is scoped to the edit domain's input file so the search path matches the file
			// being mapped.
			ISearchPath searchPath = new MessagingSearchPath();
			searchPath.setContextResource(editDomain.getInputFile());
			return MessageSetXsiHelper.getInstance().getSubstitutingElements(
					messageSetName, namespace, headEleName, searchPath);
		}
		return Collections.EMPTY_SET;
	}

	/**
	 * Returns the element declarations that can substitute for the given head
	 * element, sorted by name. The result is cached per head element; a copy
	 * is returned each time.
	 */
	public List getSubstitutingElements(XSDElementDeclaration head) {
		List result;
		// A head whose lookup found nothing is cached too, as the shared empty list, so it is not
		// looked up again.
		if (head2substitutionList.containsKey(head)) {
			result = (List) head2substitutionList.get(head);
			// If the list is in cache, return a copy of it!
			List copyResult = new ArrayList(result.size());
			copyResult.addAll(result);
			return copyResult;
		} else
			result = Collections.EMPTY_LIST;
		Set handles = getSubstitutingElementHandles(head);
		if (!handles.isEmpty()) {
			result = new ArrayList(handles.size());
			for (Iterator iterator = handles.iterator(); iterator.hasNext();) {
				MessageHandle handle = (MessageHandle) iterator.next();
				EObject eobject = editDomain.getMappable(handle);
				// Handles that do not resolve to an element declaration are dropped, so the list
				// can be shorter than the handle set.
				if (eobject instanceof XSDElementDeclaration)
					result.add(eobject);
			}
			Collections.sort(result, new XSDElementDeclarationNameComparator(editDomain));
		}
		// Callers get a fresh copy each time and may change it without touching the cached list.
		head2substitutionList.put(head, result);
		// return a copy of the result instead
		// of the cached instance
		List copyResult = new ArrayList(result.size());
		copyResult.addAll(result);
		return copyResult;
	}

	/**
	 * Uses the handle lookup only, so it neither fills nor reads the cache.
	 */
	public boolean hasSubstitutingElement(XSDElementDeclaration eleDecl) {
		return !getSubstitutingElementHandles(eleDecl).isEmpty();
	}
}
