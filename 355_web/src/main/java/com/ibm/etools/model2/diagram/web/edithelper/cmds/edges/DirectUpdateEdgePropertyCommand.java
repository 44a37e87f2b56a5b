/*
 * Edits the string properties stored on one diagram edge as a single GMF command. Execution first
 * removes each key listed for deletion, then tries to overwrite the named property with the new
 * value. Only if nothing was updated and creation is allowed does it append a new persisted
 * Property built by the model factory. All inputs are fixed at construction.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

public class DirectUpdateEdgePropertyCommand extends AbstractCommand {

    private MEdge edge;
    private String value;
    /**
     * Holds property keys; each element is cast to String during execution, so any other type
     * fails there with a ClassCastException. Null means nothing is deleted.
     */
    private Collection propertiesToDelete;
    /**
     * When true, a property that could not be updated is added instead of being left absent.
     */
    private boolean create;
    private final String propertyName;
    
    public DirectUpdateEdgePropertyCommand(String propertyName, MEdge edge, String value, Collection propertiesToDelete, boolean create) {
        super(Messages.UpdateEdgeProperties);
        this.propertyName = propertyName;
        this.edge = edge;
        this.value = value;
        this.propertiesToDelete = propertiesToDelete;
        this.create = create;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
     */
    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException {
        // Deletions run before the update, so a key listed here that equals propertyName is
        // removed first and can only return through the create branch.
        if (propertiesToDelete != null) {
            for (Iterator iter = propertiesToDelete.iterator(); iter.hasNext();) {
                String propertyKey = (String) iter.next();
                WebProvider.deleteStringProperty(propertyKey, edge);
            }
        }
        boolean updated = 
            WebProvider.updateStringProperty(propertyName, value, edge);
        // For example, with create false and no existing property of that name, the edge is left
        // without it.
        if (!updated && create) {
            Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
            edgeProperty.setName(propertyName); 
            edgeProperty.setValue(value);
            edge.getPersistedProperties().add(edgeProperty);
        }
        return CommandResult.newOKCommandResult();
    }
    

    /* (non-Javadoc)
     * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doRedoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
     */
    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException {
        return CommandResult.newOKCommandResult();
    }
    
    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        return CommandResult.newOKCommandResult();
    }
}
