/*
 * Graphical editing page of a sequence flow editor. It plugs in its own root edit part, composite
 * edit part, menu provider, drop listener and note creation factory, and swaps several inherited
 * actions for its own. When the outline selection changes, a listener finds the composition that
 * encloses the selected tree part and switches the canvas to it. Workspace deltas are checked
 * against the edited file and the resources loaded in the editor's resource set. A matching change
 * reloads the flow, either from disk or from an in-memory save of the current model when unsaved
 * edits must be kept.
 */
package com.ibm.etools.sfm.flow;

import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.outline.editparts.FCBCompositionTreeEditPart;
import com.ibm.etools.fcb.outline.editparts.FCBInnerCompositionTreeEditPart;
import com.ibm.etools.fcb.outline.editparts.FCBVisibleTreeEditPart;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.est.common.ui.tips.SFMTips;
import com.ibm.etools.gef.emf.EMFPlugin;
import com.ibm.etools.rdz.license.RDzLicenseRequest;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.StickyNoteNodeCreationFactory;
import com.ibm.etools.sfm.flow.actions.AssociateSubflowAction;
import com.ibm.etools.sfm.flow.actions.EditStickyTextAction;
import com.ibm.etools.sfm.flow.actions.EditStickyTitleAction;
import com.ibm.etools.sfm.flow.actions.OpenMappingAction;
import com.ibm.etools.sfm.flow.actions.PrimeMappingAction;
import com.ibm.etools.sfm.flow.actions.SFMAddOperationAction;
import com.ibm.etools.sfm.flow.actions.SFMAddSubflowAction;
import com.ibm.etools.sfm.flow.actions.SFMSelectOperationAction;
import com.ibm.etools.sfm.flow.actions.SFMToggleNodeDisplayAction;
import com.ibm.etools.sfm.flow.actions.SelectMappingAction;
import com.ibm.etools.sfm.flow.editpart.SFMFlowCompositeEditPart;
import com.ibm.etools.sfm.flow.editpart.SFMRootEditPart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.contexts.IContextService;

/**
 * <p>
 * This is the "edit-page" part of the Multi-page sequence flow editor. It is
 * the AbstractGraphicalEditorPart implementation of the various
 * graphical editor support features for editing/displaying sequence flow diagrams.
 * </p>
 */
public class SFMFlowGraphicalEditorPart extends MFTGraphicalEditorPart {

	public static final String copyright = Copyright.COPYRIGHT;

	/**
	 * Supplies the flow-specific freeform root edit part that the graphical viewer uses as its
	 * root.
	 */
	protected ScalableFreeformRootEditPart createGraphicalRootEditPart() {
		return new SFMRootEditPart();
	}
	
	/**
	 * Only the exact, case-sensitive template "Note" gets a sticky-note factory; every other
	 * template, including null, goes to the inherited factory lookup.
	 */
	public CreationFactory createCreationFactory(String template){
		if ("Note".equals(template)) { //$NON-NLS-1$
			return new StickyNoteNodeCreationFactory();
		}
		else {
			return super.createCreationFactory(template);
		}
	}
	
	/**
	 * The inherited hook runs first, so the drop listener is attached to the viewer after the base
	 * setup is done.
	 */
	protected void hookPrimaryViewer(EditPartViewer viewer) {
		super.hookPrimaryViewer(viewer);
		// Hook to support dropping onto the flow
		viewer.addDropTargetListener(
			new SFMFlowTransferDropTargetListener(getPrimaryViewer()));
	}
	
	/*
	 * The menu provider for the Sequence Flow Editor
	 */
	protected ContextMenuProvider createPrimaryMenuProvider(EditPartViewer viewer) {
		return new SFMPrimaryMenuProvider(this, viewer);
	}
	
	/**
	 * Builds the top-level edit part for a loaded root model; any root that is not a Composition
	 * gets null, and reloadResource passes that null straight to the viewer.
	 */
	protected EditPart getEditPart(EObject rootModel) {
		if (rootModel instanceof Composition) {
			FCBCompositeEditPart composite = null;
			
			composite = new SFMFlowCompositeEditPart(
				rootModel, getExtraModelData(), this);
				
			return composite;
		}
		return null;
	}
	
	/**
	 * Set once in the constructor from the plugin preference store; if the preference is unset it
	 * is read as false.
	 */
	private boolean displayScreensAsThumbnails;
	
