/*
 * Fits the saving of a page template into the editor's save flow through hooks that share one
 * SaveConfiguration. configureDefaultSave decides whether a save must become a save-as of a
 * template and registers this object as the prompt. promptSaveAsTarget then asks for the target
 * and records the user's content-area and link options in the config. prepare and
 * prepareAfterLinkFixup act on those options against the model. In this class the two options are
 * set only by promptSaveAsTarget, so the prepare steps do nothing unless that dialog ran and was
 * confirmed.
 */
package com.ibm.etools.webedit.template;

import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.template.SaveAsTemplateDialog;
import com.ibm.etools.webedit.editor.page.ISaveAsPreparation;
import com.ibm.etools.webedit.editor.page.ISaveAsPrompt;
import com.ibm.etools.webedit.editor.page.SaveCanceledException;
import com.ibm.etools.webedit.editor.page.SaveConfiguration;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.sed.model.StructuredModel;

import java.text.MessageFormat;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class PageTemplateSaveAsPreparation implements ISaveAsPreparation, IPageTemplateSaveConfig, ISaveAsPrompt {
	
	/**
	 * Both labels are looked up once, when the class loads; LABEL_SAVEINFO is used as a
	 * MessageFormat pattern filled with the file name.
	 */
	public static String LABEL_TITLE = ResourceHandler.getString("_UI_Save_Page_Template_1");
	private static String LABEL_SAVEINFO = ResourceHandler.getString("_UI_has_no_Content_Areas_which_is_later_filled_in_by_2");


	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.page.ISaveAsPreparation#prepare(org.eclipse.core.resources.IFile, org.eclipse.core.resources.IFile, com.ibm.sed.model.StructuredModel, com.ibm.etools.webedit.editor.page.SaveConfiguration)
	 */
	public boolean prepare(IFile oldFile, IFile newFile, StructuredModel model, SaveConfiguration config) {
		// Inserts the content area only when the template save and the user's insert option are
		// both set, and passes TemplateModifier's boolean straight back; in every other case it
		// reports success without touching the model.
		if (config.is(SAVE_AS_TEMPLATE) && config.is(INSERT_CONTENT_AREA)) {
			return TemplateModifier.addContentAreaIntoHead(model);
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.page.ISaveAsPreparation#prepareAfterLinkFixup(org.eclipse.core.resources.IFile, org.eclipse.core.resources.IFile, com.ibm.sed.model.StructuredModel, com.ibm.etools.webedit.editor.page.SaveConfiguration)
	 */
	public boolean prepareAfterLinkFixup(IFile oldFile, IFile newFile, StructuredModel model, SaveConfiguration config) {
		// Runs after link fixup and rewrites links against the new file's location; like prepare,
		// it returns true when its options are absent.
		if (config.is(SAVE_AS_TEMPLATE) && config.is(CONVERT_LINKS_TO_DOCROOT)) {
			return TemplateModifier.convertLinkToDocRoot(model, newFile.getLocation());
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.page.ISaveAsPreparation#configureDefaultSave(com.ibm.sed.model.StructuredModel, com.ibm.etools.webedit.editor.page.SaveConfiguration)
	 */
	public void configureDefaultSave(StructuredModel model, SaveConfiguration config) throws SaveCanceledException {
		// A model that must be saved as a template becomes a save-as with this object as the
		// target prompt, and the confirmation branch below is skipped.
		if (TemplateUtil.needToSaveAsTemplate(model)) {
				config.set("saveAs");
				config.set(SAVE_AS_TEMPLATE);
			config.set("saveAsPrompt", this);
		} else if (!config.is("onClosing")) {
			if (TemplateUtil.needTemplateSaveConfirmation(model)) {
				IPath oldPath = new Path(model.getBaseLocation());
				String title = LABEL_TITLE;
				String info = LABEL_SAVEINFO;
				// The last segment of the model's base location, the file name, fills argument 0
				// of the message pattern.
				info = MessageFormat.format(info, new String[]{ oldPath.lastSegment() });
				// Declining throws SaveCanceledException, so the save is ended in the caller
				// rather than signalled by a return value.
				if (!MessageDialog.openConfirm((Shell)config.get("dialogParentShell"), title, info)) {
					throw new SaveCanceledException();
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.page.ISaveAsPrompt#promptSaveAsTarget(com.ibm.etools.webedit.editor.page.SaveConfiguration, org.eclipse.core.runtime.IPath, org.eclipse.core.resources.IFile, org.eclipse.swt.widgets.Shell)
	 */
	public IPath promptSaveAsTarget(SaveConfiguration config, IPath oldPath, IFile suggestedNewFile, Shell shell) {
		SaveAsTemplateDialog dlg = new SaveAsTemplateDialog(shell);
		// The dialog is told the template extension, and the suggested file name below is derived
		// from it.
		String ext = TemplateUtil.getFileExtForSaveAsTemplate(oldPath);

		dlg.setFileExtension(ext);
		String oldFileName = oldPath.lastSegment();
		// Only the last period counts: a.b.html with extension t gives a.b.t, while a name with no
		// period is kept as it is and gets no new extension.
		int period = oldFileName.lastIndexOf(".");
		String newFileName = oldFileName;
		if (period >= 0) { 
			newFileName = oldFileName.substring(0, period + 1) + ext; 
		}
		IProject targetProject = WebProject.getProjectForIPath(oldPath);
		if (suggestedNewFile != null) {
			// The suggestion keeps the caller's folder but takes the new name; if the caller gave
			// none, it stays null unless the CSS folder below applies.
			suggestedNewFile = suggestedNewFile.getParent().getFile(new Path(newFileName));
		}
		if (targetProject != null) {
			WebProject baseProject = new WebProject(targetProject);
			IBaseWebNature nature = baseProject.getWebNatureRuntime();
			if (nature != null) {
				IContainer cssFolder = nature.getCSSFolder();
				// An existing CSS folder from the project's web nature replaces whatever folder
				// was suggested above.
				if (cssFolder != null && cssFolder.exists()) {
					suggestedNewFile = cssFolder.getFile(new Path(newFileName));
				}
			}
		}

		dlg.setOriginalFile(suggestedNewFile);
		int ret = dlg.open();
		// Cancel returns null and leaves the config untouched, so no template options are
		// recorded.
		if (ret == Window.CANCEL) return null;
		IPath newPath = dlg.getResult();
		// The dialog's choices count only for a template save, where they become the options that
		// prepare and prepareAfterLinkFixup read.
		if (config.is(SAVE_AS_TEMPLATE)) {
			if (dlg.needToInsertContent()) {
				config.set(INSERT_CONTENT_AREA);
			}
			if (dlg.convertLinksToDocRootRelative()) {
				config.set(CONVERT_LINKS_TO_DOCROOT);
			}
		}
		return newPath;
	}
}
