/*
 * Passes a button's selection state to the WhenTagVisualizer's setTestCondition whenever the
 * button is selected, whether by a normal or a default selection, so both kinds of event lead to
 * the same update.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

public class WhenTagTestConditionSelectionListener implements SelectionListener {

	private WhenTagVisualizer visualizer;
	
	public WhenTagTestConditionSelectionListener(WhenTagVisualizer visualizer) {
		super();
		this.visualizer = visualizer;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		Object source = e.getSource();
		// Only Button sources are handled, and getSelection gives the button's current selected
		// state, not a toggle of the previous value.
		if (source instanceof Button) {
			Button button = (Button) source;
			visualizer.setTestCondition(button.getSelection());
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();
		if (source instanceof Button) {
			Button button = (Button) source;
			visualizer.setTestCondition(button.getSelection());
		}
	}

}
