package com.ibm.etools.rpe.internal.ui;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Pattern;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Positions and paints a floating text editor inside a design pane: a bordered, shadowed callout
 * whose arrow points at a target box, placed below, above or over the target.
 */
public class InplaceTextEditorHelper {

	private static final int BORDER_WIDTH = 5;
	private static final int SHADOW_WIDTH = 4;
	private static final int SHADOW_VERTICAL_SHIFT = 3;
	private static final int ARROW_HEIGHT = 10;
	private static final int ARROW_WIDTH = 30;
	private static final int ARROW_TIP_OFFSET = -6;
	/**
	 * Sum of the border and two arrow heights, 5 + 10 + 10 = 25.
	 */
	private static final int BORDER_TOP_HEIGHT = BORDER_WIDTH + ARROW_HEIGHT + ARROW_HEIGHT;
	private static final int RGB_SHADOW = 60;
	private static final int RGB_GRADIENT_TOP = 255;
	private static final int RGB_GRADIENT_BOTTOM = 129;
	private static final int RGB_BOTTOM_EDGE = 80;
	private static final int TEXTAREA_DEFAULT_WIDTH = 280;
	private static final int TEXTAREA_DEFAULT_HEIGHT = 60;
	private static final int TEXTAREA_MIN_WIDTH = 100;
	private static final int TEXTAREA_MIN_HEIGHT = 20;
	private static final int PANE_EDGE_OFFSET = 2;

	private static final int POSITION_BELOW = 0;
	private static final int POSITION_ABOVE = 1;
	/**
	 * Used when the visible height cannot fit even a minimum-height editor plus its arrow, so the
	 * callout is drawn without an arrow.
	 */
	private static final int POSITION_OVERLAID = 2; // in case of very thin panes (this panel may extend beyond the visible part of the panel)

	private DesignPane designPane;
	private Image backgroundImage;
	private int[] topBorderPolygon;
	private int[] bottomBorderPolygon;
	private int textareaPosition;
	private int textareaWidth = TEXTAREA_DEFAULT_WIDTH;
	private int textareaHeight = TEXTAREA_DEFAULT_HEIGHT;

	public InplaceTextEditorHelper(DesignPane designPane) {
		this.designPane = designPane;
	}

	/**
	 * Copies the pixels beneath the editor container into backgroundImage so paintBackground can
	 * fake transparency. Does nothing when overlapping transparency is supported, and only
	 * captures on win32 and linux; on other systems the image stays blank.
	 */
	void captureBackground() {
		// no background capturing if the OS supports overlapping transparency
		if (designPane.getEditor().getDesignPaneController().supportsOverlappingTransparency()) {
			return;
		}			
		// dispose any previously captured background before capturing a new one
		if (this.backgroundImage != null) {
			this.backgroundImage.dispose();
			this.backgroundImage = null;
		}
		Composite parentWidget = this.designPane.getTextEditorContainer();
		// The image is sized to the container, so it must be called after the container has its
		// final size and location.
		this.backgroundImage = new Image(parentWidget.getDisplay(), parentWidget.getSize().x, parentWidget.getSize().y);		
		if ("win32".equals(Platform.getOS())) {
			// on win we draw from the parent of the scrolledComposite 
			GC gc = new GC(this.designPane.getScrolledComposite().getParent());
			/*
			 * To copy the right image, one needs to account for the potential difference
			 * in layout between the scrolledComposite's parent and the main composite.
			 */
			Point location = 
				this.designPane.getScrolledComposite().getParent().toControl(
						this.designPane.getMainComposite().toDisplay(parentWidget.getLocation()));
			// copyArea copies from the GC's drawable into the image, starting at the container's
			// location in the parent's coordinates.
			gc.copyArea(this.backgroundImage, location.x, location.y);
			gc.dispose();
		} else
		if ("linux".equals(Platform.getOS())) {
			// On linux the main composite and overlay are printed into offscreen images and the
			// container's region is copied out. The overlay is copied second so it lands on top of
			// the main composite.
			Image screenshot = new Image(this.designPane.getMainComposite().getDisplay(), 
					this.designPane.getMainComposite().getSize().x, this.designPane.getMainComposite().getSize().y);
			GC gc = new GC(screenshot);
			this.designPane.getMainComposite().print(gc);
			Point location = parentWidget.getLocation();
			gc.copyArea(this.backgroundImage, location.x, location.y);
			gc.dispose();
			screenshot.dispose();
			// also capture the overlay
			screenshot = new Image(this.designPane.getOverlay().getDisplay(), 
					this.designPane.getOverlay().getSize().x, this.designPane.getOverlay().getSize().y);
			gc = new GC(screenshot);
			this.designPane.getOverlay().print(gc);
			Point p = this.designPane.getOverlay().toControl(parentWidget.toDisplay(0, 0));
			gc.copyArea(this.backgroundImage, p.x, p.y);
			gc.dispose();
			screenshot.dispose();
		}
	}
	
