package com.ibm.etools.tui.ui.ruler;

import java.lang.reflect.Field;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gef.ui.rulers.RulerComposite;
import org.eclipse.swt.widgets.Composite;

/**
 * The composite of a TUI design page that holds its viewer with the rulers along the top and the
 * side. The rulers are drawn with the TUI ruler figures (which can run right to left).
 */
public class TuiRulerComposite extends RulerComposite {

	private GraphicalViewer diagramViewer;

	public TuiRulerComposite(Composite parent, int style) {
		super(parent, style);
	}

	public void setGraphicalViewer(ScrollingGraphicalViewer viewer) {
		diagramViewer = viewer;
		super.setGraphicalViewer(viewer);
	}

	/** The figure of the ruler along the top, or null while no top ruler is shown. */
	public TuiRulerFigure getTopFigure() {
		return rulerFigure("top"); //$NON-NLS-1$
	}

	/**
	 * The TUI figure of a ruler of the base composite (its viewer is held in the named private field of GEF's RulerComposite). A ruler
	 * viewer the base made with the plain ruler parts is switched to the TUI ruler parts first.
	 */
	private TuiRulerFigure rulerFigure(String fieldName) {
		GraphicalViewer ruler;
		try {
			Field field = RulerComposite.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			ruler = (GraphicalViewer) field.get(this);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		}
		if (ruler == null || ruler.getContents() == null)
			return null;
		EditPart contents = ruler.getContents();
		IFigure figure = ((GraphicalEditPart) contents).getFigure();
		if (!(figure instanceof TuiRulerFigure) && contents.getModel() instanceof TuiRuler) {
			Object model = contents.getModel();
			ruler.setEditPartFactory(new TuiRulerEditPartFactory(diagramViewer));
			ruler.setContents(null);
			ruler.setContents(model);
			figure = ((GraphicalEditPart) ruler.getContents()).getFigure();
		}
		return figure instanceof TuiRulerFigure ? (TuiRulerFigure) figure : null;
	}
}
