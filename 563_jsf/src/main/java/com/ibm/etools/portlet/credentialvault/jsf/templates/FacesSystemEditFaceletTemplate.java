/*
 * Produces a read-only JSF fragment listing the system credential slots the portlet requires. It
 * is a four-column table of reference name, slot name, user id and password, with a messages area
 * below. An instance from create carries its line separator in the text constants. generate
 * inserts the page code bean name into the table's value expression and picks the password cell's
 * EL according to the context's showPassword setting.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class FacesSystemEditFaceletTemplate implements IFacesGenerationTemplate
{
	protected static String nl;

	/**
	 * The static nl passes the separator to the NL initializer during construction and is reset to
	 * null afterwards, so instances made any other way use the system line.separator. The method
	 * is synchronized because all callers share that static.
	 */
	public static synchronized FacesSystemEditFaceletTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		FacesSystemEditFaceletTemplate result = new FacesSystemEditFaceletTemplate();
		nl = null;
		return result;
	}

	/**
	 * Declared ahead of the TEXT fields, which are built from it.
	 */
	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<H3 style=\"margin-bottom: 3px\">System Credentials Settings</H3>" + NL + "The following credential slot references are required by the portlet." + NL + NL + "<h:dataTable id=\"systemSlotTable\" value=\"#{";
	protected final String TEXT_2 = ".systemEntries}\"" + NL + "\tvar=\"varsystemEntries\" styleClass=\"dataTable\"" + NL + "\theaderClass=\"headerClass\" footerClass=\"footerClass\"" + NL + "\trowClasses=\"rowClass1\" columnClasses=\"columnClass1\" border=\"1\"" + NL + "\tcellpadding=\"3\" cellspacing=\"3\">" + NL + "\t<h:column id=\"systemSlotTableColumn1\">" + NL + "\t\t<f:facet name=\"header\">" + NL + "\t\t\t<h:outputText styleClass=\"outputText\" value=\"Reference Name\"" + NL + "\t\t\t\tid=\"systemSlotTableText1\"></h:outputText>" + NL + "\t\t</f:facet>" + NL + "\t\t<h:outputText id=\"systemSlotTableText2\" value=\"#{varsystemEntries.referenceName}\"" + NL + "\t\t\tstyleClass=\"outputText\">" + NL + "\t\t</h:outputText>" + NL + "\t</h:column>" + NL + "\t<h:column id=\"systemSlotTableColumn2\">" + NL + "\t\t<f:facet name=\"header\">" + NL + "\t\t\t<h:outputText styleClass=\"outputText\" value=\"Slot Name\" id=\"systemSlotTableText3\"></h:outputText>" + NL + "\t\t</f:facet>" + NL + "\t\t<h:outputText id=\"systemSlotTableText4\" value=\"#{varsystemEntries.slotName}\"" + NL + "\t\t\tstyleClass=\"outputText\">" + NL + "\t\t</h:outputText>" + NL + "\t</h:column>" + NL + "\t<h:column id=\"systemSlotTableColumn3\">" + NL + "\t\t<f:facet name=\"header\">" + NL + "\t\t\t<h:outputText styleClass=\"outputText\" value=\"User Id\" id=\"systemSlotTableText5\"></h:outputText>" + NL + "\t\t</f:facet>" + NL + "\t\t<h:outputText id=\"systemSlotTableText6\"" + NL + "\t\t\tvalue=\"#{varsystemEntries.credential.userId}\"" + NL + "\t\t\tstyleClass=\"outputText\">" + NL + "\t\t</h:outputText>" + NL + "\t</h:column>" + NL + "\t<h:column id=\"systemSlotTableColumn4\">" + NL + "\t\t<f:facet name=\"header\">" + NL + "\t\t\t<h:outputText styleClass=\"outputText\" value=\"Password\" id=\"systemSlotTableText7\"></h:outputText>" + NL + "\t\t</f:facet>" + NL + "\t\t<h:outputText id=\"systemSlotTableText8\"" + NL + "\t\t\tvalue=\"";
	protected final String TEXT_3 = "\"" + NL + "\t\t\tstyleClass=\"outputText\">" + NL + "\t\t</h:outputText>" + NL + "\t</h:column>" + NL + "</h:dataTable>" + NL + "<h:messages id=\"systemSlotEditErrorMessage\" styleClass=\"messages\"></h:messages>" + NL + "</DIV>";
  protected final String TEXT_4 = NL;

	public String generate(IFacesGenerationInterface context)
	{
		StringBuffer stringBuffer = new StringBuffer();
		String pcBean = context.getPageCodeBeanName();
		// When passwords are hidden, the masked expression yields null for an empty password, so
		// the cell renders nothing, and '***' otherwise, so the cell shows three asterisks
		// whatever the password's length. Single quotes delimit the EL string literal because the
		// expression sits inside a double-quoted value attribute.
		String passwordEL = "#{varsystemEntries.credential.passwordAsString}";
		if(!context.showPassword())
			passwordEL = "#{empty varsystemEntries.credential.passwordAsString ? null : '***'}";
		stringBuffer.append(TEXT_1);
		stringBuffer.append(pcBean);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(passwordEL);
		stringBuffer.append(TEXT_3);
		stringBuffer.append(TEXT_4);
		// The result ends with one line separator after the closing DIV, since TEXT_4 is just NL.
		return stringBuffer.toString();
	}
}
