/*
 * Generates a Facelet-style JSF fragment for editing private credential-vault slots. It contains a
 * slot menu, user id and password inputs, a Save button, and a table whose rows show slot name,
 * user id and password, each row with a Delete link. A factory fixes the line separator before the
 * text constants are built. generate() splices the page-code bean name into four EL expressions
 * and inserts one password expression chosen by the context's showPassword flag.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class FacesPrivateEditFaceletTemplate implements IFacesGenerationTemplate
{

   /**
    * Non-null only while create() is running; otherwise instances use the system line separator.
    */
   protected static String nl;

   /**
    * Synchronized so that a concurrent call cannot change the shared static between assigning it
    * and the constructor reading it; resetting it to null keeps it from reaching later instances.
    */
   public static synchronized FacesPrivateEditFaceletTemplate create( String lineSeparator )
   {
      nl = lineSeparator;
      final FacesPrivateEditFaceletTemplate result = new FacesPrivateEditFaceletTemplate();
      nl = null;
      return result;
   }

   /**
    * Declared before the TEXT_ fields, whose initializers run afterwards in textual order and
    * concatenate this value; a later position would embed "null".
    */
   public final String NL = ( nl == null ) ? ( System
         .getProperties().getProperty( "line.separator" ) )
         : nl;

   /**
    * The menu iterates the entries directly through var, itemLabel and itemValue, so every item
    * uses the slot name as both label and submitted value; the line breaks use closed BR elements.
    */
   protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">"
         + NL
         + "<H3 style=\"margin-bottom: 3px\">Private Credentials Settings</H3>"
         + NL
         + "Set user credentials to be stored in the portlet private credential vaults."
         + NL
         + NL
         + "<h:form styleClass=\"form\" id=\"privateSlotForm\">"
         + NL
         + "	Select private slot:<BR></BR>"
         + NL
         + "	<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"privateSlotSelection\">"
         + NL
         + "		<f:selectItems var=\"slot\" itemLabel=\"#{slot.slotName}\" itemValue=\"#{slot.slotName}\""
         + NL
         + "			value=\"#{";

   /**
    * Continues after the first bean-name splice, which completes the menu's value expression, and
    * ends inside the Save button's action binding.
    */
   protected final String TEXT_2 = ".privateEntries}\" />"
         + NL
         + "	</h:selectOneMenu>"
         + NL
         + "	<BR></BR>Enter user id:<BR></BR>"
         + NL
         + "	<h:inputText styleClass=\"inputText\" id=\"privateUserID\"></h:inputText>"
         + NL
         + "	<BR></BR>Enter password:<BR></BR>"
         + NL
         + "	<h:inputSecret styleClass=\"inputSecret\" id=\"privatePassword\"></h:inputSecret>"
         + NL
         + "	<BR></BR>"
         + NL
         + "	<h:commandButton type=\"submit\" value=\"Save\""
         + NL
         + "		styleClass=\"commandButton\" id=\"savePrivate\""
         + NL
         + "		action=\"#{";

   /**
    * The second splice names the save action; this text then ends inside the table's value
    * expression for the third splice.
    */
   protected final String TEXT_3 = ".doSavePrivateAction}\">"
         + NL
         + "	</h:commandButton>"
         + NL
         + "	<BR></BR>"
         + NL
         + "	<h:dataTable border=\"1\" cellpadding=\"3\" cellspacing=\"3\""
         + NL
         + "		columnClasses=\"columnClass1\" headerClass=\"headerClass\""
         + NL
         + "		footerClass=\"footerClass\" rowClasses=\"rowClass1\" id=\"privateSlotsTable\""
         + NL
         + "		value=\"#{";

   /**
    * Ends inside the Password column's value attribute; generate() fills it with either the raw or
    * the masked password expression.
    */
   protected final String TEXT_4 = ".privateEntries}\""
         + NL
         + "		var=\"varprivateEntries\">"
         + NL
         + "		<h:column id=\"privateSlotsTableColumn1\">"
         + NL
         + "			<f:facet name=\"header\">"
         + NL
         + "				<h:outputText styleClass=\"outputText\" value=\"Slot Name\" id=\"privateSlotsTableText1\"></h:outputText>"
         + NL
         + "			</f:facet>"
         + NL
         + "			<h:outputText id=\"privateSlotsTableText5\" value=\"#{varprivateEntries.slotName}\""
         + NL
         + "				styleClass=\"outputText\">"
         + NL
         + "			</h:outputText>"
         + NL
         + "		</h:column>"
         + NL
         + "		<h:column id=\"privateSlotsTableColumn2\">"
         + NL
         + "			<f:facet name=\"header\">"
         + NL
         + "				<h:outputText styleClass=\"outputText\" value=\"User Id\" id=\"privateSlotsTableText2\"></h:outputText>"
         + NL
         + "			</f:facet>"
         + NL
         + "			<h:outputText id=\"privateSlotsTableText6\""
         + NL
         + "				value=\"#{varprivateEntries.credential.userId}\""
         + NL
         + "				styleClass=\"outputText\">"
         + NL
         + "			</h:outputText>"
         + NL
         + "		</h:column>"
         + NL
         + "		<h:column id=\"privateSlotsTableColumn3\">"
         + NL
         + "			<f:facet name=\"header\">"
         + NL
         + "				<h:outputText styleClass=\"outputText\" value=\"Password\" id=\"privateSlotsTableText3\"></h:outputText>"
         + NL
         + "			</f:facet>"
         + NL
         + "			<h:outputText id=\"privateSlotsTableText7\""
         + NL
         + "				value=\"";

   /**
    * After closing the Password column, opens a fourth column whose Delete link action gets the
    * fourth bean-name splice.
    */
   protected final String TEXT_5 = "\""
         + NL
         + "				styleClass=\"outputText\">"
         + NL
         + "			</h:outputText>"
         + NL
         + "		</h:column>"
         + NL
         + "		<h:column id=\"privateSlotsTableColumn4\">"
         + NL
         + "			<f:facet name=\"header\">"
         + NL
         + "			</f:facet>"
         + NL
         + "			<h:commandLink styleClass=\"commandLink\" id=\"deletePrivate\""
         + NL
         + "				action=\"#{";

   /**
    * Each Delete link sends the row's slot name as the request parameter "slotname" to the delete
    * action.
    */
   protected final String TEXT_6 = ".doDeletePrivateAction}\">"
         + NL
         + "				<h:outputText id=\"privateSlotsTableText4\" styleClass=\"outputText\" value=\"Delete\"></h:outputText>"
         + NL
         + "				<f:param name=\"slotname\" value=\"#{varprivateEntries.slotName}\"></f:param>"
         + NL
         + "			</h:commandLink>"
         + NL
         + "		</h:column>"
         + NL
         + "	</h:dataTable>"
         + NL
         + "	<h:messages id=\"privateSlotEditErrorMessage\" styleClass=\"messages\"></h:messages>"
         + NL + "</h:form>" + NL + "</DIV>";

   /**
    * One trailing line separator after the closing DIV.
    */
   protected final String TEXT_7 = NL;

   @Override
   public String generate( final IFacesGenerationInterface context )
   {
      final StringBuffer stringBuffer = new StringBuffer();

      // Spliced in four places, for example "pc_View" gives "#{pc_View.privateEntries}" for the
      // menu, "#{pc_View.doSavePrivateAction}", "#{pc_View.privateEntries}" again for the table,
      // and "#{pc_View.doDeletePrivateAction}".
      final String pcBean = context.getPageCodeBeanName();

      String passwordEL = "#{varprivateEntries.credential.passwordAsString}";
      // When hidden, an empty password evaluates to null and shows nothing, and any other password
      // shows three asterisks; single quotes are used so the literal sits inside the double-quoted
      // attribute.
      if ( !context.showPassword() )
      {
         passwordEL = "#{empty varprivateEntries.credential.passwordAsString ? null : '***'}";
      }

      // The appends alternate fixed text and spliced values in the exact order of the constant
      // boundaries; reordering them puts values into the wrong attributes.
      stringBuffer.append( TEXT_1 );
      stringBuffer.append( pcBean );
      stringBuffer.append( TEXT_2 );
      stringBuffer.append( pcBean );
      stringBuffer.append( TEXT_3 );
      stringBuffer.append( pcBean );
      stringBuffer.append( TEXT_4 );
      stringBuffer.append( passwordEL );
      stringBuffer.append( TEXT_5 );
      stringBuffer.append( pcBean );
      stringBuffer.append( TEXT_6 );
      stringBuffer.append( TEXT_7 );

      return stringBuffer.toString();
   }
}
