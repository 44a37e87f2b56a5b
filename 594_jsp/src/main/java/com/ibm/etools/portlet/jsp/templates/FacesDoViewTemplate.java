/*
 * Produces the opening of a generated doView(RenderRequest, RenderResponse) method. When mobile or
 * tablet support is set, that method lowercases the request's USER_AGENT property and records the
 * match results as IS_TABLET and IS_MOBILE request attributes. generate splits the user agent list
 * into an ipad entry, used for the tablet test, and the other entries, which are OR-ed into the
 * mobile test. Without device support only the method header is emitted, and TEXT_18 emits no
 * closing brace, so the method body is left open.
 */
package com.ibm.etools.portlet.jsp.templates;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.portlet.jsp.model.IPortletJspDataModelProperties;

public class FacesDoViewTemplate implements IGenerationViewTemplate{

  	protected static String nl;
	/**
	 * As in the other templates, the separator reaches the final field initializers through the
	 * static nl, which is cleared after construction.
	 */
	public static synchronized FacesDoViewTemplate create(String lineSeparator)
	{
	nl = lineSeparator;
	FacesDoViewTemplate result = new FacesDoViewTemplate();
	nl = null;
	return result;
	}

  	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
  	protected final String TEXT_1 = NL + "public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "		";
  	protected final String TEXT_2 = NL + "		String userAgent = request.getProperty(USER_AGENT).toLowerCase();";
  	protected final String TEXT_3 = NL + "			if(userAgent.contains(";
  	protected final String TEXT_4 = ")) {" + NL + "				request.setAttribute(IS_TABLET, TRUE);" + NL + "			}";
  	protected final String TEXT_5 = NL + "		";
  	protected final String TEXT_6 = NL + "		";
  	protected final String TEXT_7 = " else ";
  	protected final String TEXT_8 = "if(";
  	protected final String TEXT_9  = "userAgent.contains(";
  	protected final String TEXT_10  = ")";
  	protected final String TEXT_11 = "||";
  	protected final String TEXT_12 = "){" + NL + "			request.setAttribute(IS_MOBILE, TRUE);" + NL + "		}";
  	protected final String TEXT_13 = NL + "		else{" + NL + "		";
  	protected final String TEXT_14 = NL + "			request.setAttribute(IS_MOBILE, FALSE);";
  	protected final String TEXT_15 = NL + "		";
  	protected final String TEXT_16 = NL + "			request.setAttribute(IS_TABLET, FALSE);";
  	protected final String TEXT_17 = NL + "		";
  	protected final String TEXT_18 = NL + "		" + NL + "	";
  	@Override
  	public String generate(IDataModel model, String portletClassName)
  	{
  	StringBuffer stringBuffer = new StringBuffer();
  	boolean isMobile = model.getBooleanProperty(IPortletJspDataModelProperties.MOBILE_SUPPORT);
  	boolean isTablet = model.getBooleanProperty(IPortletJspDataModelProperties.TABLET_SUPPORT);
  	boolean isPad = false;
    String[] arr = (String[]) model.getProperty(IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST);
  	boolean isDeviceSupport=false;
     if(isMobile || isTablet){
      	isDeviceSupport=true;
      }
   	  List<String> agentList = new ArrayList<String> ();
      String IPAD_STRING=null;
      // The last entry containing lowercase "ipad" becomes IPAD_STRING in uppercase, and all other
      // entries go to agentList. arr must be non-null.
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
      
  	stringBuffer.append(TEXT_1);
  		if(isDeviceSupport){
  			stringBuffer.append(TEXT_2);
  			// The tablet attribute test needs both tablet support and an ipad entry. For example,
  			// the entry "ipad" yields if(userAgent.contains(IPAD)) {
  			// request.setAttribute(IS_TABLET, TRUE); }.
  			if(isTablet && isPad){
  				stringBuffer.append(TEXT_3);
  				stringBuffer.append( IPAD_STRING );
  				stringBuffer.append(TEXT_4);
  			}
  			stringBuffer.append(TEXT_5);
  			if(isMobile){
  				stringBuffer.append(TEXT_6);
  				if(isTablet){
  					stringBuffer.append(TEXT_7);
  				}
  				stringBuffer.append(TEXT_8);
  				
  				// Entries are uppercased and joined with "||", so ["android","iphone"] yields
  				// userAgent.contains(ANDROID)||userAgent.contains(IPHONE).
  				for (Iterator<String> i = agentList.iterator(); i.hasNext();)
  				{
  					stringBuffer.append(TEXT_9);
  					stringBuffer.append( ((String) i.next()).toUpperCase() );
  					stringBuffer.append(TEXT_10);
  					if(i.hasNext()){
  						stringBuffer.append(TEXT_11);
  					}
  				}
  				stringBuffer.append(TEXT_12);
  			}
  			
  		
  		
  		// The else block follows the last if emitted above and sets FALSE only for the enabled
  		// device kinds.
  		stringBuffer.append(TEXT_13);
  		if(isMobile){
  			stringBuffer.append(TEXT_14);	
  			}
  		stringBuffer.append(TEXT_15);
  		if(isTablet){	
  			stringBuffer.append(TEXT_16);
  			}
  		stringBuffer.append(TEXT_17);
  		}
  		stringBuffer.append(TEXT_18);
  	return stringBuffer.toString();
  	}
  	}
