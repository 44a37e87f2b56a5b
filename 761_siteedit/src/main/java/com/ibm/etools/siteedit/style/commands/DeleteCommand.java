package com.ibm.etools.siteedit.style.commands;

import com.ibm.etools.gef.commands.AbstractCommand;
import com.ibm.etools.siteedit.style.model.StyleComponent;

import java.util.ArrayList;
import java.util.List;

public class DeleteCommand extends AbstractCommand {
	//The child part to remove from the parent
	private StyleComponent child;
	//The parent part
	private StyleComponent parent;
	private List associatedConnections = new ArrayList();
	private int index = -1;
	/**
	 * Create a command that will remove the part from its parent.
	 */
	public DeleteCommand() {
		super("delete parts"); //$NON-NLS-1$
	}
	public void execute() {
		// The index is saved so undo can restore the child at its old position.
		index = parent.indexOf(child);
		parent.removeChildAt(index);

	}
	/**
	 * Returns the description.
	 * 
	 * @return String
	 */
	public String getDescription() {
		String objName = child.getClass().getName();
		objName = objName.substring(objName.lastIndexOf(".") + 1);
		return "Delete " + objName; //$NON-NLS-1$
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.gef.commands.Command#redo()
	 */
	public void redo() {
		// The index is looked up again because siblings may have moved since undo.
		index = parent.indexOf(child);
		parent.removeChildAt(index);

	}
	/**
	 * @param child The child to set.
	 */
	public void setChild(StyleComponent child) {
		this.child = child;
	}
	/**
	 * @param parent The parent to set.
	 */
	public void setParent(StyleComponent parent) {
		this.parent = parent;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.gef.commands.Command#undo()
	 */
	public void undo() {
		// Undo restores the child only if execute or redo recorded a position.
		if (index >= 0)
			parent.addChildAt(index, child);
	}
}
