/*
 * Produces a JSF page fragment for mapping each slot reference the portlet needs to a system
 * credential vault slot name. The fragment holds a form with a reference drop-down, a slot-name
 * input and a Save button, followed by a table of current reference-to-slot entries and a messages
 * area. Callers get an instance through create, which fixes the line separator baked into the text
 * constants. They then call generate, which splices the page code bean name from the context into
 * three EL expressions between the fixed text pieces.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class FacesSystemConfigTemplate implements IFacesGenerationTemplate
{
	protected static String nl;

	/**
	 * Hands the separator to the new instance through the static nl, which the NL field
	 * initializer reads during construction. nl is cleared right after, so an instance built with
	 * the plain constructor gets the system separator. Synchronization keeps concurrent create
	 * calls from seeing each other's value, and a null argument also yields the system separator.
	 */
	public static synchronized FacesSystemConfigTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		FacesSystemConfigTemplate result = new FacesSystemConfigTemplate();
		nl = null;
		return result;
	}

	/**
	 * Must stay declared before the TEXT fields, because their initializers concatenate it.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<H3 style=\"margin-bottom: 3px\">System Credentials Settings</H3>" + NL + "The following slot references are required by the portlet.  Set the corresponding" + NL + "system credential vault slot names that each reference should point to." + NL + NL + "<h:form styleClass=\"form\" id=\"systemSlotForm\">" + NL + "\t<P>Select the reference name:<BR>" + NL + "\t<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"selectSystemRef\">" + NL + "\t\t<f:selectItems" + NL + "\t\t\tvalue=\"#{selectitems.";
	protected final String TEXT_2 = ".systemEntries.referenceName.referenceName.toArray}\" />" + NL + "\t</h:selectOneMenu><BR>" + NL + "\tEnter the system slot name:<BR>" + NL + "\t<h:inputText styleClass=\"inputText\" id=\"systemSlotName\"></h:inputText><BR>" + NL + "\t<h:commandButton type=\"submit\" value=\"Save\"" + NL + "\t\tstyleClass=\"commandButton\" id=\"setSystemRef\" action=\"#{";
	protected final String TEXT_3 = ".doSetSystemRefAction}\"></h:commandButton></P>" + NL + "\t<h:dataTable id=\"systemSlotTable\"" + NL + "\t\tvalue=\"#{";
	protected final String TEXT_4 = ".systemEntries}\" var=\"varsystemEntries\"" + NL + "\t\tstyleClass=\"dataTable\" headerClass=\"headerClass\"" + NL + "\t\tfooterClass=\"footerClass\" rowClasses=\"rowClass1\"" + NL + "\t\tcolumnClasses=\"columnClass1\" border=\"1\" cellpadding=\"3\"" + NL + "\t\tcellspacing=\"3\">" + NL + "\t\t<h:column id=\"systemSlotTableColumn1\">" + NL + "\t\t\t<f:facet name=\"header\">" + NL + "\t\t\t\t<h:outputText styleClass=\"outputText\" value=\"Reference Name\"" + NL + "\t\t\t\t\tid=\"systemSlotTableText1\"></h:outputText>" + NL + "\t\t\t</f:facet>" + NL + "\t\t\t<h:outputText id=\"systemSlotTableText3\" value=\"#{varsystemEntries.referenceName}\"" + NL + "\t\t\t\tstyleClass=\"outputText\">" + NL + "\t\t\t</h:outputText>" + NL + "\t\t</h:column>" + NL + "\t\t<h:column id=\"systemSlotTableColumn2\">" + NL + "\t\t\t<f:facet name=\"header\">" + NL + "\t\t\t\t<h:outputText styleClass=\"outputText\" value=\"Slot Name\" id=\"systemSlotTableText4\"></h:outputText>" + NL + "\t\t\t</f:facet>" + NL + "\t\t\t<h:outputText id=\"systemSlotTableText5\" value=\"#{varsystemEntries.slotName}\"" + NL + "\t\t\t\tstyleClass=\"outputText\">" + NL + "\t\t\t</h:outputText>" + NL + "\t\t</h:column>" + NL + "\t</h:dataTable>" + NL + "\t<h:messages id=\"systemSlotConfigErrorMessage\" styleClass=\"messages\"></h:messages>" + NL + "</h:form>" + NL + "</DIV>";
  protected final String TEXT_5 = NL;

	public String generate(IFacesGenerationInterface context)
	{
		StringBuffer stringBuffer = new StringBuffer();
		String pcBean = context.getPageCodeBeanName();
		stringBuffer.append(TEXT_1);
		// The bean name is inserted three times. With bean pc_Config the output contains
		// #{selectitems.pc_Config.systemEntries...}, #{pc_Config.doSetSystemRefAction} and
		// #{pc_Config.systemEntries}, and a null name is appended as the text null.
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
