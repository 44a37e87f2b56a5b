/*
 * Creates page template editor actions by ID through reflection, and supplies drop feedback for
 * the apply-or-replace action. getAction looks the ID up in a static table of class names and
 * instantiates the class through its no-argument constructor. IExtendedEditorAction instances also
 * get the editor last passed to setEditor, so setEditor must be called first for an action to see
 * an editor.
 */
package com.ibm.etools.webedit.editor.actions.template;

import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.FeedbackContributor;
import com.ibm.sed.edit.extension.IExtendedEditorAction;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public class PageTemplateActionContributor implements ActionContributor, TplActionConstants, FeedbackContributor {

	private IExtendedSimpleEditor simpleEditor;

	/**
	 * Three fixed IDs map to fully qualified class names; an unlisted or null ID makes getAction
	 * return null.
	 */
	private static Map mapIDtoClass = new HashMap(4);
	static {
		mapIDtoClass.put("pagetemplate.applyorreplacetemplate", "com.ibm.etools.webedit.editor.actions.template.ApplyOrReplaceTemplateAction");
		mapIDtoClass.put("pagetemplate.insertcontentarea", "com.ibm.etools.webedit.editor.actions.template.InsertContentAreaAction");
		mapIDtoClass.put("pagetemplate.insertfragment", "com.ibm.etools.webedit.editor.actions.template.InsertFragmentAction");
	}

	public IAction getAction(String actionID) {
		IAction action = null;
		if (mapIDtoClass != null && actionID != null) {
			try {
				String cname = (String) mapIDtoClass.get(actionID);
				if (cname != null) {
					Class classActionClass = Class.forName(cname);
					if (classActionClass != null) {
						// Each call builds a new action instance; nothing is cached.
						action = (IAction) classActionClass.newInstance();
						if (action != null && (action instanceof IExtendedEditorAction))
							((IExtendedEditorAction)action).setActiveExtendedEditor(simpleEditor);
					}
				}
			} catch (ClassNotFoundException e){ 
				// Reflection failures are printed to standard output and turn into a null result
				// instead of propagating.
				System.out.println(e);
				action = null;
			} catch (IllegalAccessException e){ 
				System.out.println(e);
				action = null;
			} catch (InstantiationException e){ 
				System.out.println(e);
				action = null;
			}
		}
		return action;
	}
	public void setEditor(IEditorPart editor) {
		// A null editor, or one of any other type, leaves the previously stored editor in place.
		if (editor != null && editor instanceof IExtendedSimpleEditor) {
			simpleEditor = (IExtendedSimpleEditor) editor;
		}		
	}
	
	/**
	 * @see com.ibm.etools.webedit.palette.FeedbackContributor#getFeedback(java.lang.String)
	 */
	public Feedback getFeedback(String actionID) {
		// Only the apply-or-replace template ID gets feedback; every other ID returns null.
		if ("pagetemplate.applyorreplacetemplate".equals(actionID)) {
			return new PageTemplateFeedback();
		}
		return null;
	}
}
