/*
 * Static lookups over a project's web application deployment model. getWebApp resolves the model
 * by project name through a read-only artifact edit. The other helpers take a WebApp or Servlet,
 * scan one of its lists in order, and return the first entry whose name matches, or null.
 * tagLibDeclarationExists chains getWebApp with a taglib scan.
 */
package com.ibm.etools.portlet.test.util;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jst.j2ee.common.EjbRef;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.jsp.JSPConfig;
import org.eclipse.jst.j2ee.jsp.TagLibRefType;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.TagLibRef;
import org.eclipse.jst.j2ee.webapplication.WebApp;

public class WebXmlUtil {

    /**
     * Returns the web application model of the given workspace project, opened for reading.
     */
    public static WebApp getWebApp(String projectName) {
        // getProject returns a handle by name even when no project with that name exists.
        final IWorkspace ws = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot root = ws.getRoot();
        IProject project = root.getProject(projectName);
        WebArtifactEdit wae= WebArtifactEdit.getWebArtifactEditForRead(project);
        return wae.getWebApp();
    }

    /**
     * A null servlet or no matching name gives null. The call is paramName.equals, so an entry
     * with a null name never matches. With params a, b, a, asking for "a" returns the first a.
     */
    public static ParamValue getInitParam(Servlet servlet, String paramName) {
        if( servlet ==null) return null;
        Iterator initParams= servlet.getInitParams().iterator();
        while(initParams.hasNext()){
            ParamValue param= (ParamValue)initParams.next();
            if( paramName.equals(param.getName()))
                return param;
        }
        return null;
    }
    /**
     * Scans EJB references in declaration order and returns the first one whose name equals
     * refName; a null webApp gives null.
     */
    public static EjbRef getEjbRef(WebApp webApp, String refName) {
        if( webApp == null ) return null;
        java.util.Iterator ejbRefs= webApp.getEjbRefs().iterator();
        while( ejbRefs.hasNext()){
            EjbRef ref= (EjbRef)ejbRefs.next();
            if(refName.equals(ref.getName()))
                return ref;
        }
        return null;
    }
    /**
     * Same first-match scan as getInitParam, but over the application-wide context parameters.
     */
    public static ParamValue getContextParam(WebApp webApp, String paramName) {
        if( webApp == null ) return null;
        java.util.Iterator contextParams= webApp.getContextParams().iterator();
        while( contextParams.hasNext()){
            ParamValue param= (ParamValue)contextParams.next();
            if(paramName.equals(param.getName()))
                return param;
         }
        return null;
    }            
    /**
     * Checks whether a taglib with the given URI and location is declared, in the
     * JSP config if present, otherwise directly in the web application.
     */
    public static boolean tagLibDeclarationExists(String projectName, String uri, String location) {
        WebApp webApp= getWebApp(projectName);
        JSPConfig jspConfig= webApp.getJspConfig();
        // When a JSP config exists, only its taglibs are checked and the web app's own taglib list
        // is never consulted.
        if( jspConfig !=null ){
            Iterator taglibs= jspConfig.getTagLibs().iterator();
            while( taglibs.hasNext()){
                TagLibRefType taglib= (TagLibRefType)taglibs.next();
                // Both URI and location must match exactly, with case-sensitive comparison.
                if(taglib.getTaglibURI().equals(uri) && taglib.getTaglibLocation().equals(location))
                    return true;
            }
        } else {
            Iterator taglibs= webApp.getTagLibs().iterator();
            while( taglibs.hasNext()){
                TagLibRef taglib= (TagLibRef)taglibs.next();
                if(taglib.getTaglibURI().equals(uri) && taglib.getTaglibLocation().equals(location))
                    return true;
            }
        }
        return false;
    }    

    /**
     * Null-tolerant accessor, so callers can chain it on the result of getWebApp.
     */
    public static String getDisplayName(WebApp webApp) {
        if( webApp == null ) 
            return null;
        return webApp.getDisplayName();
    }
    /**
     * Returns the first servlet whose name equals servletName, or null when the webApp is null or
     * no servlet matches.
     */
    public static Servlet getServlet(WebApp webApp, String servletName) {
        if( webApp == null ) 
            return null;
        Iterator servlets= webApp.getServlets().iterator();
        while( servlets.hasNext()){
            Servlet servlet= (Servlet)servlets.next();
            if( servletName.equals(servlet.getServletName()) )
                return servlet;
        }
        return null;
    }
    public static String getDisplayName(Servlet servlet) {
        if( servlet == null ) 
            return null;
        return servlet.getDisplayName();
    }
    public static String getServletName(Servlet servlet) {
        if( servlet == null ) 
            return null;
        return servlet.getServletName();
    }
    public static JavaClass getServletClass(Servlet servlet) {
        if( servlet == null ) 
            return null;
        return servlet.getServletClass();
    }
    /**
     * Mappings are matched through the name of the servlet each one points to. A servlet with
     * several mappings yields only the earliest one in the list.
     */
    public static ServletMapping getServletMapping(WebApp webApp, String servletName) {
        if( webApp == null ) 
            return null;
        Iterator mappings= webApp.getServletMappings().iterator();
        while( mappings.hasNext()){
            ServletMapping map= (ServletMapping)mappings.next();
            if( servletName.equals(map.getServlet().getServletName()) )
                return map;
        }
        return null;
    }
}
