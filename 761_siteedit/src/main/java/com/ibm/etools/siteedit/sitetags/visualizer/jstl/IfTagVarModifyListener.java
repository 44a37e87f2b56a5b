/*
 * Forwards each edit of a Text field to IfTagVisualizer.setVarAttribute, so the var attribute
 * follows the typed text.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class IfTagVarModifyListener implements ModifyListener{
	private IfTagVisualizer visualizer;
	/**
	 * Constructor
	 */
	public IfTagVarModifyListener(IfTagVisualizer v) {
		visualizer = v;
	}

	public void modifyText(ModifyEvent e) {
		Object o = e.getSource();
		// Events whose source is not a Text are ignored.
		if (o instanceof Text) {
			Text t = (Text)o;
			visualizer.setVarAttribute(t.getText());
		}
	}
}
