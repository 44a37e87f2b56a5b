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

/**
 * This class provides platform-specific methods, parameters, and types.
 *
 */
public abstract class Factory
{
  /**
   * Created on first request for that engine in getInstance and reused for every later request for
   * it.
   */
  static Factory axisFactory = null;
  static Factory jsr109Factory = null;
  private static String lockStr = "";
  /**
   * Maps a thread name to the factory chosen for the request on that thread. An entry stays until
   * removeInstance runs on a thread with that name, or a later put replaces it.
   */
  public static Hashtable threadsTable = new Hashtable();
  /**
   * Maps a context path to the servlet context last recorded for it by maintainContextTable.
   */
  public static Hashtable servletContextTable = new Hashtable();


/**
 * The engine comes from the servlet's "soap-engine" init parameter. When that parameter is absent,
 * getDefaultSOAPEngineName picks the engine.
 */
public static Factory getInstance(HttpServlet servlet, String contextPath) throws Exception
{
  WORFLogger.getLogger().log((short) 4, "Factory", "getInstance(HttpServlet, String)", "trace entry");
  ServletContext servletcontext = servlet.getServletContext();
  // Return an instance of the factory implementation.
  return (getInstance(servletcontext, contextPath, servlet.getInitParameter("soap-engine")));
}

  /**
   * Resolves the engine name, creates or reuses that engine's factory, records the context and
   * registers the factory for the current thread. An unknown engine name fails in
   * getSOAPEngineName. The factory class is loaded by name, so a missing implementation surfaces
   * as ClassNotFoundException.
   */
  @SuppressWarnings("unchecked")
public static Factory getInstance(ServletContext servletContext, String contextPath,
                                  String soapEngineFromUser) throws Exception
  {
    WORFLogger.getLogger().log((short) 4, "Factory", "getInstance(ServletContext, String, String)", "trace entry");

    Factory f = null;

    WORFLogger logger = WORFLogger.getLogger();

    logger.log((short) 1, "Factory", "getInstance(ServletContext, String, String)", "Factory entered - trace info");

    String soapEngine = getSOAPEngineName(soapEngineFromUser);

    try
    {
      if (soapEngine.equals("apache-axis"))
      {
        // The check outside the lock skips synchronization once the factory exists. The recheck
        // inside it keeps two threads from both creating one.
        if (axisFactory != null)
          f = axisFactory;
        else
          synchronized (lockStr)
          {
            if (axisFactory != null)
              f = axisFactory;
            else
            {
              // Loading by name gives this class no link-time dependency on the Axis factory. That
              // class needs a public no-argument constructor.
              axisFactory = (Factory) Class.forName("com.ibm.etools.webservice.rt.framework.axis.AxisFactory").newInstance();
              f = (axisFactory);
            }
          }
      }
      else if (soapEngine.equals("was"))
        if (jsr109Factory != null)
          f = jsr109Factory;
        else
          synchronized (lockStr)
          {
            if (jsr109Factory != null)
              f = jsr109Factory;
            else
            {
              jsr109Factory = (Factory) Class.forName("com.ibm.etools.webservice.rt.framework.jsr109.JSR109Factory").newInstance();
              f = (jsr109Factory);
            }
          }
    }
    catch (InstantiationException e)
    {
      // Every failure is logged and rethrown unchanged, so callers see the original exception
      // type.
      WORFLogger.getLogger().log((short) 7, "Factory", "getInstance", e);
      throw(e);
    }
    catch (IllegalAccessException e)
    {
      WORFLogger.getLogger().log((short) 7, "Factory","getInstance(HttpServlet, HttpServletRequest)", e);
      throw(e);
    }
    catch (ClassNotFoundException e)
    {
      WORFLogger.getLogger().log((short) 7, "Factory","getInstance(HttpServlet, HttpServletRequest)", e);
      throw(e);
    }
    catch (Exception e)
    {
      WORFLogger.getLogger().log((short) 7, "Factory","getInstance(HttpServlet, HttpServletRequest)", e);
      throw(e);
    }

    if (logger.loggable((short) 6))
      logger.log((short) 6, "Factory","getInstance(HttpServlet, HttpServletRequest", f == null ? "f = null" : new StringBuffer("f = ").append(f.getClass().getName()).toString());

    // If a different servlet context now serves this path, maintainContextTable drops the Axis
    // managers cached for it.
    maintainContextTable(servletContext, contextPath);
    // Registered under the thread name; the entry remains until removeInstance runs on the same
    // thread.
    threadsTable.put(Thread.currentThread().getName(), f);

    return (f);
  }
  /**
   *
   * @return com.ibm.etools.webservice.rt.framework.abstraction.Factory
   * @exception com.ibm.etools.webservice.rt.framework.WORFRuntimeException
   */
  public static Factory getInstance() throws WORFRuntimeException
  {
    WORFLogger.getLogger().log((short) 4, "Factory", "getInstance()", "trace entry");

    WORFLogger logger = null;

    if (threadsTable.isEmpty())
    {
      logger = WORFLogger.getLogger();
      if (logger.loggable((short) 3))
      {
        logger.log((short) 3, "Factory", "getInstance()", WORFMessages.getMessage("WORF_MSG_046: no factory instance"));
        throw new WORFRuntimeException(WORFMessages.getMessage("WORF_MSG_046: no factory instance"));
      }
    }
    // Returns null when the current thread has no registered factory.
    return ((Factory) threadsTable.get(Thread.currentThread().getName()));
  }
  /**
   * Removes the factory registered for the current thread.
   */
  public static void removeInstance()
  {
    WORFLogger.getLogger().log((short) 4, "Factory", "removeInstance()", "trace entry");
    if (!threadsTable.isEmpty())
      threadsTable.remove(Thread.currentThread().getName());
  }
  /**
   *
   * @return boolean
   */
  public boolean doesSupportLocalInvocation()
  {
    // Defaults to false; a subclass overrides this when its platform supports local invocation.
    return (false);
  }
  /**
 * Create an instance of Parameter with the given properties.
 * @param name javax.xml.namespace.QName
 * @param type java.lang.Class
 * @param value java.lang.Object
 * @param mode java.lang.String
 * @return com.ibm.etools.webservice.rt.framework.abstraction.Parameter
 */
public abstract Parameter createParameter(QName name, Class type, Object value,
                                          String mode);
/**
 *
 * @return com.ibm.etools.webservice.rt.framework.abstraction.Parameter
 * @param name java.lang.String
 * @param type java.lang.Class
 * @param value java.lang.Object
 * @param mode java.lang.String
 */
public abstract Parameter createParameter(String name, Class type, Object value, String mode);

/**
 * Get DeploymentDescriptor for class.  Instantiate and return the supported
 * subclass of DeploymentDescriptor.  The methods in the DeploymentDescriptor
 * describe the Service.
 *
 * @see DeploymentDescriptor
 *
 * @param g Group
 * @param s Service
 * @param methodName String
 * @return DeploymentDescriptor
 * @exception WORFRuntimeException
 */
abstract public DeploymentDescriptor makeDeploymentDescriptor(Group g, Service s, String methodName) throws WORFRuntimeException;

