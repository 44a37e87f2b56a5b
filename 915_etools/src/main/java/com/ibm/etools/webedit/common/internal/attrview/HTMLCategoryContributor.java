/*
 * Supplies the pages that the attributes view shows for the current selection. getSelectedNode
 * reduces the selection to a single element or document node. getPagesFor then looks up a page
 * descriptor for that node, builds the page and binds it to the editor and folder. A document or
 * root html element gets a common title, and when the owning document is HTML5 a second HTML5 page
 * is appended. If any step fails, the result is an empty array rather than null.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.navigable.AbstractNavigableAttributesView;
import com.ibm.etools.webedit.common.attrview.navigable.ICategoryContributor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewFactory;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewSpecification;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Default/Common category contributor
 */
public class HTMLCategoryContributor implements ICategoryContributor {
	
	/**
	 * @see ICategoryContributor#getPagesFor(AVFolder, AttributesView, AVEditorContextProvider)
	 */
	public AVPage[] getPagesFor(AVFolder folder, AttributesView view, AVEditorContextProvider editor) {
		Node node = getSelectedNode(view, editor);
		// This empty array is returned when there is no node, no descriptor, or the factory yields
		// no page.
		AVPage[] pages = new AVPage[0];
		if ( node != null ) {
			HTMLPageDescriptor pageDesc = HTMLAttributesViewSpecification.findPage(editor, node);
			if ( pageDesc != null ) {
				HTMLPage page = HTMLAttributesViewFactory.createPage(pageDesc);
				if ( page != null ) {
					// The name is compared ignoring case, so both "html" and "HTML" elements
					// match. Any other element is titled with its own node name.
					boolean isDocumentOrHtml = node.getNodeType() == Node.DOCUMENT_NODE || 
							(node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("HTML"));
					page.setName(isDocumentOrHtml ? ResourceHandler._UI_ValueItem_Page : node.getNodeName());
					page.setEditorContext(editor);
					page.setFolder(folder);
					
					pages = new AVPage[] {page};

					// HTML5
					// if HTML5 document, add HTML5 folder.
					if (isDocumentOrHtml) {
						// check HTML5 doctype
						boolean isHTML5Document = false;
						// For an html element, the document is found by walking up the parents. An
						// element whose chain never reaches a document stays marked as not HTML5.
						if(node.getNodeType() != Node.DOCUMENT_NODE) {
							Node parentNode = node.getParentNode();
							while(parentNode != null && parentNode.getNodeType() != Node.DOCUMENT_NODE) {
								parentNode = parentNode.getParentNode();
							}
							if(parentNode != null && HTMLAttributesViewUtil.isHTML5((Document)parentNode)) {
								isHTML5Document = HTMLAttributesViewUtil.isHTML5((Document)parentNode);
							}
						} else {
							isHTML5Document = HTMLAttributesViewUtil.isHTML5((Document)node);
						}
						// end : check HTML5 doctype
						if(isHTML5Document) {
							HTMLPage pageHTML5 = HTMLAttributesViewFactory.createPage(HTMLAttributesViewSpecification.HTML5_PAGE);
							if ( pageHTML5 != null ) {
								pageHTML5.setEditorContext(editor);
								pageHTML5.setFolder(folder);
								
								// The HTML5 page follows the main page. If the factory returns
								// null, only the main page is kept.
								pages = new AVPage[] {page, pageHTML5};
							}
						}
					} 
					// end HTML5
				}
			}
		}
		return pages;
	}
	
	/**
	 * Helper method for get the selected node. 
	 * 
	 * @param view the attributes view
	 * @param editor the editor context
	 * 
	 * @return the selected node from the given editor. If the node is neither an element nor a document, returns its nearest element or document ancestor.
	 */
	protected final Node getSelectedNode(AttributesView view, AVEditorContextProvider editor) {
		AVSelection selection = null;
		// A navigable view's own selection takes precedence over the editor's selection.
		if ( view instanceof AbstractNavigableAttributesView ) {
			selection = ((AbstractNavigableAttributesView) view).getSelection();
		} else {
			selection = editor.getSelection();
		}
		if ( selection != null && selection instanceof NodeSelection ) {
			NodeSelection domselection = (NodeSelection) selection;
			
			NodeList nodeList = domselection.getNodeList();
			if ( nodeList == null ) {
				return null;
			}
			// Only a single-node selection is handled. An empty or multi-node selection yields
			// null, so no page is built.
			if ( nodeList.getLength() == 0 || nodeList.getLength() > 1 ) {
				return null;
			}
			Node node = nodeList.item(0);
			// walk up to the nearest element or document node
			while( node != null && node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.DOCUMENT_NODE ) {
				node = node.getParentNode();
			}
			return node;
		}
		return null;
	}
}
