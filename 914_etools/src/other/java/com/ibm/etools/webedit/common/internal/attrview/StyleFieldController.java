/*
 * Adds a clickable cue and a tooltip-style hover to attribute-view fields. One controller per
 * hover control is kept in that control's data and is made on first use by the static setStyleCue
 * and updateStyleCue entry points. Setting a cue stores the controls, label provider, selection
 * listener and platform image offsets. It then installs or removes a focus listener on the hover
 * control, which shows or hides the hover, and a handler on the cue control. That handler paints
 * the cue image, makes a Label cue look and act like a link, and passes mouse releases to the
 * selection listener. Shell and dispose events move, hide or tear down the hover.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Region;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * class to set style to fields of attributes view.
 * <p>
 * WARNING: THIS CLASS IS NOT INTENDED TO BE SUB-CLASSED BY CLIENTS.
 * </p>
 */

public class StyleFieldController {
	/**
	 * Keys under which the focus listener, hyperlink handler and controller are stored in a
	 * control's data, so each is attached once and can be found and removed later.
	 */
	private static final String STYLE_FOCUS_LISTENER = "org.eclipse.StyleFieldController.styleFocusListener"; //$NON-NLS-1$
	private static final String STYLE_HYPERLINK_HANDLER = "org.eclipse.StyleFieldController.styleHyperLinkHandler"; //$NON-NLS-1$
	private static final String STYLE_FIELD_CONTROLLER  = "org.eclipse.StyleFieldController"; //$NON-NLS-1$
	
	protected static final boolean DEBUG = false;
	
	/**
	 * Platform flags used to adjust the cue image offsets and, on carbon, to skip drawing the
	 * hover outline.
	 */
	private static String fgPlatform  = SWT.getPlatform();
	private static boolean fgCarbon = "carbon".equals(fgPlatform); //$NON-NLS-1$
	private static boolean fgWin32  = "win32".equals(fgPlatform); //$NON-NLS-1$
		
	/**
	 * Painting and hit tests go through getCueControl, which returns this control only when it is
	 * a Label and its parent otherwise.
	 */
	private Control             fCueControl;
	/**
	 * Control whose focus shows the hover and above which the hover is placed.
	 */
	private Control             fHoverControl;
	/**
	 * Offset of the cue image from the cue control's origin, set per platform in
	 * internalSetStyleCue.
	 */
	private int                 fDx;
	private int                 fDy;
	/**
	 * Owned by this controller: it is disposed when replaced or when the control is disposed, and
	 * its text decides whether the cue is active and what the hover shows.
	 */
	private ILabelProvider      fLabelProvider;
	/**
	 * Made on first show and reused; null before that and after disposal.
	 */
	private Hover               fHover;
	/**
	 * Told when the mouse is released on an enabled Label cue.
	 */
	private StyleSelectionListener fStyleSelectionListener;

	/**
	 * This method is the same as
	 * {@link #setStyleCue(Control, ILabelProvider, StyleSelectionListener) setStyleCue}.
	 */
	public static void setSmartCue(Control control, ILabelProvider labelProvider, StyleSelectionListener styleSelectionListener) {
		setStyleCue(control, labelProvider, styleSelectionListener);
	}
	/**
	 * This method is the same as
	 * {@link #setStyleCue(Control, Control, ILabelProvider, StyleSelectionListener) setStyleCue}.
	 */
	public static void setSmartCue(Control cueControl, Control control, ILabelProvider labelProvider, StyleSelectionListener styleSelectionListener) {
		setStyleCue(cueControl, control, labelProvider, styleSelectionListener);
	}
	/**
	 * This method is the same as
	 * {@link #updateStyleCue(Control) updateStyleCue}.
	 */
	public static void updateSmartCue(Control control) {
		updateStyleCue(control);
	}
	/**
	 * This method is the same as
	 * {@link #updateStyleCue(Control, Control) updateStyleCue}.
	 */
	public static void updateSmartCue(Control cueControl, Control control) {
		updateStyleCue(cueControl, control);
	}
	
