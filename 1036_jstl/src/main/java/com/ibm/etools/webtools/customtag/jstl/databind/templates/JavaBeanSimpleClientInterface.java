package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/** The model of the JSTL templates for a page that drives a bean: form action, bean set-up, properties table, submit button. */
public interface JavaBeanSimpleClientInterface extends Interface {
	String formAction();
	String beanInitialization();
	String setPropertiesFromParam();
	String beanPropertiesTable();
	boolean isCreateSubmitButton();
	String submitButtonLabel();
	String submitParamName();
}
