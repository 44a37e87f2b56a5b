/*
 * Passes a Button's selection state to IfTagVisualizer.setTestCondition from both the ordinary and
 * the default selection callbacks, so either way of triggering the button updates the condition.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

public class IfTagTestConditionSelectionListener  implements SelectionListener {
	private IfTagVisualizer visualizer;

	/**
	 * Constructor
	 */
	public IfTagTestConditionSelectionListener(IfTagVisualizer v) {
		visualizer = v;
	}

	/**
	 * Default selection is handled the same way as a normal click, so the stored condition matches
	 * the button's current state.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		Object o = e.getSource();
		if (o instanceof Button) {
			Button b = (Button)o;
			visualizer.setTestCondition(b.getSelection());
		}
	}

	public void widgetSelected(SelectionEvent e) {
		Object o = e.getSource();
		if (o instanceof Button) {
			Button b = (Button)o;
			visualizer.setTestCondition(b.getSelection());
		}
	}
}
