/*
 * Builds the text of a JSF Facelet (.xhtml) view page for a new portlet from the wizard's data
 * model. The create factory puts the requested line separator in a static field that the instance
 * field initializers read while the object is being constructed, so every TEXT_ fragment uses that
 * separator. generate then appends the constant fragments and the values taken from the model in a
 * fixed order. The smartPhone and tablet fields, set through their setters before generate runs,
 * choose which file name is used to find the facelet whose code-behind init metadata opens the
 * page.
 */
package com.ibm.etools.portlet.jsf.internal.wizard.templates;

import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.jsf.internal.util.FacesBridgeUtil;
import com.ibm.etools.portlet.jsf.internal.util.FacesNLSUtil;
import com.ibm.etools.portlet.wizard.ext.FileUtil;
import com.ibm.etools.portlet.wizard.ext.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.WizardNLSUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class FacesPortletViewFacelet implements IPortletResourceTemplate
{
  /**
   * Holds the separator only while create runs. The NL initializer reads it, and create then
   * resets it to null so that an instance built directly falls back to the system line separator.
   */
  protected static String nl;

  /**
   * Synchronized because nl is shared static state. Two concurrent calls could otherwise build an
   * instance with the other caller's separator.
   */
  public static synchronized FacesPortletViewFacelet create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesPortletViewFacelet result = new FacesPortletViewFacelet();
    nl = null;
    return result;
  }

  /**
   * Must stay above the TEXT_ fields, because their initializers read NL and field initializers
   * run in declaration order.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
  protected final String TEXT_1 = "";
  /**
   * Opens the root div with the xmlns.jcp.org namespaces and leaves its start tag unclosed. TEXT_8
   * appends the closing '>' after any optional namespace attributes.
   */
  protected final String TEXT_2 = NL + " <div xmlns:ui=\"http://xmlns.jcp.org/jsf/facelets\" " + NL//$NON-NLS-1$
      + " xmlns:f=\"http://xmlns.jcp.org/jsf/core\"" + NL + " xmlns:h=\"http://xmlns.jcp.org/jsf/html\" " + NL + " xmlns:p=\"http://xmlns.jcp.org/jsf/passthrough\"" + NL + " xmlns:jsf=\"http://xmlns.jcp.org/jsf\""; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$

  /**
   * Alternative opening of the root div, using the java.sun.com namespaces. Its start tag is also
   * left open for TEXT_8 to close.
   */
  protected final String TEXT_3 = NL + " <div xmlns:ui=\"http://java.sun.com/jsf/facelets\" xmlns:f=\"http://java.sun.com/jsf/core\"" + NL //$NON-NLS-1$
      + " xmlns:h=\"http://java.sun.com/jsf/html\""; //$NON-NLS-1$

  protected final String TEXT_4 = NL + "  xmlns:portlet=\"http://java.sun.com/portlet\" "; //$NON-NLS-1$

  protected final String TEXT_5 = NL + " xmlns:portlet=\"http://java.sun.com/portlet_2_0\" "; //$NON-NLS-1$

  protected final String TEXT_6 = " ";//$NON-NLS-1$

  /**
   * Namespace for the client-model tags. It is paired with the init block in TEXT_9, and both are
   * written only when web2 is enabled.
   */
  protected final String TEXT_7 = NL + "xmlns:portlet-client-model=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\""; //$NON-NLS-1$
  protected final String TEXT_8 = ">  " + NL + " "; //$NON-NLS-1$

  protected final String TEXT_9 = NL + "<portlet-client-model:init>" + NL + "      <portlet-client-model:require module=\"ibm.portal.xml.*\"/>" + NL //$NON-NLS-1$  //$NON-NLS-2$
      + "      <portlet-client-model:require module=\"ibm.portal.portlet.*\"/>   " + NL //$NON-NLS-1$
      + "</portlet-client-model:init> "; //$NON-NLS-1$

  protected final String TEXT_10 = " " + NL + NL;//$NON-NLS-1$

  protected final String TEXT_11 = NL;

  protected final String TEXT_12 = NL;

  protected final String TEXT_13 = NL;

  /**
   * Fragments TEXT_14 to TEXT_17 surround the bundle basename, the screen id and the view name to
   * form the hidden ASA block. The bundle is exposed as the variable msg.
   */
  protected final String TEXT_14 = NL + NL + "<f:loadBundle basename=\""; //$NON-NLS-1$

  protected final String TEXT_15 = "\" var=\"msg\"/>" + NL + NL + "<div style=\"display:none\">" + NL + "<span class=\"asa.portlet.screen.id\">";//$NON-NLS-2$//$NON-NLS-1$

  protected final String TEXT_16 = "</span>" + NL + "<span class=\"asa.portlet.screen.title\">#{msg.asa_portlet_screen_"; //$NON-NLS-2$ //$NON-NLS-1$

  protected final String TEXT_17 = "_title}</span>" + NL + "</div>";//$NON-NLS-2$//$NON-NLS-1$

  protected final String TEXT_18 = " " + NL + NL + "<p>";
  /**
   * Closes the paragraph and the root div opened by TEXT_2 or TEXT_3.
   */
  protected final String TEXT_19 = "</p>" + NL + NL + "</div>";
  protected final String TEXT_20 = NL;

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
   * Returns the whole page as one string. The model must supply the portlet name, the resource
   * package and prefix, the portlet API, and the WEB2 and ASA flags.
   */
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    String comment = "";//$NON-NLS-1$
    // When code-behind generation is suppressed, comment stays empty and no file lookup happens.
    if (!CodeBehindPreferences.isSupressCodebehindGeneration())
    {
      String name = PortletDataModelUtil.getStringProperty(model, "IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
      name = PortletNameUtil.getValidPortletIdentifier(name);
      String faceletFileName = null;
      // smartPhone is tested before tablet, so if both are set the _Devices name wins. For
      // example, view name V gives V_Devices.xhtml, V_Tablets.xhtml or V.xhtml.
      if (isSmartPhone())
      {
        faceletFileName = NamingConventions.getViewJSPName(name) + "_Devices" + ".xhtml"; //$NON-NLS-1$ //$NON-NLS-2$
      }
      else if (isTablet())
      {
        faceletFileName = NamingConventions.getViewJSPName(name) + "_Tablets" +".xhtml"; //$NON-NLS-1$ //$NON-NLS-2$
      }
      else
      {
        faceletFileName = NamingConventions.getViewJSPName(name) + ".xhtml"; //$NON-NLS-1$
      }

      IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));

      // The path is resolved against the component's root folder. The metadata is generated only
      // when a file handle is returned.
      IFile facelet = module.getRootFolder().getUnderlyingFolder().getFile(new Path(faceletFileName));

      if (facelet != null)
      {
        comment = CodeBehindUtil.generateInitMetadata(facelet, true);
      }
    }
    boolean addweb2taglib = model.getBooleanProperty("IPortletCreationDataModelProperties.WEB2_ENABLE"); //$NON-NLS-1$
    boolean isAsa = model.getBooleanProperty("IPortletCreationDataModelProperties.ASA_ENABLE"); //$NON-NLS-1$
    String nlPackageName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg"); //$NON-NLS-1$
    String bundleName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix"); //$NON-NLS-1$
    // For example, package com.x.nl and prefix Msgs give com.x.nl.Msgs.
    String basename = nlPackageName + "." + bundleName;//$NON-NLS-1$
    String namePfx = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");//$NON-NLS-1$
    namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);
    // getUID must return at least 10 characters, or the substring below throws
    // StringIndexOutOfBoundsException.
    String uid = PortletModelUtil.getUID();
    // Screen id: portlet identifier followed by the first 10 characters of the UID.
    uid = namePfx + "." + uid.substring(0, 10);//$NON-NLS-1$

    IRuntime runtime = PortletDataModelUtil.getTargetRuntime(model);

    String portletAPI = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
    String encoding = null;
    // This charset comes from the HTML source preference and falls back to ISO-8859-1. It is used
    // for the localized text lookups.
    encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.wst.html.core.htmlsource"); //$NON-NLS-1$
    if (encoding == null || encoding.length() < 1)
      encoding = "ISO-8859-1";//$NON-NLS-1$

    stringBuffer.append(TEXT_1);
    stringBuffer.append(comment);
    // The jcp.org namespaces are used only when the runtime is Liberty, WAS 9 or higher, or Portal
    // 9 and the project is also JSF 2.2 or higher. In every other case the page gets the
    // java.sun.com set.
    if ((PortalversionUtil.isLibertyProject(runtime) || PortalversionUtil.isWAS9orHigher(runtime) || PortalversionUtil
        .isPortal9Project(runtime)) && FacesBridgeUtil.isJSF22OrHigherProject(model))
    {

      stringBuffer.append(TEXT_2);
    }
    else
    {

      stringBuffer.append(TEXT_3);
    }
    // A null API property throws NullPointerException here. Any value other than JSR168 or JSR286
    // adds no portlet namespace.
    if (portletAPI.equals("JSR168"))
    {
      stringBuffer.append(TEXT_4);
    }
    else if (portletAPI.equals("JSR286"))
    {
      stringBuffer.append(TEXT_5);
    }
    stringBuffer.append(TEXT_6);
    encoding = FileUtil.getUserPreferredCharsetName("org.eclipse.wst.html.core.htmlsource"); //$NON-NLS-1$
    if (encoding == null || encoding.length() < 1)
      encoding = "ISO-8859-1";//$NON-NLS-1$
    // The namespace has to be written before TEXT_8 closes the start tag, and the init block after
    // it, so the web2 flag is tested twice.
    if (addweb2taglib)
    {
      stringBuffer.append(TEXT_7);
    }
    stringBuffer.append(TEXT_8);
    if (addweb2taglib)
    {
      stringBuffer.append(TEXT_9);
    }
    stringBuffer.append(TEXT_10);
    // With ASA enabled, the block writes three localized comment lines, the bundle load, and a
    // hidden div that carries the screen id and title.
    if (isAsa)
    {
      stringBuffer.append(TEXT_11);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment"));//$NON-NLS-2$ //$NON-NLS-1$
      stringBuffer.append(TEXT_12);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment1"));//$NON-NLS-2$ //$NON-NLS-1$
      stringBuffer.append(TEXT_13);
      stringBuffer.append(WizardNLSUtil.getProperNLS("com.ibm.etools.portlet.wizard.nls.wizard_ui", encoding, "ASAJSPComment2"));//$NON-NLS-2$ //$NON-NLS-1$
      stringBuffer.append(TEXT_14);
      stringBuffer.append(basename);
      stringBuffer.append(TEXT_15);
      stringBuffer.append(uid);
      stringBuffer.append(TEXT_16);
      // For example, view name V makes the title expression #{msg.asa_portlet_screen_V_title}.
      stringBuffer.append(NamingConventions.getViewJSPName(namePfx));
      stringBuffer.append(TEXT_17);
    }
    stringBuffer.append(TEXT_18);
    // The body is a single paragraph holding localized placeholder text.
    stringBuffer.append(FacesNLSUtil.getFacesNLSUtil().getProperNLS(encoding, "PageContent_PlaceContentHere"));//$NON-NLS-1$
    stringBuffer.append(TEXT_19);
    stringBuffer.append(TEXT_20);
    return stringBuffer.toString();
  }
}
