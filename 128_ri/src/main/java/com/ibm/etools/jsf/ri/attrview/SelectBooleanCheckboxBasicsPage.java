package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.BasicsPage;

public class SelectBooleanCheckboxBasicsPage extends BasicsPage {
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.support.attrview.BasicsPage#createGroupValue()
	 */
	protected void createGroupValue() {
		super.createGroupValue();
		// These category strings are not localized, unlike the other labels.
		bindPart.setCategories(new String[] { "Client Side", "Server Side" }); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.support.attrview.BasicsPage#createGroupSize()
	 */
	protected void createGroupSize() {
		// Size group is not shown in SelectBooleanCheckbox.
	}
}
