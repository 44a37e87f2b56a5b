/*
 * Builds an undoable compound command that rewrites the CORBA settings of an existing node named
 * by a drag-and-drop update request. Unlike the create command, it adds no node and touches no
 * connection; it applies only one property update.
 */
package com.ibm.etools.mft.flow.dnd.idl.command;

import com.ibm.etools.fcb.contributors.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.etools.mft.flow.dnd.idl.IDLDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.util.WMQIConstants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.commands.CompoundCommand;

/**
 * IDLDndUpdateCommand
 */
public class IDLDndUpdateCommand extends CompoundCommand implements PrimitiveConstants, WMQIConstants {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	protected DndUpdateRequest request;
	protected String idlFilePathFromFolder;
	protected String selectedInterface;
	protected String selectedOperation;
	protected String messageSet;
	
	public IDLDndUpdateCommand(DndUpdateRequest request, String idlFilePathFromFolder, String selectedInterface, String selectedOperation, String messageSet) {
		super(IDLDragAndDropOntoMessageFlowPluginMessages.DnD_UpdateCORBARequestNode_command_name);
		
		this.idlFilePathFromFolder = idlFilePathFromFolder;
		this.selectedInterface = selectedInterface;
		this.selectedOperation = selectedOperation;
		this.request = request;
		this.messageSet = messageSet;
	}
	public boolean canExecute() {
		return true;
	}
	@SuppressWarnings("unchecked")
	public void execute() {
	
		// The node to change is read from the request when execute runs, not when the command is
		// built.
		Object block = request.getNodeToUpdate();
		
		Map propertiesMap = new HashMap();
		
		propertiesMap.put("idlFile", idlFilePathFromFolder);
		propertiesMap.put("interfaceName", selectedInterface);
		propertiesMap.put("operationName", selectedOperation);
		// Naming service and reference name are overwritten with empty strings, so the drop clears
		// any values set earlier on the node.
		propertiesMap.put("namingService", "");
		propertiesMap.put("referenceName", "");
		
		// With no message set the map has no messageSetProperty entry, so the node's existing
		// value for it stays unchanged.
		if (messageSet != null) {
			propertiesMap.put("messageSetProperty", messageSet);
		}

		add(new FCBUpdateNodePropertyCommand(block, propertiesMap));		
		
		super.execute();
	}
}