	/**
	 * This method is the same as {@link #setStyleCue(Control, Control, ILabelProvider, StyleSelectionListener)
	 * setStyleCue(control, control, labelProvider, styleSelectionListener)}.
	 */
	public static void setStyleCue(Control control, ILabelProvider labelProvider, StyleSelectionListener styleSelectionListener) {
		setStyleCue(control, control, labelProvider, styleSelectionListener);
	}
	/**
	 * Looks up or creates the controller stored on the hover control, so repeated calls for the
	 * same hover control reuse one instance and replace its settings.
	 */
	public static void setStyleCue(Control cueControl, Control hoverControl, ILabelProvider labelProvider, StyleSelectionListener styleSelectionListener) {
		getStyleFieldController(hoverControl).internalSetStyleCue(cueControl, hoverControl, labelProvider, styleSelectionListener);
	}
	/**
	 * This method is the same as {@link #updateStyleCue(Control, Control)
	 * updateStyleCue(control, control)}.
	 */
	public static void updateStyleCue(Control control) {
		updateStyleCue(control, control);
	}
	/**
	 * Asks the cue to repaint so a change in the label provider's text or image shows up.
	 */
	public static void updateStyleCue(Control cueControl, Control hoverControl) {
		getStyleFieldController(hoverControl).internalUpdateStyleCue(cueControl, hoverControl);
	}
	
	/**
	 * Stores itself on the control and adds one listener to the shell and to the control. The
	 * listener keeps the hover placed on moves and resizes, hides it when the shell closes,
	 * deactivates or is minimized, and clears state on dispose.
	 */
	private StyleFieldController(Control control) {
		control.setData(STYLE_FIELD_CONTROLLER, this);
		final Shell shell = control.getShell();
		Listener listener = new Listener() {
			public void handleEvent(Event event) {
				switch (event.type) {
				case SWT.Move:
				case SWT.Resize:
					if (fHover != null) fHover.setLocation(fHoverControl);
					break;
				case SWT.Dispose:
					// Acts only if this controller is still the one stored on the control. It then
					// clears the key, frees the hover and label provider, and unhooks the shell
					// listeners, since the shell can outlive the control.
					if (control.getData(STYLE_FIELD_CONTROLLER) == StyleFieldController.this) {
						control.setData(STYLE_FIELD_CONTROLLER, null);
						handleDispose();
						shell.removeListener(SWT.Resize, this);
						shell.removeListener(SWT.Move, this);
						shell.removeListener(SWT.Close, this);
						shell.removeListener(SWT.Deactivate, this);
						shell.removeListener(SWT.Iconify, this);
					}
					break;
				case SWT.Iconify:
				case SWT.Close:
				case SWT.Deactivate:
					// Null text hides the hover, so no control is needed here.
					showHover(null, null);
					break;
				}
			}
		};
		shell.addListener(SWT.Resize, listener);
		shell.addListener(SWT.Move, listener);
		control.addListener(SWT.Dispose, listener);
		shell.addListener(SWT.Close, listener);
		shell.addListener(SWT.Deactivate, listener);
		shell.addListener(SWT.Iconify, listener);
	}
	
	/**
	 * Returns early when a listener is already stored, so repeated setup adds nothing; the dispose
	 * listener clears the key when the control goes away.
	 */
	private void addFieldFocusListener(Control hoverControl) {
		final Control h = hoverControl;
		FieldFocusListener focuslistener = (FieldFocusListener)h.getData(STYLE_FOCUS_LISTENER);
		if (focuslistener != null) return;
		
		focuslistener = new FieldFocusListener();
		h.setData(STYLE_FOCUS_LISTENER, focuslistener);
		h.addDisposeListener(new
			DisposeListener(){
				public void widgetDisposed(DisposeEvent e) {
					h.setData(STYLE_FOCUS_LISTENER, null);
				}
			}
		);
		hoverControl.addFocusListener(focuslistener);
	}
	
	/**
	 * Uses the same attach-once rule as addFieldFocusListener; one handler serves focus, mouse,
	 * mouse-track and paint events on the cue control.
	 */
	private void addHyperLinkHandler(Control cueControl) {
		final Control c = cueControl;
		HyperLinkHandler hyperLinkHandler = (HyperLinkHandler)c.getData(STYLE_HYPERLINK_HANDLER);
		if (hyperLinkHandler != null) return;
		
		hyperLinkHandler = new HyperLinkHandler();
		c.setData(STYLE_HYPERLINK_HANDLER, hyperLinkHandler);
		c.addDisposeListener(new
			DisposeListener(){
				public void widgetDisposed(DisposeEvent e) {
					c.setData(STYLE_HYPERLINK_HANDLER, null);
				}
			}
		);
		cueControl.addFocusListener(hyperLinkHandler);
		cueControl.addMouseListener(hyperLinkHandler);
		cueControl.addMouseTrackListener(hyperLinkHandler);
		cueControl.addPaintListener(hyperLinkHandler);
	}

