package com.ibm.etools.multicore.tuning.views.source.editor.rulers;

import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * Lays the ticks overview ruler out beside the source viewer, spanning the height of the text's
 * scroll area (so its marks line up with the vertical scroll bar).
 */
public class TicksOverviewRulerLayout extends Layout {

	private final TicksOverviewRuler ruler;
	private final ISourceViewer viewer;

	public TicksOverviewRulerLayout(TicksOverviewRuler ruler, ISourceViewer viewer) {
		this.ruler = ruler;
		this.viewer = viewer;
	}

	@Override
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		return new Point(ruler.getWidth(), hHint);
	}

	@Override
	protected void layout(Composite composite, boolean flushCache) {
		Control control = ruler.getControl();
		if (control == null)
			return;
		Rectangle area = composite.getClientArea();
		int top = 0, bottom = 0;
		StyledText text = viewer.getTextWidget();
		if (text != null && !text.isDisposed()) {
			ScrollBar vertical = text.getVerticalBar();
			ScrollBar horizontal = text.getHorizontalBar();
			if (vertical != null && vertical.isVisible())
				top = bottom = vertical.getSize().x; // the arrow buttons are about as tall as the bar is wide
			if (horizontal != null && horizontal.isVisible())
				bottom += horizontal.getSize().y;
		}
		control.setBounds(area.x, area.y + top, area.width, Math.max(0, area.height - top - bottom));
	}
}
