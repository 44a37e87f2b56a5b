/*
 * Fills a combo-box cell editor with nodes a selected connection may be attached to. setSources
 * reads the first selected object as a Connection and asks a subclass, through getNodes, to pick
 * from its composition's nodes. It labels each node as ConnectionNodeLabelProvider does and keeps
 * the Node objects as the values.
 */
package com.ibm.etools.ocb.propertysheet;

import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.propertysheet.ISourced;
import com.ibm.etools.propertysheet.StandardComboBoxCellEditor;

import java.util.List;

import org.eclipse.swt.widgets.Composite;

public abstract class ConnectionNodeCellEditor extends StandardComboBoxCellEditor
		implements ISourced {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected Object[] fSources;

	/**
	 * Constructor for ConnectionNodeCellEditor.
	 * @param parent
	 */
	public ConnectionNodeCellEditor(Composite parent) {
		super(parent);
	}

	/**
	 * Returns the nodes to offer; implementations may look at the whole selection, not only its
	 * first element.
	 */
	protected abstract Node[] getNodes(List nodes, Object[] fSources);

	/* (non-Javadoc)
	 * @see com.ibm.etools.propertysheet.ISourced#setSources(Object[])
	 */
	public void setSources(Object[] sources) {
		fSources = sources;

		if (fSources != null) {
			Connection connection = (Connection) fSources[0];
			Composition composition = connection.getComposition();
			// A connection that has no composition leaves the combo's current items unchanged,
			// because setItems is not reached.
			if (composition != null) {
				Node[] nodes = getNodes(composition.getNodes(), fSources);
				String[] items = new String[nodes.length];
				for (int i = 0; i < nodes.length; i++) {
					items[i] = ConnectionNodeLabelProvider.getNodeName(nodes[i]);
				}
				setItems(items, nodes);
			}
		}

	}

}
