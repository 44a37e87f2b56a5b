/*
 * An attributes-view page that edits the "page" attribute of tpl:insert elements, with a
 * file-browse pair and an open-editor pair in one composite. fireValueChange routes each change by
 * its source. A change from the open pair opens the referenced file in its default editor. A
 * change from the file pair replaces the fragment, switches the template, or writes the attribute
 * directly. Any other change goes to the superclass. The target node is the first IDOM node picked
 * through the file pair's data, and it is mapped to a template node through a new
 * TemplateModelSession.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.internal.editorinput.EditorInputFactory;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.commands.ReplaceFragmentCommand;
import com.ibm.etools.webpage.template.editor.Logger;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.TemplateModifier;
import com.ibm.etools.webpage.template.editor.internal.actions.ReplaceTemplateAction;
import com.ibm.etools.webpage.template.internal.model.LinkUtil;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplReference;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TemplateInsertPage extends PageTemplatePage {
	private AVContainer fileContainer;
	private TemplateFilePair filePair;
	private OpenEditorPair openPair;
	/**
	 * Set while a file-pair change is being handled, so a nested file-pair change that arrives
	 * during that time is ignored.
	 */
	private boolean firing;
	
	public TemplateInsertPage() {
		super(ResourceHandler._UI_TIP_0);
	}
	/**
	 * Lets subclasses give the page a different title.
	 */
	public TemplateInsertPage(String name) {
		super(name);
	}

	protected void create() {
		tagNames = new String[] {"tpl:insert"};
		// fileContainer
		fileContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		Composite fileComposite = createComposite(fileContainer.getContainer(), 2, true);

		// filePair
		filePair = new TemplateFilePair(this, tagNames, "page", fileComposite, ResourceHandler._UI_TIP_1); //$NON-NLS-1$
		// openPair
		openPair = new OpenEditorPair(this, tagNames, "page", fileComposite, null, ResourceHandler._UI_TIP_2); //$NON-NLS-1$
		
		addPairComponent(filePair);
		addPairComponent(openPair);
		alignWidth(new AVContainer[] {fileContainer});
		alignWidth(new HTMLPair[] {filePair});
	}

	public void dispose() {
		super.dispose();

		dispose(fileContainer);
		fileContainer = null;
		dispose(filePair);
		filePair = null;
		dispose(openPair);
		openPair = null;
	}
	
	public void fireValueChange(AVData data) {
		// Clicks on the open pair are ignored while the file pair holds no value.
		if(data == openPair.getData()) {
			if(filePair.getData().getValue() == null) {
				return;
			}
			Node node = getNode();
			TplNode tplNode = getTemplateNode(node);
			// 0x12: fragment or template insertion
			if(tplNode != null && (tplNode.getNodeType() & 0x12) != 0) {
				IFile file = ((TplReference)tplNode).getReferedFile();
				if (file != null && file.exists()) {
					IWorkbench workbench = PlatformUI.getWorkbench();
					IWorkbenchPage wpage = workbench.getActiveWorkbenchWindow().getActivePage();
					if (wpage != null) {

						//Determine appropriate editor ID for input file
						IEditorRegistry editorRegistry = workbench.getEditorRegistry();
						// If no editor is registered for the file name, the file opens in the
						// system external editor.
						IEditorDescriptor descriptor = editorRegistry.getDefaultEditor(file.getName());
						String editorId = (descriptor != null) ? descriptor.getId()
								: IEditorRegistry.SYSTEM_EXTERNAL_EDITOR_ID;

						// open the resource in that editor
						try {
							wpage.openEditor(EditorInputFactory.createEditorInput(file), editorId);
						} catch (PartInitException e) {
							// An editor that fails to open is only logged, and the user sees no
							// message.
							Logger.log(e);
						}
					}
				}
			}
			return;
		}
		if(data == filePair.getData()) {
			if(firing) return;
			firing = true;
			try {
				Node node = getNode();
				TplNode tplNode = getTemplateNode(node);
				// 16: fragment insertion, 2: template insertion
				if(tplNode != null && (tplNode.getNodeType() == 16)) {
					IPath basePath = new Path(ModelManagerUtil.getBaseLocation(((IDOMNode)node).getModel()));
					IFile baseFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(basePath);
					if(null != baseFile) {
						IFile insertFile = LinkUtil.getFile(baseFile, filePair.getPart().getValue(), false);
						if (insertFile != null && TemplateModifier.validateFragmentLink(new FileURL(insertFile.getLocation()), getPageContainer().getShell())) {
							launchCommand(new ReplaceFragmentCommand(insertFile));
							return;
						}
					}
					launchCommand(new PageTemplateSimpleAttributeCommand(data, getNodeListPicker(data)));
				} else if(tplNode != null && (tplNode.getNodeType() == 2)) {
					IPath basePath = new Path(ModelManagerUtil.getBaseLocation(((IDOMNode)node).getModel()));
					IFile baseFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(basePath);
					if(null != baseFile) {
						IFile insertFile = LinkUtil.getFile(baseFile, filePair.getPart().getValue(), false);
						if (insertFile != null && insertFile.exists()) {
							ReplaceTemplateAction action = new ReplaceTemplateAction();
							action.setTargetTemplateLocation(insertFile.getLocation());
							action.run();
							// The view is refreshed only when the node's topmost ancestor is still
							// its owner document, that is, when the node is still in the document
							// tree.
							if (getContainerOf(node).equals(node.getOwnerDocument())) {
								this.getAttributesView().refreshContents();
							}
							return;
						}
					}
					launchCommand(new PageTemplateSimpleAttributeCommand(data, getNodeListPicker(data)));
				}
			} finally {
				// Clearing the flag in finally keeps an exception from leaving the page ignoring
				// every later file-pair change.
				firing = false;
			}
			return;
		}
		// Changes from other data get the default handling.
		super.fireValueChange(data);
	}
	/**
	 * Walks up through parent nodes and returns the topmost ancestor: the Document for an attached
	 * node, the subtree root for a detached one, and null for null.
	 */
	private Node getContainerOf(Node node) {
		Node nd = node;
		while(nd != null && nd.getParentNode() != null) {
			nd = nd.getParentNode();
		}
		return nd;
	}
	
	/**
	 * Returns the first IDOMNode picked, or null when nothing is picked.
	 */
	private Node getNode() {
		NodeList nodeList = getNodeList();
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				if (nodeList.item(i) instanceof IDOMNode)
					return nodeList.item(i);
			}
		} else {
			return null;
		}
		
		return null;
	}

	private NodeList getNodeList() {
		AVSelection selection = getSelection();
		if (selection != null && selection instanceof NodeSelection) {
			// The picker comes from the file pair's data, so the file pair's tag and attribute
			// settings decide which nodes are found.
			NodeListPicker picker = getNodeListPicker(filePair.getData()); 
			if(picker != null)
				return picker.pickup((NodeSelection) selection);
		}
		return null;
	}
	
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new TemplateNodeListPicker(tagNames);
	}
	/**
	 * The template model is fetched through a new session on each call. The node's document must
	 * be an IDOMDocument, and the method returns null when the node has no template node.
	 */
	private TplNode getTemplateNode(Node node) {
		Document doc = node.getOwnerDocument();
		IDOMModel model = ((IDOMDocument) doc).getModel();
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel tplModel = session.getTemplateModel(model);
		return TemplateModelUtil.findTplNodeOf(tplModel, node);
	}
}
