/*
 * Provides the attribute page for tpl:insert elements: a file pair edits the page attribute, and
 * an open pair opens the referenced file in an editor. fireValueChange gets the selected element
 * through getNodeList and getNode, which return the first XMLNode picked from the file pair's
 * selection, and then looks up its template-model node with getTemplateNode. For the file pair,
 * the template node's type decides the route: a fragment replace command, a template replace
 * action, or a plain attribute command when the target can't be resolved. The firing flag blocks
 * nested file-pair changes while one is being handled.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.actions.template.ReplaceTemplateAction;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.OpenEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TemplateFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.TemplateNodeListPicker;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.template.TemplateModifier;
import com.ibm.etools.webpage.template.commands.ReplaceFragmentCommand;
import com.ibm.etools.webpage.template.internal.model.LinkUtil;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplReference;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TemplateInsertPage extends HTMLPage {
	private AVContainer fileContainer;
	private TemplateFilePair filePair;
	private OpenEditorPair openPair;
	/**
	 * True while a file-pair change is being handled; a re-entrant call for that pair returns at
	 * once, and the finally block clears the flag even if handling throws.
	 */
	private boolean firing;
public TemplateInsertPage() {
	super(ResourceHandler.getString("_UI_TIP_0")); //$NON-NLS-1$
}
/**
 * Lets a caller supply the page title instead of the resource string that the default constructor
 * uses.
 */
public TemplateInsertPage(String name) {
	super(name);
}
protected void create() {
	String[] tagNames = new String[] {"tpl:insert"}; //$NON-NLS-1$

	fileContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
	Composite composite = createComposite(fileContainer.getContainer(), 2, true);
	
	filePair = new TemplateFilePair(this, tagNames, "page", composite, ResourceHandler.getString("_UI_TIP_1")); //$NON-NLS-1$ //$NON-NLS-2$
	// Both pairs are bound to the same page attribute. The open pair's data only acts as a trigger
	// in fireValueChange and never leads to an attribute command.
	openPair = new OpenEditorPair(this, tagNames, "page", composite, null, ResourceHandler.getString("_UI_TIP_2")); //$NON-NLS-1$ //$NON-NLS-2$

	addPairComponent(filePair);	
	addPairComponent(openPair);
	
	alignWidth(new AVContainer[]{fileContainer});
	alignWidth(new HTMLPair[]{(HTMLPair)filePair});
}
public void dispose() {
	super.dispose();
	AVPage.dispose(fileContainer); fileContainer = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(filePair); filePair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(openPair); openPair = null;
}
public void fireValueChange(AVData data) {
	// Opening needs a page value, a template node whose type shares a bit with 0x12, and an
	// existing referenced file; if any of these is missing, the method returns without doing
	// anything.
	if(data == openPair.getData()) {
		if(filePair.getData().getValue() == null)
			return;
		TplNode node = getTemplateNode(getNode());
		if(node == null || (node.getNodeType() & 0x12) == 0)
			return;
	
		IFile file = ((TplReference)node).getReferedFile();
		if(file == null || !file.exists()) {
			return;
		}
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
		if(page != null) {
			// The system external editor id is the fallback when the registry has no default
			// editor for the file's name.
			String editorID = "org.eclipse.ui.systemExternalEditor"; //$NON-NLS-1$
			IEditorDescriptor desc = workbench.getEditorRegistry().getDefaultEditor(file.getName());
			if(desc != null)
				editorID = desc.getId();
			try {
				page.openEditor(new FileEditorInput(file), editorID);
			} catch(PartInitException e) {
				Logger.log(e);
			}
		}
	} else if(data == filePair.getData()) {
		if(firing)
			return;
		firing = true;
		try {
			
			Node node = getNode();
			TplNode tpl = getTemplateNode(node);
			// Type 16 nodes are handled as fragment references. The new value is resolved against
			// the workspace file of the edited document, and a fragment that passes validation is
			// replaced by a ReplaceFragmentCommand instead of an attribute edit.
			if (tpl != null && tpl.getNodeType() == 16) {
				// getFileForLocation returns null for a location outside the workspace, and that
				// case skips straight to the attribute command.
				Path path = new Path(((XMLNode)node).getModel().getBaseLocation());
				IFile targetIF = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
				IFile fragmentIF = null;
				if (targetIF != null) {
					fragmentIF = LinkUtil.getFile(targetIF, filePair.getPart().getValue(), false);
					if (fragmentIF != null) {
						FileURL ref = new FileURL(fragmentIF.getLocation());
						// If validation fails, control falls through to the plain attribute
						// command below.
						if (TemplateModifier.validateFragmentLink(ref, getPageContainer().getShell())) {
							ReplaceFragmentCommand cmd = new ReplaceFragmentCommand(fragmentIF);
							launchCommand(cmd);
							return;
						}
					}
				}
				HTMLSimpleAttributeCommand cmd = new HTMLSimpleAttributeCommand(data, getNodeListPicker(data));
				launchCommand(cmd);
			} else if (tpl != null && tpl.getNodeType() == 2) {
				Path path = new Path(((XMLNode)node).getModel().getBaseLocation());
				IFile targetIF = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
				IFile fileIF = null;
				if (targetIF != null) {
					fileIF = LinkUtil.getFile(targetIF, filePair.getPart().getValue(), false);
					if (fileIF != null && fileIF.exists()) {
						ReplaceTemplateAction action = new ReplaceTemplateAction();
						action.setTargetTemplateLocation(fileIF.getLocation());
						action.run();
						// Comparing the topmost ancestor with the owner document avoids refreshing
						// the view from a node that the action has detached.
						if (getContainerOf(node).equals(node.getOwnerDocument())) {
							// the node is still attached to its document
							getAttributesView().refreshContents();
						}
						return;
					}
				}
				HTMLSimpleAttributeCommand cmd = new HTMLSimpleAttributeCommand(data, getNodeListPicker(data));
				launchCommand(cmd);
			}
		} finally {
			firing = false;
		}
	}
}
/**
 * Follows getParentNode links up to the topmost ancestor. It returns null for a null node, the
 * node itself when it has no parent, and the Document for an attached node.
 */
