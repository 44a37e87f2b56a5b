/*
 * Checks fragment pages before they are inserted into a page, converts their document-relative
 * links to document-root relative, and adds a tpl:insert content area into the head of a template.
 * The public static methods do the checks and conversions; addContentAreaIntoHead builds an
 * instance bound to one XMLModel, and its private helpers share that model. Models obtained from
 * the model manager are released in finally blocks, and each links model is built with a
 * LinksCollectorNotifier whose cleanup ends the listeners it gathered. addEditQueryFactory
 * registers the edit-query factory on a model before EditQueryUtil.getEditQuery is asked for a
 * query on that model's nodes.
 */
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
import com.ibm.etools.webedit.common.commands.utils.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditModelQueryFactory;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.FragmentQuery;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.selection.NodeListMediator;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webpage.template.PageTemplateCommentConstants;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplGet;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.sed.model.IFactoryRegistry;
import com.ibm.sed.model.ModelManager;
import com.ibm.sed.model.ModelManagerPlugin;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLElement;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.model.xml.XMLNode;
import com.ibm.sed.structured.text.IStructuredDocument;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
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
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Modifies template to do special jobs required by fragment pages.
 */
public class TemplateModifier implements PageTemplateCommentConstants {

  /* id for inserting content area markup */
  private static final String HEAD_ID = "headarea"; //$NON-NLS-1$
  /**
   * Joins HEAD_ID and a counter when the plain id is taken, giving ids such as "headarea_1".
   */
  private static final String SEP = "_"; //$NON-NLS-1$

	/* confirmation or alarm dialog messages */
	final static String LABEL_LINKCONVERT_MESSAGE
		= ResourceHandler.getString("_UI__{0}___has_document_relative_links_and_it_may_cause_broken_link_in_this_document._Before_inserting_this_page_frgament,_convert_links_relative_to_document_root__1"); //$NON-NLS-1$
	/**
	 * The {0} in this message and in the link-conversion message is filled with the fragment
	 * file's name through MessageFormat.
	 */
	final static String LABEL_CONFIRM_MESSAGE 
		= ResourceHandler.getString("_UI__{0}___is_not_a_fragment_page_but_is_an_entire_page._OK_to_insert_it__2"); //$NON-NLS-1$
	/**
	 * Used as the title of both the whole-page confirmation and the link-conversion question.
	 */
	final static String LABEL_FILESELDLG_TITLE = ResourceHandler.getString("_UI_Link_in_page_fragment_vaildation_3"); //$NON-NLS-1$

  /**
   * Set once in the constructor and read through getModel by the instance helpers.
   */
  private XMLModel xmlModel;

  /**
   * Registering the factory here lets getHeadElement obtain a DocumentQuery from this model's
   * document.
   */
  private TemplateModifier(XMLModel xmlModel) {
	super();
	this.xmlModel = xmlModel;
	addEditQueryFactory(xmlModel);
  }
  
  /**
   * converts link info on fragment page into doc root relative.
   * @param fd StructuredModel of original page
   * @param insertedfileLoc IPath  of fragment page to be inserted relative to doc root
   * @return boolean true, if process succeeded.
   */
	public static boolean convertLinkToDocRoot(StructuredModel fd, IPath insertedfileLoc) {
		
		// A null model counts as failure, while a model with no collector or outside the workspace
		// counts as success below.
		if (fd == null) return false;

		IWorkspaceRoot wroot = ResourcesPlugin.getWorkspace().getRoot();
		// getFileForLocation gives null when the base location is not inside the workspace, and
		// the project is then null too.
		IFile file = wroot.getFileForLocation(new Path(fd.getBaseLocation()));
		IProject project = (file != null) ? file.getProject() : null;

		// get link collection processor
		ILinkCollector iLinkCollector = 
			LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager()
			.getCollector(fd.getBaseLocation(), project);
			
		LinksCollectorNotifier notifier = new LinksCollectorNotifier();
		// Returns true without converting anything; no listener has been added to the notifier at
		// this point.
		if (iLinkCollector == null || file == null)
			return true;
		try {
			// get link collection model
			IFile ifile = wroot.getFileForLocation(insertedfileLoc);
			IProject iproject = (ifile != null) ? ifile.getProject() : null;
			IUrlEncoder uriEncoder = null;
			// The encoder is kept only when the fragment's project supplies one and it reports
			// that this file needs encoding; otherwise null is passed on.
			if (ifile != null && iproject != null) {
			    uriEncoder = UrlEncoderProvider.getUrlEncoder(iproject);
			    if (uriEncoder != null && !uriEncoder.needsEncoding(ifile)) {
			        uriEncoder = null;
				}
			}
			// The collector is cast to ILinksProcessor, and the links model is built over the
			// original page's flat model and resolver but with the fragment's location instead of
			// the page's base location.
			LinksModel model = ((ILinksProcessor) iLinkCollector)
					.getLinksModel(fd.getFlatModel(), fd.getResolver(),
							insertedfileLoc.toString(), project, notifier, uriEncoder);
	
			// convert link to doc root relative
			model.makeLinksDocRootRelative(false, true);
	
			// update the model
			model.update();

	    } catch (Exception iLex) {
	        // Any failure while collecting or updating links is logged and reported as false; the
	        // finally block still runs cleanup.
	        Logger.log(iLex);
	        return false;
	    } finally {
	      // Ends every listener that registered with the notifier during link collection.
	      notifier.cleanup();
	    }
 
		return true;
	}
	
