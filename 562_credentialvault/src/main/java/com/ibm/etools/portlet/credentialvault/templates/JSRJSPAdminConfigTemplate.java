/*
 * Produces a JSP fragment with a form that points an administrative slot reference at an
 * administrator-created slot name, followed by a table of each reference and the slot name it
 * resolves to. create passes the line separator to NL through a static field. generate then
 * interleaves fixed text with the portlet class name from the generation interface and with field
 * and action names from ICVConstants. The generated JSP expects portletConfig and renderRequest to
 * be in scope.
 */
package com.ibm.etools.portlet.credentialvault.templates;

import com.ibm.etools.portlet.credentialvault.ICVConstants;

public class JSRJSPAdminConfigTemplate
  implements IGenerationTemplate {
  
  /**
   * Is set only inside create; every other time it is null.
   */
  protected static String nl;

  /**
   * Creates an instance of the class
   * @param lineSeparator the line separator to use in the generated code
   */
  public static synchronized JSRJSPAdminConfigTemplate create(String lineSeparator) {
    nl = lineSeparator;
    JSRJSPAdminConfigTemplate result = new JSRJSPAdminConfigTemplate();
    nl = null;
    return result;
  }

  /**
   * Line separator used in generation.
   */
  public final String NL  = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$

  /**
   * Expression suffix that encodes a string for HTML output in the generated JSP.
   */
  private static final String ESCAPE_HTML = ".replace(\"&\", \"&amp;\").replace(\"<\", \"&lt;\").replace(\">\", \"&gt;\").replace(\"\\\"\", \"&quot;\").replace(\"'\", \"&#39;\")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$

  /**
   * Each <%= %> expression is filled as portletClass, ".", then a constant. For a portlet class
   * value MyPortlet, the label reads <%=MyPortlet.CV_SLOTREF%>, which resolves when the JSP
   * renders.
   */
  protected final String TEXT_1 = "<DIV style=\"margin: 12px; margin-bottom: 36px\">" + NL + "<H3 style=\"margin-bottom: 3px\">Administrative Credentials Settings</H3>" + NL + "Use the form below to set the slot name that a required slot reference should point to." + NL + "<FORM method=\"POST\" action=\"<portlet:actionURL />\">" + NL + "\t<LABEL for=\"<%="; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_2 = ".";
  protected final String TEXT_3 = "%>\">Select reference name:</LABEL><BR>" + NL + "\t<SELECT name=\"<%="; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_4 = ".";
  /**
   * The references come from getAdminSlotReferences, and a null array leaves the list empty. Each
   * option value and text passes through the ESCAPE_HTML replacements, which turn & into &amp;
   * first so that the entities added later are not encoded a second time.
   */
  protected final String TEXT_5 = "%>\">" + NL + "<%" + NL + "\tString[] ids = com.ibm.portal.PortletSecretManager.getAdminSlotReferences(portletConfig);" + NL + "\tif (ids != null) {" + NL + "\t\tfor (int i=0; i<ids.length; i++) { " + NL + "%>" + NL + "\t\t<OPTION value=\"<%=String.valueOf(ids[i])" + ESCAPE_HTML + " %>\"><%=String.valueOf(ids[i])" + ESCAPE_HTML + " %></OPTION>" + NL + "<%  \t}" + NL + "\t}" + NL + "%>" + NL + "\t</SELECT><BR>" + NL + "\t<LABEL for=\"<%="; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_6 = ".";
  protected final String TEXT_7 = "%>\">Enter administrative slot name:</LABEL><BR>" + NL + "\t<INPUT name=\"<%="; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_8 = ".";
  protected final String TEXT_9 = "%>\" type=\"text\"><BR>" + NL + "\t<INPUT name=\"<%="; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_10 = ".";
  /**
   * Reuses the ids array declared in the select scriptlet, so both scriptlets must stay in the
   * same page. The loop skips null or empty references, and String.valueOf prints "null" for a
   * reference with no slot name.
   */
  protected final String TEXT_11 = "%>\" value=\"Save\" type=\"submit\"/>" + NL + "</FORM><BR>" + NL + "<table width=\"50%\" border=1>" + NL + "  <tr><th>Reference Name</th><th>Administrative Slot Name</th></tr>" + NL + "<%" + NL + "\tif (ids != null) {" + NL + "\t\tfor (int i=0; i<ids.length; i++) {" + NL + "\t\t\tString oneID = ids[i];" + NL + "\t\t\tif (oneID == null || oneID.length() == 0)" + NL + "\t\t\t\tcontinue;" + NL + "\t\t\t\t" + NL + "\t      \tString slotName = com.ibm.portal.PortletSecretManager.getAdminSlotNameByReference(renderRequest, oneID);" + NL + "%>" + NL + "  <tr><td><%=oneID" + ESCAPE_HTML + " %></td><td><%=String.valueOf(slotName)" + ESCAPE_HTML + "%></td></tr>" + NL + "<%\t\t}" + NL + "\t}" + NL + "%>" + NL + "</table>" + NL + "</DIV>"; //$NON-NLS-1$ //$NON-NLS-2$
  protected final String TEXT_12 = NL;

  /**
   * Each run of portletClass, a "." piece and a constant forms one qualified name, so the append
   * order must match the TEXT_ numbering.
   */
  public String generate(IGenerationInterface intf) {
    final StringBuffer stringBuffer = new StringBuffer();
    IGenerationInterface context = intf;
    String portletClass = context.getPortletClass();

    stringBuffer.append(TEXT_1);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(ICVConstants.FIELD__SLOTREF);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(ICVConstants.FIELD__SLOTREF);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(ICVConstants.FIELD__SLOTNAME);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(ICVConstants.FIELD__SLOTNAME);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(portletClass);
    stringBuffer.append(TEXT_10);
    // Names the submit button after the set-admin-reference action, which is the parameter the
    // fragment from JSRAdminProcessActionTemplate checks for.
    stringBuffer.append(ICVConstants.ACTION__SET_ADMIN_REF);
    stringBuffer.append(TEXT_11);
    // Adds a trailing line separator after the closing DIV.
    stringBuffer.append(TEXT_12);
    return stringBuffer.toString();
  }
}
