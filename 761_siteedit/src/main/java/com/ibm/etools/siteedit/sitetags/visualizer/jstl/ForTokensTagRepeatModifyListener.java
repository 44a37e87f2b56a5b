/*
 * Parses the repeat field's text into the visualizer's preview count on each edit, through
 * ForTokensTagVisualizer.setRepeat.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class ForTokensTagRepeatModifyListener implements ModifyListener{
	private ForTokensTagVisualizer visualizer;
	/**
	 * Constructor
	 */
	public ForTokensTagRepeatModifyListener(ForTokensTagVisualizer v) {
		visualizer = v;
	}

	public void modifyText(ModifyEvent e) {
		Object o = e.getSource();
		if (o instanceof Text) {
			Text t = (Text)o;
			String text = t.getText();
			// Empty text is skipped, so clearing the field keeps the previous count; other
			// non-numeric text such as "a" makes the Integer constructor throw
			// NumberFormatException.
			if (!text.equals("")) {
				visualizer.setRepeat(new Integer(text));
			}
		}
	}
}
