package com.ibm.etools.mft.pattern.capture.annotation.ui.commands;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.mft.pattern.capture.annotation.ui.utils.PatternAnnotationModelUtils;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * This command removes a list of annotations from a flow.
 * 
 */
public class RemoveAnnotationsCommand extends AbstractEditModelCommand {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private FCMComposite flow;
    private List<PatternAnnotation> annotations;
    private boolean canUndo;
    
    /**
     * Constructor.
     * 
     * @param flow			the target flow
     * @param annotations	the annotations to remove
     * @param canUndo		the user can undo the operation
     */
    public RemoveAnnotationsCommand(FCMComposite flow, List<PatternAnnotation> annotations, boolean canUndo) {
        this.flow = flow;
        this.annotations = annotations;
        this.canUndo = canUndo;
    }

    /**
     * Constructor.
     * 
     * @param flow			the target flow
     * @param annotations	the annotations to remove
     */
    public RemoveAnnotationsCommand(FCMComposite flow, List<PatternAnnotation> annotations) {
        // Undoable by default.
        this(flow, annotations, true);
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
        // Throws NullPointerException for a null list; an empty list disables the command.
        if (flow == null || annotations.isEmpty()) {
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
    	// The list is kept by reference, so it must not change between execute and undo.
    	PatternAnnotationModelUtils.removeAnnotations(flow, annotations);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#undo()
     */
    public void undo() {
    	// Undo re-adds the same annotations that execute removed.
    	PatternAnnotationModelUtils.addAnnotations(flow, annotations);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#getResources()
     */    
    public Resource[] getResources() {
        return new Resource[]{ flow.eResource() };
    }
}
