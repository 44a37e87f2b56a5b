/*
 * Builds the text of a portlet edit-mode JSP page by joining fixed fragments with values read from
 * a wizard IDataModel. The constant fields hold the fixed markup in output order; generate appends
 * them to one StringBuffer, putting the encoding, package, class name, bundle basename, UID and
 * localized strings between them. Flags in the model decide which optional taglibs, the isAsa
 * header block and the sample forms appear. Each fragment that spans lines is built with the
 * instance's NL separator, so NL must be set before any other field is initialized.
 */
package com.ibm.etools.portlet.wizard.ext.basic.templates;

import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Each instance keeps one line separator for its whole life, because every multi-line fragment is
 * fixed when the instance is built; generate only reads these fields, so an instance can be reused
 * for several models.
 */
public class BasicPortletEditJSPTemplate implements IPortletResourceTemplate
{
  /**
   * Passes a separator from create to the NL initializer of the instance being built; it is
   * non-null only during that construction.
   */
  protected static String nl;
  /**
   * Synchronized because nl is shared static state: without the lock, two callers could set
   * different separators and one instance would be built with the other's value.
   */
  public static synchronized BasicPortletEditJSPTemplate create(String lineSeparator)
  {
    // Must be set before the constructor runs, since NL is read in a field initializer and not
    // later.
    nl = lineSeparator;
    BasicPortletEditJSPTemplate result = new BasicPortletEditJSPTemplate();
    // Resetting to null means a later plain "new BasicPortletEditJSPTemplate()" falls back to the
    // system line.separator and does not reuse an old value.
    nl = null;
    return result;
  }
  
