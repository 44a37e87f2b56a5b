/*
 * Builds the Java source text of a getDevicesFacelet method that classifies a render request by
 * the DEVICECLASS attribute of the CC/PP profile stored under "javax.portlet.ccpp". generate reads
 * the mobile and tablet flags and the user agent list from the data model. It then appends fixed
 * TEXT_n fragments, chosen by those flags, to a StringBuffer in a fixed order. An instance made by
 * create has its line separator fixed once, during construction.
 */
package com.ibm.etools.portlet.facelet.templates;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.etools.portlet.facelet.model.IPortletFaceletDataModelProperties;

public class BasicGetDevicesFaceletCCPPTemplate implements IGenerationViewTemplate
{
  /**
   * Holds the separator only while create runs. NL reads it during construction, and create then
   * resets it to null so that a later plain new falls back to the system separator. create is
   * synchronized so that concurrent calls cannot swap separators.
   */
  protected static String nl;
  public static synchronized BasicGetDevicesFaceletCCPPTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    BasicGetDevicesFaceletCCPPTemplate result = new BasicGetDevicesFaceletCCPPTemplate();
    nl = null;
    return result;
  }

  /**
   * Field initializers run in textual order, so NL must stay declared above every TEXT_n that
   * concatenates it.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "//Use this method to show the device/desktop page by calling this method in doView"
+ NL + "\tprivate String getDevicesFacelet(RenderRequest request,String mode){" + NL + "\t\tString FaceletName=null;"
+ NL + "\t\t";
  protected final String TEXT_2 = NL + "\t\tboolean isSmartPhoneRequest=false;" + NL + "\t\t";
  protected final String TEXT_3 = NL + "\t\t";
  protected final String TEXT_4 = NL + "\t\tboolean isTabletRequest=false;" + NL + "\t\t";
  protected final String TEXT_5 = NL
+ "\t\tProfile profile = (Profile) request.getAttribute(\"javax.portlet.ccpp\");" + NL
+ "\t\tAttribute attr = profile.getAttribute(DEVICECLASS);" + NL + "\t\t";
  protected final String TEXT_6 = NL + "\t\tif(attr!=null && attr.getName().contains(TABLET)){" + NL
+ "\t\tisTabletRequest=true;" + NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_7 = NL + "\t\t";
  protected final String TEXT_8 = NL + "\t\t";
  protected final String TEXT_9 = "else ";
  protected final String TEXT_10 = "if(attr!=null && attr.getName().contains(SMARTPHONE)){" + NL
+ "\t\tisSmartPhoneRequest=true;" + NL + "\t\t}" + NL + "\t\t";
  protected final String TEXT_11 = NL + "\t\t" + NL + "\t\t";
  protected final String TEXT_12 = NL + "\t\t\tif(isTabletRequest) {" + NL
+ "\t\t\t\tFaceletName=VIEW_Facelet_TABLETS;" + NL + "\t\t\t}" + NL + "\t\t\t\t";
  protected final String TEXT_13 = NL + "\t\t\t";
  protected final String TEXT_14 = " else ";
  protected final String TEXT_15 = NL + "\t\t\tif(isSmartPhoneRequest){" + NL
+ "\t\t\t\tFaceletName=VIEW_Facelet_DEVICES;" + NL + "\t\t\t}" + NL + "\t\t\t";
  protected final String TEXT_16 = NL + "\t\t\telse{" + NL
+ "\t\t\t//Set the FaceletName to the desktop Facelet as per requirement" + NL + "\t\t\t\t" + NL + "\t\t\t}" + NL
+ "\t\treturn FaceletName;" + NL + "\t}" + NL + "\t";

  /*
   Generates the method getDevicesFacelet(RenderRequest request,String mode), which returns the Facelet
   for the requesting device, detected through the CC/PP profile of the request.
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
    // look for iPad
    for (String agentString : userAgentTag) {
    	 if(agentString.contains("ipad")){
         	String IPAD_STRING=agentString.toUpperCase();
         	isPad=true;//if iPad found
         }else{
        	 agentList.add(agentString);//otherwise add to the list
         }
	}
    
    if(isMobile||isTablet)
    	isDeviceSupport=true;
    
   // When neither flag is set, nothing is appended and generate returns an empty string.
   if(isDeviceSupport){
    
    stringBuffer.append(TEXT_1);
    if(isMobile)
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    if(isTablet)
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    if(isTablet)
    stringBuffer.append(TEXT_6);
    stringBuffer.append(TEXT_7);
    // TEXT_9 "else " is emitted only when the tablet check came before it. With both flags the
    // output reads if(...TABLET){...} else if(...SMARTPHONE){...}.
    if(isMobile){
	    stringBuffer.append(TEXT_8);
	    if(isTablet)
	    stringBuffer.append(TEXT_9);
	    stringBuffer.append(TEXT_10);
    }
    stringBuffer.append(TEXT_11);
    // The tablet facelet assignment needs both a tablet flag and an iPad entry in the user agent
    // list.
    if(isPad&&isTablet)
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    if(isTablet)
    stringBuffer.append(TEXT_14);
    if(isMobile)
    stringBuffer.append(TEXT_15);
    // TEXT_16 ends the chain with an else block left for the desktop facelet, then returns
    // FaceletName and closes the generated method.
    stringBuffer.append(TEXT_16);
    
   }
    return stringBuffer.toString();
  }
}
