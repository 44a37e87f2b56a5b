package com.ibm.etools.multicore.tuning.views.invocations.view;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

/**
 * Fits the call graph's scrolled area again when its control is resized.
 */
public class CgGraphControlListener extends ControlAdapter {
	private final CgGraph _graph;

	public CgGraphControlListener(CgGraph graph) {
		_graph = graph;
	}

	@Override
	public void controlResized(ControlEvent e) {
		_graph.adjustSize();
	}
}
