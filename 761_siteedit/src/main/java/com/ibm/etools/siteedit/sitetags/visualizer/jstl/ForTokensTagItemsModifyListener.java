/*
 * Copies the text of the edited field into the tag's items attribute through
 * ForTokensTagVisualizer.setItemsAttribute on every modify event.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class ForTokensTagItemsModifyListener implements ModifyListener{
	private ForTokensTagVisualizer visualizer;
	/**
	 * Constructor
	 */
	public ForTokensTagItemsModifyListener(ForTokensTagVisualizer v) {
		visualizer = v;
	}

	public void modifyText(ModifyEvent e) {
		Object o = e.getSource();
		// Non-Text sources are skipped, so nothing is written for them.
		if (o instanceof Text) {
			Text t = (Text)o;
			visualizer.setItemsAttribute(t.getText());
		}
	}
}
