// Stand-in for the integration bus Message Flow API's node class generator
// (com.ibm.broker.config.appdev.generate.MsgNodeCompiler, the maker's library): reads a user-defined
// node's .msgnode file (its eflow XMI) and the node's .properties file (display names) and writes
// a Java class of the Message Flow API for the node (com.ibm.broker.config.appdev.Node): one
// constant per terminal and a getter and setter per node property.
package com.ibm.broker.config.appdev.generate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MsgNodeCompiler {

	private static final String IN_TERMINAL_PREFIX = "InTerminal."; //$NON-NLS-1$
	private static final String OUT_TERMINAL_PREFIX = "OutTerminal."; //$NON-NLS-1$
	private static final String PROPERTY_PREFIX = "Property."; //$NON-NLS-1$

	/** One property of the node, as the .msgnode file declares it. */
	private static class Attribute {
		String id;
		String name;
		String typeName;
		String defaultValue;
		List<String> literals;
		boolean configurable;
	}

	/**
	 * Writes outputDirPath + NodeName.java, NodeName being the node file's name without its
	 * extension; the package is the folder part of the node's namespace URI.
	 */
	public void generateMessageBrokerAPIJava(File msgNodeFile, File msgNodePropertiesFile, String outputDirPath) {
		try {
			Document doc = parse(msgNodeFile);
			Properties displayNames = new Properties();
			if (msgNodePropertiesFile != null && msgNodePropertiesFile.exists()) {
				InputStream in = new FileInputStream(msgNodePropertiesFile);
				try {
					displayNames.load(in);
				} finally {
					in.close();
				}
			}
			String fileName = msgNodeFile.getName();
			String nodeName = fileName.indexOf('.') > 0 ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
			String source = generate(doc.getDocumentElement(), nodeName, displayNames);
			Writer out = new OutputStreamWriter(new FileOutputStream(new File(outputDirPath + nodeName + ".java")), "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				out.write(source);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Document parse(File file) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		InputStream in = new FileInputStream(file);
		try {
			return factory.newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}

	private String generate(Element ePackage, String nodeName, Properties displayNames) throws IOException {
		Element composite = null;
		Map<String, List<String>> enums = new HashMap<String, List<String>>();
		for (Element classifier : children(ePackage, "eClassifiers")) { //$NON-NLS-1$
			String type = classifier.getAttribute("xmi:type"); //$NON-NLS-1$
			if (type.endsWith(":FCMComposite") && composite == null) //$NON-NLS-1$
				composite = classifier;
			else if (type.endsWith(":EEnum")) //$NON-NLS-1$
				enums.put(classifier.getAttribute("name"), literals(classifier)); //$NON-NLS-1$
		}
		List<String> inTerminals = new ArrayList<String>();
		List<String> outTerminals = new ArrayList<String>();
		List<Attribute> attributes = new ArrayList<Attribute>();
		if (composite != null) {
			for (Element classifier : children(composite, "eClassifiers")) //$NON-NLS-1$
				if (classifier.getAttribute("xmi:type").endsWith(":EEnum")) //$NON-NLS-1$ //$NON-NLS-2$
					enums.put(classifier.getAttribute("name"), literals(classifier)); //$NON-NLS-1$
			Map<String, Boolean> configurable = new HashMap<String, Boolean>();
			for (Element organizer : children(composite, "propertyOrganizer")) //$NON-NLS-1$
				readDescriptors(organizer, configurable);
			for (Element feature : children(composite, "eStructuralFeatures")) { //$NON-NLS-1$
				if (!feature.getAttribute("xmi:type").endsWith(":EAttribute")) //$NON-NLS-1$ //$NON-NLS-2$
					continue;
				Attribute a = new Attribute();
				a.name = feature.getAttribute("name"); //$NON-NLS-1$
				a.id = feature.hasAttribute("xmi:id") ? feature.getAttribute("xmi:id") : PROPERTY_PREFIX + a.name; //$NON-NLS-1$ //$NON-NLS-2$
				a.defaultValue = feature.hasAttribute("defaultValueLiteral") ? feature.getAttribute("defaultValueLiteral") : null; //$NON-NLS-1$ //$NON-NLS-2$
				String typeRef = feature.getAttribute("eType"); //$NON-NLS-1$
				for (Element eType : children(feature, "eType")) //$NON-NLS-1$
					typeRef = eType.getAttribute("href"); //$NON-NLS-1$
				a.typeName = typeRef.substring(typeRef.lastIndexOf('/') + 1);
				a.literals = enums.get(a.typeName);
				Boolean c = configurable.get(a.id);
				a.configurable = c != null && c.booleanValue();
				attributes.add(a);
			}
			for (Element composition : children(composite, "composition")) { //$NON-NLS-1$
				for (Element node : children(composition, "nodes")) { //$NON-NLS-1$
					String type = node.getAttribute("xmi:type"); //$NON-NLS-1$
					String id = node.getAttribute("xmi:id"); //$NON-NLS-1$
					if (type.endsWith(":FCMSource") && id.startsWith(IN_TERMINAL_PREFIX)) //$NON-NLS-1$
						inTerminals.add(id.substring(IN_TERMINAL_PREFIX.length()).replace("%20", " ")); //$NON-NLS-1$ //$NON-NLS-2$
					else if (type.endsWith(":FCMSink") && id.startsWith(OUT_TERMINAL_PREFIX)) //$NON-NLS-1$
						outTerminals.add(id.substring(OUT_TERMINAL_PREFIX.length()).replace("%20", " ")); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}

		String className = javaName(nodeName, true);
		StringBuilder b = new StringBuilder();
		String nsURI = ePackage.getAttribute("nsURI"); //$NON-NLS-1$
		int slash = nsURI.lastIndexOf('/');
		if (slash > 0) {
			String[] segments = nsURI.substring(0, slash).split("/"); //$NON-NLS-1$
			StringBuilder pkg = new StringBuilder();
			for (String segment : segments) {
				if (pkg.length() > 0)
					pkg.append('.');
				pkg.append(javaName(segment, false));
			}
			b.append("package ").append(pkg).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		b.append("import com.ibm.broker.config.appdev.InputTerminal;\n"); //$NON-NLS-1$
		b.append("import com.ibm.broker.config.appdev.Node;\n"); //$NON-NLS-1$
		b.append("import com.ibm.broker.config.appdev.NodeProperty;\n"); //$NON-NLS-1$
		b.append("import com.ibm.broker.config.appdev.OutputTerminal;\n\n"); //$NON-NLS-1$
		b.append("/**\n * ").append(displayNames.getProperty(nodeName, nodeName)); //$NON-NLS-1$
		b.append(" (generated from ").append(nodeName).append(".msgnode; do not edit)\n */\n"); //$NON-NLS-1$ //$NON-NLS-2$
		b.append("public class ").append(className).append(" extends Node {\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		for (String t : inTerminals)
			b.append("\tpublic final InputTerminal INPUT_TERMINAL_").append(constantName(t)) //$NON-NLS-1$
				.append(" = new InputTerminal(this, ").append(literal(t)).append(");\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		for (String t : outTerminals)
			b.append("\tpublic final OutputTerminal OUTPUT_TERMINAL_").append(constantName(t)) //$NON-NLS-1$
				.append(" = new OutputTerminal(this, ").append(literal(t)).append(");\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		for (Attribute a : attributes) {
			if (a.literals != null)
				for (String l : a.literals)
					b.append("\tpublic static final String ").append(constantName(a.name)).append('_').append(constantName(l)) //$NON-NLS-1$
						.append(" = ").append(literal(l)).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (Attribute a : attributes) {
			String javaType = javaType(a);
			String propertyType = propertyType(a);
			String accessor = javaName(a.name, true);
			String defaultExpr = defaultExpression(a, javaType);
			String displayName = displayNames.getProperty(a.id, a.name);
			b.append("\t/** Sets the property ").append(displayName).append(". */\n"); //$NON-NLS-1$ //$NON-NLS-2$
			b.append("\tpublic ").append(className).append(" set").append(accessor).append('(').append(javaType).append(" value) {\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			b.append("\t\tsetProperty(new NodeProperty(").append(literal(a.name)).append(", NodeProperty.Type.").append(propertyType) //$NON-NLS-1$ //$NON-NLS-2$
				.append(", ").append(a.configurable).append(", value, ").append(defaultExpr).append("));\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			b.append("\t\treturn this;\n\t}\n\n"); //$NON-NLS-1$
			b.append("\t/** The property ").append(displayName).append(" (its default when not set). */\n"); //$NON-NLS-1$ //$NON-NLS-2$
			b.append("\tpublic ").append(javaType).append(' ').append("boolean".equals(javaType) ? "is" : "get").append(accessor).append("() {\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			b.append("\t\tNodeProperty property = findPropertyByName(").append(literal(a.name)).append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$
			b.append("\t\treturn property == null ? ").append(defaultExpr).append(" : (").append(boxed(javaType)) //$NON-NLS-1$ //$NON-NLS-2$
				.append(") property.getPropertyValue();\n\t}\n\n"); //$NON-NLS-1$
		}
		b.append("}\n"); //$NON-NLS-1$
		return b.toString();
	}

	/** Records each descriptor's configurable flag under the id of the attribute it describes. */
	private static void readDescriptors(Element parent, Map<String, Boolean> configurable) {
		for (Element descriptor : children(parent, "propertyDescriptor")) { //$NON-NLS-1$
			String described = descriptor.getAttribute("describedAttribute"); //$NON-NLS-1$
			if (described.length() > 0)
				configurable.put(described, Boolean.valueOf(descriptor.getAttribute("configurable"))); //$NON-NLS-1$
			readDescriptors(descriptor, configurable);
		}
	}

	private static List<String> literals(Element eEnum) {
		List<String> literals = new ArrayList<String>();
		for (Element literal : children(eEnum, "eLiterals")) //$NON-NLS-1$
			literals.add(literal.getAttribute("name")); //$NON-NLS-1$
		return literals;
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n instanceof Element && name.equals(n.getNodeName()))
				result.add((Element) n);
		}
		return result;
	}

	private static String javaType(Attribute a) {
		if (a.literals != null)
			return "String"; //$NON-NLS-1$
		String t = a.typeName;
		if ("EBoolean".equals(t) || "EBooleanObject".equals(t)) //$NON-NLS-1$ //$NON-NLS-2$
			return "boolean"; //$NON-NLS-1$
		if ("EInt".equals(t) || "EIntegerObject".equals(t) || "EShort".equals(t) || "EShortObject".equals(t)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return "int"; //$NON-NLS-1$
		if ("ELong".equals(t) || "ELongObject".equals(t)) //$NON-NLS-1$ //$NON-NLS-2$
			return "long"; //$NON-NLS-1$
		if ("EDouble".equals(t) || "EDoubleObject".equals(t) || "EFloat".equals(t) || "EFloatObject".equals(t)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return "double"; //$NON-NLS-1$
		return "String"; //$NON-NLS-1$
	}

	private static String propertyType(Attribute a) {
		if (a.literals != null)
			return "ENUMERATION"; //$NON-NLS-1$
		String javaType = javaType(a);
		if ("boolean".equals(javaType)) //$NON-NLS-1$
			return "BOOLEAN"; //$NON-NLS-1$
		if ("int".equals(javaType) || "long".equals(javaType)) //$NON-NLS-1$ //$NON-NLS-2$
			return "INTEGER"; //$NON-NLS-1$
		if ("double".equals(javaType)) //$NON-NLS-1$
			return "DECIMAL"; //$NON-NLS-1$
		return "STRING"; //$NON-NLS-1$
	}

	private static String boxed(String javaType) {
		if ("boolean".equals(javaType)) //$NON-NLS-1$
			return "Boolean"; //$NON-NLS-1$
		if ("int".equals(javaType)) //$NON-NLS-1$
			return "Integer"; //$NON-NLS-1$
		if ("long".equals(javaType)) //$NON-NLS-1$
			return "Long"; //$NON-NLS-1$
		if ("double".equals(javaType)) //$NON-NLS-1$
			return "Double"; //$NON-NLS-1$
		return javaType;
	}

	/** The default as a Java expression of the property's type (an unparsable default counts as none). */
	private static String defaultExpression(Attribute a, String javaType) {
		String d = a.defaultValue;
		if ("String".equals(javaType)) //$NON-NLS-1$
			return d == null ? "null" : literal(d); //$NON-NLS-1$
		try {
			if ("boolean".equals(javaType)) //$NON-NLS-1$
				return String.valueOf(Boolean.parseBoolean(d));
			if ("int".equals(javaType)) //$NON-NLS-1$
				return d == null ? "0" : String.valueOf(Integer.parseInt(d.trim())); //$NON-NLS-1$
			if ("long".equals(javaType)) //$NON-NLS-1$
				return (d == null ? "0" : String.valueOf(Long.parseLong(d.trim()))) + "L"; //$NON-NLS-1$ //$NON-NLS-2$
			double value = d == null ? 0 : Double.parseDouble(d.trim());
			return (Double.isNaN(value) || Double.isInfinite(value) ? "0" : String.valueOf(value)) + "d"; //$NON-NLS-1$ //$NON-NLS-2$
		} catch (NumberFormatException e) {
			return "long".equals(javaType) ? "0L" : "double".equals(javaType) ? "0d" : "0"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
	}

	/** A Java identifier made of the name's letters and digits; other characters become '_'. */
	private static String javaName(String name, boolean capitalize) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			b.append(Character.isJavaIdentifierPart(c) ? c : '_');
		}
		if (b.length() == 0 || !Character.isJavaIdentifierStart(b.charAt(0)))
			b.insert(0, '_');
		if (capitalize)
			b.setCharAt(0, Character.toUpperCase(b.charAt(0)));
		return b.toString();
	}

	private static String constantName(String name) {
		return javaName(name, false).toUpperCase(Locale.ENGLISH);
	}

	private static String literal(String s) {
		StringBuilder b = new StringBuilder("\""); //$NON-NLS-1$
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c < 0x20 || c > 0x7e)
				b.append(String.format("\\u%04x", Integer.valueOf(c))); //$NON-NLS-1$
			else
				b.append(c);
		}
		return b.append('"').toString();
	}
}
