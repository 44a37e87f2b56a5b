/*
 * Builds a Facelet page fragment for storing user credentials in administrative slots. The
 * fragment has a reference menu, user ID and password inputs, a Save button, and a four-column
 * table of reference, slot, user ID and password. generate interleaves the fixed TEXT parts with
 * the page code bean name and with a password expression chosen from the context. The line
 * separator is fixed for each instance when it is built, taken from create or else from the system
 * property.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class FacesAdminEditFaceletTemplate implements IFacesGenerationTemplate {
	/**
	 * Static handoff to the field initializers. It is non-null only while create runs.
	 */
	protected static String nl;

	/**
	 * Synchronized because concurrent calls share nl, and each call must construct its instance
	 * before the next call overwrites or clears it.
	 */
	public static synchronized FacesAdminEditFaceletTemplate create(
			String lineSeparator) {
		nl = lineSeparator;
		FacesAdminEditFaceletTemplate result = new FacesAdminEditFaceletTemplate();
		nl = null;
		return result;
	}

	/**
	 * Placed ahead of the TEXT fields because they are initialized in declaration order and all of
	 * them use NL.
	 */
	public final String NL = nl == null ? (System.getProperties()
			.getProperty("line.separator")) : nl;

	protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">"
			+ NL
			+ "<H3 style=\"margin-bottom: 3px\">Administrative Credentials Settings</H3>"
			+ NL
			+ "Set user credentials to be stored in the portlet administrative credential vaults."
			+ NL
			+ NL
			+ "<h:form styleClass=\"form\" id=\"adminSlotForm\">"
			+ NL
			+ "	<P>Select reference name:<BR></BR>"
			+ NL
			+ "	<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"selectAdminRef\">"
			+ NL
			+ "		<f:selectItems var=\"reference\" itemLabel=\"#{reference.referenceName}\" itemValue=\"#{reference.referenceName}\""
			+ NL + "			value=\"#{";
	protected final String TEXT_2 = ".adminEntries}\" />"
			+ NL
			+ "	</h:selectOneMenu><BR></BR>"
			+ NL
			+ "	Enter user ID:<BR></BR>"
			+ NL
			+ "	<h:inputText styleClass=\"inputText\" id=\"adminUserID\"></h:inputText><BR></BR>"
			+ NL
			+ "	Enter password:<BR></BR>"
			+ NL
			+ "	<h:inputSecret styleClass=\"inputSecret\" id=\"adminPassword\"></h:inputSecret><BR></BR>"
			+ NL
			+ "	<h:commandButton type=\"submit\" value=\"Save\""
			+ NL
			+ "		styleClass=\"commandButton\" id=\"saveAdmin\" action=\"#{";
	protected final String TEXT_3 = ".doSaveAdminAction}\"></h:commandButton></P>"
			+ NL
			+ "	<P><BR></BR>"
			+ NL
			+ "	<h:dataTable id=\"adminSlotTable\" value=\"#{";
	/**
	 * Unlike the earlier parts, this one stops at an open quote rather than at #{, because the
	 * password expression appended after it carries its own #{ }.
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
	 * Opens with the quote that closes the value attribute of the password column.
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
	protected final String TEXT_6 = NL;

	public String generate(IFacesGenerationInterface context) {
		final StringBuffer stringBuffer = new StringBuffer();
		final String pcBean = context.getPageCodeBeanName();
		// By default the table shows the stored password as plain text.
		String passwordEL = "#{varadminEntries.credential.passwordAsString}";
		// When passwords are hidden, the EL yields null for a missing or empty password, so the
		// cell is blank. Any other password shows as three asterisks whatever its length, so abc
		// and longsecret both render as ***.
		if (!context.showPassword()) {
			passwordEL = "#{empty varadminEntries.credential.passwordAsString ? null : '***'}";
		}
		stringBuffer.append(TEXT_1);
		stringBuffer.append(pcBean);
		stringBuffer.append(TEXT_2);
		stringBuffer.append(pcBean);
		stringBuffer.append(TEXT_3);
		stringBuffer.append(pcBean);
		stringBuffer.append(TEXT_4);
		// Placed between TEXT_4 and TEXT_5 so it fills the quoted value attribute of the password
		// column.
		stringBuffer.append(passwordEL);
		stringBuffer.append(TEXT_5);
		stringBuffer.append(TEXT_6);
		return stringBuffer.toString();
	}
}
