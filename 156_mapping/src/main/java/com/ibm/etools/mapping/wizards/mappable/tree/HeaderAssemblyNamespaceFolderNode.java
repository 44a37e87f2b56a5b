/*
 * For one namespace of a message set, lists one MessageHeaderAssemblyNode per message global
 * element name reported by MessageSetXsiHelper. The inherited fMsgSet, fNamespace and
 * getSearchPath() select what the helper searches, so this folder only ever shows messages of the
 * namespace it was created for.
 */
package com.ibm.etools.mapping.wizards.mappable.tree;

import com.ibm.etools.mapping.wizards.proxy.tree.BaseMSetFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.BaseNamespaceFolderNode;
import com.ibm.etools.mapping.wizards.proxy.tree.MessageHeaderAssemblyNode;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class HeaderAssemblyNamespaceFolderNode extends BaseNamespaceFolderNode {
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    HeaderAssemblyNamespaceFolderNode(BaseMSetFolderNode parent, String tsName, String namespace) {
        super(parent, tsName, namespace);
    }

    protected List internalGetChildren() {
        MessageSetXsiHelper loader = MessageSetXsiHelper.getInstance();

        // Only message global elements are listed. Non-message elements, types and attributes of
        // the namespace do not appear in this tree.
        List messageNames = loader.getMessageGlobalElementNames(fMsgSet, fNamespace, getSearchPath());

        List children = new ArrayList(messageNames.size());

        Iterator iter = messageNames.iterator();
        while (iter.hasNext()) {
            String messageName1 = (String) iter.next();
            // Each child gets this folder as its parent and the same set and namespace, so the
            // leaves under one folder differ only by message name.
            children.add(new MessageHeaderAssemblyNode(this, fMsgSet, fNamespace, messageName1));
        }

        return children;
    }
}
