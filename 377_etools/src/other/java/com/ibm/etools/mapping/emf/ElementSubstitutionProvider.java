/*
 * Finds the elements of a message set that may stand in for a substitution group head by querying
 * the XSD feature table of the message set cache schema. The handle search starts from the
 * resolved head's namespace and name, follows substitution groups transitively and leaves abstract
 * members out of the result. getSubstitutingElements then turns those handles into element
 * declarations through the edit domain, sorts them and caches the list per head.
 * hasSubstitutingElement and getSubstitutingElementHandles bypass that cache and query the table
 * each time.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.emf.MRMappableResourceSet;
import com.ibm.etools.mapping.xsd.XSDElementDeclarationNameComparator;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Instances of this class are capable of finding zero, one or more elements in a
 * message set which can substitute for a given substitution group
 * head element.
 */
public class ElementSubstitutionProvider implements IElementSubstitutionProvider {

	private final EditDomain editDomain;
	/**
	 * An entry is added for every head looked up, empty lists included, and no method in this
	 * class removes entries; callers always receive copies of the cached lists.
	 */
	private Hashtable head2substitutionList; //key = XSDElementDeclaration; value = List of XSDElementDeclaration

	ElementSubstitutionProvider(EditDomain editDomain){
		this.editDomain = editDomain;
		this.head2substitutionList = new Hashtable();
	}

	/**
	 * Returns null when the component's resource set is not an MRMappableResourceSet, which makes
	 * the handle lookup return an empty set.
	 */
	private String getMessageSetName(XSDComponent component){
		ResourceSet resourceSet = component.eResource().getResourceSet();
		if (resourceSet instanceof MRMappableResourceSet) {
			return ((MRMappableResourceSet) resourceSet).getMessageSetName();
		} else {
			return null;
		}
	}
	
	/**
	 * Returns an immutable empty set for a null head or when no message set name is found. The
	 * resolved declaration is used so that an element reference is looked up under the referenced
	 * declaration's namespace and name. A null namespace is replaced so that neither the table key
	 * nor the visited-name string holds null.
	 */
	public Set getSubstitutingElementHandles(XSDElementDeclaration head){
		if (head == null) {
			return Collections.EMPTY_SET;
		}
		String messageSetName = getMessageSetName(head);
		if (messageSetName == null) {
			return Collections.EMPTY_SET;
		}
		String headNamespace = head.getResolvedElementDeclaration().getTargetNamespace();
		if (headNamespace == null) {
			headNamespace = "";
		}
		String headName = head.getResolvedElementDeclaration().getName();
		// The search path is anchored at the edit domain's input file. This is the only caller of
		// the search shown, so the recursive search always receives a non-null path from here.
		ISearchPath searchPath = new MessagingSearchPath();
		searchPath.setContextResource(editDomain.getInputFile());
		return getSubstitutingElements(messageSetName,headNamespace,headName,searchPath);
	}

	/**
	 * returns the List of zero or more elements that can be used to 
	 * satisfy a map rule to substitute for the given head element
	 * The returned List may be modified by the caller without affecting the 
	 * cached version of the list.
	 */
	public List getSubstitutingElements(XSDElementDeclaration head){
		// A cache hit returns a fresh ArrayList copy, so callers can change it without affecting
		// the cache.
		if (head2substitutionList.containsKey(head)) {
			List result1 = (List)head2substitutionList.get(head);
			List result2 = new ArrayList(result1.size());
			result2.addAll(result1);
			return result2;
		} else {
			// Stays the immutable empty list when no handles are found; the copy made below still
			// gives the caller a mutable list.
			List model_substitutionList = Collections.EMPTY_LIST;
			Set handles = getSubstitutingElementHandles(head);
			if (!handles.isEmpty()) {
				model_substitutionList = new ArrayList(handles.size());
				for (Iterator i=handles.iterator(); i.hasNext(); ) {
					MessageHandle handle = (MessageHandle)i.next();
					EObject mappable = editDomain.getMappable(handle);
					// Handles that resolve to anything other than an element declaration,
					// including null, are dropped, so the list can be shorter than the handle set.
					if (mappable instanceof XSDElementDeclaration) {
						model_substitutionList.add(mappable);
					}
				}
				Collections.sort(model_substitutionList, new XSDElementDeclarationNameComparator(editDomain));
			}
			// Empty results are cached too, so a head with no substitutes is not queried again.
			head2substitutionList.put(head, model_substitutionList);
			List substitutionList = new ArrayList(model_substitutionList.size());
			substitutionList.addAll(model_substitutionList);
			return substitutionList;
		}
	}
	
	public boolean hasSubstitutingElement(XSDElementDeclaration element){
		Set handles = getSubstitutingElementHandles(element);
		return (!handles.isEmpty());
	}

