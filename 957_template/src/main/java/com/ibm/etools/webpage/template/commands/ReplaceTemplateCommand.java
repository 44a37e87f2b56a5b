package com.ibm.etools.webpage.template.commands;

import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.internal.commands.utils.IInvisibleNodeDeletionCustomizor;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.PageTemplateCommentConstants;
import com.ibm.etools.webpage.template.internal.model.LinkUtil;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplGet;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplPut;
import com.ibm.etools.webpage.template.model.TplTemplate;
import com.ibm.etools.webpage.template.model.util.TemplateEncodingUtil;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.readonly.ReadOnlyNodeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.CommentImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class ReplaceTemplateCommand extends RangeCommand implements PageTemplateCommentConstants, IInvisibleNodeDeletionCustomizor {
	// new URI of template
	private FileURL newTemplateFileURL;
	private IStructuredDocument tplDocument;
	// key: put/@name, value: new id
	private Map contentsMap;

	private final boolean keepUseFaces = true;
	private static final String NAME_REMOVING = "****** Special name to be removed by ReplaceTemplateCommand ****** "; //$NON-NLS-1$

	public ReplaceTemplateCommand() {
		// a label should be set by a caller
		super(""); //$NON-NLS-1$
	}
	
	protected void doExecute() {
		// Steps:
		// 1. rename / merge / drop put nodes and switch the template's 'page' attribute
		// 2. reconcile page directives and encoding information
		// 3. merge tag library directives
		// 4. keep the f:view tag
		// 5. place the caret at the first put node
		
		// get active model
		HTMLCommandTarget target = getCommandTarget();
		IDOMModel model = (target != null ? target.getActiveModel() : null);
		if (model == null) return;

		Document doc = model.getDocument();
		
		// find JSP directive:PAGE in both page (base) and template html
		NodeList jspNodeList = null;
		Node pageDirective = null;
		jspNodeList = doc.getElementsByTagName("jsp:directive.page"); //$NON-NLS-1$
		if (jspNodeList != null && jspNodeList.getLength() > 0) pageDirective = jspNodeList.item(0);
		Node useFacesNode = PageTemplateCommandUtil.getUseFacesNode(model);
		NodeList tldNodeList = null;
		tldNodeList = doc.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
		
		// default session
		TemplateModelSession session = new TemplateModelSession();

		// get template model and template / put
		TemplateModel tplOrgModel = session.getTemplateModel(model);
		TplNode node = TemplateModelUtil.findTemplateNodeOf(tplOrgModel, false);
		if (node == null) return;

		// rename put nodes according to contentsMap (template node type is 2)
		TplNodeList orgPutList = null;
		if (node.getNodeType() == 2) {
			orgPutList = ((TplTemplate)node).getPutList();
			TplPut putNode = null;
			if (contentsMap != null) {
				Object newId;
				for (int i = 0; i < orgPutList.getLength(); i++) {
					putNode = (TplPut) orgPutList.item(i);
					newId = contentsMap.get(putNode.getName());
					if (newId != null) {
						if (!newId.equals(putNode.getName())) {
							putNode.setName(newId.toString());
						}
					} else {
						// this id will be removed
						putNode.setName(NAME_REMOVING + Integer.toString(i));
					}
				}
			}
		}
		
		// find duplicated put names
		Map map = null;
		TplPut putNode = null;
		List dupList = null;
		if (node.getNodeType() == 2) {
			map = new HashMap();
			dupList = new ArrayList();
			for (int i = 0; i < orgPutList.getLength(); i++) {
				putNode = (TplPut) orgPutList.item(i);
				String name = putNode.getName();
				TplPut dupNode = (TplPut) map.get(name);
				// The first put seen with a name is kept in map; later puts with the same name
				// (for example two old names mapped to one new id) are collected for merging into
				// that first one.
				if (dupNode != null) dupList.add(putNode.getRefNode().getDomNode());
				else map.put(name, putNode);
			}
			// move Put node marker content to the previous one
			String name;
			Element dupNode, orgNode;
			for (int i = 0; i < dupList.size(); i++) {
				dupNode = (Element) dupList.get(i);
				name = (String)dupNode.getAttribute("name"); //$NON-NLS-1$
				orgNode = (Element)((TplPut) map.get(name)).getRefNode().getDomNode();
				
				// copy all children to the previous put
				DocumentFragment frag = doc.createDocumentFragment();
				while (dupNode.getFirstChild() != null) frag.appendChild(dupNode.getFirstChild());
				// Children are moved through a fragment so they keep their order and end up after
				// the existing content of the first put with that name.
				orgNode.appendChild(frag);
			}
			// Merging changed the DOM under the template model, so the session is cleared and the
			// model, template node and put list are re-read; otherwise the later loops would walk
			// stale put nodes.
			if (dupList.size() > 0) {
				session.clear();
				tplOrgModel = session.getTemplateModel(model);
				node = TemplateModelUtil.findTemplateNodeOf(tplOrgModel, false);
				orgPutList = ((TplTemplate)node).getPutList();
			}
		} 
		

		// find new targeted template
		if (node.getNodeType() == 2) {
			TemplateModel tplNewModel = null;
			IFile file = newTemplateFileURL.getIFile();
			String sseId = ModelManagerUtil.calculateSSEModelId(file);
			IStructuredModel sedModel = (file != null
				? getModelManager().getExistingModelForRead(sseId)
				: null);
			try {
				if (sedModel != null) tplNewModel = session.getTemplateModel(sedModel);
				else if (tplDocument != null) tplNewModel = session.getTemplateModel(tplDocument, newTemplateFileURL.getPath().toString());
				else tplNewModel = session.getTemplateModel(newTemplateFileURL.getPath());
			} finally {
				// The existing model was obtained for read and must be released on every path,
				// including when building the template model throws.
				if (sedModel != null) sedModel.releaseFromRead();
			}
		
			// find _unmap_ put in the new template 
			List unmapList = new ArrayList();
			TplGet getNode = null;
			for (int i = 0; i < orgPutList.getLength(); i++) {
				putNode = (TplPut) orgPutList.item(i);
				String name = putNode.getName();
				getNode = TemplateModelUtil.findGetNodeOf(tplNewModel, name);
				// A put whose name has no get in the new template would have nowhere to render, so
				// its DOM element is removed below. Removal runs in a separate loop so orgPutList
				// is not changed while it is being walked.
				if (getNode == null)unmapList.add(putNode.getRefNode().getDomNode());
			}
			// remove puts that have no matching get in the new template
			Node toBeRemoved;
			for (int i = 0; i < unmapList.size(); i++) {
				toBeRemoved = (Node)unmapList.get(i);
				toBeRemoved.getParentNode().removeChild(toBeRemoved);
			}
			// rebuild node
			if (unmapList.size() > 0) {
				session.clear();
				tplOrgModel = session.getTemplateModel(model);
				node = TemplateModelUtil.findTemplateNodeOf(tplOrgModel, false);
			}
		}
		
		// update 'page' attribute of the template node
		String pageURL = newTemplateFileURL.getURL();
		if (model != null) {
			String location = ModelManagerUtil.getBaseLocation(model);
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(location));
			if (file != null) {
				String pageAttr = LinkUtil.getResolvedNonPortalAwareURI(WebComponent.getComponent(file), newTemplateFileURL); 
				if (pageAttr != null) pageURL = pageAttr;
			}
		}
		if (node != null) ((Element)node.getRefNode().getDomNode()).setAttribute("page", pageURL); //$NON-NLS-1$
		
		// update tree
		session.clear();
		tplOrgModel = session.getTemplateModel(model);
		
		// find tree from sed model
		IFile file = newTemplateFileURL.getIFile();
		String sseId = ModelManagerUtil.calculateSSEModelId(file);
		IStructuredModel sedModel = (file != null
			? getModelManager().getExistingModelForRead(sseId)
			: null);
		try {
			if (sedModel != null) session.getTemplateModel(sedModel);
			else if (tplDocument != null) session.getTemplateModel(tplDocument, newTemplateFileURL.getPath().toString());
			// Rebuilding pulls the new template's content into the page; this is why directive
			// lists are queried again afterwards instead of reusing the ones collected at the
			// start.
			tplOrgModel.rebuildContent(null);
		} finally {
			if (sedModel != null) sedModel.releaseFromRead();
		}

		RemoveTag rmTag = new RemoveTag(null, true);
		// reconcile page directives after the content has been rebuilt
		if (pageDirective != null) {
			jspNodeList = doc.getElementsByTagName("jsp:directive.page"); //$NON-NLS-1$
			if (jspNodeList != null && jspNodeList.getLength() > 0) {
				if (jspNodeList.getLength() > 1) {
					// comment-out superfluous page specific children
					Node jspNode = null;
					Node tplPageDNode = null;
					for( int i=0; i< jspNodeList.getLength(); i++ ) {
						jspNode = jspNodeList.item(i);
						if (PageTemplateCommandUtil.isPageSpecificNode(jspNode)) continue;
						if (PageTemplateCommandUtil.isEncodingPageDirective(jspNode)) {
							tplPageDNode = jspNode;
							break;
						}
					}
					int removedDirective = 0;
					// Stops once only one page directive would be left, so the page never ends up
					// with none. Each page-specific directive counts as handled whether it was
					// removed, commented out, or left in place.
					for( int i=0; i< jspNodeList.getLength() && 1 < jspNodeList.getLength()-removedDirective; i++ ) {
						jspNode = jspNodeList.item(i);
						if (PageTemplateCommandUtil.isPageSpecificNode(jspNode)) {
							
							// decide to remove or comment-out
							
							if (PageTemplateCommandUtil.isSimilarElement(tplPageDNode, jspNode, false)) {
								// removed tag node
								rmTag.removeNode(jspNode, true);
							} else {
								if (PageTemplateCommandUtil.isEncodingPageDirective(jspNode)) {
									// contentType / pageEncoding => comment-out
									CommentImpl cm = (CommentImpl)((IDOMDocument)doc).createComment(((IDOMElement)jspNode).getSource());
									cm.setJSPTag(true);
									jspNode.getParentNode().replaceChild(cm, jspNode);
								}
							}
							removedDirective++;
						}
					}
				}
			} else {
				// find a place holder of jspNode
				session.clear();
				tplOrgModel = session.getTemplateModel(model);
				node = TemplateModelUtil.findTemplateNodeOf(tplOrgModel, false);
				if (node != null) {
					Node domNode = (Node)node.getRefNode().getDomNode();
					domNode.getParentNode().insertBefore(pageDirective, domNode);
					domNode.getParentNode().insertBefore(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()), domNode);
				}
			}
		}

		// modify deficient encoding information if needed
		// merge META of META and page directive in new template
		if(pageDirective != null) {
			NodeList jspPageDirNodeList = doc.getElementsByTagName("jsp:directive.page"); //$NON-NLS-1$
			if(jspPageDirNodeList != null && jspPageDirNodeList.getLength() == 1) {
				// find encoding information on META tag of the new template
				List tplMeta = new ArrayList();
				NodeList metaNodeList = doc.getElementsByTagName("META"); //$NON-NLS-1$  
				// Encoding values are copied only when more than one META exists and the surviving
				// directive belongs to the page, so the page takes the template's contentType and
				// pageEncoding. sedModel here was already released above, and tplEncEle must not
				// be null when tplEncoding is not.
				if(metaNodeList != null && metaNodeList.getLength() > 1) {
					for(int i = 0; i < metaNodeList.getLength(); i++) {
						Node metaNode = metaNodeList.item(i);
						if(!PageTemplateCommandUtil.isPageSpecificNode(metaNode)) tplMeta.add(metaNode);
					}
					Element tplEncEle = PageTemplateCommandUtil.findEncodingMetaTag(tplMeta);
					Node jspPageDirNode = jspPageDirNodeList.item(0);
					String tplEncoding = TemplateEncodingUtil.getIANAEncoding(sedModel);
					if(PageTemplateCommandUtil.isPageSpecificNode(jspPageDirNode) && tplEncoding != null) {
						((Element)jspPageDirNode).setAttribute("contentType", tplEncEle.getAttribute("content")); //$NON-NLS-1$ //$NON-NLS-2$
						((Element)jspPageDirNode).setAttribute("pageEncoding", tplEncoding); //$NON-NLS-1$		    				
					}
				}			
			}
		}	    	
	    
		// merge taglib (JSP directive) with prefix unification
		List tplTagLib = new ArrayList();
		List pageTagLib = new ArrayList();
		Node jspNode = null;
		jspNodeList = doc.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
		// A single taglib directive cannot conflict, so merging only runs when there are two or
		// more.
		if (jspNodeList != null && jspNodeList.getLength() > 1) {
			// convert to list and set category
			for (int i = 0; i < jspNodeList.getLength(); i++) {
				jspNode = jspNodeList.item(i);
				if (PageTemplateCommandUtil.isPageSpecificNode(jspNode)) pageTagLib.add(jspNode);
				else tplTagLib.add(jspNode);
			}
			// check prefix of each page tag library
			for (int j = 0; j < pageTagLib.size(); j++) {
				IDOMElement jspEle = (IDOMElement) pageTagLib.get(j);
				Element tplEle = PageTemplateCommandUtil.findTaglibDirectiveWithSpecifiedPrefix(tplTagLib, jspEle.getAttribute("prefix")); //$NON-NLS-1$
				if (tplEle != null) {
					// remove uniq taglib node (this does not remove tag library markers of the content)
					if (PageTemplateCommandUtil.isSimilarElement(jspEle, tplEle, false)) {
						rmTag.removeNode(jspEle, true);
					} else {
						// if the prefix is the same, then we have to comment-out the node.
						CommentImpl cm = (CommentImpl)((IDOMDocument)doc).createComment(jspEle.getSource());
						cm.setJSPTag(true);
						jspEle.getParentNode().replaceChild(cm, jspEle);
					}
				}
			}
		}
		// restore original taglib directives whose prefix is no longer declared
		if(tldNodeList != null) {
			jspNodeList = doc.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
			// Walks backwards while inserting each at the document start, so restored directives
			// keep their original relative order.
			for (int i = tldNodeList.getLength()-1; i >= 0; i--) {
				Node tldNode = tldNodeList.item(i);
				Node activeNode = PageTemplateCommandUtil.findTaglibDirectiveWithSpecifiedPrefix(jspNodeList, ((Element)tldNode).getAttribute("prefix")); //$NON-NLS-1$ 
				if(activeNode == null) {
					// Any original taglib whose prefix no longer has a live directive is put back
					// at the top, so tags in the page content that use it still resolve.
					doc.insertBefore(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()), doc.getFirstChild());
					doc.insertBefore(tldNode, doc.getFirstChild());
				}
			}
		}
				
		// use f:view statement
		Node newUseFacesNode;
		if(keepUseFaces && useFacesNode != null) {  
			String prefix = PageTemplateCommandUtil.getJSFPrefix(model);
			if (prefix != null && prefix.length() > 0) {
				NodeList useFacesList = doc.getElementsByTagName(prefix+":view"); //$NON-NLS-1$
				if (useFacesList != null && useFacesList.getLength() > 0) {
					if (useFacesList.getLength() > 1) {
						RemoveTag rmTagOnly = new RemoveTag(null);
						// only :view tag will be removed
						int numUseFaces = useFacesList.getLength()-1;
						// Removes page-specific view tags (tag only, children kept) until one view
						// remains. numUseFaces starts at count minus one, so at least one always
						// survives.
						for (int i = 0; numUseFaces > 0 && (useFacesList.getLength() > i);) {
							newUseFacesNode = useFacesList.item(i++);
							if (PageTemplateCommandUtil.isPageSpecificNode(newUseFacesNode)) {
								rmTagOnly.removeNode(newUseFacesNode, true);
								numUseFaces--;
							}
						}
					}
				} else {
					// init tag of jsffaces:view
					newUseFacesNode = doc.createElement(prefix+":view"); //$NON-NLS-1$

					// find taglib
					jspNodeList = doc.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
					Element tldNode = PageTemplateCommandUtil.findTaglibDirectiveWithSpecifiedPrefix(
						jspNodeList, prefix);
					
					// viewTag should be placed in a place when there is no corresponding taglib
					// or in a place when the taglib is from the target page
					session.clear();
					TemplateModel tplModel = session.getTemplateModel(model);
					Node targetNode;
					// With no faces taglib, or one that belongs to the page, the whole template
					// element is wrapped in the new view. Otherwise the view is placed inside the
					// last put and takes over that put's existing content. That branch assumes at
					// least one put exists.
					if (tldNode == null || PageTemplateCommandUtil.isPageSpecificNode(tldNode)) {
						TplNode templateNode = TemplateModelUtil.findTemplateNodeOf(tplModel, false);
						Node templateEle = templateNode.getRefNode().getDomNode();
						// insert the f:view before the template element
						doc.insertBefore(newUseFacesNode, templateEle);
						// move whole template element in the f:view
						newUseFacesNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
						newUseFacesNode.appendChild(templateEle);
						newUseFacesNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
					} else {
						List putNodes =  TemplateModelUtil.collectPutNode(tplModel);
						Node tplPutNode = (putNodes != null && putNodes.size() > 0 ? ((TplNode)putNodes.get(putNodes.size()-1)).getRefNode().getDomNode() : null);
						targetNode = tplPutNode;
						while (targetNode.getFirstChild() != null) {
							newUseFacesNode.appendChild(targetNode.getFirstChild());
						}
						targetNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
						// add marker into the last position of the f:view
						targetNode.appendChild(newUseFacesNode);
						targetNode.appendChild(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()));
					}
					
					// provide jspNode to connect page-specific taglib
					if(jspNodeList != null) {
						// find a jsp taglib for faces
						for (int i = 0; i < jspNodeList.getLength(); i++) {
							jspNode = jspNodeList.item(i);
							if (PageTemplateCommandUtil.isPageSpecificNode(jspNode)) {
								if ("http://java.sun.com/jsf/core".equals(((Element)jspNode).getAttribute("uri"))) { //$NON-NLS-1$ //$NON-NLS-2$
									// A page-specific JSF core taglib that ended up inside the new
									// view is moved just before it, so the directive precedes the
									// tags that use it.
									if (PageTemplateCommandUtil.isContainer(newUseFacesNode, jspNode)) {
										rmTag.removeNode(jspNode, true);
										newUseFacesNode.getParentNode().insertBefore(jspNode, newUseFacesNode);
										newUseFacesNode.getParentNode().insertBefore(doc.createTextNode(model.getStructuredDocument().getLineDelimiter()), newUseFacesNode);
									}
								}
							}
						}
					}
				}
			}
		}

		// find put node and get caret adjuster
		// get new model again
		session.clear();
		TemplateModel tplModel = session.getTemplateModel(model);
		List putNodes;
		TplPut tplPutNode;
		if (tplModel != null) {
			// place the caret at the first put node inside a render root
			putNodes = TemplateModelUtil.collectPutNode(tplModel);
			if (putNodes != null) {
				EditModelQuery query = EditQueryUtil.getEditQuery(model.getDocument());
				for (int i = 0; i < putNodes.size(); i++) {
					tplPutNode = (TplPut) putNodes.get(i);
					if (tplPutNode != null) {
						Node domNode = tplPutNode.getRefNode().getDomNode();
						if (domNode != null) {

							// find dom put node
							Node curNode = domNode;
							while(curNode != null) {
								// Climbs from the put to a render root; a put with no render-root
								// ancestor is skipped. A null query means no ancestor counts, so
								// no caret is set.
								if (query == null || !query.isRenderRoot(curNode)) curNode = curNode.getParentNode();
								else break;
							}
							if (curNode != null) {
								// set range from it.
								Range range = ((DocumentRange)model.getDocument()).createRange();
								range.setStart(domNode, 0);
								range.collapse(true);
								// The caret is placed collapsed at the start of the first put that
								// can be rendered.
								setRange(range);
								break;
							}
						}
					}
				}
			}
		}
	}
	
	private IModelManager getModelManager() {
		return StructuredModelManager.getModelManager();
	}
	
	/**
	 * Executable only for a valid model that has a template node and, for a fragment, can be
	 * edited as a complete page. If a new template file is given and it loads, it must itself be a
	 * template.
	 */
	protected boolean canDoExecute() {
		HTMLCommandTarget target = getCommandTarget();
		IDOMModel model = (target != null ? target.getActiveModel() : null);
		if (model != null && PageTemplateCommandUtil.isValidModel(model)) {
			
			// check incomplete tag subtree and whole page
			EditModelQuery	query = EditQueryUtil.getEditQuery(model.getDocument());
			if (query.isFragment(model.getDocument())) {
				if (!query.acceptEditingAsComplete()) return false;
			}
			
			TemplateModelSession session = new TemplateModelSession();
			// the new file, if given, must be a template
			TemplateModel newModel = null;
			if (newTemplateFileURL != null) newModel = session.getTemplateModel(newTemplateFileURL.getPath());
			if (newModel != null && !newModel.isTemplate()) return false;
			
			TemplateModel tplModel = session.getTemplateModel(model);
			if (TemplateModelUtil.findTemplateNodeOf(tplModel) != null) return true;
		}
		return false;			
	}

	/**
	 * @return Returns the contentsMap.
	 */
	public Map getContentsMap() {
		return contentsMap;
	}

	/**
	 * @param contentsMap The contentsMap to set.
	 */
	public void setContentsMap(Map contentsMap) {
		this.contentsMap = contentsMap;
	}

	/**
	 * @return Returns the newTemplateFileURL.
	 */
	public FileURL getNewTemplateFileURL() {
		return newTemplateFileURL;
	}

	/**
	 * @param fileURL The newTemplateFileURL to set.
	 */
	public void setNewTemplateFileURL(FileURL fileURL) {
		this.newTemplateFileURL = fileURL;
	}

	public void setNewTemplateFile(FileURL fileURL, IStructuredDocument document) {
		this.newTemplateFileURL = fileURL;
		this.tplDocument = document;
	}

	@Override
	protected void afterEdit() {
		super.afterEdit();

		//  Make the node to readOnly 
		IDOMDocument doc = getCommandTarget().getActiveModel().getDocument();
		if (doc != null) {
			ReadOnlyNodeAdapter adapter = (ReadOnlyNodeAdapter) doc.getAdapterFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
			if (adapter != null) {
				adapter.setReadOnly(doc);
			}
		}
	}

	@Override
	protected void beforeEdit() {
		IDOMDocument doc = getCommandTarget().getActiveModel().getDocument();
		if (doc != null) {
			ReadOnlyNodeAdapter adapter = (ReadOnlyNodeAdapter) doc.getAdapterFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
			if (adapter != null) {
				adapter.removeReadOnly(doc);
			}
		}
		super.beforeEdit();
	}
	protected boolean bufferModelEvent() {
		return true;
	} 

	public int getInvisibleNodeDeletionVerbosity() {
		return 1;
	}
	
}
