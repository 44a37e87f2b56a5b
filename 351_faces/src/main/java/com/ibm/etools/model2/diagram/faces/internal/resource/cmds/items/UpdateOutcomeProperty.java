/*
 * Transactional command that pushes a new outcome string onto the diagram edges of one item, but
 * only when the supplied approver says to proceed. Each edge returned by EdgeGeneratorService is
 * matched on its type. Page navigation edges get the page-code outcome key, faces action outcome
 * edges get the faces outcome key, and other edges are skipped. The command reports OK whether or
 * not anything changed.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class UpdateOutcomeProperty extends AbstractTransactionalCommand {
    
    private final Item item;
    private final String newOutcome;
    /**
     * Consulted once at execution time; a false answer makes the whole command a no-op.
     */
    private final CommandExecutionAprover updateOutcomeSubItems;

    public UpdateOutcomeProperty(String label, Item item, String newOutcome, CommandExecutionAprover updateOutcomeSubItems) {
        super(TransactionUtil.getEditingDomain(item), label, Collections.EMPTY_LIST);
        this.item = item;
        this.newOutcome = newOutcome;
        this.updateOutcomeSubItems = updateOutcomeSubItems;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        if (updateOutcomeSubItems.isProceed()) {
            List list = EdgeGeneratorService.getInstance().getItemsEdges(item);
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                MEdge edge = (MEdge) iterator.next();
                if (edge.getType().equals("com.ibm.etools.model2.diagram.faces.PageNavigationEdge")) {
                    // The boolean result of updateStringProperty is ignored here, so no new
                    // property is created when the update reports false.
                    WebProvider.updateStringProperty("pagecode.outcome.edge.outcome.key", newOutcome, edge);
                } else if (edge.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge")) {
                    WebProvider.updateStringProperty("faces.action.outcome.edge.outcome", newOutcome, edge);
                }
            }
        }
        return CommandResult.newOKCommandResult();
    }

}
