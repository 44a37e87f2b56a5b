/*
 * Derives a service bean instance name by passing the builder's simple bean name through
 * JavaCodeUtil.lowercaseFirst.
 */
package com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata.proxy;

import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.webtools.services.internal.ServiceBuilder;

public class Util {

	public static String getBeanInstanceName(ServiceBuilder builder) {
		return JavaCodeUtil.lowercaseFirst(builder.getServiceBeanSimpleName());
	}
}
