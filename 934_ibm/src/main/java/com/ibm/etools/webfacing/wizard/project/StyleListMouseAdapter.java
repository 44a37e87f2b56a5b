/*
 * Shows the owning style page's pop-up menu when mouse button 3 is released over that page's style
 * list.
 */
package com.ibm.etools.webfacing.wizard.project;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

class StyleListMouseAdapter extends MouseAdapter
{
	private final StylePage stylePage;

	StyleListMouseAdapter(StylePage stylePage)
	{
		this.stylePage = stylePage;
	}

	public void mouseUp(MouseEvent me)
	{
		// Events from any other widget using this listener are ignored.
		if ( me.widget == stylePage.lsStyles)
		{
			if (me.button == 3)
				stylePage.showPopUp();
		}
	}
}
