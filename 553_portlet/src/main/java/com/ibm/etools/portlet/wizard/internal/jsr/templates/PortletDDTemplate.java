package com.ibm.etools.portlet.wizard.internal.jsr.templates;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * portlet.xml of a JSR 168 (Portlet 1.0) portlet application. The portlet entry is the one the
 * Portlet 2.0 template writes; the root element names the 1.0 schema, and the filter and
 * default-namespace elements, which only Portlet 2.0 has, are left out.
 */
public class PortletDDTemplate extends Portlet20DDTemplate
{

  public PortletDDTemplate()
  {
  }

  public static synchronized PortletDDTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    PortletDDTemplate result = new PortletDDTemplate();
    nl = null;
    return result;
  }

  protected final String XML_HEADER_10 = new StringBuilder(
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(
      NL).append(
      "<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\" version=\"1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\" id=\"")
      .toString();//$NON-NLS-1$
  protected final String APP_END = new StringBuilder(NL).append(
      "</portlet-app>").toString();//$NON-NLS-1$

  @Override
  public String generate(IDataModel model, boolean isSmartPhone)
  {
    String xml = super.generate(model, isSmartPhone);
    xml = XML_HEADER_10 + xml.substring(XML_HEADER.length());
    // The filter block, when written, directly precedes default-namespace; both are cut.
    int end = xml.indexOf(FILTER_BLOCK);
    if (end < 0)
      end = xml.lastIndexOf(DEFAULT_NAMESPACE_OPEN);
    return xml.substring(0, end) + APP_END + TRAILING_NEWLINE;
  }
}
