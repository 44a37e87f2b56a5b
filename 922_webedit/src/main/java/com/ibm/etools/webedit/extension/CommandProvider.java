package com.ibm.etools.webedit.extension;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Node;

/**
 * Command provider extension points.
 * 
 * This interface provides useful information for composing a GEF Request.
 *
 */
public interface CommandProvider {
	/**
	 * Edit hint type for editing nodes, the hint object shall be Node.
	 */
	public final static String HINT_NODE = "node";
	
	/**
	 * Edit hint type for tracker.
	 */
	public final static String HINT_TRACKER = "tracker";
	
	/**
	 * The action type for resize drag tracker.
	 */
	public final static String ACTION_RESIZE = "resize";
	
	/**
	 * The action type for drop gesture/drop and drag.
	 */
	public final static String ACTION_DROP = "drop";

	/**
	 * Returns the command used for editing the given request, or null if none.
	 */
	public Command getCommand(String requestType, Request base);
		
	/**
	 * Returns an EditHint object that specifies how to edit a specified Node.
	 */
	public EditHint getEditHint(String requestType, Node node, Node containerNode);
}
