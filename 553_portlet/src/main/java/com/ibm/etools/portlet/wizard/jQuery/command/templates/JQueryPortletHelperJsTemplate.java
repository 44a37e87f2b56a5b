/*
 * Produces JavaScript that declares a portlet-specific helper class named
 * <namespace>_portlethelper_<nameOfJsp>, inheriting from <namespace>_PortletHelper. generate takes
 * a two-element String array and interleaves namespace and nameOfJsp with fixed text. The output
 * is the prototype wiring followed by the constructor function, which copies its argument's
 * properties onto the new object with jQuery's $.extend.
 */
package com.ibm.etools.portlet.wizard.jQuery.command.templates;

public class JQueryPortletHelperJsTemplate
{
  protected static String nl;
  /**
   * nl is set only while the instance is constructed, so NL picks up lineSeparator and later plain
   * constructions use the system separator.
   */
  public static synchronized JQueryPortletHelperJsTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JQueryPortletHelperJsTemplate result = new JQueryPortletHelperJsTemplate();
    nl = null;
    return result;
  }

  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "_portlethelper_";
  protected final String TEXT_3 = ".prototype = new ";
  protected final String TEXT_4 = "_PortletHelper();";
  protected final String TEXT_5 = NL;
  protected final String TEXT_6 = "_portlethelper_";
  protected final String TEXT_7 = ".prototype.constructor = ";
  protected final String TEXT_8 = "_portlethelper_";
  protected final String TEXT_9 = ";";
  protected final String TEXT_10 = NL;
  protected final String TEXT_11 = "_portlethelper_";
  protected final String TEXT_12 = ".superclass = ";
  protected final String TEXT_13 = "_PortletHelper.prototype;" + NL + NL + NL + NL + "/**" + NL + " * The PorletHelper class may have all the business logic related to JavaScript for its portlet jsp." + NL + " */" + NL + "function ";
  protected final String TEXT_14 = "_portlethelper_";
  protected final String TEXT_15 = " (args_portlet){" + NL + "\t$.extend(this, args_portlet);\t" + NL + "\t" + NL + "\t//create handler specific to the portlet" + NL + "\t//this.handler = function(id){" + NL + "\t\t// this.portlet.byId(id).innerHTML= \"Some Text\";" + NL + "\t//};" + NL + "};";

  /**
   * With namespace abc and nameOfJsp view, the output begins abc_portlethelper_view.prototype =
   * new abc_PortletHelper(); then sets constructor and superclass, and ends with function
   * abc_portlethelper_view (args_portlet){...}. The prototype lines can come before the function
   * because JavaScript hoists function declarations, but abc_PortletHelper must already exist when
   * this script runs.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    /*
     * 
     * Getting passed parameters
     */
    String namespace = (String) ((String[]) argument)[0];
    // nameOfJsp becomes part of a JavaScript identifier, so it must be valid in one.
    // JQueryPortletJSPIncludeTemplate must receive the same value as its third argument in order
    // to instantiate this class.
    String nameOfJsp = (String) ((String[]) argument)[1];

    stringBuffer.append(TEXT_1);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(nameOfJsp);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(nameOfJsp);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(nameOfJsp);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(nameOfJsp);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_13);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_14);
    stringBuffer.append(nameOfJsp);
    stringBuffer.append(TEXT_15);
    return stringBuffer.toString();
  }
}
