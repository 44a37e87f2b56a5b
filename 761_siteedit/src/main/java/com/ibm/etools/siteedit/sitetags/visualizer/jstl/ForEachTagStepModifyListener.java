/*
 * On each modification of a Text widget, passes its whole current text to the
 * ForEachTagVisualizer's setStepAttribute, which writes the tag's step attribute; events from
 * other widgets are ignored.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class ForEachTagStepModifyListener implements ModifyListener {
	private ForEachTagVisualizer visualizer;
	
	public ForEachTagStepModifyListener( ForEachTagVisualizer visualizer ) {
		super();
		this.visualizer = visualizer;
	}
	public void modifyText(ModifyEvent e) {
		Object source = e.getSource();
		if (source instanceof Text) {
			Text text = (Text) source;
			visualizer.setStepAttribute(text.getText());
		}
	}
}
