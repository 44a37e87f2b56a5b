/*
 * Serves as the container edit part for a flow's PatternAnnotations model: each of its annotation
 * targets becomes a child edit part whose figure sits on an annotation layer. Its figure stacks
 * two layers: one holding association connections and, above it, the layer that receives the
 * children. When the annotation-target list of the model changes, it finds the node edit part of
 * the affected target's first object and asks it to update its annotation state. The layer name
 * "AnnotationAssociationLayer" is the key that association edit parts use to find their drawing
 * layer.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui.edit;

import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.mft.pattern.capture.annotation.ui.figures.AnnotationLayer;
import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;
import com.ibm.wbit.visual.editor.common.EMFEditPart;

import java.util.List;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;

public class AnnotationsLayerEditPart extends EMFEditPart {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	
	/**
	 * Created lazily by its getter, so the layered pane and the content pane share one instance.
	 */
	private AnnotationLayer annotationLayer;
	/**
	 * Created lazily; association connections add their figures to this layer when it can be found
	 * by name.
	 */
	private ConnectionLayer associationLayer;

	public AnnotationsLayerEditPart(Object model) {
		setModel(model);
	}

protected boolean featureChangeAffectsChildren(Notification notification) {
	if (notification.getNotifier() instanceof PatternAnnotations) {
		// The feature ID is resolved against the runtime class of the model object.
		int featureID = notification.getFeatureID(getEObject().getClass());
		// feature 0: the annotation targets
		if (featureID == 0) return true;
	}
	return false;		
}

protected boolean featureChangeAffectsVisuals(Notification notification) {
	if (notification.getNotifier() instanceof PatternAnnotations) {
		int featureID = notification.getFeatureID(getEObject().getClass());
		if (featureID == 0) {
			EditPartViewer viewer = getViewer();
			
			// A removal carries the target in the old value and an addition in the new value, so
			// whichever is an AnnotationTarget identifies the node whose annotations changed.
			Object value = notification.getOldValue();
			if (value != null && value instanceof AnnotationTarget) {
				;	// proceed
			} else {
				value = notification.getNewValue();
			}
			if (value != null && value instanceof AnnotationTarget) {
				// Only the first target object is used to locate the annotated node.
				Object object = ((AnnotationTarget)value).getTargetObjects().get(0);
				if (object != null) {
					// The viewer's registry maps each model object to its edit part; a missing
					// entry or a non-node part yields false.
					EditPart editPart = (EditPart) viewer.getEditPartRegistry()
							.get(object);
					if (editPart != null && editPart instanceof FCBNodeEditPart) {
						((FCBNodeEditPart)editPart).updateAnnotationState();
						return true;
					}
				}
			}
		} 
	}
	return false;
}

protected IFigure createFigure() {
	// Layers added later paint on top, so annotation figures are drawn over their association
	// lines.
	LayeredPane lane = new ScalableFreeformLayeredPane();
	((LayeredPane)lane).add(getAssociationLayer(), "AnnotationAssociationLayer");
	((LayeredPane)lane).add(getAnnotationLayer(), "AnnotationLayer");
	
	return lane;
}

protected List getModelChildren() {
	PatternAnnotations patternAnnotations = (PatternAnnotations)getModel();
	// Each AnnotationTarget becomes a child edit part; the model must be a PatternAnnotations or
	// the cast fails.
	return patternAnnotations.getAnnotationTarget();
}

protected void createEditPolicies() {
//	Add layout edit policy to handle children resize and move by users.
	installEditPolicy(EditPolicy.LAYOUT_ROLE, new AnnotationsLayerEditPolicy());
}

public IFigure getContentPane() {
	// Child figures are added to the annotation layer rather than to the layered pane itself.
	return getAnnotationLayer();
}

private AnnotationLayer getAnnotationLayer() {
	if (annotationLayer == null)
		annotationLayer = new AnnotationLayer();
	return annotationLayer;
}
private ConnectionLayer getAssociationLayer() {
	if (associationLayer == null)
		associationLayer = new ConnectionLayer();
	return associationLayer;
}

}
