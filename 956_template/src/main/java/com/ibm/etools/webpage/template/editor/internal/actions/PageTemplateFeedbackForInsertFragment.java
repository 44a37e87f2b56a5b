/*
 * Supplies drop feedback for inserting a page fragment, following the Get-node checks of
 * InsertFragmentAction. On a JSP design page whose view model is a Tiles instance, a drop into a
 * Get node yields an empty range at the start of the active document node. In a Tiles template, a
 * selected Get element becomes the drop target itself. Every other case falls back to the parent
 * class.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class PageTemplateFeedbackForInsertFragment extends PageTemplateFeedbackForInsert {

  public DropTargetObject getDropTargetObject(DropTargetEvent event, IEditorPart targetEditor, EditPartViewer viewer){
    //same checks as InsertFragmentAction, supporting base tiles model
    HTMLEditDomain target = (HTMLEditDomain) targetEditor;
    String modelLocation = ModelManagerUtil.getBaseLocation(target.getActiveModel()); // display
                                                                                      // model
    ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
    // page type 0: design page
    if ("jsp".equals(FileTypeHandler.getFileType(modelLocation)) && target.getActivePageType() == 0 && tilesUtil.TILES_TYPE_INSTANCE().equals(tilesUtil.getTilesType(target.getDesignPart().getActiveViewModel()))) { //$NON-NLS-1$
      // base model must be tiles template
      String tilesType = tilesUtil.getTilesType(target.getActiveModel());
      // check if drop target is Get node
      HTMLGraphicalViewer actualViewer = (HTMLGraphicalViewer) viewer;

      // Skips design-time ancestors and stops at the first real one, which is tested for being a
      // Get node after the loop.
      EditPart part = actualViewer.getActiveDocumentEditPart();
      EditPart parent = part.getParent();
      while (parent != null) {
        if (PartAnalyzer.isDesignTimePart(parent)) {
          parent = parent.getParent();
        } else
          break;
      }
      if (parent != null && tilesUtil.TILES_NODE_TYPE_GET().equals(tilesUtil.getTilesNodeType((Element) ((NodeEditPart) parent).getNode()))) {
        // The active document part's node is used as a DocumentRange; start and end at offset 0
        // give an empty range at its start.
        Node doc = ((NodeEditPart) part).getNode();
        Range range = ((DocumentRange) doc).createRange();
        range.setStart(doc, 0);
        range.setEnd(doc, 0);
        return new DropTargetObject(range);
      } else if (tilesUtil.TILES_TYPE_TEMPLATE().equals(tilesType)) {
        Node selection = null;
        //get selection from editor mediator, since we assume that EditPart model selection wasn't updated yet(it occurs only in onSelectionChanged, which may be called later)
        Range selectionRange = target.getSelectionMediator().getRange();
        if (selectionRange != null) {
          selection = selectionRange.getStartContainer();
        }
        if (selection != null && selection.getNodeType() == Node.ELEMENT_NODE && tilesUtil.TILES_NODE_TYPE_GET().equals(tilesUtil.getTilesNodeType((Element) selection))) {
          // The Get element itself is passed as the target instead of a range.
          return new DropTargetObject(selection);
        }
      }
    }
    // Any case not handled above uses the parent's enablement test and its range-less target.
    return super.getDropTargetObject(event, targetEditor, viewer);
    
  }
}
