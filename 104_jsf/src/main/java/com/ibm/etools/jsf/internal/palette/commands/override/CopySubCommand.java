package com.ibm.etools.jsf.internal.palette.commands.override;

import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.extension.override.CommandContext;
import com.ibm.etools.webedit.extension.override.CopyCommandContext;
import com.ibm.etools.webedit.extension.override.SubCommand;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class CopySubCommand implements SubCommand {
	private JsfPasteData data = new JsfPasteData();
	
	/**
	 * Takes a CopyCommandContext.  Given its DocumentFragment,
	 * scans it for JSF tags, and if found, records their prefix/uri mapping.
	 * Others can access this map from the transfer object.
	 */
	public void execute(CommandContext context) {
		if (context==null || !(context instanceof CopyCommandContext)) return;
		CopyCommandContext c = (CopyCommandContext)context;
		
		// Ignore pages that aren't JSF.
		if (!JsfComponentUtil.isJsfPage(c.getTarget().getActiveModel().getDocument())) return;

		// Only the add-contents request is handled; other copy requests leave the transfer
		// contents untouched.
		if ("oc.copy.addcontents".equals(c.getRequest())) { //$NON-NLS-1$
			DocumentFragment fragment = c.getSource();
			if (fragment != null) {
				scanForJsfNodes(fragment, fragment.getOwnerDocument());
				// Project lookup, wizard ids and transfer contents are only set when the fragment
				// held at least one JSF tag.
				if (! data.isEmpty()) {
					IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)c.getSource().getOwnerDocument());
					recordWizardIds(project);
					data.setSourceProjectName(project.getName());
					addContents(c);
				}
			}
		}
	}

	/**
	 * Given a top-level node and its document, iterates through that node looking at
	 * all elements.  If its a JSF tag, its prefix is recorded along with its URI:
	 * namely, a map entry is created in the data object (using the URI as the key)
	 * if the prefix is not already present.  If its ID is non-empty, it is added to a list 
	 * of used ids there.
	 * 
	 * @param topNode the top-level node to be scanned
	 * @param d the document to which that node belongs
	 */
	protected void scanForJsfNodes(Node topNode, Document d) {
		// Only element nodes are visited, in document order, with no filter and no
		// entity-reference expansion.
		NodeIterator iter = ((DocumentTraversal)d).createNodeIterator(topNode, NodeFilter.SHOW_ELEMENT, null, false);
		for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) {
			if (JsfComponentUtil.isJsfTag(n)) {
				// The map is keyed by URI but checked by prefix, so each prefix is recorded once,
				// under the URI of its first element.
				if (! data.getTaglibUriToPrefixMap().containsValue(n.getPrefix())) {
					TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
					String uri = mapper.getUriForPrefix(n.getPrefix());
					data.getTaglibUriToPrefixMap().put(uri, n.getPrefix());
				}
				// Elements without an id give an empty string, and these are skipped, so only real
				// ids reach the used-id list.
				String id = ((Element)n).getAttribute("id"); //$NON-NLS-1$
				if (id!=null && ! "".equals(id)) //$NON-NLS-1$
					data.getTagIds().add(id);
			}
		}
	}
	
	/**
	 * Record the wizard ids that correspond to the given project.
	 * @param project the project that holds the components to be pasted
	 */
	protected void recordWizardIds(IProject project) {
		// A wizard id is recorded when the project's component meta properties contain that id as
		// a key, whatever its value.
		String[] wizardIds = ExtensionRegistry.getRegistry().getAllWizardIds();
		IVirtualComponent component = ComponentCore.createComponent(project);
		Properties props = component.getMetaProperties();
		for (int i=0; i<wizardIds.length; i++) {
			if (props.get(wizardIds[i])!=null)
				data.getWizardIds().add(wizardIds[i]);					
		}
	}
	
	/**
	 * Adds the contents of the paste data to the command context.
	 * @param context the command context receiving the data
	 */
	protected void addContents(CopyCommandContext context) {
		JsfTransfer transfer = JsfTransfer.getInstance();
		// Putting the data under the JsfTransfer key lets the paste side find it in the clipboard
		// contents.
		context.getContents().put(transfer, data);		
	}
}
