package com.ibm.etools.struts.wizards.formbeans;

import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.wizards.forms.IActionFormRegionData;

/**
 * The region data of the form bean wizard: the form bean entry, and whether its form class is
 * generated (else an existing one is reused, or a dynamic form bean is written).
 */
public interface IFormBeanRegionData extends IActionFormRegionData {

	boolean allowCreateFormBeanClass();

	boolean getAllowCreateFormBeanClass();

	void setAllowCreateFormBeanClass(boolean b);

	FormBean composeDynaActionFormMapping();

	String getReuseTypeName();

	void setReuseTypeName(String rtn);

	boolean isDynaFormModel(String mID);

	boolean isOpenEditorOnFinish();

	void setOpenEditorOnFinish(boolean openEditorOnFinish);
}