  /**
   * Declared first because Java runs field initializers in source order; every TEXT_ field below
   * that uses NL would see null if NL came later.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl; //$NON-NLS-1$
  /**
   * TEXT_1 to TEXT_3 surround the encoding and package name to form the page directive, e.g.
   * packageName "com.acme" gives import="java.util.*,javax.portlet.*,com.acme.*", so the page can
   * refer to the portlet class by its simple name.
   */
  protected final String TEXT_1 = "<%@page session=\"false\" contentType=\"text/html\" pageEncoding=\""; //$NON-NLS-1$
  protected final String TEXT_2 = "\" import=\"java.util.*,javax.portlet.*,"; //$NON-NLS-1$
  protected final String TEXT_3 = new StringBuilder(".*\"%>") //$NON-NLS-1$
    .toString();
  /**
   * Portlet taglib for the JSR168 API; generate picks this or TEXT_5, never both.
   */
  protected final String TEXT_4 = new StringBuilder(NL)
    .append("<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>") //$NON-NLS-1$
    .toString();
  /**
   * Portlet taglib for the JSR286 API, used only when the selected API is exactly "JSR286".
   */
  protected final String TEXT_5 = new StringBuilder(NL)
    .append("<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>") //$NON-NLS-1$
    .toString();
  protected final String TEXT_6 = "  ";//$NON-NLS-1$
  /**
   * JSTL fmt taglib, added only for isAsa pages, which later use fmt:setBundle and fmt:message.
   */
  protected final String TEXT_7 = new StringBuilder(NL)
    .append("<%@ taglib uri=\"http://java.sun.com/jstl/fmt\" prefix=\"fmt\" %>") //$NON-NLS-1$
    .toString();//$NON-NLS-1$ 	
  protected final String TEXT_8 = "               ";//$NON-NLS-1$
  /**
   * Client-model taglib, added when the web2 flag is set; TEXT_11 later uses its init tag, so the
   * two must appear together.
   */
  protected final String TEXT_9 = new StringBuilder(NL)
    .append("<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\" prefix=\"portlet-client-model\" %>") //$NON-NLS-1$
    .toString();
  protected final String TEXT_10 = new StringBuilder("        ").append(NL)//$NON-NLS-1$
    .append("<portlet:defineObjects/>") //$NON-NLS-1$
    .toString();
  /**
   * Init block that loads two client-side modules; it relies on the prefix declared by TEXT_9.
   */
  protected final String TEXT_11 = new StringBuilder(NL)
    .append("<portlet-client-model:init>") //$NON-NLS-1$
   	.append(NL)
   	.append("      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>") //$NON-NLS-1$ 
   	.append(NL)
   	.append("      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   ") //$NON-NLS-1$
   	.append(NL)
   	.append("</portlet-client-model:init> ")  //$NON-NLS-1$
    .toString();
  protected final String TEXT_12 = new StringBuilder("        ").append(NL)//$NON-NLS-1$
    .append("       ") //$NON-NLS-1$
    .toString();
  protected final String TEXT_13 = (NL);
  protected final String TEXT_14 = (NL);
  protected final String TEXT_15 = (NL);
  /**
   * TEXT_16 to TEXT_19 form the isAsa header: bundle basename, then a hidden div holding the
   * screen id (the uid) and a title message whose key is built from the edit JSP name.
   */
  protected final String TEXT_16 = new StringBuilder(NL)
    .append(NL)
    .append("<fmt:setBundle basename=\"")//$NON-NLS-1$ 
    .toString();
  /**
   * Closes the setBundle attribute opened in TEXT_16 and opens the hidden span that receives the
   * uid.
   */
  protected final String TEXT_17 = new StringBuilder("\"/>").append(NL)//$NON-NLS-1$
    .append("<div style=\"display:none\">").append(NL) //$NON-NLS-1$
    .append("<span class=\"asa.portlet.screen.id\">")//$NON-NLS-1$
    .toString();
  protected final String TEXT_18 = new StringBuilder("</span>").append(NL)//$NON-NLS-1$
    .append("<span class=\"asa.portlet.screen.title\"><fmt:message key=\"asa.portlet.screen.")//$NON-NLS-1$ 
    .toString();
  protected final String TEXT_19 = new StringBuilder(".title\"/></span>").append(NL)//$NON-NLS-1$
    .append("</div>")//$NON-NLS-1$
    .toString();
  /**
   * Opens the outer margin DIV and the welcome heading; TEXT_51 closes this DIV at the end of
   * every page.
   */
  protected final String TEXT_20 = new StringBuilder(" ").append(NL)//$NON-NLS-1$ 
    .append(NL)
    .append("<DIV style=\"margin: 6px\">").append(NL) //$NON-NLS-1$
    .append("<H3 style=\"margin-bottom: 3px\">")//$NON-NLS-1$
    .toString();
  protected final String TEXT_21 = "</H3>";//$NON-NLS-1$ 
  protected final String TEXT_22 = (NL);
  protected final String TEXT_23 = "<BR>";//$NON-NLS-1$ 
  protected final String TEXT_24 = new StringBuilder(NL)
    .append("<H3 style=\"margin-bottom: 3px\">") //$NON-NLS-1$ 
    .toString();
  protected final String TEXT_25 = "</H3>";//$NON-NLS-1$ 
  protected final String TEXT_26 = (NL);
  /**
   * Simple preference form, used when custom code is generated without a preference handler. The
   * embedded escapeHtml maps the five characters <, >, &, " and ' to entities and returns an empty
   * string for null. The fragment ends inside a getValue call so the class name can be inserted
   * before ".EDIT_KEY".
   */
  protected final String TEXT_27 = new StringBuilder(NL)
  .append("<DIV style=\"margin: 12px; margin-bottom: 36px\">").append(NL) //$NON-NLS-1$ 
  .append("<% /******** Start of sample code ********/ %>").append(NL)//$NON-NLS-1$ 
  .append("<%!").append(NL)//$NON-NLS-1$
  .append("  private static String escapeHtml(String text) {").append(NL)//$NON-NLS-1$
  .append("    if( text==null ) return \"\";").append(NL)//$NON-NLS-1$
  .append("    StringBuffer buf = new StringBuffer(text.length());").append(NL)//$NON-NLS-1$
  .append("    for( int i=0; i<text.length(); i++ ) {").append(NL)//$NON-NLS-1$
  .append("      char c = text.charAt(i);").append(NL)//$NON-NLS-1$
  .append("      switch( c ) {").append(NL)//$NON-NLS-1$
  .append("        case '<': buf.append(\"&lt;\"); break;").append(NL)//$NON-NLS-1$
  .append("        case '>': buf.append(\"&gt;\"); break;").append(NL)//$NON-NLS-1$
  .append("        case '&': buf.append(\"&amp;\"); break;").append(NL)//$NON-NLS-1$
  .append("        case '\"': buf.append(\"&quot;\"); break;").append(NL)//$NON-NLS-1$
  .append("        case '\\'': buf.append(\"&#39;\"); break;").append(NL)//$NON-NLS-1$
  .append("        default: buf.append(c);").append(NL)//$NON-NLS-1$
  .append("      }").append(NL)//$NON-NLS-1$
  .append("    }").append(NL)//$NON-NLS-1$
  .append("    return buf.toString();").append(NL)//$NON-NLS-1$
  .append("  }").append(NL)//$NON-NLS-1$
  .append("%>").append(NL)//$NON-NLS-1$
  .append("<% ").append(NL)//$NON-NLS-1$ 
  .append("  PortletPreferences preferences = renderRequest.getPreferences();").append(NL)//$NON-NLS-1$
  .append("  if( preferences!=null ) {").append(NL)//$NON-NLS-1$ 
  .append("    String value = (String)preferences.getValue(")//$NON-NLS-1$ 
  .toString();
  /**
   * Completes getValue with an empty-string default, so the input shows "" when the key has no
   * stored value, then opens the POST form aimed at the portlet action URL.
   */
  protected final String TEXT_28 = new StringBuilder(".EDIT_KEY,\"\");").append(NL)//$NON-NLS-1$
  .append("%> ").append(NL)//$NON-NLS-1$
  .append("  <FORM ACTION=\"<portlet:actionURL/>\" METHOD=\"POST\">").append(NL)//$NON-NLS-1$ 
  .append("    <LABEL for=\"<%=")//$NON-NLS-1$ 
  .toString();
  protected final String TEXT_29 = ".EDIT_TEXT%>\">";//$NON-NLS-1$ 
  protected final String TEXT_30 = new StringBuilder("</LABEL><BR>").append(NL)//$NON-NLS-1$
  .append("    <INPUT name=\"<%=")//$NON-NLS-1$ 
  .toString();
  protected final String TEXT_31 = new StringBuilder(".EDIT_TEXT%>\" value=\"<%=escapeHtml(value)%>\" type=\"text\"/><BR>").append(NL)//$NON-NLS-1$ 
  .append("    <INPUT name=\"<%=")//$NON-NLS-1$ 
  .toString();
  protected final String TEXT_32 = ".EDIT_SUBMIT%>\" value=\"";//$NON-NLS-1$ 
  protected final String TEXT_33 = new StringBuilder("\" type=\"submit\"/>").append(NL)//$NON-NLS-1$ 
  .append("  </FORM>").append(NL)//$NON-NLS-1$ 
  .append("<%").append(NL)//$NON-NLS-1$ 
  .append("  }").append(NL)//$NON-NLS-1$
  .append("else {").append(NL)  //$NON-NLS-1$ 
  .append("  %>")  //$NON-NLS-1$ 
  .toString();
  /**
   * Closes the else branch of the generated "preferences != null" test; the text appended just
   * before this fragment is what the page shows when the preferences are null.
   */
  protected final String TEXT_34 = new StringBuilder("<%").append(NL)//$NON-NLS-1$ 
  .append("  }").append(NL)//$NON-NLS-1$ 
  .append("%>").append(NL)//$NON-NLS-1$
  .append("<% /******** End of sample code *********/ %>").append(NL)//$NON-NLS-1$ 
  .append("</DIV>").append(NL)//$NON-NLS-1$ 
  .toString();
  protected final String TEXT_35 = new StringBuilder(NL)
  .append("<H3 style=\"margin-bottom: 3px\">")  //$NON-NLS-1$ 
  .toString();
  protected final String TEXT_36 = "</H3>";//$NON-NLS-1$ 
  protected final String TEXT_37 = (NL);
  /**
   * Bookmark table, used when a preference handler is requested. The generated loop skips
   * preference names that do not start with "url." and shows the rest with that prefix removed,
   * e.g. "url.home" is shown as "home" with its stored value.
   */
  protected final String TEXT_38 = new StringBuilder(NL)
  .append("<DIV style=\"margin: 12px; margin-bottom: 36px\">").append(NL)//$NON-NLS-1$ 
  .append("<% /******** Start of sample code ********/ %>").append(NL)//$NON-NLS-1$ 
  .append("<%!").append(NL)//$NON-NLS-1$
  .append("  private static String escapeHtml(String text) {").append(NL)//$NON-NLS-1$
  .append("    if( text==null ) return \"\";").append(NL)//$NON-NLS-1$
  .append("    StringBuffer buf = new StringBuffer(text.length());").append(NL)//$NON-NLS-1$
  .append("    for( int i=0; i<text.length(); i++ ) {").append(NL)//$NON-NLS-1$
  .append("      char c = text.charAt(i);").append(NL)//$NON-NLS-1$
  .append("      switch( c ) {").append(NL)//$NON-NLS-1$
  .append("        case '<': buf.append(\"&lt;\"); break;").append(NL)//$NON-NLS-1$
  .append("        case '>': buf.append(\"&gt;\"); break;").append(NL)//$NON-NLS-1$
  .append("        case '&': buf.append(\"&amp;\"); break;").append(NL)//$NON-NLS-1$
  .append("        case '\"': buf.append(\"&quot;\"); break;").append(NL)//$NON-NLS-1$
  .append("        case '\\'': buf.append(\"&#39;\"); break;").append(NL)//$NON-NLS-1$
  .append("        default: buf.append(c);").append(NL)//$NON-NLS-1$
  .append("      }").append(NL)//$NON-NLS-1$
  .append("    }").append(NL)//$NON-NLS-1$
  .append("    return buf.toString();").append(NL)//$NON-NLS-1$
  .append("  }").append(NL)//$NON-NLS-1$
  .append("%>").append(NL)//$NON-NLS-1$
  .append("<FORM ACTION=\"<portlet:actionURL/>\" METHOD=\"POST\">").append(NL)//$NON-NLS-1$ 
  .append("\t<TABLE CELLPADDING=0 CELLSPACING=4>").append(NL)//$NON-NLS-1$ 
  .append("\t<TBODY>").append(NL)//$NON-NLS-1$
  .append("\t\t<TR>").append(NL) //$NON-NLS-1$
  .append("\t\t\t<TH><B>Name</B></TH>").append(NL)//$NON-NLS-1$ 
  .append("\t\t\t<TH><B>URL</B></TH>").append(NL)  //$NON-NLS-1$
  .append("\t\t\t<TH></TH>").append(NL)//$NON-NLS-1$ 
  .append("\t\t</TR>").append(NL)//$NON-NLS-1$ 
  .append("\t\t<%").append(NL) //$NON-NLS-1$
  .append("\t\tPortletPreferences prefs = renderRequest.getPreferences();").append(NL)//$NON-NLS-1$
  .append("\t\tfor( Enumeration prefNames=prefs.getNames(); prefNames.hasMoreElements(); ) {").append(NL)//$NON-NLS-1$
  .append("\t\t\tString name = prefNames.nextElement().toString();").append(NL) //$NON-NLS-1$ 
  .append("\t\t\tif( !name.startsWith(\"url.\") ) continue;").append(NL) //$NON-NLS-1$ 
  .append("\t\t\t%>").append(NL)//$NON-NLS-1$
  .append("\t\t\t<TR>").append(NL)//$NON-NLS-1$
  .append("\t\t\t\t<TD><%=escapeHtml(name.substring(4))%></TD>").append(NL)//$NON-NLS-1$
  .append("\t\t\t\t<TD><%=escapeHtml(prefs.getValue(name,\"<undefined>\"))%></TD>").append(NL)//$NON-NLS-1$
  .append("\t\t\t\t<TD><A HREF ='<portlet:actionURL><portlet:param name=\"<%=")  //$NON-NLS-1$
  .toString();
  /**
   * Each row's reset link posts the full preference name, including the "url." prefix, under the
   * class's PREF_RESET parameter.
   */
  protected final String TEXT_39 = ".PREF_RESET%>\" value=\"<%=name%>\"/></portlet:actionURL>'>";//$NON-NLS-1$ 
  protected final String TEXT_40 = new StringBuilder("</A></TD>").append(NL)//$NON-NLS-1$ 
  .append("\t\t\t</TR>").append(NL)//$NON-NLS-1$ 
  .append("\t\t\t<%").append(NL)//$NON-NLS-1$
  .append("\t\t}").append(NL) //$NON-NLS-1$
  .append("\t\t%>").append(NL)//$NON-NLS-1$ 
  .append("\t\t<TR>").append(NL)//$NON-NLS-1$
  .append("\t\t\t<TD><INPUT NAME=\"<%=") //$NON-NLS-1$
  .toString();
  /**
   * The last table row holds empty name and value inputs and a submit button, named by the class's
   * PREF_NAME, PREF_VALUE and PREF_SET constants.
   */
  protected final String TEXT_41 = new StringBuilder(".PREF_NAME%>\" TYPE=\"text\"></TD>").append(NL)//$NON-NLS-1$
  .append("\t\t\t<TD><INPUT NAME=\"<%=")//$NON-NLS-1$ 
  .toString();
  protected final String TEXT_42 = new StringBuilder(".PREF_VALUE%>\" TYPE=\"text\"></TD>").append(NL)//$NON-NLS-1$ 
  .append("\t\t\t<TD><INPUT NAME=\"<%=")//$NON-NLS-1$ 
  .toString();
  protected final String TEXT_43 = ".PREF_SET%>\" TYPE=\"submit\" value=\"";//$NON-NLS-1$ 
  protected final String TEXT_44 = new StringBuilder("\"></TD>").append(NL)//$NON-NLS-1$ 
  .append("\t\t</TR>").append(NL)//$NON-NLS-1$ 
  .append("\t</TBODY>").append(NL)//$NON-NLS-1$ 
  .append("\t</TABLE>").append(NL)//$NON-NLS-1$ 
  .append("</FORM>").append(NL)//$NON-NLS-1$ 
  .toString();
  /**
   * Error block, emitted only with the preference validator. It reads the ERROR_MESSAGE request
   * parameter and, when present, also lists every ERROR_KEYS value; it uses escapeHtml, which
   * TEXT_38 declares earlier on the same page.
   */
  protected final String TEXT_45 = new StringBuilder(NL)
  .append("<%").append(NL) //$NON-NLS-1$ 
  .append("\tString errorMessage = renderRequest.getParameter(") //$NON-NLS-1$
  .toString();
  /**
   * The key list is shown only when the message parameter is non-null and the keys array is
   * non-empty.
   */
  protected final String TEXT_46 = new StringBuilder(".ERROR_MESSAGE);").append(NL) //$NON-NLS-1$
  .append("\tif( errorMessage != null ) {").append(NL) //$NON-NLS-1$ 
  .append("\t\t%>").append(NL)//$NON-NLS-1$
  .append("\t\t<B><%=escapeHtml(errorMessage)%></B><BR>").append(NL)//$NON-NLS-1$ 
  .append("\t\t<%").append(NL)//$NON-NLS-1$
  .append("\t\tString errorKeys[] = renderRequest.getParameterValues(") //$NON-NLS-1$
  .toString();
  protected final String TEXT_47 = new StringBuilder(".ERROR_KEYS);").append(NL)//$NON-NLS-1$ 
  .append("\t\tif( errorKeys != null && errorKeys.length > 0 ) {").append(NL)//$NON-NLS-1$ 
  .append("\t\t\t%>").append(NL)//$NON-NLS-1$ 
  .append("\t\t\t<UL>").append(NL)//$NON-NLS-1$ 
  .append("\t\t\t<%").append(NL) //$NON-NLS-1$
  .append("\t\t\tfor( int i=0; i<errorKeys.length; i++ ) {").append(NL)//$NON-NLS-1$
  .append("\t\t\t\t%>").append(NL)//$NON-NLS-1$
  .append("\t\t\t\t<LI><%=escapeHtml(errorKeys[i])%></LI>").append(NL)  //$NON-NLS-1$ 
  .append("\t\t\t\t<%").append(NL)//$NON-NLS-1$ 
  .append("\t\t\t}").append(NL)//$NON-NLS-1$ 
  .append("\t\t\t%>").append(NL)//$NON-NLS-1$ 
  .append("\t\t\t</UL>").append(NL)//$NON-NLS-1$ 
  .append("\t\t\t<%").append(NL)//$NON-NLS-1$
  .append("\t\t}").append(NL) //$NON-NLS-1$ 
  .append("\t}").append(NL) //$NON-NLS-1$ 
  .append("%>").append(NL) //$NON-NLS-1$
  .toString();
  
