/*
 * Builds the text of a Facelet page fragment for administrative credential settings: a form with a
 * reference-name menu, a slot-name field, a Save button and a table of admin entries. The markup
 * is fixed in TEXT_1 to TEXT_5, and generate places the page code bean name between these parts so
 * that each open EL expression closes on that name. The line separator is chosen once per
 * instance, when it is built, either from create or from the system property.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class FacesAdminConfigFaceletTemplate implements
		IFacesGenerationTemplate {
  /**
   * Passes the separator from create into the field initializers of the new instance. It is
   * non-null only while create is running.
   */
  protected static String nl;

  /**
   * Synchronized so one create call cannot clear or replace nl while another call's constructor is
   * still reading it. A null lineSeparator falls back to the system separator.
   */
  public static synchronized FacesAdminConfigFaceletTemplate create(
      String lineSeparator) {
    nl = lineSeparator;
    FacesAdminConfigFaceletTemplate result = new FacesAdminConfigFaceletTemplate();
    // Cleared so that a later plain constructor call sees null and uses the system separator
    // instead of a stale value.
    nl = null;
    return result;
  }

  /**
   * Declared before the TEXT fields because instance initializers run in textual order and every
   * TEXT concatenation reads NL.
   */
  public final String NL = nl == null ? (System.getProperties()
      .getProperty("line.separator")) : nl;

  /**
   * Ends inside an open EL expression, value="#{, which generate completes with the bean name
   * followed by the .adminEntries} at the start of TEXT_2.
   */
  protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">"
      + NL
      + "<H3 style=\"margin-bottom: 3px\">Administrative Credentials Settings</H3>"
      + NL
      + "The following slot references are required by the portlet.  Set the corresponding"
      + NL
      + "administrative credential vault slot names that each reference should point to."
      + NL
      + "<h:form styleClass=\"form\" id=\"adminSlotForm\">"
      + NL
      + "	<P>Select the reference name:<BR></BR>"
      + NL
      + "	<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"selectAdminRef\">"
      + NL
      + "		<f:selectItems var=\"reference\" itemLabel=\"#{reference.referenceName}\" itemValue=\"#{reference.referenceName}\""
      + NL + "			value=\"#{";
  protected final String TEXT_2 = ".adminEntries}\" />" + NL
      + "	</h:selectOneMenu><BR></BR>" + NL
      + "	Enter the administrative slot name:<BR></BR>" + NL
      + "	<h:inputText styleClass=\"inputText\" id=\"adminSlotName\"></h:inputText><BR></BR>"
      + NL
      + "	<h:commandButton type=\"submit\" value=\"Save\"" + NL
      + "		styleClass=\"commandButton\" id=\"setAdminRef\" action=\"#{";
  protected final String TEXT_3 = ".doSetAdminRefAction}\"></h:commandButton></P>"
      + NL
      + "	<h:dataTable id=\"adminSlotTable\""
      + NL
      + "		value=\"#{";
  protected final String TEXT_4 = ".adminEntries}\" var=\"varadminEntries\""
      + NL
      + "		styleClass=\"dataTable\" headerClass=\"headerClass\""
      + NL
      + "		footerClass=\"footerClass\" rowClasses=\"rowClass1\""
      + NL
      + "		columnClasses=\"columnClass1\" border=\"1\" cellpadding=\"3\""
      + NL
      + "		cellspacing=\"3\">"
      + NL
      + "		<h:column id=\"adminSlotTableColumn1\">"
      + NL
      + "			<f:facet name=\"header\">"
      + NL
      + "				<h:outputText styleClass=\"outputText\" value=\"Reference Name\""
      + NL
      + "					id=\"adminSlotTableText1\"></h:outputText>"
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
      + NL + "		</h:column>" + NL + "	</h:dataTable>" + NL
      + "	<h:messages id=\"adminSlotConfigErrorMessage\" styleClass=\"messages\"></h:messages>"
      + NL + "</h:form>" + NL + "</DIV>";
  protected final String TEXT_5 = NL;

  /**
   * Appends the fixed parts and the bean name in turn. With a bean named pc, the output holds
   * #{pc.adminEntries} twice and #{pc.doSetAdminRefAction} once. StringBuffer appends a null bean
   * name as the text null.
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
