/*
 * Draws a rounded notice box with an icon, a one-line message and an optional close button, and
 * pins it to the top-right corner of the viewer's visible area. setText and every scroll of the
 * viewport call calculatePreferredBounds, which sizes the box to its content and places it, and
 * the result goes to setBounds. Each paint runs layout again to place the close button at the
 * right edge. Clicking the button only hides the figure. setPosition picks a vertical slot so
 * several indicators can stack, and the next recalculation uses it.
 */
package com.ibm.etools.fcb.figure;

import com.ibm.etools.fcb.editparts.FCBGraphicalRootEditPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.plugin.IFCBColorConstants;
import com.ibm.etools.mft.util.MFTImageRegistry;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.Button;
import org.eclipse.draw2d.ButtonModel;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * This is the class for the indicators, the little pop-up blue or red boxes on top of the FCBCanvas which contain information.
 */
public class FCBIndicatorFigure extends Figure
	implements ActionListener, PropertyChangeListener {

	/**
	 * Shown in place of the removed middle part of a message that is too wide; shortenText
	 * measures its width in fFont.
	 */
	private static final String ELLIPSIS = "..."; //$NON-NLS-1$

	/**
	 * Close button drawn only as an image: the plain one normally and the hover one during
	 * rollover, with no button border.
	 */
	static class IndicatorButton extends Button {

		final FCBIndicatorFigure owner;
		protected Image _default;
		protected Image hover;

		/**
		 * Loads both close icons from the image registry and sizes the button to the plain icon.
		 */
		public IndicatorButton(FCBIndicatorFigure owner) {
			super();
			this.owner = owner;

			_default = MFTImageRegistry.getInstance().get(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/close.gif")); //$NON-NLS-1$
			hover = MFTImageRegistry.getInstance().get(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/close_hov.gif")); //$NON-NLS-1$
			setSize(_default.getImageData().width, _default.getImageData().height);
			setRolloverEnabled(true);
		}

		/**
		 * Both images are used directly: the button size comes from _default and paintFigure reads
		 * hover's size, so neither may be null.
		 */
		public IndicatorButton(FCBIndicatorFigure owner, Image _default, Image hover) {
			super();
			this.owner = owner;

			this._default = _default;
			this.hover = hover;
			setSize(_default.getImageData().width, _default.getImageData().height);
			setRolloverEnabled(true);
		}

		/**
		 * Left empty so no border is drawn around the icon.
		 */
		protected void paintBorder(Graphics graphics) {
		}
		protected void paintFigure(Graphics graphics) {

			ButtonModel model = getModel();
			Rectangle r = getBounds();

			// The hover image is used while pressed, selected or under the mouse. Either image is
			// centred on the bounds by moving back half its width and height.
			if (isRolloverEnabled() && (model.isPressed() || model.isSelected() || model.isMouseOver()))
				graphics.drawImage(hover, r.getCenter().getTranslated(-hover.getImageData().width / 2, -hover.getImageData().height / 2));
			else
				graphics.drawImage(_default, r.getCenter().getTranslated(-_default.getImageData().width / 2, -_default.getImageData().height / 2));

		}
	}

	/**
	 * Stays null when the figure is built with addDynamicButton false; layout, sizing and painting
	 * check for that.
	 */
	protected Button fLabelButton;

	protected int index = 0;

	protected GraphicalViewer viewer;

	/**
	 * Vertical slot in a stack of indicators; each slot sits 34 pixels below the previous one.
	 */
	protected int position = 0;

	public static final String TYPE_INFO = "indicator.info"; //$NON-NLS-1$
	public static final String TYPE_ERROR = "indicator.error"; //$NON-NLS-1$

	protected String type;

	protected Color strokeColor;
	protected Color fillColor;

	protected String imageID;

	protected Font fFont;
	protected String fText;

	public FCBIndicatorFigure(GraphicalViewer viewer, String type) {
		this(viewer, type, true);
	}

	public FCBIndicatorFigure(GraphicalViewer viewer, String type, boolean addDynamicButton) {
		setOpaque(true);

		// The starting bounds are the size of the empty text plus 4 pixels. They are replaced once
		// setText or a scroll event recalculates them.
		fFont = JFaceResources.getDefaultFont();
		fText = ""; //$NON-NLS-1$

		Dimension dim = FigureUtilities.getTextExtents(fText, fFont);
		setBounds(new Rectangle(0, 0, dim.width+4, dim.height+4));

		this.viewer = viewer;
		this.type = type;

		// Any type other than TYPE_INFO, null included, gets the red stroke, white fill and error
		// icon.
		if (TYPE_INFO.equals(type)) {
			strokeColor = IFCBColorConstants.COLOR_BLUE_FOR_STROKE;
			fillColor = IFCBColorConstants.COLOR_BLUE_FOR_FILL;
			imageID = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/info_obj.gif"; //$NON-NLS-1$
		} else {
			strokeColor = IFCBColorConstants.COLOR_RED_FOR_STROKE;
			fillColor = IFCBColorConstants.COLOR_WHITE;
			imageID = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/obj16/error_obj.gif"; //$NON-NLS-1$
		}

		// The figure listens to its own button, so a click reaches actionPerformed and hides the
		// indicator.
		if (addDynamicButton) {
			fLabelButton = new IndicatorButton(this);
			add(fLabelButton);
			fLabelButton.addActionListener(this);
		}

		// follow scrolling of the viewer
		Viewport viewport = ((FigureCanvas) viewer.getControl()).getViewport();
		// Scrolling changes these range models and calls propertyChange, which moves the box to
		// stay in the visible corner. The cast above needs the viewer's control to be a
		// FigureCanvas.
		viewport.getHorizontalRangeModel().addPropertyChangeListener(this);
		viewport.getVerticalRangeModel().addPropertyChangeListener(this);

	}
	public void refresh() {
		fLabelButton.addActionListener(this);
	}

	protected void layout() {
		if (fLabelButton != null) {
			// Puts the button's right edge 6 pixels inside the figure's right edge and centres it
			// vertically on the right midpoint.
			Point start = getBounds().getRight().getTranslated(-(fLabelButton.getSize().width + 6), -fLabelButton.getSize().height / 2);
			fLabelButton.setBounds(new Rectangle(start, fLabelButton.getSize()));

		}
	}
	/**
	 * Only makes the figure invisible; it stays in its parent and can be shown again with
	 * setVisible.
	 */
	public void actionPerformed(ActionEvent event) {
		// hide this indicator
		this.setVisible(false);
	}

	protected Rectangle calculatePreferredBounds() {
		Image img =
			MFTImageRegistry.getInstance().get(FCBUtils.getImageDescriptor(imageID));

		Dimension d = new Dimension();

		// find the size of the view-port
		Viewport viewport = ((FigureCanvas)viewer.getControl()).getViewport();
		// Needs the viewer's root edit part to be an FCBGraphicalRootEditPart to get the zoom.
		FCBGraphicalRootEditPart rootPart = (FCBGraphicalRootEditPart)viewer.getRootEditPart();
		ZoomManager zm = rootPart.getZoomManager();
		Dimension viewportDim = viewport.getSize().getCopy();
		// Shrinks the viewport only when zoomed in. At zoom 2 an 800-pixel-wide viewport counts as
		// 400; at zoom 0.5 it stays 800.
		viewportDim.scale(1 / Math.max(1.0d, zm.getZoom()));
		Dimension labelSize = FigureUtilities.getTextExtents(fText, fFont);
		if (fLabelButton != null) {
			// Height is the taller of text and button plus 14. Width is icon, text, button and 20
			// pixels of padding, capped at the viewport width.
			d.height = Math.max(labelSize.height, fLabelButton.getSize().height) + 14;
			d.width = Math.min(viewportDim.width, (img.getImageData().width + labelSize.width + fLabelButton.getSize().width + 20));

		} else {
			d.height = labelSize.height + 14;
			d.width = Math.min(viewportDim.width, (img.getImageData().width + labelSize.width + 20));
		}

		Point loc = viewport.getViewLocation().getCopy();

		// find the absolute location
		loc.translate(viewportDim.width - d.width, 0+1+34*position);
		// Unlike the size, the location is scaled by 1/zoom for every zoom level, including zooms
		// below 1.
		loc.scale(1 / zm.getZoom());

		return new Rectangle(loc, d);
	}

	public void paint(Graphics graphics) {
		super.paint(graphics);
		// Layout runs after each paint so the button keeps following the bounds that setText or
		// scrolling last set.
		layout();
	}
	protected void paintClientArea(Graphics graphics) {
		// The icon starts 6 pixels from the left edge and is centred on the vertical middle; the
		// text starts 2 pixels after the icon.
		Point start = getBounds().getLeft().getTranslated(6, 0);

		Image img =
			MFTImageRegistry.getInstance().get(FCBUtils.getImageDescriptor(imageID));

		graphics.drawImage(img, start.getTranslated(0, -img.getImageData().height / 2));

		Point ptText = start.getTranslated(img.getImageData().width + 2, 0);

		// Width left for text after the icon, 20 pixels of padding and, if present, the close
		// button.
		int nMaxWidth = getBounds().width - img.getImageData().width - 20;
		if (null != fLabelButton) {
			nMaxWidth -= fLabelButton.getSize().width;
		}
		Dimension labelSize = FigureUtilities.getTextExtents(fText, fFont);

		String sText;
		// The text is shortened only when its measured width is larger than the space left for it.
		if(nMaxWidth < labelSize.width){
			// shorten text, so that it fits to display
			sText = shortenText(fText, nMaxWidth);
			graphics.drawText(sText, ptText.getTranslated(0, -labelSize.height / 2));

		} else {
			graphics.drawText(fText, ptText.getTranslated(0, -labelSize.height / 2));
		}

		// Children are painted here, so the close button is drawn over the message.
		paintChildren(graphics);

	}

	protected void paintBorder(Graphics graphics) {
		Color ibg = graphics.getBackgroundColor();
		Color ifg = graphics.getForegroundColor();

		graphics.setForegroundColor(strokeColor);
		// The outline is cropped 2 pixels on the right and bottom, which leaves the shadow from
		// paintFigure visible past it. Both colours are restored afterward so later painting is
		// not affected.
		graphics.drawRoundRectangle(getBounds().getCropped(new Insets(0, 0, 2, 2)), 10, 10);

		graphics.setBackgroundColor(ibg);
		graphics.setForegroundColor(ifg);

	}

	protected void paintFigure(Graphics graphics) {
		Color ibg = graphics.getBackgroundColor();
		Color ifg = graphics.getForegroundColor();

		graphics.setBackgroundColor(IFCBColorConstants.COLOR_GREY);
		// A grey fill moved 1 pixel down-right, then the type's fill moved up-left over it, leaves
		// a grey shadow edge on the bottom and right.
		graphics.fillRoundRectangle(getBounds().getCropped(new Insets(1, 1, 0, 0)), 10, 10);

		graphics.setBackgroundColor(fillColor);
		graphics.fillRoundRectangle(getBounds().getCropped(new Insets(0, 0, 1, 1)), 10, 10);

		graphics.setBackgroundColor(ibg);
		graphics.setForegroundColor(ifg);

	}
	public void propertyChange(PropertyChangeEvent evt) {
		// Fires for any property of either range model and recalculates the bounds each time.
		setBounds(calculatePreferredBounds());
	}
	public void setPosition(int position) {
		// Does not recompute the bounds; the new slot takes effect on the next setText or scroll.
		this.position = position;
	}
	/** replaces part of the String by ...*/
	protected String shortenText(String sText, int nNewSize) {
		// A null message is returned as null.
		if (null == sText) {
			return null;
		}

		// find the index where the ellipses is located...
		int nElWidth = FigureUtilities.getTextWidth(ELLIPSIS, fFont);
		// Counts characters, not pixels; it only sets where the cut starts.
		int nTextWidth = sText.length();

		// Removes the characters from start up to end, starting with the single middle one and
		// widening by one on each side each pass until the kept parts plus the ellipsis are
		// strictly narrower than nNewSize. For "abcdef" the first try is "abc...ef", then
		// "ab...f". If nothing fits before the ends are reached, the text is returned unchanged.
		int start = nTextWidth / 2;
		int end = start + 1;
		while(start >= 0 && end < sText.length()) {
			String t1 = sText.substring(0, start);
			String t2 = sText.substring(end, sText.length());

			int w1 = FigureUtilities.getTextWidth(t1, fFont);
			int w2 = FigureUtilities.getTextWidth(t2, fFont);
			if (nElWidth + w1 + w2 < nNewSize) {
				sText = new StringBuffer(t1).append(ELLIPSIS).append(t2).toString();
				break;
			}

			--start;
			++end;
		}

		return sText;
	}

	public void setText(String newText) {
		// Bounds are recomputed from the new text before the repaint, so the box grows or shrinks
		// to fit before it is drawn.
		fText = newText;

		setBounds(calculatePreferredBounds());

		repaint();
	}
}