  protected final String TEXT_48 = new StringBuilder(NL)
  .append("<% /******** End of sample code *********/ %>").append(NL)//$NON-NLS-1$
  .append("</DIV>")  //$NON-NLS-1$
  .toString();
  /**
   * Back button form, whose render URL switches the portlet to view mode.
   */
  protected final String TEXT_49 = new StringBuilder(NL)
  .append(NL)
  .append("<FORM ACTION='<portlet:renderURL portletMode=\"view\"/>' METHOD=\"POST\">").append(NL)//$NON-NLS-1$ 
  .append("\t<INPUT NAME=\"back\" TYPE=\"submit\" VALUE=\"")  //$NON-NLS-1$ 
  .toString();
  protected final String TEXT_50 = new StringBuilder("\">").append(NL)//$NON-NLS-1$ 
  .append("</FORM>")  //$NON-NLS-1$
  .toString();
  /**
   * Closes the DIV opened by TEXT_20.
   */
  protected final String TEXT_51 = new StringBuilder(NL)
  .append("</DIV>")   //$NON-NLS-1$
  .toString();
  
/**
 * Returns the complete JSP source. isSmartPhone is not read. All sample content and the back
 * button depend on isGenCustom; within it, addPrefHandler chooses either the simple edit form or
 * the bookmark table, and addPrefValidator matters only with the table.
 */
public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
    String className = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME");
    boolean addSampleForms =
      model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE");
    boolean addPrefHandler =
      model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER");
    boolean addPrefValidator =
      model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_VAL");