	/**
	 * add content area into insertmarkup of head part for template editing
	 * @param model StructuredModel of the template page
	 * @return boolean false if model is null, otherwise true
	 */
	public static boolean addContentAreaIntoHead (StructuredModel model) {
	    // Only a null model gives false; every other path returns the result of insertContentArea.
	    if (model == null)
	      return false;

	    //collect the tpl:get nodes of the template
	    List gets = TemplateModelUtil.collectGetNode((new TemplateModelSession()).getTemplateModel(model));
		
		// find an id not yet used by any tpl:get
		int i = -1;
		// Tries "headarea", then "headarea_1", "headarea_2" and so on, resetting id to null on any
		// clash with a tpl:get name; for example, if gets named headarea and headarea_1 exist, the
		// loop ends with headarea_2.
		String id = null;
		while (id == null) {
			id = (++i == 0) ? HEAD_ID : (HEAD_ID + SEP + Integer.toString(i));
			Iterator e = gets.iterator();
			while (e.hasNext()) {
				TplGet get = (TplGet) e.next();
				if (id.equals(get.getName())) {
					id = null;
					break;
				} 
			}
		}

	    // The model is cast to XMLModel, and the constructor registers the edit-query factory
	    // before the insertion runs.
	    return new TemplateModifier((XMLModel)model).insertContentArea(id);
	  }

	/**
	 * Appends a tpl:insert comment element with the given id at the end of the head, moves the
	 * first TITLE element into it, and surrounds it with line breaks; it returns true.
	 */
	private boolean insertContentArea(String id) {
		Node head = getHeadElement();

		// A pseudo comment element is requested only for the JSP content type when the template
		// preference is set and the document is not a JSP document.
		boolean ispseduo = false;
		if (getModel().getContentTypeHandler().getId().equals("com.ibm.sed.manage.JSP")) { //$NON-NLS-1$
			if (TemplatePlugin.getDefault().getJSPCommentPreference() && !getModel().getDocument().isJSPDocument()) {
				ispseduo = true;
			}
		}

	    Element markup = getModel().getDocument().createCommentElement("tpl:insert", ispseduo); //$NON-NLS-1$
	    markup.setAttribute("attribute", id); //$NON-NLS-1$
	    // The markup is appended before the iterator is created, so the walk covers the head
	    // including the new markup.
	    head.appendChild(markup); //append at end of head
	    
	    //generate iterator to select title element to move into the insert markup
	    NodeIterator iter = ((DocumentTraversal)getModel().getDocument()).createNodeIterator(head, NodeFilter.SHOW_ELEMENT, null, false);
	    // The node returned by removeNode is the one appended into the markup.
	    RemoveTag remover = new RemoveTag(null, true);
	    Node cn = null;
	    while ((cn = iter.nextNode()) != null) {
			if ((cn.getNodeType() == Node.ELEMENT_NODE)
				&& cn.getNodeName().equalsIgnoreCase("TITLE")) { //$NON-NLS-1$
				markup.appendChild(remover.removeNode(cn, true));
				// Stops after the first TITLE, so the iterator does not go on over the subtree
				// that was just moved.
				break;
			}
	    }
	    // Puts line delimiters around the new markup so it sits on its own line in the source.
	    formatElement(markup);
		return true;
	}

