/*
 * Shows a check-box Button inside a zero-margin, single-column composite and paints an arrow image
 * over the button's top-left corner: the down arrow while the button is selected, the right arrow
 * otherwise. The composite listens to its own button for selection, paint, mouse and key events.
 * Mouse down, selection and the first space key press each force a redraw so the arrow follows the
 * check state. Text, selection, background and selection listeners are passed through to the inner
 * button, so listener events come from the button rather than from the composite.
 */
package com.ibm.etools.sfm.controls;

import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class TwistieButton extends Composite implements PaintListener, MouseListener, SelectionListener, KeyListener {
	
	public static final String copyright = 
		"Licensed Materials - Property of IBM " + 
		"AIMCSFM00 " +
		"(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp.";
	private Image rightArrow;
	private Image downArrow;
	private Button button;
	/**
	 * Set by a space key press and cleared by any key release, so auto-repeated presses while
	 * space is held redraw only on the first one.
	 */
	private boolean repeatPress = false;

public TwistieButton(Composite parent) {
	
	super(parent, SWT.NONE);
	
	// Set the layout
	GridLayout l = new GridLayout();
	l.marginHeight = 0;
	l.marginWidth = 0;
	l.horizontalSpacing = 0;
	l.verticalSpacing = 0;
	l.numColumns = 1;
	this.setLayout(l);

	// Create the button
	button = new Button(this, SWT.CHECK);
	
	// Create the images
	rightArrow = (Image)neoPlugin.getImage("icons/heright.gif"); //$NON-NLS-1$
	downArrow = (Image)neoPlugin.getImage("icons/hedown.gif"); //$NON-NLS-1$

	// Add the listeners
	button.addSelectionListener(this);
	// On each repaint of the button, paintControl draws the arrow image over its area.
	button.addPaintListener(this);
	button.addMouseListener(this);
	button.addKeyListener(this);
}

public void setText(String string) {
	button.setText(string);
}

public String getText() {
	return button.getText();
}

/**
 * Sets the colour on both the composite and the inner button so that the area around the arrow and
 * the area behind it match.
 */
public void setBackground(Color color) {
	super.setBackground(color);
	button.setBackground(color);
}

public boolean getSelection() {
	return button.getSelection();
}

public void setSelection(boolean selected) {
	button.setSelection(selected);
}

public void addSelectionListener( SelectionListener listener) {
	button.addSelectionListener(listener);
}

public void removeSelectionListener( SelectionListener listener) {
	button.removeSelectionListener(listener);
}

/**
 * Paints the down arrow when the button is selected and the right arrow otherwise.
 *
 * @param event the paint event
 */
public void paintControl(PaintEvent event) {
	Image image = button.getSelection() ? downArrow : rightArrow;
	// Clearing the larger of the two sizes in each direction removes whichever arrow was drawn
	// before: an 8x16 image and a 16x8 image give a 16x16 cleared area, filled with the GC's
	// background colour.
	int buttonWidth = Math.max(rightArrow.getBounds().width, downArrow.getBounds().width);
	int buttonHeight = Math.max(rightArrow.getBounds().height, downArrow.getBounds().height);
	Rectangle box = button.getBounds();

	GC gc = event.gc;
	// Clear the background
	gc.fillRectangle(box.x, box.y, buttonWidth, buttonHeight);

	// Draw the image at the top-left corner of the button bounds
	gc.drawImage(image, box.x, box.y);
}

public void mouseUp(MouseEvent e) {
}

public void mouseDoubleClick( MouseEvent e) {
}

/**
 * Redraws on press so the arrow is repainted while the button is being clicked; widgetSelected
 * redraws again once the selection changes.
 */
public void mouseDown(MouseEvent e) {
	button.redraw();
}

public void widgetDefaultSelected(SelectionEvent event) {
}

public void widgetSelected(SelectionEvent event) {
	button.redraw();
}
public void keyReleased(KeyEvent e) {
	repeatPress = false;
}
public void keyPressed(KeyEvent e) {
	// Redraw only once while the space key is held down
	if (e.character == ' ') {
		if (!repeatPress) {
			button.redraw();
		}
		repeatPress = true;
	}
}
}
