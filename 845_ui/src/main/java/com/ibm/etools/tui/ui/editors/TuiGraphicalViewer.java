package com.ibm.etools.tui.ui.editors;

import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;

/**
 * The graphical viewer of a TUI design page. It knows its page, shows the grid position of what is
 * dragged as a tool tip, and refreshes when an edit's value changes (visual bidi editing).
 */
public class TuiGraphicalViewer extends ScrollingGraphicalViewer implements IPropertyChangeListener,
		MouseMoveListener, MouseListener, ControlListener, PaintListener {

	private TuiDesignPage designPage;

	/** The width of the canvas when it was last laid out. */
	private int lastCanvasWidth = -1;

	public TuiGraphicalViewer() {
	}

	/** A viewer of the given design page. */
	public TuiGraphicalViewer(TuiDesignPage page) {
		this.designPage = page;
	}

	public TuiDesignPage getTuiDesignPage() {
		return designPage;
	}

	public void setTuiDesignPage(TuiDesignPage page) {
		this.designPage = page;
	}

	/** The width of the viewer's canvas in pixels (0 before it is made). */
	public int getCanvasWidth() {
		if (getControl() == null || getControl().isDisposed())
			return 0;
		return getControl().getBounds().width;
	}

	/** Shows the position and size (row, column, width, height) at which the part would be placed. */
	public void displayToolTip(EditPart part, Rectangle tuiBounds) {
		if (getControl() == null || getControl().isDisposed() || tuiBounds == null)
			return;
		getControl().setToolTipText(toolTipText(tuiBounds));
	}

	/** The tool tip text of a grid rectangle: "row, column (width x height)". */
	public static String toolTipText(Rectangle r) {
		return r.y + ", " + r.x + " (" + r.width + " x " + r.height + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/** Clears the operator information (the position tool tip) the viewer shows. */
	public void resetOIA() {
		if (getControl() != null && !getControl().isDisposed())
			getControl().setToolTipText(null);
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (getContents() != null)
			getContents().refresh();
	}

	/** The pointer moves with no button held: the position tip of a finished drag goes. */
	public void mouseMove(MouseEvent e) {
		if ((e.stateMask & SWT.BUTTON_MASK) == 0)
			resetOIA();
	}

	public void mouseDoubleClick(MouseEvent e) {
		// a double click opens the direct edit through the edit parts
	}

	public void mouseDown(MouseEvent e) {
		// a press starts the selection or the drag through the edit domain
	}

	/** The button is let go: the drag is over, so its position tip goes. */
	public void mouseUp(MouseEvent e) {
		resetOIA();
	}

	public void controlMoved(ControlEvent e) {
		// the place of the canvas does not change what it shows
	}

	/** The canvas changed its width: the parts are placed again (right-to-left parts are placed from the right edge). */
	public void controlResized(ControlEvent e) {
		int width = getCanvasWidth();
		if (width != lastCanvasWidth) {
			lastCanvasWidth = width;
			if (getContents() != null)
				getContents().refresh();
		}
	}

	public void paintControl(PaintEvent e) {
		// the figures paint themselves through the lightweight system
	}
}
