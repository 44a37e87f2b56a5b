/*
 * Builds the text of a Portlet 2.0 portlet-app deployment descriptor from a wizard data model and
 * returns it as one string. The instance fields hold fixed XML fragments whose line breaks come
 * from NL, and generate reads the model's values and appends fragments and values in a fixed
 * order. The static nl field carries a custom line separator from create into the field
 * initializers: create sets it, constructs the instance, then clears it. If the model's
 * CREATE_PORTLET flag is false, only the root element with its id and the default namespace are
 * written.
 */
package com.ibm.etools.portlet.wizard.internal.jsr.templates;

import com.ibm.etools.portlet.LibertyUtil;
import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.internal.newportlet.InitParamEntry;
import com.ibm.etools.portlet.wizard.internal.util.EscapeUtil;
import com.ibm.icu.util.StringTokenizer;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class Portlet20DDTemplate implements
    IPortletResourceTemplate
{

  public Portlet20DDTemplate()
  {
  }

  /**
   * Synchronized because nl is shared static state read by the instance field initializers during
   * construction. Setting it, constructing, then resetting it inside one lock means each instance
   * captures exactly the separator passed in. Clearing it afterwards makes a plain constructor
   * call fall back to the system line separator.
   */
  public static synchronized Portlet20DDTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    Portlet20DDTemplate result = new Portlet20DDTemplate();
    nl = null;
    return result;
  }

  /** Property to get the newLine character sequence. */
  public final String NL = nl == null ? System.getProperties().getProperty(
      "line.separator") : nl;//$NON-NLS-1$
  /**
   * Field initializers run in declaration order, so NL must stay declared above every fragment
   * that uses it; otherwise new StringBuilder(NL) would see null and throw. The header
   * deliberately ends inside the open id attribute, so generate appends the uid and then
   * ID_ATTR_END to finish the root tag.
   */
  protected final String XML_HEADER = new StringBuilder(
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(
      NL).append(
      "<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/portlet-app_2_0.xsd\" version=\"2.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://java.sun.com/xml/ns/portlet/portlet-app_2_0.xsd http://java.sun.com/xml/ns/portlet/portlet-app_2_0.xsd\" id=\"")
      .toString();//$NON-NLS-1$

  protected final String ID_ATTR_END = "\">";
  /**
   * Opening fragments start with NL plus tabs so each element begins on its own indented line,
   * while closing fragments have no line break so the value sits inline, e.g. a new line then two
   * tabs, then <portlet-name>MyPortlet</portlet-name>.
   */
  protected final String PORTLET_OPEN = new StringBuilder(NL).append(
      "\t<portlet>").toString();//$NON-NLS-1$
  protected final String DESCRIPTION_OPEN = new StringBuilder(NL).append(
      "\t\t<description").toString();//$NON-NLS-1$
  protected final String DESCRIPTION_OPEN_TAG_END = ">";
  protected final String DESCRIPTION_CLOSE = "</description>";
  protected final String PORTLET_NAME_OPEN = new StringBuilder(NL).append(
      "\t\t<portlet-name>").toString();//$NON-NLS-1$
  protected final String PORTLET_NAME_CLOSE = "</portlet-name>";
  protected final String DISPLAY_NAME_OPEN = new StringBuilder(NL).append(
      "\t\t<display-name").toString();//$NON-NLS-1$
  protected final String DISPLAY_NAME_OPEN_TAG_END = ">";
  protected final String DISPLAY_NAME_CLOSE = "</display-name>";
  protected final String PORTLET_CLASS_OPEN = new StringBuilder(NL).append(
      "\t\t<portlet-class>").toString();//$NON-NLS-1$
  protected final String PORTLET_CLASS_CLOSE = "</portlet-class>";
  protected final String INIT_PARAM_OPEN = new StringBuilder(NL).append(
      "\t\t<init-param>").toString();//$NON-NLS-1$
  protected final String INIT_PARAM_NAME_OPEN = new StringBuilder(NL).append(
      "\t\t\t<name>").toString();//$NON-NLS-1$
  /**
   * Closing the name and opening the value in one fragment lets generate append a key, this
   * fragment, then the value, giving name and value on consecutive lines.
   */
  protected final String INIT_PARAM_NAME_CLOSE_VALUE_OPEN = new StringBuilder(
      "</name>").append(NL).append("\t\t\t<value>")
      .toString();//$NON-NLS-1$ //$NON-NLS-2$
  protected final String INIT_PARAM_VALUE_CLOSE = "</value>";
  protected final String INIT_PARAM_CLOSE = new StringBuilder(NL).append(
      "\t\t</init-param>").toString();//$NON-NLS-1$
  /**
   * The expiration cache is always written with the fixed value 0; no model property feeds it.
   */
  protected final String EXPIRATION_CACHE = new StringBuilder(NL).append(
      "\t\t<expiration-cache>0</expiration-cache>")
      .toString();//$NON-NLS-1$
  /**
   * Each supports block opens with its mime-type element already started, so generate appends the
   * markup type, MIME_TYPE_CLOSE, the mode elements and then SUPPORTS_CLOSE.
   */
  protected final String SUPPORTS_MIME_OPEN = new StringBuilder(NL).append(
      "\t\t<supports>").append(NL).append("\t\t\t<mime-type>")
      .toString();//$NON-NLS-1$ //$NON-NLS-2$
  protected final String MIME_TYPE_CLOSE = "</mime-type>";
  protected final String PORTLET_MODE_OPEN = new StringBuilder(NL).append(
      "\t\t\t<portlet-mode>").toString();//$NON-NLS-1$
  protected final String PORTLET_MODE_CLOSE = "</portlet-mode>";
  protected final String SUPPORTS_CLOSE = new StringBuilder(NL).append(
      "\t\t</supports>").toString();
  protected final String SUPPORTED_LOCALE_OPEN = new StringBuilder(NL).append(
      "\t\t<supported-locale>").toString();//$NON-NLS-1$
  protected final String SUPPORTED_LOCALE_CLOSE = "</supported-locale>";
  protected final String RESOURCE_BUNDLE_OPEN = new StringBuilder(NL).append(
      "\t\t<resource-bundle>").toString();//$NON-NLS-1$
  protected final String RESOURCE_BUNDLE_CLOSE = "</resource-bundle>";
  protected final String PORTLET_INFO_OPEN = new StringBuilder(NL).append(
      "\t\t<portlet-info>").toString();//$NON-NLS-1$
  protected final String TITLE_OPEN = new StringBuilder(NL).append(
      "\t\t\t<title>").toString();//$NON-NLS-1$
  protected final String TITLE_CLOSE = "</title>";
  protected final String SHORT_TITLE_OPEN = new StringBuilder(NL).append(
      "\t\t\t<short-title>").toString();//$NON-NLS-1$
  protected final String SHORT_TITLE_CLOSE = "</short-title>";
  protected final String KEYWORDS_OPEN = new StringBuilder(NL).append(
      "\t\t\t<keywords>").toString();//$NON-NLS-1$
  protected final String KEYWORDS_CLOSE = "</keywords>";
  protected final String PORTLET_INFO_CLOSE = new StringBuilder(NL).append(
      "\t\t</portlet-info>").toString();
  protected final String PORTLET_PREFERENCES_OPEN = new StringBuilder(NL)
      .append("\t\t<portlet-preferences>")
      .toString();//$NON-NLS-1$ //$NON-NLS-2$
  protected final String PREFERENCE_OPEN = new StringBuilder(NL).append(
      "\t\t\t\t<preference>").append(NL).append("\t\t\t\t\t<name>")
      .toString();//$NON-NLS-1$ //$NON-NLS-2$
  protected final String PREFERENCE_NAME_CLOSE_VALUE_OPEN = new StringBuilder(
      "</name>").append(NL).append("\t\t\t\t\t<value>")
      .toString();//$NON-NLS-1$ //$NON-NLS-2$
  /**
   * Ends with indentation rather than a line break because the next fragment is either
   * PREFERENCE_READ_ONLY or PREFERENCE_CLOSE, both of which begin with NL; without the read-only
   * flag this leaves a line holding only tabs before the closing preference tag.
   */
  protected final String PREFERENCE_VALUE_CLOSE_INDENT = new StringBuilder(
      "</value>").append(NL).append("\t\t\t\t\t")
      .toString();//$NON-NLS-1$ //$NON-NLS-2$
  protected final String PREFERENCE_READ_ONLY = new StringBuilder(NL).append(
      "\t\t\t\t\t<read-only>true</read-only>").append(
      NL).append("\t\t\t\t\t")
      .toString();//$NON-NLS-1$ //$NON-NLS-2$
  protected final String PREFERENCE_CLOSE = new StringBuilder(NL).append(
      "\t\t\t\t</preference>").toString();//$NON-NLS-1$
  protected final String PORTLET_PREFERENCES_CLOSE = new StringBuilder(NL)
      .append("\t\t</portlet-preferences>")
      .toString();//$NON-NLS-1$ //$NON-NLS-2$
  protected final String PORTLET_CLOSE = new StringBuilder(NL).append(
      "\t</portlet>").toString();//$NON-NLS-1$
  /**
   * Ends with an open portlet-name tag so generate can append the portlet name and then
   * FILTER_MAPPING_PORTLET_NAME_CLOSE, tying the filter mapping to this portlet.
   */
  protected final String FILTER_BLOCK = new StringBuilder(NL)
      .append("\t<filter>")
      .append(NL)
      .append("\t\t<filter-name>DataHandlerFilter</filter-name>")
      .append(NL)
      .append(
          "\t\t<filter-class>com.ibm.faces20.portlet.handlers.DataHandlerFilter</filter-class>")
      .append(NL).append("\t\t<lifecycle>EVENT_PHASE</lifecycle>").append(
          NL).append("\t\t<lifecycle>RESOURCE_PHASE</lifecycle>")
      .append(NL).append("\t</filter>").append(NL).append("\t<filter-mapping>")
      .append(NL).append("\t\t<filter-name>DataHandlerFilter</filter-name>")
      .append(NL).append("\t\t<portlet-name>").toString();
  protected final String FILTER_MAPPING_PORTLET_NAME_CLOSE = new StringBuilder(
      "</portlet-name>").append(NL).append("\t</filter-mapping>").toString();

  protected final String DEFAULT_NAMESPACE_OPEN = new StringBuilder(NL).append(
      "\t<default-namespace>http://").toString();
  protected final String DEFAULT_NAMESPACE_CLOSE_APP_END = new StringBuilder(
      "/</default-namespace>").append(NL).append("</portlet-app>").toString(); //$NON-NLS-1$//$NON-NLS-2$

  protected final String TRAILING_NEWLINE = NL;

  @Override
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    // check CREATE_PORTLET
    boolean createPortlet = PortletDataModelUtil
        .getBooleanProperty(
            model,
            "IPortletComponentCreationDataModelProperties.CREATE_PORTLET");

    // get model information
    String projectName = model
        .getStringProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME");
    String className = model
        .getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME");
    String portletName = model
        .getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");

    IRuntime runtime = PortletDataModelUtil
        .getTargetRuntime(model);
    IProject project = PortletDataModelUtil
        .getTargetProject(model);

    CommonLocaleSpecificInfo localeInfo = (CommonLocaleSpecificInfo) model
        .getProperty(
            "IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");

    // Locale key for entries without a language; entries under this key get no xml:lang attribute,
    // and the portlet-info values are read only from it.
    String defaultLocale = "unspecified";

    // The id is the class name, a dot and the first ten characters of the generated UID, e.g.
    // com.x.MyPortlet with a UID starting abcdef0123 gives com.x.MyPortlet.abcdef0123. substring
    // throws if the UID is shorter than ten characters.
    String uid = PortletModelUtil.getUID();
    uid = className + "." + uid.substring(0, 10);

    InitParamEntry[] initParams = (InitParamEntry[]) model
        .getProperty("IPortletAPIExtensionDataModelProperties.INITPARAMS");

    CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) model
        .getProperty("IPortletAPIExtensionDataModelProperties.MODES");

    // modeSupport and the LOCAL string are dereferenced before CREATE_PORTLET is checked, so the
    // model must supply both even when no portlet element is written.
    String[] mimeTypes = modeSupport.getSupportedMarkupTypes();

    String supportedLocales = model
        .getStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL");

    String[] localeList = null;
    // A comma-separated list is split into trimmed tokens, e.g. "en, de_DE" gives en and de_DE;
    // without a comma the whole trimmed value becomes the only entry, so an empty property yields
    // one empty entry that the supported-locale loop later skips.
    if (supportedLocales.indexOf(",") >= 0)
    {
      StringTokenizer tk = new StringTokenizer(supportedLocales, ",");
      localeList = new String[tk.countTokens()];
      int i = 0;
      while (tk.hasMoreTokens())
      {
        localeList[i++] = tk.nextToken().trim();
      }
    }
    else
    {
      localeList = new String[] { supportedLocales.trim() };
    }
    String nlPkg = model
        .getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePkg");
    // Forms the bundle name as package, dot, prefix, e.g. com.x.nl and MyPortletResource give
    // com.x.nl.MyPortletResource.
    String resourceBundle = nlPkg
        + "."
        + model
            .getStringProperty("IPortletAPIExtensionDataModelProperties.javaResourcePrefix");

    InitParamEntry[] prefs = (InitParamEntry[]) model
        .getProperty("IJSRPortletCreationDataModelProperties.PREFS");

    // generate xml
    // XML header
    stringBuffer.append(XML_HEADER);
    stringBuffer.append(uid);
    stringBuffer.append(ID_ATTR_END);

    // Everything from here to the filter block belongs to the portlet element; when the flag is
    // false the output holds only the root tag and the default namespace.
    if (createPortlet)
    {
      stringBuffer.append(PORTLET_OPEN);

      // description
      if (localeInfo.getSpecifiedLocales().size() > 0)
      {
        Iterator locales = localeInfo.getSpecifiedLocales().iterator();
        while (locales.hasNext())
        {
          String locale = (String) locales.next();
          String description = localeInfo.getDescription(locale);
          if (description == null)
          {
            continue;
          }
          // Non-default locales get an xml:lang attribute with underscores turned into hyphens,
          // e.g. de_DE becomes xml:lang="de-DE"; the default key gets none.
          String localeAttr = "";
          if (!defaultLocale.equals(locale))
          {
            localeAttr = new StringBuilder(" xml:lang=\"").append(
                locale.replace('_', '-')).append("\"").toString();
          }
          stringBuffer.append(DESCRIPTION_OPEN);
          stringBuffer.append(localeAttr);
          stringBuffer.append(DESCRIPTION_OPEN_TAG_END);
          stringBuffer.append(description);
          stringBuffer.append(DESCRIPTION_CLOSE);
        }

        // portlet-name
        stringBuffer.append(PORTLET_NAME_OPEN);
        stringBuffer.append(portletName);
        stringBuffer.append(PORTLET_NAME_CLOSE);

        // display-name
        locales = localeInfo.getSpecifiedLocales().iterator();
        while (locales.hasNext())
        {
          String locale = (String) locales.next();
          String displayName = localeInfo.getDisplayName(locale);
          // Falls back to the locale's title when no display name is set; a locale with neither is
          // skipped.
          if (displayName == null)
          {
            displayName = localeInfo.getTitle(locale);
          }
          if (displayName == null)
          {
            continue;
          }
          String localeAttr = "";
          if (!defaultLocale.equals(locale))
          {
            localeAttr = new StringBuilder(" xml:lang=\"").append(
                locale.replace('_', '-')).append("\"").toString();
          }
          stringBuffer.append(DISPLAY_NAME_OPEN);
          stringBuffer.append(localeAttr);
          stringBuffer.append(DISPLAY_NAME_OPEN_TAG_END);
          stringBuffer.append(displayName);
          stringBuffer.append(DISPLAY_NAME_CLOSE);
        }
      }
      // portlet-class
      stringBuffer.append(PORTLET_CLASS_OPEN);
      stringBuffer.append(className);
      stringBuffer.append(PORTLET_CLASS_CLOSE);

      // init-param
      if (initParams != null && initParams.length > 0)
      {
        stringBuffer.append(INIT_PARAM_OPEN);
        for (int i = 0; i < initParams.length; i++)
        {
          stringBuffer.append(INIT_PARAM_NAME_OPEN);
          stringBuffer.append(initParams[i].getKey());
          stringBuffer.append(INIT_PARAM_NAME_CLOSE_VALUE_OPEN);
          stringBuffer.append(initParams[i].getValue());
          stringBuffer.append(INIT_PARAM_VALUE_CLOSE);
        }
        stringBuffer.append(INIT_PARAM_CLOSE);
      }
      stringBuffer.append(EXPIRATION_CACHE);
      // One supports block per markup type, each listing the modes getSupportedModes returns for
      // that type; an empty markup type array writes no supports block.
      for (int i = 0; i < mimeTypes.length; i++)
      {
        stringBuffer.append(SUPPORTS_MIME_OPEN);
        stringBuffer.append(mimeTypes[i]);
        stringBuffer.append(MIME_TYPE_CLOSE);
        String[] modes = modeSupport.getSupportedModes(mimeTypes[i]);
        for (int j = 0; j < modes.length; j++)
        {
          stringBuffer.append(PORTLET_MODE_OPEN);
          stringBuffer.append(modes[j]);
          stringBuffer.append(PORTLET_MODE_CLOSE);
        }
        stringBuffer.append(SUPPORTS_CLOSE);
      }
      for (int i = 0; i < localeList.length; i++)
      {
        // Skips null and empty entries, such as the single empty entry produced when the LOCAL
        // property is blank.
        if (localeList[i] == null || localeList[i].equals(""))
          continue;
        stringBuffer.append(SUPPORTED_LOCALE_OPEN);
        stringBuffer.append(localeList[i]);
        stringBuffer.append(SUPPORTED_LOCALE_CLOSE);
      }
      // resource-bundle
      stringBuffer.append(RESOURCE_BUNDLE_OPEN);
      stringBuffer.append(resourceBundle);
      stringBuffer.append(RESOURCE_BUNDLE_CLOSE);

      // portlet-info elements we have for default locale
      String defaultTitle = localeInfo.getTitle(defaultLocale);
      String defaultShortTitle = localeInfo.getShortTitle(defaultLocale);
      String defaultKeywords = localeInfo.getKeywords(defaultLocale);
      if (!(defaultTitle == null && defaultShortTitle == null && defaultKeywords == null))
      {
        stringBuffer.append(PORTLET_INFO_OPEN);
        if (defaultTitle != null)
        {
          stringBuffer.append(TITLE_OPEN);
          stringBuffer.append(EscapeUtil.escape(defaultTitle));
          stringBuffer.append(TITLE_CLOSE);
        }
        if (defaultShortTitle != null)
        {
          stringBuffer.append(SHORT_TITLE_OPEN);
          stringBuffer.append(EscapeUtil.escape(defaultShortTitle));
          stringBuffer.append(SHORT_TITLE_CLOSE);
        }
        if (defaultKeywords != null)
        {
          stringBuffer.append(KEYWORDS_OPEN);
          stringBuffer.append(EscapeUtil.escape(defaultKeywords));
          stringBuffer.append(KEYWORDS_CLOSE);
        }
        stringBuffer.append(PORTLET_INFO_CLOSE);
      }

      // portlet-preferences
      if (prefs != null && prefs.length > 0)
      {
        stringBuffer.append(PORTLET_PREFERENCES_OPEN);
        if (prefs != null && prefs.length > 0)
        {
          for (int i = 0; i < prefs.length; i++)
          {
            stringBuffer.append(PREFERENCE_OPEN);
            stringBuffer.append(prefs[i].getKey());
            stringBuffer.append(PREFERENCE_NAME_CLOSE_VALUE_OPEN);
            stringBuffer.append(prefs[i].getValue());
            stringBuffer.append(PREFERENCE_VALUE_CLOSE_INDENT);
            if (prefs[i].isReadOnly())
            {
              stringBuffer.append(PREFERENCE_READ_ONLY);
            }
            stringBuffer.append(PREFERENCE_CLOSE);
          }
        }
        stringBuffer.append(PORTLET_PREFERENCES_CLOSE);
      }
      // The portlet element is closed before the filter block because filter and filter-mapping
      // are appended as siblings of portlet under the root.
      stringBuffer.append(PORTLET_CLOSE);

      // append filter and mapping for JSF 2.0 or higher projects on Liberty,
      // WAS 9 or higher, Portal 9 or Portal 9.5
      if ((PortalversionUtil.isLibertyProject(runtime)
          || PortalversionUtil.isWAS9orHigher(runtime)
          || PortalversionUtil.isPortal9Project(runtime) || PortalversionUtil
          .isPortal95Project(runtime)) && LibertyUtil.isJSF20OrHigherProject(project))
      {
        stringBuffer.append(FILTER_BLOCK);
        stringBuffer.append(portletName);
        stringBuffer.append(FILTER_MAPPING_PORTLET_NAME_CLOSE);
      }
    }

    // Written whether or not a portlet was generated, and it closes the root element.
    stringBuffer.append(DEFAULT_NAMESPACE_OPEN);
    stringBuffer.append(projectName);
    stringBuffer.append(DEFAULT_NAMESPACE_CLOSE_APP_END);

    // return the string buffer contents.
    stringBuffer.append(TRAILING_NEWLINE);
    return stringBuffer.toString();
  }

  /**
   * Non-null only while create is building an instance; the NL initializer reads it and falls back
   * to the line.separator system property when it is null.
   */
  protected static String nl;
}
