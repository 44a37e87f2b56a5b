/*
 * Maps a search object to the editor tree node (MSGElementImpl) that represents it, searching
 * below fRootObject. XSDParticle and XSDAttributeUse inputs are first unwrapped to their content.
 * findCachedChildElement walks only the children each node has already cached.
 * findContainmentElement instead asks the content provider for containment children at every
 * level. In both, a node matches when shouldContinue returns false, the walk is depth-first in
 * child order, and the first match wins.
 */
package com.ibm.etools.msg.editor.elements.util;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.SimpleTypeUnionMemberNode;
import com.ibm.etools.msg.editor.providers.MSGElementContentProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Utility to find MSGElementImpl from a search object.
 */
public class MSGElementFinder {

    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

    protected MSGElementImpl fRootObject;

    protected MSGElementContentProvider fContentProvider;

    /**
     * Constructor for MSGElementFinder.
     */

    public MSGElementFinder(MSGElementImpl rootObj, MSGElementContentProvider contentProvider) {
        super();
        fRootObject = rootObj;
        fContentProvider = contentProvider;
    }

    public MSGElementFinder(MSGElementImpl rootObj) {
        super();
        fRootObject = rootObj;
        fContentProvider = new MSGElementContentProvider();
    }

    /**
     * Tries each data object in list order and returns the first hit, so earlier objects take
     * priority; an empty list or a null root gives null.
     */
    public MSGElementImpl findCachedChildElement(List dataObjects) {
        Iterator iter = dataObjects.iterator();

        MSGElementImpl child = null;

        while (iter.hasNext()) {
            Object object = getDelegate(iter.next());
            if (fRootObject == null)
                return null;

            if (object == null)
                continue;

            // The root itself is checked before its cached children, so a match on the root
            // returns the root even if a child holds the same data.
            if (!shouldContinue(fRootObject, object))
                return fRootObject;

            // An object that is already a tree node is returned as it is, without checking that it
            // lies under the root.
            if (object instanceof MSGElementImpl)
                return (MSGElementImpl) object;

            child = internalFindCachedChildElement(fRootObject, object);
            if (child != null)
                return child;
        }

        return null;
    }

    /**
     * Unwraps particles and attribute uses so the search compares against their content rather
     * than the wrapper; any other object, including null, is returned unchanged.
     */
    private Object getDelegate(Object obj) {
        if (obj instanceof XSDParticle) {
            return ((XSDParticle) obj).getContent();
        }

        if (obj instanceof XSDAttributeUse) {
            return ((XSDAttributeUse) obj).getContent();
        }

        return obj;
    }

    /**
     * Depth-first preorder over getCachedChildren: a node is tested before its children, and
     * siblings are tried in list order until one subtree yields a match.
     */
    private MSGElementImpl internalFindCachedChildElement(MSGElementImpl root, Object object) {
        if (!shouldContinue(root, object)) {
            return root;
        }

        Iterator iter = root.getCachedChildren().iterator();
        MSGElementImpl child;

        while (iter.hasNext()) {
            child = internalFindCachedChildElement((MSGElementImpl) iter.next(), object);
            if (child != null) {
                return child;
            }
        }

        return null;
    }

    public List findContainmentElements(List searchObjects) {
        List result = new ArrayList();
        MSGElementImpl element = null;
        Iterator iter = searchObjects.iterator();
        while (iter.hasNext()) {
            element = findContainmentElement(iter.next());
            if (element != null)
                result.add(element);
        }
        return result;
    }

    /**
     * Checks run in this order: unwrap, return a node as is, test the root, then search the
     * content provider's children. A null search object still reaches the root test, so it matches
     * a root whose data is null and otherwise yields null.
     */
    public MSGElementImpl findContainmentElement(Object searchObject) {
        searchObject = getDelegate(searchObject);

        if (searchObject instanceof MSGElementImpl) {
            return (MSGElementImpl) searchObject;
        }

        if (!shouldContinue(fRootObject, searchObject)) {
            return fRootObject;
        }

        if (searchObject == null)
            return null;

        // Every child the content provider returns is cast to MSGElementImpl, so it must return
        // only tree nodes.
        Object[] children = fContentProvider.getContainmentChildren(fRootObject);

        MSGElementImpl child = null;

        for (int idx = 0; idx < children.length; idx++) {
            child = (MSGElementImpl) children[idx];

            if (!shouldContinue(child, searchObject))
                return child;

            MSGElementImpl foundElement = internalFindContainmentElement(child, searchObject);

            if (foundElement != null)
                return foundElement;
        }

        return null;
    }

    /**
     * The parent is typed Object only to suit getContainmentChildren; callers always pass an
     * MSGElementImpl. Each child is tested before its own subtree is searched.
     */
    private MSGElementImpl internalFindContainmentElement(Object parent, Object searchObject) {
        Object children[] = fContentProvider.getContainmentChildren(parent);

        if (parent instanceof SimpleTypeUnionMemberNode) {
            SimpleTypeUnionMemberNode node = (SimpleTypeUnionMemberNode) parent;
            Object unionType = node.getData();
            if (unionType instanceof XSDSimpleTypeDefinition) {
                EList eList = ((XSDSimpleTypeDefinition) unionType).getMemberTypeDefinitions();
                if (eList.contains(node.getData())) {
                    return null;// the union lists itself as a member; stop descending.
                }
            }
        }

        for (int idx = 0; idx < children.length; idx++) {
            MSGElementImpl child = (MSGElementImpl) children[idx];

            if (!shouldContinue(child, searchObject))
                return child;

            MSGElementImpl foundElement = internalFindContainmentElement(child, searchObject);
            if (foundElement != null)
                return foundElement;
        }
        return null;
    }

    /**
     * Returns false on a match, meaning the search can stop. It matches when the search object is
     * the node itself or the node's data, compared by reference rather than equals(). Subclasses
     * may override it to change the rule.
     */
    protected boolean shouldContinue(MSGElementImpl object, Object searchObject) {
        if (searchObject == object)
            return false;
        if (searchObject == object.getData())
            return false;
        return true;
    }
}
