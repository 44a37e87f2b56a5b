package com.ibm.etools.rpe;

import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.w3c.dom.Node;

/**
 * An {@link ISelectionManager} object to handle the selection in the design page
 */
public interface ISelectionManager
{
	/**
	 * Set the current {@link Node} selection.
	 * @param node the {@link Node} to select. If the node is null then
	 * empty the selection.
	 */
	void setSelectedNode( Node node );

	/**
	 * Set the current {@link ISelection} selection. The RPE will attempt to convert
	 * the @link ISelection to a list of MarkerNodeAssociation.
	 * @param selection the selection to apply
	 */
	void setSelectedNodes( ISelection selection );

	/**
	 * Set the current selection to the given nodes.
	 * @param nodes the nodes to select. If the nodes are null then
	 * empty the selection.
	 */
	void setSelectedNodes( List<Node> nodes );

	/**
	 * Retrieve the currently selected nodes.
	 * @return the list of selected {@link Node}s
	 */
	List<Node> getSelectedNodes();

	/** Stops passing selection changes on (to the source editor) until {@link #resumeUpdates()}. */
	void suspendUpdates();

	/** Passes selection changes on again, starting with the current selection. */
	void resumeUpdates();
}
