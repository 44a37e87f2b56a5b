/*
 * Computes where a dropped page template lands: a collapsed DOM range at the start of the first
 * element found under the viewer's root edit part, or else at the start of the body element. Drops
 * are refused for editors that are not an HTMLEditDomain. They are also refused for fragment
 * documents whose query does not accept editing as complete.
 */
package com.ibm.etools.webedit.editor.actions.template;

import com.ibm.etools.webedit.common.commands.utils.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.FragmentQuery;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;
import com.ibm.sed.model.xml.XMLModel;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class PageTemplateFeedback implements Feedback {

	/**
	 * @see com.ibm.etools.webedit.palette.Feedback#getActivationFreedback()
	 */
	public int getActivationFreedback() {
		// Neither activation feedback nor a disabled message is given.
		return 0;
	}

	/**
	 * @see com.ibm.etools.webedit.palette.Feedback#getDisabledMessage()
	 */
	public String getDisabledMessage() {
		return null;
	}

	/**
	 * @see com.ibm.etools.webedit.palette.Feedback#getDropTargetObject(org.eclipse.swt.dnd.DropTargetEvent, com.ibm.sed.edit.extension.IExtendedSimpleEditor, org.eclipse.gef.EditPartViewer)
	 */
	public DropTargetObject getDropTargetObject(DropTargetEvent event, IExtendedSimpleEditor simpleEditor, EditPartViewer editPartViewer) {

		if (simpleEditor instanceof HTMLEditDomain) {
			HTMLEditDomain domain = (HTMLEditDomain)simpleEditor;
			XMLModel model = domain.getActiveModel();
			// The query is cast to FragmentQuery and later to DocumentQuery, so any non-null query
			// must implement both.
			EditModelQuery query = EditQueryUtil.getEditQuery(model.getDocument());
			if (query != null && ((FragmentQuery) query).isFragment(model.getDocument())) {
				if (!((FragmentQuery) query).acceptEditingAsComplete())
					return null;
			}

			// The first element model in the edit part tree is preferred; the body element is
			// tried only when that walk finds none or no range is created.
			Element el = findTopElement(editPartViewer.getRootEditPart());
			if (el != null) {
				Range range = getRange(el);
				if (range != null)
					return new DropTargetObject(range);
			}

			if (model != null && query != null) {
				Element body = (Element) ((DocumentQuery) query).getBodyElement(model.getDocument(), false);
				if (body != null) {
					Range range = getRange(body);
					if (range != null)
						return new DropTargetObject(range);
				}
			} 
		}

		return null;
	}

  /**
   * Returns the first element model found in a depth-first walk of the edit part tree.
   */
  static Element findTopElement(EditPart editPart) {
    // Pre-order depth-first walk: a part whose model is an Element is returned before its children
    // are examined, and children are visited in list order.
    if(editPart.getModel() instanceof Element) {
	  return (Element)editPart.getModel();
    }
    List children = editPart.getChildren();
    // A null child list ends the search on this branch only; the caller goes on with the next
    // sibling.
    if(children == null) return null;
    
    for(int i=0;i<children.size();i++) {
      Object o = children.get(i);
      if (o instanceof EditPart) {
        Element el = findTopElement((EditPart)o);
        if(el!=null) return el;
      }
    }
    return null;
  }  
  
	private Range getRange(Node node) { 
		// A Document node is used as it is; any other node supplies its owner document, which must
		// implement DocumentRange.
		Document document = (Document) ((node.getNodeType() == Node.DOCUMENT_NODE) ? node : node.getOwnerDocument());
		Range range = ((DocumentRange) document).createRange();
		if (range != null) {
			// Starting at offset 0 inside the node and collapsing to the start yields an insertion
			// point before the node's first child, e.g. just inside the opening tag of body.
			range.setStart(node, 0);
			range.collapse(true);
		}
		return range;
	}
}
