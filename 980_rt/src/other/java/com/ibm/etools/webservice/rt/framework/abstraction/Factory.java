/*
 * Chooses and caches one SOAP-engine factory per engine (Apache SOAP or Axis), loading the
 * implementation class by reflection the first time that engine is asked for, and hands out
 * engine-specific objects through its abstract methods. getInstance(servlet, path) resolves the
 * engine from the servlet's soap-engine init parameter, records the chosen factory in threadsTable
 * under the current thread's name, and records the servlet context for the context path. Later
 * code on the same thread reads that factory back with getInstance() and drops it with
 * removeInstance(). getServices and getGroup query both engines' factories and merge their
 * results.
 */
package com.ibm.etools.webservice.rt.framework.abstraction;

import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.ServiceInvoker;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;

public abstract class Factory {
  
    /**
     * Lazily created singletons, one per engine; each stays null until that engine is first
     * requested, and getGroup, maintainContextTable and getServices skip whichever one is null.
     */
    static Factory apacheFactory = null;
    static Factory axisFactory = null;
    private static String lockStr = "";
    /**
     * Maps a thread name to the factory last selected on that thread; entries are keyed by name,
     * so two threads with the same name share one entry.
     */
    public static Hashtable threadsTable = new Hashtable();
    /**
     * Maps a context path to the ServletContext last registered for it; if the context for a path
     * changes, maintainContextTable drops that path's group and service managers.
     */
    public static Hashtable servletContextTable = new Hashtable();

    public static Factory getInstance(HttpServlet servlet, String contextPath) throws Exception
    {
        WORFLogger.getLogger().log((short) 4, "Factory", "getInstance(HttpServlet, String)", "trace entry");
        // If the soap-engine init parameter is null, getSOAPEngineName falls back to the default
        // engine.
        return getInstance(servlet.getServletContext(), contextPath, servlet.getInitParameter("soap-engine"));
    }
    
    private static Factory getInstance(ServletContext sc, String contextPath, String soapEngineAttribute) throws Exception
    {
        WORFLogger.getLogger().log((short) 4, "Factory", "getInstance(ServletContext, String, String)", "trace entry");
    	Factory f = null;
        WORFLogger logger = WORFLogger.getLogger();
        logger.log((short) 1, "Factory", "getInstance(ServletContext, String, String)", "Factory entered - trace info");
        // Throws before any factory is touched if the name is unknown or the engine's classes are
        // not on the classpath, so the branches below only ever see one of the two valid names.
        String soapEngine = getSOAPEngineName(soapEngineAttribute);
        try 
        {
	      	if(soapEngine.equals("apache-axis"))
	      	{
				// Checked once without the lock as a fast path and again inside it, so concurrent
				// first calls create only one factory per engine.
				if(axisFactory != null)
				{
					f = axisFactory;
				}
				else
				{
		 			synchronized(lockStr)
		 			{
						if(axisFactory != null)
						{
							f = axisFactory;
						}
						else
						{	 			
							axisFactory = (Factory) Class.forName("com.ibm.etools.webservice.rt.framework.axis.AxisFactory").newInstance();
						 	f = axisFactory;
						}
		 			}
				}
	      	}
	      	else if(soapEngine.equals("apache-soap")) 
	      	{
				if(apacheFactory != null)
				{
					f = apacheFactory;
				}
				else
				{
		 			synchronized(lockStr)
		 			{
						if(apacheFactory != null)
						{
							f = apacheFactory;
						}
						else
						{	 			
							apacheFactory = (Factory) Class.forName("com.ibm.etools.webservice.rt.framework.apache.ApacheFactory").newInstance();
							f = apacheFactory;
						}
		 			}
				}
			}
        }
        catch (InstantiationException e)
        {
        	WORFLogger.getLogger().log((short) 7, "Factory", "getInstance", e);
         	throw e;
         }
        catch (IllegalAccessException e)
        {
        	WORFLogger.getLogger().log((short) 7, "Factory", "getInstance(HttpServlet, HttpServletRequest)", e);
         	throw e;
         }
        catch (ClassNotFoundException e)
        {
         	WORFLogger.getLogger().log((short) 7, "Factory", "getInstance(HttpServlet, HttpServletRequest)", e);
         	throw e;
        }
        catch (Exception e)
        {
        	WORFLogger.getLogger().log((short) 7, "Factory", "getInstance(HttpServlet, HttpServletRequest)", e);
         	throw e;
       	}
         if(logger.loggable((short) 6))
         {
         	logger.log((short) 6, "Factory", "getInstance(HttpServlet, HttpServletRequest", (f == null)?"f = null":("f = " + f.getClass().getName()));
         }
         // Reached only after a factory was obtained; an exception above leaves both tables
         // unchanged.
         maintainContextTable(sc, contextPath);
        // Overwrites any earlier entry for this thread name; code on the same thread gets it back
        // from getInstance() until removeInstance() is called.
        threadsTable.put(Thread.currentThread().getName(), f);
        return f;
    }
    
