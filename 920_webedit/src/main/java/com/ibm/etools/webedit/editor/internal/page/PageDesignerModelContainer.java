/*
 * Keeps the set of structured DOM models one page editor works on: the top model opened from the
 * editor input, plus the child models its content links to, which the registered sub-model
 * collectors find. Each managed model is stored by id in a Hashtable of ModelInfo entries, with
 * separate tables for parent, child and element links that refresh rebuilds through
 * createModelList. manageModel and unmanageModel attach or detach the listeners, keep
 * linkedFileNameList current and notify PageDesignerModelListListener objects, either at once or
 * later through the needToFireModelChangedEvent flag. Saving goes through PageDesignerModelDumper,
 * and the inner state listener holds back reloads of models that are in the middle of a change.
 */
package com.ibm.etools.webedit.editor.internal.page;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.common.page.SavePreparationFactoryRegistry;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.internal.editorinput.EditorInputFactory;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.team.internal.ui.history.FileRevisionEditorInput;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelStateListener;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.editor.EditorModelUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class PageDesignerModelContainer {
	/**
	 * Registered on every managed model by manageSingleModel. It records models whose change has
	 * begun but not finished, models that begin a change while the container's modelsChanging flag
	 * is set, and reloads requested while a model was changing.
	 */
	class InternalModelStateListener implements IModelStateListener {
		/**
		 * Filled only by modelAboutToBeChanged while isModelsChanging() is true, and emptied only
		 * by clearChangedModels; isChangedByBuilder reads it.
		 */
		private ArrayList changedModels = new ArrayList(10);
		/**
		 * May hold the same model more than once when changes nest; each modelChanged removes one
		 * occurrence, so begin and end calls stay balanced.
		 */
		private ArrayList changingModels = new ArrayList(10);
		/**
		 * Queue of models whose reload was postponed; requestReload keeps it free of duplicates
		 * and runDeferredReload drains it.
		 */
		private ArrayList deferredReloadModels = new ArrayList(10);
		public void clearChangedModels() {
			changedModels.clear();
		}
		
		public boolean isChangedByBuilder(IStructuredModel model) {
			return changedModels != null?changedModels.contains(model):false;
		}
		
		public boolean isChangingModel(IStructuredModel model) {
			return changingModels != null?changingModels.contains(model):false;
		}
		
		/**
		 * Increments the container-wide aboutToChangeModelCount, which is shared by all managed
		 * models, so a reload waits until every change in progress on any model has finished.
		 */
		public void modelAboutToBeChanged(IStructuredModel model) {
			aboutToChangeModelCount++;
			changingModels.add(model);
			
			// Between modelsAboutToBeChanged and modelsChanged, any model that starts changing is
			// remembered as changed by a builder.
			if(isModelsChanging()) {
				changedModels.add(model);
			}
		}
		
		/**
		 * Queued reloads run only once the shared counter reaches zero. For example, if models A
		 * and B both begin changing the count is 2; A ending brings it to 1 and nothing runs; B
		 * ending brings it to 0 and the queue is processed.
		 */
		public void modelChanged(IStructuredModel model) {
			changingModels.remove(model);
			aboutToChangeModelCount--;
			if(aboutToChangeModelCount <= 0) {
				runDeferredReload();
			}

			// The preview pane is refreshed after every finished change, whether or not a reload
			// was queued.
			IPageDesigner pageDesigner = getPageDesigner();
			if (pageDesigner instanceof HTMLEditor)
				((HTMLEditor) pageDesigner).refreshPreviewPaneIfNeeded(true);
		}
		
		/**
		 * Forwards every dirty-state change to the editor; the preview is refreshed only when the
		 * model became clean, for example after a save or a revert.
		 */
		public void modelDirtyStateChanged(IStructuredModel model, boolean isDirty) {
			if (getPageDesigner() != null) {
				getPageDesigner().fireModelDirtyStateChanged();
				//refresh the preview panes
				if(!isDirty && getPageDesigner() instanceof HTMLEditor) {
					((HTMLEditor) getPageDesigner()).refreshPreviewPaneIfShowing(false);
				}
			}
		}
		
		public void modelResourceDeleted(IStructuredModel model) {
		}
		
		public void modelResourceMoved(IStructuredModel oldModel, IStructuredModel newModel) {
		}
		
		/**
		 * Called by the reload methods instead of reloading a model that is still in
		 * changingModels; null is ignored and repeated requests for one model are merged.
		 */
		public void requestReload(IStructuredModel model) {
			if(model == null) return;
			
			if(!deferredReloadModels.contains(model)) {
				deferredReloadModels.add(model);
			}
		}
		
		public void modelAboutToBeReinitialized(IStructuredModel model) {
		}
		
		public void modelReinitialized(IStructuredModel model) {
		}
		
		
		/**
		 * Does nothing when the queue is empty. Otherwise the work is posted with asyncExec to the
		 * display thread, and the queue is copied and cleared inside the runnable, so requests
		 * added before it runs join the same batch.
		 */
		public void runDeferredReload() {
			if(deferredReloadModels.size() <= 0) return;
			
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {	
					IStructuredModel[] models = (IStructuredModel[]) deferredReloadModels.toArray(new IStructuredModel[0]);
					deferredReloadModels.clear();
					
					if(models == null || models.length <= 0) return;
					
					boolean needRefresh = false;
					IDOMModel toBeUpdated = null;
					IEditorInput toBeUpdatedInput = null;
					// Models that are no longer managed, or whose entry has no model or input, are
					// skipped. Child models are reloaded and only mark that a refresh is needed,
					// while the top model is reloaded and kept aside for a single updateTopModel
					// call after the loop.
					for(int i=0; i<models.length; i++) {
						Object modelId = getCorrespondingModelId(models[i]);
						ModelInfo info = getCorrespondingModelInfo(modelId);
						if(info != null && info.getModel() != null && info.getEditorInput() != null) {
							reload(info.getModel(), info.getEditorInput());
							
							if(info.getModel() != getTopModel()) {
								needRefresh = true;
							} else {
								toBeUpdated = info.getModel();
								toBeUpdatedInput = info.getEditorInput();
							}
						}
					}
					// When child models were also reloaded, the top update passes fireEvent false,
					// so the list event is not sent before the refresh that follows; with no child
					// reloads, updateTopModel sends it directly.
					if(toBeUpdated != null)	updateTopModel(toBeUpdated, toBeUpdatedInput, !needRefresh);
					if(needRefresh) refresh(true, true);
				}
			});
		}
	}
	
	/**
	 * Set by modelsAboutToBeChanged and cleared by modelsChanged. While it is true, the listener
	 * adds every model that starts changing to its changedModels list.
	 */
	private boolean modelsChanging;
	
	public void modelsAboutToBeChanged() {
		modelsChanging = true;
	}

	public void modelsChanged() {
		modelsChanging = false;
	}
	
	/**
	 * Pairs a managed model with the editor input it was registered under; these are the values of
	 * managedModelInfoObjects.
	 */
	private class ModelInfo {
		private IDOMModel model;
		private IEditorInput input;

		public ModelInfo(IDOMModel model, IEditorInput input) {
			this.model = model;
			this.input = input;
		}

		public IDOMModel getModel() {
			if(model == null) return model;
			
			return model;
		}

		public IEditorInput getEditorInput() {
			return input;
		}

		/**
		 * Returns the model's synchronization stamp, or -1 when there is no model.
		 */
		public long getModificationStamp() {
			if (model != null) {
				return model.getSynchronizationStamp();
			}
			return -1;
		}

		/**
		 * Compares ResourceUtil's stamp for the model with the synchronization stamp. A current
		 * stamp of 0 or -1 always counts as updated, and a missing model counts as not updated.
		 * For example, sync stamp 100 with current stamp 100 gives false, and current stamp 120
		 * gives true.
		 */
		public boolean isUpdated() {
			if (model != null) {
				long currentTimeStamp = ResourceUtil.calculateTimeStampe(getModel());
				if(currentTimeStamp == 0 || currentTimeStamp == -1) return true;
				if (getModificationStamp() != currentTimeStamp) {
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * Title and the single OK button used by every warning shown through showDialog.
	 */
	final static String DLG_TITLE_WARNING = ResourceHandler.Warning_UI_;
	final static String[] okButtons = new String[] { IDialogConstants.OK_LABEL };

	/**
	 * The dependency of the files in this page
	 */
	private List linkedFileNameList;
	/**
	 * Locations of leaf models released by releaseModels while a design page exists. It is handed
	 * to each ModelCollectorsContext and dropped by clearDeleteList after the views have been
	 * refreshed.
	 */
	private List exceptionFileNameList;
	/**
	 * True when the top page links to more than its own file; recomputed by createModelList and
	 * refresh.
	 */
	private boolean hasChildren = false;


	/**
	 * Several methods cast this to HTMLEditor to reach its internal document listener, so models
	 * can only be managed for an HTMLEditor.
	 */
	private IPageDesigner pageDesigner;
	private IModelManager modelManager;
	private InternalModelStateListener internalStateListener;

	/**
	 * Id of the model that saves and lookups for the active page use; setActiveModel falls back to
	 * topResId for models outside a project.
	 */
	private Object activeResId;
	/**
	 * Id computed from the editor input; the table entry under it is the top model.
	 */
	private Object topResId;

	/**
	 * Model id to ModelInfo. getManagedModelInfoObjects creates it lazily as a Hashtable, and
	 * dispose sets it back to null.
	 */
	private Dictionary managedModelInfoObjects;
	/**
	 * Child id to the list of its parent ids, filled by setParentModel.
	 */
	private Dictionary parentObjects;
	/**
	 * Parent id to the list of its child ids, filled by setChildModel.
	 */
	private Dictionary childObjects;
	/**
	 * Model id to the list of ISubModelKey entries that refer to it, filled by setElementList and
	 * read by checkActivatable, isRefactorable and cacheActivatable.
	 */
	private Dictionary elementObjects;

	/**
	 * While true, handleRefeshAllViews does nothing; set through lockRefresh.
	 */
	private boolean onLocking = false;
	/**
	 * Number of model changes begun but not yet finished across all managed models; the reload
	 * methods queue instead of reloading while it is above zero.
	 */
	private int aboutToChangeModelCount = 0;

	/**
	 * True for the duration of doSaveAs and doSaveModelAs; doSaveModelAs relies on it to save a
	 * model even when the model is clean.
	 */
	private boolean handlingSaveAs = false;
	private PageDesignerModelDumper dumper;
	private List modelListListeners;
	/**
	 * Model id to a Boolean snapshot of whether any key referring to that model was editable;
	 * written by cacheActivatable and cleared by refresh when checkFile is true.
	 */
	private Map activatableStateCache;

	/**
	 * The order of steps matters: pageDesigner must be set before loadModel, which needs the shell
	 * and the editor title. If the editor is null, the model fails to load or no id can be
	 * computed, the constructor returns early with no listener and no managed model.
	 */
	public PageDesignerModelContainer(IEditorInput input, IPageDesigner editor) {
		super();
		if (editor == null)
			return;
		pageDesigner = editor;

		dumper = new PageDesignerModelDumper(this, getPageDesigner());
		IDOMModel topModel = loadModel(input);
		if (topModel == null)
			return;
		topResId = ModelManagerUtil.calculateModelId(input);
		if (topResId == null) {
			return;
		}

		activeResId = topResId;

		internalStateListener = new InternalModelStateListener();

		if (managedModelInfoObjects != null) managedModelInfoObjects = null;
		// Runs before manageModel because it creates linkedFileNameList, which manageModel copies.
		// The top model is not yet in the table here, so the list starts without the top location.
		refresh(false, false);
		// Registers the top model and collects its linked files, sending the list event right
		// away.
		manageModel(topResId, topModel, input, true);
	}

	/**
	 * Null and duplicate listeners are ignored; the list is created on first use.
	 */
	public void addModelListListener(PageDesignerModelListListener listener) {
		if (listener == null) {
			return;
		}
		if (modelListListeners == null) {
			modelListListeners = new ArrayList(1);
		}
		if (!modelListListeners.contains(listener)) {
			modelListListeners.add(listener);
		}
	}

	public void removeModelListListener(PageDesignerModelListListener listener) {
		if (modelListListeners != null) {
			modelListListeners.remove(listener);
		}
	}

	/**
	 * Clears the pending-event flag before notifying, so a change caused by a listener can set it
	 * again. After the listeners, the editor also gets a dirty-state notification, so pageDesigner
	 * must not be null.
	 */
	private void fireModeListChanged() {
		needToFireModelChangedEvent = false;
		if (modelListListeners != null) {
			Iterator it = modelListListeners.iterator();
			while (it.hasNext()) {
				((PageDesignerModelListListener) it.next()).modelListUpdated();
			}
		}
		getPageDesigner().fireModelDirtyStateChanged();
	}

	/**
	 * Runs only while the dumper broadcasts content changes. For each managed model with a
	 * synchronization stamp, the workspace file at the model's base location is stamped again, and
	 * a mismatch makes the editor handle the input as changed. For example, sync stamp 5 against
	 * file stamp 7 calls handleEditorInputChanged.
	 */
	public void checkModelStamp() {
		if (!isBroadcastContentChanges()) {
			return;
		}
		if (managedModelInfoObjects != null) {
			Enumeration enm = managedModelInfoObjects.keys();
			while (enm.hasMoreElements()) {
				Object key = enm.nextElement();
				ModelInfo modelInfo = (ModelInfo) managedModelInfoObjects.get(key);
				if (modelInfo != null) {
					IStructuredModel model = modelInfo.getModel();
					if (model != null) {
						long stamp = model.getSynchronizationStamp();
						// A stamp of -1 means the model has no synchronization stamp to compare,
						// so it is skipped.
						if (stamp == -1)
							continue;
						IPath path = new Path(ModelManagerUtil.getBaseLocation(model));
						IWorkspace workspace = ResourcesPlugin.getWorkspace();
						IFile file = workspace.getRoot().getFileForLocation(path);
						if (file != null) {
							long modStamp = model.computeModificationStamp(file);
							// A file stamp of 0 after a failed save-as is ignored, and -1 is
							// replaced by the sync stamp, so both cases count as unchanged.
							if (modStamp == 0 && dumper.isSaveAsFailed())
								continue;
							if (modStamp == -1)
								modStamp = model.getSynchronizationStamp();
							if (stamp != modStamp) {
								getPageDesigner().handleEditorInputChanged(path);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Does nothing when the constructor returned before the listener was created.
	 */
	public void clearChangedModels() {
		if(internalStateListener != null) {
			internalStateListener.clearChangedModels();
		}
	}

	private void clearDeleteList() {
		if (exceptionFileNameList != null) {
			exceptionFileNameList.clear();
			exceptionFileNameList = null;
		}
	}

	/**
	 * This method collects the linked file names of the model and its child models.
	 */
	private void createModelList(Object modelId, IDOMModel model) {
		// Requires linkedFileNameList to exist, which refresh guarantees. The names returned by
		// the collector context are merged in without duplicates.
		ModelCollectorsContext context = new ModelCollectorsContext(this, exceptionFileNameList);
		context.collectModels(modelId, model);
		List fileNameList = context.collectModels(modelId, model);

		Iterator it = fileNameList.iterator();
		while (it.hasNext()) {
			String fileName = (String) it.next();
			if (!linkedFileNameList.contains(fileName)) {
				linkedFileNameList.add(fileName);
			}
		}

		// check the children status.
		if (getTopResID() != null && model != null && getTopResID().equals(modelId)) {
			// For the top model, children exist exactly when the list holds more than one name;
			// for example, the top file plus one included file gives 2 and sets the flag.
			this.hasChildren = linkedFileNameList.size() > 1;
		}

		// For a non-top model, when the flag is still false but several files are linked, every
		// registered collector lists the top model's child targets, and the flag is set if any
		// target resolves to this modelId. The two breaks stop at the first match.
		if ((model != null) && !hasChildren && (linkedFileNameList.size() > 1)) {
			Object topResId = this.getTopResID();
			IDOMModel topModel = this.getTopModel();
			if (topResId != null && topModel != null) {

				context = new ModelCollectorsContext(this, exceptionFileNameList);

				ISubModelCollector[] collector = SubModelCollectorRegistry.getInstance().getCollectors();

				for (int i = 0; i < collector.length; i++) {
					ISubModelKey[] keys = collector[i].collectChildTargets(context, topResId, topModel);

					for (int j = 0; keys != null && j < keys.length; j++) {
						Object srcModelId = collector[i].getChildId(context, topModel, keys[j]);
						if (srcModelId != null && srcModelId.equals(modelId)) {
							hasChildren = true;
							break;
						}
					}
					if (hasChildren == true)
						break;
				}
			}
		}
	}

	/**
	 * Recursive. A model with registered children releases each child and then returns without
	 * unmanaging itself. Only a leaf is unmanaged, with its reference released and the event sent,
	 * and when a design page exists its location is first added to the exception list and the
	 * toolbar title is reset from the active frame.
	 */
	public void releaseModels(Object rootResId) {
		if (rootResId == null) {
			return;
		}

		List childList = getChildModels(rootResId);
		if (childList != null) {
			Iterator enm = childList.iterator();
			while (enm.hasNext()) {
				releaseModels(enm.next());
			}
			return;
		} else {
			if (getPageDesigner().getDesignPage() != null) {
				if (exceptionFileNameList == null) {
					exceptionFileNameList = new ArrayList();
				}
				String exceptionFileName = null;
				ModelInfo info = getCorrespondingModelInfo(rootResId);
				if (info != null) {
					IEditorInput input = info.getEditorInput();
					IFile file = (IFile) input.getAdapter(IFile.class);
					if (file != null && file.getLocation() != null){
						exceptionFileName = file.getLocation().toString();
					}
				}
				if (exceptionFileName != null){
					exceptionFileNameList.add(exceptionFileName);
				}

				Object[] ret = getPageDesigner().getDesignPage().getActiveFrameFilename();
				getViewToolbar().setTitle(getViewToolbar().getTitleUtil().getDocumentTitleByFilename(ret[0], ret[1]));
			}
		}
		unmanageModel(rootResId, true, true);
	}

	/**
	 * For each managed model, removes its title adapter, detaches both listeners and drops the
	 * edit reference through releaseModelForEdit. The table is then set to null, so a later lookup
	 * starts from a new, empty one.
	 */
	public void dispose() {
		if (managedModelInfoObjects != null) {
			Enumeration enm = managedModelInfoObjects.keys();
			while (enm.hasMoreElements()) {
				Object key = enm.nextElement();
				ModelInfo modelInfo = (ModelInfo) managedModelInfoObjects.get(key);
				if (modelInfo != null) {
					IDOMModel model = modelInfo.getModel();
					if (model != null) {
						if (getViewToolbar() != null ) {
							getViewToolbar().getTitleUtil().removeEditorFromAdapter(getPageDesigner(), model);
						}
						model.removeModelStateListener(internalStateListener);
						model.getStructuredDocument().removeDocumentListener(((HTMLEditor)pageDesigner).getInternalDocumentListener());
						releaseModelForEdit(model);
					}
				}
			}
		}
		if (activatableStateCache != null) activatableStateCache.clear();
		managedModelInfoObjects = null;
	}
	
	public void documentTitleChanged() {
		if (getPageDesigner().getViewToolbar() != null) {
			getPageDesigner().getViewToolbar().updateTitle(false);
		}
	}

	/**
	 * The model argument is not read. The refresh comes first so the dumper works on a current
	 * list; when releaseFloatingModels is true it may also save files that are no longer linked.
	 * The result is the save runnable's outcome, and any pending list event is sent in the finally
	 * block.
	 */
	public boolean doSave(Object modelId, IStructuredModel model, boolean releaseFloatingModels) {
		try {
			refresh(releaseFloatingModels, false);
			
			IRunnableWithProgress progressOp = dumper.getSaveDispatcher(modelId);
			return PageDesignerModelDumper.runSaveWithProgressMonitor(getShell(), progressOp);
		} finally {
			if (needToFireModelChangedEvent) fireModeListChanged();
		}
	}

	/**
	 * With child models, every linked file is saved first and a false result stops the save,
	 * though the finally block still runs. The top model is then written only if it is dirty or
	 * new. Without children, the top model goes straight to the dispatched save. The dumper's
	 * doneClose always runs at the end.
	 */
	public void doSave(IProgressMonitor monitor, boolean releaseFloatingModels) {
		try {
			if (hasChildModels()) {
				refresh(releaseFloatingModels, false);
				if (hasChildModels()) {
					// A copy is passed so the container's own list is not given to the dumper.
					List saveList = new ArrayList(getLinkedFileNameList());
					if (!dumper.saveSubModels(saveList, monitor, true)) return;
				}
				IDOMModel topModel = getTopModel();
				if (topModel.isDirty() || topModel.isNew()) {
					dumper.runDispatchedSave(getTopResID(), topModel, monitor);
				}
				documentTitleChanged();
			} else { 
				//no sub
				dumper.runDispatchedSave(getTopResID(), getTopModel(), monitor);
			}
		} finally {
			if (needToFireModelChangedEvent) fireModeListChanged();
			dumper.doneClose();
		}
	}

	/**
	 * Does nothing when the active id no longer maps to a managed model.
	 */
	public void doSaveActiveModel(boolean releaseFloatingModels) {
		IStructuredModel model = getCorrespondingModel(activeResId);
		if (model == null) {
			return;
		}
		doSave(activeResId, model, releaseFloatingModels);
	}

	/**
	 * The refresh passes checkFile true before the save-as runs under a progress dialog; the title
	 * is updated only when doSaveAs reports false. Unlike doSaveAs, this method leaves
	 * handlingSaveAs false.
	 */
	public void doSaveActiveModelAs() {
		IStructuredModel model = getCorrespondingModel(activeResId);
		if (model == null) {
			return;
		}
		refresh(true, false);
		try {
			IRunnableWithProgress progressOp = new IRunnableWithProgress() {
				public void run(IProgressMonitor pm) {
					SaveConfiguration config = new SaveConfiguration((HTMLEditDomain) pageDesigner);
					config.set("saveAs");
					if (!dumper.doSaveAs(activeResId, pm, config)) {
						documentTitleChanged();
					}
				}
			};
			PageDesignerModelDumper.runSaveWithProgressMonitor(getShell(), progressOp);
		} finally {
			if (needToFireModelChangedEvent) fireModeListChanged();
		}
	}

	/**
	 * Linked child files are saved before the top model's save-as; a failed child save returns
	 * early, with the flag still reset in finally. The title is updated when children exist or the
	 * save-as failed.
	 */
	public void doSaveAs(IProgressMonitor pm, SaveConfiguration config, boolean releaseFloatingModels) {
		handlingSaveAs = true;
		try {
			refresh(releaseFloatingModels, false);
			if (hasChildModels()) {
				List saveList = new ArrayList(getLinkedFileNameList());
				if (!dumper.saveSubModels(saveList, pm, true)) return;
			}
			boolean saved = dumper.doSaveAs(topResId, pm, config);
			if (hasChildModels() || !saved) {
				documentTitleChanged();
			}
		} finally {
			if (needToFireModelChangedEvent) fireModeListChanged();
			handlingSaveAs = false;
		}
	}

	public boolean doSaveModelAs(Object modelId, IProgressMonitor monitor) {
		if (modelId == null) {
			return false;
		}
		handlingSaveAs = true;
		try {
			List childList = getChildModels(modelId);
			if (childList != null && childList.size() > 0) {
				List children = childList.subList(0, childList.size() - 1);
				if (children.contains(modelId)) {
					children.remove(modelId);
				}
				// startClose and doneClose bracket the child save, and a false result aborts
				// before the model itself is touched.
				dumper.startClose();
				boolean ret = dumper.saveSubModels(children, monitor, true);
				dumper.doneClose();
				if (!ret) return false;
			}
			IStructuredModel model = getCorrespondingModel(modelId);
			// handlingSaveAs was set just above, so this returns early only when the model is not
			// managed; clean models are still saved as.
			if (model == null || (!model.isDirty() && !isHandlingSaveAs()))
				return false;
			SaveConfiguration config = new SaveConfiguration((HTMLEditDomain) pageDesigner);
			config.set("saveAs");
			// When the save-as fails, the model is unmanaged with its reference released and no
			// event sent, and false is returned.
			if (!dumper.doSaveAs(modelId, monitor, config)) {
				unmanageModel(modelId, true, false);
				return false;
			}
		} finally {
			if (needToFireModelChangedEvent) fireModeListChanged();
			handlingSaveAs = false;
		}
		return true;
	}

	/**
	 * Falls back to the top model when the active id is not managed.
	 */
	public IDOMModel getActiveModel() {
		IDOMModel model = getCorrespondingModel(getActiveResID());
		if (model == null) {
			model = getCorrespondingModel(getTopResID());
		}
		return model;
	}

	public Object getActiveResID() {
		return activeResId;
	}

	/**
	 * Returns the stored list itself, or null when there are no child links for the id.
	 */
	private List getChildModels(Object modelId) {
		if (childObjects == null)
			return null;
		return (List) childObjects.get(modelId);
	}

	/**
	 * This method returns decendent model id referring to saveFileNameList among children of
	 * the model indicated by modelId. If not exist, then null returned.
	 */
	Object getDescendantModel(List saveFileNameList, Object modelId) {
		// Searches depth first and follows the first child whose location is in the list. For
		// example, with links top to A to B and the list [A, B], A matches, the search continues
		// from A with [B], B matches and has no children, so B is returned. Names already matched
		// are removed before descending, so a cycle cannot match the same file twice.
		if (saveFileNameList == null) {
			return null;
		}

		List searchFileNameList = new ArrayList(saveFileNameList);
		List childList = getChildModels(modelId);
		if (childList != null) {
			Iterator enm = childList.iterator();
			while (enm.hasNext()) {
				Object childId = enm.next();
				String fileName = getBaseLocation(childId);
				if (saveFileNameList.contains(fileName)) {
					searchFileNameList.remove(fileName);
					Object child = getDescendantModel(searchFileNameList, childId);
					if (child == null) {
						return childId;
					}
					return child;
				}
			}
		}
		return null;
	}

	IDocumentProvider getDocumentProvider() {
		return HTMLFileModelProvider.getInstance();
	}

	/**
	 * Builds a new list on each call, in the Hashtable's enumeration order, which is unspecified.
	 */
	public List getManagedModelIdList() {
		if (managedModelInfoObjects == null) {
			return new ArrayList(0);
		}
		ArrayList modelIdList = new ArrayList(managedModelInfoObjects.size());
		Enumeration enm = managedModelInfoObjects.keys();
		while (enm.hasMoreElements()) {
			Object modelId = enm.nextElement();
			ModelInfo modelInfo = (ModelInfo) managedModelInfoObjects.get(modelId);
			if (modelInfo != null) {
				modelIdList.add(modelId);
			}
		}
		return modelIdList;
	}

	/**
	 * Returns the live list, which refresh clears and refills in place.
	 */
	public List getLinkedFileNameList() {
		return linkedFileNameList;
	}

	/**
	 * A new list of the models of all entries, in enumeration order.
	 */
	public List getManagedModels() {
		List modelList = new ArrayList();
		if (managedModelInfoObjects != null) {
			Enumeration enm = managedModelInfoObjects.keys();
			while (enm.hasMoreElements()) {
				Object key = enm.nextElement();
				ModelInfo modelInfo = (ModelInfo) managedModelInfoObjects.get(key);
				if (modelInfo != null) {
					IDOMModel model = modelInfo.getModel();
					if (model != null) {
						modelList.add(model);
					}
				}
			}
			return modelList;
		}
		return modelList;
	}

	public List getManagedModelInfoList() {
		List modelInfoList = new ArrayList();
		if (managedModelInfoObjects != null) {
			Enumeration enm = managedModelInfoObjects.keys();
			while (enm.hasMoreElements()) {
				Object key = enm.nextElement();
				ModelInfo modelInfo = (ModelInfo) managedModelInfoObjects.get(key);
				modelInfoList.add(modelInfo);
			}
			return modelInfoList;
		}
		return modelInfoList;
	}

	/**
	 * If the id is already managed, the existing model is returned; asking for the top id also
	 * makes the top model active again. Otherwise the file is resolved first as a file-system
	 * location and then as a workspace path. A model another editor already holds is reused
	 * through getExistingModelForEdit; if there is none, a new one is loaded. resId must not be
	 * null.
	 */
	public IStructuredModel manageModel(Object resId, String fileName) {
		if (resId.equals(topResId)){
			setActiveModel(topResId, getCorrespondingModel(topResId));
		}

		IStructuredModel model = getCorrespondingModel(resId);
		if (model != null) {
			return model;
		}
		
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = root.getFileForLocation(new Path(fileName));
		//maybe absolute paths do not work 
		if(file == null) file = root.getFile(new Path(fileName));
		
		String sseId = ModelManagerUtil.calculateSSEModelId(file);
		model = getModelManager().getExistingModelForEdit(sseId);
		if (model != null) {
			manageModel(resId, (IDOMModel) model, fileName, true);
		} else {	
			model = getNewManagedModel(resId, fileName);
		}

		// A missing model only produces the warning, and the method returns null.
		if (model == null) {
			String locate = fileName;
			Object[] args = new Object[] { locate };
			String msg = MessageFormat.format(ResourceHandler.The_specified_URL_can_not__UI_, args);
			showDialog(MessageDialog.WARNING, DLG_TITLE_WARNING, msg, okButtons);
		} else {
			// A model outside the HTML family is rejected with the same warning, detached and
			// removed from the table.
			if (!ModelManagerUtil.isHTMLFamily(model)) {
				String locate = fileName;
				Object[] args = new Object[] { locate };
				String msg = MessageFormat.format(ResourceHandler.The_specified_URL_can_not__UI_, args);
				showDialog(MessageDialog.WARNING, DLG_TITLE_WARNING, msg, okButtons);
				model.removeModelStateListener(internalStateListener);
				model.getStructuredDocument().removeDocumentListener(((HTMLEditor)pageDesigner).getInternalDocumentListener());
				model.releaseFromEdit();
				getManagedModelInfoObjects().remove(resId);
				return null;
			} else {
				// A model whose location is outside any project is rejected too; the message shows
				// the project-relative name when ResourceUtil can compute it, otherwise the full
				// location.
				String name = ModelManagerUtil.getBaseLocation(model);
				if (!ResourceUtil.isInsideProject(name)) {
					String baseLocation = getBaseLocation(resId);
					String locate = ResourceUtil.getNameUnderProject(baseLocation);
					if (locate == null)
						locate = baseLocation;
					Object[] args = new Object[] { locate };
					String msg = MessageFormat.format(ResourceHandler.The_specified_URL_can_not_1_UI_, args);
					showDialog(MessageDialog.WARNING, DLG_TITLE_WARNING, msg, okButtons);
					model.removeModelStateListener(internalStateListener);
					model.getStructuredDocument().removeDocumentListener(((HTMLEditor)pageDesigner).getInternalDocumentListener());
					model.releaseFromEdit();
					getManagedModelInfoObjects().remove(resId);
					return null;
				}
			}
		}
		return model;
	}

	/**
	 * Creates the table when it does not exist, so lookups never see a null table.
	 */
	protected Dictionary getManagedModelInfoObjects() {
		if (managedModelInfoObjects == null) managedModelInfoObjects = new Hashtable();
		return managedModelInfoObjects;
	}

	/**
	 * Makes a given model, such as one for a file revision, the new top model, using the model's
	 * own id rather than one computed from the input. The old top is released and unmanaged, a new
	 * state listener is created, relationships are rebuilt, and the list event is always sent at
	 * the end.
	 */
	public void changeFileRevisionTopModel(IEditorInput input, IDOMModel newTopModel) {
		if (newTopModel == null || input == null)
			return;

		Object modelId = newTopModel.getId();
		if (modelId == null)
			return;

		if (!modelId.equals(topResId)) {
			Object topResId = this.getTopResID();
			IDOMModel topModel = this.getTopModel();

			if (topResId != null && topModel != null) {
				// The reference is released here and unmanageModel is called with release false,
				// so the old top is released exactly once. The locals shadow the fields but still
				// hold the outgoing top.
				topModel.releaseFromEdit();
				unmanageModel(topResId, false, false);
			}
		}

		if (topResId == null || !topResId.equals(modelId)) {
			topResId = modelId;
		}
		activeResId = topResId;

		internalStateListener = new InternalModelStateListener();

		refresh(true, true);
		manageModel(topResId, newTopModel, input, true);
		fireModeListChanged();
	}
	
	/**
	 * When the input maps to a different id, the new top comes from a model that is already open
	 * for edit, and the old top is released and unmanaged. If no such model is found,
	 * updateTopModel ignores the null and null is returned. With the same id, the current top is
	 * only registered again.
	 */
	public IDOMModel changeTopModel(IEditorInput input) {
		IDOMModel newTopModel = getTopModel();
		Object modelId = ModelManagerUtil.calculateModelId(input);
		if (modelId == null)
			return null;

		if (!modelId.equals(topResId)) {
			String sseId = ModelManagerUtil.calculateSSEModelId((IFile) input.getAdapter(IFile.class));
			newTopModel = (IDOMModel) getModelManager().getExistingModelForEdit(sseId);
			Object topResId = this.getTopResID();
			IDOMModel topModel = this.getTopModel();

			if (topResId != null && topModel != null) {
				topModel.releaseFromEdit();
				unmanageModel(topResId, false, false);
			}
		}

		updateTopModel(newTopModel, input, false);
		refresh(true, true);
		fireModeListChanged();
		return newTopModel;
	}

	/**
	 * Fetched once from StructuredModelManager and cached.
	 */
	IModelManager getModelManager() {
		if (modelManager == null)
			modelManager = StructuredModelManager.getModelManager();
		return modelManager;
	}

	/**
	 * Takes a new edit reference on the input's file; a non-DOM model is released and null is
	 * returned. The caller owns the reference: reload(IEditorInput) releases it, while updateInput
	 * hands it to the managed entry.
	 */
	private ModelInfo getModelInfo(IEditorInput input) {
		if (input == null)
			return null;

		IFile file = (IFile) input.getAdapter(IFile.class);
		if (file == null) {
			return null;
		}

		ModelManagerUtil mmu = new ModelManagerUtil(getShell(), getPageDesigner().getTitle());
		IStructuredModel structuredModel = mmu.getModelForEdit(file);
		if (structuredModel instanceof IDOMModel) {
			ModelInfo topModelInfo = new ModelInfo((IDOMModel) structuredModel, input);
			return topModelInfo;
		} else if (structuredModel != null) {
			structuredModel.releaseFromEdit();
		}
		return null;
	}

	/**
	 * The file is refreshed first so the workspace sees changes made on disk before the model is
	 * read; a CoreException is ignored and loading continues.
	 */
	private IDOMModel loadModel(IEditorInput input) {
		if (input == null)
			return null;

		IFile file = (IFile) input.getAdapter(IFile.class);
		if (file == null) {
			return null;
		}
		try {
			file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
		} catch (CoreException ex) {

		}

		ModelManagerUtil mmu = new ModelManagerUtil(getShell(), getPageDesigner().getTitle());
		IStructuredModel structuredModel = mmu.getModelForEdit(file);

		if (structuredModel instanceof IDOMModel) {
			return (IDOMModel) structuredModel;
		} else if (structuredModel != null) {
			structuredModel.releaseFromEdit();
		}

		return null;
	}

	/**
	 * Loads without retry. HTML-family models are managed and the event is sent; other models are
	 * released but still returned, so callers must check the type.
	 */
	private IStructuredModel getNewManagedModel(Object modelId, String fileName) {
		IStructuredModel model = getNewModel(fileName, false);
		if (model != null) {
			if (ModelManagerUtil.isHTMLFamily(model)) {
				manageModel(modelId, (IDOMModel) model, fileName, true);
			} else {
				model.releaseFromEdit();
			}
		}
		return model;
	}

	/**
	 * An absolute location under a project's location becomes a project file. For example, project
	 * location /ws/p with the path /ws/p/web/a.html drops 2 segments and gives web/a.html. Other
	 * paths load by path. When nothing is found and retry is true, a new model is requested for
	 * the file, which is null for paths outside any project.
	 */
	IStructuredModel getNewModel(String fileBaseLocation, boolean retry) {
		IPath fullIPath = new Path(fileBaseLocation);
		IProject project = ProjectUtil.getProjectForIPath(fullIPath);

		IFile file = null;
		if (project != null && project.getLocation().isPrefixOf(fullIPath)) 
		{
			file = project.getFile(fullIPath.removeFirstSegments(project.getLocation().segmentCount()));
		}

		String title = null;
		if(getPageDesigner() != null) title = getPageDesigner().getTitle();
		ModelManagerUtil mmu = new ModelManagerUtil(getShell(), title);
		IStructuredModel model = (file != null) ? mmu.getModelForEdit(file) : mmu.getModelForEdit(fullIPath);
		if (model != null)
			return model;
		if (retry) {
			model = mmu.getNewModelForEdit(file);
		}
		return model;
	}

	IPageDesigner getPageDesigner() {
		return pageDesigner;
	}
	
	/**
	 * Walks every workbench window, page and editor reference. getEditor(false) does not restore
	 * editors that have not been created, so only editors that already exist are returned.
	 */
	static List getPageDesigners() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow windows[] = workbench.getWorkbenchWindows();
		List pds = new ArrayList();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage pages[] = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IEditorReference editors[] = pages[j].getEditorReferences();
				for (int k = 0; k < editors.length; k++) {
					IEditorPart editor = editors[k].getEditor(false);
					if (editor instanceof IPageDesigner) {
						pds.add(editor);
					}
				}
			}
		}
		return pds;
	}

	public List getParentModels(Object modelId) {
		if (parentObjects == null)
			return null;
		return (List) parentObjects.get(modelId);
	}

	/**
	 * Without a designer, the display's active shell is used; Display.getCurrent returns null off
	 * the UI thread.
	 */
	Shell getShell() {
		return (getPageDesigner() != null) ? getPageDesigner().getSite().getShell() : Display.getCurrent()
				.getActiveShell();
	}

	public IDOMModel getTopModel() {
		return getCorrespondingModel(getTopResID());
	}

	public Object getTopResID() {
		return topResId;
	}

	private PageDesignerViewToolbar getViewToolbar() {
		return getPageDesigner().getViewToolbar();
	}

	/**
	 * Skipped while refresh is locked; after a refresh the exception list is dropped.
	 */
	public void handleRefeshAllViews() {
		if (!isLockingRefresh()) {
			refreshAllViews();
			clearDeleteList();
		}
	}
	
	/**
	 * The top model and any model with no element table are always activatable. With an element
	 * list, at least one editable key is needed. With no list, a missing cache allows it, and
	 * otherwise the cached TRUE does. Every other case, including a list without editable keys,
	 * shows a warning and returns false.
	 */
	public boolean checkActivatable(Object modelId) {
		if (elementObjects == null) return true;
		if (getTopResID() != null && getTopResID().equals(modelId)) return true;
		
		List elements = (List)elementObjects.get(modelId);
		if (elements != null) {
			Iterator it = elements.iterator();
			Object obj;
			while (it.hasNext()) {
				obj = it.next();
				if (obj instanceof ISubModelKey && ((ISubModelKey)obj).isEditable())
					return true;
			}
		} else if (activatableStateCache == null) return true;
		else {
			Object test = activatableStateCache.get(modelId);
			if (test instanceof Boolean && ((Boolean)test).booleanValue()) 
					return true;
		}
		String baseLocation = getBaseLocation(modelId);
		String locate = ResourceUtil.getNameUnderProject(baseLocation);
		if (locate == null) locate = baseLocation;
		Object[] args = new Object[] { locate };
		String msg = MessageFormat.format(ResourceHandler._UI_PDMC_0, args);
		showDialog(MessageDialog.WARNING, DLG_TITLE_WARNING, msg, okButtons);
		return false;
	}

	public boolean isBroadcastContentChanges() {
		return dumper.isBroadcastContentChanges();
	}
	
	/**
	 * With child models, any managed model changed during a builder window counts; without
	 * children, only the given model is checked. Returns false before the listener exists.
	 */
	public boolean isChangedByBuilder(Object modelId) {
		if(internalStateListener == null) return false;
		
		if (hasChildModels()) {
			if (managedModelInfoObjects != null) {
				Enumeration enm = managedModelInfoObjects.keys();
				while (enm.hasMoreElements()) {
					Object key = enm.nextElement();
					ModelInfo modelInfo = (ModelInfo) managedModelInfoObjects.get(key);
					if (modelInfo != null) {
						IStructuredModel model = modelInfo.getModel();
						if(model != null && internalStateListener.isChangedByBuilder(model)) {
							return true;
						}
					}
				}
			}
		} else {
			IStructuredModel model = getCorrespondingModel(modelId);
			if (model != null) {
				return internalStateListener.isChangedByBuilder(model);
			}
		}
		
		return false;
	}
	
	public boolean isDirty() {
		if(managedModelInfoObjects == null) return false;
		Enumeration enm = managedModelInfoObjects.keys();
		while(enm.hasMoreElements()) {
			Object key = enm.nextElement();
			ModelInfo modelInfo = (ModelInfo) managedModelInfoObjects.get(key);
			if (modelInfo != null) {
				IStructuredModel model = modelInfo.getModel();
				if(model != null && model.isDirty()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Asks every collector for each parent's child targets and returns true as soon as one target
	 * resolves to newId, meaning a parent already points at the new location. If the top is not in
	 * the table, the top model stands in for it. newId must not be null.
	 */
	private boolean isFixedUp(Object oldId, Object newId) {
		List parentList = getParentModels(oldId);
		if (parentList == null)
			return false;
		boolean isReplaced = false;

		Iterator enm = parentList.iterator();
		while (enm.hasNext()) {
			Object parentId = enm.next();
			IDOMModel parentModel = getCorrespondingModel(parentId);

			if (parentModel == null && parentId.equals(this.getTopResID()))
				parentModel = this.getTopModel();

			if (parentModel == null)
				continue;

			ModelCollectorsContext context = new ModelCollectorsContext(this, exceptionFileNameList);

			ISubModelCollector[] collector = SubModelCollectorRegistry.getInstance().getCollectors();

			for (int i = 0; i < collector.length; i++) {
				ISubModelKey[] keys = collector[i].collectChildTargets(context, parentId, parentModel);

				for (int j = 0; keys != null && j < keys.length; j++) {
					Object srcId = collector[i].getChildId(context, parentModel, keys[j]);
					// The ids are compared as strings, so ids of different classes with the same
					// text match.
					if (srcId != null && newId.toString().compareTo(srcId.toString()) == 0) {
						return true;
					}
				}
			}
		}
		return isReplaced;
	}
	 
	 
	public boolean isHandlingSaveAs() {
		return handlingSaveAs;
	}

	public boolean hasChildModels() {
		return this.hasChildren;
	}

	boolean isLockingRefresh() {
		return onLocking;
	}

	public boolean isManagedModel(Object resId) {
		return getCorrespondingModel(resId) != null;
	}

	public boolean isModelsChanging() {
		return modelsChanging;
	}

	public boolean isRefactorable(Object modelId) {
		if (elementObjects == null) return false;
		List keys = (List) elementObjects.get(modelId);
		if (keys != null) {
			Iterator it = keys.iterator();
			ISubModelKey key;
			while (it.hasNext()) {
				key = (ISubModelKey)it.next();
				if (key.isRefactorable()) return true;
			}
		}
		return false;
	}

	public boolean isSaveNeeded() {
		if(managedModelInfoObjects == null) return false;
		Enumeration enm = managedModelInfoObjects.keys();
		while(enm.hasMoreElements()) {
			Object key = enm.nextElement();
			ModelInfo modelInfo = (ModelInfo) managedModelInfoObjects.get(key);
			if (modelInfo != null) {
				IStructuredModel model = modelInfo.getModel();
				if(model != null && model.isSaveNeeded()) {
					return true;
				} 
			}
		}
		return false;
	}
	
	/**
	 * Checking has a side effect: the first model that needs saving puts the dumper into closing
	 * mode before true is returned.
	 */
	public boolean isSaveOnCloseNeeded() {
		if(managedModelInfoObjects == null) return false;
		Enumeration enm = managedModelInfoObjects.keys();
		while(enm.hasMoreElements()) {
			Object key = enm.nextElement();
			ModelInfo modelInfo = (ModelInfo) managedModelInfoObjects.get(key);
			if (modelInfo != null) {
				IStructuredModel model = modelInfo.getModel();
				if (isSaveOnCloseNeeded(key, model, false)) {
					dumper.startClose();
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * A null model never needs saving, and a model that is not new needs it only when dirty. A new
	 * model that is shared for edit needs no save when removing or when it is the top. A new,
	 * clean, unshared model needs one only if the top model is dirty or new and removing is false.
	 * For example, new, clean, unshared, with a dirty top and removing false, gives true.
	 */
	boolean isSaveOnCloseNeeded(Object modelId, IStructuredModel model, boolean removing) {
		if(model == null) {
			return false;
		} else if(model.isNew()) {
			if(model.isDirty()) {
				if(model.isSharedForEdit() && (removing || topResId.equals(modelId))) {
					return false;
				}
			} else if(model.isSharedForEdit()) {
				if(removing || topResId.equals(modelId)) {
					return false;
				}
			} else {
				IDOMModel topModel = getTopModel();
				if(!topModel.isDirty() && !topModel.isNew()) {
					return false;
				}
				// while removing, do not trigger a save of the opened files
				else if (removing) {
					return false;
				}
			}
			return true;
		} else if(model.isDirty()) {
			return true;
		}
		return false;
	}
	
	/**
	 * When the model has children, only the children are checked, not the model itself.
	 */
	public boolean isSaveOnCloseNeeded(Object modelId) {
		List childList = getChildModels(modelId);
		if(childList != null) {
			Iterator enm = childList.iterator();
			while(enm.hasNext()) {
				Object childId = enm.next();
				IDOMModel model = getCorrespondingModel(childId);
				if(isSaveOnCloseNeeded(childId, model, false)) {
					return true;
				}
			}
		} else {
			IDOMModel model = getCorrespondingModel(modelId);
			if(isSaveOnCloseNeeded(modelId, model, false)) {
				return true; 
			}
		}
		return false;
	}

	/**
	 * Calls doneSave on the dumper before reporting that a save was in progress.
	 */
	public boolean isSaving() {
		if(dumper.isOnSaving()) {
			dumper.doneSave();
			return true;
		}
		return false;
	}

	/**
	 * Any managed id other than the top counts; topResId must not be null.
	 */
	boolean isSharedChild(Object modelId) {
		if (topResId.equals(modelId))
			return false;
		return isManagedModel(modelId);
	}

	public boolean isLinkedFileName(String absFileName) {
		return linkedFileNameList.contains(absFileName);
	}

	public void lockRefresh(boolean lock) {
		onLocking = lock;
	}

	/**
	 * Resolves the file by location, then as a workspace path when the path has at least two
	 * segments; the workspace root can only return files for a path holding a project and a file.
	 * An unresolved file is ignored.
	 */
	void manageModel(Object modelId, IDOMModel model, String fileName, boolean fireEvent) {
		if (modelId == null || model == null || fileName == null)
			return;
		IPath path = new Path(fileName);

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = root.getFileForLocation(path);
		//maybe absolute path does not work
		if(file == null && path.segmentCount() > 1) {
			file = root.getFile(path);
		}

		if (file == null)
			return;
		manageModel(modelId, model, EditorInputFactory.createEditorInput(file), fireEvent);
	}
	/**
	 * Snapshots the linked list, registers the model and collects its links. An event goes out if
	 * the list changed or one was already pending; with fireEvent false it is only flagged. For
	 * example, [top] growing to [top, inc.html] differs and triggers it.
	 */
	void manageModel(Object modelId, IDOMModel model, IEditorInput input, boolean fireEvent) {
		if (modelId == null || model == null || input == null)
			return;

		List oldFileNameList = new ArrayList(linkedFileNameList);
		manageSingleModel(modelId, model, input);
		createModelList(modelId, model);

		if (needToFireModelChangedEvent || 
				!isSafeEqual(oldFileNameList, linkedFileNameList)) {
			if (fireEvent) {
				fireModeListChanged();
			} else {
				needToFireModelChangedEvent = true;
			}
		}
	}
	/**
	 * Null-tolerant equality: two nulls are equal, one null is not, otherwise List.equals, which
	 * depends on order.
	 */
	private static boolean isSafeEqual(List a, List b) {
		if ((a != null && b == null) || (a == null && b != null) || 
				(a != null && b != null && !a.equals(b))) {
			return false;
		}
		return true;
	}
	
	/**
	 * Pending list event. It is set whenever a change happens with fireEvent false, cleared by
	 * fireModeListChanged, and sent by the finally blocks of the save methods.
	 */
	boolean needToFireModelChangedEvent;
	/**
	 * Resolves the file name in the same way as manageModel and registers the entry only, without
	 * collecting links or sending events.
	 */
	void manageSingleModel(Object modelId, IDOMModel model, String fileName) {
		if (modelId == null || model == null || fileName == null) return;
		
		IPath path = new Path(fileName);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = root.getFileForLocation(path);
		//maybe absolute path does not work
		if(file == null && path.segmentCount() > 1) {
			file = root.getFile(path);
		}

		if (file == null)
			return;
		manageSingleModel(modelId, model, EditorInputFactory.createEditorInput(file));
	}

	
	/**
	 * Attaches the state listener and the editor's document listener, and adds the editor
	 * factories unless the input is a file revision. A put under an existing id replaces the
	 * previous entry.
	 */
	void manageSingleModel(Object modelId, IDOMModel model, IEditorInput input) {
		if (modelId == null || model == null || input == null) return;
		
		model.addModelStateListener(internalStateListener);
		model.getStructuredDocument().addDocumentListener(((HTMLEditor) pageDesigner).getInternalDocumentListener());
		if (!(input instanceof FileRevisionEditorInput)) {
			EditorModelUtil.addFactoriesTo(model);
		}

		getManagedModelInfoObjects().put(modelId, new ModelInfo(model, input));
		if (getViewToolbar() != null) getViewToolbar().getTitleUtil().createAdapter(modelId);		
	}

	/**
	 * Inputs without a file are ignored. The old model is released and unmanaged silently, then
	 * updateInput loads the new input as the top model and sends the event.
	 */
	public void modelMoved(IEditorInput oldInput, IEditorInput newInput) {
		if (oldInput == null || newInput == null) return;
		
		// Nothing to do if the old input is not backed by a file.
		if (oldInput.getAdapter(IFile.class) == null) return;
		unmanageModel(ModelManagerUtil.calculateModelId(oldInput), true, false);
		updateInput(newInput);
	}

	/**
	 * Nothing happens unless the model at the old path is managed. In both branches a fresh model
	 * is loaded for the new file, unsaved text of a dirty old model is copied into it, the old
	 * model is unmanaged, and the new one is managed only if it is in the HTML family.
	 */
	public void moveManagedModel(IPath oldPath, IPath newPath) {
		if (oldPath == null || newPath == null) return;
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		
		IFile newFile = workspace.getRoot().getFile(newPath);
		if (newFile == null) return;
		Object newId = ModelManagerUtil.calculateModelId(newFile);
		
		IFile oldFile = workspace.getRoot().getFile(oldPath);
		if (oldFile == null) return;
		Object oldModelId = ModelManagerUtil.calculateModelId(oldFile);
		IDOMModel model = getCorrespondingModel(oldModelId);
		if (model == null) return;
		
		// A parent already points at the new location, so the existing links are remapped to the
		// new id instead of being rebuilt, and the active model and title follow the move.
		if (isFixedUp(oldModelId, newId)) {
			updateParentAndChild(oldModelId, newId);

			ModelManagerUtil mmu = new ModelManagerUtil(null,null);
			IStructuredModel newModel = mmu.getModelForEdit(newFile);
			if(model.isDirty() && model != newModel && newModel != null){
				// Replaces the new document's whole content with the old model's text, so unsaved
				// edits survive the move.
				newModel.getStructuredDocument().replaceText(model, 0, newModel.getStructuredDocument().getLength(), model.getStructuredDocument().getText());
			}
			unmanageModel(oldModelId, true, false);
			if (ModelManagerUtil.isHTMLFamily(newModel)) {
				manageModel(newId, (IDOMModel) newModel, newPath.toString(), false);
			} else {
				if (newModel != null) {
					newModel.releaseFromEdit();
					newModel = null;
				}
			}			
			if (oldModelId != null && (oldModelId.equals(activeResId))){	
				setActiveModel(ModelManagerUtil.calculateModelId(newFile), newModel);				
			}	
			IDesignPage dp = getPageDesigner().getDesignPage();
			if (dp != null) {
				getViewToolbar().updateTitle(dp.getActiveModelID(), true);
			}

		} else {
			// No parent refers to the new location yet, so the designer is told the top model
			// changed, and the full refresh below rebuilds the links from scratch.
			if (!oldModelId.equals(topResId)) {
				IDOMModel topResIdModel = getCorrespondingModel(topResId);
				getPageDesigner().modelChanged(topResId, ModelManagerUtil.getBaseLocation(topResIdModel));
			}

			ModelManagerUtil mmu = new ModelManagerUtil(null,null);
			IStructuredModel newModel = mmu.getModelForEdit(newFile);
			if(model.isDirty() && model != newModel && newModel != null){
				newModel.getStructuredDocument().replaceText(model, 0, newModel.getStructuredDocument().getLength(), model.getStructuredDocument().getText());
			}
			unmanageModel(oldModelId, true, false);
			if (ModelManagerUtil.isHTMLFamily(newModel)) {
				manageModel(newId, (IDOMModel) newModel, newPath.toString(), false);
			} else if (newModel != null) {
				newModel.releaseFromEdit();
				newModel = null;
			}
			refresh(true, true);
		}
	}
	
	/**
	 * Records, for each id with an element list, whether any key is editable. Entries are
	 * overwritten rather than cleared, so only refresh with checkFile true empties the cache.
	 */
	public void cacheActivatable() {
		if (activatableStateCache == null) {
			activatableStateCache = new HashMap();
		}
		
		if (elementObjects != null) {
			Enumeration enm = elementObjects.keys();
			while (enm.hasMoreElements()) {
				Object id = enm.nextElement();
				List elements = (List)elementObjects.get(id);
				if (elements != null) {
					Object state = Boolean.FALSE;
					Iterator it = elements.iterator();
					Object obj;
					while (it.hasNext()) {
						obj = it.next();
						if (obj instanceof ISubModelKey && ((ISubModelKey)obj).isEditable()) {
							state = Boolean.TRUE;
							break;
						}
					}
					activatableStateCache.put(id, state);
				}
			}
		}
	}

	public boolean refresh(boolean checkFile) {
		return refresh(checkFile, true);
	}
	
	/**
	 * Empties the link tables in place, seeds the linked list with the top location and rebuilds
	 * everything through createModelList. With checkFile false, old names are merged back so
	 * nothing is dropped. With checkFile true, names that are no longer linked are saved through
	 * the dumper. For example, old [top, a, b] and new [top, a] leave [b] to saveSubModels.
	 */
	boolean refresh(boolean checkFile, boolean fireEvent) {
		boolean ret = true;
		boolean hadChildren = this.hasChildren; 

   		// Ends any save state in the dumper before the lists are rebuilt.
   		dumper.doneSave();

		List oldFileNameList = null;
		if (linkedFileNameList == null) {
			linkedFileNameList = new ArrayList();
		} else {
			oldFileNameList = new ArrayList(linkedFileNameList);
			linkedFileNameList.clear();
		}

		String fileName = getBaseLocation(topResId);
		if (fileName != null)
			linkedFileNameList.add(fileName);
		if (childObjects != null) {
			Enumeration enm = childObjects.keys();
			while (enm.hasMoreElements()) {
				childObjects.remove(enm.nextElement());
			}
		}
		if (parentObjects != null) {
			Enumeration enm = parentObjects.keys();
			while (enm.hasMoreElements()) {
				parentObjects.remove(enm.nextElement());
			}
		}
		if (checkFile && activatableStateCache != null) {
			activatableStateCache.clear();
		}
		
		if (elementObjects != null) {
			Enumeration enm = elementObjects.keys();
			while (enm.hasMoreElements()) {
				elementObjects.remove(enm.nextElement());
			}
		}
		//reset 'hasChildren'
		createModelList(getTopResID(), getTopModel());

		if (!checkFile) {
			if (oldFileNameList != null && oldFileNameList.size() > 0) {
				for (int i = 0; i < oldFileNameList.size(); i++) {
					String name = ((String) oldFileNameList.get(i));
					if (!linkedFileNameList.contains(name)) {
						linkedFileNameList.add(name);
					}
				}
			}
			// The flag is recomputed from the merged list, which still includes files that are no
			// longer linked.
			hasChildren = linkedFileNameList.size() > 1;
		}

		// Nothing else to do when the page had no children before and has none now.
		if(!hadChildren && !hasChildren) return false;
		
		
		// Must be computed here, because oldFileNameList is pruned below.
		boolean notifyChanged = !isSafeEqual(oldFileNameList, linkedFileNameList);
		
		if (checkFile) {
			if (oldFileNameList == null || linkedFileNameList == null)
				return false;
			// An unchanged list returns without sending a pending event.
			if (oldFileNameList.equals(linkedFileNameList))
				return false;

			for (int i = 0; i < linkedFileNameList.size(); i++) {
				Object name = linkedFileNameList.get(i);
				if (oldFileNameList.contains(name)) {
					oldFileNameList.remove(name);
				}
			}

			// nothing to remove
			if (oldFileNameList.size() == 0) {
				if (needToFireModelChangedEvent || notifyChanged) {
					if (fireEvent)
						fireModeListChanged();
					else
						needToFireModelChangedEvent = true;
				}
				return false;
			}

			List saveList = new ArrayList(oldFileNameList);				
			dumper.startClose();
			// The result of saving the files that were dropped becomes the return value.
			ret = dumper.saveSubModels(saveList, null, false);
			dumper.doneClose();
		}

		if (needToFireModelChangedEvent || notifyChanged) {
			if (fireEvent)
				fireModeListChanged();
			else
				needToFireModelChangedEvent = true;
		}

		return ret;
	}

	/**
	 * Does nothing without a design page; implicit CSS files are rebuilt before the views are
	 * refreshed.
	 */
	protected void refreshAllViews() {
		IDesignPage dp = getPageDesigner().getDesignPage();
		if (dp == null)
			return;

		dp.rebuildImplicitCSSFiles(null);

		dp.refreshAllViews();
	}

	/**
	 * Maps the absolute location to a workspace path under the project that owns it. For example,
	 * project location /ws/p and the path /ws/p/a.html give /p/a.html. A model that is not managed
	 * is ignored, and one still being changed is queued instead of reloaded.
	 */
	public void reload(IPath path) {
		if (path == null)
			return;
		IProject project = ProjectUtil.getProjectForIPath(path);
		if (project != null && project.getLocation().isPrefixOf(path)) {
			IPath target = project.getFullPath().append(path.removeFirstSegments(project.getLocation().segmentCount()));
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IFile file = workspace.getRoot().getFile(target);
			if (file == null)
				return;
			Object modelId = ModelManagerUtil.calculateModelId(file);
			if (modelId == null)
				return;
			IStructuredModel model = getCorrespondingModel(modelId);
			if (model == null)
				return;
			if(aboutToChangeModelCount > 0 && internalStateListener != null && internalStateListener.isChangingModel(model)) {	
				internalStateListener.requestReload(model);
				return;
			}
			reload(model, file);
			refresh(true, true);
		}
	}

	private void reload(IStructuredModel model, IFile file) {
		ModelManagerUtil.reloadModel(model, file);
	}

	/**
	 * Reloads the model from the file behind the supplied input.
	 */
	private void reload(IStructuredModel model, IEditorInput input) {
		// A file adapter of null is passed through to ModelManagerUtil.reloadModel.
		if (input == null || model == null)
			return;

		IFile file = (IFile) input.getAdapter(IFile.class);
		reload(model, file);
	}

	/**
	 * A temporary edit reference from getModelInfo is released in finally on every path. When the
	 * reload is queued, the return also skips updateTopModel; runDeferredReload performs the top
	 * update later.
	 */
	public void reload(IEditorInput input) {
		ModelInfo modelInfo = getModelInfo(input);
		if (modelInfo == null)
			return;
		IDOMModel model = modelInfo.getModel();

		try {
			if(aboutToChangeModelCount > 0 && internalStateListener != null && internalStateListener.isChangingModel(model)) {	
				internalStateListener.requestReload(model);
				return;
			}
			reload(model, (IFile) input.getAdapter(IFile.class));
		} finally {
			model.releaseFromEdit();
		}
		updateTopModel(model, input, true);
	}

	/**
	 * For each parent, every collector rewrites references from the old file name to the new one
	 * inside the parent model. If any collector changed something, the old id's parent list is
	 * dropped, the parent is linked to the new id and the element list moves along. Returns
	 * whether any parent changed.
	 */
	boolean replaceParentsSrc(Object oldSrcModelId, String oldSrcModelFileName, Object newSrcModelId, String newSrcModelFileName) {
		List parentList = getParentModels(oldSrcModelId);
		if (parentList == null)
			return false;
		boolean isReplaced = false;

		Iterator enm = parentList.iterator();
		while (enm.hasNext()) {
			Object parentId = enm.next();
			IDOMModel parentModel = getCorrespondingModel(parentId);

			if (parentModel == null && parentId.equals(this.getTopResID()))
				parentModel = this.getTopModel();

			if (parentModel == null)
				continue;

			boolean isParentReplaced = false;
			ISubModelCollector[] collector = SubModelCollectorRegistry.getInstance().getCollectors();
			for (int i = 0; i < collector.length; i++) {
				boolean replaced = collector[i].replaceParentSrc(oldSrcModelFileName, newSrcModelFileName, parentModel);
				// The non-short-circuit OR lets every collector run even after one has replaced
				// the reference.
				isParentReplaced |= replaced;
			}
			if (isParentReplaced) {
				parentObjects.remove(oldSrcModelId);
				setParentModel(newSrcModelId, parentId);
				Object elements = elementObjects.remove(oldSrcModelId);
				if (elements != null) {
					elementObjects.put(newSrcModelId, elements);
				}
				isReplaced |= isParentReplaced;
			}
		}
		return isReplaced;
	}

	/**
	 * Models outside a project, and null models, cannot become active; the top id is used instead.
	 */
	public void setActiveModel(Object modelId, IStructuredModel model) {
		if (model != null && ResourceUtil.isInsideProject(ModelManagerUtil.getBaseLocation(model))) {
			activeResId = modelId;
		} else {
			activeResId = topResId;
		}
	}

	/**
	 * Creates the table on first use and skips duplicate children; putting the list back is needed
	 * when it was just created.
	 */
	void setChildModel(Object parentId, Object childId) {
		if (childObjects == null) {
			childObjects = new Hashtable();
		}

		List children = (List) childObjects.get(parentId);
		if (children == null) {
			children = new ArrayList(1);
		}

		if (!children.contains(childId)) {
			children.add(childId);
		}

		childObjects.put(parentId, children);
	}

	void setElementList(Object id, ISubModelKey key) {
		if (elementObjects == null) {
			elementObjects = new Hashtable();
		}

		List elementList = (List) elementObjects.get(id);
		if (elementList == null) {
			elementList = new ArrayList(1);
		}

		if (!elementList.contains(key)) {
			elementList.add(key);
		}

		elementObjects.put(id, elementList);
	}

	void setParentModel(Object childId, Object parentId) {
		if (parentObjects == null) {
			parentObjects = new Hashtable();
		}

		List parents = (List) parentObjects.get(childId);
		if (parents == null) {
			parents = new ArrayList(1);
		}

		if (!parents.contains(parentId)) {
			parents.add(parentId);
		}
		parentObjects.put(childId, parents);
	}

	/**
	 * Opens a modal dialog with the first button as default and returns the index of the button
	 * pressed.
	 */
	private int showDialog(int type, String title, String message, String[] buttons) {
		MessageDialog d = new MessageDialog(getShell(), title, null, message, type, buttons, 0);

		return d.open();
	}

	/**
	 * The file name is removed from the linked list before the managed check, so an id that is not
	 * managed still loses its name but returns false with no event. A managed model is detached,
	 * released if requested and removed from every table under its own id. Returns true when an
	 * event was sent or queued.
	 */
	boolean unmanageModel(Object modelId, boolean release, boolean fireEvent) {
		if (modelId == null)
			return false;
		
		List oldFileNameList = new ArrayList(linkedFileNameList);
		
		// getBaseLocation needs the entry still in the table, which is why this runs before the
		// entry is removed. When it yields nothing, the name is found by recomputing the id of
		// each linked name.
		String fileName = getBaseLocation(modelId);
		//In some case, model id is not same as model location, in this case
		//unable to calculate location out of base id directly
		if (fileName == null) {
			for (int i = 0; i < linkedFileNameList.size(); i++) {
				String name = (String) linkedFileNameList.get(i);
				Object tempId = ModelManagerUtil.calculateModelId(name);
				if (modelId.equals(tempId)) {
					fileName = name;
					break;
				}
			}
		}
		if (linkedFileNameList != null && fileName != null)
			linkedFileNameList.remove(fileName);

		IDOMModel model = getCorrespondingModel(modelId);
		if (model == null)
			return false;
		
		// Clean up model title info.
		if (release) {
			PageDesignerViewToolbar pdvt = getViewToolbar();
			if (pdvt != null) {
				pdvt.getTitleUtil().removeEditorFromAdapter(getPageDesigner(), model);
			}
		}
		model.removeModelStateListener(internalStateListener); 
		model.getStructuredDocument().removeDocumentListener(((HTMLEditor)pageDesigner).getInternalDocumentListener());
		if (release)
			releaseModelForEdit(model);
		getManagedModelInfoObjects().remove(modelId);
			
		if (parentObjects != null) {
			parentObjects.remove(modelId);
		}

		if (childObjects != null) {
			this.childObjects.remove(modelId);
		}
		if (elementObjects != null) {
			this.elementObjects.remove(modelId);
		}
		
		if (needToFireModelChangedEvent || 
				!isSafeEqual(oldFileNameList, linkedFileNameList)) {
			if (fireEvent) {
				fireModeListChanged();
			} else {
				needToFireModelChangedEvent = true;
			}
			return true;
		} else {
			return false;
		}
		
	}

	/**
	 * The id is recomputed from the input and becomes topResId. The previous top is not unmanaged
	 * here; callers such as changeTopModel do that first.
	 */
	private void updateTopModel(IDOMModel model, IEditorInput input, boolean fireEvent) {
		if (model == null || input == null)
			return;

		Object modelId = ModelManagerUtil.calculateModelId(input);
		if (modelId == null)
			return;

		if (topResId == null || !topResId.equals(modelId)) {
			topResId = modelId;
		}
		manageModel(topResId, model, input, fireEvent);
	}

	/**
	 * Loads the model behind the input and makes it the top model, sending the event; the edit
	 * reference from getModelInfo now belongs to the managed entry.
	 */
	public void updateInput(IEditorInput input) {
		ModelInfo modelInfo = getModelInfo(input);
		if (modelInfo == null)
			return;
		updateTopModel(modelInfo.getModel(), input, true);
	}

	/**
	 * Moves the parent, child and element entries registered for oldId to newId.
	 * @param oldId
	 * @param newId
	 */
	void updateParentAndChild(Object oldId, Object newId) {
		// Parents and elements move first, with oldId replaced in each parent's child list; then
		// children move, with oldId replaced in each child's parent list. The new id is appended,
		// so the order changes. For example, P with children {X, Y} becomes {Y, X'} when X moves
		// to X'.
		List pList = getParentModels(oldId);
		if (pList != null && pList.size()>0) {

			parentObjects.remove(oldId);
			parentObjects.put(newId, pList);

			Object elements = elementObjects.remove(oldId);
			if (elements != null) {
				elementObjects.put(newId, elements);
			}

			Iterator enm = pList.iterator();
			while (enm.hasNext()) {
				Object parent = enm.next();
				if (parent == null)
					continue;
	
				List c = getChildModels(parent);
				if (c != null && c.size()>0) {
					c.remove(oldId);
					c.add(newId);
				}
			}
		}

		List cList = getChildModels(oldId);
		if (cList != null && cList.size()>0) {
			childObjects.remove(oldId);
			childObjects.put(newId, cList);

			Iterator enm = cList.iterator();
			while (enm.hasNext()) {
				Object child = enm.next();
				if (child == null)
					continue;
				List p = getParentModels(child);
				if (p != null && p.size() > 0) {
					p.remove(oldId);
					p.add(newId);
				}
			}
		}
	}

	/**
	 * Depth first, returns the deepest level at which target appears below topObject, or -1 when
	 * it is not found. For example, with top at level 0, links top to A to B and also top to B,
	 * target B gives max(1, 2) = 2. The stack holds the ids on the current path, so include cycles
	 * do not recurse forever.
	 */
	private int findMyLevel(Object topObject, Object target, int topObjectLevel, Stack kidsDoneStack) {
		int level = -1;
		if (topObject.equals(target)) {
			level = topObjectLevel;
		}
		List kids = this.getChildModels(topObject);
		if (kids != null) {
			Iterator enm = kids.iterator();
			while (enm.hasNext()) {
				Object kid = enm.next();
				if (kid != null && !kidsDoneStack.contains(kid)) {
					kidsDoneStack.push(kid);
					int nextLevel = this.findMyLevel(kid, target, topObjectLevel + 1, kidsDoneStack);
					kidsDoneStack.pop();
					if (level < nextLevel)
						level = nextLevel;
				}
			}
			if (level != -1)
				return level;
			return level;
		}
		return level;
	}

	/**
	 * The stack is presized to the number of parents that have children.
	 */
	public int findMyLevel(Object topObject, Object target, int topObjectLevel) {
		Stack stack = new Stack();
		if(childObjects != null){
			stack.ensureCapacity(childObjects.size());
		}
		return findMyLevel(topObject, target, topObjectLevel, stack);
	}
	
	/**
	 * Reads the location from the managed input. A revision input without a file uses its computed
	 * base location; a file with no local location falls back to its workspace full path turned
	 * into an absolute java.io.File path. Unmanaged ids give null.
	 */
	public String getBaseLocation(Object modelId){
		IEditorInput input = getCorrespondingEditorInput(modelId);
		if(input == null){
			return null;
		}
		IFile file = (IFile) input.getAdapter(IFile.class);
		if (file == null) {
			if(input instanceof FileRevisionEditorInput){
				return ModelManagerUtil.calculateBaseLocation((IStorageEditorInput) input);
			}
			return null;	
		}
		if (file.getLocation() != null) {
			return file.getLocation().toString();
		} else {
			IPath absolutePath = new Path(file.getFullPath().toFile().getAbsolutePath());
			return (absolutePath != null) ? absolutePath.toString() : null;		
		}
	}
	
	/**
	 * Linear scan comparing models with equals; null when the model is not managed.
	 */
	public Object getCorrespondingModelId(IStructuredModel model) {
		if(model == null) return null;
		
		Enumeration enm = managedModelInfoObjects.keys();
		while(enm.hasMoreElements()) {
			Object modelId = (Object) enm.nextElement();
			ModelInfo modelInfo = (ModelInfo) managedModelInfoObjects.get(modelId);
			if(modelInfo != null && model.equals(modelInfo.getModel())) {
				return modelId;
			}			
		}
		return null;
	}
	
	/**
	 * Null id and unmanaged id both give null.
	 */
	public IDOMModel getCorrespondingModel(Object modelId) {
		if (modelId == null) return null;
		ModelInfo modelInfo = (ModelInfo) getManagedModelInfoObjects().get(modelId);
		if (modelInfo != null) return modelInfo.getModel();
		return null;
	}
	
	/**
	 * Linear scan matching the structured document of each managed model.
	 */
	public IDOMModel getCorrespondingModel(IDocument document) {
		if(document == null) return null;
		
		Enumeration enm = managedModelInfoObjects.keys();
		while(enm.hasMoreElements()) {
			Object modelId = (Object) enm.nextElement();
			ModelInfo modelInfo = (ModelInfo) managedModelInfoObjects.get(modelId);
			if(modelInfo != null && document.equals(modelInfo.getModel().getStructuredDocument())) {
				return modelInfo.getModel();
			}			
		}
		return null;
	}
	
	public IEditorInput getCorrespondingEditorInput(Object modelId) {
		if (modelId == null) return null;
		ModelInfo modelInfo = (ModelInfo) getManagedModelInfoObjects().get(modelId);
		if (modelInfo != null) return modelInfo.getEditorInput();
		return null;
	}

	private ModelInfo getCorrespondingModelInfo(Object modelId) {
		if (modelId == null)
			return null;
		return (ModelInfo) getManagedModelInfoObjects().get(modelId);
	}

	/**
	 * A path that does not resolve to a managed model counts as updated; otherwise the entry's
	 * stamp comparison decides.
	 */
	public boolean isUpdated(IPath path) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IFile file = workspace.getRoot().getFileForLocation(path);
		if (file != null) {
			Object modelId = ModelManagerUtil.calculateModelId(file);
			if (modelId != null) {
				ModelInfo modelInfo = (ModelInfo) getManagedModelInfoObjects().get(modelId);
				if (modelInfo != null) {
					return modelInfo.isUpdated();
				}
			}
		}
		return true;
	}

	/**
	 * Same location-to-workspace mapping as reload(IPath); null when no project contains the
	 * model's location.
	 */
	private IFile getModelFile(IStructuredModel model) {
		if (model == null)
			return null;

		IPath path = new Path(ModelManagerUtil.getBaseLocation(model));
		IProject project = ProjectUtil.getProjectForIPath(path);

		if (project != null && project.getLocation().isPrefixOf(path)) {
			IPath target = project.getFullPath().append(path.removeFirstSegments(project.getLocation().segmentCount()));
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			return workspace.getRoot().getFile(target);
		}

		return null;
	}

	/**
	 * After the edit reference is dropped, a model that is still dirty with no editors left but
	 * readers remaining is reloaded from its file. The readers then see the file's content instead
	 * of the unsaved edits.
	 */
	private void releaseModelForEdit(IStructuredModel model) {
		if(model == null) return;
		model.releaseFromEdit();
		if(model.isDirty() && model.getReferenceCountForEdit() == 0 && model.getReferenceCountForRead() > 0) {
			reload(model, getModelFile(model));
		}
	}
	
	public IFile getCurrentSerializingFile(){
		return dumper.getCurrentSerializingFile();
	}
	
	/**
	 * Asks the registry for the save preparations that apply to this designer.
	 */
	List createSavePreparations() {
		return SavePreparationFactoryRegistry.getInstance().getPreparationsFor(getPageDesigner());
	}

}