	/**
	 * Sizes and places the container and text widget around boundingBox, given in overlay
	 * coordinates. The text area is reset to its default size first, so a shrink from an earlier
	 * call never carries over.
	 */
	void setupEditorLocation(Rectangle boundingBox) {
		this.textareaWidth = TEXTAREA_DEFAULT_WIDTH;
		this.textareaHeight = TEXTAREA_DEFAULT_HEIGHT;
		// compute the desired position of the editor (topmost pane coordinates)
		this.textareaPosition = getDesiredEditorPosition(boundingBox);
		// now, decide if text area height/width needs to be reduced
		int visibleHeight = this.designPane.getScrolledComposite().getClientArea().height;
		// Overlaid layout has no arrow, so it gets no arrow height.
		int arrowHeight = this.textareaPosition == POSITION_OVERLAID ? 0 : ARROW_HEIGHT;
		// Overhead is 4 + 10 + 8 + arrow. With a 100-pixel client area and an arrow, 100 - 32 = 68
		// stays above the 60 default, so nothing shrinks; a 70-pixel area gives 38. The result
		// never goes below TEXTAREA_MIN_HEIGHT, even if it then overflows the client area.
		if (this.textareaHeight > visibleHeight - SHADOW_WIDTH - 2 * BORDER_WIDTH - 2 * SHADOW_WIDTH
				 - arrowHeight) {
			this.textareaHeight = visibleHeight - SHADOW_WIDTH - 2 * BORDER_WIDTH - 2 * SHADOW_WIDTH
				- arrowHeight > TEXTAREA_MIN_HEIGHT ? 
					visibleHeight - SHADOW_WIDTH - 2 * BORDER_WIDTH - 2 * SHADOW_WIDTH
						- arrowHeight : 
							TEXTAREA_MIN_HEIGHT;		
		}
		int visibleWidth = this.designPane.getScrolledComposite().getClientArea().width;
		// Same rule for width without the arrow: with a 250-pixel client area the width becomes
		// 250 - 22 = 228, but never less than TEXTAREA_MIN_WIDTH.
		if (this.textareaWidth > visibleWidth - SHADOW_WIDTH - 2 * BORDER_WIDTH - 2 * SHADOW_WIDTH) {
			this.textareaWidth = visibleWidth - SHADOW_WIDTH - 2 * BORDER_WIDTH - 2 * SHADOW_WIDTH > 
				TEXTAREA_MIN_WIDTH ? 
						visibleWidth - SHADOW_WIDTH - 2 * BORDER_WIDTH - 2 * SHADOW_WIDTH : 
							TEXTAREA_MIN_WIDTH;
		}
		// compute arrow target point
		Point target = null;
		int targetX, targetY;
		switch (this.textareaPosition) {
			case POSITION_BELOW:
				targetX = boundingBox.x + boundingBox.width / 2;
				targetY = boundingBox.y + boundingBox.height;
				target = new Point(targetX, targetY);
				// The target is converted from overlay to main composite coordinates, where the
				// container is placed.
				target = this.designPane.getMainComposite().toControl(
						this.designPane.getOverlay().toDisplay(target));
				break;
			case POSITION_ABOVE:
				targetX = boundingBox.x + boundingBox.width / 2;
				targetY = boundingBox.y;
				target = new Point(targetX, targetY);
				target = this.designPane.getMainComposite().toControl(
						this.designPane.getOverlay().toDisplay(target));
				break;
			case POSITION_OVERLAID: // exact position will be determined further
				// similar to above - in very thin designPane the text body only crosses the visible part anyway
				targetX = boundingBox.x + boundingBox.width / 2;				
				targetY = boundingBox.y;
				target = new Point(targetX, targetY);
				target = this.designPane.getMainComposite().toControl(
						this.designPane.getOverlay().toDisplay(target));
				break;
		}
		// from the horizontal position of the arrow position the whole float and make sure its right edge doesn't go off the visible container if possible
		int targetPointH = target.x;
		// Centres the callout on the target. arrowH is the arrow tip's offset from the container's
		// left edge.
		int x = targetPointH - getTextAreaWidth() / 2 - BORDER_WIDTH - SHADOW_WIDTH;
		int arrowH = targetPointH - x;
		// Scroll selection plus client width is the right edge of the visible region, in main
		// composite coordinates.
		if (x + 2 * BORDER_WIDTH + 2 * SHADOW_WIDTH + getTextAreaWidth() > this.designPane.getScrolledComposite().getHorizontalBar().getSelection() 
				+ this.designPane.getScrolledComposite().getClientArea().width) {
			int newX = this.designPane.getScrolledComposite().getHorizontalBar().getSelection()
			+ this.designPane.getScrolledComposite().getClientArea().width
			- 2 * BORDER_WIDTH - 2 * SHADOW_WIDTH - getTextAreaWidth() - PANE_EDGE_OFFSET;
			// Shifting the box left moves the tip right by the same amount inside it, so it keeps
			// pointing at the target.
			int composed = x - newX;
			x = newX;
			arrowH += composed;
			// make sure arrowH still points above designPane
			if (arrowH > getTextAreaWidth() + BORDER_WIDTH + SHADOW_WIDTH - ARROW_WIDTH / 2) {
				arrowH = getTextAreaWidth() + BORDER_WIDTH + SHADOW_WIDTH - ARROW_WIDTH / 2;
			}
		}
		// make sure not to float beyond left edge, but leave a PANE_EDGE_OFFSET gap
		if (x < this.designPane.getScrolledComposite().getHorizontalBar().getSelection()) {
			int newX = this.designPane.getScrolledComposite().getHorizontalBar().getSelection() + PANE_EDGE_OFFSET;
			int composed = x - newX;
			x = newX;
			arrowH += composed;
			// make sure arrowH still points above designPane
			if (arrowH < ARROW_WIDTH / 2 + BORDER_WIDTH + SHADOW_WIDTH) {
				arrowH = ARROW_WIDTH / 2 + BORDER_WIDTH + SHADOW_WIDTH;
			}
		}
		// from the vertical position of the target point and the editor position determine the top Y position 
		int y = 0;
		switch (this.textareaPosition) {
			case POSITION_BELOW:
				// ARROW_TIP_OFFSET is negative, so the callout starts 6 pixels above the target
				// bottom and overlaps it.
				y = target.y + ARROW_TIP_OFFSET;
				break;
			case POSITION_ABOVE:
				y = target.y - ARROW_TIP_OFFSET - getTextAreaHeight() - 2 * SHADOW_WIDTH - 2 * BORDER_WIDTH - ARROW_HEIGHT;
				break;
			case POSITION_OVERLAID:
				y = target.y - 2 * SHADOW_WIDTH - 2 * BORDER_WIDTH;
				break;
		}		
		// make sure not to float beyond top edge, but leave a PANE_EDGE_OFFSET gap
		if (y < this.designPane.getScrolledComposite().getVerticalBar().getSelection()) {
			y = this.designPane.getScrolledComposite().getVerticalBar().getSelection() + PANE_EDGE_OFFSET;
		}
		// also make sure to remain within the visible part of the designPane..otherwise shift upwards
		if (y + 2 * BORDER_WIDTH + 2 * SHADOW_WIDTH + PANE_EDGE_OFFSET + getTextAreaHeight() + arrowHeight
				> (this.designPane.getScrolledComposite().getVerticalBar().getSelection()
				+ this.designPane.getScrolledComposite().getClientArea().height)) {
			y = this.designPane.getScrolledComposite().getClientArea().height
				+ this.designPane.getScrolledComposite().getVerticalBar().getSelection()
				- 2 * BORDER_WIDTH - 2 * SHADOW_WIDTH - getTextAreaHeight()
				- PANE_EDGE_OFFSET
				- arrowHeight;
		}
		
		// determine the polygons
		this.topBorderPolygon = computeTopBorderPolygon(this.textareaPosition, arrowH);
		this.bottomBorderPolygon = computeBottomBorderPolygon(this.textareaPosition, arrowH);

		// set the size of the actual text editor
		this.designPane.getTextEditorWidget().setSize(getTextAreaWidth(), getTextAreaHeight());
		// set the size of the containing widget so that it's sized correctly for the given position
		switch (this.textareaPosition) {
			case POSITION_BELOW:
			case POSITION_ABOVE:
				// Below and above layouts reserve ARROW_HEIGHT for the arrow; overlaid does not.
				this.designPane.getTextEditorContainer().setSize(
						getTextAreaWidth() + 2 * BORDER_WIDTH + 2 * SHADOW_WIDTH,
						getTextAreaHeight() + 2 * BORDER_WIDTH + 2 * SHADOW_WIDTH + ARROW_HEIGHT);			
				break;
			case POSITION_OVERLAID:
				this.designPane.getTextEditorContainer().setSize(
						getTextAreaWidth() + 2 * BORDER_WIDTH + 2 * SHADOW_WIDTH,
						getTextAreaHeight() + 2 * BORDER_WIDTH + 2 * SHADOW_WIDTH);			
				break;
		}
		// put the editorContainer and thus the texteditor into place		
		this.designPane.getTextEditorContainer().setLocation(x, y);
		// set the location of the text editor embedded into the textEditorContainer, height changes for various editor locations
		switch (this.textareaPosition) {
			case POSITION_BELOW:
				this.designPane.getTextEditorWidget().setLocation(x + BORDER_WIDTH + SHADOW_WIDTH, 
						y + ARROW_HEIGHT + BORDER_WIDTH + SHADOW_WIDTH);
				break;
			case POSITION_ABOVE:
			case POSITION_OVERLAID:
				this.designPane.getTextEditorWidget().setLocation(x + BORDER_WIDTH + SHADOW_WIDTH, 
						y + BORDER_WIDTH + SHADOW_WIDTH);
				break;
		}
	}
	
