package com.ibm.etools.jsf.extended.palette.actions;

import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.editparts.ViewerUtil;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.palette.Feedback;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Drop feedback (targeting) for JSF palette elements
 * 
 */
public class JsfExtendedDropFeedback implements Feedback {

	public static final String FORMITEM = "HTML.Standard.FormItem";

	private String id;

	/**
	 * 
	 * @param id identifier of the palette entry
	 */
	public JsfExtendedDropFeedback(String id) {
		this.id = id;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webedit.palette.Feedback#getActivationFreedback()
	 */
	public int getActivationFreedback() {
		return 0;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webedit.palette.Feedback#getDisabledMessage()
	 */
	public String getDisabledMessage() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.palette.Feedback#getDropTargetObject(org.eclipse.swt.dnd.DropTargetEvent,
	 *      org.eclipse.ui.IEditorPart, org.eclipse.gef.EditPartViewer)
	 */
	public DropTargetObject getDropTargetObject(DropTargetEvent event, IEditorPart editorPart, EditPartViewer viewer) {
		// Only the formItem palette entry gets custom targeting; every other id gets a default,
		// empty target.
		if (FORMITEM.equals(id))
			return getDropTargetObjectForFormItem(event, editorPart, viewer);
			
		return new DropTargetObject();
	}

	/**
	 * Computes the drop target for a formItem inside a panelFormBox.
	 */
	protected DropTargetObject getDropTargetObjectForFormItem(DropTargetEvent event, IEditorPart editorPart, EditPartViewer viewer) {
		if (editorPart instanceof IExtendedVisualEditor) {  // if Design
			Range range = ((IExtendedVisualEditor) editorPart).getVisualRange();
			// Only the first edit part mapped to the range's end container is used; an empty list
			// would throw here.
			NodeEditPart container = (NodeEditPart) ViewerUtil.getEditPartsFor(viewer,range.getEndContainer()).get(0);
			// traverse DOM upward to locate formItem or panelFormBox ancestor
			while (container != null && container.getNode().getNodeType() != Node.DOCUMENT_NODE) {
				String targetTaglibUri = getUriForPrefix(container.getNode().getOwnerDocument(), container.getNode().getPrefix());
				String targetTagName = container.getNode().getLocalName();
				if ("http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri) && "formItem".equals(targetTagName))
					break;
				// A panelFormBox ancestor retargets the drop to its first formItem child, or to
				// the box's own start when it holds none.
				if ("http://www.ibm.com/jsf/html_extended".equals(targetTaglibUri) && "panelFormBox".equals(targetTagName)) {
					NodeEditPart item = getFirstFormItem(container); // check if there's formItem in panelFormBox
					if (item == null) {
						// No formItem in the panelFormBox: drop at the start of the panelFormBox
						Range newRange = ((DocumentRange) container.getNode().getOwnerDocument()).createRange();
						// Offset 0 with collapse(true) gives a caret before the first child of the
						// panelFormBox.
						newRange.setStart(container.getNode(), 0);
						newRange.collapse(true);

						return new DropTargetObject(newRange);
					} else  // if item was found, use item for target
						container = item;
					break;
				}

				container = (NodeEditPart) container.getParent();
			}
			// Reached with container on a formItem; a null container or the document node falls
			// through to an empty target.
			if (container != null && container.getNode().getNodeType() != Node.DOCUMENT_NODE) {
				// return cursor for Action
				Range newRange = ((DocumentRange) container.getNode().getOwnerDocument()).createRange();
				// Assumes the formItem has at least one child edit part; with none, get(0) throws.
				NodeEditPart part = (NodeEditPart) container.getChildren().get(0);
				newRange.setStart(part.getNode(), 0);
				newRange.collapse(true);
				DropTargetObject dropTarget = new DropTargetObject(newRange);
				// Target type 1 marks this as a caret position inside the formItem rather than a
				// plain range.
				dropTarget.setTargetType(1);
				return dropTarget;
			}
		} 

		return new DropTargetObject();
	}

	/**
	 * Returns the taglib URI mapped to the prefix, or an empty string if none.
	 */
	protected String getUriForPrefix(Document document, String prefix) {
		// Prefix mapping is looked up per document, so the same prefix can resolve to different
		// URIs in different pages.
		TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(document);
		String uri = uriMapper.getUriForPrefix(prefix);
		// Mapping null to "" lets callers compare URIs with equals without null checks.
		return uri == null ? "" : uri;
	}

	/**
	 * Get the first child node which is formItem from panelFormBox
	 * @param container panelFormBox NodeEditPart
	 * @return NodeEditPart of formItem if formItem exists, return null if formItem does not exist
	 */
	protected NodeEditPart getFirstFormItem(NodeEditPart container) {
		Node containerNode = container.getNode();
		// Search panelFormBox for nested formItem
		for (Node child = containerNode.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				String taglibUri = getUriForPrefix(child.getOwnerDocument(), child.getPrefix());
				String tagName = child.getLocalName();
				if ("http://www.ibm.com/jsf/html_extended".equals(taglibUri) && "formItem".equals(tagName)) {
					// Edit part is resolved from the document's root edit part, since the child
					// node may not be a direct edit-part child of the container.
					return (NodeEditPart) ViewerUtil.getEditPartFor(
							PartAnalyzer.getDocumentEditPart(container), child);
				}
			}
		}
		return null;
	}

}
