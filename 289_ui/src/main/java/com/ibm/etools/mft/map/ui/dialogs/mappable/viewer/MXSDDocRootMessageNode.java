/*
 * Leaf node in the mappable-items dialog for a message handle, shown with a fixed global-element
 * icon and labelled from the handle's simple name and namespace.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.ui.MapUIPlugin;
import com.ibm.etools.mft.map.util.MessageAssemblySchemaUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public class MXSDDocRootMessageNode extends AbstractMappableDialogXSDLeafNode {

	public static final String copyright = "(c) Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

	protected MessageHandle handle;

	public MXSDDocRootMessageNode(AbstractMappableDialogTreeNode parent, MessageHandle handle, IProject project) {
		super(parent, project);
		this.handle = handle;
	}

	public MessageHandle getMappableHandle() {
		return this.handle;
	}

	protected ImageDescriptor getImageDescriptor() {
		return MapUIPlugin.getInstance().getImageDescriptor("obj16/global_element_msg_obj.gif");	//$NON-NLS-1$

	}

	/**
	 * Handles whose schema owner is a predefined schema location may get their label from
	 * getIBMPredefinedNodeText. When that yields null, or for any other handle, the label is
	 * SimpleName {Namespace} with nulls shown as empty, so simple name Order with a null namespace
	 * gives Order {}.
	 */
	public String getText() {
		String name = null;
		String simpleName = handle.getSimpleName();
		String namespaceName = handle.getNamespaceName();

		// Predefined schema locations get their own display text
		if (MessageAssemblySchemaUtil.isIBMPredefinedSchemaLocation(handle
				.getSchemaOwner())) {
			name = getIBMPredefinedNodeText(simpleName, namespaceName, handle
					.getAdditionalInfo());
		}

		
			if (name == null) {
				// default to format: SimpleName {Namespace}
				name = ((simpleName != null) ? simpleName : "") + " {"
				+ ((namespaceName != null) ? namespaceName : "") + "}";
			}

		return name;
	}

}
