/*
 * Handles drops of workspace resources from the namespace navigator onto a message flow canvas,
 * either creating a new node from the dropped file or applying the file to the existing node under
 * the cursor. canDrop checks the navigator's current selection and sets the static
 * updatePropertyRequest flag. createTargetRequest then reads that flag to choose between an update
 * request and a create request. updateTargetRequest fills the chosen request from the single
 * dropped resource. For an update, handleDrop first resolves the file against the open flow's
 * project, then lets the superclass run the drop and selects the affected edit part.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.contributors.DNDContributorUtils;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class MFTResourceTransferDropTargetListener extends
    AbstractTransferDropTargetListener {

	public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
        "5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
        "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Static, so one value is shared by every listener instance; canDrop sets it,
     * createTargetRequest, updateTargetRequest and handleDrop read it, and handleDrop clears it.
     */
    private static boolean updatePropertyRequest = false;
    /**
     * Ensures updateTargetRequest fills the current request at most once; it is cleared whenever a
     * new request is created.
     */
    private boolean requestFactoryUpdated;

    public MFTResourceTransferDropTargetListener(EditPartViewer viewer) {
        super(viewer, MFTResourceTransfer.getInstance());
    }

    /**
     * The subclass chosen here follows the flag from the last canDrop, so the casts in
     * getCreateRequest and getUpdateRequest only succeed while that flag still matches.
     */
    protected Request createTargetRequest() {
			requestFactoryUpdated = false;
        if(updatePropertyRequest)
            return new DndUpdateRequest();
        return new DndCreateRequest();
    }

    /**
     * Calling canDrop here also refreshes updatePropertyRequest, so the shown operation (copy or
     * none) and the request type follow the cursor.
     */
    protected void handleEnteredEditPart() {
        super.handleEnteredEditPart();
        if(canDrop())
            getCurrentEvent().detail = DND.DROP_COPY;
        else
            getCurrentEvent().detail = DND.DROP_NONE;
    }

    protected void updateTargetRequest() {
        handleEnteredEditPart();
        if (!requestFactoryUpdated){
            if(getCurrentEvent().data instanceof IResource[]){
                    // Set before the checks, so rejected data, such as two dropped resources, is
                    // not examined again until a new request is created.
                    requestFactoryUpdated = true;
                    //only a single dropped resource is handled
                    if(((IResource[])getCurrentEvent().data).length != 1){
                            return;
                    }
                    IResource file = ((IResource[])getCurrentEvent().data)[0];
                    if(!validateResource(file)){
                            return;
                    }
                    if(updatePropertyRequest){
                            getUpdateRequest().setLocation(getDropLocation());
                            // canDrop only sets the update flag when the object under the drop
                            // point is an FCBNodeEditPart, so its model is treated as an FCMBlock.
                            getUpdateRequest().setNodeToUpdate((FCMBlock)((EditPart)getViewer().findObjectAt(getDropLocation())).getModel());
                            getUpdateRequest().setResourceToApply((IFile)file);
                    }
                    else{
                            getCreateRequest().setLocation(getDropLocation());
                            getCreateRequest().setResourceToApply((IFile)file);
                            // A dropped msgflow is passed to the factory only as its
                            // project-relative path and project name; any other file is passed as
                            // the file itself.
                            if ("msgflow".equals(file.getFileExtension())){ //$NON-NLS-1$
                                    getCreateRequest().setFactory(new MFTCreationFactory(getNodeURI(file), getProjectName(file)));
                            }else{
                                    getCreateRequest().setFactory(new MFTCreationFactory((IFile)file, getNodeURI(file), getProjectName(file)));
                            }
                    }
            }
        }
    }

    /**
     * Accepts only an existing file whose extension is msgnode (in any case) or is registered with
     * DNDContributorUtils, and whose contents stream reports at least one available byte. Null
     * resources, folders, projects, unreadable files and streams reporting zero bytes are
     * rejected.
     */
    protected boolean validateResource(IResource file){
			if(file==null||!file.exists())
	            return false;
	        if(file.getType() != IResource.FILE)
	        	return false;
	        if("msgnode".equalsIgnoreCase(file.getFileExtension()) ||  //$NON-NLS-1$
			    		DNDContributorUtils.isContributedExtension(file.getFileExtension())){
	        	InputStream stream = null;
	        	try{
	        		stream = ((IFile)file).getContents();
	        		if(stream.available()==0)
	            		return false;
	        	}catch(Exception noFile){
	        		return false;
	        	}finally{
					// The stream is closed on every path; a failure to close is ignored because
					// the result is already decided.
					try{
						if(stream!=null)
							stream.close();
					}
					catch(Exception e){
					}
				}
	        		 
	        }
	        else{
	        	return false;
	        }
	        return true;
    }
    /**
     * Checks run in order: the target is a node or composite edit part, the active part is the
     * namespace navigator, its selection holds exactly one element, that element adapts to a
     * resource other than the open flow file, and the resource validates. As a side effect, it
     * sets updatePropertyRequest true only when the cursor is over a node whose type registers the
     * file's extension.
     */
    public boolean canDrop() {
    	
    		//are we over the canvas?
    		if(!(getTargetEditPart() instanceof FCBNodeEditPart) && !(getTargetEditPart() instanceof FCBCompositeEditPart))
    			return false;
    		
    		IWorkbenchPart part = PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow().getActivePage().getActivePart();
    		if(!(part instanceof NamespaceNavigator))
                return false;
    		
    		ISelection selection = ((NamespaceNavigator)part).getSelection();
    		if(!(selection instanceof IStructuredSelection))
    			return false;
    		
    		//just make sure there was one file selected
			if(((IStructuredSelection)selection).size() != 1)
					return false;
			//get the actual IResource and not the EObject or IAdaptable
			IResource file = NavigatorUtils.getAdaptedResource(((IStructuredSelection)selection).getFirstElement());
			//Are we just dropping on the flow itself?
			if(FCBUtils.getActiveFCBGraphicalEditorPart().getFlowFile().equals(file))
				return false;
			//validate the file
			if(!validateResource(file))
				return false;
			//Have we hit on a FCBNodeEditPart?
			if(isOverNode() && isTargetContributedNode(file))
				updatePropertyRequest = true;
			// we didn't hit a node, or the file is not contributed for the node hit
			else
				updatePropertyRequest = false;
			
			return true;
    }
    
    /**
     * Valid only for requests created while updatePropertyRequest was false.
     */
    protected final DndCreateRequest getCreateRequest() {
        return (DndCreateRequest) getTargetRequest();
    }

    protected final DndUpdateRequest getUpdateRequest() {
        return (DndUpdateRequest) getTargetRequest();
    }

    protected void handleDragOperationChanged() {
        getCurrentEvent().detail = DND.DROP_COPY;
        super.handleDragOperationChanged();
    }

    /**
     * Forces the copy operation and adds scroll and expand feedback on every drag-over event
     * before the superclass handling.
     */
    protected void handleDragOver() {
        getCurrentEvent().detail = DND.DROP_COPY;
        getCurrentEvent().feedback = DND.FEEDBACK_SCROLL | DND.FEEDBACK_EXPAND;
        super.handleDragOver();
    }
    
    /**
     * For an update, the file must resolve from the flow's project before any command runs. If it
     * does not, the drop is abandoned and the flag is cleared.
     */
    protected void handleDrop() {
        getCurrentEvent().detail = DND.DROP_COPY;
        if(getCurrentEvent().data instanceof IResource[]){
                // Only the first element is read, matching updateTargetRequest, which fills the
                // request only for a one-element array.
                IResource file = ((IResource[])getCurrentEvent().data)[0];
                if(updatePropertyRequest && !resolveReferences(file)){
                        updatePropertyRequest = false;
                        return;
                }
        }
        
        super.handleDrop();
        if(updatePropertyRequest)
            selectUpdatedObject();
        else
            selectAddedObject();
        updatePropertyRequest = false;
    }
    /**
     * Looks up the edit part registered for the created model object and flushes the viewer before
     * selecting it, then starts direct edit on it. Does nothing when the drop produced no object.
     */
    private void selectAddedObject() {
        Object newObject = getCreateRequest().getNewObject();
        if (newObject == null)
            return;
        EditPartViewer viewer = getViewer();        
        viewer.getControl().forceFocus();
        Object editpart = viewer.getEditPartRegistry().get(newObject);
        if (editpart instanceof EditPart) {
            getViewer().flush();
            viewer.select((EditPart) editpart);
            ((FCBNodeEditPart) editpart).performDirectEdit();
        }
    }
    /**
     * Same lookup as selectAddedObject, using the updated node, without starting direct edit.
     */
    private void selectUpdatedObject() {
        Object updatedObject = getUpdateRequest().getNodeToUpdate();
        if (updatedObject == null)
            return;
        EditPartViewer viewer = getViewer();        
        viewer.getControl().forceFocus();
        Object editpart = viewer.getEditPartRegistry().get(updatedObject);
        if (editpart instanceof EditPart) {
            getViewer().flush();
            viewer.select((EditPart) editpart);
        }
    }
    
    /**
     * A msgflow file never counts. Otherwise, asks DNDContributorUtils whether the extension is
     * registered for the namespace URI of the package that holds the target node's model class.
     */
    private boolean isTargetContributedNode(IResource resource){
		if("msgflow".equalsIgnoreCase(resource.getFileExtension()))  //$NON-NLS-1$
			return false; 
    		FCMBlock block = 
    			(FCMBlock) ((EditPart)getViewer().findObjectAt(getDropLocation())).getModel();
    		return DNDContributorUtils.isContributedType(
    				((FCMComposite)block.eClass()).getEPackage()
    					.getNsURI(), resource.getFileExtension());
    }
    
    private boolean isOverNode(){
    		if(getViewer().findObjectAt(getDropLocation()) instanceof FCBNodeEditPart)
    			return true;
    		else 
    			return false;
    }
    
    /**
     * Resolves the file's project-relative path with a file protocol resolver over the search path
     * of the project owning the open flow. Zero matches fails. Exactly one match fails unless it
     * lies in the dropped resource's project. Two or more matches are accepted. Each failure posts
     * an error naming the node and the path.
     */
    private boolean resolveReferences(IResource resource){
    	
    		FCMBlock block = 
    			(FCMBlock) ((EditPart)getViewer().findObjectAt(getDropLocation())).getModel();
    		String displayName = block.getDisplayName();
        IProject project = MOF.getProject(FCBUtils.getActiveFCBGraphicalEditorPart().getCompositionModel().eResource());
        WorkspaceSearchPath searchPath = new WorkspaceSearchPath(project);
		IProtocolResolver fileResolver = new FileProtocolResolver();
		ISearchMatch matches[] = null;
		String fileName = getNodeURI(resource);
		matches = fileResolver.resolveURI(URI.createURI(fileName), searchPath);
		
		if(matches.length == 0){
	            postError_FileNotFound(fileName,displayName);
	            return false;
        }
		else if(matches.length == 1){
            //a single match must be in the dropped resource's project
            String projectName = ((WorkspaceSearchMatch)matches[0]).getFileHandle().getProject().getName();
            if (!projectName.equals(resource.getProject().getName().toString())){
                postError_FileNotFound(fileName,displayName);
                return false;
                }
        }
	    return true;
    }
    
    /**
     * Passes the node display name and the file name as the two argument arrays of the posted
     * error.
     */
    private void postError_FileNotFound(String fileName , String displayName){
		UtilityPlugin.getInstance().postError(994, "Updating Node", //$NON-NLS-1$
				new Object[]{displayName},
				new Object[] { fileName },
				null );
		
	}

    /**
     * Returns the path without its project segment, for example /Proj/folder/a.msgnode becomes
     * folder/a.msgnode; a null resource gives null.
     */
    private static String getNodeURI(IResource resource){
    	if(resource==null)
    		return null;
    		//remove the project name
    		return resource.getFullPath().removeFirstSegments(1).toString();
    }
    
    /**
     * Returns the first path segment, for example Proj for /Proj/folder/a.msgnode; a null resource
     * gives null.
     */
    private static String getProjectName(IResource resource){
    		if(resource==null)
    			return null;
		return(resource.getFullPath().segment(0));
    }


}
