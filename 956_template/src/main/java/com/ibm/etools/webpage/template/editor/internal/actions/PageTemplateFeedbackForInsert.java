/*
 * Supplies palette feedback for inserting a content area: enabled (0) or disabled (2) by the same
 * model and fragment test as PageTemplateFeedback, with a drop target that carries no range when
 * allowed.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webpage.template.commands.PageTemplateCommandUtil;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class PageTemplateFeedbackForInsert implements Feedback {


  public int getActivationFreedback(){
    // 0: enabled, 2: disabled
    return canDoDnD() ? 0 : 2;
  }

  /**
   * Protected so that PageTemplateFeedbackForInsertFragment falls back to this test and this
   * range-less target. No active domain means true.
   */
  protected boolean canDoDnD(){

    HTMLEditDomain htmlDomain = ActionUtil.getActiveHTMLEditDomain();
    if (htmlDomain != null){
      IDOMModel model = htmlDomain.getModel();
      if (model == null || !PageTemplateCommandUtil.isValidModel(model))
        return false;
      EditModelQuery query = EditQueryUtil.getEditQuery(model.getDocument());
      if (query != null && query.isFragment(model.getDocument()) && !query.acceptEditingAsComplete()){
        return false;
      }
    }
    return true;
  }

  public String getDisabledMessage(){
    return null;
  }

  public DropTargetObject getDropTargetObject(DropTargetEvent event, IEditorPart targetEditor, EditPartViewer viewer){
    return canDoDnD() ? new DropTargetObject() : null;
  }
}
