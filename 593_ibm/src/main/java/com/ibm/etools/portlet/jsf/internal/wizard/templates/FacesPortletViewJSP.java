/*
 * Builds the text of a JSP view page for a JSF portlet from the wizard's data model. It uses the
 * same pattern as the Facelet template: create sets a static separator that the field initializers
 * read. generate appends the fragments in order: the code-behind metadata, the taglib directives,
 * a page directive that carries the preferred encoding, portlet:defineObjects, an optional ASA
 * block, and finally an f:view wrapping placeholder text. The smartPhone and tablet fields, set
 * before generate, choose the .jsp name used to find the page's code-behind metadata.
 */
package com.ibm.etools.portlet.jsf.internal.wizard.templates;

import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.jsf.internal.util.FacesNLSUtil;
import com.ibm.etools.portlet.wizard.ext.FileUtil;
import com.ibm.etools.portlet.wizard.ext.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class FacesPortletViewJSP implements IPortletResourceTemplate
{
  /**
   * Non-null only during create. Reset afterwards so that direct construction uses the system line
   * separator.
   */
  protected static String nl;

  /**
   * Synchronized because the static nl field is shared between callers.
   */
  public static synchronized FacesPortletViewJSP create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesPortletViewJSP result = new FacesPortletViewJSP();
    nl = null;
    return result;
  }

  /**
   * Declared before every TEXT_ field, since their initializers concatenate NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = NL + "<%@ taglib uri=\"http://java.sun.com/jsf/core\" prefix=\"f\"%>";//$NON-NLS-1$
  protected final String TEXT_3 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\"%>";//$NON-NLS-1$
  /**
   * Only one of TEXT_3 and TEXT_4 is written, chosen by the selected portlet API.
   */
  protected final String TEXT_4 = NL + "<%@ taglib uri=\"http://java.sun.com/portlet_2_0\" prefix=\"portlet\"%>";//$NON-NLS-1$
  protected final String TEXT_5 = " ";//$NON-NLS-1$

  /**
   * The fmt taglib is needed only by the ASA block's fmt:setBundle and fmt:message tags.
   */
  protected final String TEXT_6 = NL + "<%@ taglib uri=\"http://java.sun.com/jstl/fmt\" prefix=\"fmt\" %>";//$NON-NLS-1$
  protected final String TEXT_7 = "              ";//$NON-NLS-1$

  protected final String TEXT_8 = NL + "<%@taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\"   " + NL
      + "       prefix=\"portlet-client-model\" %>      ";//$NON-NLS-1$
  /**
   * The page directive is split across TEXT_9 and TEXT_10 so that the encoding can be inserted as
   * the pageEncoding value.
   */
  protected final String TEXT_9 = "        " + NL + "<%@ page language=\"java\" contentType=\"text/html\" pageEncoding=\"";//$NON-NLS-1$
  protected final String TEXT_10 = "\" session=\"false\"%>" + NL + "<portlet:defineObjects />";//$NON-NLS-1$
  protected final String TEXT_11 = NL + "<portlet-client-model:init>" + NL + "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + NL //$NON-NLS-1$ //$NON-NLS-2$
      + "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + NL //$NON-NLS-1$
      + "</portlet-client-model:init> "; //$NON-NLS-1$

  protected final String TEXT_12 = " " + NL;//$NON-NLS-1$
  protected final String TEXT_13 = NL;

  protected final String TEXT_14 = NL;

  protected final String TEXT_15 = NL;

  protected final String TEXT_16 = NL + NL + "<fmt:setBundle basename=\"";//$NON-NLS-1$
  /**
   * The bundle set here is the one fmt:message in TEXT_18 reads its title key from.
   */
  protected final String TEXT_17 = "\"/> " + NL + "<div style=\"display:none\">" + NL + "<span class=\"asa.portlet.screen.id\">";//$NON-NLS-1$
  protected final String TEXT_18 = "</span>" + NL + "<span class=\"asa.portlet.screen.title\"><fmt:message key=\"asa_portlet_screen_";//$NON-NLS-1$
  protected final String TEXT_19 = "_title\"/></span>" + NL + "</div>";//$NON-NLS-1$
  protected final String TEXT_20 = " " + NL + "       " + NL + "<f:view>" + NL + "\t<p>";
  protected final String TEXT_21 = "</p>" + NL + "</f:view>";
  protected final String TEXT_22 = NL;

  private boolean smartPhone;
  private boolean tablet;

  public boolean isSmartPhone()
  {
    return smartPhone;
  }

  public void setSmartPhone(boolean smartPhone)
  {
    this.smartPhone = smartPhone;
  }

  public boolean isTablet()
  {
    return tablet;
  }

  public void setTablet(boolean tablet)
  {
    this.tablet = tablet;
  }

  /**
   * Returns the complete JSP text. The model must hold the portlet name, the resource package and
   * prefix, the portlet API, and the WEB2 and ASA flags.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    String comment = "";//$NON-NLS-1$
    // Suppressed code-behind generation leaves comment empty and skips resolving the JSP file.
    if (!CodeBehindPreferences.isSupressCodebehindGeneration())
    {
      String name = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
      name = PortletNameUtil.getValidPortletIdentifier(name);
      String jspFileName = null;
      // smartPhone takes precedence over tablet. For example, view name V gives V_Devices.jsp,
      // V_Tablets.jsp or V.jsp.
      if (isSmartPhone ())
      {
        jspFileName = NamingConventions.getViewJSPName(name) + "_Devices" + ".jsp"; //$NON-NLS-1$ //$NON-NLS-2$
      }
      else if (isTablet())
      {
        jspFileName = NamingConventions.getViewJSPName(name) + "_Tablets" + ".jsp"; //$NON-NLS-1$ //$NON-NLS-2$
      }
      else
      {
        jspFileName = NamingConventions.getViewJSPName(name) + ".jsp"; //$NON-NLS-1$
      }
      IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));

      // The name is resolved against the component root folder, and the metadata is generated only
      // when a handle is returned.
      IFile jsp = module.getRootFolder().getUnderlyingFolder().getFile(new Path(jspFileName));

      if (jsp != null)
      {
        comment = CodeBehindUtil.generateInitMetadata(jsp, false);
      }
    }
    boolean addweb2taglib = model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE"); //$NON-NLS-1$
    boolean isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE"); //$NON-NLS-1$
    String nlPackageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg"); //$NON-NLS-1$
    String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix"); //$NON-NLS-1$
    String basename = nlPackageName + "." + bundleName;//$NON-NLS-1$

    String namePfx = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");//$NON-NLS-1$
    namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);
    // The UID needs at least 10 characters for the substring below.
    String uid = PortletModelUtil.getUID();
    // Screen id: portlet identifier followed by the first 10 characters of the UID.
    uid = namePfx + "." + uid.substring(0, 10);//$NON-NLS-1$
    String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
    String encoding = null;
    // This charset comes from the JSP source preference and falls back to ISO-8859-1. It sets both
    // the text lookups and the pageEncoding that the page declares.
    encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource"); //$NON-NLS-1$
    if (encoding == null || encoding.length() < 1)
      encoding = "ISO-8859-1";//$NON-NLS-1$

    stringBuffer.append(TEXT_1);
    stringBuffer.append(comment);
    stringBuffer.append(TEXT_2);
    // A null API value throws NullPointerException. Other values emit no portlet taglib.
    if (portletAPI.equals("JSR168"))
    {
      stringBuffer.append(TEXT_3);
    }
    else if (portletAPI.equals("JSR286"))
    {
      stringBuffer.append(TEXT_4);
    }
    stringBuffer.append(TEXT_5);

    // This taglib is added under the same condition as the ASA block below, which uses its tags.
    if (isAsa)
    {
      stringBuffer.append(TEXT_6);
    }
    stringBuffer.append(TEXT_7);
    // The web2 taglib must precede the page directive, while its init block follows defineObjects,
    // so the flag is tested at both points.
    if (addweb2taglib)
    {
      stringBuffer.append(TEXT_8);
    }
    stringBuffer.append(TEXT_9);
    stringBuffer.append(encoding);
    stringBuffer.append(TEXT_10);
    if (addweb2taglib)
    {
      stringBuffer.append(TEXT_11);
    }
    stringBuffer.append(TEXT_12);

    if (isAsa)
    {
      stringBuffer.append(TEXT_13);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment"));//$NON-NLS-2$ //$NON-NLS-1$
      stringBuffer.append(TEXT_14);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment1"));//$NON-NLS-2$ //$NON-NLS-1$
      stringBuffer.append(TEXT_15);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment2"));//$NON-NLS-2$ //$NON-NLS-1$
      stringBuffer.append(TEXT_16);
      stringBuffer.append(basename);
      stringBuffer.append(TEXT_17);
      stringBuffer.append(uid);
      stringBuffer.append(TEXT_18);
      // For example, view name V gives the message key asa_portlet_screen_V_title.
      stringBuffer.append(NamingConventions.getViewJSPName(namePfx));
      stringBuffer.append(TEXT_19);
    }

    // TEXT_20 opens the f:view that TEXT_21 closes, with the localized placeholder paragraph
    // inside it.
    stringBuffer.append(TEXT_20);
    stringBuffer.append(FacesNLSUtil.getFacesNLSUtil().getProperNLS(encoding, "PageContent_PlaceContentHere"));//$NON-NLS-1$
    stringBuffer.append(TEXT_21);
    stringBuffer.append(TEXT_22);
    return stringBuffer.toString();
  }
}
