package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.BasicsPage;

/******************************************************************************
	Basics page for hidden inputs, without style and size groups
*******************************************************************************/

public class InputHiddenBasicsPage extends BasicsPage {

	/**
	 * Empty override: hidden inputs have no style group.
	 */
	protected void createGroupStyle() {
	}

	/**
	 * Empty override: hidden inputs have no size group.
	 */
	protected void createGroupSize() {
	}
}
