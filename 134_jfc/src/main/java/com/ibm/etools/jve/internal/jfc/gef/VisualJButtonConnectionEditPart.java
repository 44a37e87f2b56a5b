/*
 * Shows a button bound through a binder to a service method as a dark green line with an
 * arrowhead, and on activation adds two further connections. showParmConnection links this part to
 * the edit part of the object passed as the service argument, labelled with the first parameter's
 * name. showResultConnection finds the text component binder that uses this button's binder as its
 * data object and creates and registers a connection from that binder's text field. deactivate
 * detaches both extra connections, removes the text field's registry entry and lets the parameter
 * target dispose itself if it is no longer needed.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;
import com.ibm.etools.jve.internal.jfc.sdo.DataBindingUtilities;

import java.util.HashMap;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.gef.EditPart;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.Method;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.InverseMaintenanceAdapter;

/**
 * EditPart for a JButton that is bound to a service method, showing its
 * parameter connection and its result connection.
 * 
 *
 */
public class VisualJButtonConnectionEditPart extends VisualBinderConnectionEditPart {

	/**
	 * A new parameter connection is created on each activation.
	 */
	private ParameterConnectionEditPart parameterConnectionEditPart;
	/**
	 * Edit part of the service argument's source object, kept so deactivate can offer it disposal.
	 */
	private EditPart targetEditPart;
	VisualComponentConnection visualComponentConnection;
	/**
	 * Set only when showResultConnection creates a new connection; if an existing registered
	 * connection is found, this field keeps its previous value.
	 */
	private VisualBinderConnectionEditPart textToBinderComponentConnectionEditPart;
	/**
	 * Captured during showResultConnection so that deactivate removes entries from the same
	 * registry the connection was added to.
	 */
	private EditDomain editDomain;
	
	public VisualJButtonConnectionEditPart(VisualComponentConnection aVisualComponentConnection) {
		super(aVisualComponentConnection);
		// This field hides the inherited field of the same name; both refer to the same model.
		visualComponentConnection=aVisualComponentConnection;
	}
	
	protected IFigure createFigure() {
		// The cast requires the superclass figure to be a VisualConnection; only its colour and
		// target decoration are changed here.
		VisualConnection visualConnection = (VisualConnection)super.createFigure();
		visualConnection.setForegroundColor(ColorConstants.darkGreen);
		// An arrowhead at the target end replaces the circle decoration there.
		visualConnection.setTargetDecoration(new PolygonDecoration());
		return visualConnection;
	}
	
	public void activate() {
		super.activate();
		// Both run after super.activate; showResultConnection also sets editDomain, which
		// deactivate uses later.
		showParmConnection();
		showResultConnection();
	}
	
	public void deactivate() {
		super.deactivate();
		// Clearing the ends removes the parameter connection's listeners from this part and its
		// target before deactivating it.
		if(parameterConnectionEditPart != null){
			parameterConnectionEditPart.setSource(null);
			parameterConnectionEditPart.setTarget(null);
			parameterConnectionEditPart.deactivate();
		}
		if(textToBinderComponentConnectionEditPart != null){
			// originalSource is used because the source may already have been cleared, for example
			// by the end listener when the text field deactivated.
			Object textField = textToBinderComponentConnectionEditPart.originalSource.getModel();  // The text field the connection starts from
			HashMap registry = ConnectionUtilities.getConnectionModelRegistry(editDomain);
			Object existingConnection = registry.get(textField);
			// Removing the entry means the next activation builds a fresh text field connection
			// instead of reusing this one.
			if(existingConnection != null){
				registry.remove(textField);
			}
			textToBinderComponentConnectionEditPart.setSource(null);
			textToBinderComponentConnectionEditPart.setTarget(null);
			textToBinderComponentConnectionEditPart.deactivate();
		}	
		// Once this button no longer links to it, a target connection disposes itself if it is
		// unselected and neither of its ends shows connections.
		if(targetEditPart != null && targetEditPart instanceof VisualConnectionEditPart){
			((VisualConnectionEditPart)targetEditPart).disposeIfRequired();
		}
	}
	