	/**
	 * Returns null when there is no model; otherwise asks the DocumentQuery for the head
	 * correspondent node and formats it when it is an element.
	 */
	private Node getHeadElement() {
		if (getModel() == null) {
			return null;
		}
		XMLDocument doc = getModel().getDocument();
	  	DocumentQuery hcorr = (DocumentQuery)EditQueryUtil.getEditQuery(doc);
	  	Node head = hcorr.getHeadCorrespondentNode(doc, true);
	  	if (head != null && (head.getNodeType() == Node.ELEMENT_NODE)) {
			formatElement((Element)head);
		}
		return head;
	}

	/**
	 * Inserts a line-delimiter text node before the element when its previous sibling is a
	 * non-text node, or when it has none and its parent is not the document; the same test is then
	 * applied after it. For example, a tpl:insert that follows a META element and is the last
	 * child of the head gets a newline both before and after it.
	 */
	private void formatElement(Element ele) {
		if (ele == null) return;
		Document doc = getDocument(ele);
		if (doc == null) return;
		Node parent = ele.getParentNode();
		if (parent == null) return;
		if (getModel() == null) return;

		Node prev = null;
		if ((((prev = ele.getPreviousSibling()) == null) && (parent.getNodeType() != Node.DOCUMENT_NODE))
				|| ((prev != null) && (prev.getNodeType() != Node.TEXT_NODE))) {
			parent.insertBefore(doc.createTextNode(getModel().getFlatModel().getLineDelimiter()), ele);
		}
		Node next = null;
		if ((((next = ele.getNextSibling()) == null) && (parent.getNodeType() != Node.DOCUMENT_NODE))
				|| ((next != null) && (next.getNodeType() != Node.TEXT_NODE))) {
			// When next is null, insertBefore appends the text node at the end of the parent.
			parent.insertBefore(doc.createTextNode(getModel().getFlatModel().getLineDelimiter()), next);
		}
	}

	private XMLModel getModel() {
		return xmlModel;
	}

	/**
	 * The shared model manager of the model manager plug-in, used to read and edit fragment
	 * models.
	 */
	private static ModelManager getModelManager() {
	    return ModelManagerPlugin.getDefault().getModelManager();
	}
	
	/**
	  * validate fragment page against the current selection of the target.
	  * @param file path of fragment page
	  * @param el command target of original page
	  * @return boolean true is valid
	  */
	public static boolean isValidFragment(FileURL file, HTMLCommandTarget el) {
		// Returns false for missing arguments, for a mediator that is absent, or for a fragment
		// that is not a workspace file.
		if (file == null 
			|| el == null
			|| el.getSelectionMediator() == null)
			return false;
		IFile ifile = file.getIFile();
		if (ifile == null)
			return false;
		// get range/node from mediator
		Node focusedNode = null;
		// The same mediator is cast to both RangeMediator and NodeListMediator; the range's common
		// ancestor is preferred, then the focused node, then the common parent of all selected
		// nodes.
		Range range = ((RangeMediator) el.getSelectionMediator()).getRange();
		focusedNode = ((RangeMediator) el.getSelectionMediator()).getFocusedNode();
		NodeList selNodeList = ((NodeListMediator) el.getSelectionMediator()).getNodeList();
		Node common = null;
        if (range != null) {
            common = range.getCommonAncestorContainer();
        } else if (focusedNode != null) {
            common = focusedNode;
        } else if (selNodeList != null && selNodeList.getLength() > 0) {
            common = selNodeList.item(0);
            // Folds pairwise, so for nodes a, b and c the result is common(common(a, b), c); a
            // null result from one step stays null for the rest.
            for (int j = 1; j < selNodeList.getLength(); j++) {
				common = getCommonParentOf(common, selNodeList.item(j));
			}
        }
        // When nothing is selected, or the selection sits at the document node, the fragment is
        // accepted without checks.
        if (common != null && common.getNodeType() != Node.DOCUMENT_NODE) {
		    return isValidFragment(ifile, common, el.getDialogParent());
        }
        return true;
	} 
      
