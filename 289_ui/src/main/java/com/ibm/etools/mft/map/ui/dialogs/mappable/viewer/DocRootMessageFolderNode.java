/*
 * Folder listing messages visible to the map project from two sources: document roots first, then
 * element declarations found by the DFDL schema helper. Both become MXSDDocRootMessageNode leaves
 * with ASSEMBLY_LITERAL handles, deduplicated by a key made of the handle file and the qualified
 * name. So when both sources yield the same element, the document-root entry wins. The merged list
 * is sorted by name, ignoring case, so the final order does not show which source an entry came
 * from.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.msg.SOAPDomainMsgUtil;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DFDLSchemaHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DocumentRootHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DocumentRootInfo;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.MessageComponentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;

/**
 * Folder of the document root messages visible to the mappable project.
 */
public class DocRootMessageFolderNode extends AbstractDFDLFolderNode {

	/**
	 * Constructor.
	 * 
	 * @param parent
	 * @param mapProject
	 */
	public DocRootMessageFolderNode(AbstractMappableDialogTreeNode parent, IProject mapProject) {
		super(parent, mapProject);
	}

	@Override
	public String getText() {
		return MapUIPluginMessages.MappableViewer_Folder_DocRoot;
	}

	@Override
	protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
		List<AbstractMappableDialogLeafNode> messageEntries = new ArrayList<>();

		boolean includeReferencedProjects = false;

		// Holds file + "/" + QName keys; the first loop fills it, and the second loop checks and
		// extends it.
		Set<String> uniqueMessageSet = new HashSet<>();
		List<DocumentRootInfo> documentRootList = (List<DocumentRootInfo>) (List) DocumentRootHelper.getAllDocumentRootsVisibleToMessageBrokerProject_FilterOut_IBMDefinedFolder(this.mapProject, includeReferencedProjects);

		List<MXSDDocRootMessageNode> mxsdList = new ArrayList<>(documentRootList.size());
		for (DocumentRootInfo documentRootItem : documentRootList) {

			MessageHandle handle = createMessageHandle(documentRootItem);
			// Added without a check, so two document roots with the same key both stay in the
			// list.
			uniqueMessageSet.add(handle.getFile() + "/" + documentRootItem.getRoot().getQName()); //$NON-NLS-1$
			mxsdList.add(new MXSDDocRootMessageNode(this, handle, documentRootItem.getResource().getProject()));
		}

		List<MXSDDocRootMessageNode> dfdlList = new ArrayList<>();

		// element declarations only
		List<MessageComponentInfo> messageComponentList = (List<MessageComponentInfo>) (List) DFDLSchemaHelper.getAllMessageComponentsVisibleToMessageBrokerProject_FilterOut_IBMDefinedFolder(this.mapProject, includeReferencedProjects, 1);

		for (MessageComponentInfo messageComponentInfo : messageComponentList) {
			// Only element declarations become entries, even though the helper result is typed
			// more broadly.
			if (messageComponentInfo.getComponent() instanceof XSDElementDeclaration) {
				XSDNamedComponent component = (XSDNamedComponent) messageComponentInfo.getComponent();
				// Elements for which this SOAP domain check returns true are left out.
				if (!SOAPDomainMsgUtil.isSOAPDomainMessageInIBMDefined(component)) {
					MessageHandle handle = createMessageHandle(messageComponentInfo, component, MessageKind.ASSEMBLY_LITERAL);
					String key = handle.getFile() + "/" + component.getQName(); //$NON-NLS-1$
					// This also stops the same element from appearing twice among the schema
					// results themselves.
					if (!uniqueMessageSet.contains(key)) {
						uniqueMessageSet.add(key);
						MXSDDocRootMessageNode node = new MXSDDocRootMessageNode(this, handle, messageComponentInfo.getResource().getProject());
						if (node != null) {
							dfdlList.add(node);
						}
					}
				}
			}
		}

		// Document roots go in first, but the sort below reorders everything by name.
		messageEntries.addAll(mxsdList);
		messageEntries.addAll(dfdlList);

		// Sort all the message entries in A-Z order.
		Collections.sort(messageEntries, new AbstractMappableDialogFolderNode.MappableDialogLeafNodeCollator());
		List<AbstractMappableDialogTreeNode> output = new ArrayList<>(messageEntries.size());
		output.addAll(messageEntries);
		return output;
	}
}
