/*
 * Wraps an Apache SOAP server deployment descriptor in the framework's DeploymentDescriptor type.
 * The static factory copies a group's name, path, class name and location, plus its manager's
 * context path, into a property table. It then fills a native descriptor with that table, the
 * given ID, the service's class as provider class, ApacheServiceProvider as service class, the
 * service's operation names, a mapping registry class name and a DOM fault listener, and wraps it.
 * The instance accessors read back from the wrapped descriptor, and makeDeploymentDescriptorXML
 * returns that descriptor's toString text.
 */
package com.ibm.etools.webservice.rt.framework.apache;

import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import java.util.Hashtable;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

public class ApacheDeploymentDescriptor extends DeploymentDescriptor
{
	/**
	 * The native descriptor that getMethodNames, getQName and getNativeDeploymentDescriptor read
	 * from; it is assigned once in the constructor.
	 */
	private org.apache.soap.server.DeploymentDescriptor dd;
	
	/**
	 * Constructor for ApacheDeploymentDescriptor.
	 */
	public ApacheDeploymentDescriptor(org.apache.soap.server.DeploymentDescriptor dd)
	{
		super();
		this.dd = null;
		WORFLogger.getLogger().log((short)4,this,"ApacheDeploymentdescriptor(org.apache.soap.server.DeploymentDescriptor)","trace entry");
		this.dd = dd;
	}
	public static String makeDeploymentDescriptorXML(Group group, Service service, String deploymentDescriptorID) throws WORFRuntimeException
	{
		return makeDeploymentDescriptor(group, service, deploymentDescriptorID).getNativeDeploymentDescriptor().toString();
	}
	public static DeploymentDescriptor makeDeploymentDescriptor(Group group, Service service, String deploymentDescriptorID) throws WORFRuntimeException
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short)4,"ApacheDeploymentDescriptor","makeDeploymentDescriptor(Group, Service, String)","trace entry");
		GroupManager gm = group.getManager();
		//props 
		String groupname = group.getGroupName();
		String grouppath = group.getGroupPath(); 
		String groupclassname = group.getClass().getName();
		// Hashtable rejects null values, so a null group name, path, location or context path
		// makes the matching put throw NullPointerException before any descriptor is built.
		Hashtable droppings = new Hashtable();
		droppings.put("group.name", groupname); 
		droppings.put("group.path", grouppath); 
		droppings.put("group.class.name",groupclassname);
		droppings.put("group.location", group.getLocation());
		droppings.put("contextPath", gm.getContextPath());
		org.apache.soap.server.DeploymentDescriptor dd = new org.apache.soap.server.DeploymentDescriptor();
		dd.setProps(droppings);
		dd.setID(deploymentDescriptorID);
		dd.setScope(0); //REQUEST Scope
		dd.setServiceType(0);
		dd.setProviderType((byte)3);
		dd.setProviderClass(service.getClass().getName());
		// The Class is looked up by name on first use and kept in the static field, so later calls
		// skip the lookup; only its name is stored in the descriptor.
		dd.setServiceClass(((apacheServiceProviderClass != null) ? apacheServiceProviderClass : (apacheServiceProviderClass = loadClass("com.ibm.etools.webservice.rt.framework.apache.ApacheServiceProvider"))).getName());
		dd.setMethods(service.getOperationNames());
		dd.setDefaultSMRClass("com.ibm.etools.webservice.rt.dxx.apache.DxxMappingRegistry");
		dd.setFaultListener(new String[]{((domFaultListenerClass != null) ? domFaultListenerClass : (domFaultListenerClass = loadClass("org.apache.soap.server.DOMFaultListener"))).getName()});
		// The descriptor's full text is built only when level 6 is enabled, so toString is not
		// paid for on every call.
		if(logger.loggable((short)6))
		{
			logger.log((short)6,"ApacheDeploymentDescriptor","makeDeploymentDescriptor","Apache Deployment Descriptor = \n" + dd.toString() + "\n");
		}
		return new ApacheDeploymentDescriptor(dd);
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor#getMethodNames()
	 */
	public String[] getMethodNames()
	{
		WORFLogger.getLogger().log((short)4,this,"getMethodNames()","trace entry");
		// When built through makeDeploymentDescriptor, this is the array taken from
		// service.getOperationNames().
		return dd.getMethods();
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor#getQName()
	 */
	public QName getQName()
	{
		WORFLogger.getLogger().log((short)4,this,"getQNmae()","trace entry");
		// The QName carries only a local part equal to the descriptor ID, with no namespace URI.
		return new QName(dd.getID());
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor#getTypeMapping(String)
	 */
	public TypeMapping getTypeMapping(String methodname)
	{
		WORFLogger.getLogger().log((short)4,this,"getTypeMapping(String)","trace entry");
		return null;
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor#getNativeDeploymentDescriptor()
	 */
	public Object getNativeDeploymentDescriptor()
	{
		WORFLogger.getLogger().log((short)4,this,"getNativeDeploymentDescriptor()","trace entry");
		return dd;
	}
	/**
	 * Rethrows the checked ClassNotFoundException as NoClassDefFoundError so the lookup can sit
	 * inside the field-caching expressions without a throws clause.
	 */
	static Class loadClass(String name)
	  {
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException exc)
		{
			throw new NoClassDefFoundError(exc.getMessage());
		}
	  }
	  /**
	   * Lazily filled by the cache expressions in makeDeploymentDescriptor, without locking; two
	   * first callers may each run the lookup, and both store the result of Class.forName for the
	   * same name.
	   */
	  static Class domFaultListenerClass;
	  static Class apacheServiceProviderClass;
}
