/*
 * Builds the Java source text of a JSF action method that saves an administrative credential from
 * three form values. The create method picks the line separator. The field initializers bake that
 * separator into the text when the instance is built, and generate returns that fixed text.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class JSRDoSaveAdminAction implements IFacesGenerationTemplate {
		protected static String nl;
		/**
		 * Synchronized because the separator passes through the static nl field. nl is reset to
		 * null afterwards, so instances made with a plain constructor use the system separator.
		 */
		public static synchronized JSRDoSaveAdminAction create(String lineSeparator)
		{
			nl = lineSeparator;
			JSRDoSaveAdminAction result = new JSRDoSaveAdminAction();
			nl = null;
			return result;
		}

		/**
		 * Declared before TEXT_1 because instance initializers run in textual order and the
		 * template reads NL. For example, create("\n") gives "\n" line ends, while create(null)
		 * gives the system one.
		 */
		public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
		/**
		 * The emitted code saves only when all three values are non-null and non-blank after trim.
		 * Otherwise it adds one message per bad field: ref "  ", id "u" and pwd "" give two
		 * messages and no save.
		 */
		protected final String TEXT_1 = "	public String doSaveAdminAction() {" + NL + 
		"		// Type Java code that runs when the component is clicked" + NL + 
		"		String ref = (String)getSelectAdminRef().getValue();" + NL + 
		"		String id = (String)getAdminUserID().getValue();" + NL + 
		"		String pwd = (String)getAdminPassword().getValue();" + NL + 
		"		if( ref != null && !ref.trim().equals(\"\") && id != null && !id.trim().equals(\"\") && pwd != null && !pwd.trim().equals(\"\") )" + NL + 
		"		{" + NL + 
		"			try {" + NL + 
		"				PortletSecretManager.setAdminCredential(getPortletRequest(), ref, new Credential(id, pwd.toCharArray()));" + NL + 
		"			} catch (PortletException e) {" + NL + 
		"				getFacesContext().addMessage(\"adminSlotForm:saveAdmin\", new FacesMessage(\"Error during saving administrative credential.\" + e.getMessage()));" + NL + 
		"			}" + NL + 
		"		}" + NL + 
		"		else" + NL + 
		"		{" + NL + 
		"			if( ref == null || ref.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(\"adminSlotForm:saveAdmin\", new FacesMessage(\"Admin reference is either null or is empty. \"));" + NL + 
		"			}" + NL + 
		"			if( id == null || id.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(\"adminSlotForm:saveAdmin\", new FacesMessage(\"Admin user ID is either null or is empty. \"));" + NL + 
		"			}" + NL + 
		"			if( pwd == null || pwd.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(\"adminSlotForm:saveAdmin\", new FacesMessage(\"Admin password is either null or is empty. \"));" + NL + 
		"			}" + NL + 
		"		}" + NL + 
		"		// TODO: Return outcome that corresponds to a navigation rule" + NL + 
		"		return \"\";" + NL + 
		"	}";
		protected final String TEXT_2 = NL;

		@Override
		public String generate(IFacesGenerationInterface context) {
			// The context argument is not read; the result is the method text plus one trailing
			// separator.
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(TEXT_1);
			stringBuffer.append(TEXT_2);
			return stringBuffer.toString();
		}

}
