/*
 * Editor action that saves the current page as a page template. run acts only when the domain is
 * also a page designer, and it branches on the Tiles type of the domain's model. A Tiles template
 * is saved in place, and a Tiles instance is saved in place after the user confirms. Any other
 * page goes through a Save As configured for page templates, with a confirmation first if it lacks
 * enough content areas. update enables the action only for valid, non-Tiles, non-template pages
 * whose active model is the main model.
 */
package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.commands.PageTemplateCommandUtil;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.PageTemplateSaveAsPreparation;
import com.ibm.etools.webpage.template.editor.internal.TemplateUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

public class SaveAsTemplateAction extends Action implements IExtendedEditorAction {

	 public static String LABEL_TITLE = ResourceHandler._UI_Save_As_Page_Template_1;
	 private static String LABEL_SAVEINFO =
	  ResourceHandler._UI___0____has_no_content_areas__This_page_template_will_have_no_editable_areas__nOk_to_save_as_page_template__1;
	
     private HTMLEditDomain domain;
     /**
      * Resolved once per action instance; update looks it up again from the registry instead of
      * using this field.
      */
     ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();

	/**
	 * Constructor
	 */
	public SaveAsTemplateAction(){
		super(ResourceHandler._UI_Save_As__Page_Template____4);
		setId("pagetemplate.saveas"); //$NON-NLS-1$
	}
	
	public void run(){
		
		// A null domain, or one that is not a page designer, makes the action do nothing.
		if (domain instanceof IPageDesigner) {
			// The result is compared with equals, so getTilesType must return a non-null type.
			String tilesType = tilesUtil.getTilesType(domain.getModel());

			if (tilesType.equals(tilesUtil.TILES_TYPE_TEMPLATE())) {
				((IPageDesigner) domain).doSave(null);
			} else if (tilesType.equals(tilesUtil.TILES_TYPE_INSTANCE())) {
				IPath path = new Path(ModelManagerUtil.getBaseLocation(domain.getModel()));
				// The message shows only the file name, the last segment of the model's base
				// location.
				String saveInfo = NLS.bind(LABEL_SAVEINFO,path.lastSegment());
				boolean ok = MessageDialog.openConfirm(domain.getDialogParent(), LABEL_TITLE, saveInfo);
				if (ok) {
					((IPageDesigner) domain).doSave(null);
				}	
			} else {
				TemplateModelSession session = new TemplateModelSession();
				TemplateModel model = session.getTemplateModel(domain.getModel());
				boolean ok = true;
				// ok stays true when there are enough content areas, so the confirmation dialog
				// appears only for pages without them.
				if (!TemplateUtil.hasEnoughContentAreas(domain.getModel())) {
					IPath path = new Path(model.getLocation());
					String saveInfo = NLS.bind(LABEL_SAVEINFO,path.lastSegment());
					ok = MessageDialog.openConfirm(domain.getDialogParent(), LABEL_TITLE, saveInfo);
				}
				if (ok) {

					// The saveAs and saveAsPageTemplate flags, plus a save-as preparation under
					// saveAsPrompt, make the designer's Save As produce a page template.
					SaveConfiguration config = new SaveConfiguration(domain);
					config.set("saveAs"); //$NON-NLS-1$

					config.set("saveAsPageTemplate"); //$NON-NLS-1$
					config.set("saveAsPrompt", //$NON-NLS-1$
						new PageTemplateSaveAsPreparation());
					((IPageDesigner) domain).doSaveAs(config);
				}		
			}
		}
	}

	public void update(){
		boolean enabled = false;
		if(domain != null){
			String location = ModelManagerUtil.getBaseLocation(domain.getActiveModel());
			String fileType = FileTypeHandler.getFileType(location);
			ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();

			// The checks run in order, and any failure leaves the action disabled. Template files
			// (htpl, jtpl), invalid models and Tiles pages are rejected. The action is enabled
			// only when the active model is the main model.
			if("htpl".equals(fileType) || "jtpl".equals(fileType)) //$NON-NLS-1$ //$NON-NLS-2$
				enabled = false;
			else if(!PageTemplateCommandUtil.isValidModel(domain.getActiveModel()))
			    enabled = false;
			else if(!tilesUtil.TILES_TYPE_NONE().equals(tilesUtil.getTilesType(domain.getModel())))
				enabled = false;
			else if(domain.getActiveModel() == domain.getModel())
				enabled = true;				
		}
		setEnabled(enabled);
	}

	public boolean isVisible()
	{
		return true;
	}	

	public void setActiveExtendedEditor (IExtendedSimpleEditor targetEditor){
		if (targetEditor != null){
			// A null editor leaves the previously stored domain in place.
			domain = (HTMLEditDomain)targetEditor.getEditorPart().getAdapter(HTMLEditDomain.class);
		}
	}
}
