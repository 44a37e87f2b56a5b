/*
 * Connection edit part for an action's return connection, drawn as a binder connection with a
 * polyline decoration at its source. It remembers the last non-null target, so if the target is
 * lost while the connection is still selected, setSelected reactivates that target's connection
 * edit part and reinstalls it. On dispose it walks from the binder to its data object, then to the
 * first JButton whose action references that data object. It then asks the connection factory to
 * hide that button's connection to the data source.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.gef.EditPart;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.InverseMaintenanceAdapter;

public class ActionReturnConnectionEditPart extends VisualBinderConnectionEditPart {

	private EditDomain editDomain;
	private VisualJButtonConnectionEditPart originalTarget; 

	
	/**
	 * @param aVisualComponentConnection
	 */
	public ActionReturnConnectionEditPart(VisualComponentConnection aVisualComponentConnection) {
		super(aVisualComponentConnection);
	}
	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
		BinderConnection figure = (BinderConnection)super.createFigure();
		figure.setSourceDecoration(new PolylineDecoration());
		// dispose uses this field, so it is captured when the figure is created.
		editDomain = EditDomain.getEditDomain(this);			
		return figure;
	}


	public void setSelected(int value) {
		super.setSelected(value);
		// If the target was lost while the connection is still selected, reinstall the original target.
		if (getTarget() == null && value != SELECTED_NONE){
			originalTarget.visualComponentConnection.reactivateEditPart();
			setTarget(originalTarget);
			
		}
		
	}

	public void setTarget(EditPart target) {
		super.setTarget(target);
		// Only non-null targets are remembered, so clearing the target keeps the previous one for
		// setSelected to restore; targets must be VisualJButtonConnectionEditPart for the cast.
		if (target != null)
			originalTarget = (VisualJButtonConnectionEditPart)target;		
	}	

	protected ConnectionAnchor getTargetConnectionAnchor() {
		ConnectionAnchor result = super.getTargetConnectionAnchor();
		if (result instanceof ConnectionMidpointAnchor)
			((ConnectionMidpointAnchor)result).hasBinder = true;
		return result;
	}

	public void dispose() {
		super.dispose();
		ConnectionFactory connectionFactory = ConnectionUtilities.getConnectionFactory(editDomain, visualComponentConnection.viewer);
		IJavaInstance dataObject = (IJavaInstance)visualComponentConnection.binder.eGet(connectionFactory.getSwingTextComponentBinder_dataObject_SF());
		IJavaInstance jButton = (IJavaInstance)InverseMaintenanceAdapter.getFirstReferencedBy(dataObject, connectionFactory.getJButton_action_SF());
		connectionFactory.hideJButtonConnectionToDataSource(jButton, false);

	}

}
