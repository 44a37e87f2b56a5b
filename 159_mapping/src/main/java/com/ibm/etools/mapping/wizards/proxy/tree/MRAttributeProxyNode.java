/*
 * A leaf node for an attribute declaration. Its handle is built from the message set, namespace
 * and simple name with the attribute kind, the label is that simple name, and an attribute icon is
 * shown. The parent must be a namespace folder, and the project and search path are found by
 * walking from it to the nearest message set folder ancestor.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

public class MRAttributeProxyNode extends BaseMRMappableProxyNode
{
    public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public MRAttributeProxyNode(BaseNamespaceFolderNode parent, String messageSet, 
		String namespace, String simpleName)
    {
        // A static helper builds the handle because it must exist before the superclass
        // constructor runs.
        super(parent, createMessageHandle(messageSet, namespace, simpleName));
    }

    protected ImageDescriptor getImageDescriptor()
    {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/xsd_attribute_declaration_obj.gif"); //$NON-NLS-1$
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
        // Only this kind tells the handle apart from element, type and assembly handles built from
        // the same three names.
        handle.setMessageKind(MessageKind.ATTRIBUTE_LITERAL);
        return handle;
    }

}