	// Shows a connection to its corresponding parm in the service
	private void showParmConnection(){
		// The service may be null or take no parameters; in that case no parameter name is set.
		Method service = DataBindingUtilities.getService(visualComponentConnection.binder,visualComponentConnection.binder.eResource().getResourceSet());  // Get the Method that has been invoked by this binder
		parameterConnectionEditPart = new ParameterConnectionEditPart();
		// Only the first parameter is used; a service taking (customerId, region) labels the link
		// "customerId".
		if(service!=null && service.getParameters().size()>0){
			JavaParameter parm = (JavaParameter)service.getParameters().get(0);
			parameterConnectionEditPart.parmName = parm.getName();
		}
		// serviceArgument holds an object reference, and that reference's sourceObject is the
		// object actually passed to the service.
		IJavaInstance objectReference = JFCPlugin.getFeatureValue(visualComponentConnection.binder,visualComponentConnection.binder.eClass().getEStructuralFeature("serviceArgument"));  // Returns the ObjectReference
		if(objectReference!=null){
			IJavaInstance parmObject = JFCPlugin.getFeatureValue(objectReference,"sourceObject");
			if(parmObject!=null){
				ConnectionFactory connectionFactory = ConnectionUtilities.getConnectionFactory(EditDomain.getEditDomain(this),visualComponentConnection.viewer);
				// For a row table binder, the target is the edit part of its row binder connection
				// rather than an edit part taken from the viewer registry.
				if(connectionFactory.getJRowTableBinderClass().isAssignableFrom(parmObject.eClass())){
					RowsComponentConnection rowsComponentConnection = ConnectionUtilities.getRowBinderConnectionIfApplicable(parmObject,visualComponentConnection.viewer);
					targetEditPart = rowsComponentConnection.getEditPart();
				}
				else
					targetEditPart = (EditPart)visualComponentConnection.viewer.getEditPartRegistry().get(parmObject);
				// Without a target edit part, the parameter connection is created but never
				// attached or activated.
				if(targetEditPart!=null){
					parameterConnectionEditPart.hasSourceBinder = true;
					parameterConnectionEditPart.setSource(this);
					parameterConnectionEditPart.setTarget(targetEditPart);
					parameterConnectionEditPart.activate();
				}
			}
		}		
	}

	// Show a connector to its data object which should be the text field connected to a binder
	private void showResultConnection(){
		editDomain = EditDomain.getEditDomain(this);
		ConnectionFactory connectionFactory = ConnectionUtilities.getConnectionFactory(editDomain,visualComponentConnection.viewer);
		// Finds the first text component binder whose dataObject feature references this button's
		// binder, that is, the binder showing the service result.
		IJavaInstance swingTextComponentBinder = (IJavaInstance)InverseMaintenanceAdapter.getFirstReferencedBy(visualComponentConnection.binder, connectionFactory.getSwingTextComponentBinder_dataObject_SF());
		if(swingTextComponentBinder!=null){
			IJavaInstance jTextField = (IJavaInstance)swingTextComponentBinder.eGet(connectionFactory.getSwingTextComponentBinder_visualTextComponent_SF());
			if(jTextField!=null){
				// Reuse the connection if it is already registered, otherwise a new one is created
				HashMap registry = ConnectionUtilities.getConnectionModelRegistry(editDomain);
				// The registry is keyed by the visual component, so one text field maps to at most
				// one connection.
				VisualComponentConnection textToBinderComponentConnection = (VisualComponentConnection)registry.get(jTextField);
				if(textToBinderComponentConnection == null){
					// The text field becomes the source, this button's binder the data object and
					// the text component binder the binder; this constructor also looks up a row
					// binder connection.
					textToBinderComponentConnection = new VisualComponentConnection(jTextField,visualComponentConnection.binder,swingTextComponentBinder,visualComponentConnection.viewer);
					// With isActionReturn set, getEditPart builds an
					// ActionReturnConnectionEditPart unless a row binder connection was found, in
					// which case it builds a VisualBinderConnectionEditPart.
					textToBinderComponentConnection.isActionReturn = true;
					textToBinderComponentConnection.binder_to_dataObject_SF = connectionFactory.getSwingTextComponentBinder_dataObject_SF();
					textToBinderComponentConnection.visual_to_binder_SF = jTextField.eClass().getEStructuralFeature("document");  // Connection from JTextField to Document 
					textToBinderComponentConnection.binderProperty_SF = swingTextComponentBinder.eClass().getEStructuralFeature("property");
					// Registering before the edit part is built lets later lookups for this text
					// field find the connection and reuse it.
					registry.put(jTextField, textToBinderComponentConnection);
					textToBinderComponentConnectionEditPart = (VisualBinderConnectionEditPart)textToBinderComponentConnection.getEditPart();
					textToBinderComponentConnectionEditPart.activate();
				}
			}
		}
	}
    
}
