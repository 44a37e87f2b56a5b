package com.ibm.etools.struts.strutsconfig.presentation;

import com.ibm.etools.struts.emf.strutsconfig.FormBean;

/**
 * The event of a form bean's type being edited; it names the form bean whose type changed.
 */
public class TypeAttributeChanged {
	private final FormBean formBean;

	public TypeAttributeChanged(FormBean formBean) {
		this.formBean = formBean;
	}

	public FormBean getFormBean() {
		return formBean;
	}
}
