/*
 * Drag-and-drop contributor for stylesheet resources. A drop on the canvas adds a node that
 * carries the stylesheet property. A drop onto an existing node of the matching type sets that
 * node's property to the resource name.
 */
package com.ibm.etools.mft.flow.editor.contributors;

import com.ibm.etools.fcb.contributors.IDNDContributor;
import com.ibm.etools.fcb.contributors.commands.FCBDndAddNodeCommand;
import com.ibm.etools.fcb.contributors.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;

import org.eclipse.gef.commands.Command;

public class XSLTContributor implements IDNDContributor {

	// the node property to set and the type of node
	private final String attribute = "stylesheetName";
	/**
	 * Compared with the namespace URI of the drop target, so only nodes of this type are updated.
	 */
	private final String type = "ComIbmXslMqsi.msgnode";

	public Command getAddCommand(Object parent, DndCreateRequest request){
		return new FCBDndAddNodeCommand(parent, request.getNewObject(), request.getLocation(),request.getNewObjectType(),attribute);
	}

	public Command getUpdateCommand(DndUpdateRequest request) {
		// Any other node type gets null, so no update command is offered for it.
		if (!type.equals(request.getNodeNsURI()))
			return null;

		Object     target        = request.getNodeToUpdate();	
		
		String     value         = request.getResourceName();
		
		FCBUpdateNodePropertyCommand command  = new FCBUpdateNodePropertyCommand(target,value,attribute);
		return command;
	}

}
