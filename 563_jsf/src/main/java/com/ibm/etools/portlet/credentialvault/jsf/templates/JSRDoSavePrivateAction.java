/*
 * Yields the source text of a JSF action method that stores a private credential for a chosen
 * slot, taken from the slot, user ID and password components. The separator given to create is
 * captured into NL during construction and reused for every line of the template. generate adds
 * nothing that depends on its argument.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class JSRDoSavePrivateAction implements IFacesGenerationTemplate {
		/**
		 * Non-null only within create, between setting it and constructing the instance.
		 */
		protected static String nl;
		/**
		 * Locked on the class so a concurrent call cannot swap the separator while another
		 * instance's fields are initializing.
		 */
		public static synchronized JSRDoSavePrivateAction create(String lineSeparator)
		{
			nl = lineSeparator;
			JSRDoSavePrivateAction result = new JSRDoSavePrivateAction();
			nl = null;
			return result;
		}

		/**
		 * Falls back to the line.separator system property when nl is null, as for an instance
		 * built without create.
		 */
		public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
		/**
		 * In the emitted method, a PortletException from the save becomes a FacesMessage on the
		 * savePrivate button, with the exception text appended. With slot "s", user "" and a null
		 * password, two messages are added and nothing is saved.
		 */
		protected final String TEXT_1 = "	public String doSavePrivateAction() {" + NL + 
		"		// Type Java code that runs when the component is clicked" + NL + 
		"		String slotname = (String)getPrivateSlotSelection().getValue();" + NL + 
		"		String userID = (String)getPrivateUserID().getValue();" + NL + 
		"		String password = (String)getPrivatePassword().getValue();" + NL + 
		"		" + NL + 
		"		if( slotname != null && !slotname.trim().equals(\"\") && userID != null && !userID.trim().equals(\"\") && password != null && !password.trim().equals(\"\") )" + NL + 
		"		{" + NL + 
		"			try {" + NL + 
		"				PortletSecretManager.setPrivateCredential(getPortletRequest(), slotname, new Credential(userID, password.toCharArray()));" + NL + 
		"			} catch (PortletException e) {" + NL + 
		"				getFacesContext().addMessage(\"privateSlotForm:savePrivate\", new FacesMessage(\"Error during saving private credential. \" + e.getMessage()));" + NL + 
		"			}" + NL + 
		"		}" + NL + 
		"		else" + NL + 
		"		{" + NL + 
		"			if( slotname == null || slotname.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(\"privateSlotForm:savePrivate\", new FacesMessage(\"Slot name is either null or is empty. \"));" + NL + 
		"			}" + NL + 
		"			if( userID == null || userID.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(\"privateSlotForm:savePrivate\", new FacesMessage(\"User ID is either null or is empty. \"));" + NL + 
		"			}" + NL + 
		"			if( password == null || password.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(\"privateSlotForm:savePrivate\", new FacesMessage(\"Password is either null or is empty. \"));" + NL + 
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
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(TEXT_1);
			stringBuffer.append(TEXT_2);
			return stringBuffer.toString();
		}

}
