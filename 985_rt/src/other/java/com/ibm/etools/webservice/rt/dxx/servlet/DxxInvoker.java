package com.ibm.etools.webservice.rt.dxx.servlet;

import com.ibm.etools.webservice.rt.framework.ServiceInvoker;

/**
 * This class represents the Dxx invoker servlet.
 */
public class DxxInvoker extends ServiceInvoker {
	public static final String copyright = "(c) Copyright Example Software Corporation 2000, 2002.";
	static Class serviceGroupClass;
	/**
	 * This method retrieves the Dxx service group class name.
	 * @return the Dxx service group class name
	 */
	public String getServiceGroupClassName() {
		if (serviceGroupClass == null) {
			try {
				// The class is loaded by name and cached, so the returned name always matches a
				// class that actually loaded; the field is unsynchronized, so concurrent first
				// calls may each load it.
				serviceGroupClass = Class.forName("com.ibm.etools.webservice.rt.dxx.DxxGroup");
			} catch (ClassNotFoundException e) {
				// A missing group class is reported as an Error, not a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return serviceGroupClass.getName();
	}
}