	// decides the position of the editor relative to the target (below, above or overlaid)
	private int getDesiredEditorPosition(Rectangle boundingBox) {
		int visibleHeight = this.designPane.getScrolledComposite().getClientArea().height;
		int minEditorHeight = TEXTAREA_MIN_HEIGHT + 2 * BORDER_WIDTH + 2 * SHADOW_WIDTH + ARROW_HEIGHT;
		 if (visibleHeight <= minEditorHeight + 2 * PANE_EDGE_OFFSET) {
			return POSITION_OVERLAID;
		 }
		 // deal with the device border
		 int deviceBorderHeight = this.designPane.getDeviceBorderHelper().isBorderVisible() ? 
					this.designPane.getDeviceBorderHelper().getTopWidth() : 0;
		 int defaultEditorHeight = getTextAreaHeight() + 2 * BORDER_WIDTH + 2 * SHADOW_WIDTH + ARROW_HEIGHT;
		 int targetBottomY = boundingBox.y + boundingBox.height;
		 int designPaneBottomY = this.designPane.getScrolledComposite().getVerticalBar().getSelection()
		 	+ this.designPane.getScrolledComposite().getClientArea().height
		 	- deviceBorderHeight;
		 // see if the text area will be within the visible part if placed below
		 if (targetBottomY + defaultEditorHeight < designPaneBottomY) {
			return POSITION_BELOW;
		 }
		 // the default editor will not fit below so check if fits above the pane
		 int topY = boundingBox.y;
		 if (topY >= designPane.getScrolledComposite().getVerticalBar().getSelection()
				 + defaultEditorHeight - deviceBorderHeight) {
			 return POSITION_ABOVE;
		 }
		 // no default position seems to work, see if arrow-target aligned position will be visible below
		 if (boundingBox.y - ARROW_TIP_OFFSET + defaultEditorHeight + PANE_EDGE_OFFSET < designPaneBottomY) {
			 return POSITION_BELOW;
		 }
		 // check if anything of the editor will be visible above the designPane
		 if (designPane.getScrolledComposite().getVerticalBar().getSelection()
				 - deviceBorderHeight + defaultEditorHeight < targetBottomY - ARROW_TIP_OFFSET) {
			 return POSITION_ABOVE;
		 }
		 // no other position fits, so overlay the editor
		 return POSITION_OVERLAID;
	}