	/**
	 * Runs the license request before the preference is read and the tip is opened, so a
	 * CoreException from the request stops construction before either happens.
	 */
	public SFMFlowGraphicalEditorPart() throws CoreException {
		super();
		//------------------------------------------------------
		//-- Show a license dialog that uses the RDz Extension
		//-- shared element.
		//------------------------------------------------------
		RDzLicenseRequest.getRDzLicense(FlowPlugin.getDefault(),
									  "com.ibm.etools.est.feature",
									  "8.0.0",
									  false);

		// Read in our preference for displaying screen as thumbnails
		setDisplayScreensAsThumbnails(FlowPlugin.getDefault().getPreferenceStore()
									  .getBoolean("FLOW_EDITOR_DISPLAY_SCREEN_THUMBNAILS")); //$NON-NLS-1$
		// Asks the shared tips facility to show the tip keyed "FLOW_EDITOR_OPEN" each time an
		// editor page is constructed.
		SFMTips.getDefault().open("FLOW_EDITOR_OPEN"); //$NON-NLS-1$
	}
	
	/**
	 * Returns the resource set of the editor.
	 */
	public ResourceSet getResourceSet() {
		ResourceSet rs = super.getResourceSet();
		return rs;
	}
	
	/**
	 * The inherited registry is filled first so that actions with the same id can be looked up and
	 * replaced by the flow-specific versions below.
	 */
	protected void initActionRegistry() {
		super.initActionRegistry();
		IAction newAction;
		IAction oldAction;

		newAction = new SFMSelectOperationAction( this ) ;
		oldAction = getActionRegistry().getAction( newAction.getId() ) ;
		getActionRegistry().removeAction( oldAction ) ;
		// The id of the replaced action is also dropped from the selection-action list before the
		// replacement is registered under the same id.
		getSelectionActions().remove(oldAction.getId());
		registerSelectionAction(newAction) ;

		// The subflow select action.
		//
		newAction = new AssociateSubflowAction( this );
		registerSelectionAction( newAction );
		
		newAction = new PrimeMappingAction( this ) ;
		registerSelectionAction( newAction ) ;
		
		newAction = new SelectMappingAction( this ) ;
		registerSelectionAction( newAction ) ;
		
		newAction = new OpenMappingAction( this ) ;
		registerSelectionAction( newAction ) ;
		
		newAction = new SFMAddOperationAction( this );
		oldAction = getActionRegistry().getAction( newAction.getId() ) ;
		getActionRegistry().removeAction( oldAction ) ;
		// The add-operation and add-subflow replacements are registered as plain actions, not
		// selection actions.
		registerAction( newAction ) ;
		
		newAction = new SFMAddSubflowAction( this );
		oldAction = getActionRegistry().getAction( newAction.getId() ) ;
		getActionRegistry().removeAction( oldAction ) ;
		registerAction( newAction ) ;
				
		newAction = new SFMToggleNodeDisplayAction(this);
		oldAction = getActionRegistry().getAction(newAction.getId());
		// For these three replacements the lookup may find nothing, so removal is only attempted
		// when an inherited action exists.
		if (oldAction != null){
			getActionRegistry().removeAction( oldAction ) ;
		}
		registerAction( newAction ) ;
		
		newAction = new EditStickyTitleAction(this);
		oldAction = getActionRegistry().getAction(newAction.getId());
		if (oldAction != null) {
			getActionRegistry().removeAction( oldAction );
		}
		registerSelectionAction( newAction );

		newAction = new EditStickyTextAction(this);
		oldAction = getActionRegistry().getAction(newAction.getId());
		if (oldAction != null) {
			getActionRegistry().removeAction( oldAction ) ;
		}

		registerSelectionAction( newAction );
		
		 // Remove Actions
	      oldAction = getActionRegistry().getAction(ActionFactory.COPY.getId());
	      // The COPY, CUT and PASTE actions fetched by id are removed from the registry, so the
	      // editor registers none of them.
	      getActionRegistry().removeAction( oldAction ) ;
	      oldAction = getActionRegistry().getAction(ActionFactory.CUT.getId());
	      getActionRegistry().removeAction( oldAction ) ;
	      oldAction = getActionRegistry().getAction(ActionFactory.PASTE.getId());
	      getActionRegistry().removeAction( oldAction ) ;

		// Activates the flow editor key-binding context only when the site provides a context
		// service.
		if(getSite().getService(IContextService.class)!=null){
			IContextService contextService =(IContextService)getSite().getService(IContextService.class);
			contextService.activateContext(FlowPlugin.FLOWEDITOR_CONTEXTID);
		}
		
		
		// Keeps the canvas in step with the outline: only a non-empty structured selection whose
		// first element is a visible tree edit part is acted on.
		getOutlinePage().addSelectionChangedListener(new ISelectionChangedListener(){

			public void selectionChanged(SelectionChangedEvent arg0) {
				ISelection sel = arg0.getSelection();
				if(sel!=null){
					if(sel instanceof IStructuredSelection){
						if(!((IStructuredSelection)sel).isEmpty()){
							Object selection = (((IStructuredSelection)sel).getFirstElement());
							if(selection instanceof FCBVisibleTreeEditPart){
								FCBVisibleTreeEditPart vtep = (FCBVisibleTreeEditPart)selection;
								FCBCompositionTreeEditPart composition = null;
								FCBInnerCompositionTreeEditPart innerComp = null;
								// Lookup order is: the part itself, its parent, then its
								// grandparent; at each level an outer composition is checked
								// before an inner one, and the first match wins.
								if(vtep instanceof FCBCompositionTreeEditPart){
									composition = (FCBCompositionTreeEditPart)vtep;
								}else if(vtep.getParent() !=null && vtep.getParent() instanceof FCBCompositionTreeEditPart){
									composition =(FCBCompositionTreeEditPart)vtep.getParent();
								}else if(vtep.getParent()!=null && vtep.getParent() instanceof FCBInnerCompositionTreeEditPart){
									innerComp = (FCBInnerCompositionTreeEditPart)vtep.getParent(); 
								}else if(vtep.getParent()!=null && vtep.getParent().getParent()!=null && vtep.getParent().getParent() instanceof FCBCompositionTreeEditPart){
									composition=(FCBCompositionTreeEditPart)vtep.getParent().getParent();
								}else if(vtep.getParent()!=null && vtep.getParent().getParent()!=null && vtep.getParent().getParent() instanceof FCBInnerCompositionTreeEditPart){
									innerComp =(FCBInnerCompositionTreeEditPart)vtep.getParent().getParent();
								}
								
								// The viewer is switched only when its current contents show a
								// different model, so selecting another node of the flow already
								// shown changes nothing.
								if(composition != null){
							   		EditPart content = getPrimaryViewer().getContents();
							   		if(!content.getModel().equals(composition.getModel())){
							   			switchToInnerFlow((EObject)composition.getModel());
							   		}
								}else if(innerComp !=null){
									EObject innerModel = (EObject) innerComp.getModel();
									Composition targetComposition = null;
									// An inner composition part may hold the Composition directly,
									// or a node whose EClass is an FCMComposite that owns the
									// Composition to show.
									if(innerModel instanceof Composition){
										targetComposition = (Composition)innerModel;
									}else{
										targetComposition = ((FCMComposite) innerModel.eClass()).getComposition();
									}
							    	EditPart content = getPrimaryViewer().getContents();
							    	if(!content.getModel().equals(targetComposition)){
							    		switchToInnerFlow(targetComposition);
							    	}
								}
							}
						}
					}
				}
				
			}
			
		});
		
	}
	/**
	 * @return
	 */
	public boolean getDisplayScreensAsThumbnails() {
		return displayScreensAsThumbnails;
	}

