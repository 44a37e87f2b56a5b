/*
 * Builds the text of a Dojo JavaScript module that declares a Grid class and a GridHelper class,
 * with a caller-chosen module prefix placed in their names. The create factory fixes the line
 * separator before construction. The instance fields then build the fixed text pieces using that
 * separator, and generate places the prefix between the pieces in a fixed order. The fields are
 * final, so one instance can produce any number of outputs; only the static override is shared,
 * and create sets it only for the duration of one construction.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

/**
 * The JET template for the file "Grid.js"
 */
public class GridJsTemplate {
  /**
   * Shared by all instances and read only while an instance's field initializers run. create sets
   * it for the length of one construction and then resets it to null, so a plain new afterwards
   * falls back to the system separator.
   */
  protected static String lineSeparatorOverride;

  /**
   * Synchronized on the class so two concurrent create calls cannot pick up each other's
   * separator. The override must be set before new runs because NL is computed in the instance
   * initializer; for example create("\n") gives a template whose lines all end with LF even where
   * line.separator is CRLF. Passing null gives the system default.
   */
  public static synchronized GridJsTemplate create( String lineSeparator ) {
    lineSeparatorOverride = lineSeparator;
    GridJsTemplate result = new GridJsTemplate();
    lineSeparatorOverride = null;
    return result;
  }