	/**
	 * Paints the callout into the container. Does nothing until setupEditorLocation has built both
	 * polygons.
	 */
	void paintBackground(GC gc) {
		// if polygons are null it means the actual client area of the scrolledComposite has not been taken into consideration
		if (this.topBorderPolygon != null && this.bottomBorderPolygon != null) {
			// ignore the next text border repaint to avoid double painting
			if (this.designPane.getEditor().getDesignPaneController().supportsOverlappingTransparency()) {
				// With real transparency the controller's next border repaint is skipped, since
				// this paint already draws it.
				this.designPane.getEditor().getDesignPaneController().ignoreNextTextBorderRepaint();
			}
			// if we have captured an image "underneath" paint it first
			if (this.backgroundImage != null) {
				gc.drawImage(this.backgroundImage, 0, 0);
			}
			gc.setAdvanced(true);
			gc.setAntialias(SWT.ON);
			gc.setLineJoin(SWT.JOIN_ROUND);
			// first, paint the shadow
			drawShadow(gc, this.topBorderPolygon, this.bottomBorderPolygon);
			// now paint the actual flyout
			gc.setLineWidth(BORDER_WIDTH);
			// Each Color built here is never disposed in this method.
			gc.setForeground(new Color(gc.getDevice(), new RGB(RGB_GRADIENT_BOTTOM, RGB_GRADIENT_BOTTOM, RGB_GRADIENT_BOTTOM)));
			gc.drawPolygon(this.topBorderPolygon);
			gc.setLineWidth(BORDER_WIDTH - 2);
			// Gradient spans the top band: 34 pixels, plus the arrow height when the arrow sits on
			// top.
			int patternHeight = 34; 
			if (this.textareaPosition == POSITION_BELOW) {
				patternHeight += ARROW_HEIGHT;
			}
			Pattern pattern = new Pattern(gc.getDevice(), 0.0f, 0.0f, 0.0f, patternHeight,
					new Color(gc.getDevice(), new RGB(RGB_GRADIENT_TOP, RGB_GRADIENT_TOP, RGB_GRADIENT_TOP)),
					new Color(gc.getDevice(), new RGB(RGB_GRADIENT_BOTTOM, RGB_GRADIENT_BOTTOM, RGB_GRADIENT_BOTTOM)));
			gc.setForegroundPattern(pattern);
			gc.setBackgroundPattern(pattern);
			gc.fillPolygon(this.topBorderPolygon);
			gc.drawPolygon(this.topBorderPolygon);
			pattern.dispose();
			gc.setForegroundPattern(null);
			gc.setBackgroundPattern(null);

			gc.setForeground(new Color(gc.getDevice(), new RGB(RGB_BOTTOM_EDGE, RGB_BOTTOM_EDGE, RGB_BOTTOM_EDGE)));
			gc.setLineWidth(BORDER_WIDTH);
			gc.drawPolygon(this.bottomBorderPolygon);
			gc.setLineWidth(BORDER_WIDTH - 2);
			gc.setForeground(gc.getDevice().getSystemColor(SWT.COLOR_BLACK));
			gc.setBackground(gc.getDevice().getSystemColor(SWT.COLOR_BLACK));
			gc.fillPolygon(this.bottomBorderPolygon);
			gc.drawPolygon(this.bottomBorderPolygon);
			// touch up the edges where the top and bottom polygons meet
			gc.setLineJoin(SWT.JOIN_MITER);
			// the points of interest are the first vertex of the top polygon and the second vertex of the bottom polygon
			gc.setForeground(new Color(gc.getDevice(), new RGB(RGB_BOTTOM_EDGE, RGB_BOTTOM_EDGE, RGB_BOTTOM_EDGE)));
			gc.setLineWidth(BORDER_WIDTH);
			// Short vertical strokes at the seam between the top and bottom polygons cover the
			// rounded joins: first in the edge grey, then overpainted one pixel inward in black.
			gc.drawLine(this.topBorderPolygon[0], this.topBorderPolygon[1] - 2, this.topBorderPolygon[0], this.topBorderPolygon[1]);
			gc.drawLine(this.bottomBorderPolygon[2], this.bottomBorderPolygon[3] - 2, this.bottomBorderPolygon[2], this.bottomBorderPolygon[3]);
			// over-paint with the fill color
			gc.setLineWidth(BORDER_WIDTH);
			gc.setForeground(gc.getDevice().getSystemColor(SWT.COLOR_BLACK));
			gc.drawLine(this.topBorderPolygon[0] + 1, this.topBorderPolygon[1] - 2, this.topBorderPolygon[0] + 1, this.topBorderPolygon[1]);
			gc.drawLine(this.bottomBorderPolygon[2] - 1, this.bottomBorderPolygon[3] - 2, this.bottomBorderPolygon[2] - 1, this.bottomBorderPolygon[3]);
		}
	}
	
