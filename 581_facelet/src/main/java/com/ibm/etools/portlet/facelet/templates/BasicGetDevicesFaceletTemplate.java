/*
 * Builds the Java source text of a getDevicesFacelet method that classifies a render request by
 * its lowercased user agent string. generate splits the configured user agent list into one iPad
 * entry and the remaining entries. It emits an iPad check that marks a tablet request, and a check
 * that ORs the remaining entries to mark a device request. The facelet name is then chosen from
 * those markers. Fragments are appended in a fixed order, gated by the mobile and tablet flags.
 */
package com.ibm.etools.portlet.facelet.templates;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.portlet.facelet.model.IPortletFaceletDataModelProperties;

public class BasicGetDevicesFaceletTemplate implements IGenerationViewTemplate
{
  protected static String nl;
  public static synchronized BasicGetDevicesFaceletTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicGetDevicesFaceletTemplate result = new BasicGetDevicesFaceletTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "//Use this method to show the device/desktop page by calling this method in doView" + NL + "\tprivate String getDevicesFacelet(RenderRequest request,String mode){" + NL + "\t\tString FaceletName=null;" + NL + "\t\t";
  protected final String TEXT_2 = NL + "\t\tboolean isDeviceEnabled=false;" + NL + "\t\t";
  protected final String TEXT_3 = NL + "\t\t";
  protected final String TEXT_4 = NL + "\t\tboolean isTabletRequest=false;" + NL + "\t\t";
  protected final String TEXT_5 = NL + "\t\tString userAgent = request.getProperty(USER_AGENT).toLowerCase();" + NL + "\t\t";
  protected final String TEXT_6 = NL + "\t\t\tif(userAgent.contains(";
  protected final String TEXT_7 = ")) {" + NL + "\t\t\t\tisTabletRequest=true;" + NL + "\t\t\t}" + NL + "\t\t";
  protected final String TEXT_8 = NL + "\t\t";
  protected final String TEXT_9 = NL + "\t\t";
  protected final String TEXT_10 = " else ";
  protected final String TEXT_11 = "if(";
  protected final String TEXT_12 = "userAgent.contains(";
  protected final String TEXT_13 = ")";
  protected final String TEXT_14 = "||";
  protected final String TEXT_15 = "){" + NL + "\t\t\tisDeviceEnabled=true;" + NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_16 = NL + "\t\t" + NL + "\t\t\t";
  protected final String TEXT_17 = NL + "\t\t\tif(isTabletRequest) {" + NL + "\t\t\t\tFaceletName=VIEW_Facelet_TABLETS;" + NL + "\t\t\t}" + NL + "\t\t\t\t";
  protected final String TEXT_18 = NL + "\t\t\t";
  protected final String TEXT_19 = " else ";
  protected final String TEXT_20 = NL + "\t\t\tif(isDeviceEnabled){" + NL + "\t\t\t\tFaceletName=VIEW_Facelet_DEVICES;" + NL + "\t\t\t}" + NL + "\t\t\t";
  protected final String TEXT_21 = NL + "\t\t\telse{" + NL + "\t\t\t//Set the FaceletName to the desktop Facelet as per requirement" + NL + "\t\t\t\t" + NL + "\t\t\t}" + NL + "\t\t" + NL + "\t\treturn FaceletName;" + NL + "\t}" + NL + "\t";

  /*
   Generates the method getDevicesFacelet(RenderRequest request,String mode), which returns the Facelet
   for the requesting device, detected through the user agent of the request.
   The method is only generated when tablet or smartphone support is selected.
  */
  @Override
  public String generate(IDataModel identifier, String name)
  {
    final StringBuffer stringBuffer = new StringBuffer();
   
    boolean isMobile = identifier.getBooleanProperty(IPortletFaceletDataModelProperties.MOBILE_SUPPORT);
    boolean isTablet = identifier.getBooleanProperty(IPortletFaceletDataModelProperties.TABLET_SUPPORT);
    String[] userAgentTag = (String[])identifier.getProperty(IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST);
    
    boolean isPad=false;// for iPad device
    boolean isDeviceSupport=false;// for atleast one device support provided by Portlet
    if(isMobile||isTablet)
    	isDeviceSupport=true;
    
    List<String> agentList= new ArrayList<String>(); //holds the agent list except for iPad
    // Stays null until an entry containing "ipad" is found. It is appended only under isPad, so
    // null is never written into the output. If several entries match, the last one wins.
    String IPAD_STRING=null;
    for (String agentString : userAgentTag) {
    	 if(agentString.contains("ipad")){
         	// Entries are uppercased before they are emitted, so the generated code names a
         	// constant: "ipad" becomes userAgent.contains(IPAD).
         	IPAD_STRING=agentString.toUpperCase();
         	isPad=true;//if iPad found
         }else{
        	 agentList.add(agentString);//otherwise add to the list
         }
	}
    
    if(isMobile||isTablet)
    	isDeviceSupport=true;
    
   // Without mobile or tablet support the method returns an empty string.
   if(isDeviceSupport){
    stringBuffer.append(TEXT_1);
    if(isMobile)
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    // isTabletRequest is declared in the output only when the iPad check that sets it is also
    // emitted.
    if(isPad&&isTablet)
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    if(isPad&&isTablet){
	    stringBuffer.append(TEXT_6);
	    stringBuffer.append(IPAD_STRING);
	    stringBuffer.append(TEXT_7);
    }
    stringBuffer.append(TEXT_8);
    // The remaining entries are joined with || inside a single if. Trace: with both flags and
    // {"ipad","iphone","android"}, the output is if(userAgent.contains(IPAD)){...} else
    // if(userAgent.contains(IPHONE)||userAgent.contains(ANDROID)){isDeviceEnabled=true;}.
    if(isMobile){
	    stringBuffer.append(TEXT_9);
	    if(isTablet)
	    stringBuffer.append(TEXT_10);
	    stringBuffer.append(TEXT_11);
	    for(final Iterator<String>i=agentList.iterator();i.hasNext() ; ){
	    	stringBuffer.append(TEXT_12);
		    stringBuffer.append(i.next().toUpperCase());
		    stringBuffer.append(TEXT_13);
		    // The hasNext check keeps a || from trailing after the last entry.
		    if(i.hasNext())
		    	stringBuffer.append(TEXT_14);
	    }
	    stringBuffer.append(TEXT_15);
    }
    stringBuffer.append(TEXT_16);
    // The tablet facelet is assigned only under the same condition that emitted isTabletRequest.
    if(isPad&&isTablet)
    stringBuffer.append(TEXT_17);
    stringBuffer.append(TEXT_18);
    if(isTablet)
    stringBuffer.append(TEXT_19);
    if(isMobile)
    stringBuffer.append(TEXT_20);
    // TEXT_21 closes the chain with the desktop else block and the return of FaceletName.
    stringBuffer.append(TEXT_21);
    
   }
    return stringBuffer.toString();
  }
}
