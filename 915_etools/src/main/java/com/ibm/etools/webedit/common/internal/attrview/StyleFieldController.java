/*
 * Attaches a style cue to SWT field controls: an image painted beside the field, a tooltip-like
 * hover shell whose text comes from an ILabelProvider, and, on a Label, hyperlink styling whose
 * click calls a StyleSelectionListener. Each static entry point fetches or creates one controller
 * stored in the hover control's data, then internalSetStyleCue records the controls, provider and
 * listener and installs or removes handlers. Handlers are kept under data keys so a control gets
 * each one at most once. The hover shell is created lazily, follows shell moves and resizes, and
 * hides on close, deactivate or iconify. The cue counts as enabled only while the provider's
 * getText returns non-null.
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

public class StyleFieldController {

	protected final static boolean DEBUG = false;

	/**
	 * Platform flags select pixel offsets for the cue image and whether the hover outline is
	 * drawn.
	 */
	private static String fgPlatform = SWT.getPlatform();
	private static boolean fgCarbon = "carbon".equals(fgPlatform);
	private static boolean fgWin32 = "win32".equals(fgPlatform);

	/**
	 * Keys under which the controller and the two handlers are stored in control data, which lets
	 * later calls find and reuse them.
	 */
	private static final String STYLE_FIELD_CONTROLLER = "org.eclipse.StyleFieldController";
	private static final String STYLE_FOCUS_LISTENER = "org.eclipse.StyleFieldController.styleFocusListener";
	private static final String STYLE_HYPERLINK_HANDLER = "org.eclipse.StyleFieldController.styleHyperLinkHandler";

	/**
	 * Offset in pixels from the cue control's origin where the cue image is drawn for non-Label
	 * controls; recomputed on every internalSetStyleCue call.
	 */
	private int fDx, fDy;
	private Control fCueControl;
	private Control fHoverControl;
	private ILabelProvider fLabelProvider;
	/**
	 * Created lazily by showHover the first time non-null text is shown; discarded in
	 * handleDispose.
	 */
	private Hover fHover;
	private StyleSelectionListener fStyleSelectionListener;

	/**
	 * Borderless, non-focusable, on-top shell in the system info colours that shows one string
	 * above a callout tail pointing down at the control.
	 */
	private class Hover {

		private Shell fHoverShell;
		private String fText = "";//$NON-NLS-1$
		/**
		 * The tail's base spans x from HD to HD+HW under the body, and its tip sits HH pixels
		 * below the body at x HD+HW/2.
		 */
		private int HD = 10;
		private int HW = 8;
		private int HH = 10;
		private int LABEL_MARGIN = 2;

		private Hover(Shell parent) {
			Display display = parent.getDisplay();
			fHoverShell = new Shell(parent, SWT.NO_FOCUS | SWT.ON_TOP | SWT.NO_TRIM);
			fHoverShell.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
			fHoverShell.setForeground(display.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
			fHoverShell.addPaintListener(new PaintListener() {
				public void paintControl(PaintEvent pe) {
					pe.gc.drawString(fText, LABEL_MARGIN, LABEL_MARGIN);
					if(!fgCarbon){
						// The polygon outline is not drawn on carbon.
						pe.gc.drawPolygon(getPolygon(true));
					}
				}
			});
			fHoverShell.addMouseListener(new MouseAdapter() {
				public void mouseDown(MouseEvent e) {
					// Clicking the hover hides it, because null text means hide.
					showHover(null, null);
				}
			});
		}
		
		/**
		 * Returns eight x,y points, with unset entries left 0, going clockwise from the top-left
		 * through the tail and back. For text measuring 40x14, the extent is 44x18, giving border
		 * points (0,0),(43,0),(43,17),(18,17),(14,27),(10,17),(0,17),(0,0). The border form is
		 * inset by one pixel so the outline stays inside the shell; the other form is the full
		 * shape used as the window region.
		 */
		private int[] getPolygon(boolean border){
			Point e = getExtent(); 
			if(border){
				int[] polygon =  new int[16];
				polygon[2] = e.x - 1;
				polygon[4] = e.x - 1;
				polygon[5] = e.y - 1;
				polygon[6] = HD + HW;
				polygon[7] = e.y - 1;
				polygon[8] = HD + HW / 2;
				polygon[9] = e.y + HH - 1;
				polygon[10] = HD;
				polygon[11] = e.y - 1;
				polygon[13] = e.y - 1;
				return polygon;
			}else{
				int[] polygon =  new int[16];
				polygon[2] = e.x;
				polygon[4] = e.x;
				polygon[5] = e.y;
				polygon[6] = HD + HW;
				polygon[7] = e.y;
				polygon[8] = HD + HW / 2;
				polygon[9] = e.y + HH;
				polygon[10] = HD;
				polygon[11] = e.y;
				polygon[13] = e.y;
				return polygon;
			}
		}
		

		private void dispose() {
			if (!fHoverShell.isDisposed())
				fHoverShell.dispose();
		}

		/**
		 * Changes visibility only when the state actually differs.
		 */
		private void setVisible(boolean visible) {
			if (visible){
				if (!fHoverShell.isVisible()){
					fHoverShell.setVisible(true);
				}
			}else{
				if (fHoverShell.isVisible()){
					fHoverShell.setVisible(false);
				}
			}
		}

		/**
		 * Null becomes the empty string. Nothing happens if the text is unchanged. The shell
		 * region is rebuilt only when the measured extent changes, and the temporary Region is
		 * disposed once it has been applied.
		 */
		private void setText(String t) {
			if (t == null)
				t = "";//$NON-NLS-1$
			if (!t.equals(fText)) {
				Point oldSize = getExtent();
				fText = t;
				fHoverShell.redraw();
				Point newSize = getExtent();
				if (!oldSize.equals(newSize)) {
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
		 * Positions the shell so the tail tip lands inside the control: with HD 10 and HW 8, the
		 * shell's left edge is at control x -6, putting the tip at control x 8, and its top is at
		 * -h-HH+1, putting the tip at control y 1. Null does nothing.
		 */
		private void setLocation(Control control) {
			if (control != null) {
				int h = getExtent().y;
				fHoverShell.setLocation(control.toDisplay(-HD + HW / 2, -h - HH + 1));
			}
		}

		/**
		 * Measures the text with a temporary GC, disposed right away, and adds LABEL_MARGIN on
		 * each side.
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
	 * Shows the hover while the mouse rests on the control and hides it when the mouse leaves.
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

	/**
	 * Adds painting of the cue image and limits hover display to the cue area.
	 */
	private class CueHandler extends HoverHandler implements PaintListener {

		private CueHandler() {
			super();
		}

		public void paintControl(PaintEvent e) {
			paintCueImage(e);
		}

		/**
		 * The image is placed at a display point converted into the painting widget's coordinates,
		 * so it lands in the same spot whichever widget is being painted. Nothing is drawn for a
		 * disposed or disabled cue control or a null image.
		 */
		protected void paintCueImage(PaintEvent e) {

			Control control = getCueControl();
			if (control.isDisposed() || !control.isEnabled())
				return;

			if (isCueEnabled()) {
				Image image = getCueImage();
				if (image != null) {
					Point global = getGlobalPoint();
					Point local = ((Control) e.widget).toControl(global);
					e.gc.drawImage(image, local.x, local.y);
				}
			}
		}

		protected void handleHover(MouseEvent e) {
			updateHoverOnCue(e);
		}

		private void updateHoverOnCue(MouseEvent e) {
			if (isOnCueControl(e))
				doShowHover();
			else
				doHideHover();
		}
	}

	/**
	 * Makes a Label cue act as a link: link colour, underline, hand cursor, and selection on mouse
	 * release.
	 */
	private class HyperLinkHandler extends CueHandler implements FocusListener, MouseListener {

		private Cursor fCursor;
		private Color fColor;
		private Color fLinkColor;

		private HyperLinkHandler() {
			super();
			// When the cue control is disposed, disposes the hand cursor and the saved colour and
			// clears both references.
			getCueControl().addDisposeListener(new DisposeListener(){
				public void widgetDisposed(DisposeEvent e) {
					if (fCursor != null) {
						fCursor.dispose();
						fCursor = null;
					}
					if (fColor != null) {
						fColor.dispose();
						fColor = null;
					}					
				}});
		}

		private void doHideCursor() {
			getCueControl().setCursor(null);
		}

		private void doShowCursor() {

			// The hand cursor is created once and reused.
			if (fCursor == null)
				fCursor = new Cursor(getCueControl().getDisplay(), SWT.CURSOR_HAND);

			getCueControl().setCursor(fCursor);
		}

		public void focusGained(FocusEvent e) {
			handleEnter(e);
		}

		public void focusLost(FocusEvent e) {
			handleExit(e);
		}

		/**
		 * The image is painted first, then the underline, and the cursor is synced on each paint.
		 */
		public void paintControl(PaintEvent e) {
			super.paintControl(e);
			paintHyperLink(e);
			updateCursor();
		}

		/**
		 * Focus gain or mouse entry switches to the active link colour; handleExit restores the
		 * normal link colour.
		 */
		protected void handleEnter(TypedEvent e) {
			updateHyperLinkColor(JFaceColors.getActiveHyperlinkText(e.widget.getDisplay()));			
		}

		protected void handleExit(TypedEvent e) {
			updateHyperLinkColor(JFaceColors.getHyperlinkText(e.widget.getDisplay()));
		}

		/**
		 * A mouse release can fire selection only on an enabled Label; doShowDialog also requires
		 * the click to be inside the cue.
		 */
		protected void handleUp(MouseEvent e) {
			if (isHyperLinkAvailable())
				doShowDialog(e);
		}

		/**
		 * Only an enabled, undisposed Label qualifies as a hyperlink.
		 */
		protected boolean isHyperLinkAvailable() {

			Control control = getCueControl();
			if (control.isDisposed() || !control.isEnabled())
				return false;

			if (!(control instanceof Label))
				return false;

			return true;
		}

		public void mouseDoubleClick(MouseEvent e) {
		}

		public void mouseDown(MouseEvent e) {
		}

		public void mouseEnter(MouseEvent e) {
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
		 * The label's original foreground is saved on the first paint and restored whenever the
		 * cue is disabled. While the cue is enabled, the label takes the link colour and an
		 * underline is drawn across the text width at the baseline. Example: label height 17 and
		 * font descent 4 give lineY 17-4+1 = 14.
		 */
		protected void paintHyperLink(PaintEvent e) {

			if (!isHyperLinkAvailable())
				return;

			Label label = (Label) getCueControl();

			if (fLinkColor == null)
				fLinkColor = JFaceColors.getHyperlinkText(label.getDisplay());

			if (fColor == null)
				fColor = label.getForeground();

			if (isCueEnabled()) {
				label.setForeground(fLinkColor);
				GC gc = e.gc;
				gc.setForeground(fLinkColor);
				int marginWidth = 0;
				int marginHeight = 0;

				Rectangle carea = label.getBounds();
				int textWidth = gc.stringExtent(label.getText()).x;

				Rectangle bounds = new Rectangle(marginWidth, marginHeight, textWidth - marginWidth - marginWidth, carea.height - marginHeight - marginHeight);
				int descent = gc.getFontMetrics().getDescent();

				int lineY = (bounds.y) + (bounds.height) - descent + 1;
				gc.drawLine(bounds.x, lineY, (bounds.x) + (bounds.width), lineY);
			} else {
				label.setForeground(fColor);
			}
		}

		private void updateCursor() {

			if (!isHyperLinkAvailable())
				return;

			if (isCueEnabled())
				doShowCursor();
			else
				doHideCursor();
		}

		private void updateHyperLinkColor(Color color) {

			if (!isHyperLinkAvailable())
				return;

			Control control = getCueControl();
			// Compares by identity. Only a different colour is stored and triggers a redraw, and
			// the next paint applies it.
			if (control.getForeground() != color) {
				fLinkColor = color;
				control.redraw();
			}
		}
	}

	/**
	 * The setSmartCue and updateSmartCue methods delegate unchanged to the setStyleCue and
	 * updateStyleCue methods.
	 */
	public static void setSmartCue(Control control, ILabelProvider labelProvider, StyleSelectionListener styleSelectionListener){
		setStyleCue(control, labelProvider, styleSelectionListener);
	}

	public static void setSmartCue(Control cueControl, Control control, ILabelProvider labelProvider, StyleSelectionListener styleSelectionListener){
		setStyleCue(cueControl, control, labelProvider, styleSelectionListener);
	}

	public static void updateSmartCue(Control control){
		updateStyleCue(control);
	}

	public static void updateSmartCue(Control cueControl, Control control){
		updateStyleCue(cueControl, control);
	}

	public static void setStyleCue(Control control, ILabelProvider labelProvider, StyleSelectionListener styleSelectionListener) {
		setStyleCue(control, control, labelProvider, styleSelectionListener);
	}
	
	/**
	 * The controller is keyed on hoverControl, so repeated calls for the same hover control
	 * reconfigure one instance.
	 */
	public static void setStyleCue(Control cueControl, Control hoverControl, ILabelProvider labelProvider, StyleSelectionListener styleSelectionListener) {
		getStyleFieldController(hoverControl).internalSetStyleCue(cueControl, hoverControl, labelProvider, styleSelectionListener);		
	}

	public static void updateStyleCue(Control control) {
		updateStyleCue(control, control);
	}
	
	/**
	 * Redraws the cue only while a focus listener is installed, which is only when a non-null
	 * provider was set.
	 */
	public static void updateStyleCue(Control cueControl, Control hoverControl) {
		getStyleFieldController(hoverControl).internalUpdateStyleCue(cueControl, hoverControl);
	}

	/**
	 * Registers itself under the control's data key. It listens on the shell to move the hover on
	 * move or resize and to hide it on close, deactivate or iconify, and on the control to clean
	 * up on dispose.
	 */
	private StyleFieldController(final Control control) {

		control.setData(STYLE_FIELD_CONTROLLER, this);
		final Shell shell = control.getShell();
		Listener listener = new Listener() {
			public void handleEvent(Event event) {

				switch (event.type) {
					case SWT.Move :
					case SWT.Resize :
						if (fHover != null)
							fHover.setLocation(fHoverControl);
						break;

					case SWT.Dispose :
						Object data = control.getData(STYLE_FIELD_CONTROLLER);
						// Tears down only if this instance is still the one registered, then
						// removes its shell listeners so the shell stops calling it.
						if (data == StyleFieldController.this) {
							control.setData(STYLE_FIELD_CONTROLLER, null);
							handleDispose();
							shell.removeListener(SWT.Resize, this);
							shell.removeListener(SWT.Move, this);
							shell.removeListener(SWT.Close, this);
							shell.removeListener(SWT.Deactivate, this);
							shell.removeListener(SWT.Iconify, this);
						}
						break;

					case SWT.Iconify :
					case SWT.Close :
					case SWT.Deactivate :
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
	 * Installs at most one focus listener per control, guarded by the data key; disposal clears
	 * the key.
	 */
	private void addFieldFocusListener(final Control hoverControl) {

		FieldFocusListener focuslistener = (FieldFocusListener) hoverControl.getData(STYLE_FOCUS_LISTENER);
		if (focuslistener != null)
			return;

		focuslistener = new FieldFocusListener();
		hoverControl.setData(STYLE_FOCUS_LISTENER, focuslistener);

		hoverControl.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				hoverControl.setData(STYLE_FOCUS_LISTENER, null);
			}
		});

		hoverControl.addFocusListener(focuslistener);
	}

	/**
	 * Installs at most one handler per cue control and registers it for focus, mouse, mouse-track
	 * and paint events.
	 */
	private void addHyperLinkHandler(final Control cueControl) {

		HyperLinkHandler hyperLinkHandler = (HyperLinkHandler) cueControl.getData(STYLE_HYPERLINK_HANDLER);
		if (hyperLinkHandler != null)
			return;

		hyperLinkHandler = new HyperLinkHandler();
		cueControl.setData(STYLE_HYPERLINK_HANDLER, hyperLinkHandler);

		cueControl.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				cueControl.setData(STYLE_HYPERLINK_HANDLER, null);
			}
		});

		cueControl.addFocusListener(hyperLinkHandler);
		cueControl.addMouseListener(hyperLinkHandler);
		cueControl.addMouseTrackListener(hyperLinkHandler);
		cueControl.addPaintListener(hyperLinkHandler);
	}

	/**
	 * Passing null text hides the hover.
	 */
	private void doHideHover() {
		if (isHoverVisible())
			showHover(fHoverControl, null);
	}

	/**
	 * Notifies the listener only for clicks inside the cue, passing the clicked widget.
	 */
	private void doShowDialog(MouseEvent e) {

		if (isOnCueControl(e)){
			if(fStyleSelectionListener != null)
				fStyleSelectionListener.handleControlSelected((Control)e.widget);
		}
	}

	private void doShowHover() {
		showHover(fHoverControl, fLabelProvider.getText(fHoverControl));
	}

	/**
	 * A Label is its own cue control; for any other field, the cue is painted on and hit-tested
	 * against its parent.
	 */
	private Control getCueControl() {
		if (fCueControl instanceof Label)
			return fCueControl;
		return fCueControl.getParent();
	}

	private Image getCueImage() {
		Image image = null;
		if (fLabelProvider != null)
			image = fLabelProvider.getImage(getCueControl());
		return image;
	}

	/**
	 * Reuses the controller stored on the control, or creates and registers a new one.
	 */
	private static StyleFieldController getStyleFieldController(Control control) {
		Object data = control.getData(STYLE_FIELD_CONTROLLER);
		if (!(data instanceof StyleFieldController))
			data = new StyleFieldController(control);
		return (StyleFieldController) data;
	}

	/**
	 * For a Label, the cue sits right after the text: text 60 pixels wide gives point (60, fDy).
	 * Other controls use (fDx, fDy). The result is in display coordinates.
	 */
	private Point getGlobalPoint() {
		Control control = getCueControl();
		if (control instanceof Label) {

			GC gc = new GC(control);
			int x = gc.stringExtent(((Label) control).getText()).x;
			gc.dispose();

			return control.toDisplay(x, fDy);
		}
		return control.toDisplay(fDx, fDy);
	}

	/**
	 * Clears the controls and disposes the hover shell and the label provider.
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
	 * Replaces the provider, disposing the previous one, and resets the offsets each call. On
	 * win32 a Text gets (-7,-1); on carbon a Combo gets (-9,1).
	 */
	private void internalSetStyleCue(Control cueControl, Control hoverControl, ILabelProvider labelProvider, StyleSelectionListener styleSelectionListener) {
		fCueControl = cueControl;
		fHoverControl = hoverControl;
		if (fLabelProvider != null)
			fLabelProvider.dispose();
		fLabelProvider = labelProvider;
		fStyleSelectionListener = styleSelectionListener;
		fDx = -5;
		fDy = 1;

		// platform-specific offsets for the cue image
		if (fgCarbon) {
			if (cueControl instanceof Text) {
				fDy += 3;
			} else if (cueControl instanceof Combo) {
				fDx -= 4;
			}
		} else if (fgWin32) {
			if (cueControl instanceof Text) {
				fDx -= 2;
				fDy -= 2;
			} else if (cueControl instanceof Label) {
				fDx -= 2;
				fDy -= 2;
			}
		}

		// A null provider removes the handlers, which turns the cue off for these controls.
		if (labelProvider != null) {
			addFieldFocusListener(hoverControl);
			addHyperLinkHandler(cueControl);
		} else {			
			removeFieldFocusListener(hoverControl);
			removeHyperLinkHandler(cueControl);
		}
	}
	
	private void internalUpdateStyleCue(Control cueControl, Control hoverControl){
		FieldFocusListener focuslistener = (FieldFocusListener) hoverControl.getData(STYLE_FOCUS_LISTENER);
		if (focuslistener != null)
			cueControl.redraw();
	}

	/**
	 * The cue is enabled exactly when the provider returns non-null text for the cue control.
	 */
	private boolean isCueEnabled() {
		if (fLabelProvider.getText(getCueControl()) != null)
			return true;
		return false;
	}

	/**
	 * A hit is inside the image rectangle placed at the cue point, or inside the cue control's own
	 * area with origin 0,0, both tested against the event coordinates. A disabled cue never hits.
	 */
	private boolean isOnCueControl(MouseEvent e) {

		if (isCueEnabled()) {
			Image image = getCueImage();
			if (image != null) {

				Rectangle r = image.getBounds();
				Point global = getGlobalPoint();
				Point local = ((Control) e.widget).toControl(global);

				r.x = local.x;
				r.y = local.y;

				if (r.contains(e.x, e.y))
					return true;
			}

			Rectangle bounds = getCueControl().getBounds();
			bounds.x = 0;
			bounds.y = 0;

			if (bounds.contains(e.x, e.y))
				return true;

		}
		return false;
	}

	private boolean isHoverVisible() {
		if (fHover != null && fHover.isVisible())
			return true;
		return false;
	}

	private void removeFieldFocusListener(Control hoverControl) {
		FieldFocusListener focuslistener = (FieldFocusListener) hoverControl.getData(STYLE_FOCUS_LISTENER);
		if (focuslistener != null) {
			hoverControl.setData(STYLE_FOCUS_LISTENER, null);
			hoverControl.removeFocusListener(focuslistener);
		}
	}

	private void removeHyperLinkHandler(Control cueControl) {

		HyperLinkHandler hyperLinkHandler = (HyperLinkHandler) cueControl.getData(STYLE_HYPERLINK_HANDLER);
		if (hyperLinkHandler != null) {
			cueControl.setData(STYLE_HYPERLINK_HANDLER, null);
			cueControl.removeFocusListener(hyperLinkHandler);
			cueControl.removeMouseListener(hyperLinkHandler);
			cueControl.removeMouseTrackListener(hyperLinkHandler);
			cueControl.removePaintListener(hyperLinkHandler);
		}

	}

	/**
	 * Non-null text lazily creates the hover on the control's shell, then sets the text before
	 * positioning, because the position depends on the new extent, and shows it. Null text only
	 * hides an existing hover.
	 */
	private void showHover(Control control, String text) {
		if (text != null) {
			if (fHover == null) {
				fHover = new Hover(control.getShell());
			}
			fHover.setText(text);
			fHover.setLocation(control);
			fHover.setVisible(true);
		} else if (fHover != null) {
			fHover.setVisible(false);
		}
	}

	/**
	 * Shows the hover while the hover control has focus and hides it when focus leaves.
	 */
	class FieldFocusListener implements FocusListener {

		private FieldFocusListener() {
		}

		public void focusGained(FocusEvent e) {
			doShowHover();
		}

		public void focusLost(FocusEvent e) {
			doHideHover();
		}
	}
}
