/*
 * Looks up Tiles servlets and a load-on-startup value in a web module's deployment descriptor.
 * Each public method taking an IVirtualComponent opens a read WebArtifactEdit, delegates to a
 * helper that works on that edit, and disposes the edit in a finally block. getServletForClassName
 * walks the servlets in order and uses hasClass, which matches the declared class name exactly or
 * through inheritance resolved by JavaRefFactory reflection. The Tiles version string selects
 * which servlet class is sought: 1.1 uses the Struts Tiles classes, while 2.0 and 2.1 share one
 * class.
 */
package com.ibm.etools.tiles.internal.util;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebType;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Basic utility object for dealing with the web.xml and TilesServlet.
 * 
 */
public class TilesServletUtil
{

  public static final String SERVLET_CLASS_NAME = "org.apache.struts.tiles.TilesServlet"; //$NON-NLS-1$
  public static final String ACTION_COMPONENT_SERVLET_CLASS_NAME = "org.apache.struts.tiles.ActionComponentServlet"; //$NON-NLS-1$
  public static final String STRUTS_ACTION_SERVLET_CLASS_NAME = "org.apache.struts.action.ActionServlet"; //$NON-NLS-1$
  public static final String DEFINITION_CONFIG_INITPARAM_NAME = "definitions-config"; //$NON-NLS-1$
  /**
   * Fallback when no servlet declares a value of 2 or more; with no servlets, or servlets at 0 and
   * 1, the result stays 2.
   */
  public static final int LOAD_ON_STARTUP_DEFAULT = 2;

  public static final String CONTEXT_PARAM_NAME = "tiles-definitions"; //$NON-NLS-1$
  
  public static final String SERVLET20_CLASS_NAME = "org.apache.tiles.web.startup.TilesServlet"; //$NON-NLS-1$
  public static final String DEFINITION20_CONFIG_INITPARAM_NAME = "org.apache.tiles.impl.BasicTilesContainer.DEFINITIONS_CONFIG"; //$NON-NLS-1$
  public static final String DEFINITION21_CONFIG_INITPARAM_NAME = "org.apache.tiles.definition.DefinitionsFactory.DEFINITIONS_CONFIG"; //$NON-NLS-1$
  
  public static int getAppropriateLoadOnStartupValue(IVirtualComponent webComponent)
  {
    // -1 marks a null component, unlike the default of 2 returned when the component does not
    // exist or no edit is obtained.
    if (null == webComponent)
      return -1;

    int result = LOAD_ON_STARTUP_DEFAULT;
    WebArtifactEdit webArtifactEdit = null;
    if (webComponent.exists())
    {
      webArtifactEdit = WebArtifactEdit.getWebArtifactEditForRead(webComponent);
    }

    if (null != webArtifactEdit)
    {
      try
      {
        result = getAppropriateLoadOnStartupValue(webArtifactEdit);
      }
      finally
      {
        // Disposing in finally releases the read edit even if the helper throws.
        webArtifactEdit.dispose();
      }
    }

    return result;
  }

  /**
   * Returns a load-on-startup value greater than that of every servlet in the
   * web application, or the default if there is none.
   */
  protected static int getAppropriateLoadOnStartupValue(
      WebArtifactEdit webArtifactEdit)
  {
    Integer loadOnStartup;
    Servlet nextServlet;
    int result = LOAD_ON_STARTUP_DEFAULT;

    WebApp webApp = webArtifactEdit.getWebApp();
    if (null != webApp)
    {

      Iterator it = webApp.getServlets().iterator();
      while (it.hasNext())
      {
        nextServlet = (Servlet) it.next();

        loadOnStartup = nextServlet.getLoadOnStartup();
        // Each non-null value at or above the running result bumps it to that value plus one; e.g.
        // servlets at 2, 5 and 3 give 3, then 6, then 6.
        if (loadOnStartup != null && result <= loadOnStartup.intValue())
          result = loadOnStartup.intValue() + 1;
      }
      return result;
    }
    return result;
  }  
  
