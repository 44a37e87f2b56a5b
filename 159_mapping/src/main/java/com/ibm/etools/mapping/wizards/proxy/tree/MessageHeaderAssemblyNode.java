/*
 * A leaf node for a message assembly that combines headers with the body. Its handle records the
 * message set, namespace and simple name with the headers-and-body kind. The label is the simple
 * name, and the icon is always the message icon. It accepts any node as parent, and the project is
 * found by walking up to the nearest message set folder, or is null if none exists.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A proxy node for a message assembly of headers and body.
 */
public class MessageHeaderAssemblyNode extends BaseMRMappableProxyNode
{
    public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public MessageHeaderAssemblyNode(AbstractProxyTreeNode parent, 
        String messageSetName, String namespaceName, String simpleName)
    {
        // A static helper builds the handle before the superclass constructor stores it.
        super(parent, createMessageHandle(messageSetName, namespaceName, simpleName));
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#getImageDescriptor()
     */
    protected ImageDescriptor getImageDescriptor()
    {

        // There is no flag here, unlike the element nodes, so every assembly node shows the
        // message icon.
        return MappingPlugin.getInstance().getImageDescriptor("obj16/global_element_msg_obj.gif"); //$NON-NLS-1$
    }

    /**
     * @return a non-null message handle.
     */
    private static MessageHandle createMessageHandle(String messageSet,
        String namespace, String simpleName)
    {
        MessageHandle handle = MsgFactory.eINSTANCE.createMessageHandle();
        handle.setMessageSetName(messageSet);
        handle.setNamespaceName(namespace);
        handle.setSimpleName(simpleName);
        // This kind is what marks the handle as a headers-and-body assembly rather than a plain
        // element with the same names.
        handle.setMessageKind(MessageKind.HEADERS_AND_BODY_LITERAL);
        return handle;
    }
}
