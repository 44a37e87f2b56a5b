/*
 * Builds an undoable GEF compound command that drops a new CORBA request node into a message flow.
 * The constructor finds the target composition from either a connection or the flow itself.
 * execute creates the node, queues its add, its property update and an optional splice onto the
 * connection, then runs them in that order.
 */
package com.ibm.etools.mft.flow.dnd.idl.command;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBAddNodeCommand;
import com.ibm.etools.fcb.contributors.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.editparts.FCBConnectionEditPart;
import com.ibm.etools.fcb.plugin.FCBDnDHelper;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.etools.mft.flow.dnd.idl.IDLDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.util.WMQIConstants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.CompoundCommand;

/**
 * IDLDndCreateCommand
 */
public class IDLDndCreateCommand extends CompoundCommand implements PrimitiveConstants, WMQIConstants {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	protected Composition flowComposition = null;
	protected FCBConnectionEditPart fConnection = null;
	protected Object parent;
	protected Point location;
	protected String idlFilePathFromFolder;
	protected String selectedInterface;
	protected String selectedOperation;
	protected String messageSet;
	
	public IDLDndCreateCommand(Object parent, Point location, String idlFilePathFromFolder, String selectedInterface, String selectedOperation, String messageSet) {
		super(IDLDragAndDropOntoMessageFlowPluginMessages.DnD_CreateCORBARequestNode_command_name);
		this.parent = parent;
		this.location = location;
		
		// A drop onto a connection arrives as its edit part. The composition is read from the
		// connection model, and fConnection is kept so execute can splice the node into that wire.
		// Any other parent must be a Composition or the cast fails.
		if (parent instanceof FCBConnectionEditPart) {
			fConnection = (FCBConnectionEditPart) parent;
			flowComposition = ((FCMConnection)fConnection.getModel()).getComposition();
		}
		else {
			flowComposition = (Composition) parent;
		}
		
		this.idlFilePathFromFolder = idlFilePathFromFolder;
		this.selectedInterface = selectedInterface;
		this.selectedOperation = selectedOperation;
		this.messageSet = messageSet;
	}
	public boolean canExecute() {
		return true;
	}
	@SuppressWarnings("unchecked")
	public void execute() {
	
		FCMBlock block = MOF.createNestedFlow("ComIbmCORBARequest.msgnode", flowComposition);
		
		Map propertiesMap = new HashMap();
		
		propertiesMap.put("idlFile", idlFilePathFromFolder);
		propertiesMap.put("interfaceName", selectedInterface);
		propertiesMap.put("operationName", selectedOperation);
		// Naming service and reference name are written as empty strings, so the new node starts
		// with no values for them.
		propertiesMap.put("namingService", "");
		propertiesMap.put("referenceName", "");
		
		// When no message set was found, messageSetProperty is left out of the map and the node
		// keeps its default for it.
		if (messageSet != null) {
			propertiesMap.put("messageSetProperty", messageSet);
		}

		// The add must come before the property update and the splice, because both act on the
		// block that the add places in the composition at location.
		add(new FCBAddNodeCommand(flowComposition, block, location));
		
		add(new FCBUpdateNodePropertyCommand(block, propertiesMap));		
		
		if (fConnection!=null) {
			FCBDnDHelper.insertNodeOnConnection(this, (FCMConnection)fConnection.getModel(), block);
		}
		
		super.execute();
	}
}