    /**
     * validate fragment page
     * if fragment page is not valid, it is accepted only if
     * the user approves.
     * @param file fragment page to be inserted
     * @param node node of original page
     * @param parent parent of dialog's shell
     * @return boolean true is valid
     */
    public static boolean isValidFragment (IFile file, Node node, Shell parent) {
      
      // Walks from the node to the root and records whether the insertion point lies within the
      // html element, a head correspondent or the render root.
      if (file == null || node == null)
        return false;
        
      boolean hasOpenHtml = false;
      boolean hasEntireHead = false;
      boolean hasEntireBody = false;
      
      // The node is cast to XMLNode so its model gets the factory before the edit query is
      // fetched.
      addEditQueryFactory(((XMLNode)node).getModel());
  	  DocumentQuery docq = (DocumentQuery)EditQueryUtil.getEditQuery(node);
  	  for (Node n = node; n != null; n = n.getParentNode()) {
  		if (n.getNodeType() == Node.ELEMENT_NODE) {
  			// The checks form an else-if chain, so an element that matches the html name is not
  			// also tested as head or render root.
  			if (n.getNodeName().equalsIgnoreCase(
  				docq.getHtmlElementName(getDocument(n)))) {
  				hasOpenHtml = true;
  			} else if (docq.isHeadCorrespondent(n)) {
				hasEntireHead = true;
  			} else if (docq.isRenderRoot(n)) {
  				hasEntireBody = true;
  			}
  		} 
  	  }

      // The fragment file is read only when the insertion point lies within one of those elements;
      // otherwise it is accepted.
      if (hasEntireHead || hasOpenHtml || hasEntireBody) {
        //obtain structured model of file
        boolean isOK = true;
        StructuredModel cmodel = null;
        try {
          // Read failures are ignored: cmodel stays null, and the method then returns true.
          cmodel = getModelManager().getModelForRead(file);
        } catch (CoreException e) {
        } catch (IOException e) {  
        }
        
        if (cmodel != null) {
          try {
            Document document = ((XMLModel)cmodel).getDocument();
			addEditQueryFactory((XMLModel)cmodel);
			EditModelQuery emquery = EditQueryUtil.getEditQuery(document);
			boolean frag = false;
            // frag marks the fragment as an entire page: inside the body it must be a fragment
            // whose context is editingContextBody, and inside the head one whose context is
            // editingContextHead.
            if (!frag && hasEntireBody && !(((FragmentQuery)emquery).isFragment(document)
            	&& "editingContextBody".equals(((FragmentQuery)emquery).getFragmentContext(document)))) //$NON-NLS-1$
              frag = true;
            
            if (!frag && hasEntireHead && !(((FragmentQuery)emquery).isFragment(document)
            	&& "editingContextHead".equals(((FragmentQuery)emquery).getFragmentContext(document)))) //$NON-NLS-1$
              frag = true;
            
            // Inside the html element, any html element for which isImplicitTag is false marks the
            // fragment as an entire page.
            if (!frag && hasOpenHtml) {
             NodeList l = document.getElementsByTagName(((DocumentQuery)emquery).getHtmlElementName(document));
              if (l != null && l.getLength() > 0) {
              	for (int j = 0; j < l.getLength(); j++) {
              	  if (!((XMLElement)l.item(j)).isImplicitTag()) {
              		frag = true;
              		break;
              	  }
                }
              }
            }

            // openConfirm returns true only when the user presses OK, so a cancelled confirmation
            // rejects the insertion.
            if (frag) {
              String msg = MessageFormat.format(LABEL_CONFIRM_MESSAGE, new String[] {file.getName()});
                Shell shell = parent;
	           isOK = MessageDialog.openConfirm(shell, LABEL_FILESELDLG_TITLE, msg);
            }
          } finally {
            // Pairs with getModelForRead above.
            if (cmodel != null) cmodel.releaseFromRead();
          }
        }
        return isOK;
      }
      
      return true;
    }
	
  /**
   * Adds the EditModelQueryFactory instance only when the registry has no factory for the
   * EditModelQuery class; that Class object is loaded on first use and cached in
   * editModelQueryClass.
   */
  private static void addEditQueryFactory(XMLModel model) {
	if (model == null) return;
	IFactoryRegistry factoryRegistry = ((StructuredModel)model).getFactoryRegistry();
    if (factoryRegistry == null) return;
  	Object exist = factoryRegistry.getFactoryFor(editModelQueryClass == null ? (editModelQueryClass = loadClass("com.ibm.etools.webedit.common.commands.utils.EditModelQuery")) : editModelQueryClass);
  	if (exist == null) {
  	  factoryRegistry.addFactory(EditModelQueryFactory.getInstance());
  	}
  }
  /**
   * Filled the first time addEditQueryFactory runs.
   */
  static Class editModelQueryClass;

