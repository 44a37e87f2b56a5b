/*
 * Sets the edge's "web.edgename.key" property to a given target path through the shared edge
 * property update.
 */
package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.PropertyValueAdapter;

import java.util.Collection;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class UpdateEdgeNameProperty extends UpdateEdgePropertyCommand
{
	/**
	 * The domain argument is unused; the domain comes from the edge itself, and the update runs
	 * with an approver built with true.
	 */
	public UpdateEdgeNameProperty(TransactionalEditingDomain domain, MEdge edge, String targetPath, Collection propertiesToDelete, boolean create)
	{
		super("web.edgename.key", edge, new PropertyValueAdapter(targetPath), propertiesToDelete, create);
	}
}