  /**
 * Get a String containing the Deployment Descriptor for the class.
 * Instantiate and return the a String containing the Deployment Descriptor appropriate to the Service.
 * The methods in the DeploymentDescriptor describe the Service.
 *
 * @see DeploymentDescriptor
 *
 * @param g Group
 * @param s Service
 * @param methodName String
 * @return a String containing the DeploymentDescriptor for the class.
 * @exception WORFRuntimeException
 */

abstract public String makeDeploymentDescriptorXML(Group g, Service s, String methodName) throws WORFRuntimeException;
/**
 * Create a service manager.
 * @param contextPath java.lang.String
 * @return com.ibm.etools.webservice.rt.framework.abstraction.ServiceManager
 */
abstract public ServiceManager createServiceManager(String contextPath);
/**
 * Create a service provider.
 * @param requestURI java.lang.String
 * @return com.ibm.etools.webservice.rt.framework.abstraction.ServiceProvider
 */
abstract public ServiceProvider createServiceProvider(String requestURI);
/**
 * Create a group manager.
 * @param contextPath java.lang.String
 * @param baseURL java.lang.String
 * @return com.ibm.etools.webservice.rt.framework.abstraction.GroupManager
 * @exception com.ibm.etools.webservice.rt.framework.WORFRuntimeException
 */
abstract public GroupManager createGroupManager(String contextPath, String baseURL) throws WORFRuntimeException;
/**
 * Create a SOAP Envelope from a String.
 * @param requestStr - SOAP message in String form
 * @return abstraction for DOM Document which is native to the platform.
 * @exception javax.xml.soap.SOAPException
 */
abstract public SOAPEnvelope createEnvelopeFromString(String requestStr) throws SOAPException;
/**
 * Returns the platform's MappingRegistry class.
 * @return java.lang.Class
 */
abstract public java.lang.Class getMappingRegistryClass();

