package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.ConnectionDragCreationTool;

/**
 * Drag tracker of a column: dragging from a column draws a join to another column. The new
 * connection's model is the column the drag starts on; the join itself is built by the column's
 * ColumnEditPolicy.
 */
public class ConnectionCreationDragTracker extends ConnectionDragCreationTool {

	public ConnectionCreationDragTracker(final ColumnEditPart columnEditPart) {
		setFactory(new CreationFactory() {
			public Object getNewObject() {
				return columnEditPart.getModel();
			}

			public Object getObjectType() {
				return columnEditPart.getModel().getClass();
			}
		});
	}
}