	/**
	 * @param b
	 */
	public void setDisplayScreensAsThumbnails(boolean b) {
		displayScreensAsThumbnails = b;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.ui.parts.GraphicalEditor#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		// Save As is turned off; saving goes only to the flow file that was opened.
		return false;
	}
	/**
	 * Reacts to workspace changes after the inherited visitor has run, and always returns the
	 * inherited result, so child traversal is not affected by this logic.
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {

		boolean rc = super.visit(delta);
		IResource rsc = delta.getResource();
		// Files without an extension and files with the extension "sfmap" are ignored.
		if (rsc instanceof IFile && ((IFile)rsc).getFileExtension()!=null){
			if (!((IFile)rsc).getFileExtension().equals("sfmap")){
				
				// Only removals and content changes count: a CHANGED delta with flags
				// CONTENT|MARKERS passes, because masking with CONTENT leaves CONTENT, while a
				// markers-only change does not.
				if (delta.getKind() == IResourceDelta.REMOVED||(delta.getKind() == IResourceDelta.CHANGED && (delta.getFlags() & IResourceDelta.CONTENT) == IResourceDelta.CONTENT)) {
					
					URI rscURI = URI.createPlatformResourceURI(rsc
						.getFullPath().toString());
					
					boolean	dependencyModified = false;
					boolean flowModified = false;
					
					// The changed file counts as the flow itself when it is the file behind this
					// editor's input.
					if (((IFile)rsc).equals(((IFileEditorInput) getEditorInput())
						.getFile()))
				      flowModified = true;
					
					ResourceSet resourceSet = getResourceSet();
					EList resources = resourceSet.getResources();
					// A dependency is any resource loaded in the editor's resource set whose URI
					// equals the changed file's platform resource URI; the first match ends the
					// scan.
					for (int i = 0; i < resources.size(); i++) {
									
						Resource resource = (Resource) resources.get(i);
						
						// if the changed resource is in the editing domain,
						// the flow depends on it
						if (resource.getURI().equals(rscURI)) {
							
							dependencyModified = true;
							break;
						}
					}
					
					// A change to the flow file while this editor is saving skips this branch and
					// falls through to the dependency test.
					if (flowModified && !_saving) {
						String title = 
							FlowPlugin.getString("SynchMultiPageEditor.CONFIRM_FILE_CHANGED_TITLE"); //$NON-NLS-1$
						String msg = 
							FlowPlugin.getString("SynchMultiPageEditor.CONFIRM_FILE_CHANGED_MESSAGE"); //$NON-NLS-1$
						
						// Only a dirty editor asks the user; declining keeps the edits and skips
						// the reload, while a clean editor reloads from disk without asking.
						if (isDirty() && !(MessageDialog.openQuestion(getEditorSite()
									.getShell(), title, msg))){
							//The user has chosen to not revert their changes.
							return rc;
						}
						reloadResource(getFlowFile().getContents() , true);
					}
					else if(dependencyModified){
							
						// When a dependency changes, unsaved edits are kept by reloading from an
						// in-memory copy; a clean editor simply rereads the flow file.
						if (isDirty()){
							reloadResourcePreservingChanges();
							
						} else {
							reloadResource(getFlowFile().getContents(), true);
						}
					}
				}
			}
			
		} 
		return rc;
	}
	
	/*
	 * Support for reloading the resource.
	 */
	protected void reloadResourcePreservingChanges() throws CoreException {
		// store the changes in an output stream for later
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();

		// The current model is serialized to memory and read back with clearDirty false, so
		// dependent resources are resolved again while the editor stays dirty.
		try {
			fResource.save(outStream, null);
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.sfm.mft.gef.emf", 0, EMFPlugin //$NON-NLS-1$
							.getString("EMFEditor.error.saving", //$NON-NLS-1$
									new Object[] { fResource.getURI()
											.toString() }), e));
		}

		// re-read in the model
		reloadResource(new ByteArrayInputStream(outStream.toByteArray()), false);		
	}
	
	/**
	 * Replaces the loaded model with one read from the given stream; the caller hands over the
	 * stream and this method closes it in every case.
	 */
	protected void reloadResource(InputStream inStream, boolean clearDirty) throws CoreException {
		ResourceSet resourceSet = getResourceSet();
		// Clearing the resources and package registry forces dependencies to be loaded fresh
		// rather than reused from the previous model.
		resourceSet.getResources().clear();
		resourceSet.getPackageRegistry().clear();
		// keep the URI for error reporting, the resource is dropped below
		URI resourceURI = fResource.getURI();
		// The old resource is unloaded and the field is left null until the read succeeds; on
		// failure a CoreException is thrown and fResource stays null.
		fResource.unload();
		fResource = null;
		
		try {
			// Dirty state is cleared only for reloads from disk; the in-memory path passes false
			// so that unsaved edits still count as unsaved.
			fResource = readDocument(getFlowFile(), inStream);
			if (clearDirty){
					this.setDirty(false);
			}
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.sfm.mft.gef.emf", 0, EMFPlugin //$NON-NLS-1$
							.getString("EMFEditor.error.saving", //$NON-NLS-1$
									new Object[] { String.valueOf(resourceURI) }), e));
		} finally {
			// A close failure is only logged, so it never hides the result or exception of the
			// read.
			try {
				inStream.close();
			} catch (IOException e) {
				MediationBasePlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
			}
		}

		// The viewer contents are replaced and the undo stack is flushed only when a root model is
		// found, since old commands refer to objects from the unloaded resource.
		EObject rootModel = getModel(fResource);
		if (rootModel != null) {
			getPrimaryViewer().setContents(getEditPart(rootModel));
			getCommandStack().flush();
		}
	}
}
