/*
 * Shows a DataConnectionModel as a black polyline with circle decorations at both ends, and shows
 * the model's binder label, when it has one, as a tooltip. Setting the source or target moves one
 * shared listener onto the new end part. When either end deactivates, the connection deactivates
 * itself and detaches from both ends. disposeIfRequired disposes the model once the connection is
 * active, not selected, and neither end is showing its connections.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

/**
 * EditPart for a data connection.
 *
 */

public class DataConnectionEditPart extends AbstractConnectionEditPart implements VEConnectionEditPart {

	
/**
 * Installs the EditPolicies for the Connection figure.
 * 
 * @see org.eclipse.gef.editparts.AbstractConnectionEditPart#createEditPolicies()
 */
protected void createEditPolicies() {
	// The endpoint policy supplies the selection handles at the connection's ends.
	installEditPolicy("Selection Feedback", new ConnectionEndpointEditPolicy());
}

/**
 * Creates the connection figure.
 * 
 * @see org.eclipse.gef.editparts.AbstractConnectionEditPart#createFigure()
 */
protected IFigure createFigure() {
	// The base class figure is a PolylineConnection, which this cast relies on.
	PolylineConnection result = (PolylineConnection) super.createFigure();
	String binderLabel = ((DataConnectionModel)getModel()).getBinderLabel();
	if (binderLabel != null)
		result.setToolTip(new Label(binderLabel));
	result.setSourceDecoration(new CircleDecoration());
	result.setTargetDecoration( new CircleDecoration());
	result.setForegroundColor(ColorConstants.black);
	
	return result;
}
/**
 * Listens to the target so this connection is released when the target deactivates.
 */
public void setTarget(EditPart target) {
	// Returning early for the same target keeps the listener from being added twice; the old
	// target stops listening and the new one starts.
	EditPart oldTarget = getTarget();
	if (oldTarget == target)
		return;
	super.setTarget(target);
	if (oldTarget != null)
		oldTarget.removeEditPartListener(getParentEditPartListener());
	if (target != null)
		target.addEditPartListener(getParentEditPartListener());	
}
/**
 * Listens to the source so this connection is released when the source deactivates.
 */
public void setSource(EditPart source) {
	EditPart oldSource = getSource();
	if (oldSource == source)
		return;
	super.setSource(source);
	if (oldSource != null)
		oldSource.removeEditPartListener(getParentEditPartListener());
	if (source != null)
		source.addEditPartListener(getParentEditPartListener());	
}
	private EditPartListener parentEditPartListener;

	/**
	 * One listener instance serves both ends and is created on first use.
	 */
	private EditPartListener getParentEditPartListener(){
		if(parentEditPartListener == null){
			parentEditPartListener = new EditPartListener(){

				public void childAdded(EditPart child, int index) {
				}

				public void partActivated(EditPart editpart) {
				}

				public void partDeactivated(EditPart editpart) {
					// Detaching through setSource and setTarget also removes this listener from
					// both end parts.
					deactivate();
					setSource(null);
					setTarget(null);
				}

				public void removingChild(EditPart child, int index) {
				}

				public void selectedStateChanged(EditPart editpart) {
				}
			};
		}
		return parentEditPartListener;
	}

	private boolean isSelected;
	
	public boolean disposeIfRequired() {
		DataConnectionModel dataConnectionModel = (DataConnectionModel)getModel();
		// Returns true only when it has disposed the model.
		if(isActive() && !isSelected && !dataConnectionModel.isSourceShowingConnections() && !dataConnectionModel.isTargetShowingConnections()){
			dataConnectionModel.dispose();
			return true;
		}
		return false;
	}
	
}
