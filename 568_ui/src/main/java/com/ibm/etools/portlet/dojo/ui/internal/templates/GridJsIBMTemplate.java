/*
 * Generates a Dojo JavaScript module that declares a Portlet class and a PortletHelper class under
 * a caller-supplied prefix. Portlet stores the namespace and context path given to its
 * constructor. Its lookups first try the namespace-prefixed id and then the bare id. PortletHelper
 * only holds a reference to a Portlet. create sets the line separator used by every fragment, and
 * generate inserts the prefix three times: once in dojo.provide and once in each dojo.declare
 * name.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

public class GridJsIBMTemplate
{

  /**
   * Carries the separator from create into the field initializers; it is non-null only while
   * create is constructing an instance.
   */
  protected static String nl;
  /**
   * Synchronized because nl is shared between calls. Clearing it afterwards means a later plain
   * constructor uses the system line separator instead of a stale value.
   */
  public static synchronized GridJsIBMTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    GridJsIBMTemplate result = new GridJsIBMTemplate();
    nl = null;
    return result;
  }

  /**
   * Must precede the TEXT fields because instance initializers run in textual order and every
   * fragment concatenates this value.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$ //$NON-NLS-2$
  /**
   * The leading block comment belongs to the emitted JavaScript, so it appears verbatim at the top
   * of every generated file.
   */
  protected final String TEXT_1 = "/****************************************************************************************************************************************************" + NL //$NON-NLS-1$
    + " * Portlet.js defines two classes- Portlet and PortletHelper." + NL //$NON-NLS-1$
    + " * The Portlet class is used to create a global object for the portlet. It assists in handling namespaced objects and variables present in the portlet jsp file." + NL //$NON-NLS-1$
    + " * These classes define bare minimal functionality along with some commonly used variable fields." + NL //$NON-NLS-1$
    + " * This class will be added in all the portlet jsps using Dojo toolkit." + NL //$NON-NLS-1$
    + " * You may add or remove some functionality in this class if you want to use them in all the portlets," + NL //$NON-NLS-1$
    + " * or create a child classes of PortletHelper class in another js file that can be included in particular portlet jsp file." + NL //$NON-NLS-1$
    + " *****************************************************************************************************************************************************/" + NL //$NON-NLS-1$
    + "dojo.provide(\""; //$NON-NLS-1$
  protected final String TEXT_2 = ".Portlet\");" + NL //$NON-NLS-1$
    + "dojo.declare(\""; //$NON-NLS-1$
  /**
   * The emitted lookups concatenate namespace and id with no separator. With namespace ns_ and id
   * grid, they try ns_grid first and fall back to grid when dojo.byId, dijit.byId or
   * dojo.getObject gives null. In JavaScript, == null is also true for undefined, so an undefined
   * result takes the fallback too. The emitted constructor copies every property of its argument
   * onto the instance with dojo.mixin, so namespace and contextPath stay null unless passed in.
   */
  protected final String TEXT_3 = ".Portlet\", null,{" + NL //$NON-NLS-1$
    + "	namespace   : null, // namespace of the portlet in portal environment" + NL //$NON-NLS-1$
    + "	contextPath : null, // the context path which is the path prefix associated with the deployed portlet application" + NL //$NON-NLS-1$
    + "	" + NL //$NON-NLS-1$
    + "	/**" + NL //$NON-NLS-1$
    + "	 * Constructor sets all variables passed in the format like" + NL //$NON-NLS-1$
    + "	 * var portlet_<portlet:namespace/> = new Portlet({namespace: <portlet:namespace/> , contextPath: renderResponse.encodeURL(renderRequest.getContextPath())});" + NL //$NON-NLS-1$
    + "	 * will set the namespace and contextPath in the created object." + NL //$NON-NLS-1$
    + "	 */" + NL //$NON-NLS-1$
    + "	constructor: function(args){" + NL //$NON-NLS-1$
    + "		dojo.mixin(this, args);	" + NL //$NON-NLS-1$
    + "	}," + NL //$NON-NLS-1$
    + "	" + NL //$NON-NLS-1$
    + "	/**" + NL //$NON-NLS-1$
    + "	 * returns the reference to the DOM element present in the current portlet" + NL //$NON-NLS-1$
    + "	 * which has id in one of the following format" + NL //$NON-NLS-1$
    + "	 * element_<portlet:namespace/>" + NL //$NON-NLS-1$
    + "	 * element<portlet:namespace/>" + NL //$NON-NLS-1$
    + "	 * element" + NL //$NON-NLS-1$
    + "	 * the first match found is returned." + NL //$NON-NLS-1$
    + "	 * The id may itself be the complete name, for example: element_<portlet:namespace>, if used from the portlet jsp file." + NL //$NON-NLS-1$
    + "	 * @param id" + NL //$NON-NLS-1$
    + "	 * @return " + NL //$NON-NLS-1$
    + "	 */" + NL //$NON-NLS-1$
    + "	byId: function(/*String*/ id){" + NL //$NON-NLS-1$
    + "		var result = dojo.byId(this.namespace + id);" + NL //$NON-NLS-1$
    + "		if(result == null)" + NL //$NON-NLS-1$
    + "			result = dojo.byId(id);" + NL //$NON-NLS-1$
    + "		return result;" + NL //$NON-NLS-1$
    + "	}," + NL //$NON-NLS-1$
    + "	" + NL //$NON-NLS-1$
    + "	/**" + NL //$NON-NLS-1$
    + "	 * returns the reference to the dijit widget instance present in the current portlet" + NL //$NON-NLS-1$
    + "	 * which has the id in one of the following format" + NL //$NON-NLS-1$
    + "	 * element_<portlet:namespace/>" + NL //$NON-NLS-1$
    + "	 * element<portlet:namespace/>" + NL //$NON-NLS-1$
    + "	 * element" + NL //$NON-NLS-1$
    + "	 * the first match found is returned." + NL //$NON-NLS-1$
    + "	 * The id may itself be the complete name, for example:element_<portlet:namespace>, if used from the portlet jsp file." + NL //$NON-NLS-1$
    + "	 * @param id" + NL //$NON-NLS-1$
    + "	 * @return" + NL //$NON-NLS-1$
    + "	 */" + NL //$NON-NLS-1$
    + "	byDijitId: function(/*String*/ id){" + NL //$NON-NLS-1$
    + "		var result = dijit.byId(this.namespace+ id);" + NL //$NON-NLS-1$
    + "		if(result == null)" + NL //$NON-NLS-1$
    + "			result = dijit.byId(id);" + NL //$NON-NLS-1$
    + "		return result;" + NL //$NON-NLS-1$
    + "	}," + NL //$NON-NLS-1$
    + "	" + NL //$NON-NLS-1$
    + "	/**" + NL //$NON-NLS-1$
    + "	 * returns the reference to the object instance present in the current portlet " + NL //$NON-NLS-1$
    + "	 * which has the id in one of the following format" + NL //$NON-NLS-1$
    + "	 * object_<portlet:namespace/>" + NL //$NON-NLS-1$
    + "	 * object<portlet:namespace/>" + NL //$NON-NLS-1$
    + "	 * object" + NL //$NON-NLS-1$
    + "	 * the first match found is returned." + NL //$NON-NLS-1$
    + "	 * The id may itself be the complete name, for example: element_<portlet:namespace>, if used from portlet jsp" + NL //$NON-NLS-1$
    + "	 * @param id" + NL //$NON-NLS-1$
    + "	 * @return" + NL //$NON-NLS-1$
    + "	 */" + NL //$NON-NLS-1$
    + "	getObject: function(/*String*/ id){" + NL //$NON-NLS-1$
    + "		var result = dojo.getObject(this.namespace + id);" + NL //$NON-NLS-1$
    + "		if(result == null)" + NL //$NON-NLS-1$
    + "			result = dojo.getObject(id);" + NL //$NON-NLS-1$
    + "		return result;" + NL //$NON-NLS-1$
    + "	}," + NL //$NON-NLS-1$
    + "	" + NL //$NON-NLS-1$
    + "	/**" + NL //$NON-NLS-1$
    + "	 * returns name appended with '_<portlet:namespace/>'" + NL //$NON-NLS-1$
    + "	 * @param name" + NL //$NON-NLS-1$
    + "	 * @return" + NL //$NON-NLS-1$
    + "	 */" + NL //$NON-NLS-1$
    + "	getFullName: function(/*String*/ name){" + NL //$NON-NLS-1$
    + "		return this.namespace + name;" + NL //$NON-NLS-1$
    + "	}" + NL //$NON-NLS-1$
    + "});" + NL + NL + NL + NL //$NON-NLS-1$
    + "/********************************************************************************************" + NL //$NON-NLS-1$
    + " * PortletHelper class is used to define the functionality specific to a particular portlet." + NL //$NON-NLS-1$
    + " * The functionality common to all the portlets may be added to the Portlet class." + NL //$NON-NLS-1$
    + " * The Portlet.js file will be included in all the portlets using Dojo technology." + NL //$NON-NLS-1$
    + " ********************************************************************************************/" + NL //$NON-NLS-1$
    + "dojo.declare(\""; //$NON-NLS-1$
  /**
   * PortletHelper is declared with a null superclass and only a portlet field. Any other arguments
   * passed to its constructor are still copied onto the instance by dojo.mixin.
   */
  protected final String TEXT_4 = ".PortletHelper\", null,{" + NL //$NON-NLS-1$
    + "	//used to hold portlet_<portlet:namespace/> global JavaScript variable created earlier " + NL //$NON-NLS-1$
    + "	portlet: null," + NL //$NON-NLS-1$
    + "	/**" + NL //$NON-NLS-1$
    + "	 * Constructor will set all the parameters to the object, generally the args will be" + NL //$NON-NLS-1$
    + "	 * the Portlet object created earlier." + NL //$NON-NLS-1$
    + "	 */" + NL //$NON-NLS-1$
    + "	constructor: function(args){" + NL //$NON-NLS-1$
    + "		dojo.mixin(this, args);	" + NL //$NON-NLS-1$
    + "	}" + NL //$NON-NLS-1$
    + "});"; //$NON-NLS-1$
  /**
   * Ends the generated file with one line separator after the closing of the PortletHelper
   * declaration.
   */
  protected final String TEXT_5 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    // The argument must be a single String. A String array here throws ClassCastException, and a
    // null argument is appended as the text null in all three places.
    String namespace = (String) argument;  
    stringBuffer.append(TEXT_1);
    // With namespace myapp, the output provides myapp.Portlet and declares both myapp.Portlet and
    // myapp.PortletHelper.
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(namespace);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
