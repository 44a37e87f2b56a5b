/*
 * Builds the opening of a generated doView method. When mobile or tablet support is set, the
 * generated code lowercases the USER_AGENT request property and sets IS_TABLET and IS_MOBILE
 * request attributes from it. As in the device templates, entries containing "ipad" drive the
 * tablet check and all other entries are ORed into the mobile check. The output ends with the
 * method body still open.
 */
package com.ibm.etools.portlet.facelet.templates;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.portlet.facelet.model.IPortletFaceletDataModelProperties;

public class FacesDoViewTemplate implements IGenerationViewTemplate
{

  protected static String nl;
  public static synchronized FacesDoViewTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesDoViewTemplate result = new FacesDoViewTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = NL + "public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {" + NL + "\t" + NL + "\t\t";
  protected final String TEXT_2 = NL + "\t\tString userAgent = request.getProperty(USER_AGENT).toLowerCase();" + NL + "\t\t\t";
  protected final String TEXT_3 = NL + "\t\t\tif(userAgent.contains(";
  protected final String TEXT_4 = ")) {" + NL + "\t\t\t\trequest.setAttribute(IS_TABLET, TRUE);" + NL + "\t\t\t}" + NL + "\t\t\t";
  protected final String TEXT_5 = NL + "\t\t";
  protected final String TEXT_6 = NL + "\t\t";
  protected final String TEXT_7 = " else ";
  protected final String TEXT_8 = "if(";
  protected final String TEXT_9 = "userAgent.contains(";
  protected final String TEXT_10 = ")";
  protected final String TEXT_11 = "||";
  protected final String TEXT_12 = "){" + NL + "\t\t\trequest.setAttribute(IS_MOBILE, TRUE);" + NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_13 = NL + "\t\telse{" + NL + "\t\t";
  protected final String TEXT_14 = NL + "\t\t\trequest.setAttribute(IS_MOBILE, FALSE);" + NL + "\t\t";
  protected final String TEXT_15 = NL + "\t\t";
  protected final String TEXT_16 = NL + "\t\t\trequest.setAttribute(IS_TABLET, FALSE);" + NL + "\t\t";
  protected final String TEXT_17 = NL + "\t\t";
  protected final String TEXT_18 = NL + "\t\t" + NL + "\t";

  /*
  Generates the opening of doView(RenderRequest request, RenderResponse response); with device support selected,
  the generated code sets the IS_TABLET and IS_MOBILE request attributes from the user agent of the request.
  */
  @Override
  public String generate(IDataModel identifier, String name)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    boolean isMobile = identifier.getBooleanProperty(IPortletFaceletDataModelProperties.MOBILE_SUPPORT);
    boolean isTablet = identifier.getBooleanProperty(IPortletFaceletDataModelProperties.TABLET_SUPPORT);
    
    String[] userAgentTag = (String[])identifier.getProperty(IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST);
    boolean isPad=false;// for iPad device
    
    boolean isDeviceSupport=false;
    if(isMobile||isTablet)
    	isDeviceSupport=true;
    
    List<String> agentList= new ArrayList<String>(); //holds the agent list except for iPad
    String IPAD_STRING=null;
    // The loop requires a non-null list and matches lowercase "ipad" only. A later matching entry
    // overwrites an earlier IPAD_STRING.
    for (String agentString : userAgentTag) {
    	 if(agentString.contains("ipad")){
         	IPAD_STRING=agentString.toUpperCase();
         	isPad=true;//if iPad found
         }else{
        	 agentList.add(agentString);//otherwise add to the list
         }
	}
  
    // TEXT_1 is always emitted. Without device support, the output is just the doView header
    // followed by TEXT_18.
    stringBuffer.append(TEXT_1);
    if(isDeviceSupport){
    stringBuffer.append(TEXT_2);
    // IS_TABLET is set TRUE only from the iPad entry, and only when the tablet flag is set.
    if(isPad&&isTablet){
	    stringBuffer.append(TEXT_3);
	    stringBuffer.append(IPAD_STRING);
	    stringBuffer.append(TEXT_4);
    }
    stringBuffer.append(TEXT_5);
    if(isMobile){
	    stringBuffer.append(TEXT_6);
	    // " else " chains the mobile check onto the tablet check when the tablet flag is set.
	    if(isTablet)
	    	stringBuffer.append(TEXT_7);
	    stringBuffer.append(TEXT_8);
	    for(final Iterator<String>i=agentList.iterator();i.hasNext() ; ){
	    	stringBuffer.append(TEXT_9);
		    stringBuffer.append(i.next().toUpperCase());
		    stringBuffer.append(TEXT_10);
		    // The hasNext check keeps a || from trailing after the last entry.
		    if(i.hasNext())
		    	stringBuffer.append(TEXT_11);
	    }
	    stringBuffer.append(TEXT_12);
    }
    // The else block resets only the attributes for the selected flags. Trace: with both flags and
    // {"ipad","android"}, the output is if(userAgent.contains(IPAD)){IS_TABLET TRUE} else
    // if(userAgent.contains(ANDROID)){IS_MOBILE TRUE} else{IS_MOBILE FALSE; IS_TABLET FALSE}.
    stringBuffer.append(TEXT_13);
    if(isMobile)
    stringBuffer.append(TEXT_14);
    stringBuffer.append(TEXT_15);
    if(isTablet)
    stringBuffer.append(TEXT_16);
    stringBuffer.append(TEXT_17);
    }
    // TEXT_18 adds no closing brace, so the doView body stays open for code appended after it.
    stringBuffer.append(TEXT_18);
    return stringBuffer.toString();
  }
}
