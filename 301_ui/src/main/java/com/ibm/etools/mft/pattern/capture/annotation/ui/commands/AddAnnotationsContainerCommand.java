/*
 * An undoable edit-model command that attaches a PatternAnnotations container to a flow with
 * setPatternAnnotations and clears it again on undo. The constructor stores the flow and the
 * container, and canExecute requires both to be non-null. execute, undo and getResources all
 * dereference the flow, so they depend on that check having passed first.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui.commands;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * This command adds a PatternAnnotations container to a flow.
 * 
 */
public class AddAnnotationsContainerCommand extends AbstractEditModelCommand {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private FCMComposite flow = null;
    private PatternAnnotations patternAnnotations = null;

    /**
     * Constructor.
     * 
     * @param flow					the target flow
     * @param patternAnnotations	the annotations container to add
     */
    public AddAnnotationsContainerCommand( FCMComposite flow, PatternAnnotations patternAnnotations ) {
        this.flow = flow;
        this.patternAnnotations = patternAnnotations;
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#canExecute()
     */
    public boolean canExecute() {
        if( flow!=null && patternAnnotations!=null )
            return true;
            
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#execute()
     */
    public void execute() {
        // Installs the container on the flow, replacing whatever value the flow held in that slot.
        flow.setPatternAnnotations(patternAnnotations);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#undo()
     */
    public void undo() {
        // The command keeps no record of an earlier value, so undo always leaves the flow with no
        // container at all.
        flow.setPatternAnnotations(null);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#getResources()
     */    
    public Resource[] getResources() {
        // The flow's resource is the one changed, because the container is set on the flow itself.
        return new Resource[]{ flow.eResource() };
    }
}
