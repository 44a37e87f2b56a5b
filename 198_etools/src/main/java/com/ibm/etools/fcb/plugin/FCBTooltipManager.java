/*
 * Shows two kinds of tooltip over a GEF editor canvas: a transient one placed by the caller and a
 * "sticky" one that is bordered, resizable, scrollable and takes focus. Each kind is one lazily
 * created Tooltip reused across shows, with its own visibility flag. The show methods record host,
 * text and styles in shared current* fields, which the no-argument showStickyTooltip reuses. F2 on
 * the canvas opens the sticky tooltip for the selected figure, or for the cached content when
 * nothing is selected. dispose releases both tooltips and the bold font.
 */
package com.ibm.etools.fcb.plugin;

import com.ibm.etools.fcb.figure.IFCBTooltipSource;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.Figure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;

public class FCBTooltipManager {

	public static final String copyright = "Licensed Material - Property of Example Vendor" + " 5724-E11, 5724-E26" //$NON-NLS-1$ //$NON-NLS-2$
			+ " (c)Copyright Example Vendor Inc. 2002, 2006 - All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

	/**
	 * JFace registry font, shared and never disposed here, unlike boldFont.
	 */
	private static final Font TOOLTIP_FONT = JFaceResources.getDialogFont();
	private static final int TOOLTIP_MARGIN = 5;
	/**
	 * Fixed once at class load from the default display; a 1920x1080 client area gives a maximum
	 * width of 640 and, below, a maximum height of 180.
	 */
	private static final int MAX_TOOLTIP_WIDTH = Display.getDefault().getClientArea().width / 3;
	private static final int MAX_TOOLTIP_HEIGHT = Display.getDefault().getClientArea().height / 6;
	/**
	 * Only the transient tooltip truncates to this length; the sticky one overrides checkText.
	 */
	private static final int MAX_TEXT_SIZE = 500;

	private FCBGraphicalEditorPart editor;
	private Canvas canvas;
	private Font boldFont;

	/**
	 * Last content passed to a show method; flushCache clears it, which makes a later no-argument
	 * showStickyTooltip show nothing.
	 */
	private Figure currentHost;
	private String currentText;
	private StyleRange[] currentStyles;

	private Tooltip tooltip;
	private boolean isTooltipShowing;
	private Tooltip stickyTooltip;
	private boolean isStickyTooltipShowing;

	public FCBTooltipManager(FCBGraphicalEditorPart editor, Canvas canvas) {
		this.editor = editor;
		this.canvas = canvas;
		FontData fd = TOOLTIP_FONT.getFontData()[0];
		// Bold copy of the dialog font's first FontData at the same height, owned by this manager;
		// it is used only to measure styled text in updateSize.
		boldFont = new Font(canvas.getDisplay(), fd.getName(), fd.getHeight(), SWT.BOLD);

		this.canvas.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent e) {
				// F2 opens the sticky tooltip for the primary selection
				if (e.keyCode == SWT.F2) {
					EditPartViewer viewer = FCBTooltipManager.this.editor.getPrimaryViewer();
					List selectedEditparts = viewer.getSelectedEditParts();
					if (selectedEditparts != null && selectedEditparts.size() > 0) {
						// The last element of the selection list is treated as the primary
						// selection.
						EditPart primary = (EditPart) selectedEditparts.get(selectedEditparts.size() - 1);
						Figure figure = (Figure) ((GraphicalEditPart) primary).getFigure();
						if (figure instanceof IFCBTooltipSource) {
							IFCBTooltipSource source = (IFCBTooltipSource) figure;
							// The source fills this vector with style ranges while building its
							// text.
							Vector styles = new Vector();
							String text = source.getTooltipText(styles);
							Figure anchor = source.getTooltipAnchor();
							showStickyTooltip(anchor, text, (StyleRange[]) styles.toArray(new StyleRange[0]));
						}
					} else {
						// With no selection, reopen the sticky tooltip with whatever content was
						// cached last.
						showStickyTooltip();
					}
				}
			}

