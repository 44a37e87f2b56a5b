/*
 * Edits and checks page-template web documents through static entry points. convertLinkToDocRoot
 * rewrites the outgoing links of a model through the reference manager and applies all edits as
 * one refactoring change. addContentAreaIntoHead gathers the names of existing tpl:put and tpl:get
 * areas and picks an unused id. It then lets a private instance bound to the DOM model append a
 * tpl:insert comment element to the head and move the head's title into it. isValidFragment asks
 * the user to confirm when a selection under html, head or body would receive a file that is not a
 * matching fragment.
 */
package com.ibm.etools.webpage.template.editor.internal;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.webedit.common.JavaEEConstantsFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.PageTemplateCommentConstants;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplGet;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.PerformChangeOperation;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class TemplateModifier implements PageTemplateCommentConstants {
	/**
	 * Base of generated head content-area ids; SEP joins a counter to it, giving "headarea",
	 * "headarea_1", "headarea_2" and so on.
	 */
	private static final String HEAD_ID = "headarea"; //$NON-NLS-1$
	
	private static final String SEP = "_"; //$NON-NLS-1$
	
	/**
	 * For full resource link to partial link conversion
	 */
	static final String LABEL_LINKCONVERT_MESSAGE = ResourceHandler._UI___0____has_document_relative_links_and_it_may_cause_broken_link_in_this_document__Before_inserting_this_page_frgament__convert_links_relative_to_document_root__1;
	static final String LABEL_CONFIRM_MESSAGE = ResourceHandler._UI___0____is_not_a_fragment_page_but_is_an_entire_page__OK_to_insert_it__2;
	static final String LABEL_FILESELDLG_TITLE = ResourceHandler._UI_Link_in_page_fragment_vaildation_3;
	
	/**
	 * The DOM model that every instance method reads and edits; it is set only by the constructor.
	 */
	private IDOMModel xmlModel;

	/**
	 * Link type id for JSP taglib directives, the same id convertLinkToDocRoot looks up to skip
	 * such links.
	 */
	public static final String TYPE_JSP_TAGLIBDIRECTIVE = "javaee.jsp.taglibdirective"; //$NON-NLS-1$
	
	/**
	 * Private; addContentAreaIntoHead creates the only instances, one per call.
	 */
	private TemplateModifier(IDOMModel model) {
		this.xmlModel = model;
	}
	
	/**
	 * Boolean.parseBoolean gives false for a null or any value other than "true" (ignoring case),
	 * so only an explicit true parameter marks a site link.
	 */
	private static boolean isSiteLink(ILink link) {
			if(Boolean.parseBoolean(link.getParameter("isSiteLink"))) //$NON-NLS-1$
					return true; 
			return false;
	}
	
	/**
	 * Returns false only for a null model; otherwise returns true even when no change is built or
	 * running it fails. Links are taken from the link node of the workspace file found at the
	 * model's base location.
	 */
	public static boolean convertLinkToDocRoot(IStructuredModel model,  IPath newDocPath) {
		if(model == null)
			return false;
		IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = wsroot.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(model)));
		IProject orgProject = file !=null ? file.getProject() : null;
		ReferenceManager refMgr = ReferenceManager.getReferenceManager();
		LinkNode<IFile> linkNode = ReferenceManager.getReferenceManager().getLinkNode(file);
		Set<ProviderArguments> args = EnumSet.of(ProviderArguments.FORCE_CONTRACT, ProviderArguments.LINKSTYLE_ABSOLUTE);
		// Get all the outgoing links from the current model

		Collection<ILink> links = linkNode.getLinks(null, SpecializedType.Depth.ZERO, null);
		// Collects one text-replace edit per rewritten link; the edits become a single document
		// change after the loop.
		RefactoringSupport support = new RefactoringSupport();
			for (ILink link : links) {
				String textInLink = link.getLinkText();
				// Taglib directives and links with empty text are left untouched.
				SpecializedType typeTagLib = refMgr.getLinkType("javaee.jsp.taglibdirective"); //$NON-NLS-1$
				// taglib is filtered out 
				if (link.getSpecializedType().equals(typeTagLib) || textInLink == null || textInLink.length() == 0 )
					continue;
				IPath relativeTo = null;
				// Each link uses FORCE_CONTRACT alone, replacing the set built before the loop.
				args = EnumSet.of(ProviderArguments.FORCE_CONTRACT);
				// The full workspace path of the resource that contains the link is the base for
				// the rename below.
				relativeTo = link.getContainer().getResource().getFullPath();
				
				
				String linkText = refMgr.expandLinkText(link, args);
				// The quote character is read from the raw link text before quotes are trimmed, so
				// it can be put back around the rewritten text.
				String quoteChar = AbstractWebProvider.getQuoteChar(link.getLinkText());
				
				linkText = AbstractWebProvider.trimQuotes(linkText);
				linkText = URIUtil.rename(args, orgProject, relativeTo.toString(), linkText, linkText, null);
				
				// contract the link unless it is a site link
				
				if(!isSiteLink(link))
					linkText = refMgr.contractLinkText(link, linkText, args);
				
				
				// A null quote character leaves the new text unquoted.
				if(quoteChar != null)
					linkText = quoteChar+linkText+quoteChar;
				
				support.createLinkTextReplaceEdits(link, linkText);
			}
			// Maps the file to the model's structured document so the change edits that document.
			HashMap <IFile , IDocument> nameAttributeMap = new HashMap<IFile, IDocument>();
			nameAttributeMap.put(file, model.getStructuredDocument());
			Change change = support.createDocumentChange("Changing Links Style ", nameAttributeMap); //$NON-NLS-1$
			if(change != null) {
				// LTK requires validation data to be initialized before a change is performed.
				change.initializeValidationData(new NullProgressMonitor());
				PerformChangeOperation op = new PerformChangeOperation(change);
				// A CoreException is only printed; the caller still gets true.
				try {
					op.run(new NullProgressMonitor());
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			
			
			
			return true;
	}
	

	/**
	 * Casts the model to IDOMModel; returns false only for a null model.
	 */
	public static boolean addContentAreaIntoHead(IStructuredModel model) {
		if(model == null) return false;
		IDOMModel xmlmodel = (IDOMModel)model;
		IDOMDocument doc = xmlmodel.getDocument();

		NodeList tplPutNodeList = doc.getElementsByTagName("tpl:put"); //$NON-NLS-1$

		// A missing or empty name is stored as "" so the id search below never compares against
		// null put names.
		String [] existingPutNames = new String [tplPutNodeList.getLength()];
		
		for (int i = 0; i < tplPutNodeList.getLength(); i++) {
			Node tplPutNode = tplPutNodeList.item(i);
			String putName = ((IDOMElement)tplPutNode).getAttribute("name"); //$NON-NLS-1$
            existingPutNames[i] = ((putName != null) && putName.length() > 0) ? putName : ""; //$NON-NLS-1$
		}
		
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel tplModel = session.getTemplateModel(model);
		List getNodes = TemplateModelUtil.collectGetNode(tplModel);
		String [] existingGetNames = new String [getNodes.size()];
		for (int i = 0; i < getNodes.size(); i++) {
			existingGetNames[i] = ((TplGet)getNodes.get(i)).getName();
		}
		
		// Put names first, then get names; the search treats both alike.
		String [] existingContentNames = new String[existingPutNames.length + existingGetNames.length];
		for (int i = 0; i < existingPutNames.length; i++) {
			existingContentNames[i] = existingPutNames[i]; 
		}
		for (int i = 0; i < existingGetNames.length; i++) {
			existingContentNames[existingPutNames.length + i] = existingGetNames[i]; 
		}
		
		// find available content area id for head from existing content ids
		int i = -1;
		// Tries "headarea", then "headarea_1", "headarea_2"... until one matches no existing name;
		// with names {"headarea", "headarea_1"} the loop settles on "headarea_2".
		String headerID = null;
		while (headerID == null) {
			headerID = ++i == 0 ? HEAD_ID : HEAD_ID + SEP + Integer.toString(i);
			if (existingContentNames != null) {
				for (int j = 0; j < existingContentNames.length; j++) {
					if (existingContentNames[j].equals(headerID)) {
						headerID = null;
					}
				}
			}	
		}  
		
		TemplateModifier mod = new TemplateModifier((IDOMModel)model);
		mod.insertContentArea(headerID);
		return true;
	}

	/**
	 * Always returns true; the new tpl:insert becomes the last child of the chosen parent.
	 */
	private boolean insertContentArea(String contentID) {

		// getHeadElement also surrounds the head with line delimiters.
		Node head = getHeadElement();
		
		// try to get tpl:put in head, if exists use as parent for tpl:insert.
		
		if(!((IDOMNode)head).isChildEditable())
		{
			Node tplHead = getTplHeadElement();
			if(tplHead != null)
				head = tplHead; 
		}
		
		// The JSP comment form is used only for JSP or JSP fragment content, with the plugin's JSP
		// comment preference on and the document not a JSP document.
		boolean jspComment = false;
		JavaEEConstantsFactory javaEEConstantsFactory = new JavaEEConstantsFactory();
		String ContentTypeID_JSP = javaEEConstantsFactory.ContentTypeID_JSP();
		String ContentTypeID_JSPFRAGMENT = javaEEConstantsFactory.ContentTypeID_JSPFRAGMENT();

		if ((getModel().getContentTypeIdentifier().equals(ContentTypeID_JSP) || getModel().getContentTypeIdentifier().equals(ContentTypeID_JSPFRAGMENT)) &&
			TemplatePlugin.getDefault().getJSPCommentPreference() &&
			!getModel().getDocument().isJSPDocument()) {
			
			jspComment = true;	
		}

		// The content-area id goes in the "attribute" attribute of the tpl:insert element.
		Element commentEle = getModel().getDocument().createCommentElement("tpl:insert", jspComment); //$NON-NLS-1$
		commentEle.setAttribute("attribute", contentID); //$NON-NLS-1$
		head.appendChild(commentEle);

		// The iterator starts at the parent and yields elements only; it stops at the first TITLE,
		// so at most one title is moved.
		NodeIterator nit = ((DocumentTraversal)getModel().getDocument()).createNodeIterator(head, NodeFilter.SHOW_ELEMENT, null, false);
		
		Node node1 = null;
		
		// move the title element into the new content area
		RemoveTag rmTag = new RemoveTag(null, true);
		while ((node1 = nit.nextNode()) != null) {
			if (node1.getNodeType() == Node.ELEMENT_NODE) { 
				if (node1.getNodeName().equalsIgnoreCase("TITLE")) { //$NON-NLS-1$
					// The node returned by removeNode is what gets appended inside the new content
					// area.
					node1 = rmTag.removeNode(node1, true);
					commentEle.appendChild(node1);
					break;
				}
			}
		}
		
		// Puts line delimiters around the new element so it sits on its own line.
		formatElement(commentEle);
		return true;
	}
	
	/**
	 * Returns null when there is no model. Each call also formats the head; formatElement adds
	 * text only next to non-text siblings, so repeated calls add nothing further.
	 */
	private Node getHeadElement() {
		if (getModel() == null) return null;
		
		Document doc = getModel().getDocument(); 
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		Node head = query.getHeadCorrespondentNode(doc, true);
		if (head != null && head.getNodeType() == Node.ELEMENT_NODE) {
			formatElement((Element)head);
		}
		return head;
	}
	
	/**
	 * Returns the first tpl:put that has a name attribute, has editable children and has an
	 * ancestor whose name equals the head element's name, ignoring case; otherwise null.
	 */
	private Node getTplHeadElement() {
		
		if(getModel() == null || getHeadElement() == null) return null;
		Document doc = getModel().getDocument();
		NodeList tplPutNodeList = doc.getElementsByTagName("tpl:put"); //$NON-NLS-1$
		
		int i =0;
		for( i=0;i<tplPutNodeList.getLength();i++)
		{
			Node node = tplPutNodeList.item(i);
			
            // is put
            if( node.getAttributes().getNamedItem("name") == null) //$NON-NLS-1$
				continue;
		
            // is visible
            if (! ((IDOMNode)node).isChildEditable())
            	continue;
            	
            // has head
            Node parent = node.getParentNode();
            while ( parent != null) {
            	// Ancestors are matched by node name, not by identity with the head node.
            	if( parent.getNodeName().equalsIgnoreCase(getHeadElement().getNodeName()))
            			return node;
            	parent = parent.getParentNode();
            }
		}
		
		return null;
	}
	
	/**
	 * Insert a new line before and after element.
	 * @param element
	 */
	private void formatElement(Element element) {
		// Does nothing for a null or parentless element or a missing model or document.
		if (element == null) return;
		Document document = getDocument(element);
		if (document == null) return;
		Node parent = element.getParentNode();
		if (parent == null) return;
		if (getModel() == null) return;
			// An element that is the first child of the document node gets no leading delimiter.
			Node prev = element.getPreviousSibling();
			// content model in body does not have a text node as a sibling
			// so create one
			if ((prev == null && parent.getNodeType() != Node.DOCUMENT_NODE) ||
				(prev != null && prev.getNodeType() != Node.TEXT_NODE)) {
				String data = getModel().getStructuredDocument().getLineDelimiter();
				Text text = document.createTextNode(data);
				parent.insertBefore(text, element);
			}
			// The next sibling is read after any leading insert. When it is null, insertBefore
			// appends the delimiter at the end of the parent.
			Node next = element.getNextSibling();
			// content model in body does not have a text node as a sibling
			// so create one
			if ((next == null && parent.getNodeType() != Node.DOCUMENT_NODE) ||
				(next != null && next.getNodeType() != Node.TEXT_NODE)) {
				String data = getModel().getStructuredDocument().getLineDelimiter();
				Text text = document.createTextNode(data);
				parent.insertBefore(text, next);	
			}
	}
	
	private IDOMModel getModel() {
		return this.xmlModel;	
	}
	
	private static IModelManager getModelManager() {
		return StructuredModelManager.getModelManager();
	}


	/**
	 * Returns false for null arguments, a missing selection mediator or a URL without a workspace
	 * file. It returns true when the selection has no common parent or that parent is the document
	 * itself.
	 */
	public static boolean isValidFragment(FileURL fileURL, HTMLCommandTarget target) {
		if(fileURL == null || target == null || target.getSelectionMediator() == null)
			return false;
		
		IFile file = fileURL.getIFile();
		if(file == null)
			return false;
		
		
		
		Node commonParent = null;
		Range range = target.getSelectionMediator().getRange();
		NodeList nodeList = target.getSelectionMediator().getNodeList();
		if (range != null) {
			commonParent = range.getCommonAncestorContainer();
		} else if(nodeList != null && nodeList.getLength() > 0){
			commonParent = nodeList.item(0);
			// Folds the selection pairwise: for nodes a, b, c the result is common(common(a, b),
			// c); nodes from different documents yield null and thus true.
			for (int i =1; i < nodeList.getLength(); i++) {
				commonParent = getCommonParentOf(commonParent, nodeList.item(i));	
			}
		}
		if (commonParent != null && commonParent.getNodeType() != Node.DOCUMENT_NODE) {
			return isValidFragment(file, commonParent, target.getDialogParent());
		}
		
		return true;
		
	}

	/**
	 * Walks from the target up to the root, noting whether any ancestor-or-self is the html
	 * element, the head correspondent or the render root.
	 */
	public static boolean isValidFragment(IFile file, Node target, Shell shell) {
		if (file == null || target == null) return false;
		boolean hasHTMLAsParent = false;
		boolean hasHEADAsParent = false;
		boolean hasBODYAsParent = false;
		
		EditModelQuery query = EditQueryUtil.getEditQuery(target);
		
		for (; target != null; target = target.getParentNode()) {
			
			if (target.getNodeType() == Node.ELEMENT_NODE) {
				String name = target.getNodeName();
				if (name.equalsIgnoreCase(query.getHtmlElementName(getDocument(target)))) {
					hasHTMLAsParent = true;
				} else if (query.isHeadCorrespondent(target, true)) {
					hasHEADAsParent = true;	
				} else if (query.isRenderRoot(target, true)) { 
					hasBODYAsParent = true;
				}
			}
		}
		// validate if selection is a whole file
		if (hasHTMLAsParent || hasHEADAsParent || hasBODYAsParent) {
			String message;
			ModelManagerUtil mmu = new ModelManagerUtil(null, null);
			IStructuredModel sedModel = mmu.getModelForRead(file);
			if (sedModel != null) {	
				try {
					IDOMDocument doc = ((IDOMModel)sedModel).getDocument();
					EditModelQuery externalQuery = EditQueryUtil.getEditQuery(doc);
					boolean needConfirm = false;
					// from body to fragment
					if (hasBODYAsParent && (!externalQuery.isFragment(doc) ||
						!"editingContextBody".equals(externalQuery.getFragmentContext(doc)))) { //$NON-NLS-1$
						needConfirm = true;	
					}
					// from head to fragment
					if (!needConfirm && hasHEADAsParent && (!externalQuery.isFragment(doc) ||
						!"editingContextHead".equals(externalQuery.getFragmentContext(doc)))) { //$NON-NLS-1$
						needConfirm = true;	
					}
					// from html to fragment doesn't have html tag
					if (!needConfirm && hasHTMLAsParent) {
						NodeList eles = doc.getElementsByTagName(externalQuery.getHtmlElementName(doc));	
						if (eles != null && eles.getLength() > 0) {
							for (int i = 0; i < eles.getLength(); i++) { 
								if (!((IDOMElement)eles.item(i)).isImplicitTag()) {
									needConfirm = true;
									break;
								}
							}
						}
					}	
					if (needConfirm) {
						message = NLS.bind(LABEL_CONFIRM_MESSAGE, file.getName());
						// Returns the user's OK or Cancel choice.
						return MessageDialog.openConfirm(shell, LABEL_FILESELDLG_TITLE, message);	
					}
				} finally {
					// The read model is released on every path, including the return after the
					// dialog.
					if (sedModel != null) {
						sedModel.releaseFromRead();
					}
				}
			}
		}
		return true;
	}
	
	private static Document getDocument(Node node) {
		if (node == null) return null;
		if (node.getNodeType() == Node.DOCUMENT_NODE)
			return (Document) node;
		else
			return node.getOwnerDocument();
	}
	
	/**
	 * Returns the nearest ancestor-or-self of node1 that is also an ancestor-or-self of node2. It
	 * returns null for null input or nodes owned by different documents; the nested walk costs
	 * depth1 × depth2 steps.
	 */
	private static Node getCommonParentOf(Node node1, Node node2) {
		if (node1 == null || node2 == null) {
			return null;
		}
		if (getDocument(node1) != getDocument(node2)) {
			return null;
		}
		if (node1 == node2) {
			return node1;
		}
		for (Node na = node1; na != null; na = na.getParentNode()) {
			for (Node ta = node2; ta != null; ta = ta.getParentNode()) {
				if (ta == na)
					return ta;
			}
		}
		return null;
	}	
	
	/*
	 * Check whether a structured document can be obtained for the fragment file
	 */
	
	public static boolean validateFragmentLink(FileURL fileURL, Shell shell) {
		// Uses the document of an already-open edit model when one exists, or else builds a
		// structured document from the file. IO and Core exceptions are swallowed, leaving null
		// and a false result.
		IFile file = fileURL.getIFile();
		if (file == null) return false;
		String sseId = ModelManagerUtil.calculateSSEModelId(file);
		IStructuredModel sedModel = getModelManager().getExistingModelForEdit(sseId);
		IStructuredDocument sedDoc = null;
		try {
			sedDoc = sedModel != null ? sedModel.getStructuredDocument() : getModelManager().createStructuredDocumentFor(file);
		} catch (IOException e) {
		} catch (CoreException e) {
		}
		
		if (sedDoc == null) return false;
		
		return true;
	}

}
