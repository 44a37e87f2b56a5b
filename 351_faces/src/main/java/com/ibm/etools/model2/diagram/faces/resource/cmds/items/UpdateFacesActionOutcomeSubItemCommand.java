package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

/*
 * Invoke the code that updates the actual Faces config file to reflect
 * changing a from-action value, and update the stored
 * property
 */
public class UpdateFacesActionOutcomeSubItemCommand 
    extends CompositeCommand {

    /**
     * Both child commands share the same approver, so either both run or both skip.
     */
    public UpdateFacesActionOutcomeSubItemCommand(SubItem subOutcome, String newAction, String oldAction, CommandExecutionAprover updateOutcomeSubItems) {
        super(ResourceHandler.UpdateFacesOutcome); 

        // The stored outcome property is updated first, then the faces config file.
        compose(new UpdateOutcomeProperty(ResourceHandler.UpdateFacesOutcome, subOutcome, newAction, updateOutcomeSubItems));
        compose(new UpdateFacesActionOutcomeSubItemResourceCommand(ResourceHandler.UpdateFacesOutcome, subOutcome, newAction, oldAction, updateOutcomeSubItems));
        
     }
}
