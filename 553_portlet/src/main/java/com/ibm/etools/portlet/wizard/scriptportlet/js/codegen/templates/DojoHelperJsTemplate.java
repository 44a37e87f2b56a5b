/*
 * Builds the HTML snippet that loads a portlet's generated Dojo helper class and creates an
 * instance of it once the page has loaded. A caller gets an instance through create, which fixes
 * the line separator built into every text constant. It then calls generate with a String array
 * whose first two entries are the namespace and the HTML name. The emitted script calls
 * initialize, createPortletNamespace and parseContainer, the JavaScript functions that the other
 * Dojo templates here write out.
 */
package com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.templates;

public class DojoHelperJsTemplate
{
  protected static String nl;
  /**
   * Hands the separator to the NL field initializer through the static nl field, then clears it.
   * The method is synchronized so that concurrent calls cannot swap separators. An instance built
   * with plain new sees null and falls back to the system line separator.
   */
  public static synchronized DojoHelperJsTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    DojoHelperJsTemplate result = new DojoHelperJsTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  protected final String TEXT_1 = "<!-- include PortletHelper class and create object -->" + NL + "<script type=\"text/javascript\">" + NL + "initialize();" + NL + "dojo.require(\"";
  protected final String TEXT_2 = ".portlethelper.";
  protected final String TEXT_3 = "\");//The initial path segment portlet.namespace_bca1bd7f74 is already registerd." + NL + NL + "//the portletHelper object may be used in writing the business logic related to JavaScript for this portlet" + NL + "//and its methods can be called in the format: portletHelper_namespace.handler(argsToPass);" + NL + "var portletHelper_";
  protected final String TEXT_4 = ";" + NL + NL + "dojo.addOnLoad( function() {" + NL + "      var portletNamespace = createPortletNamespace(\"";
  protected final String TEXT_5 = "\");" + NL + "      portletHelper_";
  protected final String TEXT_6 = " = new ";
  protected final String TEXT_7 = ".portlethelper.";
  protected final String TEXT_8 = "({portlet: portletNamespace});" + NL + "      parseContainer(\"";
  protected final String TEXT_9 = "\");" + NL + "} );" + NL + "</script>" + NL + "<!-- end include PortletHelper class and create object -->";
  protected final String TEXT_10 = NL + "<!-- parseContainer -->" + NL + "<script type=\"text/javascript\">" + NL + "dojo.addOnLoad( function() {" + NL + "   parseContainer(\"";
  protected final String TEXT_11 = "\");" + NL + "} );" + NL + "</script>" + NL + "<!-- end parseContainer -->";
  protected final String TEXT_12 = NL;


  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
	String[] argsArr = (String[]) argument;
	String namespace = argsArr[0];
	String htmlName = argsArr[1];
	
    // With a namespace, emits the full include: it requires namespace.portlethelper.htmlName,
    // declares portletHelper_htmlName and constructs it on load. For example, namespace "ns" and
    // htmlName "h" give dojo.require("ns.portlethelper.h") and portletHelper_h = new
    // ns.portlethelper.h(...). Without a namespace, only a parseContainer call on load is written.
    if (namespace != null)
	{

     stringBuffer.append(TEXT_1);
     stringBuffer.append(namespace);
     stringBuffer.append(TEXT_2);
     stringBuffer.append(htmlName);
     stringBuffer.append(TEXT_3);
     stringBuffer.append(htmlName);
     stringBuffer.append(TEXT_4);
     stringBuffer.append(htmlName);
     stringBuffer.append(TEXT_5);
     stringBuffer.append(htmlName);
     stringBuffer.append(" = new ");
     stringBuffer.append(namespace);
     stringBuffer.append(TEXT_7);
     stringBuffer.append(htmlName);
     stringBuffer.append(TEXT_8);
     stringBuffer.append(htmlName);
     stringBuffer.append(TEXT_9);

	}
	else 
	{


     stringBuffer.append(TEXT_10);
     stringBuffer.append(htmlName);
     stringBuffer.append(TEXT_11);

	}
    // Both branches end with a line separator. A null htmlName is appended by StringBuffer as the
    // text null.
    stringBuffer.append(TEXT_12);
    return stringBuffer.toString();
  }
}
