package com.ibm.etools.tui.ui.editors;

import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * The graphical viewer of a TUI design page. It knows its page, shows the grid position of what is
 * dragged as a tool tip, and refreshes when an edit's value changes (visual bidi editing).
 */
public class TuiGraphicalViewer extends ScrollingGraphicalViewer implements IPropertyChangeListener {

	private TuiDesignPage designPage;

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
}
