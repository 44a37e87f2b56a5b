/*
 * Ajax attribute page that differs from its base only by returning the formBox help ID.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AjaxPage;

public class FormBoxAjaxPage extends AjaxPage {

	public String getHelpId() {
		return "formBox"; //$NON-NLS-1$
	}
}
