/*
 * Supplies palette drag-and-drop feedback for applying or replacing a page template. canDoDnD
 * rejects invalid models, and fragment documents that cannot be edited as complete;
 * getActivationFreedback turns its answer into 0 or 2. When a drop is allowed, getDropTargetObject
 * places it at a collapsed range at the start of the first element found in the edit-part tree, or
 * failing that, at the start of the body element.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editparts.VisibleNodeEditPart;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webpage.template.commands.PageTemplateCommandUtil;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class PageTemplateFeedback implements Feedback {


  public int getActivationFreedback(){
    // 0: enabled, 2: disabled
    return canDoDnD() ? 0 : 2;
  }

  /**
   * With no active HTML edit domain the answer is true, so drag-and-drop stays enabled.
   */
  private boolean canDoDnD(){

    HTMLEditDomain htmlDomain = ActionUtil.getActiveHTMLEditDomain();
    if (htmlDomain != null){
      IDOMModel model = htmlDomain.getModel();

      // determine not to allow drag&drop if editing Page Fragment(JSP)
      if (model == null || !PageTemplateCommandUtil.isValidModel(model))
        return false;
      EditModelQuery query = EditQueryUtil.getEditQuery(model.getDocument());
      if (query != null){
        // A fragment is blocked only when the query also refuses to edit it as a complete
        // document.
        if (query.isFragment(model.getDocument()) && !query.acceptEditingAsComplete()) {
          return false;
        }
        
      }
    }
    return true;
  }

  public String getDisabledMessage(){
    return null;
  }

  public DropTargetObject getDropTargetObject(DropTargetEvent event, IEditorPart targetEditor, EditPartViewer viewer){
    if (!canDoDnD()) return null;
    if (targetEditor instanceof HTMLEditDomain) {
      IDOMModel model = ((HTMLEditDomain)targetEditor).getActiveModel();
      // Repeats the fragment test against the target editor's active model, not the domain model
      // that canDoDnD checked.
      EditModelQuery query = EditQueryUtil.getEditQuery(model.getDocument());
      if (query != null){
        if (query.isFragment(model.getDocument()) && !query.acceptEditingAsComplete()) {
          return null;
        }
        
      }

      // get top element from editpart hierarchy.
      Element ele = findTopElement(viewer.getRootEditPart());
      if (ele != null ) {
        Range range = getRange(ele);
        if (range != null){
          return new DropTargetObject(range);
        }
      }
      if (model != null && query != null){
        // get body element from model.
        Node body = query.getBodyElement(model.getDocument(), false);
        if (body != null){
          Range range = getRange(body);
          if (range != null){
            return new DropTargetObject(range);
          }
        }
      }
    }

    return null;
  }

  /**
   * A recursive way for getting top element from editpart hierarchy.
   */
  static Element findTopElement(EditPart editPart){
    // Searches depth-first with the current part checked before its children, so the first element
    // met in child order is returned, and null if there is none.
    if (editPart instanceof VisibleNodeEditPart && ((VisibleNodeEditPart)editPart).getNode() instanceof Element)
      return (Element)((VisibleNodeEditPart)editPart).getNode();
    List children = editPart.getChildren();
    if (children == null)
      return null;
    for (int i = 0; i< children.size(); i++){
      Object child = children.get(i);
      if (child instanceof EditPart ) {
        Element ele = findTopElement((EditPart)child);
        if (ele != null){
          return ele;
        }
      }
    }
    return null;
  }

  /**
   * get a range from drop location element.
   */
  private Range getRange(Node node){
    // A document node is accepted directly; any other node supplies its owner document.
    Document doc = (node.getNodeType() != Node.DOCUMENT_NODE) ? node.getOwnerDocument() : (Document)node;
    Range range = ((DocumentRange)doc).createRange();
    if (range != null){
      // Starting at offset 0 and collapsing puts the drop point before the node's first child.
      range.setStart(node, 0);
      range.collapse(true);
    }
    return range;
  }
}
