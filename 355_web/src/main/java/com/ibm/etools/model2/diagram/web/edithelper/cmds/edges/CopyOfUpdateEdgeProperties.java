/*
 * Command that removes named properties from an edge's transient and persisted lists, then sets or
 * clears the value of the edge-name property, and can put both back on undo. Execute records what
 * it changed in fields: the removed Property objects, the prior name value, and whether a name
 * property was found. Undo works only from those fields, so it relies on execute having run first
 * on the same instance. If no name property exists and create is set, execute adds a new persisted
 * one holding the target path.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.web.nls.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

public class CopyOfUpdateEdgeProperties extends AbstractCommand {

    private MEdge edge;
    private String targetPath;    
    private Collection propertiesToDelete;
    /**
     * When true, execute adds a name property if the edge had none.
     */
    private boolean create;
    /**
     * Set by execute whenever a name property is found, even if its value already equalled the
     * target, so undo restores oldValue in that case too.
     */
    private boolean updated;
    /**
     * Value of the last matching name property seen by execute; undo writes it back.
     */
    private String oldValue;
    /**
     * Created on the first removal; null means execute removed nothing from that list, which undo
     * checks before re-adding.
     */
    private Collection deletedTransientProperties;
    private Collection deletedPersistedProperties;
    
    /**
     * @param targetPath if null then the edge name value is cleared
     */
    public CopyOfUpdateEdgeProperties(MEdge edge, String targetPath, Collection propertiesToDelete, boolean create) {
        super(Messages.UpdateEdgeProperties);
        this.edge = edge;
        this.targetPath = targetPath;
        this.propertiesToDelete = propertiesToDelete;
        this.create = create;
    }
    
    /**
     * Takes the target path by adapting to String. A null adapter or a null adaptation leaves
     * targetPath null, so execute clears the name. No keys are deleted and create stays false, so
     * this form never adds a property.
     */
    public CopyOfUpdateEdgeProperties(MEdge edge, IAdaptable stringAdapter) {
        super(Messages.UpdateEdgeProperties);
        this.edge = edge;
        if (stringAdapter != null)
            targetPath = (String) stringAdapter.getAdapter(String.class);        
    }
    

    /* (non-Javadoc)
     * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
     */
    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException {
        if (propertiesToDelete != null) {
            for (Iterator iter = propertiesToDelete.iterator(); iter.hasNext();) {
                String propertyKey = (String) iter.next();
                // Null keys are skipped rather than compared, so they cannot cause a
                // NullPointerException in equals.
                if (propertyKey == null)
                    continue;
                // Because of the break, only the first transient property with a matching name is
                // removed for each key; later duplicates stay.
                for (Iterator transientItr = edge.getTransientProperties().iterator(); transientItr.hasNext();) {
                    Property property = (Property) transientItr.next();
                    if (!propertyKey.equals(property
                            .getName()))
                        continue;
                    // Removing through the iterator lets the loop change the list it is walking.
                    transientItr.remove();
                    if (deletedTransientProperties == null)
                        deletedTransientProperties = new ArrayList();
                    deletedTransientProperties.add(property);
                    break;
                }
                for (Iterator persistedItr = edge.getPersistedProperties().iterator(); persistedItr.hasNext();) {
                    Property property = (Property) persistedItr.next();
                    if (!propertyKey.equals(property
                            .getName()))
                        continue;
                    persistedItr.remove();
                    if (deletedPersistedProperties == null)
                        deletedPersistedProperties = new ArrayList();
                    deletedPersistedProperties.add(property);
                    break;
                }
            }
        }
        String propertyKey = "web.edgename.key"; //$NON-NLS-1$
        // Example: a target of "/a.jsp" with a stored "/b.jsp" gives oldValue "/b.jsp" and a new
        // value of "/a.jsp". A null target with a stored value sets that value to null. An equal
        // value is left unchanged.
        for (Iterator iter = edge.getProperties().iterator(); iter.hasNext();) {
            Property property = (Property) iter.next();
            if (propertyKey.equals(property
                    .getName())) {
                oldValue = property.getValue();
                if (targetPath == null && property.getValue() != null) {
                    property.setValue(null);                    
                } else if (targetPath != null && !targetPath.equals(property
                        .getValue())) {
                    property.setValue(targetPath);
                }
                updated = true;
            }
        }
        // Only reached when no name property matched. With a null targetPath, this adds a property
        // whose value is null.
        if (!updated && create) {
            Property edgeProperty = DiagramModelFactory.eINSTANCE
                    .createProperty();
            edgeProperty.setName("web.edgename.key"); //$NON-NLS-1$
            edgeProperty.setValue(targetPath);
            edge
                    .getPersistedProperties().add(edgeProperty);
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
        // Removed properties are appended back at the end of their list, not at their former
        // positions.
        if (deletedPersistedProperties != null) {
            for (Iterator iter = deletedPersistedProperties.iterator(); iter.hasNext();) {
                Property property = (Property) iter.next();
                edge.getPersistedProperties().add(property);                
            }
        }
        if (deletedTransientProperties != null) {
            for (Iterator iter = deletedTransientProperties.iterator(); iter.hasNext();) {
                Property property = (Property) iter.next();
                edge.getTransientProperties().add(property);                
            }
        }
        // Only runs when execute found a name property; every matching property gets the single
        // saved oldValue.
        if (updated) {
            String propertyKey = "web.edgename.key"; //$NON-NLS-1$
            for (Iterator iter = edge.getProperties().iterator(); iter.hasNext();) {
                Property property = (Property) iter.next();
                if (propertyKey.equals(property
                        .getName())) {
                    property.setValue(oldValue);
                }
            }
        }
        return CommandResult.newOKCommandResult();
    }
}
