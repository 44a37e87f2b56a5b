/*
 * Creates page-template editor actions and drag-and-drop feedback objects on request by string id.
 * getAction looks up a class name for the id in a static table and instantiates it by reflection.
 * Actions that implement IExtendedEditorAction are then given the active editor, adapted by
 * computeExtendedEditor. getFeedback maps the same three ids to their feedback classes.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.FeedbackContributor;
import com.ibm.etools.webpage.template.actions.TplActionConstants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;

public class PageTemplateActionContributor implements ActionContributor, TplActionConstants, FeedbackContributor {

  /**
   * Maps each of the three action ids to a fully qualified action class name; it is filled once in
   * the static block and not changed afterwards.
   */
  static private Map mapIDtoClass;
  
  static {
    mapIDtoClass = new HashMap(4);
    mapIDtoClass.put("pagetemplate.applyorreplacetemplate", "com.ibm.etools.webpage.template.editor.internal.actions.ApplyOrReplaceTemplateAction"); //$NON-NLS-1$ //$NON-NLS-2$
    mapIDtoClass.put("pagetemplate.insertcontentarea"     , "com.ibm.etools.webpage.template.editor.internal.actions.InsertContentAreaAction"  ); //$NON-NLS-1$ //$NON-NLS-2$
    mapIDtoClass.put("pagetemplate.insertfragment"        , "com.ibm.etools.webpage.template.editor.internal.actions.InsertFragmentAction"     ); //$NON-NLS-1$ //$NON-NLS-2$
  }
  
  
  /**
   * @see ActionContributor#getAction(String)
   */
  public IAction getAction(String actionId) {
    Class clazz;
    IAction action = null;
    // A null or unmapped id yields null.
    if (mapIDtoClass != null && actionId != null) {
      try {
        String name= (String) mapIDtoClass.get(actionId);
        if (name != null) {
          clazz = Class.forName(name);
          if (clazz != null) {
            // newInstance needs a public no-argument constructor, as InsertFragmentAction has;
            // reflection failures are printed and give null.
            action = (IAction) clazz.newInstance();
            if (action != null && action instanceof IExtendedEditorAction){
	            // The active HTML edit domain is used only if it is also an IEditorPart. Otherwise
	            // the action gets no editor, so InsertFragmentAction falls back to getTarget().
	            Object editorPart = ActionUtil.getActiveHTMLEditDomain();
	            if (editorPart instanceof IEditorPart){
	
	                ((IExtendedEditorAction)action).setActiveExtendedEditor(computeExtendedEditor((IEditorPart) editorPart));
			        }
		        }
          }
        }
      } catch (ClassNotFoundException cnfe) {
        System.out.println(cnfe);
        action = null;
      } catch (IllegalAccessException iae) {
        System.out.println(iae);
        action = null;
      } catch (InstantiationException ie) {
        System.out.println(ie);
        action = null;
      }
    }
    return action;
  }

  /**
   * Does nothing; the contributor keeps no editor state.
   */
  public void setEditor(IEditorPart editor) {
  }
  
  /**
   * Ids outside the three known ones return null.
   */
  public Feedback getFeedback(String id) {
    if ("pagetemplate.applyorreplacetemplate".equals(id)) { //$NON-NLS-1$
      return new PageTemplateFeedback();
    }
    else if ("pagetemplate.insertcontentarea".equals(id)) { //$NON-NLS-1$
      return new PageTemplateFeedbackForInsert();
    }
    else if ("pagetemplate.insertfragment".equals(id)) { //$NON-NLS-1$
      return new PageTemplateFeedbackForInsertFragment();
    }
    return null;
  }
  
  /**
   * Returns the editor itself when it already implements IExtendedSimpleEditor, else wraps its
   * ISourceEditingTextTools adapter, else returns null.
   */
  private IExtendedSimpleEditor computeExtendedEditor(IEditorPart editor){
  	IExtendedSimpleEditor simpleEditor = null;
  	if (editor instanceof IExtendedSimpleEditor){
  		simpleEditor = (IExtendedSimpleEditor) editor;

  	}
      if (editor != null && simpleEditor == null){
      	final ISourceEditingTextTools tools = (ISourceEditingTextTools) editor.getAdapter(ISourceEditingTextTools.class);
      	if (tools != null){
          	simpleEditor = new IExtendedSimpleEditor(){
            		public int getCaretPosition(){
            			return tools.getCaretOffset();
            		}
            		public org.eclipse.jface.text.IDocument getDocument(){
            			return tools.getDocument();
            		}
            		public org.eclipse.ui.IEditorPart getEditorPart(){
            			return tools.getEditorPart();
            		}
            		public org.eclipse.swt.graphics.Point getSelectionRange(){
            			ITextSelection selection = tools.getSelection();
            			// The point holds start and end offsets, not offset and length: offset 10
            			// with length 5 gives (10, 15).
            			return new  org.eclipse.swt.graphics.Point(selection.getOffset(), selection.getOffset() + selection.getLength());
            		}
          	};
          
      	}
      }
      return simpleEditor;

  }

}
