package com.ibm.etools.mft.service.ui.editor;

import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.ui.model.ServiceModelManager;
import com.ibm.wbit.visual.utils.Messages;
import com.ibm.wbit.visual.utils.editmodel.EditModel;
import com.ibm.wbit.visual.utils.editmodel.IEditModelListener;
import com.ibm.wbit.visual.utils.editmodel.ResourceInfo;
import com.ibm.wbit.visual.utils.editmodel.SynchronizationHandler;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.ISaveablePart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Handles activation and synchronization between a service editor and its edit model.
 */
public class EditorActivation implements IPartListener, IEditModelListener, IPropertyListener, SynchronizationHandler, IResourceChangeListener {
	private ServiceModelManager editModel = null;
	private ServiceEditor editor = null;
	private IFile fileMoved = null;

	//
	// Whether the user has already been prompted to reload.
	//
	private boolean hasPrompted = false;
	
	/**
	 * Guards handleActivation against re-entry while the reload prompt is open.
	 */
	private boolean isActivating = false;
	private boolean isModelSynchronized = true;
	private ResourceInfo outOfSyncResourceInfo = null;
	private boolean refreshOnFileMoved = false;
	/**
	 * Holds the resources refreshed from the prompt; it becomes null after deactivate, so refresh
	 * must not be called afterwards.
	 */
	private List<ResourceInfo> refreshingResourceInfos = new Vector<ResourceInfo>();
	

	
	/**
	 * Constructor for EditorActivation.
	 */
	public EditorActivation(ServiceEditor editor) {
		Assert.isNotNull(editor);
		this.editor = editor;
	}

	/**
	 * Constructor for EditorActivation.
	 */
	public EditorActivation(ServiceEditor editor, ServiceModelManager editModel) {
		this(editor);
		Assert.isNotNull(editModel);
		this.editModel = editModel;
	}