	/**
	 * Returns a document node itself, otherwise the node's owner document, and null for null.
	 */
	private static org.w3c.dom.Document getDocument (Node n) {
    if (n == null) return null;
    if (n.getNodeType() == Node.DOCUMENT_NODE) {
      return (org.w3c.dom.Document)n;
    }
    return n.getOwnerDocument();
  }

	/**
	 * For each ancestor of node1, starting with node1 itself, walks node2's whole ancestor chain,
	 * so the first match is the nearest common ancestor; for two TD cells in one TR the inner walk
	 * first meets node1's chain at the TR.
	 */
	private static Node getCommonParentOf(Node node1, Node node2) {
		if (node1 == null || node2 == null) return null;
		// Nodes in different documents share no ancestor, so null is returned.
		if (getDocument(node1) != getDocument(node2)) return null;
		if (node1 == node2) return node1;
		Node parent1 = node1;
		do {
			Node parent2 = node2;
			do {
				if (parent2 == parent1)
					return parent2;
				parent2 = parent2.getParentNode();
			} while (parent2 != null);
		} while ((parent1 = parent1.getParentNode()) != null);
		return null;
	}

	/**
	* validate links of fragment page
	* if fragment page has document relative links,
	* asks the user whether to convert them to doc root relative.
	* @param cpath fragment page to be inserted
	* @param parent parent of dialog's shell
	* @return boolean false if the user cancelled or the page could not be read
	*/
	public static boolean validateFragmentLink (FileURL cpath, Shell parent) {
  
		// An IFile is needed because the links collector is looked up by the file's location and
		// project.
		IFile ifile = cpath.getIFile();
      	if (ifile == null) return false;
		StructuredModel model = null;

		// An existing edit model is preferred so the links are changed in the model already open;
		// otherwise a flat model is created from the file.
		model = getModelManager().getExistingModelForEdit(ifile);

		IStructuredDocument idoc = null;
		try {
			if (model != null) {
				idoc = model.getFlatModel();
			} else {
				idoc = getModelManager().createFlatModelFor(ifile);
			}
		} catch (IOException e) { 
		} catch (CoreException e) {  
		}

		// An unreadable file, or one that yields no flat model, makes the method return false.
		if (idoc == null) return false;
        ILinkCollector iLinkCollector;
		iLinkCollector = LinksBuilderPlugin.getLinksBuilderPlugin().
					getLinkCollectorManager().getCollector(ifile.getLocation().toString(), ifile.getProject()); 

		LinksCollectorNotifier notifier = new LinksCollectorNotifier();
		if (iLinkCollector == null)
			return false;
		try {
			// get link collection model
			IProject iproject = ifile.getProject();
			IUrlEncoder uriEncoder = null;
			if (iproject != null) {
			    uriEncoder = UrlEncoderProvider.getUrlEncoder(iproject);
			    if (uriEncoder != null && !uriEncoder.needsEncoding(ifile)) {
			        uriEncoder = null;
				}
			}
			// No resolver is passed when the links are collected from a newly created flat model.
			LinksModel linksModel = ((ILinksProcessor) iLinkCollector)
					.getLinksModel(idoc,
							model != null ? model.getResolver() : null, 
							ifile.getLocation().toString(), iproject, notifier, uriEncoder);

			// The dialog offers Yes, No and Cancel with Yes as default; answer 2 (Cancel) gives
			// false, Yes converts the links, and No keeps them but still returns true.
			if (hasDocRelativeLink(linksModel)) {
				String msg = MessageFormat.format(LABEL_LINKCONVERT_MESSAGE, new String[] {ifile.getName()});
				String labels[] = new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL};
				MessageDialog md = new MessageDialog(parent, LABEL_FILESELDLG_TITLE, null, msg, MessageDialog.QUESTION, labels, 0);
				int answer = md.open();
				if (answer != 2) {
					if (answer == 0) { 
						// answer == YES
						// convert link to doc root relative
						linksModel.makeLinksDocRootRelative(false, true);

						// update the model
						if (model != null) {
							// aboutToChangeModel and beginRecording wrap the update, and
							// endRecording and changedModel sit in the finally block, so that
							// wrapping is closed even when update throws.
							model.aboutToChangeModel();
							model.beginRecording(linksModel, ResourceHandler.getString("_UI_Link_Fixes_4"), ResourceHandler.getString("_UI_Link_Fixes_5")); //$NON-NLS-1$ //$NON-NLS-2$ 
						}
						try {
							linksModel.update();
						} finally {
							if (model != null) {
								model.endRecording(linksModel);
								model.changedModel();
							}
						}

						// The links are written to the file only when no editor shares the model;
						// otherwise the change stays in the shared model.
						if (model == null || ! model.isSharedForEdit()) {
							linksModel.write(ifile);
						}
					}
					return true;
				} 
				return false;
			}
      	} catch (Exception e) {
	        // Exceptions are logged, and the insertion is still allowed by returning true.
	        Logger.log(e);
	        return true;
		} finally {
			notifier.cleanup();
			// Pairs with getExistingModelForEdit above.
			if (model != null) {
				model.releaseFromEdit();
			}
		}
 
