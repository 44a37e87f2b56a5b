/*
 * Generates the text of a JSF action method that links an administrative reference to a slot name,
 * both read from page components. create fixes the line separator for one instance through a
 * static field, and generate returns the finished text.
 */
package com.ibm.etools.portlet.credentialvault.jsf.templates;

public class JSRDoSetAdminAction implements IFacesGenerationTemplate {
		protected static String nl;
		/**
		 * Synchronized, with nl cleared after construction, so the static hand-off affects only
		 * the instance built in this call.
		 */
		public static synchronized JSRDoSetAdminAction create(String lineSeparator)
		{
			nl = lineSeparator;
			JSRDoSetAdminAction result = new JSRDoSetAdminAction();
			nl = null;
			return result;
		}

		/**
		 * A null passed to create falls back to the system line separator.
		 */
		public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
		/**
		 * The emitted messages use a null client id, which JSF treats as a global message rather
		 * than one tied to a component. When both fields are missing, two such messages are added.
		 */
		protected final String TEXT_1 = "	public String doSetAdminRefAction() {" + NL + 
		"		// Type Java code that runs when the component is clicked" + NL + 
		"		String ref = (String)getSelectAdminRef().getValue();" + NL + 
		"		String slotname = (String)getAdminSlotName().getValue();" + NL + 
		"		" + NL + 
		"		if( slotname != null && !slotname.trim().equals(\"\") && ref != null && !ref.trim().equals(\"\") )" + NL + 
		"		{" + NL + 
		"			try {" + NL + 
		"				PortletSecretManager.setAdminSlotReference(getPortletRequest(), ref, slotname);" + NL + 
		"			} catch (PortletException e) {" + NL + 
		"				getFacesContext().addMessage(null, new FacesMessage(\"Error during setting administrative slot reference. \" + e.getMessage()));" + NL + 
		"			}" + NL + 
		"		}" + NL + 
		"		else" + NL + 
		"		{" + NL + 
		"			if( slotname == null || slotname.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(null, new FacesMessage(\"Slot name is either null or is empty. \"));" + NL + 
		"			}" + NL + 
		"			if( ref == null || ref.trim().equals(\"\") )" + NL + 
		"			{" + NL + 
		"				getFacesContext().addMessage(null, new FacesMessage(\"Admin reference is either null or is empty. \"));" + NL + 
		"			}" + NL + 
		"		" + NL + 
		"		}		" + NL + 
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
