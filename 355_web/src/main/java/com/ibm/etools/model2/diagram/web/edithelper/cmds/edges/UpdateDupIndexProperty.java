/*
 * Specializes the edge property update command to the fixed duplicate-index key, so callers supply
 * only the edge, value, properties to delete and create flag.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.PropertyValueAdapter;

import java.util.Collection;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class UpdateDupIndexProperty extends UpdateEdgePropertyCommand {

	public UpdateDupIndexProperty(TransactionalEditingDomain domain, MEdge edge, String value,
						   		  Collection propertiesToDelete,
						   		  boolean create){
		// The raw string is wrapped in a PropertyValueAdapter before reaching the parent command.
		super("web.dup.index", edge, new PropertyValueAdapter(value), 
			  propertiesToDelete, create);
	}
}
