/*
 * When the page's system edit combo loses focus, passes that combo to the page's addValueToCombo.
 */
package com.ibm.etools.webfacing.ui.properties;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Combo;

class SystemEditFocusListener extends FocusAdapter {
	
	final EditCodeOptionsPage page;
	
    SystemEditFocusListener(EditCodeOptionsPage page){
        this.page = page;
    }
    public void focusLost(FocusEvent e) {
    	// Focus loss on any other widget is ignored.
    	if (e.widget == page.cbSystemEdit) {
    		page.addValueToCombo((Combo)e.widget);
    	}
        return;
    }
}
