/*
 * Popup menu extension action whose run only calls the inherited printTest method.
 */
package com.ibm.etools.systems.core.ui.actions;

public class TestPopupMenuAction1	extends SystemAbstractPopupMenuExtensionAction
{

	    public static final String Copyright = "(C) Copyright Acme Widgets 2002  All Rights Reserved.";
		
		public void run()
		{
			super.printTest();
		}		
		
}
