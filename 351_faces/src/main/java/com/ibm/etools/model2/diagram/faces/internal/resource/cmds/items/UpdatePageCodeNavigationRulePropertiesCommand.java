/*
 * Transactional command that records a navigation rule's from-action and outcome as persisted
 * properties on one diagram edge. The edge is obtained by adapting edgeAdapter to MEdge at
 * execution time, and both values come from the NavRuleDescriptor. Work happens only when the
 * create approver says to proceed and an edge adapter was supplied; otherwise the command just
 * returns OK.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class UpdatePageCodeNavigationRulePropertiesCommand extends AbstractTransactionalCommand {

    private final NavRuleDescriptor navRuleDescriptor;
    private final IAdaptable edgeAdapter;
    private final CommandExecutionAprover createAprover;

    public UpdatePageCodeNavigationRulePropertiesCommand(TransactionalEditingDomain domain, IAdaptable edgeAdapter, NavRuleDescriptor descriptor, CommandExecutionAprover createAprover) {
        super(domain, ResourceHandler.CreateFacesCommandButton, Collections.EMPTY_LIST);
        this.edgeAdapter = edgeAdapter;
        this.navRuleDescriptor = descriptor;
        this.createAprover = createAprover;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        // The approver is checked first, and a null edgeAdapter also skips the update.
        if (createAprover.isProceed() && edgeAdapter != null) {
            MEdge edge = (MEdge) edgeAdapter.getAdapter(MEdge.class);
            // Each key is first updated through WebProvider. If that returns false, a new Property
            // carrying the descriptor's value is appended to the edge's persisted properties, so
            // the action and outcome keys are handled independently of each other.
            if (!WebProvider.updateStringProperty("pagecode.outcome.edge.action.key", navRuleDescriptor.getFromAction(), edge)) {
                Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
                edgeProperty.setName("pagecode.outcome.edge.action.key");
                edgeProperty.setValue(navRuleDescriptor.getFromAction());
                edge.getPersistedProperties().add(edgeProperty);
            }
            // The same update-or-append step is applied to the outcome key.
            if (!WebProvider.updateStringProperty("pagecode.outcome.edge.outcome.key", navRuleDescriptor.getOutcome(), edge)) {
                Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
                edgeProperty.setName("pagecode.outcome.edge.outcome.key");
                edgeProperty.setValue(navRuleDescriptor.getOutcome());
                edge.getPersistedProperties().add(edgeProperty);
            }
        }
        return CommandResult.newOKCommandResult();
    }
}
