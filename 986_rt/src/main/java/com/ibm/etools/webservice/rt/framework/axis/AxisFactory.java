/*
 * Supplies the Apache Axis versions of the runtime's engine objects: parameters that wrap Axis RPC
 * parameters, envelopes parsed from strings, deployment descriptors built by
 * AxisDeploymentDescriptor, and fixed namespace prefixes and encoding URIs. Group and service
 * managers are created once per web application context path and cached in two tables. Later calls
 * for the same path return the cached manager until removeGroupManager or removeServiceManager
 * drops it. New managers receive the servlet context that the inherited servletContextTable holds
 * for that path, or null if none is registered.
 */
package com.ibm.etools.webservice.rt.framework.axis;

import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceManager;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceProvider;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;

import org.xml.sax.SAXException;

public class AxisFactory extends Factory
 {

	/**
	 * One AxisGroupManager per context path; Hashtable rejects null keys and values, so every path
	 * passed to the create, get and remove methods must be non-null.
	 */
	private Hashtable	axisGroupManagers	= new Hashtable( );

	/**
	 * One AxisServiceManager per context path, filled by createServiceManager and emptied by
	 * removeServiceManager after it calls cleanup.
	 */
	private Hashtable	axisServiceManagers	= new Hashtable( );


	public AxisFactory( )
	{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"AxisFactory()", "trace entry" );
	}

	/**
	 * The type and style arguments are ignored; only the name and value reach the RPCParam that
	 * AxisParameter builds.
	 */
	public Parameter createParameter( QName name, Class type, Object o,
		String style )
	{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"createParameter(QName, Class, Object, String)", "trace entry" );
		return new AxisParameter( name, o );
	}


	public Parameter createParameter( String name, Class type, Object o,
		String style )
	{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"createParameter(String, Class, Object, String)", "trace entry" );
		// The string becomes a QName with only a local part, so "count" yields a parameter named
		// count with no namespace.
		return new AxisParameter( new QName( new String( name ) ), o );
	}

	public String makeDeploymentDescriptorXML( Group serviceGroup,
		Service service, String serverLoc ) throws WORFRuntimeException
		{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"makeDeploymentDescriptorXML(Group, Service, String)",
			"trace entry" );
		return AxisDeploymentDescriptor.makeDeploymentDescriptorXML(
			serviceGroup, service, serverLoc );
	}

	public DeploymentDescriptor makeDeploymentDescriptor( Group serviceGroup,
		Service service, String serverLoc ) throws WORFRuntimeException
		{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"makeDeploymentDescriptor(Group, Service, String)", "trace entry" );
		return AxisDeploymentDescriptor.makeDeploymentDescriptor( serviceGroup, service,
			serverLoc );
	}
	
	public SOAPEnvelope createEnvelopeFromString(String s) throws SOAPException{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"createEnvelopeFromString(String)", "trace entry" );
		try
		 {
			// The string is encoded with the platform default charset before Axis parses it; a
			// parse failure arrives as SAXException and is rethrown as SOAPException with the same
			// message and cause.
			org.apache.axis.message.SOAPEnvelope env = 
					new org.apache.axis.message.SOAPEnvelope(new ByteArrayInputStream(s.getBytes()));
 			return new SOAPEnvelope(env);
		}
		catch( SAXException e )
		{
			throw new SOAPException( e.getMessage( ), e );
		}

	}

	/**
	 * Maps the engine's short names to Axis prefixes: "SOAP-ENC" gives "soapenc" and "SOAP-ENV"
	 * gives "soapenv", while "xsi" and "xsd" map to themselves; any other name yields null, and a
	 * null name throws NullPointerException from equals.
	 */
	public String getNamespacePrefix( String engineNamespace )
	{
		String wellKnownPrefix = null;

		if( engineNamespace.equals( "xsi" ) )
		{
			wellKnownPrefix = "xsi";
		}
		else if( engineNamespace.equals( "xsd" ) )
		{
			wellKnownPrefix = "xsd";
		}
		else if( engineNamespace.equals( "SOAP-ENC" ) )
		{
			wellKnownPrefix = "soapenc";
		}
		else if( engineNamespace.equals( "SOAP-ENV" ) )
		{
			wellKnownPrefix = "soapenv";
		}
		return wellKnownPrefix;
	}

	public String getLiteralEncodingStyleURI( )
	{
		return "";
	}

	public String getSOAPEncodingEncodingStyleURI( )
	{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"getSOAPEncodingStyleURI()", "trace entry" );
		return "http://schemas.xmlsoap.org/soap/encoding/";
	}

	public boolean doesSupportLocalInvocation( )
	{
		return true;
	}

	public XMLString getXMLString( String str )
	{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"getXMLString(String)", "trace entry" );
		return new com.ibm.etools.webservice.rt.util.XMLString( str );
	}

	public ServiceManager createServiceManager( String contextPath )
	{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"createServiceManager()", "trace entry" );
		// Lookup without the lock; Hashtable.get is itself synchronized, so a cached manager comes
		// back without entering the block below.
		AxisServiceManager serviceManager = (AxisServiceManager) axisServiceManagers
			.get( contextPath );
		if( serviceManager != null )
		{
			return serviceManager;
		}

		synchronized( axisServiceManagers )
		{
			// Checked again under the lock because another thread may have stored a manager
			// between the first lookup and entering the block, which keeps each path to a single
			// instance.
			serviceManager = (AxisServiceManager) axisServiceManagers
				.get( contextPath );
			if( serviceManager != null )
			{
				return serviceManager;
			}
			serviceManager = null;
			try
			{
				// Created by reflection, then given the servlet context registered for the path;
				// each reflection failure is logged at level 7 rather than thrown.
				serviceManager = (AxisServiceManager) Class
					.forName(
						"com.ibm.etools.webservice.rt.framework.axis.AxisServiceManager" )
					.newInstance( );
				serviceManager
					.init( (ServletContext) servletContextTable.get( contextPath ) );
			}
			catch( ClassNotFoundException e )
			{
				com.ibm.etools.webservice.rt.logger.WORFLogger.getLogger( )
					.log( (short) 7, this,
						"createServiceManager", e );
			}
			catch( InstantiationException e )
			{
				com.ibm.etools.webservice.rt.logger.WORFLogger.getLogger( )
					.log( (short) 7, this,
						"createServiceManager", e );
			}
			catch( IllegalAccessException e )
			{
				com.ibm.etools.webservice.rt.logger.WORFLogger.getLogger( )
					.log( (short) 7, this,
						"createServiceManager", e );
			}
			axisServiceManagers.put( contextPath, serviceManager );
			return serviceManager;
		}
	}

	public ServiceProvider createServiceProvider( String contextPath )
	{
		WORFLogger.getLogger( ).log( (short) 4, this,
		    "createServiceProvider(String contextPath)", "trace entry" );
		return null;
	}

	public GroupManager createGroupManager( String contextPath,
		String serverBaseUrl ) throws WORFRuntimeException
	{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"createGroupManager()", "trace entry" );
		// Same double-checked lookup as createServiceManager; a cached manager is returned as it
		// is, so serverBaseUrl takes effect only when the manager is first created for the path.
		AxisGroupManager groupManager = (AxisGroupManager) axisGroupManagers
			.get( contextPath );
		if( groupManager != null )
		{
			return groupManager;
		}

		synchronized( axisGroupManagers )
		{
			groupManager = (AxisGroupManager) axisGroupManagers
				.get( contextPath );
			if( groupManager != null )
			{
				return groupManager;
			}
			groupManager = null;
			try
			{
				groupManager = (AxisGroupManager) Class
					.forName(
						"com.ibm.etools.webservice.rt.framework.axis.AxisGroupManager" )
					.newInstance( );
			}

			catch( ClassNotFoundException e )
			{
				com.ibm.etools.webservice.rt.logger.WORFLogger.getLogger( )
					.log( (short) 7, this,
						"createGroupManager", e );
			}

			catch( InstantiationException e )
			{
				com.ibm.etools.webservice.rt.logger.WORFLogger.getLogger( )
					.log( (short) 7, this,
						"createGroupManager", e );
			}

			catch( IllegalAccessException e )
			{
				com.ibm.etools.webservice.rt.logger.WORFLogger.getLogger( )
					.log( (short) 7, this,
						"createGroupManager", e );
			}
			// The factory passes itself as owner; with no servlet context registered for the path,
			// init gets null, skips the superclass setup and only builds the class-loader resource
			// loader and the namespace URI.
			groupManager.init(
				(ServletContext) servletContextTable.get( contextPath ), contextPath, this );
			axisGroupManagers.put( contextPath, groupManager );
			// AxisServiceHandler calls this method with a null base URL, so a manager first
			// created while serving a request has no base URL.
			groupManager.setBaseURL( serverBaseUrl );
			return groupManager;
		}
	}


	public Class getMappingRegistryClass( )
	{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"getMappingRegistryClass()", "trace entry" );
		Class mappingRegistryClass = null;
		try
		{
			// Loaded by name; if the class is not on the class path, the stack trace is printed
			// and null is returned.
			mappingRegistryClass = Class
				.forName( "com.ibm.etools.webservice.rt.dxx.axis.DxxMappingRegistry" );

		}
		catch( ClassNotFoundException e )
		{
			e.printStackTrace( );
		}

		return mappingRegistryClass;
	}

	/**
	 * Returns null when no group manager is cached for the path or when findGroup throws
	 * IllegalArgumentException; any other exception from findGroup reaches the caller.
	 */
	public Group getGroupByName( String contextPath, String name )
		throws Exception
	{
		Group group = null;

		AxisGroupManager groupManager = (AxisGroupManager) axisGroupManagers
			.get( contextPath );
		if( groupManager != null ){
			try{
			group = groupManager.findGroup( name );
			}
			catch (IllegalArgumentException e){
				group = null;
			}
		}	
		
		return group;
	}

	public void removeGroupManager( String contextPath )
	{
		axisGroupManagers.remove( contextPath );
	}
	
	/**
	 * The service manager gets cleanup before it leaves the cache, whereas removeGroupManager only
	 * drops its entry.
	 */
	public void removeServiceManager( String contextPath){
		AxisServiceManager serviceManager = (AxisServiceManager) axisServiceManagers.get( contextPath );
		if (serviceManager != null){
			serviceManager.cleanup();	
		}
		axisServiceManagers.remove( contextPath);
			
	}

	public String getSOAPEngineName( )
	{
		return "apache-axis";
	}

}
