/*
 * Defines a root record figure whose paintFigure override is empty and skips the superclass call,
 * so the figure draws no background or content of its own.
 */
package com.ibm.etools.iseries.dds.tui.figures;

import com.ibm.etools.tui.ui.editparts.figures.TuiMapFigure;

import org.eclipse.draw2d.Graphics;


/**
 * Default Root-Figure 
 */
public class RdFigureRecord extends TuiMapFigure {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009.";

/**
 * Constructor for RdFigureRecord.
 */
public RdFigureRecord() {
	super();
	}

	
/**
 * paints nothing
 */
@Override
public void paintFigure(Graphics graphics) {
}
}
