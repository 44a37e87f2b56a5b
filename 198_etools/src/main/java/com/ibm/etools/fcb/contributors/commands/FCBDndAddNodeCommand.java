/*
 * Adds a node the way its parent command does, then sets one named attribute on the added block to
 * a string value. The attribute name and the value are both fixed when the command is built.
 */
package com.ibm.etools.fcb.contributors.commands;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBAddNodeCommand;

import org.eclipse.draw2d.geometry.Point;

public class FCBDndAddNodeCommand extends FCBAddNodeCommand{
	public static final String copyright =
		"Licensed Material - Property of Example Corp " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Corp. 2002, 2007 - All Rights " +
		"Reserved. US Government Users Restricted Rights - " +
		"Use,duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";

    private String value;
    private Object node;
    private String attribute;

    public FCBDndAddNodeCommand(Object parent, Object fCMBlock, Point location, Object value, Object att) {
		super(parent,fCMBlock,location);
        node = fCMBlock;
        // Both the value and the attribute name are turned into strings here, so a null argument
        // fails at construction rather than in execute.
        this.value = value.toString();
        attribute = att.toString();
    }

	public void execute() {
		// The parent add runs first, and only then is the attribute written onto the same block.
		super.execute();
        setAttribute((FCMBlock)node);
	}
	
	private void setAttribute(FCMBlock n){
		n.eSet(MOF.getEAttribute(n,attribute),value);
	}
}
