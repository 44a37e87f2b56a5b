/*
 * Connects a visual component's edit part to its data object's edit part, or to another
 * connection, using a VisualComponentConnection as the model. The part lives only while needed:
 * each selection change calls disposeIfRequired, which disposes it when it is unselected and
 * neither end shows connections, and selecting it again after disposal reactivates it through the
 * model. setSource and setTarget attach one shared listener to each end, so deactivating either
 * end also deactivates and detaches this part. dispose also has the connection factory drop the
 * model and lets the model release its row binder connection.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.ve.internal.cde.core.EditDomain;

/**
 * Edit part for showing any VisualComponent bound to anything
 * 
 *
 */
public class VisualConnectionEditPart extends AbstractConnectionEditPart implements VEConnectionEditPart {

	protected VisualComponentConnection visualComponentConnection;  // The model
	private boolean isSelected;
	private Layer handleLayer;
	private EditPartListener parentEditPartListener;
	public GraphicalEditPart originalSource;

	public VisualConnectionEditPart(VisualComponentConnection aVisualComponentConnection) {
		visualComponentConnection=aVisualComponentConnection;
		setModel(aVisualComponentConnection);
	}
	
	protected void createEditPolicies() {
		installEditPolicy("Selection Feedback", new ConnectionEndpointEditPolicy());
	}
	
	protected Layer getHandleLayer() {
		if (handleLayer == null)
		handleLayer = (Layer) getLayer("Handle Layer");
		return handleLayer;
	}
	
	/**
	 * Activation also lets the model look up a row binder connection, which activateRowConnection
	 * does only while it holds none.
	 */
	public void activate() {
		super.activate();
		visualComponentConnection.activateRowConnection();
	}
	
	protected IFigure createFigure() {
		return new BinderConnection();
	}
	
	protected ConnectionAnchor getSourceConnectionAnchor() {
		// A new anchor is built on each call around the current source figure.
		return new VisualComponentAnchor(((GraphicalEditPart)getSource()).getFigure());
	}
	
	protected ConnectionAnchor getTargetConnectionAnchor() {
		// When the target is itself a connection, the anchor uses the target connection's figure
		// together with the source figure instead of the default anchor.
		if(getTarget() instanceof ConnectionEditPart)
			return new ConnectionMidpointAnchor(((GraphicalEditPart)getTarget()).getFigure(),((GraphicalEditPart)getSource()).getFigure());
		else
			return super.getTargetConnectionAnchor();
	}
	
	public void setSelected(int value) {
		super.setSelected(value);
		// Only SELECTED and SELECTED_PRIMARY count as selected; any other value clears the flag.
		isSelected = (value == SELECTED || value == SELECTED_PRIMARY);
		// Selecting a part that was already disposed makes the model reconnect both ends, register
		// itself again and activate the part.
		if(isSelected && !isActive()){
			// Reactivate a connection that was disposed
			visualComponentConnection.reactivateEditPart();
		}
		// This runs on every selection change, so deselecting a part whose ends show no
		// connections disposes it at once.
		disposeIfRequired();
	}
	
	public boolean disposeIfRequired(){
		// Returns true only if this call disposed the part; false means it is still selected,
		// inactive, or wanted by an end.
		if(isActive() && !isSelected && !visualComponentConnection.isSourceShowingConnections() && !visualComponentConnection.isTargetShowingConnections()){
			dispose();
			return true;
		}
		return false;
	}
	
	/**
	 * Dispose this EditPart if it is active. Also remove this visual connection from the source and target EditParts
	 * in case their model gets disposed.
	 */
	public void dispose() {
		// The guard makes a second dispose call do nothing.
		if(isActive()){
			ConnectionFactory connectionFactory = ConnectionUtilities.getConnectionFactory(EditDomain.getEditDomain(this),getViewer());
			connectionFactory.disposeVisualConnection(visualComponentConnection);
			// Clearing both ends removes the shared listener from them before deactivating.
			setSource(null);
			setTarget(null);
			deactivate();
			// Ask the model to dispose of any references to dependant models
			visualComponentConnection.editPartDisposed();
		}
	}
	
	public boolean isSelected(){
		return isSelected;
	}
	
	public void setTarget(EditPart target) {
		EditPart oldTarget = getTarget();
		// Setting the same end again returns early, so the listener is not removed and added
		// twice.
		if(oldTarget==target) return;
		super.setTarget(target);
		if(oldTarget!=null)
			oldTarget.removeEditPartListener(getParentEditPartListener());
		if(target!=null)
			target.addEditPartListener(getParentEditPartListener());
	}
	
	public void setSource(EditPart source){
		EditPart oldSource = getSource();
		if(oldSource == source) return;
		super.setSource(source);
		if(oldSource!=null)
			oldSource.removeEditPartListener(getParentEditPartListener());
		if(source!=null){
			source.addEditPartListener(getParentEditPartListener());
			// originalSource keeps the last non-null source even after setSource(null), so code
			// can still reach the source's model once the part is detached.
			originalSource = (GraphicalEditPart)source;
		}
	}

	private EditPartListener getParentEditPartListener() {
		// A single listener instance serves both ends, so the same object can later be removed
		// from either of them.
		if(parentEditPartListener==null)
			 parentEditPartListener =  new EditPartListener(){
				public void childAdded(EditPart child, int index){}
				public void partActivated(EditPart editpart){}
				public void partDeactivated(EditPart editpart) {
					// When either end deactivates, this part deactivates, and clearing source and
					// target removes the listener from both ends.
					VisualConnectionEditPart.this.deactivate();
					VisualConnectionEditPart.this.setSource(null);
					VisualConnectionEditPart.this.setTarget(null);
				}
				public void removingChild(EditPart child, int index){}
				public void selectedStateChanged(EditPart editpart){}
			};
			return parentEditPartListener;
	}

}
