/*
 * Shows a black-bordered, tooltip-colored label holding a terminal's name as drag feedback, and
 * tints the linked TerminalShape while the feedback is active. The label is the figure's only
 * child, and getBounds and paint both defer to it. setTerminalShape switches the shape to the
 * feedback color and dispose returns it to gold, so dispose relies on setTerminalShape having run
 * first.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.Label;
import com.ibm.etools.draw2d.LineBorder;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.ocm.Terminal;

import org.eclipse.swt.graphics.Font;

/**
 * Draws the object representing the lassoed node or feedback during a drag
 * drop operation. Feedback being the box that is being drug around with the
 * mouse pointer.
 */
public class TerminalFeedback extends Figure {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected static Font fFont = new Font(null, "Arial", 8, 8); //$NON-NLS-1$

	private Label feedbackLabel;

	protected TerminalShape fTerminalShape;

	/**
	 * Constructor for node feedback
	 * 
	 * @param sourceTerminal
	 */
	public TerminalFeedback(Terminal sourceTerminal) {
		super();
		if( sourceTerminal != null ) {
			// The label starts with the refID text. setText below swaps in the terminal name and
			// resizes the label, which only works because setLabel has already stored it.
			String name = ((RefBaseObject) sourceTerminal).refID();
			Label label = new Label(name); // just temp name until text is
											// set.
			label.setFont(fFont);
			label.setBorder(new LineBorder(ColorConstants.black, 1));
			label.setBackgroundColor(ColorConstants.tooltipBackground);
			label.setOpaque(true);
			this.setLabel(label);
			setText(sourceTerminal.getName());
		}
	}

	public Rectangle getBounds() {
		Rectangle bounds = new Rectangle(0, 0, 10, 10);
		// With no label, as after a null terminal, a 10 by 10 box at the origin is reported
		// instead.
		if (this.feedbackLabel != null)
			bounds = this.feedbackLabel.getBounds();
		return bounds;
	}

	public void dispose() {
		fTerminalShape.setBackground(TerminalShape.GOLD_COLOR);
		fTerminalShape.repaint();
	}

	protected void setText(String text) {
		feedbackLabel.setText(text);
		feedbackLabel.setSize(feedbackLabel.getPreferredSize());
	}

	public void setTerminalShape(TerminalShape shape) {
		fTerminalShape = shape;
		Point origin = shape.getLocation();
		// For a shape at (100, 50) the label lands at (108, 52), just right of the shape.
		setLabelLocation(origin.x + 8, origin.y + 2);
		fTerminalShape.setBackground(TerminalShape.FEEDBACK_COLOR);
		fTerminalShape.repaint();
	}

	protected void setLabelLocation(int x, int y) {
		this.feedbackLabel.setLocation(new com.ibm.etools.draw2d.geometry.Point(x, y));
	}

	protected void setLabel(Label label) {
		// Any earlier label is removed, so the figure keeps at most one child label.
		if (this.feedbackLabel != null) {
			this.remove(this.feedbackLabel);
		}
		this.add(label);
		this.feedbackLabel = label;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.draw2d.IFigure#paint(com.ibm.etools.draw2d.Graphics)
	 */
	public void paint(Graphics graphics) {
		if (feedbackLabel != null)
			feedbackLabel.paint(graphics);
	}

}
