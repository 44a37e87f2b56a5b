/*
 * Lets palette templates be dropped on the flow canvas. A String template becomes a node through
 * MFTCreationFactory, and drops are accepted only over the composite edit part. After the
 * superclass performs the drop, the created edit part is selected and, when it is a node, put into
 * direct edit.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.swt.dnd.DND;

public class MFTTemplateTransferDropTargetListener extends
    TemplateTransferDropTargetListener {

	public static final String copyright = "Licensed Material - Property of IBM " + //$NON-NLS-1$
        "5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
        "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    
    public MFTTemplateTransferDropTargetListener(EditPartViewer viewer) {
        super(viewer);
    }
    /**
     * Any template that is not a String gives no factory.
     */
    protected CreationFactory getFactory(Object template) {
        if (!(template instanceof String))
            return null;
        return new MFTCreationFactory((String) template);
    }
    /**
     * Marks the operation as none before the superclass updates the request whenever the target is
     * not the composite.
     */
    protected void updateTargetRequest() {
        if(!canDrop())
            getCurrentEvent().detail = DND.DROP_NONE;
        super.updateTargetRequest();
    }
    public boolean canDrop(){
   
        
        if (!(getTargetEditPart() instanceof FCBCompositeEditPart)) {
        		return false;
        }
         
        return true;
    }
    
    protected void handleDrop() {
        super.handleDrop();
        selectAddedObject();
    }
    /**
     * Flushes the viewer so the registry can be used to select the new part; does nothing when no
     * object was created.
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
        }
        if (editpart instanceof FCBNodeEditPart) {
            ((FCBNodeEditPart) editpart).performDirectEdit();
        }
    }
}
