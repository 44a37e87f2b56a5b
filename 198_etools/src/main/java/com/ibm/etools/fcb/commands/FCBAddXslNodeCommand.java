package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EAttribute;

/**
 * Adds a node and sets its stylesheetName attribute to the given resource file name.
 */
public class FCBAddXslNodeCommand extends FCBAddNodeCommand {

	/**
	 * Adds a block node and then sets its stylesheetName attribute to the given resource file
	 * name.
	 */
	public static final String copyright =
			"Licensed Material - Property of Sample Vendor Inc. 5724-E11, 5724-E26 "
			+ "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Sample Vendor Inc.";

	private final String attribute = "stylesheetName"; //$NON-NLS-1$
	private String resourceFileName = "uninitialized value"; //$NON-NLS-1$
	private Object node;

	/**
	 * Create an AddNodeCommand. Sets the <em>parent</em>, <em>child</em>, and <em>location</em> fields and the <em>resourceFileName</em> constant.
	 * @param parent Composition within which the Node is contained
	 * @param child Node to contain
	 * @param location Node Point
	 * @param resourceFileName Object whose string form is the name of the stylesheet resource file.
	 */
	public FCBAddXslNodeCommand(Object parent, Object child, Point location, Object resourceFileName) {
		super(parent, child, location);
		node = child;
		// The name is fixed at construction from toString, so a null resourceFileName throws here.
		this.resourceFileName = resourceFileName.toString();
	}

	/**
	 * Adds the node as the superclass does and then sets its stylesheet attribute.
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		super.execute();
		// The attribute is set after the node is added, so the superclass's initialization does
		// not override it; the node must be an FCMBlock.
		setAttribute((FCMBlock) node);
	}

	public boolean canExecute() {
		return super.canExecute();
	}

	private void setAttribute(FCMBlock block) {
		// Looks up the attribute by name on the block's type; undo does not restore the previous
		// value.
		EAttribute feature = MOF.getEAttribute(block, attribute);
		block.eSet(feature, resourceFileName);
	}

}
