/*
 * Produces a legacy portlet-app-def deployment descriptor in XML from properties of the wizard
 * data model. generate reads all the properties first and always writes the XML declaration, the
 * DOCTYPE and the closing element. When the create-portlet flag is set, it also writes a
 * portlet-app section with one markup element per supported markup type and its ordered modes. It
 * then writes a concrete-portlet-app section with context parameters, one language block per
 * specified locale, and config parameters. The TEXT constants are fixed fragments appended in
 * order, with model values placed between them. As in the JSP templates, create passes the line
 * separator through the static nl field.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.templates;

import com.ibm.iwt.util.Sorter;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.EscapeUtil;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class PortletDDTemplate implements IPortletResourceTemplate {
  protected static String nl;

  /**
   * The nl value is visible to the NL initializer only while this constructor runs and is cleared
   * afterwards. The lock stops two callers from swapping separators.
   */
  public static synchronized PortletDDTemplate create(String lineSeparator) {
    nl = lineSeparator;
    PortletDDTemplate result = new PortletDDTemplate();
    nl = null;
    return result;
  }

  /**
   * Every multi-line TEXT constant below embeds NL, so it must be initialized first; the
   * initializers run top to bottom.
   */
  public final String NL = nl == null ? (System.getProperties()).getProperty("line.separator")
      : nl; //$NON-NLS-1$

  /**
   * Written on every call, whether or not a portlet is generated.
   */
  protected final String TEXT_1 = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(NL)
          .append("<!DOCTYPE portlet-app-def PUBLIC \"-//IBM//DTD Portlet Application 1.1//EN\" \"portlet_1.1.dtd\">")
          .append(NL).append("<portlet-app-def>").toString();
  protected final String TEXT_2 = NL + "\t<portlet-app uid=\"";
  protected final String TEXT_3 = new StringBuilder("\" major-version=\"1\" minor-version=\"0\">").append(NL)
          .append("\t\t<portlet-app-name>").toString();
  protected final String TEXT_4 = new StringBuilder("</portlet-app-name>").append(NL).append("\t\t<portlet id=\"")
          .toString();
  protected final String TEXT_5 = "\" href=\"";
  protected final String TEXT_6 = new StringBuilder("\" major-version=\"1\" minor-version=\"0\">").append(NL)
          .append("\t\t\t<portlet-name>").toString();
  protected final String TEXT_7 = new StringBuilder("</portlet-name>").append(NL).append("\t\t\t<cache>").append(NL)
          .append("\t\t\t\t<expires>0</expires>").append(NL).append("\t\t\t\t<shared>no</shared>").append(NL)
          .append("\t\t\t</cache>").append(NL).append("\t\t\t<allows>").append(NL).append("\t\t\t\t<maximized/>")
          .append(NL).append("\t\t\t\t<minimized/>").append(NL).append("\t\t\t</allows>").append(NL)
          .append("\t\t\t<supports>").toString();
  protected final String TEXT_8 = NL + "\t\t\t\t<markup name=\"";
  protected final String TEXT_9 = "\">";
  protected final String TEXT_10 = NL + "\t\t\t\t\t<";
  protected final String TEXT_11 = " />";
  protected final String TEXT_12 = NL + "\t\t\t\t</markup>";
  protected final String TEXT_13 = new StringBuilder(String.valueOf(NL)).append("\t\t\t</supports>").append(NL).append("\t\t</portlet>")
          .append(NL).append("\t</portlet-app>").append(NL).append("\t<concrete-portlet-app uid=\"").toString();
  protected final String TEXT_14 = new StringBuilder("\">").append(NL).append("\t\t<portlet-app-name>").toString();
  protected final String TEXT_15 = "</portlet-app-name>";
  protected final String TEXT_16 = new StringBuilder(String.valueOf(NL)).append("\t\t<context-param>").append(NL)
          .append("\t\t\t<param-name>").toString();
  protected final String TEXT_17 = new StringBuilder("</param-name>").append(NL).append("\t\t\t<param-value>")
          .toString();
  protected final String TEXT_18 = new StringBuilder("</param-value>").append(NL).append("\t\t</context-param>")
          .toString();
  protected final String TEXT_19 = NL + "\t\t<concrete-portlet href=\"";
  protected final String TEXT_20 = new StringBuilder("\">").append(NL).append("\t\t\t<portlet-name>").toString();
  protected final String TEXT_21 = new StringBuilder("</portlet-name>").append(NL).append("\t\t\t<default-locale>")
          .toString();
  protected final String TEXT_22 = "</default-locale>";
  protected final String TEXT_23 = NL + "\t\t\t<language locale=\"";
  protected final String TEXT_24 = new StringBuilder("\">").append(NL).append("\t\t\t\t<title>").toString();
  protected final String TEXT_25 = new StringBuilder("</title>").append(NL).append("\t\t\t\t<title-short>").toString();
  protected final String TEXT_26 = new StringBuilder("</title-short>").append(NL).append("\t\t\t\t<description>")
          .toString();
  protected final String TEXT_27 = new StringBuilder("</description>").append(NL).append("\t\t\t\t<keywords>")
          .toString();
  protected final String TEXT_28 = new StringBuilder("</keywords>").append(NL).append("\t\t\t</language>").toString();
  protected final String TEXT_29 = new StringBuilder(String.valueOf(NL)).append("\t\t\t<config-param>").append(NL)
          .append("\t\t\t\t<param-name>").toString();
  protected final String TEXT_30 = new StringBuilder("</param-name>").append(NL).append("\t\t\t\t<param-value>")
          .toString();
  protected final String TEXT_31 = new StringBuilder("</param-value>").append(NL).append("\t\t\t</config-param>")
          .toString();
  protected final String TEXT_32 = new StringBuilder(String.valueOf(NL)).append("\t\t</concrete-portlet>").append(NL)
          .append("\t</concrete-portlet-app>").toString();
  protected final String TEXT_33 = new StringBuilder(String.valueOf(NL)).append("</portlet-app-def>").toString();
  protected final String TEXT_34 = NL;

  public String generate(IDataModel model, boolean isSmartPhone) {
    StringBuffer stringBuffer = new StringBuffer();
    // When this flag is false, the output is only TEXT_1 followed by TEXT_33 and TEXT_34: an empty
    // portlet-app-def element.
    boolean createPortlet = PortletDataModelUtil
        .getBooleanProperty(model,
                            "IPortletComponentCreationDataModelProperties.CREATE_PORTLET");

    String portletName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");

    String appName = model.getStringProperty("ILegacyPortletCreationDataModelProperties.APP_NAME");
    String appUID = model.getStringProperty("ILegacyPortletCreationDataModelProperties.APAPPUID");

    String href = model.getStringProperty("ILegacyPortletCreationDataModelProperties.APHREF");

    String id = model.getStringProperty("ILegacyPortletCreationDataModelProperties.APID");
    String concreteAppUID = model.getStringProperty("ILegacyPortletCreationDataModelProperties.CPAPPUID");
    String concreteHref = model.getStringProperty("ILegacyPortletCreationDataModelProperties.CPHREF");

    // Both parameter maps may be null or empty, which yields no param elements. Entries are
    // written in the map's own iteration order.
    Map appSettingsParams = (Map) model.getProperty("ILegacyPortletCreationDataModelProperties.CTX");
    CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) model
        .getProperty("IPortletAPIExtensionDataModelProperties.MODES");

    // This runs before the createPortlet check, so the MODES property must hold a non-null value
    // even when no portlet is written.
    String[] mimeTypes = modeSupport.getSupportedMarkupTypes();

    CommonLocaleSpecificInfo localeInfo = (CommonLocaleSpecificInfo) model
        .getProperty("IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
    String defaultLocale = model.getStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL");
    Map portletSettingsParams = (Map) model.getProperty("ILegacyPortletCreationDataModelProperties.PSTNG");

    stringBuffer.append(TEXT_1);
    if (createPortlet)
    {
  	  stringBuffer.append(TEXT_2);
  	  // Identifiers, names and hrefs are appended as stored, without the escaping applied to the
  	  // locale texts, so their values must already be valid XML attribute or element content.
  	  stringBuffer.append(appUID);
  	  stringBuffer.append(TEXT_3);
  	  stringBuffer.append(appName);
  	  stringBuffer.append(TEXT_4);
  	  stringBuffer.append(id);
  	  stringBuffer.append(TEXT_5);
  	  stringBuffer.append(href);
  	  stringBuffer.append(TEXT_6);
  	  stringBuffer.append(portletName);
  	  stringBuffer.append(TEXT_7);
  	  //start loop markups
  	  for (int i = 0; i < mimeTypes.length; i++) {
  		  stringBuffer.append(TEXT_8);
  		  stringBuffer.append(mimeTypes[i]);
  		  stringBuffer.append(TEXT_9);
  		  Object[] modes = modeSupport.getSupportedModes(mimeTypes[i]);

  		  //order modes as view, config, edit, help
  		  Sorter sorter = new Sorter() {
    		  public boolean compare(Object elementOne, Object elementTwo) {
    			  String one = (String) elementOne;
    			  String two = (String) elementTwo;
    			  int idxOne = "view, config, edit, help".indexOf(one);
    			  int idxTwo = "view, config, edit, help".indexOf(two);
    			  if (idxOne < idxTwo)
    				  return true;
        
    			  return false;
    		  }
    	  };

    	  modes = sorter.sort(modes);
  		  String theMode;

  		  for (int j = 0; j < modes.length; j++) {
  			  theMode = (String) modes[j];
  			  // The rename happens after sorting, so ordering still uses the "config" key, while
  			  // the element written is configure.
  			  if (theMode.equals("config"))
  				  theMode = "configure";//$NON-NLS-1$

  			  stringBuffer.append(TEXT_10);
  			  stringBuffer.append(theMode);
  			  stringBuffer.append(TEXT_11);
  		  }

  		  stringBuffer.append(TEXT_12);

  	  }
  	  //end loop markups
  	  //start concrete-portlet-app
  	  stringBuffer.append(TEXT_13);
  	  stringBuffer.append(concreteAppUID);
  	  stringBuffer.append(TEXT_14);
  	  stringBuffer.append(appName);
  	  stringBuffer.append("</portlet-app-name>");
  	  //setting loop.
  	  if (appSettingsParams != null && appSettingsParams.size() > 0) {
  		  Iterator entries = appSettingsParams.entrySet().iterator();
  		  Map.Entry entry;

  		  while (entries.hasNext()) {
  			  entry = (Map.Entry) entries.next();

  			  stringBuffer.append(TEXT_16);
  			  stringBuffer.append(entry.getKey());
  			  stringBuffer.append(TEXT_17);
  			  stringBuffer.append(entry.getValue());
  			  stringBuffer.append(TEXT_18);

  		  }
  	  }

  	  //end of setting loop
  	  stringBuffer.append(TEXT_19);
  	  stringBuffer.append(concreteHref);
  	  stringBuffer.append(TEXT_20);
  	  stringBuffer.append(portletName);
  	  stringBuffer.append(TEXT_21);
  	  stringBuffer.append(defaultLocale);
  	  stringBuffer.append("</default-locale>");
  	  //language loop
	  Iterator locales = localeInfo.getSpecifiedLocales().iterator();
	  String locale, description;
	  while (locales.hasNext()) {
  			  locale = (String)locales.next();	  
  			  // The "unspecified" entry produces no language element; every other locale produces
  			  // exactly one.
  			  if (locale.equals("unspecified"))
  				  continue; //$NON-NLS-1$
  			  description = localeInfo.getDescription(locale);
  			  // Only the description gets a null-to-empty default before escaping. Title, short
  			  // title and keywords are passed to escape exactly as returned.
  			  if (description == null)
  				  description = "";
  			  
  			  stringBuffer.append(TEXT_23);
  	  		  stringBuffer.append(locale);
  	  		  stringBuffer.append(TEXT_24);
  	  		  stringBuffer.append(EscapeUtil.escape(localeInfo.getTitle(locale)));
  	  		  stringBuffer.append(TEXT_25);
  	  		  stringBuffer.append(EscapeUtil.escape(localeInfo.getShortTitle(locale)));
  	  		  stringBuffer.append(TEXT_26);
  	  		  stringBuffer.append(EscapeUtil.escape(description));
  	  		  stringBuffer.append(TEXT_27);
  	  		  stringBuffer.append(EscapeUtil.escape(localeInfo.getKeywords(locale)));
  	  		  stringBuffer.append(TEXT_28);
  	  }
	  //config-params loop
	  if (portletSettingsParams != null && portletSettingsParams.size() > 0) {
  			  Iterator itr = portletSettingsParams.entrySet().iterator();
  			  Map.Entry entry;
  			  while (itr.hasNext()) {
  				  entry = (Map.Entry) itr.next();
  				  
  				  stringBuffer.append(TEXT_29);
  				  stringBuffer.append(entry.getKey());
  				  stringBuffer.append(TEXT_30);
  				  stringBuffer.append(entry.getValue());
  				  stringBuffer.append(TEXT_31);	  
			  
  			  }
  	  }
  		  //end config-params loop
	  stringBuffer.append(TEXT_32);
  	  //end of concrete-portlet-app
    }
    // Appended on every path, so the output always ends with the closing portlet-app-def element
    // and one trailing line separator.
    stringBuffer.append(TEXT_33);
    stringBuffer.append(TEXT_34);

    return stringBuffer.toString();
  }
}