  /**
   * Resolved once per instance, during construction. It is declared before every other text field
   * because Java runs field initializers in declaration order; moved below them, the builders
   * would append the text "null" in place of each line break.
   */
  public final String NL = lineSeparatorOverride == null
      ? System.getProperties().getProperty( "line.separator" ) : lineSeparatorOverride;
  /**
   * Header block comment for the generated file. It ends by opening a dojo.provide call and leaves
   * the quoted module name open, so generate can append the prefix next.
   */
  protected final String providePrefix = new StringBuilder( "/****************************************************************************************************************************************************" ).append( NL ).append( " * Grid.js defines two classes- Grid and GridHelper." ).append( NL ).append( " * The Grid class is used to create a global object for the  grid portlet. It assists in handling namespaced objects and variables present in the portlet jsp file." ).append( NL ).append( " * These classes define bare minimal functionality along with some commonly used variable fields." ).append( NL ).append( " * This class will be added in all the portlet jsps using Dojo toolkit." ).append( NL ).append( " * You may add or remove some functionality in this class if you want to use them in all the portlets," ).append( NL ).append( " * or create a child classes of GridHelper class in another js file that can be included in particular portlet jsp file." ).append( NL ).append( " *****************************************************************************************************************************************************/" ).append( NL ).append( "dojo.provide(\"" ).toString(); //$NON-NLS-1$
  /**
   * Closes the provide call with the .Grid suffix and opens a dojo.declare for the same name,
   * again leaving the quote open for the prefix.
   */
  protected final String declareGridPrefix = new StringBuilder( ".Grid\");" ).append( NL ).append( "dojo.declare(\"" ).toString(); //$NON-NLS-1$
  /**
   * Declares Grid with no superclass. Its constructor mixes every property of the argument into
   * the instance. byId, byDijitId and getObject each try three ids in turn and return the first
   * that is not null: the id with an underscore and the namespace, then the id with the namespace
   * appended directly, then the bare id. With namespace "ns" and id "grid", the lookups are
   * grid_ns, gridns, grid. The text ends with a header comment and an open dojo.declare quote, so
   * the prefix lands before .GridHelper.
   */
  protected final String gridClassBody = new StringBuilder( ".Grid\", null,{" ).append( NL ) //$NON-NLS-1$
    .append( "\tnamespace   : null, // namespace of the portlet in portal environment" ).append( NL ) //$NON-NLS-1$
    .append( "\tcontextPath : null, // the context path which is the path prefix associated with the deployed portlet application" ).append( NL ) //$NON-NLS-1$
    .append( "\tactionUrl   : null, // action url of the portlet" ).append( NL ) //$NON-NLS-1$
    .append( "\trenderUrl   : null, // render url of the portlet" ).append( NL ) //$NON-NLS-1$
    .append( "\tremoteUser  : null, // the login of the user making this request, if the user has been authenticated, or null if the user has not been authenticated." ).append( NL ) //$NON-NLS-1$
    .append( "\tportletMode : null, // the current portlet mode of the portlet" ).append( NL ) //$NON-NLS-1$
    .append( "\twindowState : null, // the current window state of the portlet" ).append( NL ) //$NON-NLS-1$
    .append( "\tscheme      : null, // the name of the scheme used to make the request like http or https" ).append( NL ) //$NON-NLS-1$
    .append( "\t" ).append( NL ) //$NON-NLS-1$
    .append( "\t/**" ).append( NL ) //$NON-NLS-1$
    .append( "\t * Constructor sets all variables passed in the format like" ).append( NL ) //$NON-NLS-1$
    .append( "\t * var grid_<portlet:namespace/> = new Grid({namespace: <portlet:namespace/> , contextPath: renderResponse.encodeURL(renderRequest.getContextPath())});" ).append( NL ) //$NON-NLS-1$
    .append( "\t * will set the namespace and contextPath in the created object." ).append( NL ) //$NON-NLS-1$
    .append( "\t */" ).append( NL ) //$NON-NLS-1$
    .append( "\tconstructor: function(args){" ).append( NL ) //$NON-NLS-1$
    .append( "\t\tdojo.mixin(this, args);\t" ).append( NL ) //$NON-NLS-1$
    .append( "\t}," ).append( NL ) //$NON-NLS-1$
    .append( "\t" ).append( NL ) //$NON-NLS-1$
    .append( "\t/**" ).append( NL ) //$NON-NLS-1$
    .append( "\t * returns the reference to the DOM element present in the current portlet" ).append( NL ) //$NON-NLS-1$
    .append( "\t * which has id in one of the following format" ).append( NL ) //$NON-NLS-1$
    .append( "\t * element_<portlet:namespace/>" ).append( NL ) //$NON-NLS-1$
    .append( "\t * element<portlet:namespace/>" ).append( NL ) //$NON-NLS-1$
    .append( "\t * element" ).append( NL ) //$NON-NLS-1$
    .append( "\t * the first match found is returned." ).append( NL ) //$NON-NLS-1$
    .append( "\t * The id may itself be the complete name, for example: element_<portlet:namespace>, if used from the portlet jsp file." ).append( NL ) //$NON-NLS-1$
    .append( "\t * @param id" ).append( NL ) //$NON-NLS-1$
    .append( "\t * @return " ).append( NL ) //$NON-NLS-1$
    .append( "\t */" ).append( NL ) //$NON-NLS-1$
    .append( "\tbyId: function(/*String*/ id){" ).append( NL ) //$NON-NLS-1$
    .append( "\t\tvar result = dojo.byId(id + \"_\" + this.namespace);" ).append( NL ) //$NON-NLS-1$
    .append( "\t\tif(result == null)" ).append( NL ) //$NON-NLS-1$
    .append( "\t\t\tresult = dojo.byId(id + this.namespace);" ).append( NL ) //$NON-NLS-1$
    .append( "\t\tif(result == null)" ).append( NL ) //$NON-NLS-1$
    .append( "\t\t\tresult = dojo.byId(id);" ).append( NL ) //$NON-NLS-1$
    .append( "\t\treturn result;" ).append( NL ) //$NON-NLS-1$
    .append( "\t}," ).append( NL ) //$NON-NLS-1$
    .append( "\t" ).append( NL ) //$NON-NLS-1$
    .append( "\t/**" ).append( NL ) //$NON-NLS-1$
    .append( "\t * returns the reference to the dijit widget instance present in the current portlet" ).append( NL ) //$NON-NLS-1$
    .append( "\t * which has the id in one of the following format" ).append( NL ) //$NON-NLS-1$
    .append( "\t * element_<portlet:namespace/>" ).append( NL ) //$NON-NLS-1$
    .append( "\t * element<portlet:namespace/>" ).append( NL ) //$NON-NLS-1$
    .append( "\t * element" ).append( NL ) //$NON-NLS-1$
    .append( "\t * the first match found is returned." ).append( NL ) //$NON-NLS-1$
    .append( "\t * The id may itself be the complete name, for example:element_<portlet:namespace>, if used from the portlet jsp file." ).append( NL ) //$NON-NLS-1$
    .append( "\t * @param id" ).append( NL ) //$NON-NLS-1$
    .append( "\t * @return" ).append( NL ) //$NON-NLS-1$
    .append( "\t */" ).append( NL ) //$NON-NLS-1$
    .append( "\tbyDijitId: function(/*String*/ id){" ).append( NL ) //$NON-NLS-1$
    .append( "\t\tvar result = dijit.byId(id + \"_\" + this.namespace);" ).append( NL ) //$NON-NLS-1$
    .append( "\t\tif(result == null)" ).append( NL ) //$NON-NLS-1$
    .append( "\t\t\tresult = dijit.byId(id + this.namespace);" ).append( NL ) //$NON-NLS-1$
    .append( "\t\tif(result == null)" ).append( NL ) //$NON-NLS-1$
    .append( "\t\t\tresult = dijit.byId(id);" ).append( NL ) //$NON-NLS-1$
    .append( "\t\treturn result;" ).append( NL ) //$NON-NLS-1$
    .append( "\t}," ).append( NL ) //$NON-NLS-1$
    .append( "\t" ).append( NL ) //$NON-NLS-1$
    .append( "\t/**" ).append( NL ) //$NON-NLS-1$
    .append( "\t * returns the reference to the object instance present in the current portlet " ).append( NL ) //$NON-NLS-1$
    .append( "\t * which has the id in one of the following format" ).append( NL ) //$NON-NLS-1$
    .append( "\t * object_<portlet:namespace/>" ).append( NL ) //$NON-NLS-1$
    .append( "\t * object<portlet:namespace/>" ).append( NL ) //$NON-NLS-1$
    .append( "\t * object" ).append( NL ) //$NON-NLS-1$
    .append( "\t * the first match found is returned." ).append( NL ) //$NON-NLS-1$
    .append( "\t * The id may itself be the complete name, for example: element_<portlet:namespace>, if used from portlet jsp" ).append( NL ) //$NON-NLS-1$
    .append( "\t * @param id" ).append( NL ) //$NON-NLS-1$
    .append( "\t * @return" ).append( NL ) //$NON-NLS-1$
    .append( "\t */" ).append( NL ) //$NON-NLS-1$
    .append( "\tgetObject: function(/*String*/ id){" ).append( NL ) //$NON-NLS-1$
    .append( "\t\tvar result = dojo.getObject(id + \"_\" + this.namespace);" ).append( NL ) //$NON-NLS-1$
    .append( "\t\tif(result == null)" ).append( NL ) //$NON-NLS-1$
    .append( "\t\t\tresult = dojo.getObject(id + this.namespace);" ).append( NL ) //$NON-NLS-1$
    .append( "\t\tif(result == null)" ).append( NL ) //$NON-NLS-1$
    .append( "\t\t\tresult = dojo.getObject(id);" ).append( NL ) //$NON-NLS-1$
    .append( "\t\treturn result;" ).append( NL ) //$NON-NLS-1$
    .append( "\t}," ).append( NL ) //$NON-NLS-1$
    .append( "\t" ).append( NL ) //$NON-NLS-1$
    .append( "\t/**" ).append( NL ) //$NON-NLS-1$
    .append( "\t * returns name appended with '_<portlet:namespace/>'" ).append( NL ) //$NON-NLS-1$
    .append( "\t * @param name" ).append( NL ) //$NON-NLS-1$
    .append( "\t * @return" ).append( NL ) //$NON-NLS-1$
    .append( "\t */" ).append( NL ) //$NON-NLS-1$
    .append( "\tgetFullName: function(/*String*/ name){" ).append( NL ) //$NON-NLS-1$
    .append( "\t\treturn name + \"_\" + this.namespace;" ).append( NL ) //$NON-NLS-1$
    .append( "\t}" ).append( NL ) //$NON-NLS-1$
    .append( "});" ).append( NL ) //$NON-NLS-1$
    .append( NL ) //$NON-NLS-1$
    .append( NL ) //$NON-NLS-1$
    .append( NL ) //$NON-NLS-1$
    .append( "/********************************************************************************************" ).append( NL ) //$NON-NLS-1$
    .append( " * GridHelper class is used to define the functionality specific to a particular portlet grid." ).append( NL ) //$NON-NLS-1$
    .append( " * The functionality common to all the portlets may be added to the Portlet class." ).append( NL ) //$NON-NLS-1$
    .append( " * The Grid.js file will be included in all the portlets using Dojo technology." ).append( NL ) //$NON-NLS-1$
    .append( " ********************************************************************************************/" ).append( NL ) //$NON-NLS-1$
    .append( "dojo.declare(\"" ).toString(); //$NON-NLS-1$
  
