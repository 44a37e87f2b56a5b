package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Connection;
import com.ibm.etools.draw2d.PolygonDecoration;
import com.ibm.etools.draw2d.PolylineConnection;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import org.eclipse.swt.SWT;

/**
 * <p><code>ConnectionFigureFactory</code> creates connection figures
 * and their decorations
 */
public class ConnectionFigureFactory {
	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/**
	 * Returns a <code>Connection</code> based on the type of the given model object. 
	 * Returns a dashed connection for data links, or a connection ending in a 
	 * <code>PolygonDecoration</code> otherwise
	 */
	public static Connection getConnectionFigure(RefObject ro2) {

		PolylineConnection c = new PolylineConnection();
		c.setBackgroundColor(ColorConstants.white);
		c.setStartDecoration(null);
		// Data links and their subtypes are drawn dashed with no arrow. Every other type gets a
		// solid line ending in an arrowhead.
		if (((EGeneralizableElement) OCMModelConstants.getOCMPackage().getDataLink()).isSupertypeOf((EGeneralizableElement) ro2)) {
			c.setLineStyle(SWT.LINE_DASH);
		} else {
			c.setEndDecoration(new PolygonDecoration());
		}

		return c;

	}

}
