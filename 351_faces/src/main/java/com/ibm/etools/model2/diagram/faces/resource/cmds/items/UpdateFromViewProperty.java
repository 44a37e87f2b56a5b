/*
 * Transactional command that sets the fromview property on an item's faces action outcome edges.
 * It asks EdgeGeneratorService for all edges of the item, keeps only edges of the
 * FacesActionOutcomeEdge type, and passes each one to updateProperty. The command always reports
 * OK, including when no edge matches.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;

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
 * Updates the fromview property of the faces action outcome edges for the item,
 * creating the property where the edge does not have it yet.
 */
public class UpdateFromViewProperty extends AbstractTransactionalCommand {

    private final Item item;
    /**
     * Written unchanged to every matching edge, so a single command run gives all of the item's
     * faces action outcome edges the same fromview value.
     */
    private final String newFromView;

    /**
     * @param item
     *            the item from which the edge property to change
     * @param newFromView
     *            the new value of the property
     */
    public UpdateFromViewProperty(String label, Item item, String newFromView) {
        // The editing domain is looked up from the item itself, so the item must already belong to
        // a transactional editing domain when the command is built.
        super(TransactionUtil.getEditingDomain(item), label, Collections.EMPTY_LIST);
        this.item = item;
        this.newFromView = newFromView;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        List list = EdgeGeneratorService.getInstance().getItemsEdges(item);
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            MEdge edge = (MEdge) iter.next();
            // The type is matched by exact string, and edges of any other type are skipped without
            // change.
            if (edge.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge")) { //$NON-NLS-1$
                updateProperty(edge, newFromView);
            }
        }

        return CommandResult.newOKCommandResult();
    }

    private void updateProperty(MEdge edge, String newFromView) {
        // When updateStringProperty returns false, a new Property with the same name and value is
        // built and appended to the edge's persisted properties.
        if (!FacesProvider.updateStringProperty("faces.action.outcome.edge.fromview", newFromView, edge)) { //$NON-NLS-1$
            Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
            edgeProperty.setName("faces.action.outcome.edge.fromview"); //$NON-NLS-1$
            edgeProperty.setValue(newFromView);
            edge.getPersistedProperties().add(edgeProperty);
        }
    }
}
