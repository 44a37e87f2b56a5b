/*
 * Adds page-template handling to the editor's save-as flow, with a shared SaveConfiguration of
 * named flags linking the steps. configureDefaultSave either forces a template save-as and
 * registers this object as the save-as prompt, or asks the user to confirm saving a page that has
 * no content areas. promptSaveAsTarget shows the template dialog, picks a default target file and
 * records the user's choices as flags. prepare and prepareAfterLinkFixup read those flags to
 * change the model before and after link fixup.
 */
package com.ibm.etools.webpage.template.editor.internal;

import com.ibm.etools.webedit.common.page.SaveAsPreparation;
import com.ibm.etools.webedit.common.page.SaveAsPrompt;
import com.ibm.etools.webedit.common.page.SaveCanceledException;
import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.editor.actions.template.SaveAsTemplateDialog;
import com.ibm.etools.webedit.template.IPageTemplateSaveConfig;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.editor.ResourceHandler;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * SaveAsPreparation implementation for PageTemplate.
 */
public class PageTemplateSaveAsPreparation implements SaveAsPreparation,
		IPageTemplateSaveConfig, SaveAsPrompt {
	
	public static String LABEL_TITLE = ResourceHandler._UI_Save_Page_Template_1; 
	private static String LABEL_SAVEINFO = ResourceHandler._UI_has_no_Content_Areas_which_is_later_filled_in_by_2; 
	

	/**
	 * @see SavePreparation
	 */
	public boolean prepare(IFile currentFile,
			IFile targetFile,
			IStructuredModel model,
			SaveConfiguration config) {
		// Both flags are required; insertContentAreaIntoHead is set only by promptSaveAsTarget, so
		// in any other case the model is left unchanged and the save continues.
		if (config.is("saveAsPageTemplate") && //$NON-NLS-1$
			config.is("insertContentAreaIntoHead")) { //$NON-NLS-1$
			return TemplateModifier.addContentAreaIntoHead(model);
		}
		return true;
	}
	
	/**
	 * @see SavePreparation
	 */
	public boolean prepareAfterLinkFixup(IFile currentFile,
			IFile targetFile,
			IStructuredModel model,
			SaveConfiguration config) {
		if (config.is("saveAsPageTemplate") && //$NON-NLS-1$
			config.is("convertLinksToDocRootRelative")) { //$NON-NLS-1$
			// The target file's location is passed so that doc-root-relative links are worked out
			// for where the page will be saved.
			return TemplateModifier.convertLinkToDocRoot(model, targetFile.getLocation());
		}
		return true;
	}

	/**
	 * @see SaveAsPreparation
	 */
	public void configureDefaultSave(IStructuredModel model,
			SaveConfiguration config) throws SaveCanceledException {
		// Refusing the confirmation throws SaveCanceledException, which cancels the save; the
		// confirmation is skipped while the editor is closing.
		if (TemplateUtil.needToSaveAsTemplate(model)) {
			config.set("saveAs"); //$NON-NLS-1$
			config.set("saveAsPageTemplate"); //$NON-NLS-1$
			config.set("saveAsPrompt", this); //$NON-NLS-1$
		} else if (!config.is("onClosing") && TemplateUtil.needTemplateSaveConfirmation(model)) { //$NON-NLS-1$
            // Only the last segment of the model's base location, the file name, goes into the
            // message.
            IPath path = new Path(ModelManagerUtil.getBaseLocation(model));
            String saveInfo = NLS.bind(LABEL_SAVEINFO, path.lastSegment());
            boolean ok = MessageDialog.openConfirm((Shell) config.get("dialogParentShell"), LABEL_TITLE, saveInfo); //$NON-NLS-1$
            if (!ok) {
            	throw new SaveCanceledException();
            }
  		}
	}

	public IPath promptSaveAsTarget(SaveConfiguration config,
			IPath orgLocation, IFile defTargetInput, Shell shell) {

		SaveAsTemplateDialog tdlg = new SaveAsTemplateDialog(shell);
		
		String fileExt = TemplateUtil.getFileExtForSaveAsTemplate(orgLocation);
		tdlg.setFileExtension(fileExt);
		
		String fName = orgLocation.lastSegment();
		// The extension after the last dot is swapped for the template one, so "page.html" becomes
		// "page." plus fileExt; a name without a dot is kept as it is.
		int dotPos = fName.lastIndexOf("."); //$NON-NLS-1$
		if (dotPos >= 0) {
			fName = fName.substring(0, dotPos + 1) + fileExt;
		}
		IVirtualComponent component = WebComponent.getComponent(WebComponent.getFileForLocation(orgLocation));
		if (defTargetInput != null) {
			// The default target stays in the original folder but uses the renamed file.
			defTargetInput = defTargetInput.getParent().getFile(new Path(fName));
		}
		
		if (component != null){
			WebComponent webComp = null;
			try{
				webComp = new WebComponent(orgLocation);
				IContainer theme = webComp.getCSSFolder();
				
				if (theme == null){
					webComp.getRootPublishableFolder();
				}
				// When the web component has an existing CSS folder, the default target moves into
				// it; the finally block disposes the WebComponent even if a lookup throws.
				if(theme != null && theme.exists()){
					defTargetInput = theme.getFile(new Path(fName));
				}
			}finally{
				//Dispose component...
				if (webComp != null){
					webComp.dispose();
				}
			}
		}
		tdlg.setOriginalFile(defTargetInput);

		// Returning null on cancel means no target was chosen.
		if (tdlg.open() == Window.CANCEL) {
			return null;
		}
		
		IPath path = tdlg.getResult();
		
		//Store values in preparation for use later in the save as process...
		if (config.is("saveAsPageTemplate")) { //$NON-NLS-1$
			if (tdlg.needToInsertContent()) {
				config.set("insertContentAreaIntoHead"); //$NON-NLS-1$
			}
			if (tdlg.convertLinksToDocRootRelative()) {
				config.set("convertLinksToDocRootRelative"); //$NON-NLS-1$
			}
		}
		return path;
	}
	
}