	/*
	 * Activate this editor activation
	 */
	public void activate() {
		// Every listener added here must be removed in deactivate, or this object keeps receiving
		// events after the editor closes.
		editor.getSite().getWorkbenchWindow().getPartService().addPartListener(this);
		editor.addPropertyListener(this);
		if (editModel != null) {
			editModel.addListener(this);
		}
		
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_BUILD);
	}
	
	public void closeEditor() {
		if (editor!=null && editor.getSite()!=null && editor.getSite().getPage()!=null) {
			// Close the editor without saving
			editor.getSite().getPage().closeEditor(editor, false);
		}
	}

	/**
	 * Deactivate this editor activation
	 */
	public void deactivate() {
		editor.getSite().getWorkbenchWindow().getPartService().removePartListener(this);
		editor.removePropertyListener(this);
		if (editModel != null) {
			editModel.removeListener(this);
		}
		// Null for GC
		editor = null;
		editModel = null;
		this.outOfSyncResourceInfo = null;
		this.refreshingResourceInfos.clear();
		this.refreshingResourceInfos = null;
		
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
	}

	/**
	 * The out-of-sync resource is kept only while the model is unsynchronized, so a synchronized
	 * state never holds a stale one.
	 */
	protected void setModelSynchronized(boolean isModelSynchronized, ResourceInfo outOfSyncResourceInfo) {
		this.isModelSynchronized = isModelSynchronized;
		if (this.isModelSynchronized) {
			this.outOfSyncResourceInfo = null;
		} else {
			this.outOfSyncResourceInfo = outOfSyncResourceInfo;
		}
	}

	public EditModel getEditModel() {
		return editModel;
	}
	
	protected void handleActivation() {
		if (isActivating) {
			return;
		}
		isActivating = true;
		try {
			// The prompt appears only when the model is out of sync and the editor is dirty, and
			// at most once until resetPromptForReload.
			if (!isModelSynchronized) {
				// prompt for refresh if the editor is dirty.
				if (editor.isDirty()) {
					if (!hasPrompted)
						promptForRefreshEditor();
				}
			}
		}
		finally {
			isActivating = false;
		}
	}

	protected boolean isEditorActive() {
		// If the editor is null, it is not active - nothing to activate
		if (null != editor) {
			// When the Properties view is active, the editor still counts as active if the view
			// adapts to this editor.
			IWorkbenchPart activePart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getPartService().getActivePart();
			// Special handling for properties View
			if (activePart instanceof PropertySheet) {
				ISaveablePart saveable = (ISaveablePart) ((PropertySheet) activePart).getAdapter(ISaveablePart.class);
				if (editor == saveable)
					return true;
				else
					return false;
			}
			// Editor
			if (editor == activePart) {
				return true;
			}
		}
		return false;
	}

	// IEditModelListener
	public void modelDeleted(ResourceInfo resourceInfo) {
		// Losing the critical resource, the main flow or the service WSDL closes the editor
		// without saving; any other flow is only detached.
		if (editModel.isCriticalResource(resourceInfo)
				|| editModel.isMainFlowResource(resourceInfo)
				|| editModel.isServiceWSDL(resourceInfo)					) {
			closeEditor();
		}
		else if (editModel.isFlowResource(resourceInfo)) {
			// Break flow association with model
			Flow flow = editModel.getFlow(resourceInfo);
			if (flow != null) {
				// Re-set the location to mark the flow as changed
				flow.setLocation(flow.getLocation());
				
				// Unregister the flow
				editModel.unregisterFlow(resourceInfo.getFile());
                
				// If the Flow is being edited, must reopen service at editor level
				if (editor.isBreadcrumbShowing(flow)) { 
					editor.openService(editModel.getService());
				}
			}
		}
	}

	public void modelDirtyStateChanged(ResourceInfo resourceInfo) {
		// If the main model is dirty, make the editor dirty
		if (editModel != null && editModel.isModelResource(resourceInfo)) {
			editor.setDirty();
		}
	}

	public void modelLocationChanged(ResourceInfo resourceInfo, IFile location) {
		fileMoved = location;
		// A move only records the new file and never triggers a refresh.
		refreshOnFileMoved = false;
	}

	public void modelReloaded(ResourceInfo resourceInfo) {
		if (editModel.isServiceWSDL(resourceInfo)) {
			editModel.reloadServiceWSDL();
			editor.reloadServiceInterface();
		}
		else if (editModel.isMainFlowResource(resourceInfo)) {
			editModel.reloadMainFlow();
			editor.reloadServiceMainFlow();
		}
		else if (editModel.isOperationSubflowResource(resourceInfo)) {
			editModel.reloadSubflow(resourceInfo);
			editor.reloadServiceSubflow(resourceInfo.getFile());
		}
		else if (resourceInfo.getResource() instanceof XSDResourceImpl) {
			editor.reloadServiceXSDs(resourceInfo);
		}
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partActivated(IWorkbenchPart)
	 */
	public void partActivated(IWorkbenchPart part) {
		// Ignore activation on part if not the current editor (where participant is set)
		if (part == editor) {
			handleActivation();
		}
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partBroughtToTop(IWorkbenchPart)
	 */
	public void partBroughtToTop(IWorkbenchPart part) {
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partClosed(IWorkbenchPart)
	 */
	public void partClosed(IWorkbenchPart part) {
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partDeactivated(IWorkbenchPart)
	 */
	public void partDeactivated(IWorkbenchPart part) {
		// Ignore deactivation on part if not the current editor (where participant is set)
		if (part != editor)
			return;

		if (!editor.isDirty()) {
			resetPromptForReload();
		}
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partOpened(IWorkbenchPart)
	 */
	public void partOpened(IWorkbenchPart part) {
	}

	protected void promptForRefreshEditor() {
		String title = Messages.SynchronizationManager_refresh_title;
		String message = Messages.SynchronizationManager_refresh_message;
		
		// Create custom Save and Reload, Reload Without Save and Cancel dialog
		String[] buttons = new String[] {
				com.ibm.etools.mft.service.ui.Messages.ServiceEditor_SaveAndReload,
				com.ibm.etools.mft.service.ui.Messages.ServiceEditor_ReloadWithoutSave,
				IDialogConstants.CANCEL_LABEL};
        // Button index 0 is Save and Reload and is the default; 1 is Reload Without Save; Cancel
        // or closing the dialog changes nothing.
        MessageDialog dialog = new MessageDialog(
        		editor.getSite().getShell(), title, null, message,
        		MessageDialog.QUESTION, buttons, 0);
        int result = dialog.open();
        if (result == 0) {
        	// Save and Reload
        	editor.doSave(null);
        }
        // Both reload choices set hasPrompted, so the user is not asked again until the editor
        // becomes clean.
        if (result == 0 || result == 1) {
        	// Reload (with or without save)
        	hasPrompted = true;
        	refresh(outOfSyncResourceInfo);
        }
	}

	/**
	 * @see org.eclipse.ui.IPropertyListener#propertyChanged(Object, int)
	 */
	public void propertyChanged(Object source, int propId) {
		if (ISaveablePart.PROP_DIRTY == propId) {
			if (null != editor && !editor.isDirty()) {
				// Editor has just been saved, so reset prompt
				resetPromptForReload();
			}
		}
	}

	public void refresh(ResourceInfo resourceInfo) {
		if (resourceInfo!=null) {
			// Refresh the resource
			resourceInfo.refresh();
			refreshingResourceInfos.add(resourceInfo);
			refreshEditor();
		}
	}
	
	/**
	 * Hook for refreshing the editor; currently does nothing.
	 */
	public void refreshEditor() {
	}
	
	public void resetPromptForReload() {
		hasPrompted = false;
	}
	
	// IResourceChangeListener
	public void resourceChanged(IResourceChangeEvent event) {
		refreshEditor();
	}

	public boolean saveFileAs(ResourceInfo resourceInfo, IFile file) throws CoreException, IOException {
		// Get the edit model primary file
		ResourceInfo primaryInfo=getEditModel().getResourceInfo(editModel.getPrimaryFile());
		// Only the primary file is saved through the edit model; any other resource saves itself
		// and always reports success.
		if (resourceInfo.equals(primaryInfo)) {
			return editModel.savePrimaryResourceAs(primaryInfo, file, null);
		}
		else {
			resourceInfo.saveAs(file);
			return true;
		}
	}

	private void scheduleRefreshJob() {
		Job job = new UIJob(Messages.SynchronizationManager_refresh_title) {
			public IStatus runInUIThread(IProgressMonitor monitor) {
				// The loop ends after one pass, so the model is marked synchronized once if
				// anything was refreshed, then the whole list is cleared.
				for (Iterator iterator = refreshingResourceInfos.iterator(); iterator.hasNext();) {
				    setModelSynchronized(true, null);
				    resetPromptForReload();
					// Only process the first element
					break;
				}
				refreshingResourceInfos.clear();
				return Status.OK_STATUS;
			}
		};
		job.setPriority(Job.BUILD);
		job.schedule();
	}

	/**
	 * @param editModel The editModel to set.
	 */
	public void setEditModel(ServiceModelManager editModel) {
		this.editModel = editModel;
	}
}
