/*
 * Emits, as one string, the Java source of a Struts action class named ISeriesAction that extends
 * ISeriesBaseAction and hands each request to a concrete action class chosen at run time. generate
 * splices into fixed template text the package name and the Struts entry-method name, both read
 * from the region data through the helper methods. The generated method builds a class name from
 * the run-time package prefix. It then constructs that class by reflection with the XML path and
 * invokes the same-named method on it. getClassName and getXmlPath derive other names from the
 * same region data, but generate does not call them.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

/**
 * Generates the source of the ISeriesAction class for Web Integration for iSeries.
 * The generated action loads the program call, Java bean or no-program action
 * class by reflection and delegates to its execute or perform method.
 */
public class WebIntGenISeriesAction implements IWebRegionTemplate { 
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2006  All Rights Reserved."; //$NON-NLS-1$

  /**
   * Appended after each generated line, so the emitted source uses CRLF line endings on every
   * platform.
   */
  protected final String  TEXT_1 = "\r\n"; //$NON-NLS-1$
  
  public WebIntGenISeriesAction(){}
  
  /**
   * The argument must be a WTWebIntRegionData; any other IWTRegionData fails the cast with a
   * ClassCastException. The return value is the complete compilation unit as text.
   */
  public String generate(IWTRegionData argData){        
	   StringBuffer stringBuffer = new StringBuffer();
 	   WTWebIntRegionData regionData = (WTWebIntRegionData)argData;
       String packageName = getPackageName(regionData);
     stringBuffer.append("package ").append(packageName).append(";").append(TEXT_1); //$NON-NLS-1$ //$NON-NLS-2$
      stringBuffer.append("import javax.servlet.http.*;").append(TEXT_1); //$NON-NLS-1$
    stringBuffer.append("import org.apache.struts.action.*;").append(TEXT_1); //$NON-NLS-1$
	stringBuffer.append("import com.ibm.iseries.webint.*;").append(TEXT_1);
    stringBuffer.append("import java.lang.reflect.*;").append(TEXT_1); //$NON-NLS-1$
stringBuffer.append(TEXT_1);
stringBuffer.append(TEXT_1);
stringBuffer.append("/**").append(TEXT_1); //$NON-NLS-1$
stringBuffer.append("* @deprecated Clients should use JavaServer Faces technology instead.").append(TEXT_1);
stringBuffer.append("*/").append(TEXT_1); //$NON-NLS-1$
    stringBuffer.append("public class ISeriesAction extends ISeriesBaseAction {").append(TEXT_1); //$NON-NLS-1$
      stringBuffer.append("\tpublic ISeriesAction(String xmlPath) {").append(TEXT_1); //$NON-NLS-1$
        stringBuffer.append("\t\tsuper(xmlPath);").append(TEXT_1); //$NON-NLS-1$
      stringBuffer.append("\t}").append(TEXT_1); //$NON-NLS-1$
		stringBuffer.append(TEXT_1);
        // The same name is used both for the declared method and for the reflective lookup on the
        // delegate, so each delegate class must declare a method of that name with this
        // five-parameter signature.
        String methodName = getExecuteMethodName(regionData);
     stringBuffer.append("   public ActionForward ").append(methodName).append("(ActionMapping mapping, ActionForm form,").append(TEXT_1); //$NON-NLS-1$ //$NON-NLS-2$
      stringBuffer.append("              HttpServletRequest request, HttpServletResponse response,").append(TEXT_1); //$NON-NLS-1$
    stringBuffer.append("              ActionServlet actionServlet) {").append(TEXT_1); //$NON-NLS-1$
        stringBuffer.append("\t\ttry{").append(TEXT_1); //$NON-NLS-1$
		  stringBuffer.append("\t\t\tString packagePrefix = getJavaPackagePrefix();").append(TEXT_1); //$NON-NLS-1$
		  stringBuffer.append("\t\t\tString className = null;").append(TEXT_1); //$NON-NLS-1$
		  stringBuffer.append("\t\t\tif(isProgramCall())").append(TEXT_1); //$NON-NLS-1$
		 stringBuffer.append("\t\t\t\tclassName = packagePrefix + \".actions.ISeriesPgmAction\";").append(TEXT_1); //$NON-NLS-1$
		  stringBuffer.append("\t\t\telse if(isJavaBean())").append(TEXT_1); //$NON-NLS-1$
		 stringBuffer.append("\t\t\t\tclassName = packagePrefix + \".actions.ISeriesJBAction\";").append(TEXT_1); //$NON-NLS-1$
		  stringBuffer.append("\t\t\telse").append(TEXT_1); //$NON-NLS-1$
          stringBuffer.append("\t\t\t\tclassName = packagePrefix + \".actions.ISeriesNoPgmAction\";").append(TEXT_1); //$NON-NLS-1$
          // With an empty run-time prefix the generated code first builds
          // ".actions.ISeriesPgmAction"; dropping the dot gives "actions.ISeriesPgmAction". This
          // matches the "actions" package that getPackageName yields for an empty prefix.
          stringBuffer.append("\t\t\tif(className.startsWith(\".\"))").append(TEXT_1); //$NON-NLS-1$
          stringBuffer.append("\t\t\t\tclassName = className.substring(1);").append(TEXT_1); //$NON-NLS-1$
    	stringBuffer.append("\t\t\tClass actionClass = Class.forName(className);").append(TEXT_1); //$NON-NLS-1$
    	stringBuffer.append("\t\t\tConstructor actionConstructor = actionClass.getConstructor(").append(TEXT_1); //$NON-NLS-1$
    	stringBuffer.append("\t\t\t\tnew Class[] {Class.forName(\"java.lang.String\")});").append(TEXT_1); //$NON-NLS-1$
    	stringBuffer.append("\t\t\tObject actionObj = actionConstructor.newInstance(new Object[]{getXmlPath()});").append(TEXT_1); //$NON-NLS-1$
        // getDeclaredMethod does not find inherited methods, so the execute or perform method must
        // be declared on the concrete delegate class itself.
        stringBuffer.append("\t\t\tMethod m = actionObj.getClass().getDeclaredMethod(\"").append(methodName).append("\", ").append(TEXT_1); //$NON-NLS-1$ //$NON-NLS-2$
    	stringBuffer.append("\t\t\t\tnew Class [] {Class.forName(\"org.apache.struts.action.ActionMapping\"),").append(TEXT_1); //$NON-NLS-1$
    	stringBuffer.append("\t\t\t\t\t\t\t  Class.forName(\"org.apache.struts.action.ActionForm\"),").append(TEXT_1); //$NON-NLS-1$
        stringBuffer.append("\t\t\t\t\t\t\t  Class.forName(\"javax.servlet.http.HttpServletRequest\"), ").append(TEXT_1); //$NON-NLS-1$
        stringBuffer.append("\t\t\t\t\t\t\t  Class.forName(\"javax.servlet.http.HttpServletResponse\"), ").append(TEXT_1); //$NON-NLS-1$
        stringBuffer.append("\t\t\t\t\t\t\t  Class.forName(\"org.apache.struts.action.ActionServlet\")});").append(TEXT_1); //$NON-NLS-1$
		stringBuffer.append("\t\t\tActionForward forward = (ActionForward)m.invoke(actionObj, ").append(TEXT_1); //$NON-NLS-1$
		stringBuffer.append("\t\t\t\tnew Object[] {mapping, form, request, response, actionServlet});").append(TEXT_1); //$NON-NLS-1$
		stringBuffer.append("\t\t\treturn forward;").append(TEXT_1); //$NON-NLS-1$
        // Any failure while loading, constructing or invoking the delegate, including an exception
        // thrown inside it and wrapped by invoke, is printed and mapped to the "wdt_error"
        // forward.
        stringBuffer.append("     }catch(Exception ex){").append(TEXT_1); //$NON-NLS-1$
        stringBuffer.append("\t\t\tex.printStackTrace();").append(TEXT_1); //$NON-NLS-1$
        stringBuffer.append("         return mapping.findForward(\"wdt_error\");");//$NON-NLS-1$
        stringBuffer.append("\t\t}").append(TEXT_1); //$NON-NLS-1$
      stringBuffer.append("   }").append(TEXT_1); //$NON-NLS-1$
    stringBuffer.append("}").append(TEXT_1); //$NON-NLS-1$
    return stringBuffer.toString();
  }
    /**
     * Example: prefix "com.app" gives "com.app.actions", while null or "" gives "actions".
     */
    protected String getPackageName(WTWebIntRegionData regionData){
        String packageName = regionData.getJavaPackagePrefix();
        if( packageName == null || "".equals(packageName)) { //$NON-NLS-1$
            packageName = "actions";//$NON-NLS-1$
        } else {
            packageName = regionData.getJavaPackagePrefix() + "." + "actions";//$NON-NLS-2$//$NON-NLS-1$
        }
        return packageName;      
    }  
    /**
     * Upper-cases only the first character of the WIT prefix and appends "Action": "inquiry" gives
     * "InquiryAction", and "q" gives "QAction". An empty prefix makes charAt(0) throw.
     */
    protected String getClassName(WTWebIntRegionData regionData) {
        String className = regionData.getWitPrefix();
        if(className.length() == 1)
        	className = className.toUpperCase();
        else
            className = className.toUpperCase().charAt(0) + className.substring(1);
        className = className + "Action"; //$NON-NLS-1$
        return className;             
    }    
    /**
     * Returns "execute" when WebIntUtils reports the Struts facet check with argument 1 as true
     * for the project, otherwise "perform".
     */
    protected String getExecuteMethodName(WTWebIntRegionData regionData){
        String executeMethodName = "execute";      //$NON-NLS-1$
        if( !WebIntUtils.isStrutsFacetVersionDefinedOnProject(regionData.getProject(), 1)){
	    	executeMethodName = "perform";//$NON-NLS-1$
        }
        return executeMethodName;
    }    
    /**
     * Example: "/app.orders" becomes "/app/orders", then "/app/orders/", then "app/orders/",
     * giving "app/orders/inq.xml" for prefix "inq". An empty path becomes "/" and then "", leaving
     * just "inq.xml". Only one leading slash is removed.
     */
    protected String getXmlPath(WTWebIntRegionData regionData){
       String xmlPath = null;
        String pathStr = regionData.actionPathStr;
        pathStr = pathStr.replace('.', '/');
        if( !pathStr.endsWith("/")) pathStr = pathStr + "/";//$NON-NLS-1$//$NON-NLS-2$
         if( pathStr.startsWith("/")) pathStr = pathStr.substring(1);//$NON-NLS-1$
         
         xmlPath = pathStr + regionData.getWitPrefix() +".xml";//$NON-NLS-1$
         return xmlPath;
    }
}
