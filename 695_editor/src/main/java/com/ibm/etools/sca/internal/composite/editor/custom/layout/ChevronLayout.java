package com.ibm.etools.sca.internal.composite.editor.custom.layout;

import com.ibm.etools.sca.internal.composite.editor.custom.figures.OverlayIndicatorFigureSupport;

import java.util.List;

import org.eclipse.draw2d.AbstractLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Layout of a service or reference chevron: its children (selection and hover feedback) cover the
 * chevron, and its overlay indicators, which live on another layer, are centred on the chevron's
 * top edge so that they follow the chevron when it moves.
 */
public class ChevronLayout extends AbstractLayout {

	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		return container.getSize().getCopy();
	}

	public void layout(IFigure container) {
		Rectangle bounds = container.getBounds();
		for (Object child : container.getChildren()) {
			((IFigure) child).setBounds(bounds);
		}
		if (!(container instanceof OverlayIndicatorFigureSupport)) {
			return;
		}
		List<IFigure> indicators = ((OverlayIndicatorFigureSupport) container).getIndicators();
		for (IFigure indicator : indicators) {
			if (indicator.getParent() == null) {
				continue;
			}
			Rectangle area = bounds.getCopy();
			container.translateToAbsolute(area);
			indicator.getParent().translateToRelative(area);
			Dimension size = indicator.getSize();
			indicator.setLocation(area.getTop().translate(-size.width / 2, -size.height / 2));
		}
	}
}
