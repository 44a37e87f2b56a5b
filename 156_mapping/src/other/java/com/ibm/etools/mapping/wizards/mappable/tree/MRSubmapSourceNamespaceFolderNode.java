/*
 * Fills one namespace folder of the submap-source tree with five groups in a fixed order: message
 * global elements, global complex types, non-message global elements, global simple types, then
 * global attributes. The two addChildren overloads are told apart by argument count. The
 * four-argument form adds an element node followed by its derived-type entries. The five-argument
 * form adds one type node per name, with the node kind chosen by isSimpleTypes. All names come
 * from MessageSetXsiHelper for this folder's message set, namespace and search path.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.BaseNamespaceFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRAttributeProxyNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRComplexTypeProxyNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRElementProxyNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MRSimpleTypeProxyNode;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MRSubmapSourceNamespaceFolderNode extends BaseNamespaceFolderNode {
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    MRSubmapSourceNamespaceFolderNode(BaseMSetFolderNode parent, String tsName, String namespace) {
        super(parent, tsName, namespace);
    }

    protected List internalGetChildren() {
        // Default capacity because the total depends on five lookups plus derived entries.
        List children = new ArrayList();

        MessageSetXsiHelper loader = MessageSetXsiHelper.getInstance();

        List messageElements = loader.getMessageGlobalElementNames(fMsgSet, fNamespace, getSearchPath());
        // The true flag marks message elements, both on each MRElementProxyNode and in the
        // derived-type lookup.
        addChildren(loader, children, true, messageElements);

        List messageTypes = loader.getGlobalComplexTypeNames(fMsgSet, fNamespace, getSearchPath());
        // With isSimpleTypes false, the five-argument overload makes MRComplexTypeProxyNode
        // children. They are placed after the message elements and their derived entries.
        addChildren(loader, children, true, false, messageTypes);

        List elements = loader.getNonMessageGlobalElementNames(fMsgSet, fNamespace, getSearchPath());
        // Non-message elements use the four-argument form with false, so they also get derived
        // entries after each one.
        addChildren(loader, children, false, elements);

        List types = loader.getGlobalSimpleTypeNames(fMsgSet, fNamespace, getSearchPath());
        // With isSimpleTypes true, these become MRSimpleTypeProxyNode children after all elements.
        addChildren(loader, children, false, true, types);

        List attributes = loader.getGlobalAttributeNames(fMsgSet, fNamespace, getSearchPath());
        // Attributes get no derived-type entries and always come last.
        Iterator iter = attributes.iterator();
        while (iter.hasNext()) {
            String name = (String) iter.next();
            children.add(new MRAttributeProxyNode(this, fMsgSet, fNamespace, name));
        }

        return children;
    }

    /**
     * Adds an element node for each name, each followed by its derived type
     * element nodes.
     */
    private void addChildren(MessageSetXsiHelper loader, List children, boolean isMessageElement,
            List elements) {
        Iterator iter;
        iter = elements.iterator();
        while (iter.hasNext()) {
            String name = (String) iter.next();

            children.add(new MRElementProxyNode(this, fMsgSet, fNamespace, name, isMessageElement));

            // Example: message elements [M1, M2], where only M2 has a derived entry D, give M1,
            // M2, D.
            List subs = getDerivedTypeElementNodes(fMsgSet, fNamespace, name, isMessageElement);

            // An empty result adds nothing, so the next name follows directly.
            if (!subs.isEmpty()) {
                children.addAll(subs);
            }
        }
    }

    /**
     * Adds a simple type node or a complex type node for each name.
     */
    private void addChildren(MessageSetXsiHelper loader, List children, boolean isMessage,
            boolean isSimpleTypes, List cts) {
        Iterator iter;
        iter = cts.iterator();
        while (iter.hasNext()) {
            String msgName = (String) iter.next();

            // The flag picks one node kind for the whole list, and names are not checked against
            // it. A list of simple type names passed with false would still become complex type
            // nodes.
            if (isSimpleTypes)
                children.add(new MRSimpleTypeProxyNode(this, fMsgSet, fNamespace, msgName));
            else
                children.add(new MRComplexTypeProxyNode(this, fMsgSet, fNamespace, msgName));
        }
    }
}
