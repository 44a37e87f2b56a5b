/*
 * Writes page designer models back to workspace files, either as a plain save, as a save-as to a
 * new location, or as a pass over the frames of a frameset. A SaveDispatcher picks the path:
 * registered preparations may adjust its configuration, then doSave or doSaveAs runs, and both
 * finish in saveModel. saveModel fixes links, serializes the model to bytes and writes or creates
 * the file. Several flags are shared with the owning container through accessors: onClosing is set
 * between startClose and doneClose, and onSaving is set by doSaveAs and cleared only by doneSave.
 * While a file is being written, broadcastContentChanges and currentSerializingFile describe that
 * write.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.linkfixup.LinkFixup;
import com.ibm.etools.webedit.template.TemplateUtil;
import com.ibm.etools.webedit.viewer.utils.HeaderModifier;
import com.ibm.sed.exceptions.ResourceInUse;
import com.ibm.sed.exceptions.SEDUnsupportedEncodingException;
import com.ibm.sed.exceptions.SourceEditingMalformedInputException;
import com.ibm.sed.exceptions.SourceEditingMalformedOutputException;
import com.ibm.sed.exceptions.SourceEditingRuntimeException;
import com.ibm.sed.model.EncodingMemento;
import com.ibm.sed.model.EncodingRule;
import com.ibm.sed.model.ModelManager;
import com.ibm.sed.model.ModelManagerPlugin;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;
import com.ibm.sed.util.ProjectResolver;
import com.ibm.sed.util.URIResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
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
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ResourceMarkerAnnotationModel;

public class PageDesignerModelDumper {

	/**
	 * Resource strings are looked up once, when the class loads.
	 */
	static final String PROGRESS_SAVE = ResourceHandler.getString("Save_UI_");
	static final String DLG_TITLE_SAVE = ResourceHandler.getString("Save_Resource_UI_");

	/**
	 * showDialog returns the index of the pressed button, so callers read answers by position;
	 * with yncButtons, 0 is Yes, 1 is No and 2 is Cancel, which is what the switch in
	 * saveFrameModel expects.
	 */
	static final String[] ocButtons = new String[] {IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL};
	static final String[] okButtons = new String[] {IDialogConstants.OK_LABEL};
	static final String[] yncButtons = new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL};
	static final String[] ynButtons = new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL};
	/**
	 * Owning container; it supplies the shell, the page designer, the top model and the set of
	 * managed models that every save path updates.
	 */
	private PageDesignerModelContainer container;
	private ModelManager modelManager;
	/**
	 * Loaded lazily by getSavePreparations. SaveDispatcher uses only the elements that are
	 * ISaveAsPreparation, while saveModel casts every element to ISavePreparation.
	 */
	private List savePreparations;
	/**
	 * False only while saveModel replaces the contents of an existing file; other code reads it
	 * through isBroadcastContentChanges.
	 */
	private boolean broadcastContentChanges = true;
	/**
	 * Holds the file being written only during setContents or create in saveModel, and is null
	 * otherwise.
	 */
	private IFile currentSerializingFile;
	/**
	 * True only while the CoreException error dialog in saveModel is open.
	 */
	private boolean isSaveAsFailed = false;
	/**
	 * Set by startClose and cleared by doneClose; SaveDispatcher copies it into the configuration
	 * as "onClosing", and saveFrames and saveFrameModel change their prompting when it is set.
	 */
	private boolean onClosing = false;
	/**
	 * Set by doSaveAs just before model ids change; only doneSave clears it.
	 */
	private boolean onSaving = false;
	PageDesignerModelDumper(PageDesignerModelContainer container) {
		this.container = container;
	}

	/**
	 * The manager is fetched from the plugin on first use and cached for this dumper.
	 */
	private ModelManager getModelManager() {
		if (modelManager == null)
			modelManager = ModelManagerPlugin.getInstance().getModelManager();
		return modelManager;
	}

	private IPageDesigner getPageDesigner() {
		return container.getPageDesigner();
	}

	static int showDialog(Shell parent, int dialogType, String title, String message, String buttonLabels[]) {
		MessageDialog mdlg = new MessageDialog(parent, title, null, message, dialogType, buttonLabels, 0);
		return mdlg.open();
	}

	/**
	 * Runs the runner in the UI thread (fork false) with a cancel button. Exceptions are only
	 * logged, so the result depends solely on the monitor: a runner reports failure by setting it
	 * canceled, which every early exit of saveModel and doSaveAs does.
	 */
	static boolean runSaveWithProgressMonitor(Shell parent, IRunnableWithProgress runner) {
		ProgressMonitorDialog pdlg = new ProgressMonitorDialog(parent);
		try {
			pdlg.run(false, true, runner);
		} catch (InvocationTargetException e) {
			Logger.log(e);
		} catch (InterruptedException e) {
			Logger.log(e);
		}
		return !pdlg.getProgressMonitor().isCanceled();
	}

	/**
	 * Returns true whenever the dispatcher returns without throwing; the dispatcher's own
	 * getSaveResult is not consulted here.
	 */
	boolean runDispatchedSave(StructuredModel model, IProgressMonitor monitor) {
		try {
			getSaveDispatcher(model).run(monitor);
			return true;
		} catch (InvocationTargetException e) {
			Logger.log(e);
		} catch (InterruptedException e) {
			Logger.log(e);
		}
		return false;
	}

	IRunnableWithProgress getSaveDispatcher(StructuredModel model) {
		return new SaveDispatcher(model);
	}

	/**
	 * Runnable that decides between save and save-as for one model and keeps the outcome for
	 * getSaveResult once run has finished.
	 */
	class SaveDispatcher implements IRunnableWithProgress {
		StructuredModel model;
		SaveConfiguration config;
		boolean result;

		public SaveDispatcher(StructuredModel model) {
			this.model = model;
		}

		public SaveDispatcher(StructuredModel model, SaveConfiguration config) {
			this.model = model;
			this.config = config;
		}

		/**
		 * result starts false so that a veto or an exception leaves it reporting failure; a
		 * configuration passed to the constructor is reused and only gets its "onClosing" and
		 * "dialogParentShell" entries refreshed.
		 */
		public void run(IProgressMonitor monitor) {
			result = false;
			if (config == null)
				config = new SaveConfiguration();
			if (isOnClosing())
				config.set("onClosing");
			else
				config.reset("onClosing");
			config.set("dialogParentShell", container.getShell());
			// Each save-as preparation may change the default configuration, or stop the save by
			// throwing SaveCanceledException.
			if (getSavePreparations() != null) {
				Iterator i = getSavePreparations().iterator();
				try {
				while (i.hasNext()) {
					Object next = i.next();
					if (next instanceof ISaveAsPreparation)
						((ISaveAsPreparation)next).configureDefaultSave(model, config);
				}
				}
				catch (SaveCanceledException e) {
					result = false;
					return;
				}
			}
			// A new model has no file yet, so it is always routed to save-as, whatever the
			// preparations set.
			if (model.isNew()) {
				config.set("saveAs");
			}
			if (config.is("saveAs")) {
				result = doSaveAs(model, monitor, config);
			} else {
				doSave(model, monitor, config);
				result = true;
			}
		}

		public boolean getSaveResult() {
			return result;
		}
	}

	/**
	 * Maps the model's base location, a file system path, to a workspace file. For example, a
	 * project located at /ws/proj and a base location of /ws/proj/a/b.html give 2 leading segments
	 * to remove, so the file is /proj/a/b.html. If no project contains the path, file stays null
	 * and saveModel derives the target itself.
	 */
	private void doSave(StructuredModel model, IProgressMonitor monitor, SaveConfiguration config) {
		if (model == null)
			return;
		IResource resource = null;
		IFile file = null;
		IPath path = new Path(model.getBaseLocation());
		if (path != null) {
			resource = WebProject.getProjectForIPath(path);
			if (resource != null && ((IProject)resource).getLocation().isPrefixOf(path)) {
				IPath newProjectPath = ((IProject) resource).getFullPath().append(path.removeFirstSegments(((IProject) resource).getLocation().segmentCount()));
				file = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).getFile(newProjectPath);
			}
		}
		// initialTarget is passed as null, so saveModel derives it from the base location; it then
		// equals this file, which turns on the update-conflict check.
		saveModel(file, null, model, config, monitor);
	}

	/**
	 * Counts who else holds the model, asks for a new target, then either renames the model or
	 * copies it into a new model. It writes the result under the new name and updates every open
	 * page designer. It returns false with the monitor canceled on any refusal.
	 */
	boolean doSaveAs(StructuredModel model, IProgressMonitor monitor, SaveConfiguration config) {
		if (model == null) {
			if (monitor != null)
				monitor.setCanceled(true);
			return false;
		}
		String oldBaseLocation = (String) model.getId();
		// The edit reference count minus one for this editor's own reference; whatever remains
		// belongs to other holders.
		int countForEdit = model.getReferenceCountForEdit();
		countForEdit--;
		boolean isSafe = true;
		List pageDesigners = PageDesignerModelContainer.getPageDesigners();
		int pageContainerNum = 0;
		// Another container that is not a frame set, or one whose top resource is this model,
		// accounts for one reference. A frame set that shares this resource as a frame source
		// accounts for one and also triggers the warning. Example: a count of 3 becomes 2, one
		// plain editor brings it to 1, and one sharing frame set brings it to 0.
		if (countForEdit > 0) {
			for (int index = 0; index < pageDesigners.size(); index++) {
				IPageDesigner pageDesigner = (IPageDesigner) pageDesigners.get(index);
				PageDesignerModelContainer pdmc = pageDesigner.getModelContainer();
				if (pdmc != null && pdmc != container) {
					if (pdmc.isFrame() && !oldBaseLocation.equals(pdmc.getTopResID())) {
						if (pdmc.isSharedFrameSrc(oldBaseLocation)) {
							countForEdit--;
							pageContainerNum++;
						}
					} else {
						countForEdit--;
					}
				}
			}
			if (pageContainerNum > 0) {
				String showBaseLocation = PageDesignerModelContainer.getNameUnderProject(oldBaseLocation);
				if (showBaseLocation == null)
					showBaseLocation = oldBaseLocation;
				String message = ResourceHandler.getString("Is_used_by_multiple_parent_UI_", new Object[] {showBaseLocation});
				if (showDialog(container.getShell(), 4, PageDesignerModelContainer.DLG_TITLE_WARNING, message, PageDesignerModelDumper.ocButtons) == 1) { //Cancel
					if (monitor != null)
						monitor.setCanceled(true);
					return false;
				}
			}
			// References left over belong to holders that were not found, so the model is not
			// renamed in place (isSafe false) but copied to a new model.
			if (countForEdit > 0) {
				isSafe = false;
			}
		}

		// The view of this model stays highlighted while the prompt is open, so the user can see
		// which frame is being saved.
		container.highlightView(model, true);
		Shell shell = container.getShell();

		IPath rootPath = new Path(oldBaseLocation);
		IProject initialProject = WebProject.getProjectForIPath(rootPath);
		IFile initialTarget = null;
		if (initialProject != null && ((IProject)initialProject).getLocation().isPrefixOf(rootPath)) {
			initialTarget = ((IContainer)initialProject).getFile(rootPath.removeFirstSegments(((IProject)initialProject).getLocation().segmentCount()));
		}

		// A prompt can be supplied through the "saveAsPrompt" configuration entry; otherwise the
		// default prompt is used.
		ISaveAsPrompt prompt = null;
		Object obj = config.get("saveAsPrompt");
		if (obj != null && obj instanceof ISaveAsPrompt)
			prompt = (ISaveAsPrompt)obj;
		if (prompt == null)
			prompt = new DefaultSaveAsPrompt();
		IPath actualPath = prompt.promptSaveAsTarget(config, rootPath, initialTarget, shell);

		// A null path means the user canceled the prompt.
		if (actualPath == null) {
			if (monitor != null)
				monitor.setCanceled(true);
			container.highlightView(model, false);
			return false;
		}
		container.highlightView(model, false);

		IFile file = ((IContainer)ResourcesPlugin.getWorkspace().getRoot()).getFile(actualPath);
		String newBaseLocation = getModelManager().calculateId(file);

		// Choosing the current location degrades to a plain save: it runs inline when a monitor
		// was given, otherwise under a new progress dialog.
		if (newBaseLocation.equals(oldBaseLocation)) {
			if (monitor != null) {
				doSave(model, monitor, config);
				return true;
			}
			IRunnableWithProgress runnable = new IRunnableWithProgress() {
				public void run(IProgressMonitor progressMonitor) {
					doSave(model, progressMonitor, config);
				}
			};
			return runSaveWithProgressMonitor(container.getShell(), runnable);
		} else {
			if (!newBaseLocation.equals(oldBaseLocation)) {
				// getExistingModelForEdit takes an edit reference, which is released after the
				// warning, so the other editor's model is left as it was.
				XMLModel anotherModel = (XMLModel) getModelManager().getExistingModelForEdit(newBaseLocation);
				if (anotherModel != null) { //The specified file has been opened in another editor or page designer
					String showAnotherBaseLocation = PageDesignerModelContainer.getNameUnderProject(newBaseLocation);
					if (showAnotherBaseLocation == null)
						showAnotherBaseLocation = newBaseLocation;
					String message = ResourceHandler.getString("The_specified_file_has_bee_UI_", new Object[] {showAnotherBaseLocation});
					showDialog(container.getShell(), 4, PageDesignerModelContainer.DLG_TITLE_WARNING, message, okButtons);
					anotherModel.releaseFromEdit();
					if (monitor != null) {
						monitor.setCanceled(true);
					}
					return false;
				}
			}
		}

		// An existing read-only target is refused before any model is changed.
		if (((IResource) file).exists() && file.isReadOnly()) { //The specified file can not be edited
			String showAnotherBaseLocation = PageDesignerModelContainer.getNameUnderProject(newBaseLocation);
			if (showAnotherBaseLocation == null)
				showAnotherBaseLocation = newBaseLocation;
			String message = ResourceHandler.getString("The_specified_file_can_not_UI_", new Object[] {showAnotherBaseLocation});
			showDialog(container.getShell(), 4, PageDesignerModelContainer.DLG_TITLE_WARNING, message, okButtons);
			if (monitor != null) {
				monitor.setCanceled(true);
			}
			return false;
		}

		// Opens a change bracket on all models; it is closed by changedModels, both on the
		// ResourceInUse path and after all containers have been updated.
		getModelManager().aboutToChangeModels();
		onSaving = true;
		StructuredModel changeModel = null;
		// isSafe: the model itself is moved to the new id and base location, and gets a resolver
		// for the new project. The resolver comes from the project's adapter when one is
		// available, otherwise from a ProjectResolver, and is given the file's file system
		// location.
		if (isSafe) {
			try {
				model.setId(newBaseLocation);
			} catch (ResourceInUse e) {
				String title = ResourceHandler.getString("Error_during_save_UI_");
				String message = ResourceHandler.getString("Operation_could_not_be_completed_UI_");
				String targetFilePath = actualPath.toString();
				Status status = new Status(IStatus.ERROR, "com.ibm.etools.webedit.editor", 0, ResourceHandler.getString("was_in_use_or_open_ERROR_", new Object[] {targetFilePath}), e);
				ErrorDialog.openError(container.getShell(), title, message, status);
				getModelManager().changedModels();
				container.clearChangedModels();
				if (monitor != null)
					monitor.setCanceled(true);
				return false;
			}
			IPath newModelPath = ((IResource) file).getLocation();
			String location = newModelPath.toString();
			String baseLocation = location;
			model.setBaseLocation(newBaseLocation);
			IProject project = file.getProject();
			IResource targetResource = file;
			if (targetResource != null) {
				if (project != null) {
					URIResolver resolver = null;
					IAdaptable adaptable = (IAdaptable) project;
					if (adaptable != null) {
						// The URIResolver class object is resolved by reflection once and cached
						// in the static field.
						resolver = (URIResolver) adaptable.getAdapter(uriResolverClass != null ? uriResolverClass : (uriResolverClass = classForName("com.ibm.sed.util.URIResolver")));
					}
					if (resolver == null)
						resolver = new ProjectResolver(project);
					if (resolver != null) {
						resolver.setFileBaseLocation(baseLocation);
						model.setResolver(resolver);
					}
				}
			}
		} else {
			// Other holders keep the original model; a new model for the new location gets a copy
			// of the whole text and becomes the one that is saved.
			changeModel = container.getNewModel(newBaseLocation, true);
			changeModel.setBaseLocation(newBaseLocation);
			changeModel.getFlatModel().setText(this, model.getFlatModel().getText());
		}
		final IFile target = file;
		final IFile initial = initialTarget;
		final StructuredModel modelToSave = changeModel != null ? changeModel : model;
		final SaveConfiguration fConfig = config;
		final String fOldPath = oldBaseLocation;
		final String fNewPath = newBaseLocation;
		boolean result = true;
		try {
			ProgressMonitorDialog pmd = new ProgressMonitorDialog(shell);
			// Within the workspace operation, the new file is passed as initialTarget, which is
			// the file saveModel writes. The original file is passed as targetFile, which link
			// fixup and the preparations receive as the other location.
			pmd.run(false, true, new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor) throws org.eclipse.core.runtime.CoreException {
					saveModel(initial, target, modelToSave, fConfig, monitor);
				};
			});
		} catch (InvocationTargetException exc) {
			String title = ResourceHandler.getString("Save_As_UI_");
			String exMsg = ResourceHandler.getString("Error___UI_");
			MessageDialog.openError(shell, title, exMsg + exc.getTargetException().getMessage());
			result = false;
		} catch (InterruptedException exc) {
			Logger.log(exc);
			result = false;
		}
		// The page designer is told via renameDocument when the model itself was renamed, and via
		// transgenicDocument when a copy was made.
		if (isSafe) {
			container.getPageDesigner().renameDocument(fOldPath, fNewPath, false);
		} else {
			container.getPageDesigner().transgenicDocument(fOldPath, fNewPath, false);
		}
		// Every open page designer is brought up to date: top model id, titles, frame src
		// attributes and parent and child links all move from the old id to the new one.
		for (int index = 0; index < pageDesigners.size(); index++) {
			IPageDesigner pageDesigner = (IPageDesigner) pageDesigners.get(index);
			if (pageDesigner == null)
				continue;
			PageDesignerModelContainer modelContainer = pageDesigner.getModelContainer();
			if (modelContainer == null)
				continue;

			if (oldBaseLocation.equals(modelContainer.getTopResID())) {
				modelContainer.updateTopModel(newBaseLocation);
			}
			modelContainer.documentTitleChanged(modelContainer.getActiveResID());
			modelContainer.replaceParentFrameSrc(oldBaseLocation, newBaseLocation);
			modelContainer.updateParentAndChild(oldBaseLocation, newBaseLocation);
			if (newBaseLocation.equals(modelContainer.getTopResID()) && modelContainer.isFrame()) {
				modelContainer.documentTitleChanged(modelContainer.getActiveResID());
			}

			// Only containers that manage the old id rebind. In the safe case the same model
			// object is managed under the new id; otherwise the old model is released and a model
			// for the new id is managed if it is not already.
			if (!modelContainer.isManagedModel(oldBaseLocation))
				continue;
			if (isSafe) {
				modelContainer.unmanageModel(oldBaseLocation);
				modelContainer.manageModel(newBaseLocation, modelToSave);
			} else {
				modelContainer.releaseModel(oldBaseLocation);
				if (!modelContainer.isManagedModel(newBaseLocation)) {
					StructuredModel sharedModel = modelContainer.getManagedModel(newBaseLocation);
					modelContainer.manageModel(newBaseLocation, sharedModel);
				}
			}
			// Containers showing the old resource switch to the new one, and the design page's
			// active resource is updated when the design page is the visible page.
			if (oldBaseLocation.equals(modelContainer.getActiveResID())) {
				if (modelContainer.isInsideProject(newBaseLocation)) {
					if (modelContainer.isFrame()) {
						pageDesigner.modelChanged(newBaseLocation);
					} else {
						modelContainer.updateTopModel(newBaseLocation);
					}
				}
				int designIndex = pageDesigner.getPageIndex("Design");
				if (pageDesigner.getViewToolbar() != null && (designIndex == pageDesigner.getViewToolbar().getPageIndex())) {
					pageDesigner.getDesignPage().setActiveResID(newBaseLocation);
				}
			}
		}
		// Closes the bracket opened by aboutToChangeModels.
		getModelManager().changedModels();
		container.clearChangedModels();

		if (!container.isLockingRefresh())
			container.refreshAllViews();

		// This container rebinds its own entry last, after the other containers have been updated.
		container.unmanageModel(oldBaseLocation);
		container.manageModel(newBaseLocation, modelToSave);
		if (getPageDesigner().getActivePageID() == "Source")
			getPageDesigner().getViewToolbar().update(getPageDesigner().getPageIndex("Source"));
		return result;
	}

	/**
	 * Non-top frames prompt the user only while closing or while the page designer handles a
	 * save-as. Yes continues, No returns true so the frame counts as done, and Cancel returns
	 * false. canSkip decides whether Cancel is offered, and any other answer value falls through
	 * to the save.
	 */
	private boolean saveFrameModel(StructuredModel model, IProgressMonitor monitor, boolean canSkip) {
		if (!model.equals(container.getTopModel())) { //topframe is always saved
			if (isOnClosing() || getPageDesigner().isHandlingSaveAs()) {
				container.highlightView(model, true);
				String baseLocation = model.getBaseLocation();
				// Only the part after the last slash is shown; a base location without a slash is
				// shown whole.
				String showBaseLocation = baseLocation.substring(baseLocation.lastIndexOf("/") + 1);
				String message = ResourceHandler.getString("has_been_modified._Save_ch_UI_", new Object[] {showBaseLocation});
				int option = showDialog(container.getShell(), 3, DLG_TITLE_SAVE, message, canSkip ? yncButtons : ynButtons);
				container.highlightView(model, false);
				switch (option) {
					case 0 : //YES
						break;
					case 1 : //NO
						return true;
					case 2 : //CANCEL
						return false;
				}
			}
		}
		// Without a monitor, the save runs in its own progress dialog and success means that
		// dialog was not canceled; with one, it runs inline and the dispatcher's result is
		// returned.
		if (monitor == null) {
			SaveDispatcher sd = new SaveDispatcher(model);
			return runSaveWithProgressMonitor(container.getShell(), sd);
		} else {
			SaveDispatcher sd = new SaveDispatcher(model);
			sd.run(monitor);
			return sd.getSaveResult();
		}
	}

	/**
	 * Consumes srcFrames until it is empty. With canSkip true (refreshing), models stay loaded and
	 * a failed save aborts the pass. With canSkip false, each non-top frame is released after it
	 * is handled, and failures do not stop the loop. Returns the result of the final container
	 * refresh.
	 */
	boolean saveFrames(List srcFrames, IProgressMonitor monitor, boolean canSkip) {
		if (getPageDesigner().getActiveWebPage() instanceof IDesignPage) // lock design page, no editing is needed during save frames
			getPageDesigner().getDesignPage().setEnabled(false);
		try {
			while (srcFrames.size() > 0) {
				Object frameBaseLocation = srcFrames.get(0);
				// Frames whose model is not loaded are dropped without saving.
				XMLModel model = (XMLModel) container.getCorrespondingModel(frameBaseLocation);
				if (model == null) {
					srcFrames.remove(frameBaseLocation);
					continue;
				}
				// The top frame is skipped here; when not refreshing, its model is released.
				if (frameBaseLocation.equals(container.getTopResID())) {
					if (!canSkip)
						container.releaseModel(frameBaseLocation);
					srcFrames.remove(frameBaseLocation);
					continue;
				}
				// If the container reports a descendant of this frame still in the list, that
				// descendant is handled first. The first entry stays in the list and comes back on
				// a later iteration.
				Object descendantBaseLocation = container.getDescendantModel(srcFrames, frameBaseLocation);
				if (descendantBaseLocation != null) {
					XMLModel descendantModel = (XMLModel) container.getCorrespondingModel(descendantBaseLocation);
					if (descendantModel != null) {
						model = descendantModel;
						frameBaseLocation = model.getId();
					}
				}
				// The empty branch skips the save when closing or when the model is clean, unless
				// the container reports that a save on close is still needed.
				if ((isOnClosing() || !model.isDirty()) && !container.isSaveOnCloseNeeded(model, (monitor == null && !canSkip)))
					;
				else if (!saveFrameModel(model, monitor, canSkip)) { // same saveFrame strategy for close or refresh is needed here
					// A failed or canceled save during a refresh aborts the whole pass, refreshes
					// the views and unlocks the design page before returning.
					if (canSkip) { // is refreshing
						container.refresh(false);
						if (monitor != null)
							monitor.setCanceled(true);
						if (getPageDesigner().getActiveWebPage() instanceof IDesignPage) // unlock design page
							getPageDesigner().getDesignPage().setEnabled(true);
						return false;
					}
				}
				if (!canSkip && !model.getId().equals(container.getTopResID())) {
					// if not refreshing this frame and not top model, then release
					container.releaseModel(frameBaseLocation);
				}
				// The handled location is removed explicitly, so each iteration shrinks the list
				// and the loop ends.
				srcFrames.remove(frameBaseLocation);
			}
		} finally {
			if (getPageDesigner().getActiveWebPage() instanceof IDesignPage) // unlock design page
				getPageDesigner().getDesignPage().setEnabled(true);
		}
		boolean refreshOK = container.refresh(false);
		if (getPageDesigner().getActiveWebPage() instanceof HTMLSourcePage)
			getPageDesigner().getViewToolbar().update(getPageDesigner().getPageIndex("Source"));
		return refreshOK;
	}

	/**
	 * Runs in order: checks, an update-conflict question, save preparations, link fixup,
	 * post-fixup preparations, serialization, the file write, a marker update and a template
	 * post-operation. Every refusal sets the monitor canceled, which is how callers learn of it.
	 */
	final void saveModel(IFile targetFile, IFile initialTarget, StructuredModel model, SaveConfiguration config, IProgressMonitor monitor) {

		if (monitor.isCanceled())
			return;

		if (model == null) {
			monitor.setCanceled(true);
			return;
		}
		String baseLocation = model.getBaseLocation();
		if (baseLocation == null || baseLocation.length() == 0) {
			monitor.setCanceled(true);
			return;
		}

		IPath path = new Path(baseLocation);
		IProject specifiedProject = WebProject.getProjectForIPath(path);
		// Without an explicit target, the model's own base path serves as the location for link
		// fixup.
		IPath targetLocation = targetFile != null ? targetFile.getLocation() : path;
		IProject targetProject = null;
		if (targetFile != null && targetLocation != null)
			targetProject = WebProject.getProjectForIPath(targetLocation);
		else
			targetProject = specifiedProject;

		if (specifiedProject == null || path == null || path.segmentCount() == 0) {
			String title = ResourceHandler.getString("Invalid_project_or_path._ERROR_");
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.webedit.editor", 0, title, null);
			String message = ResourceHandler.getString("Save_could_not_be_executed_ERROR_");
			ErrorDialog.openError(container.getShell(), ResourceHandler.getString("Save_problems_UI_"), message, status);
			monitor.setCanceled(true);
			return;
		}

		// With no initial target given, the file is derived from the base location, as in doSave.
		if (initialTarget == null) {
			initialTarget = ((IContainer) specifiedProject).getFile(path.removeFirstSegments(((IProject) specifiedProject).getLocation().segmentCount()));
			if (initialTarget == null) {
				monitor.setCanceled(true);
				return;
			}
		}
		// A conflict only arises when writing back to the same file after it changed on disk since
		// the model last synchronized (the stamps differ); answering yes overwrites it.
		if (initialTarget.equals(targetFile) && initialTarget.exists() && (model.computeModificationStamp(initialTarget) != model.getSynchronizationStamp())) {
			String title = ResourceHandler.getString("Update_conflict_UI_");
			String question = ResourceHandler.getString("1The_file_has_been_changed__UI_");
			if (MessageDialog.openQuestion(container.getShell(), title, question)) {
				//ok, i'll choose override
			} else {
				//cancel
				monitor.setCanceled(true);
				return;
			}
		}

		// fix link
		model.aboutToChangeModel();
		
		if (getSavePreparations() != null) {
			Iterator i = getSavePreparations().iterator();
			while (i.hasNext()) {
				ISavePreparation prep = (ISavePreparation)i.next();
				if (!prep.prepare(targetFile, initialTarget, model, config)) {
					monitor.setCanceled(true);
					model.changedModel();
					return;
				}
			}
		}

		LinkFixup processor = new LinkFixup(model);
		if (processor == null) {
			monitor.setCanceled(true);
			model.changedModel();
			return;
		}
		// When the document declares a base href, links that depend on it are skipped by the
		// fixup.
		String baseHref = HeaderModifier.getHTMLBaseHref(model);
		//if we finds base href tag in document, we should skip non base href aware link
		if (baseHref != null && baseHref.length() > 0) {
			processor.setSkipHTMLBaseAwareLink(true);
		}
		boolean bContinue = processor.performFixup(targetProject, targetLocation, specifiedProject, path, container.getShell());
		if (!bContinue) {
			monitor.setCanceled(true);
			model.changedModel();
			return;
		}

		if (getSavePreparations() != null) {
			Iterator i = getSavePreparations().iterator();
			while (i.hasNext()) {
				ISavePreparation prep = (ISavePreparation)i.next();
				if (!prep.prepareAfterLinkFixup(targetFile, initialTarget, model, config)) {
					monitor.setCanceled(true);
					model.changedModel();
					return;
				}
			}
		}

		boolean succeeded = false;
		ByteArrayOutputStream out = null;
		// The dirty state is saved so it can be restored if the write does not complete.
		boolean isDirty = model.isDirty();
		try {
			// The document length is only the buffer's initial capacity; the stream grows as
			// needed.
			out = new ByteArrayOutputStream(((IDocument) model.getFlatModel()).getLength());
			try {
				try {
					// An unsupported declared encoding asks the user and retries with
					// FORCE_DEFAULT. Unconvertible characters ask again and retry with
					// IGNORE_CONVERSION_ERROR; that retry also covers a failure of the
					// forced-default save, since it sits in the outer try.
					model.save(out);
				} catch (SEDUnsupportedEncodingException e) {
					EncodingMemento encodingMemento = e.getEncodingMemento();
					if (openUnsupportEncodingForSave(encodingMemento.getIanaEncodingName(), encodingMemento.getAppropriateDefault(), ResourceHandler.getString("Save_problems_UI_"), container.getShell())) {
						model.save(out, EncodingRule.FORCE_DEFAULT);
					} else {
						monitor.setCanceled(true);
						out.close();
						out = null;
						return;
					}
				}
			} catch (SourceEditingMalformedOutputException e) {
				if (openUnconvertableCharactersWarningForSave(e, container.isFrame() ? targetFile : null, container.getShell())) {
					model.save(out, EncodingRule.IGNORE_CONVERSION_ERROR);
				} else {
					monitor.setCanceled(true);
					out.close();
					out = null;
					return;
				}
			}
			byte[] content = out.toByteArray();
			out.close();
			out = null;
			ByteArrayInputStream in = new ByteArrayInputStream(content);
			// An existing file is overwritten with force and history kept, with broadcasts off
			// during the write. A new file first gets its missing parent folders; the task is 2000
			// units, 1000 for the folders and 1000 for the create.
			if ((initialTarget).exists()) {
				// Disable the broadcast of content change
				broadcastContentChanges = false;
				currentSerializingFile = initialTarget;
				initialTarget.setContents(in, true, true, monitor);
				currentSerializingFile = null;
				broadcastContentChanges = true;
			} else {
				monitor.beginTask(com.ibm.sed.edit.nls.ResourceHandler.getString("FileDocumentProvider.task.saving"), 2000); //$NON-NLS-1$

				ContainerGenerator generator = new ContainerGenerator(((IPath) (initialTarget.getParent().getFullPath())));
				generator.generateContainer(new SubProgressMonitor(monitor, 1000));

				currentSerializingFile = initialTarget;
				initialTarget.create(in, false, new SubProgressMonitor(monitor, 1000));
				currentSerializingFile = null;

				monitor.done();
			}
			succeeded = true;
			in.close();

			// After a successful write the model is clean and its stamp matches the file, so the
			// next conflict check compares against this save.
			model.setDirtyState(false);
			model.resetSynchronizationStamp(initialTarget);
			IFile input = initialTarget;
			// The problem markers are refreshed through the source page's annotation model, which
			// is connected only for the update.
			AbstractTextEditor editor = (AbstractTextEditor) getPageDesigner().getSourcePage().getEditor();//For markers update
			IDocumentProvider dp = editor.getDocumentProvider();
			if (dp != null) {
			        ResourceMarkerAnnotationModel annotationModel = (ResourceMarkerAnnotationModel) dp.getAnnotationModel(new FileEditorInput(input));
					annotationModel.connect(model.getFlatModel());
					annotationModel.updateMarkers(model.getFlatModel());
					annotationModel.disconnect(model.getFlatModel());
			}
		} catch (CoreException x) {
			// isSaveAsFailed is true only while the error dialog is showing.
			isSaveAsFailed = true;
			ErrorDialog.openError(container.getShell(), ResourceHandler.getString("Save_problems_UI_"), ResourceHandler.getString("Save_could_not_be_complete_ERROR_"), x.getStatus());
			isSaveAsFailed = false;
			monitor.setCanceled(true);
		} catch (UnsupportedEncodingException anUEE) {
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.webedit.editor", 0, ResourceHandler.getString("Unsupported_encoding___ERROR_") + anUEE.getMessage(), anUEE);
			ErrorDialog.openError(container.getShell(), ResourceHandler.getString("Save_problems_UI_"), ResourceHandler.getString("Save_could_not_be_complete_ERROR_"), status);
			if (monitor != null)
				monitor.setCanceled(true);
		} catch (FileNotFoundException e) {
			if (monitor != null)
				monitor.setCanceled(true);
			throw new SourceEditingRuntimeException(ResourceHandler.getString("Save_could_not_be_complete1_ERROR_"));
		} catch (IOException e) {
			if (monitor != null)
				monitor.setCanceled(true);
			throw new SourceEditingRuntimeException(ResourceHandler.getString("Save_could_not_be_complete2_ERROR_"));
		} catch (OperationCanceledException e) {
			Logger.log("Save Operation Canceled at users request");
		} finally {
			// A failed write restores the earlier dirty state; changedModel always closes the
			// bracket opened before the preparations.
			if (!succeeded) {
				model.setDirtyState(isDirty); //return dirty state to what it was before attempted save
			}
			model.changedModel();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					throw new SourceEditingRuntimeException(ResourceHandler.getString("Save_could_not_be_complete3_ERROR_"));
				}
			}
		}
		// The template post-operation runs after the finally block, whether or not the write
		// succeeded, unless an exception was thrown above.
		try {
			if (initialTarget != null)
				TemplateUtil.editorSavePostOperation(initialTarget, model, monitor);
			else
				TemplateUtil.editorSavePostOperation(targetFile, model, monitor);
		} catch (CoreException e) {
			monitor.setCanceled(true);
		}
	}


	/**
	 * With no shell (headless), the save always continues with the default encoding. Otherwise,
	 * {0} in the message is the declared encoding and {1} the default, and only OK continues.
	 */
	private static boolean openUnsupportEncodingForSave(String ianaEncoding, String appropriateDefault, String strTitle, Shell parent) {
		if (parent == null)
			return true; //headless
		String msg = ResourceHandler.getString("_UI_This_encoding_({0})_is_not_supported._Continue_the_save_using_the_default_({1})__1");
		MessageFormat format = new MessageFormat(msg);
		String formatted = null;
		formatted = format.format(new Object[] {
			ianaEncoding, appropriateDefault });
		MessageDialog mdlg = new MessageDialog(parent, strTitle, null, formatted, MessageDialog.QUESTION, new String[] {
			IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL}, 0);
		int status = mdlg.open();
		if (status == Window.OK)
			return true;
		return false;
	}

	/**
	 * The title names the file only when a target is given, which saveModel does for frame
	 * containers. The message shows the attempted encoding and the character position, and only OK
	 * continues.
	 */
	private static boolean openUnconvertableCharactersWarningForSave(SourceEditingMalformedOutputException anException, IFile targetFile, Shell parent) {

		String strTitle = ResourceHandler.getString("_UI_Encoding_warning");
		if (targetFile != null)
			strTitle = ResourceHandler.getString("_UI_Encoding_warning_on_file", new Object[] {
				targetFile.getName() });

		String msg = ResourceHandler.getString("_UI_cannot_convert_some_characters", new Object[] {
			((SourceEditingMalformedInputException) anException).getAttemptedIANAEncoding(), Integer.toString(((SourceEditingMalformedInputException) anException).getCharPosition()) });

		MessageDialog mdlg = new MessageDialog(parent, strTitle, null, msg, MessageDialog.QUESTION, new String[] {
			IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL}, 0);
		int status = mdlg.open();
		if (status == Window.OK)
			return true;
		return false;
	}

	/**
	 * Reads false only while saveModel is replacing an existing file's contents.
	 */
	boolean isBroadcastContentChanges() {
		return broadcastContentChanges;
	}

	/**
	 * Returns the file currently being written, or null outside a write.
	 */
	IFile getCurrentSerializingFile() {
		return currentSerializingFile;
	}

	boolean isSaveAsFailed() {
		return isSaveAsFailed;
	}

	/**
	 * Stays true from the start of a save-as model change until doneSave is called.
	 */
	boolean isOnSaving() {
		return onSaving;
	}

	void doneSave() {
		onSaving = false;
	}

	boolean isOnClosing() {
		return onClosing;
	}

	void doneClose() {
		onClosing = false;
	}

	/**
	 * Must precede the saves made while closing, so prompts and configuration see onClosing;
	 * doneClose undoes it.
	 */
	void startClose() {
		onClosing = true;
	}

	/**
	 * Fetched once from the registry for this page designer; the result may be null, and every
	 * caller checks for that.
	 */
	private List getSavePreparations() {
		if (savePreparations == null) {
			savePreparations = SavePreparationFactoryRegistry.getInstance().getPreparationsFor(getPageDesigner());
		}
		return savePreparations;
	}

	/**
	 * Cached result of classForName for the URIResolver adapter lookup in doSaveAs.
	 */
	static Class uriResolverClass = null;
	
	/**
	 * A missing class is rethrown as NoClassDefFoundError, an Error that callers do not catch.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
