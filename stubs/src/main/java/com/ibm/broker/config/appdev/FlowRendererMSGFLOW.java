// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): reads a flow file (.msgflow/.subflow XMI) into a MessageFlow and gives its text back.
// Read: each "nodes" element is a node (type = its xmi:type before the file extension, name = its
// translation's string or its xmi:id; its other attributes are its properties, configurable;
// a type naming a .subflow is a SubFlowNode); each "eStructuralFeatures" of the flow's class is a
// user-defined flow property (default = defaultValueLiteral); each "promotedAttribute" is a
// promoted property (promotedAttributeName, its overriddenNodes' ids, href = overriddenAttribute);
// the version is the "$MQSI VERSION=... MQSI$" keyword. Written: the text it was read from.
package com.ibm.broker.config.appdev;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class FlowRendererMSGFLOW {

	public static MessageFlow read(String text, String fileName) throws java.io.IOException {
		String name = fileName;
		int dot = name.lastIndexOf('.');
		if (dot > 0) name = name.substring(0, dot);
		MessageFlow flow = new MessageFlow(name);
		flow.setSourceText(text);
		flow.setVersion(com.ibm.broker.config.common.KeywordSearchHelper.getVersion(
				new java.io.ByteArrayInputStream(text.getBytes("UTF-8")))); //$NON-NLS-1$
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(false);
		Document doc;
		try {
			doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
		} catch (Exception e) {
			throw new java.io.IOException("Could not read flow " + fileName + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}

		Map<String, Node> byId = new HashMap<String, Node>();
		NodeList nodes = doc.getElementsByTagName("nodes"); //$NON-NLS-1$
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			String type = e.getAttribute("xmi:type"); //$NON-NLS-1$
			int colon = type.indexOf(':');
			if (colon >= 0) type = type.substring(0, colon);
			Node node;
			if (type.endsWith(".subflow")) { //$NON-NLS-1$
				node = new SubFlowNode();
				node.setTypeName(type.substring(0, type.length() - ".subflow".length()).replace('_', '/')); //$NON-NLS-1$
			} else {
				String t = type.endsWith(".msgnode") ? type.substring(0, type.length() - ".msgnode".length()) : type; //$NON-NLS-1$ //$NON-NLS-2$
				node = new Node();
				node.setTypeName(t.endsWith("Node") ? t : t + "Node"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			String id = e.getAttribute("xmi:id"); //$NON-NLS-1$
			String nodeName = id;
			NodeList tr = e.getElementsByTagName("translation"); //$NON-NLS-1$
			if (tr.getLength() > 0 && ((Element) tr.item(0)).hasAttribute("string")) //$NON-NLS-1$
				nodeName = ((Element) tr.item(0)).getAttribute("string"); //$NON-NLS-1$
			node.setNodeName(nodeName);
			NamedNodeMap attrs = e.getAttributes();
			for (int a = 0; a < attrs.getLength(); a++) {
				String an = attrs.item(a).getNodeName();
				if (an.startsWith("xmi:") || an.equals("location")) continue; //$NON-NLS-1$ //$NON-NLS-2$
				String v = attrs.item(a).getNodeValue();
				NodeProperty.Type pt = "true".equals(v) || "false".equals(v) ? NodeProperty.Type.BOOLEAN : NodeProperty.Type.STRING; //$NON-NLS-1$ //$NON-NLS-2$
				node.setProperty(new NodeProperty(an, pt, true, v, v));
			}
			flow.getNodes().add(node);
			byId.put(id, node);
		}

		NodeList features = doc.getElementsByTagName("eStructuralFeatures"); //$NON-NLS-1$
		for (int i = 0; i < features.getLength(); i++) {
			Element e = (Element) features.item(i);
			if (!e.hasAttribute("name")) continue; //$NON-NLS-1$
			FlowProperty p = new FlowProperty(e.getAttribute("name"), true); //$NON-NLS-1$
			if (e.hasAttribute("defaultValueLiteral")) p.setDefaultValue(e.getAttribute("defaultValueLiteral")); //$NON-NLS-1$ //$NON-NLS-2$
			if (e.getAttribute("eType").endsWith("EBoolean")) p.setType(FlowProperty.Type.BOOLEAN); //$NON-NLS-1$ //$NON-NLS-2$
			flow.getFlowProperties().add(p);
		}

		NodeList promoted = doc.getElementsByTagName("promotedAttribute"); //$NON-NLS-1$
		for (int i = 0; i < promoted.getLength(); i++) {
			Element e = (Element) promoted.item(i);
			PromotedProperty p = new PromotedProperty(e.getAttribute("promotedAttributeName"), //$NON-NLS-1$
					e.getAttribute("overriddenAttribute")); //$NON-NLS-1$
			StringTokenizer ids = new StringTokenizer(e.getAttribute("overriddenNodes")); //$NON-NLS-1$
			while (ids.hasMoreTokens()) {
				Node n = byId.get(ids.nextToken());
				if (n != null) p.addOverriddenNode(n);
			}
			flow.getFlowProperties().add(p);
		}
		return flow;
	}

	/** Reads the flow file (UTF-8) as read(text, file name) does. */
	public static MessageFlow read(java.io.File file) throws java.io.IOException {
		byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
		return read(new String(bytes, "UTF-8"), file.getName()); //$NON-NLS-1$
	}

	/** The flow's file text (the text it was read from). */
	public static String toString(MessageFlow flow) throws java.io.IOException {
		return flow.getSourceText() == null ? "" : flow.getSourceText(); //$NON-NLS-1$
	}
}
