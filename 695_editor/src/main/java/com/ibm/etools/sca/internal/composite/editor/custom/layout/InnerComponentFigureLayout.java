package com.ibm.etools.sca.internal.composite.editor.custom.layout;

import org.eclipse.draw2d.ToolbarLayout;

/**
 * Layout of the body inside a component figure: its contents are stacked top to bottom, each as
 * wide as the body.
 */
public class InnerComponentFigureLayout extends ToolbarLayout {

	public InnerComponentFigureLayout() {
		super(false);
		setStretchMinorAxis(true);
	}
}
