package com.ibm.etools.mft.pattern.capture.annotation.ui.commands;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * This command removes a target from an annotation container.
 * 
 */
public class RemoveAnnotationTargetCommand extends AbstractEditModelCommand {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private PatternAnnotations container = null;
    private AnnotationTarget target = null;

    /**
     * Constructor.
     * 
     * @param container		the target annotation container
     * @param target		the target to remove from the container
     */
    public RemoveAnnotationTargetCommand( PatternAnnotations container, AnnotationTarget target ) {
        this.container = container;
        this.target = target;
    }
    
    /**
     * Constructor.  This takes the flow containing the annotation container.
     * 
     * @param flow			the target flow
     * @param target		the target to remove from the container
     */
    public RemoveAnnotationTargetCommand( FCMComposite flow, AnnotationTarget target ) {
    	// Throws NullPointerException for a null flow; if the flow has no container, container
    	// stays null and canExecute returns false.
    	this.container = flow.getPatternAnnotations();
        this.target = target;
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#canExecute()
     */
    public boolean canExecute() {
        // Guards execute, undo and getResources, which dereference container unchecked.
        if( container!=null && target!=null )
            return true;
            
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#execute()
     */
    public void execute() {
        container.getAnnotationTarget().remove(target);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#undo()
     */
    public void undo() {
        // Undo appends the target, so its position in the list may differ from before removal.
        container.getAnnotationTarget().add(target);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#getResources()
     */    
    public Resource[] getResources() {
        return new Resource[]{ container.eResource() };
    }
}
