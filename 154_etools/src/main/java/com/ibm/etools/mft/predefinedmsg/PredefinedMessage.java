/*
 * Holds one predefined message read from an extension configuration element. The package-private
 * constructor copies the element's attributes once, and the getters return them unchanged.
 */
package com.ibm.etools.mft.predefinedmsg;

import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.common.util.URI;

public class PredefinedMessage implements IPredefinedMessage {
    private static String  ATTRIBUTE_SCHEMA ="schema"; //$NON-NLS-1$
    private static String  ATTRIBUTE_NAMESPACE ="namespace"; //$NON-NLS-1$
    private static String  ATTRIBUTE_NAME ="name"; //$NON-NLS-1$
    private static String  ATTRIBUTE_PARSER ="parser"; //$NON-NLS-1$
    private static String  ATTRIBUTE_FORMAT ="format"; //$NON-NLS-1$

    private URI contributor;
    private String namespace;
    private String name;
    private String parser;
    private String format;

	PredefinedMessage(IConfigurationElement element) {
		// The schema attribute is a path inside the contributing plug-in: with contributor a.b and
		// schema xsd/m.xsd, the path becomes /a.b/xsd/m.xsd before it is turned into a plug-in
		// resource URI.
		this.contributor = PlatformProtocol.createPluginResourceUri(new org.eclipse.core.runtime.Path(element.getContributor().getName()).makeAbsolute().append(element.getAttribute(ATTRIBUTE_SCHEMA))); // plugin id, then the schema path in it
		// getAttribute gives null for an attribute the element leaves out, so any of these four
		// fields may be null.
		this.namespace = element.getAttribute(ATTRIBUTE_NAMESPACE);
		this.name = element.getAttribute(ATTRIBUTE_NAME);
		this.parser = element.getAttribute(ATTRIBUTE_PARSER);
		this.format = element.getAttribute(ATTRIBUTE_FORMAT);
	}

	public URI getContributor() {
		return contributor;
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getParser() {
		return parser;
	}

	public String getFormat() {
		return format;
	}
}
