/*
 * Holds the managed bean wizard's choices in plain fields with getters and setters. These include
 * whether a bean class may be created, the name of the reused type, the managed bean mapping, the
 * faces config file names, the outcomes, the action field name and class, and a field map. Several
 * accessors share one field: getMapping, getManagedBean, setMapping and setManagedBean all use
 * mapping, and getAllowCreateMBClass and allowCreateMBClass both read allowCreateClass.
 */
package com.ibm.etools.model2.faces.wizards.mb;

import com.ibm.etools.jsf.facesconfig.model.ManagedBeanType;
import com.ibm.etools.jsf.nature.IJSFNature;
import com.ibm.etools.model2.base.util.FieldMap;
import com.ibm.etools.model2.base.wizards.Model2RegionData;
import com.ibm.etools.model2.faces.util.FacesWizardUtils;

import java.util.Collections;
import java.util.List;

/**
 * Region data for the managed bean wizard.
 * Provides default suffix to package name for generated class.
 * 
 * @see Model2RegionData
 */
public class MBRegionData extends Model2RegionData implements IMBRegionData {

	public static final String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Software Ltd., 2000,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	protected static final String FQNAME = "com.ibm.etools.model2.faces.wizards.formbeans.MBRegionData";

	protected static final String DYNAFORM_MODEL_ID = "genericDynaActionFormModel";

	protected String reuseTypeName = null;
	
	/**
	 * False until MBWizard's constructor sets it; MBCodeGenContrib reads it to choose between
	 * generating a class and reusing one.
	 */
	protected boolean allowCreateClass = false;

	protected IJSFNature facesNature = null;

	/**
	 * The managed bean entry that MBCodeGenContrib completes and appends to the faces config.
	 */
	protected ManagedBeanType mapping = null;

	protected List facesConfigFileNames = null;

	protected String facesConfigFileName = null;

	protected String methodName = FacesWizardUtils.getDefaultMethodName();

	/**
	 * Starts as the shared immutable empty list, so adding to getOutcomes() before setOutcomes has
	 * been called throws UnsupportedOperationException.
	 */
	protected List outcomes = Collections.EMPTY_LIST;

	protected String mbFieldName;

	protected String mbFieldClassname;

	protected FieldMap fieldMap;

	public MBRegionData() {
		super();
	}

	public boolean isDynaFormModel(String javaModelId) {
		// The argument must not be null, since equals is called on it.
		return javaModelId.equals(DYNAFORM_MODEL_ID);
	}

	public boolean getAllowCreateMBClass() {
		return allowCreateClass;
	}
	
	/**
	 * @see IMBRegionData#allowCreateMBClass()
	 */
	public boolean allowCreateMBClass() {
		return allowCreateClass;
	}

	public void setAllowCreateMBClass(boolean allow) {
		allowCreateClass = allow;
	}
	
	public String getReuseTypeName() {
		// The stored name is returned only while the backing data reports reuse; otherwise null is
		// returned, even after a name has been set.
		if (getBacking().isReuse())
			return reuseTypeName;
		return null;
	}

	public void setReuseTypeName(String name) {
		reuseTypeName = name;
	}

	public String getDefaultJavaPackageSuffix() {
		// Suffix added to the package name proposed for the generated class.
		return "actions";
	}

	public void releaseEditModel() {
		// Hands the faces config edit model back through the shared utility.
		FacesWizardUtils.releaseFacesConfigEditModel(this);
	}

	/**
	 * Dyna action form mappings are not supported here.
	 * 
	 * @return always null.
	 */
	public ManagedBeanType composeDynaActionFormMapping() {
		return null;
	}

	public ManagedBeanType getMapping() {
		return mapping;
	}

	public ManagedBeanType getManagedBean() {
		return mapping;
	}

	protected void setMapping(ManagedBeanType mb) {
		mapping = mb;
	}

	public void setManagedBean(ManagedBeanType mb) {
		mapping = mb;
	}

	public IJSFNature getFacesNature() {
		return facesNature;
	}

	public void setFacesNature(IJSFNature facesNature) {
		this.facesNature = facesNature;
	}

	public List getFacesConfigFileNames() {
		return facesConfigFileNames;
	}

	public void setFacesConfigFileNames(List facesConfigFileNames) {
		this.facesConfigFileNames = facesConfigFileNames;
	}

	public String getFacesConfigFileName() {
		return facesConfigFileName;
	}

	public void setFacesConfigFileName(String facesConfigFileName) {
		this.facesConfigFileName = facesConfigFileName;
	}

	public String getNatureId() {
		// MBCodeGenContrib adds this nature to the project before generating.
		return "com.ibm.etools.jsf.JSFNature";
	}

	public void setOutcomes(List outcomes) {
		this.outcomes = outcomes;
	}

	public List getOutcomes() {
		return outcomes;
	}

	public String getActionFieldName() {
		return mbFieldName;
	}

	public String getActionFieldClassname() {
		return mbFieldClassname;
	}

	public void setActionFieldName(String name) {
		mbFieldName = name;
	}

	public void setActionFieldClassname(String name) {
		mbFieldClassname = name;
	}

	public FieldMap getFieldMap() {
		return fieldMap;
	}

	public void setFieldMap(FieldMap map) {
		fieldMap = map;
	}

	public void dispose() {
	}

	public void finalize() throws Throwable {
		super.finalize();
	}

	// The method name is not stored.
	public void setMethodName(String string) {
	}

	public String getMethodName() {
		return null;
	}

}
