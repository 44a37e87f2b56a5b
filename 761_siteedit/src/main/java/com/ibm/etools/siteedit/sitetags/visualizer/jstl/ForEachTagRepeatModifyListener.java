/*
 * Turns the text of the repeat field into the trial copy count of a ForEachTagVisualizer, which
 * then refreshes its visual.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class ForEachTagRepeatModifyListener implements ModifyListener {
	private ForEachTagVisualizer visualizer;
	
	public ForEachTagRepeatModifyListener( ForEachTagVisualizer visualizer ) {
		super();
		this.visualizer = visualizer;
	}
	public void modifyText(ModifyEvent e) {
		Object source = e.getSource();
		if (source instanceof Text) {
			Text text = (Text) source;			
			final String str = text.getText();
			// Empty text, as when the field is cleared before new input, leaves the count
			// unchanged; non-numeric text makes the Integer constructor throw
			// NumberFormatException.
			if (!str.equals("")) {				
				visualizer.setRepeat(new Integer(str));
			}
		}
	}
}
