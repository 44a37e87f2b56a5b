/*
 * Describes the inputs for rewriting a web module's binding file, namely the component to change
 * and the JNDI name to use, and hands them to ModifyWpsWebAppBndOperation.
 */
package com.ibm.etools.portal.internal.project;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class ModifyWpsWebAppBndDataModelProvider extends
		AbstractDataModelProvider {

	public static final String COMPONENT = "ModifyWpsWebAppExtDataModelProvider.COMPONENT";	/* IVirtualComponent */
	
	public static final String JNDI_NAME = "ModifyWpsWebAppBndDataModel.JNDI_NAME";	/* String */

	/**
	 * Default for JNDI_NAME and also the value the operation searches for in existing resource
	 * references, so leaving JNDI_NAME at its default replaces the name with itself.
	 */
	public static final String JNDI_DEFAULT_VALUE = "jdbc/wpsDS";

	
	public ModifyWpsWebAppBndDataModelProvider() {
		super();
	}

	public IDataModelOperation getDefaultOperation() {
		return new ModifyWpsWebAppBndOperation( model );
	}

	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(COMPONENT);
		propertyNames.add(JNDI_NAME);
		return propertyNames;
	}

	/**
	 * COMPONENT defaults to null, and the operation calls methods on it, so callers set it first;
	 * unknown names go to the superclass.
	 */
	public Object getDefaultProperty(String propertyName) {
		Object retVal = null;
		if (COMPONENT.equals(propertyName)) {
			retVal = null;
		}  else if (JNDI_NAME.equals(propertyName)) {
			retVal = JNDI_DEFAULT_VALUE;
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
