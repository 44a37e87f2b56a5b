/*
 * Keeps the set of HTML-family XMLModels that one page designer edits: a top model opened from the
 * editor input, plus the sub-models that registered sub-model collectors find beneath it. Each
 * managed model is held in a table of ModelInfo keyed by model id, and its state listener is
 * attached. The parent, child and element tables record how the ids reference each other. refresh
 * rebuilds these tables from the top model, and manageModel and unmanageModel add or drop single
 * entries. A change to fileNameList fires a list-changed event, or sets
 * needToFireModelChangedEvent when the caller defers it; the save methods flush that flag in their
 * finally blocks. Saving is handed to PageDesignerModelDumper. A reload that arrives while a model
 * is mid-change is queued and run later on the UI thread.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.common.page.SavePreparationFactoryRegistry;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.sse.model.IModelManager;
import com.ibm.sse.model.IModelManagerListener;
import com.ibm.sse.model.IModelStateListener;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.ModelPlugin;
import com.ibm.sse.model.exceptions.SourceEditingRuntimeException;
import com.ibm.sse.model.xml.document.XMLModel;

import java.io.IOException;
import java.io.InputStream;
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
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.IDocumentProvider;

public class PageDesignerModelContainer {

	/**
	 * Pairs a model with its synchronization stamp, so callers can tell whether the file on disk
	 * moved on since the model last synchronized.
	 */
	protected class ModelInfo {
		private XMLModel model;
		public ModelInfo(XMLModel model){
			this.model = model;
		}
		public XMLModel getModel(){
			return model;
		}
		/**
		 * -1 stands for "no model, no stamp".
		 */
		public long getModificationStamp(){
			if(model!=null)
				return model.getSynchronizationStamp();
			return -1;
		}
		public void setModel(XMLModel model){
			this.model = model;
		}
		/**
		 * Compares the stamp that ResourceUtil computes for the model with the model's own
		 * synchronization stamp. A computed stamp of 0 or -1 means the check cannot decide, and
		 * the model is then reported as updated. A null model is reported as not updated.
		 */
		public boolean isUpdated(){
			if(model!=null){
				long stamp = ResourceUtil.calculateTimeStampe(getModel());
				if(stamp == 0 || stamp == -1) return true;
				if(getModificationStamp() != stamp){
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * The flag is true between modelsAboutToBeChanged and modelsChanged.
	 * InternalModelStateListener reads it to record, in changedModels, the models that start
	 * changing during such a batch.
	 */
	class ModelManagerListener implements IModelManagerListener {
		private boolean modelsChanging = false;
		public void modelsAboutToBeChanged() {
			modelsChanging = true;
		}
		public void modelsChanged() {
			modelsChanging = false;
		}
		public boolean isModelsChanging() {
			return modelsChanging;
		}
	}
	private ModelManagerListener modelManagerListener;
	
	
	/**
	 * Registered on every model in manageSingleModel and removed in unmanageModel and dispose. It
	 * counts the models that are mid-change in the outer aboutToChangeModelCount.
	 */
	class InternalModelStateListener implements IModelStateListener {
		/**
		 * Ids of models that began changing while the model manager reported a batch change; read
		 * through isChangedByBuilder and emptied by clearChangedModels.
		 */
		private Map changedModels = new HashMap(10);
		/**
		 * Ids of models between modelAboutToBeChanged and modelChanged; reload checks it to decide
		 * whether to queue instead of reloading now.
		 */
		private Map changingModels = new HashMap(10);
		private List deferredReloadList = new ArrayList();   // model ids to reload later
		public void clearChangedModels(){
			changedModels.clear();
		}
		public boolean isChangedByBuilder(Object id){
			return null != changedModels ? null != changedModels.get(id) : false;
		}
		public boolean isChangingModel(Object id) {
			return null != changingModels ? null != changingModels.get(id) : false;
		}
		/**
		 * The count is shared by all managed models, so nested or overlapping changes on several
		 * models stack up. Each call must be matched by a modelChanged.
		 */
		public void modelAboutToBeChanged(IStructuredModel model) {
			++aboutToChangeModelCount;
			changingModels.put(model.getId(), model);
			if(isModelsChanging()){
				changedModels.put(model.getId(), model);
			}
		}
		public void modelChanged(IStructuredModel model) {
			changingModels.remove(model.getId());
			--aboutToChangeModelCount;
			// Pending reloads start only once no model is mid-change. For example, two models that
			// begin changing raise the count to 2; the first modelChanged lowers it to 1 and
			// nothing runs; the second lowers it to 0 and the queue is scheduled.
			if(aboutToChangeModelCount<=0){
				runDeferredReload();
			}
		}
		public void modelDirtyStateChanged(IStructuredModel model,boolean isDirty) {
			if(getPageDesigner()!=null)
				getPageDesigner().fireModelDirtyStateChanged();
		}
		public void modelResourceDeleted(IStructuredModel model) {
		}
		public void modelResourceMoved(IStructuredModel oldModel,IStructuredModel newModel) {
		}
		public void requestReload(Object id){
			// Queues each id at most once, so repeated requests during one change still give a
			// single reload.
			if(id!=null && !deferredReloadList.contains(id)){
				deferredReloadList.add(id);
			}
		}	
		public void runDeferredReload(){
			if(deferredReloadList.size()<=0) return;
			
			// Posted with asyncExec, so the reloads run on the UI thread after the current change
			// notification has returned, not inside it.
			Display.getDefault().asyncExec(new Runnable(){
				public void run() {
					// The queue is copied and cleared before any reload, so requests made while
					// these reloads run go into a fresh queue.
					Object[] ids = deferredReloadList.toArray();
					deferredReloadList.clear();
					if(ids==null || ids.length<=0) return;
					
					boolean needsFireEvent = false;
					XMLModel topModel = null;
					for(int i=0;i<ids.length;i++){
						Object id = ids[i];
						// Ids are treated as file-system locations. An id that maps to no
						// workspace file is skipped.
						IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(id.toString()));
						if (file != null) {
							XMLModel xmlmodel = getCorrespondingModel(id);
							if(xmlmodel != null){
								reload(xmlmodel, file);  // restore the content
								// The top model is kept apart from the others. If only the top
								// model was reloaded, updateTopModel fires the list event itself.
								// If any sub-model was reloaded, updateTopModel defers its event
								// and the single refresh(true, true) below fires once. For
								// example, with ids [top, child]: top is remembered, child sets
								// needsFireEvent, top is re-managed without firing, and then
								// refresh fires.
								if(xmlmodel!=getTopModel()){
									needsFireEvent = true;
								}else{
									topModel = xmlmodel;
								}
							}		
						}
					}
					if(topModel!=null)
						updateTopModel(topModel,needsFireEvent==false);
					if(needsFireEvent) refresh(true, true);
				}
			});
		}
	}
	private InternalModelStateListener internalStateListener;

	static final String DLG_TITLE_WARNING = ResourceHandler.getString("Warning_UI_"); //$NON-NLS-1$
	static final String[] okButtons = {IDialogConstants.OK_LABEL};
	
	private IPageDesigner pageDesigner;
	private IModelManager modelManager;
	/**
	 * Ids in the current model list. After refresh the top id comes first. Snapshots taken before
	 * and after a change decide whether a list event is needed.
	 */
	private List fileNameList;
	/**
	 * Ids released by releaseModels while a design page exists. They are handed to each
	 * ModelCollectorsContext, and the list is dropped by handleRefeshAllViews.
	 */
	private List delList;
	/**
	 * True when fileNameList holds more than the top id; set by refresh and by collectChildModels
	 * on the top model.
	 */
	private boolean hasChildren = false;
	/**
	 * Id of the model the design page works on; setActiveResID falls back to topResId.
	 */
	private Object activeResId;
	private Object topResId;
	private Dictionary managedModelInfoObjects;  // id : ModelInfo
	/**
	 * Child id to list of parent ids. childObjects maps a parent id to its child ids, and
	 * elementObjects maps an id to the ISubModelKey entries that reference it. All three are
	 * filled through setParentModel, setChildModel and setElementList, and are emptied at the
	 * start of refresh.
	 */
	private Dictionary parentObjects;
	private Dictionary childObjects; 
	private Dictionary elementObjects;
	/**
	 * While set by lockRefresh, handleRefeshAllViews does nothing.
	 */
	private boolean onLocking = false;
	/**
	 * Raised and lowered by InternalModelStateListener. The reload methods queue rather than
	 * reload while it is above zero and the model is mid-change.
	 */
	private int aboutToChangeModelCount = 0; // reference count
	/**
	 * True only for the duration of doSaveAs and doSaveModelAs; reset in their finally blocks.
	 */
	private boolean handlingSaveAs = false;
	private PageDesignerModelDumper dumper;
	private List modelListListeners; // <PageDesignerModelListListener>
	private Map activatableStateCache;             //<id, true(-has activatable), false(-no-activatable)
	/**
	 * Set when a list change was seen but the caller passed needsFire false. The next firing path,
	 * or fireModeListChanged itself, clears it.
	 */
	boolean needToFireModelChangedEvent;
	/**
	 * Constructor for this class.
	 */
	public PageDesignerModelContainer(IEditorInput input, IPageDesigner InItem) {
		// Returns early, leaving topResId null and no listeners registered, when there is no
		// designer or the input yields no XMLModel.
		super();
		if(InItem==null) return;
		pageDesigner = InItem;
		
		dumper = new PageDesignerModelDumper(this, getPageDesigner());
		ModelInfo mInfo = getModelInfo(input);
		if(mInfo==null) return;
		XMLModel model = mInfo.getModel();
		if (model == null) return;
		
		topResId = model.getId();
		activeResId = topResId;
		// The state listener must exist before manageModel, because manageSingleModel attaches it
		// to the model.
		internalStateListener = new InternalModelStateListener();
		if(managedModelInfoObjects!=null) managedModelInfoObjects = null;
		// Runs before manageModel so that fileNameList exists and holds topResId; manageModel
		// copies that list and would otherwise fail. With no children yet, this returns without
		// firing.
		refresh(false, false);
		manageModel(topResId, model, true);
		modelManagerListener = new ModelManagerListener();
		// Removed again in dispose.
		getModelManager().addModelManagerListener(modelManagerListener);
	}

	/**
	 * Creates the list on first use and ignores null and duplicate listeners.
	 */
	public void addModelListListener(PageDesignerModelListListener listener){
		if(listener==null) return;
		if(modelListListeners==null){
			modelListListeners = new ArrayList(1);
		}
		if(!modelListListeners.contains(listener)){
			modelListListeners.add(listener);
		}
	}

	public void removeModelListListener(PageDesignerModelListListener listener){
		if(modelListListeners!=null){
			modelListListeners.remove(listener);
		}
	}
	/**
	 * Clears the deferred flag before notifying, then notifies each list listener and, after them,
	 * the designer's dirty-state listeners. It needs a non-null page designer.
	 */
	private void fireModeListChanged(){
		needToFireModelChangedEvent = false;
		if(modelListListeners!=null){
			for(Iterator i = modelListListeners.iterator();i.hasNext();){
				PageDesignerModelListListener l = (PageDesignerModelListListener)i.next();
				l.modelListUpdated();
			}
		}
		
		getPageDesigner().fireModelDirtyStateChanged();
	}

	/**
	 * Acts only while the dumper broadcasts content changes. For each managed model, the stored
	 * stamp is compared with the stamp computed from the file at the model's base location, and a
	 * mismatch is reported to the designer as a changed input.
	 */
	public void checkModelStamp(){
		if(!isBroadcastContentChanges()) return;
		
		if (managedModelInfoObjects != null){
			for (Enumeration e = managedModelInfoObjects.keys(); e.hasMoreElements();){
				Object id = e.nextElement();
				ModelInfo mInfo = (ModelInfo)managedModelInfoObjects.get(id);
				if(mInfo != null){
					IStructuredModel mModel = mInfo.getModel();
					if(mModel == null) continue;
					
					long oldStamp = mModel.getSynchronizationStamp();
					// A stored stamp of -1 means the model was never synchronized, so there is
					// nothing to compare.
					if(oldStamp == -1) continue;
					
					IPath path = new Path(mModel.getBaseLocation());
					IFile mFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
					long newStamp = mModel.computeModificationStamp(mFile);
					// A computed stamp of 0 after a failed save-as is ignored. A computed stamp of
					// -1 is replaced by the stored one, so it counts as unchanged.
					if (newStamp==0 && dumper.isSaveAsFailed()) continue;
					if(newStamp == -1) newStamp = mModel.getSynchronizationStamp();
					
					if(oldStamp != newStamp){ // changed
						getPageDesigner().handleEditorInputChanged(path);
					}
				}
			} 
		}
		
	}

	public void clearChangedModels(){
		if(internalStateListener != null){
			internalStateListener.clearChangedModels();
		}
	}
	private void clearDeleteList(){
		if (delList != null){
			delList.clear();
			delList = null;
		}
	}

	/**
	 * The collectors return the ids reachable from the model; ids not yet listed are appended.
	 * hasChildren is recomputed only when the model is the top model, so collecting a sub-model
	 * never changes it.
	 */
	private void collectChildModels(XMLModel model) {
		ModelCollectorsContext context = new ModelCollectorsContext(this, delList);
		List list = context.collectModels(model);
		for (Iterator i = list.iterator(); i.hasNext();) {
			Object id = i.next();
			if (!fileNameList.contains(id)) fileNameList.add(id);
		}
		
		if(getTopResID()!=null && model!=null){
		   	if(getTopResID().equals(model.getId())){
		   		hasChildren = fileNameList.size() > 1;
		   	}
		}
	}

	/**
	 * Recurses through the child table. An id that has children releases each of them, but is not
	 * itself unmanaged here. An id with no child entry is unmanaged, with its edit reference
	 * released and the list event fired.
	 */
	public void releaseModels(Object id){
		if (id == null) return;
		List list = getChildModels(id);
		if (list != null){
			for (Iterator i = list.iterator(); i.hasNext();){
				releaseModels(i.next());
			}
		}else {
			
			if(getPageDesigner().getDesignPage()!=null){
				// Remember the released id in the delete list
				if(delList == null){
					delList = new ArrayList();
				}
				// Recorded for the next ModelCollectorsContext; cleared by handleRefeshAllViews.
				delList.add(id);
		
				// Set title of DesignView (temporarily)
				String[] fn = getPageDesigner().getDesignPage().getActiveFilename();
				// fn holds the two parts of the active file name that the title utility needs.
				getViewToolbar().setTitle(getViewToolbar().getTitleUtil().getDocumentTitleByFilename(fn[0], fn[1]));
			}
			
			unmanageModel(id, true, true);
		}
	}

	/**
	 * For each managed model, this removes the title adapter, detaches the state listener and
	 * releases the edit reference, which may reload a dirty model that others still read. A later
	 * lookup finds an empty table, because getManagedModelInfoObjects recreates it.
	 */
	public void dispose(){
		if (managedModelInfoObjects != null){
			for (Enumeration e = managedModelInfoObjects.keys(); e.hasMoreElements();){
				Object key = e.nextElement();
				ModelInfo mInfo = (ModelInfo)managedModelInfoObjects.get(key);
				if(mInfo == null) continue;
				
				XMLModel mModel = mInfo.getModel();
				if (mModel != null){
					if (null != this.getViewToolbar())
						getViewToolbar().getTitleUtil().removeEditorFromAdapter(getPageDesigner(), mModel);
					mModel.removeModelStateListener(internalStateListener);
					releaseModelForEdit(mModel);
				}
			}
		}
		if (activatableStateCache != null) activatableStateCache.clear();
		managedModelInfoObjects = null;
		getModelManager().removeModelManagerListener(modelManagerListener);
		modelManagerListener = null;
	}
	public void documentTitleChanged(){
		if (getPageDesigner().getViewToolbar() != null){
			getPageDesigner().getViewToolbar().updateTitle(false);
		}
	}
	/**
	 * refresh runs first so the list matches the current references. With isRetry, refresh also
	 * saves the sub-models that dropped out of the list. The save then runs with a progress
	 * dialog. refresh was told not to fire, so the finally block flushes any deferred list event.
	 */
	public boolean doSave(IStructuredModel modelToBeSaved, boolean isRetry) {
		try{
			refresh(isRetry, false);
	
			IRunnableWithProgress op = dumper.getSaveDispatcher(modelToBeSaved);
			
			boolean success = PageDesignerModelDumper.runSaveWithProgressMonitor(getShell(), op);
			return success;
		}finally{
			if(needToFireModelChangedEvent) fireModeListChanged(); 
		}
	}
	public void doSave(IProgressMonitor monitor, boolean isRetry) {
		try{
			// hasChildModels is checked again after refresh, because refresh can change
			// hasChildren.
			if (hasChildModels()) {
				refresh(isRetry, false);
				
				if(hasChildModels()){
					// The list is copied, so changes to fileNameList during the save do not
					// disturb the sub-model save.
					ArrayList children = new ArrayList(fileNameList);
					// A failed sub-model save stops here; the top model is not saved, but the
					// finally block still runs.
					if(!dumper.saveSubModels(children, monitor, true)) return;
				}
				
				// save the top item
				XMLModel topModel = getTopModel();
				// With sub-models, the top model is saved only when dirty or new. Without
				// sub-models, the save is dispatched unconditionally below.
				if(topModel.isDirty()||topModel.isNew()){
					dumper.runDispatchedSave(topModel, monitor);
				}

				documentTitleChanged();
			} else {
				dumper.runDispatchedSave(getTopModel(), monitor);
			}
		}finally{
			if(needToFireModelChangedEvent) fireModeListChanged(); 
			// doneClose runs on every path, pairing with the close mode the dumper may have
			// entered during sub-model saves.
			dumper.doneClose();
		}
	}

	/**
	 * Nothing happens when the active id has no managed model.
	 */
	public void doSaveActiveModel(boolean isRetry){
		XMLModel activeModel = getCorrespondingModel(activeResId);
		if(activeModel==null) return;
		doSave(activeModel, isRetry);
	}

	public void doSaveActiveModelAs(){
		final XMLModel modelToBeSaved = getCorrespondingModel(activeResId);
		if(modelToBeSaved ==null) return;
		
		refresh(true, false);
		try{
			IRunnableWithProgress op = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					SaveConfiguration config = new SaveConfiguration();
					config.set("saveAs");
					// The title is refreshed only when doSaveAs reports false.
					if(!dumper.doSaveAs(modelToBeSaved, monitor, config)) documentTitleChanged();
				}
			};
			PageDesignerModelDumper.runSaveWithProgressMonitor(getShell(), op);
		}finally{
			if(needToFireModelChangedEvent) fireModeListChanged(); 
		}
		
	}

	/**
	 * handlingSaveAs is true for the whole save, so code that calls isHandlingSaveAs during it
	 * sees the save-as state.
	 */
	public void doSaveAs(IProgressMonitor monitor, SaveConfiguration config, boolean isRetry) {
		handlingSaveAs = true;
		try{
			refresh(isRetry, false);
			
			boolean success = true;
			IFile saveAsDataFile = null;
			if (hasChildModels()){
				ArrayList children = new ArrayList(fileNameList);
				if(!dumper.saveSubModels(children, monitor, true)){
					return;
				}
			}
			
			// Save the top item
			XMLModel topModel = getTopModel();
			success = dumper.doSaveAs(topModel, monitor, config);
			
			// The title is refreshed when sub-models exist or the save-as reported failure.
			if (hasChildModels() || !success) documentTitleChanged();
		}finally{
			if(needToFireModelChangedEvent) fireModeListChanged(); 
			handlingSaveAs = false;
		}
	}

	public boolean doSaveModelAs(Object id, IProgressMonitor monitor){
		if(id==null) return false;  
		handlingSaveAs = true;
		try{
			
			boolean alreadySaved = false;
			List children = getChildModels(id);
			if(children!=null && children.size()>0){
				// Takes every child entry except the last. For example, children [a, b, c] give
				// [a, b]; id itself is then left out if present. The sub-list is a view of the
				// stored child list.
				List subList = children.subList(0,children.size()-1); // without this one
				if(subList.contains(id)) subList.remove(id);
				dumper.startClose();
				boolean success = dumper.saveSubModels(subList, monitor, true);
				dumper.doneClose();
				if (!success){
					return false;
				}
			}
			
			IStructuredModel modelToBeSaved = getCorrespondingModel(id);
			// handlingSaveAs was set above, so this returns early, with false, only when no model
			// is managed for id.
			if(modelToBeSaved==null||!(modelToBeSaved.isDirty() ||isHandlingSaveAs())) return alreadySaved;
			
			SaveConfiguration config = new SaveConfiguration();
			config.set("saveAs");
			if(!dumper.doSaveAs(modelToBeSaved, monitor, config)){
				// On a failed save-as the model is dropped and its reference released. Firing is
				// deferred and then flushed by the finally block.
				unmanageModel(modelToBeSaved.getId(), true, false);
				return false;
			}
			
			return true;  // saved by me
		}finally{
			if(needToFireModelChangedEvent) fireModeListChanged();
			handlingSaveAs = false;
		}
		
	}

	/**
	 * Falls back to the top model when the active id is not managed.
	 */
	public XMLModel getActiveModel(){
		XMLModel mModel = getCorrespondingModel(getActiveResID());
		if (mModel == null){
			mModel = getCorrespondingModel(getTopResID());
		}
		return mModel;
	}

	public Object getActiveResID(){
		return activeResId;
	}
	private List getChildModels(Object id){
		if (childObjects == null) return null;
		return (List) childObjects.get(id);
	}

	/*package*/Object getDescendantModel(List resIds, Object id){
		if(resIds==null) return null;
		List targets = new ArrayList(resIds);
		List ver = getChildModels(id); // get child of id
		if(ver != null){
			for(Iterator i = ver.iterator();i.hasNext();){
				Object cid = i.next();  // available child
				if(resIds.contains(cid)){
					targets.remove(cid);
					Object ret = getDescendantModel(targets, cid);
					if(ret != null) return ret;
					return cid;
				}
			}
		}
		return null;
	}

	IDocumentProvider getDocumentProvider(){
		// Assumes the page designer is an HTMLEditor.
		return ((HTMLEditor)getPageDesigner()).getSourcePage(true).getEditor().getDocumentProvider();
	}
	public List getFileNameList(){
		return fileNameList;
	}

	/**
	 * Choosing the top id also makes it active. An already managed model is returned as is.
	 * Otherwise an existing shared model is adopted, or a new one is loaded. A model that is
	 * missing, not of the HTML family, or outside any project gives a warning and a null result;
	 * the last two are released and removed from the table.
	 */
	public IStructuredModel manageModel(Object id){
		if (id.equals(topResId)){
			setActiveResID(topResId);
		}
		XMLModel model = getCorrespondingModel(id);
		if(model != null){
			return model;
		}
		IStructuredModel strModel = getModelManager().getExistingModelForEdit(id);
		if(strModel != null){
			manageModel(id, (XMLModel) strModel, true);
		}else{
			strModel = getNewManagedModel(id);
		}
		
		if(strModel == null){
			String name = ResourceUtil.getNameUnderProject(id);
			if (name == null){
				// When no project-relative name is found, the id itself is shown, cast to String.
				name = (String) id;
			}
			String message = ResourceHandler.getString("The_specified_URL_can_not__UI_", new Object [] { name }); //$NON-NLS-1$
			showDialog(MessageDialog.WARNING, DLG_TITLE_WARNING, message, okButtons);
		}else {
			if(!ModelManagerUtil.isHTMLFamily(strModel)){
				String name = ResourceUtil.getNameUnderProject(id);
				if (name == null){
					name = (String) id;
				}
				String message = ResourceHandler.getString("The_specified_URL_can_not__UI_", new Object [] { name }); //$NON-NLS-1$
				showDialog(MessageDialog.WARNING, DLG_TITLE_WARNING, message, okButtons);
				strModel.releaseFromEdit();
				strModel.removeModelStateListener(internalStateListener);
				getManagedModelInfoObjects().remove(id);
				strModel = null;
			}else if(!ResourceUtil.isInsideProject(strModel.getBaseLocation())){
				String name = ResourceUtil.getNameUnderProject(id);
				if (name == null){
					name = (String) id;
				}
				String message = ResourceHandler.getString("The_specified_URL_can_not_1_UI_", new Object [] { name }); //$NON-NLS-1$
				showDialog(MessageDialog.WARNING, DLG_TITLE_WARNING, message, okButtons);
				strModel.releaseFromEdit();
				strModel.removeModelStateListener(internalStateListener);
				getManagedModelInfoObjects().remove(id);
				strModel = null;
			}
		}
		
		return strModel;
	}
	
	/**
	 * Created on first use, so lookups never meet a null table.
	 */
	protected Dictionary getManagedModelInfoObjects() {
		if(managedModelInfoObjects == null) managedModelInfoObjects = new Hashtable();
		return managedModelInfoObjects;
	}
	/**
	 * Switching to another id fetches that id's existing model from the manager. The old top model
	 * is released explicitly and then unmanaged with release false, so its reference is dropped
	 * once. The update defers its event, and the refresh fires it once. When the id is already the
	 * top id, the current top is re-managed and refreshed.
	 */
	public XMLModel changeTopModel(Object id){
		XMLModel topModel = getTopModel();
		if(!id.equals(topResId)){
			topModel = (XMLModel) getModelManager().getExistingModelForEdit(id);
			XMLModel oldTopModel = getTopModel();
			if(oldTopModel!=null){
				oldTopModel.releaseFromEdit();
				unmanageModel(oldTopModel.getId(), false, false);
			}
		}
		updateTopModel(topModel, false);
		refresh(true, true);
		
		return topModel;
	}
	IModelManager getModelManager(){
		if (modelManager == null)	modelManager = ModelPlugin.getDefault().getModelManager();
		return modelManager;
	}
	/**
	 * Assumes the input is an IFileEditorInput. Only an XMLModel is kept; any other model is
	 * released at once, so the edit reference taken here is not kept.
	 */
	private ModelInfo getModelInfo(IEditorInput input){
		if (input == null) return null;
		IFile iFile = ((IFileEditorInput)input).getFile();
		if (iFile == null) return null;
		IStructuredModel newModel = new ModelManagerUtil(getShell(), getPageDesigner().getTitle()).getModelForEdit(iFile);
		if(newModel instanceof XMLModel){
			return new ModelInfo((XMLModel)newModel);
		} else if(newModel!= null){
			newModel.releaseFromEdit();
		}
		return null;
	}
	/**
	 * Loads without creating a new model. An HTML-family model is registered. Any other model is
	 * released but still returned, and manageModel then rejects it.
	 */
	private IStructuredModel getNewManagedModel(Object id){
		IStructuredModel model = getNewModel(id, false);
		if(model != null){
			if(ModelManagerUtil.isHTMLFamily(model)){
				manageModel(id, (XMLModel) model, true);
			}else{
				model.releaseFromEdit();
			}
		}
		return model;
	}
	/**
	 * The id is read as a file-system path. Inside a project's location it becomes a project file
	 * by dropping the location's segments; for example, location /ws/proj (2 segments) and id
	 * /ws/proj/web/a.html give web/a.html in that project. Otherwise the model is loaded by path.
	 * A new model is created only when isNew is set and nothing could be loaded.
	 */
	IStructuredModel getNewModel(Object id, boolean isNew) {
		IPath path = new Path((String)id);
		IProject targetProject = WebProject.getProjectForIPath(path);
		IFile file = null;
		if(targetProject!=null && targetProject.getLocation().isPrefixOf(path)){
			file = targetProject.getFile(path.removeFirstSegments(targetProject.getLocation().segmentCount()));
		}
	
		String title = null;
		if(getPageDesigner()!=null)
			title = getPageDesigner().getTitle();
		ModelManagerUtil util = new ModelManagerUtil(getShell(), title);
		IStructuredModel model = null;
		if(file!=null){
			model = util.getModelForEdit(file);
		}else{
			model = util.getModelForEdit(path);
		}
		if(model!=null) return model;
		
		if(isNew){
			model = util.getNewModelForEdit(file);
		}
		return model;
	}
	IPageDesigner getPageDesigner(){
		return pageDesigner;
	}
	/**
	 * Collects the editors that are already instantiated in every window and page and that are
	 * IPageDesigners; getEditor(false) does not restore the others.
	 */
	static List getPageDesigners() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
		List list = new ArrayList();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int p = 0; p < pages.length; p++) {
				IEditorReference[] refs = pages[p].getEditorReferences();
				for (int r = 0; r < refs.length; r++) {
					IEditorPart part = refs[r].getEditor(false);
					if (part instanceof IPageDesigner) {
						list.add(part);
					}
				}
			}
		}
		return list;
	}
	public List getParentModels(Object id){
		if (parentObjects == null) return null;
		return (List) parentObjects.get(id);
	}
	Shell getShell(){
		// Without a designer, the current display's active shell is used.
		return getPageDesigner()!=null?getPageDesigner().getSite().getShell():Display.getCurrent().getActiveShell();
	}
	public XMLModel getTopModel(){
		return getCorrespondingModel(getTopResID());
	}
	public Object getTopResID(){
		return topResId;
	}
	private PageDesignerViewToolbar getViewToolbar(){
		return getPageDesigner().getViewToolbar();
	}
	public void handleRefeshAllViews() {
		// While refresh is locked, the delete list is kept as well, so it survives until the next
		// unlocked refresh.
		if (!isLockingRefresh()) {
			// just refresh if page isn't changing
			refreshAllViews();
			clearDeleteList();
		}
	}
	/**
	 * Returns true when there is no element table or the id is the top id. With element keys, it
	 * returns true when any key is editable. Without keys, it uses the cache: no cache counts as
	 * editable, a cached TRUE is editable, and a cached FALSE or missing entry is not. A negative
	 * result also shows a warning.
	 */
	public boolean checkActivatable(Object id){
		if(elementObjects == null) return true;
		if(getTopResID()!=null && getTopResID().equals(id)) return true;
		boolean ret = false;
		List ellist = (List)elementObjects.get(id);
		if(ellist!=null){
			for(Iterator ii = ellist.iterator();ii.hasNext();){
				Object eobj = ii.next();
				if(eobj instanceof ISubModelKey){
					if(((ISubModelKey)eobj).isEditable()){
						ret = true;
						break;
					}
				}			
			}
		}else{
			if(activatableStateCache==null) return true; // editable
			Object obj = activatableStateCache.get(id);
			if(obj instanceof Boolean){
				if(((Boolean)obj).booleanValue()) return true;
			}
		}
		if(!ret){
			String name = ResourceUtil.getNameUnderProject(id);
			if (name == null){
				name = id.toString();
			}
			String message = MessageFormat.format(ResourceHandler.getString("_UI_PDMC_0"), new Object [] { name }); //$NON-NLS-1$
			showDialog(MessageDialog.WARNING, DLG_TITLE_WARNING, message, okButtons);
		}
		return ret;
	}
	
	public boolean isBroadcastContentChanges(){
		return dumper.isBroadcastContentChanges();
	}
	/**
	 * With sub-models, the argument is ignored and any managed model recorded in changedModels
	 * gives true. Without sub-models, only the given id is checked.
	 */
	public boolean isChangedByBuilder(Object id){
		if(internalStateListener==null)	return false;
		if (hasChildModels()){
			if(managedModelInfoObjects != null){	
				for (Enumeration e = managedModelInfoObjects.keys(); e.hasMoreElements();){
					Object key = e.nextElement();
					ModelInfo mInfo = (ModelInfo)managedModelInfoObjects.get(key);
					if(mInfo == null) continue;
					IStructuredModel mModel = mInfo.getModel();
					if(mModel == null) continue;
					
					String mid = mModel.getId();
					if(internalStateListener.isChangedByBuilder(mid)) return true;				
				} 
			}
		}else{
			return internalStateListener.isChangedByBuilder(id);
		}
		return false;
	}
	public boolean isDirty(){
		if (managedModelInfoObjects == null) return false;
		for (Enumeration e = managedModelInfoObjects.keys(); e.hasMoreElements();){
			Object key = e.nextElement();
			ModelInfo mInfo = (ModelInfo)managedModelInfoObjects.get(key);
			if(mInfo == null) continue;
			IStructuredModel mModel = mInfo.getModel();
			if (mModel != null){
				if (mModel.isDirty()) return true;
			}
		}
		return false;
	}
	/**
	 * For each parent of oldid, asks every registered collector for the parent's child keys and
	 * the ids they resolve to. It returns true as soon as one equals newid as a string, meaning
	 * the parent's references already point at the new id.
	 */
	private boolean isFixedUp(Object oldid, Object newid) {
		List currentParents = getParentModels(oldid);
		if (currentParents == null) return false;
		boolean isFixedUp = false;
		for (Iterator j = currentParents.iterator(); j.hasNext();){
			String pid = (String) j.next();
			XMLModel parent = getCorrespondingModel(pid);
			if(parent==null){ // remote
				if(pid.equals(getTopResID())){
					parent = getTopModel();
				}
			}
			if(parent==null) continue;
			ModelCollectorsContext context = new ModelCollectorsContext(this, delList);
			ISubModelCollector[] collectors = SubModelCollectorRegistry.getInstance().getCollectors();
			for (int i = 0; i < collectors.length; i++){
				ISubModelKey[] keys = collectors[i].collectChildTargets(context, parent);
				for (int k=0; keys != null && k < keys.length; k++){
					Object ret =  collectors[i].getChildId(context, parent, keys[k]);
					if(((Comparable) newid.toString()).compareTo(ret)==0){
						return true;
					}
				}
			}
		}
		return isFixedUp;
	}
	public boolean isHandlingSaveAs(){
		return handlingSaveAs;
	}
	public boolean hasChildModels(){
		return hasChildren;
	}
	boolean isLockingRefresh(){
		return onLocking;
	}
	public boolean isManagedModel(Object id){
		return getCorrespondingModel(id)!=null;
	}
	public boolean isModelsChanging(){
		return modelManagerListener!=null ? modelManagerListener.isModelsChanging():false;
	}
	/**
	 * Every entry in the element list is cast to ISubModelKey. The result is true when any of them
	 * can be refactored.
	 */
	public boolean isRefactorable(Object id) {
		if (elementObjects == null) return false;
		List list = (List)elementObjects.get(id);
		if(list!=null){
			Iterator ii;
			for(ii = list.iterator();ii.hasNext();){
				ISubModelKey key = (ISubModelKey)ii.next();
				if(key.isRefactorable()) return true;
			}
		}
		return false;
	}
	public boolean isSaveNeeded(){
		if (managedModelInfoObjects == null)return false;
		for (Enumeration e = managedModelInfoObjects.keys(); e.hasMoreElements();){
			Object key = e.nextElement();
			ModelInfo mInfo = (ModelInfo)managedModelInfoObjects.get(key);
			if(mInfo == null) continue;
			IStructuredModel mModel = mInfo.getModel();
			if (mModel != null)	{
				if (mModel.isSaveNeeded()) return true;
			}
		}
		return false;
	}	
	/**
	 * The first model found needing a save on close puts the dumper into close mode before true is
	 * returned. When nothing needs saving, close mode is not entered.
	 */
	public boolean isSaveOnCloseNeeded(){
		if(managedModelInfoObjects == null) return false;
			for (Enumeration e = managedModelInfoObjects.keys(); e.hasMoreElements();){
			Object key = e.nextElement();
			ModelInfo mInfo = (ModelInfo)managedModelInfoObjects.get(key);
			if(mInfo == null) continue;
			
			IStructuredModel model = mInfo.getModel();
			if (isSaveOnCloseNeeded(model, false)) {
				dumper.startClose();
				return true;
			}
		}
		return false;
	}
	/**
	 * Decision table: a model that is not new needs a save only when dirty and not shared for
	 * edit. A new model that is shared for edit needs none when isSharedSpecified is set or it is
	 * the top model. A new, clean, unshared model needs none when the top model is neither dirty
	 * nor new, or when isSharedSpecified is set. Example: a new, clean, unshared sub-model with a
	 * dirty top model and isSharedSpecified false gives true.
	 */
	boolean isSaveOnCloseNeeded(IStructuredModel model, boolean isSharedSpecified){
		if(model == null) return false;
		if(model.isNew()){
			if(model.isDirty()){
				if(model.isSharedForEdit()){
					if(isSharedSpecified || topResId.equals(model.getId())) return false;
				}
			}else {
				if(model.isSharedForEdit()){
					if(isSharedSpecified || topResId.equals(model.getId())) return false;
				}else{
					XMLModel topModel = getTopModel();
					if(!topModel.isDirty() && !topModel.isNew()) return false;
					if(isSharedSpecified) return false; // Use Top
				}
			}
		}else{
			if (!model.isDirty()) return false;
			if(model.isSharedForEdit()) return false; // activated as shared
		}
		
		return true;
	}
	/**
	 * When id has a child list, only the children are checked, not id itself.
	 */
	public boolean isSaveOnCloseNeeded(Object id){
		List children = getChildModels(id);
		if(children != null){
			for(Iterator i= children.iterator(); i.hasNext();){
				Object cid = i.next();
				IStructuredModel mModel = getCorrespondingModel(cid);
				if(isSaveOnCloseNeeded(mModel, false)) return true;
			}
			return false;
		}
		return isSaveOnCloseNeeded(getCorrespondingModel(id), false);
	}
	/**
	 * When the dumper reports a save in progress, doneSave is called on it before true is
	 * returned.
	 */
	public boolean isSaving(){
		if(dumper.isOnSaving()){
			dumper.doneSave();
			return true;
		}
		return false;
	}
	boolean isSharedChild(Object id){
		if(topResId.equals(id)) return false;
		return isStoredFileName(id.toString());
	}
	public boolean isStoredFileName(String id){
		return fileNameList.contains(id);
	}
	public void lockRefresh(boolean onLock){
		this.onLocking = onLock;
	}
	/**
	 * Takes a snapshot of the list, registers the model and collects its children. A list event is
	 * due when the list changed or an earlier event was deferred; needsFire false only defers it.
	 * fileNameList must already exist.
	 */
	void manageModel(Object id, XMLModel model, boolean needsFire){
		if (id == null || model==null) return;
		List pre = new ArrayList(fileNameList);
		manageSingleModel(id, model);
		
		collectChildModels(model);
		if(needToFireModelChangedEvent || !isSafeEqual(pre, fileNameList)){
			if(needsFire){
				fireModeListChanged();
			}else{
				needToFireModelChangedEvent = true;
			}
		} 
	}
	/**
	 * Null-safe list equality: two nulls count as equal, and a single null as different.
	 */
	private static boolean isSafeEqual(List pre,List post){
		if(pre !=null && post==null || 
		   pre==null && post!= null || 
		   (pre!=null && post!=null && !pre.equals(post))) return false;
		return true;
	}
	/**
	 * Registering the same id again replaces its ModelInfo and adds the state listener again.
	 */
	void manageSingleModel(Object id, XMLModel model) {
		if (id == null || model==null) return;
		model.addModelStateListener(internalStateListener);
		getManagedModelInfoObjects().put(id, new ModelInfo(model));
		if (fileNameList != null && !fileNameList.contains(id))fileNameList.add(id);
		if (getViewToolbar() != null) getViewToolbar().getTitleUtil().createAdapter(id);
	}
	/**
	 * The old file's model is released with its event deferred. The new input then becomes the top
	 * model with firing on, which also flushes the deferred event.
	 */
	public void modelMoved(IEditorInput oldInput,IEditorInput newInput){
		if(null==oldInput || null==newInput) return;
		if(!(oldInput instanceof IFileEditorInput)) return;
		unmanageModel(ModelManagerUtil.getId(((IFileEditorInput)oldInput).getFile()), true, false);
		updateInput(newInput);
	}
	/**
	 * targetPath is a workspace path, while oldPath is the location string used as the old id. If
	 * the parents do not yet reference the new id, the move is handled as a drop and re-add.
	 * Otherwise the relation tables are renamed from the old id to the new one. In both cases
	 * unsaved text is carried over.
	 */
	public void moveManagedModel(IPath oldPath,IPath targetPath){
		if (oldPath==null || targetPath==null) return;
		
		IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);
		if (iFile == null) return;
		String newId = getModelManager().calculateId(iFile);
		String oldId = oldPath.toString();
		XMLModel oldModel = getCorrespondingModel(oldId);
		if(oldModel==null) return;
		
		if(!isFixedUp(oldId, newId)){
			if (oldId.equals(activeResId)) {
				// The designer is pointed back at the top model, because the active model is about
				// to leave the list.
				getPageDesigner().modelChanged(topResId);
			}

			IStructuredModel newModel = new ModelManagerUtil(null, null).getModelForEdit(iFile);
			if(oldModel.isDirty()&& oldModel!=newModel && newModel!=null){
				// Replaces the new document's whole range with the old model's unsaved text, so
				// edits made before the move survive it.
				newModel.getStructuredDocument().replaceText(oldModel, 0, newModel.getStructuredDocument().getLength(), oldModel.getStructuredDocument().getText());
			}
			unmanageModel(oldId, true, false);
			if(ModelManagerUtil.isHTMLFamily(newModel)){
				manageModel(newId, (XMLModel) newModel, false);
			}else{
				if (newModel != null) newModel.releaseFromEdit();
				newModel = null;
			}
			// The manage calls above deferred their events, so this one refresh fires once.
			refresh(true, true);
			
			return;
		}
		
		// Parents already point at the new id, so only the tables need renaming before the models
		// are swapped.
		updateParentAndChild(oldId, newId);
		IStructuredModel newModel = new ModelManagerUtil(null, null).getModelForEdit(iFile);
		if(oldModel.isDirty() && oldModel!=newModel && newModel!=null){
			newModel.getStructuredDocument().replaceText(oldModel, 0, newModel.getStructuredDocument().getLength(), oldModel.getStructuredDocument().getText());
		}
		unmanageModel(oldId, true, false);
		if(ModelManagerUtil.isHTMLFamily(newModel)){		
			manageModel(newId, (XMLModel) newModel, false);
		}else{
			if (newModel != null) newModel.releaseFromEdit();
			newModel = null;
		}

		if (oldId != null && oldId.equals(activeResId)){
			setActiveResID(newId);
		}

		IDesignPage desPage = getPageDesigner().getDesignPage();
		if(desPage!=null){
			getViewToolbar().updateTitle(desPage.getActiveResID(),true);
		}

	}
	/**
	 * Records, for each id in the element table, whether any of its keys is editable.
	 * checkActivatable falls back on this when the element table no longer has the id. The cache
	 * is cleared by a retry refresh and by dispose.
	 */
	public void cacheActivatable(){
		if(activatableStateCache==null){
			activatableStateCache = new HashMap();
		}	
		if(elementObjects==null) return;
		
		for(Enumeration ee=elementObjects.keys();ee.hasMoreElements();){
			Object key = ee.nextElement();
			List list = (List)elementObjects.get(key);
			if(list!=null){
				boolean active = false;
				Iterator ii;
				for(ii = list.iterator();ii.hasNext();){
					Object obj = ii.next();
					if(obj instanceof ISubModelKey){
						if(((ISubModelKey)obj).isEditable()){
							active = true;
							break;
						}
					}
				}
				activatableStateCache.put(key, active?Boolean.TRUE:Boolean.FALSE);
			}
		}
	}
	public boolean refresh(boolean isRetry) {
		return refresh(isRetry, true);
	}
	/**
	 * Rebuilds the list and the relation tables from the top model. Without isRetry, earlier ids
	 * are appended again, so the list only grows. With isRetry, ids that dropped out of the list
	 * are saved in close mode, and that save's result is returned. False is also returned when no
	 * children existed before or after, or when a retry finds nothing dropped.
	 */
	boolean refresh(boolean isRetry, boolean needsFire){
		boolean success = true;
		boolean oldhasChildren = hasChildren;
		
		// Called before the rebuild, so the dumper leaves any save state it still holds.
		dumper.doneSave();
		
		List pre = null;
		if (fileNameList == null){
			fileNameList = new ArrayList();
		}else {
			pre = new ArrayList(fileNameList);
			fileNameList.clear();
		}
		// The top id always comes first in the rebuilt list.
		fileNameList.add(topResId);

		if (childObjects != null){
			for (Enumeration allKeys = childObjects.keys(); allKeys.hasMoreElements();){
				childObjects.remove(allKeys.nextElement());
			}
		}
		if (parentObjects != null){
			for (Enumeration allKeys = parentObjects.keys(); allKeys.hasMoreElements();){
				parentObjects.remove(allKeys.nextElement());
			}
		}
		
		// A retry resets the activatable cache, so checkActivatable cannot use stale answers after
		// the rebuild.
		if(isRetry && activatableStateCache != null) activatableStateCache.clear(); // reset
		if(elementObjects!=null){
			for (Enumeration allKeys = elementObjects.keys(); allKeys.hasMoreElements();){
				elementObjects.remove(allKeys.nextElement());
			}
		}
		collectChildModels(getTopModel());
		if(!isRetry){
			if(pre!=null && pre.size()>0){
				int size = pre.size();
				for(int i=0;i<size;i++){
					Object obj = pre.get(i);
					if(!fileNameList.contains(obj)){
						fileNameList.add(obj);
					}
				}
			}
			// hasChildren is set here only without isRetry. In a retry, only collectChildModels on
			// the top model sets it.
			hasChildren = fileNameList.size() > 1;
		}
		if(!oldhasChildren && !hasChildren){
			return false;
		}
		
		// True when the rebuilt list differs in content or order from the snapshot.
		boolean ranged = !isSafeEqual(pre, fileNameList);

		if(isRetry){
			if(pre==null || fileNameList==null) return false;
			if(pre.equals(fileNameList)) return false;
			
			// keep only the ids that are no longer in the list
			for(int i =0;i<fileNameList.size();i++){
				Object obj = fileNameList.get(i);
				if(pre.contains(obj)) pre.remove(obj);
			}
			if(pre.size()==0){
				if(needToFireModelChangedEvent || ranged){ 
					if(needsFire){
						fireModeListChanged();
					}else{
						needToFireModelChangedEvent = true;
					}
				}
				return false;
			}
			ArrayList closedList = new ArrayList(pre);

			// Close mode wraps the save of the dropped sub-models and is ended right after it.
			dumper.startClose();
			success = dumper.saveSubModels(closedList, null, false);
			dumper.doneClose();
		}
		if(needToFireModelChangedEvent || ranged) {
			if(needsFire){
				fireModeListChanged();
			}else{
				needToFireModelChangedEvent = true;
			}
		}
		return success;
	}
	/**
	 * Implicit CSS files are rebuilt before the views refresh, so the views draw with current
	 * styles.
	 */
	protected void refreshAllViews(){
		IDesignPage desPage = getPageDesigner().getDesignPage();
		if (desPage == null) return;
		desPage.rebuildImplicitCSSFiles(null);
		desPage.refreshAllViews();
	}
	/**
	 * targetPath is a file-system location. Inside a project's location it is mapped to the
	 * workspace path; for example, location /ws/proj and target /ws/proj/web/a.html give
	 * /proj/web/a.html under the project's full path. The location string is the managed id. A
	 * model that is mid-change is queued for the deferred reload instead.
	 */
	public void reload(IPath targetPath){
		if (targetPath == null) return;

		IProject targetProject = WebProject.getProjectForIPath(targetPath);
		if(targetProject!=null && (targetProject.getLocation().isPrefixOf(targetPath)))
			;else return;

		IPath newPath = targetProject.getFullPath().append(targetPath.removeFirstSegments(targetProject.getLocation().segmentCount()));
		IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
		if (iFile == null) return;

		String key = targetPath.toString();
		if (key == null) return;
		XMLModel model = getCorrespondingModel(key);
		if (model == null) return;
		if(aboutToChangeModelCount>0){
			if(null!=internalStateListener){
				if(internalStateListener.isChangingModel(model.getId())){
					internalStateListener.requestReload(model.getId());
					return;
				}
			}
		}
		
		reload(model, iFile);
		refresh(true, true);
	}
	/**
	 * getContents(true) reads even when the resource is out of sync. After the reload, the dirty
	 * flag is cleared and the stamp is reset to the file's, so checkModelStamp and isUpdated treat
	 * the model as matching disk. Checked failures are rethrown as SourceEditingRuntimeException.
	 */
	private void reload(IStructuredModel model, IFile iFile){
		if (iFile == null || !iFile.exists()) return;
		if (model == null) return;

		InputStream modelStream = null;
		try{
			modelStream = iFile.getContents(true);
			if (modelStream == null) return;

			model.reload(modelStream);
			model.setDirtyState(false);
			model.resetSynchronizationStamp(iFile);
		}catch (CoreException e){
			throw new SourceEditingRuntimeException(e);
		}catch (IOException e){
			throw new SourceEditingRuntimeException(e);
		}finally{
			if (modelStream != null){
				try {
					modelStream.close();
				} catch (IOException e) {
					throw new SourceEditingRuntimeException(e);
				}
			}
		}
	}

	//when the top model was changed or saved as
	public void reload(IEditorInput input){
		// getModelInfo takes an extra edit reference, and the finally block gives it back on every
		// path, including the deferred one. updateTopModel runs only when the reload was not
		// deferred.
		ModelInfo mInfo = getModelInfo(input);
		if(mInfo == null) return;
		XMLModel model = mInfo.getModel();
		
		try {
			if(aboutToChangeModelCount>0){
				if(null!=internalStateListener){
					if(internalStateListener.isChangingModel(model.getId())){ // reload later
						internalStateListener.requestReload(model.getId());
						return;
					}
				}
			}
			reload(model, ((IFileEditorInput)input).getFile());
		} finally {
			model.releaseFromEdit();
		}
		updateTopModel(model, true);
	}

	/**
	 * Lets every collector rewrite the old reference inside each parent. For each parent where
	 * some rewrite happened, that parent is recorded under the new id and the element keys move to
	 * the new id. The new id therefore lists only the parents that were updated. Returns whether
	 * any parent changed.
	 */
	boolean replaceParentsSrc(String oldId, String newId){
		List parents = getParentModels(oldId);
		if (parents == null) return false;
		
		boolean isReplaced = false;
		for (Iterator i = parents.iterator(); i.hasNext();){
			String id = (String) i.next();
			XMLModel parent = getCorrespondingModel(id);
			if(parent==null){ // remote
				if(id.equals(getTopResID())){
					parent = getTopModel();
				}
			}
			if(parent==null) continue;
			boolean updateReferences = false;
			ISubModelCollector[] collectors = SubModelCollectorRegistry.getInstance().getCollectors();
			for (int j = 0; j < collectors.length; j++){
				updateReferences |= collectors[j].replaceParentSrc(oldId, newId, parent);
			}
			if (updateReferences){
				parentObjects.remove(oldId);
				setParentModel(newId, id);
				Object obj = elementObjects.remove(oldId);
				if(obj!=null) elementObjects.put(newId, obj);
			}
			isReplaced |= updateReferences;
		}
		return isReplaced;
	}
	public void setActiveResID(Object id){
		// Ids that are null or outside any project fall back to the top id.
		if(id==null || !ResourceUtil.isInsideProject(id)) id = topResId;
		activeResId = id;
	}
	/**
	 * The three setters below append to a lazily created table of lists and skip duplicates.
	 */
	void setChildModel(Object parent, Object child){
		if (childObjects == null){
			childObjects = new Hashtable();
		}
		List list = (List) childObjects.get(parent);
		if (list == null) list = new ArrayList(1);
		if (!list.contains(child)) list.add(child);
		childObjects.put(parent, list);
	}
	void setElementList(Object src, ISubModelKey key){
		if (elementObjects == null){
			elementObjects = new Hashtable();
		}
		List list = (List) elementObjects.get(src);
		if (list == null) list = new ArrayList(1);
		if (!list.contains(key)) list.add(key);
		elementObjects.put(src, list);
	}
	void setParentModel(Object child, Object parent){
		if (parentObjects == null){
			parentObjects = new Hashtable();
		}
		List list = (List) parentObjects.get(child);
		if (list == null) list = new ArrayList(1);
		if (!list.contains(parent)) list.add(parent);
		parentObjects.put(child, list);
	}
	/**
	 * Modal; returns the index of the pressed button.
	 */
	private int showDialog(int type, String title, String message, String[] buttons) {
		MessageDialog dialog = new MessageDialog(getShell(), title, null, message, type, buttons, 0);
		return dialog.open();
	}
	/**
	 * The id leaves fileNameList before the lookup, even when no model is managed for it. The
	 * state listener is detached before the release, so a reload triggered by releaseModelForEdit
	 * is not counted by it. Returns true when a list event was fired or deferred.
	 */
	boolean unmanageModel(Object id, boolean release, boolean needsFire){
		if (id == null)	return false;
		ArrayList pre = new ArrayList(fileNameList);
		if (fileNameList != null){	
			fileNameList.remove(id);
		}
		
		XMLModel model = getCorrespondingModel(id);
		if (model == null) return false;
		if(release){	
			PageDesignerViewToolbar cfToolbar = getViewToolbar();
			if (null != cfToolbar)
				cfToolbar.getTitleUtil().removeEditorFromAdapter(getPageDesigner(), model);
		}
		model.removeModelStateListener(internalStateListener);
		if(release)	releaseModelForEdit(model);
		getManagedModelInfoObjects().remove(id);
		if (parentObjects != null){
			parentObjects.remove(id);
		}
		if (childObjects != null){
			childObjects.remove(id);
		}
		if (elementObjects != null){
			elementObjects.remove(id);
		}
		if(needToFireModelChangedEvent || !isSafeEqual(pre, fileNameList)){
			if(needsFire){
				fireModeListChanged();
			}else{
				needToFireModelChangedEvent = true;
			}
			return true;
		}
		return false;
	}
	private void updateTopModel(XMLModel topModel, boolean needsFire){
		if(topModel==null) return;
		// topResId takes the model's own id before the model is managed under it.
		if(topResId==null || !topResId.equals(topModel.getId())) topResId = topModel.getId();
		manageModel(topResId, topModel, needsFire);
	}
	public void updateInput(IEditorInput input){
		ModelInfo mInfo = getModelInfo(input);
		if(mInfo==null) return;
		XMLModel model = mInfo.getModel();
		updateTopModel(model, true);
	}
	/**
	 * Renames oldId to newId in both directions. The parents list and the element keys move to
	 * newId, and each parent's child list has oldId removed and newId appended at the end. The
	 * same is done for the children's parent lists.
	 */
	void updateParentAndChild(Object oldId, Object newId){
		// update current id
		List currentParents = getParentModels(oldId);
		if (currentParents != null && currentParents.size() > 0){
			parentObjects.remove(oldId);
			parentObjects.put(newId, currentParents);
			Object obj = elementObjects.remove(oldId);
			if(obj!=null) elementObjects.put(newId, obj);
			for(Iterator i=currentParents.iterator();i.hasNext();){
				Object pid = i.next();
				if(pid==null) continue;
				List pareList = getChildModels(pid);
				if (pareList != null && pareList.size() > 0){
					pareList.remove(oldId);
					pareList.add(newId);
				}
			}
		}
		
		List currentChildren = getChildModels(oldId);
		if (currentChildren != null && currentChildren.size() > 0){
			childObjects.remove(oldId);
			childObjects.put(newId, currentChildren);
			for(Iterator i= currentChildren.iterator(); i.hasNext();){
				Object chid = i.next();
				if(chid==null) continue;
				List chidList = getParentModels(chid);
				if (chidList != null && chidList.size() > 0){
					chidList.remove(oldId);
					chidList.add(newId);
				}
			}
		}
		
	}

	/**
	 * Returns the deepest level at which id appears beneath rootId, or -1 when it cannot be
	 * reached. The stack holds the ids on the current path, so a cycle is skipped. For example,
	 * with R to A to X and level 0 at R, searching for X gives 2; if X were also a direct child of
	 * R, the larger level, 2, still wins.
	 */
	private int findMyLevel(Object rootId, Object id, int level, Stack depth){
		int max = -1;
		if(rootId.equals(id)) max = level;
		
		List children = getChildModels(rootId);
		if(children != null){
			for (Iterator i = children.iterator(); i.hasNext();){
				Object cId = i.next();
				if(cId == null) continue;
				if(depth.contains(cId)) continue;// loop inside
				depth.push(cId);
				int maxi = findMyLevel(cId, id, level+1, depth);
				depth.pop();
				if(max<maxi) max = maxi;
			}
			if(max==-1) return -1;  // abandon
			
		}else return max;	// from leaf
		
		return max;
	}
	public int findMyLevel(Object rootId, Object id, int level){
		Stack depth = new Stack();
		// rootId itself is not pushed onto the stack, so a cycle back to the root is walked once
		// more before it stops.
		if(childObjects!=null) depth.ensureCapacity(childObjects.size());
		return findMyLevel(rootId, id, level, depth);
	}

	public XMLModel getCorrespondingModel(Object id){
		ModelInfo mInfo = (ModelInfo)getManagedModelInfoObjects().get(id);
		if(mInfo != null) return mInfo.getModel();
		return null;
	}
	/**
	 * Maps a file-system location to its workspace file and id. A path whose model is not managed,
	 * or whose id cannot be found, counts as updated.
	 */
	public boolean isUpdated(IPath targetPath) {
		IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(targetPath);
		if (iFile != null){
			String id = getModelManager().calculateId(iFile);
			if(id == null){
				IPath path = ModelManagerUtil.getLocation(iFile);
				if(path != null) id = path.toString();
			}
			if(id != null){
				ModelInfo mInfo = (ModelInfo) getManagedModelInfoObjects().get(id);
				if(mInfo!= null){
					return mInfo.isUpdated();
				}
			}
		}
		return true;
	}
	/**
	 * Uses the id when it is already an IFile. Otherwise the base location is mapped through the
	 * enclosing project's location, as in reload.
	 */
	private IFile getModelFile(IStructuredModel model){
		if(model==null) return null;

		Object id = model.getId();
		if (id instanceof IFile){
			return (IFile) id;
		}else{
			IPath targetPath = new Path(model.getBaseLocation());
			IProject targetProject = WebProject.getProjectForIPath(targetPath);
			if(targetProject!=null && (targetProject.getLocation().isPrefixOf(targetPath))){
				IPath newPath = targetProject.getFullPath().append(targetPath.removeFirstSegments(targetProject.getLocation().segmentCount()));
				IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
				if (iFile != null) return iFile;				
			}
		}
	
		return null;
	}
	private void releaseModelForEdit(IStructuredModel model){
		if(model==null) return;
		// Our edit reference is dropped first, so the counts below show only the other holders.
		model.releaseFromEdit();
		
		// a dirty model still held by readers gets its content restored from the file
		if(model.isDirty() && model.getReferenceCountForEdit()==0 && model.getReferenceCountForRead()>0){
			reload(model, getModelFile(model));
		}
	}
	public IFile getCurrentSerializingFile() {
		return dumper.getCurrentSerializingFile();
	}
	List createSavePreparations() {
		// Returns the save preparations the registry provides for this page designer.
		return SavePreparationFactoryRegistry.getInstance().getPreparationsFor(getPageDesigner());
	}
}