	/**
	 * Hides only when the hover is visible, so repeated exits do nothing.
	 */
	private void doHideHover() {
		if (isHoverVisible())
		showHover(fHoverControl, null);
	}
	/**
	 * Fires the selection listener only when the mouse release lands on the cue image or inside
	 * the cue control's area.
	 */
	private void doShowDialog(MouseEvent e) {
		if (isOnCueControl(e)) {
			if(fStyleSelectionListener != null)
				fStyleSelectionListener.handleControlSelected((Control)e.widget);
		}
	}
	/**
	 * Shows the label provider's text, or hides the hover when that text is null; the listeners
	 * that call this are added only while a label provider is set.
	 */
	private void doShowHover() {
		showHover(fHoverControl, fLabelProvider.getText(fHoverControl));
	}
	/**
	 * Non-Label cue controls such as a Text or Combo are measured and painted through their
	 * parent.
	 */
	private Control getCueControl() {
		if (fCueControl instanceof Label) return fCueControl;
		return fCueControl.getParent();
	}
	private Image getCueImage() {
		Image image= null;
		if (fLabelProvider != null) {
			image= fLabelProvider.getImage(getCueControl());
		}
		return image;
	}
	/**
	 * Creates a controller when none is stored; the constructor stores the new instance so later
	 * lookups find it.
	 */
	private static StyleFieldController getStyleFieldController(Control control) {
		Object    obj = control.getData(STYLE_FIELD_CONTROLLER);
		if (! (obj instanceof StyleFieldController)) obj = new StyleFieldController(control);
		return (StyleFieldController)obj;
	}
	/**
	 * Display point for the cue image: for a Label, just past the end of its text, so text 60 px
	 * wide with fDy -1 gives local (60, -1); otherwise (fDx, fDy). The GC is disposed right after
	 * measuring to free its native handle.
	 */
	private Point getGlobalPoint() {
		Control control = getCueControl();
		if (control instanceof Label) {
			GC gc = new GC(control);
			int width = gc.stringExtent(((Label)control).getText()).x;
			gc.dispose();
			return control.toDisplay(width, fDy);			
		}
		return control.toDisplay(fDx, fDy);
	}
	/**
	 * Frees what this controller owns; the selection listener reference is kept.
	 */
	private void handleDispose() {
		fCueControl = null;
		fHoverControl = null;
		if (fHover != null) {
			fHover.dispose();
			fHover = null;
		}
		if (fLabelProvider != null) {
			fLabelProvider.dispose();
			fLabelProvider = null;
		}
	}
	/**
	 * Replaces every setting on the shared controller. The fields must be set before
	 * addHyperLinkHandler, whose handler reads the cue control when it is built.
	 */
	private void internalSetStyleCue(Control cueControl, Control hoverControl, ILabelProvider labelProvider, StyleSelectionListener styleSelectionListener) {
		fCueControl = cueControl;
		fHoverControl = hoverControl;
		if (fLabelProvider != null) fLabelProvider.dispose();
		fLabelProvider = labelProvider;
		fStyleSelectionListener = styleSelectionListener;
		
		// The default offset is (-5, 1); on win32 a Text or Label cue moves to (-7, -1), and on
		// carbon a Text cue moves to (-5, 4) and a Combo to (-9, 1).
		fDx = -5;
		fDy = 1;
		if (fgCarbon) {
			if (cueControl instanceof Text) {
				fDy += 3;
			} else if (cueControl instanceof Combo) {
				fDx -= 4;
			}
		} else if (fgWin32) {
			if (cueControl instanceof Text) {
				fDx -=2;
				fDy -=2;
			}
			else if (cueControl instanceof Label){
				fDx -=2;
				fDy -=2;
			}
		}
		
		// A null label provider turns the cue off by removing both listeners from these controls.
		if (labelProvider != null) {
			addFieldFocusListener(hoverControl);
			addHyperLinkHandler(cueControl);
		}
		else {
			removeFieldFocusListener(hoverControl);
			removeHyperLinkHandler(cueControl);
		}
	}
	private void internalUpdateStyleCue(Control cueControl, Control hoverControl) {
		// Redraws only when a cue with a label provider is installed on the hover control.
		FieldFocusListener focuslistener = (FieldFocusListener)hoverControl.getData(STYLE_FOCUS_LISTENER);
		if (focuslistener != null) cueControl.redraw();
	}
	/**
	 * The cue is enabled while the label provider returns non-null text for the cue control;
	 * fLabelProvider must not be null here.
	 */
	private boolean isCueEnabled() {
		return fLabelProvider.getText(getCueControl()) != null;
	}
	/**
	 * Tests in the event widget's coordinates: first the image rectangle moved to the cue point,
	 * then the cue control's size at origin 0,0. For example, bounds (30, 40, 100, 20) become (0,
	 * 0, 100, 20), so a click at (50, 10) hits.
	 */
	private boolean isOnCueControl(MouseEvent e) {
		if (isCueEnabled()) {
			Image image = getCueImage();
			if (image != null) {
				Rectangle r = image.getBounds();
				Point     p = getGlobalPoint();
				p = ((Control)e.widget).toControl(p);
				r.x = p.x;
				r.y = p.y;
				if (r.contains(e.x, e.y)) return true;
			}
		
			Rectangle bounds = getCueControl().getBounds();
			bounds.x = bounds.y = 0;
			return bounds.contains(e.x, e.y);
		}
		return false;
	}
	private boolean isHoverVisible() {
		return fHover != null && fHover.isVisible();
	}
	private void removeFieldFocusListener(Control hoverControl) {
		FieldFocusListener focuslistener = (FieldFocusListener)hoverControl.getData(STYLE_FOCUS_LISTENER);
		if (focuslistener != null) {
			hoverControl.setData(STYLE_FOCUS_LISTENER, null);
			hoverControl.removeFocusListener(focuslistener);
		}
	}
	private void removeHyperLinkHandler(Control cueControl) {
		HyperLinkHandler hyperLinkHandler = (HyperLinkHandler)cueControl.getData(STYLE_HYPERLINK_HANDLER);
		if (hyperLinkHandler != null) {
			cueControl.setData(STYLE_HYPERLINK_HANDLER, null);
			cueControl.removeFocusListener(hyperLinkHandler);
			cueControl.removeMouseListener(hyperLinkHandler);
			cueControl.removeMouseTrackListener(hyperLinkHandler);
			cueControl.removePaintListener(hyperLinkHandler);
		}	
	}
	/**
	 * Non-null text shows the hover over the control, making it on that control's shell the first
	 * time; null text hides it, and the control may then be null.
	 */
	private void showHover(Control control, String text) {
		if (text != null) {
			if (fHover == null) {
				fHover = new Hover(control.getShell());
			}
			fHover.setText(text);
			fHover.setLocation(control);
			fHover.setVisible(true);
		} else {
			if (fHover != null) fHover.setVisible(false);
		}
	}
	
