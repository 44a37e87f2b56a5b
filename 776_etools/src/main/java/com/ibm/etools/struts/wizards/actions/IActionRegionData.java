/*
 * Declares the data an action wizard gathers and that its code generator reads: the action mapping
 * and its path and type, the form bean, the forwards, the stub and mapping-page choices, and the
 * maps that link code generation models to wizards and superclasses. GenericActionWizard fills
 * these values, and the GenericAction template reads them through the same object. Many values can
 * be reached through two accessor pairs, such as mapping and action mapping.
 */
package com.ibm.etools.struts.wizards.actions;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.wizards.wrf.CGMtoSuperclassMap;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.WizardToCgmMap;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;

import java.util.Collection;
import java.util.List;

public interface IActionRegionData extends IStrutsRegionData {
	/**
	 * Signature text used as a key: GenericAction passes it to isCreateStub to decide whether to
	 * add the HttpServletRequest/HttpServletResponse stub.
	 */
	public static final String PERFORM_HTTP_STUB =
		"org.apache.struts.action.Action#perform(ActionMapping mapping, ActionForm form, javax.servlet.HttpServletRequest request, javax.servlet.HttpServletResponse response) ";
	/**
	 * Key for the stub that uses ServletRequest/ServletResponse. GenericActionWizard sets it off
	 * by default, and if both stubs are selected the template adds both.
	 */
	public static final String PERFORM_STUB =
		"org.apache.struts.action.Action#perform(ActionMapping mapping, ActionForm form, javax.servlet.ServletRequest request, javax.servlet.ServletResponse response) ";
	void addForward(Forward forward);
	/**
	 * GenericActionWizard.validateEdit reads this accessor, while its constructor sets the value
	 * through setAllowCreateActionMapping.
	 */
	boolean allowCreateActionMapping();
	/**
	 * The contributor returned here supplies a default superclass name and other superclass names
	 * for the generated action.
	 */
	IStrutsActionCodeGenContrib getActionCodeGenContrib();
	ActionMapping getActionMapping();
	String getActionMappingPath();
	List<String> getActionMappingPaths();
	List<ActionMapping> getActionMappings();
	String getActionMappingType();
	/**
	 * Returns the names of the actions associated with this struts config file
	 * @return java.lang.String[]
	 */
	String[] getActions();
	/**
	 * Returns the names of the actions associated with this struts config file
	 * @return java.lang.String[]
	 */
	String[] getActions(String moduleName);
	boolean getAllowCreateActionMapping();
	CGMtoSuperclassMap getCGMtoSuperclassMap();
	boolean getCreateActionMapping();
	FormBean getFormBean();
	String getFormBeanName();
	String getFormBeanScope();
	String getFormBeanType();
	Collection<Forward> getForwards();
	ActionMapping getMapping();
	String getMappingPath();
	String getMappingType();
	/**
	 * getPerform and getPerformHttp report the two stub choices set by
	 * GenericActionWizard.initMethodStubsContents, which turns HTTP on and plain off.
	 */
	boolean getPerform();
	boolean getPerformHttp();
	WizardToCgmMap getWizardToCgmMap();
	boolean isDefaultMappingPath();
	boolean isSkipActionMappingPage();
	void removeForward(Forward forward);
	void setActionMappingPath(String newActionMappingPath);
	void setActionMappings(List<ActionMapping> newActionMappings);
	void setActionMappingType(String newActionMappingType);
	void setAllowCreateActionMapping(boolean newAllowCreateActionMapping);
	void setCGMtoSuperclassMap(CGMtoSuperclassMap newCGMtoSuperclassMap);
	void setCreateActionMapping(boolean newCreateActionMapping);
	/**
	 * Takes the code generation model chosen for the wizard.
	 */
	void setDefaultCodeGenModel(WebRegionCodeGenModel cgm);
	void setFormBean(FormBean afb);
	int setFormBean(String formBeanName, String formBeanType);
	int setFormBean(String formBeanName, String formBeanType, String formBeanScope);
	void setFormBeanAt(int index);
	int setFormBeanByName(String bn);
	void setFormBeanName(int index);
	void setFormBeanName(String newFormBeanName);
	void setFormBeans(List<FormBean> form);
	void setFormBeanScope(String newFormBeanScope);
	void setFormBeanType(String newFormBeanType);
	void setForwards(Collection<Forward> newForwards);
	void setMapping(ActionMapping newMapping);
	void setMappingPath(String newMappingPath);
	/**
	 * GenericActionWizard sets this to the fully qualified class name each time the Java package
	 * changes.
	 */
	void setMappingType(String newMappingType);
	void setPerform(boolean newPerform);
	void setPerformHttp(boolean newPerformHttp);
	void setSkipActionMappingPage(boolean newSkipActionMappingPage);
	void setWizardToCgmMap(WizardToCgmMap newWizardToCgmMap);
}
