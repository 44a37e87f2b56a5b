/*
 * Applies the String data of a selected widget as the color of the given chooser composite, and
 * ignores widgets whose data is not a String.
 */
package com.ibm.etools.webfacing.wizard.util;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class ColorsChooserSelectionAdapter extends SelectionAdapter {
  private static final String copyRight = new String("(C) Copyright Example Software Co. 1999-2003 all rights reserved");

	private BrowserSafeColorsChooserComposite colorChooser;
 	public ColorsChooserSelectionAdapter(BrowserSafeColorsChooserComposite _colorChooser) {
 		colorChooser = _colorChooser;
 	}
/* 
* System Events
*/
public void widgetSelected(SelectionEvent event) {		
	Object obj = event.widget.getData();
	// setColor's browser-safe result is not used here, so no warning is shown for colors missing
	// from the table.
	if(obj instanceof String)
		colorChooser.setColor((String)obj);
}
}//end class