	/**
	 * Builds the shadow outline from both polygons without the shared seam vertices: the top one
	 * drops its first point and last two, the bottom one its first two and last. Both arrays must
	 * follow the vertex layout of the compute methods.
	 */
	private void drawShadow(GC gc, int[] topPoly, int[] bottomPoly) {
		// obtain shadow polygon
		int[] shadowPoly = new int[topPoly.length + bottomPoly.length - 12];
		System.arraycopy(topPoly, 2, shadowPoly, 0, topPoly.length - 6);
		System.arraycopy(bottomPoly, 4, shadowPoly, topPoly.length - 6, bottomPoly.length - 6);
		// add the SHADOW_VERTICAL_SHIFT to the y value of each vertex of the shadow polygon
		for (int i = 1; i < shadowPoly.length; i += 2) {
			shadowPoly[i] += SHADOW_VERTICAL_SHIFT;
		}
		gc.setForeground(new Color(gc.getDevice(), new RGB(RGB_SHADOW, RGB_SHADOW, RGB_SHADOW)));
		
		int alpha = 20;
		gc.setAlpha(alpha);
		
		int yShift = SHADOW_VERTICAL_SHIFT;
		// draw increasingly opaque, narrowing outlines
		int lineWidth = 12;
		// Nine passes: width 12 shrinking to 1, alpha 20 rising by 10 to 100, so the shadow is
		// darker toward the border. Alpha is reset to opaque afterwards.
		for (int i = 0; i < 6 + yShift; i++) {
			gc.setLineWidth(lineWidth);
			lineWidth -= 2;
			if (lineWidth < 1) {
				lineWidth = 1;
			}
			gc.drawPolygon(shadowPoly);
			alpha += 10;
			gc.setAlpha(alpha);
		}
		gc.setAlpha(255);
	}
	
