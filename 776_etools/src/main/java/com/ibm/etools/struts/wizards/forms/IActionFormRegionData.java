/*
 * Declares the region data the action form wizard adds to the shared Struts region data: the
 * form's new fields (accessors) and their field map, the form bean's name, type and struts-config
 * mapping, paired getter and setter flags for the reset and validate stubs and their HTTP
 * variants, and a flag for skipping the bean mapping and configuration pages.
 */
package com.ibm.etools.struts.wizards.forms;

import java.util.Collection;

import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;

/**
 * The region data of the action form wizard: the form class, its fields (accessors) and method
 * stubs, and the form bean entry that names it.
 */
public interface IActionFormRegionData extends IStrutsRegionData {


	void addAccessor(Accessor a);

	/**
	 * NewAccessorsPage adds fields through this name and type overload.
	 */
	void addAccessor(String propName, String type);

	/**
	 * NewAccessorsPage passes a new Accessor built from a table row's name and type, not the
	 * instance that was added.
	 */
	void removeAccessor(Accessor a);

	Collection getAccessors();

	FieldMap getFieldMap();

	boolean allowCreateFormBeanMapping();

	boolean getAllowCreateFormBeanMapping();

	void setAllowCreateFormBeanMapping(boolean createMapping);

	FormBean composeFormBeanMapping();

	FormBean composeFormBeanMapping(String typename);

	String[] getActionForms();

	String[] getActionForms(String dafType);

	String getFormBeanName();

	void setFormBeanName(String fbn);

	String getFormBeanType();

	void setFormBeanType(String fbt);

	void setFormBean(FormBean fb);

	boolean hasFormBean();

	FormBean getMapping();

	void setMapping(FormBean fb);

	boolean getReset();

	void setReset(boolean set);

	boolean getResetHttp();

	void setResetHttp(boolean set);

	boolean getValidate();

	void setValidate(boolean set);

	boolean getValidateHttp();

	void setValidateHttp(boolean set);

	boolean isSkipBeanMappingAndConfigurationPages();

	void setSkipBeanMappingAndConfigurationPages(boolean skip);
}
