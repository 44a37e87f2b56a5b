package com.ibm.etools.mft.pattern.capture.annotation.ui.utils;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.fcb.editparts.CompositeEditPart;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Helpers for finding the flow edit part, its model and canvas layers from any edit part.
 */
public class PatternAnnotationUIUtils {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Gets the top level parent edit part. This is the diagram edit part.
	 * 
	 * @param part the edit part to start from
	 * @return the diagram edit part, or <code>null</code> if not found
	 */
	public static CompositeEditPart getFlowEditPart(EditPart part) {
		// Walks upward and stops at the first composite edit part or at a part that is not
		// graphical.
		while (part != null) {
			if (!(part instanceof GraphicalEditPart))
				break;
			if (part instanceof CompositeEditPart)
				break;
			part = part.getParent();
		}
		if (part instanceof CompositeEditPart)
			return (CompositeEditPart) part;
		return null;
	}

	/**
	 * Returns the fcm flow represented by the passed edit part
	 * 
	 * @param part
	 *            the edit part within the flow
	 * @return the FCMComposite
	 */
	public static FCMComposite getFlow(EditPart part) {
		FCMComposite flow = null;
		CompositeEditPart compositionEditPart = getFlowEditPart(part);

		if (compositionEditPart == null) {
			return null;
		}

		Object model = compositionEditPart.getModel();
		// Assumes the model of the composite edit part is an FCMComposite; anything else throws
		// ClassCastException.
		flow = (FCMComposite) model;
		return flow;
	}

	/**
	 * @param part the edit part within the flow
	 * @return the pattern annotations of the flow
	 */
	public static PatternAnnotations getPatternAnnotationsModel(EditPart part) {
		// Throws NullPointerException when the part is not inside a flow, because getFlow then
		// returns null.
		return getFlow(part).getPatternAnnotations();
	}

	/**
	 * Searches the layered panes below the given figure for a layer.
	 * 
	 * @param fig the figure to search from
	 * @param layerName the key of the layer
	 * @return the layer, or <code>null</code> if not found
	 */
	public static Layer getLayer(IFigure fig, String layerName) {
		if (fig == null)
			return null;
		List children = fig.getChildren();
		for (int i = 0; i < children.size(); i++) {
			IFigure child = (IFigure) children.get(i);
			// Depth-first: a pane's own layer is preferred before its descendants, and only
			// LayeredPane children are searched.
			if (child instanceof LayeredPane) {
				Layer layer = ((LayeredPane) child).getLayer(layerName);
				if (layer != null) {
					return layer;
				}
				Layer childLayer = getLayer(child, layerName);
				if (childLayer != null) {
					return childLayer;
				}
			}
		}
		return null;
	}

}
