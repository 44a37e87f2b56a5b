package com.ibm.etools.webedit.template;

import com.ibm.etools.linkscollection.collection.ILinksProcessor;
import com.ibm.etools.linkscollection.linksmodel.CodebaseInfo;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorListener;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.linksmanagement.util.UrlEncoderProvider;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.PageTemplateCommentConstants;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplGet;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.sse.model.IModelManager;
import com.ibm.sse.model.IModelManagerPlugin;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.text.IStructuredDocument;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * This class is to update a template file when inserting an arbitrary page
 */
public class TemplateModifier implements PageTemplateCommentConstants {

	private static final String HEAD_ID = "headarea"; //$NON-NLS-1$
	private static final String SEP = "_"; //$NON-NLS-1$
	
	// Messages
	static final String LABEL_LINKCONVERT_MESSAGE = ResourceHandler.getString("_UI__{0}___has_document_relative_links_and_it_may_cause_broken_link_in_this_document._Before_inserting_this_page_frgament,_convert_links_relative_to_document_root__1"); //$NON-NLS-1$
	static final String LABEL_CONFIRM_MESSAGE = ResourceHandler.getString("_UI__{0}___is_not_a_fragment_page_but_is_an_entire_page._OK_to_insert_it__2"); //$NON-NLS-1$
	static final String LABEL_FILESELDLG_TITLE = ResourceHandler.getString("_UI_Link_in_page_fragment_vaildation_3"); //$NON-NLS-1$

	
	private XMLModel xmlModel;
	

	static class LinksCollectorNotifier implements ILinkCollectorNotifier {
		private LinkedList linkCollectorListeners = new LinkedList();
	
		public void addListener(ILinkCollectorListener listener) {
			// Duplicates are ignored, so a listener is ended only once during cleanup.
			if (!linkCollectorListeners.contains(listener)) {
				linkCollectorListeners.add(listener);
			}
		}
	
		public void removeListener(ILinkCollectorListener listener) {
			linkCollectorListeners.remove(listener);
		}
		public void cleanup() {
			// Listeners are ended from a copy of the list, so a listener that calls removeListener
			// from end() cannot disturb this iteration.
			LinkedList aList = ((LinkedList)linkCollectorListeners.clone());
			ListIterator iterator = aList.listIterator();
			while (iterator.hasNext()) {
				((ILinkCollectorListener)iterator.next()).end();			
			}		
		}
	}
	
	private TemplateModifier(XMLModel model) {
		this.xmlModel = model;
	}