    public static Factory getInstance() throws WORFRuntimeException
    {
    	WORFLogger.getLogger().log((short) 4, "Factory", "getInstance()", "trace entry");
        Factory f = null;
        // The exception is thrown only when the table is empty and level-3 logging is enabled;
        // otherwise a thread with no entry gets null.
        if ((threadsTable.isEmpty()) && (WORFLogger.getLogger().loggable((short) 3)))
        {
            WORFLogger.getLogger().log((short) 3, "Factory", "getInstance()", WORFMessages.getMessage("WORF_MSG_046: no factory instance"));
            throw new WORFRuntimeException(WORFMessages.getMessage("WORF_MSG_046: no factory instance"));
        }

        f = (Factory) threadsTable.get(Thread.currentThread().getName());
        return f;
    }
    
	public static void removeInstance()
    {
        WORFLogger.getLogger().log((short) 4, "Factory", "removeInstance()", "trace entry");
		if(!threadsTable.isEmpty())
	    {
	    	threadsTable.remove(Thread.currentThread().getName());
		}
    }
    
	public abstract Parameter createParameter(String ns, Class javaType, Object value, String style);

	public abstract Parameter createParameter(QName qname, Class javaType, Object value, String style);

	public abstract DeploymentDescriptor makeDeploymentDescriptor(Group group, Service service, String deploymentType) throws WORFRuntimeException;

	public abstract String makeDeploymentDescriptorXML(Group group, Service service, String deploymentType) throws WORFRuntimeException;

	public abstract ServiceManager createServiceManager(String contextPath);

	public abstract ServiceProvider createServiceProvider(String typeNamespaceUri);

	public abstract GroupManager createGroupManager(String contextPath) throws WORFRuntimeException;

	public abstract SOAPEnvelope createEnvelopeFromString(String xml) throws SOAPException;

	public abstract Class getMappingRegistryClass();

	public abstract String getNamespacePrefix(String namespaceUri);

	public abstract String getLiteralEncodingStyleURI();

	public abstract String getSOAPEncodingEncodingStyleURI();

	/**
	 * Whether the SOAP implementation supports local invocation.
	 * The default is false; SOAP implementations should override this if necessary.
	 */
	public boolean doesSupportLocalInvocation()
	{
		return false;
	}
	
	/**
	 * The default implementation only throws an Exception.
	 * SOAP implementations should override this if necessary.
	 * 
	 * @throws Exception
	 */
	public void postDocumentStyleServlet(ServiceInvoker invoker, HttpServletRequest request, HttpServletResponse response, Service service) throws Exception
	{
		throw new Exception(WORFMessages.getMessage("WORF_MSG_046"));
	}
	
	/**
	 * The default implementation only throws an Exception.
	 * SOAP implementations should override this if necessary.
	 * 
	 * @throws Exception
	 */
	public void postRPCStyleServlet(ServiceInvoker invoker, HttpServletRequest request, HttpServletResponse response, Service service) throws Exception
	{
		throw new Exception(WORFMessages.getMessage("WORF_MSG_046"));
	}
	
	public abstract XMLString getXMLString(String string);

 	public abstract String getSOAPEngineName();
 	
	public static String getDefaultSOAPEngineName()
	{
		return "apache-soap";
	}
	
	/**
	 * Resolves the engine name: null becomes apache-soap, and the name is returned only if it is
	 * one of the two known names and a core class of that engine can be loaded. A missing Apache
	 * SOAP class is reported as a plain Exception, while a missing Axis class or an unknown name
	 * is reported as WORFRuntimeException.
	 */
	private static String getSOAPEngineName(String soapEngineAttribute) throws Exception
	{
    	WORFLogger logger = WORFLogger.getLogger();
        logger.log((short) 4, "Factory", "getSOAPEngineName(HttpServlet)", "trace entry");
        String soapEngine = soapEngineAttribute;
        if (soapEngine == null)
        {
            soapEngine = getDefaultSOAPEngineName();
        }
        if (soapEngine.equals("apache-soap"))
        {
            try
            {
                Class.forName("org.apache.soap.server.DefaultConfigManager");
            }
            catch (ClassNotFoundException cnfe)
            {
                 WORFLogger.getLogger().log((short) 7, "Factory", "getSOAPEngineName(HttpServlet)", cnfe);
                 throw new Exception(WORFMessages.getMessage("CANNOT_FIND_APACHE_SOAP_ENGINE"));
            }
        }
       else if (soapEngine.equals("apache-axis"))
       {
            try
            {
                Class.forName("org.apache.axis.AxisEngine");
            }
            catch (ClassNotFoundException cnfe)
            {
                 logger.log((short) 7, "Factory", "getSOAPEngineName(HttpServlet)", cnfe);
                 throw new WORFRuntimeException(WORFMessages.getMessage("CANNOT_FIND_APACHE_AXIS_ENGINE"));
            }
        }
        else
        {
            throw new WORFRuntimeException(WORFMessages.getMessage("INVALID_SOAP_ENGINE_NAME", soapEngine));
        }
         if (logger.loggable((short) 6))
         {
            logger.log( (short) 6, "Factory", "getSOAPEngineName(HttpServlet)", 
                   "soap engine name = " + soapEngine);
         }
        return soapEngine;
    }

