/*
 * Emits the Java source of a doDeletePrivateAction method. The method reads the slotname request
 * parameter and, if it is non-null and not blank, deletes that private credential through
 * PortletSecretManager. A PortletException or a blank name queues a message against
 * privateSlotForm:deletePrivate, and the action returns an empty outcome. generate ignores its
 * context.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class JSRDoDeletePrivateAction implements IFacesGenerationTemplate {
	protected static String nl;

	public static synchronized JSRDoDeletePrivateAction create(String lineSeparator)
	{
		nl = lineSeparator;
		JSRDoDeletePrivateAction result = new JSRDoDeletePrivateAction();
		nl = null;
		return result;
	}

	public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	/**
	 * The emitted code calls getRequestParam, getPortletRequest and getFacesContext and uses
	 * PortletException and FacesMessage, so the class receiving it must supply those names.
	 */
	protected final String TEXT_1 = "\tpublic String doDeletePrivateAction() {" + NL
			+ "\t\t// Type Java code that runs when the component is clicked" + NL
			+ "\t\tString slotname = (String)getRequestParam().get(\"slotname\");" + NL
			+ "\t\tif(slotname != null && !slotname.trim().equals(\"\"))" + NL + "\t\t{" + NL + "\t\t   try {" + NL
			+ "\t\t\t   PortletSecretManager.deletePrivateCredential(getPortletRequest(), slotname);" + NL
			+ "\t\t   } catch (PortletException e) {" + NL
			+ "\t\t\t   getFacesContext().addMessage(\"privateSlotForm:deletePrivate\", new FacesMessage(\"Error during deleting private credential. \" + e.getMessage()));"
			+ NL + "\t\t   }" + NL + "\t\t}" + NL + "\t\telse" + NL + "\t\t{" + NL
			+ "\t\t   getFacesContext().addMessage(\"privateSlotForm:deletePrivate\", new FacesMessage(\"Slot Name is either null or is empty. \"));"
			+ NL + "\t\t}" + NL + "\t\t// TODO: Return outcome that corresponds to a navigation rule" + NL
			+ "\t\treturn \"\";" + NL + "\t}";
	protected final String TEXT_2 = NL;

	public String generate(IFacesGenerationInterface context)
	{
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
	}
}