  /**
   * Completes the second declare as .GridHelper with no superclass and a single grid field
   * defaulting to null. Its constructor copies the argument's properties in, so passing { grid:
   * someGrid } fills that field. The text stops at the closing brace and parenthesis, leaving the
   * final line break to trailingNewline.
   */
  protected final String gridHelperClassBody = new StringBuilder( ".GridHelper\", null,{" ).append( NL ) //$NON-NLS-1$
    .append( "\t//used to hold portlet_<portlet:namespace/> global JavaScript variable created earlier " ).append( NL ) //$NON-NLS-1$
    .append( "\tgrid: null," ).append( NL ) //$NON-NLS-1$
    .append( "\t/**" ).append( NL ) //$NON-NLS-1$
    .append( "\t * Constructor will set all the parameters to the object, generally the args will be" ).append( NL ) //$NON-NLS-1$
    .append( "\t * the Grid object created earlier." ).append( NL ) //$NON-NLS-1$
    .append( "\t */" ).append( NL ) //$NON-NLS-1$
    .append( "\tconstructor: function(args){" ).append( NL ) //$NON-NLS-1$
    .append( "\t\tdojo.mixin(this, args);\t" ).append( NL ) //$NON-NLS-1$
    .append( "\t}" ).append( NL ) //$NON-NLS-1$
    .append( "});" ).toString(); //$NON-NLS-1$
  /**
   * Ends the whole output with one line break in the chosen separator.
   */
  protected final String trailingNewline = NL;

  /**
   * Appends the fixed pieces and the prefix in turn; the prefix appears three times, once in the
   * provide call and once in each declare. For prefix "acme", the module is provided as acme.Grid,
   * and the classes acme.Grid and acme.GridHelper are declared. The order of appends cannot
   * change, because each fixed piece completes the quoted name that the preceding prefix started.
   */
  public String generate( Object argument ) {
    StringBuffer stringBuffer = new StringBuffer();
    // The argument must be a String or null; any other type throws ClassCastException. A null
    // prefix is appended as the text null, giving names such as null.Grid. An empty prefix gives
    // names that begin with a dot.
    String prefix = (String) argument;
    stringBuffer.append( providePrefix );
    stringBuffer.append( prefix );
    stringBuffer.append( declareGridPrefix );
    stringBuffer.append( prefix );
    stringBuffer.append( gridClassBody );
    stringBuffer.append( prefix );
    stringBuffer.append( gridHelperClassBody );
    stringBuffer.append( trailingNewline );
    return stringBuffer
            .toString();
  }
}
