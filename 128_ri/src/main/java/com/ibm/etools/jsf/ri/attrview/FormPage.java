/*
 * Basics page for forms that turns off binding in the id group and suppresses the size, value and
 * format groups.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.BasicsPage;

public class FormPage extends BasicsPage {

	protected void createGroupId() {
		setCreateBind(false);
		super.createGroupId();
	}
	protected void createGroupSize() {
	}
	protected void createGroupValue() {
	}
	protected void createGroupFormat() {
	}
}
