/*
 * Emits the source of a JSF action that saves a shared credential to a selected slot from three
 * input components. A separator handed to create is read by the NL initializer while that instance
 * is built, so each line break in the template uses it. generate just returns the template
 * followed by one separator.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class JSRDoSaveSharedAction implements IFacesGenerationTemplate {
		/**
		 * Temporary hand-off for create, reset to null once the instance exists.
		 */
		protected static String nl;
		public static synchronized JSRDoSaveSharedAction create(String lineSeparator)
		{
			nl = lineSeparator;
			JSRDoSaveSharedAction result = new JSRDoSaveSharedAction();
			nl = null;
			return result;
		}

		/**
		 * Must stay above TEXT_1 and TEXT_2, since Java runs field initializers top to bottom and
		 * both of them concatenate NL.
		 */
		public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
		/**
		 * The emitted method trims each value only for the emptiness test and passes the untrimmed
		 * user ID and password characters to the Credential. A whitespace-only value such as " "
		 * counts as missing.
		 */
		protected final String TEXT_1 = "	public String doSaveSharedAction() {" + NL + 
		"		// Type Java code that runs when the component is clicked" + NL + 
		"		String slotname = (String)getSharedSlotSelection().getValue();" + NL + 
		"		String userID = (String)getSharedUserID().getValue();" + NL + 
		"		String password = (String)getSharedPassword().getValue();" + NL + 
		"		" + NL + 
		"		if( slotname != null && !slotname.trim().equals(\"\") && userID != null && !userID.trim().equals(\"\") && password != null && !password.trim().equals(\"\") )" + NL + 
		"		{" + NL + 
		"			try {" + NL + 
		"				PortletSecretManager.setSharedCredential(getPortletRequest(), slotname, new Credential(userID, password.toCharArray()));" + NL + 
		"			} catch (PortletException e) {" + NL + 
		"				getFacesContext().addMessage(\"sharedSlotForm:savePrivate\", new FacesMessage(\"Error during saving shared credential. \" + e.getMessage()));" + NL + 
		"			}" + NL + 
		"		}" + NL + 
		"		else" + NL + 
		"		{" + NL + 
		"			if( slotname == null || slotname.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(\"sharedSlotForm:savePrivate\", new FacesMessage(\"Slot name is either null or is empty. \"));" + NL + 
		"			}" + NL + 
		"			if( userID == null || userID.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(\"sharedSlotForm:savePrivate\", new FacesMessage(\"User ID is either null or is empty. \"));" + NL + 
		"			}" + NL + 
		"			if( password == null || password.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(\"sharedSlotForm:savePrivate\", new FacesMessage(\"Password is either null or is empty. \"));" + NL + 
		"			}" + NL + 
		"		" + NL + 
		"		}" + NL + 
		"		" + NL + 
		"		// TODO: Return outcome that corresponds to a navigation rule" + NL + 
		"		return \"\";" + NL + 
		"	}";
		protected final String TEXT_2 = NL;

		@Override
		public String generate(IFacesGenerationInterface context) {
			// A fresh buffer is built on each call, so repeated calls return equal text.
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(TEXT_1);
			stringBuffer.append(TEXT_2);
			return stringBuffer.toString();
		}

}
