/*
 * Produces the Java source of a private getDevicesJsp(RenderRequest, String) method that
 * lowercases the request's USER_AGENT property and tests it against the configured agent entries
 * to choose VIEW_JSP_TABLETS or VIEW_JSP_DEVICES. generate splits the user agent list into one
 * ipad entry, used for the tablet test, and all other entries, which become one OR-ed mobile test.
 * Fragments are appended in a fixed order under the mobile and tablet flags, and with neither flag
 * set the result is empty. create fixes the line separator used in every fragment.
 */
package com.ibm.etools.portlet.jsp.templates;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.portlet.jsp.model.IPortletJspDataModelProperties;

public class BasicGetDevicesJspTemplate implements IGenerationViewTemplate{
	  
  	  protected static String nl;
	  /**
	   * The separator goes through the static nl because the final fields are built during
	   * construction. It is reset afterwards so that direct construction uses the system
	   * separator.
	   */
	  public static synchronized BasicGetDevicesJspTemplate create(String lineSeparator)
	  {
	    nl = lineSeparator;
	    BasicGetDevicesJspTemplate result = new BasicGetDevicesJspTemplate();
	    nl = null;
	    return result;
	  }

	  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
	  protected final String TEXT_1 = "//Use this method to show the device/desktop page by calling this method in doView" + NL + "	private String getDevicesJsp(RenderRequest request,String mode){" + NL + "		String jspName=null;" + NL + "		";
	  protected final String TEXT_2 = NL + "		boolean isDeviceEnabled=false;" + NL + "		";
	  protected final String TEXT_3 = NL + "		";
	  protected final String TEXT_4 = NL + "		boolean isTabletRequest=false;" + NL + "		";
	  protected final String TEXT_5 = NL + "		String userAgent = request.getProperty(USER_AGENT).toLowerCase();" + NL + "		";
	  protected final String TEXT_6 = NL + "			if(userAgent.contains(";
	  protected final String TEXT_7 = ")) {" + NL + "				isTabletRequest=true;" + NL + "			}" + NL + "		";
	  protected final String TEXT_8 = NL + "		";
	  protected final String TEXT_9 = NL + "		";
	  protected final String TEXT_10 = " else ";
	  protected final String TEXT_11 = "if(";
	  protected final String TEXT_12  = "userAgent.contains(";
	  protected final String TEXT_13  = ")";
	  protected final String TEXT_14 = "||";
	  protected final String TEXT_15 = "){" + NL + "			isDeviceEnabled=true;" + NL + "		}" + NL + "		";
	  protected final String TEXT_16 = NL + "		" + NL + "			";
	  protected final String TEXT_17 = NL + "			if(isTabletRequest) {" + NL + "				jspName=VIEW_JSP_TABLETS;" + NL + "			}" + NL + "				";
	  protected final String TEXT_18 = NL + "			";
	  protected final String TEXT_19 = NL + "		else";
	  protected final String TEXT_20 = " ";
	  protected final String TEXT_21 = NL + "			if(isSmartPhoneRequest){" + NL + "				jspName=VIEW_JSP_DEVICES;" + NL + "			}" ;
	  protected final String TEXT_22 = NL + "			else{" + NL + "			//Set the jspName to the desktop JSP as per requirement" + NL + "				" + NL + "			}" + NL + "		" + NL + "		return jspName;" + NL + "	}" + NL + "	";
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
    	  String IPAD_STRING=null;
    	  // Entries containing lowercase "ipad" are kept out of agentList. If several entries do,
    	  // only the last one's uppercase form stays in IPAD_STRING. arr must be non-null.
    	  for (String agent : arr)
    	  {
    		  if (agent.contains("ipad")){  
    			  IPAD_STRING=agent.toUpperCase();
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
				// The tablet flag declaration and its test are emitted only with both tablet
				// support and an ipad entry, since the test needs IPAD_STRING.
				if(isPad && isTablet){
			  		stringBuffer.append(TEXT_4);
			  	}

				stringBuffer.append(TEXT_5);
					if(isPad && isTablet){
		    		stringBuffer.append(TEXT_6);
		    		// The entry is pasted in uppercase as source text, so an entry "ipad"
		    		// generates userAgent.contains(IPAD), an identifier rather than a string
		    		// literal.
		    		stringBuffer.append( IPAD_STRING );
		    		stringBuffer.append(TEXT_7);
                    }
	      	  stringBuffer.append(TEXT_8);
			  if(isMobile){
    			stringBuffer.append(TEXT_9);
				  // With tablet support as well, " else " chains the mobile test after the tablet
				  // test's closing brace.
				  if(isTablet){
	    	  		stringBuffer.append(TEXT_10);
	    	  	}
	    	  	stringBuffer.append(TEXT_11);
              
	    	  	// Joins every remaining entry with "||", placed only between items. For example,
	    	  	// ["android","iphone"] produces
	    	  	// if(userAgent.contains(ANDROID)||userAgent.contains(IPHONE)){
	    	  	// isDeviceEnabled=true; }.
	    	  	for (Iterator<String> i = agentList.iterator(); i.hasNext();)
	    	  	{
	    	  		stringBuffer.append(TEXT_12);
	    	  		stringBuffer.append( ((String) i.next()).toUpperCase() );
	    	  		stringBuffer.append(TEXT_13);
	    	  	if(i.hasNext()){
	    	  			stringBuffer.append(TEXT_14);
	    	  		}
	    	  	}
	    	  	stringBuffer.append(TEXT_15);
    		}
    		stringBuffer.append(TEXT_16);
    		  if(isPad && isTablet){
    			  stringBuffer.append(TEXT_17);
    		  }
    	  stringBuffer.append(TEXT_18);
    		  if(isMobile){
    			  if (isTablet){
    				stringBuffer.append(TEXT_19);
    			}
	    		stringBuffer.append(TEXT_20);
    	  	}
    		  if(isMobile){
    	  		stringBuffer.append(TEXT_21);
    	  	}
    	  	
    	  	
		stringBuffer.append(TEXT_22);
    }
    	  
    	  return stringBuffer.toString();
  }
}
