/*
 * Produces the source text of a doSetSystemRefAction method, the system-slot counterpart of the
 * administrative action. The method reads the selected reference and the slot name, calls
 * setSystemSlotReference when both are non-blank, and otherwise adds a global message for each
 * blank one. create hands the separator to the constructor through the shared static nl and then
 * resets it to null, so later instances don't inherit it.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class LegacyDoSetSystemAction implements IFacesGenerationTemplate {
protected static String nl;
public static synchronized LegacyDoSetSystemAction create(String lineSeparator)
{
  nl = lineSeparator;
  LegacyDoSetSystemAction result = new LegacyDoSetSystemAction();
  nl = null;
  return result;
}

/**
 * Example: create("\n") gives NL = "\n", while create(null) takes the platform's line.separator.
 */
public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "	public String doSetSystemRefAction() {" + NL + "		// Type Java code that runs when the component is clicked" + NL + "		String ref = (String)getSelectSystemRef().getValue();" + NL + "		String slotname = (String)getSystemSlotName().getValue();" + NL + "		if( slotname != null && !slotname.trim().equals(\"\") && ref != null && !ref.trim().equals(\"\") )" + NL + "		{" + NL + "			try {" + NL + "				WPPortletSecretManager.setSystemSlotReference(getPortletRequest(), ref, slotname);" + NL + "			} catch (PortletException e) {" + NL + "				getFacesContext().addMessage(null, new FacesMessage(\"Error during setting system slot reference. \" + e.getMessage()));" + NL + "			}" + NL + "		}" + NL + "		else" + NL + "		{" + NL + "			if( slotname == null || slotname.trim().equals(\"\") )" + NL + "			{" + NL + "				getFacesContext().addMessage(null, new FacesMessage(\"Slot name is either null or is empty. \"));" + NL + "			}" + NL + "			if( ref == null || ref.trim().equals(\"\") )" + NL + "			{" + NL + "				getFacesContext().addMessage(null, new FacesMessage(\"Admin reference is either null or is empty. \"));" + NL + "			}" + NL + "		" + NL + "		}			" + NL + "		// TODO: Return outcome that corresponds to a navigation rule" + NL + "		return \"\";" + NL + "	}";
protected final String TEXT_2 = NL;

@Override
public String generate(IFacesGenerationInterface context)
{
  // A new buffer is built on each call, so repeated calls return equal strings; the context
  // argument is never read.
  StringBuffer stringBuffer = new StringBuffer();
   stringBuffer.append(TEXT_1);
   stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
}
}
