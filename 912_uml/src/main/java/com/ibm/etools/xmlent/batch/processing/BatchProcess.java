package com.ibm.etools.xmlent.batch.processing;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The XML enablement batch run for a COBOL web service: from the service specification (the COBOL
 * source of the input and output messages and their level-01 structures) it writes the service's
 * WSDL beside the COBOL source. The source must hold both structures. Converter programs are not
 * generated here.
 */
public class BatchProcess {

	public static final String SERVICE_NAME = "ServiceSpecification.EISService.name"; //$NON-NLS-1$
	public static final String CONNECTION_URI = "PlatformProperties.ConnectionProperty.connectionURI"; //$NON-NLS-1$
	public static final String GENERATE_WSDL = "Container.generateWSDL"; //$NON-NLS-1$
	private static final String[] MESSAGES = { "InputMessage", "OutputMessage" }; //$NON-NLS-1$ //$NON-NLS-2$

	public void run(Map spec) throws Exception {
		run(spec, null);
	}

	/** @return the WSDL file written, or null when the specification does not ask for one */
	public File run(Map spec, IProgressMonitor monitor) throws Exception {
		String service = required(spec, SERVICE_NAME);
		String[] structures = new String[2];
		File source = null;
		for (int i = 0; i < MESSAGES.length; i++) {
			String prefix = "ServiceSpecification." + MESSAGES[i] + "."; //$NON-NLS-1$ //$NON-NLS-2$
			File file = new File(required(spec, prefix + "importDirectory"), required(spec, prefix + "importFile")); //$NON-NLS-1$ //$NON-NLS-2$
			if (!file.isFile())
				throw new IOException("The COBOL source " + file + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
			structures[i] = required(spec, prefix + "nativeTypeName"); //$NON-NLS-1$
			if (!hasStructure(file, structures[i]))
				throw new IOException("The COBOL source " + file + " has no level-01 structure " + structures[i]); //$NON-NLS-1$ //$NON-NLS-2$
			if (source == null)
				source = file;
		}
		if (!Boolean.TRUE.equals(spec.get(GENERATE_WSDL)) && !"true".equals(spec.get(GENERATE_WSDL))) //$NON-NLS-1$
			return null;
		if (monitor != null)
			monitor.subTask(service + ".wsdl"); //$NON-NLS-1$
		File wsdl = new File(source.getParentFile(), service + ".wsdl"); //$NON-NLS-1$
		Writer out = new OutputStreamWriter(new FileOutputStream(wsdl), "UTF-8"); //$NON-NLS-1$
		try {
			out.write(wsdl(service, structures[0], structures[1], (String) spec.get(CONNECTION_URI)));
		} finally {
			out.close();
		}
		return wsdl;
	}

	private static String required(Map spec, String key) {
		Object value = spec.get(key);
		if (value == null || value.toString().trim().length() == 0)
			throw new IllegalArgumentException("The service specification has no " + key); //$NON-NLS-1$
		return value.toString();
	}

	/** Whether the source declares "01 name" (in any case, outside comment lines). */
	static boolean hasStructure(File cobol, String name) throws IOException {
		Pattern level01 = Pattern.compile("^\\s*0?1\\s+([A-Za-z0-9-]+)"); //$NON-NLS-1$
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(cobol)));
		try {
			String line;
			while ((line = in.readLine()) != null) {
				// fixed format: columns 1-6 sequence numbers, column 7 the indicator ('*' a comment)
				if (line.length() > 6 && (line.charAt(6) == '*' || line.charAt(6) == '/'))
					continue;
				Matcher m = level01.matcher(line.length() > 7 ? line.substring(7) : line);
				if (m.find() && m.group(1).equalsIgnoreCase(name))
					return true;
			}
			return false;
		} finally {
			in.close();
		}
	}

	private static String wsdl(String service, String input, String output, String uri) {
		String ns = "http://" + service.toLowerCase() + ".wsdl"; //$NON-NLS-1$ //$NON-NLS-2$
		StringBuffer b = new StringBuffer();
		b.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"); //$NON-NLS-1$
		b.append("<definitions name=\"").append(service).append("\" targetNamespace=\"").append(ns) //$NON-NLS-1$ //$NON-NLS-2$
				.append("\" xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:tns=\"") //$NON-NLS-1$
				.append(ns).append("\">\n"); //$NON-NLS-1$
		b.append("  <message name=\"").append(service).append("Request\"><part name=\"").append(input).append("\" element=\"tns:").append(input).append("\"/></message>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		b.append("  <message name=\"").append(service).append("Response\"><part name=\"").append(output).append("\" element=\"tns:").append(output).append("\"/></message>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		b.append("  <portType name=\"").append(service).append("Port\"><operation name=\"").append(service) //$NON-NLS-1$ //$NON-NLS-2$
				.append("\"><input message=\"tns:").append(service).append("Request\"/><output message=\"tns:").append(service) //$NON-NLS-1$ //$NON-NLS-2$
				.append("Response\"/></operation></portType>\n"); //$NON-NLS-1$
		b.append("  <binding name=\"").append(service).append("Binding\" type=\"tns:").append(service).append("Port\"><soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/></binding>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("  <service name=\"").append(service).append("Service\"><port name=\"").append(service).append("Port\" binding=\"tns:").append(service) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.append("Binding\"><soap:address location=\"").append(uri == null ? "" : uri).append("\"/></port></service>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("</definitions>\n"); //$NON-NLS-1$
		return b.toString();
	}
}
