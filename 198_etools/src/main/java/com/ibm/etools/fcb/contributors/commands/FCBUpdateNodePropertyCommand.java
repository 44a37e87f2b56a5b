/*
 * Writes attribute values onto a flow node as a GEF command. One constructor sets a single named
 * attribute to the string form of its second argument, while the other applies a map of attribute
 * names to values.
 */
package com.ibm.etools.fcb.contributors.commands;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.gef.commands.Command;

public class FCBUpdateNodePropertyCommand extends Command{
	
    private String attribute;
	private Object fNode;
	private String fPropertyName;
	private Map fProperties;

	public FCBUpdateNodePropertyCommand(Object Node, Object PropertyName, String Attribute){
		super();
		this.fNode = Node;
		this.fPropertyName = PropertyName.toString();
        attribute = Attribute;
	}

	/**
	 * Sets several attributes of the node at once: each key of the map is an attribute name and its
	 * value the value to set.
	 */
	public FCBUpdateNodePropertyCommand(Object Node, Map properties){
		super();
		this.fNode = Node;
		this.fProperties = properties;
	}

	public boolean canExecute(){
		// Any target that is not an FCMNode, null included, disables the command.
		if (!(fNode instanceof FCMNode))
			return false;
		return true;
	}
	
	public void execute(){
      	setAttribute((FCMBlock)fNode);
	}
	
	private void setAttribute(FCMBlock n){
		if (fProperties != null) {
			for (Iterator it = fProperties.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				n.eSet(MOF.getEAttribute(n, (String) entry.getKey()), entry.getValue());
			}
			// Map mode ends here, so the single-attribute write below runs only for the first
			// constructor.
			return;
		}
		n.eSet(MOF.getEAttribute(n,attribute),fPropertyName);
	}
}
