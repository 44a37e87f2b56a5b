/*
 * GEF command that writes one string into a named attribute of a flow node.
 */
package com.ibm.etools.fcb.contributors.commands;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;

import org.eclipse.gef.commands.Command;

public class FCBUpdateNodePropertyCommand extends Command{
	
    private String attribute;
	private Object fNode;
	private String fPropertyName;

	public FCBUpdateNodePropertyCommand(Object Node, Object PropertyName, String Attribute){
		super();
		this.fNode = Node;
		this.fPropertyName = PropertyName.toString();
        attribute = Attribute;
	}

	public boolean canExecute(){
		// Execution is allowed only for FCMNode targets; execute itself then casts the node to
		// FCMBlock.
		if (!(fNode instanceof FCMNode))
			return false;
		return true;
	}
	
	public void execute(){
      	setAttribute((FCMBlock)fNode);
	}
	
	private void setAttribute(FCMBlock n){
		// fPropertyName holds the value being written, while attribute is the name passed to MOF
		// to find the EAttribute.
		n.eSet(MOF.getEAttribute(n,attribute),fPropertyName);
	}
}
