package com.ibm.etools.systems.universal.ui.propertypages;

import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.core.ui.propertypages.SystemBasePropertyPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CommunicationsPropertyPage extends SystemBasePropertyPage
{
	public static final String copyright = 
	  "(c) Copyright Example Vendor 2002, 2003."; 	  
		
	/**
	 * Creates the widget content of the page: an empty three-column composite.
	 */
	protected Control createContentArea(Composite parent)
	{
		// The composite is created with three columns and given no children, so the page shows no
		// entries.
		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, 3);

		return composite_prompts;
	}
	/**
	 * Verifies that all widgets on the page contain acceptable content.
	 * This page has nothing to check, so it always returns <code>true</code>.
	 */
	protected boolean verifyPageContents()
	{
		// Nothing on this page can be invalid, so it never blocks the page from being accepted.
		return true;
	}







} // end class CommunicationsPropertyPage
