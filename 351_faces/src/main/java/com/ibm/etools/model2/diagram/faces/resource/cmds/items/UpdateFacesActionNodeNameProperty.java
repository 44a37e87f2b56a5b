/*
 * Writes a new name into a diagram node's "faces.action.node.name" string property as one
 * transactional command. The node and the value are fixed at construction, and the editing domain
 * comes from the node itself.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Updates the Faces action name property that will be saved in the
 * diagram documents
 */
public class UpdateFacesActionNodeNameProperty
    extends AbstractTransactionalCommand {

    /**
     * Node whose name property is rewritten; it also supplies the editing domain.
     */
    private final MNode node;
    private final String newValue;
    
    public UpdateFacesActionNodeNameProperty(MNode node, String newValue) {
        // The editing domain is looked up from the node, so the node must already belong to a
        // transactional editing domain when the command is built.
        super(TransactionUtil.getEditingDomain(node), ResourceHandler.UpdateNodeName, Collections.EMPTY_LIST);
        this.node = node;
        this.newValue = newValue;
    }
    
    /**
     * The boolean returned by updateStringProperty is ignored, so unlike the edge command no new
     * Property is created here when the update reports false.
     */
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        //update node name property
        FacesProvider.updateStringProperty("faces.action.node.name", newValue, node); //$NON-NLS-1$
        
        return CommandResult.newOKCommandResult();
    }  

}
