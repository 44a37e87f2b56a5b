// Stand-in for the integration bus application development library's Java utilities
// (com.ibm.broker.config.appdev.JavaUtilities, the maker's library): writes the Java sources of a
// service's JSON binding, the three classes the service editor puts in package gen.json of the
// "<service>Java" project: the JavaCompute node classes "<service>JSON2XML" (the JSON request of an
// operation, POSTed to the HTTP base URL followed by the operation name, as the XMLNSC operation element in
// the service's namespace) and "<service>XML2JSON" (the XMLNSC reply of the operation as JSON data), and
// "<service>Utility" (the service's name, namespace, WSDL file and port type, and the tree copying both
// nodes use). Source names are the compilation unit names ("<class>.java").
package com.ibm.broker.config.appdev;

import java.io.File;
import java.io.IOException;

public class JavaUtilities {

	private static final String NEWLINE = "\n"; //$NON-NLS-1$
	private static final String PACKAGE = "gen.json"; //$NON-NLS-1$

	public static String getJSON2XMLSourceName(String serviceName) {
		return getJSON2XMLClassName(serviceName) + ".java"; //$NON-NLS-1$
	}

	public static String getXML2JSONSourceName(String serviceName) {
		return getXML2JSONClassName(serviceName) + ".java"; //$NON-NLS-1$
	}

	public static String getUtilitySourceName(String serviceName) {
		return getUtilityClassName(serviceName) + ".java"; //$NON-NLS-1$
	}

	private static String getJSON2XMLClassName(String serviceName) {
		return serviceName + "JSON2XML"; //$NON-NLS-1$
	}

	private static String getXML2JSONClassName(String serviceName) {
		return serviceName + "XML2JSON"; //$NON-NLS-1$
	}

	private static String getUtilityClassName(String serviceName) {
		return serviceName + "Utility"; //$NON-NLS-1$
	}

