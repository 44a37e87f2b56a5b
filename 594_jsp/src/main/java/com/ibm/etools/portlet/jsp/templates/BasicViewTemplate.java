/*
 * Produces the end of a generated doView body: it obtains a PortletRequestDispatcher, includes the
 * JSP into the response and closes the method. When mobile or tablet support is set, the JSP path
 * comes from the generated getDevicesJsp(request,"view"); otherwise the fixed VIEW_JSP is used.
 */
package com.ibm.etools.portlet.jsp.templates;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.portlet.jsp.model.IPortletJspDataModelProperties;

public class BasicViewTemplate implements IGenerationViewTemplate{

  	protected static String nl;
	/**
	 * The separator is handed to the final field initializers through the static nl and cleared
	 * afterwards, under synchronization.
	 */
	public static synchronized BasicViewTemplate create(String lineSeparator)
	{
	nl = lineSeparator;
	BasicViewTemplate result = new BasicViewTemplate();
	nl = null;
	return result;
	}

  	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
  	protected final String TEXT_1 = "		PortletRequestDispatcher rd = null;" + NL + "		// Invoke the JSP to render" + NL + "			 rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, getDevicesJsp(request,\"view\")));";
  	protected final String TEXT_2 = NL + "		// Invoke the JSP to render" + NL + "		PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, VIEW_JSP));";
  	protected final String TEXT_3 = NL + "		rd.include(request,response);" + NL + "	}";
  	protected final String TEXT_4 = NL;
  	@Override
  	public String generate(IDataModel model, String portletClassName)
  	{
  	StringBuffer stringBuffer = new StringBuffer();
  	boolean isMobile = model.getBooleanProperty(IPortletJspDataModelProperties.MOBILE_SUPPORT);
  	boolean isTablet = model.getBooleanProperty(IPortletJspDataModelProperties.TABLET_SUPPORT);
  	String[] property = (String[]) model.getProperty(IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST);
  	boolean isDeviceSupport=false;
    if(isMobile || isTablet){
    	isDeviceSupport=true;
    }
  	// The two conditions are complementary, so exactly one declaration of rd is emitted before
  	// TEXT_3 uses it.
  	if(isDeviceSupport){
  			stringBuffer.append(TEXT_1);
  		}
  		if(!isDeviceSupport){
  			stringBuffer.append(TEXT_2);
  		}
  		stringBuffer.append(TEXT_3);
  		
  	stringBuffer.append(TEXT_4);
  	return stringBuffer.toString();
  	}
  	}
