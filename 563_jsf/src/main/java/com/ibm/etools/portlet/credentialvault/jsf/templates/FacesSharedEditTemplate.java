/*
 * Produces the text of a JSF page fragment for editing shared credential slots: a form with a slot
 * drop-down, user id and password fields, a Save button, a table of stored entries with a Delete
 * link per row, and a messages area. It uses unclosed BR tags and fills the drop-down from a
 * selectitems expression built on the bean's sharedEntries. As in the Facelet variant, create
 * passes the line separator through a static field into NL, and generate stitches the fixed pieces
 * together with the page code bean name and a password expression.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class FacesSharedEditTemplate  implements IFacesGenerationTemplate
{
  /**
   * Read only while an instance's fields are initialized; null selects the system line separator.
   */
  protected static String nl;
  // The line separator is handed to the new instance through the static field while NL is initialized.
  public static synchronized FacesSharedEditTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesSharedEditTemplate result = new FacesSharedEditTemplate();
    // Reset so that constructing an instance directly afterwards falls back to the system
    // separator instead of this one.
    nl = null;
    return result;
  } 

  /**
   * Must be initialized before the TEXT_ fields, which are built from it in declaration order.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The bean name lands right after #{selectitems. here, so a bean pc_Edit gives
   * #{selectitems.pc_Edit.sharedEntries.slotName.slotName.toArray} once TEXT_2 follows.
   */
  protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<H3 style=\"margin-bottom: 3px\">Shared Credentials Settings</H3>" + NL + "Set user credentials to be stored in the portlet shared credential vaults." + NL + "" + NL + "<h:form styleClass=\"form\" id=\"sharedSlotForm\">" + NL + "\tSelect shared slot:<BR>" + NL + "\t<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"sharedSlotSelection\">" + NL + "\t\t<f:selectItems" + NL + "\t\t\tvalue=\"#{selectitems.";
  protected final String TEXT_2 = ".sharedEntries.slotName.slotName.toArray}\" />" + NL + "\t</h:selectOneMenu>" + NL + "\t<BR>Enter user id:<BR>" + NL + "\t<h:inputText styleClass=\"inputText\" id=\"sharedUserID\"></h:inputText>" + NL + "\t<BR>Enter password:<BR>" + NL + "\t<h:inputSecret styleClass=\"inputSecret\" id=\"sharedPassword\"></h:inputSecret>" + NL + "\t<BR>" + NL + "\t<h:commandButton type=\"submit\" value=\"Save\"" + NL + "\t\tstyleClass=\"commandExButton\" id=\"saveShared\"" + NL + "\t\taction=\"#{";
  protected final String TEXT_3 = ".doSaveSharedAction}\">" + NL + "\t</h:commandButton>" + NL + "\t<BR>" + NL + "\t<h:dataTable border=\"1\" cellpadding=\"3\" cellspacing=\"3\"" + NL + "\t\tcolumnClasses=\"columnClass1\" headerClass=\"headerClass\"" + NL + "\t\tfooterClass=\"footerClass\" rowClasses=\"rowClass1\" id=\"sharedSlotsTable\"" + NL + "\t\tvalue=\"#{";
  /**
   * Stops inside the password cell's value attribute; generate places the chosen expression there
   * before TEXT_5 closes it.
   */
  protected final String TEXT_4 = ".sharedEntries}\"" + NL + "\t\tvar=\"varsharedEntries\">" + NL + "\t\t<h:column id=\"sharedSlotsTableColumn1\">" + NL + "\t\t\t<f:facet name=\"header\">" + NL + "\t\t\t\t<h:outputText styleClass=\"outputText\" value=\"Slot Name\" id=\"sharedSlotsTableText1\"></h:outputText>" + NL + "\t\t\t</f:facet>" + NL + "\t\t\t<h:outputText id=\"sharedSlotsTableText5\" value=\"#{varsharedEntries.slotName}\"" + NL + "\t\t\t\tstyleClass=\"outputText\">" + NL + "\t\t\t</h:outputText>" + NL + "\t\t</h:column>" + NL + "\t\t<h:column id=\"sharedSlotsTableColumn2\">" + NL + "\t\t\t<f:facet name=\"header\">" + NL + "\t\t\t\t<h:outputText styleClass=\"outputText\" value=\"User Id\" id=\"sharedSlotsTableText2\"></h:outputText>" + NL + "\t\t\t</f:facet>" + NL + "\t\t\t<h:outputText id=\"sharedSlotsTableText6\"" + NL + "\t\t\t\tvalue=\"#{varsharedEntries.credential.userId}\"" + NL + "\t\t\t\tstyleClass=\"outputText\">" + NL + "\t\t\t</h:outputText>" + NL + "\t\t</h:column>" + NL + "\t\t<h:column id=\"sharedSlotsTableColumn3\">" + NL + "\t\t\t<f:facet name=\"header\">" + NL + "\t\t\t\t<h:outputText styleClass=\"outputText\" value=\"Password\" id=\"sharedSlotsTableText3\"></h:outputText>" + NL + "\t\t\t</f:facet>" + NL + "\t\t\t<h:outputText id=\"sharedSlotsTableText7\"" + NL + "\t\t\t\tvalue=\"";
  protected final String TEXT_5 = "\"" + NL + "\t\t\t\tstyleClass=\"outputText\">" + NL + "\t\t\t</h:outputText>" + NL + "\t\t</h:column>" + NL + "\t\t<h:column id=\"sharedSlotsTableColumn4\">" + NL + "\t\t\t<f:facet name=\"header\">" + NL + "\t\t\t</f:facet>" + NL + "\t\t\t<h:commandLink styleClass=\"commandLink\" id=\"deleteShared\"" + NL + "\t\t\t\taction=\"#{";
  protected final String TEXT_6 = ".doDeleteSharedAction}\">" + NL + "\t\t\t\t<h:outputText id=\"sharedSlotsTableText4\" styleClass=\"outputText\" value=\"Delete\"></h:outputText>" + NL + "\t\t\t\t<f:param name=\"slotname\" value=\"#{varsharedEntries.slotName}\"></f:param>" + NL + "\t\t\t</h:commandLink>" + NL + "\t\t</h:column>" + NL + "\t</h:dataTable>" + NL + "\t<h:messages id=\"sharedSlotEditErrorMessage\" styleClass=\"messages\"></h:messages>" + NL + "</h:form>" + NL + "</DIV>";
  protected final String TEXT_7 = NL;

  public String generate(final IFacesGenerationInterface context)
  {
    final StringBuffer stringBuffer = new StringBuffer();
        // Appended four times; a null name shows up in the output as the text null.
        String pcBean = context.getPageCodeBeanName();
		String passwordEL = "#{varsharedEntries.credential.passwordAsString}";
		// Mask the stored password unless it is meant to be shown
		if(!context.showPassword()) 
		{
			// Masked form: blank for an empty password, three asterisks otherwise. The Java
			// literal puts a backslash before each inner quote, so the emitted text carries
			// escaped quotes that do not end the double-quoted value attribute.
			passwordEL = "#{empty varsharedEntries.credential.passwordAsString ? null : \\\"***\\\"}";
		}
 
    stringBuffer.append( TEXT_1  );
    stringBuffer.append(pcBean);
    stringBuffer.append( TEXT_2  );
    stringBuffer.append(pcBean);
    stringBuffer.append( TEXT_3  );
    stringBuffer.append(pcBean);
    stringBuffer.append( TEXT_4  );
    stringBuffer.append(passwordEL);
    stringBuffer.append( TEXT_5  );
    stringBuffer.append(pcBean);
    stringBuffer.append( TEXT_6  );
    // Adds one trailing line separator.
    stringBuffer.append( TEXT_7  );
    return stringBuffer.toString();
  }
}
