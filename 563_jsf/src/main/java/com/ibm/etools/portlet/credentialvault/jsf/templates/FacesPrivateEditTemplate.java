/*
 * Generates the JSF page fragment for editing private credential-vault slots. It builds a slot
 * menu whose items come from a selectitems expression, user id and password inputs, a Save button,
 * and a table of private entries with a per-row Delete link. A synchronized factory sets the line
 * separator before the text constants are initialized. generate() interleaves those constants with
 * the page-code bean name in four EL expressions and with one password expression chosen by the
 * context's showPassword flag.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class FacesPrivateEditTemplate implements IFacesGenerationTemplate
{

   /**
    * Set only during create(); outside it the value stays null, so NL falls back to the system
    * line separator.
    */
   protected static String nl;

   /**
    * Synchronized because the separator passes through a shared static; resetting it to null keeps
    * it from reaching instances made later.
    */
   public static synchronized FacesPrivateEditTemplate create( String lineSeparator )
   {
      nl = lineSeparator;
      final FacesPrivateEditTemplate result = new FacesPrivateEditTemplate();
      nl = null;
      return result;
   }

   /**
    * Placed before the TEXT_ fields because their initializers run in declaration order and
    * concatenate this value.
    */
   public final String NL = ( nl == null ) ? ( System
         .getProperties().getProperty( "line.separator" ) )
         : nl;

   /**
    * Ends inside the menu's item expression after "selectitems.", ready for the first bean-name
    * splice.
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
         + "	Select private slot:<BR>"
         + NL
         + "	<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"privateSlotSelection\">"
         + NL
         + "		<f:selectItems"
         + NL
         + "			value=\"#{selectitems.";

   /**
    * The menu items are built from the slotName of each private entry; line breaks here use bare
    * BR tags.
    */
   protected final String TEXT_2 = ".privateEntries.slotName.slotName.toArray}"
         + "\" />"
         + NL
         + "	</h:selectOneMenu>"
         + NL
         + "	<BR>Enter user id:<BR>"
         + NL
         + "	<h:inputText styleClass=\"inputText\" id=\"privateUserID\"></h:inputText>"
         + NL
         + "	<BR>Enter password:<BR>"
         + NL
         + "	<h:inputSecret styleClass=\"inputSecret\" id=\"privatePassword\"></h:inputSecret>"
         + NL
         + "	<BR>"
         + NL
         + "	<h:commandButton type=\"submit\" value=\"Save\""
         + NL
         + "		styleClass=\"commandButton\" id=\"savePrivate\""
         + NL
         + "		action=\"#{";

   /**
    * After the save action splice, this opens the table's value expression for the third splice.
    */
   protected final String TEXT_3 = ".doSavePrivateAction}\">"
         + NL
         + "	</h:commandButton>"
         + NL
         + "	<BR>"
         + NL
         + "	<h:dataTable border=\"1\" cellpadding=\"3\" cellspacing=\"3\""
         + NL
         + "		columnClasses=\"columnClass1\" headerClass=\"headerClass\""
         + NL
         + "		footerClass=\"footerClass\" rowClasses=\"rowClass1\" id=\"privateSlotsTable\""
         + NL
         + "		value=\"#{";

   /**
    * The third column's value attribute is left open here for the password expression chosen in
    * generate().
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
    * Closes the Password column and opens the Delete column, whose action binding takes the fourth
    * bean-name splice.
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
    * Each row's Delete link passes that row's slot name as the parameter "slotname".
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
    * Adds one trailing line separator after the fragment.
    */
   protected final String TEXT_7 = NL;

   @Override
   public String generate( final IFacesGenerationInterface context )
   {
      final StringBuffer stringBuffer = new StringBuffer();

      // Appears in the selectitems source, the save action, the table value and the delete action,
      // for example "#{pc_View.doDeletePrivateAction}" for "pc_View"; a null name is appended as
      // the text "null".
      final String pcBean = context.getPageCodeBeanName();

      String passwordEL = "#{varprivateEntries.credential.passwordAsString}";
      // The masked form yields null for an empty password and an asterisk literal otherwise; the
      // Java escapes put a backslash before each quote around the asterisks.
      if ( !context.showPassword() )
      {
         passwordEL = "#{empty varprivateEntries.credential.passwordAsString ? null : \\\"***\\\"}";
      }

      // The append sequence must follow the constant boundaries, because each constant stops
      // exactly where the next spliced value belongs.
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
