/*
 * Saves page designer models to workspace files, for plain saves, save-as, and the child models
 * saved along with a top-level page. SaveDispatcher builds a SaveConfiguration and chooses between
 * doSave and doSaveAs, and each runs its work inside a WorkspaceModifyOperation. Both paths end in
 * saveModel, which finds the target IFile, checks for changes on disk, runs the save preparations
 * and link fixup, handles encoding problems through dialogs, and then writes the file. Failure or
 * cancellation is mostly reported by canceling the progress monitor rather than by throwing.
 * Instance flags report the save and close state to the owning container.
 */
package com.ibm.etools.webedit.editor.internal.page;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.utils.UnknownContentTypeDialog;
import com.ibm.etools.webedit.common.page.SaveAsPreparation;
import com.ibm.etools.webedit.common.page.SaveAsPrompt;
import com.ibm.etools.webedit.common.page.SaveCanceledException;
import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.common.page.SavePreparation;
import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.internal.editorinput.EditorInputFactory;
import com.ibm.etools.webedit.linkfixup.LinkFixup;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.template.TemplateUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelper;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelperForSave;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.utils.HeaderModifier;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.UnsupportedCharsetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ResourceMarkerAnnotationModel;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.encoding.EncodingRule;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Performs saves for one PageDesignerModelContainer and uses its shell, models and save
 * preparations. The highlighter marks which view a save prompt refers to while a dialog is open.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class PageDesignerModelDumper {
	static final String PROGRESS_SAVE = ResourceHandler.Save_UI_;
	static final String DLG_TITLE_SAVE = ResourceHandler.Save_Resource_UI_;

	// The button arrays are passed to showDialog, which returns the index of the button pressed.
	// For yncButtons, 0 means Yes, 1 means No and 2 means Cancel.
	static final String[] ocButtons = { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL };
	static final String[] okButtons = { IDialogConstants.OK_LABEL };
	static final String[] yncButtons = { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL };
	static final String[] ynButtons = { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL };
	
	// Set to false only while internalSaveModel writes a file that already exists, so listeners
	// reading isBroadcastContentChanges can tell that the change comes from this save.
	private boolean broadcastContentChanges = true;
	// The file being written by internalSaveModel, or null when no write is in progress.
	private IFile currentSerializingFile;

	// True only while the save error dialog for a CoreException is open.
	private boolean isSaveAsFailed = false;

	// Set by startClose and cleared by doneClose. While true, saves are tagged "onClosing" and
	// child saves ask the user first.
	private boolean onClosing = false;
	// Set by a save-as before its copy operation runs and cleared only by doneSave.
	private boolean onSaving = false;

	private PageDesignerModelContainer container;
	private ISaveTargetHighlighter highlighter;
	private IModelManager mm;
	// Created lazily by getSavePreparations. The list holds SavePreparation objects, and some of
	// them are also SaveAsPreparation.
	private List savePreparations;
	
	// Once the user declines to switch to the detected encoding, the encoding mismatch question is
	// not asked again for the life of this dumper.
	private boolean showEncodingDifferentDialog = true;

	PageDesignerModelDumper(PageDesignerModelContainer container, ISaveTargetHighlighter highlighter){
		this.container = container;
		this.highlighter = highlighter;
	}

	// Looks up the shared model manager on first use and caches it.
	private IModelManager getModelManager() {
		if (mm == null)
			mm = StructuredModelManager.getModelManager();
		return mm;
	}

	// Opens a modal message dialog with the first button as default and returns the index of the
	// button pressed.
	static int showDialog(Shell shell,int type,String title,String message,String[] buttons) {
		MessageDialog d = new MessageDialog(shell,title,null,message,type,buttons,0);
		return d.open();
	}
	
	// Runs the operation in the UI thread (fork false) with a cancel button. Exceptions are only
	// logged, so the result is false only when the monitor ended up canceled.
	static boolean runSaveWithProgressMonitor(Shell shell, IRunnableWithProgress progressOp)
	{
		ProgressMonitorDialog dlg = new ProgressMonitorDialog(shell);
		try {
			dlg.run(false, true, progressOp);
		} catch (InvocationTargetException e) {
			Logger.log(e);
		} catch (InterruptedException e) {
			Logger.log(e);
		}
		return !dlg.getProgressMonitor().isCanceled();
	}
	
	// Returns true whenever the dispatcher's run returns without throwing. The dispatcher's own
	// save result is not read here.
	boolean runDispatchedSave(Object modelId, IStructuredModel model, IProgressMonitor pm){
		try {
			getSaveDispatcher(modelId).run(pm);
			return true;
		} catch (InvocationTargetException e) {
			Logger.log(e);
		} catch (InterruptedException e) {
			Logger.log(e);
		}
		return false;
	}
	
	// Runnable that decides between save and save-as for one model and stores the outcome in
	// result.
	class SaveDispatcher implements IRunnableWithProgress{
		Object modelId;
		IStructuredModel model;
		boolean result;
		SaveConfiguration config;
		/**
		 * Takes the model from the container when the dispatcher is built, not when it runs.
		 */
		public SaveDispatcher(Object modelIdToBeSaved){
			modelId = modelIdToBeSaved;
			model = container.getCorrespondingModel(modelId);
		}
		public SaveDispatcher(Object modelIdToBeSaved, SaveConfiguration config){
			modelId = modelIdToBeSaved;
			model = container.getCorrespondingModel(modelId);			
			this.config = config;
		}
		/**
		 * The configuration is created on the first run and then kept, so later runs reuse it with
		 * its flags updated.
		 */
		public void run(IProgressMonitor pm) {
			result = false;
			if(config == null){
				config = new SaveConfiguration((HTMLEditDomain)container.getPageDesigner());
			}
			// "onClosing" is set or reset on every run, so a reused configuration always matches
			// the current close state.
			if(isOnClosing()){
				config.set("onClosing");
			}else{
				config.reset("onClosing");
			}
			config.set("progressMonitor", pm);
			// Each SaveAsPreparation may adjust the default save through the configuration. A
			// SaveCanceledException from any of them stops the save with result false.
			if(getSavePreparations() != null){
				Iterator it = getSavePreparations().iterator();
				try{
					while(it.hasNext()){
						Object obj = it.next();
						if(obj instanceof SaveAsPreparation){
							((SaveAsPreparation)obj).configureDefaultSave(model,config);
						}
					}
				}catch (SaveCanceledException e) {
					result = false;
					return;					
				}
			}
			
			// A model that has never been saved has no file yet, so it is always routed to
			// save-as.
			if(model.isNew()){
				config.set("saveAs");
			}
			if(config.is("saveAs")){
				result = doSaveAs(modelId, pm, config);
			}else{
				result = doSave(model, pm, config);
			}
		}
		public boolean getSaveResult(){return result;}
	}
	

	// Returns a fresh dispatcher with no preset configuration, so run builds a default one.
	IRunnableWithProgress getSaveDispatcher(Object modelId){
		return new SaveDispatcher(modelId);
	}

	// The one-element array carries the result out of the anonymous operation. It stays false if
	// the operation throws or is interrupted.
	private boolean doSave(final IStructuredModel model, IProgressMonitor progressmonitor, final SaveConfiguration config){
		final boolean[] ret = new boolean[1];
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor){
				ret[0] = internalDoSave(model, monitor, config);
			}
		};
		try {
			op.run(progressmonitor);
		} catch (InvocationTargetException ite) {
			Logger.log(ite);
		} catch (InterruptedException e) {
		}
		return ret[0];
	}

	// Turns the model's file-system base location into a workspace IFile, then lets saveModel do
	// the work. Success means the monitor was not canceled.
	private boolean internalDoSave(IStructuredModel model, IProgressMonitor monitor, SaveConfiguration config){
		if (model == null) return false;
	
		IFile file = null;
		IPath path = new Path(ModelManagerUtil.getBaseLocation(model));
		if (path != null){
			IProject project = ProjectUtil.getProjectForIPath(path);
			// Example: project location /ws/proj and path /ws/proj/WebContent/a.html. The first 2
			// segments are removed, giving /proj/WebContent/a.html under the workspace root. A
			// path outside the project leaves file null, and saveModel then derives the file
			// itself.
			if (project != null && project.getLocation().isPrefixOf(path)) {
				IPath target = project.getFullPath().append(
						path.removeFirstSegments(project.getLocation()
								.segmentCount()));
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				file = workspace.getRoot().getFile(target);
			}
		}
		saveModel(file, null, model, config, monitor);
		return !monitor.isCanceled();
	}

	// Same wrapping as doSave: the save-as runs as one workspace operation, and the result stays
	// false on exception or interruption.
	boolean doSaveAs(final Object modelId, IProgressMonitor progressmonitor, final SaveConfiguration config){
		final boolean[] ret = new boolean[1];
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) {
				ret[0] = internalDoSaveAs(modelId, monitor, config);
			}
		};
		try {
			op.run(progressmonitor);
		} catch (InvocationTargetException ite) {
			Logger.log(ite);
		} catch (InterruptedException e) {
		}
	
		return ret[0];
	}
	
	// Asks for a new target, copies the old document's text into a model for that target, saves
	// it, and then moves every editor that refers to the old model over to the new one. Each early
	// exit cancels the monitor when one is given.
	private boolean internalDoSaveAs(Object oldModelId, IProgressMonitor monitor, SaveConfiguration config){
		if (oldModelId == null) {
			if (monitor != null) monitor.setCanceled(true);
			return false;
		}

		final IStructuredModel oldModel = container.getCorrespondingModel(oldModelId);
		if (oldModel == null)
			return false;
	
		String oldBaseLocation = ModelManagerUtil.getBaseLocation(oldModel);
		// An edit reference count above 1 means another editor may hold the same model. That case
		// is only checked further when it applies.
		int refcnt = oldModel.getReferenceCountForEdit();
		List editors = PageDesignerModelContainer.getPageDesigners();

		{
			int count = 0;
			if (refcnt > 1) {
				Iterator enm = editors.iterator();
				while (enm.hasNext()) {
					IPageDesigner pd = (IPageDesigner) enm.next();
					PageDesignerModelContainer mc = pd.getModelContainer();
					// Counts other containers that use this model as a shared, refactorable child,
					// because a save-as would retarget them as well.
					if (mc == null || mc == container) continue;
	
					if (mc.isSharedChild(oldModelId) && mc.isRefactorable(oldModelId))
						++count;
				}
				if (count > 0) {
					String locate = ResourceUtil.getNameUnderProject(oldBaseLocation);
					if (locate == null)
						locate = oldBaseLocation;

					Object[] args = { locate };
					String msg = MessageFormat.format(ResourceHandler.Is_used_by_multiple_parent_UI_, args);
					// In the OK/Cancel warning, index 1 is Cancel, which stops the save-as.
					if (showDialog(getShell(), MessageDialog.WARNING, PageDesignerModelContainer.DLG_TITLE_WARNING, msg, ocButtons) == 1) {
						if (monitor != null)
							monitor.setCanceled(true);
						return false;
					}
				}
			}
		}
	
		// Highlights the view of the model being saved while the prompt is open. The returned name
		// is passed back later to restore the view.
		String oldFileName = highlighter.highlightView(oldModelId, true,null);
		Shell shell = getShell();
		IPath oldLocationPath = new Path(oldBaseLocation);
		IProject project = ProjectUtil.getProjectForIPath(oldLocationPath);
		boolean isPrefix = project != null ? project.getLocation().isPrefixOf(oldLocationPath) : false;
		// The original workspace file is only known when the old location lies inside a project.
		// Otherwise it is null.
		IFile orgFile = isPrefix ? project.getFile(oldLocationPath.removeFirstSegments(project.getLocation().segmentCount())) : null;
		
		SaveAsPrompt prompt = null;
		// A caller may supply its own prompt through the "saveAsPrompt" configuration key. Without
		// one, DefaultSaveAsPrompt is used.
		Object obj = config.get("saveAsPrompt");
		if(obj instanceof SaveAsPrompt){
			prompt = (SaveAsPrompt)obj;
		}
		if(prompt == null){
			prompt = new DefaultSaveAsPrompt();
		}
		IPath newFilePath = prompt.promptSaveAsTarget(config, oldLocationPath, orgFile, shell);

		if (newFilePath == null) {
			if (monitor != null)
				monitor.setCanceled(true);
			highlighter.highlightView(oldModelId, false, oldFileName);
			return false;
		}
		highlighter.highlightView(oldModelId, false, oldFileName);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		final IFile newFile = workspace.getRoot().getFile(newFilePath);
	
		try {
			// Targets that are not of an HTML-family content type are rejected. The explanatory
			// dialog appears only while its preference is on, and the dialog can turn that
			// preference off.
			if(!ModelTypeUtil.isHTMLFamilyModelHanlderId(newFile)){
				Shell sh = shell;
				if(WebEditPlugin.getDefault().getPreferenceStore().getBoolean("Preferences.showUnknownContentTypeMsg")){
					UnknownContentTypeDialog dialog = new UnknownContentTypeDialog(sh,WebEditPlugin.getDefault().getPreferenceStore(),"Preferences.showUnknownContentTypeMsg");
					dialog.open();
				}
				if (monitor != null)
					monitor.setCanceled(true);
				return false;
			}
		}catch (CoreException e) {
			Logger.log(e);
			if (monitor != null)
				monitor.setCanceled(true);
			return false;
		}
		
		Object newModelId = ModelManagerUtil.calculateModelId(newFile);
		// Choosing the same file again is a plain save. With no monitor, the save runs inside a
		// progress dialog.
		if(newModelId.equals(oldModelId))
		{
			if(monitor != null)
				return doSave(oldModel, monitor,config);
			IRunnableWithProgress progressOp = new IRunnableWithProgress()
			{
				public void run(IProgressMonitor pm)
				{
					doSave(oldModel, pm, config);
				}
			};
			return runSaveWithProgressMonitor(getShell(), progressOp);
		}
	
		if (!newModelId.equals(oldModelId)) {
			String sseId = ModelManagerUtil.calculateSSEModelId(newFile);
			// If another editor already has the target open, the save-as is refused.
			// getExistingModelForEdit adds an edit reference, which releaseFromEdit gives back.
			IDOMModel tmpModel = (IDOMModel) getModelManager().getExistingModelForEdit(sseId);
			if (tmpModel != null) {
				String locate = newFile.getLocation().toString();
				Object[] args = { locate };
				String msg = MessageFormat.format(
						ResourceHandler.The_specified_file_has_bee_UI_, args);
				showDialog(getShell(), MessageDialog.WARNING,
						PageDesignerModelContainer.DLG_TITLE_WARNING, msg,
						okButtons);
				tmpModel.releaseFromEdit();
			
				if (monitor != null)
					monitor.setCanceled(true);
				return false;
			}
		}
	
		// An existing read-only target cannot be overwritten, so the save-as stops with a warning.
		if (newFile.exists() && newFile.isReadOnly()) {
			String locate = newFile.getLocation().toString();
			Object[] args = { locate };
			String msg = MessageFormat.format(ResourceHandler.The_specified_file_can_not_UI_, args);
			showDialog(getShell(), MessageDialog.WARNING, PageDesignerModelContainer.DLG_TITLE_WARNING, msg, okButtons);
			if(monitor != null) monitor.setCanceled(true);
			return false;
		}
	
		// Local operation that builds the model for the new location from the old document's text
		// and saves it. The original file is passed to saveModel as the origin for link fixup.
		class ModelSaveOperation extends WorkspaceModifyOperation {
			private IStructuredModel newModel;
			public IStructuredModel getNewModel()
			{ return newModel; }
		
			public void execute(IProgressMonitor monitor) {
				// Creates a model for the new file's location. A null result cancels the monitor,
				// and the dialog's canceled state then ends the save-as.
				IStructuredModel cloneModel = container.getNewModel(newFile.getLocation().toString(), true);
				if (cloneModel == null) {
					if (monitor != null)
						monitor.setCanceled(true);
					return;
				}
				IStructuredDocument cloneFlatModel = cloneModel.getStructuredDocument();
				IStructuredDocument orgFlatModel = oldModel.getStructuredDocument();
	
				String contents = orgFlatModel.getText();
				cloneFlatModel.setText(this, contents);
	
				newModel = cloneModel != null ? cloneModel : oldModel;
				saveModel(orgFile, newFile, newModel, config, monitor);
			}
		}
	
		// The container is told that models are about to change. The matching modelsChanged call
		// comes after the editors are updated.
		container.modelsAboutToBeChanged();
		onSaving = true;
	
		ModelSaveOperation op = new ModelSaveOperation();
		boolean success = false;
		try {
			ProgressMonitorDialog pmDlg = new ProgressMonitorDialog(shell);
			pmDlg.run(false, true, op);
			// The copy succeeded when the dialog's monitor was not canceled, since saveModel
			// reports failure only by canceling the monitor.
			success = !pmDlg.getProgressMonitor().isCanceled();
		} catch (InterruptedException e) {
			Logger.log(e);
		} catch (InvocationTargetException e) {
			String title = ResourceHandler.Save_As_UI_;
			String msg = ResourceHandler.Error___UI_;
			MessageDialog.openError(shell, title, msg + e.getTargetException().getMessage());
		} finally {
			// When the copy failed or threw, the method returns here and no editor is moved to the
			// new model.
			if (!success)
				return success;
		}
		IStructuredModel newModel = op.getNewModel();
	
	
	
		// Visits every open page designer. Containers other than this one are updated only when
		// they can refactor the old model.
		Iterator enm = editors.iterator();
		while (enm.hasNext()) {
			IPageDesigner pd = (IPageDesigner) enm.next();
			if (pd == null)
				continue;
	
			PageDesignerModelContainer mc = pd.getModelContainer();
			if (mc == null || (mc != container && !mc.isRefactorable(oldModelId)))
				continue;

			// An editor whose top resource was the old file is switched to the new file.
			if(oldModelId.equals(mc.getTopResID())){
				pd.changeTopModel(newFile.getLocation().toString());
			}
			
			mc.documentTitleChanged();
			// Rewrites parents' references from the old location to the new one and updates the
			// container's parent/child links before the managed model is swapped.
			mc.replaceParentsSrc(oldModelId, oldBaseLocation, newModelId, newFile.getLocation().toString());
			mc.updateParentAndChild(oldModelId, newModelId);
			if (oldModelId.equals(mc.getTopResID()) && mc.hasChildModels())
				mc.documentTitleChanged();
	
			// The rest of the loop applies only to containers that manage the old model.
			if (!mc.isManagedModel(oldModelId))
				continue;
	
			mc.unmanageModel(oldModelId, true, false);
			if(!mc.isManagedModel(newModelId)){
				mc.manageModel(newModelId, newFile.getLocation().toString());
			}
			// When the old model was the active resource, the editor is pointed at the new file.
			// The design page is updated only if the Design page is the one showing in the
			// toolbar.
			if (oldModelId.equals(mc.getActiveResID())) {
				if(ResourceUtil.isInsideProject(newFile.getLocation().toString())){
					if(mc.hasChildModels()){
						pd.modelChanged(newModelId, newFile.getLocation().toString());
					}else{
						pd.changeTopModel(newFile.getLocation().toString());
					}
				}
				int index = pd.getPageIndex("Design");
				if (pd.getViewToolbar() != null && index == pd.getViewToolbar().getPageIndex())
					pd.getDesignPage().setActiveResID(newModelId);
			}
		}
	
		container.modelsChanged();
		container.clearChangedModels();
	
		if (!container.isLockingRefresh())
			container.refreshAllViews();
		// The container drops the old model and manages the new one under an editor input for the
		// new file.
		container.unmanageModel(oldModelId, false, false);
		container.manageModel(newModelId, (IDOMModel) newModel, EditorInputFactory.createEditorInput(newFile), true);
	
		// Gives back this method's edit reference to the new model once the container manages it.
		newModel.releaseFromEdit();
	
		return success;
	}

	// Saves one child model. When the dialog was shown, true means saved or skipped and false
	// means Cancel.
	private boolean saveSubModel(Object modelId, IProgressMonitor monitor, boolean cancel)
	{
		IStructuredModel model = container.getCorrespondingModel(modelId);
		
		// The top-level model is never asked about here. The question is asked only during close
		// or while the container handles a save-as.
		if(!modelId.equals(container.getTopResID())){
			if(isOnClosing() || container.isHandlingSaveAs()){
				String oldFileName = highlighter.highlightView(modelId, true, null);
				String name = ModelManagerUtil.getBaseLocation(model);
				name = name.substring(name.lastIndexOf("/") + 1);
				Object[] args = { name };
				String msg = MessageFormat.format(ResourceHandler.has_been_modified__Save_ch_UI_, args);
				int ret = showDialog(getShell(), MessageDialog.QUESTION, DLG_TITLE_SAVE, msg, cancel ? yncButtons : ynButtons);
				highlighter.highlightView(modelId, false, oldFileName);
				// Index 1 is No: the save is skipped and counts as success. Index 2 exists only
				// with yncButtons and is Cancel, which stops the whole sequence.
				if (ret == 1)
					return true;
				if (ret == 2)
					return false;
			}
		}
	
		// With no monitor, the save runs in a progress dialog. Otherwise it runs directly and its
		// own result is returned.
		if (monitor == null) {
			IRunnableWithProgress progressOp = new SaveDispatcher(modelId);
			return runSaveWithProgressMonitor(getShell(), progressOp);
		} else {
			SaveDispatcher progressOp = new SaveDispatcher(modelId);
			progressOp.run(monitor);
			return progressOp.getSaveResult();
		}
	}

	// A pre-check on a copy of the list removes entries that need no save and stops at the first
	// one that does. Example: [top, clean a, dirty b] stops at b. An empty result returns true
	// without starting a workspace operation.
	boolean saveSubModels(final List saveFileNameList, IProgressMonitor progressmonitor, final boolean allowCancel){
		List checkFileNameList = new ArrayList(saveFileNameList);
		while (checkFileNameList.size() > 0) {
			String fileName = (String) checkFileNameList.get(0);
			Object modelId = ModelManagerUtil.calculateModelId(fileName);
			IDOMModel model = container.getCorrespondingModel(modelId);
			if (model == null) {
				checkFileNameList.remove(fileName);
			} else if (modelId.equals(container.getTopResID())) {
				checkFileNameList.remove(fileName);
			} else if ((!isOnClosing() && model.isDirty()) || container.isSaveOnCloseNeeded(modelId, model, !allowCancel)) {
				break;
			} else {
				checkFileNameList.remove(fileName);
			}
		}
		if (checkFileNameList.size() <= 0) {
			return true;
		}
		
		final boolean[] ret = new boolean[1];
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) {
				// Works on the caller's list itself, which is emptied as entries are processed.
				ret[0] = internalSaveSubModels(saveFileNameList, monitor, allowCancel);
			}
		};
		try {
			op.run(progressmonitor);
		} catch (InvocationTargetException ite) {
			Logger.log(ite);
		} catch (InterruptedException e) {
		}
		return ret[0];
	}

	// Handles the list from its head. A descendant listed later is saved before its ancestor. When
	// allowCancel is false, models are unmanaged after their save is handled.
	private boolean internalSaveSubModels(final List saveFileNameList, IProgressMonitor monitor, boolean allowCancel) {
		while (saveFileNameList.size() > 0) {
			String fileName = (String) saveFileNameList.get(0);
			Object modelId = ModelManagerUtil.calculateModelId(fileName);
			IDOMModel model = container.getCorrespondingModel(modelId);
			if (model == null) {
				saveFileNameList.remove(fileName);
				continue;
			} else if (modelId.equals(container.getTopResID())) {
				// The top model is never saved here. When cancel is not allowed (closing), it is
				// only unmanaged.
				if(!allowCancel){
					container.unmanageModel(modelId, true,false);
				}
				saveFileNameList.remove(fileName);
				continue;
			}

			// If a descendant of this model is also in the list, it is handled first, and fileName
			// becomes its base location, so the removal at the end targets the descendant rather
			// than the head entry.
			Object childModelId = container.getDescendantModel(saveFileNameList, modelId);
			if (childModelId != null) {
				IDOMModel childModel = container.getCorrespondingModel(childModelId);
				if (childModel != null) {
					model = childModel;
					modelId = childModelId;
					fileName = ModelManagerUtil.getBaseLocation(model);
				}
			}

			if ((!isOnClosing() && model.isDirty()) || container.isSaveOnCloseNeeded(modelId, model, !allowCancel)) {
				boolean saveResult = saveSubModel(modelId, monitor, allowCancel);
				// A failed or canceled child save stops the sequence only when canceling is
				// allowed. Otherwise later models are still processed.
				if (!saveResult && allowCancel) {
					container.refresh(false,false);
					if (monitor != null) {
						monitor.setCanceled(true);
					}
					return false;
				}
			}
			if(!allowCancel){
				Object mid = modelId;
				if(!mid.equals(container.getTopResID())){
					container.unmanageModel(modelId, true, false);
				}
			}
			saveFileNameList.remove(fileName);
		}
		// The result after all entries is whatever the container's refresh returns.
		boolean ret = container.refresh(false,false);
		return ret;
	}
	

	// Writes model to outputFile, or to a file derived from the model's location when outputFile
	// is null. The monitor must not be null. Every failure cancels it instead of throwing.
	private void saveModel(
			IFile orgFile,
			IFile outputFile,
			IStructuredModel model,
			SaveConfiguration config,
			IProgressMonitor monitor) {

		if (monitor.isCanceled())
			return;

		if (model == null) {
			monitor.setCanceled(true);
			return;
		}

		String modelLoc = ModelManagerUtil.getBaseLocation(model);
		if (modelLoc == null || modelLoc.length() == 0) {
			monitor.setCanceled(true);
			return;
		}

		IPath newModelPath = new Path(modelLoc);

		// If the resolver's project is missing or does not contain the path, the base location is
		// read as workspace-relative. Example: root /ws and base /proj/a.html give
		// /ws/proj/a.html, and the project is looked up again from that.
		IProject newModelProject = model.getResolver().getProject();
		if ((newModelProject == null)
				|| (!newModelPath.toString().startsWith(
						newModelProject.getLocation().toString()))) {
			IPath location = ResourcesPlugin.getWorkspace().getRoot().getLocation();
			modelLoc = location.toString().concat(model.getBaseLocation());
			newModelPath = new Path(modelLoc);
			newModelProject = ProjectUtil.getProjectForIPath(newModelPath);
		}

		// Without an original file, the origin of the save is the target itself, so link fixup
		// sees no move.
		IPath orgModelPath = orgFile != null ? orgFile.getLocation()
				: newModelPath;
		IProject orgModelProject = orgFile != null
				&& orgModelPath != null ? ProjectUtil
				.getProjectForIPath(orgModelPath) : newModelProject;

		if (newModelProject == null || newModelPath == null || newModelPath.segmentCount() == 0) {
			String reason = ResourceHandler.Invalid_project_or_path__ERROR_;
			IStatus s = new Status(IStatus.ERROR,WebEditPlugin.getDefault().getBundle().getSymbolicName(),0, reason,null);
			String msg = ResourceHandler.Save_could_not_be_executed_ERROR_;
			ErrorDialog.openError(getShell(), ResourceHandler.Save_problems_UI_, msg,s);
			monitor.setCanceled(true);
			return;
		}

		IFile newFile = outputFile;
		if (newFile == null) {
			newFile = newModelProject.getFile(newModelPath.removeFirstSegments(newModelProject.getLocation().segmentCount()));
			if (newFile == null) {
				monitor.setCanceled(true);
				return;
			}
		}

		if (model != null) {
			// When overwriting the original file after it changed on disk since the model last
			// synced, the user must confirm before the disk version is overwritten.
			if (newFile.equals(orgFile) && newFile.exists()
					&& model.computeModificationStamp(newFile) != model.getSynchronizationStamp()) {
				String title = ResourceHandler.Update_conflict_UI_;
				String msg = ResourceHandler._1The_file_has_been_changed__UI_;
				if (!MessageDialog.openQuestion(getShell(), title, msg)) {
					monitor.setCanceled(true);
					return;
				}
			}
		}

		// Paired with changedModel in the finally block below and in each preparation or link
		// fixup failure path.
		model.aboutToChangeModel();                                    

		// Order matters: save preparations, then link fixup, then preparations that need the fixed
		// links. Any of them returning false ends the save.
		if (!invokeSavePreparator(orgFile, newFile, model, config,monitor))
			return;
	
		if(!linkFixup(model,monitor,orgModelProject,orgModelPath,newModelProject,newModelPath, getShell()))
			return;
		
		if (!invokeSavePreparatorAfterLinkFixup(orgFile, newFile, model, config, monitor))
			return;
	
		boolean success = false;
		// Kept so the dirty state can be restored if the write fails.
		boolean localDirtyState = model.isDirty();
		ModelManagerUtil.updateEncodingMemento(model);
		// Made for the target file before writing and used afterwards to look up that file's
		// annotation model.
		IEditorInput oldInput = EditorInputFactory.createEditorInput(newFile);

		try {
			ModelManagerEncodingHelper.EncodingHolder currentEncoding = null;
			try {
				ModelManagerEncodingHelper.EncodingHolder explicitEncoding = ModelManagerEncodingHelperForSave.getExplicitEncodingForSave(model, newFile);
				// The explicit encoding is the one set for this save. When it disagrees with the
				// detected one, the user may drop it for the detected encoding, or decline and
				// hide this question from then on.
				if (showEncodingDifferentDialog && explicitEncoding != null) {
					currentEncoding = explicitEncoding;
					if (!ModelManagerEncodingHelperForSave.canIgnoreEncodingConflict(model)) {
						ModelManagerEncodingHelper.EncodingHolder detectedEncoding = ModelManagerEncodingHelperForSave.getDetectedEncodingForSave(model, newFile);
						if (!explicitEncoding.equalsJavaEncoding(detectedEncoding)) {
							if (MessageDialog.openQuestion(getShell(), 
									ResourceHandler._UI_Page_Designer_Mode_lDumper_0, 
									NLS.bind(ResourceHandler._UI_Page_Designer_Mode_lDumper_1, detectedEncoding.iana, explicitEncoding.iana))) {
								ModelManagerEncodingHelperForSave.setEncodingForSave(model, newFile, null, monitor);
								currentEncoding = detectedEncoding;
							} else {
								showEncodingDifferentDialog = false;
							}
						}
					}
				}
				try {
					internalSaveModel(model, newFile, null, monitor);
				}
				catch (UnsupportedCharsetException e) {
					ModelManagerEncodingHelper.EncodingHolder defaultEncoding = ModelManagerEncodingHelperForSave.getDefaultEncodingForSave(model, newFile);
					if (currentEncoding == null) {
						currentEncoding = ModelManagerEncodingHelperForSave.getDetectedEncodingForSave(model, newFile);
					}
					boolean done = false;
					if (!defaultEncoding.equals(currentEncoding)) {
						boolean tryDefault = openUnsupportEncodingForSave(currentEncoding.iana, defaultEncoding.iana, ResourceHandler.Save_problems_UI_, getShell());
						if (tryDefault) {
							currentEncoding = defaultEncoding;
							internalSaveModel(model, newFile, EncodingRule.FORCE_DEFAULT, monitor);
							done = true;
						}
					}
					if (!done) {
						throw new OperationCanceledException();
					}
				}
			}
			catch (CharacterCodingException e) {
				if (currentEncoding == null) {
					currentEncoding = ModelManagerEncodingHelperForSave.getDetectedEncodingForSave(model, newFile);
				}
				int pos = ModelManagerEncodingHelperForSave.findCharcterCodingExceptionPosition(model, currentEncoding.java);
				// The warning names the file only when the container has child models, since the
				// file being saved is then not obvious.
				boolean userOk = openUnconvertableCharactersWarningForSave(currentEncoding.iana, pos, container.hasChildModels() ? orgFile : null, getShell());
				if (!userOk) {
					throw new OperationCanceledException();
				}
				internalSaveModel(model, newFile, EncodingRule.IGNORE_CONVERSION_ERROR, monitor);
			}
			// The model is clean and in sync with the written file, and markers are refreshed
			// against the saved text by briefly connecting the annotation model.
			success = true;
			model.setDirtyState(false);
			model.resetSynchronizationStamp(newFile);								
			IDocumentProvider dp = container.getDocumentProvider();
			if (dp != null) {
				ResourceMarkerAnnotationModel rmam = (ResourceMarkerAnnotationModel) dp.getAnnotationModel(oldInput);
				if (rmam != null) {
					rmam.connect(model.getStructuredDocument());
					rmam.updateMarkers(model.getStructuredDocument());
					rmam.disconnect(model.getStructuredDocument());
				}
			}

		} catch (CoreException e) {
			// The flag is true only while the error dialog is open, so code that queries it during
			// the dialog can see the failure.
			isSaveAsFailed = true;
			ErrorDialog.openError(getShell(), ResourceHandler.Save_problems_UI_, ResourceHandler.Save_could_not_be_complete_ERROR_, e.getStatus());
			isSaveAsFailed = false;
			if (monitor != null) monitor.setCanceled(true);
		}catch(UnsupportedCharsetException e){
			IStatus st = new Status(IStatus.ERROR, WebEditPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.Unsupported_encoding___ERROR_ + e.getMessage(), e);
			ErrorDialog.openError(getShell(), ResourceHandler.Save_problems_UI_, ResourceHandler.Save_could_not_be_complete_ERROR_, st);
			if (monitor != null) monitor.setCanceled(true);
		} catch (FileNotFoundException e) {

			if (monitor != null) monitor.setCanceled(true);
			Logger.log(e);
		} catch (IOException e) {

			if (monitor != null) monitor.setCanceled(true);
			Logger.log(e);
		} catch (InvocationTargetException e) {
			if (monitor != null) monitor.setCanceled(true);
			Logger.log(e);
		} catch (InterruptedException e) {
			if (monitor != null) monitor.setCanceled(true);
			Logger.log(e);
		} catch (OperationCanceledException e) {
			if (monitor != null) monitor.setCanceled(true);
			Logger.log("Save Operation Canceled at users request");
		} finally {
			// A failed or canceled save restores the dirty state from before the save.
			// changedModel always closes the earlier aboutToChangeModel.
			if (!success)
				model.setDirtyState(localDirtyState);
			model.changedModel();
		}
		// Runs the template post-save step after every attempt that reached the write, including
		// failed ones. A CoreException from it cancels the monitor.
		try{
			IFile targetFile = newFile != null ? newFile : orgFile;
			TemplateUtil.editorSavePostOperation(targetFile, model, monitor);
		}catch (CoreException e) {
			monitor.setCanceled(true);
		}
		return;
	}
	
	// Calls each preparation in list order. The first to return false cancels the monitor,
	// balances aboutToChangeModel with changedModel, and stops the rest.
	private boolean invokeSavePreparator(IFile orgFile, IFile outputFile, IStructuredModel model, SaveConfiguration config, IProgressMonitor monitor){
		if(getSavePreparations() != null){
			Iterator it = getSavePreparations().iterator();
			while(it.hasNext()){
				SavePreparation prep = (SavePreparation)it.next();
				if(!prep.prepare(orgFile, outputFile, model, config)){
					monitor.setCanceled(true);
					model.changedModel();
					return false;
				}
			}
		}
		return true;
	}
	
	// Same contract as invokeSavePreparator, but calls prepareAfterLinkFixup, once link fixup has
	// run.
	private boolean invokeSavePreparatorAfterLinkFixup(IFile orgFile, IFile outputFile, IStructuredModel model, SaveConfiguration config, IProgressMonitor monitor){
		if(getSavePreparations() != null){
			Iterator it = getSavePreparations().iterator();
			while(it.hasNext()){
				SavePreparation prep = (SavePreparation)it.next();
				if(!prep.prepareAfterLinkFixup(orgFile, outputFile, model, config)){
					monitor.setCanceled(true);
					model.changedModel();
					return false;
				}
			}
		}
		return true;
	}
	
	// Updates links in the model for its move from the original project and path to the new ones.
	// A false result cancels the save and balances aboutToChangeModel.
	private boolean linkFixup(IStructuredModel model, IProgressMonitor monitor,
			IProject orgProject, IPath orgPath, IProject newProject, IPath newPath, Shell shell) {
		boolean ret = false;
		
		LinkFixup linkfixup = new LinkFixup();
	
		String baseHref = HeaderModifier.getHTMLBaseHref(model);
		// A page with a non-empty base href resolves links against it, so link fixup is told to
		// skip the links that depend on it.
		if (baseHref != null && baseHref.length() > 0) {
			linkfixup.setSkipHTMLBaseAwareLink(true);
		}
		IFile realFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(orgPath);
		linkfixup.setSaveFixUp(true);
		ret = linkfixup.performFixup(realFile,model, orgProject, orgPath,
				newProject, newPath, shell, false,
				monitor);

		if (!ret) {
			monitor.setCanceled(true);
			model.changedModel();
			return false;
		}
		return true;
	}

	// Writes the model with the given encoding rule, where null uses the normal rule. Missing
	// parent folders are created for a new file, and the model's new state is cleared if the
	// monitor was not canceled.
	private void internalSaveModel(IStructuredModel model, IFile outputFile, EncodingRule rule, IProgressMonitor monitor) throws CoreException, IOException, UnsupportedCharsetException {
		if(outputFile.exists())
		{
			// Set around the write so listeners can recognise the change as this save and skip it.
			broadcastContentChanges = false;
			currentSerializingFile = outputFile;

			
			ModelManagerEncodingHelperForSave.save(model, outputFile, rule);
			
			currentSerializingFile = null;
			broadcastContentChanges = true;
		}
		else {
			// Of 2000 work units, 1000 go to creating missing parent folders through
			// ContainerGenerator.
			monitor.beginTask(ResourceHandler.FileDocumentProvider_task_saving, 2000);
			ContainerGenerator generator = new ContainerGenerator(outputFile.getParent().getFullPath());
			generator.generateContainer(new SubProgressMonitor(monitor, 1000));
			currentSerializingFile = outputFile;

			ModelManagerEncodingHelperForSave.save(model, outputFile, rule);
			currentSerializingFile = null;
		}
	
		if (!monitor.isCanceled()) {
			model.setNewState(false);
		}
		monitor.done();	
	}

	// Returns true to retry with the default encoding. With no shell, it proceeds without asking.
	// OK, at index 0, is the default button.
	private static boolean openUnsupportEncodingForSave(String foundEncoding, String defaultEncodingToUse, String dialogTitle, Shell topshell) {
		
		if (topshell == null)
			return true;
	
		MessageFormat form = new MessageFormat(ResourceHandler._UI_This_encoding___0___is_not_supported__Continue_the_save_using_the_default___1____1);
		Object[] args = { foundEncoding, defaultEncodingToUse };
		String msg = form.format(args);
		MessageDialog warning = new MessageDialog(topshell, dialogTitle, null, msg, MessageDialog.QUESTION, new String[]{IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL}, 0);
		if (warning.open() == 0) {
			return true;
		}
	
		return false;
	}
	
	// Returns true only if the user presses OK. Cancel, at index 1, is the default button, so
	// pressing Enter does not accept the data loss.
	private static boolean openUnconvertableCharactersWarningForSave(String encoding, int pos, IFile file, Shell shell) {
		
		String title = ResourceHandler._UI_Encoding_warning;
		if (file != null) {
			title = MessageFormat.format(ResourceHandler._UI_Encoding_warning_on_file, file.getName());
		}
		String msg = MessageFormat.format(ResourceHandler._UI_cannot_convert_some_characters, encoding, Integer.toString(pos));
		MessageDialog warning = new MessageDialog(shell, title, null, msg, MessageDialog.QUESTION, new String[]{IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL}, 1);
		if (warning.open() == 0) {
			return true;
		}
	
		return false;
	}

	// Read by the owner to tell whether a resource change comes from this dumper's own write.
	boolean isBroadcastContentChanges()
	{ return broadcastContentChanges; }

	IFile getCurrentSerializingFile()
	{ return currentSerializingFile; }

	boolean isSaveAsFailed()
	{ return isSaveAsFailed; }

	boolean isOnSaving()
	{ return onSaving; }
	// Ends the save-as phase started in internalDoSaveAs, which does not clear onSaving itself.
	void doneSave()
	{ onSaving = false; }
	boolean isOnClosing()
	{ return onClosing; }
	void doneClose()
	{ onClosing = false; }
	// Marks a close in progress so that child saves prompt and dispatched saves are tagged
	// "onClosing".
	void startClose()
	{ onClosing = true; }
	
	// Asks the container for the list on first use and keeps it. A null result means it is asked
	// again next time.
	private List getSavePreparations(){
		if(savePreparations == null){
			savePreparations = container.createSavePreparations();
		}
		return savePreparations;
	}
	private Shell getShell(){
		return container.getShell();
	}
}
