package com.ibm.etools.sca.internal.composite.editor.custom.figures;

import org.eclipse.draw2d.Figure;

/**
 * The figure grouping a component with its services and references: it holds the component's
 * figure, which selection and hover feedback surround.
 */
public class ComponentGroupingFigure extends Figure {

	private final ComponentFigure componentFigure;

	public ComponentGroupingFigure(ComponentFigure componentFigure) {
		this.componentFigure = componentFigure;
		add(componentFigure);
	}

	/** The grouped component's own figure. */
	public ComponentFigure getComponentFigure() {
		return componentFigure;
	}
}
