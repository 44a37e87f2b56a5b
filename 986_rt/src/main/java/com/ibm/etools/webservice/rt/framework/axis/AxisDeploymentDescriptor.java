package com.ibm.etools.webservice.rt.framework.axis;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.namespace.QName;

import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.util.XMLEscapeCharacters;

/**
 * AxisDeploymentDescriptor
 * The Axis deployment of a web service: the service ID, its operations, and the options that let
 * AxisServiceHandler find the service's group again (group.name, group.path, group.class.name,
 * group.location, contextPath). Its XML form is an Axis WSDD service element.
 */
public class AxisDeploymentDescriptor extends DeploymentDescriptor
{
	public static final String WSDD_NAMESPACE = "http://xml.apache.org/axis/wsdd/"; //$NON-NLS-1$

	private String id;
	private String[] methodNames;
	private Hashtable options;

	public AxisDeploymentDescriptor(String id, String[] methodNames, Hashtable options)
	{
		super();
		this.id = id;
		this.methodNames = methodNames;
		this.options = options;
	}

	public static String makeDeploymentDescriptorXML(Group group, Service service, String deploymentDescriptorID) throws WORFRuntimeException
	{
		return ((AxisDeploymentDescriptor) makeDeploymentDescriptor(group, service, deploymentDescriptorID)).toWSDD();
	}

	public static DeploymentDescriptor makeDeploymentDescriptor(Group group, Service service, String deploymentDescriptorID) throws WORFRuntimeException
	{
		GroupManager gm = group.getManager();
		Hashtable options = new Hashtable();
		options.put("group.name", group.getGroupName()); //$NON-NLS-1$
		options.put("group.path", group.getGroupPath()); //$NON-NLS-1$
		options.put("group.class.name", group.getClass().getName()); //$NON-NLS-1$
		if (group.getLocation() != null)
			options.put("group.location", group.getLocation()); //$NON-NLS-1$
		if (gm != null && gm.getContextPath() != null)
			options.put("contextPath", gm.getContextPath()); //$NON-NLS-1$
		return new AxisDeploymentDescriptor(deploymentDescriptorID, service.getOperationNames(), options);
	}

	public QName getQName()
	{
		return new QName(id);
	}

	public String[] getMethodNames()
	{
		return methodNames;
	}

	/**
	 * The options the service is deployed with (name to value).
	 */
	public Hashtable getOptions()
	{
		return options;
	}

	public Object getNativeDeploymentDescriptor()
	{
		return toWSDD();
	}

	/**
	 * The WSDD deployment document of the service.
	 */
	public String toWSDD()
	{
		StringBuffer out = new StringBuffer();
		out.append("<deployment xmlns=\"").append(WSDD_NAMESPACE).append("\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("  <service name=\"").append(XMLEscapeCharacters.insert(id)).append("\" style=\"rpc\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
		out.append("    <requestFlow/>\n"); //$NON-NLS-1$
		out.append("    <handlerInfoChain/>\n"); //$NON-NLS-1$
		out.append("    <parameter name=\"handlerClass\" value=\"").append(AxisServiceHandler.class.getName()).append("\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		StringBuffer methods = new StringBuffer();
		for (int i = 0; methodNames != null && i < methodNames.length; i++) {
			if (i > 0)
				methods.append(' ');
			methods.append(methodNames[i]);
		}
		out.append("    <parameter name=\"allowedMethods\" value=\"").append(XMLEscapeCharacters.insert(methods.toString())).append("\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		for (Enumeration e = options.keys(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			out.append("    <parameter name=\"").append(XMLEscapeCharacters.insert(name)).append("\" value=\"") //$NON-NLS-1$ //$NON-NLS-2$
				.append(XMLEscapeCharacters.insert(String.valueOf(options.get(name)))).append("\"/>\n"); //$NON-NLS-1$
		}
		out.append("  </service>\n"); //$NON-NLS-1$
		out.append("</deployment>\n"); //$NON-NLS-1$
		return out.toString();
	}
}
