/*
 * Wraps a check-style SWT button in a single-column composite with no margins and paints an arrow
 * image over the button's top-left corner: a down arrow when the button is selected, a right arrow
 * otherwise. Text, selection, background and selection listeners are passed through to the inner
 * button. Mouse down, selection and the first space key press each force a repaint so the arrow
 * follows the check state. Key release clears the flag that suppresses repaints while space is
 * held.
 */
package com.ibm.etools.wdz.common.ui.controls;

import com.ibm.etools.wdz.common.ui.Activator;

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

public class TwistieButton extends Composite implements PaintListener,
		MouseListener, SelectionListener, KeyListener {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 " //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2006 All Rights Reserved. US Government Users Restricted Rights" //$NON-NLS-1$
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Image rightArrow;
	private Image downArrow;

	private Button button;

	/**
	 * Set by the first space key press and cleared on key release, so a held space key causes only
	 * one redraw.
	 */
	private boolean repeatPress = false;

	/**
	 * Creates a button with a twisty's opened and closed icons<br>
	 * 
	 * @param parent
	 */
	public TwistieButton(Composite parent) {
		super(parent, SWT.NULL);

		GridLayout layout = new GridLayout();

		// Zero margins and spacing keep the button at the composite's origin, which paintControl
		// relies on when placing the arrow.
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.numColumns = 1;

		setLayout(layout);

		// The check style gives the toggle state that decides which arrow is painted.
		button = new Button(this, SWT.CHECK);

		rightArrow = Activator.getImage("icons/heright.gif"); //$NON-NLS-1$
		downArrow = Activator.getImage("icons/hedown.gif"); //$NON-NLS-1$

		// The button's own events are routed to this object's listener methods below.
		button.addSelectionListener(this);
		button.addPaintListener(this);
		button.addMouseListener(this);
		button.addKeyListener(this);

	}

	/**
	 * Sets the text of the button<br>
	 * 
	 * @param text
	 */
	public void setText(String text) {
		button.setText(text);
	}

	/**
	 * Gets the text<br>
	 * 
	 * @return
	 */
	public String getText() {
		return button.getText();
	}

	/**
	 * Sets the background colour<br>
	 * 
	 * @param c
	 */
	@Override
	public void setBackground(Color c) {
		super.setBackground(c);
		// The button is coloured as well, because paintControl clears the area under the arrow
		// with the background of the button's paint GC.
		button.setBackground(c);
	}

	/**
	 * Returns whether the button is pressed<br>
	 * 
	 * @return
	 */
	public boolean getSelection() {
		return button.getSelection();
	}

	/**
	 * Sets the selection<br>
	 * 
	 * @param select
	 */
	public void setSelection(boolean select) {
		button.setSelection(select);
	}

	/**
	 * Adds a selection listener<br>
	 * 
	 * @param listen
	 */
	public void addSelectionListener(SelectionListener listen) {
		button.addSelectionListener(listen);
	}

	/**
	 * Removes a selection listener<br>
	 * 
	 * @param listen
	 */
	public void removeSelectionListener(SelectionListener listen) {
		button.removeSelectionListener(listen);
	}

	/**
	 * Paints the arrow icon matching the current selection over the button<br>
	 * 
	 */
	public void paintControl(PaintEvent e) {
		Image image = button.getSelection() ? downArrow : rightArrow;
		// The cleared area uses the larger width and height of the two images, so the previous
		// arrow is fully erased, e.g. 16x16 and 12x16 images clear 16x16.
		int width = Math.max(rightArrow.getBounds().width, downArrow
				.getBounds().width);
		int height = Math.max(rightArrow.getBounds().height, downArrow
				.getBounds().height);
		// With zero margins the button sits at the composite's origin, so these coordinates land
		// on the button's top-left corner.
		Rectangle rect = button.getBounds();
		GC gc = e.gc;
		gc.fillRectangle(rect.x, rect.y, width, height);
		gc.drawImage(image, rect.x, rect.y);
	}

	public void mouseUp(MouseEvent e) {
	}

	public void mouseDoubleClick(MouseEvent e) {
	}

	public void mouseDown(MouseEvent e) {
		button.redraw();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		button.redraw();
	}

	public void keyReleased(KeyEvent e) {
		repeatPress = false;
	}

	public void keyPressed(KeyEvent e) {

		// While space is held, auto-repeat key events skip the redraw until keyReleased resets the
		// flag.
		if (e.character == ' ') {
			if (!repeatPress) {
				button.redraw();
			}
			repeatPress = true;
		}
	}

}