  /**
   * For a uri, return the prefix to use for the namespace.
   *
   * @param  uri  namespace uri
   *
   * @return namespace prefix
   */
  abstract public String getNamespacePrefix(String uri);
/**
 * Get the URI for literal encoding style.
 * @return java.lang.String
 */
abstract public String getLiteralEncodingStyleURI();
/**
 * Get the URI for SOAP encoding style.
 * @return java.lang.String
 */
abstract public String getSOAPEncodingEncodingStyleURI();
/**
 * Does the platform support the rpc style of export?
 * @return boolean true means it does; false means it doesn't
 */
public boolean doesSupportRPCStyle()
{
  // Defaults to true; a subclass overrides this when its platform has no rpc style.
  return (true);
}
/**
 *
 * @param invoker com.ibm.etools.webservice.rt.framework.ServiceInvoker
 * @param request javax.servlet.http.HttpServletRequest
 * @param response javax.servlet.http.HttpServletResponse
 * @param s com.ibm.etools.webservice.rt.framework.Service
 * @exception java.lang.Exception
 */
public
void postDocumentStyleServlet(ServiceInvoker invoker, HttpServletRequest request,
                              HttpServletResponse response, Service s) throws Exception
{
  // The base version always throws; a platform that serves document style must override it.
  throw new Exception(WORFMessages.getMessage("WORF_MSG_046"));
}
/**
 *
 * @param invoker com.ibm.etools.webservice.rt.framework.ServiceInvoker
 * @param request javax.servlet.http.HttpServletRequest
 * @param response javax.servlet.http.HttpServletResponse
 * @param service com.ibm.etools.webservice.rt.framework.Service
 * @exception java.lang.Exception
 */
public
void postRPCStyleServlet(ServiceInvoker invoker, HttpServletRequest request,
                         HttpServletResponse response, Service service) throws Exception
{
  // The base version always throws; a platform that serves rpc style must override it.
  throw new Exception(WORFMessages.getMessage("WORF_MSG_046"));
}
/**
 * Encapsulate the platform-specific details, and return an XMLString containing the result.
 * @return com.ibm.etools.webservice.rt.util.XMLString
 * @param xmlResult java.lang.String
 */
abstract public XMLString getXMLString(String xmlResult);

  /**
   * Return a String with the name of the soap engine.
   *
   * @return String
   */
  abstract public String getSOAPEngineName();

  /**
   * Returns the default SOAP engine based on what class can be found
   */
  public static String getDefaultSOAPEngineName()
  {
    //Try to load the WebSphere web services class
    try
    {
      // Only the presence of the WebSphere class is probed. Any exception, including its absence,
      // falls through to Axis.
      Class.forName("com.ibm.ws.webservices.WebServicesService");
      //Return the WebSphere engine if this succeeds
      return "was";
    }

    catch (Exception e)
    {
    }

    //Return Axis engine by default.
    return "apache-axis";
  }

