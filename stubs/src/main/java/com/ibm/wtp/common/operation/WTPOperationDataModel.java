/*
 * Stand-in for the maker's early Web Tools operation data model (com.ibm.wtp.common.operation, the forerunner of
 * Web Tools' data model framework), which no registry serves: named properties, validated on request.
 */
package com.ibm.wtp.common.operation;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WTPOperationDataModel {

	private final Map properties = new HashMap();

	public void setProperty(String propertyName, Object value) {
		properties.put(propertyName, value);
	}

	public void setProperty(String propertyName, boolean value) {
		properties.put(propertyName, Boolean.valueOf(value));
	}

	public Object getProperty(String propertyName) {
		return properties.get(propertyName);
	}

	public IStatus validateProperty(String propertyName) {
		return Status.OK_STATUS;
	}

	public IStatus validateDataModel() {
		return Status.OK_STATUS;
	}
}
