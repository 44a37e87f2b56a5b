package com.ibm.etools.webservice.rt.framework.jsr109;

import javax.xml.namespace.QName;

import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor;
import com.ibm.etools.webservice.rt.util.XMLEscapeCharacters;

/**
 * JSR109DeploymentDescriptor
 * The JSR 109 (Web Services for J2EE) deployment of a web service: its WSDL file in WEB-INF
 * (named "/&lt;group&gt;___&lt;resource&gt;.wsdl"), its JAX-RPC mapping file and its
 * webservices.xml port component "theSoapPort_&lt;group&gt;___&lt;resource&gt;.wsdl", which
 * WORFJSR109Servlet serves (the servlet takes the group and the resource back from that name).
 * The web application's own web.xml is kept: no web.xml is written.
 */
public class JSR109DeploymentDescriptor extends DeploymentDescriptor
{
	public static final String PORT_PREFIX = "theSoapPort_"; //$NON-NLS-1$

	private Group group;
	private Service service;
	private String id;
	private String baseName;

	public JSR109DeploymentDescriptor(Group group, Service service, String id) throws WORFRuntimeException
	{
		super();
		this.group = group;
		this.service = service;
		this.id = id;
		String groupName = group.getGroupName();
		if (groupName.startsWith("/")) //$NON-NLS-1$
			groupName = groupName.substring(1);
		String resource = group.getLocalPathFromResource(service.getResourceDescriptor().getResource());
		baseName = groupName + "___" + resource; //$NON-NLS-1$
	}

	public static DeploymentDescriptor makeDeploymentDescriptor(Group group, Service service, String id) throws WORFRuntimeException
	{
		return new JSR109DeploymentDescriptor(group, service, id);
	}

	public static String makeDeploymentDescriptorXML(Group group, Service service, String id) throws WORFRuntimeException
	{
		return new JSR109DeploymentDescriptor(group, service, id).getWebservicesXML();
	}

	public QName getQName()
	{
		return new QName(id);
	}

	public String[] getMethodNames()
	{
		return service.getOperationNames();
	}

	public Object getNativeDeploymentDescriptor()
	{
		return getWebservicesXML();
	}

	public Service getService()
	{
		return service;
	}

	public String getWSDLFilename()
	{
		return "/" + baseName + ".wsdl"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getMappingFileName()
	{
		return "/" + baseName + "_mapping.xml"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getPortName()
	{
		return PORT_PREFIX + getWSDLFilename().substring(1);
	}

	/**
	 * The webservices.xml of the service.
	 */
	public String getWebservicesXML()
	{
		String ns = service.getWsdlServiceNamespaceUri();
		StringBuffer out = new StringBuffer();
		out.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"); //$NON-NLS-1$
		out.append("<webservices xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"1.1\">\n"); //$NON-NLS-1$
		out.append("  <webservice-description>\n"); //$NON-NLS-1$
		out.append("    <webservice-description-name>").append(XMLEscapeCharacters.insert(baseName)).append("</webservice-description-name>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("    <wsdl-file>WEB-INF").append(XMLEscapeCharacters.insert(getWSDLFilename())).append("</wsdl-file>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("    <jaxrpc-mapping-file>WEB-INF").append(XMLEscapeCharacters.insert(getMappingFileName())).append("</jaxrpc-mapping-file>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("    <port-component>\n"); //$NON-NLS-1$
		out.append("      <port-component-name>").append(XMLEscapeCharacters.insert(getPortName())).append("</port-component-name>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("      <wsdl-port xmlns:pfx=\"").append(XMLEscapeCharacters.insert(ns == null ? "" : ns)).append("\">pfx:") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			.append(XMLEscapeCharacters.insert(getPortName())).append("</wsdl-port>\n"); //$NON-NLS-1$
		out.append("      <service-endpoint-interface>").append(WORFJSR109ServletSEI.class.getName()).append("</service-endpoint-interface>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("      <service-impl-bean><servlet-link>").append(XMLEscapeCharacters.insert(getPortName())).append("</servlet-link></service-impl-bean>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("    </port-component>\n"); //$NON-NLS-1$
		out.append("  </webservice-description>\n"); //$NON-NLS-1$
		out.append("</webservices>\n"); //$NON-NLS-1$
		return out.toString();
	}

	/**
	 * The JAX-RPC mapping file: the endpoint interface's package maps to the namespace, and each
	 * operation of the service is the interface's invoke method.
	 */
	public String getMappingFile(String namespaceUri)
	{
		String pkg = WORFJSR109ServletSEI.class.getName();
		pkg = pkg.substring(0, pkg.lastIndexOf('.'));
		StringBuffer out = new StringBuffer();
		out.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"); //$NON-NLS-1$
		out.append("<java-wsdl-mapping xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"1.1\">\n"); //$NON-NLS-1$
		out.append("  <package-mapping>\n"); //$NON-NLS-1$
		out.append("    <package-type>").append(pkg).append("</package-type>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("    <namespaceURI>").append(XMLEscapeCharacters.insert(namespaceUri == null ? "" : namespaceUri)).append("</namespaceURI>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		out.append("  </package-mapping>\n"); //$NON-NLS-1$
		out.append("  <service-endpoint-interface-mapping>\n"); //$NON-NLS-1$
		out.append("    <service-endpoint-interface>").append(WORFJSR109ServletSEI.class.getName()).append("</service-endpoint-interface>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		String[] operations = service.getOperationNames();
		for (int i = 0; operations != null && i < operations.length; i++) {
			out.append("    <service-endpoint-method-mapping>\n"); //$NON-NLS-1$
			out.append("      <java-method-name>invoke</java-method-name>\n"); //$NON-NLS-1$
			out.append("      <wsdl-operation>").append(XMLEscapeCharacters.insert(operations[i])).append("</wsdl-operation>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			out.append("    </service-endpoint-method-mapping>\n"); //$NON-NLS-1$
		}
		out.append("  </service-endpoint-interface-mapping>\n"); //$NON-NLS-1$
		out.append("</java-wsdl-mapping>\n"); //$NON-NLS-1$
		return out.toString();
	}

	/**
	 * No web.xml is written: the web application's own one declares the servlets.
	 */
	public String getWebXML()
	{
		return null;
	}
}
