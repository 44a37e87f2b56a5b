/*
 * Writes a named string property onto a diagram edge as an undoable GMF transactional command. At
 * execution the MEdge is resolved from its adaptable and the new value is read from the optional
 * PropertyValueAdapter. Both are then passed to the static updateProperty, which can also be
 * called directly on any IPropertyHolder. The approver gates execution: when it declines, the edge
 * is left untouched but an OK result is still returned.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.PropertyValueAdapter;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class UpdateEdgePropertyCommand extends AbstractTransactionalCommand {

	
	private IAdaptable edgeAdapter;
	private PropertyValueAdapter propertyValueAdapter;
	private Collection propertiesToDelete;
	private boolean create;
	private final String propertyName;
	private final CommandExecutionAprover aprover;

	public UpdateEdgePropertyCommand(TransactionalEditingDomain domain, String propertyName, IAdaptable edgeAdapter, PropertyValueAdapter propertyValueAdapter, Collection propertiesToDelete, boolean create) {
		// Callers that pass no approver get one built with true.
		this(domain, propertyName, edgeAdapter, propertyValueAdapter, propertiesToDelete, create, new CommandExecutionAprover(true));
	}

	public UpdateEdgePropertyCommand(TransactionalEditingDomain domain, String propertyName, IAdaptable edgeAdapter, PropertyValueAdapter propertyValueAdapter, Collection propertiesToDelete, boolean create, CommandExecutionAprover aprover) {
		// The affected-files list is empty, so the command does not tie itself to any workspace
		// file.
		super(domain, Messages.UpdateEdgeProperties, Collections.EMPTY_LIST);
		this.propertyName = propertyName;
		this.edgeAdapter = edgeAdapter;
		this.propertyValueAdapter = propertyValueAdapter;
		this.propertiesToDelete = propertiesToDelete;
		this.create = create;
		this.aprover = aprover;
	}

	public UpdateEdgePropertyCommand(String propertyName, MEdge edge, PropertyValueAdapter propertyValueAdapter, Collection propertiesToDelete, boolean create, CommandExecutionAprover aprover) {
		// The editing domain is taken from the edge itself, and the edge is wrapped in an
		// IAdapterProxy so both constructor paths share one field.
		this(TransactionUtil.getEditingDomain(edge), propertyName, new IAdapterProxy(edge), propertyValueAdapter, propertiesToDelete, create, aprover);
	}

	public UpdateEdgePropertyCommand(String propertyName, MEdge edge, PropertyValueAdapter propertyValueAdapter, Collection propertiesToDelete, boolean create) {
		this(TransactionUtil.getEditingDomain(edge), propertyName, new IAdapterProxy(edge), propertyValueAdapter, propertiesToDelete, create, new CommandExecutionAprover(true));
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// A declined approval skips the update but still reports success, not cancellation.
		if (aprover.isProceed()) {
			// The edge is resolved at execution time rather than at construction.
			MEdge edge = (MEdge)edgeAdapter.getAdapter(MEdge.class);
			
			String newProperty = null;
			// Without a PropertyValueAdapter the property is written with a null value.
			if (propertyValueAdapter != null) {
				newProperty = propertyValueAdapter.getValue();
			}
			
			updateProperty(edge, propertyName, newProperty, propertiesToDelete, create);
		}
		return CommandResult.newOKCommandResult();
	}

	public static final void updateProperty(IPropertyHolder edge, String propertyName, String propertyValue, Collection propertiesToDelete, boolean create) {
		// Deletions run before the named property is written, and a null collection skips them;
		// each key must be a String or the cast throws ClassCastException.
		if (propertiesToDelete != null) {
			for (Iterator iter = propertiesToDelete.iterator(); iter.hasNext();) {
				String propertyKey = (String) iter.next();
				WebProvider.deleteStringProperty(propertyKey, edge);
			}
		}
		
		boolean updated = WebProvider.updateStringProperty(propertyName, propertyValue, edge);
		// A new Property is created only when updateStringProperty returns false and create is
		// true; with create false, the value is silently not stored.
		if (!updated && create) {
			Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
			edgeProperty.setName(propertyName);
			edgeProperty.setValue(propertyValue);
			
			// The new property is appended to the holder's persisted properties list.
			edge.getPersistedProperties().add(edgeProperty);
		}
	}

}
