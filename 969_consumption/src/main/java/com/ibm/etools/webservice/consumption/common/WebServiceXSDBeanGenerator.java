package com.ibm.etools.webservice.consumption.common;

import com.ibm.etools.webservice.command.StatusMonitor;
import java.util.HashMap;
import java.util.Map;
import com.ibm.etools.webservice.context.ResourceContext;

/**
 * Generates the Java beans of a WSDL document's XML schema types; it reports to the status monitor
 * and writes under the resource context it was made with. One is kept per web service model.
 */
public class WebServiceXSDBeanGenerator {

	private Map schemaTypeToJavaTypeMap_ = new HashMap();

	private StatusMonitor statusMonitor_;
	private ResourceContext resourceContext_;

	public WebServiceXSDBeanGenerator(StatusMonitor monitor, ResourceContext context) {
		statusMonitor_ = monitor;
		resourceContext_ = context;
	}

	/**
	 * The generator's own mappings of XML schema type names to Java type names (for example
	 * "integer" to "long"), which take the place of the built-in ones.
	 */
	public Map getSchemaTypeToJavaTypeMap() {
		return schemaTypeToJavaTypeMap_;
	}
}
