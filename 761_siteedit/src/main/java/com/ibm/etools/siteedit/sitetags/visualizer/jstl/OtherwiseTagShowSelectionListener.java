/*
 * Forwards the check box state of the otherwise visualizer to OtherwiseTagVisualizer.setShow.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

public class OtherwiseTagShowSelectionListener implements SelectionListener {

	private OtherwiseTagVisualizer visualizer;

	public OtherwiseTagShowSelectionListener(OtherwiseTagVisualizer visualizer) {
		super();
		this.visualizer = visualizer;
	}

	/**
	 * Both selection callbacks act the same way; events whose source is not a Button are ignored.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		Object source = e.getSource();
		if (source instanceof Button) {
			Button show = (Button)source;
			visualizer.setShow(show.getSelection());
		}
	}

	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();
		if (source instanceof Button) {
			Button show = (Button)source;
			visualizer.setShow(show.getSelection());
		}
	}
}
