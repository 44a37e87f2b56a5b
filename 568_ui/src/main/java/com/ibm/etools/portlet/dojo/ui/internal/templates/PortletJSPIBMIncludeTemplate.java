/*
 * Builds a script block to paste into a portlet JSP. The block loads the portlet's helper module
 * and, after the page loads, creates one helper object whose page variables are named through an
 * encodeNamespace tag. generate takes a prefix, a tag library prefix and the JSP name, and places
 * them between fixed pieces held in the fields, which are built with the separator fixed by
 * create. With prefix "acme", tag prefix "x" and name "view", the block requires
 * acme.portlethelper.view and declares var <x:encodeNamespace value='portletHelper'/>. Inside
 * dojo.addOnLoad, it assigns that variable new acme.portlethelper.view({portlet:
 * <x:encodeNamespace value='portlet'/>}).
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

/**
 * The JET template for the snippet in a portlet jsp that requires PortletHelper and creates object,
 * using the encodeNamespace tag
 */
public class PortletJSPIBMIncludeTemplate {
  protected static String lineSeparatorOverride;

  public static synchronized PortletJSPIBMIncludeTemplate create( String lineSeparator ) {
    lineSeparatorOverride = lineSeparator;
    PortletJSPIBMIncludeTemplate result = new PortletJSPIBMIncludeTemplate();
    lineSeparatorOverride = null;
    return result;
  }

  public final String NL = lineSeparatorOverride == null
      ? System.getProperties().getProperty( "line.separator" ) : lineSeparatorOverride; //$NON-NLS-1$
  /**
   * Starts with two line breaks so the snippet stands apart from whatever text precedes it in the
   * JSP.
   */
  protected final String scriptStart = new StringBuilder( "" ).append( NL ) //$NON-NLS-1$
    .append( NL ).append( "<!-- include PortletHelper class and create object -->" ) //$NON-NLS-1$
    .append( NL )
    .append( "<script type=\"text/javascript\">" ).append( NL ).append( "dojo.require(\"" ).toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String helperPackage = ".portlethelper."; //$NON-NLS-1$
  protected final String initialSegmentComment = "\");//The initial path segment "; //$NON-NLS-1$
  protected final String alreadyRegisteredComment = new StringBuilder( " is already registerd." ).append( NL ).append( NL ) //$NON-NLS-1$
    .append( "//the portletHelper object may be used in writing the business logic related to JavaScript for this portlet" ).append( NL ) //$NON-NLS-1$
    .append( "//and its methods can be called in the format: <" ).toString(); //$NON-NLS-1$
  /**
   * From here on, each piece begins with the tag name and the previous piece ends with an opening
   * angle bracket, so the tag prefix appended between them completes each custom tag.
   */
  protected final String handlerCallAndVarStart = new StringBuilder( ":encodeNamespace value='portletHelper'/>.handler(argsToPass);" ).append( NL ) //$NON-NLS-1$
    .append( "var <" ).toString(); //$NON-NLS-1$
  protected final String addOnLoadStart = new StringBuilder( ":encodeNamespace value='portletHelper'/>;" ).append( NL ).append( NL ) //$NON-NLS-1$
    .append( "dojo.addOnLoad( function() {" ).append( NL ) //$NON-NLS-1$
    .append( "      <" ).toString(); //$NON-NLS-1$
  protected final String namespaceAssignment = ":encodeNamespace value='portletHelper'/> = new "; //$NON-NLS-1$
  protected final String helperPackageRef = ".portlethelper."; //$NON-NLS-1$
  protected final String portletArgStart = "({portlet: <"; //$NON-NLS-1$
  protected final String scriptEnd = new StringBuilder( ":encodeNamespace value='portlet'/>});" ).append( NL ) //$NON-NLS-1$
    .append( "} );" ).append( NL ).append( "</script>" ).append( NL ) //$NON-NLS-1$ //$NON-NLS-2$
    .append( "<!-- end include PortletHelper class and create object -->" ).toString(); //$NON-NLS-1$
  protected final String trailingNewline = NL;

  public String generate( Object argument ) {
    StringBuffer stringBuffer = new StringBuffer();
    // Expects a String array of at least three entries: the prefix, the tag library prefix and the
    // JSP name, in that order. Fewer entries throw ArrayIndexOutOfBoundsException.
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
    // The tag prefix is used four times: in the usage comment, the variable declaration, the
    // assignment target and the portlet argument.
    stringBuffer.append( tagLibPrefix );
    stringBuffer.append( scriptEnd );
    stringBuffer.append( trailingNewline );
    return stringBuffer.toString();
  }
}
