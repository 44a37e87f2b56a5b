/*
 * Saves the edited page as a page template, but only when the editor's domain is a page designer.
 * run refuses pages that already use a template and shows an information message instead. For
 * pages without enough content areas it asks for confirmation, and only after that calls
 * doSaveAsTemplate. update enables the action only when the page is not of type htpl or jtpl, and
 * its active model is valid and is the domain's own model.
 */
package com.ibm.etools.webedit.editor.actions.template;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.page.IPageDesigner;
import com.ibm.etools.webedit.template.TemplateUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.commands.PageTemplateCommandUtil;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.sed.edit.extension.IExtendedEditorAction;
import com.ibm.sed.edit.extension.IExtendedSimpleEditor;
import com.ibm.sed.model.StructuredModel;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;

public class SaveAsTemplateAction  extends Action	implements IExtendedEditorAction {
	
	/**
	 * Message patterns use {0} for the file name. MessageFormat fills it with the last segment of
	 * the model location, e.g. /proj/WebContent/index.html gives index.html.
	 */
	public static String LABEL_TITLE		= ResourceHandler.getString("_UI_Save_As_Page_Template_1");//$NON-NLS-1$
	private static String LABEL_SAVEINFO 	= ResourceHandler.getString("_UI__{0}___has_no_content_areas._This_page_template_will_have_no_editable_areas._nOk_to_save_as_page_template__1");
	private static String LABEL_ISINSTANCE	= ResourceHandler.getString("_UI_You_cannot_save___{0}___as_a_page_template_because_this_page_already_uses_a_page_template._We_do_not_allow_page_template_nesting._2");
	
	/**
	 * Set by setActiveExtendedEditor; while it is null, run does nothing and update disables the
	 * action.
	 */
	private HTMLEditDomain domain;

	public SaveAsTemplateAction() {
		super(ResourceHandler.getString("_UI_Save_As_&Page_Template..._4")); //$NON-NLS-1$	
		setId("pagetemplate.saveas"); //$NON-NLS-1$
	}
	
	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		if( domain instanceof IPageDesigner){

//			prevent  nesting
			TemplateModel model=new TemplateModelSession().getTemplateModel(domain.getModel());
			// A template node in the page's template model means the page already uses a template,
			// so nesting is blocked and run stops after the message.
			Object tNode 			=TemplateModelUtil.findTemplateNodeOf(model);
			if( tNode!=null){
				IPath path 		= new Path(model.getLocation());
				String msg		= MessageFormat.format(LABEL_ISINSTANCE, new String[] { path.lastSegment() });
				MessageDialog.openInformation(((HTMLCommandTarget)domain).getDialogParent(),LABEL_TITLE, msg);
				return ;
			}			
			
// 			prompt if no contentarea
			if(	!TemplateUtil.hasEnoughContentAreas(domain.getModel())){
				IPath path 		= new Path(model.getLocation());
			    String msg 		= MessageFormat.format(LABEL_SAVEINFO, new String[] { path.lastSegment() });
			    // Declining the confirmation aborts the save; accepting it goes on to save a
			    // template with no editable areas.
			    if( !MessageDialog.openConfirm(((HTMLCommandTarget)domain).getDialogParent(),LABEL_TITLE, msg))
			    	return ;
			}
			((IPageDesigner)domain).doSaveAsTemplate();
		}
	}
	
	public void update() {
		boolean enabled = false;
		if (domain != null) {
			StructuredModel structuredModel = (StructuredModel) ((HTMLCommandTarget)domain).getActiveModel();
			String tplLocation = structuredModel.getBaseLocation();

			String tplType = FileTypeHandler.getFileType(tplLocation);

			// Files of type htpl or jtpl are templates themselves, so the action stays disabled
			// for them.
			if ("htpl".equals(tplType) || "jtpl".equals(tplType)) { //$NON-NLS-1$  //$NON-NLS-2$
				enabled = false;
			} else {
				// With a valid model, the action is enabled only while the active model is the
				// very object the domain holds as its model; e.g. while another model is active it
				// stays disabled.
				if (!PageTemplateCommandUtil.isValidModel(((HTMLCommandTarget)domain).getActiveModel())) {
					enabled = false;
				} else {
					// only enabled when the active model is the domain's own model
					if(((HTMLCommandTarget)domain).getActiveModel() != domain.getModel() )
						enabled = false;
					else
						enabled = true;
				}			  
			} 
		}
		setEnabled(enabled);
	}


	public boolean isVisible() {
		return true; 
	}

	/**
	 * @see com.ibm.sed.edit.extension.IExtendedEditorAction#setActiveExtendedEditor(com.ibm.sed.edit.extension.IExtendedSimpleEditor)
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor editor) {
		if (editor != null) {
			domain = (HTMLEditDomain) ((IAdaptable)editor.getEditorPart()).getAdapter(HTMLEditDomain.class);
		}
	}
}
