/*
 * Forwards each edit of a text field to the WhenTagVisualizer's setTestAttribute, passing the
 * field's whole current text.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class WhenTagTestModifyListener implements ModifyListener {

	private WhenTagVisualizer visualizer;
	
	public WhenTagTestModifyListener(WhenTagVisualizer visualizer) {
		super();
		this.visualizer = visualizer;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		
		Object source = e.getSource();
		// Modify events from sources that are not Text widgets are ignored, so the listener only
		// acts when it is attached to a Text.
		if (source instanceof Text) {
			Text text = (Text) source;
			visualizer.setTestAttribute(text.getText());
		}
		
	}

}
