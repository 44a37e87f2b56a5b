/*
 * Specializes the edge property update command to the fixed edge-name key, passing a target path
 * as that key's value.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.PropertyValueAdapter;

import java.util.Collection;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class UpdateEdgeNameProperty extends UpdateEdgePropertyCommand {

	public UpdateEdgeNameProperty(TransactionalEditingDomain domain, MEdge edge, String targetPath,
						   		  Collection propertiesToDelete,
						   		  boolean create){
		// The target path is wrapped in a PropertyValueAdapter, and the deletion collection and
		// create flag go to the parent unchanged.
		super("web.edgename.key", edge, new PropertyValueAdapter(targetPath), 
			  propertiesToDelete, create);
	}
}
