package com.ibm.etools.portlet.cooperative.test;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.project.C2AWSDLFile;
import com.ibm.etools.portlet.test.util.IbmPortletXmlUtil;
import com.ibm.etools.portlet.test.util.JsrPortletXmlUtil;
import com.ibm.etools.portlet.test.util.PropertyFileUtil;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.test.util.WebXmlUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebApp;

/**
 * This class provides common methods that are used by test cases to validate
 * the updates that have been made to a project by doing the cooperative wizard.
 * 
 *
 */
public class CommonCooperativeTests implements CooperativeTestConstants {

    /**
	 * Test that the web.xml has been updated.
	 * - that the servlet class is the PortletWrapper.
	 * - that the portlet class init param is valid
	 * 
	 * @param webApp The deployment descriptor to check
	 * @param portletName The PortletMapping.name; usually the project name.
	 * @param portletClass The supposed applicaton class that the app is being coopted to
	 * @return true if the web.xml is updated; false otherwise
	 */
	public static boolean checkWebXmlUpdated(WebApp webApp, String portletName, String portletClass) {
		// A null servlet or servlet class counts as not updated; the method reports false rather
		// than asserting.
		Servlet servlet = WebXmlUtil.getServlet(webApp, portletName);
        JavaClass servletClass = WebXmlUtil.getServletClass(servlet);
		if(servletClass == null)
			return false;
		else if(!servletClass.getQualifiedName().equals(PORTLET_WRAPPER))
			return false;
		
		// The wrapper servlet carries the real portlet class as an init param, so both the class
		// name and this param must match.
		ParamValue paramValue = WebXmlUtil.getInitParam(servlet, C2A_PORTLET_CLASS);
		if(paramValue == null)
			return false;
		else if(!portletClass.equals(paramValue.getValue()))
			return false;
		
		
		return true;
	}
	
