package com.ibm.etools.mft.pattern.capture.annotation.ui.commands;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.mft.pattern.capture.annotation.ui.utils.PatternAnnotationModelUtils;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * This command removes an annotation from a flow.
 * 
 */
public class RemoveAnnotationCommand extends AbstractEditModelCommand {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private FCMComposite flow;
    private PatternAnnotation annotation;
    private boolean canUndo;
    
    /**
     * Constructor.
     * 
     * @param flow			the target flow
     * @param annotation	the annotation to remove
     * @param canUndo		the user can undo the operation
     */
    public RemoveAnnotationCommand(FCMComposite flow, PatternAnnotation annotation, boolean canUndo) {
        this.flow = flow;
        this.annotation = annotation;
        this.canUndo = canUndo;
    }

    /**
     * Constructor.
     * 
     * @param flow			the target flow
     * @param annotation	the annotation to remove
     */
    public RemoveAnnotationCommand(FCMComposite flow, PatternAnnotation annotation) {
        // Undoable by default.
        this(flow, annotation, true);
    }
    
    /**
     * @param canUndo the canUndo to set
     */
    public void setCanUndo(boolean canUndo) {
        this.canUndo = canUndo;
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#canExecute()
     */
    public boolean canExecute() {
        // Both references must be set because execute, undo and getResources use them unchecked.
        if (flow == null || annotation == null) {
            return false;
        }
        return true;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#canUndo()
     */
    public boolean canUndo() {
        return canUndo;
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#execute()
     */
    public void execute() {
    	// This removes the annotation from the flow.
    	PatternAnnotationModelUtils.removeAnnotation(flow, annotation);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#undo()
     */
    public void undo() {
    	// Undo adds the annotation back, but its original position among the flow's annotations
    	// may not be kept.
    	PatternAnnotationModelUtils.addAnnotation(flow, annotation);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#getResources()
     */    
    public Resource[] getResources() {
        return new Resource[]{ flow.eResource() };
    }
}
