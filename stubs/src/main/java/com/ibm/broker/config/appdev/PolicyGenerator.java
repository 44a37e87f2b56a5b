// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the policy generator of a node in a message flow file. Only the policy type is worked
// out: the flow file (XMI) is read, the node whose display name (its translation string) is given
// is found, and its type gives the policy type as the node tooling names it — a node on the MQ
// connector (or an MQ node) MQEndpoint, an Output node MQTTPublish, an EventInput node MQTTSubscribe;
// "" for any other node.
package com.ibm.broker.config.appdev;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PolicyGenerator {

	private final File flowFile;
	private final String nodeName;

	public PolicyGenerator(File flowFile, String nodeName) {
		this.flowFile = flowFile;
		this.nodeName = nodeName;
	}

	/** The policy type of the named node; throws if the flow file cannot be read or has no such node. */
	public String getPolicyType() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		NodeList nodes = factory.newDocumentBuilder().parse(flowFile).getElementsByTagName("nodes"); //$NON-NLS-1$
		for (int i = 0; i < nodes.getLength(); i++) {
			Element node = (Element) nodes.item(i);
			NodeList translations = node.getElementsByTagName("translation"); //$NON-NLS-1$
			if (translations.getLength() == 0
					|| !nodeName.equals(((Element) translations.item(0)).getAttribute("string"))) { //$NON-NLS-1$
				continue;
			}
			String type = node.getAttributeNS("http://www.omg.org/XMI", "type"); //$NON-NLS-1$ //$NON-NLS-2$
			String flowName = type.indexOf('.') > 0 ? type.substring(0, type.indexOf('.')) : type;
			if ("mqConnector".equals(node.getAttribute("connectorName")) || flowName.startsWith("ComIbmMQ")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return "MQEndpoint"; //$NON-NLS-1$
			}
			if (flowName.equals("ComIbmOutput")) { //$NON-NLS-1$
				return "MQTTPublish"; //$NON-NLS-1$
			}
			if (flowName.equals("ComIbmEventInput")) { //$NON-NLS-1$
				return "MQTTSubscribe"; //$NON-NLS-1$
			}
			return ""; //$NON-NLS-1$
		}
		throw new IllegalArgumentException("No node " + nodeName + " in " + flowFile); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
