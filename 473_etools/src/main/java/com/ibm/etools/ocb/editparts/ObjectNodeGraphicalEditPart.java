/*
 * Gives an ObjectGraphicalEditPart its image and text from an IObjectNode, either passed in by a
 * subclass or chosen by VCEDefaultNodeFactory for the model. Model and annotation changes both go
 * to refreshFromNode, which redraws the image, or just the text, when the node says the changed
 * feature needs it and the part is active.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.draw2d.Label;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocb.model.IObjectNode;
import com.ibm.etools.ocb.model.VCEDefaultNodeFactory;

import org.eclipse.swt.graphics.Image;

public class ObjectNodeGraphicalEditPart extends ObjectGraphicalEditPart {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected IObjectNode node;

protected ObjectNodeGraphicalEditPart(Object dszdomodel, IObjectNode IObjectNode) {
	super(dszdomodel);
	this.node = IObjectNode;
}
public ObjectNodeGraphicalEditPart(Object dszdomodel) {
	this(dszdomodel, VCEDefaultNodeFactory.getDefaultNodeFor((RefObject) dszdomodel));
}
/**
 * Each child is built from its model object through AbstractEditPartFactory.
 */
protected EditPart createChild(Object child) {
	return AbstractEditPartFactory.createEditPartFromOCMDecorator((RefObject)child);
}
protected void createEditPolicies() {
	super.createEditPolicies();
	installEditPolicy("component" , new ComponentInputPolicyVCE(node)); //$NON-NLS-1$
}
/**
 * Returns the image provided by the node object.
 */
protected Image getImage() {
	return node.getImage(getMOFModel(), fAnnotationModel);
}
/**
 * Returns the text provided by the node object.
 */
protected String getText() {
	return node.getText(getMOFModel(), fAnnotationModel);
}
protected void refreshFromModel(RefStructuralFeature feature) {
	super.refreshFromModel(feature);
	refreshFromNode(feature);
}
public void annotationChanged(Notifier source, int type, RefStructuralFeature feature, Object newValue, Object oldValue, Object index) {
	super.annotationChanged(source, type, feature, oldValue, newValue, index);
	refreshFromNode(feature);
}
/**
 * setFigureImage already resets the text, so the text-only branch runs only when no image refresh
 * is required.
 */
protected void refreshFromNode(RefStructuralFeature feature) {
	if (isActive() && node.imageRefreshRequired(feature, true)) {
		setFigureImage();
	}
	else if (isActive() && node.textRefreshRequired(feature, true)) {
		((Label)getFigure()).setText(getText());
	}
}
}