		return true;
	}

	/**
	 * For each refactorable link that does not belong to a taglib tag, records the trimmed raw
	 * link and codebase, calls makeDocRootRelative on the link, and returns true at the first link
	 * whose raw text or codebase then differs. The Link objects inside linksModel are changed by
	 * this check.
	 */
	private static boolean hasDocRelativeLink(LinksModel linksModel) {
		Enumeration linkEnum = linksModel.getLinks();
		
		while (linkEnum.hasMoreElements()){
				Link iLink = (Link) linkEnum.nextElement();
				String orgLink = iLink.getRawLink();
				String trimmedOrgLink = orgLink;
				if (orgLink != null)
					trimmedOrgLink = trimmedOrgLink.trim(); 
				if (iLink.isRefactorable()){
					// skip taglib links
					String tagName = iLink.getTagName();
					if (tagName != null && tagName.compareToIgnoreCase("taglib") == 0) { //$NON-NLS-1$
					  continue;
					}
					
					String orgCodeBase = null;
					if (iLink.isCodebaseRelative()){
						CodebaseInfo codebaseInfo = iLink.getCodebaseInfo();
						if (codebaseInfo != null) {
							orgCodeBase = codebaseInfo.getCodebase();
						}
					}
					iLink.makeDocRootRelative();
					String newLink = iLink.getRawLink();
					String trimmedNewLink = newLink;
					if (newLink != null) 
						trimmedNewLink = trimmedNewLink.trim();
					if (trimmedOrgLink.compareTo(trimmedNewLink) != 0) {
						return true;	
					} else {
						// When the raw link is unchanged, the codebase is compared too, so a link
						// whose codebase alone is rewritten still counts as document relative.
						if (orgCodeBase != null) { 
							CodebaseInfo cbinfo = iLink.getCodebaseInfo();
							if (cbinfo != null) {
								String newCodeBase = cbinfo.getCodebase();
								if (newCodeBase != null) {
									if (newCodeBase.trim().compareTo(orgCodeBase.trim()) != 0 ) {
										return true;
									}
								}
							}
						}
					}
				}
		} 
		return false;
	}
	
	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    /**
     * Collects the listeners registered during link collection, keeps no duplicates, and calls end
     * on each one when cleanup runs.
     */
    static class LinksCollectorNotifier implements ILinkCollectorNotifier {
      
      private LinkedList linkCollectorListeners = new LinkedList();
      
      public void addListener(ILinkCollectorListener l) {
        // The contains check keeps a listener that is added twice from being ended twice in
        // cleanup.
        if (!linkCollectorListeners.contains(l)) linkCollectorListeners.add(l);
      }
      
      public void removeListener(ILinkCollectorListener l) {
        linkCollectorListeners.remove(l);
      }
      
      public void cleanup() {
        // Iterates over a copy, so a listener that removes itself from within end does not disturb
        // the loop.
        LinkedList clone = (LinkedList)linkCollectorListeners.clone();
        ListIterator lstItr = clone.listIterator();
        while (lstItr.hasNext()) ((ILinkCollectorListener)lstItr.next()).end();
      }
    }
}
