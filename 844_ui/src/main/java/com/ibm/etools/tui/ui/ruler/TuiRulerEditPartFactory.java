package com.ibm.etools.tui.ui.ruler;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.internal.ui.rulers.RulerEditPartFactory;

/**
 * An extension to the implementation for the {@link RulerEditPartFactory}.
 * 
 */
public class TuiRulerEditPartFactory extends
		org.eclipse.gef.internal.ui.rulers.RulerEditPartFactory {

	/**
	 * Constructor.
	 * @param primaryViewer
	 */
	public TuiRulerEditPartFactory(GraphicalViewer primaryViewer) {
		super(primaryViewer);

	}

	/**
	 * This creates the editpart for the TUIRuler.
	 */
	protected EditPart createRulerEditPart(EditPart parentEditPart, Object model) {
		// Every ruler model gets a TuiRulerEditPart, whatever parent edit part is passed in, so
		// all rulers use the TUI figure.
		return new TuiRulerEditPart(model);
	}

}
