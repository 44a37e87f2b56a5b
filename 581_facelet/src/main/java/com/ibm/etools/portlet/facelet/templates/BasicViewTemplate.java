/*
 * Builds the closing part of a generated doView body. It obtains a PortletRequestDispatcher for
 * the facelet path and includes it. The facelet comes either from the generated getDevicesFacelet
 * for mode "view", when mobile or tablet support is set, or from the fixed VIEW_Facelet otherwise.
 */
package com.ibm.etools.portlet.facelet.templates;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.portlet.facelet.model.IPortletFaceletDataModelProperties;

public class BasicViewTemplate implements IGenerationViewTemplate
{
  protected static String nl;
  public static synchronized BasicViewTemplate create(final String lineSeparator)
  {
    nl = lineSeparator;
    BasicViewTemplate result = new BasicViewTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "\t\tPortletRequestDispatcher rd = null;" + NL + "\t\t// Invoke the Facelet to render" + NL + "\t\t\t rd = getPortletContext().getRequestDispatcher(getFaceletFilePath(request, getDevicesFacelet(request,\"view\")));";
  protected final String TEXT_2 = NL + "\t\t// Invoke the Facelet to render" + NL + "\t\tPortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getFaceletFilePath(request, VIEW_Facelet));";
  /**
   * TEXT_3 supplies the closing brace of the method body; FacesDoViewTemplate's output opens
   * doView without closing it.
   */
  protected final String TEXT_3 = NL +"\t\trd.include(request,response);" + NL + "\t}";
  protected final String TEXT_4 = NL;

  @Override
  public String generate(IDataModel identifier, String name)
  { 
    StringBuffer stringBuffer = new StringBuffer();
    boolean isMobile = identifier.getBooleanProperty(IPortletFaceletDataModelProperties.MOBILE_SUPPORT);
    boolean isTablet = identifier.getBooleanProperty(IPortletFaceletDataModelProperties.TABLET_SUPPORT);
    String[] userAgentTag = (String[])identifier.getProperty(IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST);
    boolean isDeviceSupport=false;
    
    if(isMobile||isTablet)
    	isDeviceSupport=true;
    
    // The two conditions are complementary, so exactly one dispatcher fragment is emitted. For
    // example, tablet only yields the getDevicesFacelet(request,"view") lookup.
    if(isDeviceSupport)
	    stringBuffer.append(TEXT_1);
    
	if(!isDeviceSupport)
    	stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
