/*
 * Builds the view page markup for a script portlet. It reads the class prefix and portlet name
 * from the data model and picks a page name from the instance's device flags. It then emits a
 * script link and a stylesheet link under /.<project>/_<portlet>/, followed by a body fragment
 * chosen by the project's Dojo or jQuery facet. The smartPhone and tablet fields, set before
 * generate runs, decide the page name suffix; generate reads them, not its boolean argument. Line
 * breaks come from NL, which is fixed when the instance is built.
 */
package com.ibm.etools.portlet.wizard.internal.scriptportlet.templates;

import com.ibm.etools.portlet.wizard.internal.IPortletResourceTemplate;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.internal.util.PortletUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ScriptPortletViewJSPTemplate implements IPortletResourceTemplate 
{
  /**
   * Static handoff for the separator: create stores it here, the NL field initializer copies it
   * during construction, and create then clears it. Because create is synchronized, two callers
   * cannot overwrite each other's separator before the copy happens.
   */
  protected static String nl;
  
  public static synchronized ScriptPortletViewJSPTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    ScriptPortletViewJSPTemplate result = new ScriptPortletViewJSPTemplate();
    nl = null;
    return result;
  }
  
  /**
   * Falls back to the system line.separator when the instance was built with a null separator or
   * without create.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "<script type=\"text/javascript\">" + NL + "dojo.require(\"dojox.mobile.parser\");" + NL + "dojo.require(\"dojox.mobile\");" + NL + "dojo.require(\"dojox.mobile.deviceTheme\");" + NL +"dojo.require(\"dojox.mobile.compat\");" + NL +"dojo.require(\"dojox.mobile.ScrollableView\");" + NL + "</script>";
  protected final String TEXT_2 = "<script>" + NL + "dojo.require(\"dojo.parser\");" + NL + "</script> ";
  /**
   * TEXT_3 to TEXT_9 wrap the project name, portlet identifier and page name. For example, project
   * "Web", portlet "p1" and page "ViewX" give src "/.Web/_p1/js/ViewX.js" and href
   * "/.Web/_p1/css/ViewX.css".
   */
  protected final String TEXT_3 = "<script src=\"/.";
  protected final String TEXT_4 = "/_";
  protected final String TEXT_5 = "/js/";
  protected final String TEXT_6 = ".js\"></script>" + NL + "<link rel=\"stylesheet\" type=\"text/css\" href=\"/.";
  protected final String TEXT_7 = "/_";
  protected final String TEXT_8 = "/css/";
  protected final String TEXT_9 = ".css\"></link>";
  protected final String TEXT_10 = NL + "<div id=\"mobileWidgetContainer_";
  protected final String TEXT_11 = "\">" + NL + " <div data-dojo-type=\"dojox.mobile.ScrollableView\"" + NL +"\t\tid=\"scrollableView_";
  protected final String TEXT_12 = "\" data-dojo-props=\"selected:true\"></div>" + NL + "</div>\t\t";
  protected final String TEXT_13 = NL + "<div id=\"widgetContainer_";
  protected final String TEXT_14 = "\">" + NL + "Place your content here" + NL + "</div>";
  protected final String TEXT_15 = NL + "<div id=\"page_";
  protected final String TEXT_16 = "\" data-role=\"page\" style=\"position:relative;\"> " + NL + "  <div data-role=\"content\" id=\"content_";
  protected final String TEXT_17 = "\"></div>" + NL +"</div>";
  protected final String TEXT_18 = NL + "<div>" + NL + "Place your content here" + NL + "</div>";
  
  /** indicates if the template is meant to be used for smart phones */
  private boolean smartPhone;
  
  /**
   * @return the smartPhone
   */
  public boolean isSmartPhone()
  {
    return smartPhone;
  }

  /**
   * @param smartPhone the smartPhone to set
   */
  public void setSmartPhone(boolean smartPhone)
  {
    this.smartPhone = smartPhone;
  }   
  
  //indicates if the template is meant for tablets
  private boolean tablet;
  
  /**
   * @return the tablet
   */
  public boolean isTablet()
  {
      return tablet;
  }

  /**
   * @param tablet the tablet to set
   */
  public void setTablet(boolean tablet)
  {
      this.tablet = tablet;
  }

  public String generate(IDataModel model, boolean isSmartPhone)
  {
    StringBuffer stringBuffer = new StringBuffer();
    String className = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
    model.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE");
    String portletName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");    
    // The normalized identifier, not the raw name, is what goes into both URL paths.
    portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
    NamingConventions.getPortletSessionBeanName(className);
    // The target project supplies the first URL path segment and is also the subject of the facet
    // checks below.
    IProject webproject = PortletDataModelUtil.getTargetProject(model);
       
    String contextProvider = webproject.getName();
    

    model.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE");   
    model.getBooleanProperty("IPortletCreationDataModelProperties.TABLET");
    
    
    String htmlName = null;
    
   // When both flags are set, the smart phone check runs first and wins, so the name gets
   // "_Devices" rather than "_Tablets".
   if (isSmartPhone())
     {
         htmlName = NamingConventions.getViewJSPName(className) + "_Devices"; 
       
         
    }else if (isTablet()){
       htmlName = NamingConventions.getViewJSPName(className) + "_Tablets";
    }
    else
    {
       htmlName = NamingConventions.getViewJSPName(className);

    }
    
    boolean isDojoFacetEnabled = PortletUtil.hasDojoFacet(webproject);
    boolean isjqueryFacetEnabled = PortletUtil.hasjqueryFacet(webproject);
    boolean isMobileOrTabletdojo = false;
    
    // Device detection is read back from the page name's suffix. A base view name that already
    // contains either suffix is therefore also treated as a device page.
    if (htmlName.contains("_Devices") || htmlName.contains("_Tablets"))
    	isMobileOrTabletdojo = true;
    
    // Head scripts: Dojo mobile modules for device pages, only the Dojo parser for other pages,
    // and nothing when the Dojo facet is absent.
    if(isDojoFacetEnabled && isMobileOrTabletdojo){
    stringBuffer.append(TEXT_1);
    }
    else if (isDojoFacetEnabled && !isMobileOrTabletdojo)
    {
        stringBuffer.append(TEXT_2);
    }
    
    stringBuffer.append(TEXT_3);
    stringBuffer.append(contextProvider);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(portletName);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(htmlName);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(contextProvider);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(portletName);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(htmlName);
    stringBuffer.append(TEXT_9);
    
    // Body fragments, with ids ending in the page name. Dojo on a device page gives a
    // ScrollableView inside a container. Dojo on a normal page gives a widgetContainer div. jQuery
    // on a device page gives a data-role page and content pair. Every other case gets a plain
    // placeholder div. Dojo is checked first, so a project with both facets gets Dojo markup.
    if (isDojoFacetEnabled && isMobileOrTabletdojo){ 
       stringBuffer.append(TEXT_10);
       stringBuffer.append(htmlName);
       stringBuffer.append(TEXT_11);
       stringBuffer.append(htmlName);
       stringBuffer.append(TEXT_12);
                
    }else if (isDojoFacetEnabled && !isMobileOrTabletdojo)
    {
        stringBuffer.append(TEXT_13);
        stringBuffer.append(htmlName);
        stringBuffer.append(TEXT_14);
       
    }
    else if (isjqueryFacetEnabled && isMobileOrTabletdojo)
    {
        stringBuffer.append(TEXT_15);
        stringBuffer.append(htmlName);
        stringBuffer.append(TEXT_16);
        stringBuffer.append(htmlName);
        stringBuffer.append(TEXT_17);
       
    }else{
    	stringBuffer.append(TEXT_18);
    }
    return stringBuffer.toString();
  }
}