private Node getContainerOf(Node node){
	while (node != null && node.getParentNode() != null) 
		node = (Node)node.getParentNode();
	return node;
}
/**
 * Returns the first picked entry that is an XMLNode, or null when nothing was picked or no entry
 * qualifies.
 */
private Node getNode() {
	NodeList nl = getNodeList();
	if(nl != null) {
		for(int i = 0; i < nl.getLength(); i++) {
			if(nl.item(i) instanceof XMLNode)
				return (XMLNode)nl.item(i);
		}
	}
	return null;
}
/**
 * The selection comes from the file pair's data and must be a NodeSelection; any other case, or a
 * null picker, returns null.
 */
private NodeList getNodeList() {
	AVData data = filePair.getData();
	if(data != null) {
		AVSelection selection = data.getSelection();
		if(selection != null && selection instanceof NodeSelection) {
			NodeListPicker picker = getNodeListPicker(data);
			if(picker != null)
				return picker.pickup((NodeSelection)selection);
		}
	}
	return null;
}
public NodeListPicker getNodeListPicker(String[] tagNames) {
	return new TemplateNodeListPicker(tagNames);
}
/**
 * Creates a new TemplateModelSession on each call and searches its template model for the node.
 * The node must be non-null and owned by an XMLDocument, because it is dereferenced and cast
 * without checks; a null result means no template node matched.
 */
private TplNode getTemplateNode(Node node) {
	Document doc = node.getOwnerDocument();
	XMLModel model = ((XMLDocument)doc).getModel();
	
	TemplateModelSession session = new TemplateModelSession();
	TplNode n = TemplateModelUtil.findTplNodeOf(session.getTemplateModel(model), node);
	return n;
}
}
