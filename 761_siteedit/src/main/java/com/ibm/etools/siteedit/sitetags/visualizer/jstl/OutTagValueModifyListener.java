/*
 * Copies the full current text of the edited field into the visualizer's value attribute on each
 * modification; sources that are not Text widgets are ignored.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class OutTagValueModifyListener implements ModifyListener {

	private OutTagVisualizer visualizer;
	
	public OutTagValueModifyListener(OutTagVisualizer visualizer) {
		super();
		this.visualizer = visualizer;
	}
	
	public void modifyText(ModifyEvent e) {
		
		Object source = e.getSource();
		if (source instanceof Text) {
			Text text = (Text) source;
			visualizer.setValueAttribute(text.getText());
		}

	}

}
