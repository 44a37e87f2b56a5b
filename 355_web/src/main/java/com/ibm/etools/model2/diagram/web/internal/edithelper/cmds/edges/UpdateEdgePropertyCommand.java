/*
 * Sets one named string property on a diagram edge inside a transaction. The edge is found through
 * an IAdaptable and the value through a PropertyValueAdapter, both read only when the command
 * executes, so earlier commands can fill them in after construction. An approver is checked at
 * execution time and can stop the change. The actual change lives in the static updateProperty,
 * which first removes listed property keys, then updates the named property or adds it when
 * missing and creation is allowed.
 */
package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.PropertyValueAdapter;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;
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

/**
 * UpdateEdgePropertyCommand class contains the logic for updating properties attached to an 
 * edge using GMF tooling.
 */
public class UpdateEdgePropertyCommand extends AbstractTransactionalCommand
{
	/**
	 * Asked for MEdge.class at execution time; the constructors that take an MEdge wrap it in an
	 * IAdapterProxy.
	 */
	private IAdaptable edgeAdapter;
	/**
	 * May be null, in which case a null value is written to the property.
	 */
	private PropertyValueAdapter propertyValueAdapter;
	/**
	 * Property keys removed before the update; null means nothing is removed.
	 */
	private Collection propertiesToDelete;
	/**
	 * Whether to add the property when no property of that name is found on the edge.
	 */
	private boolean create;
	private final String propertyName;
	/**
	 * When it does not allow the command to proceed, execution changes nothing but still reports
	 * OK.
	 */
	private final CommandExecutionAprover aprover;

	/**
	 * @see #UpdateEdgePropertyCommand(TransactionalEditingDomain, String, IAdaptable, PropertyValueAdapter, Collection, boolean, CommandExecutionAprover)
	 */
	public UpdateEdgePropertyCommand(String propertyName, MEdge edge, PropertyValueAdapter propertyValueAdapter, Collection propertiesToDelete, boolean create, CommandExecutionAprover aprover)
	{
		// The editing domain is looked up from the edge through TransactionUtil rather than passed
		// in.
		this(TransactionUtil.getEditingDomain(edge), propertyName, new IAdapterProxy(edge), propertyValueAdapter, propertiesToDelete, create, aprover);
	}
	/**
	 * @see #UpdateEdgePropertyCommand(TransactionalEditingDomain, String, IAdaptable, PropertyValueAdapter, Collection, boolean)
	 */
	public UpdateEdgePropertyCommand(String propertyName, MEdge edge, PropertyValueAdapter propertyValueAdapter, Collection<String> propertiesToDelete, boolean create)
	{
		this(TransactionUtil.getEditingDomain(edge), propertyName, new IAdapterProxy(edge), propertyValueAdapter, propertiesToDelete, create, new CommandExecutionAprover(true));
	}

	public UpdateEdgePropertyCommand(TransactionalEditingDomain domain, String propertyName, IAdaptable edgeAdapter, PropertyValueAdapter propertyValueAdapter, Collection propertiesToDelete, boolean create)
	{
		this(domain, propertyName, edgeAdapter, propertyValueAdapter, propertiesToDelete, create, new CommandExecutionAprover(true));
	}
	
	public UpdateEdgePropertyCommand(TransactionalEditingDomain domain, String propertyName, IAdaptable edgeAdapter, PropertyValueAdapter propertyValueAdapter, Collection propertiesToDelete, boolean create, CommandExecutionAprover aprover)
	{
		// The list of affected files is empty.
		super(domain, Messages.UpdateEdgeProperties, Collections.EMPTY_LIST);
		this.propertyName = propertyName;
		this.edgeAdapter = edgeAdapter;
		this.propertyValueAdapter = propertyValueAdapter;
		this.propertiesToDelete = propertiesToDelete;
		this.create = create;
		this.aprover = aprover;
	}

	/**
	 * Deletion always comes before the update. Example: propertiesToDelete ["web.dup.index"], name
	 * "web.edgename.key", value "a/b.html", create true: the dup index is removed, and if no edge
	 * name property exists, a new one with "a/b.html" is added. With create false and no such
	 * property, nothing is set. A name that is also in the delete list is removed first and comes
	 * back only when create is true.
	 */
	public static final void updateProperty(IPropertyHolder edge, String propertyName, String propertyValue, Collection propertiesToDelete, boolean create)
	{
		if (propertiesToDelete != null)
		{
			Iterator iter = propertiesToDelete.iterator();
			while (iter.hasNext())
			{
				String propertyKey = (String) iter.next();
				WebProvider.deleteStringProperty(propertyKey, edge);
			}
		}
		// A false result is read as "no property of this name exists", which is the only case that
		// adds a new Property.
		boolean updated = WebProvider.updateStringProperty(propertyName, propertyValue, edge);
		if (!updated && create)
		{
			Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
			edgeProperty.setName(propertyName);
			edgeProperty.setValue(propertyValue);
			edge.getPersistedProperties().add(edgeProperty);
		}
	}

	/**
	 * If approved, deletes the listed properties from the edge, then updates the named property 
	 * with the adapter's value, creating it when it doesn't exist and creation is requested.
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
	{
		if (this.aprover.isProceed()){
			// The edge is resolved only now, so the adapter may point at an edge made after this
			// command was built.
			MEdge edge = (MEdge) edgeAdapter.getAdapter(MEdge.class);
			String newProperty = null; 
			if (this.propertyValueAdapter != null){
				newProperty = this.propertyValueAdapter.getValue();
			}
			// Uses the same static routine that other callers can use outside a command.
			updateProperty(edge, propertyName, newProperty, propertiesToDelete, create);
		}
		return CommandResult.newOKCommandResult();
	}
}
