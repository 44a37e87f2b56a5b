/*
 * Describes the inputs for changing a web module's extension file, namely the component and
 * whether reloading is enabled, and hands them to ModifyWpsWebAppExtOperation.
 */
package com.ibm.etools.portal.internal.project;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class ModifyWpsWebAppExtDataModelProvider extends
		AbstractDataModelProvider {

	public static final String COMPONENT = "ModifyWpsWebAppExtDataModelProvider.COMPONENT";	/* IVirtualComponent */
	
	public static final String RELOADING_ENABLED = "ModifyWpsWebAppExtDataModelProvider.RELOADING_ENABLED";	/* Boolean */
	
	public ModifyWpsWebAppExtDataModelProvider() {
		super();
	}

	/**
	 * Each call creates a new operation bound to this provider's model.
	 */
	public IDataModelOperation getDefaultOperation() {
		return new ModifyWpsWebAppExtOperation( model );
	}

	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(COMPONENT);
		propertyNames.add(RELOADING_ENABLED);
		return propertyNames;
	}

	/**
	 * COMPONENT defaults to null, and the operation calls methods on it, so callers set it first;
	 * RELOADING_ENABLED defaults to Boolean.TRUE; other names go to the superclass.
	 */
	public Object getDefaultProperty(String propertyName) {
		Object retVal = null;
		if (COMPONENT.equals(propertyName)) {
			retVal = null;
		}  else if (RELOADING_ENABLED.equals(propertyName)) {
			retVal = Boolean.TRUE;
		} else {
			retVal = super.getDefaultProperty(propertyName);
		}
		return retVal;
	}

	public void init() {
		super.init();
	}

	public boolean propertySet(String propertyName, Object propertyValue) {
		boolean retVal = super.propertySet(propertyName, propertyValue);
		return retVal;
	}
}
