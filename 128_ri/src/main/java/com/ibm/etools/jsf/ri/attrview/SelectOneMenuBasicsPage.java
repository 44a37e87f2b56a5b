/*
 * Basics page for select-one menus that offers "Server Side" then "Client Side" binding categories
 * and leaves the size group empty.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.BasicsPage;

/*
 * Base Attributes page for selects.
 */
public class SelectOneMenuBasicsPage extends BasicsPage
{
	protected void createGroupValue()
	{
		bindPart.setCategories(new String[] {"Server Side", "Client Side"});
	}

	protected void createGroupSize()
	{
	}



}
