package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.utilities.report.MSGTrace;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;

/**
 * MSGElementDropAdapter describes the actions to be done when a drop event occurs.
 * Tests to see if the drag source and target can interact.
 * Describes how the drag and drop commands are set up to drag or drop, ie. perform tests to see
 *   the prospective drag or drop can actually be legally done, if it allows the drag to occur.
 */

public class MSGElementDropAdapter extends ViewerDropAdapter {
    static final public String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
            + "5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with Example Vendor."; //$NON-NLS-1$

    protected MSGElementImpl fSource = null;
    private DNDCommandWrapper fDNDCommandWrapper = null;
    protected Viewer fViewer;
    
    /**
     * Assign the drop target.
     * @param aViewer
     */
    public MSGElementDropAdapter(Viewer aViewer) {
        super(aViewer);
        fViewer = aViewer;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ViewerDropAdapter#performDrop(java.lang.Object)
     */
    public boolean performDrop(Object data) {
        // The command was built by the last validateDrop; without one the drop is refused. Both
        // fields are cleared so the next drag starts over.
        boolean isDroppable = false;
        if (fDNDCommandWrapper != null) {
            fDNDCommandWrapper.execute();
            isDroppable = true;
        }
        fSource = null;
        fDNDCommandWrapper = null;
        return isDroppable;
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ViewerDropAdapter#validateDrop(java.lang.Object, int, org.eclipse.swt.dnd.TransferData)
     */
    public boolean validateDrop(Object target, int operation, TransferData data) {
        // Get the Source
        if (fSource == null) {
            fSource = getDragSource(data);
        } 

        // Get the Target
        MSGElementImpl aTarget =  extractDragTarget(target);
        
        // No drag source
        if (fSource == null)
            return false;
        // No target
        if (aTarget == null)
            return false;
        // source and target are the same
        if (fSource == aTarget)
            return false;
              
        try {
            // Can't drop on anything
            if (!aTarget.canDropOnTarget())
                return false;
            
            // Each location builds its own command and records the location in it, so dragOver
            // feedback and performDrop follow the last position that was validated.
            switch (getCurrentLocation()) {          
                case LOCATION_BEFORE:
                    if (!aTarget.canDropBeforeTarget())
                        return false;
                    fDNDCommandWrapper = aTarget.createDropBeforeCommand(fSource);
                	fDNDCommandWrapper.setLocation(LOCATION_BEFORE);
                    break;
                case LOCATION_AFTER:
                    if (!aTarget.canDropAfterTarget())
                        return false;
                    fDNDCommandWrapper = aTarget.createDropAfterCommand(fSource);
                    fDNDCommandWrapper.setLocation(LOCATION_AFTER);
                    break;
                default:
                    // Can't drop on this object
                    if (!aTarget.canDropOnTarget())
                        return false;
                    fDNDCommandWrapper = aTarget.createDropOnCommand(fSource);
                    fDNDCommandWrapper.setLocation(LOCATION_ON);
            }

            //Actually Call DnD Command "canExecute" to determine if command can be executed.
            return fDNDCommandWrapper.canExecute();
            
        }
        catch (Exception ex) {
            MSGTrace.error(this, "validateDrop", "Drop failed" + ex.getMessage(), ex);//$NON-NLS-1$ //$NON-NLS-2$
        }

        return false;
    }
    /* (non-Javadoc)
     * @see org.eclipse.swt.dnd.DropTargetListener#dragEnter(org.eclipse.swt.dnd.DropTargetEvent)
     */
    public void dragEnter(DropTargetEvent event) { 
        // Clears the cached source so a new drag re-reads it from the transfer data.
        fSource = null;
        super.dragEnter(event);       
    }
    /* (non-Javadoc)
     * @see org.eclipse.swt.dnd.DropTargetListener#dragOver(org.eclipse.swt.dnd.DropTargetEvent)
     */
    public void dragOver(DropTargetEvent event) {
        // Feedback comes from the command of the last validated position; with none, plain select
        // feedback is shown.
        if (fDNDCommandWrapper != null)
            event.feedback = fDNDCommandWrapper.getFeedback();
        else
            event.feedback = DND.FEEDBACK_SELECT;
        super.dragOver(event);
    }
    
    
    /**
     * For debugging purposes.
     * Print the location, to see where the drop occurs
     */
    private void printLocation(){
        MSGTrace.info(this, "printLocation()", new Integer(getCurrentOperation()).toString()); //$NON-NLS-1$
        switch (getCurrentLocation()) {          
        case LOCATION_BEFORE:
            MSGTrace.info(this, "printLocation()", " Insert Before"); //$NON-NLS-1$ //$NON-NLS-2$
            break;
        case LOCATION_AFTER:
            MSGTrace.info(this, "printLocation()", " Insert After"); //$NON-NLS-1$ //$NON-NLS-2$
            break;
        default:
            MSGTrace.info(this, "printLocation()", " Insert On"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
    }

    /**
     * Gets the table item being targeted by in this drag and drop operation
     *
     * This is the table item below the cursor when the drop occurs
     * 
     * @param target
     *            the object being dragged over
     * @return the table item being targeted
     */
    protected MSGElementImpl extractDragTarget(Object target) {
        // The drop target may be the SWT item or its data; both resolve to the model element.
        if (target instanceof TableTreeItem)
            target = ((TableTreeItem) target).getData();
        if (target instanceof MSGElementImpl)
            return (MSGElementImpl) target;
        else
            return null;
    }

    /**
     * Flattens data transfer source object to a table item
     * 
     * @param data
     *            the transfer data of the object being dragged
     * @return the element being dragged
     */
    protected MSGElementImpl getDragSource(TransferData data) {
        MSGElementImpl source = null;

        ByteArrayTransfer byteArrayTransfer = MSGElementTransfer.getInstance();

        // Data of any other transfer type gives a null source, which makes validateDrop refuse the
        // drop.
        if (data != null && byteArrayTransfer.isSupportedType(data)) {
            Object nativeData = byteArrayTransfer.nativeToJava(data);
            source = extractDragSource(nativeData);
        }

        return source;
    }

    /**
     * The transferred source is a structured selection, then it gets the first element 
     * of the selection and obtains its data. 
     * 
     * @param source the object being dragged
     * @return the element being dragged
     */
    protected MSGElementImpl extractDragSource(Object source) {
        // Only the first element of a structured selection is used as the drag source.
        if (source instanceof IStructuredSelection) {
            Object o = WorkbenchUtil.getSelection((IStructuredSelection) source);
                
            if (o instanceof MSGElementImpl)
                return (MSGElementImpl) o;
        }
        return null;
        
    }
 
}
