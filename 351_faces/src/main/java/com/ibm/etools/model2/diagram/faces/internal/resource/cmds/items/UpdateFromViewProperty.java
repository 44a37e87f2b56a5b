/*
 * Transactional command that writes a new from-view value onto the diagram edges linked to one
 * item. Execution asks EdgeGeneratorService for the item's edges and keeps only those whose type
 * is the faces action outcome edge. It sets the from-view property on each of those through
 * updateProperty and leaves edges of any other type untouched. The editing domain is taken from
 * the item itself, and the command always reports OK.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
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

public class UpdateFromViewProperty extends AbstractTransactionalCommand {
    
    private final Item item;
    private final String newFromView;

    public UpdateFromViewProperty(String label, Item item, String newFromView) {
        super(TransactionUtil.getEditingDomain(item), label, Collections.EMPTY_LIST);
        this.item = item;
        this.newFromView = newFromView;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        List list = EdgeGeneratorService.getInstance().getItemsEdges(item);
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            MEdge edge = (MEdge) iterator.next();
            // The type test is exact string equality, so an item with no edges of this type makes
            // the command a no-op that still returns OK.
            if (edge.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge")) {
                updateProperty(edge, newFromView);
            }
        }
        return CommandResult.newOKCommandResult();
    }

    private void updateProperty(MEdge edge, String newFromView) {
        // An existing property is updated first; when WebProvider.updateStringProperty returns
        // false, a new Property named with the from-view key and carrying the value is appended to
        // the edge's persisted properties instead.
        if (!WebProvider.updateStringProperty("faces.action.outcome.edge.fromview", newFromView, edge)) {
            Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
            edgeProperty.setName("faces.action.outcome.edge.fromview");
            edgeProperty.setValue(newFromView);
            edge.getPersistedProperties().add(edgeProperty);
        }
    }
}
