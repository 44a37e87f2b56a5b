/*
 * Forwards every edit of a text field to the OutTagVisualizer as the new escapeXml attribute
 * value, so the tag element follows the field with each change.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class OutTagEscapeXMLModifyListener implements ModifyListener {

	private OutTagVisualizer visualizer;
	
	public OutTagEscapeXMLModifyListener(OutTagVisualizer visualizer) {
		super();
		this.visualizer = visualizer;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		
		Object source = e.getSource();
		// Events from any widget other than a Text are ignored.
		if (source instanceof Text) {
			Text text = (Text) source;
			visualizer.setEscapeXMLAttribute(text.getText());
		}

	}

}
