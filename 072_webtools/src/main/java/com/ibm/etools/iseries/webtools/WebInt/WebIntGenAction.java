package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

/**
 * This class generates the action class.
 * The action class is the link between the form bean, model layer and view layer (Struts arch).
 *
 */
public class WebIntGenAction implements IWebRegionTemplate {

/**
 * Template that writes a Struts Action subclass which delegates to an ISeriesAction built from the
 * region's XML file.
 */
public static final String Copyright = 
	"(C) Copyright IBM Corp. 2002, 2006  All Rights Reserved.";

protected final String TEXT_1 = "\r\n";
protected final String TEXT_2 = "import javax.servlet.http.*;\r\n";
protected final String TEXT_3 = "import org.apache.struts.action.*;\r\n";
protected final String TEXT_4 = "public class ";
protected final String TEXT_5 = " extends Action {\r\n";
protected final String TEXT_6 = "   public ActionForward ";
protected final String TEXT_7 = "(ActionMapping mapping, ActionForm form,\r\n";
protected final String TEXT_7a = "              HttpServletRequest request, HttpServletResponse response) {\r\n";
protected final String TEXT_7b = "       ActionServlet actionServlet = getServlet();\r\n";
protected final String TEXT_8 = "       ActionForward forward = iSeriesAction.";
protected final String TEXT_8a = "(mapping, form, request, response, actionServlet);\r\n";
protected final String TEXT_9 = "       return forward;\r\n";
protected final String TEXT_10 = "   }\r\n";
protected final String TEXT_11 = "ISeriesAction iSeriesAction = new ISeriesAction(";
protected final String TEXT_11a = ");\r\n";
protected final String TEXT_12 = "}";
protected final String TEXT_13 = "\"";


  /** 
   * @see com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate#generate(IWTRegionData)
   */
  public String generate(IWTRegionData data){
  	
    StringBuffer sb = new StringBuffer();
    
    // get the region data
    WTWebIntRegionData regionData = (WTWebIntRegionData) data;
  
    // get the package name
    String packageName = getPackageName(regionData);
    
    // get the class name.
    String className = null;
    
    sb.append("package ").append(packageName).append(";").append(TEXT_1);
    sb.append(TEXT_1);
    sb.append(TEXT_2);
    sb.append(TEXT_3);
    sb.append(TEXT_1);
    sb.append(TEXT_1);
    // Define the class.
    className = getClassName(regionData);
    sb.append(TEXT_4).append(className).append(TEXT_5);
    
    // Define the execute method.
    String methodName = getExecuteMethodName(regionData);
    sb.append(TEXT_6).append(methodName).append(TEXT_7);
    sb.append(TEXT_7a);
    sb.append(TEXT_7b);
    sb.append(TEXT_8);
    sb.append(methodName).append(TEXT_8a);
    sb.append(TEXT_9);    
    sb.append(TEXT_10);
    
    String xmlPathName = getXmlPath(regionData);
    // The ISeriesAction field is written after the method, with the XML path as a quoted string
    // literal; quotes in the path are not escaped.
    sb.append(TEXT_11).append(TEXT_13).append(xmlPathName).append(TEXT_13);
    sb.append(TEXT_11a);    
    
    sb.append(TEXT_12);
    // return the generated source
    return sb.toString();
  }

  /**
   * Get the name of the Action package (specified by user including potential subfolder name).
   * @param regionData
   * @return
   */
  protected String getPackageName(WTWebIntRegionData regionData){
  	String packageName = regionData.getJavaPackagePrefix();
    if (packageName != null && !"".equals(packageName)){
      // Example: the prefix com.acme gives com.acme.actions; an empty or null prefix gives just
      // actions.
      packageName = regionData.getJavaPackagePrefix() + "." + "actions";
    }
    else{
      packageName = "actions"; 
    }  
    return packageName;
  }
  
  /**
   * Get the name of the Action class.
   * @param regionData
   * @return
   */
  protected String getClassName(WTWebIntRegionData regionData){
  	String className = regionData.getWitPrefix();
    // An empty prefix throws StringIndexOutOfBoundsException; a one-character prefix is just
    // uppercased. Example: order gives OrderAction.
    if (className.length() == 1)
      className = className.toUpperCase();
     else
      className = className.toUpperCase().charAt(0) + className.substring(1);	
      className += "Action";	
      return className;    
  }

  /**
   * Get the name of the method to be overridden in the Action class.
   * @param regionData
   * @return execute or perform, depending upon the Struts project version.
   */
  protected String getExecuteMethodName(WTWebIntRegionData regionData){
  	String executeMethodName = "execute";
  	// Struts 1.1 and later name the method execute; otherwise perform is used.
  	boolean isSpecVersion11Defined = WebIntUtils.isStrutsFacetVersionDefinedOnProject(regionData.getProject(), 1);
    if (!isSpecVersion11Defined)
          executeMethodName = "perform";
    return executeMethodName;      
  }
  
  /**
   * Gets the path to the xml file.
   * 
   * @param regionData
   * @return file path.
   */
  protected String getXmlPath(WTWebIntRegionData regionData){
  	
  	String xmlPath = null;
  	// Dots become slashes and one leading slash is dropped. Example: com.acme with prefix order
  	// gives com/acme/order.xml. A null actionPathStr throws here.
  	String pathStr = regionData.actionPathStr;
  	
  	// convert the path so that it is a valid system specific path for ISeriesAction.
  	pathStr = pathStr.replace('.','/');
  	if ((!pathStr.endsWith("/")))
  		pathStr += "/";
  	if (pathStr.startsWith("/"))
  		pathStr = pathStr.substring(1);
  	  	  	  	  	  	  	
  	// return the xml file name.
  	xmlPath = pathStr + regionData.getWitPrefix() + ".xml";  	  	
  	return xmlPath;  	
  }
    
}
