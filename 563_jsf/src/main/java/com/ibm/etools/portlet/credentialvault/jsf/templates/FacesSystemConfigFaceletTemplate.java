/*
 * Produces the text of a Facelet fragment that maps reference names to system credential vault
 * slot names: a form with a reference drop-down, a slot name field and a Save button, a two-column
 * table of reference and slot pairs, and a messages area. create passes the line separator into NL
 * through a static field, and generate inserts the page code bean name into the three gaps of the
 * fixed text. No password is shown, so unlike the shared-slot templates there is no choice to make
 * while generating.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class FacesSystemConfigFaceletTemplate  implements IFacesGenerationTemplate
{
  /**
   * Carries the separator from create to field initialization; when null, NL uses the system line
   * separator.
   */
  protected static String nl;
  // The line separator is handed to the new instance through the static field while NL is initialized.
  public static synchronized FacesSystemConfigFaceletTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    FacesSystemConfigFaceletTemplate result = new FacesSystemConfigFaceletTemplate();
    // Cleared so later directly constructed instances do not pick up this separator.
    nl = null;
    return result;
  } 

  /**
   * Initialized first, because every TEXT_ field below concatenates it.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * TEXT_1, TEXT_2 and TEXT_3 each end with an open #{ that the next piece completes, so a bean
   * named pc_Config yields #{pc_Config.systemEntries}, #{pc_Config.doSetSystemRefAction} and
   * #{pc_Config.systemEntries} in turn.
   */
  protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<H3 style=\"margin-bottom: 3px\">System Credentials Settings</H3>" + NL + "The following slot references are required by the portlet.  Set the corresponding" + NL + "system credential vault slot names that each reference should point to." + NL + "" + NL + "<h:form styleClass=\"form\" id=\"systemSlotForm\">" + NL + "\t<P>Select the reference name:<BR></BR>" + NL + "\t<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"selectSystemRef\">" + NL + "\t\t<f:selectItems var=\"reference\" itemLabel=\"#{reference.referenceName}\" itemValue=\"#{reference.referenceName}\"" + NL + "\t\t\tvalue=\"#{";
  protected final String TEXT_2 = ".systemEntries}\" />" + NL + "\t</h:selectOneMenu><BR></BR>" + NL + "\tEnter the system slot name:<BR></BR>" + NL + "\t<h:inputText styleClass=\"inputText\" id=\"systemSlotName\"></h:inputText><BR></BR>" + NL + "\t<h:commandButton type=\"submit\" value=\"Save\"" + NL + "\t\tstyleClass=\"commandButton\" id=\"setSystemRef\" action=\"#{";
  protected final String TEXT_3 = ".doSetSystemRefAction}\"></h:commandButton></P>" + NL + "\t<h:dataTable id=\"systemSlotTable\"" + NL + "\t\tvalue=\"#{";
  protected final String TEXT_4 = ".systemEntries}\" var=\"varsystemEntries\"" + NL + "\t\tstyleClass=\"dataTable\" headerClass=\"headerClass\"" + NL + "\t\tfooterClass=\"footerClass\" rowClasses=\"rowClass1\"" + NL + "\t\tcolumnClasses=\"columnClass1\" border=\"1\" cellpadding=\"3\"" + NL + "\t\tcellspacing=\"3\">" + NL + "\t\t<h:column id=\"systemSlotTableColumn1\">" + NL + "\t\t\t<f:facet name=\"header\">" + NL + "\t\t\t\t<h:outputText styleClass=\"outputText\" value=\"Reference Name\"" + NL + "\t\t\t\t\tid=\"systemSlotTableText1\"></h:outputText>" + NL + "\t\t\t</f:facet>" + NL + "\t\t\t<h:outputText id=\"systemSlotTableText3\" value=\"#{varsystemEntries.referenceName}\"" + NL + "\t\t\t\tstyleClass=\"outputText\">" + NL + "\t\t\t</h:outputText>" + NL + "\t\t</h:column>" + NL + "\t\t<h:column id=\"systemSlotTableColumn2\">" + NL + "\t\t\t<f:facet name=\"header\">" + NL + "\t\t\t\t<h:outputText styleClass=\"outputText\" value=\"Slot Name\" id=\"systemSlotTableText4\"></h:outputText>" + NL + "\t\t\t</f:facet>" + NL + "\t\t\t<h:outputText id=\"systemSlotTableText5\" value=\"#{varsystemEntries.slotName}\"" + NL + "\t\t\t\tstyleClass=\"outputText\">" + NL + "\t\t\t</h:outputText>" + NL + "\t\t</h:column>" + NL + "\t</h:dataTable>" + NL + "\t<h:messages id=\"systemSlotConfigErrorMessage\" styleClass=\"messages\"></h:messages>" + NL + "</h:form>" + NL + "</DIV>";
  protected final String TEXT_5 = NL;

  public String generate(final IFacesGenerationInterface context)
  {
    final StringBuffer stringBuffer = new StringBuffer();
        // A null name would be appended as the text null in all three spots.
        String pcBean = context.getPageCodeBeanName();
    stringBuffer.append( TEXT_1  );
    stringBuffer.append(pcBean);
    stringBuffer.append( TEXT_2  );
    stringBuffer.append(pcBean);
    stringBuffer.append( TEXT_3  );
    stringBuffer.append(pcBean);
    stringBuffer.append( TEXT_4  );
    // Ends the output with a line separator.
    stringBuffer.append( TEXT_5  );
    return stringBuffer.toString();
  }
}
