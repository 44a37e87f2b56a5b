/*
 * Merges page-template content into the selected pages so they stop following their template.
 * selectionChanged stores the selection in fSelection, and run reads it later, so run depends on
 * selectionChanged having been called first. The action is enabled when a provider command exists
 * or when validateSelected accepts every element. run hands off to a provider command if one
 * exists; otherwise it uses canMerge to require at least one templated file, asks for
 * confirmation, and runs merge under a busy cursor. merge opens each model for edit, builds a
 * plain or Tiles detach command, lets the override registry wrap it, executes it, and saves the
 * model when this code holds the only edit reference.
 */
package com.ibm.etools.webpage.template.internal.actions.navigator;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.proxy.HTMLEditDomainCommandProxy;
import com.ibm.etools.webedit.extension.override.DefaultCommandExtensionContext;
import com.ibm.etools.webedit.internal.extension.OverrideActionRegistry;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.commands.DetachTemplateCommand;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webpage.template.tiles.commands.TilesDetachTemplateCommand;
import com.ibm.etools.webpage.template.util.TemplateFacetUtil;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.sse.core.internal.encoding.EncodingRule;
import org.eclipse.wst.sse.core.internal.exceptions.CharConversionErrorWithDetail;
import org.eclipse.wst.sse.core.internal.exceptions.MalformedOutputExceptionWithDetail;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class MergeTemplateFromNavigatorActionDelegate implements IActionDelegate {

	/**
	 * Set only when selectionChanged receives a structured selection, and read by run. Before any
	 * selection event it is still null.
	 */
	IStructuredSelection fSelection = null;
	
	/**
	 * Static, so it is resolved from the registry once, when the class loads. canMerge and merge
	 * use it to test whether a model is a Tiles instance.
	 */
	public static ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		boolean bEnable = false;
		if (selection instanceof IStructuredSelection) {
			fSelection = (IStructuredSelection) selection;
			// If a provider command exists, the action is enabled without checking any files.
			Command execCmdFromProviders = SelectRegionsUtil.getCommandFromProvider(fSelection, "pagetemplate.mergetemplate");
			if (execCmdFromProviders != null) {
				bEnable = true;
			} else {
				bEnable = validateSelected(fSelection);
			}
		}
		((Action) action).setEnabled(bEnable);
	}

	/**
	 * Returns false at the first element that is not an IFile, the first portlet-project file with
	 * no html tag, or the first file with no known file type. An empty selection returns true
	 * because the loop never runs.
	 */
	private boolean validateSelected(ISelection selection) {
		if (!(selection instanceof IStructuredSelection))
			return false;

		fSelection = (IStructuredSelection) selection;
		// Every selected element must be a supported file
		for (Iterator it = fSelection.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (!(obj instanceof IFile))
				return false;
			IFile file = (IFile) obj;
			if (TemplateFacetUtil.isInPortletProject(file.getProject()) && !TemplateFacetUtil.hasHtmlTagInFile(file)) {
				return false;
			}
			if (FileTypeHandler.getFileType(file) == null)
				return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		Command command = SelectRegionsUtil.getCommandFromProvider(fSelection, "pagetemplate.applytemplate");
		if (command != null) {
			SelectRegionsUtil.executeCommandOnFirstModelAndSave(command, fSelection);
			return;
		}
		// The cast assumes every element is an IFile, which validateSelected checked when no
		// provider command was found.
		final IFile[] selectedFiles = (IFile[]) fSelection.toList().toArray(new IFile[fSelection.size()]);
		if (!canMerge(selectedFiles)) {
			// One file gets a message with its name; several files get a message with the count,
			// for example 3.
			if (selectedFiles.length == 1) {
				String msg = NLS.bind(ResourceHandler._UI__0__does_not_have_a_page_template__1, selectedFiles[0].getName());
				MessageDialog.openError(Display.getCurrent().getActiveShell(), ResourceHandler._UI_Merge_Template_into_Page_1, msg);
			} else {
				Integer fileCount = new Integer(selectedFiles.length);
				String multiMsg = NLS.bind(ResourceHandler._UI_These__0__files_do_not_have_page_templates__2, fileCount);
				MessageDialog.openError(Display.getCurrent().getActiveShell(), ResourceHandler._UI_Merge_Template_into_Page_1, multiMsg);
			}
			return;
		}
		boolean accepted = MessageDialog.openConfirm(Display.getCurrent().getActiveShell(), ResourceHandler._UI_Merge_Template_into_Page_1, ResourceHandler._UI_The_contents_of_the_page_template_will_be_merged_into_this_page___nThis_page_will_no_longer_be_updated_when_the_page_template_is_changed__4);
		if (accepted) {
            // A one-element array lets the anonymous Runnable hand its result back, because
            // captured locals must be final.
            final boolean[] ret = new boolean[1]; 
			BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
				public void run() {
					ret[0] = merge(selectedFiles);
				}
			});
			// When merge returns false, no success message is shown and run shows no error either.
			if (!ret[0]) return;
			MessageDialog.openInformation(Display.getCurrent().getActiveShell(), ResourceHandler._UI_Merge_Template_into_Page_1, ResourceHandler._UI_Merging_succeded__6);
		}
	}

	/**
	 * Check if any of the provided files is a page template instance
	 * 
	 * @param files
	 * @return
	 */
	private boolean canMerge(IFile[] files) {
		// One qualifying file is enough: if 1 of 3 files is templated, canMerge returns true.
		// getModelForEdit returns null for files whose model is not HTML-family, and those files
		// are skipped. Every model that is opened is released after the check.
		int templateAppliedFiles = 0;
		for (int i=0; i<files.length; i++) {
			IDOMModel model = getModelForEdit(files[i]);
			if (model!=null) {
				TemplateModelSession session = new TemplateModelSession();
				TemplateModel tplModel = session.getTemplateModel(model);
				if (TemplateModelUtil.canRebuild(tplModel)) {
					templateAppliedFiles++;
				} else if (tilesUtil.getTilesType(model).equals(tilesUtil.TILES_TYPE_INSTANCE())) {
					templateAppliedFiles++;
				}
				model.releaseFromEdit();
			}
		}
		
		if (templateAppliedFiles == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Merge the provided files.
	 * 
	 * @param files
	 * @return false if an error occurred and we could not complete the process
	 */
	private boolean merge(IFile[] files) {
		boolean ret = true;
		for (int i=0; i<files.length; i++) {
			// A null or read-only file ends the whole loop with false. Files handled earlier in
			// the loop keep their merged and saved state.
			if (files[i]==null || files[i].isReadOnly()) {
				return false;
			}
			IDOMModel model = getModelForEdit(files[i]);
			try {
				Object detachCommand = null;
				// The plain page-template check comes first; the Tiles instance test runs only
				// when it fails.
				if(TemplateTypeUtil.isInstance(model)) {
					detachCommand = new DetachTemplateCommand();
				} else if (tilesUtil.getTilesType(model).equals(tilesUtil.TILES_TYPE_INSTANCE())) {
					detachCommand = new TilesDetachTemplateCommand(ResourceHandler._UI_Merge_Template_From_Navigator_Action_Delegate_0);
				}

				// Files that are neither kind are skipped without counting as a failure.
				if(detachCommand == null) {
					continue;
				}

				HTMLEditDomainCommandProxy commandTarget = new HTMLEditDomainCommandProxy(model);
				// The extension context lets registered overrides replace the detach command under
				// the id pagetemplate.detachtemplate. The command they return is given the same
				// target.
				DefaultCommandExtensionContext defaultCommandExtensionContext = new  DefaultCommandExtensionContext(commandTarget,(HTMLCommand)detachCommand,"pagetemplate.detachtemplate");
				HTMLCommand command = OverrideActionRegistry.generateExtendedCommand((HTMLCommand) detachCommand, defaultCommandExtensionContext,"pagetemplate.detachtemplate");
				command.setCommandTarget(commandTarget);
				if (command.canExecute()) {
					try {
						command.execute();
					} catch (Exception e) {
						Logger.log(e);
						// Once ret is false it stays false. Later files in the loop are still
						// detached but not saved by this method, and merge returns false.
						ret = false;
					}
					if (ret) {
						// A count of 1 means only this method holds the model. If an editor also
						// has it open, the change stays in the shared model.
						if (model.getReferenceCountForEdit()==1) {
							saveModel(files[i], model); // If we have the last reference we must save the model
						}
					}
				} else {
					// A command that cannot execute stops the remaining files from being
					// processed.
					return false;
				}
			} finally {
				// Runs on every path, including continue and the early return, so each edit
				// reference taken above is released.
				if (model!=null){
					model.releaseFromEdit();
					model = null;
				}
			}
		}
		return ret;
	}

	/**
	 * Save the model to the given file.
	 */
	public boolean saveModel(IFile file, IDOMModel model) {
		// The fallbacks are nested. An unsupported encoding triggers a retry with FORCE_DEFAULT. A
		// character conversion error triggers a retry that ignores conversion errors.
		// CoreException and IOException are logged, and the method returns true.
		try {
			try {
				try {
					try {
						model.save(file);
					} catch (UnsupportedEncodingException e) {
						// force default 
						model.save(file, EncodingRule.FORCE_DEFAULT);
					}
				} catch (MalformedOutputExceptionWithDetail e) {
				} catch (CharConversionErrorWithDetail e) {
					model.save(file, EncodingRule.IGNORE_CONVERSION_ERROR);
				}
			} catch (CoreException coreException) {
				Logger.log(coreException);
			}
		} catch (IOException ioException) {
			Logger.log(ioException);
		}
		return true;
	}
	
	private IDOMModel getModelForEdit(IFile file) {
		// Returns a model only for HTML-family content. Otherwise it releases the edit reference
		// it just took, so callers only need to release a non-null result.
		ModelManagerUtil mmu = new ModelManagerUtil(null, null);
		IStructuredModel structuredModel = mmu.getModelForEdit(file);
		if (!ModelManagerUtil.isHTMLFamily(structuredModel)) {
			if (structuredModel!=null) {
				structuredModel.releaseFromEdit();
			}
			return null;
		}

		return (IDOMModel) structuredModel;
	}

}