	/** The JavaCompute class turning an operation's JSON request into its XMLNSC operation element. */
	public static String getJSON2XML(String serviceName) throws IOException {
		String utility = getUtilityClassName(serviceName);
		StringBuilder src = header();
		src.append("public class ").append(getJSON2XMLClassName(serviceName)).append(" extends MbJavaComputeNode {").append(NEWLINE).append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\tpublic void evaluate(MbMessageAssembly inAssembly) throws MbException {").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tMbMessage inMessage = inAssembly.getMessage();").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tMbMessage outMessage = new MbMessage();").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t").append(utility).append(".copyHeaders(inMessage, outMessage);").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\t\tString operation = ").append(utility).append(".getOperation(inAssembly);").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\t\tMbElement data = inMessage.getRootElement().getFirstElementByPath(\"JSON/Data\");").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tMbElement body = outMessage.getRootElement().createElementAsLastChild(MbXMLNSC.PARSER_NAME);").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tMbElement operationElement = body.createElementAsLastChild(MbXMLNSC.FOLDER, operation, null);").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\toperationElement.setNamespace(").append(utility).append(".NAMESPACE);").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\t\t").append(utility).append(".copyChildren(data, operationElement);").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\t\tgetOutputTerminal(\"out\").propagate(new MbMessageAssembly(inAssembly, outMessage));").append(NEWLINE); //$NON-NLS-1$
		src.append("\t}").append(NEWLINE); //$NON-NLS-1$
		src.append("}").append(NEWLINE); //$NON-NLS-1$
		return src.toString();
	}

	/** The JavaCompute class turning an operation's XMLNSC reply element into JSON data. */
	public static String getXML2JSON(String serviceName) throws IOException {
		String utility = getUtilityClassName(serviceName);
		StringBuilder src = header();
		src.append("public class ").append(getXML2JSONClassName(serviceName)).append(" extends MbJavaComputeNode {").append(NEWLINE).append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\tpublic void evaluate(MbMessageAssembly inAssembly) throws MbException {").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tMbMessage inMessage = inAssembly.getMessage();").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tMbMessage outMessage = new MbMessage();").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t").append(utility).append(".copyHeaders(inMessage, outMessage);").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\t\tMbElement reply = inMessage.getRootElement().getLastChild().getFirstChild();").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\twhile (reply != null && reply.getType() != MbXMLNSC.FOLDER) {").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t\treply = reply.getNextSibling();").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t}").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tMbElement json = outMessage.getRootElement().createElementAsLastChild(MbJSON.PARSER_NAME);").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tMbElement data = json.createElementAsLastChild(MbElement.TYPE_NAME, MbJSON.DATA_ELEMENT_NAME, null);").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t").append(utility).append(".copyChildren(reply, data);").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\t\tgetOutputTerminal(\"out\").propagate(new MbMessageAssembly(inAssembly, outMessage));").append(NEWLINE); //$NON-NLS-1$
		src.append("\t}").append(NEWLINE); //$NON-NLS-1$
		src.append("}").append(NEWLINE); //$NON-NLS-1$
		return src.toString();
	}

	/** The class holding the service's identity and the tree copying of the two JavaCompute classes. */
	public static String getUtility(String serviceName, String serviceTns, String serviceDirectory,
			String wsdlFileName, String portType) throws IOException {
		StringBuilder src = header();
		src.append("public class ").append(getUtilityClassName(serviceName)).append(" {").append(NEWLINE).append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\tpublic static final String SERVICE_NAME = ").append(literal(serviceName)).append(";").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\tpublic static final String NAMESPACE = ").append(literal(serviceTns)).append(";").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\tpublic static final String WSDL_FILE = ").append(literal(serviceDirectory + File.separator + wsdlFileName)).append(";").append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("\tpublic static final String PORT_TYPE = ").append(literal(portType)).append(";").append(NEWLINE).append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		// the operation is the last segment of the request's path (<HTTP base URL>/<operation>)
		src.append("\tpublic static String getOperation(MbMessageAssembly assembly) throws MbException {").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tMbElement path = assembly.getLocalEnvironment().getRootElement().getFirstElementByPath(\"HTTP/Input/Path\");").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tMbElement segment = path == null ? null : path.getLastChild();").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\treturn segment == null ? null : segment.getValueAsString();").append(NEWLINE); //$NON-NLS-1$
		src.append("\t}").append(NEWLINE).append(NEWLINE); //$NON-NLS-1$
		src.append("\tpublic static void copyHeaders(MbMessage from, MbMessage to) throws MbException {").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tMbElement header = from.getRootElement().getFirstChild();").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\twhile (header != null && header.getNextSibling() != null) {").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t\tto.getRootElement().addAsLastChild(header.copy());").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t\theader = header.getNextSibling();").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t}").append(NEWLINE); //$NON-NLS-1$
		src.append("\t}").append(NEWLINE).append(NEWLINE); //$NON-NLS-1$
		src.append("\tpublic static void copyChildren(MbElement from, MbElement to) throws MbException {").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tif (from == null) {").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t\treturn;").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t}").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\tfor (MbElement child = from.getFirstChild(); child != null; child = child.getNextSibling()) {").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t\tif (child.getFirstChild() == null) {").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t\t\tto.createElementAsLastChild(MbElement.TYPE_NAME_VALUE, child.getName(), child.getValue());").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t\t} else {").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t\t\tcopyChildren(child, to.createElementAsLastChild(MbElement.TYPE_NAME, child.getName(), null));").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t\t}").append(NEWLINE); //$NON-NLS-1$
		src.append("\t\t}").append(NEWLINE); //$NON-NLS-1$
		src.append("\t}").append(NEWLINE); //$NON-NLS-1$
		src.append("}").append(NEWLINE); //$NON-NLS-1$
		return src.toString();
	}

	private static StringBuilder header() {
		StringBuilder src = new StringBuilder();
		src.append("package ").append(PACKAGE).append(";").append(NEWLINE).append(NEWLINE); //$NON-NLS-1$ //$NON-NLS-2$
		src.append("import com.ibm.broker.javacompute.MbJavaComputeNode;").append(NEWLINE); //$NON-NLS-1$
		src.append("import com.ibm.broker.plugin.*;").append(NEWLINE).append(NEWLINE); //$NON-NLS-1$
		return src;
	}

	/** The text as a Java string literal. */
	private static String literal(String text) {
		if (text == null) {
			return "null"; //$NON-NLS-1$
		}
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
}
