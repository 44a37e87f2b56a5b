package com.ibm.etools.sca.internal.java.creation.core.commands;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

/**
 * Utility that parses a WSDL to get the generated classes based on that
 * WSDL. For instance, the WSDL file may generate a service class named
 * {@code ServiceType}, and as such this parser would locate and retrieve
 * the associated class by searching the output directory for the matching
 * source file.
 * 
 * This class caches the parsed WSDL, so care should be taken that this class doesn't
 * live too long.
 */
public class WSDLParser {

	/**
	 * Each of the following fields stays null until first computed and is then returned as-is on
	 * later calls, so a change to the WSDL or output directory is not seen by this instance.
	 */
	private String wsdlLocation;
	private File outputDir;
	private Definition definition;
	private HashSet<String> generatedClassNames;
	private HashSet<String> generatedExceptions;
	private HashSet<String> generatedSEIs;
	private HashSet<String> generatedServiceMappings;
	private HashSet<String> generatedPackageNames;

	public WSDLParser(String wsdlLocation, File outputDir) {
		this.wsdlLocation = wsdlLocation;
		this.outputDir = outputDir;
	}

	/**
	 * Parses the WSDL once and keeps the result; on any parse failure the error is printed and
	 * null is returned, and the next call tries again because nothing was cached.
	 */
	public Definition getDefinition() {
		if (definition != null) {
			return definition;
		}
		try {
			WSDLFactory wsdlFactory = WSDLFactory.newInstance();
			WSDLReader wsdlReader = wsdlFactory.newWSDLReader();
			definition = wsdlReader.readWSDL(wsdlLocation);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return definition;
	}

	/**
	 * Returns null rather than an empty map when the WSDL could not be parsed; callers below treat
	 * that as "nothing generated".
	 */
	private Map<?, ?> getServices() {
		Definition definition = getDefinition();
		if (definition == null) {
			return null;
		}
		return definition.getServices();
	}

	/**
	 * Unlike the other getters, this returns null when the WSDL cannot be parsed, and leaves the
	 * field null so a later call retries.
	 */
	public HashSet<String> getServiceClassNameMappings() {
		if (generatedServiceMappings != null) {
			return generatedServiceMappings;
		}
		Map<?, ?> services = getServices();
		if (services == null) {
			return generatedServiceMappings;
		}
		generatedServiceMappings = new HashSet<String>();

		for (Object service1 : services.values()) {
			Service service = (Service) service1;
			String serviceName = service.getQName().getLocalPart();
			// The "_Service" suffixed name is tried first, so it wins over a class named exactly
			// after the service; e.g. service "Quote" prefers "Quote_Service".
			String servClassName = locateClassName(serviceName + "_Service", outputDir);
			if (servClassName == null) {
				servClassName = locateClassName(serviceName, outputDir);
			}
			if (servClassName != null) {
				generatedServiceMappings.add(servClassName);
			}
		}

		return generatedServiceMappings;
	}

	/**
	 * Locate the classes corresponding to the generated SEIs.
	 *
	 * @return The generated SEI classes, i.e. the matching classes annotated with {@code @WebService}.
	 */
	public HashSet<String> getPortSEIMapping() {
		// The empty set is cached before parsing, so a failed parse yields an empty result for the
		// life of this instance.
		if (generatedSEIs != null) {
			return generatedSEIs;
		}
		generatedSEIs = new HashSet<String>();

		Map<?, ?> services = getServices();
		if (services == null) {
			return generatedSEIs;
		}

		for (Object value : services.values()) {
			Service service = (Service) value;
			for (Object port1 : service.getPorts().values()) {
				Port port = (Port) port1;
				Binding binding = port.getBinding();
				PortType portType = binding.getPortType();
				String portTypeName = portType.getQName().getLocalPart();
				String sei = locateSEI(portTypeName, outputDir);
				if (sei == null) {
					String adjustedLocalPart = portType.getQName().getLocalPart();
					// Second try with underscores removed, e.g. port type "Stock_Quote" is
					// searched as "StockQuote".
					adjustedLocalPart = adjustedLocalPart.replace("_", ""); // very naive
					sei = locateSEI(adjustedLocalPart, outputDir);
				}
				if (sei != null) {
					generatedSEIs.add(sei);
				}
			}
		}
		return generatedSEIs;
	}

	/**
	 * Cached like the other getters; an unparseable WSDL leaves an empty set that is never
	 * refilled.
	 */
	public HashSet<String> getGeneratedPackageNames() {
		if (generatedPackageNames != null) {
			return generatedPackageNames;
		}

		generatedPackageNames = new HashSet<String>();
		Map<?, ?> services = getServices();
		if (services == null) {
			return generatedPackageNames;
		}

		for (Object service1 : services.values()) {
			Service service = (Service) service1;
			String serviceName = service.getQName().getLocalPart();
			String servClassName = locateClassName(serviceName, outputDir);
			if (servClassName != null) {
				int index = servClassName.lastIndexOf(".");
				// The located name always comes from a file under a package path, but a class at
				// the output root has no dot, so index would be -1 here.
				String pkgName = servClassName.substring(0, index);
				generatedPackageNames.add(pkgName);
			}
		}

		return generatedPackageNames;
	}

	/**
	 * The set of class names that were actually generated.
	 *
	 * @return All the class names, except for the exception classes.
	 */
	public HashSet<String> getGeneratedClassNames() {
		if (generatedClassNames != null) {
			return generatedClassNames;
		}

		// The cast relies on locateAllClasses building a HashSet; the exception set is subtracted
		// from this cached copy, not from the returned scan.
		generatedClassNames = (HashSet<String>) locateAllClasses();
		HashSet<String> exceptionClasses = getExceptionClasses();
		generatedClassNames.removeAll(exceptionClasses);

		return generatedClassNames;
	}

	/**
	 * Locates the classes generated for the faults of the WSDL operations.
	 *
	 * @return The exception or fault classes that were generated.
	 */
	public HashSet<String> getExceptionClasses() {
		if (generatedExceptions != null) {
			return generatedExceptions;
		}

		// Cached before parsing, so the first outcome sticks, including an empty set on parse
		// failure.
		generatedExceptions = new HashSet<String>();
		Map<?, ?> services = getServices();
		if (services == null) {
			return generatedExceptions;
		}

		for (Object service1 : services.values()) {
			Service service = (Service) service1;
			Map<?, ?> ports = service.getPorts();
			for (Object port1 : ports.values()) {
				Port port = (Port) port1;
				Binding binding = port.getBinding();
				PortType portType = binding.getPortType();
				List<?> operations = portType.getOperations();
				for (Object value : operations) {
					Operation operation = (Operation) value;
					Map<?, ?> faults = operation.getFaults();
					if (faults != null && !faults.isEmpty()) {
						for (Iterator<?> it = faults.values().iterator(); it.hasNext();) {
							Fault fault = (Fault) it.next();
							String name = fault.getMessage().getQName().getLocalPart();
							// Fault message names are turned into class names by capitalizing each
							// underscore-separated part, e.g. "bad_input_fault" becomes
							// "BadInputFault"; an empty part such as from "a__b" makes charAt(0)
							// throw.
							String[] nameParts = name.split("_");
							String newName = "";
							for (String part : nameParts) {
								char upperCase = Character.toUpperCase(part.charAt(0));
								newName += upperCase + part.substring(1);
							}
							String located = locateClassName(newName, outputDir);
							if (located != null) {
								generatedExceptions.add(located);
							}
						}
					}
				}
			}
		}
		return generatedExceptions;
	}

	/**
	 * Breadth-first walk of the whole output directory; every .java file becomes a fully qualified
	 * name, e.g. "com/x/Foo.java" gives "com.x.Foo".
	 */
	private Set<String> locateAllClasses() {
		Set<String> names = new HashSet<String>();
		Queue<File> queue = new LinkedList<File>();
		queue.add(outputDir);
		while (queue.size() > 0) {
			File file = queue.poll();
			if (file.isDirectory()) {
				for (File child : file.listFiles()) {
					queue.add(child);
				}
			} else {
				if (file.getName().endsWith(".java")) {
					String pack = convertPathToPackage(file, outputDir);
					// replace removes every ".java" occurrence, not only the trailing extension.
					String result = pack.replace(".java", "");
					names.add(result);
				}
			}
		}
		return names;
	}

	/**
	 * Locate the class whose simple name matches the given name, ignoring case.
	 * This may be located anywhere within the output directory.
	 */
	private static String locateClassName(String serviceName, File outputDir) {
		// Breadth-first, so when several packages hold a matching file, the one in the shallowest
		// directory found first is returned.
		Queue<File> queue = new LinkedList<File>();
		queue.add(outputDir);
		while (queue.size() > 0) {
			File file = queue.poll();
			if (file.isDirectory()) {
				for (File child : file.listFiles()) {
					queue.add(child);
				}
			} else {
				if (file.getName().endsWith(".java")) {
					String pack = convertPathToPackage(file, outputDir);
					// Requiring the leading dot makes the match cover the whole simple name, so
					// "Service" does not match "MyService.java".
					if (pack.toLowerCase().endsWith("." + serviceName.toLowerCase() + ".java")) {
						String result = pack.replace(".java", "");
						return result;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Locate the generated SEI for a port type.
	 *
	 * @param portTypeName the name of the port type
	 * @return the fully qualified SEI name, or null if none was found
	 */
	private static String locateSEI(String portTypeName, File outputDir) {
		Queue<File> queue = new LinkedList<File>();
		queue.add(outputDir);
		while (queue.size() > 0) {
			File file = queue.poll();
			if (file.isDirectory()) {
				for (File child : file.listFiles()) {
					queue.add(child);
				}
			} else {
				if (file.getName().endsWith(".java")) {
					String pack = convertPathToPackage(file, outputDir);
					// No leading dot is required here, so any class whose name ends with the port
					// type name can match, e.g. "Quote" also matches "StockQuote.java".
					if (pack.toLowerCase().endsWith(portTypeName.toLowerCase() + ".java")) {
						// found it, but validate that it's actually a JAX-WS
						// interface
						try {
							// A plain text search for "@WebService" anywhere in the file is taken
							// as the sign of an SEI; files that cannot be read are skipped.
							BufferedReader br = new BufferedReader(new FileReader(file));
							String str;
							boolean matchFound = false;
							while ((str = br.readLine()) != null) {
								if( str.contains("@WebService")) {
									matchFound = true;
									break;
								}
							}
							br.close();
							if( matchFound ) {
								String result = pack.replace(".java", "");
								return result;
							}
						} catch (IOException e) {
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Strips the output directory prefix and turns both separator styles into dots, so results are
	 * the same on Windows and Unix paths.
	 */
	private static String convertPathToPackage(File file, File outputDir) {
		String pack = file.getPath().replace(outputDir.getPath(), "");
		if (pack.startsWith("/") || pack.startsWith("\\")) {
			pack = pack.substring(1);
		}
		pack = pack.replace("/", ".");
		pack = pack.replace("\\", ".");
		return pack;
	}
}
