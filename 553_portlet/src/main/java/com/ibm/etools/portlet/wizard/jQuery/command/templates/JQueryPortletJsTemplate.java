/*
 * Generates the shared Portlet.js script for one namespace. It contains a <namespace>_Portlet
 * constructor that holds request data and id-lookup helpers, and a <namespace>_PortletHelper base
 * constructor that keeps a reference to a Portlet object. Unlike the other templates here,
 * generate takes a single String rather than an array. JQueryInitJspfTemplate instantiates these
 * function names and loads the file from /js/<namespace>/Portlet.js, and
 * JQueryPortletHelperJsTemplate extends them, so every template must be generated with the same
 * namespace.
 */
package com.ibm.etools.portlet.wizard.jQuery.command.templates;

public class JQueryPortletJsTemplate
{
  protected static String nl;
  /**
   * nl is set only during construction, so the NL initializer sees lineSeparator while later plain
   * constructions use the system separator.
   */
  public static synchronized JQueryPortletJsTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    JQueryPortletJsTemplate result = new JQueryPortletJsTemplate();
    nl = null;
    return result;
  }

  /**
   * Declared before the TEXT_ fields because they are initialized in textual order and TEXT_1
   * through TEXT_4 all use NL.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Ends with the keyword function, so the namespace appended next starts the Portlet
   * constructor's name.
   */
  protected final String TEXT_1 = "/****************************************************************************************************************************************************" + NL + " * Portlet.js defines two classes- Portlet and PortletHelper." + NL + " * The Portlet class is used to create a global object for the portlet. It assists in handling namespaced objects and variables present in the portlet jsp file." + NL + " * These classes define bare minimal functionality along with some commonly used variable fields." + NL + " * This class will be added in all the portlet jsps using jQuery toolkit." + NL + " * You may add or remove some functionality in this class if you want to use them in all the portlets," + NL + " * or create a child classes of PortletHelper class in another js file that can be included in particular portlet jsp file." + NL + " *****************************************************************************************************************************************************/" + NL + NL + "function ";
  /**
   * The fields start as null and are then overwritten by $.extend with whatever keys args carries.
   * Keys missing from args stay null, and extra keys are added unchanged. byId tries id_namespace,
   * then id followed directly by namespace, then the bare id, and returns the first element found,
   * or undefined if none matches. With namespace abc, getFullName of button returns button_abc.
   */
  protected final String TEXT_2 = "_Portlet(args){" + NL + "\tthis.namespace = null; // namespace of the portlet in portal environment" + NL + "\tthis.contextPath = null; // the context path which is the path prefix" + NL + "\t\t\t\t\t\t\t\t// associated with the deployed portlet" + NL + "\t\t\t\t\t\t\t\t// application" + NL + "\tthis.actionUrl = null; // action url of the portlet" + NL + "\tthis.renderUrl = null; // render url of the portlet" + NL + "\tthis.remoteUser = null; // the login of the user making this request, if the" + NL + "\t\t\t\t\t\t\t// user has been authenticated, or null if the user" + NL + "\t\t\t\t\t\t\t// has not been authenticated." + NL + "\tthis.portletMode = null; // the current portlet mode of the portlet" + NL + "\tthis.windowState = null; // the current window state of the portlet" + NL + "\tthis.scheme = null; // the name of the scheme used to make the request like" + NL + "\t\t\t\t\t\t// http or https" + NL + "\t/**" + NL + "\t * Constructor sets all variables passed in the format like" + NL + "\t * var portlet_<portlet:namespace/> = new Portlet({namespace: <portlet:namespace/> , contextPath: renderResponse.encodeURL(renderRequest.getContextPath())});" + NL + "\t * will set the namespace and contextPath in the created object." + NL + "\t */" + NL + "\t$.extend(this, args);" + NL + "\t" + NL + "\t/**" + NL + "\t * returns the reference to the DOM element present in the current portlet" + NL + "\t * which has id in one of the following format" + NL + "\t * element_<portlet:namespace/>" + NL + "\t * element<portlet:namespace/>" + NL + "\t * element" + NL + "\t * the first match found is returned." + NL + "\t * The id may itself be the complete name, for example: element_<portlet:namespace>, if used from the portlet jsp file." + NL + "\t * @param id" + NL + "\t * @return " + NL + "\t */" + NL + "\tthis.byId = function(/* String */id) {" + NL + "\t\tvar result=null;" + NL + "\t\tvar idText= \"#\"+id +\"_\"+ this.namespace;" + NL + "\t\tresult = $(idText).get(0);" + NL + "\t\tif(result == null)" + NL + "\t\t\tresult = $(\"#\"+id + this.namespace).get(0);" + NL + "\t\tif(result == null)" + NL + "\t\t\tresult = $(\"#\"+id).get(0);" + NL + "\t\treturn result;" + NL + "\t\t" + NL + "\t};" + NL + "\t" + NL + "\t" + NL + "\t" + NL + "\tthis.getObject = function(/*String*/ id){" + NL + "\t\t" + NL + "\t\tvar result = $(\"#\"+id + \"_\" + this.namespace).get();" + NL + "\t\tif(result == null)" + NL + "\t\t\tresult = $(\"#\"+id + \"_\" + this.namespace).get();" + NL + "\t\tif(result == null)" + NL + "\t\t\tresult = $(\"#\"+id ).get();" + NL + "\t\treturn result;" + NL + "\t};" + NL + "\t" + NL + "\t/**" + NL + "\t * returns name appended with '_<portlet:namespace/>'" + NL + "\t * @param name" + NL + "\t * @return" + NL + "\t */" + NL + "\tthis.getFullName=  function(/*String*/ name){" + NL + "\t\treturn name + \"_\" + this.namespace;" + NL + "\t};" + NL + "}" + NL + NL + NL + NL + "/********************************************************************************************" + NL + " * PortletHelper class is used to define the functionality specific to a particular portlet." + NL + " * The functionality common to all the portlets may be added to the Portlet class." + NL + " * The Portlet.js file will be included in all the portlets using jQuery technology." + NL + " ********************************************************************************************/" + NL + "function ";
  /**
   * PortletHelper copies args2 onto itself in the same way. Passing {portlet: p}, as the JSP
   * include block does, sets portlet, which getPortlet then returns.
   */
  protected final String TEXT_3 = "_PortletHelper(args2){" + NL + "\t//used to hold portlet_<portlet:namespace/> global JavaScript variable created earlier " + NL + "\tthis.portlet = null;" + NL + "\t/**" + NL + "\t * Constructor will set all the parameters to the object, generally the args will be" + NL + "\t * the Portlet object created earlier." + NL + "\t */" + NL + "\t$.extend(this, args2);" + NL + "\tthis.getPortlet = function() {" + NL + NL + "\t\treturn this.portlet;" + NL + "\t};" + NL + "};";
  protected final String TEXT_4 = NL;

  /**
   * argument must be a String, or a ClassCastException is thrown; null is appended as text, giving
   * function null_Portlet. With namespace abc, the output declares abc_Portlet and then
   * abc_PortletHelper, and TEXT_4 adds a trailing line separator.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    /*
     * 
     * Getting passed parameters
     */
    String namespace = (String) argument;

    stringBuffer.append(TEXT_1);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }
}
