/*
 * A leaf node for an element declaration seen through one of its derived types. Its handle carries
 * the base element's set, namespace and simple name with the element kind, and nests the derived
 * type's own handle. The label shows that nested handle's name in parentheses.
 * BaseNamespaceFolderNode.getDerivedTypeElementNodes builds one such node for each derived type it
 * finds.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

public class DerivedTypeElementProxyNode extends BaseMRMappableProxyNode
{
    public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Chooses only the icon, message-style when true and a plain element declaration otherwise;
     * the handle's kind is element either way.
     */
    private final boolean fIsMessage;

    public DerivedTypeElementProxyNode(AbstractProxyTreeNode parent, 
		String messageSet, String namespace, String simpleName,
        MessageHandle derivedTypeHandle, boolean isMessage)
    {
        // The handle comes from a static helper because it must exist before the superclass
        // constructor runs, which takes it as an argument.
        super(parent, createMessageHandle(messageSet, namespace, simpleName, derivedTypeHandle));
        fIsMessage = isMessage;
    }

    protected String getText()
    {
        // Example: base element "Order" with derived type "SpecialOrder" reads "Order
        // (SpecialOrder)".
        return new StringBuffer().append(fMsgHandle.getSimpleName())
            .append(" (") //$NON-NLS-1$
            .append(fMsgHandle.getDerivedTypeHandle().getSimpleName())
            .append(')').toString();
    }

    protected ImageDescriptor getImageDescriptor()
    {
        if (fIsMessage)
            return MappingPlugin.getInstance().getImageDescriptor("obj16/global_element_msg_obj.gif"); //$NON-NLS-1$
       return  MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_element_declaration_obj.gif"); //$NON-NLS-1$
    }
    
    /**
     * @return a non-null message handle.
     */
    private static MessageHandle createMessageHandle(String messageSet,
    	String namespace, String simpleName, MessageHandle derivedTypeHandle)
    {
        MessageHandle handle = MsgFactory.eINSTANCE.createMessageHandle();
        handle.setMessageSetName(messageSet);
        handle.setNamespaceName(namespace);
        handle.setSimpleName(simpleName);
        handle.setMessageKind(MessageKind.ELEMENT_LITERAL);
        // getText reads the simple name of this nested handle, so a null derived type handle here
        // would fail when the label is built.
        handle.setDerivedTypeHandle(derivedTypeHandle);
        return handle;
    }

}
