/*
 * Generates the JSF page fragment for editing administrative credential-vault slots, as one
 * string. The fragment holds a reference-name menu, user ID and password inputs, a Save button and
 * a table of admin entries. A factory fixes the line separator before the text constants are
 * built. generate() then splices the page-code bean name into three EL expressions between fixed
 * text constants, plus one password expression picked from the context's showPassword flag.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class FacesAdminEditTemplate implements IFacesGenerationTemplate
{

   /**
    * Holds a line separator only while create() is building an instance; at every other time it is
    * null, so an instance made with plain new falls back to the system line separator.
    */
   protected static String nl;

   /**
    * Synchronized so that two threads calling create() with different separators cannot overwrite
    * the shared static before a constructor reads it; the static is reset to null afterwards so it
    * has no effect on later instances.
    */
   public static synchronized FacesAdminEditTemplate create( String lineSeparator )
   {
      nl = lineSeparator;
      final FacesAdminEditTemplate result = new FacesAdminEditTemplate();
      nl = null;
      return result;
   }

   /**
    * Declared before every TEXT_ field because instance initializers run in textual order; if it
    * came later, the TEXT_ concatenations would read it as null and embed the word "null" where
    * line breaks belong.
    */
   public final String NL = ( nl == null ) ? ( System
         .getProperties().getProperty( "line.separator" ) )
         : nl;

   /**
    * Ends inside an open EL expression after "selectitems.", so the bean name appended next
    * completes the menu's item source.
    */
   protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">"
         + NL
         + "<H3 style=\"margin-bottom: 3px\">Administrative Credentials Settings</H3>"
         + NL
         + "Set user credentials to be stored in the portlet administrative credential vaults."
         + NL
         + NL
         + "<h:form styleClass=\"form\" id=\"adminSlotForm\">"
         + NL
         + "	<P>Select reference name:<BR>"
         + NL
         + "	<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"selectAdminRef\">"
         + NL
         + "		<f:selectItems"
         + NL
         + "			value=\"#{selectitems.";

   /**
    * The menu items are built from the referenceName of each admin entry under the bean spliced in
    * before this text.
    */
   protected final String TEXT_2 = ".adminEntries.referenceName.referenceName.toArray}"
         + "\" />"
         + NL
         + "	</h:selectOneMenu><BR>"
         + NL
         + "	Enter user ID:<BR>"
         + NL
         + "	<h:inputText styleClass=\"inputText\" id=\"adminUserID\"></h:inputText><BR>"
         + NL
         + "	Enter password:<BR>"
         + NL
         + "	<h:inputSecret styleClass=\"inputSecret\" id=\"adminPassword\"></h:inputSecret><BR>"
         + NL
         + "	<h:commandButton type=\"submit\" value=\"Save\""
         + NL
         + "		styleClass=\"commandButton\" id=\"saveAdmin\" action=\"#{";

   /**
    * Closes the Save button's action binding, then opens the data table's value expression for the
    * second bean-name splice.
    */
   protected final String TEXT_3 = ".doSaveAdminAction}"
         + "\"></h:commandButton></P>"
         + NL
         + "	<P><BR>"
         + NL
         + "	<h:dataTable id=\"adminSlotTable\" value=\"#{";

   /**
    * Ends just inside the Password column's value attribute; generate() fills it with the full or
    * masked password expression.
    */
   protected final String TEXT_4 = ".adminEntries}\""
         + NL
         + "		var=\"varadminEntries\" styleClass=\"dataTable\""
         + NL
         + "		headerClass=\"headerClass\" footerClass=\"footerClass\""
         + NL
         + "		rowClasses=\"rowClass1\" columnClasses=\"columnClass1\" border=\"1\""
         + NL
         + "		cellpadding=\"3\" cellspacing=\"3\">"
         + NL
         + "		<h:column id=\"adminSlotTableColumn1\">"
         + NL
         + "			<f:facet name=\"header\">"
         + NL
         + "				<h:outputText styleClass=\"outputText\" value=\"Reference Name\""
         + NL
         + "					id=\"adminSlotTableText2\"></h:outputText>"
         + NL
         + "			</f:facet>"
         + NL
         + "			<h:outputText id=\"adminSlotTableText3\" value=\"#{varadminEntries.referenceName}\""
         + NL
         + "				styleClass=\"outputText\">"
         + NL
         + "			</h:outputText>"
         + NL
         + "		</h:column>"
         + NL
         + "		<h:column id=\"adminSlotTableColumn2\">"
         + NL
         + "			<f:facet name=\"header\">"
         + NL
         + "				<h:outputText styleClass=\"outputText\" value=\"Slot Name\" id=\"adminSlotTableText4\"></h:outputText>"
         + NL
         + "			</f:facet>"
         + NL
         + "			<h:outputText id=\"adminSlotTableText5\" value=\"#{varadminEntries.slotName}\""
         + NL
         + "				styleClass=\"outputText\">"
         + NL
         + "			</h:outputText>"
         + NL
         + "		</h:column>"
         + NL
         + "		<h:column id=\"adminSlotTableColumn3\">"
         + NL
         + "			<f:facet name=\"header\">"
         + NL
         + "				<h:outputText styleClass=\"outputText\" value=\"User Id\" id=\"adminSlotTableText6\"></h:outputText>"
         + NL
         + "			</f:facet>"
         + NL
         + "			<h:outputText id=\"adminSlotTableText7\""
         + NL
         + "				value=\"#{varadminEntries.credential.userId}\""
         + NL
         + "				styleClass=\"outputText\">"
         + NL
         + "			</h:outputText>"
         + NL
         + "		</h:column>"
         + NL
         + "		<h:column id=\"adminSlotTableColumn4\">"
         + NL
         + "			<f:facet name=\"header\">"
         + NL
         + "				<h:outputText styleClass=\"outputText\" value=\"Password\" id=\"adminSlotTableText8\"></h:outputText>"
         + NL
         + "			</f:facet>"
         + NL
         + "			<h:outputText id=\"adminSlotTableText9\""
         + NL
         + "				value=\"";

   /**
    * Closes the Password column, the table and the form, and adds a messages component for error
    * output.
    */
   protected final String TEXT_5 = "\""
         + NL
         + "				styleClass=\"outputText\">"
         + NL
         + "			</h:outputText>"
         + NL
         + "		</h:column>"
         + NL
         + "	</h:dataTable></P>"
         + NL
         + "	<h:messages id=\"adminSlotEditErrorMessage\" styleClass=\"messages\"></h:messages>"
         + NL + "</h:form>" + NL + "</DIV>";

   /**
    * Appends one trailing line separator after the closing DIV.
    */
   protected final String TEXT_6 = NL;

   @Override
   public String generate( final IFacesGenerationInterface context )
   {
      final StringBuffer stringBuffer = new StringBuffer();

      // Used three times, for example "pc_View" yields "#{selectitems.pc_View.adminEntries...}",
      // "#{pc_View.doSaveAdminAction}" and "#{pc_View.adminEntries}"; StringBuffer appends a null
      // name as the text "null".
      final String pcBean = context.getPageCodeBeanName();

      String passwordEL = "#{varadminEntries.credential.passwordAsString}";
      // When passwords are hidden, the column expression evaluates to null for an empty password
      // and to an asterisk literal otherwise; the Java escapes put a backslash before each quote
      // around the asterisks.
      if ( !context.showPassword() )
      {
         passwordEL = "#{empty varadminEntries.credential.passwordAsString ? null : \\\"***\\\"}";
      }

      // The append order has to match the constant boundaries, because each constant ends exactly
      // where a spliced value begins.
      stringBuffer.append( TEXT_1 );
      stringBuffer.append( pcBean );
      stringBuffer.append( TEXT_2 );
      stringBuffer.append( pcBean );
      stringBuffer.append( TEXT_3 );
      stringBuffer.append( pcBean );
      stringBuffer.append( TEXT_4 );
      stringBuffer.append( passwordEL );
      stringBuffer.append( TEXT_5 );
      stringBuffer.append( TEXT_6 );

      return stringBuffer.toString();
   }
}
