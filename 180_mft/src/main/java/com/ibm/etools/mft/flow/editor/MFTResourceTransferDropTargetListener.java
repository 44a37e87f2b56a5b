package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * <code>AbstractTransferDropTargetListener</code> implementation to handle resource
 * transfer from DND resources palette into the flow editor
 */
public class MFTResourceTransferDropTargetListener
	extends AbstractTransferDropTargetListener {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + "(c)Copyright IBM Corp. 2002, 2006 " + "- All Rights Reserved. " + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP " + "Schedule Contract with IBM Corp.";
    
    // the static flag indicates if we request an update property
    private static boolean updatePropertyRequest = false;
    
	// extension to resolve between <code>.xsl</code> and other resources
	private final String xslExtension = "xsl";
	private final String XMLTransformNode = "ComIbmXslMqsi.msgnode";
    
	// const request identifying update property codes
	private final Object REQ_UPDATE       = "update child";
	 /**
	  * CTOR for this listener.
	  * @param viewer The EditPartViewer to drop into.
	  */
	 public MFTResourceTransferDropTargetListener(EditPartViewer viewer) {
	 	super(viewer, MFTResourceTransfer.getInstance());
	 	
	 }
    private boolean requestFactoryUpdated;

	 /**
	  * @see AbstractTransferDropTargetListener#createTargetRequest()
	  */
	 protected Request createTargetRequest() {
            // This is reset so that updateTargetRequest installs the factory once for each new
            // request.
            requestFactoryUpdated = false;
	        if (updatePropertyRequest) {
	            return new CreateRequest(REQ_UPDATE);    
	        }
		 	return new CreateRequest();
	 }
        
	 protected void handleEnteredEditPart() {
	 	super.handleEnteredEditPart();
        
        if (canDrop()) {
            // Copy is the only drop operation this listener accepts; every other case is refused
            // with NONE.
            getCurrentEvent().detail = DND.DROP_COPY;           
        } else {
            getCurrentEvent().detail = DND.DROP_NONE;
        }
	}      
        
	 /**
	  * Called when the current target of the drag operation changes
	  */
	 protected void updateTargetRequest() {
            handleEnteredEditPart();
	        getCreateRequest().setLocation(getDropLocation());
            
            // the factory is set only once per request, and only for a single dragged resource
            if ( ( requestFactoryUpdated == false) && (getCurrentEvent().data instanceof IResource[])) {
                requestFactoryUpdated = true;
                // A drag of several resources leaves the request with no factory set.
                if (((IResource[])getCurrentEvent().data).length != 1) {
                    return;
                }
    	        IResource res = ((IResource[])getCurrentEvent().data)[0]; 
                if (!validateResource(res)) {
                    return;
                }
                if (res.getFileExtension().equalsIgnoreCase(xslExtension)) {

                    // This takes the flag set by the preceding canDrop call in
                    // handleEnteredEditPart, so the order of those two calls matters.
                    if (updatePropertyRequest) {
                        // We have a node based on the same resource type
                        // create a request with the update factory
                        getCreateRequest().setFactory(new MFTUpdateResourceFactory((FCMBlock)getViewer().findObjectAt(getDropLocation()).getModel(), getNodeURI(res), getProjectName(res)));    
                    } else {
                        // We are not over an XSL node, use the dedicated factory
						// The node URI is the path of the xsl resource within its project
                        getCreateRequest().setFactory(new MFTDndResourceCreationFactory(getNodeURI(res), getProjectName(res)));
                    }
                } else {
					// get the node URI (path within its project)
					getCreateRequest().setFactory(new MFTCreationFactory(getNodeURI(res), getProjectName(res)));
                }
            }
	 }
	 /**
	  * 
	  * verifies that the resource exists, is a message flow, message node
	  * or <code>.xsl</code> file and is not empty
	  * 
	  * @param res the <code>IResource</code> to verify
	  * @return boolean <code>true</code> if the resource is valid, <code>false</code> otherwise
	  */
	 protected boolean validateResource(IResource res) {
                // A non-empty check by available() == 0 only confirms that bytes are ready right
                // now; it is used here as a cheap emptiness test.
                if ((res == null) || (res.exists() == false)) {
                    return false;
                }
                if ( res.getType() != IResource.FILE) {
                    return false;
                } 
                if (!("msgflow".equalsIgnoreCase( res.getFileExtension()))
                    && (!("msgnode".equalsIgnoreCase(res.getFileExtension())))  
                    && (!(xslExtension.equalsIgnoreCase(res.getFileExtension())))) {
                    return false;

                } 
                InputStream contents = null;
                try {
                    contents = ((IFile)res).getContents();
                    // Any failure while opening or reading the file falls through to return false.
                    if (contents.available() == 0) {
                        return false;
                    }
                    return true;
                    
                } catch(Exception e) {

                } finally {
                    try {
                        // contents is null if getContents threw; the resulting exception is
                        // swallowed here.
                        contents.close();
                    }catch (Exception e2) {
                
                    }
                }
                
                 
                return false;
	 }
    
	 /**
	  * @see AbstractTransferDropTargetListener#canDrop()
	  */
	 public boolean canDrop() {

	 	EditPart dropPart = getTargetEditPart();

                if (!((dropPart instanceof FCBNodeEditPart) || (dropPart instanceof FCBCompositeEditPart))) {
                    return false;
                }
                // The drop is accepted only while the namespace navigator is the active part,
                // because the resource is read from its selection and not from the drag data.
                IWorkbenchPart activeEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
                if (!(activeEditor instanceof NamespaceNavigator)) {
                    return false;
                }
                ISelection selection = ((NamespaceNavigator)activeEditor).getSelection();
            	if (!(selection instanceof IStructuredSelection)){
               		return false;
                }
        		IStructuredSelection structuredSelection = (IStructuredSelection)selection;
        		// Multiple selections are refused, matching the single-resource rule in
        		// updateTargetRequest.
        		if (structuredSelection.size() != 1) {
        		    return false;
        		}
        		// only handle objects that are adaptable to a resource.
                IResource res = NavigatorUtils.getAdaptedResource(structuredSelection.getFirstElement());  
                if (!validateResource(res)) {
                    return false;
                } 
                if (res.getFileExtension().equalsIgnoreCase(xslExtension)) {
                	// isOverNode must be checked first; isTargetXslNode casts the part's model to
                	// FCMBlock without checking it.
                	if (isOverNode() && isTargetXslNode() ) {
                		// create a request of type update property
                		updatePropertyRequest = true;
                	} else {
                	    updatePropertyRequest = false;
                	}
                }
                return true;
	 }

	 /**
	  * Returns the target request as a <code>CreateRequest</code>.
	  */
	 final protected CreateRequest getCreateRequest() {
	 	return (CreateRequest)getTargetRequest();
	 }

	 /**
	  * @see AbstractTransferDropTargetListener#handleDragOperationChanged()
	  */
	 protected void handleDragOperationChanged() {
	        getCurrentEvent().detail = DND.DROP_COPY;
	 	super.handleDragOperationChanged();
	 }

	 /**
	  * @see AbstractTransferDropTargetListener#handleDragOver()
	  */
	 protected void handleDragOver() {
	        getCurrentEvent().detail = DND.DROP_COPY;
             // Scroll and expand feedback let a drag reach parts of the canvas that are not
             // currently visible.
             getCurrentEvent().feedback = DND.FEEDBACK_SCROLL | DND.FEEDBACK_EXPAND;
	 	super.handleDragOver();
	 }

	 protected void handleDrop() {
	 	getCurrentEvent().detail = DND.DROP_COPY;
	 	super.handleDrop();
	 	// This must run after super.handleDrop so the command has already created the new object
	 	// and its edit part.
	 	selectAddedObject();
		 // Reset only after the drop, so the next drag starts out as a create request.
		 updatePropertyRequest = false;

	 }

	 /**
	  * Selects the newly created object in the viewer.
	  */
	 private void selectAddedObject() {   
	 	Object model = getCreateRequest().getNewObject();
		// The factories may return a placeholder object on failure; it has no edit part
		// registered, so nothing gets selected.
		if (model == null) {
			return;
		}
		
	 	EditPartViewer viewer = getViewer();
	 	viewer.getControl().forceFocus();
		Object editpart = viewer.getEditPartRegistry().get(model);
		if (editpart instanceof EditPart) {
			// Flushing makes sure the edit part for the new model is up to date before it is
			// selected.
			getViewer().flush();
			viewer.select((EditPart)editpart);
		}
	 }       
 	 private boolean isTargetXslNode(){
	 	// target node to be checked 
	 	EditPart targetPart = getViewer().findObjectAt(getDropLocation());
	 	FCMBlock targetBlock = (FCMBlock) targetPart.getModel();
	 	EObject eContainer = targetBlock.eClass().eContainer();
	 	// A node type is identified by the URI of the resource that holds its EClass, compared
	 	// case-insensitively with the XSL node file name.
	 	if ( eContainer.eResource().getURI().toString().equalsIgnoreCase(XMLTransformNode)) {
	 		return true;
	 	}
	    return false;      	
 	 }       
 	
 	 private boolean isOverNode(){
	 	// target node to be checked 
	 	EditPart targetPart = getViewer().findObjectAt(getDropLocation());
	 	if ( targetPart instanceof FCBNodeEditPart) {
	 		return true;
	 	}
	       	return false;      	
 	 }       
	 /**
	  * Returns the uri of the target node, relative to its project
	  * 
	  * @param target The IResource representing the target node
	  * @return The uri to the resolved resource, null if the target is null 
	  */
	 private static String getNodeURI(IResource target) {
	 	if ( target == null) {
	 		return null;
	 	}
	    // Dropping the first segment removes the project; for example /P/a/b.xsl becomes a/b.xsl.
	    IPath path = target.getFullPath().removeFirstSegments(1);
	    return path.toString();	 	
	 }
	 
       private static String getProjectName(IResource target) {
	 	if ( target == null) {
	 		return null;
	 	}
	    IPath path = target.getFullPath();
	    // The first segment of the full path is the project; for example /P/a/b.xsl gives P.
	    return path.segment(0);
	 }
       
}
