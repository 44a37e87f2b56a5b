package com.ibm.etools.jve.internal.jfc.gef;

import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;

/**
 * ConnectionModel for visual components connecting directly to their data object
 *
 */
public class VisualComponentConnection implements ConnectionModel {

	public org.eclipse.jem.internal.instantiation.base.IJavaInstance visualComponent;
	public Object dataObject;  // Could be value object or an IJavaInstance
	public EditPartViewer viewer;
	public List fVisualChildren;
	public VisualConnectionEditPart editPart;  // The EditPart that represents this visual connection
	public IJavaInstance binder;  // The binder connecting the visual component to the data object (could be null)
	public EStructuralFeature visual_to_binder_SF;
	public EStructuralFeature binder_to_dataObject_SF;
	public boolean binderToDataObjectReversed = false;
	public RowsComponentConnection rowBinderConnection;  // The row binder connection model for updating the connection to table (could be null)
	public EStructuralFeature binderProperty_SF;
	public EditPartFactory editPartFactory;
	protected boolean isGroup,isButton;
	public boolean isActionReturn;
	
	/**
	 * The boolean decides whether a row binder connection for the data object is looked up right
	 * away; passing false leaves rowBinderConnection null until activateRowConnection is called.
	 */
	public VisualComponentConnection(IJavaInstance aVisualComponent, IJavaInstance aDataObject, IJavaInstance aBinder, EditPartViewer aViewer, boolean activateRowConnection){
		visualComponent = aVisualComponent;
		dataObject = aDataObject;
		viewer = aViewer;
		binder = aBinder;
		if(activateRowConnection)
			activateRowConnection();
	}

	public VisualComponentConnection(IJavaInstance aVisualComponent, IJavaInstance aDataObject, IJavaInstance aBinder, EditPartViewer aViewer){
		this(aVisualComponent,aDataObject,aBinder,aViewer,true);
	}
	
	/**
	 * Does nothing without a data object or when a row connection is already held, so repeated
	 * calls from activate add no second listener. The data object must be an IJavaInstance here,
	 * or the cast fails.
	 */
	public void activateRowConnection(){
		if(dataObject!=null)
			if(rowBinderConnection==null){
				rowBinderConnection = ConnectionUtilities.getRowBinderConnectionIfApplicable((IJavaInstance)dataObject, viewer);
				if(rowBinderConnection!=null)
					// Drop the row binder connection when its EditPart is deactivated
					rowBinderConnection.getEditPart().addEditPartListener(new EditPartListener(){
						public void childAdded(EditPart child, int index) {}
						public void partActivated(EditPart editpart) {}
						public void partDeactivated(EditPart editpart) {
							// Clearing the field makes the next getEditPart call fall back to a
							// direct connection to the data object.
							rowBinderConnection = null;
						}
						public void removingChild(EditPart child, int index) {}
						public void selectedStateChanged(EditPart editpart) {}
					});
			}
	}

	/**
	 * Group form: connects a container to its children, so there is no binder, and isGroup makes
	 * createEditPartToDataObject pick the group EditPart.
	 */
	public VisualComponentConnection(IJavaInstance aVisualContainer, IJavaInstance aDataObject, List visualChildren, EditPartViewer aViewer){
		visualComponent = aVisualContainer;
		dataObject = aDataObject;
		viewer = aViewer;
		fVisualChildren = visualChildren;
		isGroup = true;
	}

	
	/**
	 * The EditPart is created lazily, only once, and its kind is fixed by the state at that first
	 * call; a later change to rowBinderConnection or the flags does not replace it.
	 */
	public VisualConnectionEditPart getEditPart() {
		if(editPart==null)
			// Delegate to row binder connection if one exists
			if(rowBinderConnection == null)
				createEditPartToDataObject();
			else
				createEditPartToRowDataObjectConnection();
		return editPart;
	}
	
	protected void createEditPartToRowDataObjectConnection(){
		editPart = new VisualBinderConnectionEditPart(this);
		// The target is the row binder connection's own EditPart, so the line ends on another
		// connection rather than on the data object's figure.
		editPart.setSource((EditPart)viewer.getEditPartRegistry().get(visualComponent));
		editPart.setTarget(rowBinderConnection.getEditPart());		
	}
	
	protected void createEditPartToDataObject(){
		// Order matters: group wins over button, button over action return, and only after these
		// does the presence of a binder decide.
		if(isGroup)
			editPart = new VisualGroupConnectionEditPart(this);
		else if(isButton)
			editPart = new VisualJButtonConnectionEditPart(this);
		else if(isActionReturn)
			editPart = new ActionReturnConnectionEditPart(this);
		else if(binder==null)
			editPart = new VisualConnectionEditPart(this);
		else
			editPart = new VisualBinderConnectionEditPart(this);
		editPart.setSource((EditPart)viewer.getEditPartRegistry().get(visualComponent));
		editPart.setTarget((EditPart)viewer.getEditPartRegistry().get(dataObject));
	}
	
	/*
	 *  If after the EditPart is disposed but the connection is still valid then re-activate the EditPart
	 */
	void reactivateEditPart(){
		editPart.setSource((EditPart)viewer.getEditPartRegistry().get(visualComponent));
		editPart.setTarget((EditPart)viewer.getEditPartRegistry().get(dataObject));
		HashMap registry = ConnectionUtilities.getConnectionModelRegistry(EditDomain.getEditDomain(editPart));
		registry.put(visualComponent,this);
		editPart.setModel(binder);	// Set the model to the binder
		editPart.activate();
	}
	
	/**
	 * Yields false when the target EditPart cannot show connections at all.
	 */
	public boolean isTargetShowingConnections(){
		return editPart.getTarget() instanceof SelectableConnectionEditPart ? ((SelectableConnectionEditPart)editPart.getTarget()).showConnections() : false;
	}
	
	public boolean isSourceShowingConnections(){
		return editPart.getSource() instanceof SelectableConnectionEditPart ? ((SelectableConnectionEditPart)editPart.getSource()).showConnections() : false;
	}
	
	public boolean isSelected(){
		return editPart.isSelected();
	}
	
	/**
	 * Returns null when no binder property feature is set or the binder has no value for it. A
	 * non-null value must be backed by a string proxy, or the cast fails.
	 */
	public String getBinderDetails(){
		if(binderProperty_SF!=null){
			IJavaInstance binderInstance = (IJavaInstance)binder.eGet(binderProperty_SF);
			if(binderInstance!=null)
				return ((IStringBeanProxy)BeanProxyUtilities.getBeanProxy(binderInstance)).stringValue();
		}
		return null;
	}
	
	public void isButton(boolean aBoolean){
		isButton=aBoolean;
	}
	public void isGroup(boolean aBoolean){
		isGroup=aBoolean;
	}
	
	/**
	 * The VisualComponentConnection's EditPart has been disposed so lets free up the row binder connection.
	 * If the row binder connection's EditPart could not be disposed, the reference is kept.
	 */
	public void editPartDisposed(){
		if(rowBinderConnection != null){
			RowsComponentConnection oldRowBinderConnection = rowBinderConnection;
			rowBinderConnection=null;
			if(!oldRowBinderConnection.getEditPart().disposeIfRequired())
				rowBinderConnection = oldRowBinderConnection;
		}
	}			
}
