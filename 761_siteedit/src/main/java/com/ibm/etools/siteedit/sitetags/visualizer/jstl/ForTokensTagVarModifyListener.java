/*
 * Forwards each edit of a Text field to ForTokensTagVisualizer.setVarAttribute, so the tag's var
 * attribute follows the typed text.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class ForTokensTagVarModifyListener implements ModifyListener{
	private ForTokensTagVisualizer visualizer;
	/**
	 * Constructor
	 */
	public ForTokensTagVarModifyListener(ForTokensTagVisualizer v) {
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
