package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * MR proxy node that represents an element.
 */
public class MRElementProxyNode extends BaseMRMappableProxyNode {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Chooses the icon only; the message handle kind is ELEMENT_LITERAL whether or not this is
	 * true.
	 */
	private final boolean fIsMessage;

	/**
	 * Constructor for an element node.
	 * 
	 * @param parent the parent.
	 * @param messageSetName the message set name 
	 * @param namespaceName the associated namespace name.
	 * @param simpleName the simple name of the element.
	 * @param isMessage if the element is a message.
	 */
	public MRElementProxyNode(AbstractProxyTreeNode parent,
			String messageSetName, String namespaceName, String simpleName,
			boolean isMessage) {
		// The handle is built in a static helper because nothing may run before the super call;
		// the base class receives a fully populated handle.
		super(parent, createMessageHandle(messageSetName, namespaceName,
				simpleName));
		fIsMessage = isMessage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#getImageDescriptor()
	 */
	protected ImageDescriptor getImageDescriptor() {
		// Messages and plain element declarations share one handle kind, so the icon is the only
		// visible difference between them.
		if (fIsMessage)
			return MappingPlugin.getInstance().getImageDescriptor(
					"obj16/global_element_msg_obj.gif"); //$NON-NLS-1$

		return MappingPlugin.getInstance().getImageDescriptor(
				"obj16/xsd_element_declaration_obj.gif"); //$NON-NLS-1$
	}

	/**
	 * Creates a <code>MessageHandle</code> from the specified parameters.
	 * 
	 * @param messageSetName
	 *            the message set name.
	 * 
	 * @param namespaceName
	 *            the namespace name.
	 * 
	 * @param simpleName
	 *            the simple name.
	 * 
	 * @return the newly created <code>MessageHandle</code>.
	 */
	private static MessageHandle createMessageHandle(String messageSetName,
			String namespaceName, String simpleName) {
		// Each node gets its own new handle from the EMF factory, so no two nodes share one. A
		// null argument is passed through unchanged.
		MessageHandle mh = MsgFactory.eINSTANCE.createMessageHandle();
		mh.setMessageSetName(messageSetName);
		mh.setNamespaceName(namespaceName);
		mh.setSimpleName(simpleName);
		// The kind separates this handle from type and assembly handles that carry the same three
		// names.
		mh.setMessageKind(MessageKind.ELEMENT_LITERAL);
		return mh;
	}
}
