/*
 * Finds the elements that can stand in for a given head element through XSD substitution groups,
 * including elements that substitute for a substitute. It queries the message-set feature table of
 * the XSI model plugin. getSubstitutingElementHandles resolves the element, works out its message
 * set and a search path from the edit domain's input file, then lets
 * internalGetSubstitutingElements walk the table recursively. That walk collects an element
 * MessageHandle for each non-abstract member. getSubstitutingElements resolves those handles to
 * declarations through the edit domain, sorts them, caches the list per head element and hands
 * callers copies.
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

public class ElementSubstitutionProvider implements IElementSubstitutionProvider {

    private final EditDomain editDomain;
    /**
     * Cache of resolved, sorted substitution lists keyed by the head element object as passed in;
     * nothing in this class removes entries.
     */
    private Hashtable<XSDElementDeclaration, List> head2substitutionList;

    ElementSubstitutionProvider(EditDomain editDomain) {
        this.editDomain = editDomain;
        head2substitutionList = new Hashtable<XSDElementDeclaration, List>();
    }

    private String getMessageSetName(XSDComponent anyXSDComponent) {
    	
    	String messageSetName = null;
    	
        ResourceSet resourceSet = anyXSDComponent.eResource().getResourceSet();
        if (resourceSet instanceof MRMappableResourceSet) {
        	messageSetName = ((MRMappableResourceSet) resourceSet).getMessageSetName();
        }
        
		return messageSetName;
    }

    @Override
    public Set getSubstitutingElementHandles(XSDElementDeclaration element) {
        if (element != null) {
            String messageSetName = getMessageSetName(element);
            if (messageSetName != null) {
                // Using the resolved declaration means an element reference is looked up under the
                // name and namespace of the element declaration it points to.
                String elementNamespace = element.getResolvedElementDeclaration().getTargetNamespace();
                if (elementNamespace == null) {
                    elementNamespace = ""; //$NON-NLS-1$
                }
                String elementName = element.getResolvedElementDeclaration().getName();
                ISearchPath searchPath = new MessagingSearchPath();
		        searchPath.setContextResource(editDomain.getInputFile());
                return getSubstitutingElements(messageSetName,
                    elementNamespace,
                    elementName,
                    searchPath);
            }
        }
        // A null element or a missing message set name gives the raw immutable empty set.
        return Collections.EMPTY_SET;
    }

    @Override
    public List getSubstitutingElements(XSDElementDeclaration headElement) {
        // A cache hit returns a copy, so callers can edit their list without touching the cache.
        // Keys are the declarations as passed in, so a reference and the declaration it resolves
        // to are cached separately.
        if (head2substitutionList.containsKey(headElement)) {
            List cacheList = (List) head2substitutionList.get(headElement);
            List result = new ArrayList(cacheList.size());
            result.addAll(cacheList);
            return result;
        }
        // Stays the shared empty list, and is cached that way, when no handles are found.
        List substitutionList = Collections.EMPTY_LIST;
        Set handles = getSubstitutingElementHandles(headElement);
        if (!handles.isEmpty()) {
            substitutionList = new ArrayList(handles.size());
            Iterator gft = handles.iterator();
            while (gft.hasNext()) {
                MessageHandle next = (MessageHandle) gft.next();
                // Handles that do not resolve to an XSDElementDeclaration are dropped, so the list
                // can be shorter than the handle set.
                EObject mapObject = editDomain.getMappable(next);
                if (mapObject instanceof XSDElementDeclaration) {
                    substitutionList.add(mapObject);
                }
            }
            Collections.sort(substitutionList, new XSDElementDeclarationNameComparator(editDomain));
        }
        head2substitutionList.put(headElement, substitutionList);
        List result = new ArrayList(substitutionList.size());
        result.addAll(substitutionList);
        return result;
    }

    @Override
    public boolean hasSubstitutingElement(XSDElementDeclaration element) {
        // Runs the table walk each time instead of reading the cache.
        Set handles = getSubstitutingElementHandles(element);
        return !handles.isEmpty();
    }

    private Set getSubstitutingElements(String messageSetName,
            String elementNamespace,
            String elementName,
            ISearchPath searchPath) {
        HashSet substitutionSet = new HashSet(1);
        HashSet visitedQNames = new HashSet(1);
        // Marking the head as visited keeps a substitution cycle from listing the head as its own
        // substitute.
        visitedQNames.add(composeQName(elementNamespace, elementName));
        internalGetSubstitutingElements(substitutionSet,
        		visitedQNames,
        		messageSetName,
        		elementNamespace,
        		elementName,
                searchPath);
        return substitutionSet;
    }

    private String composeQName(String namespaceName, String simpleName) {
    	StringBuffer qname = new StringBuffer();
    	qname.append('{');
    	qname.append(namespaceName);
    	qname.append("}:"); //$NON-NLS-1$
    	qname.append(simpleName);
		return qname.toString();
	}

	/**
	 * Depth-first walk. It first checks the current element's own table row, then finds the
	 * elements naming it as their substitution group head and recurses on each one.
	 */
	private void internalGetSubstitutingElements(Set<MessageHandle> substitutionSet,
			Set<String> visitedQNames,
            String messageSetName,
            String elementNamespace,
            String elementName,
            ISearchPath searchPath) {

        // Determine whether given element is valid.
        String[] columnNames = new String[] { 
        		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
                "XsiTables.FeatureNamespaceColumn", //$NON-NLS-1$
                "XsiTables.FeatureNameColumn" }; //$NON-NLS-1$
        Object[] columns = new Object[] { 
        		messageSetName,
                elementNamespace,
                elementName };
        
        XsdFeatureTable featureTable = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
        IRow rows[] = null;
        if (searchPath != null) {
            rows = featureTable.selectRowsWithSearchPath(columnNames,
                columns,
                searchPath);
        } else {
            rows = featureTable.selectRows(columnNames, columns);
        }
        
        // Exactly one matching feature row is required; no row or several rows stop this branch.
        if (rows.length != 1) {
            return; // Give up
        }
        
        boolean substitutionBlocked = ((Boolean) rows[0].getColumnValue(featureTable.SUBSTITUTION_BLOCKED_COLUMN)).booleanValue();
        // A head whose substitution is blocked contributes no substitutes, and nothing further
        // down this branch is searched.
        if (substitutionBlocked) {
        	return;
        }

        // The second query selects rows that are elements and whose substitution group columns
        // name the current element.
        columnNames = new String[] { 
        		"XsiTables.MessageSetNameColumn", //$NON-NLS-1$
                "XsiTables.SubstitutionGroupNamespaceColumn", //$NON-NLS-1$
                "XsiTables.SubstitutionGroupNameColumn", //$NON-NLS-1$
                "XsiTables.IsElementColumn" }; //$NON-NLS-1$
        columns = new Object[] { 
        		messageSetName,
                elementNamespace,
                elementName,
                Boolean.TRUE };
        
        if (searchPath != null) {
            rows = featureTable.selectRowsWithSearchPath(columnNames,
                columns,
                searchPath);
        } else {
            rows = featureTable.selectRows(columnNames, columns);
        }

        for (int i = 0; i < rows.length; i++) {
            String featureName = (String) rows[i].getColumnValue(featureTable.FEATURE_NAME_COLUMN);
            String featureNamespace = (String) rows[i].getColumnValue(featureTable.FEATURE_NAMESPACE_COLUMN);
            boolean isAbstract = ((Boolean) rows[i].getColumnValue(featureTable.IS_ABSTRACT_COLUMN)).booleanValue();
            String qName = composeQName(featureNamespace, featureName);
            // Skip already visited elements to avoid cycles.
            if (!visitedQNames.contains(qName)) {
            	visitedQNames.add(qName);
            	// Abstract members are not returned but are still recursed into, so concrete
            	// elements that substitute for them are found.
            	if (!isAbstract) {
            		substitutionSet.add(createElementHandle(messageSetName,
            				featureNamespace, featureName));
            	}
            	internalGetSubstitutingElements(substitutionSet,
            			visitedQNames,
            			messageSetName,
            			featureNamespace,
            			featureName,
                        searchPath);
            }
        }
    }

    /**
     * Builds an element-kind handle naming the declaration within the message set.
     */
    private MessageHandle createElementHandle(String messageSetName,
            String namespaceName,
            String simpleName) {
        MessageHandle elementHandle = MsgFactory.eINSTANCE.createMessageHandle();
        elementHandle.setMessageKind(MessageKind.ELEMENT_LITERAL);
        elementHandle.setMessageSetName(messageSetName);
        elementHandle.setNamespaceName(namespaceName);
        elementHandle.setSimpleName(simpleName);
        return elementHandle;
    }
}
