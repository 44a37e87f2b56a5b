package com.ibm.etools.struts.wizards.wrf;

import java.util.List;

import org.eclipse.jdt.core.IPackageFragmentRoot;

import com.ibm.etools.model2.base.wizards.IModel2RegionData;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.IDataModelChangedListener;

/**
 * The region data every Struts wizard shares: module, struts-config file, form beans, the class to
 * generate and its modifiers, and the wizard's code generation models.
 */
public interface IStrutsRegionData extends IModel2RegionData {

	String getWizardId();

	void setWizardId(String id);

	String getModuleName();

	void setModuleName(String moduleName);

	String getStrutsConfigFileName();

	void setStrutsConfigFileName(String name);

	boolean hasStrutsConfigFile();

	List<String> getStrutsConfigFileNames();

	void setStrutsConfigFileNames(List<String> names);

	List<String> getFormBeanNames();

	void setFormBeanNames(List<String> names);

	List<FormBean> getFormBeans();

	void setFormBeans(List<FormBean> formBeans);

	String getModelId();

	/** Makes the model of that id the current one; an id the wizard has no model for is an error. */
	void setModelId(String id) throws org.eclipse.core.runtime.CoreException;

	void setDefaultCodeGenModel(WebRegionCodeGenModel cgm);

	void setPublic(boolean b);

	void setAbstract(boolean b);

	void setFinal(boolean b);

	int getStrutsVersion();

	boolean isCreateStub(String stub);

	String getFQClassname();

	void setPackageFragmentRoot(IPackageFragmentRoot root);

	void addDataModelChangedListener(IDataModelChangedListener l);

	void removeDataModelChangedListener(IDataModelChangedListener l);
}
