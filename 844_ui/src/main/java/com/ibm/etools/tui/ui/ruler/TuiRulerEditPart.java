package com.ibm.etools.tui.ui.ruler;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;

/**
 * A editpart for the extension of the standard GEF-Ruler. 
 *
 */
public class TuiRulerEditPart extends
		org.eclipse.gef.internal.ui.rulers.RulerEditPart {

	/**
	 * Constructor.
	 * @param model
	 */
	public TuiRulerEditPart(Object model) {
		super(model);
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createEditPolicies()
	 */
	protected void createEditPolicies() {
		// should not have any editpolicies

	}

	/**
	 * Returns the default drag tracker of the ruler.
	 */
	@Override
	public DragTracker getDragTracker(Request request) {
		return super.getDragTracker(request);
	}

	/**
	 * Creating a specific figure for the TUI. 
	 */
	protected IFigure createFigure() {
		// The cast assumes the viewer's ruler provider is always a TuiRulerProvider; any other
		// provider type throws a ClassCastException here.
		TuiRulerProvider provider = (TuiRulerProvider) getRulerProvider();
		TuiRulerFigure rulerFigure = new TuiRulerFigure(isHorizontal(),
				provider.getUnit());
		
		
		
		// Unit 2 gets an interval of 100 with 2 divisions; units 0 and 1 keep the figure's own
		// interval; every other unit gets 10 and 10.
		if (rulerFigure.getUnit() == 2) {
			rulerFigure.setInterval(100, 2);
		} else if (rulerFigure.getUnit() != 1 && rulerFigure.getUnit()!= 0) {
			rulerFigure.setInterval(10, 10);
		}

		return rulerFigure;
	}

}
