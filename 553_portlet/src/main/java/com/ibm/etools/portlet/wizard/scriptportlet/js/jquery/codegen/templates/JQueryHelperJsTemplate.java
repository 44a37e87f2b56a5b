/*
 * Builds the HTML fragment that loads a portlet's Portlet.js and portlethelper script, declares a
 * portletHelper_ variable and fills it on document ready. The filled variable is a helper object
 * built from the namespace created by createPortletNamespace. The init and createPortletNamespace
 * functions it calls are the ones JqueryJsTemplate generates. Text pieces are precomputed fields
 * joined with the line separator chosen when the instance is built.
 */
package com.ibm.etools.portlet.wizard.scriptportlet.js.jquery.codegen.templates;

public class JQueryHelperJsTemplate
{
  protected static String nl;
  /**
   * Passes a custom line separator through the static nl to the instance initializers, then clears
   * it; synchronization keeps concurrent calls from seeing each other's separator.
   */
  public static synchronized JQueryHelperJsTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JQueryHelperJsTemplate result = new JQueryHelperJsTemplate();
    nl = null;
    return result;
  }

  /**
   * Must be declared before the TEXT_ fields, because field initializers run in order and they
   * embed NL; a plain constructor call gets the system line separator.
   */
  public final String NL = (nl == null) ? (System.getProperties().getProperty("line.separator")) : (nl);
  protected final String TEXT_1 = new StringBuilder("<script").append(NL).append("\tsrc=\"/.").toString();
  protected final String TEXT_2 = "/js/";
  protected final String TEXT_3 = new StringBuilder("/Portlet.js\"></script>").append(NL).append("<script").append(NL).append("\tsrc=\"/.").toString();
  protected final String TEXT_4 = "/js/";
  protected final String TEXT_5 = "/portlethelper/";
  protected final String TEXT_6 = new StringBuilder(".js\"></script>").append(NL).append("<!-- include PortletHelper class and create object -->").append(NL).append("<script type=\"text/javascript\">").append(NL).append("//the portletHelper object may be used in writing the business logic related to JavaScript for this portlet").append(NL).append("//and its methods can be called in the format: portletHelper_namespace.handler(argsToPass);").append(NL).append("var portletHelper_").toString();
  protected final String TEXT_7 = new StringBuilder(";").append(NL).append(NL).append("$(document).ready( function() {").append(NL).append("        init();").append(NL).append("        var portletNamespace = createPortletNamespace(\"").toString();
  protected final String TEXT_8 = new StringBuilder("\");").append(NL).append("        portletHelper_").toString();
  protected final String TEXT_9 = " = new ";
  protected final String TEXT_10 = "_portlethelper_";
  protected final String TEXT_11 = new StringBuilder("({portlet: portletNamespace});").append(NL).append("} );").append(NL).append("</script>").append(NL).append("<!-- end include PortletHelper class and create object -->").toString();
  protected final String TEXT_12 = NL;

  /**
   * Expects a String array of at least three entries: namespace, HTML name and context. For ns, h
   * and ctx it loads /.ctx/js/ns/Portlet.js and /.ctx/js/ns/portlethelper/h.js. It then calls
   * createPortletNamespace("h") and assigns portletHelper_h = new ns_portlethelper_h({portlet:
   * portletNamespace}).
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
     String[] argsArr=((String[])argument);
    	String namespace=argsArr[0];
    	String htmlName=argsArr[1];
    	String portletContext=argsArr[2];
    	
	// With a null namespace the whole block is skipped and the result is just one line separator.
	if( namespace != null ){
    stringBuffer.append(TEXT_1);
    stringBuffer.append( portletContext );
    stringBuffer.append(TEXT_2);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_3);
    stringBuffer.append( portletContext );
    stringBuffer.append(TEXT_4);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(htmlName);
    // TEXT_6 carries the opening marker comment that JqueryJsHelperCommand searches for to detect
    // an earlier insertion.
    stringBuffer.append(TEXT_6);
    stringBuffer.append(htmlName);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(htmlName);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(htmlName);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(htmlName);
    stringBuffer.append(TEXT_11);
    }
    stringBuffer.append(TEXT_12);
    return stringBuffer.toString();
  }
}