	/**
	 * Converts the links of the model into doc-root relative links
	 * @returns true if it succeeded
	 */
	public static boolean convertLinkToDocRoot(IStructuredModel model, IPath sourceFileLoc) {		
		if (model == null)
			return false;
	
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = workspaceRoot.getFileForLocation(new Path(model.getBaseLocation()));
		
		IProject project = (file != null ? file.getProject() : null);		

	    ILinkCollector linkCollector = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager().getCollector(model.getBaseLocation(), project);

		LinksCollectorNotifier notifier = new LinksCollectorNotifier();
	    
		// If there is no collector, or the model is not a workspace file, nothing is converted but
		// the method still reports success.
		boolean calculateLinks = linkCollector != null && file != null;
		if (calculateLinks) {		
			try {
				try {
					IUrlEncoder urlEncoder = null;
					IFile targetfile = workspaceRoot.getFileForLocation(sourceFileLoc);					
					IProject targetProject = targetfile != null ? targetfile.getProject() : null;					
					if ((targetfile != null) && (targetProject != null)) {
						urlEncoder = UrlEncoderProvider.getUrlEncoder(targetProject);
						// An encoder is used only when the target file needs encoding. Otherwise
						// null is passed, and links are left unencoded.
						if ((urlEncoder != null) && !urlEncoder.needsEncoding(targetfile)) {
							urlEncoder = null;
						}  

					}
					

					// sourceFileLoc is passed as the base location, so links in this model are
					// resolved as if the document lived at the source file. They are then
					// rewritten to be doc-root relative before update() writes them back.
					LinksModel linksModel = ((ILinksProcessor) linkCollector).getLinksModel(model.getStructuredDocument(), model.getResolver(), sourceFileLoc.toString(), project, notifier, urlEncoder);
					
					linksModel.makeLinksDocRootRelative(false, true);
					linksModel.update();
	
				} catch (Exception e) {
					Logger.log(e);
					// This returns from inside the outer try, so the finally block still ends the
					// notifier's listeners.
					return false;
				}
			} finally {
				notifier.cleanup();
			}
		}
		return true;
	}

	
	/**
	 * Add a content area into the head tag
	 * @param model The structured model of the template file
	 * @return true if it succeeded.
	 */
	public static boolean addContentAreaIntoHead(IStructuredModel model) {
		if (model == null)
			return false;
		
		XMLModel xmlModel = (XMLModel)model;

		// get the document
		XMLDocument doc = xmlModel.getDocument();
		
		// get existing areas
		NodeList puts = doc.getElementsByTagName("tpl:put"); //$NON-NLS-1$
		String list1[] = new String[puts.getLength()];
		
		String name;
		for (int i = 0; i < puts.getLength(); i++) {
			name = ((XMLElement)puts.item(i)).getAttribute("name"); //$NON-NLS-1$
			// A missing or empty name is stored as "" so the comparisons below never see null.
			list1[i] = (name != null && name.length()>0) ? name : ""; //$NON-NLS-1$
		}
		// get links names
		TemplateModelSession tms = new TemplateModelSession();
		List links = TemplateModelUtil.collectGetNode(tms.getTemplateModel(model));
		String list2[] = new String[links.size()];
		for (int i = 0; i < links.size(); i++) {
			// A null name from a TplGet would make the equals call below throw, so the names are
			// expected to be non-null.
			list2[i] = ((TplGet) links.get(i)).getName();
		}
		
		String existingList[] = new String[list1.length + list2.length];
		
		for (int i = 0; i < list1.length; i++) {
			existingList[i] = list1[i];
		}
		
		for (int i = 0; i < list2.length; i++) {
			existingList[list1.length + i] = list2[i];
		}
		
		String newAreaName = null;
		
		// The first candidate tried is "headarea", then "headarea_1", "headarea_2" and so on. The
		// first name not used by any tpl:put name or tpl:get name is chosen. For example, if
		// "headarea" and "headarea_1" are taken, the result is "headarea_2".
		int trial = -1;
		while(newAreaName == null) {
			newAreaName = (++trial == 0 ? HEAD_ID : HEAD_ID + SEP + Integer.toString(trial));
			
			if (existingList != null) {
				for (int i = 0; i < existingList.length; i++) {
					if (existingList[i].equals(newAreaName)) {
						newAreaName = null;
						break;
					}
				}
			}
		}
		
		// need to add template if doesn't exist
		TemplateModifier tAdaptor = new TemplateModifier(xmlModel);
		return tAdaptor.insertContentArea(newAreaName);
	}
	
	
	/**
	 * This will insert a content area in the head tag or the tpl:put node of head.
	 * This will create a "tpl:insert" node, set its attribute to the given name,
	 * move the title into it and format it.
	 * @param name The name for the content area
	 */
	private boolean insertContentArea(String name) {
		
		Node headNode = getHeadElement();
		// When the head itself is locked, as in a page that uses a template, the area goes into an
		// editable tpl:put inside the head instead. If there is none, it is appended to the locked
		// head anyway.
		if (!((XMLNode)headNode).isChildEditable()) {
			Node tplHeadNode = getTplHeadElement();
			if (tplHeadNode != null)
				headNode = tplHeadNode;
		}
		
		boolean isJSPComment = false;
		// Only JSP source models can take comment-style tpl tags. This happens when the preference
		// is on and the document is not in JSP XML syntax.
		if (getModel().getContentTypeIdentifier().equals("com.ibm.sse.model.jsp.jspsource")) { //$NON-NLS-1$
			// do we add tpl directives in comments
			TemplatePlugin plugin = TemplatePlugin.getDefault();
			if(plugin.getJSPCommentPreference()){			  	
				if(!getModel().getDocument().isJSPDocument())
				  isJSPComment = true;
			} else {
			  isJSPComment = false;
			}
		}		
		
		// create the tpl:insert element
		Element put = getModel().getDocument().createCommentElement("tpl:insert",isJSPComment); //$NON-NLS-1$
		// set the name
		put.setAttribute("attribute", name); //$NON-NLS-1$

		// append the element to the head
		headNode.appendChild(put);
				
		// remove TITLE tag and add it inside the tpl:insert tag.
		NodeIterator iter = getModel().getDocument().createNodeIterator(headNode, NodeFilter.SHOW_ELEMENT , null , false);
				
		RemoveTag remover = new RemoveTag(null, true);
		
		Node n = null;
		// Only the first TITLE under the head is moved into the new tpl:insert. Searching starts
		// after the append, so the tpl:insert subtree is also visited.
		while ((n = iter.nextNode()) != null) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equalsIgnoreCase("TITLE")) { //$NON-NLS-1$
				put.appendChild(remover.removeNode(n, true));
				break;
			}
		}
		
		// tidy up the elemet
		formatElement(put);		

		return true;
	}
	
	/**
	 * Gets the head element or the corresponding node.
	 * @return null if it fails
	 */
	private Node getHeadElement() {
		if (getModel() == null)
			return null;
		
		XMLDocument xmlDoc = getModel().getDocument();
		// getHeadElement also formats the head, so each call can insert line-delimiter text nodes
		// around it. getTplHeadElement calls it repeatedly, once per candidate parent.
		Node headNode = EditQueryUtil.getEditQuery(xmlDoc).getHeadCorrespondentNode(xmlDoc, true);
				
		if (headNode != null && headNode.getNodeType() == Node.ELEMENT_NODE) {
			formatElement((Element) headNode);
		}
		return headNode;
	}

	/**
	 * Gets the editable tpl:put element that is inside the head tag.
	 * @return null if there is none
	 */
	private Node getTplHeadElement() {
		if (getModel() == null || getHeadElement() == null)
			return null;
			
		// have to find the head parent
		NodeList tplPutNodes = getModel().getDocument().getElementsByTagName("tpl:put"); //$NON-NLS-1$
		
		Node tplPutNode;
		for (int i = 0; i < tplPutNodes.getLength(); i++) {
			tplPutNode = tplPutNodes.item(i);
			
			// make sure it's a tpl:put/attribute
			// should also be editable
			if (tplPutNode.getAttributes().getNamedItem("name")==null || !((XMLNode)tplPutNode).isChildEditable())
				continue;
				
			// also needs to be inside a head tag
			Node parent = tplPutNode.getParentNode();
			while(parent != null) {
				// A match is by tag name only. Any ancestor with the same name as the head counts,
				// not just that specific head node.
				if (parent.getNodeName().equalsIgnoreCase(getHeadElement().getNodeName())) {
					return tplPutNode;
				}
				parent = parent.getParentNode();
			}
		}
		return null;
	}
	
	/**
	 * Adds "\n" to make e2 in a predictable location.
	 * The new line will be added in the new line delimiter of the doc.
	 * @param e2 The element to format
	 */	
	private void formatElement(Element e2) {

		if (e2 == null)
			return;
		// get the doc
		Document doc = getDocument(e2);
		if (doc == null)
			return;

		// parent
		Node parent = e2.getParentNode();
		if (parent == null)
			return;
			
		// new line char
		if (getModel() == null)
				return;
				
		// insert them only when they are required
		Node sibling = e2.getPreviousSibling();
		// A line delimiter is added only when the neighbour is not text, so existing whitespace is
		// kept and calling this again does not stack blank lines. A direct child of the document
		// gets no delimiter at either end.
		if ((sibling == null && parent.getNodeType() != Node.DOCUMENT_NODE) ||
			(sibling != null && sibling.getNodeType() != Node.TEXT_NODE)) {
			// text before, add a new line
			parent.insertBefore(doc.createTextNode(getModel().getStructuredDocument().getLineDelimiter()), e2 );
		}

		sibling = e2.getNextSibling();
		if ((sibling == null && parent.getNodeType() != Node.DOCUMENT_NODE) ||
			(sibling != null && sibling.getNodeType() != Node.TEXT_NODE)) {
			// text after, add a new line
			parent.insertBefore(doc.createTextNode(getModel().getStructuredDocument().getLineDelimiter()), sibling );
		}
	}

	/**
	 * Returns the xml model.
	 * @returns the xml model
	 */
	private XMLModel getModel() {
		return xmlModel;
	}
	
	
	private static IModelManager getModelManager() {
		return ((IModelManagerPlugin) Platform.getPlugin("com.ibm.sse.model")).getModelManager(); //$NON-NLS-1$
	}
	
	/**
	 * This method will check to see if the given file can be used as a valid fragment.
	 * Validation should be done only if... 
	 *  <ul>
	 *		<li> There is an HTML element in the selected fragment.
	 *		<li> There is a Head element or Head correspondent in the selected fragment.
	 *		<li> There are any Render Root elements or Render Root correspondents 
	 *			 in the selected fragment.
	 * </ul>
	 * If it is not a valid fragment, a dialog will pop up to see if the user wants to continue with
	 * the insertion.
	 * @param url The url that we want to use as a filename
	 * @param target The target for the command
	 * @return true if it is a valid fragment
	 */	
	public static boolean isValidFragment(FileURL url, HTMLCommandTarget target) {
		if (url == null || target == null || target.getSelectionMediator() == null)
			return false;
	
		// get the ifile from the url
		IFile fragmentFile = url.getIFile(); 
		if (fragmentFile == null)
			return false;
		
		// get the selected node (either selection node or the common ancestor of the list)
		Node fragmentNode = null;
		Range selRange = target.getSelectionMediator().getRange();
		Node focusedNode = target.getSelectionMediator().getFocusedNode();
		NodeList selNodeList = target.getSelectionMediator().getNodeList();
				
		// The selection range takes priority over the focused node, and the focused node over the
		// node list. For a node list, the common ancestor of all the nodes is used. It becomes
		// null if the nodes are in different documents, and then no validation takes place.
		if (selRange != null) {
			fragmentNode = selRange.getCommonAncestorContainer();
		} else if (focusedNode != null) {
			fragmentNode = focusedNode;
		} else if (selNodeList != null && selNodeList.getLength() > 0) {
			fragmentNode = selNodeList.item(0);
			for (int i = 1; i < selNodeList.getLength(); i++) {
				fragmentNode = getCommonParentOf(fragmentNode, selNodeList.item(i));
			}			
		}

		// only validate if the node is not the document itself
		return ((fragmentNode != null && fragmentNode.getNodeType() != Node.DOCUMENT_NODE) ) ?
				isValidFragment(fragmentFile, fragmentNode, target.getDialogParent()) : true;		
	}
	
	/**
	 * This method will check to see if the given file can be used as a valid fragment.
	 * Validation should be done only if... 
	 *  <ul>
	 *		<li> There is an HTML element in the selected fragment.
	 *		<li> There is a Head element or Head correspondent in the selected fragment.
	 *		<li> There are any Render Root elements or Render Root correspondents 
	 *			 in the selected fragment.
	 * </ul>
	 * If it is not a valid fragment, a dialog will pop up to see if the user wants to continue with
	 * the insertion.
	 * @param file The file that we want to use as a filename
	 * @param fragmentNode The node in context
	 * @param shell The shell that we want to show the dialog
	 * @return true if it is a valid fragment
	 */	
	public static boolean isValidFragment(IFile file, Node fragmentNode, Shell shell) {
		if (file == null || fragmentNode == null)
			return false;
			
		
		// start with no match
		boolean hasHtml = false, hasHead = false,  hasRender = false;
		// get the edit query
		EditModelQuery editQuery = EditQueryUtil.getEditQuery(fragmentNode);
		// get the nodes
		while(fragmentNode != null) {
			if (fragmentNode.getNodeType() == Node.ELEMENT_NODE) {
				String tagname = fragmentNode.getNodeName();
				
				if (tagname.equalsIgnoreCase(editQuery.getHtmlElementName(getDocument(fragmentNode)))) {
					hasHtml = true;
				} else if (editQuery.isHeadCorrespondent(fragmentNode, true)) {
					hasHead = true;
				} else if (editQuery.isRenderRoot(fragmentNode, true)) {
					hasRender = true;
				}	
			}
			fragmentNode = fragmentNode.getParentNode();
		}
		
		// do we really need to go further?
		if (!hasHtml && !hasHead && !hasRender)	
			return true;

		// do we need to add an warning message...
		IStructuredModel model = new ModelManagerUtil(null, null).getModelForRead(file);
		if (model != null) {
			try {
				// check the doc
				XMLDocument xmlDoc = ((XMLModel) model).getDocument();

				// queery object for the doc
				EditModelQuery docQueryObj = EditQueryUtil.getEditQuery(xmlDoc);
				
				// Has to pop up a warning message if ...
				boolean needProceedMessage = false;
				// The checks are ordered: render root comes before head, and head before html.
				// Only the first category that applies decides whether the user is asked.
				if (hasRender && (!docQueryObj.isFragment(xmlDoc) ||					
					  !"editingContextBody".equals(docQueryObj.getFragmentContext(xmlDoc)))) { //$NON-NLS-1$
					needProceedMessage = true;
				} else if (hasHead && (!docQueryObj.isFragment(xmlDoc) ||					
									   !"editingContextHead".equals(docQueryObj.getFragmentContext(xmlDoc)))) { //$NON-NLS-1$
					needProceedMessage = true;
				} else if (hasHtml) {
						
					NodeList list = xmlDoc.getElementsByTagName(docQueryObj.getHtmlElementName(xmlDoc));
					
					if (list != null && list.getLength() > 0) {
						for (int i = 0; i < list.getLength(); i++) {
							// Implicit html tags come from the parser, not from the file, so only
							// an explicit html element makes the file an entire page.
							if (!((XMLElement)list.item(i)).isImplicitTag()) {
								needProceedMessage = true;
								break;
							}
						}
					} 
				} 

				if (needProceedMessage) {
					// Message uses fileName to show it to user
					String fileName = file.getName();
					String message = MessageFormat.format(LABEL_CONFIRM_MESSAGE, new String[]{fileName});
				
					return MessageDialog.openConfirm(shell, LABEL_FILESELDLG_TITLE, message);
				}
				
			} finally {
				if (model != null) {
					// The read model is released on every path, including when the dialog returns
					// early.
					model.releaseFromRead();
				}
			}
		}
		return true;
	}

	/**
	 * Gets the document parent of a Node
	 * @return the Document
	 */
	private static Document getDocument(Node n) {
		if (n == null) {
			return null;
		}		
		return (n.getNodeType() == Node.DOCUMENT_NODE ? (Document)n : n.getOwnerDocument());
	}
	
	/**
	 * Gets the common parent of two nodes
	 * @return the parent
	 */	
	private static Node getCommonParentOf(Node one, Node two) {
		// The two nodes need to share an owner document. Otherwise null is returned. Identical
		// nodes are returned as they are.
		if (one == null || two == null) {
			return null;
		}

		// same document?
		if (getDocument(one) != getDocument(two)) {
			return null;
		} else if (one == two) {
			return one;
		}
		
		// get the common parent
		Node parentOne = one;
		Node parentTwo = null;
		// For each ancestor of one, the whole ancestor chain of two is scanned, so the cost is
		// quadratic in tree depth. The first match is the nearest common ancestor.
		while(parentOne != null) {
			parentTwo = two;
			while(parentTwo != null) {
				if (parentTwo == parentOne) {
					return parentTwo;
				}
				parentTwo = parentTwo.getParentNode();
			}
			parentOne = parentOne.getParentNode();		
		}
		
		return null;
	}

	/**
	 * This method will check if the given URL may create a broken link. The broken link will be created if
	 * the target file is a fragment (outside &lt;html&gt; tag!) and it is referencing links outside of the
	 * template. If yes, a dialog will pop up, asking the user to convert into doc root relative or just
	 * cancel the dialog  
	 * @param fragmentTarget The URL of the file we want to insert to the template
	 * @param shell The shell of the UI
	 * @returns true if it should proceed the template modification (can be done without any link validation errors)
	 */
	public static boolean validateFragmentLink(FileURL fragmentTarget, Shell shell) {
		IFile fragmentFile = fragmentTarget.getIFile();
						
		if (fragmentFile == null)
			return false;

		// Get full model
		IStructuredModel fragmentModel = getModelManager().getExistingModelForEdit(fragmentFile);		
		IStructuredDocument doc = null;
		
		try {
			// When no editor has the fragment open, a standalone structured document is read from
			// the file. It has no resolver, so null is passed as the resolver below.
			doc = (fragmentModel != null) ? fragmentModel.getStructuredDocument() : getModelManager().createStructuredDocumentFor(fragmentFile);				
		} catch (IOException e) {
			// Must not happen
		} catch (CoreException e) {
			// Must not happen
		}
		
		if (doc == null)
			return false;
	    
		// Get linkCollector
		ILinkCollector linkCollector = LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager().getCollector(fragmentFile.getLocation().toString(), fragmentFile.getProject());
		// The notifier is created before the null check on the collector. Its cleanup in the
		// finally block ends every listener that registered during link collection.
		LinksCollectorNotifier notifier = new LinksCollectorNotifier();
		
		if (linkCollector == null)
			return false;
		
		try {

			IProject project = fragmentFile.getProject();
			IUrlEncoder urlEncoder = null;
			
			// Is the file located in a project?
			if (project != null) {
				urlEncoder = UrlEncoderProvider.getUrlEncoder(project);
				if ((urlEncoder != null) && !urlEncoder.needsEncoding(fragmentFile))
					urlEncoder = null; 
			}
			
			// Collect the links of the fragment
			LinksModel linksModel = ((ILinksProcessor) linkCollector).getLinksModel(
					doc,
					(fragmentModel != null)? fragmentModel.getResolver() : null,
					fragmentFile.getLocation().toString(),
					project,
					notifier,
					urlEncoder);

			// Nothing to do if no link changes when made doc-root relative
			if (!hasDocRelativeLink(linksModel)) {
				return true;
			}

			// Let the user decide
			String filename = fragmentFile.getName();
			String message = MessageFormat.format(LABEL_LINKCONVERT_MESSAGE, new String[]{filename});

			int rc = new MessageDialog(
					shell,
					LABEL_FILESELDLG_TITLE,
					null,
					message,
					MessageDialog.QUESTION,
					new String[]{
							IDialogConstants.YES_LABEL,
							IDialogConstants.NO_LABEL,
							IDialogConstants.CANCEL_LABEL}, 
					0).open();

			// Button indices follow the label array passed below: 0 is Yes, 1 is No, 2 is Cancel.
			// Closing the dialog without a button also returns a value that is not 0 or 2, so it
			// is treated like No. No keeps the links unchanged but still lets the insertion go
			// ahead.
			if (rc == 2) { // cancel
				return false;
			}
			
			if (rc == 0) {	// yes
				
				linksModel.makeLinksDocRootRelative(false, true);
				
				// Change notification and recording only wrap the update when an edit model
				// exists. With a bare structured document there is no model to notify, and the
				// result is written to the file further down.
				if (fragmentModel != null) {
					fragmentModel.aboutToChangeModel();
					fragmentModel.beginRecording(linksModel, ResourceHandler.getString("_UI_Link_Fixes_4"), ResourceHandler.getString("_UI_Link_Fixes_5")); //$NON-NLS-1$ //$NON-NLS-2$
				}
				try {
					linksModel.update();
				} finally {
					if (fragmentModel != null) {
						fragmentModel.endRecording(linksModel);
						fragmentModel.changedModel();
					}					
				}

				// A model shared for edit keeps the converted text in memory for its other users,
				// so nothing is written to disk here. An unshared or missing model has its changes
				// written straight to the file.
				if (fragmentModel != null && fragmentModel.isSharedForEdit()) {
					// do nothing, the shared model is not written here
				} else {
					// write the converted links to the file
					linksModel.write(fragmentFile);			
				}
			}
			return true;
		} catch (Exception e) {
			Logger.log(e);
			// Any failure while collecting or converting links is logged and the insertion still
			// proceeds. Only the Cancel button and the early null checks return false.
			return true;
		} finally {
			notifier.cleanup();
			// The model came from getExistingModelForEdit, so it is released only when one was
			// actually found. A document created directly needs no release.
			if (fragmentModel != null)
				fragmentModel.releaseFromEdit();
		}
	}

	/**
	 * Checks if the given link model has a link that needs to be converted into doc-root relative
	 * @param model The link model we want to check
	 * @returns true if links must be converted
	 */
	private static boolean hasDocRelativeLink(LinksModel model) {

		// Loop through links and determine if there are any links that
		// change when made document-root relative (but NOT in <taglib>)
		Enumeration links = model.getLinks();

		while(links.hasMoreElements())
		{
			Link link = (Link)links.nextElement();
				
			String rawLink = link.getRawLink();
			String origLink = rawLink;
			if( rawLink != null )
				origLink = origLink.trim();

			if( link.isRefactorable() )
			{

				// skip <taglib> elements
				String tagName = link.getTagName();
				// Taglib links are never reported. A missing tag name counts as "not taglib".
				if ((tagName == null) || (tagName.compareToIgnoreCase("taglib") != 0)) // not taglib //$NON-NLS-1$
					
				{
					// get starting value of codebase
					String codebaseStart = null;
					if( link.isCodebaseRelative() ) 					
					{
					  CodebaseInfo info = link.getCodebaseInfo();
					  if (info != null)
					  	codebaseStart = info.getCodebase();
					}				

					// now make doc root relative to see if start and current ends up different
					link.makeDocRootRelative();

					String currentLink = link.getRawLink();
					if( currentLink != null )
						currentLink = currentLink.trim();
					
					// origLink is non-null here only when getRawLink returned non-null. A null raw
					// link would throw, and the caller logs that and proceeds.
					if (origLink.compareTo(currentLink) != 0)
						return true;

					// A codebase-relative link can keep its raw text while its codebase changes,
					// so the codebase is compared as well. Both values are trimmed before the
					// comparison.
					if(codebaseStart != null)
					{
						CodebaseInfo info = link.getCodebaseInfo();
						if (info != null)
						{
							String codebaseEnd = info.getCodebase();
							if(codebaseEnd != null)
							{	
								codebaseEnd = codebaseEnd.trim();
								codebaseStart = codebaseStart.trim();
								if(codebaseEnd.compareTo(codebaseStart) != 0)
									return true;
							}								
						}
					}
				}
			}
		}
		return false;	
	}	
	
}