	/**
	 * Check that the wsdl param of the ibmports.xml is there and correct.
	 * 
	 * @param projectName The name of the project that is coopted.
	 * @return true iff the wsdl param is in the ibmport and has the right value
	 */
	public static boolean checkIbmPortletXmlWSDLParam(String projectName) {
		// The concrete app is looked up by the name "<project> application", and the concrete
		// portlet by "#" plus the project name.
		ConcretePortletApp concreteApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, projectName +" application"); //$NON-NLS-1$
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concreteApp, "#" + projectName); //$NON-NLS-1$
		ConfigParam configParam = IbmPortletXmlUtil.getConfigParam(concretePortlet, WSDL_PARAM);			
		if(configParam == null)
			return false;
		else if (!configParam.getParamValue().equals("/" + WSDL + projectName + WSDL_EXT)) //$NON-NLS-1$
			return false;
		
		return true;
	}
	
	/**
	 * Same lookup as the WSDL check, but the portlet name, parameter and expected value are given
	 * by the caller; a missing param gives false.
	 */
	public static boolean hasIbmPortletConfigParam(String projectName, String portletName, String param, String value) {
		ConcretePortletApp concreteApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, projectName +" application"); //$NON-NLS-1$
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concreteApp, "#" + portletName); //$NON-NLS-1$
		ConfigParam configParam = IbmPortletXmlUtil.getConfigParam(concretePortlet, param);			
		if(configParam == null)
			return false;
		else if (!configParam.getParamValue().equals(value))
			return false;
		
		return true;		
	}
	
	/**
	 * The JSR portlet is looked up by project name, and only the first preference value is
	 * compared against "/wsdl/<project>.wsdl".
	 */
	public static boolean checkJsrPortletXmlWSDLParam(PortletAppType portletApp, String projectName) {
		PortletType portletType = JsrPortletXmlUtil.getPortlet(portletApp, projectName);
		PreferenceType pref = JsrPortletXmlUtil.getPortletPreference(portletType, JSR_WSDL_PARAM);
		if(pref == null)
			return false;
		
		// Assumes the preference has at least one value; an empty value list throws instead of
		// returning false.
		ValueType value = (ValueType) pref.getValue().get(0);
		
		if(!value.getValue().equals("/" + WSDL + projectName + WSDL_EXT)) //$NON-NLS-1$
			return false;
		
		return true;
	}
	
	/**
	 * Returns false when the init param is absent; a present param must equal the value exactly.
	 */
	public static boolean hasJsrPortletInitParam(PortletAppType portletApp, String portletName, String name, String value) {
		PortletType portletType = JsrPortletXmlUtil.getPortlet(portletApp, portletName);
		InitParamType initParamType = JsrPortletXmlUtil.getInitParam(portletType, name);
		if(initParamType == null)
			return false;
		
		if(!initParamType.getValue().getValue().equals(value))
			return false;
		
		return true;
	}
	
	/**
	 * Check that the nls param (bundle param) of the ibmports.xml is there and correct.
	 * 
	 * @param projectName The name of the project that is coopted.
	 * @return true iff the param is in the ibmport and has the right value
	 */
	public static boolean checkIbmPortletXmlBundleParam(String projectName) {
		ConcretePortletApp concreteApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, projectName +" application"); //$NON-NLS-1$
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concreteApp, "#" + projectName); //$NON-NLS-1$
		ConfigParam configParam = IbmPortletXmlUtil.getConfigParam(concretePortlet, BUNDLE_PARAM);		
		if(configParam == null)
			return false;
		else if (!configParam.getParamValue().equals(projectName + "Bundle")) //$NON-NLS-1$
			return false;
		
		return true;
	}
	
	/**
	 * Only the first preference value is read, and it must be the literal string "true".
	 */
	public static boolean checkJsrPortletXmlEnableParam(PortletAppType portletApp, String projectName) {
		PortletType portletType = JsrPortletXmlUtil.getPortlet(portletApp, projectName);
		PreferenceType pref = JsrPortletXmlUtil.getPortletPreference(portletType, PAGECONTEXT_ENABLE_PREF);
		if(pref == null)
			return false;
		
		// An empty value list throws here rather than returning false.
		ValueType value = (ValueType) pref.getValue().get(0);
		
		if(!value.getValue().equals("true")) //$NON-NLS-1$
			return false;
		
		return true;
	}	

	
    /**
     * Check that the property is defined with the right value in the file
     * 
     * @param projectName The project where the file lives
     * @param fileName The properties fileName
     * @param key The key (aka property attribute)
     * @param value The value for the key
     * @return True if the properties file defines the key with the expected value; false otherwise
     */
    public static boolean checkResourceBundleContents (String projectName, String fileName, String key, String value) {
    	// The file is resolved relative to the project, so fileName is a project-relative path.
    	IFile file = TestUtil.getFile(projectName, fileName);
    	return PropertyFileUtil.containsKeyValuePair(file, key, value);
    	
    }	
    
    /**
     * Load the WSDL file into the wsdl facade to get access to the message infos
     * 
     * @param projectName The project where the file lives
     * @param file The project relative path of the WSDL file
     * @return the matching message info
     */
    public static C2AMessageInfo getMessageInfo(String projectName, String file, String namespace, String datatype, String name, boolean isTarget) {
    	// The file is loaded before the lookup, and the facade is always closed, even when load or
    	// lookup throws.
    	IFile wsdlFile = TestUtil.getFile(projectName, file);
    	C2AWSDLFile c2aWSDLFile = null;
    	try {
    		c2aWSDLFile = new C2AWSDLFile();
        	c2aWSDLFile.load(wsdlFile, true);
        	return c2aWSDLFile.getMessageInfo(namespace, datatype, name, isTarget);		
    	} finally {
    		// The null check covers a constructor that throws before the facade is assigned.
    		if(c2aWSDLFile != null)
    			c2aWSDLFile.close();	
    	}
    }    
    
}
