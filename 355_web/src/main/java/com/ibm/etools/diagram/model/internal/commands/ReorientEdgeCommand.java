/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.commands;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;

import org.eclipse.emf.ecore.EObject;

/** Moving an edge end to another node (or an item of one). */
public class ReorientEdgeCommand {

	/** The node an edge end dropped on stands for: the node itself, or the node holding the item. */
	public static MNode getTargetNode(EObject end) {
		if (end instanceof MNode)
			return (MNode) end;
		if (end instanceof Item)
			return ((Item) end).getNode();
		return null;
	}
}