  /**
   * Returns the tiles servlet element.  
   *   
   */
  public static Servlet getTilesServlet(IVirtualComponent webComponent, String tilesVersion)
  {
    if (null == webComponent)
      return null;

    Servlet result = null;
    WebArtifactEdit webArtifactEdit = null;
    if (webComponent.exists())
    {
      webArtifactEdit = WebArtifactEdit.getWebArtifactEditForRead(webComponent);
    }
    if (null != webArtifactEdit)
    {

      try {

          // A null tilesVersion throws here, though the finally still disposes the edit; any
          // version other than 1.1, 2.0 or 2.1 leaves result null.
          if (tilesVersion.equals("1.1"))
        	  result =  getServletForClassName(webArtifactEdit, SERVLET_CLASS_NAME, null);

          if (tilesVersion.equals("2.0") || tilesVersion.equals("2.1"))
        	  result =  getServletForClassName(webArtifactEdit, SERVLET20_CLASS_NAME, null);
              	  
      }
      finally
      {
        webArtifactEdit.dispose();
      }
    }

    return result;
  }
  
  public static Servlet getActionComponentTilesServlet(IVirtualComponent webComponent, String tilesVersion)
  {
    if (null == webComponent)
      return null;

    Servlet result = null;
    WebArtifactEdit webArtifactEdit = null;
    if (webComponent.exists())
    {
      webArtifactEdit = WebArtifactEdit.getWebArtifactEditForRead(webComponent);
    }
    if (null != webArtifactEdit)
    {
      try {
          // Same dispatch as getTilesServlet except that 1.1 seeks the action component servlet;
          // for 2.0 and 2.1 both methods seek the same class.
          if (tilesVersion.equals("1.1"))
        	  result =  getServletForClassName(webArtifactEdit, ACTION_COMPONENT_SERVLET_CLASS_NAME, null);       		  

          if (tilesVersion.equals("2.0") || tilesVersion.equals("2.1"))
        	  result =  getServletForClassName(webArtifactEdit, SERVLET20_CLASS_NAME, null);
              	  
      }
      finally
      {
        webArtifactEdit.dispose();
      }
    }

    return result;
  }
  

  /**
   * Returns an instance of Servlet (or a derived class) that has the given
   * className. If the WebApp has no servlet definitions of the given className
   * then null is returned. Only the first matching Servlet is returned.
   * 
   */
  public static Servlet getServletForClassName(
      WebArtifactEdit webArtifactEdit, String className, List excludeList)
  {
    Servlet temp;
    WebApp webApp = null;
    try
    {
      // getWebApp is only called when the descriptor resource has contents; any exception here is
      // swallowed, leaving webApp null and the result null.
      List contents = webArtifactEdit.getDeploymentDescriptorResource().getContents();
      if (contents.size() != 0) {
        webApp = webArtifactEdit.getWebApp();
      }
    }
    catch( Exception e ){
      // do nothing.
    }

    if (null != webApp)
    {

      Iterator it = webApp.getServlets().iterator();
      while (it.hasNext())
      {
        temp = (Servlet) it.next();
        // Skipping listed servlets means that passing earlier matches in excludeList returns a
        // later match.
        if( excludeList != null && excludeList.contains( temp ) ){
          continue;           
        }
        if( hasClass( temp, className ) ){
          return temp;
        }

      }
    }
    return null;
  }  
  
  /**
   * identifies if a specific Servlet hasClass will return true if servlet has
   * className or inherits from a class with className
   * 
   */
  public static boolean hasClass(Servlet servlet, String className)
  {
    WebType tempWebType = servlet.getWebType();
    // Only servlet-class entries can match; every other web type returns false.
    if (tempWebType.isServletType())
    {
      ServletType tempServletType = (ServletType) tempWebType;
      String servletClassName = tempServletType.getClassName();
      if( className.equals( servletClassName ) ){
        return true;
      }
      // find the servlet type.
      JavaClass tileServlet = (JavaClass) JavaRefFactory.eINSTANCE
          .reflectType(servletClassName, servlet);
      // Both class names must resolve through reflection in the servlet's context; if either is
      // null, only the exact name match above could have succeeded.
      if( tileServlet != null ){
        JavaClass struts = (JavaClass) JavaRefFactory.eINSTANCE
            .reflectType(className, servlet);
        if (struts != null ) {
          if( tileServlet.inheritsFrom(struts)){
            return true;
          }
        }
      }
    }
    return false;
  }
  
}