			public void keyReleased(KeyEvent e) {
			}
		});
	}

	/**
	 * Null or empty text is ignored, and nothing changes while the sticky tooltip is open, not
	 * even the cached content.
	 */
	public void showTooltip(Figure host, String text, StyleRange[] styles) {
		if (text == null || text.length() == 0)
			return;
		if (isStickyTooltipShowing)
			return;
		currentHost = host;
		currentText = text;
		currentStyles = styles;

		// Hiding first resets the flag before the same Tooltip instance is refilled and moved.
		if (isTooltipShowing) {
			hideTooltip();
		}
		if (tooltip == null) {
			tooltip = new Tooltip(canvas);
		}
		tooltip.setText(text, styles);
		tooltip.show(host);
		isTooltipShowing = true;
	}

	public void hideTooltip() {
		if (!isTooltipShowing)
			return;
		if (tooltip != null) {
			tooltip.hide();
		}
		isTooltipShowing = false;
	}

	/**
	 * Unlike showTooltip, a null host is rejected here, so the sticky tooltip is always anchored
	 * to a figure.
	 */
	public void showStickyTooltip(Figure host, String text, StyleRange[] styles) {
		if (text == null || text.length() == 0)
			return;
		if (host == null)
			return;
		currentHost = host;
		currentText = text;
		currentStyles = styles;
		showStickyTooltip();
	}

	/**
	 * Any open sticky tooltip is hidden first, so pressing F2 again repositions it; if no text is
	 * cached, it stays hidden.
	 */
	private void showStickyTooltip() {
		if (isStickyTooltipShowing) {
			hideStickyTooltip();
		}
		if (currentText == null)
			return;
		if (stickyTooltip == null) {
			stickyTooltip = new StickyTooltip(canvas);
		}
		stickyTooltip.setText(currentText, currentStyles);
		stickyTooltip.show(currentHost);
		isStickyTooltipShowing = true;
	}

	public void hideStickyTooltip() {
		if (!isStickyTooltipShowing)
			return;
		if (stickyTooltip != null) {
			stickyTooltip.hide();
		}
		isStickyTooltipShowing = false;
	}

	void flushCache() {
		currentHost = null;
		currentText = null;
		currentStyles = null;
	}

	/**
	 * Fields are nulled so a later show would build fresh tooltips, but boldFont is not recreated.
	 */
	public void dispose() {
		if (tooltip != null) {
			tooltip.dispose();
			tooltip = null;
		}

		if (stickyTooltip != null) {
			stickyTooltip.dispose();
			stickyTooltip = null;
		}

		boldFont.dispose();
	}

	/**
	 * One shell holding one StyledText; subclasses change behaviour through createShell,
	 * createTextbox, checkText and updateSize, which the constructor and show call.
	 */
	private class Tooltip {
		protected Canvas canvas;
		protected GC gc;
		protected Shell shell;
		protected StyledText textbox;

		public Tooltip(Canvas canvas) {
			this.canvas = canvas;
			// This GC is used only to measure text width in updateSize.
			gc = new GC(canvas.getShell());
			shell = createShell(canvas);
			textbox = createTextbox(shell);
			textbox.setBackground(this.canvas.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
			textbox.setForeground(this.canvas.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
			textbox.setFont(TOOLTIP_FONT);
		}

		protected Shell createShell(Canvas canvas) {
			// No focus and no trim; the black background shows through as the one-pixel frame that
			// TooltipLayout leaves.
			Shell shell = new Shell(canvas.getShell(), SWT.NO_FOCUS | SWT.ON_TOP | SWT.NO_TRIM);
			shell.setBackground(canvas.getDisplay().getSystemColor(SWT.COLOR_BLACK));
			shell.setLayout(new TooltipLayout());
			return shell;
		}

		protected StyledText createTextbox(Composite parent) {
			return new StyledText(parent, SWT.READ_ONLY | SWT.MULTI | SWT.WRAP);
		}

		public void setText(String text, StyleRange[] styles) {
			textbox.setText(checkText(text));
			textbox.setStyleRanges(styles);
		}

		/**
		 * A 520-character text becomes its first 500 characters, trimmed again, plus "...".
		 */
		protected String checkText(String text) {
			text = text.trim();
			if (text.length() > MAX_TEXT_SIZE) {
				text = text.substring(0, MAX_TEXT_SIZE).trim() + "..."; //$NON-NLS-1$
			}
			return text;
		}

		public void show(Figure host) {
			updateSize();
			updateLocation(host);
			shell.setVisible(true);
		}

		public void hide() {
			shell.setVisible(false);
		}

		protected void updateSize() {
			// We are attempting to show the first 500 characters in an attempt
			// to
			// maintain a width:height ratio to be approximately the default
			// width
			// with no hard line breaks in the text

			// Use appropriate font based on if we have styles or not
			if (textbox.getStyleRanges() == null || textbox.getStyleRanges().length == 0)
				gc.setFont(TOOLTIP_FONT);
			else {
				// If any style range is present, the text is measured in bold, so the width
				// estimate uses the wider glyphs.
				gc.setFont(boldFont);
			}

			// Constrain preferred width to MAX_TOOLTIP_WIDTH if the text
			// spans beyond MAX_TOOLTIP_WIDTH without wrapping.
			int preferredWidth = Math.min(gc.textExtent(textbox.getText()).x + TOOLTIP_MARGIN,
					MAX_TOOLTIP_WIDTH);

			// Initially, compute height using MAX_TOOLTIP_WIDTH since
			// a text with many hard line breaks will have a very
			// small width
			// so we use the max tooltip width for height
			// preferences
			int preferredHeight = shell.computeSize(MAX_TOOLTIP_WIDTH, SWT.DEFAULT).y;

			// Now compute the actual canvas size for the height of
			// the preferredWidth.
			Point size = shell.computeSize(preferredWidth, SWT.DEFAULT);

			// Adjust preferredWidth to fit the text into more lines
			// rather than less (i.e. increase width, decrease height).
			// However, keep this in a control amount.
			while (preferredHeight < size.y && preferredWidth < (MAX_TOOLTIP_WIDTH - 10)) {
				// Example: the maximum is 640, the preferred width is 300, the height at 640 is 40
				// and at 300 is 80; the width grows in 10-pixel steps until the height falls to 40
				// or the width reaches 630.
				preferredWidth += 10;
				size = shell.computeSize(preferredWidth, SWT.DEFAULT);
			}
			shell.setSize(size);
		}

		/**
		 * Two candidate positions are computed: below the host or cursor, and above it by the
		 * shell height plus margin.
		 */
		protected void updateLocation(Figure host) {
			Display display = canvas.getDisplay();
			Point size = shell.getSize();
			Point top = null;
			Point bottom = null;

			if (host == null) {
				// With no host, the tooltip follows the cursor and sits 20 pixels plus margin
				// below it.
				Point mouseLoc = display.getCursorLocation();
				top = new Point(mouseLoc.x, mouseLoc.y - TOOLTIP_MARGIN
						- size.y);
				bottom = new Point(mouseLoc.x, mouseLoc.y
						+ 20 + TOOLTIP_MARGIN);
			} else {
				// The host location is in figure coordinates; it is made absolute, then converted
				// to display coordinates through the canvas.
				org.eclipse.draw2d.geometry.Point figureTop = host.getLocation();
				org.eclipse.draw2d.geometry.Point figureBottom = figureTop.getTranslated(0, host
						.getBounds().height);
				host.translateToAbsolute(figureTop);
				host.translateToAbsolute(figureBottom);
				top = canvas.toDisplay(figureTop.x, figureTop.y - TOOLTIP_MARGIN - size.y);
				bottom = canvas.toDisplay(figureBottom.x, figureBottom.y + TOOLTIP_MARGIN);
			}

			// Example: a display height of 1080, a tooltip height of 100 and bottom.y of 1000 give
			// 1100 > 1080, so the top position is used.
			Point location = bottom;
			// Show above instead if the tooltip would run past the bottom of the screen
			if (location.y + size.y > display.getClientArea().height)
				location = top;
			// Shifts left so the right edge stays within the display width.
			location.x = Math.min(location.x, display.getClientArea().width - size.x);
			shell.setLocation(location);
		}

		public void dispose() {
			gc.dispose();
			shell.dispose();
		}
	}

	/**
	 * Variant that is always the same size and shows the full text with scrollbars.
	 */
	class StickyTooltip extends Tooltip {
		final FCBTooltipManager manager = FCBTooltipManager.this;

		public StickyTooltip(Canvas canvas) {
			super(canvas);
			// Hide the sticky tooltip when its shell is closed or loses focus.
			shell.addShellListener(new StickyTooltipShellListener(this));
		}

		protected Shell createShell(Canvas canvas) {
			// Without NO_FOCUS this shell can be activated; FillLayout lets the text fill it as
			// the user resizes.
			Shell shell = new Shell(canvas.getShell(), SWT.ON_TOP | SWT.BORDER | SWT.RESIZE);
			shell.setLayout(new FillLayout());
			return shell;
		}

		protected StyledText createTextbox(Composite parent) {
			return new StyledText(parent, SWT.READ_ONLY | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL);
		}

		protected String checkText(String text) {
			return text.trim(); // Show full description, regardless of size
		}

		/**
		 * Focus moves to the text after positioning so it can be scrolled with the keyboard.
		 */
		public void show(Figure host) {
			super.show(host);
			textbox.setFocus();
		}

		/**
		 * The size does not depend on the text, for example 640x180; longer text scrolls.
		 */
		protected void updateSize() {
			shell.setSize(MAX_TOOLTIP_WIDTH, MAX_TOOLTIP_HEIGHT);
		}
	}

	private class TooltipLayout extends Layout {
		private static final int BORDER_SIZE = 1;

		/**
		 * Preferred size is the sole child's size plus one pixel on each side; with zero or
		 * several children it is just 2x2.
		 */
		protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
			Point minSize = new Point(0, 0); // Do not check overall size.
			// Preferred size.
			Control[] children = composite.getChildren();
			if (children != null && children.length == 1) {
				minSize = children[0].computeSize(wHint, hHint, flushCache);
			}
			minSize.x += (BORDER_SIZE * 2);
			minSize.y += (BORDER_SIZE * 2);
			return minSize;
		}

		/**
		 * Places the sole child inside the client area, inset by the border on every side.
		 */
		protected void layout(Composite composite, boolean flushCache) {
			Point minSize = new Point(composite.getClientArea().width,
					composite.getClientArea().height);
			Control[] children = composite.getChildren();
			if (children != null && children.length == 1) {
				children[0].setSize(minSize.x - (BORDER_SIZE * 2), minSize.y - (BORDER_SIZE * 2));
				children[0].setLocation(BORDER_SIZE, BORDER_SIZE);
			}
		}
	}
}
