package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Updates the outcome property of the page navigation and faces action outcome edges for the item.
 */
public class UpdateOutcomeProperty extends AbstractTransactionalCommand {

    private final Item item;
    private final String newOutcome;
    private final CommandExecutionAprover updateOutcomeSubItems;

    /**
     * @param item
     *            the item from which the edge property to change
     * @param newOutcome
     *            the new value of the property
     * @param updateOutcomeSubItems
     *            the aprover that tells us if the edges should be updated
     */
    public UpdateOutcomeProperty(String label, Item item, String newOutcome,
        CommandExecutionAprover updateOutcomeSubItems) {
        // The item must belong to a transactional editing domain; no affected files are declared.
        super(TransactionUtil.getEditingDomain(item), label, Collections.EMPTY_LIST);
        this.item = item;
        this.newOutcome = newOutcome;
        this.updateOutcomeSubItems = updateOutcomeSubItems;
}
	
    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // When the aprover declines, no edge is touched but OK is still returned.
        if (updateOutcomeSubItems.isProceed()) {
            List list = EdgeGeneratorService.getInstance().getItemsEdges(item);
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                MEdge edge = (MEdge) iter.next();
				// Each edge type stores the outcome under its own property key, so both are kept
				// in step with the same value.
				if (edge.getType().equals("com.ibm.etools.model2.diagram.faces.PageNavigationEdge")) { //$NON-NLS-1$
					// Unlike the fromview update, a missing property is not created here; an edge
					// without the key keeps no outcome.
					FacesProvider.updateStringProperty("pagecode.outcome.edge.outcome.key", //$NON-NLS-1$
						newOutcome, edge);
                } else if (edge.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge")) { //$NON-NLS-1$
                    FacesProvider.updateStringProperty("faces.action.outcome.edge.outcome", //$NON-NLS-1$
                        newOutcome, edge);
                }
            }
        }
        return CommandResult.newOKCommandResult();
    }
}
