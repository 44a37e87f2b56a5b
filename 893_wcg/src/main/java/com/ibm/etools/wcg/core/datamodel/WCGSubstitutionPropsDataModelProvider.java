/*
 * Supplies the data model for editing a job's substitution properties, a map of string keys to
 * string values under the props property. Project, file and job name are also declared. init
 * creates the map and stores it in the model before any operation runs. SubstitutionPropsOperation
 * receives the model as the default operation. Defaults, validation and property-set handling add
 * nothing to the inherited behaviour.
 */
package com.ibm.etools.wcg.core.datamodel;

import com.ibm.etools.wcg.operation.SubstitutionPropsOperation;

import java.util.HashMap;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * WCG Substitution Props Data Model Provider.
 */
public class WCGSubstitutionPropsDataModelProvider extends AbstractDataModelProvider implements
		IWCGSubstitutionPropsDataModelProperties {
	
	/**
	 * Maps the key<String> and value<String> properties.
	 */
	private HashMap<String, String> propsMap;
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#init()
	 */
	public void init() {
		super.init();
		// A fresh, empty map is made on each init and then stored as the props property.
		this.propsMap = new HashMap<String, String>();
		model.setProperty("props", propsMap);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// Declares the four keys this model accepts beyond the inherited ones.
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("project");
		propertyNames.add("file");
		propertyNames.add("props");
		propertyNames.add("jobName");
		return propertyNames;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultOperation()
	 */
	public IDataModelOperation getDefaultOperation() {
		// The operation receives this same model, including the props map set up in init.
		return new SubstitutionPropsOperation(model);
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultProperty(java.lang.String)
	 */
	public Object getDefaultProperty(String propertyName) {
		
		// No property has a computed default; every lookup uses the inherited behaviour.
		return super.getDefaultProperty(propertyName);
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#validate(java.lang.String)
	 */
	public IStatus validate(String propertyName) {
		
		// No property-specific checks exist here; the inherited validation decides every property.
		return super.validate(propertyName);
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#propertySet(java.lang.String,
	 * java.lang.Object)
	 */
	@Override
	public boolean propertySet(String propertyName, Object propertyValue) {
		
		return super.propertySet(propertyName, propertyValue);
	}
	
	
}
