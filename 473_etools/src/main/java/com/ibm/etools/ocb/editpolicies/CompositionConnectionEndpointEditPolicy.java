/*
 * Builds the feedback line shown while a composition connection's end is being reconnected. It
 * copies the bendpoints stored for the connection's annotation in the composition's current view.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.draw2d.AbsoluteBendpoint;
import com.ibm.etools.draw2d.Connection;
import com.ibm.etools.draw2d.PolylineConnection;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.editpolicies.ConnectionEndpointEditPolicy;
import com.ibm.etools.gef.requests.ReconnectRequest;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.ConnectionBendPointsVisualInfo;
import com.ibm.etools.ocm.View;
import com.ibm.etools.ocm.model.Point;

import java.util.List;

public class CompositionConnectionEndpointEditPolicy extends ConnectionEndpointEditPolicy
	{
public static final String copyright = "(c) Copyright Sample Vendor 2001.";

/**
 * Builds the feedback connection from the bendpoints stored in the host's annotation.
 */
protected Connection createDummyConnection(ReconnectRequest req) 
	{
	RefObject modelsource = (RefObject)((GraphicalEditPart)getHost()).getModel();
	PolylineConnection connection = new PolylineConnection();
	// With no model or no annotation, a line without bendpoints is returned.
	if (modelsource != null)
		{
		Annotation annotation = OCBUtilities.getAnnotationFor(modelsource);
		if (annotation != null)
			{
			Composition comp = OCBUtilities.getComposition((GraphicalEditPart)getHost());
			View view = OCBUtilities.getView((Composition)comp,OCBUtilities.getEditPartFactory(getHost()).getViewID());
			// The annotation's visual info for this view must be a ConnectionBendPointsVisualInfo,
			// or the cast fails.
			ConnectionBendPointsVisualInfo conninfo = (ConnectionBendPointsVisualInfo)annotation.getVisualInfo(view);
			List bendpoints = conninfo.getBendPoints();
			for (int i = 0; i < bendpoints.size(); i++)
				connection.insertPoint(new AbsoluteBendpoint(OCBUtilities.to2DPoint((Point)bendpoints.get(i))),i+1); 
			return connection;
			}
		}
	return connection;
	}
}
