package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This node represents an assembly message made up of message properties and a body.
 */
public class MessagePropertyAssemblyNode extends BaseMRMappableProxyNode {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * @param parent the parent node.
	 * @param messageSetName the message set name.
	 * @param namespace the message namespace.
	 * @param simpleName the simple name.
	 */
	public MessagePropertyAssemblyNode(AbstractProxyTreeNode parent,
			String messageSetName, String namespace, String simpleName) {
		// The handle is built before the super call so the base class receives it complete.
		super(parent, createMessageHandle(messageSetName, namespace, simpleName));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#getImageDescriptor()
	 */
	protected ImageDescriptor getImageDescriptor() {

		// Shares the message icon with header assemblies and message elements.
		return MappingPlugin.getInstance().getImageDescriptor(
		"obj16/global_element_msg_obj.gif"); //$NON-NLS-1$
		}


/**
	 * Creates a <code>MessageHandle</code> for a property and body assembly message.
	 * 
	 * @param messageSetName
	 *            the message set name.
	 * 
	 * @param namespace
	 *            the message namespace.
	 * 
	 * @param simpleName
	 *            the simple name.
	 * 
	 * @return the created <code>MessageHandle</code>.
	 */
	private static MessageHandle createMessageHandle(String messageSetName,
			String namespace, String simpleName) {
		MessageHandle mh = MsgFactory.eINSTANCE.createMessageHandle();
		mh.setMessageSetName(messageSetName);
		mh.setNamespaceName(namespace);
		mh.setSimpleName(simpleName);
		// PROPERTY_AND_BODY_LITERAL is the only thing that separates this handle from the header
		// assembly handle with the same names.
		mh.setMessageKind(MessageKind.PROPERTY_AND_BODY_LITERAL);
		return mh;
	}
}
