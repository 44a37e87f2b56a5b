/*
 * Copies a navigation rule's from-action, outcome and from-view values from a NavRuleDescriptor
 * onto a diagram edge as persisted string properties, inside a transaction on the given editing
 * domain. A shared approver gates the work. When it says not to proceed, or no edge adapter was
 * given, the command changes nothing and still reports OK. The edge is resolved from the adapter
 * only at execution time, and each of the three keys goes first through
 * FacesProvider.updateStringProperty, with a fallback that adds a new Property.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Updates the properties in the edge that represent a faces navigational rules
 * for an faces outcome node.
 */
public class UpdateFacesActionNavigationRulePropertiesCommand
    extends AbstractTransactionalCommand {

    /**
     * Source of the three values written onto the edge, read only during execution.
     */
    private final NavRuleDescriptor navRuleDescriptor;
    /**
     * Held as an adapter and turned into an MEdge in doExecuteWithResult, not in the constructor.
     */
    private final IAdaptable /*MEdge*/ edgeAdapter;
    /**
     * Consulted once, at the start of execution, to decide whether anything is written.
     */
    private final CommandExecutionAprover createAprover;
    
    public UpdateFacesActionNavigationRulePropertiesCommand(
        TransactionalEditingDomain domain,
        IAdaptable /*MEdge*/ edgeAdapter,
        NavRuleDescriptor descriptor, 
        CommandExecutionAprover createAprover) {
        // The empty list declares no workspace files as affected by this command.
        super(domain, ResourceHandler.CreateFacesCommandButton, Collections.EMPTY_LIST);
        this.edgeAdapter = edgeAdapter;
        this.navRuleDescriptor = descriptor;
        this.createAprover = createAprover;
    }
    
    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        // A skipped run is reported as an OK result, not as a cancel or an error.
        if (!createAprover.isProceed() || this.edgeAdapter == null)
            return CommandResult.newOKCommandResult();

        // If the adapter cannot supply an MEdge, the result is null and the whole update block is
        // skipped.
        MEdge mEdge = (MEdge) edgeAdapter.getAdapter(MEdge.class);
        
        if (mEdge != null) {

            // action
            if (!FacesProvider.updateStringProperty("faces.action.outcome.edge.action", navRuleDescriptor.getFromAction(), mEdge)) { //$NON-NLS-1$
                // Reached only when updateStringProperty returns false for this key. The edge then
                // gets a new persisted Property carrying the same key and the descriptor's
                // from-action.
                Property edgePropertyAction = DiagramModelFactory.eINSTANCE.createProperty();
                edgePropertyAction.setName("faces.action.outcome.edge.action"); //$NON-NLS-1$
                edgePropertyAction.setValue(navRuleDescriptor.getFromAction());
                mEdge.getPersistedProperties().add(edgePropertyAction);
            }

            // outcome
            if (!FacesProvider.updateStringProperty("faces.action.outcome.edge.outcome", navRuleDescriptor.getOutcome(), mEdge)) { //$NON-NLS-1$
                // Same fallback as for the action key, here for the outcome value.
                Property edgePropertyOutcome = DiagramModelFactory.eINSTANCE.createProperty();
                edgePropertyOutcome.setName("faces.action.outcome.edge.outcome"); //$NON-NLS-1$
                edgePropertyOutcome.setValue(navRuleDescriptor.getOutcome());
                mEdge.getPersistedProperties().add(edgePropertyOutcome);
            }
            
            // from-view-id
            if (!FacesProvider.updateStringProperty("faces.action.outcome.edge.fromview", navRuleDescriptor.getFromView(), mEdge)) { //$NON-NLS-1$
                // Same fallback again for the from-view value; the three keys are handled
                // independently, so any mix of updated and newly added properties can result.
                Property edgePropertyFromView = DiagramModelFactory.eINSTANCE.createProperty();
                edgePropertyFromView.setName("faces.action.outcome.edge.fromview"); //$NON-NLS-1$
                edgePropertyFromView.setValue(navRuleDescriptor.getFromView());
                mEdge.getPersistedProperties().add(edgePropertyFromView);            
            }
            
        }
        return CommandResult.newOKCommandResult();
    }
    

}
