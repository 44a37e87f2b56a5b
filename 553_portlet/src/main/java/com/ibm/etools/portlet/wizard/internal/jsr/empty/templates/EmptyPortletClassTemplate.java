/*
 * Produces the Java source text of a new portlet class by joining fixed text fragments with values
 * read from a wizard data model. Every fragment embeds the line separator captured when the
 * instance is built. generate appends them in one fixed sequence: package and class header, then
 * init, doView, doEdit, doHelp and processAction. serveResource follows for JSR286, then custom
 * config and edit-defaults handlers with a doDispatch override when those modes are supported, and
 * finally the closing brace.
 */
package com.ibm.etools.portlet.wizard.internal.jsr.empty.templates;

import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;

import java.util.Arrays;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class EmptyPortletClassTemplate implements IPortletResourceTemplate {

	/**
	 * create sets this just before constructing an instance and clears it right after, so
	 * instances made with new fall back to the system line.separator.
	 */
	protected static String nl;

	/**
	 * Synchronized so two calls cannot overwrite each other's separator between setting nl and the
	 * new instance copying it into NL.
	 */
	public static synchronized EmptyPortletClassTemplate create(
			String lineSeparator) {
		nl = lineSeparator;
		EmptyPortletClassTemplate result = new EmptyPortletClassTemplate();
		nl = null;
		return result;
	}

	/**
	 * Read once per instance from the static nl or the system property; the fragments below embed
	 * it in their initializers, so it must stay declared ahead of them.
	 */
	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator")) : nl; //$NON-NLS-1$

	protected final String TEXT_1 = "package "; //$NON-NLS-1$

	/**
	 * Follows the package name: ends the package line, adds java.io and javax.portlet imports and
	 * a class Javadoc, and ends with the class keyword so the class name comes next.
	 */
	protected final String TEXT_2 = ";" + NL + NL + "import java.io.*;" + NL
			+ "import javax.portlet.*;" + NL + NL + "/**" + NL
			+ " * A sample portlet" + NL + " */" + NL + "public class "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	protected final String TEXT_3 = " extends "; //$NON-NLS-1$

	/**
	 * Opens the class body, emits init and the start of doView, and stops inside a commented-out
	 * dispatcher path right after "/_", where generate inserts the portlet name.
	 */
	protected final String TEXT_4 = " {" + NL
			+ "	/**" + NL
			+ "	 * @see javax.portlet.Portlet#init()" + NL
			+ "	 */" + NL
			+ "	public void init() throws PortletException{" + NL
			+ "		super.init();" + NL
			+ "	}" + NL
			+ NL
			+ "	/**" + NL
			+ "	 * Serve up the <code>view</code> mode." + NL
			+ "	 * " + NL
			+ "	 * @see javax.portlet.GenericPortlet#doView(javax.portlet.RenderRequest, javax.portlet.RenderResponse)"
			+ NL + "	 */" + NL
            + "	public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
			+ NL + "		// Set the MIME type for the render response" + NL
			+ "		response.setContentType(request.getResponseContentType());"
			+ NL
			+ NL
			+ "		//"
			+ NL
			+ "		// TODO: auto-generated method stub for demonstration purposes"
			+ NL
			+ "		//"
			+ NL
            + "		" + NL
			+ "		// Invoke the JSP to render, replace with the actual jsp name"
			+ NL
			+ "		//PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(\"/_";  //$NON-NLS-1$

	protected final String TEXT_5 = "/jsp/html/";  //$NON-NLS-1$

	/**
	 * Closes the commented JSP path with .jsp and stops inside a commented println string that
	 * generate fills with the portlet name.
	 */
	protected final String TEXT_6 = ".jsp\");"  //$NON-NLS-1$
			+ NL + "		//rd.include(request,response);" + NL //$NON-NLS-1$
			+ "		" + NL + "		// or write to the response directly" + NL
			+ "		//response.getWriter().println(\""; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Finishes the println text with #doView(), closes doView and emits stub doEdit, doHelp and
	 * processAction; with portlet name Foo the line reads
	 * //response.getWriter().println("Foo#doView()");.
	 */
	protected final String TEXT_7 = "#doView()\");"  //$NON-NLS-1$
			+ NL
			+ "	}"
			+ NL
			+ NL
			+ "	/**"
			+ NL
			+ "	 * Serve up the <code>edit</code> mode."
			+ NL
			+ "	 * " + NL //$NON-NLS-1$
			+ "	 * @see javax.portlet.GenericPortlet#doEdit(javax.portlet.RenderRequest, javax.portlet.RenderResponse)"
			+ NL + "	 */" + NL
			+ "	public void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
			+ NL + "		// TODO: auto-generated method stub"
			+ NL
			+ "	}"
			+ NL + NL //$NON-NLS-1$
			+ "	/**"
			+ NL
			+ "	 * Serve up the <code>help</code> mode."
			+ NL
			+ "	 * " + NL //$NON-NLS-1$
			+ "	 * @see javax.portlet.GenericPortlet#doHelp(javax.portlet.RenderRequest, javax.portlet.RenderResponse)"
			+ NL + "	 */" + NL
			+ "	protected void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
			+ NL + "		// TODO: auto-generated method stub" + NL
			+ "	}" + NL + NL //$NON-NLS-1$
			+ "	/**" + NL
			+ "	 * Process an action request." + NL //$NON-NLS-1$
			+ "	 * " + NL //$NON-NLS-1$
			+ "	 * @see javax.portlet.Portlet#processAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse)"
			+ NL + "	 */" + NL
			+ "	public void processAction(ActionRequest request, ActionResponse response) throws PortletException, java.io.IOException {"
			+ NL + "		// TODO: auto-generated method stub" + NL
			+ "	}" + NL //$NON-NLS-1$
			+ "	" + NL + "	" ; //$NON-NLS-1$, 2$

	/**
	 * Optional serveResource method, appended only for the JSR286 API.
	 */
	protected final String TEXT_8 = NL + "	" + NL + "	/**"
			+ NL + "	 * Process a serve Resource request." + NL //$NON-NLS-1$
			+ "	 * " + NL //$NON-NLS-1$
			+ "	 * @see javax.portlet.Portlet#serveResource(javax.portlet.ResourceRequest, javax.portlet.ResourceResponse)"
			+ NL + "	 */" + NL
			+ "	public void serveResource(ResourceRequest request, ResourceResponse response) throws PortletException, java.io.IOException {"
			+ NL
			+ "		String resourceID = request.getResourceID();"
			+ NL
			+ "		if (resourceID.equals(\"resourceID\")) {"
			+ NL
			+ "			// Insert code for serving the resource " + NL //$NON-NLS-1$
			+ "		}" + NL //$NON-NLS-1$
			+ "	}"; //$NON-NLS-1$

	protected final String TEXT_9 = NL;

	/**
	 * Starts a PortletMode constant whose mode name generate writes between this fragment and
	 * TEXT_11.
	 */
	protected final String TEXT_10 = NL
			+ "	private static final PortletMode CUSTOM_CONFIG_MODE = new PortletMode(\""; //$NON-NLS-1$

	/**
	 * Unlike TEXT_4, this path prefix ends with a plain slash, so for portlet Foo the config JSP
	 * path begins /Foo/jsp/html/ rather than /_Foo/jsp/html/.
	 */
	protected final String TEXT_11 = "\");" + NL + NL //$NON-NLS-1$
			+ "	protected void doCustomConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
			+ NL + "		response.setContentType(request.getResponseContentType());" + NL + NL //$NON-NLS-1$
			+ "		//" + NL //$NON-NLS-1$
			+ "		// TODO: auto-generated method stub for demonstration purposes" //$NON-NLS-1$
			+ NL + "		//" + NL + "		" + NL //$NON-NLS-2$
			+ "		// Invoke the JSP to render, replace with the actual jsp name" //$NON-NLS-1$
			+ NL 
			+ "		//PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(\"/" //$NON-NLS-1$
		;

	protected final String TEXT_12 = "/jsp/html/";  //$NON-NLS-1$

	protected final String TEXT_13 = ".jsp\");"  //$NON-NLS-1$
			+ NL + "		//rd.include(request,response);" + NL //$NON-NLS-1$
			+ "		" + NL + "		// or write to the response directly" + NL
			+ "		//response.getWriter().println(\""; //$NON-NLS-1$ //$NON-NLS-2$

	protected final String TEXT_14 = "#doCustomConfigure()\");"  //$NON-NLS-1$
			+ NL + "	}" + NL; //$NON-NLS-1$

	protected final String TEXT_15 = NL
			+ "	private static final PortletMode CUSTOM_EDIT_DEFAULTS_MODE = new PortletMode(\""; //$NON-NLS-1$

	protected final String TEXT_16 = "\");" + NL + NL //$NON-NLS-1$
			+ "	protected void doCustomEditDefaults(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
			+ NL + "		response.setContentType(request.getResponseContentType());" + NL + NL //$NON-NLS-1$
			+ "		//" + NL //$NON-NLS-1$
			+ "		// TODO: auto-generated method stub for demonstration purposes" //$NON-NLS-1$
			+ NL 
			+ "		//" + NL + "		" + NL //$NON-NLS-2$
			+ "		// Invoke the JSP to render, replace with the actual jsp name" //$NON-NLS-1$
			+ NL 
			+ "		//PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(\"/" //$NON-NLS-1$
		;

	protected final String TEXT_17 = "/jsp/html/";  //$NON-NLS-1$

	/**
	 * Appends EditDefaults.jsp directly after the base class name, so base name MyPortlet yields
	 * MyPortletEditDefaults.jsp.
	 */
	protected final String TEXT_18 = "EditDefaults.jsp\");"  //$NON-NLS-1$
			+ NL + "		//rd.include(request,response);" + NL //$NON-NLS-1$
			+ "		" + NL + "		// or write to the response directly" + NL
			+ "		//response.getWriter().println(\""; //$NON-NLS-1$ //$NON-NLS-2$

	protected final String TEXT_19 = "#doCustomEditDefaults()\");"  //$NON-NLS-1$
			+ NL 
			+ "	}"
			+ NL
			+ "	";  //$NON-NLS-1$

	/**
	 * Opens doDispatch and an if block that bypasses custom mode handling for minimized windows;
	 * TEXT_21 and TEXT_22 go inside that block and TEXT_23 closes it.
	 */
	protected final String TEXT_20 = NL + "	/**" + NL
			+ "	 * Override doDispatch method for handling custom portlet modes." //$NON-NLS-1$
			+ NL + "	 * " + NL //$NON-NLS-1$
			+ "	 * @see javax.portlet.GenericPortlet#doDispatch(javax.portlet.RenderRequest, javax.portlet.RenderResponse)" //$NON-NLS-1$
			+ NL + "	 */" + NL
			+ "	protected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {"
			+ NL + "		if (!WindowState.MINIMIZED.equals(request.getWindowState())) {"
			+ NL + "			PortletMode mode = request.getPortletMode();"; //$NON-NLS-1$

	protected final String TEXT_21 = NL
			+ "			if (CUSTOM_CONFIG_MODE.equals(mode)) {"
			+ NL
			+ "				doCustomConfigure(request, response);"
			+ NL + "				return;" + NL + "			}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	protected final String TEXT_22 = NL
			+ "			if (CUSTOM_EDIT_DEFAULTS_MODE.equals(mode)) {"
			+ NL
			+ "				doCustomEditDefaults(request, response);"
			+ NL + "				return;" + NL + "			}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	/**
	 * Closes the window-state check, passes every other mode to the superclass dispatch, and
	 * closes doDispatch.
	 */
	protected final String TEXT_23 = NL + "		}" + NL //$NON-NLS-1$
			+ "		super.doDispatch(request, response);" + NL + "	}" + NL; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Closes the class body.
	 */
	protected final String TEXT_24 = NL 
			+ "}";  //$NON-NLS-1$

	protected final String TEXT_25 = NL;

	/**
	 * Reads all values from the model before appending. The selected portlet API must be set
	 * because it is compared with equals, and the modes property must hold a
	 * CommonPortletModeSupport for the cast.
	 */
	public String generate(IDataModel model, boolean isSmartPhone) {
        StringBuffer stringBuffer = new StringBuffer();
        String portletName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
        // The portlet name is normalized by PortletNameUtil before it goes into the JSP paths and
        // println text.
        portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
        String baseName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$
        String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE"); //$NON-NLS-1$
        String superclass = model.getStringProperty("IPortletAPIExtensionDataModelProperties.superCLASSNAME"); //$NON-NLS-1$
        String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
        
        CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) model
        	.getProperty("IPortletAPIExtensionDataModelProperties.MODES"); //$NON-NLS-1$
        // Mode names are matched exactly; config and edit_defaults each add their own constant,
        // handler and doDispatch branch.
        List modes = Arrays.asList(modeSupport.getAllSupportedModes());
        boolean isConfig = modes.contains("config"); //$NON-NLS-1$
        boolean isEditDefaults = modes.contains("edit_defaults"); //$NON-NLS-1$
        
        stringBuffer.append(TEXT_1);
        
        stringBuffer.append(packageName);
        
        stringBuffer.append(TEXT_2);
        // The class prefix property becomes the class name, placed between the class keyword and
        // extends.
        stringBuffer.append(baseName);
        stringBuffer.append(TEXT_3);
        stringBuffer.append(superclass);
        stringBuffer.append(TEXT_4);
        
        // Fills the doView dispatcher path: with portlet name Foo it reads /_Foo/jsp/html/,
        // followed by the view JSP name from NamingConventions and .jsp.
        stringBuffer.append(portletName); 
        stringBuffer.append(TEXT_5); 
        stringBuffer.append(NamingConventions.getViewJSPName(baseName)); 
        stringBuffer.append(TEXT_6);
        stringBuffer.append(portletName);
        stringBuffer.append(TEXT_7);
        
        // Only the exact string JSR286 adds serveResource; any other value leaves it out.
        if (portletAPI.equals("JSR286")) { //$NON-NLS-1$
            stringBuffer.append(TEXT_8);
        }
        
        stringBuffer.append(TEXT_9);
        
        if (isConfig) {
            stringBuffer.append(TEXT_10);
            // The literal mode name becomes the constant's value, giving new
            // PortletMode("config").
            stringBuffer.append("config"); //$NON-NLS-1$
            stringBuffer.append(TEXT_11); 
            stringBuffer.append(portletName); 
            stringBuffer.append(TEXT_12); 
            // The config JSP name comes from NamingConventions, while the edit-defaults branch
            // below uses the base name with the EditDefaults suffix.
            stringBuffer.append(NamingConventions.getConfigJSPName(baseName)); 
            stringBuffer.append(TEXT_13);
            stringBuffer.append(portletName);
            stringBuffer.append(TEXT_14);
        }
        
        if (isEditDefaults) {
            stringBuffer.append(TEXT_15);
            stringBuffer.append("edit_defaults"); //$NON-NLS-1$
            stringBuffer.append(TEXT_16); 
            stringBuffer.append(portletName); 
            stringBuffer.append(TEXT_17); 
            stringBuffer.append(baseName); 
            stringBuffer.append(TEXT_18); 
            stringBuffer.append(portletName); 
            stringBuffer.append(TEXT_19);
        }
        
        // doDispatch is emitted only when at least one custom mode exists, and the braces opened
        // in TEXT_20 are closed by TEXT_23. With only edit_defaults, TEXT_21 is skipped and the
        // dispatch checks just CUSTOM_EDIT_DEFAULTS_MODE.
        if (isConfig || isEditDefaults) {
            stringBuffer.append(TEXT_20);
            if (isConfig)
                stringBuffer.append(TEXT_21);                   
            if (isEditDefaults)
                stringBuffer.append(TEXT_22);
            stringBuffer.append(TEXT_23);
        }
        
        // Closing the class last keeps every optional member inside the class body.
        stringBuffer.append(TEXT_24);
        stringBuffer.append(TEXT_25);

        return stringBuffer.toString();

    }
}
