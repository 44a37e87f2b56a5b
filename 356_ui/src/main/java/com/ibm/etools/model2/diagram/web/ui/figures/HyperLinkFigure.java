/*
 * A clickable figure that shows its text in an underlined, left-aligned wrap label and switches
 * between two color pairs as the mouse enters and leaves. The constructor builds the label and
 * installs it as the contents. The listener added in init sends "mouseover" events to
 * handleMouseOver, which applies either the active pair or the regular pair. The regular setters
 * store their color and apply it at once, while the active setters only store theirs for the next
 * mouse-over. The color setters also pass each color on to the label so its text and fill follow
 * the figure.
 */
package com.ibm.etools.model2.diagram.web.ui.figures;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.Clickable;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.swt.graphics.Color;

public class HyperLinkFigure
	extends Clickable
{

	private WrapLabel label;

	private Color activeForeground;
	private Color activeBackground;
	private Color foreground;
	private Color background;

	public HyperLinkFigure() {
		this(""); //$NON-NLS-1$
	}

	public HyperLinkFigure(String text) {
		super();
		// The label is assigned here, so the color setters check it for null; a color set before
		// this point affects only the figure.
		setContents(label = new WrapLabel(text));
		label.setTextUnderline(true);
		label.setTextAlignment(PositionConstants.LEFT);
		// The default model supplies isMouseOver for handleMouseOver and fires the property events
		// that init listens to.
		setModel(createDefaultModel());
		// With both focus flags off, keyboard traversal skips the link and clicking it does not
		// take focus.
		setFocusTraversable(false);
		setRequestFocusEnabled(false);

	}

	/**
	 * @see org.eclipse.draw2d.Figure#setBackgroundColor(org.eclipse.swt.graphics.Color)
	 */
	public void setBackgroundColor(Color bg) {
		super.setBackgroundColor(bg);
		if (label != null)
			label.setBackgroundColor(bg);
	}

	public void paint(Graphics graphics) {
		super.paint(graphics);
	}

	/**
	 * @see org.eclipse.draw2d.Figure#setForegroundColor(org.eclipse.swt.graphics.Color)
	 */
	public void setForegroundColor(Color fg) {
		super.setForegroundColor(fg);
		if (label != null)
			label.setForegroundColor(fg);

	}

	/**
	 * Work is skipped only when the same String instance is passed again; an equal but distinct
	 * string still replaces the text and repaints.
	 */
	public void setText(String text) {
		// makes sure you aren't resetting the same thing
		if (!(this.label.getText() == text)) {
			this.label.setText(text);
			repaint();
		}
	}

	protected void handleSelectionChanged() {
		isSelected();
	}

	protected void init() {
		super.init();
		addChangeListener(new ChangeListener() {
			public void handleStateChanged(ChangeEvent changeEvent) {
				// Property names are compared as strings, and each event matches at most one of
				// the two names.
				if (changeEvent.getPropertyName().equals("mouseover")) //$NON-NLS-1$
					handleMouseOver();
				if (changeEvent.getPropertyName().equals("selected")) //$NON-NLS-1$
					handleSelectionChanged();
			}
		});
	}

	/**
	 * Switches between the active and regular colors depending on the mouse-over state.
	 */
	protected void handleMouseOver() {
		// Entering applies the stored active pair; leaving restores the pair stored by
		// setRegularForeground and setRegularBackground.
		if (getModel().isMouseOver()) {
			setForegroundColor(activeForeground);
			setBackgroundColor(activeBackground);
		} else {
			setForegroundColor(foreground);
			setBackgroundColor(background);
		}
	}

	/**
	 * @param activeForeground sets the activeForeground
	 */
	public void setActiveForeground(Color activeForeground) {
		// This is only stored, and takes effect the next time mouse-over becomes true.
		this.activeForeground = activeForeground;

	}

	/**
	 * @param activeBackground sets the activeBackground
	 */
	public void setActiveBackground(Color activeBackground) {
		this.activeBackground = activeBackground;

	}

	/**
	 * @param foreground sets the foreground
	 */
	public void setRegularForeground(Color foreground) {
		// The color is stored for later restores and applied now, so the figure shows the regular
		// colors until the first mouse-over.
		this.foreground = foreground;
		setForegroundColor(foreground);
	}

	/**
	 * @param background sets the background
	 */
	public void setRegularBackground(Color background) {
		this.background = background;
		setBackgroundColor(background);
	}
	
	public void setFocusTraversable(boolean focusTraversable) {
		super.setFocusTraversable(focusTraversable);
	}
	
	public boolean isFocusTraversable() {
		return super.isFocusTraversable();
	}

	public WrapLabel getLabel() {
		return label;
	}

	
}
