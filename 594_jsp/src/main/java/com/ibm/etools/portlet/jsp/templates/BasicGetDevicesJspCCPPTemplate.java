/*
 * Produces the Java source of a private getDevicesJsp(RenderRequest, String) method that reads the
 * device class from the request's CC/PP profile and picks VIEW_JSP_TABLETS or VIEW_JSP_DEVICES.
 * generate reads the mobile and tablet flags and the user agent list from the data model. It then
 * appends the TEXT_ fragments in a fixed order, guarding each optional piece with those flags, and
 * returns an empty string when neither flag is set. Instances come from create, which fixes the
 * line separator built into every fragment.
 */
package com.ibm.etools.portlet.jsp.templates;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.portlet.jsp.model.IPortletJspDataModelProperties;

public class BasicGetDevicesJspCCPPTemplate implements IGenerationViewTemplate{
	  
  	  protected static String nl;
	  /**
	   * The separator goes through the static nl because NL and all TEXT_ fields are computed
	   * during construction. nl is cleared right afterwards, so a later direct construction falls
	   * back to the system separator. synchronized keeps concurrent calls from seeing each other's
	   * value.
	   */
	  public static synchronized BasicGetDevicesJspCCPPTemplate create(String lineSeparator)
	  {
	    nl = lineSeparator;
	    BasicGetDevicesJspCCPPTemplate result = new BasicGetDevicesJspCCPPTemplate();
	    nl = null;
	    return result;
	  }

	  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
	  protected final String TEXT_1 = "//Use this method to show the device/desktop page by calling this method in doView" + NL + "	private String getDevicesJsp(RenderRequest request,String mode){" + NL + "		String jspName=null;" + NL + "		";
	  protected final String TEXT_2 = NL + "		boolean isSmartPhoneRequest=false;" + NL + "		";
	  protected final String TEXT_3 = NL + "		";
	  protected final String TEXT_4 = NL + "		boolean isTabletRequest=false;" + NL + "		";
			
	  protected final String TEXT_5 = NL + "		Profile profile = (Profile) request.getAttribute(\"javax.portlet.ccpp\");" + NL + "		Attribute attr = profile.getAttribute(DEVICECLASS);" + NL + "		";
	  protected final String TEXT_6 = NL + "		if(attr!=null && attr.getName().equals(TABLET)){" + NL + "		isTabletRequest=true;" + NL + "		}" + NL + "		";
	  protected final String TEXT_7 = NL + "		";
	  protected final String TEXT_8 = NL + "		";
	  protected final String TEXT_9 = "else ";
	  protected final String TEXT_10 = "if(attr!=null && attr.getName().equals(SMARTPHONE)){" + NL + "		isSmartPhoneRequest=true;" + NL + "		}" + NL + "		";
	  protected final String TEXT_11 = NL + "		" + NL + "		";
	  protected final String TEXT_12 = NL + "			if(isTabletRequest) {" + NL + "				jspName=VIEW_JSP_TABLETS;" + NL + "			}" + NL + "				";
	  protected final String TEXT_13 = NL + "			";
	  protected final String TEXT_14 = NL + "		else";
	  protected final String TEXT_15 = " ";
	  protected final String TEXT_16 = NL + "			if(isSmartPhoneRequest){" + NL + "				jspName=VIEW_JSP_DEVICES;" + NL + "			}" ;
	  protected final String TEXT_17 = NL + "			else{" + NL + "			//Set the jspName to the desktop JSP as per requirement" + NL + "				" + NL + "			}" + NL + "		return jspName;" + NL + "	}" + NL + "	";
	  @Override
	  public String generate(IDataModel model, String portletClassName)
	  {
	    StringBuffer stringBuffer = new StringBuffer();
        boolean isMobile = model.getBooleanProperty(IPortletJspDataModelProperties.MOBILE_SUPPORT);
        boolean isTablet = model.getBooleanProperty(IPortletJspDataModelProperties.TABLET_SUPPORT);
        boolean isPad = false;
        boolean isDeviceSupport=false;
        if(isMobile || isTablet){
        	isDeviceSupport=true;
        }
          String[] arr = (String[]) model.getProperty(IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST);
          
    	  if(isMobile || isTablet ){
    		  isDeviceSupport=true;
    	  }
    	  
    	  
    	  List<String> agentList = new ArrayList<String> ();
    	  // This loop only matters for isPad: an entry containing lowercase "ipad" enables the
    	  // tablet jspName branch below. arr must be non-null, because the loop dereferences it.
    	  for (String agent : arr)
    	  {
    		  if (agent.contains("ipad")){  
    			  agent.toUpperCase();
    			  isPad=true;
    		  }
    		  else{	
    			  agentList.add(agent);
    		  }
        }
          
    	  if(isDeviceSupport){
	    	  stringBuffer.append(TEXT_1);
	    		  if(isMobile){
	    			  stringBuffer.append(TEXT_2);
	    		  }
	    		  stringBuffer.append(TEXT_3);
					if( isTablet){
						stringBuffer.append(TEXT_4);
					}

					stringBuffer.append(TEXT_5);
					if(isTablet){	
						stringBuffer.append(TEXT_6);
					
					}
					
					stringBuffer.append(TEXT_7);
					if( isMobile){
						
						stringBuffer.append(TEXT_8);
						// When both kinds are supported, TEXT_9 prefixes "else " so the smartphone
						// test chains onto the tablet test. For example, mobile plus tablet yields
						// "else if(attr!=null && attr.getName().equals(SMARTPHONE))", while mobile
						// alone yields a plain if.
						if(isTablet){
	    	  				stringBuffer.append(TEXT_9);
	    	  			}
	    	  			stringBuffer.append(TEXT_10);
	    			}
	    	  		stringBuffer.append(TEXT_11);
	    	  		// The tablet jspName selection needs both tablet support and an ipad entry in
	    	  		// the user agent list, whereas the tablet attribute check above needs only
	    	  		// tablet support.
	    	  		if(isPad && isTablet){
	    	  		stringBuffer.append(TEXT_12);
	    	  		}
	    	  		stringBuffer.append(TEXT_13);
	    	  		if(isMobile){
		    	  		if(isTablet){
		    	  			stringBuffer.append(TEXT_14);
		    	  		}
		    	  		stringBuffer.append(TEXT_15);
		    	  }
	    	  		if(isMobile){
	    	  			stringBuffer.append(TEXT_16);
	    	  		}
	    	  		
	    	  		
	    	  stringBuffer.append(TEXT_17);
    	  }
	    	  
	    	  return stringBuffer.toString();
	  }
}