    boolean addweb2taglib =
        model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE");
    boolean isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE");
    String classPrefix=model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
    String nlPackageName=model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
    String bundleName=model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
    // E.g. javaResourcePkg "com.acme.nl" and prefix "Messages" give "com.acme.nl.Messages", the
    // basename written into fmt:setBundle.
    String basename=nlPackageName+"."+bundleName;
    String uid=PortletModelUtil.getUID();
    // Keeps the first ten characters of the generated UID after the class prefix, e.g. prefix
    // "Foo" and UID "abcdefghijkl" give "Foo.abcdefghij"; substring needs the UID to have at least
    // ten characters or it throws.
    uid=classPrefix+"."+uid.substring(0, 10);
    boolean isGenCustom=model.getBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST");
    String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
    String encoding = null ;   
		// read preferred charset value
    encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
		// Null or empty preference falls back to ISO-8859-1, so pageEncoding is never blank.
		if (encoding == null || encoding.length()<1) 
			encoding = "ISO-8859-1";
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(encoding);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_3);
    
    // Exact, case-sensitive match; any other API value adds no portlet taglib line at all.
    if (portletAPI.equals("JSR168")) //$NON-NLS-1$
    {
      stringBuffer.append(TEXT_4);
   	}
    else if (portletAPI.equals("JSR286")) //$NON-NLS-1$
   	{
   	   stringBuffer.append(TEXT_5);
   	}
      stringBuffer.append(TEXT_6);
      
   	// The fmt taglib must be declared before the isAsa block further down uses fmt tags.
   	if(isAsa)
   	{
      stringBuffer.append(TEXT_7);
   	}
   	
      stringBuffer.append(TEXT_8);
    
   	if(addweb2taglib)
   	{
      stringBuffer.append(TEXT_9);
   	}
     
      stringBuffer.append(TEXT_10);
      
    // Added after defineObjects, only when TEXT_9 declared the client-model prefix.
    if(addweb2taglib)
    {
      stringBuffer.append(TEXT_11);
    }
    
     stringBuffer.append(TEXT_12);
     // Three comment texts, each after a line separator, come before the setBundle tag and hidden
     // span; none of this appears unless isAsa is set.
     if(isAsa)
	    {
	      stringBuffer.append(TEXT_13);
	      stringBuffer.append( WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment"));
	      stringBuffer.append(TEXT_14);
	      stringBuffer.append( WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment1"));
	      stringBuffer.append(TEXT_15);
	      stringBuffer.append( WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment2"));
	      stringBuffer.append(TEXT_16);
	      stringBuffer.append(basename);
	      stringBuffer.append(TEXT_17);
	      stringBuffer.append(uid);
	      stringBuffer.append(TEXT_18);
	      // The title message key is "asa.portlet.screen." + this name + ".title", so the key
	      // follows the name NamingConventions derives from classPrefix.
	      stringBuffer.append(NamingConventions.getEditJSPName(classPrefix));
	      stringBuffer.append(TEXT_19);
	    }
      stringBuffer.append(TEXT_20);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Welcome"));        	
      stringBuffer.append(TEXT_21);
      stringBuffer.append(TEXT_22);
      // The sample text uses the four-argument lookup, with "JSPContent_EditMode" as an extra key;
      // it is followed by a BR tag.
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample", "JSPContent_EditMode"));        	
      stringBuffer.append(TEXT_23);
      
      // When false, the page holds only the welcome heading and sample text inside the outer DIV.
      if(isGenCustom)
      {
	      // Writes the heading, the form description and the complete simple form; className is
	      // inserted four times to qualify EDIT_KEY, EDIT_TEXT (label and input) and EDIT_SUBMIT.
	      if(!addPrefHandler)
	      {
	      stringBuffer.append(TEXT_24);
	      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Pref"));        	
	      stringBuffer.append(TEXT_25);
	      stringBuffer.append(TEXT_26);
	      
	     	stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form", "JSPContent_EditMode"));        	
	     	stringBuffer.append(TEXT_27);
	     	stringBuffer.append(className);
	     	stringBuffer.append(TEXT_28);
	     	stringBuffer.append(className);
	     	stringBuffer.append(TEXT_29);
	     	stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_NewValue"));        	
	     	stringBuffer.append(TEXT_30);
	     	stringBuffer.append(className);
	     	stringBuffer.append(TEXT_31);
	     	stringBuffer.append(className);
	     	stringBuffer.append(TEXT_32);
	     	stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Save"));        	
	     	stringBuffer.append(TEXT_33);
	      // Error text shown inside the generated else branch, when renderRequest returns no
	      // preferences.
	      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Error"));        	
	      stringBuffer.append(TEXT_34);
	     }
	      // Checked apart from the branch above but with the opposite test, so exactly one of the
	      // two sample forms is written.
	      if(addPrefHandler)
	      {
	      	stringBuffer.append(TEXT_35);
	      	stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Bookmarks"));        	
	      	stringBuffer.append(TEXT_36);
	      	stringBuffer.append(TEXT_37);
	      	stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form2"));        	
	      	stringBuffer.append(TEXT_38);
	      	stringBuffer.append(className);
	      	// Reset link label; className goes before .PREF_RESET, .PREF_NAME, .PREF_VALUE and
	      	// .PREF_SET in the table fragments.
	      	stringBuffer.append(TEXT_39);
	      	stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Reset"));        	
	      	stringBuffer.append(TEXT_40);
	      	stringBuffer.append(className);
	      	stringBuffer.append(TEXT_41);
	      	stringBuffer.append(className);
	      	stringBuffer.append(TEXT_42);
	      	stringBuffer.append(className);
	      	stringBuffer.append(TEXT_43);
	      	stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Set"));        	
	      	stringBuffer.append(TEXT_44);
	      	// Error display sits between the table form and the end-of-sample marker; without the
	      	// validator the page never reads the error parameters.
	      	if(addPrefValidator)
	      	{
	      		stringBuffer.append(TEXT_45);
	      		stringBuffer.append(className);
	      		stringBuffer.append(TEXT_46);
	      		stringBuffer.append(className);
	      		stringBuffer.append(TEXT_47);
	      	}
	      	// Closes the sample DIV that TEXT_38 opened.
	      	stringBuffer.append(TEXT_48);
	      }
	      // Back button is written for either sample form, but only inside the isGenCustom branch.
	      stringBuffer.append(TEXT_49);
	      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Back"));        	
	      stringBuffer.append(TEXT_50);
      	
      }
      // Appended on every path to close the DIV from TEXT_20, so the markup stays balanced
      // whichever flags are set.
      stringBuffer.append(TEXT_51);
      
    return stringBuffer.toString();
  }
}
