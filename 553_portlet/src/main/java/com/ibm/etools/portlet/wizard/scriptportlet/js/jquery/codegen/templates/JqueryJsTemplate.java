/*
 * Generates JavaScript source for an init function and, when a namespace is given, a
 * createPortletNamespace function. It uses the same line-separator handoff through create as
 * JQueryHelperJsTemplate.
 */
package com.ibm.etools.portlet.wizard.scriptportlet.js.jquery.codegen.templates;

public class JqueryJsTemplate
{
  protected static String nl;
  public static synchronized JqueryJsTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JqueryJsTemplate result = new JqueryJsTemplate();
    nl = null;
    return result;
  }

  public final String NL = (nl == null) ? (System.getProperties().getProperty("line.separator")) : (nl);
  /**
   * init sets $.mobile.ajaxEnabled to false, and the catch swallows the error raised when $.mobile
   * is not defined on the page.
   */
  protected final String TEXT_1 = new StringBuilder("function init(){").append(NL).append("   try{").append(NL).append("   \t $.mobile.ajaxEnabled = false;").append(NL).append("   }").append(NL).append("   catch(e){").append(NL).append("   }").append(NL).append("}").toString();
  protected final String TEXT_2 = new StringBuilder(String.valueOf(NL)).append("function createPortletNamespace(namespace){").append(NL).append("  var portlet_Namespace = new ").toString();
  protected final String TEXT_3 = new StringBuilder("_Portlet( {").append(NL).append("        namespace   : namespace,").append(NL).append("        contextPath : \".").toString();
  protected final String TEXT_4 = new StringBuilder("\"").append(NL).append("      } );").append(NL).append("  return portlet_Namespace;   ").append(NL).append("}").toString();

  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    String[] argsArr = (String[]) argument;
    String namespace = argsArr[0];String portletContext = argsArr[1];
    stringBuffer.append(TEXT_1);
    // Expects a String array of namespace and context; for ns and ctx the function returns new
    // ns_Portlet({namespace: namespace, contextPath: ".ctx"}). A null namespace leaves only init.
    if( namespace != null ){
	stringBuffer.append(TEXT_2);
	stringBuffer.append( namespace );
    stringBuffer.append(TEXT_3);
    stringBuffer.append( portletContext );
    stringBuffer.append(TEXT_4);
 }
    return stringBuffer.toString();
}
}