    public abstract Group getGroupByName(String contextPath, String groupName) throws Exception;
    
    /**
     * Asks the Axis factory first and falls back to the Apache factory only when Axis is absent or
     * returns null; returns null when neither finds the group or neither factory exists yet.
     */
    public static Group getGroup(String contextPath, String groupName) throws Exception
    {
        Group g = null;
        
        if (axisFactory != null)
        {
        	g = axisFactory.getGroupByName(contextPath, groupName);
        }
		if((g == null) && (apacheFactory != null))
		{
			g = apacheFactory.getGroupByName(contextPath, groupName);
		}
		
        return g;
    }

	/**
	 * Keeps one ServletContext per context path. If the path is already registered with an equal
	 * context, nothing changes; if it is registered with a different one, every existing factory
	 * drops its group and service managers for that path, and the entry is replaced. Example:
	 * "/app" registered with context A and called with B removes both factories' managers for
	 * "/app", then maps "/app" to B.
	 */
	private static void maintainContextTable(ServletContext sc, String contextPath)
	{
		ServletContext oldContext = null;
		if((oldContext = (ServletContext) servletContextTable.get(contextPath)) != null)
		{
			if(oldContext.equals(sc))
				return;
				
 			synchronized(servletContextTable)
	 		{
				// Checked again under the lock because another thread may have replaced the entry
				// since the unlocked read.
				if(((ServletContext) servletContextTable.get(contextPath)).equals(sc))
				      return;
				if (axisFactory != null)
				{
					axisFactory.removeGroupManager(contextPath);
					axisFactory.removeServiceManager(contextPath);
				}
				if (apacheFactory != null)
				{
					apacheFactory.removeGroupManager(contextPath);
					apacheFactory.removeServiceManager(contextPath);
				}
				servletContextTable.remove(contextPath);
			}
		}
		synchronized(servletContextTable)
		{
	      	// Fills only an empty slot, so a concurrent caller that has already registered a
	      	// context for this path keeps its entry.
	      	if(servletContextTable.get(contextPath) == null)
		 	      servletContextTable.put(contextPath, sc);
		}
	}
	
    public abstract void removeGroupManager(String contextPath);
	
    public abstract void removeServiceManager(String contextPath);

	/**
	 * Collects the services of both engines for one context path, Apache SOAP services first and
	 * then Axis services. An engine whose factory cannot be created is treated as unused and adds
	 * nothing.
	 */
	public static List getServices(ServletContext sc, String contextPath) throws Exception
	{
		// The static fields are read once into locals; when a factory is created below,
		// getInstance sets the static field and the result is also assigned to the local.
		Factory apacheFactory = Factory.apacheFactory;
		Factory axisFactory = Factory.axisFactory;

		LinkedList result = new LinkedList();
		List apacheServices = null;
	    List axisServices = null;
	
		WORFLogger logger = WORFLogger.getLogger();
		logger.log( (short) 4,
					"Factory",
					"getServices(ServletContext, String)",
				    "trace entry");
		maintainContextTable(sc, contextPath);
		
		if (apacheFactory == null)
		{
			try
			{
				apacheFactory = Factory.getInstance(sc, contextPath, "apache-soap");
				// getInstance registered the new factory for this thread; the entry is removed at
				// once because it is set again only around the group-manager calls below.
				Factory.removeInstance();
			}
			catch (Exception e)
			{
				if (logger.loggable( (short) 6))
				{
					logger.log( (short) 6,
								"Factory",
								"getServices(HttpServlet, String)",
								"instantiation of soap engine apache-soap failed - assuming: not used");
				}
			}
		}
		if (apacheFactory != null)
		{
			// The factory is registered for this thread only while its group manager is created
			// and queried. The entry is then removed rather than restored, so any factory this
			// thread held before the call is no longer registered afterwards.
			Factory.threadsTable.put(Thread.currentThread().getName(), apacheFactory);
			GroupManager apachegm = apacheFactory.createGroupManager(contextPath);
			apacheServices = apachegm.getServices();
			Factory.threadsTable.remove(Thread.currentThread().getName());
		}
		if (axisFactory == null)
		{
			try
			{
				axisFactory = Factory.getInstance(sc, contextPath, "apache-axis");
				Factory.removeInstance();
			}
			catch (Exception e)
			{
				if (logger.loggable( (short) 6))
				{
					logger.log( (short) 6,
								"Factory",
								"getServices(HttpServlet, String)",
								"instantiation of soap engine apache-axis failed - assuming: not used");
				}
			}
		}
		if (axisFactory != null)
		{
			Factory.threadsTable.put(Thread.currentThread().getName(), axisFactory);
			GroupManager axisgm = axisFactory.createGroupManager(contextPath);
			axisServices = axisgm.getServices();
			Factory.threadsTable.remove(Thread.currentThread().getName());
		}
	
		if (apacheServices != null)
		{
			result.addAll(apacheServices);
		}
	    if (axisServices != null)
		{
			result.addAll(axisServices);
		}
	    return result;
	}
}
