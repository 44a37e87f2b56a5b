package com.ibm.etools.webservice.consumption.common;

import com.ibm.etools.webservice.command.StatusMonitor;
import com.ibm.etools.webservice.context.ResourceContext;

/**
 * The schema bean generator of the version 4 mapping style (see WebServiceElement).
 */
public class XSDBeanGenerator extends WebServiceXSDBeanGenerator {

	public XSDBeanGenerator(StatusMonitor monitor, ResourceContext context) {
		super(monitor, context);
	}
}
