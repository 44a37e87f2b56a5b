/*
 * Handles a palette drop on the source pane by turning the text caret offset into a
 * DragOverFeedback, which goes with the palette item to the design pane's DnDHandler. The item is
 * read from the GEF TemplateTransfer singleton and cast to PaletteItemDataImpl. The caret offset
 * is resolved to a page model region, and a text node, another node, the document or no region
 * each choose a target node and position. isSupportedData and run both return true for every
 * input, whether or not anything was dropped.
 */
package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.IDropAction;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class SourcePaneDropAction implements IDropAction {
	public boolean isSupportedData(Object data) {
		return true;
	}

	public boolean run(DropTargetEvent event, IEditorPart targetEditor) {
		TemplateTransfer trans = TemplateTransfer.getInstance();	
		// The transfer's current template must be a PaletteItemDataImpl, or this cast fails.
		PaletteItemDataImpl currentPaletteItemData = (PaletteItemDataImpl)trans.getTemplate();	

		IWorkbenchPart part = targetEditor.getSite().getPart();
		// Only acts when the site's part is a RichPageEditor and the target editor itself is a
		// StructuredTextEditor.
		if(part != null && part instanceof RichPageEditor) {
			RichPageEditor editor = (RichPageEditor)part;
			DnDHandler dropHandler = editor.getDesignPaneController().getDnDHandler();
			
			if (targetEditor instanceof StructuredTextEditor) {
				StructuredTextEditor textEditor = (StructuredTextEditor) targetEditor;
				// The insertion point is the caret offset in the text widget, not the event's
				// pointer position.
				int offset = textEditor.getTextViewer().getTextWidget().getCaretOffset();

				IndexedRegion region = editor.getModelContainer().getPageModel().getIndexedRegion(offset);
				if(region instanceof Text) {
					IDOMText node = (IDOMText)region;
					// Makes the offset relative to the text node: caret 120 in a node starting at
					// 100 gives 20.
					offset -= node.getStartOffset();
					DragOverFeedback feedback = new DragOverFeedback(node, 4, offset);
					dropHandler.handlePaletteDrop(editor.getDesignPaneController(), feedback, currentPaletteItemData);
				} else if(region instanceof Node) {
					IDOMNode node = (IDOMNode)region;
					boolean processed = false;

					// The caret is checked against the start of the node's last structured region;
					// when a text last child ends exactly there, the new node goes at the end of
					// that text, using its length as the offset.
					int offsetStart = node.getLastStructuredDocumentRegion().getStartOffset();
					if(offsetStart == offset) {
						Node previousSibling = node.getLastChild();
						if(previousSibling != null && previousSibling.getNodeType() == Node.TEXT_NODE) {
							// is there a text immediately before the end tag
							IDOMNode previousTextNode = (IDOMNode)previousSibling;
							if(previousTextNode.getEndOffset() == offset) {
								// yes so we will place the new node at the end of this text node 
								DragOverFeedback feedback = new DragOverFeedback(previousTextNode, 4, previousTextNode.getLength());
								dropHandler.handlePaletteDrop(editor.getDesignPaneController(), feedback, currentPaletteItemData);
								processed = true;
							}
						}
					} 
					
					if(!processed) {
						DragOverFeedback feedback;
						// The caret sits just after the start tag when it equals the node start
						// plus the first region's length: a node at 50 with a 6-character start
						// tag matches caret 56.
						if(offset == node.getStartOffset() + node.getFirstStructuredDocumentRegion().getLength()) {
							// we place the node between the start and end tag 
							feedback = new DragOverFeedback(node, 4);
						} else {
							// we place the node before the selected node
							feedback = new DragOverFeedback(node, 1);
						}
						dropHandler.handlePaletteDrop(editor.getDesignPaneController(), feedback, currentPaletteItemData);
					}
				} else if(region instanceof Document) {
					// user is dragging on an empty source page 
					Document document = (Document)region;
					// Position 4 on the document itself.
					DragOverFeedback feedback = new DragOverFeedback(document, 4);
					dropHandler.handlePaletteDrop(editor.getDesignPaneController(), feedback, currentPaletteItemData);
				} else if(region == null) {
					// user is dragging on an empty source page+ rich text editor not yet active 
					DragOverFeedback feedback = new DragOverFeedback((Node)editor.getModel().getDocument(), 4);
					dropHandler.handlePaletteDrop(editor.getDesignPaneController(), feedback, currentPaletteItemData);
				}
			}
		}
		return true;
	}
}