	/**
	 * Coordinates are relative to the container. The vertical values 6, 16, 34 and 44 are fixed
	 * and do not follow the border constants. The first vertex marks the seam used by
	 * paintBackground.
	 */
	private int[] computeTopBorderPolygon(int position, int xArrowTarget) {
		switch (position) {
			case POSITION_BELOW:
				// set up the top border polygon including the arrow pointing upwards
				return new int[] {
						6, 44,
						6, 16,
						xArrowTarget - ARROW_WIDTH / 2, 16,
						xArrowTarget, 6,
						xArrowTarget + ARROW_WIDTH / 2, 16,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaWidth() + PANE_EDGE_OFFSET, 16,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaWidth() + PANE_EDGE_OFFSET, 44,
						6, 44
				};
			case POSITION_ABOVE:
				return new int[] {
						6, 34,
						6, 6,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaWidth() + PANE_EDGE_OFFSET,
						6, 
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaWidth() + PANE_EDGE_OFFSET,
						34,
						6,
						34	
				};
			case POSITION_OVERLAID:
				return new int[] {
						6, 44,
						6, 6,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaWidth() + PANE_EDGE_OFFSET,
						6, 
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaWidth() + PANE_EDGE_OFFSET,
						44,
						6,
						44	
				};
			default:
				// Any other position yields an empty array.
				return new int[0];
		}
	}

