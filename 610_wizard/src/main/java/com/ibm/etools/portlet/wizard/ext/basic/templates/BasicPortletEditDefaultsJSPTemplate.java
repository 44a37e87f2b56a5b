/*
 * Builds the source text of a portlet's edit-defaults JSP from the wizard's data-model settings
 * and returns it as a string. The static factory puts a line separator in a shared static field,
 * builds an instance whose final text fragments capture it, then clears the field. The generate
 * method appends the fragments in numeric order, inserting model values, an encoding and localized
 * messages between them. Flags on the model decide which taglibs, ASA markup and sample preference
 * form go into the page.
 */
package com.ibm.etools.portlet.wizard.ext.basic.templates;

import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class BasicPortletEditDefaultsJSPTemplate implements IPortletResourceTemplate {
  /**
   * Read only while a new instance's field initializers run; it is null at all other times.
   */
  protected static String nl;

  /**
   * Synchronized because the separator travels through a shared static field: two concurrent calls
   * could otherwise build instances with each other's separator. Resetting the field to null makes
   * a plain constructor call fall back to the system line separator.
   */
  public static synchronized BasicPortletEditDefaultsJSPTemplate create(String lineSeparator) {
    nl = lineSeparator;
    BasicPortletEditDefaultsJSPTemplate result = new BasicPortletEditDefaultsJSPTemplate();
    nl = null;
    return result;
  }

  /**
   * Declared before the fragments because instance initializers run in textual order and several
   * fragments embed this separator.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))
      : nl;
  /**
   * Fragments are emitted by generate in numeric order. Some are appended only under a flag, so
   * editing one can break markup that another opens or closes.
   */
  protected final String TEXT_1 = "<%@page session=\"false\" contentType=\"text/html\" pageEncoding=\"";
  protected final String TEXT_2 = "\" import=\"javax.portlet.*,";
  protected final String TEXT_3 = ".*\" %>";
  protected final String TEXT_4 = (NL + "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>");
  protected final String TEXT_5 = (NL + "<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>");
  protected final String TEXT_6 = "        ";
  protected final String TEXT_7 = (NL + "<%@ taglib uri=\"http://java.sun.com/jstl/fmt\" prefix=\"fmt\" %>");
  protected final String TEXT_8 = "         ";
  protected final String TEXT_9 = (NL + "<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\" prefix=\"portlet-client-model\" %>");
  protected final String TEXT_10 = ("        " + NL + "<portlet:defineObjects/>");
  protected final String TEXT_11 = (NL + "<portlet-client-model:init>" + NL + "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + NL + "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + NL + "</portlet-client-model:init> ");
  protected final String TEXT_12 = ("        " + NL);
  protected final String TEXT_13 = NL;
  protected final String TEXT_14 = NL;
  protected final String TEXT_15 = NL;
  protected final String TEXT_16 = (NL + NL + "<fmt:setBundle basename=\"");
  protected final String TEXT_17 = ("\"/>" + NL + "<div style=\"display:none\">" + NL + "<span class=\"asa.portlet.screen.id\">");
  protected final String TEXT_18 = ("</span>" + NL + "<span class=\"asa.portlet.screen.title\"><fmt:message key=\"asa.portlet.screen.");
  protected final String TEXT_19 = (".title\"/></span>" + NL + "</div>");
  protected final String TEXT_20 = (" " + NL + NL + "<DIV style=\"margin: 6px\">" + NL + NL + "<H3 style=\"margin-bottom: 3px\">");
  protected final String TEXT_21 = "</H3>";
  protected final String TEXT_22 = NL;
  protected final String TEXT_23 = "<BR>";
  protected final String TEXT_24 = (NL + "<H3 style=\"margin-bottom: 3px\">");
  protected final String TEXT_25 = "</H3>";
  protected final String TEXT_26 = NL;
  protected final String TEXT_27 = NL;
  protected final String TEXT_28 = (NL + "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<% /******** Start of sample code ********/ %>" + NL + "<% " + NL + "  PortletPreferences preferences = renderRequest.getPreferences();" + NL + "  if (preferences != null) {" + NL + "    String value = (String)preferences.getValue(");
  /**
   * In the generated page, the first replace handles the ampersand so that the entities added by
   * the later replaces are not escaped a second time.
   */
  protected final String TEXT_29 = (".EDIT_DEFAULTS_KEY, \"\");" + NL + "    if (value != null)" + NL + "      value = value.replace(\"&\", \"&amp;\").replace(\"<\", \"&lt;\").replace(\">\", \"&gt;\").replace(\"\\\"\", \"&quot;\").replace(\"'\", \"&#39;\");" + NL + "%> " + NL + "  <FORM ACTION=\"<portlet:actionURL/>\" METHOD=\"POST\">" + NL + "    <LABEL for=\"<%=");
  protected final String TEXT_30 = ".EDIT_DEFAULTS_TEXT%>\">";
  protected final String TEXT_31 = ("</LABEL><BR>" + NL + "    <INPUT name=\"<%=");
  protected final String TEXT_32 = (".EDIT_DEFAULTS_TEXT%>\" value=\"<%=value%>\" type=\"text\"/><BR>" + NL + "    <INPUT name=\"<%=");
  protected final String TEXT_33 = ".EDIT_DEFAULTS_SUBMIT%>\" value=\"";
  protected final String TEXT_34 = ("\" type=\"submit\"/>" + NL + "  </FORM>" + NL + "<%" + NL + "  } else {" + NL + "  %>");
  protected final String TEXT_35 = ("<%" + NL + "  }" + NL + "%>" + NL + "<% /******** End of sample code *********/ %>" + NL + "</DIV>");
  protected final String TEXT_36 = (NL + "</DIV>");

  /**
   * The model is queried by string property names. The result is the text of the page only, and
   * nothing is written here.
   */
  public String generate(IDataModel model, boolean isSmartPhone) {
    StringBuffer stringBuffer = new StringBuffer();
    String packageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
    String className = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME");
    boolean addweb2taglib = model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE");
    boolean isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE");
    String classPrefix = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
    String nlPackageName = model
        .getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
    String bundleName = model
        .getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");
    // For example, resource package "com.x.nl" and prefix "Messages" give "com.x.nl.Messages",
    // used only as the fmt bundle basename in the ASA block.
    String basename = nlPackageName + "." + bundleName;
    String uid = PortletModelUtil.getUID();
    // The UID must be at least ten characters long or substring throws. With prefix "MyPortlet"
    // the id becomes "MyPortlet." followed by the first ten UID characters.
    uid = classPrefix + "." + uid.substring(0, 10);
    boolean isGenCustom = model.getBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST");
    String portletAPI = model
        .getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
    /**
     * Support user preferred encoding.
     */
    String encoding = null;
    {
      // Uses the user's JSP source charset preference, with ISO-8859-1 when none is set. The same
      // encoding goes into the page directive and into every localized lookup so that the two
      // agree.
      encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource");
      if (encoding == null || encoding.length() < 1)
        encoding = "ISO-8859-1"; //$NON-NLS-1$
    }
    // generate the jsp that edit defaults
    stringBuffer.append(TEXT_1);
    stringBuffer.append(encoding);
    stringBuffer.append(TEXT_2);
    // Together with TEXT_2 and TEXT_3 this yields an import of "packageName.*", so the generated
    // scriptlets can name className without qualification.
    stringBuffer.append(packageName);
    stringBuffer.append(TEXT_3);

    // Only "JSR168" and "JSR286" select a portlet taglib. Any other value adds none, and a null
    // value throws on equals.
    if (portletAPI.equals("JSR168")) {
      stringBuffer.append(TEXT_4);
    }
    else if (portletAPI.equals("JSR286")) {
      stringBuffer.append(TEXT_5);
    }

    stringBuffer.append(TEXT_6);
    // The fmt taglib is needed only because fmt:setBundle and fmt:message appear solely in the ASA
    // block further down.
    if (isAsa) {
      stringBuffer.append(TEXT_7);
    }
    stringBuffer.append(TEXT_8);
    // The taglib declaration here and the init block at the next check share this flag, so the
    // page either has both or neither.
    if (addweb2taglib) {
      stringBuffer.append(TEXT_9);
    }
    stringBuffer.append(TEXT_10);
    if (addweb2taglib) {
      stringBuffer.append(TEXT_11);
    }
    stringBuffer.append(TEXT_12);
    if (isAsa) {
      stringBuffer.append(TEXT_13);
      // Three localized comment lines, each preceded by a line separator, go before the ASA bundle
      // and hidden screen metadata.
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment"));
      stringBuffer.append(TEXT_14);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment1"));
      stringBuffer.append(TEXT_15);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment2"));
      stringBuffer.append(TEXT_16);
      stringBuffer.append(basename);
      stringBuffer.append(TEXT_17);
      stringBuffer.append(uid);
      stringBuffer.append(TEXT_18);
      // The screen title message key is built from the edit-defaults JSP name derived from the
      // class prefix.
      stringBuffer.append(NamingConventions.getEditDefaultsJSPName(classPrefix));
      stringBuffer.append(TEXT_19);
    }
    stringBuffer.append(TEXT_20);
    stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Welcome"));
    stringBuffer.append(TEXT_21);
    stringBuffer.append(TEXT_22);
    stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample", "JSPContent_EditDefault"));
    stringBuffer.append(TEXT_23);

    // The sample form refers to className's EDIT_DEFAULTS_KEY, EDIT_DEFAULTS_TEXT and
    // EDIT_DEFAULTS_SUBMIT constants. The generated JSP compiles only if that class declares them.
    if (isGenCustom) {
      stringBuffer.append(TEXT_24);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Pref"));
      stringBuffer.append(TEXT_25);
      stringBuffer.append(TEXT_26);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form", "JSPContent_EditDefault"));
      stringBuffer.append(TEXT_27);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Sample_Form3"));
      stringBuffer.append(TEXT_28);
      // className is inserted four times, each as the qualifier just before one of those constant
      // names in the following fragment.
      stringBuffer.append(className);
      stringBuffer.append(TEXT_29);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_30);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_NewValue"));
      stringBuffer.append(TEXT_31);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_32);
      stringBuffer.append(className);
      stringBuffer.append(TEXT_33);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Save"));
      stringBuffer.append(TEXT_34);
      // This localized error text lands in the generated page's else branch, which shows it when
      // renderRequest returns no preferences.
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui", encoding, "JSPContent_Error"));
      stringBuffer.append(TEXT_35);
    }
    // Appended regardless of any flag, because it closes the DIV that TEXT_20 always opens.
    stringBuffer.append(TEXT_36);
    return stringBuffer.toString();
  }
}
