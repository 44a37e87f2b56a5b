/*
 * An undoable edit-model command that changes the location rectangle of an AnnotationTarget. The
 * constructor captures the target's current location as the undo value before anything changes.
 * execute then applies the new rectangle, and undo writes the captured one back.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui.commands;

import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This command moves an annotation to a new location.
 * 
 */
public class ChangeAnnotationConstraintCommand extends AbstractEditModelCommand {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private AnnotationTarget target = null;
    private Rectangle oldRect = null;
    private Rectangle newRect = null;

    /**
     * Constructor.
     * 
     * @param target  the target annotation
     * @param newRect the new constraint
     */
    public ChangeAnnotationConstraintCommand( AnnotationTarget target, Rectangle newRect ) {
        this.target = target;
        this.newRect = newRect;
        
        // The old location is read at construction, not at execute, so the command must be built
        // while the target still has its original bounds; with a null target oldRect stays null
        // and canExecute returns false.
        if( this.target!=null )
            oldRect = target.getLocation();
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#canExecute()
     */
    public boolean canExecute() {
        // Only the target is required here; the rectangles are not checked.
        if( target!=null )
            return true;
            
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#execute()
     */
    public void execute() {
        target.setLocation(newRect);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#undo()
     */
    public void undo() {
        // Restores the rectangle captured in the constructor; for example, moving from (10,10) to
        // (50,20) and then undoing puts (10,10) back.
        target.setLocation(oldRect);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#getResources()
     */    
    public Resource[] getResources() {
        // Uses the target's own resource, because only the target's location is modified.
        return new Resource[]{ target.eResource() };
    }
}
