/*
 * On every text change, passes the source Text field's contents to
 * OutTagVisualizer.setDefaultAttribute; events from anything but a Text are ignored.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class OutTagDefaultModifyListener implements ModifyListener {

	private OutTagVisualizer visualizer;

	public OutTagDefaultModifyListener(OutTagVisualizer visualizer) {
		super();
		this.visualizer = visualizer;
	}

	public void modifyText(ModifyEvent e) {
		Object source = e.getSource();
		if (source instanceof Text) {
			Text text = (Text)source;
			visualizer.setDefaultAttribute(text.getText());
		}
	}
}
