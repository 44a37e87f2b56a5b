/*
 * Builds the same JSP script block as the encodeNamespace variant, but forms page variable names
 * by writing a literal portletHelper_ or portlet_ before a namespace tag from the given tag
 * library. generate takes a prefix, a tag library prefix and the JSP name, in that order, and
 * places them between fixed pieces built with the separator fixed by create. With tag prefix "x",
 * the helper variable is written as portletHelper_<x:namespace/>, and the helper is built with
 * portlet set to portlet_<x:namespace/>.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

/**
 * The JET template for the snippet in a portlet jsp that requires PortletHelper and creates object,
 * using the namespace tag
 */
public class PortletJSPIncludeTemplate {
  protected static String lineSeparatorOverride;

  public static synchronized PortletJSPIncludeTemplate create( String lineSeparator ) {
    lineSeparatorOverride = lineSeparator;
    PortletJSPIncludeTemplate result = new PortletJSPIncludeTemplate();
    lineSeparatorOverride = null;
    return result;
  }

  public final String NL = lineSeparatorOverride == null
      ? System.getProperties().getProperty( "line.separator" ) : lineSeparatorOverride;
  protected final String scriptStart = new StringBuilder( "" ).append( NL )
    .append( NL ).append( "<!-- include PortletHelper class and create object -->" )
    .append( NL )
    .append( "<script type=\"text/javascript\">" ).append( NL ).append( "dojo.require(\"" ).toString();
  protected final String helperPackage = ".portlethelper.";
  protected final String initialSegmentComment = "\");//The initial path segment ";
  protected final String alreadyRegisteredComment = new StringBuilder( " is already registerd." ).append( NL ).append( NL )
    .append( "//the portletHelper object may be used in writing the business logic related to JavaScript for this portlet" ).append( NL )
    .append( "//and its methods can be called in the format: portletHelper_<" ).toString();
  /**
   * Ends by opening the variable declaration. The variable stays undefined until the
   * dojo.addOnLoad callback assigns the helper object to it.
   */
  protected final String handlerCallAndVarStart = new StringBuilder( ":namespace/>.handler(argsToPass);" ).append( NL ) 
    .append( "var portletHelper_<" ).toString();
  protected final String addOnLoadStart = new StringBuilder( ":namespace/>;" ).append( NL ).append( NL ) 
    .append( "dojo.addOnLoad( function() {" ).append( NL )
    .append( "      portletHelper_<" ).toString();
  protected final String namespaceAssignment = ":namespace/> = new ";
  protected final String helperPackageRef = ".portlethelper.";
  /**
   * Refers to a portlet_ variable that the generated block does not declare itself, so the
   * surrounding page must define it before the load callback runs.
   */
  protected final String portletArgStart = "({portlet: portlet_<";
  protected final String scriptEnd = new StringBuilder( ":namespace/>});" ).append( NL )
    .append( "} );" ).append( NL ).append( "</script>" ).append( NL ) 
    .append( "<!-- end include PortletHelper class and create object -->" ).toString();
  protected final String trailingNewline = NL;

  public String generate( Object argument ) {
    StringBuffer stringBuffer = new StringBuffer();
    // An array shorter than three entries throws ArrayIndexOutOfBoundsException, and a null entry
    // is appended as the text null.
    String argsArr[] = (String[]) argument;
    String prefix = argsArr[0];
    String tagLibPrefix = argsArr[1];
    String portletJSPName = argsArr[2];
    stringBuffer.append( scriptStart );
    stringBuffer.append( prefix );
    stringBuffer.append( helperPackage );
    stringBuffer.append( portletJSPName );
    stringBuffer.append( initialSegmentComment );
    stringBuffer.append( prefix );
    stringBuffer.append( alreadyRegisteredComment );
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append( handlerCallAndVarStart );
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append( addOnLoadStart );
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append( namespaceAssignment );
    stringBuffer.append( prefix );
    stringBuffer.append( helperPackageRef );
    stringBuffer.append( portletJSPName );
    stringBuffer.append( portletArgStart );
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append( scriptEnd );
    stringBuffer.append( trailingNewline );
    return stringBuffer.toString();
  }
}
