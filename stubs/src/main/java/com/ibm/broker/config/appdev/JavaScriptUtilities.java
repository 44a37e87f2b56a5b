// Stand-in for the integration bus application development library's JavaScript utilities
// (com.ibm.broker.config.appdev.JavaScriptUtilities, the maker's library): writes the JavaScript client
// API of an integration service, the "<service>.js" resource the service editor stores with the service.
// The client is the one the service's generated javascript.html page documents: the object
// IBMIntegration.<service> with an IBMContext (hostname, port) and one method per operation, called as
// op(input, function(err, output)); each call POSTs the input as JSON to the HTTP base URL followed by the
// operation name and gives the parsed reply, or the parsed error (whose errName names the fault) as err.
// It runs in Node.js (the http module) and in a browser (XMLHttpRequest).
package com.ibm.broker.config.appdev;

import java.util.List;

public class JavaScriptUtilities {

	private static final String NEWLINE = "\n"; //$NON-NLS-1$

	public static String getService(String serviceName, List<String> operations, String httpBaseURL,
			String wsdlLocationPrefix, String wsdlFileName, String portType) {
		String ns = "IBMIntegration." + serviceName; //$NON-NLS-1$
		StringBuilder js = new StringBuilder();
		js.append("/*").append(NEWLINE); //$NON-NLS-1$
		js.append(" * JavaScript client API of the integration service ").append(serviceName).append(NEWLINE); //$NON-NLS-1$
		js.append(" * Interface: ").append(portType).append(" in ").append(wsdlLocationPrefix).append(wsdlFileName).append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		js.append(" */").append(NEWLINE).append(NEWLINE); //$NON-NLS-1$
		js.append("var IBMIntegration = (typeof IBMIntegration !== \"undefined\") ? IBMIntegration : {};").append(NEWLINE); //$NON-NLS-1$
		js.append("if (typeof global !== \"undefined\") { global.IBMIntegration = IBMIntegration; }").append(NEWLINE); //$NON-NLS-1$
		js.append(ns).append(" = {};").append(NEWLINE); //$NON-NLS-1$
		js.append(ns).append(".IBMContext = {").append(NEWLINE); //$NON-NLS-1$
		js.append("  hostname : (typeof window !== \"undefined\") ? window.location.hostname : \"localhost\",").append(NEWLINE); //$NON-NLS-1$
		js.append("  port     : (typeof window !== \"undefined\") ? window.location.port : 7800,").append(NEWLINE); //$NON-NLS-1$
		js.append("  path     : \"").append(escape(httpBaseURL)).append("\"").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		js.append("};").append(NEWLINE).append(NEWLINE); //$NON-NLS-1$

		// the one request function every operation goes through
		js.append(ns).append(".invoke = function(operation, input, callback) {").append(NEWLINE); //$NON-NLS-1$
		js.append("  var context = ").append(ns).append(".IBMContext;").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		js.append("  var path = context.path + \"/\" + operation;").append(NEWLINE); //$NON-NLS-1$
		js.append("  var body = JSON.stringify(input);").append(NEWLINE); //$NON-NLS-1$
		js.append("  var done = function(status, text) {").append(NEWLINE); //$NON-NLS-1$
		js.append("    if (!callback) { return; }").append(NEWLINE); //$NON-NLS-1$
		js.append("    var result;").append(NEWLINE); //$NON-NLS-1$
		js.append("    try { result = text ? JSON.parse(text) : {}; } catch (e) { result = { errName : \"Exception\", Exception : text }; }").append(NEWLINE); //$NON-NLS-1$
		js.append("    if (status == 200) { callback(null, result); } else { callback(result, null); }").append(NEWLINE); //$NON-NLS-1$
		js.append("  };").append(NEWLINE); //$NON-NLS-1$
		js.append("  if (typeof XMLHttpRequest !== \"undefined\") {").append(NEWLINE); //$NON-NLS-1$
		js.append("    var xhr = new XMLHttpRequest();").append(NEWLINE); //$NON-NLS-1$
		js.append("    xhr.open(\"POST\", \"http://\" + context.hostname + \":\" + context.port + path, true);").append(NEWLINE); //$NON-NLS-1$
		js.append("    xhr.setRequestHeader(\"Content-Type\", \"application/json\");").append(NEWLINE); //$NON-NLS-1$
		js.append("    xhr.onreadystatechange = function() { if (xhr.readyState == 4) { done(xhr.status, xhr.responseText); } };").append(NEWLINE); //$NON-NLS-1$
		js.append("    xhr.send(body);").append(NEWLINE); //$NON-NLS-1$
		js.append("  } else {").append(NEWLINE); //$NON-NLS-1$
		js.append("    var http = require(\"http\");").append(NEWLINE); //$NON-NLS-1$
		js.append("    var request = http.request({ hostname : context.hostname, port : context.port, path : path, method : \"POST\",").append(NEWLINE); //$NON-NLS-1$
		js.append("        headers : { \"Content-Type\" : \"application/json\" } }, function(response) {").append(NEWLINE); //$NON-NLS-1$
		js.append("      var text = \"\";").append(NEWLINE); //$NON-NLS-1$
		js.append("      response.setEncoding(\"utf8\");").append(NEWLINE); //$NON-NLS-1$
		js.append("      response.on(\"data\", function(chunk) { text += chunk; });").append(NEWLINE); //$NON-NLS-1$
		js.append("      response.on(\"end\", function() { done(response.statusCode, text); });").append(NEWLINE); //$NON-NLS-1$
		js.append("    });").append(NEWLINE); //$NON-NLS-1$
		js.append("    request.on(\"error\", function(e) { if (callback) { callback({ errName : \"Exception\", Exception : e.message }, null); } });").append(NEWLINE); //$NON-NLS-1$
		js.append("    request.write(body);").append(NEWLINE); //$NON-NLS-1$
		js.append("    request.end();").append(NEWLINE); //$NON-NLS-1$
		js.append("  }").append(NEWLINE); //$NON-NLS-1$
		js.append("};").append(NEWLINE); //$NON-NLS-1$

		for (String operation : operations) {
			js.append(NEWLINE);
			js.append(ns).append(".").append(operation).append(" = function(input, callback) {").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
			js.append("  ").append(ns).append(".invoke(\"").append(escape(operation)).append("\", input, callback);").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			js.append("};").append(NEWLINE); //$NON-NLS-1$
		}

		js.append(NEWLINE);
		js.append("if (typeof module !== \"undefined\" && module.exports) { module.exports = ").append(ns).append("; }").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		return js.toString();
	}

	/** The text as the inside of a double-quoted JavaScript string. */
	private static String escape(String text) {
		return text == null ? "" : text.replace("\\", "\\\\").replace("\"", "\\\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
}
