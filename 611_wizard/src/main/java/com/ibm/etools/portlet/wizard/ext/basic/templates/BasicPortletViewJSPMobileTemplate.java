/*
 * Builds the source text of a portlet's view-mode JSP from the settings in a wizard data model. It
 * appends fixed text fragments to a buffer in a fixed order and mixes in model values, localized
 * strings, and checks on the project's facets and target runtime. The static create method sets a
 * shared line separator only while one instance is being built, so the NL field and every fragment
 * that uses it pick up that separator. generate then assembles the page in this order: the page
 * directive and taglibs, optional client-model and Dojo setup, the session bean lookup, an
 * optional hidden screen block, the heading, the optional form and bookmark samples, and finally
 * the optional Dojo and jQuery mobile containers.
 */
package com.ibm.etools.portlet.wizard.ext.basic.templates;

import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;
import com.ibm.etools.portlet.wizard.ibm.internal.util.PortletUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

public class BasicPortletViewJSPMobileTemplate implements
		IPortletResourceTemplate {
	/**
	 * Shared by all instances but read only while instance fields are being initialized; it is
	 * non-null only inside create, so a plain constructor call falls back to the system separator.
	 */
	protected static String nl;
	/**
	 * Synchronized so that two concurrent calls cannot overwrite each other's separator before the
	 * instance fields have read it; resetting it to null afterwards keeps later direct
	 * constructions unaffected.
	 */
	public static synchronized BasicPortletViewJSPMobileTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		BasicPortletViewJSPMobileTemplate result = new BasicPortletViewJSPMobileTemplate();
		nl = null;
		return result;
	}
	
	/**
	 * The fragments declared below build their values from NL, so NL must stay declared before
	 * them to be initialized first.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
			: nl; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * With encoding "ISO-8859-1" and package "com.example", TEXT_1 to TEXT_3 produce
	 * pageEncoding="ISO-8859-1" import="java.util.*,javax.portlet.*,com.example.*".
	 */
	protected final String TEXT_1 = "<%@page session=\"false\" contentType=\"text/html\" pageEncoding=\"";
	protected final String TEXT_2 = "\" import=\"java.util.*,javax.portlet.*,";
	protected final String TEXT_3 = ".*\" %>";
	/**
	 * generate emits only one of TEXT_4 and TEXT_5, chosen by the selected portlet API.
	 */
	protected final String TEXT_4 = NL
			+ "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>";
	protected final String TEXT_5 = NL
			+ "<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>";
	protected final String TEXT_6 = " ";
	protected final String TEXT_7 = NL
			+ "<%@ taglib uri=\"http://java.sun.com/jstl/fmt\" prefix=\"fmt\" %>";
	protected final String TEXT_8 = "       ";
	protected final String TEXT_9 = NL
			+ "<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\" prefix=\"portlet-client-model\" %>";
	/**
	 * The defineObjects tag is always emitted, because later scriptlets use renderRequest.
	 */
	protected final String TEXT_10 = "        " + NL + "<portlet:defineObjects/>";
	protected final String TEXT_11 = NL
			+ "<portlet-client-model:init>"
			+ NL
			+ "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>"
			+ NL
			+ "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   "
			+ NL + "</portlet-client-model:init> ";
	protected final String TEXT_12 = NL
			+ "<script type=\"text/javascript\">"
			+ NL
			+ "dojo.require(\"dojox.mobile.parser\");"
			+ NL
			+ "dojo.require(\"dojox.mobile\");"
			+ NL
			+ "dojo.require(\"dojox.mobile.deviceTheme\");"
			+ NL
			+ "dojo.require(\"dojox.mobile.compat\");"
			+ NL
			+ "dojo.require(\"dojox.mobile.ScrollableView\");"
			+ NL
			+ "</script>";
	/**
	 * With className "Foo", TEXT_13 to TEXT_16 give FooSessionBean sessionBean =
	 * (FooSessionBean)renderRequest.getPortletSession().getAttribute(Foo.SESSION_BEAN);
	 */
	protected final String TEXT_13 = NL + "<%" + NL + "\t";
	protected final String TEXT_14 = "SessionBean sessionBean = (";
	protected final String TEXT_15 = "SessionBean)renderRequest.getPortletSession().getAttribute(";
	protected final String TEXT_16 = ".SESSION_BEAN);" + NL + "%>";
	protected final String TEXT_17 = NL;
	protected final String TEXT_18 = NL;
	protected final String TEXT_19 = NL;
	protected final String TEXT_20 = NL;
	/**
	 * TEXT_21 to TEXT_24 wrap the bundle basename, the screen id and the view JSP name used in the
	 * title message key.
	 */
	protected final String TEXT_21 = NL + NL + "<fmt:setBundle basename=\"";
	protected final String TEXT_22 = "\"/>" + NL
			+ "<div style=\"display:none\"> " + NL
			+ "<span class=\"asa.portlet.screen.id\">";
	protected final String TEXT_23 = "</span>" + NL
			+ "<span class=\"asa.portlet.screen.title\"><fmt:message key=\"asa.portlet.screen.";
	protected final String TEXT_24 = ".title\"/></span>" + NL + "</div>";
	/**
	 * Opens the outer DIV, which TEXT_44 closes.
	 */
	protected final String TEXT_25 = " " + NL + NL + "<DIV style=\"margin: 6px\">" + NL
			+ NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_26 = "</H3>";
	protected final String TEXT_27 = NL;
	protected final String TEXT_28 = "<BR>";
	protected final String TEXT_29 = NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_30 = "</H3>";
	protected final String TEXT_31 = NL;
	/**
	 * The generated scriptlet HTML-escapes the session's form text before printing it. It leaves
	 * an if block open, so the localized result message appended after this fragment appears only
	 * when the text is non-empty; TEXT_33 closes that block.
	 */
	protected final String TEXT_32 = NL
			+ NL
			+ "<DIV style=\"margin: 12px; margin-bottom: 36px\">"
			+ NL
			+ "<% /******** Start of sample code ********/ %>"
			+ NL
			+ "<%"
			+ NL
			+ "\tString formText = sessionBean.getFormText();"
			+ NL
			+ "\tformText = formText.replace(\"&\", \"&amp;\").replace(\"<\", \"&lt;\").replace(\">\", \"&gt;\").replace(\"\\\"\", \"&quot;\").replace(\"'\", \"&#39;\");"
			+ NL
			+ "\tif( formText.length()>0 ) {"
			+ NL + "\t\t%>" + NL + "\t\t";
	protected final String TEXT_33 = NL
			+ "\t\t<%"
			+ NL
			+ "\t}"
			+ NL
			+ "\t%>"
			+ NL
			+ "\t<FORM method=\"POST\" action=\"<portlet:actionURL/>\">"
			+ NL
			+ "\t\t<LABEL  for=\"<%=";
	/**
	 * The label and input names come from the FORM_TEXT and FORM_SUBMIT constants on the class
	 * named by className.
	 */
	protected final String TEXT_34 = ".FORM_TEXT%>\">";
	protected final String TEXT_35 = ":</LABEL><BR>"
			+ NL
			+ "\t\t<INPUT name=\"<%=";
	protected final String TEXT_36 = ".FORM_TEXT%>\" type=\"text\"/>"
			+ NL
			+ "\t\t<INPUT name=\"<%=";
	protected final String TEXT_37 = ".FORM_SUBMIT%>\" type=\"submit\" value=\"";
	protected final String TEXT_38 = "\"/>"
			+ NL
			+ "\t</FORM>"
			+ NL
			+ "<% /******** End of sample code *********/ %>"
			+ NL
			+ "</DIV>" + NL;
	protected final String TEXT_39 = NL + NL + "<H3 style=\"margin-bottom: 3px\">";
	protected final String TEXT_40 = "</H3>";
	protected final String TEXT_41 = NL;
	/**
	 * When no preferences exist, the localized message appended between TEXT_42 and TEXT_43 is
	 * shown instead of the list.
	 */
	protected final String TEXT_42 = NL
			+ NL
			+ "<DIV style=\"margin: 12px; margin-bottom: 36px\">"
			+ NL
			+ "<% /******** Start of sample code ********/ %>"
			+ NL
			+ "<%"
			+ NL
			+ "\tPortletPreferences prefs = renderRequest.getPreferences();"
			+ NL
			+ "\tEnumeration prefNames = prefs.getNames();"
			+ NL
			+ "\tif (!prefNames.hasMoreElements()) { // no bookmarks"
			+ NL
			+ "\t\t%>"
			+ NL
			+ "\t\t";
	/**
	 * Lists only preferences named "url.*" and shows them five per page, using the name without
	 * its four-character prefix as the label. For example, with startPos 5 and eight url names,
	 * entries 5 to 7 are printed, nextPos ends at 8, [back] links to 0 and [next] is plain text
	 * because the enumeration is exhausted. An unparsable startPos parameter keeps the session
	 * value.
	 */
	protected final String TEXT_43 = "<BR>"
			+ NL
			+ "\t\t<%"
			+ NL
			+ "\t}"
			+ NL
			+ "\telse {"
			+ NL
			+ "\t\tint startPos = sessionBean.getStartPosition();"
			+ NL
			+ "\t\tint nextPos = 0;"
			+ NL
			+ "\t\tString _startPos = renderRequest.getParameter(\"startPos\");"
			+ NL
			+ "\t\tif( _startPos != null ) {"
			+ NL
			+ "\t\t\ttry {"
			+ NL
			+ "\t\t\t\tstartPos = Integer.parseInt(_startPos);"
			+ NL
			+ "\t\t\t} catch (NumberFormatException nfe) {}"
			+ NL
			+ "\t\t\tsessionBean.setStartPosition(startPos);"
			+ NL
			+ "\t\t}"
			+ NL
			+ "\t\twhile( prefNames.hasMoreElements() && nextPos < startPos+5 ) {"
			+ NL
			+ "\t\t\tString name = prefNames.nextElement().toString();"
			+ NL
			+ "\t\t\tif( !name.startsWith(\"url.\") ) continue;"
			+ NL
			+ "\t\t\tif( nextPos >= startPos ) {"
			+ NL
			+ "\t\t\t\tString url = prefs.getValue(name,\"<undefined>\").replace(\"&\", \"&amp;\").replace(\"<\", \"&lt;\").replace(\">\", \"&gt;\").replace(\"\\\"\", \"&quot;\").replace(\"'\", \"&#39;\");"
			+ NL
			+ "\t\t\t\tString label = name.substring(4).replace(\"&\", \"&amp;\").replace(\"<\", \"&lt;\").replace(\">\", \"&gt;\").replace(\"\\\"\", \"&quot;\").replace(\"'\", \"&#39;\");"
			+ NL
			+ "\t\t\t\t%>"
			+ NL
			+ "\t\t\t\t<A HREF='<%=url%>'><%=label%></A><BR>"
			+ NL + "\t\t\t\t<%" + NL + "\t\t\t}" + NL + "\t\t\tnextPos++;"
			+ NL + "\t\t}" + NL + "\t\t%>" + NL + "\t\t<BR>" + NL + "\t\t<%" + NL
			+ "\t\tif( startPos > 0 ) {" + NL + "\t\t\t%>" + NL
			+ "\t\t\t<A HREF='<portlet:renderURL><portlet:param name=\"startPos\" value=\"<%=String.valueOf(Math.max(0,startPos-5))%>\"/></portlet:renderURL>'>[back]</A>&nbsp;"
			+ NL + "\t\t\t<%" + NL + "\t\t}" + NL + "\t\telse {" + NL
			+ "\t\t\t%>" + NL + "\t\t\t[back]&nbsp;" + NL + "\t\t\t<%" + NL
			+ "\t\t}" + NL + "\t\tif( prefNames.hasMoreElements() ) {" + NL
			+ "\t\t\t%>" + NL
			+ "\t\t\t&nbsp;<A HREF='<portlet:renderURL><portlet:param name=\"startPos\" value=\"<%=String.valueOf(nextPos)%>\"/></portlet:renderURL>'>[next]</A>"
			+ NL + "\t\t\t<%" + NL + "\t\t}" + NL + "\t\telse {" + NL
			+ "\t\t\t%>" + NL + "\t\t\t&nbsp;[next]" + NL + "\t\t\t<%" + NL
			+ "\t\t}" + NL + "\t}" + NL + "%>" + NL
			+ "<% /******** End of sample code *********/ %>" + NL + "</DIV>" + NL;
	/**
	 * Closes the outer DIV regardless of which samples were added.
	 */
	protected final String TEXT_44 = NL + "</DIV>";

	
	/**
	 * The container id is suffixed with the portlet namespace, so several portlets on one page get
	 * distinct ids.
	 */
	protected final String TEXT_45 = NL + "<div id=\"mobileWidgetContainer_<portlet:namespace/>\">";
	protected final String TEXT_46 = NL
			+ "    <div data-dojo-type=\"dojox.mobile.ScrollableView\""
			+ NL + "\t\tid=\"scrollableView_<portlet:namespace/>\" data-dojo-props=\"selected:true\"></div>";
	protected final String TEXT_47 = NL
			+ "\t\t"
			+ NL
			+ "</div>";
	protected final String TEXT_48 = NL;
	/**
	 * jQuery mobile page and content roles; the namespace suffix keeps the ids unique per portlet.
	 */
	protected final String TEXT_49 = NL + "<div id=\"page_<portlet:namespace/>\" data-role=\"page\" style=\"position:relative;\"> "+ NL + "  <div data-role=\"content\" id=\"content_<portlet:namespace/>\"></div>"+NL+"</div>";
	
	/**
	 * Reads every setting by string key from the model and returns the complete JSP text; the
	 * append order below is the order of the output file.
	 */
	public String generate(IDataModel model, boolean isSmartPhone) {
		StringBuffer stringBuffer = new StringBuffer();
		String packageName = model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
		String className = model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME");
		boolean addActionForm = model
				.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE");
		boolean addPrefHandler = model
				.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER");
		boolean addweb2taglib = model
				.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE");
		boolean isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE");
		String classPrefix = model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
		String nlPackageName = model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
		String bundleName = model
				.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");

		// For example, package "com.example.nl" and prefix "FooResource" give
		// "com.example.nl.FooResource", which the fmt:setBundle tag uses.
		String basename = nlPackageName+"."+bundleName;
		String uid = PortletModelUtil.getUID();
		// Keeps the first ten characters of the generated UID behind the class prefix; substring
		// throws if the UID has fewer than ten characters.
		uid = classPrefix+"."+uid.substring(0,10);
		boolean isGenCustom = model.getBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST");		
		String portletAPI = model
		.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
		String encoding = null;
		  // use user preference
		encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
		// Falls back when the preference is missing or empty; the same encoding goes into the page
		// directive and into every getProperNLS call.
		if (encoding == null ||  encoding.length() <1)
				encoding =  "ISO-8859-1";
		
		IProject project = PortletDataModelUtil.getTargetProject(model);
		boolean dojoEnabled = PortletUtil.hasDojoFacet(project);
		boolean jqueryEnabled = PortletUtil.hasjqueryFacet(project);
		IRuntime runtime = PortletDataModelUtil.getTargetRuntime(model);
		String id = runtime.getProperty("id"); //$NON-NLS-1$
		// Maps the facet runtime's "id" property to the server runtime so that its runtime type id
		// can be compared below.
		org.eclipse.wst.server.core.IRuntime rt = ServerCore.findRuntime(id);
		String runtypeId = rt.getRuntimeType().getId();
		stringBuffer.append(TEXT_1);
		stringBuffer.append( encoding);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(packageName);
		stringBuffer.append(TEXT_3);
		// Any API value other than these two leaves out the portlet taglib line.
		if (portletAPI.equals("JSR168")) {
			stringBuffer.append(TEXT_4);
		} else if (portletAPI.equals("JSR286")) {
			stringBuffer.append(TEXT_5);
		}
		stringBuffer.append(TEXT_6);
		if (isAsa) {
			stringBuffer.append(TEXT_7);
		}

		stringBuffer.append(TEXT_8);
	    if(addweb2taglib){
		stringBuffer.append(TEXT_9);
	    }
		
		stringBuffer.append(TEXT_10);
		if(addweb2taglib){
		stringBuffer.append(TEXT_11);
	    }
		
		// The Dojo mobile modules are required only when the Dojo facet is present and the runtime
		// passes the version helper or has the fixed type id; the same runtime test guards the
		// ScrollableView below, so keep the two in sync.
		if (dojoEnabled && null != runtypeId && (PortalversionUtil.isPortal80WAS85AndHigherProject(runtime) || runtypeId.equals("com.ibm.ws.ast.st.runtime.v80.portal"))) {
			stringBuffer.append(TEXT_12);
		}
		
		// Both samples call methods on sessionBean, so the lookup is emitted exactly when custom
		// generation is on and at least one sample is chosen, matching the conditions that emit
		// the samples.
		if (isGenCustom && ( addActionForm || addPrefHandler ) ) {
		stringBuffer.append(TEXT_13);
		stringBuffer.append(className);
		stringBuffer.append(TEXT_14);
		stringBuffer.append(className);
		stringBuffer.append(TEXT_15);
		stringBuffer.append(className);
		stringBuffer.append(TEXT_16);
		}
		stringBuffer.append(TEXT_17);	
		if (isAsa) {
			
				stringBuffer.append(TEXT_18);			
				// These three localized comment lines appear only in the hidden screen block.
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui",encoding,"ASAJSPComment"));
				stringBuffer.append(TEXT_19);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui",encoding,"ASAJSPComment1"));
				stringBuffer.append(TEXT_20);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui",encoding,"ASAJSPComment2"));
				stringBuffer.append(TEXT_21);
				stringBuffer.append(basename);
				stringBuffer.append(TEXT_22);
				stringBuffer.append(uid);
				stringBuffer.append(TEXT_23);
				stringBuffer.append(NamingConventions.getViewJSPName(classPrefix));
				stringBuffer.append(TEXT_24);
				
		}
		stringBuffer.append(TEXT_25);
		
		stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Welcome"));
		stringBuffer.append(TEXT_26);
		stringBuffer.append(TEXT_27);
		stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Sample","JSPContent_ViewMode"));
		stringBuffer.append(TEXT_28);
		
		if (isGenCustom) {
			
			if (addActionForm) {
					
				stringBuffer.append(TEXT_29);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Order_Entry"));
				stringBuffer.append(TEXT_30);
				stringBuffer.append(TEXT_31);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Sample_Form4"));
				stringBuffer.append(TEXT_32);
				// Passing the JSP expression as an argument lets the localized message print the
				// escaped formText when the page renders.
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Order_Result","<%=formText%>"));
				stringBuffer.append(TEXT_33);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_34);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Order"));
				stringBuffer.append(TEXT_35);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_36);
				stringBuffer.append(className);
				stringBuffer.append(TEXT_37);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Submit"));
				stringBuffer.append(TEXT_38);
						
			}
			if (addPrefHandler) {
				
				stringBuffer.append(TEXT_39);				
			    stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Bookmarks"));
			    stringBuffer.append(TEXT_40);
			    stringBuffer.append(TEXT_41);
			    stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Sample_Form5"));
				stringBuffer.append(TEXT_42);
				stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui",encoding,"JSPContent_Sample_Form6"));
				stringBuffer.append(TEXT_43);
				
			}			
		}
		stringBuffer.append(TEXT_44);
		// The container is emitted whenever Dojo is enabled; only the ScrollableView inside it
		// depends on the runtime check.
		if(dojoEnabled){
			stringBuffer.append(TEXT_45);
			if (null != runtypeId && (PortalversionUtil.isPortal80WAS85AndHigherProject(runtime) || runtypeId.equals("com.ibm.ws.ast.st.runtime.v80.portal"))) {
				stringBuffer.append(TEXT_46);
			}
			stringBuffer.append(TEXT_47);
		}
		stringBuffer.append(TEXT_48);
		if(jqueryEnabled){
			stringBuffer.append(TEXT_49);
		}
		// Returns the assembled JSP text to the caller.
		return stringBuffer.toString();
	}
	
}