    private Set getSubstitutingElements(String messageSetName, String headNamespace, String headName, ISearchPath searchPath) {
    	// The head's own qualified name is marked visited first, so a substitution chain that
    	// leads back to the head stops instead of recursing forever.
    	HashSet result = new HashSet(1);
    	Set visitedHeads = new HashSet(1);
    	visitedHeads.add(composeQName(headNamespace,headName));
    	internalGetSubstitutingElements(result, visitedHeads, messageSetName, headNamespace, headName, searchPath);
		return result;
    }

	/**
	 * Builds the key used to detect already visited elements; for example, namespace urn:a and
	 * name item give {urn:a}:item.
	 */
	private String composeQName(String namespaceName, String localName) {
		StringBuffer sb = new StringBuffer();
		sb.append('{');
		sb.append(namespaceName);
		sb.append("}:");
		sb.append(localName);
		return sb.toString();
	}

	/**
	 * Looks up the feature row for the current head. If exactly one row does not match, or that
	 * row says substitution is blocked, nothing is added below this head. Otherwise it selects
	 * element rows whose substitution group is this head and recurses into each unvisited one, so
	 * members of members are found too.
	 */
	private void internalGetSubstitutingElements(Set result, Set visitedHeads, String messageSetName, String namespace, String localName, ISearchPath searchPath) {
		String[] featureKeyNames = new String[]{ "XsiTables.MessageSetNameColumn", "XsiTables.FeatureNamespaceColumn", "XsiTables.FeatureNameColumn"};
		Object[] featureKeyValues = new Object[]{ messageSetName, namespace, localName };
		XsdFeatureTable featureTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
		IRow[] featureRows = null;
		if (searchPath != null) {
			featureRows = featureTable.selectRowsWithSearchPath(featureKeyNames, featureKeyValues, searchPath);
		} else {
			featureRows = featureTable.selectRows(featureKeyNames, featureKeyValues);
		}
		// Both zero rows and several ambiguous rows end this branch.
		if (featureRows.length != 1) {
			return;
		}
		boolean isSubstitutionBlocked = ((Boolean)featureRows[0].getColumnValue(featureTable.SUBSTITUTION_BLOCKED_COLUMN)).booleanValue();
		if (isSubstitutionBlocked) {
			return;
		}
		// browse for substitutions
		String[] subKeyNames = new String[]{ "XsiTables.MessageSetNameColumn", "XsiTables.SubstitutionGroupNamespaceColumn", "XsiTables.SubstitutionGroupNameColumn", "XsiTables.IsElementColumn"};
		Object[] subKeyValues = new Object[]{ messageSetName, namespace, localName, Boolean.TRUE};
		IRow[] substitutionRows = null;
		if (searchPath != null) {
			substitutionRows = featureTable.selectRowsWithSearchPath(subKeyNames, subKeyValues, searchPath);
		} else {
			substitutionRows = featureTable.selectRows(subKeyNames, subKeyValues);
		}
		for (int i=0; i<substitutionRows.length; i++) {
			String elementName = (String)substitutionRows[i].getColumnValue(featureTable.FEATURE_NAME_COLUMN);
			String elementNamespace = (String)substitutionRows[i].getColumnValue(featureTable.FEATURE_NAMESPACE_COLUMN);
			boolean isAbstract = ((Boolean)substitutionRows[i].getColumnValue(featureTable.IS_ABSTRACT_COLUMN)).booleanValue();
			String qname = composeQName(elementNamespace,elementName);
			// Marking a name before recursing stops cycles, and stops an element reachable by
			// several paths from being visited twice.
			if (!visitedHeads.contains(qname)) {
				visitedHeads.add(qname);
				// The recursion below runs even for abstract members, because their own group
				// members may be concrete. If abstract B substitutes for head A and concrete C
				// substitutes for B, the result holds only C.
				if (!isAbstract) { // abstract elements cannot be used to satisfy a map rule
					result.add(createElementHandle(messageSetName, elementNamespace, elementName));
				}
				internalGetSubstitutingElements(result, visitedHeads, messageSetName, elementNamespace, elementName, searchPath);
			}
		}
	}
	
	/**
	 * Builds an element-kind handle that names the element by message set, namespace and simple
	 * name; getSubstitutingElements later resolves it through the edit domain.
	 */
	private MessageHandle createElementHandle(String messageSetName, String namespace, String simpleName) {
		MessageHandle handle = MsgFactory.eINSTANCE.createMessageHandle();
		handle.setMessageKind(MessageKind.ELEMENT_LITERAL);
		handle.setMessageSetName(messageSetName);
		handle.setNamespaceName(namespace);
		handle.setSimpleName(simpleName);
		return handle;
	}
}
