// Stand-in: Visual Editor JFC (org.eclipse.ve.jfc, not served) ComponentGraphicalEditPart, the graphical edit part of an AWT/Swing component.
package org.eclipse.ve.internal.jfc.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ve.internal.java.core.JavaBeanGraphicalEditPart;

/** A component: its figure has a border unless turned off; some of its children can be emphasized by lightening the others. */
public class ComponentGraphicalEditPart extends JavaBeanGraphicalEditPart {

	/** Whether the figure gets a border (read when the figure is made). */
	protected boolean border = true;
	private boolean lightenCrossHatch = true;
	private Color lightenSwtColor;
	private final Map lightened = new HashMap();

	public ComponentGraphicalEditPart(Object model) {
		super(model);
	}

	protected IFigure createFigure() {
		IFigure f = super.createFigure();
		if (border)
			f.setBorder(new LineBorder());
		return f;
	}

	/** Whether lightened children are also shown disabled (greyed). */
	public void setLightenCrossHatch(boolean crossHatch) {
		lightenCrossHatch = crossHatch;
	}

	/** The colour lightened children are drawn in. */
	public void setLightenColor(RGB color) {
		if (lightenSwtColor != null)
			lightenSwtColor.dispose();
		lightenSwtColor = color == null ? null : new Color(null, color);
	}

	/** Lightens the children of this part that are not among the given edit parts. */
	public void emphasizeChildren(List emphasized) {
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			GraphicalEditPart child = (GraphicalEditPart) it.next();
			if (emphasized.contains(child) || lightened.containsKey(child))
				continue;
			IFigure f = child.getFigure();
			lightened.put(child, new Object[] { f.getForegroundColor(), Boolean.valueOf(f.isEnabled()) });
			if (lightenSwtColor != null)
				f.setForegroundColor(lightenSwtColor);
			if (lightenCrossHatch)
				f.setEnabled(false);
		}
	}

	/** Restores the children lightened by emphasizeChildren. */
	public void unEmphasizeChildren(List emphasized) {
		for (Iterator it = lightened.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			IFigure f = ((GraphicalEditPart) e.getKey()).getFigure();
			Object[] old = (Object[]) e.getValue();
			f.setForegroundColor((Color) old[0]);
			f.setEnabled(((Boolean) old[1]).booleanValue());
		}
		lightened.clear();
	}

	public void deactivate() {
		super.deactivate();
		if (lightenSwtColor != null) {
			lightenSwtColor.dispose();
			lightenSwtColor = null;
		}
	}
}
