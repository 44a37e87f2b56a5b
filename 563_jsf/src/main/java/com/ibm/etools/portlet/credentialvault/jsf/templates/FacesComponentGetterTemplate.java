/*
 * Generates Java source for a protected lazy getter of a JSF component. The first call looks the
 * component up by id with findComponentInRoot and caches it in a field of the same name; later
 * calls return that cached field. The getter's type and name come from the context, which has to
 * be an IFacesComponentGetterInterface.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class FacesComponentGetterTemplate implements IFacesGenerationTemplate
{

   protected static String nl;

   /**
    * Synchronized, and the shared static is reset afterwards, so a chosen separator affects only
    * the instance built here.
    */
   public static synchronized FacesComponentGetterTemplate create( String lineSeparator )
   {
      nl = lineSeparator;
      final FacesComponentGetterTemplate result = new FacesComponentGetterTemplate();
      nl = null;
      return result;
   }

   /**
    * Must come before the TEXT_ fields, whose initializers read it in declaration order.
    */
   public final String NL = ( nl == null ) ? ( System
         .getProperties().getProperty( "line.separator" ) )
         : nl;

   protected final String TEXT_1 = "	protected ";

   protected final String TEXT_2 = " get";

   protected final String TEXT_3 = "() {"
         + NL
         + "		if (";

   protected final String TEXT_4 = " == null) {"
         + NL
         + "			";

   protected final String TEXT_5 = " = (";

   protected final String TEXT_6 = ") findComponentInRoot(\"";

   protected final String TEXT_7 = "\");"
         + NL
         + "		}"
         + NL
         + "		"
         + NL
         + "		return ";

   protected final String TEXT_8 = ";" + NL + "	}";

   protected final String TEXT_9 = NL;

   @Override
   public String generate( final IFacesGenerationInterface context )
   {
      final StringBuffer stringBuffer = new StringBuffer();

      // A context of any other type makes this cast throw ClassCastException.
      IFacesComponentGetterInterface intf = (IFacesComponentGetterInterface) context;
      String type = intf.getComponentType();
      String name = intf.getComponentName();
      // Capitalizes only the first character of the component name: type "HtmlInputText" with name
      // "text1" produces "protected HtmlInputText getText1()" returning field text1, which is
      // looked up under id "text1". An empty name throws StringIndexOutOfBoundsException.
      String uname = Character.toUpperCase( name.charAt( 0 ) ) + name.substring( 1 );
      stringBuffer.append( TEXT_1 );
      stringBuffer.append( type );
      stringBuffer.append( TEXT_2 );
      stringBuffer.append( uname );
      stringBuffer.append( TEXT_3 );
      stringBuffer.append( name );
      stringBuffer.append( TEXT_4 );
      stringBuffer.append( name );
      stringBuffer.append( TEXT_5 );
      stringBuffer.append( type );
      stringBuffer.append( TEXT_6 );
      stringBuffer.append( name );
      stringBuffer.append( TEXT_7 );
      stringBuffer.append( name );
      stringBuffer.append( TEXT_8 );
      stringBuffer.append( TEXT_9 );

      return stringBuffer.toString();
   }
}
