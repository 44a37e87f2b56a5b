/*
 * Sets the edge's "web.dup.index" property to a given value through the shared edge property
 * update.
 */
package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.PropertyValueAdapter;

import java.util.Collection;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class UpdateDupIndexProperty extends UpdateEdgePropertyCommand
{
	/**
	 * The domain argument is ignored; the superclass takes the domain from the edge and passes an
	 * approver built with true.
	 */
	public UpdateDupIndexProperty(TransactionalEditingDomain domain, MEdge edge, String value, Collection propertiesToDelete, boolean create)
	{
		super("web.dup.index", edge, new PropertyValueAdapter(value), propertiesToDelete, create);
	}
}
