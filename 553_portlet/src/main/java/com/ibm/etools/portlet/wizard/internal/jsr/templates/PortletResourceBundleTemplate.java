package com.ibm.etools.portlet.wizard.internal.jsr.templates;

import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceBundleTemplate;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Resource bundle of a JSR 168/286 portlet for one locale: the portlet-info keys
 * (javax.portlet.title, javax.portlet.short-title, javax.portlet.keywords) with the values the
 * wizard holds for that locale. A key whose value is not set is left out.
 */
public class PortletResourceBundleTemplate implements IPortletResourceBundleTemplate
{

  public PortletResourceBundleTemplate()
  {
  }

  public static synchronized PortletResourceBundleTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    PortletResourceBundleTemplate result = new PortletResourceBundleTemplate();
    nl = null;
    return result;
  }

  /** Property to get the newLine character sequence. */
  public final String NL = nl == null ? System.getProperties().getProperty(
      "line.separator") : nl;//$NON-NLS-1$
  protected final String TITLE = "javax.portlet.title=";//$NON-NLS-1$
  protected final String SHORT_TITLE = "javax.portlet.short-title=";//$NON-NLS-1$
  protected final String KEYWORDS = "javax.portlet.keywords=";//$NON-NLS-1$

  public String generate(IDataModel model, String locale)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    CommonLocaleSpecificInfo localeInfo = (CommonLocaleSpecificInfo) model
        .getProperty("IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
    append(stringBuffer, TITLE, localeInfo.getTitle(locale));
    append(stringBuffer, SHORT_TITLE, localeInfo.getShortTitle(locale));
    append(stringBuffer, KEYWORDS, localeInfo.getKeywords(locale));
    return stringBuffer.toString();
  }

  private void append(StringBuffer stringBuffer, String key, String value)
  {
    if (value == null)
      return;
    stringBuffer.append(key);
    // A properties file is read as ISO 8859-1, so other characters are written as \\uXXXX escapes.
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if (c == '\\')
        stringBuffer.append("\\\\");//$NON-NLS-1$
      else if (c < 0x20 || c > 0x7e)
        stringBuffer.append(String.format("\\u%04x", Integer.valueOf(c)));//$NON-NLS-1$
      else
        stringBuffer.append(c);
    }
    stringBuffer.append(NL);
  }

  protected static String nl;
}
