/*
 * Produces the source text of a doSetAdminRefAction method that binds the selected administrative
 * reference to a slot name through WPPortletSecretManager.setAdminSlotReference. The method
 * reports a PortletException, or each blank input, as a global FacesMessage with a null client id.
 * create passes a line separator to the new instance through the static nl, and generate ignores
 * its context and returns TEXT_1 followed by one trailing NL.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class LegacyDoSetAdminAction implements IFacesGenerationTemplate {
protected static String nl;
public static synchronized LegacyDoSetAdminAction create(String lineSeparator)
{
  nl = lineSeparator;
  LegacyDoSetAdminAction result = new LegacyDoSetAdminAction();
  nl = null;
  return result;
}

public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
/**
 * Declared after NL because field initializers run from top to bottom, so NL is already set when
 * it is joined in here. Because of trim(), a value made only of spaces counts as blank in the
 * emitted checks.
 */
protected final String TEXT_1 = "	public String doSetAdminRefAction() {" + NL + "		// Type Java code that runs when the component is clicked" + NL + "		String ref = (String)getSelectAdminRef().getValue();" + NL + "		String slotname = (String)getAdminSlotName().getValue();" + NL + "		if( slotname != null && !slotname.trim().equals(\"\") && ref != null && !ref.trim().equals(\"\") )" + NL + "		{" + NL + "			try {" + NL + "				WPPortletSecretManager.setAdminSlotReference(getPortletRequest(), ref, slotname);" + NL + "			} catch (PortletException e) {" + NL + "				getFacesContext().addMessage(null, new FacesMessage(\"Error during setting administrative slot reference. \" + e.getMessage()));" + NL + "			}" + NL + "		}" + NL + "		else" + NL + "		{" + NL + "			if( slotname == null || slotname.trim().equals(\"\") )" + NL + "			{" + NL + "				getFacesContext().addMessage(null, new FacesMessage(\"Slot name is either null or is empty. \"));" + NL + "			}" + NL + "			if( ref == null || ref.trim().equals(\"\") )" + NL + "			{" + NL + "				getFacesContext().addMessage(null, new FacesMessage(\"Admin reference is either null or is empty. \"));" + NL + "			}" + NL + "		" + NL + "		}		" + NL + "		// TODO: Return outcome that corresponds to a navigation rule" + NL + "		return \"\";" + NL + "	}";
protected final String TEXT_2 = NL;

@Override
public String generate(IFacesGenerationInterface context)
{
  StringBuffer stringBuffer = new StringBuffer();
   stringBuffer.append(TEXT_1);
   stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
}
}
