/*
 * A leaf node for a complex type definition. Its handle is built from the message set, namespace
 * and simple name with the complex type kind, and it is shown with a complex type icon under the
 * simple name. The constructor only accepts a namespace folder as parent, and project lookup walks
 * upward from there to a message set folder.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A proxy node for a complex type definition.
 */
public class MRComplexTypeProxyNode extends BaseMRMappableProxyNode
{
    public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public MRComplexTypeProxyNode(BaseNamespaceFolderNode parent, 
    	String messageSet, String namespace, String simpleName)
    {
        // A static helper supplies the handle because the superclass constructor needs it as an
        // argument.
        super(parent, createMessageHandle(messageSet, namespace, simpleName));
    }

    protected ImageDescriptor getImageDescriptor()
    {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_complex_type_definition_obj.gif"); //$NON-NLS-1$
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
        // The same three names with a different kind would give an element or simple type handle
        // instead, so this kind must match the node class.
        handle.setMessageKind(MessageKind.COMPLEX_TYPE_LITERAL);
        return handle;
    }

}
