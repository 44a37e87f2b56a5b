/*
 * Builds a page fragment for administrative credential settings with the same form, menu,
 * slot-name field, Save button and entries table as the Facelet variant. It differs in two ways:
 * its BR tags are left unclosed, and its select items source is a selectitems expression over the
 * bean's adminEntries. generate joins the fixed TEXT parts with the page code bean name. The line
 * separator is fixed per instance at construction.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class FacesAdminConfigTemplate implements IFacesGenerationTemplate {
  /**
   * Holds the separator only during a create call, so that the instance initializers can read it.
   */
  protected static String nl;

  /**
   * Synchronized because nl is shared static state. Without it, two overlapping calls could swap
   * or clear each other's separator before construction reads it.
   */
  public static synchronized FacesAdminConfigTemplate create(String lineSeparator) {
    nl = lineSeparator;
    FacesAdminConfigTemplate result = new FacesAdminConfigTemplate();
    nl = null;
    return result;
  }

  /**
   * Must come before the TEXT fields, whose initializers run after it and concatenate NL. When no
   * separator is passed in, line.separator from the system properties is used.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

  /**
   * Ends with #{selectitems. so the bean name appended next lands inside the expression. For
   * example, a bean named pc gives
   * #{selectitems.pc.adminEntries.referenceName.referenceName.toArray}.
   */
  protected final String TEXT_1 =
    "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL +
    "<H3 style=\"margin-bottom: 3px\">Administrative Credentials Settings</H3>" + NL +
    "The following slot references are required by the portlet.  Set the corresponding" + NL +
    "administrative credential vault slot names that each reference should point to." + NL +
    "<h:form styleClass=\"form\" id=\"adminSlotForm\">" + NL +
    "	<P>Select the reference name:<BR>" + NL +
    "	<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"selectAdminRef\">" + NL +
    "		<f:selectItems" + NL +
    "			value=\"#{selectitems.";
  protected final String TEXT_2 =
    ".adminEntries.referenceName.referenceName.toArray}\" />" + NL +
    "	</h:selectOneMenu><BR>" + NL +
    "	Enter the administrative slot name:<BR>" + NL +
    "	<h:inputText styleClass=\"inputText\" id=\"adminSlotName\"></h:inputText><BR>" + NL +
    "	<h:commandButton type=\"submit\" value=\"Save\"" + NL +
    "		styleClass=\"commandButton\" id=\"setAdminRef\" action=\"#{";
  protected final String TEXT_3 =
    ".doSetAdminRefAction}\"></h:commandButton></P>" + NL +
    "	<h:dataTable id=\"adminSlotTable\"" + NL +
    "		value=\"#{";
  protected final String TEXT_4 =
    ".adminEntries}\" var=\"varadminEntries\"" + NL +
    "		styleClass=\"dataTable\" headerClass=\"headerClass\"" + NL +
    "		footerClass=\"footerClass\" rowClasses=\"rowClass1\"" + NL +
    "		columnClasses=\"columnClass1\" border=\"1\" cellpadding=\"3\"" + NL +
    "		cellspacing=\"3\">" + NL +
    "		<h:column id=\"adminSlotTableColumn1\">" + NL +
    "			<f:facet name=\"header\">" + NL +
    "				<h:outputText styleClass=\"outputText\" value=\"Reference Name\"" + NL +
    "					id=\"adminSlotTableText1\"></h:outputText>" + NL +
    "			</f:facet>" + NL +
    "			<h:outputText id=\"adminSlotTableText3\" value=\"#{varadminEntries.referenceName}\"" + NL +
    "				styleClass=\"outputText\">" + NL +
    "			</h:outputText>" + NL +
    "		</h:column>" + NL +
    "		<h:column id=\"adminSlotTableColumn2\">" + NL +
    "			<f:facet name=\"header\">" + NL +
    "				<h:outputText styleClass=\"outputText\" value=\"Slot Name\" id=\"adminSlotTableText4\"></h:outputText>" + NL +
    "			</f:facet>" + NL +
    "			<h:outputText id=\"adminSlotTableText5\" value=\"#{varadminEntries.slotName}\"" + NL +
    "				styleClass=\"outputText\">" + NL +
    "			</h:outputText>" + NL +
    "		</h:column>" + NL +
    "	</h:dataTable>" + NL +
    "	<h:messages id=\"adminSlotConfigErrorMessage\" styleClass=\"messages\"></h:messages>" + NL +
    "</h:form>" + NL +
    "</DIV>";
  protected final String TEXT_5 = NL;

  /**
   * Inserts the bean name three times: into the menu source, the Save action and the table value.
   * It then ends with the single separator held in TEXT_5.
   */
  public String generate(IFacesGenerationInterface context) {
    StringBuffer stringBuffer = new StringBuffer();
    String pcBean =
  context.getPageCodeBeanName();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(pcBean);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(pcBean);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(pcBean);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
