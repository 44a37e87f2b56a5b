/*
 * A leaf node for an element declaration. The handle always has the element kind, and fIsMessage
 * affects only the icon. Unlike the attribute and type nodes, it accepts any node as parent, so it
 * can sit under a namespace folder or directly under the header folder. Under the header folder,
 * the walk for a message set folder finds none, and both the project and the search path come back
 * null.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A proxy node for an element declaration. Represents either a
 * MRM message or MRM element.
 */
public class MRElementProxyNode extends BaseMRMappableProxyNode
{
    public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Fixed at construction; the header folder always passes false.
     */
    private final boolean fIsMessage;

    public MRElementProxyNode(AbstractProxyTreeNode parent, String messageSet,
        String namespace, String simpleName, boolean isMessage)
    {
        // A static helper builds the handle because it must exist before the superclass
        // constructor runs.
        super(parent, createMessageHandle(messageSet, namespace, simpleName));
        fIsMessage = isMessage;
    }

    protected ImageDescriptor getImageDescriptor()
    {
        // True shows the message icon, false shows the plain element declaration icon.
        if (fIsMessage)
            return MappingPlugin.getInstance().getImageDescriptor("obj16/global_element_msg_obj.gif"); //$NON-NLS-1$
       return  MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_element_declaration_obj.gif"); //$NON-NLS-1$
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
        // Element kind with no derived type handle set, unlike the derived type node, which adds
        // one.
        handle.setMessageKind(MessageKind.ELEMENT_LITERAL);
        return handle;
    }

}
