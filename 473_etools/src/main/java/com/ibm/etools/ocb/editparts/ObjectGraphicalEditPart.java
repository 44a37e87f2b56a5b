/*
 * Shows a model object as a draw2d Label whose icon and text come from the abstract getImage and
 * getText, and whose font size and style follow the zoom value. setFigureImage sets icon, text and
 * a new Helvetica font on activation, and setZoomValue later swaps the font only when its height
 * changes. Connections anchor on the label itself.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.draw2d.ConnectionAnchor;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.Label;
import com.ibm.etools.draw2d.LabelAnchor;
import com.ibm.etools.gef.ConnectionEditPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;

/**
 * Initial implementation for node graphical edit parts.
 *
 */
public abstract class ObjectGraphicalEditPart extends AnnotatedGraphicalEditPart {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

/**
 * Shared by all instances and replaced on each setFigureImage call.
 */
private static Font FIGURE_FONT;

public ObjectGraphicalEditPart(Object model) {
	super(model);
}
public void activate() {
	super.activate();
	setFigureImage();
}
protected IFigure createFigure() {
	Label label = new Label("");	//$NON-NLS-1$
	label.setTextPlacement(4);
	return label;
}
/** Get the Node Image
 */
abstract protected Image getImage();
/**
 * Get the Node Text.
 */
abstract protected String getText();
/** setFigureImage method.
 */
protected void setFigureImage() {
	Label label = ((Label) getFigure());
	label.setIcon(getImage());
	label.setText(getText());

	FIGURE_FONT = new Font(null, "Helvetica", getFontHeight(getZoomValue()), getFontStyle(getZoomValue())); //$NON-NLS-1$
	
	label.setFont(FIGURE_FONT);
}

protected void updateStructure(Object attNotification) {
}
public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart conn) {
	return new LabelAnchor((Label)getFigure());
}
public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart conn) {
	return new LabelAnchor((Label)getFigure());
}
/**
 * Only the first FontData is read; the face is kept and a new font is built when the height
 * differs, e.g. zoom 100 to 120 moves height 10 to 12.
 */
public void setZoomValue(int zoomValue) {
	super.setZoomValue(zoomValue);
	IFigure fig = getFigure();
	int newHeight = getFontHeight(zoomValue);
	Font f = fig.getFont();
	if (f!=null) {
		FontData fd[] = f.getFontData();
		if (fd[0].getHeight()!=newHeight) {
			fig.setFont(new Font(null, fd[0].getName(), newHeight, getFontStyle(zoomValue)));
		}
	}
}
/**
 * Example: 120 gives 12 and 20 gives 7; any value not listed, including 0, gives 18.
 */
protected int getFontHeight(int zoomValue) {
	switch (zoomValue) {
		case 200: case 180:
			return 16;
		case 160: case 140: 
			return 14;
		case 120: 
			return 12;
		case 100:
			return 10;
		case 80:
			return 9;
		case 60: case 40:
			return 8;
		case 20:
			return 7;
		default:
			return 18;
	}
}
/**
 * Below 100 is italic, 100 up to 199 normal, 200 and above bold.
 */
protected int getFontStyle(int zoomValue) {
	if (zoomValue<100) 
		return SWT.ITALIC;
	else if (zoomValue>=100 && zoomValue<200)
		return SWT.NORMAL;
	else
		return SWT.BOLD;
}
}
