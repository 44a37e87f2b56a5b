/*
 * Contract for contributed builders that return a product's support submenu.
 */
package com.ibm.etools.support.search.builders;

import org.eclipse.swt.widgets.Menu;

public interface IMenuBuilder {
	  Menu getMenu(Menu parent);
}
