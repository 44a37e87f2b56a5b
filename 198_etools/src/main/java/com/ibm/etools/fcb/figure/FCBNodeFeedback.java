/*
 * Hover overlay for a node figure. It covers the host plus 1 pixel on each side, draws an XOR
 * highlight over the terminal under the pointer, and shows the host's rich tooltip only while the
 * pointer is over the node but not over a terminal. updateLocation and showHoverFeedback only set
 * state and revalidate; layout then places the highlight and shows or hides the tooltip. The
 * tooltipShown flag makes repeated show or hide calls reach the tooltip manager once.
 */
package com.ibm.etools.fcb.figure;

import com.ibm.etools.fcb.plugin.FCBTooltipManager;

import java.util.Vector;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FocusBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.custom.StyleRange;

/**
 * Used to indicate hovering over a node and its terminals.
 */
public class FCBNodeFeedback extends Figure {
	public static final String copyright =
		"Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor 2002, 2007 - " //$NON-NLS-1$
			+ "All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	private FCBNodeFigure host;
	private FCBTooltipManager tooltipManager;
	private boolean doShowTooltip;
	/**
	 * True from a showTooltip call until hideTooltip, so each state change goes to the manager
	 * once.
	 */
	private boolean tooltipShown;
	private RectangleFigure terminalHighlight;
	/**
	 * Null when the pointer is not over any terminal; it then hides the highlight and allows the
	 * tooltip.
	 */
	private Figure currentTerminal;
	/**
	 * Constructor
	 */
	public FCBNodeFeedback(FCBNodeFigure host, FCBTooltipManager tooltipManager) {
		this.host = host;
		this.tooltipManager = tooltipManager;
		terminalHighlight = new RectangleFigure();
		terminalHighlight.setOutline(true);
		// XOR fill inverts whatever the terminal shows, so the highlight stays visible on any icon
		// colour.
		terminalHighlight.setFillXOR(true);
		terminalHighlight.setBackgroundColor(ColorConstants.darkGray);
		add(terminalHighlight);
		FocusBorder fb = new FocusBorder();
		setBorder(fb);
	}

	/**
	 * @see org.eclipse.draw2d.Figure#layout()
	 */
	protected void layout() {
		// Copies the terminal's bounds so later changes to the highlight do not move the terminal
		// figure.
		if (currentTerminal != null) {
			terminalHighlight.setBounds(currentTerminal.getBounds().getCopy());
		}
		terminalHighlight.setVisible(currentTerminal != null);
		updateBounds();

		// A tooltip would cover the terminal highlight, so it is hidden while a terminal is under
		// the pointer.
		if (doShowTooltip && currentTerminal == null) {
			showTooltip();
		} else {
			hideTooltip();
		}

	}

	/**
	 * Update the bounds
	 */
	private void updateBounds() {
		// One pixel larger on every side, so the focus border is drawn just outside the node.
		setBounds(host.getBounds().getExpanded(1, 1));
	}

	/**
	 * Sets the terminal found at the given location as the current terminal
	 */
	public void updateLocation(Point location) {
		// Works on a copy so the caller's point is not changed while it is converted to this
		// figure's coordinates.
		Point rootRelativePoint = location.getCopy();
		translateToRelative(rootRelativePoint);
		currentTerminal = host.getTerminalFigureAt(rootRelativePoint);
		revalidate();
	}

	public void showHoverFeedback() {
		doShowTooltip = true;
		revalidate();
	}

	public void eraseHoverFeedback() {
		// Only hides the tooltip; doShowTooltip stays true, so a later layout with no terminal
		// under the pointer shows it again.
		hideTooltip();
	}

	private void showTooltip() {
		if (tooltipShown) {
			return;
		}
		Vector boldStyleRanges = new Vector();
		// The host fills the vector with StyleRange entries for the bold parts; the array cast
		// below depends on that.
		String tooltipText = host.getTooltipText(boldStyleRanges);
		tooltipManager.showTooltip(host, tooltipText, (StyleRange[]) boldStyleRanges.toArray(new StyleRange[0]));
		tooltipShown = true;
	}

	private void hideTooltip() {
		if (!tooltipShown) {
			return;
		}
		tooltipManager.hideTooltip();
		tooltipShown = false;
	}

}
