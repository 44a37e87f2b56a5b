/*
 * Produces the Java source text of a doSaveSharedAction method. That method reads a slot name, a
 * user ID and a password from three components and stores them as a shared WPCredential through
 * WPPortletSecretManager; if any of them is blank, it queues one FacesMessage for each blank field
 * instead. create puts its separator into the static nl just long enough for the constructor's
 * field initializers to copy it into NL, then clears it. generate only joins TEXT_1 and TEXT_2, so
 * its output never depends on the context it is given.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class LegacyDoSaveSharedAction implements IFacesGenerationTemplate {
protected static String nl;
/**
 * Synchronized because all callers share nl: without the lock, one call could build its instance
 * with another call's separator or with the null written by the reset.
 */
public static synchronized LegacyDoSaveSharedAction create(String lineSeparator)
{
  nl = lineSeparator;
  LegacyDoSaveSharedAction result = new LegacyDoSaveSharedAction();
  nl = null;
  return result;
}

/**
 * Read while the instance is being constructed, so a plain new without create, or create(null),
 * falls back to the line.separator system property.
 */
public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
protected final String TEXT_1 = "	public String doSaveSharedAction() {" + NL + "		// Type Java code that runs when the component is clicked" + NL + "		String slotname = (String)getSharedSlotSelection().getValue();" + NL + "		String userID = (String)getSharedUserID().getValue();" + NL + "		String password = (String)getSharedPassword().getValue();" + NL + "		if( slotname != null && !slotname.trim().equals(\"\") && userID != null && !userID.trim().equals(\"\") && password != null && !password.trim().equals(\"\") )" + NL + "		{" + NL + "			try {" + NL + "				WPPortletSecretManager.setSharedCredential(getPortletRequest(), slotname, new WPCredential(userID, password.toCharArray()));" + NL + "			} catch (PortletException e) {" + NL + "				getFacesContext().addMessage(\"sharedSlotForm:savePrivate\", new FacesMessage(\"Error during saving shared credential. \" + e.getMessage()));" + NL + "			}" + NL + "		}" + NL + "		else" + NL + "		{" + NL + "			if( slotname == null || slotname.trim().equals(\"\") )" + NL + "			{" + NL + "				getFacesContext().addMessage(\"sharedSlotForm:savePrivate\", new FacesMessage(\"Slot name is either null or is empty. \"));" + NL + "			}" + NL + "			if( userID == null || userID.trim().equals(\"\") )" + NL + "			{" + NL + "				getFacesContext().addMessage(\"sharedSlotForm:savePrivate\", new FacesMessage(\"User ID is either null or is empty. \"));" + NL + "			}" + NL + "			if( password == null || password.trim().equals(\"\") )" + NL + "			{" + NL + "				getFacesContext().addMessage(\"sharedSlotForm:savePrivate\", new FacesMessage(\"Password is either null or is empty. \"));" + NL + "			}" + NL + "		" + NL + "		}" + NL + "		" + NL + "		// TODO: Return outcome that corresponds to a navigation rule" + NL + "		return \"\";" + NL + "	}";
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
