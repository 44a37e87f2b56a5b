package com.ibm.etools.jve.internal.jfc.gef;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.ClassDescriptorDecoratorPolicy;
import org.eclipse.ve.internal.java.core.IJavaBeanGraphicalContextMenuContributor;
import org.eclipse.ve.internal.java.rules.RuledCommandBuilder;
import org.eclipse.ve.internal.java.vce.SubclassCompositionContainerPolicy;

/**
 * A EditPart for a "binder" figure 
 */
public class VisualBinderConnectionEditPart extends VisualConnectionEditPart implements IJavaBeanGraphicalContextMenuContributor {
	private Label binderLabel;	// Selection feedback label
	private Label toolTipLabel;	// Tool tip
	private Image binderImage;
public VisualBinderConnectionEditPart(VisualComponentConnection aVisualComponentConnection) {
	super(aVisualComponentConnection);
	// The model is the binder, not the connection. Adapters and images are resolved against it.
	setModel(aVisualComponentConnection.binder);
}
protected void createEditPolicies() {
	super.createEditPolicies();
	installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicy() {

		protected Command createDeleteCommand(GroupRequest deleteRequest) {
			// Deletion needs both the visual-to-binder feature and the binder-to-data-object
			// feature; returning null disables delete.
			if (visualComponentConnection.visual_to_binder_SF == null || visualComponentConnection.binder_to_dataObject_SF == null)
				return null;	// No delete command without both features.
			
			//The diagraming model we are in
			EditDomain editDomain = EditDomain.getEditDomain(VisualBinderConnectionEditPart.this);
			RuledCommandBuilder builder = new RuledCommandBuilder(editDomain);
			//Unset the binder setting in the data object
			if(visualComponentConnection.binderToDataObjectReversed){	
			  builder.cancelAttributeSetting((IJavaInstance)visualComponentConnection.dataObject, visualComponentConnection.binder_to_dataObject_SF);
			}else
			   builder.cancelAttributeSetting(visualComponentConnection.binder, visualComponentConnection.binder_to_dataObject_SF);
			//Unset the Binder in the visual Component
			builder.cancelAttributeSetting(visualComponentConnection.visualComponent, visualComponentConnection.visual_to_binder_SF);

			//Remove the binder from its container
			SubclassCompositionContainerPolicy containerPolicy = new SubclassCompositionContainerPolicy(editDomain);
			containerPolicy.setContainer(editDomain.getDiagramData());
			// The binder is removed from the diagram container only after both settings are
			// cancelled, all in one command.
			builder.append(containerPolicy.getDeleteDependentCommand(visualComponentConnection.binder).getCommand());		
			return builder.getCommand();
		}});
}

/**
 * Answer the requested adapter, either from the binder or our part itself.
 */
public Object getAdapter(Class adapter) {
	if (visualComponentConnection.binder != null) {
		// An adapter registered on the binder takes precedence over the edit part's own adapters.
		Object binderAdapter = EcoreUtil.getRegisteredAdapter(visualComponentConnection.binder, adapter);
		if (binderAdapter != null)
			return binderAdapter;
	}
	return super.getAdapter(adapter);
}
/**
 * @see org.eclipse.gef.EditPart#deactivate()
 */
public void deactivate() {
	super.deactivate();
	if (binderLabel != null)
		getHandleLayer().remove(binderLabel);
}
/**
 * Create a figure
 */
protected IFigure createFigure() {	
	// The superclass must create a BinderConnection, or this cast fails.
	BinderConnection figure = (BinderConnection) super.createFigure();
	figure.setImage(getBinderImage());
	// One label is reused for every tooltip refresh.
	toolTipLabel = new Label();
	return figure;
}

protected Image getBinderImage() {
	
	// The image is cached after the first lookup. While the binder is null, nothing is cached and
	// null is returned.
	if (binderImage == null) {
		IJavaInstance binder = visualComponentConnection.binder;
		if (binder != null) {			
			ILabelProvider labelProvider = ClassDescriptorDecoratorPolicy.getPolicy(EditDomain.getEditDomain(this)).getLabelProvider(binder.eClass());
			binderImage = labelProvider.getImage(binder);
		}
	}
	return binderImage;
}
/**
 * @see org.eclipse.gef.editparts.AbstractConnectionEditPart#refreshVisuals()
 */
protected void refreshVisuals() {
	// Handle tool tip
	String binderDetails = visualComponentConnection.getBinderDetails();
	if (binderDetails != null) {
		// The tooltip is shown only when there are binder details; otherwise it is removed.
		getFigure().setToolTip(toolTipLabel);
		toolTipLabel.setText(binderDetails);
	} else 
		getFigure().setToolTip(null);

}
public void setSelected(int value) {
	super.setSelected(value);

	//If the target is not set so set it using the row binder connection as it is the one
	//that draws the connection from a JTable column to the JTable
	if (getTarget() == null && visualComponentConnection.rowBinderConnection != null)
		setTarget(visualComponentConnection.rowBinderConnection.getEditPart());

	// Both primary and ordinary selection show emphasis; any other value clears it.
	if (value == EditPart.SELECTED || value == EditPart.SELECTED_PRIMARY) 
		((BinderConnection)getFigure()).showSelectionEmphasis(true);
	else
		((BinderConnection)getFigure()).showSelectionEmphasis(false);
}
/**
 *  From IJavaBeanGraphicalContextMenuContributor.
 * @see org.eclipse.ve.internal.java.core.IJavaBeanGraphicalContextMenuContributor#getEditPolicies()
 */

public List getEditPolicies() {
	// Collect all installed edit policies, regardless of role.
	List result = new ArrayList();
	// Policies are collected in iteration order, whatever their role.
	EditPolicyIterator i = getEditPolicyIterator();
	while (i.hasNext()) {
		result.add(i.next());
	}
	return result;		
}

}
