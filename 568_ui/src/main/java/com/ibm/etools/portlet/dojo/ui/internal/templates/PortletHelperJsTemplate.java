/*
 * Builds a Dojo JavaScript module for one portlet's helper class, named from a prefix and a
 * portlet JSP name. create fixes the line separator before construction, the fields hold the fixed
 * pieces, and generate interleaves the two names with them. For prefix "acme" and name "view", the
 * output provides acme.portlethelper.view, requires acme.Portlet and declares
 * acme.portlethelper.view as a subclass of acme.PortletHelper.
 */
package com.ibm.etools.portlet.dojo.ui.internal.templates;

/**
 * The JET template for the PortletHelper js file [prefix].portlethelper.[portlet file name]
 *
 */
public class PortletHelperJsTemplate {
  protected static String lineSeparatorOverride;

  public static synchronized PortletHelperJsTemplate create( String lineSeparator ) {
    lineSeparatorOverride = lineSeparator;
    PortletHelperJsTemplate result = new PortletHelperJsTemplate();
    lineSeparatorOverride = null;
    return result;
  }

  public final String NL = lineSeparatorOverride == null
      ? System.getProperties().getProperty( "line.separator" ) : lineSeparatorOverride; //$NON-NLS-1$
  protected final String provideStart = "dojo.provide(\""; //$NON-NLS-1$
  protected final String helperPackage = ".portlethelper."; //$NON-NLS-1$
  protected final String requireSuffix = new StringBuilder( "\");" ).append( NL ) //$NON-NLS-1$
    .append( NL ).append( "dojo.require(\"" ).toString(); //$NON-NLS-1$
  protected final String portletDeclareStart = new StringBuilder( ".Portlet\");" )
    .append( NL ).append( "/**" ).append( NL ) //$NON-NLS-1$
    .append( " * The PorletHelper class may have all the business logic related to JavaScript for its portlet jsp." ) //$NON-NLS-1$
    .append( NL )
    .append( " */" ).append( NL ).append( "dojo.declare(\"" ).toString(); //$NON-NLS-1$ //$NON-NLS-2$
  protected final String helperPackageRef = ".portlethelper."; //$NON-NLS-1$
  protected final String declareSuffix = "\", "; //$NON-NLS-1$
  /**
   * The superclass is written as a bare expression rather than a quoted name, so
   * acme.PortletHelper is evaluated when the generated declare runs. Unlike the other templates,
   * the output ends at the closing parenthesis with no final line break.
   */
  protected final String helperClassBody = new StringBuilder( ".PortletHelper,{" ).append( NL ) //$NON-NLS-1$
    .append( "\tconstructor : function(args){" ).append( NL ) //$NON-NLS-1$
    .append( "\t\tdojo.mixin(this, args);\t" ).append( NL ) //$NON-NLS-1$
    .append( "\t}" ).append( NL ) //$NON-NLS-1$
    .append( "\t" ).append( NL ) //$NON-NLS-1$
    .append( "\t//create handler specific to the portlet" ).append( NL ) //$NON-NLS-1$
    .append( "\t//handler : function(args){" ).append( NL ) //$NON-NLS-1$
    .append( "\t//\t var somePotletElement = this.portlet.byId(\"someId\");" ).append( NL ) //$NON-NLS-1$
    .append( "\t//}" ).append( NL ) //$NON-NLS-1$
    .append( "});" ).toString(); //$NON-NLS-1$

  public String generate( Object argument ) {
    StringBuffer stringBuffer = new StringBuffer();
    // Expects a String array whose first two entries are the prefix and the JSP name. A shorter
    // array throws ArrayIndexOutOfBoundsException, and a null entry appears as the text null.
    String argsArr[] = (String[]) argument;
    String prefix = argsArr[0];
    String portletJSPName = argsArr[1];
    stringBuffer.append( provideStart );
    stringBuffer.append( prefix );
    stringBuffer.append( helperPackage );
    stringBuffer.append( portletJSPName );
    stringBuffer.append( requireSuffix );
    stringBuffer.append( prefix );
    stringBuffer.append( portletDeclareStart );
    stringBuffer.append( prefix );
    stringBuffer.append( helperPackageRef );
    stringBuffer.append( portletJSPName );
    stringBuffer.append( declareSuffix );
    stringBuffer.append( prefix );
    stringBuffer.append( helperClassBody );
    return stringBuffer.toString();
  }
}
