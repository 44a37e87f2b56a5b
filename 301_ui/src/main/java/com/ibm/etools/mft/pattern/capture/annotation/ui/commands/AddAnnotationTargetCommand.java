/*
 * An undoable edit-model command that inserts one AnnotationTarget into the target list of a
 * PatternAnnotations container and takes it out again on undo. The constructor only stores the two
 * references. canExecute returns true only when both are non-null. execute, undo and getResources
 * all dereference the container, so they rely on that check having passed.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui.commands;

import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * This command adds a target to an annotation container.
 * 
 */
public class AddAnnotationTargetCommand extends AbstractEditModelCommand {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Both fields are assigned once in the constructor and never changed, so undo works on the
     * same container and target that execute used.
     */
    private PatternAnnotations container = null;
    private AnnotationTarget target = null;

    /**
     * Constructor.
     * 
     * @param container		the target annotation container
     * @param target		the target to add to the container
     */
    public AddAnnotationTargetCommand( PatternAnnotations container, AnnotationTarget target ) {
        this.container = container;
        this.target = target;
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#canExecute()
     */
    public boolean canExecute() {
        if( container!=null && target!=null )
            return true;
            
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#execute()
     */
    public void execute() {
        // Appends the target to the list returned by getAnnotationTarget; calling undo later
        // removes this same instance.
        container.getAnnotationTarget().add(target);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#undo()
     */
    public void undo() {
        // Undo only has meaning after execute has run, because it removes the instance that
        // execute added.
        container.getAnnotationTarget().remove(target);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#getResources()
     */    
    public Resource[] getResources() {
        // Reports the container's resource, because the container's target list is the only model
        // data this command changes.
        return new Resource[]{ container.eResource() };
    }
}
