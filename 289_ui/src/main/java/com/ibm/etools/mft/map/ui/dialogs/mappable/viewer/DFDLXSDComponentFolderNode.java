/*
 * Folder listing the named schema components visible to the map project as leaf nodes, one each
 * for an element, attribute, complex type or simple type. It asks the DFDL schema helper for
 * component infos and wraps each in a MessageHandle built by the inherited createMessageHandle
 * with the matching MessageKind. It returns the leaves sorted by name, ignoring case. Children are
 * built only when the base class cache first asks for them.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DFDLSchemaHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.MessageComponentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class DFDLXSDComponentFolderNode extends AbstractDFDLFolderNode {

	/**
	 * Constructor.
	 * 
	 * @param parent
	 * @param mapProject
	 */
	public DFDLXSDComponentFolderNode(AbstractMappableDialogTreeNode parent, IProject mapProject) {
		super(parent, mapProject);
	}

	@Override
	public String getText() {
		// Shows the same label as DocRootMessageFolderNode.
		return MapUIPluginMessages.MappableViewer_Folder_DocRoot;
	}

	@Override
	protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
		List<AbstractMappableDialogLeafNode> messageComponents = new ArrayList<>();

		// Passed as false, so the helper is not asked to include referenced projects.
		boolean includeReferencedProjects = false;

		// 273 is the component type filter mask passed to the schema helper
		List<MessageComponentInfo> messageComponentList = (List<MessageComponentInfo>) (List) DFDLSchemaHelper.getAllMessageComponentsVisibleToMessageBrokerProject_FilterOut_IBMDefinedFolder(this.mapProject, includeReferencedProjects, 273);
		for (MessageComponentInfo messageComponentInfo : messageComponentList) {
			// Infos whose component is not an XSDNamedComponent are dropped without notice.
			if (messageComponentInfo.getComponent() instanceof XSDNamedComponent) {
				XSDNamedComponent component = (XSDNamedComponent) messageComponentInfo.getComponent();

				AbstractMappableDialogXSDLeafNode node = null;
				// Element nodes take an extra false argument that the other constructors do not
				// take; any other named component kind leaves node null and is skipped.
				if (component instanceof XSDElementDeclaration) {
					MessageHandle handle = createMessageHandle(messageComponentInfo, component, MessageKind.ELEMENT_LITERAL);
					// Each leaf records the project of the file that holds the component, not
					// mapProject.
					node = new XSDElementNode(this, handle, messageComponentInfo.getResource().getProject(), false);
				} else if (component instanceof XSDAttributeDeclaration) {
					MessageHandle handle = createMessageHandle(messageComponentInfo, component, MessageKind.ATTRIBUTE_LITERAL);
					node = new XSDAttributeNode(this, handle, messageComponentInfo.getResource().getProject());
				} else if (component instanceof XSDComplexTypeDefinition) {
					MessageHandle handle = createMessageHandle(messageComponentInfo, component, MessageKind.COMPLEX_TYPE_LITERAL);
					node = new XSDComplexTypeNode(this, handle, messageComponentInfo.getResource().getProject());
				} else if (component instanceof XSDSimpleTypeDefinition) {
					MessageHandle handle = createMessageHandle(messageComponentInfo, component, MessageKind.SIMPLE_TYPE_LITERAL);
					node = new XSDSimpleTypeNode(this, handle, messageComponentInfo.getResource().getProject());
				}

				if (node != null) {
					messageComponents.add(node);
				}
			}
		}

		// Sort all the message entries in A-Z order.
		Collections.sort(messageComponents, new AbstractMappableDialogFolderNode.MappableDialogLeafNodeCollator());
		// The collator is an inner class of the base folder type, created with this node as its
		// enclosing instance; copying into a new list is needed because a leaf list cannot be
		// returned as List<AbstractMappableDialogTreeNode>.
		List<AbstractMappableDialogTreeNode> output = new ArrayList<>(messageComponents.size());
		output.addAll(messageComponents);
		return output;
	}
}
