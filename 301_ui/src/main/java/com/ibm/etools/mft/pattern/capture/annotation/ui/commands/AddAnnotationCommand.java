package com.ibm.etools.mft.pattern.capture.annotation.ui.commands;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.mft.pattern.capture.annotation.ui.utils.PatternAnnotationModelUtils;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * This command adds an annotation to a flow.
 * 
 */
public class AddAnnotationCommand extends AbstractEditModelCommand {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private FCMComposite flow;
    private PatternAnnotation annotation;
    private boolean canUndo;
    
    /**
     * Constructor.
     * 
     * @param flow			the target flow
     * @param annotation	the annotation to add
     * @param canUndo		the user can undo the operation
     */
    public AddAnnotationCommand(FCMComposite flow, PatternAnnotation annotation, boolean canUndo) {
        this.flow = flow;
        this.annotation = annotation;
        this.canUndo = canUndo;
    }

    /**
     * Constructor.
     * 
     * @param flow			the target flow
     * @param annotation	the annotation to add
     */
    public AddAnnotationCommand(FCMComposite flow, PatternAnnotation annotation) {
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
        // Both references are checked here, and execute, undo and getResources then dereference
        // them unchecked, so they should run only after this returns true.
        if (flow == null || annotation == null) {
            return false;
        }
        return true;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#canUndo()
     */
    public boolean canUndo() {
        // With canUndo false, the command stack treats this command as a barrier that cannot be
        // undone.
        return canUndo;
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#execute()
     */
    public void execute() {
    	PatternAnnotationModelUtils.addAnnotation(flow, annotation);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#undo()
     */
    public void undo() {
    	// Undo is the exact inverse of execute and relies on the same flow and annotation
    	// instances kept from the constructor.
    	PatternAnnotationModelUtils.removeAnnotation(flow, annotation);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#getResources()
     */    
    public Resource[] getResources() {
        // The flow's resource is the one marked dirty; it is null if the flow is not in a
        // resource.
        return new Resource[]{ flow.eResource() };
    }
}
