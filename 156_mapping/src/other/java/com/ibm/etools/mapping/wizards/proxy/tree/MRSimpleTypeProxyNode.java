package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Proxy tree node representing a simple type in MRM.
 */
public class MRSimpleTypeProxyNode extends BaseMRMappableProxyNode {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Constructor for a <code>MRSimpleTypeProxyNode</code>.
	 * 
	 * @param parent the parent <code>BaseNamespaceFolderNode</code>.
	 * 
	 * @param messageSetName
	 *            the message set name.
	 * 
	 * @param namespace
	 *            the namespace name.
	 * 
	 * @param simpleName
	 *            the simple name of the type.
	 */
	public MRSimpleTypeProxyNode(BaseNamespaceFolderNode parent,
			String messageSetName, String namespace, String simpleName) {
		// Unlike the element node, the parent here must be a namespace folder node.
		super(parent, createMessageHandle(messageSetName, namespace,
				simpleName));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#getImageDescriptor()
	 */
	protected ImageDescriptor getImageDescriptor() {
		return MappingPlugin.getInstance().getImageDescriptor(
				"obj16/xsd_simple_type_definition_atomic_obj.gif"); //$NON-NLS-1$
	}

	/**
	 * Creates a new message handle for the specified parameters.
	 * 
	 * @param messageSetName
	 *            the name of the message set.
	 * 
	 * @param namespaceName
	 *            the namespace name.
	 * 
	 * @param simpleName
	 *            the simple name of the type.
	 * 
	 * @return the message handle.
	 */
	private static MessageHandle createMessageHandle(String messageSetName,
			String namespaceName, String simpleName) {
		MessageHandle mh = MsgFactory.eINSTANCE.createMessageHandle();
		mh.setMessageSetName(messageSetName);
		mh.setNamespaceName(namespaceName);
		mh.setSimpleName(simpleName);
		// SIMPLE_TYPE_LITERAL marks this handle as naming a type rather than an element, even when
		// the names match an element's.
		mh.setMessageKind(MessageKind.SIMPLE_TYPE_LITERAL);
		return mh;
	}

}