  /**
   * Maps the user's engine name to one that getInstance accepts. Null picks the default,
   * "apache-axis" is accepted only if the Axis engine class loads, "was" is taken as given, and
   * anything else is rejected.
   */
  private static String getSOAPEngineName(String soapEngineFromUser) throws Exception
  {
    WORFLogger logger = WORFLogger.getLogger();
    logger.log((short) 4, "Factory", "getSOAPEngineName(HttpServlet)", "trace entry");
    String soapEngineName;
    if (soapEngineFromUser == null)
      soapEngineName = getDefaultSOAPEngineName();
    else if (soapEngineFromUser.equals("apache-axis"))
    {
      try
      {
        Class.forName("org.apache.axis.AxisEngine");
        soapEngineName = "apache-axis";
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
        WORFLogger.getLogger().log((short) 7, "Factory", "getSOAPEngineName(HttpServlet)", classnotfoundexception);
        throw new WORFRuntimeException(WORFMessages.getMessage("CANNOT_FIND_APACHE_AXIS_ENGINE"));
      }
    }
    else if (soapEngineFromUser.equals("was"))
    {
      soapEngineName = "was";
    }

    else
      throw new WORFRuntimeException(WORFMessages.getMessage("INVALID_SOAP_ENGINE_NAME", soapEngineFromUser));
    if (logger.loggable((short) 6))
      logger.log((short) 6, "Factory", "getSOAPEngineName(HttpServlet)", new StringBuffer("soap engine name = ").append(soapEngineName).toString());

    return (soapEngineName);
  }
/**
 *
 * @param groupName java.lang.String
 * @param servletPath java.lang.String
 * @return com.ibm.etools.webservice.rt.framework.Group
 * @exception java.lang.Exception
 */
abstract public Group getGroupByName(String groupName, String servletPath) throws Exception;

/**
 * Looks in the Axis factory first and asks the JSR-109 factory only when Axis finds no group of
 * that name. A factory not yet created is skipped, so this returns null until one exists.
 */
public static Group getGroup(String groupName, String servletPath) throws Exception
{
  Group g = null;

  if (axisFactory != null)
    g = (axisFactory.getGroupByName(groupName, servletPath));
  if (g == null)
    if (jsr109Factory != null)
      g = jsr109Factory.getGroupByName(groupName, servletPath);

  return (g);
}

/*
* Check to see if servlet context already known.  Index by context path.
* If not there add context and context path to hash maps.
* If there, make sure that it is the same servlet context.  If it is,
* just return.  If it isn't, remove any old information and go forward
* with the new servlet context.
*/
private static void maintainContextTable(ServletContext servletContext, String contextPath)
{
  ServletContext value = null;

  if ((value = (ServletContext) servletContextTable.get(contextPath)) != null)
  {
    // The unsynchronized check covers the common case of an unchanged context. The recheck under
    // the lock covers another thread having replaced the entry in between.
    if (value.equals(servletContext))
      return;
    else
      synchronized (servletContextTable)
      {
        // The stale entry and the Axis managers for this path are dropped here. The new context is
        // stored by the block below.
        if (!(((ServletContext) servletContextTable.get(contextPath)).equals(servletContext)))
        {
          if (axisFactory != null)
          {
            axisFactory.removeGroupManager(contextPath);
            axisFactory.removeServiceManager(contextPath);
          }
          servletContextTable.remove(contextPath);
        }
        else
          return;
      }
  }

  synchronized (servletContextTable)
  {
    // If another thread stored a context for this path first, that one is kept.
    if (servletContextTable.get(contextPath) == null)
      servletContextTable.put(contextPath, servletContext);
  }
}
/**
 *
 * @param contextPath java.lang.String
 */
abstract public void removeGroupManager(String contextPath);
/**
 *
 * @param contextPath java.lang.String
 */
abstract public void removeServiceManager(String contextPath);
/**
 *
 * @return java.util.List
 * @param contextPath java.lang.String
 * @exception java.lang.Exception
 */
public static List getServices(ServletContext servletContext, String contextPath) throws Exception
{
  // Always throws with the OBSELETE_WORF_SERVLETS message.
  throw new Exception(WORFMessages.getMessage("OBSELETE_WORF_SERVLETS"));
}
/**
 *
 * @return java.util.List
 * @param contextPath java.lang.String
 * @param baseURL java.lang.String
 * @exception java.lang.Exception
 */
@SuppressWarnings("unchecked")
public static List getServices(ServletContext servletContext, String contextPath, String baseURL) throws Exception
{
  // Collects the services of both engines, Axis first. An engine whose factory cannot be created
  // is logged as not used and skipped.
  Factory axis = Factory.axisFactory;
  Factory jsr109 = Factory.jsr109Factory;
  List axisServices = null;
  List jsr109Services = null;
  LinkedList services = new LinkedList();

  WORFLogger logger = WORFLogger.getLogger();
  logger.log((short) 4, "Factory", "getServices(ServletContext, String)", "trace entry");

  maintainContextTable(servletContext,contextPath);
  if (axis == null)
    try
    {
      axis = Factory.getInstance(servletContext, contextPath, "apache-axis");
      // getInstance registered the factory for this thread; it is removed at once so this lookup
      // leaves no thread entry behind.
      Factory.removeInstance();
    }
    catch (Exception ex)
    {
      if (logger.loggable((short) 6))
        logger.log((short) 6, "Factory", "getServices(HttpServlet, String)", "instantiation of soap engine apache-axis failed - assuming: not used");
    }

  if (axis != null)
  {
    // The engine is registered for this thread only around the group manager calls and removed
    // right after them.
    Factory.threadsTable.put(Thread.currentThread().getName(), axis);
    GroupManager gm = axis.createGroupManager(contextPath, baseURL);
    axisServices = gm.getServices();
    Factory.threadsTable.remove(Thread.currentThread().getName());
  }

  if (jsr109 == null)
    try
    {
      jsr109 = Factory.getInstance(servletContext, contextPath, "was");
      Factory.removeInstance();
    }
    catch (Exception ex)
    {
      if (logger.loggable((short) 6))
        logger.log((short) 6, "Factory", "getServices(HttpServlet, String)", "instantiation of soap engine was failed - assuming: not used");
    }

  if (jsr109 != null)
  {
    Factory.threadsTable.put(Thread.currentThread().getName(), jsr109);
    GroupManager gm = jsr109.createGroupManager(contextPath, baseURL);
    jsr109Services = gm.getServices();
    Factory.threadsTable.remove(Thread.currentThread().getName());
  }

  // Axis services come before JSR-109 services in the result.
  if (axisServices != null)
    services.addAll(axisServices);
  if (jsr109 != null)
    services.addAll(jsr109Services);

  return (services);
}
}