	/**
	 * Tooltip-like shell drawn as a box with a small tail pointing down at the control; HD is the
	 * tail's left offset, HW its width and HH its height.
	 */
	private class Hover {
		private int     HD = 10;
		private int     HW = 8;
		private int     HH = 10;
		private int     LABEL_MARGIN = 2;
		private Shell   fHoverShell;
		private String  fText = ""; //$NON-NLS-1$

		private Hover(Shell parent) {
			Display display = parent.getDisplay();
			
			// NO_FOCUS keeps the hover from taking focus from the field, and ON_TOP keeps it above
			// other windows.
			fHoverShell= new Shell(parent, SWT.NO_TRIM | SWT.ON_TOP | SWT.NO_FOCUS);
			
			fHoverShell.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
			fHoverShell.setForeground(display.getSystemColor(SWT.COLOR_INFO_FOREGROUND));

			fHoverShell.addPaintListener(new PaintListener() {
				public void paintControl(PaintEvent pe) {
					pe.gc.drawString(fText, LABEL_MARGIN, LABEL_MARGIN);
					if (! fgCarbon) pe.gc.drawPolygon(getPolygon(true));
				}
			});

			fHoverShell.addMouseListener(new MouseAdapter() {
				// Clicking the hover hides it.
				public void mouseDown(MouseEvent e) {
					showHover(null, null);
				}
			});
		}
		/**
		 * Box of the text extent with a tail from x=HD to HD+HW whose tip is at HD+HW/2, HH below.
		 * For example, extent (50, 20) gives (0,0) (50,0) (50,20) (18,20) (14,30) (10,20) (0,20).
		 * The border variant is one pixel smaller so the outline is drawn inside the shell's
		 * region.
		 */
		private int[] getPolygon(boolean border) {
			Point e = getExtent();
			if (border) {
				return new int[]{
	                    0, 0,    e.x-1, 0,    e.x-1, e.y-1,    HD+HW, e.y-1,    HD+HW/2,e.y+HH-1, HD,e.y-1,    0, e.y-1,    0,0
	            };
			} else {
				return new int[]{
	                    0, 0,    e.x, 0,    e.x, e.y,    HD+HW, e.y,    HD+HW/2,e.y+HH,   HD,e.y,    0, e.y,    0,0
	            };
			}
		}
		private void dispose() {
			if (! fHoverShell.isDisposed()) fHoverShell.dispose();
		}
		private void setVisible(boolean visible) {
			if (visible) {
				if (! fHoverShell.isVisible()) fHoverShell.setVisible(true);
			} else {
				if (fHoverShell.isVisible()) fHoverShell.setVisible(false);
			}
		}
		/**
		 * Treats null as empty and rebuilds the shell region only when the size changes, using the
		 * outer polygon so the tail is part of the visible shape.
		 */
		private void setText(String t) {
			if (t == null) t= ""; //$NON-NLS-1$
			if (! t.equals(fText)) {
				Point oldSize = getExtent();
				fText = t;
				fHoverShell.redraw();
				Point newSize = getExtent();			
				if (! oldSize.equals(newSize)) {
					Region region = new Region();
					region.add(getPolygon(false));
					fHoverShell.setRegion(region);
					region.dispose();
				}
			}
		}
		private boolean isVisible() {
			return fHoverShell.isVisible();
		}
		/**
		 * Places the shell so the tail tip points at the control: with extent height 20 the shell
		 * goes to (-6, -29) relative to the control, which puts the tip at (8, 1).
		 */
		private void setLocation(Control control) {
			if (control != null) {
				int h = getExtent().y;
				fHoverShell.setLocation(control.toDisplay(-HD+HW/2, -h-HH+1));
			}
		}
		/**
		 * Text extent plus LABEL_MARGIN on every side, so text 40x15 gives 44x19.
		 */
		private Point getExtent() {
			GC gc = new GC(fHoverShell);
			Point e = gc.textExtent(fText);
			gc.dispose();
			
			e.x += LABEL_MARGIN * 2;
			e.y += LABEL_MARGIN * 2;
			return e;
		}
	}
	/**
	 * Shows the hover while the mouse rests on the control and hides it on exit.
	 */
	private class HoverHandler extends MouseTrackAdapter {
		public void mouseHover(MouseEvent e) {
			handleHover(e);
		}
		public void mouseExit(MouseEvent e) {
			doHideHover();
		}
		protected void handleHover(MouseEvent e) {
			doShowHover();
		}
	}
	private class CueHandler extends HoverHandler implements PaintListener {
		public void paintControl(PaintEvent e) {
			paintCueImage(e);
		}
		/**
		 * Draws nothing while the cue control is disposed or disabled or has null text. The image
		 * point is converted to the painted widget's coordinates because that widget can differ
		 * from getCueControl.
		 */
		protected void paintCueImage(PaintEvent e) {
			Control control = getCueControl();
			if (control.isDisposed()) return;
			if (! control.isEnabled()) return;
			if (isCueEnabled()) {
				Image image = getCueImage();
				if (image != null) {
					Point global= getGlobalPoint();
					Point local = ((Control) e.widget).toControl(global); 
					e.gc.drawImage(image, local.x, local.y);
				}
			}
		}
		protected void handleHover(MouseEvent e) {
			updateHoverOnCue(e);
		}
		private void updateHoverOnCue(MouseEvent e) {
			if (isOnCueControl(e)) {
				doShowHover();
			} else {
				doHideHover();
			}
        }	
	}
	/**
	 * Makes a Label cue act like a hyperlink: link color, underline, hand cursor, and a mouse
	 * release that calls the selection listener.
	 */
	private class HyperLinkHandler extends CueHandler implements FocusListener, MouseListener {
		private Cursor fCursor;
		private Color  fLinkColor;
		private Color  fColor;
		/**
		 * Reads the cue control when built, so fCueControl must already be set; the hand cursor
		 * made later is freed when that control is disposed.
		 */
		private HyperLinkHandler() {
			super();
			getCueControl().addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					if (fCursor != null) {fCursor.dispose(); fCursor = null;}
					if (fColor  != null) {fColor.dispose();  fColor  = null;}
				}
			});
		}
		private void doHideCursor() {
			getCueControl().setCursor(null);
		}
		private void doShowCursor() {
			if (fCursor == null) {
				fCursor= new Cursor(getCueControl().getDisplay(), SWT.CURSOR_HAND);
			}
			getCueControl().setCursor(fCursor);
		}
		public void focusGained(FocusEvent e) {
			handleEnter(e);
		}
		public void focusLost(FocusEvent e) {
			handleExit(e);
		}
		public void mouseDoubleClick(MouseEvent e) {}
		public void mouseDown(MouseEvent e) {}
		public void mouseEnter(MouseEvent e) {
			// The base class hides the hover on exit; the link color changes after that.
			super.mouseEnter(e);
			handleEnter(e);
		}
		public void mouseExit(MouseEvent e) {
			super.mouseExit(e);
			handleExit(e);
		}
		public void mouseUp(MouseEvent e) {
			handleUp(e);
		}
		/**
		 * Paints the image, then the underline, then sets the cursor, each based on whether the
		 * cue is enabled.
		 */
		public void paintControl(PaintEvent e) {
			super.paintControl(e);
			paintHyperLink(e);
			updateCursor();
		}
		protected void handleEnter(TypedEvent e) {
			updateHyperLinkColor(JFaceColors.getActiveHyperlinkText(e.widget.getDisplay()));
		}
		protected void handleExit(TypedEvent e) {
			updateHyperLinkColor(JFaceColors.getHyperlinkText(e.widget.getDisplay()));
		}
		protected void handleUp(MouseEvent e) {
			if (isHyperLinkAvailable()) {
				doShowDialog(e);
			}
		}
		/**
		 * Only a Label cue gets hyperlink behaviour; for other cues getCueControl returns the
		 * parent, which fails this test.
		 */
		protected boolean isHyperLinkAvailable() {
			Control control = getCueControl();
			if (control.isDisposed()) return false;
			if (! control.isEnabled()) return false;
			return control instanceof Label;
		}
		/**
		 * Saves the label's own foreground once and restores it when the cue is disabled. While
		 * enabled it sets the link color and underlines the text just below the baseline; for
		 * example, height 17 and descent 4 give y = 14 across the text width.
		 */
		protected void paintHyperLink(PaintEvent e) {
			if (! isHyperLinkAvailable()) return;
			
			Label label = (Label)getCueControl();
			
			if (fLinkColor == null) fLinkColor = JFaceColors.getHyperlinkText(label.getDisplay());
			if (fColor == null)     fColor     = label.getForeground();

			if (isCueEnabled()) {
				label.setForeground(fLinkColor);
			
				GC gc = e.gc;
				gc.setForeground(fLinkColor);
				
				int marginWidth = 0;
				int marginHeight = 0;
				Rectangle carea = label.getBounds();

				int textWidth = gc.stringExtent(label.getText()).x;
				Rectangle bounds = new Rectangle(marginWidth, marginHeight,
						textWidth - marginWidth - marginWidth, carea.height
								- marginHeight - marginHeight);
				int descent = gc.getFontMetrics().getDescent();
				int lineY = bounds.y + bounds.height - descent + 1;
				
				gc.drawLine(bounds.x, lineY, bounds.x + bounds.width, lineY);
			} else {
				label.setForeground(fColor);
			}
		}
		/**
		 * Hand cursor while the cue is enabled, default cursor otherwise.
		 */
		private void updateCursor() {
			if (! isHyperLinkAvailable()) return;
			if (isCueEnabled()) {
				doShowCursor();
			} else {
				doHideCursor();
			}
		}
		/**
		 * Compares by reference; when the colors differ it stores the new one and redraws so
		 * paintHyperLink applies it.
		 */
		private void updateHyperLinkColor(Color color) {
			if (! isHyperLinkAvailable()) return;
			
			Control control = getCueControl();
			if (control.getForeground() != color) {
				fLinkColor = color;
				control.redraw();
			}
		}
	}
	/**
	 * Shows the hover with the label provider's text while the hover control has focus, and hides
	 * it when focus leaves.
	 */
	class FieldFocusListener implements FocusListener {
		public void focusGained(FocusEvent e) {
			doShowHover();
		}
		public void focusLost(FocusEvent e) {
			doHideHover();
		}
	}
}
