package com.ibm.etools.struts.wizards.formbeans;

import com.ibm.etools.struts.wizards.forms.ActionFormUtil;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

/**
 * Texts the form bean template writes; the same as for an action form.
 */
public class FormBeanUtil extends ActionFormUtil {

	public FormBeanUtil(IFormBeanRegionData rd, TypeWizardUtil tw) {
		super(rd, tw);
	}
}
