/*
 * Base multi-page editor that owns an EMF editing domain built on an RDBCommandStack and tracks
 * one model resource and its workbench file. Model changes go through executeCommand, which turns
 * a numeric mode into a set, add or remove command on that domain. A resource adapter forwards
 * load notifications to notifyResourceChanged, which calls the resourceIsLoaded hook only for this
 * editor's own resource. As a part listener it tracks whether the editor is active and holds any
 * rename message until the editor is activated again. Subclasses fill in the empty hooks such as
 * createPages, doSave, resourceIsLoaded, handleRename and refreshPages.
 */
package com.ibm.etools.rdbedit.editors.utilities;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCommandStack;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCompoundCommand;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBSetCommand;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBValidateEditListener;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlmodel.ISQLModelRenameListener;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;
import org.eclipse.wst.common.internal.emf.resource.ReferencedResource;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateInputProvider;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidatorImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * Base multi-page editor for RDB model resources.
 */

public class RDBEditor extends MultiPageEditorPart 
	implements IEditingDomainProvider, ResourceStateInputProvider, ISQLModelRenameListener, IPartListener {
	
	protected IFile iFile;

	/**
	 * The single model resource: isDirty needs it to be non-null, and getResources reports it to
	 * the validator.
	 */
	protected Resource resource;
	
	protected RDBValidateEditListener validateEditListener = null;
	
	private RDBEditorEditingDomain iEditingDomain;
	
	private RDBEditorActionBarContributor iActionBarContributor;
	
	protected String fOldRDBObjectName = null;
	/**
	 * Pending rename notice; showRenameMsg displays and clears it only while the editor is active.
	 */
	protected String fRenameMsg = null;
	/**
	 * Switched by partActivated and partDeactivated, so rename dialogs wait until the user returns
	 * to this editor.
	 */
	protected boolean fIsEditorActive = true;
	
	/**
	 * EMF adapter that notifies its editor when the resource it is attached to finishes loading.
	 */
	public static class RDBEditorResourceAdapter extends AdapterImpl {
		final RDBEditor editor;

		public RDBEditorResourceAdapter(RDBEditor editor) {
			this.editor = editor;
		}

		public void notifyChanged(Notification msg) {		
			switch (msg.getFeatureID(null)) {
				case 4 : { // the resource's loaded state
					boolean newLoadedState = msg.getNewBooleanValue();
					// Only a change to loaded is forwarded; unloading is ignored.
					if ( newLoadedState ) {
						editor.notifyResourceChanged( msg, newLoadedState);
					}
				}
			}
		}
	}
	
	/**
	 * Creates the editor with its command stack and editing domain.
	 */
	public RDBEditor() {
		RDBCommandStack rdbCommandStack = new RDBCommandStack();
		// Composes the generic resource item providers with the RDB schema providers, so the
		// domain can adapt both resource and schema objects.
		ComposedAdapterFactory modelAdapterFactory = new ComposedAdapterFactory(new ResourceItemProviderAdapterFactory());
		modelAdapterFactory.addAdapterFactory(new RDBSchemaItemProviderAdapterFactory());
		iEditingDomain = new RDBEditorEditingDomain(modelAdapterFactory, rdbCommandStack);
		// Back-reference that lets the editing domain reach this editor.
		iEditingDomain.setEditor(this);
	}

	/**
	 * Creates the pages of the multi-page editor.
	 */
	public void createPages() {
	}
	/**
	 * Saves the multi-page editor's document.
	 */
	public void doSave(IProgressMonitor monitor) {
	}
	/**
	 * Saves the multi-page editor's document as another file.
	 */
	public void doSaveAs() {
	}

	public void gotoMarker(IMarker marker) {
	}

	/**
	 * @see IWorkbenchPart#init
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// super.init must come first so that getSite below returns the site just set.
		super.init(site, input);
		// The validator queries this editor through the ResourceStateInputProvider methods, such
		// as getResources.
		validateEditListener = new RDBValidateEditListener(this, new ResourceStateValidatorImpl(this));
		// Paired with the removal in dispose; without that removal, the window would keep
		// notifying a disposed editor.
		getSite().getWorkbenchWindow().getPartService().addPartListener(this);
	}

	public boolean isDirty() {
		// Dirty state comes straight from the EMF resource's modified flag, so saving code must
		// reset that flag for the editor to become clean.
		return resource.isModified();
	}

	public void updateDirtyStatus() {
		firePropertyChange(PROP_DIRTY);
	}

	public IFile getInputFile() {
		return iFile;
	}

	/**
	 * Disposes the editor
	 * @see IWorkbenchPart#dispose
	 */
	public void dispose() {
		super.dispose();
		// Undoes the part-listener registration made in init.
		getSite().getWorkbenchWindow().getPartService().removePartListener(this);
		validateEditListener = null;
		if (iActionBarContributor != null)
			iActionBarContributor.setActiveEditor(null);
		iEditingDomain = null;
		if (resource != null) {
			EList eAdapters = resource.eAdapters();
			// Removes every RDBEditorResourceAdapter from the resource and leaves other adapters
			// in place.
			for (int i = 0; i < eAdapters.size(); i++) {
				if (eAdapters.get(i) instanceof RDBEditorResourceAdapter) {
					eAdapters.remove(i);
					// Stepping back after a removal makes the loop examine the element that
					// shifted into this slot; with adapters A, R1, R2, removing R1 at index 1
					// moves R2 to index 1, and the decrement makes the loop check it next.
					i--;
				}
			}
		}
	}
	
	public void addActionBarContributor(RDBEditorActionBarContributor contributor) {
		// The first contributor is kept; later ones are ignored until removeActionBarContributor
		// clears the field.
		if (iActionBarContributor == null){
			iActionBarContributor = contributor;
		}
	}

	public void removeActionBarContributor() {
		iActionBarContributor = null;
	}
	
	public EditingDomain getEditingDomain() {
		return iEditingDomain;
	}

	/**
	 * @see ResourceStateInputProvider#cacheNonResourceValidateState(List)
	 */
	public void cacheNonResourceValidateState(List nonResourceInconsistentFiles) {
	}

	/**
	 * @see ResourceStateInputProvider#getNonResourceInconsistentFiles()
	 */
	public List getNonResourceInconsistentFiles() {
		// No non-resource files are tracked, so validate-edit considers only the list from
		// getResources.
		return Collections.EMPTY_LIST;
	}
		
	public List getNonResourceFiles() {
		return Collections.EMPTY_LIST;
	}

	public List getResources() {
		List resources = new ArrayList();
		// Always a one-element list, which holds null if no resource has been set.
		resources.add(resource);
		return resources;
	}

	public RDBValidateEditListener getValidateEditListener() {
		return validateEditListener;
	}

	protected IFile checkInputModified(IResourceChangeEvent event) {

		// A change event without a delta cannot involve the input file.
		if (event.getDelta() == null) {
			return null;
		}
		
		event.getDelta().getAffectedChildren();
		return checkDelta(event.getDelta());
	}

	/**
	 * Returns the input file if it is the resource of the given delta or of
	 * one of its affected children, otherwise null.
	 */
	protected IFile checkDelta(IResourceDelta rootDelta) {

		// Searches the delta tree depth-first and returns the first node whose resource equals
		// iFile.
		IResource deltaResource = rootDelta.getResource();

		// if iFile changed
		if (deltaResource != null && deltaResource.equals(iFile)) {
			return (IFile) deltaResource;
		}
		else {
			// check the affected children
			return checkDeltas(rootDelta.getAffectedChildren());
		}
	}

	/**
	 * Returns the input file if it is found among the given resource deltas,
	 * otherwise null.
	 */
	protected IFile checkDeltas(IResourceDelta[] childDeltas) {
		// Stops at the first child subtree that contains iFile; an empty array yields null.
		for (int idx = 0; idx < childDeltas.length; ++idx) {
			IFile retFileResource = checkDelta(childDeltas[idx]);
			if (retFileResource != null && retFileResource.equals(iFile)) {
				return retFileResource;
			}
		}
		return null;
	}

	/**
	 * handles the case when a new RDB resource is loaded into the resource set
	 */
	public void resourceIsLoaded() {
	}

	private void notifyResourceChanged(Notification msg, boolean isReload) {
		// Assumes the notifier is a ReferencedResource; the adapter's notifications come from the
		// resource it is attached to.
		ReferencedResource rr = (ReferencedResource) msg.getNotifier();
		
		// Don't process the resource until it's loaded, and until its associated IFile is known.
		
		if (rr == null || rr.getResourceSet() == null || WorkbenchResourceHelper.getFile(rr) == null)
			return;
		
		// Other resources loaded into the same resource set are ignored.
		boolean isOurRR = resource != null && rr.equals(resource);

		if (isOurRR ) {
			resourceIsLoaded();
		}
	}
	
	public void notifyRename(EObject sqlObject, String oldName)
	{
		 handleRename(sqlObject, oldName);
	}
	
	public void handleRename(EObject sqlObject, String oldName)
	{
	}
	
	public void showRenameMsg() {
		// A notice that arrives while the editor is inactive stays in fRenameMsg until
		// partActivated calls this again.
		if (fRenameMsg != null && fRenameMsg.length() > 0 && fIsEditorActive) {
			// On GTK the dialog is launched asynchronously through RSCCoreUIUtil; elsewhere a
			// modal information dialog opens right away.
			if (!RSCCoreUIUtil.isGTK())
				MessageDialog.openInformation(Display.getCurrent().getActiveShell(), RDBEditPlugin.getString("Editor.renameOccurredTitle_UI_"), fRenameMsg); //$NON-NLS-1$
			else
				RSCCoreUIUtil.launchASyncDialog(new MessageDialog(Display.getCurrent().getActiveShell(),RDBEditPlugin.getString("Editor.renameOccurredTitle_UI_"),null, fRenameMsg,MessageDialog.INFORMATION, new String[] {IDialogConstants.OK_LABEL},0)); //$NON-NLS-1$
			// Clearing the message ensures each rename is announced only once before the pages are
			// refreshed.
			fRenameMsg = null;
			refreshPages();
		}	
	}
	
	public void refreshPages() {
	}

	/**
	 * Executes a command, and marks the action bar menu items to be updated.
	 * 
	 * @param descriptor
	 *            Used by undo and redo command to identify the command
	 * @param owner
	 *            instance of the model class
	 * @param feature
	 *            instance of the structural feature
	 * @param value
	 *            instance being added or removed
	 * @param mode
	 *            0 means setting, 1 means add, 2 means remove, 3 means undo
	 *  
	 */
	public void executeCommand(String descriptor, Object owner, Object feature, Object value, int mode) {
		// Without a feature there is nothing to act on, so no command is built or executed.
		if(feature == null)
			return;
		switch(mode){
		case 0 : //regular setting
			
				// The descriptor is passed to execute along with the command, and undo and redo
				// use it to identify the command.
				OverrideableCommand setCommand = RDBSetCommand.RDBcreate(iEditingDomain, owner, feature, value);
			iEditingDomain.execute(descriptor, setCommand);
			break;
		case 1 : //adding to objects to the list
				OverrideableCommand addCommand = (OverrideableCommand)AddCommand.create(iEditingDomain, owner, feature, value);
			iEditingDomain.execute(descriptor, addCommand);
			break;
		case 2 : // removing objects from the list
				RDBCompoundCommand removeCommand = new RDBCompoundCommand(iEditingDomain,descriptor);
				// An ArrayList is passed to the remove command as it is; a Vector is first copied
				// into a new ArrayList.
				if(value instanceof ArrayList){
				removeCommand.append((OverrideableCommand)RemoveCommand.create(iEditingDomain, owner, feature, value));
				}
				else if(value instanceof Vector){
					ArrayList peers = new ArrayList();
					for(int i = 0;i< ((Vector)value).size();i++){
						peers.add(((Vector)value).get(i));
				}
					removeCommand.append((OverrideableCommand)RemoveCommand.create(iEditingDomain, owner, feature, peers));
				}
				else{
					// Any other value type ends the call without executing a command; mode values
					// other than 0 to 3 also do nothing.
					return;
				}
				iEditingDomain.execute(removeCommand);
			break;
		case 3 : // undo
				// Mode 3 wraps its command in an RDBCompoundCommand labelled with the descriptor,
				// the same way mode 2 does.
				RDBCompoundCommand undoNewCommand = new RDBCompoundCommand(iEditingDomain,descriptor);
				if(value instanceof ArrayList){
					undoNewCommand.append((OverrideableCommand)AddCommand.create(iEditingDomain, owner, feature, value));
				}
				else if(value instanceof Vector){
					ArrayList peers = new ArrayList();
					for(int i = 0;i< ((Vector)value).size();i++){
						peers.add(((Vector)value).get(i));
					}
					undoNewCommand.append((OverrideableCommand)RemoveCommand.create(iEditingDomain, owner, feature, peers));
				}
				else{
					return;
				}
				iEditingDomain.execute(undoNewCommand);
				break;
		}
	}

	public void editorRefresh() {

	}
	public boolean isSaveAsAllowed(){
		return false;
	}
	public void partActivated(IWorkbenchPart part) {
		// Events for other parts are ignored; when this editor is activated, any pending rename
		// notice is shown.
		if (part.equals(this)) {
			fIsEditorActive = true;
			showRenameMsg();
		}
	}
	public void partBroughtToTop(IWorkbenchPart part) {
	}
	public void partClosed(IWorkbenchPart part) {
	}
	public void partDeactivated(IWorkbenchPart part) {
		if (part.equals(this)) {
			fIsEditorActive = false;
		}
	}
	public void partOpened(IWorkbenchPart part) {
	}
}
