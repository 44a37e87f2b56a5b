/*
 * When a twistie section is expanded or collapsed, this handler finds the nearest enclosing
 * SharedScrolledComposite and reflows it so the scrolled area fits the section's new size.
 */
package com.ibm.etools.mft.refactor.ui.util;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.SharedScrolledComposite;

class TwistieSectionExpansionHandler extends ExpansionAdapter {
	public void expansionStateChanged(ExpansionEvent e) {
		if (e.getSource() instanceof Control) {
			// Update the size of the scrolled composite.
			SharedScrolledComposite composite =
					getParentScrolledComposite((Control) e.getSource());
			if (composite != null) {
				composite.reflow(true);
			}
		}
	}				
	
	private SharedScrolledComposite getParentScrolledComposite(Control control) {
		
		SharedScrolledComposite composite = null;

		Control ctrl = control.getParent();
		// Walks up the parent chain; the loop stops with null when no ancestor is a
		// SharedScrolledComposite, and then no reflow happens.
		while (! ( ctrl instanceof SharedScrolledComposite)) {

			if (ctrl == null) {
				break;
			}
			
			ctrl = ctrl.getParent();
		}
		
		if (ctrl instanceof SharedScrolledComposite) {
			composite = (SharedScrolledComposite) ctrl;
		}
	
		return composite;
	}	
}