	/**
	 * The second vertex is the right end of the seam that paintBackground touches up.
	 */
	private int[] computeBottomBorderPolygon(int position, int xArrowTarget) {
		switch (position) {
			case POSITION_BELOW:
				return new int[] {
						6, 44,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaWidth() + PANE_EDGE_OFFSET, 44,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaWidth() + PANE_EDGE_OFFSET, BORDER_WIDTH + SHADOW_WIDTH + ARROW_HEIGHT + getTextAreaHeight() + PANE_EDGE_OFFSET,
						6, BORDER_WIDTH + SHADOW_WIDTH + ARROW_HEIGHT + getTextAreaHeight() + PANE_EDGE_OFFSET,
						6, 44,
				};
			case POSITION_ABOVE:
				// the arrow points downwards
				return new int[] {
						6, 34,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaWidth() + PANE_EDGE_OFFSET, 34,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaWidth() + PANE_EDGE_OFFSET, BORDER_WIDTH + SHADOW_WIDTH + getTextAreaHeight() + PANE_EDGE_OFFSET,
						xArrowTarget + ARROW_WIDTH / 2,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaHeight() + PANE_EDGE_OFFSET,
						xArrowTarget,
						BORDER_WIDTH + SHADOW_WIDTH + ARROW_HEIGHT + getTextAreaHeight() + PANE_EDGE_OFFSET,
						xArrowTarget - ARROW_WIDTH / 2,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaHeight() + PANE_EDGE_OFFSET,
						6,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaHeight() + PANE_EDGE_OFFSET,
						6, 34						
				};				
			case POSITION_OVERLAID:
				return new int[] {
						6, 34,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaWidth() + PANE_EDGE_OFFSET, 34,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaWidth() + PANE_EDGE_OFFSET, BORDER_WIDTH + SHADOW_WIDTH + getTextAreaHeight() + PANE_EDGE_OFFSET,			
						6,
						BORDER_WIDTH + SHADOW_WIDTH + getTextAreaHeight() + PANE_EDGE_OFFSET,
						6, 34						
				};				
			default:
				return new int[0];
		}
	}
	
	void show() {
		Text textEditor = this.designPane.getTextEditorWidget();
		// Raises the text widget in z-order. Without overlapping transparency the border is shown
		// elsewhere.
		textEditor.moveAbove(null);
		textEditor.setVisible(true);
		if (this.designPane.getEditor().getDesignPaneController().supportsOverlappingTransparency()) {
			showBorder();
		}
	}

	void showBorder() {
		Composite textEditorContainer = this.designPane.getTextEditorContainer();
		// The container must sit directly below the text widget so the border frames it without
		// covering it.
		textEditorContainer.moveBelow(this.designPane.getTextEditorWidget());
		textEditorContainer.setVisible(true);		
	}
	
	void hide() {
		hideBorder();
		Text textEditor = this.designPane.getTextEditorWidget();
		textEditor.moveBelow(null);
		textEditor.setVisible(false);
		// the container must be moved away as well otherwise its contents may remain visible
		Composite textEditorContainer = this.designPane.getTextEditorContainer();
		// Moves the container far off-screen as well as hiding it.
		textEditorContainer.setLocation(3000, 3000);
	}

	void hideBorder() {
		Composite textEditorContainer = this.designPane.getTextEditorContainer();
		textEditorContainer.moveBelow(null);
		textEditorContainer.setVisible(false);
		// The captured background belongs to a single showing, so it is disposed here.
		if (this.backgroundImage != null) {
			this.backgroundImage.dispose();
			this.backgroundImage = null;
		}			
	}

	private int getTextAreaWidth() {
		return this.textareaWidth;
	}
	
	private int getTextAreaHeight() {
		return this.textareaHeight;
	}
	
	boolean isBorderVisible() {
		Composite textEditorContainer = this.designPane.getTextEditorContainer();
		return textEditorContainer.isVisible();
	}

}
