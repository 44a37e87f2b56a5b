package com.ibm.etools.tui.ui.editors.palette;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;

/**
 * The creation tool of a TUI editor's palette: creates the factory's new model object where the mouse is
 * clicked or dragged, through the target edit part's create command. Editors subclass it (tooltips, listeners).
 */
public class TuiCreationTool extends CreationTool {

	public TuiCreationTool(CreationFactory factory) {
		super(factory);
	}
}
