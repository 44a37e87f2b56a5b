package com.ibm.etools.sca.internal.composite.editor.custom.util;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Wrapper object containing Figure and it's View info. Instances of this class
 * are used to update the Overlap Matadata list maintained through
 * DiagramOverlapMetadata objects.
 * 
 *
 */
public class ComponentWrapper {
	/**
	 * Pairs a notation view with the figure that draws it, so overlap code can move one and read
	 * the other's bounds.
	 */
	private View view;
	private IFigure fig;

	public ComponentWrapper(View view, IFigure fig) {
		this.view = view;
		this.fig = fig;
	}

	public View getView() {
		return view;
	}

	public IFigure getfigure() {
		return fig;
	}
}
