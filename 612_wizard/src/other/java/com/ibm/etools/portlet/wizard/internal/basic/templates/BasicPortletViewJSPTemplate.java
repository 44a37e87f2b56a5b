/*
 * Builds the text of a portlet view JSP from a wizard data model. generate picks the page
 * encoding, then appends fixed fragments in page order: the page directive, a portlet taglib
 * chosen by portlet API, an optional client-model taglib and init block, and an optional session
 * bean lookup. A welcome heading follows, then, when custom code is requested, an order form
 * sample and a paged bookmark list sample, and finally the closing outer DIV. Localized strings
 * come from WizardNLSUtil using the same encoding, and the package and class names from the model
 * are spliced between fragments.
 */
package com.ibm.etools.portlet.wizard.internal.basic.templates;

import com.ibm.etools.portlet.wizard.ibm.internal.util.WizardNLSUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicPortletViewJSPTemplate implements IPortletResourceTemplate {

  protected static String nl;
  /**
   * As in the other templates, the separator reaches the NL initializer through the static nl
   * during construction and is then cleared.
   */
  public static synchronized BasicPortletViewJSPTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicPortletViewJSPTemplate result = new BasicPortletViewJSPTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
  /**
   * TEXT_1 to TEXT_3 form one page directive: the encoding goes after pageEncoding and the package
   * name before ".*", so the JSP imports every class of the generated portlet package.
   */
  protected final String TEXT_1 = "<%@page session=\"false\" contentType=\"text/html\" pageEncoding=\"";
  protected final String TEXT_2 = "\" import=\"java.util.*,javax.portlet.*,"; //$NON-NLS-1$
  protected final String TEXT_3 = ".*\" %>"; //$NON-NLS-1$
  /**
   * Only one of TEXT_4 and TEXT_5 is used, chosen by the selected portlet API; both bind the
   * prefix "portlet".
   */
  protected final String TEXT_4 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>"; //$NON-NLS-1$
  protected final String TEXT_5 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>"; //$NON-NLS-1$
  protected final String TEXT_6 = "        "; //$NON-NLS-1$
  protected final String TEXT_7 = NL + "<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\" prefix=\"portlet-client-model\" %>"; //$NON-NLS-1$
  protected final String TEXT_8 = "        " + NL + "<portlet:defineObjects/>"; //$NON-NLS-1$
  protected final String TEXT_9 = NL + "<portlet-client-model:init>" + NL + "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + NL + "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + NL + "</portlet-client-model:init> ";
  /**
   * TEXT_10 to TEXT_13 wrap the class name three times; for a class name MyPortlet they yield a
   * scriptlet declaring MyPortletSessionBean sessionBean =
   * (MyPortletSessionBean)renderRequest.getPortletSession().getAttribute(MyPortlet.SESSION_BEAN);.
   */
  protected final String TEXT_10 = NL + "<%" + NL + 
    "\t"; //$NON-NLS-1$
  protected final String TEXT_11 = "SessionBean sessionBean = ("; //$NON-NLS-1$
  protected final String TEXT_12 = "SessionBean)renderRequest.getPortletSession().getAttribute(";
  protected final String TEXT_13 = ".SESSION_BEAN);" + NL + 
    "%>"; //$NON-NLS-1$
  protected final String TEXT_14 = NL + "<DIV style=\"margin: 6px\">" + NL +
    "" + NL + 
    "<H3 style=\"margin-bottom: 3px\">"; //$NON-NLS-1$
  protected final String TEXT_15 = "</H3>"; //$NON-NLS-1$
  protected final String TEXT_16 = NL; 
  protected final String TEXT_17 = "<BR>";
  protected final String TEXT_18 = NL +
  								   "<H3 style=\"margin-bottom: 3px\">";
  protected final String TEXT_19 = "</H3>";
  protected final String TEXT_20 = NL; 
  /**
   * The sample shows the last submitted text only when it is non-empty, and HTML-escapes it first.
   * "&" is replaced first so the entities added by later replacements are not escaped again: a<b
   * becomes a&lt;b, not a&amp;lt;b. The fragment ends inside the if block, so whatever is appended
   * next prints only for non-empty text.
   */
  protected final String TEXT_21 = NL + NL +
    "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL +
    "<% /******** Start of sample code ********/ %>" + NL + 
    "<%" + NL +
    "\tString formText = sessionBean.getFormText();" + NL +
    "\tif( formText.length()>0 ) {" + NL +
    "\t\tformText = formText.replace(\"&\", \"&amp;\").replace(\"<\", \"&lt;\").replace(\">\", \"&gt;\").replace(\"\\\"\", \"&quot;\").replace(\"'\", \"&#39;\");" + NL +
    "\t\t%>" + NL +
    "\t\t"; //$NON-NLS-1$
  /**
   * Closes that if block and opens a form posting to the portlet action URL; the label, field and
   * button names come from FORM_TEXT and FORM_SUBMIT constants on the generated portlet class,
   * spliced in between TEXT_22 and TEXT_26.
   */
  protected final String TEXT_22 = NL + "\t\t<%" + NL + 
    "\t}" + NL +
    "\t%>" + NL +
    "\t<FORM method=\"POST\" action=\"<portlet:actionURL/>\">" + NL +
    "\t\t<LABEL  for=\"<%="; //$NON-NLS-1$
  protected final String TEXT_23 = ".FORM_TEXT%>\">"; //$NON-NLS-1$
  protected final String TEXT_24 = ":</LABEL><BR>" + NL +
    "\t\t<INPUT name=\"<%="; //$NON-NLS-1$
  protected final String TEXT_25 = ".FORM_TEXT%>\" type=\"text\"/>" + NL +
    "\t\t<INPUT name=\"<%="; //$NON-NLS-1$
  protected final String TEXT_26 = ".FORM_SUBMIT%>\" type=\"submit\" value=\""; //$NON-NLS-1$
  protected final String TEXT_27 = "\"/>" + NL +
    "\t</FORM>" + NL +
    "<% /******** End of sample code *********/ %>" + NL +
    "</DIV>" + NL; //$NON-NLS-1$
  protected final String TEXT_28 = NL + NL + "<H3 style=\"margin-bottom: 3px\">"; //$NON-NLS-1$
  protected final String TEXT_29 = "</H3>"; //$NON-NLS-1$
  protected final String TEXT_30 = NL; 
  /**
   * Ends inside the branch taken when the portlet has no preferences at all, so the string
   * appended right after it appears only in that case.
   */
  protected final String TEXT_31 = NL + NL +
    "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL +
    "<% /******** Start of sample code ********/ %>" + NL + 
    "<%" + NL +
    "\tPortletPreferences prefs = renderRequest.getPreferences();" + NL +
    "\tEnumeration prefNames = prefs.getNames();" + NL +
    "\tif (!prefNames.hasMoreElements()) { // no bookmarks" + NL +
    "\t\t%>" + NL +
    "\t\t"; //$NON-NLS-1$
  /**
   * Pages through preferences whose names start with "url.", five per page. startPos comes from
   * the session bean; a parseable startPos request parameter replaces it and is saved back, while
   * an unparseable one keeps the session value. nextPos counts only url entries, and those with
   * index startPos to startPos+4 become links labelled by the name without its 4-character "url."
   * prefix. With startPos 5 and enough entries, entries 5 to 9 show, back passes 0 and next passes
   * 10.
   */
  protected final String TEXT_32 = "<BR>" + NL + 
    "\t\t<%" + NL + 
    "\t}" + NL + 
    "\telse {" + NL + 
    "\t\tint startPos = sessionBean.getStartPosition();" + NL + 
    "\t\tint nextPos = 0;" + NL + 
    "\t\tString _startPos = renderRequest.getParameter(\"startPos\");" + NL + 
    "\t\tif( _startPos != null ) {" + NL + 
    "\t\t\ttry {" + NL + 
    "\t\t\t\tstartPos = Integer.parseInt(_startPos);" + NL + 
    "\t\t\t} catch (NumberFormatException nfe) {}" + NL + 
    "\t\t\tsessionBean.setStartPosition(startPos);" + NL + 
    "\t\t}" + NL + 
    "\t\twhile( prefNames.hasMoreElements() && nextPos < startPos+5 ) {" + NL + 
    "\t\t\tString name = prefNames.nextElement().toString();" + NL + 
    "\t\t\tif( !name.startsWith(\"url.\") ) continue;" + NL + 
    "\t\t\tif( nextPos >= startPos ) {" + NL + 
    "\t\t\t\tString url = prefs.getValue(name,\"<undefined>\").replace(\"&\", \"&amp;\").replace(\"<\", \"&lt;\").replace(\">\", \"&gt;\").replace(\"\\\"\", \"&quot;\").replace(\"'\", \"&#39;\");" + NL + 
    "\t\t\t\tString label = name.substring(4).replace(\"&\", \"&amp;\").replace(\"<\", \"&lt;\").replace(\">\", \"&gt;\").replace(\"\\\"\", \"&quot;\").replace(\"'\", \"&#39;\");" + NL + 
    "\t\t\t\t%>" + NL + 
    "\t\t\t\t<A HREF='<%=url%>'><%=label%></A><BR>" + NL + 
    "\t\t\t\t<%" + NL + 
    "\t\t\t}" + NL + 
    "\t\t\tnextPos++;" + NL + 
    "\t\t}" + NL + 
    "\t\t%>" + NL + 
    "\t\t<BR>" + NL +
    "\t\t<%" + NL +
    "\t\tif( startPos > 0 ) {" + NL +
    "\t\t\t%>" + NL + 
    "\t\t\t<A HREF='<portlet:renderURL><portlet:param name=\"startPos\" value=\"<%=String.valueOf(Math.max(0,startPos-5))%>\"/></portlet:renderURL>'>[back]</A>&nbsp;" + NL + 
    "\t\t\t<%" + NL + 
    "\t\t}" + NL + 
    "\t\telse {" + NL + 
    "\t\t\t%>" + NL + 
    "\t\t\t[back]&nbsp;" + NL + 
    "\t\t\t<%" + NL + 
    "\t\t}" + NL + 
    "\t\tif( prefNames.hasMoreElements() ) {" + NL + 
    "\t\t\t%>" + NL + 
    "\t\t\t&nbsp;<A HREF='<portlet:renderURL><portlet:param name=\"startPos\" value=\"<%=String.valueOf(nextPos)%>\"/></portlet:renderURL>'>[next]</A>" + NL + 
    "\t\t\t<%" + NL + 
    "\t\t}" + NL + 
    "\t\telse {" + NL + 
    "\t\t\t%>" + NL + 
    "\t\t\t&nbsp;[next]" + NL + 
    "\t\t\t<%" + NL + 
    "\t\t}" + NL + 
    "\t}" + NL + 
    "%>" + NL +
    "<% /******** End of sample code *********/ %>" + NL + 
    "</DIV>" + NL; //$NON-NLS-1$
  /**
   * Closes the DIV opened by TEXT_14, which every generated page includes.
   */
  protected final String TEXT_33 = NL +
    "</DIV>"; //$NON-NLS-1$
    
  /**
   * The model's CLASSNAME is used as is; the session bean type name is formed inside the fragments
   * by appending "SessionBean" to it.
   */
  public String generate(IDataModel model)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
    String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE"); //$NON-NLS-1$
    
    String className = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"); //$NON-NLS-1$
    boolean addActionForm = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE"); //$NON-NLS-1$
    boolean addPrefHandler = model.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER"); //$NON-NLS-1$
    boolean addweb2taglib = model.getBooleanProperty("IPortletAPIExtensionDataModelProperties.WEB2_ENABLE"); //$NON-NLS-1$
    boolean isGenCustom = model.getBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST"); //$NON-NLS-1$
    
    String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
    
    //Retreive the user preferred charset name from the Webtools or utilize the default
    String encoding = null;
	// Uses the JSP source charset set in the workbench preferences, falling back to ISO-8859-1
	// when none is set or it is empty; the same value fills pageEncoding and is passed to every
	// getProperNLS call.
	encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource"); //$NON-NLS-1$
	if( encoding == null || encoding.length()<1 )
	  encoding = "ISO-8859-1"; //$NON-NLS-1$
      
    stringBuffer.append(TEXT_1);
    stringBuffer.append(encoding);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_3);
    // Any API value other than these two emits no portlet taglib declaration; a null value makes
    // equals throw NullPointerException.
    if ( portletAPI.equals("JSR168")) {
    	stringBuffer.append(TEXT_4);
    } else if ( portletAPI.equals("JSR286")) {
    	stringBuffer.append(TEXT_5);
    }
    stringBuffer.append(TEXT_6);
    // The web2 flag is tested twice because its taglib must come before defineObjects in TEXT_8,
    // while its init block comes after it.
    if( addweb2taglib ) {
    	stringBuffer.append(TEXT_7);
    }
    stringBuffer.append(TEXT_8);
    if( addweb2taglib ) {
      stringBuffer.append(TEXT_9);
    }
    // Both samples read sessionBean, so the lookup is emitted only when custom code is on and at
    // least one sample will be emitted, matching the nested conditions below.
    if( isGenCustom && (addActionForm || addPrefHandler) ) {
      stringBuffer.append(TEXT_10);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_11);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_12);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_13);
    }
    stringBuffer.append(TEXT_14);
    stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Welcome"));
    stringBuffer.append(TEXT_15);
    stringBuffer.append(TEXT_16);
    stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample", "JSPContent_ViewMode"));
    stringBuffer.append(TEXT_17);
    if( isGenCustom ) {
      if( addActionForm ) {
    	stringBuffer.append(TEXT_18);
        stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Order_Entry"));
        stringBuffer.append(TEXT_19);
        stringBuffer.append(TEXT_20);
        stringBuffer.append (WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form4"));
        stringBuffer.append(TEXT_21);
        // Passes the JSP expression <%=formText%> as an argument so the localized result message
        // can show the escaped text at render time; it lands inside the non-empty branch opened by
        // TEXT_21.
        stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Order_Result", "<%=formText%>"));
        stringBuffer.append(TEXT_22);
        stringBuffer.append(className);
        stringBuffer.append(TEXT_23);
        stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Order")); //$NON-NLS-1$ 
        stringBuffer.append(TEXT_24);
        stringBuffer.append(className);
        stringBuffer.append(TEXT_25);
        stringBuffer.append(className);
        stringBuffer.append(TEXT_26);
        stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Submit"));
        stringBuffer.append(TEXT_27);        
      }
      if( addPrefHandler ) {
    	stringBuffer.append(TEXT_28);
        stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Bookmarks"));
        stringBuffer.append(TEXT_29);
        stringBuffer.append(TEXT_30);
        stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form5")); 
        stringBuffer.append(TEXT_31);    	    
        // Form6 lands in the no-preferences branch opened by TEXT_31, so it is shown only when the
        // portlet has no preferences.
        stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form6"));
        stringBuffer.append(TEXT_32);        
      }
    }    
    stringBuffer.append(TEXT_33);    
    return stringBuffer.toString();
  }
}
