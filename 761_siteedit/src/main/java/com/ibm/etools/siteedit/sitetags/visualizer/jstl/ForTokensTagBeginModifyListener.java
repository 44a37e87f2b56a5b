/*
 * On each modification of a Text widget, passes its whole current text to the
 * ForTokensTagVisualizer's setBeginAttribute; events from any other widget type are ignored.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class ForTokensTagBeginModifyListener implements ModifyListener {
	private ForTokensTagVisualizer visualizer;
	
	public ForTokensTagBeginModifyListener( ForTokensTagVisualizer visualizer ) {
		super();
		this.visualizer = visualizer;
	}
	public void modifyText(ModifyEvent e) {
		Object source = e.getSource();
		if (source instanceof Text) {
			Text text = (Text) source;
			visualizer.setBeginAttribute(text.getText());
		}
	}
}
